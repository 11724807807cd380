package app.listeners;

import allgames.pradhyu.com.allgames.about;

/**
 * Opens the app's store listing, where it can be rated.
 */
public class RateAppListener extends MoreAppsListener {
	public RateAppListener(about about1)
	 {
		super(about1, "market://details?id=com.example.allgames");
	 }
}
