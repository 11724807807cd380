/*
 * Switches a three-panel buizcrt screen to its second panel. Each click shows the second layout
 * and makes the first and third invisible. INVISIBLE, unlike GONE, keeps their space in the
 * layout.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;
import android.widget.RelativeLayout;

public class TabSwitchListener implements View.OnClickListener {
    public final RelativeLayout secondLayout;
    public final RelativeLayout firstLayout;
    public final RelativeLayout thirdLayout;

    //Tab switch listener
    public TabSwitchListener(buizcrt board, RelativeLayout firstLayout,
                      RelativeLayout secondLayout, RelativeLayout thirdLayout) {
        super();
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override
    public void onClick(View v) {
        this.firstLayout.setVisibility(View.INVISIBLE);
        this.secondLayout.setVisibility(View.VISIBLE);
        this.thirdLayout.setVisibility(View.INVISIBLE);
    }
}
