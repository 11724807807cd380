/*
 * Starts a fresh game on ludosig. It zeroes the dice, the counters, the help state and the eight
 * pawn positions with their shown copies. It then rebuilds the path and places the pawns, wires
 * the four red pawns, hides the start button and enables the dice roll.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludosig;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {
    public final ludosig game;

    public ResetClickListener(ludosig game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // Zeroes both the plain dice state and the atomic dice state.
        ludosig.setDiceState(game, 0);
        ludosig.getDiceStateAtomic(game).set(0);
        ludosig.getStepCounter(game).set(0);
        ludosig.getCaptureState(game).set(0);
        ludosig.getMoveState(game).set(0);
        ludosig.getTurnState(game).set(0);
        ludosig.setDiceFrame(game, 0);
        ludosig.setDiceValue(game, 0);
        ludosig.setHelpCounter(game, 0);
        ludosig.setPosA(game, 0);
        ludosig.setPosB(game, 0);
        ludosig.setPosC(game, 0);
        ludosig.setPosD(game, 0);
        ludosig.setShownPosA(game, 0);
        ludosig.setShownPosB(game, 0);
        ludosig.setShownPosC(game, 0);
        ludosig.setShownPosD(game, 0);
        ludosig.setPosE(game, 0);
        ludosig.setPosF(game, 0);
        ludosig.setPosG(game, 0);
        ludosig.setPosH(game, 0);
        ludosig.setShownPosE(game, 0);
        ludosig.setShownPosF(game, 0);
        ludosig.setShownPosG(game, 0);
        ludosig.setShownPosH(game, 0);
        ludosig.initPathCoordinates(game);
        ludosig.placePawns(game);
        // Each red pawn gets a new listener built around this reset listener, which replaces any
        // earlier listener on that view.
        ludosig.getRedPawnA(game).setOnClickListener(new DiceClickListener(this));
        ludosig.getRedPawnB(game).setOnClickListener(new LudoRollClickListener(this));
        ludosig.getRedPawnC(game).setOnClickListener(new LudoMoveClickListener(this));
        ludosig.getRedPawnD(game).setOnClickListener(new DiceClickListener2(this));
        // Hidden and disabled, so the button takes no further clicks while it stays that way.
        ludosig.getStartButton(game).setEnabled(false);
        ludosig.getStartButton(game).setVisibility(4);
        ludosig.showHelpStep(game, 0);
        ludosig.setDelayCounter(game, 0);
        // Called last, once every state value and pawn has been reset.
        ludosig.enableDiceRoll(game);
    }
}
