/*
 * Opens a chooser to compose an email to the owner's mail address, using getAppName as the subject
 * and getMailSubject as the chooser title.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class SendEmailListener implements View.OnClickListener {
	public final about owner;
	public SendEmailListener(about about1)
	 {
		owner = about1;
	 }
	@Override
	public void onClick(View v) {
		Intent intent;

	// If no installed app can take the intent, ActivityNotFoundException is caught and the click
	// does nothing.
	try {
	    intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", about.getMailAddress(owner), null));
	    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { about.getMailAddress(owner) });
	    intent.putExtra(Intent.EXTRA_SUBJECT, about.getAppName(owner));
	    owner.startActivity(Intent.createChooser(intent, about.getMailSubject(owner)));
	} catch (ActivityNotFoundException ex) {
	}

		}
}
