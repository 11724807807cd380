/*
 * Follows the same flow as BoardMoveListener but with index 4. With retry limit 1 it spends the
 * limit, stores 4 as ping and wait count, animates arrow button 4 toward the avatar picked by the
 * pending message, ticks the round and applies state 4; otherwise it calls onRoundStep with 4.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

import app.helpers.AnimationHelper;

public class BoardMoveListener2 implements View.OnClickListener {
	public final buizjn owner;

	public BoardMoveListener2(buizjn buizjn1) {
		owner = buizjn1;
	}

	@Override
	public void onClick(View v) {
    	if (buizjn.getRetryLimit(owner) == 1) {
    		// Because the limit drops to 0 here, a second click reaches onRoundStep with 4 unless
    		// the limit returns to 1 first.
    		buizjn.setRetryLimit(owner, 0);
     	buizjn.setPingCount(owner, 4);
     	buizjn.setWaitCount(owner, 4);
     	
	    		// Messages b, c and d map to avatars 2, 3 and 4; any other message animates
	    		// nothing.
	    		if (buizjn.getPendingMessage(owner).equals("b"))
			          			{
			          		 AnimationHelper.moveFade(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, buizjn.getAvatar2(owner));
			          		 AnimationHelper.moveFadeEnd(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, buizjn.getAvatar2(owner));
			          		
			          			}
			          		else if (buizjn.getPendingMessage(owner).equals("c"))
			          		
			          				{
					          		 AnimationHelper.moveFade(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, buizjn.getAvatar3(owner));
					          		 AnimationHelper.moveFadeEnd(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, buizjn.getAvatar3(owner));

			          				}
			          		else if (buizjn.getPendingMessage(owner).equals("d"))
			          				{
					          		
					          		 AnimationHelper.moveFade(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, buizjn.getAvatar4(owner));
					          		 AnimationHelper.moveFadeEnd(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, buizjn.getAvatar4(owner));

			          				}
			          	
			           buizjn.tickRound(owner); 
			           buizjn.applyState(owner, buizjn.getWaitCount(owner));
    } else {buizjn.onRoundStep(owner, 4); }
    }
}
