/*
 * Robolectric tests for the two-player board game: the host screen snkldrcrt and the joiner screen
 * snkldrjn run in one process and talk over loopback sockets. The Wi-Fi Direct calls go through
 * the shadow WifiP2pManager, and the Loopback helpers send and receive the raw messages. connect()
 * starts the host, waits for its group and opens a joiner. The joiner searches, picks the first
 * device and registers. startGame() then opens the board and starts the round. The game's tick
 * routines, updateGame for the host and gameStart and pollPeers for the joiner, are static and
 * take the activity. waitFor calls them directly between checks, and some tests set fields by hand
 * and step the boards without any network.
 */
package allgames.pradhyu.com.allgames;

import static allgames.pradhyu.com.allgames.Loopback.next;
import static allgames.pradhyu.com.allgames.Loopback.portsFree;
import static allgames.pradhyu.com.allgames.Loopback.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.DatagramSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Two players: the host screen and a joiner screen in one run, over loopback. */
@RunWith(RobolectricTestRunner.class)
public class SnkldrcrtTest {

    /**
     * Either controller stays null in tests that never build that side. teardown checks both
     * before destroying.
     */
    private ActivityController<snkldrcrt> hostC;
    private ActivityController<snkldrjn> joinC;
    private snkldrcrt host;
    private snkldrjn jn;

    @After
    public void leave() {
        if (joinC != null) {
            joinC.pause().stop().destroy();
        }
        if (hostC != null) {
            hostC.pause().stop().destroy();
        }
    }

