/*
 * Forwards a click to the buizsig activity as option 23 through its static onOptionSelected.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class BuizsigRetryClickTwo implements View.OnClickListener {
    public final buizsig activity;

    public BuizsigRetryClickTwo(buizsig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        buizsig.onOptionSelected(activity, 23);
    }
}
