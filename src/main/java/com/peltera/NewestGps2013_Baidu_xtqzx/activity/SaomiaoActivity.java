/*
 * Scans a code from the camera. The preview surface's callback opens the camera and starts a
 * preview, and each frame goes to one shared MultiFormatReader until a frame decodes. The decoded
 * text is then returned and the screen finishes. Without camera permission the screen asks for it
 * and recreates itself once it is granted, which runs the surface and camera setup again; a
 * refusal finishes it. onPause releases the camera, and the next surfaceCreated opens it anew.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.peltera.NewestGps2013_Baidu_bdcw.R;

/**
 * Reads a QR or bar code from the camera's preview and answers RESULT_OK with its text under
 * "Result". Back answers nothing.
 */
public class SaomiaoActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Null until surfaceCreated succeeds, and null again after onPause; onPause checks it, so a
	 * failed open does no harm.
	 */
	private Camera camera;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.saomiao_layout);
		((SurfaceView) findViewById(R.id.saomiao_preview)).getHolder().addCallback(this);
		if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// surfaceCreated may still run before the answer, and a failed open there is only
			// logged; recreate() after the grant retries it.
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty grantResults, as when the request is cancelled, counts as a refusal and
		// finishes the screen.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			recreate();
		} else {
			finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			Log.e("SaomiaoActivity", "camera not available", e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		try {
			// Only luminance is read: the source covers the whole preview from (0,0) at width by
			// height, so of an NV21 frame just the first width*height bytes are used, and false
			// means no horizontal mirroring.
			String text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
					data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
			setResult(RESULT_OK, new Intent().putExtra("Result", text));
			finish();
		} catch (NotFoundException e) {
			// no code in this frame: the next one is tried
		}
	}

	@Override
	protected void onPause() {
		// the surface is created again when the screen comes back, and opens the camera again
		if (camera != null) {
			// The callback is cleared before the preview stops, so no frame reaches onPreviewFrame
			// once the camera is released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}
}
