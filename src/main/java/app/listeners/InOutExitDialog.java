/*
 * Dialog button handler that finishes the inoutsig activity passed in, without cancelling the
 * dialog itself first.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoutsig;

import android.content.DialogInterface;

public class InOutExitDialog implements DialogInterface.OnClickListener {

    public final inoutsig activity;

    public InOutExitDialog(inoutsig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
