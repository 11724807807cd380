/*
 * Asks buizsig to show square dialog 19 for the owner, the step after the 18 that the plain click
 * listener requests.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class BizSigNextClickListener implements View.OnClickListener {

    public final buizsig owner;

    public BizSigNextClickListener(buizsig owner) {this.owner = owner;}

    @Override public void onClick(View v) {
        buizsig.showSquareDialogs(owner, 19);
    }
}
