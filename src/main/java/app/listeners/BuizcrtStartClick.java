/*
 * Starts a board game from a button click by writing shared state on the buizcrt activity through
 * its static accessors. The order is: game state and permission flags first, then the start button
 * is hidden and the dice roll shown, then the 41 cell codes are filled, then tokens are placed.
 * The ready flag is raised only after every active token has been placed. The click ends by
 * pointing a help arrow at the balance area and scrolling the game view down.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

/**
 * Starts a game: game state 18, the build, cash and loan acks zeroed so the start message is
 * sent until every joiner confirms, start button hidden, active tokens placed on cell 0.
 */
public class BuizcrtStartClick implements View.OnClickListener {
    public final buizcrt activity;

    public BuizcrtStartClick(buizcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The game state is an object whose value is set in place, so other holders of the same
        // reference see 18 at once.
        buizcrt.getGameState(activity).set(18);
        buizcrt.setBuildAllowed(activity, 0);
        buizcrt.setCashAllowed(activity, 0);
        buizcrt.setLoanAllowed(activity, 0);
        buizcrt.getStartButton(activity).setEnabled(false);
        buizcrt.getStartButton(activity).setVisibility(View.INVISIBLE);
        buizcrt.callShowDiceRoll(activity);
        // The loop covers indices 0 to 40, so the cell code array must hold at least 41 entries;
        // each entry gets the same string.
        for (int i = 0; i < 41; i++) {
            buizcrt.getCellCodes(activity)[i] = "z@n@pra";
        }

        buizcrt.getFirstToken(activity).setVisibility(View.VISIBLE);
        buizcrt.getFirstToken(activity).bringToFront();
        // Each token gets a different first offset (6, 25, 40, 55) and the same second offset 6
        // against cell 0, so the tokens land at distinct spots on that cell.
        AnimationHelper.placeAt(buizcrt.getCellButtons(activity)[0], 6.0f, buizcrt.getFirstToken(activity));
        AnimationHelper.placeBy(buizcrt.getCellButtons(activity)[0], 6.0f, buizcrt.getFirstToken(activity));
        // The token is raised again after placement so it stays above the cell button it was moved
        // onto.
        buizcrt.getFirstToken(activity).bringToFront();
        // A player flag of 1 marks that seat as active; any other value leaves that token hidden
        // and unplaced.
        if (buizcrt.getSecondPlayerFlag(activity) == 1) {
            buizcrt.getSecondToken(activity).setVisibility(View.VISIBLE);
            buizcrt.getSecondToken(activity).bringToFront();
            AnimationHelper.placeAt(buizcrt.getCellButtons(activity)[0], 25.0f, buizcrt.getSecondToken(activity));
            AnimationHelper.placeBy(buizcrt.getCellButtons(activity)[0], 6.0f, buizcrt.getSecondToken(activity));
        }
        if (buizcrt.getThirdPlayerFlag(activity) == 1) {
            buizcrt.getThirdToken(activity).setVisibility(View.VISIBLE);
            buizcrt.getThirdToken(activity).bringToFront();
            AnimationHelper.placeAt(buizcrt.getCellButtons(activity)[0], 40.0f, buizcrt.getThirdToken(activity));
            AnimationHelper.placeBy(buizcrt.getCellButtons(activity)[0], 6.0f, buizcrt.getThirdToken(activity));
        }
        if (buizcrt.getFourthPlayerFlag(activity) == 1) {
            buizcrt.getFourthToken(activity).setVisibility(View.VISIBLE);
            buizcrt.getFourthToken(activity).bringToFront();
            AnimationHelper.placeAt(buizcrt.getCellButtons(activity)[0], 55.0f, buizcrt.getFourthToken(activity));
            AnimationHelper.placeBy(buizcrt.getCellButtons(activity)[0], 6.0f, buizcrt.getFourthToken(activity));
        }

        // This is set only after all active tokens are on cell 0.
        buizcrt.setReadyFlag(activity, 1);

        // The arrow is anchored at the balance layout's right edge, 10 pixels below its top.
        buizcrt.callShowHelpArrow(activity, 0, buizcrt.getBalanceLayout(activity).getRight(), buizcrt.getBalanceLayout(activity).getTop() + 10);

        //scroll down to bottom of the page

        buizcrt.getGameScroll(activity).scrollTo(0, buizcrt.getGameScroll(activity).getBottom());

    }
}
