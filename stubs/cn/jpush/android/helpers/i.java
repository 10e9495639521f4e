package cn.jpush.android.helpers;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push SDK's report of an action on a message (1000 shown, 1006 closed) to the
 * push server. There is no push server: it logs the report.
 */
public class i {
	public static void a(String messageId, int action, Context context) {
		Log.i("JPushReport", "message " + messageId + " action " + action);
	}
}
