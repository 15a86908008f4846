/*
 * Holds three URL strings fixed at construction and hands each back through its own getter;
 * nothing can change them afterwards, and null or empty values pass through unchanged.
 */
package com.galdario.tlm.model;

/**
 * The publisher's page URLs that the news feed opens.
 */
public class DynamicText {
	private String webViewUrl;
	private String forgotPasswordUrl;
	private String customButtonUrl;

	public DynamicText(String webViewUrl, String forgotPasswordUrl, String customButtonUrl) {
		this.webViewUrl = webViewUrl;
		this.forgotPasswordUrl = forgotPasswordUrl;
		this.customButtonUrl = customButtonUrl;
	}

	public String getWebViewUrl() {
		return webViewUrl;
	}

	public String getForgotPasswordUrl() {
		return forgotPasswordUrl;
	}

	public String getCustomButtonUrl() {
		return customButtonUrl;
	}
}
