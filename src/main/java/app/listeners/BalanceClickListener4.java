/*
 * Click handler that turns one unit of the owner's gold holdings into cash at the current gold
 * rate. It then rewrites the balance and gold labels, each as a string resource prefix followed by
 * the new number.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.TextView;

public class BalanceClickListener4 implements View.OnClickListener {
    public final buizsig owner;
    public final TextView balanceView;
    public final TextView goldView;

    public BalanceClickListener4(buizsig owner, TextView balanceView, TextView goldView) {
        this.owner = owner;
        this.balanceView = balanceView;
        this.goldView = goldView;
    }

    @Override
    public void onClick(View view) {
        // With zero or negative holdings the click does nothing, so neither value nor label
        // changes.
        if (buizsig.getGoldHoldings(owner) > 0) {
            buizsig.setCash(owner, buizsig.getCash(owner) + buizsig.getGoldRate(owner));
            buizsig.setGoldHoldings(owner, buizsig.getGoldHoldings(owner) - 1);
            String stringArgument = owner.getString(R.string.bal) + String.valueOf(buizsig.getCash(owner));
            balanceView.setText(stringArgument);
            stringArgument = owner.getString(R.string.gold) + String.valueOf(buizsig.getGoldHoldings(owner));
            goldView.setText(stringArgument);
        }
    }
}
