/*
 * Buys one unit of gold with the buizsig activity's cash at its gold rate, then refreshes both
 * on-screen labels.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.TextView;

public class GoldExchangeListener implements View.OnClickListener {

    public final buizsig activity;
    public final TextView balanceView;
    public final TextView goldView;

    public GoldExchangeListener(buizsig activity, TextView balanceView, TextView goldView) {
        this.activity = activity;
        this.balanceView = balanceView;
        this.goldView = goldView;
    }

    @Override
    public void onClick(View v) {

        // The check is strict, so cash must exceed the rate. With a rate of 100, cash of 100 buys
        // nothing, while cash of 150 drops to 50 and gold rises by one.
        if(buizsig.getCash(activity) > buizsig.getGoldRate(activity)){
            buizsig.setCash(activity, buizsig.getCash(activity) - buizsig.getGoldRate(activity));
            buizsig.setGoldHoldings(activity, buizsig.getGoldHoldings(activity)+1);
            String bal = activity.getString(R.string.bal) + String.valueOf(buizsig.getCash(activity));
            balanceView.setText(bal);
            String gold = activity.getString(R.string.gold) + String.valueOf(buizsig.getGoldHoldings(activity));
            goldView.setText(gold);
        }
    }
}
