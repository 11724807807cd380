/*
 * Handles a one-time credit. On click it disables and hides its own button, stores the amount with
 * setSlotIndex, and adds the same amount to the value behind getTimeoutMillis. It then writes the
 * new total into the given text view after the prefix string.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BalanceAddListener implements View.OnClickListener {
    public final buizjn activity;
    public final Button button;
    public final int amount;
    public final TextView balanceView;

    public BalanceAddListener(buizjn activity, Button button, int amount, TextView balanceView) {
        this.activity = activity;
        this.button = button;
        this.amount = amount;
        this.balanceView = balanceView;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled and hidden before the update, so a second tap cannot add the
        // amount again while it stays that way.
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
        buizjn.setSlotIndex(this.activity, this.amount);
        // E.g. a total of 100 and an amount of 50 store 150, which is then printed after the
        // prefix.
        buizjn.setTimeoutMillis(this.activity, buizjn.getTimeoutMillis(this.activity) + this.amount);
        StringBuilder balanceText = new StringBuilder();
        //set balance string
        balanceText.append(this.activity.getString(R.string.nwbal));
        balanceText.append(String.valueOf(buizjn.getTimeoutMillis(this.activity)));
        balanceView.setText(balanceText.toString());
    }
}
