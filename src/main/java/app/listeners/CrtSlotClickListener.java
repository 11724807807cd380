/*
 * Click handler that shows the buizcrt event for cell 40 on every tap, without reading the move
 * flag.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class CrtSlotClickListener implements View.OnClickListener {
    public final buizcrt buizcrt;

    public CrtSlotClickListener(buizcrt buizcrt) {
        this.buizcrt = buizcrt;
    }

    @Override
    public void onClick(View v) {
        buizcrt.showCellEvent(buizcrt, 40);
    }
}
