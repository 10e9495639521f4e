package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK's notification builder (no registry serves the Android SDK): the look
 * of the notifications that push messages raise.
 */
public class BasicPushNotificationBuilder {
	public int statusBarDrawable;
	public int notificationFlags;
	public int notificationDefaults;

	public BasicPushNotificationBuilder(Context context) {
	}
}
