package cn.jpush.android.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.data.c;

/** Stand-in for the push SDK's handler of PushActivity: message 1 lays out the message it carries. */
public class f extends Handler {
	private final PushActivity activity;

	public f(PushActivity pushActivity) {
		super(Looper.getMainLooper());
		activity = pushActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			PushActivity.showPushPage(activity, (c) msg.obj);
		}
	}
}
