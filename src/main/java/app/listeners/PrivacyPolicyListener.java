package app.listeners;

import allgames.pradhyu.com.allgames.about;

/**
 * Opens the privacy policy page.
 */
public class PrivacyPolicyListener extends MoreAppsListener {
	public PrivacyPolicyListener(about about1)
	 {
		super(about1, "https://example.com/privacy");
	 }
}
