/*
 * Round-trips each kind of offline data through the OnecomsOfflineDataManager singleton: tab
 * magazine rows, phone magazines, categories and advertisement images. Each save is read straight
 * back and spot-checked by index, and a second test expects every loader to give an empty list
 * once its file is gone.
 */
package com.galdario.tlm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdario.tlm.model.Advertisement;
import com.galdario.tlm.model.Category;
import com.galdario.tlm.model.PdfInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnecomsOfflineDataManagerTest {
	/**
	 * Both tests work inside this folder; the first creates it before any save, and the second
	 * deletes the saved files in it.
	 */
	private static final String FOLDER = "/data/data/com.galdario.tlm//pdfReader/581c1d0fd7c158afa54dfc2ff81c0ff8";

	private static PdfInfo magazine(String identifier) {
		PdfInfo info = new PdfInfo();
		info.setIdentifier(identifier);
		return info;
	}

	@Test
	public void savesAndLoadsMagazinesCategoriesAndImages() {
		new File(FOLDER).mkdirs();
		OnecomsOfflineDataManager store = OnecomsOfflineDataManager.getSingleInstance();

		// A tab row is an array of issues, so the list of arrays keeps both the rows and their
		// order; a row of two and a row of one come back as they went in, with b second in row 0
		// and c first in row 1.
		store.saveDataAsOfflineForTab(new ArrayList<PdfInfo[]>(Arrays.asList(
				new PdfInfo[] { magazine("a"), magazine("b") }, new PdfInfo[] { magazine("c") })));
		ArrayList<PdfInfo[]> tab = store.getOfflineDataForTab();
		assertEquals(2, tab.size());
		assertEquals("b", tab.get(0)[1].getIdentifier());
		assertEquals("c", tab.get(1)[0].getIdentifier());

		store.saveDataAsOfflineForPhone(new ArrayList<PdfInfo>(Arrays.asList(magazine("d"))));
		assertEquals("d", store.getOfflineDataForPhone().get(0).getIdentifier());

		Category category = new Category();
		category.categoryName = "Travel";
		store.saveCategoryaAsOfflineForPhone(new ArrayList<Category>(Arrays.asList(category)));
		assertEquals("Travel", store.getOfflineCategoriesForPhone().get(0).categoryName);

		store.saveImagesAsOfflineForPhone(new ArrayList<Advertisement>(Arrays.asList(new Advertisement())));
		// Advertisement has no fields of its own, so only the count shows that the image list
		// survived.
		assertEquals(1, store.getOfflineImagesForPhone().size());
	}

	@Test
	public void aMissingFileLoadsAsAnEmptyList() {
		for (String name : new String[] { "magazinesForTab.ser", "magazinesForPhone.ser",
				"/categoriesForPhone.ser", "/imagesForPhone.ser" }) {
			// File.delete on an absent file simply returns false, so the loop needs no existence
			// check first.
			new File(FOLDER + name).delete();
		}
		OnecomsOfflineDataManager store = OnecomsOfflineDataManager.getSingleInstance();
		// Each loader is expected to turn a missing file into an empty list, never null.
		assertTrue(store.getOfflineDataForTab().isEmpty());
		assertTrue(store.getOfflineDataForPhone().isEmpty());
		assertTrue(store.getOfflineCategoriesForPhone().isEmpty());
		assertTrue(store.getOfflineImagesForPhone().isEmpty());
	}
}
