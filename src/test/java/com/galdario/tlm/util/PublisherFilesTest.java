/*
 * Runs a local PublisherServer over a temporary folder laid out like the publisher's version5
 * tree, and routes plain HTTP through it by pointing the JVM's http proxy properties at the
 * server. Utility's existence check, issue download and masthead download then reach these files
 * instead of the real site. Each test gets a fresh server, and the proxy properties are cleared
 * afterwards so later tests connect directly.
 */
package com.galdario.tlm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import publisher.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class PublisherFilesTest {
	private static final String KEY = "581c1d0fd7c158afa54dfc2ff81c0ff8";
	/**
	 * Short fixed byte arrays that the tests only compare byte for byte with what gets saved.
	 */
	private static final byte[] ISSUE = { 1, 2, 3, 4 };
	private static final byte[] MASTHEAD = { (byte) 0x89, 'P', 'N', 'G' };

	@Rule
	public TemporaryFolder served = new TemporaryFolder();
	private PublisherServer server;

	@Before
	public void startTheServer() throws Exception {
		// The server serves paths relative to its root, so this tree places the issue file in the
		// key's uploads folder and the image in its ipad folder.
		File uploads = served.newFolder("version5", "pdf", KEY, "uploads");
		Files.write(new File(uploads, "issue1galdario.ser").toPath(), ISSUE);
		File ipad = served.newFolder("version5", "mastheadImages", KEY, "ipad");
		Files.write(new File(ipad, "masthead.png").toPath(), MASTHEAD);
		// Passing port 0 and reading getPort afterwards lets the test use whatever port the server
		// got.
		server = new PublisherServer(served.getRoot(), 0);
		// With the proxy set, every plain HTTP URL the app opens goes to the local server,
		// whatever host it names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@After
	public void stopTheServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	@Test
	public void asksWhetherAMagazineIsOnTheServer() {
		// Only issue1 has an upload on the server, so issue2 is expected to be absent.
		assertTrue(Utility.isFileExistsOnServer("issue1"));
		assertFalse(Utility.isFileExistsOnServer("issue2"));
	}

	@Test
	public void downloadsAMagazineAndWritesNothingForAMissingOne() throws Exception {
		File saved = new File("data/data/com.galdario.tlm/pdfReader/" + KEY + "/galdario.ser");
		// Deleting first gives the missing-issue check meaning: nothing may appear after asking
		// for issue2.
		saved.delete();
		Utility.DownloadFromUrl("issue2");
		assertFalse(saved.exists());

		// The download is saved under a fixed name in the key folder, not under the issue name.
		Utility.DownloadFromUrl("issue1");
		assertArrayEquals(ISSUE, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void downloadsTheMastheadImageAndKeepsItWhenTheServerHasNone() throws Exception {
		File saved = new File("/data/data/com.galdario.tlm//pdfReader/" + KEY + "/pdf/Masthead/masthead.png");
		saved.delete();
		// execute().get() blocks until the AsyncTask is done, so the file check sees its result.
		new Utility.DownloadMastheadLogo().execute().get();
		assertArrayEquals(MASTHEAD, Files.readAllBytes(saved.toPath()));

		// With the server's image removed, the second download is expected to leave the saved copy
		// as it was rather than delete or empty it.
		new File(served.getRoot(), "version5/mastheadImages/" + KEY + "/ipad/masthead.png").delete();
		new Utility.DownloadMastheadLogo().execute().get();
		assertArrayEquals(MASTHEAD, Files.readAllBytes(saved.toPath()));
	}
}
