/*
 * Pays off the current loan of a buizcrt game on a tap. The button disables and hides itself, the
 * loan amount is subtracted from cash, the loan is set to 0, and the new balance is written to the
 * text view.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ClaimButtonListener implements View.OnClickListener {
    public final buizcrt game;
    public final Button loan;
    public final TextView tv;

    public ClaimButtonListener(buizcrt game, Button loan, TextView tv) {
        this.game = game;
        this.loan = loan;
        this.tv = tv;
    }

    @Override
    public void onClick(View view) {
        loan.setEnabled(false);
        loan.setVisibility(View.INVISIBLE);
        // Example: cash 500 and a loan of 200 leave cash 300, and the text shows the nwbal string
        // followed by 300.
        buizcrt.setCash(this.game, buizcrt.getCash(this.game) - buizcrt.getLoanAmount(this.game));
        // Zeroing after subtracting means a repeated call subtracts nothing more.
        buizcrt.setLoanAmount(this.game, 0);
        String tv_update = this.game.getString(R.string.nwbal) + String.valueOf(buizcrt.getCash(this.game));
        tv.setText(tv_update);
    }
}
