/*
 * Shows a pushed message in a full screen view and decides where the user goes on leaving it.
 * onCreate reads the serialized configuration and a boolean flag from the launching intent. It
 * then either sends the configuration to handler after 500 ms or passes it to
 * cn.jpush.android.api.m.a and finishes. showPushPage binds a layout and a view found by resource
 * name and loads a URL into the view; the lifecycle methods forward pause, resume and destroy to
 * that view. The z_2 table supplies intent keys, resource names and the service name by index.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.data.m;
import cn.jpush.android.helpers.i;
import cn.jpush.android.util.z;

import java.io.File;

public class PushActivity extends Activity {

	/**
	 * Read from the intent in onCreate; when true, showPushPage ignores any local copy of the page
	 * and skips the i.a call with 1000.
	 */
	boolean a = false;

	FullScreenView fullScreenView = null;

	/**
	 * Taken from the configuration's c field in onCreate and passed to i.a with 1000 and 1006.
	 */
	String messageId;

	// Lays out the full screen view and loads the push content into it
	static void showPushPage(PushActivity activity, cn.jpush.android.data.c config) {
		z.c();
		if (config == null) {
			z.d(z_2[0], z_2[4]);
			activity.finish();
		}

		// Only entities whose H is 0 are shown; for any other H this method returns without
		// finishing the activity.
		m entity = (m) config;
		if (entity.H == 0) {
			// getIdentifier returns 0 when no resource of that name is packaged, and the activity
			// then finishes without setting any content.
			int layoutId = activity.getResources().getIdentifier(z_2[15], z_2[18], activity.getPackageName());
			if (layoutId == 0) {
				z.e(z_2[0], z_2[17]);
				activity.finish();
			} else {
				activity.setContentView(layoutId);
				String url = entity.a;
				// When cn.jpush.android.helpers.f.a rejects the URL, the configuration goes to
				// cn.jpush.android.api.m.a with 0 and no page is loaded.
				if (!cn.jpush.android.helpers.f.a(url)) {
					cn.jpush.android.api.m.a(activity, config, 0);
					activity.finish();
				} else {
					String localPath = entity.L;
					// The view is bound and loaded only when p_2 is true, but the i.a call below
					// runs either way.
					if (entity.p_2) {
						int viewId = activity.getResources()
								.getIdentifier(z_2[16], z_2[19], activity.getPackageName());
						if (viewId == 0) {
							z.e(z_2[0], z_2[13]);
							activity.finish();
							return;
						}
						activity.fullScreenView = (FullScreenView) activity.findViewById(viewId);
						activity.fullScreenView.initModule(activity, config);
						// prefer the local copy when it exists
						if (!TextUtils.isEmpty(localPath) && new File(localPath.replace(z_2[14], "")).exists() && !activity.a) {
							// The existence check uses localPath with table entry 14 removed,
							// while loadUrl receives localPath unchanged.
							activity.fullScreenView.loadUrl(localPath);
						} else {
							activity.fullScreenView.loadUrl(url);
						}
					}
					if (!activity.a) {
						i.a(activity.messageId, 1000, activity);
					}
				}
			}
		}
	}

	/**
	 * Starts the app's launch activity with NEW_TASK and CLEAR_TOP, so activities above an
	 * existing instance of it are dropped. Returns without starting anything when the package name
	 * is empty or the package has no launch intent.
	 */
	private void openApp() {

		PackageManager packageManager = this.getPackageManager();
		String pkgName = this.getApplicationContext().getPackageName();
		if (pkgName.isEmpty()) {
			z.d(z_2[0], z_2[11]);
			return;
		}

		Intent it = packageManager.getLaunchIntentForPackage(pkgName);
		if (it == null) {
			z.d(z_2[0], z_2[12]);
			return;
		}

		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(it);
	}

	public final void a() {
		if (this.fullScreenView != null) {
			this.fullScreenView.showTitleBar();
		}
	}

	/**
	 * Inspects the first running task and opens the app when its base and top activities match or
	 * when the lookup throws. It then always finishes.
	 */
	public final void b() {
		try {
			ActivityManager activityManager = (ActivityManager) this
					.getSystemService(z_2[9]);

			ComponentName baseActivity = activityManager.getRunningTasks(1)
					.get(0).baseActivity;

			ComponentName topActivity = activityManager.getRunningTasks(1)
					.get(0).topActivity;

			new StringBuilder(z_2[8]).append(baseActivity.toString());
			z.b();
			new StringBuilder(z_2[10]).append(topActivity.toString());
			z.b();

			// this activity is the only one in its task: open the app itself
			if (null != baseActivity && null != topActivity
					&& topActivity.toString().equals(baseActivity.toString())) {
				openApp();
			}
		} catch (Exception e) {
			openApp();
		}

		finish();
	}

	/**
	 * Back first steps through the web view's history; only when there is none is i.a called with
	 * 1006 and the page left through b().
	 */
	@Override
	public void onBackPressed() {
		if (this.fullScreenView != null && this.fullScreenView.webviewCanGoBack()) {
			this.fullScreenView.webviewGoBack();
		}else{
			i.a(messageId,1006, this);
			b();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() == null) {
			z.d(z_2[0], z_2[3]);
			finish();
			return;
		}

		try {
			this.a = getIntent().getBooleanExtra(z_2[7], false);

			cn.jpush.android.data.c pushConfigure = (cn.jpush.android.data.c) getIntent().getSerializableExtra(
					z_2[5]);

			if (pushConfigure == null) {
				z.d(z_2[0], z_2[1]);
				finish();
				return;
			}

			messageId = pushConfigure.c;
			
			if (pushConfigure == null) {
				z.d(z_2[0], z_2[4]);
				finish();
				return;
			}

			// An o_2 of 0 sends a what=1 message carrying the configuration after 500 ms and
			// returns without finishing. Any other value is handed on and the activity finishes at
			// once.
			switch (pushConfigure.o_2) {
			case 0:
				Message msg = new Message();
				msg.what = 1;
				msg.obj = pushConfigure;
				handler.sendMessageDelayed(msg, 500L);
				return;
			default:
				new StringBuilder(z_2[6]).append(pushConfigure.o_2);
				z.d();
				cn.jpush.android.api.m.a(this, pushConfigure, 0);
				finish();
				break;
			}

		} catch (Exception e) {
			z.e(z_2[0], z_2[2]);
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		
		if (this.fullScreenView != null) {
			this.fullScreenView.destory();
		}
		
		if (this.handler.hasMessages(2)) {
			this.handler.removeMessages(2);
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.fullScreenView != null) {
			this.fullScreenView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.fullScreenView != null) {
			this.fullScreenView.resume();
		}
	}

	private Handler handler = new f(this);

	static final String[] z_2;

	static {
		String[] data0 = new String[20];
		int idx = 0;
		String data1 = "";
		int step = -1;

		label1: while (true) {

			char[] array = data1.toCharArray();
			int len = array.length;
			int i = 0;
			int j;
			if (len == 1) {
				j = 0;
			} else {
				j = 1;
			}

			while (true) {
				if (j == 0) {
					int k = i;
					char[] data = array;

					while (true) {
						char c = data[i];

						int endval;
						// Each character is XORed with one of five values picked by its index mod
						// 5; for example, index 7 gives 7 % 5 = 2 and the value 125.
						switch (k % 5) {
						case 0:
							endval = 20;
							break;
						case 1:
							endval = 41;
							break;
						case 2:
							endval = 125;
							break;
						case 3:
							endval = 1;
							break;
						default:
							endval = 86;
							break;
						}
						data[i] = (char) (endval ^ c);
						i = k + 1;
						if (len != 0) {
							break;
						}
						data = array;
						k = i;
						i = len;
					}
					j = 1;
					continue;
				}

				if (len <= i) {

					data1 = new String(array).intern();

					// step starts at -1, so the default branch fills slot 0. Steps 0 to 17 fill
					// slots 1 to 18, and step 18 fills slot 19 and leaves the loop, giving 20
					// entries.
					switch (step) {
					case 0:
						data0[idx++] = data1;
						data1 = "";
						step = 1;
						continue label1;
					case 1:
						data0[idx++] = data1;
						data1 = "";
						step = 2;
						continue label1;
					case 2:
						data0[idx++] = data1;
						data1 = "";
						step = 3;
						continue label1;
					case 3:
						data0[idx++] = data1;
						data1 = "";
						step = 4;
						continue label1;
					case 4:
						data0[idx++] = data1;
						data1 = "";
						step = 5;
						continue label1;
					case 5:
						data0[idx++] = data1;
						data1 = "";
						step = 6;
						continue label1;
					case 6:
						data0[idx++] = data1;
						data1 = "";
						step = 7;
						continue label1;
					case 7:
						data0[idx++] = data1;
						data1 = "";
						step = 8;
						continue label1;
					case 8:
						data0[idx++] = data1;
						data1 = "";
						step = 9;
						continue label1;
					case 9:
						data0[idx++] = data1;
						data1 = "";
						step = 10;
						continue label1;
					case 10:
						data0[idx++] = data1;
						data1 = "";
						step = 11;
						continue label1;
					case 11:
						data0[idx++] = data1;
						data1 = "";
						step = 12;
						continue label1;
					case 12:
						data0[idx++] = data1;
						data1 = "";
						step = 13;
						continue label1;
					case 13:
						data0[idx++] = data1;
						data1 = "";
						step = 14;
						continue label1;
					case 14:
						data0[idx++] = data1;
						data1 = "";
						step = 15;
						continue label1;
					case 15:
						data0[idx++] = data1;
						data1 = "";
						step = 16;
						continue label1;
					case 16:
						data0[idx++] = data1;
						data1 = "";
						step = 17;
						continue label1;
					case 17:
						data0[idx++] = data1;
						data1 = "";
						step = 18;
						continue label1;
					case 18:
						data0[idx++] = data1;
						break label1;
					default:
						data0[idx++] = data1;
						data1 = "";
						step = 0;
						continue label1;
					}
				}
				j = 0;
			}
		}

		z_2 = data0;
	}
}
