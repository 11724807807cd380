/*
 * Hides and disables the owner's info scroll view, then shows and enables its LayOn button, so
 * only the button stays usable after a click.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class ToggleViewsListener implements View.OnClickListener {
	 public final buizcrt owner;
	 public ToggleViewsListener(buizcrt buizcrtjn1)
	 {
		owner = buizcrtjn1;
	 }
	@Override
	public void onClick(View v) {
		buizcrt.getInfoScroll(owner).setVisibility(View.INVISIBLE);
        buizcrt.getInfoScroll(owner).setEnabled(false);
        buizcrt.getLayOnButton(owner).setVisibility(View.VISIBLE);
        buizcrt.getLayOnButton(owner).setEnabled(true);
		}
}
