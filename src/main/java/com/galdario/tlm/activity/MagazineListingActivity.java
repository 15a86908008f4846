/*
 * Builds the listing screen and, on a fresh start, adds the feed fragment so the intent's extras
 * pick its page.
 */
package com.galdario.tlm.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;

import com.galdario.tlm.R;

/**
 * Hosts the toolbar, the two side drawers and NewsFeedFragment, whose arguments are this
 * activity's extras.
 */
public class MagazineListingActivity extends FragmentActivity {
	public DrawerLayout drawer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magazine_listing);
		drawer = findViewById(R.id.drawer_layout);
		// A restored activity already gets its fragment back from the fragment manager, so adding
		// another here would stack a second copy.
		if (savedInstanceState == null) {
			NewsFeedFragment fragment = new NewsFeedFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction()
					.add(R.id.mainContainer, fragment).commit();
		}
	}
}
