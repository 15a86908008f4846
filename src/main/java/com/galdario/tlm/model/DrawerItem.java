package com.galdario.tlm.model;

/**
 * One row of a side drawer.
 */
public class DrawerItem {
	public int iconResId;
	public String title;
	public String id;

	public DrawerItem(int iconResId, String title, String id) {
		this.iconResId = iconResId;
		this.title = title;
		this.id = id;
	}
}
