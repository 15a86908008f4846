package com.galdario.tlm.model;

import java.io.Serializable;

/**
 * An image the offline store keeps for the phone.
 */
public class Advertisement implements Serializable {
	private static final long serialVersionUID = 1L;
}
