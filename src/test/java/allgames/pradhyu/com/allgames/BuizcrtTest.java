/*
 * Robolectric tests of the buizcrt host screen: Wi-Fi P2P group creation, the lobby countdown, a
 * player joining over loopback UDP, and the move handshake with a joiner. The host's threads use
 * real sockets and post their results to the main looper, so the tests poll with idleUntil.
 * close() ends the activity, waits for the sender thread and closes the host's sockets. tearDown
 * runs it after every test, and BuizjnTest reuses it.
 */
package allgames.pradhyu.com.allgames;

import static allgames.pradhyu.com.allgames.Loopback.next;
import static allgames.pradhyu.com.allgames.Loopback.portsFree;
import static allgames.pradhyu.com.allgames.Loopback.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BuizcrtTest {

    private ActivityController<buizcrt> controller;

    /**
     * The deadline is checked before each idle, so a condition that never holds fails with "timed
     * out" instead of hanging; the 20 ms sleep gives the socket threads time to run.
     */
    static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Leaves the host screen and closes what its threads left open, so the next test can bind the ports. */
    static void close(ActivityController<buizcrt> controller) throws InterruptedException {
        buizcrt host = controller.get();
        // The thread is read before the lifecycle ends so the join can still reach it; the join
        // waits at most 3 seconds.
        Thread worker = host.senderThread;
        controller.pause().stop().destroy();
        if (worker != null) {
            worker.join(3000);
        }
        if (host.listenSocket != null) {
            host.listenSocket.close();
        }
        if (host.broadcastSocket != null) {
            host.broadcastSocket.close();
        }
    }

    @After
    public void tearDown() throws InterruptedException {
        if (controller != null) {
            close(controller);
        }
    }

    @Test
    public void hostCreatesTheGroupAndCountsDown() throws InterruptedException {
        controller = Robolectric.buildActivity(buizcrt.class).setup();
        buizcrt host = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(host.getString(R.string.waitforcon), host.waitTextView.getText().toString());
        // Once the group exists, the host waits for players at stage 1.
        assertEquals(1, host.stage.get());
        // The countdown reaching 98 within 10 seconds shows the lobby timer is running; no one has
        // joined, so the count button stays hidden.
        idleUntil(() -> host.countdownView.getText().toString().equals("98"), 10000);
        assertEquals(View.INVISIBLE, host.countButton.getVisibility());
    }

    @Test
    public void aLobbyNobodyJoinedEndsOnItsMessage() throws InterruptedException {
        controller = Robolectric.buildActivity(buizcrt.class).setup();
        buizcrt host = controller.get();
        // A countdown of 1 makes the lobby time out on its next tick and show noplyr.
        host.countdown = 1;
        String none = host.getString(R.string.noplyr);
        idleUntil(() -> host.countdownView.getText().toString().equals(none), 10000);
        // Two more ticks of the lobby's timer leave the message in place.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        // The message stays in place and the board never appears.
        assertEquals(none, host.countdownView.getText().toString());
        assertEquals(View.INVISIBLE, host.gameLayout.getVisibility());
    }

    @Test
    public void aGroupThatCannotBeCreatedSaysSo() {
        WifiP2pManager p2p = (WifiP2pManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_P2P_SERVICE);
        // The shadow makes the next P2P action fail with BUSY, so group creation fails: both texts
        // report it and hostState stays 0.
        shadowOf(p2p).setNextActionFailure(WifiP2pManager.BUSY);
        controller = Robolectric.buildActivity(buizcrt.class).setup();
        buizcrt host = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(host.getString(R.string.failcregrp), host.waitTextView.getText().toString());
        assertEquals(host.getString(R.string.reappg), host.countdownView.getText().toString());
        assertEquals(0, host.hostState);
    }

    @Test
    public void countButtonEndsTheWaitOnceAPlayerJoined() throws Exception {
        controller = Robolectric.buildActivity(buizcrt.class).setup();
        buizcrt host = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // A joiner sends its name to the host's lobby port (the host answers its letter on 9473).
        try (DatagramSocket joiner = new DatagramSocket()) {
            byte[] name = "Bob".getBytes();
            // A datagram sent before the server socket exists would be lost, so the test waits for
            // the socket first.
            idleUntil(() -> host.serverSocket != null, 5000);
            // Port 8614 is the host's lobby port; the name sent there becomes yellowOwner and
            // makes the count button appear.
            joiner.send(new DatagramPacket(name, name.length, InetAddress.getByName("127.0.0.1"), 8614));
        }

        idleUntil(() -> host.countButton.getVisibility() == View.VISIBLE, 5000);
        assertEquals("Bob", host.yellowOwner);
        host.countButton.performClick();
        idleUntil(() -> host.gameLayout.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.INVISIBLE, host.joinLayout.getVisibility());
        // Ending the wait swaps the join layout for the game layout and sets gameEnd to 1.
        assertEquals(1, host.gameEnd.get());
    }

    @Test
    public void aPlayersMoveWaitsUntilTheHostsMoveIsConfirmed() throws Exception {
        portsFree();
        controller = Robolectric.buildActivity(buizcrt.class).setup();
        buizcrt host = controller.get();
        idleUntil(() -> host.serverSocket != null, 5000);
        // player b is played here by hand, on the joiner's ports
        try (DatagramSocket out = new DatagramSocket(); DatagramSocket tag = new DatagramSocket(9473);
                DatagramSocket b = new DatagramSocket(8918)) {
            // A 200 ms receive timeout keeps each read from blocking for good when no datagram
            // comes.
            tag.setSoTimeout(200);
            b.setSoTimeout(200);
            send(out, "Bob", 8614);
            // The letter the host assigns arrives on port 9473; here it is "b".
            assertEquals("b", next(tag, ""));
            idleUntil(() -> host.countButton.getVisibility() == View.VISIBLE, 5000);
            host.countButton.performClick();
            idleUntil(() -> host.gameLayout.getVisibility() == View.VISIBLE, 5000);
            host.startButton.performClick();
            // The start message goes to b's game port 8918; b's confirm, sent to the host's port
            // 8814, brings syncStage back to 0.
            assertTrue(next(b, "start;") != null);
            send(out, "b;confirm;pra;pra;pra;pra", 8814);
            idleUntil(() -> host.syncStage.get() == 0, 5000);

            host.playerPosition = 2;
            host.showCellDialog(2);
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.closebut).performClick();
            // The host lands on cell 2 and closes the dialog, which sends its move to b, including
            // the code the host holds for that cell.
            String move = next(b, "a;n;");
            assertTrue(move.startsWith("a;n;ec;z@n@pra;"));
            // b's own move arrives before b's confirm of the host's
            send(out, "b;n;ec;b@n@pra;280000;ea;pra", 8814);
            // b's move arrived while the host's own move was unconfirmed, so the host resends its
            // move twice more and stays at syncStage 1 instead of applying b's move.
            assertEquals(move, next(b, "a;n;"));
            assertEquals(move, next(b, "a;n;"));
            assertEquals(1, host.syncStage.get());
            send(out, "b;confirm;pra;pra;pra;pra", 8814);
            idleUntil(() -> host.syncStage.get() == 0, 5000);
            // After the confirm, b sends its move again; the host confirms it and takes b's
            // balance and cell code from it.
            send(out, "b;n;ec;b@n@pra;280000;ea;pra", 8814);
            assertTrue(next(b, "a;confirm") != null);
            idleUntil(() -> "280000".equals(host.yellowBalanceText) && "b@n@pra".equals(host.cellCodes[2]), 5000);
        }
    }
}
