/*
 * Click handler that asks buizsig.showSquareDialogs to show square 2 for the activity kept from
 * the constructor.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class BuizSigPage2ClickListener implements View.OnClickListener {
    public final buizsig activity;

    public BuizSigPage2ClickListener(buizsig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        buizsig.showSquareDialogs(activity, 2);
    }
}
