/*
 * Stand-in for the Flurry analytics agent: the served versions lack onStartSession(Context,
 * String), which WebLinksViewer calls. It sends nothing anywhere.
 */
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

	public static void setReportLocation(boolean reportLocation) {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
