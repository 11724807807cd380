/*
 * Handles a one-time withdrawal. On click it disables and hides its button, subtracts
 * getLevelCount2 from the value behind getTimeoutMillis, and resets setSlotIndex to 0. It then
 * writes the new total into the text view after the prefix string.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BalanceWithdrawListener implements View.OnClickListener {
    public final buizjn board;
    public final Button button;
    public final TextView balanceView;

    public BalanceWithdrawListener(buizjn board, Button button, TextView balanceView) {
        this.board = board;
        this.button = button;
        this.balanceView = balanceView;
    }

    @Override
    public void onClick(View v) {
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
        // E.g. a total of 150 with getLevelCount2 returning 50 leaves 100.
        buizjn.setTimeoutMillis(this.board, buizjn.getTimeoutMillis(this.board) - buizjn.getLevelCount2(this.board));
        buizjn.setSlotIndex(this.board, 0);
        StringBuilder balanceText = new StringBuilder();
        //set balance string
        balanceText.append(this.board.getString(R.string.nwbal));
        balanceText.append(String.valueOf(buizjn.getTimeoutMillis(this.board)));
        balanceView.setText(balanceText.toString());
    }
}
