/*
 * Click handler for one purchase button on a buizcrt screen. It hides and disables its own button,
 * records the amount as the loan, and adds the amount to cash.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import allgames.pradhyu.com.allgames.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PurchaseListener implements View.OnClickListener {


    public final Button button;


    public final TextView label;


    public final buizcrt owner;


    public final int amount;

    public PurchaseListener(buizcrt buizcrt1, Button button1, int amt, TextView label1) {


        button = button1;
        amount = amt;
        label = label1;


        owner = buizcrt1;

    }


    @Override
    public void onClick(View v) {
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
        // For example, cash 500 and amount 1000 give cash 1500, which is then shown after the
        // nwbal string.
        buizcrt.setLoanAmount(owner, amount);
        buizcrt.setCash(owner, buizcrt.getCash(owner) + amount);
        String message = owner.getString(R.string.nwbal) + String.valueOf(buizcrt.getCash(owner));
        label.setText(message);

    }
}
