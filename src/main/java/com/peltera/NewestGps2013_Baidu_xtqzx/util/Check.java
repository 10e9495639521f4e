/*
 * Provides static helpers for screens. One reports whether a usable network is present and, when
 * no network is active, prompts the user with a dialog that opens the wireless settings; the other
 * tests whether a string is made only of digits.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.peltera.NewestGps2013_Baidu_bdcw.R;

import java.util.regex.Pattern;

public class Check {
	
	public static boolean isConnecting(final Context context) {
		boolean flag = false;
		ConnectivityManager mConnectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager mTelephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Returns true only for a connected Wi-Fi network or a connected mobile network that is
		// not roaming; any other active network type returns false without a dialog.
		NetworkInfo net = mConnectivity.getActiveNetworkInfo();
		if (net != null) {
			int type = net.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				flag = net.isConnected();
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				// 漫游时视为不可用
				if (mTelephony.isNetworkRoaming()) {
					flag = false;
				} else {
					flag = net.isConnected();
				}
			}
		} else {
			// Only a missing active network shows this dialog. The method still returns false at
			// once, without waiting for the user, and the context must be able to host a dialog,
			// such as an Activity.
			new AlertDialog.Builder(context)
					.setIcon(R.drawable.notice)
					.setTitle(R.string.warming_network_Connection_Err)
					.setMessage(R.string.warming_please_Open_Network)
					.setPositiveButton(R.string.warming_setting_Network,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									context.startActivity(new Intent(
											android.provider.Settings.ACTION_WIRELESS_SETTINGS));
								}
							})
					.setNeutralButton(R.string.app_cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							}).create().show();
		}
		return flag;
	}
	 
	public static boolean isNumeric(String  number) {
		boolean flag = false;
        // Because the pattern also accepts zero digits, this length check is what makes the empty
        // string return false. "123" matches, "-1" and "1.5" do not, and null throws on length().
        if (number.length() > 0) {
                Pattern pattern = Pattern.compile("^[0-9]*$");
                flag = pattern.matcher(number).matches();
        }
        return flag;
    }

}
