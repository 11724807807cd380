/*
 * Switches among three sibling RelativeLayouts on click so the second is shown, the counterpart of
 * BuizJnBalanceClickListener, which shows the first. The activity argument is only taken by the
 * constructor.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.RelativeLayout;

public class BuizJnTabClickListener implements View.OnClickListener {
    public final RelativeLayout first;
    public final RelativeLayout second;
    public final RelativeLayout third;

    public BuizJnTabClickListener(buizjn activity,
                           RelativeLayout first,
                           RelativeLayout second,
                           RelativeLayout third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View view) {
        // Shows only the second layout.
        first.setVisibility(View.INVISIBLE);
        // Hidden layouts use INVISIBLE, so they keep their space in the parent while not being
        // drawn.
        second.setVisibility(View.VISIBLE);
        third.setVisibility(View.INVISIBLE);
    }
}
