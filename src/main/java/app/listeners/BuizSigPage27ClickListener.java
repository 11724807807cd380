/*
 * Click handler that passes the fixed square number 27 to buizsig.showSquareDialogs for the
 * activity it stores.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class BuizSigPage27ClickListener implements View.OnClickListener {
    public final buizsig activity;

    public BuizSigPage27ClickListener(buizsig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        buizsig.showSquareDialogs(activity, 27);
    }
}
