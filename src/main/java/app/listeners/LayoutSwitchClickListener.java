/*
 * Click handler that shows the second of three layouts and hides the other two; the owner passed
 * in is not kept.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.RelativeLayout;

public class LayoutSwitchClickListener implements View.OnClickListener {
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout thirdLayout;
    public LayoutSwitchClickListener(buizsig owner, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override
    public void onClick(View v) {

        // All three visibilities are set on each click, so repeated clicks leave the same state.
        firstLayout.setVisibility(RelativeLayout.INVISIBLE);

        secondLayout.setVisibility(RelativeLayout.VISIBLE);

        thirdLayout.setVisibility(RelativeLayout.INVISIBLE);
    }
}
