/*
 * Checks AppData, the Application the tests run under. Its startup sets the shared instance and
 * logs a map key refusal without showing a toast. initJPush and initJPushStr set the push alias
 * and the stopped state from the LoginType and NewsswitchOpen preferences. clearNotification
 * cancels posted notifications.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.peltera.NewestGps2013_Baidu_bdcw.R;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

	@Test
	public void startUpSetsInstanceAndOnlyLogsTheMapKeyRefusal() {
		// Robolectric creates the app's Application before each test, and getInstance() must
		// return that same object.
		assertSame(RuntimeEnvironment.getApplication(), AppData.getInstance());
		assertTrue(ShadowLog.getLogsForTag("Test").stream().anyMatch(log -> log.msg.contains("error: -1")));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void pushFollowsLoginTypeAndNewsSwitch() {
		AppData app = AppData.getInstance();
		SharedPreferences prefs = app.getSharedPreferences("globalvariable", Context.MODE_PRIVATE);
		// Push is stopped first, so the assertion below shows that initJPush resumes it.
		JPushInterface.stopPush(app);
		prefs.edit().putInt("LoginType", 0).commit();
		// LoginType 0 gives "U" plus the id, so 42 becomes "U42"; LoginType 1 gives "D" plus the
		// id, so 7 becomes "D7".
		app.initJPush(42);
		assertFalse(JPushInterface.isPushStopped(app));
		assertEquals("U42", JPushInterface.alias);
		assertEquals(R.drawable.tuqiangqichezaixinlogo, JPushInterface.defaultBuilder.statusBarDrawable);
		assertEquals(Notification.FLAG_AUTO_CANCEL, JPushInterface.defaultBuilder.notificationFlags);

		prefs.edit().putInt("LoginType", 1).commit();
		app.initJPush(7);
		assertEquals("D7", JPushInterface.alias);
		prefs.edit().putInt("LoginType", 2).commit();
		// LoginType 2 leaves the earlier alias "D7" in place.
		app.initJPush(9);
		assertEquals("D7", JPushInterface.alias);

		prefs.edit().putBoolean("NewsswitchOpen", false).commit();
		app.initJPush(9);
		// With news switched off, the alias is cleared to an empty string and push is stopped.
		// initJPushStr then resumes push with the IMEI itself as the alias, even though
		// NewsswitchOpen is still false.
		assertEquals("", JPushInterface.alias);
		assertTrue(JPushInterface.isPushStopped(app));

		app.initJPushStr("868120000000001");
		assertFalse(JPushInterface.isPushStopped(app));
		assertEquals("868120000000001", JPushInterface.alias);
	}

	@Test
	public void clearNotificationCancelsTheAppsNotifications() {
		AppData app = AppData.getInstance();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(1, new Notification());
		app.clearNotification();
		assertEquals(0, shadowOf(manager).size());
	}
}
