/*
 * Shows a splash screen for 6000 ms and then replaces itself with CustomPDFViewerActivity. Before
 * the delay starts, it sets up crash reporting and runs doCleanUp. On first launch, doCleanUp
 * deletes a stored data directory and records a preference flag, so later launches skip the
 * deletion.
 */
package com.galdario.tlm.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.galdario.tlm.R;
import com.galdario.tlm.model.DynamicText;
import com.galdario.tlm.util.OneComAppPrefs;
import com.galdario.tlm.util.ResponseParser;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.net.URL;

public class SplashActivity extends Activity {
	/** Duration of wait **/
	private final int SPLASH_DISPLAY_LENGHT = 6000;
	File file;
	private String response;
	SharedPreferences galdarioPref;
	private DynamicText textObj;
	private String errorResponse;
	public static final String user_key_can_not_be_empty = "user_key_can_not_be_empty";
	public static final String invalid_user_key = "invalid_user_key";
	public static final String no_records = "no_records";

	public static String key;
	URL url;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		Fabric.with(this, new Crashlytics());
		// The cleanup runs synchronously on the main thread before the delayed start is scheduled.
		doCleanUp();
		CustomPDFViewerActivity.LOG.debug("Enter in splash");

		// The Handler posts to the main looper, so the runnable runs on the UI thread after the
		// delay.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				/* Start the main viewer and close the splash screen. */
				Intent mainIntent = new Intent(SplashActivity.this,
						CustomPDFViewerActivity.class);
				CustomPDFViewerActivity.LOG.debug("Exit from splash");
				SplashActivity.this.startActivity(mainIntent);
				SplashActivity.this.finish();
			}
		}, SPLASH_DISPLAY_LENGHT);
	}

	private void doCleanUp() {
		// The context must be set before getSingleInstance is used.
		OneComAppPrefs.setContext(this);
		galdarioPref = OneComAppPrefs.getSingleInstance().getAppPrefs();
		// Only the key's presence matters here, not its stored value.
		if (galdarioPref.contains("isUserComingFirstTime")) {
			Log.i("Message", "SplashActivity.doCleanUp UserAlreadySubscribed");
		} else {
			Log.i("Message", "SplashActivity.doCleanUp UserSubscribedFirstTime");

			File file = new File("/data/data/com.galdario.tlm//pdfReader/YOUR_USER_KEY");
			if (file.exists() && file.isDirectory()) {
				ResponseParser.deleteDirectory(file);
			}

			// commit writes synchronously, so the flag is saved before the splash continues.
			galdarioPref.edit().putBoolean("isUserComingFirstTime", true)
					.commit();
		}
	}
}
