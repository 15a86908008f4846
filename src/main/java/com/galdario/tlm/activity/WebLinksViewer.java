/*
 * Loads the URL from the "url" intent extra into a WebView handled by AppWebViewClient, with
 * JavaScript enabled, a white background and a back button that finishes the activity. onStart and
 * onStop bracket a FlurryAgent session, so each visible period of the screen is reported as one
 * session.
 */
package com.galdario.tlm.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.galdario.tlm.R;
import com.galdario.tlm.util.AppWebViewClient;
import com.flurry.android.FlurryAgent;

public class WebLinksViewer extends Activity implements View.OnClickListener {
	private String url = "";
	private Button backButon;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webviewer);
		backButon = findViewById(R.id.btn_back);
		backButon.setOnClickListener(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// If there are no extras, url stays the empty string, and that is what loadUrl
			// receives.
			url = extras.getString("url");
		}

		WebView webview = findViewById(R.id.web_view);
		webview.setWebViewClient(new AppWebViewClient(this));
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setBackgroundColor(Color.parseColor("#ffffff"));
		webview.loadUrl(url);

		/*
		 * Follows the sensor in all four orientations.
		 */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
	}

	/**
	 * This method enable the flurry analytics
	 */
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.setReportLocation(true);

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * This method disable the flurry analytics
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("WebLinksViewerActivity", "Configuration=" + newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		// Compares view identity, so views other than the back button are ignored.
		if (v == backButon) {
			finish();
		}

	}
}
