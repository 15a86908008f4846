/*
 * Feeds a SoftKeyboardHandledLinearlayout a series of measured heights, layouts and back-key
 * presses, and records the listener's calls in a string. The test expects a measured height below
 * the laid-out height to count as the keyboard showing, a larger one or a back key while shown to
 * count as hiding, and no repeated event while the state stays the same.
 */
package com.galdario.tlm.util;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardHandledLinearlayoutTest {
	private final StringBuilder events = new StringBuilder();

	@Test
	public void tellsWhenTheKeyboardShowsAndHides() {
		SoftKeyboardHandledLinearlayout layout = new SoftKeyboardHandledLinearlayout(
				RuntimeEnvironment.getApplication());
		layout.setOnSoftKeyboardVisibilityChangeListener(
				new SoftKeyboardHandledLinearlayout.SoftKeyboardVisibilityChangeListener() {
					public void onSoftKeyboardShow() {
						events.append("show ");
					}

					public void onSoftKeyboardHide() {
						events.append("hide ");
					}
				});
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		layout.layout(0, 0, 100, 400);
		// A back key while no keyboard is shown sends nothing, and a measure equal to the 400
		// laid-out height sends nothing either.
		layout.dispatchKeyEventPreIme(back);
		layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
		assertEquals("", events.toString());

		// Measuring 200 against the 400 layout counts as the keyboard opening; the further drop to
		// 150 sends no second show.
		layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(150, MeasureSpec.EXACTLY));
		// The first back key hides the keyboard; the second finds it already hidden and sends
		// nothing.
		layout.dispatchKeyEventPreIme(back);
		layout.dispatchKeyEventPreIme(back);
		assertEquals("show hide ", events.toString());

		// Here each measure is followed by a layout: 200 against 400 shows, 400 against the new
		// 200 layout hides, and 250 against 400 shows again.
		layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		layout.layout(0, 0, 100, 200);
		layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
		layout.layout(0, 0, 100, 400);
		layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(250, MeasureSpec.EXACTLY));
		assertEquals("show hide show hide show ", events.toString());
	}
}
