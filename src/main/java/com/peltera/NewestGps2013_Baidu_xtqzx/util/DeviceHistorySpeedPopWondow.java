/*
 * Shows a small dropdown popup for choosing one of five fixed speed values for a device's history
 * playback and remembers the choice. showHistoryPopWindow inflates the layout, binds the five rows
 * through initView, checks the row for the saved value and shows the popup under the anchor view.
 * Tapping a row clears all checks, marks that row, saves the value under "DeviceHistorySpeedValue"
 * in the "globalvariable" preferences, dismisses the popup and then passes the value to the
 * listener given to showHistoryPopWindow.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.peltera.NewestGps2013_Baidu_bdcw.R;

public class DeviceHistorySpeedPopWondow {

	private PopupWindow devicePopWindow;
	private Context mContext;
	/**
	 * Current choice: 1000 for the VerySlow row, then 800, 600, 400, down to 200 for the VeryFast
	 * row.
	 */
	private int mValue = 600;
	private SharedPreferences globalvariablesp;

	private ImageView checkVerySlow, checkSlow, checkNormal, checkFast,
			checkVeryFast;

	/**
	 * 获得速度回调监听器
	 * */
	public interface OnGetSpeedValueListener {
		public void getSpeedValueListener(int speedValue);
	}

	private OnGetSpeedValueListener mOnGetSpeedValueListener;

	/**
	 * Only stores the context and opens the preferences; the views and the popup exist only after
	 * showHistoryPopWindow runs.
	 */
	public DeviceHistorySpeedPopWondow(Context context) {
		mContext = context;
		globalvariablesp = mContext.getSharedPreferences("globalvariable",
				Context.MODE_PRIVATE);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// All check images are reset first, so after a row is tapped only that row shows the
			// check.
			setItemNormalState();
			switch (id) {
			case R.id.deviceHistoryItemVerySlow:
				mValue = 1000;
				checkVerySlow.setBackgroundResource(R.drawable.login_gou);
				break;
			case R.id.deviceHistoryItemSlow:
				mValue = 800;
				checkSlow.setBackgroundResource(R.drawable.login_gou);
				break;
			case R.id.deviceHistoryItemNormal:
				mValue = 600;
				checkNormal.setBackgroundResource(R.drawable.login_gou);
				break;
			case R.id.deviceHistoryItemfast:
				mValue = 400;
				checkFast.setBackgroundResource(R.drawable.login_gou);
				break;
			case R.id.deviceHistoryItemVeryFast:
				mValue = 200;
				checkVeryFast.setBackgroundResource(R.drawable.login_gou);
				break;

			default:
				break;
			}
			// commit() writes synchronously, so the value is saved before the listener below is
			// called; an unknown id keeps the previous mValue and saves that instead.
			globalvariablesp.edit().putInt("DeviceHistorySpeedValue", mValue).commit();
			devicePopWindow.dismiss();
			if (mOnGetSpeedValueListener != null) {
				mOnGetSpeedValueListener.getSpeedValueListener(mValue);
			}
		}
	};

	private void initView(View view) {
		RelativeLayout ItemVerySlow = (RelativeLayout) view
				.findViewById(R.id.deviceHistoryItemVerySlow);
		RelativeLayout ItemSlow = (RelativeLayout) view
				.findViewById(R.id.deviceHistoryItemSlow);
		RelativeLayout ItemNormal = (RelativeLayout) view
				.findViewById(R.id.deviceHistoryItemNormal);
		RelativeLayout ItemFast = (RelativeLayout) view
				.findViewById(R.id.deviceHistoryItemfast);
		RelativeLayout ItemVeryFast = (RelativeLayout) view
				.findViewById(R.id.deviceHistoryItemVeryFast);

		checkVerySlow = (ImageView) view.findViewById(R.id.slowcheck_VerySlow);
		checkSlow = (ImageView) view.findViewById(R.id.slowcheck_Slow);
		checkNormal = (ImageView) view.findViewById(R.id.slowcheck_Normal);
		checkFast = (ImageView) view.findViewById(R.id.slowcheck_fast);
		checkVeryFast = (ImageView) view.findViewById(R.id.slowcheck_VeryFast);

		ItemVerySlow.setOnClickListener(onClickListener);
		ItemSlow.setOnClickListener(onClickListener);
		ItemNormal.setOnClickListener(onClickListener);
		ItemFast.setOnClickListener(onClickListener);
		ItemVeryFast.setOnClickListener(onClickListener);

		try {
			// With nothing saved this gives 0, which setState shows as the normal row, but mValue
			// itself stays 0 until a row is tapped.
			mValue = globalvariablesp.getInt("DeviceHistorySpeedValue", 0);
		} catch (Exception e) {

		}
		Log.i("Test", mValue + "");
		setState(mValue);
	}

	@SuppressWarnings("deprecation")
	public void showHistoryPopWindow(View v,OnGetSpeedValueListener onGetSpeedValueListener) {
		mOnGetSpeedValueListener = onGetSpeedValueListener;

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.devicehistory_popwindow, null);
		initView(view);

		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// The width is 30% of the display width, so 1080 pixels gives 324; the height wraps the
		// content.
		devicePopWindow = new PopupWindow(view, display.getWidth() * 30 / 100,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);

		// A non-null background is what lets the focusable popup react to the back key and
		// dismiss.
		devicePopWindow.setBackgroundDrawable(new BitmapDrawable());
		devicePopWindow.setFocusable(true);
		devicePopWindow.setOutsideTouchable(false);
		devicePopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		devicePopWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The popup appears 5 pixels to the right of and 25 pixels below the anchor's bottom-left
		// corner.
		devicePopWindow.showAsDropDown(v, 5, 25);
		devicePopWindow.update();
	}

	private void setState(int value) {
		// Any value other than the five, such as the 0 default, checks the normal row.
		switch (value) {
		case 1000:
			checkVerySlow.setBackgroundResource(R.drawable.login_gou);
			break;
		case 800:
			checkSlow.setBackgroundResource(R.drawable.login_gou);
			break;
		case 600:
			checkNormal.setBackgroundResource(R.drawable.login_gou);
			break;
		case 400:
			checkFast.setBackgroundResource(R.drawable.login_gou);
			break;
		case 200:
			checkVeryFast.setBackgroundResource(R.drawable.login_gou);
			break;
		default:
			checkNormal.setBackgroundResource(R.drawable.login_gou);
			break;
		}
	}

	private void setItemNormalState() {
		checkVerySlow.setBackgroundResource(R.drawable.login_kong);
		checkSlow.setBackgroundResource(R.drawable.login_kong);
		checkNormal.setBackgroundResource(R.drawable.login_kong);
		checkFast.setBackgroundResource(R.drawable.login_kong);
		checkVeryFast.setBackgroundResource(R.drawable.login_kong);
	}

	/**
	 * 如果正在显示，返回true
	 * */
	public boolean isPopShowing() {
		// Only valid after showHistoryPopWindow has created the popup; until then devicePopWindow
		// is null.
		return devicePopWindow.isShowing();
	}

}
