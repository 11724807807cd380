/*
 * Click handler that calls buizsig.showSquareDialogs for its owner, passing the fixed argument 10
 * on every click.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class BuizsigClickListener2 implements View.OnClickListener {
    public final buizsig owner;

    public BuizsigClickListener2(buizsig owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        buizsig.showSquareDialogs(owner, 10);
    }
}
