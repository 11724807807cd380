/*
 * Dialog button listener that cancels its dialog on every button press; the which index is never
 * read.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

import android.content.DialogInterface;

public class SnkldrCancelListener implements DialogInterface.OnClickListener {

    public SnkldrCancelListener(snkldrjn snkldrjn) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
