/*
 * Buy handler for buizjn. It hides and disables the action button, adds the current amount to the
 * purchase total, subtracts the same amount from the balance, marks the current slot with this
 * player's id plus a fixed suffix, and shows the new balance.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class GameCollectClick implements View.OnClickListener {

    public final buizjn game;
    public final Button actionButton;
    public final TextView balanceView;

    public GameCollectClick(buizjn activity, Button button, TextView textView) {
        this.game = activity;
        this.actionButton = button;
        this.balanceView = textView;
    }

    @Override
    public void onClick(View view) {
        actionButton.setEnabled(false);
        actionButton.setVisibility(View.INVISIBLE);
        buizjn.setPurchaseTotal(game, buizjn.getPurchaseTotal(game) + buizjn.getAmount(game));
        buizjn current = game;
        buizjn.setBalance(current, buizjn.getBalance(current) - buizjn.getAmount(game));
        buizjn.getOwners(game)[buizjn.getCurrentIndex(game)] = buizjn.getPlayerId(game) + "@y@pra";
        balanceView.setText(game.getString(R.string.bal) + String.valueOf(buizjn.getBalance(game)));
        buizjn updated = game;
        // Passes the negated amount to setAmountChange; e.g. an amount of 150 is passed as -150.
        buizjn.setAmountChange(updated, buizjn.getAmount(updated) * -1);
    }
}
