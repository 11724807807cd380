/*
 * Click handler on the set-cards home screen. With state 0 it only refreshes location, and with
 * Wi-Fi on it disconnects and opens setcards at once. With Wi-Fi off it turns Wi-Fi on, shows a
 * prompt that cannot be cancelled and disables both buttons. It then leaves the launch to a
 * SetCardsLauncher posted 4000 ms later.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;
import allgames.pradhyu.com.allgames.setcardshome;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

// Handles the set-cards home button: turns Wi-Fi on if needed, then opens the setcards screen.
public class WifiToggleClickListener implements View.OnClickListener {

    public final setcardshome parent;

    public WifiToggleClickListener(setcardshome parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (setcardshome.getState(parent) == 0) {
            setcardshome.refreshLocation(parent);
            return;
        }
        if (setcardshome.getWifiManager(parent).isWifiEnabled()) {
            setcardshome.disconnectIfConnected(parent);
            Intent intent = new Intent(parent, setcards.class);
            parent.startActivity(intent);
        } else {
            setcardshome.getWifiManager(parent).setWifiEnabled(true);
            // If the window is gone, BadTokenException skips the prompt, but the buttons are still
            // disabled and the launch is still scheduled.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(parent);
                builder.setMessage(setcardshome.getPromptText(parent));
                builder.setCancelable(false);
                setcardshome.setDialog(parent, builder.create());
                setcardshome.getDialog(parent).show();
            } catch (WindowManager.BadTokenException ex) {
            }
            setcardshome.getCreateButton(parent).setEnabled(false);
            setcardshome.getJoinButton(parent).setEnabled(false);
            // The launcher runs after 4000 ms whether or not Wi-Fi is up yet, and cancels the
            // prompt if one was created.
            v.postDelayed(new SetCardsLauncher(this), 4000L);
        }
    }
}
