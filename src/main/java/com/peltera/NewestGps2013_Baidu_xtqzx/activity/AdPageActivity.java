/*
 * Shows a splash image read from external storage with a countdown. When it ends, it opens the
 * main tab screen if a past login is recorded in the globalvariable preferences, or the login
 * screen otherwise. initViews loads the image scaled to the display and reads the countdown
 * length. onResume starts the runnable on handler and onPause stops it, so the count only runs
 * while the page is visible. Tapping the countdown text skips straight to the same destination.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltera.NewestGps2013_Baidu_bdcw.R;

public class AdPageActivity extends Activity {

	private SharedPreferences globalvariablesp,adSharedPreferences;
	private ImageView adPageImage;
	private int windowheight,windowwidth;
	private Context context;
	private TextView timeText;
	/**
	 * Delay in milliseconds between countdown ticks.
	 */
	private int TIME=1000;
	/**
	 * Seconds left; initViews replaces it with the showTime preference, default 5.
	 */
	private int second=5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.adpage_layout);
		initViews();
	}
	
	private void initViews() {
		context=this;
		globalvariablesp = getSharedPreferences("globalvariable", MODE_PRIVATE);
		adSharedPreferences=getSharedPreferences("adSharedPreferences", MODE_PRIVATE);
		adPageImage=(ImageView)findViewById(R.id.ad_image);
		timeText=(TextView)findViewById(R.id.timeText);
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		windowheight = wm.getDefaultDisplay().getHeight();
		windowwidth = wm.getDefaultDisplay().getWidth();
		String filePath=Environment.getExternalStorageDirectory()+"/tuqiang_adPage.jpg";
		adPageImage.setImageBitmap(addBigImage(filePath));
		timeText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(globalvariablesp.getBoolean("LoginSuccess", false))
				{
					//已登录成功过,跳转到MainTabhostActivity
					Intent intent=new Intent(context,MainTabhostActivity.class);
					startActivity(intent);
				}else
				{
					Intent intent=new Intent(context,LoginActivity.class);
					startActivity(intent);
				}
				handler.removeCallbacks(runnable);
				finish();
			}
		});
		// With showTime 3, the text shows 3, 2, 1 and 0 at one-second steps starting a second
		// after onResume, and the page leaves on 0, about four seconds in.
		second=adSharedPreferences.getInt("showTime", 5);
	}
	
	private Runnable runnable = new Runnable() {
		@Override  

		public void run() {
			try {
				timeText.setText(context.getString(R.string.adPage_click)+"\n"+second+"");
				if(second==0)
				{
					if(globalvariablesp.getBoolean("LoginSuccess", false))
					{
						//已登录成功过,跳转到MainTabhostActivity
						Intent intent=new Intent(context,MainTabhostActivity.class);
						startActivity(intent);
					}else
					{
						Intent intent=new Intent(context,LoginActivity.class);
						startActivity(intent);
					}

					// Clears any queued tick before the activity finishes.
					handler.removeCallbacks(runnable);
					finish();
				}else
				{
					second=second-1;
					//TIME毫秒后再次执行
					handler.postDelayed(this, TIME);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		  };
		  
		  
		  /** 
			 * 生成Bitmap
			 * @param filePath
			 * @return Bitmap
			 */
			public Bitmap addBigImage(String filePath)
			{
				int realWidth;
				int realHeight;
				Bitmap bm;
				BitmapFactory.Options opt=new BitmapFactory.Options();
				// The first decode only fills outWidth and outHeight, without allocating pixels.
				opt.inJustDecodeBounds=true;
				BitmapFactory.decodeFile(filePath,opt);
				int bwidth=opt.outWidth;
				int bheight=opt.outHeight;
				// Integer ratios of image to screen size pick the sample size: a 2000 by 3000
				// image on a 720 by 1280 screen gives 2 and 2, so scale is 2. Ratios of 0 or 1
				// keep scale 1. An unreadable file gives -1 sizes, ratios of 0, and a null result
				// from the second decode.
				realWidth=bwidth/windowwidth;
				realHeight=bheight/windowheight;
				int scale=1;
				if(realWidth>=realHeight&&realWidth>1){
					scale=realWidth;
				}else if(realHeight>realWidth&&realHeight>1){
					scale=realHeight;
				}
				opt.inJustDecodeBounds=false;
				opt.inSampleSize=scale;
				bm=BitmapFactory.decodeFile(filePath,opt);
				return bm;
			}
			@Override
			protected void onResume() {
				// Each resume schedules the first tick one TIME later. second is not reset, so
				// returning after onPause continues the count from where it stopped.
				handler.postDelayed(runnable, TIME);
				super.onResume();
			}

			@Override
			protected void onPause() {
				handler.removeCallbacks(runnable);
				super.onPause();
			}
			
			Handler handler = new Handler();
}
