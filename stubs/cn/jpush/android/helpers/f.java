package cn.jpush.android.helpers;

import android.webkit.URLUtil;

/** Stand-in for the push SDK's URL check. */
public class f {
	/** Whether the URL is a web address that the view can load. */
	public static boolean a(String url) {
		return URLUtil.isNetworkUrl(url);
	}
}
