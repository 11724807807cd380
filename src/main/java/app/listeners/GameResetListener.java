/*
 * Restarts a ludocrt game in place. It zeroes the shared counters and the position and animation
 * value of each of the sixteen pawns, and sets the move state to 18. After redrawing paths and
 * dice, it binds fresh click listeners to the four red pawns. It then hides the roll button and
 * rewinds the help and intro steps.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

import android.view.View;

//Restart game listener
public class GameResetListener implements View.OnClickListener {
    public final ludocrt game;

    public GameResetListener(ludocrt game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        ludocrt.setSharedRed(this.game, 0);
        ludocrt.setCaptureCountB(this.game, 0);
        ludocrt.setCaptureCountC(this.game, 0);
        // 18 is the one value set here that is not zero; every other atomic state restarts from 0.
        ludocrt.getMoveStateStatic(this.game).set(18);
        // RollClickListener2 acts only when this reads 3, so after the reset that pawn ignores
        // taps until the value is set to 3 again.
        ludocrt.getWifiConnected(this.game).set(0);
        ludocrt.getWaitCount(this.game).set(0);
        ludocrt.getCheckState(this.game).set(0);
        ludocrt.getPendingMoveState(this.game).set(0);
        ludocrt.getPlayerStarted(this.game).set(0);
        ludocrt.getSyncState(this.game).set(0);
        ludocrt.setDiceFaceIndexStatic(this.game, 0);
        ludocrt.setRollValue(this.game, 0);
        ludocrt.setRedPawn1Pos(this.game, 0);
        ludocrt.setRedPawn2Pos(this.game, 0);
        ludocrt.setRedPawn3Pos(this.game, 0);
        ludocrt.setRedPawn4Pos(this.game, 0);
        ludocrt.setRedPawn1Anim(this.game, 0);
        ludocrt.setRedPawn2Anim(this.game, 0);
        ludocrt.setRedPawn3Anim(this.game, 0);
        ludocrt.setRedPawn4Anim(this.game, 0);
        ludocrt.setYellowPawn1Pos(this.game, 0);
        ludocrt.setYellowPawn2Pos(this.game, 0);
        ludocrt.setYellowPawn3Pos(this.game, 0);
        ludocrt.setYellowPawn4Pos(this.game, 0);
        ludocrt.setYellowPawn1Anim(this.game, 0);
        ludocrt.setYellowPawn2Anim(this.game, 0);
        ludocrt.setYellowPawn3Anim(this.game, 0);
        ludocrt.setYellowPawn4Anim(this.game, 0);
        ludocrt.setGreenPawn1Pos(this.game, 0);
        ludocrt.setGreenPawn2Pos(this.game, 0);
        ludocrt.setGreenPawn3Pos(this.game, 0);
        ludocrt.setGreenPawn4Pos(this.game, 0);
        ludocrt.setGreenPawn1Anim(this.game, 0);
        ludocrt.setGreenPawn2Anim(this.game, 0);
        ludocrt.setGreenPawn3Anim(this.game, 0);
        ludocrt.setGreenPawn4Anim(this.game, 0);
        ludocrt.setBluePawn1Pos(this.game, 0);
        ludocrt.setBluePawn2Pos(this.game, 0);
        ludocrt.setBluePawn3Pos(this.game, 0);
        ludocrt.setBluePawn4Pos(this.game, 0);
        ludocrt.setBluePawn1Anim(this.game, 0);
        ludocrt.setBluePawn2Anim(this.game, 0);
        ludocrt.setBluePawn3Anim(this.game, 0);
        ludocrt.setBluePawn4Anim(this.game, 0);
        // This is called after every position is zeroed, so the refresh works from the start
        // positions.
        ludocrt.refreshPathPositions(this.game);
        ludocrt.layoutDiceViews(this.game);
        // New listener instances replace the earlier ones. Each receives this object and reaches
        // the game through its game field, as RollClickListener2 does with holder.game.
        ludocrt.getRedPawnA(this.game).setOnClickListener(new LudoRollClickListener4(this));
        ludocrt.getRedPawnB(this.game).setOnClickListener(new LudoRoll2ClickListener(this));
        ludocrt.getRedPawnC(this.game).setOnClickListener(new MoveClickListener2(this));
        ludocrt.getRedPawnD(this.game).setOnClickListener(new RollClickListener2(this));
        // The button is disabled as well as hidden, so it takes no taps while invisible.
        ludocrt.getRollButton(this.game).setEnabled(false);
        ludocrt.getRollButton(this.game).setVisibility(View.INVISIBLE);
        ludocrt.startHelpStep(this.game, 0);
        ludocrt.setIntroStep(this.game, 0);
        // The host rolls first: the dice, hidden until Start, are its own now.
        ludocrt.enableDiceFor(this.game);
    }
}
