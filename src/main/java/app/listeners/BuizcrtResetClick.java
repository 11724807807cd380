/*
 * Resets the buizcrt board by calling its static resetBoard with argument 0 whenever the attached
 * view is clicked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class BuizcrtResetClick implements View.OnClickListener {
    public final buizcrt activity;

    public BuizcrtResetClick(buizcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        buizcrt.resetBoard(activity, 0);
    }
}
