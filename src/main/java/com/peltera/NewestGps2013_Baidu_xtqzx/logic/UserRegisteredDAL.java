/*
 * Posts the eight registration values as a URL-encoded form to the host plus "/UserRegistered". It
 * parses the XML answer and keeps its root element's text as an integer, which returnState() gives
 * back. The call blocks for up to 15 s to connect and 15 s to read, so it must run off Android's
 * main thread, and returnState() is read only after it returns.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.logic;

import android.content.Context;
import android.util.Log;

import com.peltera.NewestGps2013_Baidu_xtqzx.util.AppData;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Registers a user with the GPS server's web service at AppData's host: the form is posted to its
 * UserRegistered method, which answers with an XML document that holds the code.
 */
public class UserRegisteredDAL {
	/**
	 * Pairs by index with the values array built in getUserRegisteredData, so both must keep the
	 * same order and length.
	 */
	private static final String[] FIELDS = { "UserName", "LoginName", "Password", "IMEI", "SIM",
			"Contact", "Phone", "Email" };
	// 0 is none of the server's codes: it stays when the call fails
	private int state = 0;

	public void getUserRegisteredData(Context context, String userName, String loginName,
			String password, String imei, String sim, String contact, String phone, String email) {
		String[] values = { userName, loginName, password, imei, sim, contact, phone, email };
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < FIELDS.length; i++) {
				// Values are percent-encoded, so "zhangsan" stays as it is and "a b" becomes
				// "a+b". A null value throws here, and the catch below then leaves state
				// unchanged.
				form.append(i == 0 ? "" : "&").append(FIELDS[i]).append('=')
						.append(URLEncoder.encode(values[i], "UTF-8"));
			}
			// The application context must be AppData; otherwise the cast throws and is logged
			// like any other failure.
			String host = ((AppData) context.getApplicationContext()).getHost();
			HttpURLConnection conn = (HttpURLConnection) new URL(host + "/UserRegistered").openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			// A root text that is not an integer throws NumberFormatException. On any failure
			// state keeps its earlier value, which is 0 on a new object.
			state = Integer.parseInt(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getDocumentElement().getTextContent().trim());
			in.close();
			conn.disconnect();
		} catch (Exception e) {
			Log.e("UserRegisteredDAL", "registration call failed", e);
		}
	}

	public int returnState() {
		return state;
	}
}
