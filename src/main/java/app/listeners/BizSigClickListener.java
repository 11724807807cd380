/*
 * Asks buizsig to show square dialog 18 for the owner; the next-button listener makes the same
 * call with 19.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class BizSigClickListener implements View.OnClickListener {

    public final buizsig owner;

    public BizSigClickListener(buizsig owner) {this.owner = owner;}

    @Override public void onClick(View v) {
        buizsig.showSquareDialogs(owner, 18);
    }
}
