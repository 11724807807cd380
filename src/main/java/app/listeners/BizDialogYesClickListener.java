/*
 * Passes 1 to buizjn.onRoundStep for the owner, the counterpart of the no listener's 0, so that
 * argument alone carries the answer.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class BizDialogYesClickListener implements View.OnClickListener {

    public final buizjn owner;

    public BizDialogYesClickListener(buizjn owner) {this.owner = owner;}

    @Override public void onClick(View v) {
        buizjn.onRoundStep(owner, 1);
    }
}
