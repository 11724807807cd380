package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.content.DialogInterface;

/**
 * Click listener for cancel buttons — cancels the dialog on any button press.
 */
public class SetcardsCancelListener implements DialogInterface.OnClickListener {

    /**
     * The setcards argument is never stored, because cancelling needs nothing from the activity.
     */
    public SetcardsCancelListener(setcards setcards) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
