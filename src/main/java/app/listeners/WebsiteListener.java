/*
 * Hands a fixed web link to MoreAppsListener, whose click handler opens it with ACTION_VIEW.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.about;

/**
 * Opens the maker's website.
 */
public class WebsiteListener extends MoreAppsListener {
	public WebsiteListener(about about1)
	 {
		super(about1, "https://example.com");
	 }
}
