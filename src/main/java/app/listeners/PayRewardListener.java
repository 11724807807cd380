/*
 * Charges the owner for its last square. It hides and disables the button against a second press,
 * moves the property cost from cash to net worth and marks the square, then shows the new balance
 * and a negative change.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PayRewardListener implements View.OnClickListener {
	public final buizsig owner;
	public final Button button;
	public final TextView label;

	public PayRewardListener(buizsig buizsigjn1, Button button1, TextView label1)
	 {
		owner = buizsigjn1;
		button=button1;
		label=label1;
	 }
	 public void onClick(View v) {
	
		button.setEnabled(false);
		button.setVisibility(View.INVISIBLE);
		// With cash 500 and cost 120, net worth gains 120, cash drops to 380, and the label reads
		// the bal string followed by 380.
		buizsig.setNetWorth(owner, buizsig.getNetWorth(owner) + buizsig.getPropertyCost(owner));
		buizsig.setCash(owner, buizsig.getCash(owner) - buizsig.getPropertyCost(owner));
		buizsig.getSquareStates(owner)[buizsig.getLastSquare(owner)] = "a@y@pra";
		String result = owner.getString(R.string.bal) + String.valueOf(buizsig.getCash(owner));
		label.setText(result);
		buizsig.showMoneyChange(owner, -buizsig.getPropertyCost(owner));
	}
}
