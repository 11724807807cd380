/*
 * Moves the card J image with the finger and settles it on release. ACTION_DOWN saves the card's
 * start position and the finger's offset inside it, and ACTION_MOVE repositions the card from
 * those offsets. ACTION_UP picks a final X, resets Y to the start, then runs two throw checks that
 * each swap card J with another card when their flag is set. State is shared with setcards through
 * static accessors, so the actions must arrive in gesture order for the saved values to be
 * current.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

/*
 * Drag handler for setcards: follows finger, swaps with 0-8 slots,
 * or drops onto the throw target to swap with the open or passed card.
 */
public class CardTouchListener11 implements View.OnTouchListener {

    public final setcards activity;

    public CardTouchListener11(setcards activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event2) {
        // Raw screen coordinates are used because coordinates relative to the touched view would
        // shift as the card moves under the finger.
        float X = event2.getRawX();
        float Y = event2.getRawY();
        final int Action = event2.getAction();
        switch (Action) {
        // bringToFront makes the card draw over the slot images while it is dragged.
        case MotionEvent.ACTION_DOWN:
            setcards.getCardJImage(activity).bringToFront();
            // The start X is stored with setDragY and the start Y with setDragX; the release code
            // reads them back the same crossed way.
            setcards.setDragY(activity, setcards.getCardJImage(activity).getX()) ;
            setcards.setDragX(activity, setcards.getCardJImage(activity).getY()) ;
            // The finger's offset inside the card keeps the grabbed point under the finger; for
            // example, a card at X 100 touched at raw X 130 stores 30.
            setcards.setSlotX(activity, X - setcards.getCardJImage(activity).getX());
            setcards.setSlotY(activity, Y - setcards.getCardJImage(activity).getY());
            break;
        case MotionEvent.ACTION_MOVE: {
            
        	setcards.getCardJImage(activity).setX(X-setcards.getTouchDx(activity));
        	setcards.getCardJImage(activity).setY(Y -setcards.getSlotY(activity)) ;
            break;
        }
        // On release, a first-match chain sets X. A Y not greater than ScaleX snaps back to the
        // start X, and the nine slot tests come next. After them, a band 10 < X < 11 × ThrowY
        // leaves the card where dropped, and anything else snaps back.
        case MotionEvent.ACTION_UP:
//  Card Slotting          
            if(Y<=setcards.getScaleX(activity)) 
            	 setcards.getCardJImage(activity).setX(setcards.getDragY(activity)) ;
            	 else  if(X> setcards.getCardAImage(activity).getX() && X <setcards.getCardAImage(activity).getX() + setcards.getScaleY(activity) )
            		 {AnimationHelper.slideTo(activity,setcards.getCardAImage(activity).getX(),setcards.getCardJImage(activity)) ;
            		setcards.resolveCardPlay(activity,9,0) ;
            		 }
            	 else  if(X> setcards.getCardBImage(activity).getX() && X <setcards.getCardBImage(activity).getX() + setcards.getScaleY(activity) )
            	 {AnimationHelper.slideTo(activity,setcards.getCardBImage(activity).getX(),setcards.getCardJImage(activity)) ;
            	 setcards.resolveCardPlay(activity,9,1) ;
            	 }
            	 else  if(X> setcards.getCardCImage(activity).getX() && X <setcards.getCardCImage(activity).getX() + setcards.getScaleY(activity) )
            	 {AnimationHelper.slideTo(activity,setcards.getCardCImage(activity).getX(),setcards.getCardJImage(activity)) ;
            	 setcards.resolveCardPlay(activity,9,2) ;
            	 }
            	 else  if(X> setcards.getCardDImage(activity).getX() && X <setcards.getCardDImage(activity).getX() + setcards.getScaleY(activity) )
            	 {AnimationHelper.slideTo(activity,setcards.getCardDImage(activity).getX(),setcards.getCardJImage(activity)) ;
            	 setcards.resolveCardPlay(activity,9,3) ;
            	 }    
            	 else  if(X> setcards.getCardEImage(activity).getX() && X <setcards.getCardEImage(activity).getX() + setcards.getScaleY(activity) )
            	 {AnimationHelper.slideTo(activity,setcards.getCardEImage(activity).getX(),setcards.getCardJImage(activity)) ;
            	 setcards.resolveCardPlay(activity,9,4) ;
            	 } 
            	 else  if(X> setcards.getCardFImage(activity).getX() && X <setcards.getCardFImage(activity).getX() + setcards.getScaleY(activity) )
            	 {AnimationHelper.slideTo(activity,setcards.getCardFImage(activity).getX(),setcards.getCardJImage(activity)) ;
            	 setcards.resolveCardPlay(activity,9,5) ;
            	 } 
            	 else  if(X> setcards.getCardGImage(activity).getX() && X <setcards.getCardGImage(activity).getX() + setcards.getScaleY(activity) )
            	 {AnimationHelper.slideTo(activity,setcards.getCardGImage(activity).getX(),setcards.getCardJImage(activity)) ;
            	 setcards.resolveCardPlay(activity,9,6) ;
            	 } 
            	 else  if(X> setcards.getCardHImage(activity).getX() && X <setcards.getCardHImage(activity).getX() + setcards.getScaleY(activity) )
            	 {AnimationHelper.slideTo(activity,setcards.getCardHImage(activity).getX(),setcards.getCardJImage(activity)) ;
            	 setcards.resolveCardPlay(activity,9,7) ;
            	 } 
            	 else  if(X> setcards.getCardIImage(activity).getX() && X <setcards.getCardIImage(activity).getX() + setcards.getScaleY(activity) )
            	 {AnimationHelper.slideTo(activity,setcards.getCardIImage(activity).getX(),setcards.getCardJImage(activity)) ;
            	 setcards.resolveCardPlay(activity,9,8) ;
            	 }  
         else if(X>10 &&  X< 11 * setcards.getThrowY(activity))
              setcards.getCardJImage(activity).setX(X-setcards.getTouchDx(activity)) ;
              else
             		 setcards.getCardJImage(activity).setX(setcards.getDragY(activity)) ;
//  Card bottom Slotting          
             setcards.getCardJImage(activity).setY(setcards.getDragX(activity)) ;
                   	 
                //Slotting end
            	  
            if(setcards.isWaiting(activity) && X >setcards.getThrowImage(activity).getLeft() && Y >setcards.getThrowImage(activity).getTop() && X < setcards.getThrowImage(activity).getRight() && Y < setcards.getThrowImage(activity).getBottom())
           	 {setcards.setWaiting(activity, false) ;
           	 // The waiting flag was cleared first, so only this release takes the branch until the
           	 // flag is set again. The dragged card's value becomes the pending event, and round,
           	 // both phases and turn state go to 0, 0, 0 and 1.
           	 setcards.getPendingEvent(activity).set(setcards.getCardValues(activity)[9]) ;setcards.setRound(activity, 0) ;
           	 setcards.setPhaseA(activity, 0) ; setcards.setPhaseB(activity, 0) ;
           	 setcards.getTurnState(activity).set(1) ;
           	 // Both drawables are read before either is set, so the images are exchanged rather
           	 // than duplicated; the open card also gets a white background.
           	 Drawable tmpst = setcards.getCardJImage(activity).getDrawable() ;
           	 Drawable tmpsto = setcards.getOpenCardImage(activity).getDrawable() ;
          	 setcards.getOpenCardImage(activity).setBackgroundColor(Color.WHITE);
           	 setcards.getCardJImage(activity).setImageDrawable(tmpsto) ;
           	 setcards.getOpenCardImage(activity).setImageDrawable(tmpst) ;
           	 // The dragged card takes the open card's place, and the open card moves to the
           	 // MarkX/MarkY spot.
           	 setcards.getCardJImage(activity).setX(setcards.getOpenCardImage(activity).getX()) ;setcards.getCardJImage(activity).setY(setcards.getOpenCardImage(activity).getY()) ;
           	 setcards.getOpenCardImage(activity).setX(setcards.getMarkX(activity)) ;setcards.getOpenCardImage(activity).setY(setcards.getMarkY(activity)) ;
           	 setcards.getOpenCardImage(activity).setEnabled(false) ;
           	 setcards.getThrowImage(activity).setVisibility(View.INVISIBLE) ;
             // Value index 10 moves into index 9 so card J's value follows the image it now shows;
             // the old index 9 value survives only as the pending event.
             setcards.getCardValues(activity)[9] = setcards.getCardValues(activity)[10] ;
           	 setcards.selectCardFor(activity, "j") ;
           	 setcards.showHelpBubble(activity, 3, 0, 0) ;
           	 
           	 }
           	 
            // This is the same exchange for the passed card under the turn-active flag, taking
            // value index 11. Both checks run on every release, so with both flags set one release
            // performs both exchanges.
            if(setcards.isTurnActive(activity) && X >setcards.getThrowImage(activity).getLeft() && Y >setcards.getThrowImage(activity).getTop() && X < setcards.getThrowImage(activity).getRight() && Y < setcards.getThrowImage(activity).getBottom())
           	 {setcards.setTurnActive(activity, false) ;
           	 setcards.getPendingEvent(activity).set(setcards.getCardValues(activity)[9]) ;setcards.setRound(activity, 0) ;
           	 setcards.setPhaseA(activity, 0) ; setcards.setPhaseB(activity, 0) ;
           	 setcards.getTurnState(activity).set(1) ;
           	 Drawable tmpst = setcards.getCardJImage(activity).getDrawable() ;
           	 Drawable tmpsto = setcards.getPassImage(activity).getDrawable() ;
          	 setcards.getPassImage(activity).setBackgroundColor(Color.WHITE);
           	 setcards.getCardJImage(activity).setImageDrawable(tmpsto) ;
           	 setcards.getPassImage(activity).setImageDrawable(tmpst) ;
           	 setcards.getCardJImage(activity).setX(setcards.getPassImage(activity).getX()) ;setcards.getCardJImage(activity).setY(setcards.getPassImage(activity).getY()) ;
           	 setcards.getPassImage(activity).setX(setcards.getMarkX(activity)) ;setcards.getPassImage(activity).setY(setcards.getMarkY(activity)) ;
           	 setcards.getPassImage(activity).setEnabled(false) ;
           	 setcards.getThrowImage(activity).setVisibility(View.INVISIBLE) ;
           	 setcards.getCardValues(activity)[9] = setcards.getCardValues(activity)[11] ;
           	 setcards.selectCardFor(activity, "j") ;
           	 setcards.showHelpBubble(activity, 3, 0, 0) ;
           	 }
            break;
        }
        // Returning true consumes the event, which lets this view go on receiving the MOVE and UP
        // events of the gesture.
        return true;
    }
}
