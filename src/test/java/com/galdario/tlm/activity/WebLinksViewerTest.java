/*
 * Checks that the link viewer loads the URL from its url extra with JavaScript on and an
 * AppWebViewClient, keeps followed links in the same view, and closes from either its back button
 * or the back key.
 */
package com.galdario.tlm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galdario.tlm.R;
import com.galdario.tlm.util.AppWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebLinksViewerTest {

	@Test
	public void showsTheLinkAndKeepsFollowedLinksUntilBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebLinksViewer.class)
				.putExtra("url", "http://link.example");
		WebLinksViewer viewer = Robolectric.buildActivity(WebLinksViewer.class, intent).setup().get();
		WebView view = viewer.findViewById(R.id.web_view);
		assertEquals("http://link.example", shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		assertTrue(shadowOf(view).getWebViewClient() instanceof AppWebViewClient);

		// The client loads the followed link itself and returns true, so the view shows the new
		// page without leaving the activity.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://link.example/2"));
		assertEquals("http://link.example/2", shadowOf(view).getLastLoadedUrl());

		viewer.findViewById(R.id.btn_back).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void theBackKeyClosesAndNoExtrasLoadNoPage() {
		WebLinksViewer viewer = Robolectric.buildActivity(WebLinksViewer.class).setup().get();
		WebView view = viewer.findViewById(R.id.web_view);
		// Without a url extra, the last loaded URL is the empty string rather than a page.
		assertEquals("", shadowOf(view).getLastLoadedUrl());
		viewer.onBackPressed();
		assertTrue(viewer.isFinishing());
	}
}
