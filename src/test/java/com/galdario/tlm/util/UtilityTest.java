/*
 * Covers Utility's helpers under Robolectric: file copy and line reading, drawer items from
 * categories, the app version code, the date-window check that also tracks the newest eligible
 * issue in static fields, the alert and forgot-password mail, email checks, button visibility
 * driven by URLs, and the data folder chosen by storage state. Static fields in Utility and
 * CustomPDFViewerActivity carry state between calls, so the tests reset them before relying on
 * them.
 */
package com.galdario.tlm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.galdario.tlm.R;
import com.galdario.tlm.activity.CustomPDFViewerActivity;
import com.galdario.tlm.activity.NewsFeedFragment;
import com.galdario.tlm.model.Category;
import com.galdario.tlm.model.DrawerItem;
import com.galdario.tlm.model.PdfInfo;

import java.io.File;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void copiesAndReadsFiles() throws Exception {
		File from = folder.newFile("from.txt");
		Files.write(from.toPath(), "first\nsecond\n".getBytes());
		File to = new File(folder.getRoot(), "to.txt");
		assertTrue(Utility.copyFile(from, to));
		assertArrayEquals(Files.readAllBytes(from.toPath()), Files.readAllBytes(to.toPath()));
		// Copying a file onto itself is expected to still report success.
		assertTrue(Utility.copyFile(from, from));

		// readFromFile joins lines without their line breaks, so two lines read back as one word;
		// a missing file gives an empty string instead of an error.
		assertEquals("firstsecond", Utility.readFromFile(to.getPath()));
		assertEquals("", Utility.readFromFile(new File(folder.getRoot(), "missing").getPath()));
	}

	@Test
	public void makesOneDrawerItemPerCategory() {
		ArrayList<Category> categories = new ArrayList<Category>();
		for (String name : new String[] { "Travel", "Leisure" }) {
			Category category = new Category();
			category.categoryName = name;
			category.categoryID = name.toLowerCase();
			categories.add(category);
		}
		// One item per category in list order, each with the category icon, the name as title and
		// the ID as id.
		List<DrawerItem> items = Utility.getRightDrawerListItems(context, categories);
		assertEquals(2, items.size());
		assertEquals(R.drawable.side_menu_category_icon, items.get(1).iconResId);
		assertEquals("Leisure", items.get(1).title);
		assertEquals("leisure", items.get(1).id);
	}

	@Test
	public void givesTheInstalledVersionCode() {
		// The test expects version code 1 from the installed package info.
		assertEquals(1, Utility.getAppVersion(context));
	}

	/**
	 * Builds the given day of the first month of a fixed year; Date's year argument counts from
	 * 1900 and its month from zero.
	 */
	private static Date day(int day) {
		return new Date(2026 - 1900, 0, day);
	}

	private static PdfInfo magazine(String identifier, String subscribeOnly, String special) {
		PdfInfo info = new PdfInfo();
		info.setIdentifier(identifier);
		info.setIsSubscribeOnly(subscribeOnly);
		info.setIsSpecialFlag(special);
		return info;
	}

	@Test
	public void comparesDatesWithTheWindowAndKeepsTheNewestPaidMagazine() {
		DateFormat format = DateFormat.getDateInstance();
		PdfInfo none = magazine("", "0", "0");
		// The window is inclusive at both ends: for a window of days 10 to 20, days 15, 10 and 20
		// pass and day 21 fails.
		assertTrue(Utility.compareDatesByCalendarMethods(format, day(10), day(20), day(15), none, 0));
		assertTrue(Utility.compareDatesByCalendarMethods(format, day(10), day(20), day(10), none, 0));
		assertTrue(Utility.compareDatesByCalendarMethods(format, day(10), day(20), day(20), none, 0));
		assertFalse(Utility.compareDatesByCalendarMethods(format, day(10), day(20), day(21), none, 0));

		// Clearing the static newest date makes this run start with nothing picked.
		Utility.latestModifiedDateCal = null;
		PdfInfo newest = magazine("b", "0", "0");
		// Days 5, 7 and 6 fall before the window and day 7 is the latest, so b at index 1 beats a
		// and c. The day-8 entries are later still, but d is subscribe-only, e is flagged special
		// and the last has an empty identifier, so none replace b; f on day 12 lies inside the
		// window and is not taken.
		Utility.compareDatesByCalendarMethods(format, day(10), day(20), day(5), magazine("a", "0", "0"), 0);
		Utility.compareDatesByCalendarMethods(format, day(10), day(20), day(7), newest, 1);
		Utility.compareDatesByCalendarMethods(format, day(10), day(20), day(6), magazine("c", "0", "0"), 2);
		Utility.compareDatesByCalendarMethods(format, day(10), day(20), day(8), magazine("d", "1", "0"), 3);
		Utility.compareDatesByCalendarMethods(format, day(10), day(20), day(8), magazine("e", "0", "1"), 4);
		Utility.compareDatesByCalendarMethods(format, day(10), day(20), day(8), none, 5);
		Utility.compareDatesByCalendarMethods(format, day(10), day(20), day(12), magazine("f", "0", "0"), 6);
		assertSame(newest, Utility.pdfInfoObjectLatestModified);
		assertEquals(1, Utility.indexPositionOfPdfObject);
	}

	@Test
	public void alertsAndComposesTheForgotPasswordMail() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// alert shows a dialog with the given message and a single neutral OK button.
		Utility.alert("Saved", screen);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Saved", shadowOf(alert).getMessage());
		assertEquals("OK", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

		// The mail helper sets this static flag, so the test clears it first to see it change.
		CustomPDFViewerActivity.isAddDisplayed = false;
		Utility.sendForgotPasswordEmail(screen, "reader@example.com");
		assertTrue(CustomPDFViewerActivity.isAddDisplayed);
		// The mail goes out wrapped in a chooser, with the SENDTO intent carried as EXTRA_INTENT
		// and the reader's address as its mailto data.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:reader@example.com", mail.getDataString());
		assertEquals("tlm – the travel and leisure mag - Forgot Password",
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void checksEmailAddresses() {
		// Dots, hyphens, digits, mixed case and multi-part domains pass; an empty string and a
		// domain without a dot fail.
		assertTrue(Utility.isEmail("first.last@mail.com"));
		assertTrue(Utility.isEmail("First-Last2@Mail-1.example.co.uk"));
		assertFalse(Utility.isEmail(""));
		assertFalse(Utility.isEmail("first.last@mail"));
	}

	@Test
	public void hidesButtonsWithoutUrl() {
		TextView button = new TextView(context);
		// Each button shows only when its URL is non-empty, and the custom button also takes the
		// given label.
		Utility.forgotPasswordVisibilityFunction(button, "");
		assertEquals(View.GONE, button.getVisibility());
		Utility.forgotPasswordVisibilityFunction(button, "http://forgot.example");
		assertEquals(View.VISIBLE, button.getVisibility());

		Utility.handleCustomButtonVisibilityAndText(button, "Shop", "");
		assertEquals(View.GONE, button.getVisibility());
		Utility.handleCustomButtonVisibilityAndText(button, "Shop", "http://shop.example");
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals("Shop", button.getText().toString());
	}

	@Test
	public void dataFolderIsTheMastheadFolderOrTheFilesFolder() {
		// With external storage mounted, Utility's folder is the Masthead folder under the
		// external pdfReader tree, while the fragment's own version lives under the app's data
		// path; both calls create their folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File masthead = Utility.getDataFolder(context);
		assertEquals(new File(Environment.getExternalStorageDirectory(),
				"pdfReader/581c1d0fd7c158afa54dfc2ff81c0ff8/pdf/Masthead"), masthead);
		assertTrue(masthead.isDirectory());
		File fragmentMasthead = new NewsFeedFragment().getDataFolder(context);
		assertEquals(new File("/data/data/com.galdario.tlm/pdfReader/YOUR_USER_KEY/pdf/Masthead"), fragmentMasthead);
		assertTrue(fragmentMasthead.isDirectory());

		// With storage unmounted, both fall back to the app's files folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(context.getFilesDir(), Utility.getDataFolder(context));
		assertEquals(context.getFilesDir(), new NewsFeedFragment().getDataFolder(context));
	}
}
