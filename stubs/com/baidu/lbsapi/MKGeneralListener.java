package com.baidu.lbsapi;

/**
 * Stand-in for the map SDK's listener interface: it hears the result of the key check (0 means
 * the key was accepted).
 */
public interface MKGeneralListener {
	void onGetPermissionState(int iError);
}
