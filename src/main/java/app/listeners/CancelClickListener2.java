/*
 * Dialog button handler that only cancels the dialog; the ludohome argument is accepted but never
 * stored or used.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludohome;

import android.content.DialogInterface;

public class CancelClickListener2 implements DialogInterface.OnClickListener {
    public CancelClickListener2(ludohome ignoredHome) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
