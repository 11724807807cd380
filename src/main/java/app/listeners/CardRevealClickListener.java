/*
 * Reveals the next card when the stack button is clicked. It hides the stack, shows the card at
 * the current index with a slide-in animation, and records that index as card C. The revealed
 * index is then checked for the same rank as card A. A match paints both cards yellow, shows the
 * win text and sets secondary state 20; otherwise secondary state becomes 1. In both cases the
 * help arrow is pointed at the new card.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.inoroutcrt;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class CardRevealClickListener implements View.OnClickListener {
    public final inoroutcrt game;

    public CardRevealClickListener(inoroutcrt game) {
        this.game = game;
    }

    @Override
    public void onClick(final View v) {
        // Disabled and made invisible (4), so the stack takes no further taps during this reveal.
        inoroutcrt.getCrdStackButton(game).setEnabled(false);
        inoroutcrt.getCrdStackButton(game).setVisibility(4);
        inoroutcrt.getGameLayout(game).setBackgroundColor(-1);
        inoroutcrt.getTxtAView(game).setText(inoroutcrt.getPlayerName(game));
        Animation zoomAnimation = AnimationUtils.loadAnimation(
                game.getApplicationContext(), R.anim.abc_slide_in_top);
        // Read once and reused, so the shown image, card C and the rank test all use the same
        // index.
        int newCardIndex = inoroutcrt.getCardIndex(game);
        inoroutcrt.setCardIndexC(game, newCardIndex);
        inoroutcrt.getCaImage(game).setVisibility(0);
        inoroutcrt.getCaImage(game).setImageDrawable(inoroutcrt.getCardDrawables(game)[newCardIndex]);
        inoroutcrt.getCaImage(game).startAnimation(zoomAnimation);
        // Cards of the same rank differ by a multiple of 13 in the deck index
        if (newCardIndex == inoroutcrt.getCardIndexA(game) || newCardIndex + 13 == inoroutcrt.getCardIndexA(game) ||
                newCardIndex + 26 == inoroutcrt.getCardIndexA(game) || newCardIndex + 39 == inoroutcrt.getCardIndexA(game) ||
                inoroutcrt.getCardIndexA(game) + 13 == newCardIndex || inoroutcrt.getCardIndexA(game) + 26 == newCardIndex ||
                inoroutcrt.getCardIndexA(game) + 39 == newCardIndex) {
            // Example: a revealed 5 matches card A at 31, since 5 + 26 = 31, but not card A at 19,
            // since the gap of 14 is not a multiple of 13.
            inoroutcrt.setHelpStepA(game, 0);
            inoroutcrt.setHelpStepB(game, 0);
            inoroutcrt.setHelpStepC(game, 0);
            inoroutcrt.getSecondaryState(game).set(20);
            // -256 is opaque yellow and -16711936 is opaque green as ARGB ints.
            inoroutcrt.getCaImage(game).setBackgroundColor(-256);
            inoroutcrt.getCopnImage(game).setBackgroundColor(-256);
            inoroutcrt.getResultView(game).setEnabled(true);
            inoroutcrt.getResultView(game).setVisibility(0);
            inoroutcrt.getResultView(game).setTextColor(-16711936);
            inoroutcrt.getResultView(game).setText(game.getString(R.string.duwon));
        } else {
            inoroutcrt.setHelpStepA(game, 0);
            inoroutcrt.setHelpStepB(game, 0);
            inoroutcrt.setHelpStepC(game, 0);
            inoroutcrt.getSecondaryState(game).set(1);
        }
        // The image's last laid-out left and bottom edges serve as the arrow's anchor.
        inoroutcrt.showHelpArrowFor(game, 1, inoroutcrt.getCaImage(game).getLeft(), inoroutcrt.getCaImage(this.game).getBottom());
        // The help countdown restarts after every reveal, whatever the outcome.
        inoroutcrt.setCardIndexD(game, 0);
    }
}
