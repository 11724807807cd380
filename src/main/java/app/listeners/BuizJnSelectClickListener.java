/*
 * Click handler that forwards every click to buizjn.onRoundStep with the fixed argument 9 for the
 * stored activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class BuizJnSelectClickListener implements View.OnClickListener {
    public final buizjn activity;

    public BuizJnSelectClickListener(buizjn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        buizjn.onRoundStep(activity, 9);
    }
}
