package cn.jpush.android.data;

import java.io.Serializable;

/** Stand-in for the push SDK's message: it travels as an intent extra. */
public class c implements Serializable {
	/** The message id. */
	public String c;
	/** The message type: 0 is a page that PushActivity lays out. */
	public int o_2;
}
