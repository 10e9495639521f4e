/*
 * Shows the login form and opens RegistrationActivity for a result. When that screen answers
 * RESULT_OK, the UserName and Password extras of its intent are copied into the account and
 * password fields.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.peltera.NewestGps2013_Baidu_bdcw.R;

/**
 * The screen a user who has not logged in reaches. A successful registration fills its account and
 * password fields.
 */
public class LoginActivity extends Activity {

	private EditText accountEdit;
	private EditText passwordEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		accountEdit = (EditText) findViewById(R.id.login_account);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_registration).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 0 is never checked in onActivityResult, so any RESULT_OK answer
				// that arrives here fills both fields.
				startActivityForResult(new Intent(LoginActivity.this, RegistrationActivity.class), 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// RegistrationActivity answers RESULT_OK with the new login account and password
		if (resultCode == RESULT_OK) {
			accountEdit.setText(intent.getStringExtra("UserName"));
			passwordEdit.setText(intent.getStringExtra("Password"));
		}
	}
}
