/*
 * On any click, clears the inoroutcrt table for the next turn. The hide button is taken out of
 * play and the four small card images are whitened and hidden. The card-stack button comes back,
 * and the open image is refilled from the current card index and slid in. Help steps are then
 * zeroed and the help arrow is pointed at the stack button.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.inoroutcrt;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * ResetLayoutListener: resets inoroutcrt layout after a round.
 * Hides the card images, shows the card-stack button, and slides in
 * the open card image for the next turn.
 */
public class ResetLayoutListener implements View.OnClickListener {
    public final inoroutcrt game;

    public ResetLayoutListener(inoroutcrt activity) { game = activity; }

    @Override
    public void onClick(View v) {
        // The hide button stays disabled until something else re-enables it.
        inoroutcrt.getHideButton(game).setEnabled(false);
        inoroutcrt.getHideButton(game).setVisibility(View.INVISIBLE);
        // All five images return to a white background; the four small ones are hidden below,
        // while the open image is refilled.
        inoroutcrt.getCopnImage(game).setBackgroundColor(0xFFFFFFFF);
        inoroutcrt.getCaImage(game).setBackgroundColor(0xFFFFFFFF);
        inoroutcrt.getCbImage(game).setBackgroundColor(0xFFFFFFFF);
        inoroutcrt.getCcImage(game).setBackgroundColor(0xFFFFFFFF);
        inoroutcrt.getCdImage(game).setBackgroundColor(0xFFFFFFFF);
        inoroutcrt.getCrdStackButton(game).setEnabled(true);
        inoroutcrt.getCrdStackButton(game).setVisibility(View.VISIBLE);
        inoroutcrt.getCaImage(game).setVisibility(View.INVISIBLE);
        inoroutcrt.getCbImage(game).setVisibility(View.INVISIBLE);
        inoroutcrt.getCcImage(game).setVisibility(View.INVISIBLE);
        inoroutcrt.getCdImage(game).setVisibility(View.INVISIBLE);
        // The animation is loaded anew from the application context on each click and runs once it
        // is started on the open image.
        Animation slideIn = AnimationUtils.loadAnimation(
                game.getApplicationContext(), R.anim.abc_slide_in_top);
        // cardIndexA is copied from cardIndex first, so the open image shows the card at the
        // current index.
        inoroutcrt.setCardIndexA(game, inoroutcrt.getCardIndex(game));
        inoroutcrt.getCopnImage(game).setVisibility(View.VISIBLE);
        // getCardIndexA must be a valid index into getCardDrawables, or this throws.
        inoroutcrt.getCopnImage(game).setImageDrawable(inoroutcrt.getCardDrawables(game)[inoroutcrt.getCardIndexA(game)]);
        inoroutcrt.getCopnImage(game).startAnimation(slideIn);
        inoroutcrt.setHelpStepA(game, 0);
        inoroutcrt.setHelpStepB(game, 0);
        inoroutcrt.setHelpStepC(game, 0);
        inoroutcrt.getSecondaryState(game).set(18);
        // The arrow is anchored at the stack button's left and bottom edges, which are layout
        // coordinates within its parent.
        inoroutcrt.showHelpArrowFor(game, 0, inoroutcrt.getCrdStackButton(game).getLeft(),
                inoroutcrt.getCrdStackButton(game).getBottom());
    }
}
