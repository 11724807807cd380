/*
 * Turns one unit of gold into cash on each click. It adds the gold price to the cash, takes one
 * from the gold count and rewrites both labels.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;
import android.widget.TextView;

public class ExchangeClickListener implements View.OnClickListener {
    public final buizcrt game;
    public final TextView balanceView;
    public final TextView goldView;

    public ExchangeClickListener(buizcrt game, TextView balanceView, TextView goldView) {
        this.game = game;
        this.balanceView = balanceView;
        this.goldView = goldView;
    }

    @Override
    public void onClick(View view) {
        // With no gold the click does nothing, so this path never drives the count below zero. For
        // example, cash 500, price 120 and gold 2 become cash 620 and gold 1.
        if (buizcrt.getGoldCount(game) > 0) {
            buizcrt buizcrtVar = game;
            int currentCoins = buizcrt.getCash(buizcrtVar);
            buizcrt.setCash(buizcrtVar, currentCoins + buizcrt.getGoldPrice(game));
            buizcrt buizcrtVar2 = game;
            buizcrt.setGoldCount(buizcrtVar2, buizcrt.getGoldCount(buizcrtVar2) - 1);

            String str = game.getString(R.string.bal) + String.valueOf(buizcrt.getCash(game));
            balanceView.setText(str);
            String str2 = game.getString(R.string.gold) + String.valueOf(buizcrt.getGoldCount(game));
            goldView.setText(str2);
        }
    }
}
