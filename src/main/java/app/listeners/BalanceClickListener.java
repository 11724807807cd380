package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * BalanceClickListener: pays 200 from the player's cash in buizcrt.
 * Disables and hides the button, refreshes the balance label,
 * shows the money change and the dice roll, and sets the pending move.
 */
public class BalanceClickListener implements View.OnClickListener {
    public final buizcrt game;
    public final Button button;
    public final TextView balanceView;

    public BalanceClickListener(buizcrt activity, Button btn, TextView balance) {
        game = activity;
        button = btn;
        balanceView = balance;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled and hidden first, so a second tap cannot charge 200 again.
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
        buizcrt.setCash(game, buizcrt.getCash(game) - 200);
        // The label is the "bal" string followed by the new cash value.
        balanceView.setText(game.getString(R.string.bal) + String.valueOf(buizcrt.getCash(game)));
        // The amount shown matches the 200 deducted above.
        buizcrt.callShowMoneyChange(game, -200);
        buizcrt.callShowDiceRoll(game);
        buizcrt.setPendingMove(game, 1);
    }
}
