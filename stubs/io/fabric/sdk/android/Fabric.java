/*
 * Stand-in for the Fabric SDK's crash reporting, which no registry serves: it starts nothing and
 * sends nothing, so that the app's call to it runs.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

	public static void with(Context context, Object... kits) {
	}
}
