/*
 * Dialog button handler that stores "walkihelp" as 1 in the owner's preferences, then cancels the
 * dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludohome;

import android.content.DialogInterface;

public class SaveHelpPrefDialogListener implements DialogInterface.OnClickListener {
    public final ludohome owner;

    public SaveHelpPrefDialogListener(ludohome owner) {
        this.owner = owner;
    }

    @Override

    public void onClick(DialogInterface dialog, int which) {
        owner.setEditor(owner, owner.getPreferences(owner).edit());
        owner.getEditor(owner).putInt("walkihelp", 1);
        // commit writes synchronously; its success result is not checked.
        owner.getEditor(owner).commit();
        dialog.cancel();

    }
}
