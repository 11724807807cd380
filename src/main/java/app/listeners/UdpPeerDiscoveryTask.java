/*
 * Opens an unbound sending socket and a listening socket, then receives one packet at a time while
 * the game state stays 0. Each sender address is tested against three slot branches in order. The
 * first branch that matches fills its slot, replies with a one-byte marker and records the packet
 * text as a status string. Failure to open the sockets, or any exception escaping the loop, sets
 * peerJoined to 1 and ends the task instead of retrying.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Background task that listens for incoming UDP packets from peer devices on port 8614.
 * Assigns up to three peers sequential slots in cardNames and sends a reply packet
 * back to each newly discovered peer. Keeps listening while the game state is 0.
 */
public class UdpPeerDiscoveryTask implements Runnable {

    public final setcards game;

    public UdpPeerDiscoveryTask(setcards game) {
        this.game = game;
    }

    @Override
    public void run() {
        try {
            try {
                setcards.setSendSocket(game, new DatagramSocket());
                setcards.setListenSocket(game, new DatagramSocket(8614));
                // Each receive times out after 400 ms, and the resulting IOException is caught
                // inside the loop, so the game-state check repeats at least that often while no
                // packets arrive.
                setcards.getListenSocket(game).setSoTimeout(400);

                while (setcards.getGameState(game).get() == 0) {
                    try {
                        // A fresh zero-filled buffer per packet means the unused tail decodes to
                        // NUL characters, which trim removes along with surrounding whitespace.
                        byte[] buf = new byte[1024];
                        DatagramPacket inPkt = new DatagramPacket(buf, buf.length);
                        setcards.getListenSocket(game).receive(inPkt);
                        String label = new String(buf, 0, buf.length).trim();
                        String addr  = inPkt.getAddress().getHostAddress();

                        // Packets whose sender address is empty or unspecified are skipped before
                        // any slot is considered.
                        if (addr.matches("") || addr.matches("0.0.0.0")) continue;

                        // Slots are tried in order. The second and third branches each set the
                        // very flag they test, so each of them fills at most once.
                        if (setcards.getJoinStateOf(game) == 0) {
                            setcards.getCardNames(game)[0] = addr;
                            setcards.setHostAddress(game, InetAddress.getByName(setcards.getCardNames(game)[0]));
                            DatagramPacket reply = new DatagramPacket("b".getBytes(), 1, setcards.getHostAddress(game), 9473);
                            setcards.getSendSocket(game).send(reply);
                            setcards.setConnectionState(game, 1);
                            setcards.setPendingFlag(game, 1);
                            setcards.setGameStage(game, 2);
                            setcards.setWaitingText(game, label);
                        } else if (setcards.getPeerState(game) == 0 && !setcards.getCardNames(game)[0].equals(addr)) {
                            setcards.getCardNames(game)[1] = addr;
                            setcards.setPeerAddress(game, InetAddress.getByName(setcards.getCardNames(game)[1]));
                            DatagramPacket reply = new DatagramPacket("c".getBytes(), 1, setcards.getPeerAddress(game), 9473);
                            setcards.getSendSocket(game).send(reply);
                            setcards.setPeerState(game, 1);
                            setcards.setGameStage(game, 3);
                            setcards.setStatusText(game, label);
                        } else if (setcards.getJoinState(game) == 0 &&
                                !setcards.getCardNames(game)[0].equals(addr) &&
                                !setcards.getCardNames(game)[1].equals(addr)) {
                            setcards.getCardNames(game)[2] = addr;
                            setcards.setGroupAddress(game, InetAddress.getByName(setcards.getCardNames(game)[2]));
                            DatagramPacket reply = new DatagramPacket("d".getBytes(), 1, setcards.getGroupAddress(game), 9473);
                            setcards.getSendSocket(game).send(reply);
                            setcards.setJoinState(game, 1);
                            setcards.setGameStage(game, 4);
                            setcards.setMessageText(game, label);
                        }
                    } catch (IOException | NullPointerException ignored) {}
                }
            } catch (IOException e) {
                // Failure to open either socket, for example because port 8614 is already bound,
                // lands here and sets peerJoined to 1.
                setcards.getPeerJoined(game).set(1);
            }
        } catch (Exception e) {
            // Any other exception escaping the loop also sets peerJoined to 1 and ends the task.
            setcards.getPeerJoined(game).set(1);
        }
    }
}
