/*
 * A serializable pair of public category name and identifier strings, both null until set.
 */
package com.galdario.tlm.model;

import java.io.Serializable;

public class Category implements Serializable {
	private static final long serialVersionUID = 1L;
	public String categoryName;
	public String categoryID;
}
