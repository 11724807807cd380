/*
 * Click handler that calls callShowCellEvent on the buizcrt activity with the fixed argument 25,
 * ignoring the clicked view.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class ScoreBumpListener implements View.OnClickListener {
    public final buizcrt activity;

    public ScoreBumpListener(buizcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        buizcrt.callShowCellEvent(activity, 25);
    }
}
