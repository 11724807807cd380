/*
 * Stores 1 under "walkihelp" in the home screen's preferences to record the help as seen, then
 * cancels the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inorouthome;

import android.content.DialogInterface;

public class HelpDialogClickListener
        implements DialogInterface.OnClickListener {
    public final inorouthome home;

    public HelpDialogClickListener(inorouthome home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // A new editor is stored first, since the next two lines read it back through
        // getPrefsEditor.
        inorouthome.setPrefsEditor(home, inorouthome.getPrefs(home).edit());
        inorouthome.getPrefsEditor(home).putInt("walkihelp", 1);
        inorouthome.getPrefsEditor(home).commit();
        dialog.cancel();
    }
}
