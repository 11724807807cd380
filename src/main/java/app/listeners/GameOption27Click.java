/*
 * Click handler that forwards a press to buizjn.onSlotClicked with the fixed slot number 27 for
 * the held activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class GameOption27Click implements View.OnClickListener {

    public final buizjn game;

    public GameOption27Click(buizjn activity) {
        this.game = activity;
    }

    @Override
    public void onClick(View view) {
        buizjn.onSlotClicked(game, 27);
    }
}
