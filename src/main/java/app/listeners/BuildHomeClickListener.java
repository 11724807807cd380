/*
 * Handles a one-time purchase click. It hides and disables the button, then moves the current
 * property price out of cash and into net worth. It overwrites the current cell's code string,
 * refreshes the balance label, and shows the price as a negative money change.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** Button that pays the current price and updates the balance label. */
public class BuildHomeClickListener implements View.OnClickListener {

    public final buizcrt board;
    public final Button button;
    public final TextView label;

    public BuildHomeClickListener(buizcrt board, Button button, TextView label) {
        this.board = board;
        this.button = button;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // Disabling the button before the money moves stops a second tap on this button from
        // charging the price again.
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
        // The price is read once for each step, so net worth and cash move by the same amount; for
        // example, cash 1000 with price 200 gives cash 800 and net worth up 200.
        buizcrt.setNetWorth(board,buizcrt.getNetWorth(board)+buizcrt.getPropertyPrice(board));
        buizcrt.setCash(board, buizcrt.getCash(board) - buizcrt.getPropertyPrice(board));
        buizcrt.getCellCodes(board)[buizcrt.getCellType(board)]="a@y@pra";
        label.setText(board.getString(R.string.bal)+String.valueOf(buizcrt.getCash(board)));
        buizcrt.callShowMoneyChange(board,-buizcrt.getPropertyPrice(board));
    }
}
