/*
 * While the owner's game-over value is 0, a click sets its dialog state to 1 and hides the dice;
 * the given dialog is cancelled either way.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class ConfirmPurchaseListener implements View.OnClickListener {
	 public final buizsig owner;
	 public final AlertDialog dialog;

	 public ConfirmPurchaseListener(buizsig buizsigjn1, AlertDialog dialog1)
	 {
		owner = buizsigjn1;
		dialog = dialog1;
	 }
	 @Override
	public void onClick(View v) {
		 
		 		if (buizsig.getGameOver(owner) == 0)
		 		{
		 			 buizsig.getDialogState(owner).set(1);
		 			 buizsig.hideDice(owner);
		 		}
		 		  dialog.cancel();

		}
}
