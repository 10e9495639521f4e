package cn.jpush.android.util;

import android.util.Log;

/**
 * Stand-in for the push SDK's logging. The forms without arguments are the SDK's verbose traces,
 * which carry nothing to log.
 */
public class z {
	public static void b() {
	}

	public static void c() {
	}

	public static void d() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
