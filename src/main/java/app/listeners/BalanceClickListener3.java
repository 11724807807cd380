/*
 * Handles a loan button: a click hides and disables the button, records the amount as the game's
 * loan, adds it to cash and shows the new balance after a string-resource prefix.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BalanceClickListener3 implements View.OnClickListener {
    public final buizsig game;
    public final Button button;
    public final TextView balanceText;
    public final int amount;

    public BalanceClickListener3(buizsig game, Button button, int amount, TextView balanceText) {
        this.game = game;
        this.button = button;
        this.amount = amount;
        this.balanceText = balanceText;
    }

    @Override
    public void onClick(View v) {
        // Disabling and hiding the button first stops a second tap from adding the amount again;
        // with cash 500 and amount 200, the label ends in 700.
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
        buizsig.setLoanAmount(game, amount);
        buizsig.setCash(game, buizsig.getCash(game) + amount);
        String w = game.getString(R.string.nwbal) + String.valueOf(buizsig.getCash(game));
        balanceText.setText(w);
    }
}
