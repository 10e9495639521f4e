/*
 * Shows an about screen with a title bar, fixed about text and the installed version name.
 * onCreate drops the window title, sets the layout and keeps the Resources for initView. It then
 * makes the left title button finish the activity; that listener must be set after initView,
 * because button_Back is only assigned there.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltera.NewestGps2013_Baidu_bdcw.R;

public class AboutActivity extends Activity {

	private TextView textview_title, aboutContentTxt, versionTxt;
	private ImageView button_Back;
	private Resources res;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutlayout);
		res = getResources();
		initView();

		button_Back.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		AboutActivity.this.finish();
		}
		});
	}

	private void initView() {
		// 标题栏
		textview_title = (TextView) findViewById(R.id.main_title_textview_center);
		textview_title.setText(R.string.app_about);
		textview_title.setVisibility(View.VISIBLE);

		button_Back = (ImageView) findViewById(R.id.main_title_button_left);
		button_Back.setImageResource(R.drawable.backbaijiantou);
		button_Back.setVisibility(View.VISIBLE);
		
		aboutContentTxt = (TextView) findViewById(R.id.aboutTxt);
		versionTxt = (TextView) findViewById(R.id.versionTxt);
		aboutContentTxt.setText(R.string.aboutcontent);
		try {
			// getVersionName can throw PackageManager.NameNotFoundException; the empty catch then
			// leaves versionTxt unchanged.
			versionTxt.setText(res.getText(R.string.version)+getVersionName());
		} catch (Exception e) {
		}
	}

	/**
	 * 获取软件版本号
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		// versionName can be null, and the concatenation above would then print the word null.
		String version = packInfo.versionName;
		return version;
	}
	
	
}
