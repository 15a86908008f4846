/*
 * Drives the listing activity and its subclass under Robolectric, and checks which page the feed
 * fragment's web view loads for each extra, how followed links and the progress dialog behave, and
 * what the toolbar does. Every test starts an activity through one helper and reads the web view's
 * last loaded URL. Several tests first set the static CustomPDFViewerActivity.text, because the
 * fragment takes its page addresses from that shared value. Drawer checks go through a helper that
 * clicks and then runs the main looper until the slide settles.
 */
package com.galdario.tlm.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdario.tlm.R;
import com.galdario.tlm.model.DynamicText;
import com.galdario.tlm.model.PdfInfo;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedFragmentTest {

	/**
	 * Builds and fully sets up an activity of the given type. The key only marks the mode, with
	 * the value "1". A PdfInfo value also goes in as the webFeedObj extra, and a null key adds no
	 * extras at all.
	 */
	private static MagazineListingActivity start(Class<? extends MagazineListingActivity> type,
			String key, Object value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		if (value instanceof PdfInfo) {
			intent.putExtra(key, "1").putExtra("webFeedObj", (PdfInfo) value);
		} else if (key != null) {
			intent.putExtra(key, "1");
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static WebView webView(MagazineListingActivity activity) {
		return activity.findViewById(R.id.webView);
	}

	private static String loaded(MagazineListingActivity activity) {
		return shadowOf(webView(activity)).getLastLoadedUrl();
	}

	private static PdfInfo feed(String urls) {
		PdfInfo info = new PdfInfo();
		info.setWebFeedUrls(urls);
		return info;
	}

	@Test
	public void homeShowsTheConfiguredPageOrTheDefaultOne() {
		// The subclass shows the publisher's default page. The plain activity with no extras loads
		// the first text field, and it loads nothing when text is null.
		assertEquals("http://www.publisher.example", loaded(start(CustomPDFViewerActivity.class, null, null)));

		CustomPDFViewerActivity.text = new DynamicText("http://feed.example", "", "");
		assertEquals("http://feed.example", loaded(start(MagazineListingActivity.class, null, null)));

		CustomPDFViewerActivity.text = null;
		assertNull(loaded(start(MagazineListingActivity.class, null, null)));
	}

	@Test
	public void extrasChooseThePage() {
		CustomPDFViewerActivity.text = new DynamicText("", "http://forgot.example", "http://button.example");
		// A webFeed extra loads the first URL of the JSON array, here "a", and an empty array
		// leaves the view with nothing loaded.
		assertEquals("a", loaded(start(MagazineListingActivity.class, "webFeed", feed("[\"a\",\"b\"]"))));
		assertNull(loaded(start(MagazineListingActivity.class, "webFeed", feed("[]"))));
		// forgotPassword and dynamicBtn pick the second and third text fields. An empty field or a
		// null text loads nothing.
		assertEquals("http://forgot.example", loaded(start(MagazineListingActivity.class, "forgotPassword", null)));
		assertEquals("http://button.example", loaded(start(MagazineListingActivity.class, "dynamicBtn", null)));

		CustomPDFViewerActivity.text = new DynamicText("", "", "");
		assertNull(loaded(start(MagazineListingActivity.class, "forgotPassword", null)));

		CustomPDFViewerActivity.text = null;
		assertNull(loaded(start(MagazineListingActivity.class, "dynamicBtn", null)));
	}

	@Test
	public void aLinkOnTheContactPageOpensTheMailComposer() {
		MagazineListingActivity activity = start(MagazineListingActivity.class, "contactUs", null);
		assertEquals("http://publisher.example/version5/contact.php", loaded(activity));

		WebView view = webView(activity);
		// The client returns true and does not navigate, so the contact page stays loaded while a
		// send intent addressed to support is started instead.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example"));
		assertEquals("http://publisher.example/version5/contact.php", loaded(activity));
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@publisher.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Email from : tlm \u2013 the travel and leisure mag",
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void followedLinksStayAndShowProgressWhileLoading() {
		CustomPDFViewerActivity.text = new DynamicText("http://feed.example", "", "");
		MagazineListingActivity activity = start(MagazineListingActivity.class, null, null);
		WebView view = webView(activity);
		WebViewClient client = shadowOf(view).getWebViewClient();

		// On the feed page, a followed link loads into the same view, and the loading dialog stays
		// up from onPageStarted until onPageFinished.
		assertTrue(client.shouldOverrideUrlLoading(view, "http://feed.example/next"));
		assertEquals("http://feed.example/next", loaded(activity));
		client.onPageStarted(view, "http://feed.example/next", null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading...", shadowOf((ProgressDialog) dialog).getMessage());
		client.onPageFinished(view, "http://feed.example/next");
		assertFalse(dialog.isShowing());
	}

	private static boolean clickAndSettle(MagazineListingActivity activity, int id, int gravity) {
		activity.findViewById(id).performClick();
		// One second on the main looper lets the drawer's posted animation steps run.
		// computeScroll then moves the drag helper on, and the final idle drains whatever that
		// posts.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		activity.drawer.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity.drawer.isDrawerOpen(gravity);
	}

	@Test
	public void toolbarTogglesDrawersAndOpensScreens() {
		MagazineListingActivity activity = start(CustomPDFViewerActivity.class, null, null);
		// The subclass hides the news feed layout, and each toolbar icon opens its drawer on the
		// first click and closes it on the second.
		assertEquals(View.GONE, activity.findViewById(R.id.layout_news_feed).getVisibility());

		assertTrue(clickAndSettle(activity, R.id.layout_menu, Gravity.LEFT));
		assertFalse(clickAndSettle(activity, R.id.layout_menu, Gravity.LEFT));
		assertTrue(clickAndSettle(activity, R.id.layout_view, Gravity.RIGHT));
		assertFalse(clickAndSettle(activity, R.id.layout_view, Gravity.RIGHT));

		// Home starts the subclass screen again, and back issues opens the search screen.
		activity.findViewById(R.id.layout_home).performClick();
		assertEquals(CustomPDFViewerActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.layout_back_issues).performClick();
		assertEquals(SearchableActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
