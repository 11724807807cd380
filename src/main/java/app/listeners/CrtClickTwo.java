/*
 * Click listener that passes each tap to buizcrt.callShowCellEvent with the argument 2 for the
 * captured buizcrt.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class CrtClickTwo implements View.OnClickListener {

    public final buizcrt activity;

    public CrtClickTwo(buizcrt buizcrtVar) {
        activity = buizcrtVar;
    }

    @Override
    public void onClick(View v) {
        buizcrt.callShowCellEvent(activity, 2);
    }
}
