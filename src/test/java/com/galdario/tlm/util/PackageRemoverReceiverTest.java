package com.galdario.tlm.util;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageRemoverReceiverTest {

	@Test
	public void removingThePackageDeletesTheCachedData() throws Exception {
		File folder = new File("data/data/com.galdario.tlm/pdfReader/581c1d0fd7c158afa54dfc2ff81c0ff8/");
		new File(folder, "pdf").mkdirs();
		new File(folder, "pdf/issue.ser").createNewFile();

		// Robolectric registers the manifest's receivers with their actions alone, not the package
		// data scheme, so only an intent without data reaches them.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(folder.exists());
	}
}
