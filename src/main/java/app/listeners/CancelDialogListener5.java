/*
 * Dialog button handler that only cancels the dialog. The snkldrsig passed to the constructor is
 * not kept.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrsig;

import android.content.DialogInterface;

public class CancelDialogListener5 implements DialogInterface.OnClickListener {

    public CancelDialogListener5(snkldrsig snkldrsig1) {
    }


    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
