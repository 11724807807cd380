/*
 * Dialog button handler for a snkldrsig activity. It interrupts the stored game thread and clears
 * the stored reference, then finishes the activity; with no thread stored, it only finishes.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrsig;

import android.content.DialogInterface;

public class ExitDialogListener4 implements DialogInterface.OnClickListener {
    public final snkldrsig activity;

    public ExitDialogListener4(snkldrsig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (snkldrsig.getGameThread(this.activity) != null) {
            snkldrsig.getGameThread(this.activity).interrupt();
            snkldrsig.setGameThread(this.activity, null);
        }
        this.activity.finish();
    }
}
