/*
 * Records that the help dialog has been seen by storing walkihelp = 1 in the setcardshome
 * preferences, then closes the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardshome;

import android.content.DialogInterface;

public class HelpDismissListener implements DialogInterface.OnClickListener {
    public final setcardshome activity;

    public HelpDismissListener(setcardshome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // A new editor is stored on the activity here, and the next two lines read it back for
        // putInt and commit.
        setcardshome.setEditor(this.activity, setcardshome.getPrefs(this.activity).edit());
        setcardshome.getEditor(this.activity).putInt("walkihelp", 1);
        setcardshome.getEditor(this.activity).commit();
        dialog.cancel();
    }
}
