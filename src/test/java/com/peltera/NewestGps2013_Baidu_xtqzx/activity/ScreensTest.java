/*
 * Builds each screen directly with Robolectric and checks it through its views, the shared
 * preferences, the main looper's clock and the next started activity. It covers the ad page's
 * countdown and where it leads, the main screen's two buttons, About's version text and close
 * button, and the toast on the Change password screen.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.peltera.NewestGps2013_Baidu_bdcw.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad page, the main screen, About and Change password. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Robolectric gives each test a fresh application, so preferences written in one test do not
	 * reach the others.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	private static String nextScreen(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void adPageCountsDownFromShowTimeThenOpensLogin() {
		// Sets the countdown's start to 2 seconds, so the loop below sees 2, 1 and 0.
		app.getSharedPreferences("adSharedPreferences", 0).edit().putInt("showTime", 2).commit();
		AdPageActivity ad = Robolectric.buildActivity(AdPageActivity.class).setup().get();
		TextView timeText = ad.findViewById(R.id.timeText);
		// Each second of looper time moves the counter on. After 1 s the text ends in "\n2" and
		// after 3 s in "\n0", and only at 0 does the page finish.
		for (int second = 2; second >= 0; second--) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			assertEquals(app.getString(R.string.adPage_click) + "\n" + second, timeText.getText().toString());
			assertEquals(second == 0, ad.isFinishing());
		}
		// LoginSuccess is absent in this test, so the countdown leads to the login screen.
		assertEquals(LoginActivity.class.getName(), nextScreen(ad));
	}

	@Test
	public void adPageTapOpensMainScreenAfterLogin() {
		// With LoginSuccess true, a tap on the counter skips the countdown and opens the main
		// screen.
		app.getSharedPreferences("globalvariable", 0).edit().putBoolean("LoginSuccess", true).commit();
		AdPageActivity ad = Robolectric.buildActivity(AdPageActivity.class).setup().get();
		ad.findViewById(R.id.timeText).performClick();
		assertTrue(ad.isFinishing());
		assertEquals(MainTabhostActivity.class.getName(), nextScreen(ad));
	}

	@Test
	public void mainScreenOpensAboutAndPasswordEdit() {
		MainTabhostActivity main = Robolectric.buildActivity(MainTabhostActivity.class).setup().get();
		main.findViewById(R.id.main_about).performClick();
		assertEquals(AboutActivity.class.getName(), nextScreen(main));
		main.findViewById(R.id.main_password_edit).performClick();
		// nextScreen consumes each started intent, so this reads the second click's intent, not
		// the first.
		assertEquals(PasswordEditActivity.class.getName(), nextScreen(main));
	}

	@Test
	public void aboutShowsTheVersionNameAndBackCloses() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals(app.getString(R.string.version) + "1.0",
				((TextView) about.findViewById(R.id.versionTxt)).getText().toString());
		about.findViewById(R.id.main_title_button_left).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void passwordEditToastsOnlyWhenThePasswordsDiffer() {
		PasswordEditActivity edit = Robolectric.buildActivity(PasswordEditActivity.class).setup().get();
		((EditText) edit.findViewById(R.id.password_new_edittext)).setText("abc123");
		((EditText) edit.findViewById(R.id.password_confirm_edittext)).setText("abc123");
		edit.findViewById(R.id.main_title_button_right).performClick();
		// Matching passwords raise no toast at all; the toast list starts empty because each test
		// is isolated.
		assertNull(ShadowToast.getLatestToast());
		((EditText) edit.findViewById(R.id.password_confirm_edittext)).setText("abc124");
		edit.findViewById(R.id.main_title_button_right).performClick();
		assertEquals(app.getString(R.string.password_Inconsistent), ShadowToast.getTextOfLatestToast());
		edit.findViewById(R.id.main_title_button_left).performClick();
		assertTrue(edit.isFinishing());
	}
}
