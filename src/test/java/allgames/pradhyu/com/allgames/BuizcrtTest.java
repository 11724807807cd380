package allgames.pradhyu.com.allgames;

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

@RunWith(RobolectricTestRunner.class)
public class BuizcrtTest {

    private ActivityController<buizcrt> controller;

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
        assertEquals(1, host.stage.get());
        idleUntil(() -> host.countdownView.getText().toString().equals("98"), 10000);
        assertEquals(View.INVISIBLE, host.countButton.getVisibility());
    }

    @Test
    public void aLobbyNobodyJoinedEndsOnItsMessage() throws InterruptedException {
        controller = Robolectric.buildActivity(buizcrt.class).setup();
        buizcrt host = controller.get();
        host.countdown = 1;
        String none = host.getString(R.string.noplyr);
        idleUntil(() -> host.countdownView.getText().toString().equals(none), 10000);
        // Two more ticks of the lobby's timer leave the message in place.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(none, host.countdownView.getText().toString());
        assertEquals(View.INVISIBLE, host.gameLayout.getVisibility());
    }

    @Test
    public void aGroupThatCannotBeCreatedSaysSo() {
        WifiP2pManager p2p = (WifiP2pManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_P2P_SERVICE);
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
            idleUntil(() -> host.serverSocket != null, 5000);
            joiner.send(new DatagramPacket(name, name.length, InetAddress.getByName("127.0.0.1"), 8614));
        }

        idleUntil(() -> host.countButton.getVisibility() == View.VISIBLE, 5000);
        assertEquals("Bob", host.yellowOwner);
        host.countButton.performClick();
        idleUntil(() -> host.gameLayout.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.INVISIBLE, host.joinLayout.getVisibility());
        assertEquals(1, host.gameEnd.get());
    }
}
