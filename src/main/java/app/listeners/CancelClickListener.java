/*
 * Dismisses the clicked dialog by calling cancel on it, whichever button id was pressed.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.content.DialogInterface;

public class CancelClickListener
        implements DialogInterface.OnClickListener {
    public CancelClickListener(buizjn game) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
