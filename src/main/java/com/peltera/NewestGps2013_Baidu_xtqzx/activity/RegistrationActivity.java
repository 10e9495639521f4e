/*
 * Collects registration details for a device, checks them locally and submits them on a background
 * task, returning the new login to the caller on success. The back and cancel buttons close the
 * screen, and the scan icon opens SaomiaoActivity, whose result fills the IMEI field. The register
 * button runs validate and, if that passes, shows the spinner and starts a fresh
 * AsyncRegistration. That task calls UserRegisteredDAL, and onPostExecute maps its status code to
 * a toast. Cancelling the dialog or destroying the activity cancels whichever task the shared
 * field holds.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltera.NewestGps2013_Baidu_bdcw.R;
import com.peltera.NewestGps2013_Baidu_xtqzx.logic.UserRegisteredDAL;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistrationActivity extends Activity {
	
	private ProgressDialog progressDialog;
	private Context context;
	
	//Title
	private TextView textview_title;
	private ImageView button_Back;
	/**
	 * Holds the most recently started task, because the register button replaces it before each
	 * execute.
	 */
	private AsyncRegistration asyncRegistration;
	
	//用户名
	private EditText UserName;
	//登陆账号
	private EditText LoginAccount;
	//登陆密码
	private EditText Password;
	//设备IMEI
	private EditText DeviceIMEI;
	//设备SIM卡号
	private EditText DeviceSIM;
	//联系人
	private EditText Contact;
	//联系电话
	private EditText PhoneNumber;
	//电子邮箱
	private EditText Email;
	//取消按钮
	private Button CancelRegistrationBtn;
	//注册按钮
	private Button RegistrationBtn;
	private ImageView erweimaBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.registration_view);
        
        // Created here so the dialog's cancel listener and onDestroy always have a task to cancel,
        // even before the first registration.
        asyncRegistration = new AsyncRegistration();
        // Must be set before initView, which builds the ProgressDialog and its toasts with this
        // context.
        context = this;
        //初始化控件
        initView();
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中,请稍后....");
		progressDialog.setCancelable(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// cancel(true) may interrupt doInBackground, and a cancelled task skips
				// onPostExecute, so no status toast follows.
				asyncRegistration.cancel(true);				
			}});
		
		textview_title = (TextView) findViewById(R.id.main_title_textview_center);
		textview_title.setText(R.string.app_registration);
		textview_title.setVisibility(TextView.VISIBLE);
		
		//左侧返回
		button_Back = (ImageView) findViewById(R.id.main_title_button_left);
		button_Back.setImageResource(R.drawable.backbaijiantou);
		button_Back.setVisibility(Button.VISIBLE);
			
		button_Back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RegistrationActivity.this.finish();
			}
		});
		erweimaBtn = (ImageView)findViewById(R.id.erweima);
		erweimaBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();  
				intent.setClass(RegistrationActivity.this, SaomiaoActivity.class);  
				// Request code 0 is the case onActivityResult matches to copy the scan into the
				// IMEI field.
				startActivityForResult(intent, 0);
			}
		});
		
		//用户名
		UserName = (EditText) findViewById(R.id.UserName);
		//登陆账号
		LoginAccount = (EditText) findViewById(R.id.LoginAccount);
		//登陆密码
		Password = (EditText) findViewById(R.id.Password);
		//设备IMEI
		DeviceIMEI = (EditText) findViewById(R.id.DeviceIMEI);
		//设备SIM卡号
		DeviceSIM = (EditText) findViewById(R.id.DeviceSIM);
		//联系人
		Contact = (EditText) findViewById(R.id.Contact);
		//联系电话
		PhoneNumber = (EditText) findViewById(R.id.PhoneNumber);
		//电子邮箱
		Email = (EditText) findViewById(R.id.Email);
		// The email field is hidden, and the task sends an empty string in its place.
		Email.setVisibility(View.GONE);
		//取消按钮
		CancelRegistrationBtn = (Button) findViewById(R.id.CancelRegistrationBtn);
		CancelRegistrationBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RegistrationActivity.this.finish();
			}
		});
		//注册按钮
		RegistrationBtn = (Button) findViewById(R.id.RegistrationBtn);
		RegistrationBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(validate()){
					progressDialog.show();
					// An AsyncTask instance can execute only once, so each submission needs a new
					// one.
					asyncRegistration = new AsyncRegistration();
					asyncRegistration.execute(0);
				}
			}
		});
	}
	/**
	 * Returns true only if the user name, account, password and IMEI are non-blank after trimming,
	 * the trimmed account is 4 to 20 characters long, and an all-digit account is not exactly 15
	 * digits. Each failure shows one toast. For example "abc" fails on length, "1234" and "user01"
	 * pass, and "123456789012345" is rejected.
	 */
	public boolean validate() {
		boolean valid = false;
		if(UserName.getText().toString().trim().equals("") || LoginAccount.getText().toString().trim().equals("")
				|| Password.getText().toString().trim().equals("") || DeviceIMEI.getText().toString().trim().equals("")) {
			Toast.makeText(context, "请仔细检查必填信息！", Toast.LENGTH_SHORT).show();
		}else if (LoginAccount.getText().toString().trim().length()<4 || LoginAccount.getText().toString().trim().length()>20) {
			Toast.makeText(context, context.getString(R.string.please_input_4_20), Toast.LENGTH_SHORT).show();
		}else if(isNumeric(LoginAccount.getText().toString().trim())){
			if(LoginAccount.getText().toString().trim().length() != 15) {
				valid = true;
			}else {
				Toast.makeText(context, context.getString(R.string.please_input_15), Toast.LENGTH_SHORT).show();
			}
		}else {
			valid = true;
		}
		return valid;
	}
	
	public boolean isNumeric(String str){ 
		  // The pattern also matches an empty string, but validate only calls this after the 4 to
		  // 20 length check.
		  Pattern pattern = Pattern.compile("[0-9]*"); 
		  Matcher isNum = pattern.matcher(str);
		  return isNum.matches();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// 扫描二维码/条码回传
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// This runs only for a successful scan, and the "Result" text replaces whatever
				// the IMEI field held.
				String resultStr = intent.getExtras().getString("Result");
				DeviceIMEI.setText(resultStr);
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * 验证邮箱
	 * @param email
	 * @return
	 */
	public boolean isEmail(String email) {
		String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(email);
		return m.matches();
	}
	@Override
	protected void onDestroy() {
		// Closing the screen cancels any registration still in progress.
		try{
		asyncRegistration.cancel(true);
		}
		catch (Exception e) {
		}
	
		super.onDestroy();
	} 
	class AsyncRegistration extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected Integer doInBackground(Integer... params) {
			UserRegisteredDAL registrationDAL = new UserRegisteredDAL();
			// Passes the trimmed field values in this order, with an empty email, and returns
			// returnState() as the status that onPostExecute interprets.
			registrationDAL.getUserRegisteredData(context,
					UserName.getText().toString().trim(), 
					LoginAccount.getText().toString().trim(), 
					Password.getText().toString().trim(), 
					DeviceIMEI.getText().toString().trim(), 
					DeviceSIM.getText().toString().trim(), 
					Contact.getText().toString().trim(), 
					PhoneNumber.getText().toString().trim(), 
					"");
			return registrationDAL.returnState();
		}

		@Override
		protected void onPostExecute(Integer mReturnVlue) {
			// Codes 1001 to 1004 are rejections with their own messages, 2001 is success, and any
			// other value is reported as a network error.
			switch (mReturnVlue) {
			case 1001:
				Toast.makeText(context, "IMEI号不存在", Toast.LENGTH_LONG).show();
				break;
			case 1002:
				Toast.makeText(context, "登陆名,密码,用户名不能为空", Toast.LENGTH_LONG).show();
				break;
			case 1003:
				Toast.makeText(context, "登陆名已经存在", Toast.LENGTH_LONG).show();
				break;
			case 1004:
				Toast.makeText(context, "IMEI号已经被注册", Toast.LENGTH_LONG).show();
				break;
			case 2001:
				Toast.makeText(context, "注册成功", Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.setClass(RegistrationActivity.this, LoginActivity.class);
				intent.putExtra("UserName", LoginAccount.getText().toString().trim());
				intent.putExtra("Password", Password.getText().toString().trim());
				// The "UserName" extra carries the login account, not the user name field.
				setResult(RESULT_OK, intent);
				RegistrationActivity.this.finish();
				break;
			default:
				Toast.makeText(context, "网络连接异常...", Toast.LENGTH_LONG).show();
				break;
			}
			progressDialog.dismiss();
		}
	}
}
