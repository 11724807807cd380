/*
 * On click, makes the first of three RelativeLayouts visible, hides the other two and writes a
 * text into the given TextView. The text is built from the R.string.nwbal string and the value of
 * buizjn.getTimeoutMillis for the stored activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Shows only the first layout and refreshes the balance text.
public class BuizJnBalanceClickListener implements View.OnClickListener {
    public final buizjn activity;
    public final RelativeLayout first;
    public final RelativeLayout second;
    public final RelativeLayout third;
    public final TextView balanceText;

    public BuizJnBalanceClickListener(buizjn activity,
                               RelativeLayout first,
                               RelativeLayout second,
                               RelativeLayout third,
                               TextView balanceText) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.balanceText = balanceText;
    }

    @Override
    public void onClick(View view) {
        first.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps each hidden layout's space in the parent, so the visible
        // one does not shift.
        second.setVisibility(View.INVISIBLE);
        third.setVisibility(View.INVISIBLE);

        // Concatenation turns the number into text; for example a value of 250 yields the nwbal
        // string with "250" appended.
        final String netbal = activity.getString(R.string.nwbal)
                + String.valueOf(buizjn.getTimeoutMillis(activity));
        // netbal is built by concatenation and is never null, so String.valueOf returns it as is.
        balanceText.setText(String.valueOf(netbal));
    }
}
