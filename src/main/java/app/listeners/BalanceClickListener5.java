/*
 * Charges 200 in a buizsig game when its button is pressed, then shows the new balance and the
 * money change, reveals the dice and sets the tick count to 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BalanceClickListener5 implements View.OnClickListener {

    public final buizsig game;
    public final Button button;
    public final TextView balanceView;

    public BalanceClickListener5(buizsig buizsig, Button button1, TextView textView) {
        this.game = buizsig;
        this.button = button1;
        this.balanceView = textView;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled and hidden before the charge, so one press charges only once.
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);

        buizsig.setCash(game, buizsig.getCash(game) - 200);
        // The label is the bal string followed by the new cash value, e.g. 1000 becomes 800.
        String s = game.getString(R.string.bal) + String.valueOf(buizsig.getCash(game));
        balanceView.setText(s);

        buizsig.showMoneyChange(game, -200);
        buizsig.revealDice(game);

        buizsig.setTickCount(game, 1);
    }
}
