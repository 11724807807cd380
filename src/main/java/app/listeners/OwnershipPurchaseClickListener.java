package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Purchases a property on behalf of the current player.
 * Increases net worth by the property's cost, deducts it from cash,
 * records the square as owned in {@code squareStates}, and updates
 * the ownership and balance labels in the UI.
 */
public class OwnershipPurchaseClickListener implements View.OnClickListener {

    public final buizsig    owner;
    public final Button     button;
    public final TextView   ownerLabel;
    public final TextView   balanceLabel;

    public OwnershipPurchaseClickListener(buizsig owner, Button button,
                                           TextView ownerLabel, TextView balanceLabel) {
        this.owner        = owner;
        this.button       = button;
        this.ownerLabel   = ownerLabel;
        this.balanceLabel = balanceLabel;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled and hidden first, so this purchase cannot be started again from
        // it.
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
        // Net worth rises and cash falls by the same cost. For example, cost 200 and cash 1500
        // leave 1300 cash.
        buizsig.setNetWorth(owner, buizsig.getNetWorth(owner) + buizsig.getPropertyCost(owner));
        buizsig.setCash(owner, buizsig.getCash(owner) - buizsig.getPropertyCost(owner));
        // Marks the last landed square as owned by this player. The index is the value of
        // getLastSquare.
        buizsig.getSquareStates(owner)[buizsig.getLastSquare(owner)] = "a@n@pra";
        ownerLabel.setText(owner.getString(R.string.ownby) + owner.getString(R.string.you));
        balanceLabel.setText(owner.getString(R.string.bal) + String.valueOf(buizsig.getCash(owner)));
        // The cost is passed as a negative amount so the display shows money leaving.
        buizsig.showMoneyChange(owner, -buizsig.getPropertyCost(owner));
    }
}
