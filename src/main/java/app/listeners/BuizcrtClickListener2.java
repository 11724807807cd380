/*
 * A move flag of 1 is what turns a tap into a move; any other value leaves the board unchanged and
 * only shows the event.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

/*
 * Moves the red pawn to cell 37 when the move flag is set, otherwise shows cell 37's event.
 */
public class BuizcrtClickListener2 implements View.OnClickListener {

    public final buizcrt activity;

    public BuizcrtClickListener2(buizcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing the flag first means a second tap on cell 37 shows the event instead of
        // repeating the move.
        if(buizcrt.getMoveFlag(activity)==1)
		    	 { buizcrt.setMoveFlag(activity, 0) ;
		    	 buizcrt.setAnimPosition(activity, 37) ;
		    	 buizcrt.setPlayerPosition(activity, 37) ;
		    	 AnimationHelper.setImageFrame(buizcrt.getCellButtons(activity)[37],6,buizcrt.getRedPawn(activity)) ;
		    	 AnimationHelper.setImageOffset(buizcrt.getCellButtons(activity)[37],6,buizcrt.getRedPawn(activity)) ;
		    	 buizcrt.callToggleSelection(activity) ;
		    	 // The dialog opens for the stored player position, which is 37 at this point.
		    	 buizcrt.callShowCellDialog(activity, buizcrt.getPlayerPosition(activity)) ;}
		     else
				buizcrt.callShowCellEvent(activity, 37) ;
    }
}
