/*
 * Click handler that always shows the cell event for cell 9 on its buizcrt screen, with no
 * move-flag check.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class ShowPanelListener implements View.OnClickListener {

    public final buizcrt owner;

    public ShowPanelListener(buizcrt buizcrt1) {
        owner = buizcrt1;
    }


    @Override
    public void onClick(View v) {
        buizcrt.callShowCellEvent(owner, 9);
    }


}
