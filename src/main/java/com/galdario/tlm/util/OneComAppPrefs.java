/*
 * Hands out one shared instance whose getAppPrefs opens a private SharedPreferences file by a
 * fixed name; setContext must run first, because the stored context starts null.
 */
package com.galdario.tlm.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one private settings file.
 */
public class OneComAppPrefs {
	private static final String PREFS_NAME = "galdarioPrefs";
	private static OneComAppPrefs singleInstance = new OneComAppPrefs();
	private static Context context;

	private OneComAppPrefs() {

	}

	public static void setContext(Context context) {
		// Keeping the application context rather than the caller's avoids holding an activity
		// alive through this static.
		OneComAppPrefs.context = context.getApplicationContext();
	}

	public static OneComAppPrefs getSingleInstance() {
		return singleInstance;
	}

	public SharedPreferences getAppPrefs() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
