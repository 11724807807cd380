/*
 * Forwards every click to the board's cell-event display with the fixed event code 24; the clicked
 * view is ignored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class BoardStopListener implements View.OnClickListener {

    public final buizcrt board;

    public BoardStopListener(buizcrt board) {
        this.board = board;
    }

    @Override
    public void onClick(View view) {
        buizcrt.callShowCellEvent(board, 24);
    }
}
