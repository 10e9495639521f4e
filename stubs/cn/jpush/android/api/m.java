package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.data.c;

/**
 * Stand-in for the push SDK's handler of the messages that PushActivity does not show itself. With
 * no SDK behind it, it logs the message it is handed.
 */
public class m {
	public static void a(Context context, c message, int flag) {
		Log.i("JPush", "message " + message.c + " of type " + message.o_2 + " handed on (" + flag + ")");
	}
}
