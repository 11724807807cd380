/*
 * Cancels the AlertDialog given at construction on each click; the buizcrt argument is accepted
 * but not stored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

public class SurpriseInfoCloseListener implements View.OnClickListener {
	 public final AlertDialog dialog;
	 public SurpriseInfoCloseListener(buizcrt buizcrtjn1, AlertDialog dialog1)
	 {
		 dialog = dialog1;
	 }
	 public void onClick(View v) {
		 dialog.cancel();

		 }
}
