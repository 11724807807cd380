/*
 * Click listener that cancels the AlertDialog supplied at construction; the buizcrt argument is
 * accepted but never stored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

public class CrtDialogCancel implements View.OnClickListener {


    public final AlertDialog dialog;

    public CrtDialogCancel(buizcrt buizcrtVar, AlertDialog alertDialog) {
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {

        dialog.cancel();

    }
}
