/*
 * Passes 0 to buizjn.onRoundStep for the owner; the matching yes listener passes 1, so that
 * argument alone carries the answer.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class BizDialogNoClickListener implements View.OnClickListener {

    public final buizjn owner;

    public BizDialogNoClickListener(buizjn owner) {this.owner = owner;}

    @Override public void onClick(View v) {
        buizjn.onRoundStep(owner, 0);
    }
}
