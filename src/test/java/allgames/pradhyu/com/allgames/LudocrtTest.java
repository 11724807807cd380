/*
 * Robolectric tests run the ludocrt Ludo host, partly over real UDP on loopback through the
 * Loopback helpers. The joiner, played by hand, registers by sending "Player" to the host's lobby
 * port 8614 and hears its slot letter on 9473. During play it receives the host's messages on 8918
 * and answers on 8814. While the host's own move awaits confirmation, moveState is 1, and a
 * joiner's move that arrives in that state is answered by resending the host's move. Other tests
 * set pawn positions directly and call the capture and roll methods. The host works on other
 * threads, so waitFor polls with looper idles and sleeps.
 */
package allgames.pradhyu.com.allgames;

import static allgames.pradhyu.com.allgames.Loopback.next;
import static allgames.pradhyu.com.allgames.Loopback.portsFree;
import static allgames.pradhyu.com.allgames.Loopback.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LudocrtTest {

    private ActivityController<ludocrt> host;

    /**
     * Polls for up to 60 s. Idling runs work that background threads posted to the main thread,
     * and each 20 ms sleep gives the socket threads time to progress.
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        if (host != null) {
            // Each test's activity is taken down; the networked test still calls portsFree first,
            // because the fixed ports may stay bound for a while.
            host.pause().stop().destroy();
        }
    }

    @Test
    public void aPlayersMoveWaitsUntilTheHostsMoveIsConfirmed() throws Exception {
        portsFree();
        host = Robolectric.buildActivity(ludocrt.class).setup();
        ludocrt game = host.get();
        // groupFormed equal to 1 with a non-null sendSocket marks the lobby as ready to receive
        // registrations.
        waitFor("the group's lobby", () -> game.groupFormed.get() == 1 && game.sendSocket != null);
        // player b is played here by hand, on the joiner's ports
        try (DatagramSocket out = new DatagramSocket(); DatagramSocket tag = new DatagramSocket(9473);
                DatagramSocket b = new DatagramSocket(8918)) {
            // The short timeout lets next() keep checking its 3 s deadline instead of blocking.
            b.setSoTimeout(200);
            send(out, "Player", 8614);
            waitFor("start now", () -> game.countButton.getVisibility() == View.VISIBLE);
            game.countButton.performClick();
            waitFor("the board", () -> game.gameLayout.getVisibility() == View.VISIBLE);
            game.startButton.performClick();
            assertTrue(next(b, "start;") != null);
            send(out, "b;confirm;pra;pra;pra;pra", 8814);
            // The host's start is confirmed by b, and moveState returns to 0.
            waitFor("start confirmed", () -> game.moveState.get() == 0);

            // all red pawns at home: the roll alone is the host's move
            game.diceButton.performClick();
            // The roll sets moveState to 1, meaning the host's move waits for confirmation.
            waitFor("the host's roll", () -> game.moveState.get() == 1);
            String move = next(b, "a;");
            assertEquals(game.sentMessage, move);
            // b's move sent before confirming gets the host's move back twice, and moveState stays
            // 1, so the move is not applied.
            send(out, "b;y;a;eb;y;ee;pra", 8814);
            assertEquals(move, next(b, "a;"));
            assertEquals(move, next(b, "a;"));
            assertEquals(1, game.moveState.get());
            send(out, "b;confirm;pra;pra;pra;pra", 8814);
            waitFor("the host's move confirmed", () -> game.moveState.get() == 0);
            // Once the host's move is confirmed, the same move from b is acknowledged with
            // a;confirm and moves yellow pawn 1 to 1.
            send(out, "b;y;a;eb;y;ee;pra", 8814);
            assertEquals("a;confirm;pra;pra;pra;pra", next(b, "a;confirm"));
            waitFor("b's move on the host's board", () -> game.yellowPawn1Pos == 1 && game.syncState.get() == 0);
        }
    }

    @Test
    public void hostCreatesTheGroupAndCountsDown() throws Exception {
        host = Robolectric.buildActivity(ludocrt.class).setup();
        ludocrt game = host.get();
        waitFor("the group", () -> game.groupFormed.get() == 1);
        assertEquals(game.getString(R.string.waitforcon), game.waitText.getText().toString());
        // A countdown at 98 shows the lobby timer is running; Start-now stays hidden until someone
        // registers.
        waitFor("the countdown", () -> game.countdownText.getText().toString().equals("98"));
        assertEquals(View.INVISIBLE, game.countButton.getVisibility());
        assertEquals(View.VISIBLE, game.joinLayout.getVisibility());
        // Nobody joins: the lobby ends on its message, and later ticks leave it.
        game.countdownSeconds = 1;
        String none = game.getString(R.string.noplyr);
        waitFor("the end of the wait", () -> game.countdownText.getText().toString().equals(none));
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(none, game.countdownText.getText().toString());
    }

    @Test
    public void capturesFollowTheRingForColoursAQuarterApart() {
        host = Robolectric.buildActivity(ludocrt.class).setup();
        ludocrt game = host.get();
        // red 5 and blue 16 share a cell, as do red 2 and green 35, and blue 2 and red 35
        game.bluePawn1Pos = 16;
        game.bluePawn2Pos = 38;
        // Red landing on 5 sends the blue pawn on 16 home (0) and leaves the one on 38 in place.
        game.releaseCapturedPawns(5);
        assertEquals(0, game.bluePawn1Pos);
        assertEquals("blue 38 is elsewhere", 38, game.bluePawn2Pos);
        game.greenPawn1Pos = 35;
        game.releaseCapturedPawns(2);
        assertEquals(0, game.greenPawn1Pos);
        game.redPawn1Pos = 35;
        // Blue landing on 2 sends the red pawn on 35 home and sets checkState to 1.
        game.resolveBlueCaptures(2);
        assertEquals(0, game.redPawn1Pos);
        assertEquals(1, game.checkState.get());
    }

    @Test
    public void aRollThatMovesNoneOfTwoPawnsOutPassesTheTurn() {
        host = Robolectric.buildActivity(ludocrt.class).setup();
        ludocrt game = host.get();
        // A at home, B and C at the end of the path: only a 1 or a 5 (which brings A out) can be played.
        do {
            game.redPawn1Pos = game.redPawn4Pos = 0;
            game.redPawn2Pos = game.redPawn3Pos = 47;
            game.moveState.set(0);
            game.diceState.set(2);
            ludocrt.handleDiceRoll(game);
        } while (game.rollValue == 1 || game.rollValue == 5);
        // With no legal move, the host sends a pass starting "a;p;p;", waits for confirmation
        // (moveState 1) and clears diceState.
        assertTrue(game.sentMessage, game.sentMessage.startsWith("a;p;p;"));
        assertEquals(1, game.moveState.get());
        assertEquals(0, game.diceState.get());
    }

    @Test
    public void startNowAppearsOnceAPlayerRegistersAndEndsTheWait() throws Exception {
        host = Robolectric.buildActivity(ludocrt.class).setup();
        ludocrt game = host.get();
        waitFor("the lobby", () -> game.sendSocket != null);
        // a joiner announces itself on the lobby port and hears its slot letter back
        try (DatagramSocket joiner = new DatagramSocket(9473)) {
            joiner.setSoTimeout(5000);
            byte[] hello = "Player".getBytes();
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            joiner.send(new DatagramPacket(hello, hello.length, loopback, 8614));
            DatagramPacket reply = new DatagramPacket(new byte[16], 16);
            joiner.receive(reply);
            assertEquals("b", new String(reply.getData(), 0, reply.getLength()));
            // a joiner whose reply was lost repeats its string and hears its letter again
            joiner.send(new DatagramPacket(hello, hello.length, loopback, 8614));
            joiner.receive(reply);
            assertEquals("b", new String(reply.getData(), 0, reply.getLength()));
        }
        waitFor("start now", () -> game.countButton.getVisibility() == View.VISIBLE);
        game.countButton.performClick();
        waitFor("the board", () -> game.gameLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, game.joinLayout.getVisibility());
        // Start-now hides the join layout, shows the board and leaves pauseState at 1.
        assertEquals(1, game.pauseState.get());
    }
}
