/*
 * Starts the app from its launcher intent against a GpsServer, then follows each started activity
 * in turn. Every screen is built and resumed, given one second of main-looper time, and then
 * printed and saved as a PNG. It is then given ten more seconds, after which the next activity
 * started on the application, if any, becomes the next screen. The loop ends when a screen starts
 * nothing within those eleven seconds.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltera.NewestGps2013_Baidu_xtqzx.util.AppData;

import gpsserver.GpsServer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher does (mvn -q test-compile exec:java; not part of mvn test): the
 * ad page counts down, then the next screen opens. Each screen's visible texts are printed and
 * its picture is written to target/screen-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Counts the pictures saved so far, so file names are numbered 1, 2, 3 in the order the
	 * screens appear.
	 */
	private int screens;

	@Test
	public void start() throws Exception {
		GpsServer server = new GpsServer(0, Collections.singletonList("868120000000001"));
		Application app = RuntimeEnvironment.getApplication();
		// Set before any activity is built, so the screens' server calls, which use AppData's
		// host, go to this server.
		AppData.getInstance().setHost(server.getUrl());
		// the ad picture, which another part of the app downloads
		Bitmap ad = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		ad.eraseColor(Color.rgb(255, 200, 80));
		try (FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/tuqiang_adPage.jpg")) {
			ad.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// getNextStartedActivity gives null when nothing was started, which ends the walk.
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// a second in, the ad page's counter shows; then its countdown runs out
			shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
			show(activity);
			shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(10));
			intent = shadowOf(app).getNextStartedActivity();
		}
		server.stop();
	}

	private void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		String name = activity.getClass().getSimpleName();
		System.out.println("== " + name);
		printTexts(root);
		// createBitmap throws on a zero width or height, so the decor view must already be laid
		// out by setup(); the class's NATIVE graphics mode makes draw paint real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target folder must exist, because FileOutputStream does not create it. For example,
		// after two screens a LoginActivity is saved as target/screen-3-LoginActivity.png.
		try (FileOutputStream out = new FileOutputStream("target/screen-" + (++screens) + "-" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void printTexts(View view) {
		// A hidden view is skipped with its whole subtree, and isShown is false for any view with
		// a hidden ancestor.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field prints its hint in parentheses instead, and a null hint prints
			// "(null)".
			System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
