/*
 * Holds app-wide constants: result tags for background tasks, the default web service address that
 * AppData starts from, the intent action strings used for broadcasts about map, tracking and voice
 * events, the map provider name, the local database file name and the ad page image settings.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.util;

import android.os.Environment;

public class Constant {
	public static final int ASYNCTASKBACK_TAG_SUCCESS = 0;//异步处理成功
	public static final int ASYNCTASKBACK_TAG_FAIL = 1;//异步处理失败
	/**
	 * AppData copies this into its host field, so it is only the starting value and setHost can
	 * override it.
	 */
	public static final String HOST = "http://gps-server.example/API/OpenAPIV3.asmx";

	// 广播
	public static final String REFRESHHOME_ACTION = "com.peltera.NewestGps2013_Baidu_bdcw.activity.action.RefresHome";// 刷新首页
	public static final String REFRESHHOMETITLE_ACTION = "com.peltera.NewestGps2013_Baidu_bdcw.activity.action.RefresHomeTitle";// 刷新首页标题
	public static final String DEVICEHISTORY_ACTION = "com.peltera.NewestGps2013_Baidu_bdcw.service.action.DeviceHistory";// 设备轨迹重放
	public static final String TRACKING_ACTION = "com.peltera.NewestGps2013_Baidu_bdcw.service.action.Tracking";// 轨迹跟踪
	public static final String MAPLOCATION_ACTION = "com.peltera.NewestGps2013_Baidu_bdcw.service.action.MapLocationRefreshService";// 地图刷新
	public static final String NOWLOCATION_ACTION = "com.peltera.NewestGps2013_Baidu_bdcw.service.action.NowLocation";// 当前位置
	public static final String ASYNCTASK_LOCATION_ACTION = "com.peltera.NewestGps2013_Baidu_bdcw.activity.action.MapLocation";// 地图异步获取位置信息
	public static final String ASYNCTASK_STATUS_LOCATION_ACTION = "com.peltera.NewestGps2013_Baidu_bdcw.activity.action.MapLocation";// 异步更细每个设备状态
	public static final String NoticeVoiceService_Start = "com.PelteRa.BeiBeiAn_Baidu.NoticeVoiceService_Start";
	public static final String NoticeVoiceService_End = "com.PelteRa.BeiBeiAn_Baidu.NoticeVoiceService_End";
	public static final String VoicePush_Action = "com.PelteRa.BeiBeiAn_Baidu.VoicePush_Action";
	//百度地图：baidu  谷歌地图：google
	public static final String MapType = "baidu";
	 
	public static final String SQLITEDATA = "NewGps2013_android_Baidu_OBD_data.db";// 数据库名
	public static final String adPageName = "/tuqiang_adPage.jpg";
	/**
	 * Computed once, when the class is first loaded, by appending "/tuqiang_adPage.jpg" to the
	 * external storage directory path.
	 */
	public static final String adPageFilePath=Environment.getExternalStorageDirectory()+adPageName;
	public static final boolean isShowAddPage = false;

}
