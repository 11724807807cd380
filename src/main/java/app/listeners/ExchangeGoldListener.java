/*
 * Click handler on a buizjn screen that trades part of the value shown as balance for one unit of
 * the value shown as gold, then refreshes both labels.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.TextView;

public class ExchangeGoldListener implements View.OnClickListener {


    public final TextView goldLabel;


    public final TextView balanceLabel;


    public final buizjn owner;

    public ExchangeGoldListener(buizjn buizjn1, TextView balCoin, TextView textGold) {


        goldLabel = textGold;
        balanceLabel = balCoin;


        owner = buizjn1;

    }


    @Override
    public void onClick(View v) {
        // The check is strict, so the balance must exceed the cost. For example, balance 100 and
        // cost 30 gives balance 70 and gold plus one, while balance 30 and cost 30 changes
        // nothing.
        if (buizjn.getTimeoutMillis(owner) > buizjn.getErrorCount(owner)) {
            buizjn.setTimeoutMillis(owner, buizjn.getTimeoutMillis(owner) - buizjn.getErrorCount(owner));
            buizjn.setLastIndex(owner, buizjn.getLastIndex(owner) + 1);
            String message = owner.getString(R.string.bal) + String.valueOf(buizjn.getTimeoutMillis(owner));
            balanceLabel.setText(message);
            message = owner.getString(R.string.gold) + String.valueOf(buizjn.getLastIndex(owner));
            goldLabel.setText(message);
        }
    }
}
