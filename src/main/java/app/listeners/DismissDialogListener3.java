/*
 * Cancels the AlertDialog given at construction on each click; the buizjn constructor argument is
 * accepted but not stored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener3 implements View.OnClickListener {
	 public final AlertDialog dialog;
	 public DismissDialogListener3(buizjn buizjn1, AlertDialog dialog1)
	 {
		 dialog = dialog1;
	 }
	 public void onClick(View v) {
		 dialog.cancel();
		}
}
