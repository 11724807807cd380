/*
 * Forwards a click on its view to buizjn.onRoundStep with the fixed slot number 11, on the
 * activity given at construction.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

//Slot click listener 11
public class ActionSlot11Listener implements View.OnClickListener {
    public final buizjn activity;

    public ActionSlot11Listener(buizjn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        buizjn.onRoundStep(this.activity, 11);
    }
}
