/*
 * On any broadcast it receives, passes the offline data folder to ResponseParser.deleteDirectory,
 * without checking the intent's action.
 */
package com.galdario.tlm.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class PackageRemoverReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		File file = new File("data/data/com.galdario.tlm/pdfReader/581c1d0fd7c158afa54dfc2ff81c0ff8/");
		ResponseParser.deleteDirectory(file);
	}
}
