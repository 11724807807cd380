/*
 * Applies pendingMoveA to greenPawnB, but only while roll state is 3. Each accepted move is
 * encoded after the ;g;b; prefix and sent with ;pra. It resets the connect counters, clears roll
 * state and ends the turn, then sets move step 4 and clears the move flag.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.view.View;

import app.helpers.AnimationHelper;

public class LudoRollListener implements View.OnClickListener {
	 public final ludojn owner;
	 
	 public LudoRollListener(ludojn ludojn1)
	 {
		owner = ludojn1;
	 }
	@Override
	public void onClick(View v) {
		
		 if (ludojn.getRollState(owner).get() == 3) 
	        {

	            // A zero pending move from position 1 or 5 still counts. greenPawnB becomes 1, the
	            // message carries encodeMove(1) and y, and endTurnA runs.
	            if ((ludojn.getPendingMoveA(owner) == 0 ) && (ludojn.getPosition(owner) == 1 || ludojn.getPosition(owner) == 5))
	            {
	                StringBuilder builder = new StringBuilder();
	                AnimationHelper.appendMove(owner, builder, ";g;b;");
	                StringBuilder message = builder.append(ludojn.encodeMove(owner,1)).append(";y;");
	                AnimationHelper.sendMove(owner, owner, message, ";pra", owner);

	                ludojn.setConnectAttempts(owner, 0);
	                ludojn.getConnectAttempts(owner).set(1);
	                ludojn.setGreenPawnB(owner, 1);

	                ludojn.getRollState(owner).set(0);
	                ludojn.endTurnA(owner);
	            }
	            else if ((ludojn.getPendingMoveA(owner)+ludojn.getPosition(owner)) > 47 || ludojn.getPendingMoveA(owner) <= 0)
	            {
	                // Moves past 47 or not positive are rejected with nothing changed. For
	                // example, position 44 with pending 6 gives 50, so roll state stays 3 and the
	                // next click is checked again.
	                return;
	            }
	            else
	            {
	                	// For example, position 5 with pending 4 sets greenPawnB to 9. The test
	                	// below checks the position, 5, so the y branch sends the move and
	                	// endTurnA runs. From position 10 the n branch would run endTurnB instead.
	                	ludojn.setGreenPawnB(owner, ludojn.getPosition(owner) + ludojn.getPendingMoveA(owner));

	                	ludojn.getRollState(owner).set(0);
	                    if (ludojn.getPosition(owner) == 1 || ludojn.getPosition(owner) == 5 ) 
	                    {

	                        StringBuilder builder = new StringBuilder();
	                        AnimationHelper.appendMove(owner, builder, ";g;b;");
	                        StringBuilder message = builder.append(ludojn.encodeMove(owner,ludojn.getPendingMoveA(owner))).append(";y;");
	                        AnimationHelper.sendMove(owner, owner, message, ";pra", owner);

	                        ludojn.setConnectAttempts(owner, 0);
	                        ludojn.getConnectAttempts(owner).set(1);
	                         
	                        ludojn.endTurnA(owner);
	                    }
	                    else
	                    {
	                            StringBuilder builder = new StringBuilder();
	                            AnimationHelper.appendMove(owner, builder, ";g;b;");
	                            StringBuilder message = builder.append(ludojn.encodeMove(owner,ludojn.getPendingMoveA(owner))).append(";n;");
	                            AnimationHelper.sendMove(owner, owner, message, ";pra", owner);
	                          
	                            ludojn.setConnectAttempts(owner, 0);
	                	        ludojn.getConnectAttempts(owner).set(1);
	                            ludojn.endTurnB(owner);
	                    }

	            }
	        	// Reached by both accepted paths only, since a rejected move returned above.
	        	ludojn.setMoveStep(owner, 4);
	        	ludojn.getMoveFlag(owner).set(0);
	        }
		}
}
