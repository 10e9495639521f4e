/*
 * Serves as the app-wide Application object: it sets up the Baidu map SDK and the JPush client at
 * launch and keeps the logged-in session's values in memory for other screens. onCreate opens the
 * "globalvariable" preferences, publishes itself through getInstance, initializes the map SDK and
 * the BMapManager, then starts JPush. After login, callers use initJPush or initJPushStr to resume
 * push and bind an alias, or stopJPush to clear it. The getters and setters hold plain in-memory
 * state that is lost when the process ends.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.util;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.mapapi.SDKInitializer;
import com.peltera.NewestGps2013_Baidu_bdcw.R;

public class AppData extends Application {	
	private int loginType;
	private int userID = 0;
	private int deviceID;
	private int pageSize = 10;//每页列表数
	private int refreshTime = 10;//地图刷新频率
	
	private String timeZone;
	private String loginpassword;
	private String deviceName;
	private String deviceType;
	private int speedGrade = 1;
	private String startTimeStr;
	private String endTimeStr;
	
	/**
	 * Starts as Constant.HOST; setHost replaces it for the rest of the process only, and nothing
	 * here saves it.
	 */
	private String urlStr = Constant.HOST;
	private int isGT08Int = 0;
	private int isShowAccInt = 0;
	
    private SharedPreferences globalvariablesp;
    
	@Override
	public void onCreate() {
		super.onCreate();
		globalvariablesp = getSharedPreferences("globalvariable", MODE_PRIVATE);
		// Assigned before initEngineManager runs because that method's failure toast reaches the
		// context through getInstance(); getInstance returns null until this line has run.
		mInstance = this;
		
        // The map SDK is initialized with the application context before the BMapManager is
        // created.
        SDKInitializer.initialize(getApplicationContext());
        initEngineManager(this);
		
	         
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	} 
	public BMapManager mBMapManager = null;
	public void initEngineManager(Context context) {
		// An existing manager is reused, so a second call only runs init on it again; a failed
		// init shows a long toast and logs, but mBMapManager stays set.
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(context);
		}

		if (!mBMapManager.init(new MyGeneralListener())) {
			Toast.makeText(AppData.getInstance().getApplicationContext(),
					"BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
		}
		 Log.d("ljx", "initEngineManager");
	}
	
    // 常用事件监听，用来处理授权验证错误
    public static class MyGeneralListener implements MKGeneralListener {

        @Override
        public void onGetPermissionState(int iError) {
            // Any nonzero code means key or network authorization failed and is only logged; zero
            // means the key was accepted.
            if (iError !=  0) {
                Log.i("Test", "请在AndoridManifest.xml中输入正确的授权Key,并检查您的网络连接是否正常！error: "+iError);
            }
            else{
                Log.i("Test", "key认证成功");
            }
        }    
    }
    
    static AppData mDemoApp;
    private static AppData mInstance = null;
	public static AppData getInstance() {
		return mInstance;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	 
	/*
	 * Jpush
	 * */
	public void initJPush(int userID){    
		// Reads the preferences again so that the NewsswitchOpen flag (true when never saved)
		// decides between enabling push and calling stopJPush.
		globalvariablesp = getSharedPreferences("globalvariable", MODE_PRIVATE);
		if(globalvariablesp.getBoolean("NewsswitchOpen", true)==true){
			try{
				// Failures while resuming push or styling notifications are swallowed, so the
				// alias below is still set.
				if ( JPushInterface.isPushStopped(getApplicationContext()) ) {
					JPushInterface.resumePush(getApplicationContext());
					Log.i("JPush", "重启极光推送"+",LoginType="+globalvariablesp.getInt("LoginType", -1));
				}
			}catch(Exception e){
				
			}
			try{
				setJpushNotification();
				Log.i("JPush", "setJpushNotification");
			}catch(Exception e){
				
			}
			// The alias comes from the stored LoginType, not from the loginType field. 0 gives "U"
			// plus the id and 1 gives "D" plus the id; for example, LoginType 1 and userID 42 give
			// "D42". Any other value, including the -1 default, sets no alias.
			if(globalvariablesp.getInt("LoginType", -1)== 0){
				JPushInterface.setAliasAndTags(getApplicationContext(), "U"+userID, null);
				Log.i("JPush", "Alias="+"U"+userID);
				Log.i("UserPush", "重启极光推送,并设置设置Alias,Alias="+"U"+userID);
			}else if(globalvariablesp.getInt("LoginType", -1)==1){
				JPushInterface.setAliasAndTags(getApplicationContext(), "D"+userID, null);
				Log.i("JPush", "Alias="+"D"+userID);
				Log.i("UserPush", "重启极光推送,并设置设置Alias,Alias="+"D"+userID);
			}
			
		}else{
			stopJPush();
		}
		
	}
	
	public void initJPushStr(String imei){
		// Unlike initJPush, this ignores the NewsswitchOpen flag, always tries to resume push and
		// uses the imei string unchanged as the alias.
		globalvariablesp = getSharedPreferences("globalvariable", MODE_PRIVATE);
		try{
			if ( JPushInterface.isPushStopped(getApplicationContext()) ) {
				JPushInterface.resumePush(getApplicationContext());
				Log.i("JPush", "重启极光推送");
			}
		}catch(Exception e){
			
		}
		try{
			setJpushNotification();
			Log.i("JPush", "setJpushNotification");
		}catch(Exception e){
			
		}
		JPushInterface.setAliasAndTags(getApplicationContext(), imei, null);
		Log.i("JPush", "Alias="+imei);
	}
	public void stopJPush(){
		try{
			// The alias is cleared before push is stopped, and an exception from either call is
			// swallowed.
			JPushInterface.setAliasAndTags(getApplicationContext(), "", null);
			JPushInterface.stopPush(getApplicationContext());
			Log.v("JPush", "onTerminate()停止极光推送");
		}catch(Exception e){
			
		}
	}
	
	public void clearNotification(){
		JPushInterface.clearAllNotifications(getApplicationContext());
	}
	
	public void setJpushNotification(){
		// Installed as the default builder, so later push notifications use this status bar icon,
		// disappear when tapped, and vibrate and flash the light.
		BasicPushNotificationBuilder basicPushNotificationBuilder = new BasicPushNotificationBuilder(this);      
		basicPushNotificationBuilder.statusBarDrawable = R.drawable.tuqiangqichezaixinlogo;      
		basicPushNotificationBuilder.notificationFlags = Notification.FLAG_AUTO_CANCEL;            //设置为点击后自动消失      
		basicPushNotificationBuilder.notificationDefaults = Notification.DEFAULT_VIBRATE	//设置为震动（ Notification.DEFAULT_VIBRATE）和指示灯（ Notification.DEFAULT_LIGHTS）    
		                                                                                | Notification.DEFAULT_LIGHTS;  
		JPushInterface.setDefaultPushNotificationBuilder(basicPushNotificationBuilder);
	}
	
	
	
    /**
     * Sets only the in-memory value; initJPush reads LoginType from the preferences, so this call
     * alone does not change the push alias.
     */
    public void setLoginType(int loginTypeData){
    	this.loginType = loginTypeData;
    }
    public int getLoginType(){
    	return this.loginType;
    }
	public void setUserID(int userIdData){
		this.userID = userIdData;
	}
	public int getUserID(){
		return this.userID;
	} 
	public void setDeviceID(int deviceIdData){
		this.deviceID = deviceIdData;
	}
	public int getDeviceID(){
		return this.deviceID;
	}
	
	public void setPageSize(int pageSizeData){
		this.pageSize = pageSizeData;
	}
	public int getPageSize(){
		return this.pageSize;
	}
	
	
	public void setRefreshTime(int refreshTimeData){
		this.refreshTime = refreshTimeData;
	}
	public int getRefreshTime(){
		return this.refreshTime;
	}
	
	public void setTimeZone(String timeZoneData){
		this.timeZone = timeZoneData;
	}
	public String getTimeZone(){
		return this.timeZone;
	}
	
	public void setLoginPassword(String loginPassword){
		this.loginpassword = loginPassword;
	}
	public String getLoginPassword(){
		return this.loginpassword;
	}
	
	public void setDeviceName(String deviceNameData){
		this.deviceName = deviceNameData;
	}
	
	public String getDeviceName(){
		return this.deviceName;
	}
	
	public void setDeviceType(String deviceTypeData){
		this.deviceType = deviceTypeData;
	}
	
	public String getDeviceType(){
		return this.deviceType;
	}
	
	public void setSpeedGrade(int speedGradeData){
		this.speedGrade = speedGradeData;
	}
	public int getSpeedGrade(){
		return this.speedGrade;
	}
	
	public void setStartTime(String startTimeStrData){
		this.startTimeStr = startTimeStrData;
	}
	public String getStartTime(){
		return this.startTimeStr;
	}
	
	public void setEndTime(String endTimeStrData){
		this.endTimeStr = endTimeStrData;
	}
	public String getEndTime(){
		return this.endTimeStr;
	}
	
	public void setHost(String url){
		this.urlStr = url;
	}
	public String getHost(){
		return this.urlStr;
	}
	
	public void setIsGT08(int isGT08){
		this.isGT08Int = isGT08;
	}
	public int getIsGT08(){
		return this.isGT08Int;
	}
	
	public void setIsShowAcc(int isShowAcc){
		this.isShowAccInt = isShowAcc;
	}
	public int getIsShowAcc(){
		return this.isShowAccInt;
	}
	
}
