/*
 * Buys one gold unit for the buizcrt activity on each click that it can afford, then refreshes the
 * balance and gold text views from the activity's updated values.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;
import android.widget.TextView;

public class PurchaseClickListener implements View.OnClickListener {
    public final buizcrt game;
    public final TextView balanceView;
    public final TextView goldView;

    public PurchaseClickListener(buizcrt activity, TextView balanceText, TextView goldText) {
        this.game = activity;
        this.balanceView = balanceText;
        this.goldView = goldText;
    }

    @Override
    public void onClick(View view) {
        // The comparison is strict, so with cash 100 and price 100 nothing happens, while cash 101
        // leaves 1 and adds one gold.
        if (buizcrt.getCash(this.game) > buizcrt.getGoldPrice(this.game)) {
            buizcrt.setCash(this.game, buizcrt.getCash(this.game) - buizcrt.getGoldPrice(this.game));
            buizcrt.setGoldCount(this.game, buizcrt.getGoldCount(this.game) + 1);
            // Each label is built from its string resource followed by the current number.
            balanceView.setText(this.game.getString(R.string.bal) + buizcrt.getCash(this.game));
            goldView.setText(this.game.getString(R.string.gold) + buizcrt.getGoldCount(this.game));
        }
    }
}
