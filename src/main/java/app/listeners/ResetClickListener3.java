package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

/**
 * Listener that passes event 26 to the activity.
 */
public class ResetClickListener3 implements View.OnClickListener {

    /** Reference to the main activity */
    public final buizcrt owner;

    public ResetClickListener3(buizcrt activity) {
        this.owner = activity;
    }

    /**
     * Forwards the fixed code 26. The clicked view is ignored, so several buttons can share this
     * listener.
     */
    @Override
    public void onClick(View v) {
        buizcrt.callShowCellEvent(owner, 26);
    }
}
