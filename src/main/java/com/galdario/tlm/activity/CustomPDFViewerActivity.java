package com.galdario.tlm.activity;

import android.os.Bundle;

import com.galdario.tlm.R;
import com.galdario.tlm.model.DynamicText;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's home: the news feed with the page URLs from the app's settings.
 */
public class CustomPDFViewerActivity extends MagazineListingActivity {
	public static final Logger LOG = LoggerFactory.getLogger(CustomPDFViewerActivity.class);
	public static DynamicText text;
	public static boolean isAddDisplayed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		text = new DynamicText(getString(R.string.web_view_url),
				getString(R.string.forgot_password_url),
				getString(R.string.custom_button_url));
		super.onCreate(savedInstanceState);
	}
}
