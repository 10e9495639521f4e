package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for the push SDK's entry point (no registry serves the Android SDK). It keeps in memory
 * what the app sets: whether push is stopped, the alias and the default notification builder.
 * There is no push server to connect to.
 */
public class JPushInterface {
	private static final String TAG = "JPushInterface";
	public static boolean stopped;
	public static String alias;
	public static BasicPushNotificationBuilder defaultBuilder;

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "debug mode " + debug);
	}

	public static void init(Context context) {
		// Only logs in this stub, while the real SDK's init starts its push service and registers
		// the device with the JPush server.
		Log.i(TAG, "init " + context.getPackageName());
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	/** A null alias leaves the one that is set; this stand-in keeps no tags. */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags) {
		if (newAlias != null) {
			alias = newAlias;
		}
	}

	public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
		defaultBuilder = builder;
	}

	public static void clearAllNotifications(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}
}
