/*
 * Each click disables the ludojn start button, sets the scan state to 1 and sets the phase state
 * to 2.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.view.View;

public class LudoClickListener implements View.OnClickListener {
    public final ludojn activity;

    public LudoClickListener(ludojn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ludojn.getStartButton(activity).setEnabled(false);
        ludojn.getScanState(activity).set(1);
        ludojn.getPhaseState(activity).set(2);
    }
}
