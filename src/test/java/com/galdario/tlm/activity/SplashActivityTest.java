/*
 * Launches the splash screen twice to check that it deletes the cached PDF folder tree on the
 * first launch only. It then checks that after six seconds the splash starts the home screen and
 * finishes, and that the home screen loads the publisher's default page.
 */
package com.galdario.tlm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.galdario.tlm.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void launchCleansUpOnceThenOpensTheHomeAfterSixSeconds() {
		File cache = new File("/data/data/com.galdario.tlm//pdfReader/YOUR_USER_KEY/pdf");
		cache.mkdirs();
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertFalse(cache.getParentFile().exists());

		// The folder is made again, and the second launch leaves it in place, so the removal does
		// not repeat.
		cache.mkdirs();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(cache.exists());

		// Idling six seconds on the main looper runs the delayed start of the home screen.
		shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CustomPDFViewerActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		CustomPDFViewerActivity home = Robolectric.buildActivity(CustomPDFViewerActivity.class, next)
				.setup().get();
		WebView webView = home.findViewById(R.id.webView);
		assertEquals("http://www.publisher.example", shadowOf(webView).getLastLoadedUrl());
	}
}
