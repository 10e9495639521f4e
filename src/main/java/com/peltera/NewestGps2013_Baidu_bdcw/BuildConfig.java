package com.peltera.NewestGps2013_Baidu_bdcw;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
