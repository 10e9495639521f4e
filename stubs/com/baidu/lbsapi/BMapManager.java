package com.baidu.lbsapi;

import android.content.Context;

/**
 * Stand-in for the map SDK's engine manager. The engine starts, but the key check, a licence check
 * against the maker's server, always refuses: the listener gets a non-zero code.
 */
public class BMapManager {
	/** The code that the listener gets: the key was refused. */
	public static final int PERMISSION_REFUSED = -1;

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(PERMISSION_REFUSED);
		}
		return true;
	}
}
