/*
 * Dialog button handler that only cancels the dialog; the SetCardsHelpClickListener argument is
 * not kept.
 */
package app.listeners;

import android.content.DialogInterface;

public class SettingsDialogNoop implements DialogInterface.OnClickListener {

    public SettingsDialogNoop(SetCardsHelpClickListener setCardsHelpClickListener) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
