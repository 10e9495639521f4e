package cn.jpush.android.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import cn.jpush.android.data.c;

/**
 * Stand-in for the push SDK's full-screen view: a web view that a page message goes into. It has no
 * title bar of its own.
 */
public class FullScreenView extends WebView {
	public FullScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The page is loaded as it is: there is nothing to set up. */
	public void initModule(Activity activity, c message) {
	}

	public void showTitleBar() {
	}

	public boolean webviewCanGoBack() {
		return canGoBack();
	}

	public void webviewGoBack() {
		goBack();
	}

	public void destory() {
		destroy();
	}

	public void pause() {
		onPause();
	}

	public void resume() {
		onResume();
	}
}
