/*
 * Finishes a purchase in one click. It hides the action button, moves the property price out of
 * cash and into net worth, and writes a fixed marker into the owner entry at the current cell
 * index. It then refreshes the owner and balance labels and reports the money change as a negative
 * amount.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BankBuyConfirmClickListener implements View.OnClickListener {

    public final buizcrt activity;
    public final Button actionButton;
    public final TextView ownedLabel;
    public final TextView balanceLabel;

    public BankBuyConfirmClickListener(buizcrt activity, Button actionButton, TextView ownedLabel, TextView balanceLabel) {
        this.activity = activity;
        this.actionButton = actionButton;
        this.ownedLabel = ownedLabel;
        this.balanceLabel = balanceLabel;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled as well as hidden, so it cannot fire this purchase a second time.
        actionButton.setEnabled(false);
        actionButton.setVisibility(View.INVISIBLE);
        // Net worth and cash move by the same price in opposite directions; cash 500 and price 200
        // leave cash at 300, and net worth rises by 200.
        buizcrt.setNetWorth(activity, buizcrt.getNetWorth(activity) + buizcrt.getPropertyPrice(activity));
        buizcrt.setCash(activity, buizcrt.getCash(activity) - buizcrt.getPropertyPrice(activity));
        // The current cell type is the index into the owners array, so it must lie within that
        // array's length.
        buizcrt.getCellOwners(activity)[buizcrt.getCellType(activity)] = "a@n@pra";
        String result = activity.getString(R.string.ownby) + activity.getString(R.string.you);
        ownedLabel.setText(result);
        // The balance text is built after setCash, so it shows the reduced amount.
        result = activity.getString(R.string.bal) + String.valueOf(buizcrt.getCash(activity));
        balanceLabel.setText(result);
        buizcrt.callShowMoneyChange(activity, -buizcrt.getPropertyPrice(activity));
    }
}
