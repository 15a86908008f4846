/*
 * A serializable bean of issue fields, each a string reached through a plain getter and setter
 * pair.
 */
package com.galdario.tlm.model;

import java.io.Serializable;

/**
 * One magazine issue, as the offline store keeps it.
 */
public class PdfInfo implements Serializable {
	/**
	 * A fixed serial version keeps stored copies readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * These four fields start empty, so their getters give an empty string rather than null until
	 * set; webFeedUrls has no default and starts null.
	 */
	private String identifier = "";
	private String isSubscribeOnly = "";
	private String isSpecialFlag = "";
	private String modifiedDate = "";
	/** A JSON array of URLs, as text. */
	private String webFeedUrls;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getIsSubscribeOnly() {
		return isSubscribeOnly;
	}

	public void setIsSubscribeOnly(String isSubscribeOnly) {
		this.isSubscribeOnly = isSubscribeOnly;
	}

	public String getIsSpecialFlag() {
		return isSpecialFlag;
	}

	public void setIsSpecialFlag(String isSpecialFlag) {
		this.isSpecialFlag = isSpecialFlag;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getWebFeedUrls() {
		return webFeedUrls;
	}

	public void setWebFeedUrls(String webFeedUrls) {
		this.webFeedUrls = webFeedUrls;
	}
}
