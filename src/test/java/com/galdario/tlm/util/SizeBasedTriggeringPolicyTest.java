/*
 * Checks that the app's logger writes to a file and rolls it at one mebibyte: once
 * thousand-character lines have filled the file, the next message starts a fresh file and the full
 * one moves to the numbered name.
 */
package com.galdario.tlm.util;

import static org.junit.Assert.assertTrue;

import com.galdario.tlm.activity.CustomPDFViewerActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SizeBasedTriggeringPolicyTest {
	/**
	 * 1024 * 1024 bytes, the size at which the test expects the roll.
	 */
	private static final long MAX_FILE_SIZE = 1024 * 1024;

	@Test
	public void theLogFileRollsOnceItReachesTheMaximumSize() {
		File log = new File("/data/data/com.galdario.tlm/files/tlm.log");
		File rolled = new File("/data/data/com.galdario.tlm/files/tlm.1.log");
		rolled.delete();
		long before = log.length();
		CustomPDFViewerActivity.LOG.debug("a message");
		// The file either grew or the message rolled it over, since an earlier run may have left
		// it near the limit.
		assertTrue(log.length() > before || rolled.exists());

		char[] line = new char[1000];
		Arrays.fill(line, 'x');
		while (log.length() < MAX_FILE_SIZE) {
			CustomPDFViewerActivity.LOG.debug(new String(line));
		}
		CustomPDFViewerActivity.LOG.debug("after the limit");
		assertTrue(rolled.length() >= MAX_FILE_SIZE);
		assertTrue(log.length() < 1000);
	}
}
