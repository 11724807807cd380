/*
 * Dialog handler that stores a fresh editor on buizhome, puts the int key walkihelp as 1, commits
 * it synchronously, then closes the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizhome;

public class HelpDialogListener2 implements android.content.DialogInterface.OnClickListener {

    public final buizhome owner;

    public HelpDialogListener2(buizhome activity) {
        owner = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int whichButton) {
        buizhome.setPrefsEditor(owner, buizhome.getPrefs(owner).edit());
        buizhome.getPrefsEditor(owner).putInt("walkihelp", 1);
        buizhome.getPrefsEditor(owner).commit();
        dialog.cancel();
    }
}
