/*
 * Click handler for a buizjn activity that dispatches 2, 0, 0, disables the start button, ends the
 * round and resets two counters.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class BuizjnClickListener2 implements View.OnClickListener {
    public final buizjn activity;

    public BuizjnClickListener2(buizjn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        buizjn.dispatchTriple(activity, 2, 0, 0);
        buizjn.getStartButton(activity).setEnabled(false);
        buizjn.endRound(activity);
        // Set after endRound returns, so whatever it left in these counters is replaced by 1 and
        // 2.
        buizjn.getSyncCount(activity).set(1);
        buizjn.getTimeoutCount(activity).set(2);
    }
}
