/*
 * Sets up the main screen for a logged-in user, where the only wired actions start AboutActivity
 * and PasswordEditActivity; both are started without asking for a result, so nothing comes back
 * here.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.peltera.NewestGps2013_Baidu_bdcw.R;

/**
 * Main screen of a user who has logged in: it opens the About and Change password screens.
 */
public class MainTabhostActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tabhost);
		findViewById(R.id.main_about).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainTabhostActivity.this, AboutActivity.class));
			}
		});
		findViewById(R.id.main_password_edit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainTabhostActivity.this, PasswordEditActivity.class));
			}
		});
	}
}
