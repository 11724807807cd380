/*
 * Background UDP loop for an inoroutjn player joining a host. It first resolves the host address
 * from the stored message, then sends the player name repeatedly until a reply code arrives, which
 * it maps to a status letter. It then loops on the shared pause state. In state 1 it waits for a
 * start packet carrying the card setup. In state 2 it sends its own moves or a win notice and
 * applies packets from others by setting anim and reveal states for the activity to read. A setup
 * failure, an interrupted back-off, or a NullPointerException in the main loop sets the wifi state
 * to 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

public class NetworkRunnable implements Runnable {

    public final inoroutjn owner;

    public NetworkRunnable(inoroutjn activity) {
        owner = activity;
    }

    @Override
    public void run() {
        try {
            // One unbound socket sends; the other is bound to port 9473 for replies, with a 500 ms
            // timeout so that an unanswered announce is sent again.
            inoroutjn.setSendSocket(owner, new java.net.DatagramSocket());
            inoroutjn.setListenSocket(owner, new java.net.DatagramSocket(9473));
            inoroutjn.getListenSocket(owner).setSoTimeout(500);
            byte data[] = new byte[1024];
            if ((inoroutjn.getReceivedMessage(owner).matches("0.0.0.0")) || (inoroutjn.getReceivedMessage(owner).matches(""))) {
                inoroutjn.setReceivedMessage(owner, "192.168.49.1");
                inoroutjn.setPeerAddress(owner, java.net.InetAddress.getByName(inoroutjn.getReceivedMessage(owner)));
            } else {
                inoroutjn.setPeerAddress(owner, java.net.InetAddress.getByName(inoroutjn.getReceivedMessage(owner)));
            }
            // Keep announcing this player until the host replies with a code
            while (inoroutjn.getPauseState(owner).get() == 0) {
                // Each pass sends the player name to the host on port 8614, then waits up to 500
                // ms for a single reply; a timeout just repeats the pass.
                String verifyStr = inoroutjn.getPlayerName(owner);
                try {
                    byte verifyBytes[] = verifyStr.getBytes();
                    java.net.DatagramPacket out = new java.net.DatagramPacket(verifyBytes, verifyBytes.length, inoroutjn.getPeerAddress(owner), 8614);
                    inoroutjn.getSendSocket(owner).send(out);
                    try {
                        java.net.DatagramPacket in = new java.net.DatagramPacket(data, data.length);
                        inoroutjn.getListenSocket(owner).receive(in);
                        String incomingStr = new String(data, 0, data.length);
                        // The reply is decoded from the whole buffer and trimmed, which also
                        // strips the zero bytes after the packet's end.
                        inoroutjn.setStateCode(owner, incomingStr.trim());
                        // Codes b, c and d map to status letters a, b and c; any other reply
                        // leaves the status text unchanged.
                        if (inoroutjn.getStateCode(owner).equals("b")) {
                            inoroutjn.setStatusText(owner, "a");
                        } else if (inoroutjn.getStateCode(owner).equals("c")) {
                            inoroutjn.setStatusText(owner, "b");
                        } else if (inoroutjn.getStateCode(owner).equals("d")) {
                            inoroutjn.setStatusText(owner, "c");
                        }
                        // Any reply at all moves the pause state to 1, which ends the announce
                        // loop.
                        inoroutjn.getPauseState(owner).set(1);
                    } catch (java.net.SocketTimeoutException e) {
                    }
                } catch (java.io.IOException | NullPointerException | OutOfMemoryError e) {
                    // Send errors back off for 500 ms; an interrupt during that sleep restores the
                    // interrupt flag, sets the wifi state to 1 and ends the thread.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                        inoroutjn.getWifiState(owner).set(1);
                        return;
                    }
                }
            }
            // Game-phase sockets: an unbound one sends, and one on port 8918 receives with a 1000
            // ms timeout, so the loops below check the pause and discover states again at least
            // once a second.
            inoroutjn.setPeerSocketA(owner, new java.net.DatagramSocket());
            inoroutjn.setPeerSocketB(owner, new java.net.DatagramSocket(8918));
            inoroutjn.getPeerSocketB(owner).setSoTimeout(1000);
        } catch (java.io.IOException | NullPointerException exception) {
            inoroutjn.getWifiState(owner).set(1);
            return;
        }

        while (true) {
            try {
                // Interruption is checked here, between passes of the pause-state loops, and ends
                // the thread without changing the wifi state.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                // Waiting for the host to start a round
                while (inoroutjn.getPauseState(owner).get() == 1) {
                    try {
                        byte data[] = new byte[1024];
                        java.net.DatagramPacket in = new java.net.DatagramPacket(data, data.length);
                        inoroutjn.getPeerSocketB(owner).receive(in);
                        String incomingStr = new String(data, 0, data.length).trim();
                        String received[] = incomingStr.split(";");
                        // A start packet needs at least six fields: field 1 is looked up as this
                        // player's card index and fields 2 to 5 become the four card names. It is
                        // confirmed to the host on port 8814 before the pause state becomes 2 and
                        // the anim state 18.
                        if (received.length >= 6 && received[0].equals("start")) {
                            String verifyStr = inoroutjn.getStateCode(owner) + ";confirm;pra;pra;pra;pra;pra";
                            java.net.DatagramPacket out = new java.net.DatagramPacket(verifyStr.getBytes(), verifyStr.length(), inoroutjn.getPeerAddress(owner), 8814);
                            inoroutjn.getPeerSocketA(owner).send(out);
                            inoroutjn.setCardNameA(owner, received[2]);
                            inoroutjn.setCardNameB(owner, received[3]);
                            inoroutjn.setCardNameC(owner, received[4]);
                            inoroutjn.setCardNameD(owner, received[5]);
                            inoroutjn.setCardIndex(owner, inoroutjn.lookupIndex(owner, received[1]));
                            inoroutjn.getPauseState(owner).set(2);
                            inoroutjn.getAnimState(owner).set(18);
                        }
                    } catch (java.io.IOException | NullPointerException ex) {
                    }
                }
                // Round in progress: send own moves and handle the others'
                while (inoroutjn.getPauseState(owner).get() == 2) {
                    // Discover state 1 sends this player's last card code on every pass while
                    // primary card is 0; once a confirm has set primary card to 1, the state
                    // returns to 0.
                    if (inoroutjn.getDiscoverState(owner).get() == 1) {
                        try {
                            String discoverStr = inoroutjn.getStateCode(owner) + ";" + inoroutjn.codeAt(owner, inoroutjn.getLastCard(owner)) + ";pra;pra;pra;pra;pra";
                            if (inoroutjn.getPrimaryCard(owner) == 0) {
                                java.net.DatagramPacket out = new java.net.DatagramPacket(discoverStr.getBytes(), discoverStr.length(), inoroutjn.getPeerAddress(owner), 8814);
                                inoroutjn.getPeerSocketA(owner).send(out);
                            }
                            if (inoroutjn.getPrimaryCard(owner) == 1) {
                                inoroutjn.getDiscoverState(owner).set(0);
                            }
                        } catch (java.io.IOException | NullPointerException ex) {
                        }
                    }
                    // State 34 sends the win message if still unconfirmed, then always clears the
                    // state and goes straight back to waiting, where a start is applied.
                    if (inoroutjn.getDiscoverState(owner).get() == 34) {
                        try {
                            String discoverStr = "win;" + inoroutjn.getStateCode(owner) + ";pra;pra;pra;pra;pra";
                            if (inoroutjn.getPrimaryCard(owner) == 0) {
                                java.net.DatagramPacket out = new java.net.DatagramPacket(discoverStr.getBytes(), discoverStr.length(), inoroutjn.getPeerAddress(owner), 8814);
                                inoroutjn.getPeerSocketA(owner).send(out);
                            }
                            inoroutjn.getDiscoverState(owner).set(0);
                            inoroutjn.getPauseState(owner).set(1);
                            // continue tests the state-2 loop condition again, which is now false,
                            // so control returns to the outer loop.
                            continue;
                        } catch (java.io.IOException | NullPointerException ex) {
                        }
                    }
                    try {
                        byte data[] = new byte[5120];
                        java.net.DatagramPacket in = new java.net.DatagramPacket(data, data.length);
                        inoroutjn.getPeerSocketB(owner).receive(in);
                        String incomingStr = new String(data, 0, data.length).trim();
                        String received[] = incomingStr.split(";");
                        // Packets with fewer than two fields are ignored, including a buffer that
                        // trims to nothing.
                        if (received.length < 2) {
                            continue;
                        }
                        // A confirm in field 1 acknowledges this player's last send; every other
                        // packet is acknowledged to the host on port 8814 before it is applied.
                        if (received[1].equals("confirm")) {
                            inoroutjn.setPrimaryCard(owner, 1);
                        } else {
                            String verifyStr = inoroutjn.getStateCode(owner) + ";confirm;pra;pra;pra;pra;pra";
                            java.net.DatagramPacket out = new java.net.DatagramPacket(verifyStr.getBytes(), verifyStr.length(), inoroutjn.getPeerAddress(owner), 8814);
                            inoroutjn.getPeerSocketA(owner).send(out);
                            // A sender code equal to this player's status text sets the reveal
                            // state to 8, in addition to the per-sender handling below.
                            if (received[0].equals(inoroutjn.getStatusText(owner))) {
                                inoroutjn.getRevealState(owner).set(8);
                            }
                            // Sender codes a to d select anim states 2 to 5, and field 1 is looked
                            // up as the revealed index; for example, c;k stores the index found
                            // for k and sets anim state 4.
                            if (received[0].equals("a")) {
                                inoroutjn.setRevealIndex(owner, inoroutjn.lookupIndex(owner, received[1]));
                                inoroutjn.getAnimState(owner).set(2);
                            } else if (received[0].equals("b")) {
                                inoroutjn.setRevealIndex(owner, inoroutjn.lookupIndex(owner, received[1]));
                                inoroutjn.getAnimState(owner).set(3);
                            } else if (received[0].equals("c")) {
                                inoroutjn.setRevealIndex(owner, inoroutjn.lookupIndex(owner, received[1]));
                                inoroutjn.getAnimState(owner).set(4);
                            } else if (received[0].equals("d")) {
                                inoroutjn.setRevealIndex(owner, inoroutjn.lookupIndex(owner, received[1]));
                                inoroutjn.getAnimState(owner).set(5);
                            } else {
                                // A win packet while a round is running sets anim state 20 and
                                // sends the loop back to waiting for a start.
                                if ((received[0].equals("win")) && (inoroutjn.getPauseState(owner).get() == 2)) {
                                    inoroutjn.getAnimState(owner).set(20);
                                    inoroutjn.getPauseState(owner).set(1);
                                }
                            }
                        }
                    } catch (java.io.IOException | NullPointerException ex) {
                    }
                }
            } catch (NullPointerException e) {
                // A NullPointerException that escapes the inner catches leaves the loop, and the
                // wifi state is then set to 1.
                break;
            }
        }
        inoroutjn.getWifiState(owner).set(1);
    }
}
