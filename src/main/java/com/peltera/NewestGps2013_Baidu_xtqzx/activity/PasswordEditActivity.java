/*
 * Shows a password-change form with old, new and confirmation fields under a custom title bar,
 * whose left button closes the screen and whose right button acts as save. onCreate installs the
 * title layout, then initView binds the widgets, and only after that are the click listeners
 * attached, because they use the buttons initView assigns. Saving compares the new and
 * confirmation text and shows a toast when they differ.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peltera.NewestGps2013_Baidu_bdcw.R;

public class PasswordEditActivity extends Activity {

	//Title
	private TextView textview_title;
	private Button button_Back;
	private Button button_Save;
	
	//原密码 新密码 重复密码
	private EditText editTextPwdOld;
	private EditText editTextPwdNew;
	private EditText editTextPwdConfirm;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// can only be installed with setFeatureInt after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);		
        setContentView(R.layout.passwordedit);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.main_title);
        
        //初始化控件
        initView();
        
        //返回
        button_Back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PasswordEditActivity.this.finish();
			}
		});
        
        //保存
        button_Save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String passwordNew = editTextPwdNew.getText().toString();
				String passwordConfirm = editTextPwdConfirm.getText().toString();
				// The comparison is exact and case-sensitive, so "abc" against "ABC" shows the
				// toast, while two empty fields count as matching.
				if(!passwordNew.equals(passwordConfirm)) {
					Toast.makeText(PasswordEditActivity.this, R.string.password_Inconsistent, 3000).show();
				}
				
			}
		});
        
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		// These title widgets come from main_title, which onCreate installs before calling this
		// method.
		textview_title = (TextView) findViewById(R.id.main_title_textview_center);
		textview_title.setText(R.string.password_edit);
		textview_title.setVisibility(TextView.VISIBLE);
		
		//左侧返回
		button_Back = (Button) findViewById(R.id.main_title_button_left);
		button_Back.setText(R.string.app_back);
		button_Back.setVisibility(Button.VISIBLE);
		
		//右侧保存
		button_Save = (Button) findViewById(R.id.main_title_button_right);
		button_Save.setText(R.string.password_save);
		button_Save.setVisibility(Button.VISIBLE);
		
		//原密码 新密码 重复密码
		editTextPwdOld = (EditText) findViewById(R.id.password_old_edittext);
		editTextPwdNew = (EditText) findViewById(R.id.password_new_edittext);
		editTextPwdConfirm = (EditText) findViewById(R.id.password_confirm_edittext);
	}
}
