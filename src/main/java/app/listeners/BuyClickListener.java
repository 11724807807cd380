/*
 * On every click, calls buizjn.onRoundStep with the stored owner and the fixed value 20; the
 * clicked view is ignored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class BuyClickListener implements View.OnClickListener {
    public final buizjn owner;

    public BuyClickListener(buizjn owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        buizjn.onRoundStep(this.owner, 20);
    }
}
