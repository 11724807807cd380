/*
 * Forwards every click on its view to buizcrt.callShowCellEvent on the stored activity, always
 * with the fixed argument 27.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final buizcrt activity;

    public ActionClickListener(buizcrt activ) {
        activity = activ;
    }

    @Override
    public void onClick(View view) {
        buizcrt.callShowCellEvent(activity, 27);
    }
}
