package app.listeners;

import allgames.pradhyu.com.allgames.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store's list of the maker's other apps; the other About links reuse it with their own
 * address.
 */
public class MoreAppsListener implements View.OnClickListener {
	public final about owner;
	public final String link;
	public MoreAppsListener(about about1)
	 {
		this(about1, "market://search?q=pub:Example");
	 }
	public MoreAppsListener(about about1, String link1)
	 {
		owner = about1;
		link = link1;
	 }
	@Override
	public void onClick(View v) {
	// With no app to open the link the exception is swallowed and the click does nothing.
	try {
	    owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	} catch (ActivityNotFoundException ex) {
	}
		}
}
