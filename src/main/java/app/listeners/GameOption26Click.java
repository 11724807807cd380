/*
 * Click handler that forwards a press to buizjn.onSlotClicked with the fixed slot number 26 for
 * the held activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class GameOption26Click implements View.OnClickListener {

    public final buizjn game;

    public GameOption26Click(buizjn activity) {
        this.game = activity;
    }

    @Override
    public void onClick(View view) {
        buizjn.onSlotClicked(game, 26);
    }
}
