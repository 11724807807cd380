/*
 * Completes a purchase when its button is clicked. The button is disabled and hidden first, so it
 * cannot fire twice. The getDelayMillis amount is added to the sent count and subtracted from the
 * timeout-millis total shown as the balance. The pending message, tagged "@n@pra", is stored at
 * the round-count index of the slot names, and the owner and balance labels are updated. Last,
 * handleEvent gets the negated amount.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PurchaseClickListener2 implements View.OnClickListener {
    public final buizjn owner;
    public final Button purchaseButton;
    public final TextView ownerText;
    public final TextView balanceText;

    public PurchaseClickListener2(buizjn buizjn, Button button, TextView textView, TextView textView2) {
        this.owner = buizjn;
        this.purchaseButton = button;
        this.ownerText = textView;
        this.balanceText = textView2;
    }

    @Override
    public void onClick(View view) {
        this.purchaseButton.setEnabled(false);
        this.purchaseButton.setVisibility(4);
        buizjn owner2 = this.owner;
        // Example: a sent count of 300, a timeout of 1000 and a delay of 200 become 500 and 800.
        buizjn.setSentCount(owner2, buizjn.getSentCount(owner2) + buizjn.getDelayMillis(this.owner));
        buizjn owner3 = this.owner;
        buizjn.setTimeoutMillis(owner3, buizjn.getTimeoutMillis(owner3) - buizjn.getDelayMillis(this.owner));
        // The index comes from getRoundCount, so it must lie within the slot-names array or this
        // line throws.
        buizjn.getSlotNames(this.owner)[buizjn.getRoundCount(this.owner)] = buizjn.getPendingMessage(this.owner) + "@n@pra";
        this.ownerText.setText(this.owner.getString(R.string.ownby) + this.owner.getString(R.string.you));
        this.balanceText.setText(this.owner.getString(R.string.bal) + String.valueOf(buizjn.getTimeoutMillis(this.owner)));
        buizjn owner4 = this.owner;
        // Called after the labels are set, with the amount negated: 200 is passed as -200.
        buizjn.handleEvent(owner4, buizjn.getDelayMillis(owner4) * -1);
    }
}
