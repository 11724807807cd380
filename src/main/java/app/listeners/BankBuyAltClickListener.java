/*
 * Click handler that passes the fixed code 20 to buizcrt.callShowCellEvent for the held activity,
 * whatever view was clicked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class BankBuyAltClickListener implements View.OnClickListener {

    public final buizcrt bankActivity;

    public BankBuyAltClickListener(buizcrt bankActivity) {
        this.bankActivity = bankActivity;
    }

    @Override
    public void onClick(View v) {
        buizcrt.callShowCellEvent(bankActivity, 20);
    }
}
