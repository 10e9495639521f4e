/*
 * Drives PushActivity under Robolectric with an m message whose id is "msg-1" and whose type is
 * chosen per test. It checks log lines, started activities and the finishing state: type 1 is
 * handed on and the screen finishes at once, type 0 waits half a second before its page is laid
 * out, and back reports action 1006 and opens AdPageActivity.
 */
package cn.jpush.android.ui;

import android.content.Intent;

import com.peltera.NewestGps2013_Baidu_xtqzx.activity.AdPageActivity;

import cn.jpush.android.data.m;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PushActivity started as the push SDK starts it, with a message under its extra key. */
@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

	/**
	 * The message goes under the sixth entry of PushActivity.z_2, the key the activity reads.
	 * setup() runs create, start and resume, so the result is a resumed activity.
	 */
	private static PushActivity start(int type) {
		m message = new m();
		message.c = "msg-1";
		message.o_2 = type;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class)
				.putExtra(PushActivity.z_2[5], message);
		return Robolectric.buildActivity(PushActivity.class, intent).setup().get();
	}

	private static boolean logged(String tag, String text) {
		// A substring match, so the test still passes if other words surround the expected text in
		// the log message.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	@Test
	public void otherTypeIsHandedToTheSdk() {
		assertTrue(start(1).isFinishing());
		assertTrue(logged("JPush", "message msg-1 of type 1 handed on"));
	}

	@Test
	public void pageMessageIsLaidOutAfterHalfASecond() {
		PushActivity push = start(0);
		// After 400 ms the screen is still open; the next 100 ms reaches the 500 ms point.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertFalse(push.isFinishing());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// the layout's name is hidden in z_2, so no layout is found and the screen closes
		assertTrue(push.isFinishing());
	}

	@Test
	public void backReportsCloseAndOpensTheApp() {
		PushActivity push = start(0);
		push.onBackPressed();
		assertTrue(logged("JPushReport", "message msg-1 action 1006"));
		Intent next = shadowOf(push).getNextStartedActivity();
		assertEquals(AdPageActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(push.isFinishing());
	}
}
