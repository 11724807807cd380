package app.listeners;

import allgames.pradhyu.com.allgames.ludohome;
import allgames.pradhyu.com.allgames.ludojn;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

/**
 * Listener that opens the join screen, turning on Wi-Fi first if needed.
 */
public class WifiClickListener implements View.OnClickListener {

    /** Reference to the main activity */
    public final ludohome owner;

    public WifiClickListener(ludohome activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        // In state 0 the click only refreshes the location and never opens the join screen.
        if (ludohome.getState(owner) == 0) {
            ludohome.refreshLocation(owner);
        } else if (ludohome.getWifiManager(owner).isWifiEnabled()) {
            // Wifi On: open immediately
            ludohome.disconnectIfConnected(owner);

            Intent i = new Intent(owner, ludojn.class);
            owner.startActivity(i);
        } else {
            // Wifi Off: enable Wifi, then continue later
            ludohome.getWifiManager(owner).setWifiEnabled(true);

            // Show dialog asking user to wait
            final AlertDialog.Builder builder = new AlertDialog.Builder(owner);
            builder.setMessage(ludohome.getPromptText(owner));
            // Not cancelable, so the prompt stays up during the Wi-Fi wait.
            builder.setCancelable(false);
            ludohome.setDialog(owner, builder.create());

            // Showing fails with BadTokenException when the activity window is no longer valid.
            // The wait and the delayed start still go ahead.
            try {
                ludohome.getDialog(owner).show();
            } catch (WindowManager.BadTokenException ignore) {
            }

            // Disable buttons to prevent duplicate clicks
            ludohome.getCreateButton(owner).setEnabled(false);
            ludohome.getJoinButton(owner).setEnabled(false);

            // Continue after 4 seconds
            v.postDelayed(new LudoStartRunnable(this), 4000);
        }
    }
}
