/*
 * Each click hides two action panels, shows a third, and fills a text view with a label string
 * followed by the cash value read from the buizsig activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BalanceClickListener2 implements View.OnClickListener {
    public final buizsig activity;
    public final RelativeLayout actionPanel1;
    public final RelativeLayout actionPanel2;
    public final RelativeLayout actionPanelAlt;
    public final TextView balanceDisplay;

    public BalanceClickListener2(buizsig activity, RelativeLayout actionPanel1, RelativeLayout actionPanel2, RelativeLayout actionPanelAlt, TextView balanceDisplay) {
        this.activity = activity;
        this.actionPanel1 = actionPanel1;
        this.actionPanel2 = actionPanel2;
        this.actionPanelAlt = actionPanelAlt;
        this.balanceDisplay = balanceDisplay;

    }

    @Override
    public void onClick(View view){
        actionPanel1.setVisibility(View.INVISIBLE);
        actionPanel2.setVisibility(View.INVISIBLE);
        actionPanelAlt.setVisibility(View.VISIBLE);

        // The cash value is read again on every click, so the text shows the amount at click time
        // rather than when the listener was built.
        String balanceText = activity.getString(R.string.bal)+ buizsig.getCash(activity);
        balanceDisplay.setText(balanceText);

    }
}
