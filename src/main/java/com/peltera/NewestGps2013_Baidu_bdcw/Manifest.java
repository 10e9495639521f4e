/*
 * Holds the custom JPUSH_MESSAGE permission name as a constant for code.
 */
package com.peltera.NewestGps2013_Baidu_bdcw;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.peltera.NewestGps2013_Baidu_bdcw.permission.JPUSH_MESSAGE";
    }
}