    /** Idles the main looper (answers, posted ticks) and steps both boards until the condition holds. */
    private void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // The condition is checked before either board is stepped, so a state that is already
        // reached is not moved further by an extra tick.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (host != null) {
                snkldrcrt.updateGame(host);
            }
            if (jn != null) {
                snkldrjn.gameStart(jn);
            }
            Thread.sleep(20);
        }
        // The failure message includes the host's nsc and isc and the joiner's tag and network
        // error.
        throw new AssertionError("timed out waiting for " + what
                + (host == null ? "" : "; host nsc " + host.nsc + ", network error " + host.isc.get())
                + (jn == null ? "" : "; joiner tag '" + jn.plyrclr1 + "', network error " + jn.errorState.get()));
    }

    private void openJoiner() {
        joinC = Robolectric.buildActivity(snkldrjn.class).setup();
        jn = joinC.get();
    }

    /** The joiner searches (the routine its 5-second timer posts) and gets the device list. */
    private AlertDialog searchAndList() throws InterruptedException {
        // The first poll starts discovery. The second poll, once a peer was found, asks for the
        // device list that opens as a dialog.
        snkldrjn.pollPeers(jn);
        waitFor("discovery", () -> jn.peersFound == 1);
        snkldrjn.pollPeers(jn);
        waitFor("device list", () -> jn.peersRequested == 1);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void connect() throws InterruptedException {
        portsFree();
        hostC = Robolectric.buildActivity(snkldrcrt.class).setup();
        host = hostC.get();
        waitFor("group", () -> host.tmt.get() == 1);
        openJoiner();
        AlertDialog list = searchAndList();
        // The shadow peer list names the host "Loopback host 1". Picking it and polling once more
        // makes the joiner connect.
        assertEquals("Loopback host 1", shadowOf(list).getItems()[0].toString());
        shadowOf(list).clickOnItem(0);
        snkldrjn.pollPeers(jn);
        // Registration is complete when the joiner's remoteState is 1, the host's nsc is 1 and the
        // joiner has been given the tag "b".
        waitFor("registration", () -> jn.remoteState == 1 && host.nsc == 1 && "b".equals(jn.plyrclr1));
    }

    private void startGame() throws InterruptedException {
        // countButton opens the board, and startButton sends the start. The round has started once
        // the joiner's stopState is 2, the host's ppm is 0 and the joiner shows its yellow pawn.
        host.countButton.performClick();
        waitFor("board", () -> host.game.getVisibility() == View.VISIBLE);
        host.startButton.performClick();
        waitFor("start", () -> jn.stopState.get() == 2 && host.ppm.get() == 0
                && jn.yloPawn1.getVisibility() == View.VISIBLE);
    }

    /**
     * Pawn positions are checked as this square's left edge plus a fixed offset for each pawn and
     * board.
     */
    private static float x(ImageView[] squares, int square) {
        return squares[square].getX();
    }

    @Test
    public void aLobbyNobodyJoinedEndsOnItsMessage() throws InterruptedException {
        portsFree();
        hostC = Robolectric.buildActivity(snkldrcrt.class).setup();
        host = hostC.get();
        // With fails set to 1, the lobby's countdown ends on the "no player" message.
        host.fails = 1;
        String none = host.getString(R.string.noplyr);
        waitFor("the end of the wait", () -> host.countdownText.getText().toString().equals(none));
        // Two more ticks of the lobby's timer leave the message in place.
        Thread.sleep(2500);
        // Drains the ticks queued during the sleep, to show that they do not overwrite the
        // message.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(none, host.countdownText.getText().toString());
    }

    @Test
    public void aReceivedRollPastTheEndIsDroppedWhileAnotherPawnWalksOn() throws InterruptedException {
        connect();
        startGame();
        // A start of 86 plus a roll of 5 gives 91, past square 89, the last one (see
        // aWinShowsOnBothBoards). So the pawn stays on 86, the roll is cleared and spnfns moves
        // from 8 to 9. The other pawn is at square 10 with 3 still to go.
        host.snna = host.spna = 10;
        host.mya = 3;
        host.snnb = host.spnb = 86;
        host.myb = 5;
        host.spnfns.set(8);
        snkldrcrt.updateGame(host);
        assertEquals(86, host.spnb);
        assertEquals(0, host.myb);
        assertEquals(9, host.spnfns.get());

        // The same case on the joiner's board: yellow at 86 with 5 to go is dropped, and
        // pawnDownState goes from 8 to 9.
        jn.redSqur1 = jn.redSteps1 = 10;
        jn.redSteps = 3;
        jn.ylosteps1 = 86;
        jn.ylosteps = 5;
        jn.pawnDownState.set(8);
        snkldrjn.gameStart(jn);
        assertEquals(86, jn.ylosteps1);
        assertEquals(0, jn.ylosteps);
        assertEquals(9, jn.pawnDownState.get());
    }

    @Test
    public void aPlayersMoveWaitsUntilTheHostsMoveIsConfirmed() throws Exception {
        portsFree();
        hostC = Robolectric.buildActivity(snkldrcrt.class).setup();
        host = hostC.get();
        waitFor("group", () -> host.tmt.get() == 1);
        // player b is played here by hand, on the joiner's ports
        try (DatagramSocket out = new DatagramSocket(); DatagramSocket tag = new DatagramSocket(9473);
                DatagramSocket b = new DatagramSocket(8918)) {
            // With the 200 ms timeouts, a receive on these sockets gives up instead of blocking
            // the test. try-with-resources closes all three, which frees the bound ports.
            tag.setSoTimeout(200);
            b.setSoTimeout(200);
            // The message "Bo" sent to port 8614 registers player b, which the host shows as nsc =
            // 1.
            send(out, "Bo", 8614);
            waitFor("registration", () -> host.nsc == 1);
            host.countButton.performClick();
            waitFor("board", () -> host.game.getVisibility() == View.VISIBLE);
            host.startButton.performClick();
            assertTrue(next(b, "start;") != null);
            // b confirms the start, which brings the host's ppm to 0.
            send(out, "b;confirm;pra;pra;pra;pra;pra", 8814);
            waitFor("start confirmed", () -> host.ppm.get() == 0);

            // The host's roll sets ppm to 1 until b confirms the resulting move, and the move is
            // sent to b.
            host.diceButton.performClick();
            waitFor("the host's roll", () -> host.ppm.get() == 1);
            String move = next(b, "a;e");
            // b's own move arrives before b's confirm of the host's
            send(out, "b;ec;eb;pra", 8814);
            // b sent its own move instead of a confirm, so the host sends the same move again,
            // twice over, and ppm stays 1.
            assertEquals(move, next(b, "a;e"));
            assertEquals(move, next(b, "a;e"));
            assertEquals(1, host.ppm.get());
            send(out, "b;confirm;pra;pra;pra;pra;pra", 8814);
            waitFor("the host's move confirmed", () -> host.ppm.get() == 0);
            send(out, "b;ec;eb;pra", 8814);
            // Once the host's move is confirmed, b's move is accepted: the host answers
            // "a;confirm" and moves b's pawn.
            assertTrue(next(b, "a;confirm") != null);
            waitFor("b's move on the host's board", () -> host.mya == 0 && host.snna > 0);
        }
    }

    @Test
    public void joinerFindsTheHostAndTheHostStartsEarly() throws InterruptedException {
        connect();
        // After connecting, the joiner shows ln1 and hides ln2. The host's count button and joinLp
        // appear once the player is seen.
        assertEquals(View.VISIBLE, jn.ln1.getVisibility());
        assertEquals(View.INVISIBLE, jn.ln2.getVisibility());
        waitFor("the host sees the player", () -> host.countButton.getVisibility() == View.VISIBLE);
        assertTrue(host.countButton.isEnabled());
        assertEquals(View.VISIBLE, host.joinLp.getVisibility());

        startGame();
        // both boards show both pawns on the first square
        assertEquals(View.VISIBLE, host.rpv.getVisibility());
        assertEquals(View.VISIBLE, host.ypv.getVisibility());
        // At the start both pawns sit on square 0, each at its own offset: yellow is at +15 on the
        // host's board and +6 on the joiner's.
        assertEquals(x(host.images, 0) + 15, host.ypv.getX(), 0.01);
        assertEquals(View.VISIBLE, jn.eerPawn1.getVisibility());
        assertEquals(x(jn.squares, 0) + 6, jn.yloPawn1.getX(), 0.01);
        // The joiner counts two players. The host rolls first, so only the host's dice is enabled.
        assertEquals(2, jn.playerCount2);
        assertTrue(host.diceButton.isEnabled());
        assertFalse(jn.dbtn.isEnabled());
    }

    @Test
    public void eachRollMovesItsPawnOnBothBoardsInTurn() throws InterruptedException {
        connect();
        startGame();
        // The dice disables at once on click, before any move, so a second roll cannot start.
        host.diceButton.performClick();
        assertFalse(host.diceButton.isEnabled());
        // The host's move is finished when ltc is back at 0 and uh is a square above 0 that the
        // joiner's red pawn also shows. Then the turn passes to the joiner.
        waitFor("host move on the joiner's board", () -> host.ltc.get() == 0 && host.uh > 0
                && jn.redSteps == 0 && jn.redSqur1 == host.uh);
        // The red pawn is drawn at +6 on the host's board and +25 on the joiner's.
        assertEquals(x(host.images, host.uh) + 6, host.rpv.getX(), 0.01);
        assertEquals(x(jn.squares, host.uh) + 25, jn.eerPawn1.getX(), 0.01);
        assertTrue(jn.dbtn.isEnabled());
        assertFalse(host.diceButton.isEnabled());

        jn.dbtn.performClick();
        waitFor("joiner move on the host's board", () -> jn.diceAnimState.get() == 0 && jn.curPointer > 0
                && host.mya == 0 && host.snna == jn.curPointer);
        assertEquals(x(jn.squares, jn.curPointer) + 6, jn.yloPawn1.getX(), 0.01);
        // The joiner's yellow pawn is drawn at +10 on the host's board once it has moved.
        assertEquals(x(host.images, jn.curPointer) + 10, host.ypv.getX(), 0.01);
        assertTrue(host.diceButton.isEnabled());
        assertFalse(jn.dbtn.isEnabled());
    }

    @Test
    public void snakesAndLaddersApplyOnBothBoards() {
        // no network here: the boards' own steps, as a roll or a received move starts them
        hostC = Robolectric.buildActivity(snkldrcrt.class).create();
        // The host stops at create(), and the boards are stepped by hand with no network.
        host = hostC.get();
        openJoiner();
        jn.plyrclr1 = "b";

        // Three updateGame steps, starting from uh 8 and sd 9, end on square 45. The popup shows
        // 46, which is the index plus one.
        host.uh = 8;
        host.sd = 9;
        host.ltc.set(3);
        for (int i = 0; i < 3; i++) {
            snkldrcrt.updateGame(host);
        }
        assertEquals(45, host.uh);
        assertEquals(x(host.images, 45) + 6, host.rpv.getX(), 0.01);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("46", ((TextView) popup.findViewById(R.id.txt)).getText().toString());
        // The joiner applies the same received move: its red pawn at 8, given 1 step and three
        // ticks, ends on 45.
        jn.redSqur1 = jn.redSteps1 = 8;
        snkldrjn.setRedSteps(jn, 1);
        jn.pawnDownState.set(8);
        for (int i = 0; i < 3; i++) {
            snkldrjn.gameStart(jn);
        }
        assertEquals(45, jn.redSqur1);
        assertEquals(x(jn.squares, 45) + 25, jn.eerPawn1.getX(), 0.01);

        // The joiner's own pawn, going from 22 towards 23, ends on square 1 after three ticks, and
        // the popup shows 2.
        jn.curPointer = 22;
        jn.curSquar = 23;
        jn.diceAnimState.set(3);
        for (int i = 0; i < 3; i++) {
            snkldrjn.gameStart(jn);
        }
        assertEquals(1, jn.curPointer);
        assertEquals(x(jn.squares, 1) + 6, jn.yloPawn1.getX(), 0.01);
        popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("2", ((TextView) popup.findViewById(R.id.txt)).getText().toString());
        // The host's board moves the joiner's pawn from 22 by 1 step down to square 1 as well.
        host.snna = host.spna = 22;
        host.mya = 1;
        host.spnfns.set(8);
        for (int i = 0; i < 3; i++) {
            snkldrcrt.updateGame(host);
        }
        assertEquals(1, host.snna);
        assertEquals(x(host.images, 1) + 10, host.ypv.getX(), 0.01);
    }

    @Test
    public void aWinShowsOnBothBoards() throws InterruptedException {
        connect();
        startGame();
        // Only an exact landing on the last square wins; the die is the game's own.
        for (int i = 0; i < 300 && host.loc.get() != 20; i++) {
            // Each pass puts the host's pawn back on 88 and steps once. loc reaches 20 only on a
            // win, and the 300 passes bound the retries.
            host.sd = host.uh = 88;
            host.ltc.set(2);
            snkldrcrt.updateGame(host);
        }
        assertEquals(host.getString(R.string.duwon), host.startButton.getText().toString());
        assertEquals(x(host.images, 89) + 6, host.rpv.getX(), 0.01);
        // The joiner learns of the loss over the network, so the test polls until newgame appears
        // in red with the "you lost" text.
        waitFor("the joiner told", () -> jn.newgame.getVisibility() == View.VISIBLE);
        assertEquals(jn.getString(R.string.ulost), jn.newgame.getText().toString());
        assertEquals(Color.RED, jn.newgame.getCurrentTextColor());

        // a new round, won by the joiner this time
        host.startButton.performClick();
        // A second start hides the joiner's newgame and resets the turn state.
        waitFor("second start", () -> jn.stopState.get() == 2 && host.ppm.get() == 0
                && jn.newgame.getVisibility() == View.INVISIBLE);
        // The same retry loop for the joiner's pawn from 88. gameOverState reaches 20 when the
        // joiner wins.
        for (int i = 0; i < 300 && jn.gameOverState.get() != 20; i++) {
            jn.curSquar = jn.curPointer = 88;
            jn.diceAnimState.set(2);
            snkldrjn.gameStart(jn);
        }
        assertEquals(jn.getString(R.string.uwon), jn.newgame.getText().toString());
        // The host hears of the joiner's win and shows the "lost" text on its start button.
        waitFor("the host told", () -> host.getString(R.string.dulost).equals(host.startButton.getText().toString()));
        assertEquals(View.VISIBLE, host.startButton.getVisibility());
    }

    @Test
    public void joinerIsToldWhenTheHostLeaves() throws InterruptedException {
        connect();
        startGame();
        // The negative answer keeps the host open. The positive answer closes it and tells the
        // joiner.
        host.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.isFinishing());
        host.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a new dialog, different from the host's question, that carries the joiner's
        // "host left" message. A toast with the "disconnected" text goes with it.
        waitFor("host gone", () -> host.isFinishing() && ShadowAlertDialog.getLatestAlertDialog() != ask
                && jn.getString(R.string.dicontdext).equals(
                        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals(jn.getString(R.string.discntd), ShadowToast.getTextOfLatestToast());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(jn.isFinishing());
    }

    @Test
    public void joinerQuitAsksAndLeaves() throws InterruptedException {
        connect();
        startGame();
        jn.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(jn.isFinishing());
        jn.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(jn.isFinishing());
        // Leaving also clears thread1.
        assertNull(jn.thread1);
    }

    @Test
    public void refreshSearchesAgain() throws InterruptedException {
        // a group made straight through the Wi-Fi Direct stand-in, as another phone would
        Context app = RuntimeEnvironment.getApplication();
        // A group made directly on the shared WifiP2pManager gives the joiner a host to find
        // without a host activity.
        WifiP2pManager mgr = (WifiP2pManager) app.getSystemService(Context.WIFI_P2P_SERVICE);
        mgr.createGroup(mgr.initialize(app, Looper.getMainLooper(), null), null);
        openJoiner();
        AlertDialog list = searchAndList();
        // Cancelling the list and pressing refresh puts the refresh text back and resets
        // peersFound to 0, so a new search opens a new list.
        list.cancel();
        jn.refreshBtn.performClick();
        assertEquals(jn.refresh, jn.textll.getText().toString());
        assertEquals(0, jn.peersFound);
        AlertDialog again = searchAndList();
        assertTrue(again != list && again.isShowing());
        assertEquals("Loopback host 1", shadowOf(again).getItems()[0].toString());
    }

    @Test
    public void refreshHelpsAfterAFailedSearchOrConnect() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        WifiP2pManager mgr = (WifiP2pManager) app.getSystemService(Context.WIFI_P2P_SERVICE);
        mgr.createGroup(mgr.initialize(app, Looper.getMainLooper(), null), null);
        openJoiner();
        // The next Wi-Fi Direct action fails, so the search reports a message that begins with
        // "error".
        shadowOf(mgr).setNextActionFailure(WifiP2pManager.ERROR);
        AlertDialog list = searchAndList();
        assertTrue(jn.textll.getText().toString().startsWith("error"));
        list.cancel();
        jn.refreshBtn.performClick();
        // Refresh after a failed search resets isRunning to 0, so the next search runs normally
        // and shows the search text.
        assertEquals(0, jn.isRunning);

        list = searchAndList();
        assertEquals(jn.searchdevice, jn.textll.getText().toString());
        shadowOf(list).clickOnItem(0);
        // This failure hits the connect that the poll after picking a device starts. Refresh then
        // resets connectStarted to 0.
        shadowOf(mgr).setNextActionFailure(WifiP2pManager.ERROR);
        snkldrjn.pollPeers(jn);
        waitFor("failed connect", () -> jn.textll.getText().toString().startsWith("error"));
        jn.refreshBtn.performClick();
        assertEquals(0, jn.connectStarted);
        AlertDialog again = searchAndList();
        assertTrue(again != list && again.isShowing());
    }
}
