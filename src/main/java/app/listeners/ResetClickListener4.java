/*
 * Click handler that only shows the buizsig dialogs for square 0, with no move or flag handling.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

public class ResetClickListener4 implements android.view.View.OnClickListener {

    public final buizsig owner;

    public ResetClickListener4(buizsig activity) {
        owner = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        buizsig.showSquareDialogs(owner, 0);
    }
}
