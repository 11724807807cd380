/*
 * On every click, passes step 2 to buizjn.onRoundStep for the owner given at construction.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class ResetGameListener implements View.OnClickListener {
	 public final buizjn owner;
	 public ResetGameListener(buizjn buizjn1)
	 {
		owner = buizjn1;
	 }
	@Override
	public void onClick(View v) {
		buizjn.onRoundStep(owner, 2);

		}
}
