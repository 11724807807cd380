/*
 * On any click, calls buizsig.showSquareDialogs on the stored activity with the fixed argument 9.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class ActionClickListener2 implements View.OnClickListener {

    public final buizsig activity;

    public ActionClickListener2(buizsig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        buizsig.showSquareDialogs(activity, 9);
    }
}
