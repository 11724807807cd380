/*
 * Dialog button listener that cancels its dialog on every button press; the which index is never
 * read.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.Allgames;

import android.content.DialogInterface;

public class AllgamesCancelListener implements DialogInterface.OnClickListener {

    public AllgamesCancelListener(Allgames allgames) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
