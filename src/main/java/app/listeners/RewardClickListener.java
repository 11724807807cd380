/*
 * Pays off the loan in one tap: the button is disabled and hidden, cash drops by the loan amount,
 * the loan is zeroed and the balance text is rebuilt.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class RewardClickListener implements View.OnClickListener {
    public final buizsig game;
    public final Button button;
    public final TextView balanceView;
    public RewardClickListener(buizsig game, Button button, TextView balanceView) {
        this.game = game;
        this.button = button;
        this.balanceView = balanceView;
    }


    @Override
    public void onClick(View dialogView) {
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
        // For example, cash 1500 with a loan of 500 leaves 1000; zeroing the loan afterward means
        // any repeat call subtracts 0.
        buizsig.setCash(game, buizsig.getCash(game)-buizsig.getLoanAmount(game));
        buizsig.setLoanAmount(game, 0);
        String newt = game.getString(R.string.nwbal) + String.valueOf(buizsig.getCash(game));
        balanceView.setText(newt);

    }


}
