/*
 * Buy-button handler for the buizsig board. It moves the property cost from cash into net worth,
 * writes a fixed state string for the last square, shows the owned-by-you label and the new
 * balance, and displays the cost as a negative money change.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SigTextClickListener implements View.OnClickListener {
    public final Button button;
    public final TextView textView1;
    public final TextView textView;
    public final buizsig buizsig;
    /**
     * propertyAsset is stored as textView for the ownership label, and cashBalance as textView1
     * for the balance.
     */
    public SigTextClickListener(buizsig buizsig, Button button, TextView propertyAsset, TextView cashBalance) {
        this.buizsig = buizsig;
        this.button = button;
        this.textView = propertyAsset;
        this.textView1 = cashBalance;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled and hidden first, so the same purchase cannot be tapped twice.
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
        // Net worth and cash move by the same cost in opposite directions; with cash 1000 and cost
        // 200, cash becomes 800 and net worth rises by 200.
        buizsig.setNetWorth(buizsig, buizsig.getNetWorth(buizsig) + buizsig.getPropertyCost(buizsig));
        buizsig.setCash(buizsig, buizsig.getCash(buizsig)-buizsig.getPropertyCost(buizsig));
        buizsig.getSquareStates(buizsig)[buizsig.getLastSquare(buizsig)] = "a@n@pra";
        textView.setText(buizsig.getString(R.string.ownby)+buizsig.getString(R.string.you));
        textView1.setText(buizsig.getString(R.string.bal)+String.valueOf(buizsig.getCash(buizsig)));
        buizsig.showMoneyChange(buizsig, -buizsig.getPropertyCost(buizsig));
    }
}
