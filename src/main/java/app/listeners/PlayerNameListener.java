/*
 * Dialog button handler that saves a non-empty name from the input field under the key plrnam and
 * shows the saved name in the player name label.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.Allgames;
import allgames.pradhyu.com.allgames.R;

import android.content.DialogInterface;

public class PlayerNameListener implements DialogInterface.OnClickListener {
    public final Allgames activity;

    public PlayerNameListener(Allgames activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When the input is empty, nothing is saved and the label keeps its text.
        if (!Allgames.getNameInput(activity).getText().toString().matches("")) {
            String playerName;
            playerName = Allgames.getNameInput(activity).getText().toString();
            Allgames.setPrefsEditor(activity, Allgames.getPlayerPrefs(activity).edit());
            Allgames.getPrefsEditor(activity).putString("plrnam", playerName);
            // commit stores the change before returning, so the read on the next line returns the
            // new name; the string resource is used only if the key is absent.
            Allgames.getPrefsEditor(activity).commit();
            Allgames.getPlayerNameText(activity).setText(Allgames.getPlayerPrefs(activity).getString("plrnam", activity.getString(R.string.plyr)));
        }
    }
}
