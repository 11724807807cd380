/*
 * Acts as the hub of a UDP game on one background thread, reading and changing the shared state of
 * the given inoroutcrt through its static accessors. While the no-player state is 0, it takes join
 * packets on port 8614, registers up to three senders as players b, c and d, and answers each with
 * its tag on port 9473. After that state turns nonzero, it loops: it resends pending start, card
 * and win broadcasts to port 8918, relays each player's move to the others, and receives moves and
 * confirms on port 8814. Three help-step flags, one per remote player, mark who has confirmed the
 * current message.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Both loops block in receive calls, and the worker leaves them only through a return or an
 * exception, so it needs a thread of its own.
 */
public class SocketWorker implements Runnable {
    /**
     * Game object whose fields this worker reads and writes; every accessor call below passes it.
     */
    public final inoroutcrt game;

    public SocketWorker(inoroutcrt game) {
        this.game = game;
    }

    /**
     * Errors within one pass, such as a receive timeout or a malformed packet, are swallowed so
     * the loops keep running; socket creation failures and failed relay sends escape to the outer
     * catch instead.
     */
    @Override
    public void run() {
        // Reused for each outgoing broadcast packet in the game loop.
        DatagramPacket datagramPacket;
        try {
            // Socket on an ephemeral port, used only to send the one-letter tag reply to each
            // joining player.
            inoroutcrt.setSocketV(this.game, new DatagramSocket());
            // Bound to port 8614 to receive join packets; if the port is already taken, the
            // constructor throws, and the outer catch ends the worker.
            inoroutcrt.setSocketU(this.game, new DatagramSocket(8614));
            // The 400 ms timeout makes receive throw SocketTimeoutException, an IOException caught
            // below, so the no-player state is rechecked at least every 400 ms even when no one is
            // joining.
            inoroutcrt.getSocketURef(this.game).setSoTimeout(400);
            // Each pass of the outer loop either does one join receive or, once the game has
            // started, runs the game loop until run returns.
            while (true) {
                // State 0 means joins are still accepted; any other value opens the game sockets
                // and enters the game loop, which never comes back to this loop.
                if (inoroutcrt.getNoPlayerState(this.game).get() != 0) {
                    // Sending socket for all game traffic, on an ephemeral port.
                    inoroutcrt.setSocketDa(this.game, new DatagramSocket());
                    // Bound to port 8814 to receive moves, wins and confirms from players.
                    inoroutcrt.setSocketEa(this.game, new DatagramSocket(8814));
                    // The 1000 ms receive timeout bounds each game-loop pass, so pending
                    // broadcasts are resent about once a second when nothing arrives, and the
                    // state checks run at least that often.
                    inoroutcrt.getSocketEa(this.game).setSoTimeout(1000);
                    // Game loop: runs until the game leaves state 1
                    while (true) {
                        // Leaving state 1 returns from run directly, so on this path the peer
                        // state at the end of run is not set.
                        if (inoroutcrt.getNoPlayerState(this.game).get() != 1) return;
                        // Secondary state 18 broadcasts the start message; this worker keeps it at
                        // 18 and resends each pass until all three help-step flags are 1.
                        if (inoroutcrt.getSecondaryState(this.game).get() == 18) {
                            try {
                                // The seven fields are start, the code for card index A, the
                                // player name, the trimmed join payloads stored for b, c and d,
                                // and a closing pra.
                                String string = "start;" + inoroutcrt.cardCodeForIndex(this.game, inoroutcrt.getCardIndexA(this.game)) + ";" + inoroutcrt.getPlayerName(this.game) + ";" + inoroutcrt.getCardTextA(this.game) + ";" + inoroutcrt.getCardTextC(this.game) + ";" + inoroutcrt.getCardTextD(this.game) + ";pra";
                                // Card index B becomes 2, 3 or 4 as the first, second and third
                                // player registers, and it picks the recipients; with 2, flags B
                                // and C are forced to 1 because players c and d do not exist.
                                if (inoroutcrt.getCardIndexB(this.game) == 2) {
                                    inoroutcrt.setHelpStepB(this.game, 1);
                                    inoroutcrt.setHelpStepC(this.game, 1);
                                    // Only players whose flag is still 0 are sent to; a confirm
                                    // from b sets flag A, which stops the resends to b.
                                    if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                        // Player b's copy goes to address S; every game message to
                                        // players uses port 8918.
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.getBytes().length, inoroutcrt.getAddrS(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                } else if (inoroutcrt.getCardIndexB(this.game) == 3) {
                                    // With two remote players only d is absent, so flag C is
                                    // forced to 1 and b and c are sent to until they confirm.
                                    inoroutcrt.setHelpStepC(this.game, 1);
                                    if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.getBytes().length, inoroutcrt.getAddrS(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepB(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.getBytes().length, inoroutcrt.getAddrT(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                } else if (inoroutcrt.getCardIndexB(this.game) == 4) {
                                    // With all three players joined no flag is forced, and each
                                    // unconfirmed player gets a copy.
                                    if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.getBytes().length, inoroutcrt.getAddrS(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    // c's copy goes to address T and d's to address U, all through
                                    // the same sending socket.
                                    if (inoroutcrt.getHelpStepB(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.getBytes().length, inoroutcrt.getAddrT(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepC(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.getBytes().length, inoroutcrt.getAddrU(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                }
                                // Example: in a three-player game, after b confirms the flags are
                                // A=1, B=0 and C=1 (forced), so the state stays 18; once c
                                // confirms, B=1 and the broadcast ends.
                                if (inoroutcrt.getHelpStepA(this.game) == 1 && inoroutcrt.getHelpStepB(this.game) == 1 && inoroutcrt.getHelpStepC(this.game) == 1) {
                                    inoroutcrt.getSecondaryState(this.game).set(0);
                                }
                            } catch (IOException | NullPointerException e) {}
                        }
                        // Secondary state 20 broadcasts the win message under the same per-player
                        // rule; the relay below sets 20 after marking the winner's own flag, so
                        // the winner is left out.
                        if (inoroutcrt.getSecondaryState(this.game).get() == 20) {
                            try {
                                if (inoroutcrt.getCardIndexB(this.game) == 2) {
                                    inoroutcrt.setHelpStepB(this.game, 1);
                                    inoroutcrt.setHelpStepC(this.game, 1);
                                    if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                        // The length 25 covers the whole text: 4 for win;, 2 for
                                        // a;, 16 for four pra; and 3 for the last pra.
                                        datagramPacket = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, inoroutcrt.getAddrS(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                } else if (inoroutcrt.getCardIndexB(this.game) == 3) {
                                    inoroutcrt.setHelpStepC(this.game, 1);
                                    if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                        datagramPacket = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, inoroutcrt.getAddrS(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepB(this.game) == 0) {
                                        datagramPacket = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, inoroutcrt.getAddrT(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                } else if (inoroutcrt.getCardIndexB(this.game) == 4) {
                                    if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                        datagramPacket = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, inoroutcrt.getAddrS(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepB(this.game) == 0) {
                                        datagramPacket = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, inoroutcrt.getAddrT(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepC(this.game) == 0) {
                                        datagramPacket = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, inoroutcrt.getAddrU(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                }
                                if (inoroutcrt.getHelpStepA(this.game) == 1 && inoroutcrt.getHelpStepB(this.game) == 1 && inoroutcrt.getHelpStepC(this.game) == 1) {
                                    inoroutcrt.getSecondaryState(this.game).set(0);
                                }
                            } catch (IOException | NullPointerException e) {}
                        }
                        // Secondary state 1 broadcasts the card at card index D, tagged a, under
                        // the same resend-until-confirmed rule.
                        if (inoroutcrt.getSecondaryState(this.game).get() == 1) {
                            try {
                                // Split on ; this gives the fields a, code, pra, pra, pra, pra,
                                // pra, the same seven-field shape as the start and win messages.
                                String string = "a;" + inoroutcrt.cardCodeForIndex(this.game, inoroutcrt.getCardIndexD(this.game)) + ";pra;pra;pra;pra;pra";
                                if (inoroutcrt.getCardIndexB(this.game) == 2) {
                                    inoroutcrt.setHelpStepB(this.game, 1);
                                    inoroutcrt.setHelpStepC(this.game, 1);
                                    if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.length(), inoroutcrt.getAddrS(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                } else if (inoroutcrt.getCardIndexB(this.game) == 3) {
                                    inoroutcrt.setHelpStepC(this.game, 1);
                                    if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.length(), inoroutcrt.getAddrS(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepB(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.length(), inoroutcrt.getAddrT(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                } else if (inoroutcrt.getCardIndexB(this.game) == 4) {
                                    if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.length(), inoroutcrt.getAddrS(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepB(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.length(), inoroutcrt.getAddrT(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepC(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(string.getBytes(), string.length(), inoroutcrt.getAddrU(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                }
                                if (inoroutcrt.getHelpStepA(this.game) == 1 && inoroutcrt.getHelpStepB(this.game) == 1 && inoroutcrt.getHelpStepC(this.game) == 1) {
                                    inoroutcrt.getSecondaryState(this.game).set(0);
                                }
                            } catch (IOException | NullPointerException e) {}
                        }
                        // Relay a received move to the other players; send failures here end the worker
                        if (inoroutcrt.getThirdState(this.game).get() == 1) {
                            // When getOutgoingText reads win, the relay forwards nothing itself
                            // and hands over to the state 20 win broadcast.
                            String string = "win";
                            if (inoroutcrt.getOutgoingText(this.game).equals(string)) {
                                // getIncomingTextRef names the winner: its flag is set to 1 and
                                // the other two flags are reset to 0, so the win broadcast goes to
                                // everyone except the winner.
                                if (inoroutcrt.getIncomingTextRef(this.game).equals("b")) {
                                    inoroutcrt.setHelpStepA(this.game, 1);
                                    inoroutcrt.setHelpStepB(this.game, 0);
                                    inoroutcrt.setHelpStepC(this.game, 0);
                                } else if (inoroutcrt.getIncomingTextRef(this.game).equals("c")) {
                                    inoroutcrt.setHelpStepB(this.game, 1);
                                    inoroutcrt.setHelpStepA(this.game, 0);
                                    inoroutcrt.setHelpStepC(this.game, 0);
                                } else if (inoroutcrt.getIncomingTextRef(this.game).equals("d")) {
                                    inoroutcrt.setHelpStepC(this.game, 1);
                                    inoroutcrt.setHelpStepA(this.game, 0);
                                    inoroutcrt.setHelpStepB(this.game, 0);
                                }
                                // Setting 20 starts that broadcast on the next pass; the relay
                                // state is then cleared at once, without waiting for any confirms.
                                inoroutcrt.getSecondaryState(this.game).set(20);
                                inoroutcrt.getUiEvent(this.game).set(34);
                                inoroutcrt.getThirdState(this.game).set(0);
                            } else if (inoroutcrt.getCardIndexB(this.game) == 2) {
                                inoroutcrt.setHelpStepA(this.game, 1);
                                inoroutcrt.setHelpStepB(this.game, 1);
                                inoroutcrt.setHelpStepC(this.game, 1);
                                inoroutcrt.setCardIndex(this.game, inoroutcrt.cardIndexForCode(this.game, inoroutcrt.getIncomingTextRef(this.game)));
                                inoroutcrt.getUiEvent(this.game).set(3);
                                inoroutcrt.getVibrateEvent(this.game).set(2);
                            } else if (inoroutcrt.getCardIndexB(this.game) == 3) {
                                // With players b and c, d's flag is forced to 1; the sender's own
                                // flag is set at once because it already has the move, and the
                                // move goes only to the other player.
                                inoroutcrt.setHelpStepC(this.game, 1);
                                // Example: b sends a move, so flag A becomes 1 and the b-tagged
                                // move is resent to c each pass while B is 0; when c's confirm
                                // sets B, the move is applied with UI event 3.
                                if (inoroutcrt.getOutgoingText(this.game).equals("b")) {
                                    inoroutcrt.setHelpStepA(this.game, 1);
                                    if (inoroutcrt.getHelpStepB(this.game) == 0) {
                                        final String dataString = "b;" + inoroutcrt.getIncomingTextRef(this.game) + ";pra;pra;pra;pra;pra";
                                        final DatagramPacket datagramPacketC = new DatagramPacket(dataString.getBytes(), dataString.length(), inoroutcrt.getAddrT(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacketC);
                                    }
                                    if (inoroutcrt.getHelpStepA(this.game) == 1 && inoroutcrt.getHelpStepB(this.game) == 1 && inoroutcrt.getHelpStepC(this.game) == 1) {
                                        inoroutcrt.setCardIndex(this.game, inoroutcrt.cardIndexForCode(this.game, inoroutcrt.getIncomingTextRef(this.game)));
                                        inoroutcrt.getUiEvent(this.game).set(3);
                                    }
                                } else if (inoroutcrt.getOutgoingText(this.game).equals("c")) {
                                    inoroutcrt.setHelpStepB(this.game, 1);
                                    if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                        final String dataString = "c;" + inoroutcrt.getIncomingTextRef(this.game) + ";pra;pra;pra;pra;pra";
                                        datagramPacket = new DatagramPacket(dataString.getBytes(), dataString.length(), inoroutcrt.getAddrS(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepA(this.game) == 1 && inoroutcrt.getHelpStepB(this.game) == 1 && inoroutcrt.getHelpStepC(this.game) == 1) {
                                        inoroutcrt.setCardIndex(this.game, inoroutcrt.cardIndexForCode(this.game, inoroutcrt.getIncomingTextRef(this.game)));
                                        inoroutcrt.getUiEvent(this.game).set(4);
                                        inoroutcrt.getVibrateEvent(this.game).set(2);
                                    }
                                }
                            } else if (inoroutcrt.getCardIndexB(this.game) == 4) {
                                // In a four-player game, the forwarded text is just the tag and
                                // the move, without the pra padding, and it goes to both other
                                // players.
                                if (inoroutcrt.getOutgoingText(this.game).equals("b")) {
                                    inoroutcrt.setHelpStepA(this.game, 1);
                                    final String dataString = "b;" + inoroutcrt.getIncomingTextRef(this.game);
                                    if (inoroutcrt.getHelpStepB(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(dataString.getBytes(), dataString.length(), inoroutcrt.getAddrT(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepC(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(dataString.getBytes(), dataString.length(), inoroutcrt.getAddrU(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepA(this.game) == 1 && inoroutcrt.getHelpStepB(this.game) == 1 && inoroutcrt.getHelpStepC(this.game) == 1) {
                                        inoroutcrt.setCardIndex(this.game, inoroutcrt.cardIndexForCode(this.game, inoroutcrt.getIncomingTextRef(this.game)));
                                        inoroutcrt.getUiEvent(this.game).set(3);
                                    }
                                } else if (inoroutcrt.getOutgoingText(this.game).equals("c")) {
                                    inoroutcrt.setHelpStepB(this.game, 1);
                                    final String dataString = "c;" + inoroutcrt.getIncomingTextRef(this.game);
                                    if (inoroutcrt.getHelpStepC(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(dataString.getBytes(), dataString.length(), inoroutcrt.getAddrU(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                        datagramPacket = new DatagramPacket(dataString.getBytes(), dataString.length(), inoroutcrt.getAddrS(this.game), 8918);
                                        inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                    }
                                    if (inoroutcrt.getHelpStepA(this.game) == 1 && inoroutcrt.getHelpStepB(this.game) == 1 && inoroutcrt.getHelpStepC(this.game) == 1) {
                                        inoroutcrt.setCardIndex(this.game, inoroutcrt.cardIndexForCode(this.game, inoroutcrt.getIncomingTextRef(this.game)));
                                        inoroutcrt.getUiEvent(this.game).set(4);
                                    }
                                } else {
                                    // A move from d goes to b and c; applying it raises UI event 5
                                    // with vibrate event 2. Any other tag sets no flag in this
                                    // branch.
                                    if (inoroutcrt.getOutgoingText(this.game).equals("d")) {
                                        inoroutcrt.setHelpStepC(this.game, 1);
                                        final String dataString = "d;" + inoroutcrt.getIncomingTextRef(this.game);
                                        if (inoroutcrt.getHelpStepA(this.game) == 0) {
                                            datagramPacket = new DatagramPacket(dataString.getBytes(), dataString.length(), inoroutcrt.getAddrS(this.game), 8918);
                                            inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                        }
                                        if (inoroutcrt.getHelpStepB(this.game) == 0) {
                                            datagramPacket = new DatagramPacket(dataString.getBytes(), dataString.length(), inoroutcrt.getAddrT(this.game), 8918);
                                            inoroutcrt.getSocketDa(this.game).send(datagramPacket);
                                        }
                                        if (inoroutcrt.getHelpStepA(this.game) == 1 && inoroutcrt.getHelpStepB(this.game) == 1 && inoroutcrt.getHelpStepC(this.game) == 1) {
                                            inoroutcrt.setCardIndex(this.game, inoroutcrt.cardIndexForCode(this.game, inoroutcrt.getIncomingTextRef(this.game)));
                                            inoroutcrt.getUiEvent(this.game).set(5);
                                            inoroutcrt.getVibrateEvent(this.game).set(2);
                                        }
                                    }
                                }
                            }
                            // Every branch exits through this check: the relay state returns to 0
                            // only after all three flags are 1, so the forwarding above repeats on
                            // each pass until then.
                            if (inoroutcrt.getHelpStepA(this.game) == 1 && inoroutcrt.getHelpStepB(this.game) == 1 && inoroutcrt.getHelpStepC(this.game) == 1) {
                                inoroutcrt.getThirdState(this.game).set(0);
                            }
                        }
                        try {
                            // A 5120-byte buffer; receive truncates longer datagrams to fit.
                            byte[] buf = new byte[5120];
                            DatagramPacket datagramPacketD = new DatagramPacket(buf, buf.length);
                            // Blocks for up to 1000 ms; a timeout throws into the catch below and
                            // ends this pass without touching state.
                            inoroutcrt.getSocketEa(this.game).receive(datagramPacketD);
                            // Converting the whole buffer keeps the unused zero bytes at the end;
                            // trim strips them, because it removes every leading and trailing char
                            // up to U+0020.
                            final String dataString = new String(buf, 0, buf.length).trim();
                            // Example: b;confirm;pra;pra;pra;pra;pra splits into seven fields,
                            // with tag b in field 0 and confirm in field 1.
                            final String[] dataStringSplit = dataString.split(";");
                            // A packet counts only if its tag (field 1 of a win) maps to a registered
                            // address and it came from that address. Other packets are dropped.
                            final InetAddress expectedSender = addressForTag(dataStringSplit[0].equals("win") ? dataStringSplit[1] : dataStringSplit[0]);
                            if (expectedSender == null || !expectedSender.equals(datagramPacketD.getAddress())) {
                                continue;
                            }
                            // Reading field 1 of a packet that has no ; throws
                            // ArrayIndexOutOfBoundsException, and the catch below drops that
                            // packet.
                            if (dataStringSplit[1].equals("confirm")) {
                                // Confirms from b, c and d set flags A, B and C, which the
                                // broadcast and relay blocks above test before sending again.
                                if (dataStringSplit[0].equals("b")) {
                                    inoroutcrt.setHelpStepA(this.game, 1);
                                } else if (dataStringSplit[0].equals("c")) {
                                    inoroutcrt.setHelpStepB(this.game, 1);
                                } else if (dataStringSplit[0].equals("d")) {
                                    inoroutcrt.setHelpStepC(this.game, 1);
                                }
                            } else {
                                // Our own start, card or win and the relay share the confirm flags.
                                // While one of them awaits confirms, a player's message is left
                                // unacknowledged, so the player resends it until it can be taken.
                                if (inoroutcrt.getSecondaryState(this.game).get() != 0 || inoroutcrt.getThirdState(this.game).get() == 1) {
                                    continue;
                                }
                                // Anything else is a move. It is acknowledged to its sender with a
                                // fixed 29-byte reply: 2 for "a;", 8 for "confirm;", 16 for four
                                // "pra;", and 3 for the last "pra". The tag and move are then
                                // recorded and the relay restarts with all flags at 0. A repeated
                                // move packet taken after the relay has ended is acknowledged again
                                // and restarts the relay.
                                if (dataStringSplit[0].equals("b")) {
                                    // The ack goes to the address registered for the sender's tag,
                                    // which the check above has already matched against the
                                    // packet's source.
                                    String string2 = "a;confirm;pra;pra;pra;pra;pra";
                                    DatagramPacket datagramPacket1 = new DatagramPacket(string2.getBytes(), 29, inoroutcrt.getAddrS(this.game), 8918);
                                    inoroutcrt.getSocketDa(this.game).send(datagramPacket1);
                                } else if (dataStringSplit[0].equals("c")) {
                                    String string2 = "a;confirm;pra;pra;pra;pra;pra";
                                    DatagramPacket datagramPacket2 = new DatagramPacket(string2.getBytes(), 29, inoroutcrt.getAddrT(this.game), 8918);
                                    inoroutcrt.getSocketDa(this.game).send(datagramPacket2);
                                } else if (dataStringSplit[0].equals("d")) {
                                    String string2 = "a;confirm;pra;pra;pra;pra;pra";
                                    DatagramPacket datagramPacket3 = new DatagramPacket(string2.getBytes(), 29, inoroutcrt.getAddrU(this.game), 8918);
                                    inoroutcrt.getSocketDa(this.game).send(datagramPacket3);
                                }
                                // A win packet gets no ack here because its field 0 is win, but it
                                // is still recorded, with win as the tag and the winner's letter
                                // as the move.
                                inoroutcrt.setGameText(this.game, dataStringSplit[0]);
                                inoroutcrt.setIncomingText(this.game, dataStringSplit[1]);
                                // All three flags are cleared before the relay state is set, so
                                // each relay starts fresh; the relay branch then sets the sender's
                                // own flag and the flags of absent players.
                                inoroutcrt.setHelpStepA(this.game, 0);
                                inoroutcrt.setHelpStepB(this.game, 0);
                                inoroutcrt.setHelpStepC(this.game, 0);
                                inoroutcrt.getThirdState(this.game).set(1);
                            }
                        } catch (IOException | NullPointerException | ArrayIndexOutOfBoundsException e) {
                        }
                    }
                }
                // Waiting for players: register each new sender address in order b, c, d
                try {
                    DatagramPacket datagramPacket2;
                    // Join packets are read into a 1024-byte buffer; the payload is trimmed of
                    // trailing zero bytes only when it is stored as a card text.
                    byte[] buf = new byte[1024];
                    DatagramPacket incomingPacket = new DatagramPacket(buf, buf.length);
                    inoroutcrt.getSocketURef(this.game).receive(incomingPacket);
                    String dataString = new String(buf, 0, buf.length);
                    String addrIp = incomingPacket.getAddress().getHostAddress();
                    if (addrIp.matches("") || addrIp.matches("0.0.0.0")) {
                        continue;
                    }
                    // Role state 0 means no player yet, so the first sender becomes b: its address
                    // text goes into player-name slot 0 and is resolved into address S.
                    if (inoroutcrt.getRoleState(this.game) == 0) {
                        inoroutcrt.getPlayerNames(this.game)[0] = addrIp;
                        inoroutcrt.setAddrS(this.game, InetAddress.getByName(inoroutcrt.getPlayerNames(this.game)[0]));
                        String str2 = "b";
                        // The one-letter tag is sent back to the sender on port 9473, so the
                        // sender learns its tag.
                        datagramPacket2 = new DatagramPacket(str2.getBytes(), str2.length(), inoroutcrt.getAddrS(this.game), 9473);
                        inoroutcrt.getSocketV(this.game).send(datagramPacket2);
                        // Role state 1 and card index B 2 record that one player has joined; the
                        // continue skips the later checks, so one packet never registers two
                        // players.
                        inoroutcrt.setRoleState(this.game, 1);
                        inoroutcrt.setEnablePending(this.game, 1);
                        inoroutcrt.setCardIndexB(this.game, 2);
                        inoroutcrt.setCardTextA(this.game, dataString.trim());
                        continue;
                    }
                    // A second sender becomes c only if its address differs from b's, so repeat
                    // join packets from b are ignored and get no second reply.
                    if (inoroutcrt.getPendingState(this.game) == 0 && !inoroutcrt.getPlayerNames(this.game)[0].equals(addrIp)) {
                        inoroutcrt.getPlayerNames(this.game)[1] = addrIp;
                        inoroutcrt.setAddrT(this.game, InetAddress.getByName(inoroutcrt.getPlayerNames(this.game)[1]));
                        String str2 = "c";
                        datagramPacket2 = new DatagramPacket(str2.getBytes(), str2.length(), inoroutcrt.getAddrT(this.game), 9473);
                        inoroutcrt.getSocketV(this.game).send(datagramPacket2);
                        inoroutcrt.setPendingState(this.game, 1);
                        inoroutcrt.setCardIndexB(this.game, 3);
                        inoroutcrt.setCardTextC(this.game, dataString.trim());
                        continue;
                    }
                    // The third slot needs an address different from both b's and c's; once the
                    // player index is 1, no further sender is registered and later join packets
                    // are read and dropped.
                    if (inoroutcrt.getPlayerIndex(this.game) == 0 && !inoroutcrt.getPlayerNames(this.game)[0].equals(addrIp) && !inoroutcrt.getPlayerNames(this.game)[1].equals(addrIp)) {
                        inoroutcrt.getPlayerNames(this.game)[2] = addrIp;
                        inoroutcrt.setAddrU(this.game, InetAddress.getByName(inoroutcrt.getPlayerNames(this.game)[2]));
                        String str2 = "d";
                        datagramPacket2 = new DatagramPacket(str2.getBytes(), str2.length(), inoroutcrt.getAddrU(this.game), 9473);
                        inoroutcrt.getSocketV(this.game).send(datagramPacket2);
                        inoroutcrt.setPlayerIndex(this.game, 1);
                        inoroutcrt.setCardIndexB(this.game, 4);
                        inoroutcrt.setCardTextD(this.game, dataString.trim());
                    }
                } catch (IOException | NullPointerException e) {
                }
            }
        } catch (Exception exception) {
            // socket errors and unexpected failures end the worker
        }
        // Neither loop breaks and the game loop leaves by return, so this line runs only after an
        // exception escapes the outer try, for example a port already in use.
        inoroutcrt.getPeerState(this.game).set(1);
    }

    /**
     * Maps a message tag to the address registered for it: b to S, c to T and d to U. Any other
     * tag, including a, gives null, and the caller then drops the packet.
     */
    private InetAddress addressForTag(String tag) {
        if ("b".equals(tag)) {
            return inoroutcrt.getAddrS(this.game);
        } else if ("c".equals(tag)) {
            return inoroutcrt.getAddrT(this.game);
        } else if ("d".equals(tag)) {
            return inoroutcrt.getAddrU(this.game);
        }
        return null;
    }
}
