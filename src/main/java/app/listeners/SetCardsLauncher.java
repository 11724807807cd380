/*
 * Delayed task posted by WifiToggleClickListener. It cancels the prompt dialog if one exists,
 * disconnects if connected, and opens the setcards screen from the setcardshome activity held by
 * that listener.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;
import allgames.pradhyu.com.allgames.setcardshome;

import android.content.Intent;

// Launches the setcards activity.
public class SetCardsLauncher implements Runnable {

    public final WifiToggleClickListener parent;

    public SetCardsLauncher(WifiToggleClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (setcardshome.getDialog(parent.parent) != null)
            setcardshome.getDialog(parent.parent).cancel();
        setcardshome.disconnectIfConnected(parent.parent);
        Intent intent = new Intent(parent.parent, setcards.class);
        parent.parent.startActivity(intent);
    }
}
