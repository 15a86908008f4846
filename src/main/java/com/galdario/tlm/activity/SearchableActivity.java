package com.galdario.tlm.activity;

import android.app.Activity;

/**
 * The back-issues screen that the toolbar opens.
 */
public class SearchableActivity extends Activity {
}
