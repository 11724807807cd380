/*
 * Click listener that passes 1 to buizsig.showSquareDialogs for the captured buizsig on every tap.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class SigClickOne implements View.OnClickListener {

    public final buizsig game;

    public SigClickOne(buizsig buizsigVar) {
        game = buizsigVar;
    }

    @Override
    public void onClick(View v) {

        buizsig.showSquareDialogs(game, 1);
    }
}
