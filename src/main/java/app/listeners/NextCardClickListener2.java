/*
 * Click handler that hides the stack button, whitens the layout and draws a random card into card
 * A with a slide-in-from-top animation, storing it as the last card. A card of the same rank as
 * the stored card index wins: both cards turn yellow and the start button shows the win text in
 * green. Either way the primary card and phase reset to 0 and a help hint appears at card A's
 * bottom-left.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.inoroutjn;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class NextCardClickListener2 implements View.OnClickListener {
    public final inoroutjn game;

    public NextCardClickListener2(inoroutjn game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        inoroutjn.getStackButton(game).setEnabled(false);
        inoroutjn.getStackButton(game).setVisibility(View.INVISIBLE);
        inoroutjn.getGameLayout(game).setBackgroundColor(Color.WHITE);
        Animation animation = AnimationUtils.loadAnimation(game.getApplicationContext(), R.anim.abc_slide_in_top);
        int randomCard = inoroutjn.getRandomCard(game);
        inoroutjn.setLastCard(game, randomCard);
        inoroutjn.getCardA(game).setVisibility(View.VISIBLE);
        inoroutjn.getCardA(game).setImageDrawable(inoroutjn.getCardDrawables(game)[randomCard]);
        inoroutjn.getCardA(game).startAnimation(animation);
        // Same rank in any suit (indices 13 apart) wins
        if (randomCard == inoroutjn.getCardIndex(game) || randomCard + 13 == inoroutjn.getCardIndex(game) || randomCard + 26 == inoroutjn.getCardIndex(game) || randomCard + 39 == inoroutjn.getCardIndex(game) || inoroutjn.getCardIndex(game) + 13 == randomCard || inoroutjn.getCardIndex(game) + 26 == randomCard || inoroutjn.getCardIndex(game) + 39 == randomCard) {
            inoroutjn.setPrimaryCard(game, 0);
            // The discover state becomes 34 on a match and 1 otherwise.
            inoroutjn.getDiscoverState(game).set(34);
            inoroutjn.getCardA(game).setBackgroundColor(Color.YELLOW);
            inoroutjn.getCardB(game).setBackgroundColor(Color.YELLOW);
            inoroutjn.getStartButton(game).setVisibility(View.VISIBLE);
            inoroutjn.getStartButton(game).setTextColor(Color.GREEN);
            inoroutjn.getStartButton(game).setText(game.getString(R.string.uwon));
        } else {
            inoroutjn.setPrimaryCard(game, 0);
            inoroutjn.getDiscoverState(game).set(1);
        }
        inoroutjn.showHelpHintAt(game, 1, inoroutjn.getCardA(game).getLeft(), inoroutjn.getCardA(game).getBottom());
        inoroutjn.setPhase(game, 0);
    }
}
