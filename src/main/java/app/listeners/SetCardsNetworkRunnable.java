/*
 * Runs the UDP side of a set-cards session with one peer, sharing state through setcardsjn's
 * static accessors. It first resends the player name until the peer replies and keeps the reply as
 * the status text. It then opens a second socket pair and loops: pause state 1 waits for a start
 * message, and pause state 2 sends the local move or win for stages 1 and 34 and confirms and
 * applies incoming moves. Setup failures or nulls set search state 1 and end the thread.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.setcardsjn;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class SetCardsNetworkRunnable implements Runnable {
    public final setcardsjn activity;

    public SetCardsNetworkRunnable(setcardsjn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The send socket takes any free local port; the receive socket binds the fixed port
            // 9473, where the answer to the name is read.
            setcardsjn.setSendSocket(activity, new DatagramSocket());
            setcardsjn.setReceiveSocket(activity, new DatagramSocket(9473));
            // A 500 ms timeout makes receive throw SocketTimeoutException, which the inner catch
            // absorbs, so the name is resent about twice a second while no reply arrives.
            setcardsjn.getReceiveSocket(activity).setSoTimeout(500);
            byte[] incomingbuffer;
            incomingbuffer = new byte[1024];

            // An empty host text, or one matching the all-zero pattern, is replaced by a fixed
            // default address before it is resolved.
            if (setcardsjn.getIncomingMessage(activity).matches("0.0.0.0")
                    || setcardsjn.getIncomingMessage(activity).matches("")) {
                setcardsjn.setIncomingMessage(activity, "192.168.49.1");
            }

            // Resolved once; every later packet in both phases goes to this peer address.
            setcardsjn.setPeerAddress(activity, InetAddress.getByName(setcardsjn.getIncomingMessage(activity)));

            // Pause state 0 is the handshake phase; a received reply sets it to 1 and ends the
            // loop.
            while (setcardsjn.getPauseState(activity).get() == 0) {
                String str = setcardsjn.getPlayerName(activity);

                try {
                    DatagramPacket packet;
                    // The name goes to peer port 8614 on every pass, encoded with the platform's
                    // default charset.
                    packet = new DatagramPacket(str.getBytes(), str.getBytes().length,
                            setcardsjn.getPeerAddress(activity), 8614);
                    setcardsjn.getSendSocket(activity).send(packet);

                    try {
                        DatagramPacket incomingPacket;
                        incomingPacket = new DatagramPacket(incomingbuffer, incomingbuffer.length);
                        setcardsjn.getReceiveSocket(activity).receive(incomingPacket);

                        String data;
                        // The whole 1024-byte buffer is decoded, not just the packet length;
                        // String.trim strips each leading and trailing char up to U+0020, which
                        // removes the trailing zero bytes.
                        data = new String(incomingbuffer, 0, incomingbuffer.length);
                        setcardsjn.setStatusText(activity, data.trim());
                        // Setting 1 ends the handshake loop; once the game sockets open, the
                        // thread waits for a start message.
                        setcardsjn.getPauseState(activity).set(1);

                    } catch (SocketTimeoutException ex) {
                        // no answer yet, send the name again
                    }

                } catch (IOException | NullPointerException | OutOfMemoryError ex) {
                }
            }

            // The game phase uses a second pair: udpSocketA sends from any port to peer port 8814,
            // and udpSocketB listens on 8918, where a 1000 ms timeout ends each receive below
            // after about a second.
            setcardsjn.setUdpSocketA(activity, new DatagramSocket());
            setcardsjn.setUdpSocketB(activity, new DatagramSocket(8918));
            setcardsjn.getUdpSocketB(activity).setSoTimeout(1000);

        } catch (IOException | NullPointerException ex) {
            // Search state 1 reports the failure; creating a socket fails, for example, when port
            // 9473 or 8918 is already bound.
            setcardsjn.getSearchState(activity).set(1);
            return;
        }

        // Each pass checks for interruption, then runs the phase the pause state selects; with any
        // value other than 1 or 2 neither inner loop runs and the pass only repeats this check.
        while (true) {
            try {
                // The inner loops do not test interruption, so an interrupt takes effect only
                // after the pause state leaves the running phase's value.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }

            } catch (NullPointerException ex) {
                setcardsjn.getSearchState(activity).set(1);
                return;
            }

            try {
                // waiting for the game to start
                while (setcardsjn.getPauseState(activity).get() == 1) {
                    try {
                        byte[] inputbuffer;
                        inputbuffer = new byte[1024];
                        DatagramPacket inputpacket;
                        inputpacket = new DatagramPacket(inputbuffer, inputbuffer.length);
                        // A timeout throws SocketTimeoutException, an IOException, which the catch
                        // below ignores, so the loop waits again.
                        setcardsjn.getUdpSocketB(activity).receive(inputpacket);
                        String data;
                        // A fresh buffer per packet leaves only zero bytes after the data, and
                        // trim drops them before the split.
                        data = new String(inputbuffer, 0, inputbuffer.length);

                        {
                            String[] fields;
                            String cnf;
                            String str;
                            fields = data.trim().split(";");

                            // A start message needs at least six fields, and field 1 is not read.
                            // Example: start;x;p;q;r;s stores p, q, r and s in order as pending
                            // status, selected code, last card code and last status. A message
                            // with fewer fields or another first field is dropped without a reply.
                            if (fields.length >= 6 && fields[0].equals("start")) {
                                cnf = "confirm";
                                // The reply is statusText;confirm followed by five pra fields,
                                // seven fields in all when the status text has no semicolon, the
                                // same shape as every packet sent to 8814.
                                str = setcardsjn.getStatusText(activity) + ";" + cnf
                                        + ";pra;pra;pra;pra;pra";
                                DatagramPacket packet;
                                packet = new DatagramPacket(str.getBytes(), str.getBytes().length,
                                        setcardsjn.getPeerAddress(activity), 8814);
                                setcardsjn.getUdpSocketA(activity).send(packet);
                                setcardsjn.setPendingStatus(activity, fields[2]);
                                setcardsjn.setSelectedCode(activity, fields[3]);
                                setcardsjn.setLastCardCode(activity, fields[4]);
                                setcardsjn.setLastStatus(activity, fields[5]);
                                // Pause state 2 ends this loop and starts the game loop, and event
                                // code 18 is raised.
                                setcardsjn.getPauseState(activity).set(2);
                                setcardsjn.getEventCode(activity).set(18);
                            }
                        }
                    } catch (IOException | NullPointerException ex) {
                    }
                }

                // game running
                while (setcardsjn.getPauseState(activity).get() == 2) {
                    // Stage 1 sends the local move: the status text and lookupCardCode of the pass
                    // count. It is resent on each pass, after every received packet or one-second
                    // timeout, until a confirm sets the turn state to 1, which clears the stage
                    // and raises event 3.
                    if (setcardsjn.getGameStage(activity).get() == 1) {
                        try {
                            if (setcardsjn.getTurnState(activity) == 0) {
                                String str = setcardsjn.getStatusText(activity) + ";"
                                        + setcardsjn.lookupCardCode(activity, setcardsjn.getPassCount(activity).get())
                                        + ";pra;pra;pra;pra;pra";
                                DatagramPacket packet = new DatagramPacket(str.getBytes(), str.getBytes().length,
                                        setcardsjn.getPeerAddress(activity), 8814);
                                setcardsjn.getUdpSocketA(activity).send(packet);
                            }

                            if (setcardsjn.getTurnState(activity) == 1) {
                                setcardsjn.getGameStage(activity).set(0);
                                setcardsjn.getEventCode(activity).set(3);
                            }

                        } catch (IOException | NullPointerException ex) {
                        }
                    }

                    // Stage 34 announces a win the same way. After its confirm, the session goes
                    // straight back to waiting for a start message.
                    if (setcardsjn.getGameStage(activity).get() == 34) {
                        try {
                            if (setcardsjn.getTurnState(activity) == 0) {
                                String win = "win";
                                String str = win + ";" + setcardsjn.getStatusText(activity)
                                        + ";pra;pra;pra;pra;pra";
                                DatagramPacket packet;
                                packet = new DatagramPacket(str.getBytes(), str.getBytes().length,
                                        setcardsjn.getPeerAddress(activity), 8814);
                                setcardsjn.getUdpSocketA(activity).send(packet);
                            }

                            if (setcardsjn.getTurnState(activity) == 1) {
                                setcardsjn.getGameStage(activity).set(0);
                                setcardsjn.getPauseState(activity).set(1);
                                // continue re-tests the loop condition, which now fails on pause
                                // state 1, so this pass skips the receive below.
                                continue;
                            }

                        } catch (IOException | NullPointerException ex) {
                        }
                    }

                    try {
                        byte[] inputbuffer;
                        inputbuffer = new byte[5120];
                        DatagramPacket inputpacket = new DatagramPacket(inputbuffer, inputbuffer.length);
                        // Blocks for about a second at most; a timeout is ignored and the stage
                        // checks above run again.
                        setcardsjn.getUdpSocketB(activity).receive(inputpacket);
                        String data;
                        data = new String(inputbuffer, 0, inputbuffer.length);
                        String[] fields = data.trim().split(";");

                        // A packet with fewer than two fields, an empty one included, is skipped
                        // without a reply.
                        if (fields.length < 2) {
                            continue;
                        }

                        // A confirm only sets the turn state to 1; the stage 1 or 34 check above
                        // completes on the next pass.
                        if (fields[1].equals("confirm")) {
                            setcardsjn.setTurnState(activity, 1);

                        } else {
                            // Every other message with two or more fields is confirmed before it
                            // is examined, even one that no branch below accepts.
                            String cnf = "confirm";
                            String str = setcardsjn.getStatusText(activity) + ";" + cnf
                                    + ";pra;pra;pra;pra;pra";
                            DatagramPacket packet = new DatagramPacket(str.getBytes(), str.getBytes().length,
                                    setcardsjn.getPeerAddress(activity), 8814);
                            setcardsjn.getUdpSocketA(activity).send(packet);

                            // When field 0 equals our status text, the card from field 1 becomes
                            // the drawn card and stage 2 follows.
                            if (fields[0].equals(setcardsjn.getStatusText(activity))) {
                                setcardsjn.setDrawnCard(activity, setcardsjn.lookupCardIndex(activity, fields[1]));
                                setcardsjn.getGameStage(activity).set(2);
                            } else if (fields[0].equals("a")) {
                                // Letters a to d choose which stored start field follows the
                                // R.string.trn prefix. The card goes to the discard card, and
                                // event 1 is raised.
                                setcardsjn.setLastTurnText(activity, activity.getString(R.string.trn)
                                        + setcardsjn.getPendingStatus(activity));
                                setcardsjn.setDiscardCard(activity, setcardsjn.lookupCardIndex(activity, fields[1]));
                                setcardsjn.getEventCode(activity).set(1);
                            } else if (fields[0].equals("b")) {
                                // Example: b;card;... sets the last turn text to R.string.trn
                                // followed by the selected code, which came from field 3 of the
                                // start message.
                                setcardsjn.setLastTurnText(activity, activity.getString(R.string.trn)
                                        + setcardsjn.getSelectedCode(activity));
                                setcardsjn.setDiscardCard(activity, setcardsjn.lookupCardIndex(activity, fields[1]));
                                setcardsjn.getEventCode(activity).set(1);
                            } else if (fields[0].equals("c")) {
                                setcardsjn.setLastTurnText(activity, activity.getString(R.string.trn)
                                        + setcardsjn.getLastCardCode(activity));
                                setcardsjn.setDiscardCard(activity, setcardsjn.lookupCardIndex(activity, fields[1]));
                                setcardsjn.getEventCode(activity).set(1);
                            } else if (fields[0].equals("d")) {
                                setcardsjn.setLastTurnText(activity, activity.getString(R.string.trn)
                                        + setcardsjn.getLastStatus(activity));
                                setcardsjn.setDiscardCard(activity, setcardsjn.lookupCardIndex(activity, fields[1]));
                                setcardsjn.getEventCode(activity).set(1);
                            } else if (fields[0].equals("win")
                                    && !fields[1].equals(setcardsjn.getStatusText(activity))) {
                                setcardsjn.getEventCode(activity).set(20);
                                setcardsjn.getPauseState(activity).set(1);
                            }
                        }
                    } catch (IOException | NullPointerException ex) {
                    }
                }

            } catch (NullPointerException ex) {
                // Catches a null from the loop conditions and stage tests outside the inner try
                // blocks; the thread then reports search state 1 and ends.
                setcardsjn.getSearchState(activity).set(1);
                return;
            }
        }
    }
}
