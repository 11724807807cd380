/*
 * Click listener that cancels the AlertDialog it was built with; the buizjn argument is accepted
 * but not stored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class CardsDialogCancel implements View.OnClickListener {


    public final AlertDialog dialog;

    public CardsDialogCancel(buizjn buizjnVar, AlertDialog alertDialog) {
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {

        dialog.cancel();

    }
}
