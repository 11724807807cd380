/*
 * Click listener that passes each tap to buizcrt.callShowCellEvent with the argument 1 for the
 * captured buizcrt.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class CrtClickOne implements View.OnClickListener {


    public final buizcrt activity;

    public CrtClickOne(buizcrt buizcrtVar) {
        activity = buizcrtVar;
    }

    @Override
    public void onClick(View v) {

        buizcrt.callShowCellEvent(activity, 1);
    }
}
