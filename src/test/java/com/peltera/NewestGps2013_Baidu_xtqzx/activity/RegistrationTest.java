/*
 * Exercises registration end to end. Before each test a GpsServer that knows one IMEI is started
 * and its URL is set as AppData's host. RegistrationActivity forms are filled by view id and
 * submitted, and the test waits for the toast that reports the server's answer. Results between
 * screens are handed over by hand, as Robolectric does not deliver them. The scan case feeds a
 * generated QR frame straight into SaomiaoActivity's preview callback.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.activity;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.peltera.NewestGps2013_Baidu_bdcw.R;
import com.peltera.NewestGps2013_Baidu_xtqzx.util.AppData;

import gpsserver.GpsServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login screen -> registration against the stand-in GPS server, and the IMEI scan. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	private static final String IMEI = "868120000000001";
	private GpsServer server;

	@Before
	public void startServer() throws Exception {
		server = new GpsServer(0, Collections.singletonList(IMEI));
		AppData.getInstance().setHost(server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Values are taken in the order user name, login account, password, IMEI. At least four must
	 * be given, or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private static RegistrationActivity form(String... values) {
		RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
		int[] ids = { R.id.UserName, R.id.LoginAccount, R.id.Password, R.id.DeviceIMEI };
		for (int i = 0; i < ids.length; i++) {
			((EditText) registration.findViewById(ids[i])).setText(values[i]);
		}
		return registration;
	}

	/** Taps register and waits for the server's answer to be toasted. */
	private static String register(RegistrationActivity registration) throws InterruptedException {
		// Cleared first, so a toast from an earlier call is not taken as this answer.
		ShadowToast.reset();
		registration.findViewById(R.id.RegistrationBtn).performClick();
		// The answer arrives from work done off the main thread, so the loop sleeps and idles the
		// main looper up to 1000 times, about 10 s. If no toast has shown by then, the text is
		// null and the caller's assertion fails.
		for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void registrationFillsTheLoginScreenThenTheLoginNameIsTaken() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_registration).performClick();
		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(RegistrationActivity.class.getName(), started.intent.getComponent().getClassName());

		RegistrationActivity registration = form("张三", "zhangsan", "secret", IMEI);
		assertEquals("注册成功", register(registration));
		assertTrue(registration.isFinishing());
		// The registration's result code and intent are passed to the login screen by hand, which
		// makes it run onActivityResult and fill its fields.
		shadowOf(login).receiveResult(started.intent, shadowOf(registration).getResultCode(),
				shadowOf(registration).getResultIntent());
		assertEquals("zhangsan", ((EditText) login.findViewById(R.id.login_account)).getText().toString());
		assertEquals("secret", ((EditText) login.findViewById(R.id.login_password)).getText().toString());

		// Same login name with another user name and password: the server refuses it and the form
		// stays open.
		RegistrationActivity again = form("李四", "zhangsan", "other", IMEI);
		assertEquals("登陆名已经存在", register(again));
		assertFalse(again.isFinishing());
	}

	@Test
	public void stoppedServerGivesTheNetworkError() throws Exception {
		// With the server stopped before the tap, the connection fails, and the activity reports
		// that with its network error toast.
		server.stop();
		assertEquals("网络连接异常...", register(form("张三", "zhangsan", "secret", IMEI)));
	}

	@Test
	public void validateChecksRequiredFieldsAndTheAccount() {
		String lengthToast = RuntimeEnvironment.getApplication().getString(R.string.please_input_4_20);
		// A password of one space counts as missing, so the required check ignores blanks.
		assertFalse(form("张三", "zhangsan", " ", IMEI).validate());
		assertEquals("请仔细检查必填信息！", ShadowToast.getTextOfLatestToast());
		// The account rules, as these cases show: 3 and 21 letters fail with the 4-to-20 message,
		// 15 digits fails with the 15-digit message, and 16 digits and the four letters "zhan"
		// pass.
		for (String account : Arrays.asList("abc", "abcdefghijklmnopqrstu")) {
			assertFalse(form("张三", account, "secret", IMEI).validate());
			assertEquals(lengthToast, ShadowToast.getTextOfLatestToast());
		}
		assertFalse(form("张三", "123456789012345", "secret", IMEI).validate());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_input_15),
				ShadowToast.getTextOfLatestToast());
		assertTrue(form("张三", "1234567890123456", "secret", IMEI).validate());
		assertTrue(form("张三", "zhan", "secret", IMEI).validate());
	}

	@Test
	public void scannedQrCodeFillsTheImei() throws Exception {
		// The fields are left empty, because only the scan's effect on the IMEI field is checked.
		RegistrationActivity registration = form("", "", "", "");
		registration.findViewById(R.id.erweima).performClick();
		ShadowActivity.IntentForResult started = shadowOf(registration).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);

		// Granted before the scan screen is built, so onCreate asks for nothing and no recreate
		// happens.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		SaomiaoActivity scan = Robolectric.buildActivity(SaomiaoActivity.class, started.intent).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.saomiao_preview))
				.getFakeSurfaceHolder();
		// The fake holder does not create a surface by itself, so surfaceCreated is called on each
		// registered callback, and that opens the camera.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Read by reflection because the field is private; it is null if opening the camera
		// failed, and the next line would then throw.
		Field field = SaomiaoActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(scan);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// an NV21 frame: the code in the luminance plane, grey colour planes
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 128);
		// A square code as tall as the frame fills its left part, and every column from
		// size.height on is white; in the luminance plane 0 is black and 255 is white. This
		// assumes the preview is at least as wide as it is tall.
		BitMatrix code = new QRCodeWriter().encode(IMEI, BarcodeFormat.QR_CODE, size.height, size.height);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				frame[y * size.width + x] = (byte) (x < size.height && code.get(x, y) ? 0 : 255);
			}
		}
		// Hands the frame straight to onPreviewFrame, which decodes it, sets the IMEI as the
		// result and finishes.
		shadowOf(camera).invokePreviewCallback(frame);
		assertTrue(scan.isFinishing());
		shadowOf(registration).receiveResult(started.intent, shadowOf(scan).getResultCode(),
				shadowOf(scan).getResultIntent());
		assertEquals(IMEI, ((EditText) registration.findViewById(R.id.DeviceIMEI)).getText().toString());
	}
}
