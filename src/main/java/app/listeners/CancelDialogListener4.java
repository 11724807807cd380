/*
 * Cancels the dialog whose button was clicked, whatever button it was; the setcardsjn constructor
 * argument is not kept.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.content.DialogInterface;

public class CancelDialogListener4 implements DialogInterface.OnClickListener {
	 public CancelDialogListener4(setcardsjn setcardsjn1)
	 {
	 }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

		}
}
