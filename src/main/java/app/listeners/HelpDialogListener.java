/*
 * Whichever button is pressed, the dialog stores 1 under "walkihelp" in the snkldrhome activity's
 * preferences and closes.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrhome;

import android.content.DialogInterface;

public class HelpDialogListener implements DialogInterface.OnClickListener {
    public final snkldrhome activity;
    public HelpDialogListener(snkldrhome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new editor is stored on the activity and used for both the put and the synchronous
        // commit.
        snkldrhome.setEditor(activity, snkldrhome.getPrefs(activity).edit());
        snkldrhome.getEditor(activity).putInt("walkihelp", 1);
        snkldrhome.getEditor(activity).commit();
        dialog.cancel();

    }
}
