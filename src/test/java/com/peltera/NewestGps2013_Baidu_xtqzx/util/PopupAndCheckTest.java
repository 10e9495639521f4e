/*
 * Tests DeviceHistorySpeedPopWondow and Check on a plain activity. The popup marks the saved
 * speed, and a tapped speed is reported, stored and closes the popup. isConnecting answers from
 * the active network and the roaming state, and with no network it shows a dialog whose positive
 * button opens the wireless settings. isNumeric accepts only ASCII digits.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.PopupWindow;

import com.peltera.NewestGps2013_Baidu_bdcw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The playback speed popup and the network and number checks. */
@RunWith(RobolectricTestRunner.class)
public class PopupAndCheckTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Each call shows a new popup over a fresh anchor; the one-element array lets the lambda
	 * record the speed it is given.
	 */
	private PopupWindow showSpeeds(int[] reported) {
		View anchor = new View(activity);
		activity.setContentView(anchor);
		new DeviceHistorySpeedPopWondow(activity).showHistoryPopWindow(anchor, value -> reported[0] = value);
		return shadowOf(activity.getApplication()).getLatestPopupWindow();
	}

	private static int checkMark(PopupWindow popup, int id) {
		// Gives the drawable resource that a row's check mark background was created from:
		// login_gou for the chosen speed, login_kong for the rest.
		return shadowOf(popup.getContentView().findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void chosenSpeedIsSavedReportedAndCheckedNextTime() {
		int[] reported = { 0 };
		PopupWindow popup = showSpeeds(reported);
		// No speed has been saved yet, so the normal row carries the check mark.
		assertEquals(R.drawable.login_gou, checkMark(popup, R.id.slowcheck_Normal));
		popup.getContentView().findViewById(R.id.deviceHistoryItemfast).performClick();
		// The fast row reports 400, and the same 400 is stored under DeviceHistorySpeedValue,
		// which the next popup reads to move the check mark.
		assertEquals(400, reported[0]);
		assertFalse(popup.isShowing());
		assertEquals(400, activity.getSharedPreferences("globalvariable", 0).getInt("DeviceHistorySpeedValue", 0));

		popup = showSpeeds(reported);
		assertEquals(R.drawable.login_gou, checkMark(popup, R.id.slowcheck_fast));
		assertEquals(R.drawable.login_kong, checkMark(popup, R.id.slowcheck_Normal));
	}

	private void network(int type, boolean roaming) {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A negative type means no active network; otherwise a connected NetworkInfo of that type
		// is set. Roaming is set separately on the TelephonyManager.
		shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setIsNetworkRoaming(roaming);
	}

	@Test
	public void isConnectingAnswersByNetworkAndOffersSettingsWithoutOne() {
		// The cases give the rule: Wi-Fi counts even while roaming, mobile data counts only when
		// not roaming, and only the no-network case raises the settings dialog.
		network(ConnectivityManager.TYPE_WIFI, true);
		assertTrue(Check.isConnecting(activity));
		network(ConnectivityManager.TYPE_MOBILE, false);
		assertTrue(Check.isConnecting(activity));
		network(ConnectivityManager.TYPE_MOBILE, true);
		assertFalse(Check.isConnecting(activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		network(-1, false);
		assertFalse(Check.isConnecting(activity));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button's click is delivered through the main looper, so the looper is idled before
		// the started intent is read.
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void isNumericAcceptsOnlyAsciiDigits() {
		// Leading zeros pass, while an empty string, a sign, a decimal point or a letter fails.
		assertTrue(Check.isNumeric("007"));
		assertFalse(Check.isNumeric(""));
		assertFalse(Check.isNumeric("-1"));
		assertFalse(Check.isNumeric("1.5"));
		assertFalse(Check.isNumeric("12a"));
	}
}
