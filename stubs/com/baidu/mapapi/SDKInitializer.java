package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the map SDK's initializer (the SDK is a native map renderer that no registry
 * serves). There is no renderer to load, so it does nothing.
 */
public class SDKInitializer {
	public static void initialize(Context appContext) {
	}
}
