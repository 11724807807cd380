/*
 * Click handler that forwards a press to buizcrt.onSlotClicked with the fixed slot number 21 for
 * the held activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class GameOption21Click implements View.OnClickListener {

    public final buizcrt game;

    public GameOption21Click(buizcrt activity) {
        this.game = activity;
    }

    @Override
    public void onClick(View view) {
        buizcrt.onSlotClicked(game, 21);
    }
}
