/*
 * Click handler that switches a three-panel screen to its third panel and writes a balance line
 * into a text view. The activity and views come in through the constructor and are kept. Each
 * click hides the first two panels, shows the third and rebuilds the text.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Shows the third panel and the current balance text.
public class BalanceClickListener6 implements View.OnClickListener {

    public final buizjn activity;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout thirdLayout;
    public final TextView balanceText;

    public BalanceClickListener6(buizjn activity, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, TextView balanceText) {
        this.activity = activity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.balanceText = balanceText;
    }

    @Override
    public void onClick(View v) {
        firstLayout.setVisibility(View.INVISIBLE);
        secondLayout.setVisibility(View.INVISIBLE);
        thirdLayout.setVisibility(View.VISIBLE);
        // The text is the string resource bal followed directly by the number
        // buizjn.getTimeoutMillis returns for the activity. There is no separator between them, so
        // any spacing must come from the resource.
        StringBuilder balance = new StringBuilder()
                .append(activity.getString(R.string.bal))
                .append(buizjn.getTimeoutMillis(activity));
        balanceText.setText(balance.toString());
    }
}
