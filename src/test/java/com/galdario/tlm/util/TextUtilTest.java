/*
 * Pins down TextUtil's string helpers: isNull treats null and whitespace-only text alike, getText
 * trims an EditText's contents, and setText puts trimmed plain text, HTML rendered as styled
 * spans, or nothing into a TextView.
 */
package com.galdario.tlm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void isNullForNullAndBlankOnly() {
		assertTrue(TextUtil.isNull(null));
		assertTrue(TextUtil.isNull("  "));
		assertFalse(TextUtil.isNull("a"));
	}

	@Test
	public void getTextTrims() {
		EditText edit = new EditText(context);
		edit.setText("  mail@example.com ");
		assertEquals("mail@example.com", TextUtil.getText(edit));
	}

	@Test
	public void setTextPutsTrimmedTextHtmlOrNothing() {
		TextView view = new TextView(context);
		TextUtil.setText(context, view, " plain ", false);
		assertEquals("plain", view.getText().toString());

		// With the HTML flag set, the markup is parsed, so only the inner word shows and the text
		// is a Spanned carrying the strike style.
		TextUtil.setText(context, view, "<strike>old</strike>", true);
		assertEquals("old", view.getText().toString());
		assertTrue(view.getText() instanceof Spanned);

		// Blank input clears the view rather than leaving the earlier text in place.
		TextUtil.setText(context, view, " ", false);
		assertEquals("", view.getText().toString());
	}
}
