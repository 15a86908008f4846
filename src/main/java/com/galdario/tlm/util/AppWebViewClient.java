/*
 * A WebView client that loads each followed link itself in the same view and keeps one progress
 * dialog per activity, shown when a page starts and dismissed when it finishes.
 */
package com.galdario.tlm.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links in the same WebView and shows a progress dialog while a page loads.
 */
public class AppWebViewClient extends WebViewClient {
	private final Activity activity;
	private ProgressDialog pd;

	public AppWebViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the load is already handled, so it does not load the
		// link a second time.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (pd == null) {
			pd = new ProgressDialog(activity);
		}
		// A dialog already on screen is not shown again, which avoids stacking one per redirect,
		// and a finishing activity gets no new window.
		if (!pd.isShowing() && !activity.isFinishing()) {
			pd.setMessage("Loading...");
			pd.setCanceledOnTouchOutside(false);
			pd.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
			// Dropping the reference makes the next page start build a fresh dialog.
			pd = null;
		}
	}
}
