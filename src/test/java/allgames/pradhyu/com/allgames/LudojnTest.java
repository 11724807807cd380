/*
 * Runs the Ludo host screen (ludocrt) and the joiner screen (ludojn) side by side in one
 * Robolectric run, joined over loopback, and checks that what happens on one board shows on the
 * other. Each test starts from openHost, which brings the host up before the joiner exists.
 * Helpers then chain discovery, device pick, connection and game start in the order the screens
 * need. The joiner's connection timer is driven by hand through tick, dice faces are forced
 * through the shared random source in AnimationHelper, and place writes a pawn position into the
 * fields of both screens at once. Colour 0 is red, the host's, and colour 1 is yellow, the
 * joiner's.
 */
package allgames.pradhyu.com.allgames;

import static allgames.pradhyu.com.allgames.LudocrtTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import app.helpers.AnimationHelper;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A host (ludocrt) and a joiner (ludojn) in one run, meeting over the loopback Wi-Fi Direct stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LudojnTest {

    /**
     * The controllers keep the lifecycle handles, so close can pause, stop and destroy each
     * screen; host and join are the activities they built.
     */
    private ActivityController<ludocrt> hostScreen;
    private ActivityController<ludojn> joinScreen;
    private ludocrt host;
    private ludojn join;

    @Before
    public void openHost() throws Exception {
        hostScreen = Robolectric.buildActivity(ludocrt.class).setup();
        host = hostScreen.get();
        // The joiner is built only once the host's sendSocket is set, so the host's side is open
        // before the joiner starts looking for it.
        waitFor("the host's lobby", () -> host.sendSocket != null);
        joinScreen = Robolectric.buildActivity(ludojn.class).setup();
        join = joinScreen.get();
    }

    /**
     * Set by a test that destroys the host itself; JUnit makes a new instance for each test, so it
     * starts false every time.
     */
    private boolean hostGone;

    /** Each screen is paused and destroyed, as Android does after finish(), so the ports are free. */
    @After
    public void close() {
        // The joiner is closed first, and a host the test already destroyed is not driven through
        // its lifecycle a second time; the final idle runs whatever the teardown posted to the
        // main looper.
        joinScreen.pause().stop().destroy();
        if (!hostGone) {
            hostScreen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a dialog button; the dialog hands the click over through the main looper. */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One 5-second connection tick of the joiner. */
    private void tick() {
        // Posting statusRunnable and idling runs the tick at once, so the test decides when each
        // tick happens instead of waiting on the timer.
        join.statusHandler.post(join.statusRunnable);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next roll shows this face (1..6): the shared random source is seeded to give it. */
    private static void nextRoll(int face) throws Exception {
        // The search replays new Random(seed).nextInt(6) from seed 0 upward and keeps the first
        // seed whose first draw is face - 1; for a 5 that is the first seed drawing 4. setSeed on
        // the shared Random then makes its next nextInt(6) give that same draw. A face outside
        // 1..6 never matches, so the loop would not end.
        long seed = 0;
        while (new Random(seed).nextInt(6) != face - 1) {
            seed++;
        }
        // RANDOM is static, so get(null) reads it; setAccessible lets reflection reach it whatever
        // its declared access.
        Field random = AnimationHelper.class.getDeclaredField("RANDOM");
        random.setAccessible(true);
        ((Random) random.get(null)).setSeed(seed);
    }

    private void listHostAndConnect() throws Exception {
        // The first tick starts discovery. The device list only appears on the tick after a peer
        // is found, and the connection is made on the tick after the pick; it is complete when the
        // joiner is given slot letter "b".
        tick();
        waitFor("discovery", () -> join.peersFound == 1);
        tick();
        AlertDialog devices = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Loopback host 1", shadowOf(devices).getItems()[0].toString());
        shadowOf(devices).clickOnItem(0);
        tick();
        waitFor("the slot letter", () -> join.localRole.equals("b"));
    }

    private void startGame() throws Exception {
        listHostAndConnect();
        // countButton appears once the host has seen the joiner, and clicking it shows the host's
        // board. The start only reaches the joiner after startButton, which shows as yellow pawn A
        // turning visible.
        waitFor("start now", () -> host.countButton.getVisibility() == View.VISIBLE);
        host.countButton.performClick();
        waitFor("the host's board", () -> host.gameLayout.getVisibility() == View.VISIBLE);
        host.startButton.performClick();
        waitFor("the start on the joiner", () -> join.pawns[1][0].getVisibility() == View.VISIBLE);
    }

    /**
     * For a walking pawn on step 3 the expected x is pathX[colour][3] + WALK_OFFSET[colour][0];
     * pawn 1 in base is expected at pathX[colour][0] + cellWidth, and pawn 0 in base at
     * pathX[colour][0]. The 0.01 tolerance absorbs float rounding.
     */
    private void assertDrawnAt(ludojn board, int colour, int pawn, int step) {
        // walking pawns are drawn a little off the point by colour; in base B and D sit a cell right
        float walking = step > 0 ? ludojn.WALK_OFFSET[colour][0] : (pawn == 1 || pawn == 3) ? board.cellWidth : 0;
        assertEquals(board.pathX[colour][step] + walking, board.pawns[colour][pawn].getX(), 0.01f);
    }

    @Test
    public void joinerListsTheHostConnectsAndLearnsItsColourThenTheHostStarts() throws Exception {
        // The joiner's board replaces its join screen as soon as it connects, before the host
        // starts; the host address is the loopback one.
        listHostAndConnect();
        assertEquals(View.VISIBLE, join.gameLayout.getVisibility());
        assertEquals(View.INVISIBLE, join.joinLayout.getVisibility());
        assertEquals("127.0.0.1", join.hostAddressText);
        waitFor("start now", () -> host.countButton.getVisibility() == View.VISIBLE);
        host.countButton.performClick();
        waitFor("the host's board", () -> host.gameLayout.getVisibility() == View.VISIBLE);
        assertEquals("no roll before Start", View.INVISIBLE, host.diceButton.getVisibility());
        host.startButton.performClick();
        waitFor("the start on the joiner", () -> join.pawns[1][0].getVisibility() == View.VISIBLE);
        // After Start both players are counted, both colours' pawns show on the joiner, and the
        // dice sit with the host.
        assertEquals(2, join.playerCount);
        assertEquals(View.VISIBLE, join.pawns[0][0].getVisibility());
        assertFalse("the host rolls first", join.diceButton.isEnabled());
        assertTrue(host.diceButton.isEnabled());
    }

    @Test
    public void eachSideRollsAndMovesInTurnAndAFiveBringsAPawnOutWithAnotherRoll() throws Exception {
        startGame();
        // host: a 5 brings pawn A out and gives another roll
        nextRoll(5);
        host.diceButton.performClick();
        // Both the joiner's position and its drawn step must reach 1, so the move is checked both
        // as state and as animation.
        waitFor("red A out on both boards", () -> host.redPawn1Pos == 1 && join.redPawn1Pos == 1
                && join.pawnAnim[0][0] == 1);
        assertDrawnAt(join, 0, 0, 1);
        assertEquals(host.redPathX[1], host.redPawnA.getX(), 0.01f);
        waitFor("the host's extra roll", () -> host.diceButton.isEnabled());
        // host: a 3 moves the only pawn out and ends the turn
        nextRoll(3);
        host.diceButton.performClick();
        // 1 + 3 = 4. With one pawn out, the 3 moves it without asking for a pick and passes the
        // dice to the joiner.
        waitFor("red A on 4 on both boards", () -> join.pawnAnim[0][0] == 4);
        assertFalse(host.diceButton.isEnabled());
        waitFor("the dice on the joiner", () -> join.diceButton.isEnabled());
        // joiner: a 1 brings yellow A out, another roll; a 2 moves it and the dice go back
        nextRoll(1);
        join.diceButton.performClick();
        waitFor("yellow A out on both boards", () -> host.yellowPawn1Pos == 1 && join.yellowPawn1Pos == 1);
        waitFor("the joiner's extra roll", () -> join.diceButton.isEnabled());
        nextRoll(2);
        join.diceButton.performClick();
        waitFor("yellow A on 3 on the host", () -> host.yellowPawn1Anim == 3);
        assertDrawnAt(join, 1, 0, 3);
        waitFor("the dice back on the host", () -> host.diceButton.isEnabled());
        // host: a 5 with a pawn out asks for a pawn; red B comes out
        nextRoll(5);
        host.diceButton.performClick();
        // diceState 3 is the state in which the game waits for a pawn click, so the click is made
        // only once it is reached.
        waitFor("a pawn to pick", () -> host.diceState.get() == 3);
        host.redPawnB.performClick();
        waitFor("red B out on the joiner", () -> join.redPawn2Pos == 1);
        // host: a 2 with two pawns out; red A goes on, the turn passes
        nextRoll(2);
        host.diceButton.performClick();
        waitFor("a pawn to pick", () -> host.diceState.get() == 3);
        host.redPawnA.performClick();
        // Red A moves from 4 by 2 to 6, and with no extra roll the dice go to the joiner.
        waitFor("red A on 6 on the joiner", () -> join.redPawn1Pos == 6);
        waitFor("the dice on the joiner", () -> join.diceButton.isEnabled());
        // joiner: a 5 asks for a pawn; yellow B comes out
        nextRoll(5);
        join.diceButton.performClick();
        waitFor("a pawn to pick", () -> join.diceState.get() == 3);
        join.pawns[1][1].performClick();
        waitFor("yellow B out on the host", () -> host.yellowPawn2Pos == 1);
    }

    /** Puts a pawn on a step on both boards, as if it had walked there. */
    private void place(int colour, int pawn, int step) {
        // Sets the joiner's position and drawn step, then the host's fields for the same pawn. On
        // the host, red pawn 1 maps to red B, every other red pawn to red D, and every yellow pawn
        // to yellow A, which covers the pawns these tests place.
        join.setPos(colour, pawn, step);
        join.pawnAnim[colour][pawn] = step;
        if (colour == 0) {
            if (pawn == 1) {
                host.redPawn2Pos = step;
                host.redPawn2Anim = step;
            } else {
                host.redPawn4Pos = step;
                host.redPawn4Anim = step;
            }
        } else {
            host.yellowPawn1Pos = step;
            host.yellowPawn1Anim = step;
        }
    }

    @Test
    public void aCaptureOnEitherSideSendsThePawnHomeOnBothBoards() throws Exception {
        startGame();
        // red D on 20 lands on 25, the cell of yellow A on 3
        place(0, 3, 20);
        place(1, 0, 3);
        nextRoll(5);
        host.diceButton.performClick();
        waitFor("a pawn to pick", () -> host.diceState.get() == 3);
        host.redPawnD.performClick();
        waitFor("yellow A home on both boards", () -> host.yellowPawn1Pos == 0 && join.yellowPawn1Pos == 0
                && join.redPawn4Pos == 25);
        waitFor("the capture's extra roll", () -> host.diceButton.isEnabled());
        // the joiner: yellow A on 5 lands on 9, the cell of red B on 31
        place(1, 0, 5);
        place(0, 1, 31);
        // The turn is handed to the joiner by hand, because the host's extra roll from the capture
        // is still pending.
        host.disableDice();
        join.enableDice();
        nextRoll(4);
        join.diceButton.performClick();
        waitFor("red B home on both boards", () -> join.redPawn2Pos == 0 && host.redPawn2Pos == 0
                && host.yellowPawn1Pos == 9);
        // The captured red B is drawn back at its base spot, one cell to the right because it is
        // pawn B.
        assertDrawnAt(join, 0, 1, 0);
        waitFor("the capture's extra roll", () -> join.diceButton.isEnabled());
    }

    @Test
    public void theHostsWinShowsOnBothBoards() throws Exception {
        startGame();
        // Three red pawns stand on 47 and red D on 44, so a 3 brings D to 47 with the others and
        // ends the game.
        host.redPawn1Pos = host.redPawn1Anim = 47;
        host.redPawn2Pos = host.redPawn2Anim = 47;
        host.redPawn3Pos = host.redPawn3Anim = 47;
        host.redPawn4Pos = host.redPawn4Anim = 44;
        nextRoll(3);
        host.diceButton.performClick();
        waitFor("a pawn to pick", () -> host.diceState.get() == 3);
        host.redPawnD.performClick();
        waitFor("the win", () -> host.startButton.getText().toString().equals(host.getString(R.string.duwon)));
        waitFor("the loss on the joiner", () -> join.startButton.getVisibility() == View.VISIBLE);
        assertEquals(join.getString(R.string.dulost), join.startButton.getText().toString());
        // The host's last move reaches the joiner too, so its copy of red D also stands on 47.
        assertEquals(47, join.redPawn4Pos);
    }

    @Test
    public void theJoinersWinShowsOnBothBoards() throws Exception {
        startGame();
        // Pawns 0 to 2 go to 47 and pawn 3 to 44. The drawn step is set from pos so the board
        // starts still, and the host's copy of yellow gets the same numbers below.
        for (int pawn = 0; pawn < 4; pawn++) {
            join.setPos(1, pawn, pawn < 3 ? 47 : 44);
            join.pawnAnim[1][pawn] = join.pos(1, pawn);
        }
        host.yellowPawn1Pos = host.yellowPawn1Anim = 47;
        host.yellowPawn2Pos = host.yellowPawn2Anim = 47;
        host.yellowPawn3Pos = host.yellowPawn3Anim = 47;
        host.yellowPawn4Pos = host.yellowPawn4Anim = 44;
        // The host's dice are turned off and the joiner's on, so the joiner takes the winning
        // roll.
        host.disableDice();
        join.enableDice();
        nextRoll(3);
        join.diceButton.performClick();
        waitFor("a pawn to pick", () -> join.diceState.get() == 3);
        join.pawns[1][3].performClick();
        waitFor("the win", () -> join.startButton.getVisibility() == View.VISIBLE);
        assertEquals(join.getString(R.string.duwon), join.startButton.getText().toString());
        waitFor("the loss on the host", () -> host.startButton.getText().toString().equals(host.getString(R.string.dulost)));
        assertEquals(47, host.yellowPawn4Pos);
    }

    @Test
    public void refreshSearchesAgain() throws Exception {
        tick();
        waitFor("discovery", () -> join.peersFound == 1);
        tick();
        // The list is dismissed, so refresh starts with no dialog open.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        join.refreshButton.performClick();
        // Right after the click, the search text shows the refresh message and discovery is off;
        // the search only starts again on the next tick.
        assertEquals(join.getString(R.string.reappg), join.searchText.getText().toString());
        assertEquals(0, join.discoveryActive);
        tick();
        waitFor("a new search", () -> join.discoveryActive == 1
                && join.searchText.getText().toString().equals(join.getString(R.string.searchfodev)));
    }

    @Test
    public void theJoinerIsToldWhenTheHostLeaves() throws Exception {
        listHostAndConnect();
        // Destroying the host closes its side of the connection; hostGone stops close from
        // destroying it again.
        hostScreen.pause().stop().destroy();
        hostGone = true;
        waitFor("the notice", () -> join.getString(R.string.discntd).equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog left = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(join.getString(R.string.dicontdext), shadowOf(left).getMessage().toString());
        press(left, DialogInterface.BUTTON_POSITIVE);
        // The dialog's positive button finishes the joiner.
        assertTrue(join.isFinishing());
    }

    @Test
    public void quitAsksAndLeaves() throws Exception {
        listHostAndConnect();
        // The quit dialog's negative button leaves the joiner running and its positive button
        // finishes it; the host's dialog works the same way.
        join.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(join.getString(R.string.douwnt), shadowOf(ask).getMessage().toString());
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(join.isFinishing());
        join.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(join.isFinishing());
        host.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.isFinishing());
    }
}
