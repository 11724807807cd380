/*
 * Runs the host side of a UDP game session with up to three clients, first as a lobby and then as
 * a game phase chosen by the pause state. In the lobby, run takes announcements on port 8614,
 * gives each new sender address the next free slot letter b, c or d, and replies with that letter
 * to port 9473. Once the pause state is 1, the same run call opens port 8814 and loops: it sends
 * any pending start, move or win message to the seats on port 8918, relays a client's message to
 * the other seats, and receives one datagram per pass. Delivery rests on per-seat confirm flags
 * kept on the game object: a send is repeated on every pass until that seat's confirm arrives, and
 * isFromSlot checks that a message's slot letter matches the address registered for that slot.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Keeps no state of its own besides the game reference. Every flag, address and message it reads
 * or writes lives on that object and is reached through ludocrt's static accessors, with game as
 * the first argument.
 */
public class NetworkSyncTask implements Runnable {
    public final ludocrt game;

    public NetworkSyncTask(ludocrt game) {
        this.game = game;
    }

    /**
     * Has two phases. While the pause state is 0 it stays in the lobby loop below. Once the pause
     * state is nonzero it never goes back to the lobby: it either returns at once or runs the game
     * loop and then returns.
     */
    @Override
    public void run() {
        try {
            // Left on an ephemeral port and used only to send the one-letter slot replies to port
            // 9473.
            ludocrt.setRecvSocket(game, new DatagramSocket());
            // Fixed lobby port that clients announce themselves to. If binding fails, the
            // exception leaves the loop, and the outer catch raises the opponent-ready flag.
            ludocrt.setSendSocket(game, new DatagramSocket(8614));
            // Without this timeout, receive would block until some client sent something. With it,
            // the pause state is checked again at least about every 400 ms.
            ludocrt.getSendSocket(game).setSoTimeout(400);
            do {
                // Checked at the top of each lobby pass, so leaving the lobby takes effect within
                // one receive timeout.
                if (ludocrt.getPauseState(game).get() != 0) {
                    // 2: the screen was left while waiting, so no game socket is opened
                    if (ludocrt.getPauseState(game).get() == 2) return;
                    // Ephemeral socket that sends every game-phase datagram to port 8918:
                    // announcements, relays and confirms.
                    ludocrt.setListenSocket(game, new DatagramSocket());
                    // Clients send their game messages to this port. A failed bind here is outside
                    // any inner try, so it also ends run through the outer catch.
                    ludocrt.setBroadcastSocket(game, new DatagramSocket(8814));
                    // Bounds each pass at about one second when no datagram arrives, so
                    // unconfirmed sends are repeated at about that interval at most.
                    ludocrt.getBroadcastSocket(game).setSoTimeout(1000);
                    // Each pass runs the three outgoing checks, then the relay, then a single
                    // receive, in that order. Retrying lost datagrams needs no separate timer: a
                    // target whose flag is still 0 is simply sent to again on the next pass.
                    while (ludocrt.getPauseState(game).get() == 1) {
                        // Move state 18 asks for the start announcement to be sent to all seats.
                        if (ludocrt.getMoveStateStatic(game).get() == 18) {
                            try {
                                // Uses the same six-field, semicolon-separated layout as client
                                // messages. The second field is the value getRedPathStep returns
                                // for the current boardCells, and the last four fields are fixed
                                // filler.
                                String msg = "start;" + ludocrt.getRedPathStep(game, ludocrt.getBoardCells(game)) + ";pra;pra;pra;pra";
                                // boardCells selects which seats exist. With 2, only slot b is
                                // addressed, and the flags for c and d are forced to 1 on every
                                // pass so that the completion check below depends on b alone. With
                                // 3, only d's flag is forced, and b and c are sent to until each
                                // confirms.
                                if (ludocrt.getBoardCells(game) == 2) {
                                    ludocrt.setCaptureCountB(game, 1);
                                    ludocrt.setCaptureCountC(game, 1);
                                    // Slot b's confirm flag is read here through getCaptureCountA
                                    // but is set through setSharedRed when b's confirm arrives.
                                    // The flags for slots c and d are CaptureCountB and
                                    // CaptureCountC.
                                    if (ludocrt.getCaptureCountA(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getHostAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                } else if (ludocrt.getBoardCells(game) == 3) {
                                    ludocrt.setCaptureCountC(game, 1);
                                    if (ludocrt.getCaptureCountA(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getHostAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountB(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getPeerAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                } else if (ludocrt.getBoardCells(game) == 4) {
                                    if (ludocrt.getCaptureCountA(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getHostAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountB(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getPeerAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountC(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getGroupAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                }
                                // Once every seat has confirmed, clearing the move state stops any
                                // further resends of the start message.
                                if (ludocrt.getCaptureCountA(game) == 1 && ludocrt.getCaptureCountB(game) == 1 && ludocrt.getCaptureCountC(game) == 1) {
                                    ludocrt.getMoveStateStatic(game).set(0);
                                }
                            } catch (IOException | NullPointerException ex) {}
                        }
                        // A wait count of 20 asks for a win announcement. The leading "a" is this
                        // side's own slot letter, and clients use it as the sender field.
                        if (ludocrt.getWaitCount(game).get() == 20) {
                            try {
                                // Example: with boardCells 3 and only b confirmed so far, each
                                // pass sends this text to the peer address alone, until c's
                                // confirm sets CaptureCountB and the wait count drops to 0.
                                String msg = "a;win;pra;pra;pra;pra";
                                if (ludocrt.getBoardCells(game) == 2) {
                                    ludocrt.setCaptureCountB(game, 1);
                                    ludocrt.setCaptureCountC(game, 1);
                                    if (ludocrt.getCaptureCountA(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getHostAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                } else if (ludocrt.getBoardCells(game) == 3) {
                                    ludocrt.setCaptureCountC(game, 1);
                                    if (ludocrt.getCaptureCountA(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getHostAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountB(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getPeerAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                } else if (ludocrt.getBoardCells(game) == 4) {
                                    if (ludocrt.getCaptureCountA(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getHostAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountB(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getPeerAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountC(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(msg.getBytes(), msg.length(),
                                                ludocrt.getGroupAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                }
                                if (ludocrt.getCaptureCountA(game) == 1 && ludocrt.getCaptureCountB(game) == 1 && ludocrt.getCaptureCountC(game) == 1) {
                                    // Resetting to 0 ends the announcement, so the next pass sends
                                    // nothing for it.
                                    ludocrt.getWaitCount(game).set(0);
                                }
                            } catch (IOException | NullPointerException ex) {}
                        }
                        // Move state 1 asks for the text held in getTxOutgoingMessage to be sent.
                        // It uses the same seat fan-out and confirm tracking as the start
                        // announcement.
                        if (ludocrt.getMoveStateStatic(game).get() == 1) {
                            try {
                                if (ludocrt.getBoardCells(game) == 2) {
                                    ludocrt.setCaptureCountB(game, 1);
                                    ludocrt.setCaptureCountC(game, 1);
                                    if (ludocrt.getCaptureCountA(game) == 0) {
                                        // The text is fetched again on each pass, so if it changes
                                        // before all confirms arrive, the seats still missing it
                                        // get the newer text.
                                        DatagramPacket pkt = new DatagramPacket(
                                                ludocrt.getTxOutgoingMessage(game).getBytes(),
                                                ludocrt.getTxOutgoingMessage(game).length(),
                                                ludocrt.getHostAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                } else if (ludocrt.getBoardCells(game) == 3) {
                                    ludocrt.setCaptureCountC(game, 1);
                                    if (ludocrt.getCaptureCountA(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(
                                                ludocrt.getTxOutgoingMessage(game).getBytes(),
                                                ludocrt.getTxOutgoingMessage(game).length(),
                                                ludocrt.getHostAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountB(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(
                                                ludocrt.getTxOutgoingMessage(game).getBytes(),
                                                ludocrt.getTxOutgoingMessage(game).length(),
                                                ludocrt.getPeerAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                } else if (ludocrt.getBoardCells(game) == 4) {
                                    if (ludocrt.getCaptureCountA(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(
                                                ludocrt.getTxOutgoingMessage(game).getBytes(),
                                                ludocrt.getTxOutgoingMessage(game).length(),
                                                ludocrt.getHostAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountB(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(
                                                ludocrt.getTxOutgoingMessage(game).getBytes(),
                                                ludocrt.getTxOutgoingMessage(game).length(),
                                                ludocrt.getPeerAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountC(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(
                                                ludocrt.getTxOutgoingMessage(game).getBytes(),
                                                ludocrt.getTxOutgoingMessage(game).length(),
                                                ludocrt.getGroupAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                }
                                // This clears the same move state that the start announcement
                                // uses, so a start and a move are never pending at once.
                                if (ludocrt.getCaptureCountA(game) == 1 && ludocrt.getCaptureCountB(game) == 1 && ludocrt.getCaptureCountC(game) == 1) {
                                    ludocrt.getMoveStateStatic(game).set(0);
                                }
                            } catch (IOException | NullPointerException ex) {}
                        }
                        // Relay a received message to the other clients, then apply it once all have acknowledged
                        if (ludocrt.getSyncState(game).get() == 1) {
                            // A win reported by a client is forwarded as the raw received text,
                            // unchanged, to every seat except the one that sent it. On completion
                            // it sets the player-started flag instead of touching the pawns.
                            if (ludocrt.getPendingMessage(game).equals("win")) {
                                // The sender's own flag is set first because it already has the
                                // message. Only the remaining seats wait for a confirm.
                                if (ludocrt.getReceivedMessage(game).equals("b")) {
                                    ludocrt.setSharedRed(game, 1);
                                    // With two seats there is no one to relay to, so both other
                                    // flags are set and the relay completes at once.
                                    if (ludocrt.getBoardCells(game) == 2) {
                                        ludocrt.setCaptureCountB(game, 1);
                                        ludocrt.setCaptureCountC(game, 1);
                                    } else if (ludocrt.getBoardCells(game) == 3) {
                                        ludocrt.setCaptureCountC(game, 1);
                                        if (ludocrt.getCaptureCountB(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getPeerAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                    } else if (ludocrt.getBoardCells(game) == 4) {
                                        if (ludocrt.getCaptureCountB(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getPeerAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                        if (ludocrt.getCaptureCountC(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getGroupAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                    }
                                } else if (ludocrt.getReceivedMessage(game).equals("c")) {
                                    ludocrt.setCaptureCountB(game, 1);
                                    if (ludocrt.getBoardCells(game) == 3) {
                                        ludocrt.setCaptureCountC(game, 1);
                                        if (ludocrt.getCaptureCountA(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getHostAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                    } else if (ludocrt.getBoardCells(game) == 4) {
                                        if (ludocrt.getCaptureCountA(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getHostAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                        if (ludocrt.getCaptureCountC(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getGroupAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                    }
                                } else if (ludocrt.getReceivedMessage(game).equals("d")) {
                                    ludocrt.setCaptureCountC(game, 1);
                                    if (ludocrt.getCaptureCountA(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(
                                                ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                ludocrt.getHostAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountB(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(
                                                ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                ludocrt.getPeerAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                }
                                // Checked on every pass while this relay is open, and true once
                                // every other seat has confirmed the forwarded win.
                                if (ludocrt.getCaptureCountA(game) == 1 && ludocrt.getCaptureCountB(game) == 1 && ludocrt.getCaptureCountC(game) == 1) {
                                    ludocrt.getPlayerStarted(game).set(1);
                                }
                            } else {
                                // For any message other than win, the same relay is done, and some
                                // branches also raise the pending-move state.
                                if (ludocrt.getReceivedMessage(game).equals("b")) {
                                    ludocrt.setSharedRed(game, 1);
                                    if (ludocrt.getBoardCells(game) == 2) {
                                        ludocrt.setCaptureCountB(game, 1);
                                        ludocrt.setCaptureCountC(game, 1);
                                        // With two seats nothing is relayed, so the pending move
                                        // is flagged immediately.
                                        ludocrt.getPendingMoveState(game).set(1);
                                    } else if (ludocrt.getBoardCells(game) == 3) {
                                        ludocrt.setCaptureCountC(game, 1);
                                        if (ludocrt.getCaptureCountB(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getPeerAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                    } else if (ludocrt.getBoardCells(game) == 4) {
                                        if (ludocrt.getCaptureCountB(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getPeerAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                        if (ludocrt.getCaptureCountC(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getGroupAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                    }
                                } else if (ludocrt.getReceivedMessage(game).equals("c")) {
                                    ludocrt.setCaptureCountB(game, 1);
                                    if (ludocrt.getBoardCells(game) == 3) {
                                        ludocrt.setCaptureCountC(game, 1);
                                        if (ludocrt.getCaptureCountA(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getHostAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                        if (ludocrt.getCaptureCountA(game) == 1 && ludocrt.getCaptureCountB(game) == 1 && ludocrt.getCaptureCountC(game) == 1) {
                                            // Raised only once the relay to b has been confirmed,
                                            // because with three seats b is the only other client
                                            // that needs c's message.
                                            ludocrt.getPendingMoveState(game).set(1);
                                        }
                                    } else if (ludocrt.getBoardCells(game) == 4) {
                                        if (ludocrt.getCaptureCountA(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getHostAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                        if (ludocrt.getCaptureCountC(game) == 0) {
                                            DatagramPacket pkt = new DatagramPacket(
                                                    ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                    ludocrt.getGroupAddress(game), 8918);
                                            ludocrt.getListenSocket(game).send(pkt);
                                        }
                                    }
                                } else if (ludocrt.getReceivedMessage(game).equals("d")) {
                                    ludocrt.setCaptureCountC(game, 1);
                                    if (ludocrt.getCaptureCountA(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(
                                                ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                ludocrt.getHostAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountB(game) == 0) {
                                        DatagramPacket pkt = new DatagramPacket(
                                                ludocrt.getRemoteMessage(game).getBytes(), ludocrt.getRemoteMessage(game).length(),
                                                ludocrt.getPeerAddress(game), 8918);
                                        ludocrt.getListenSocket(game).send(pkt);
                                    }
                                    if (ludocrt.getCaptureCountA(game) == 1 && ludocrt.getCaptureCountB(game) == 1 && ludocrt.getCaptureCountC(game) == 1) {
                                        // Like the slot c case, this waits until both b and c have
                                        // confirmed the forwarded message.
                                        ludocrt.getPendingMoveState(game).set(1);
                                    }
                                }
                            }
                            // The received message is applied only after every other seat has it,
                            // so the host's board never moves ahead of a client that missed the
                            // relay.
                            if (ludocrt.getCaptureCountA(game) == 1 && ludocrt.getCaptureCountB(game) == 1 && ludocrt.getCaptureCountC(game) == 1) {
                                // A second field of "p" sets check state 2. Otherwise the stored
                                // client flag decides between check state 1, which also clears the
                                // pending move, and 0.
                                if (ludocrt.getPendingMessage(game).equals("p")) {
                                    ludocrt.getCheckState(game).set(2);
                                } else if (ludocrt.getClientMessageStatic(game).equals("y")) {
                                    ludocrt.getPendingMoveState(game).set(0);
                                    ludocrt.getCheckState(game).set(1);
                                } else {
                                    ludocrt.getCheckState(game).set(0);
                                }
                                // The second field is a colour letter choosing the yellow, blue or
                                // green pawn set, the third field picks pawn a to d, and the
                                // fourth field is a cell code that parseCellCodeStatic turns into
                                // the position. Example: a message "c;g;b;<cell>;…" moves green
                                // pawn 2 to the parsed cell.
                                if (ludocrt.getPendingMessage(game).equals("y")) {
                                    if (ludocrt.getPeerMessage(game).equals("a")) {
                                        ludocrt.setYellowPawn1Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    } else if (ludocrt.getPeerMessage(game).equals("b")) {
                                        ludocrt.setYellowPawn2Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    } else if (ludocrt.getPeerMessage(game).equals("c")) {
                                        ludocrt.setYellowPawn3Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    } else if (ludocrt.getPeerMessage(game).equals("d")) {
                                        ludocrt.setYellowPawn4Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    }
                                } else if (ludocrt.getPendingMessage(game).equals("b")) {
                                    if (ludocrt.getPeerMessage(game).equals("a")) {
                                        ludocrt.setBluePawn1Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    } else if (ludocrt.getPeerMessage(game).equals("b")) {
                                        ludocrt.setBluePawn2Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    } else if (ludocrt.getPeerMessage(game).equals("c")) {
                                        ludocrt.setBluePawn3Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    } else if (ludocrt.getPeerMessage(game).equals("d")) {
                                        ludocrt.setBluePawn4Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    }
                                } else if (ludocrt.getPendingMessage(game).equals("g")) {
                                    if (ludocrt.getPeerMessage(game).equals("a")) {
                                        ludocrt.setGreenPawn1Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    } else if (ludocrt.getPeerMessage(game).equals("b")) {
                                        ludocrt.setGreenPawn2Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    } else if (ludocrt.getPeerMessage(game).equals("c")) {
                                        ludocrt.setGreenPawn3Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    } else if (ludocrt.getPeerMessage(game).equals("d")) {
                                        ludocrt.setGreenPawn4Pos(game, ludocrt.parseCellCodeStatic(game, ludocrt.getHostMessage(game)));
                                    }
                                }
                                // Closes the relay. The receive path below accepts new client
                                // messages again only after this.
                                ludocrt.getSyncState(game).set(0);
                            }
                        }
                        try {
                            // A fresh buffer on each pass means bytes from an earlier, longer
                            // datagram cannot leak into this one.
                            byte[] buffer = new byte[5120];
                            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                            // When the one-second timeout expires, a SocketTimeoutException is
                            // thrown. It is an IOException, so the catch below swallows it and the
                            // pass ends.
                            ludocrt.getBroadcastSocket(game).receive(packet);
                            // The whole buffer is decoded, not just the received length. trim
                            // removes the trailing zero bytes because it strips every character up
                            // to U+0020.
                            String remoteMsg = new String(buffer, 0, buffer.length).trim();
                            // Fields by index: 0 is the sender's slot letter, 1 is a command or
                            // colour letter, 2 is a pawn letter, 3 is a cell code, 4 is a client
                            // flag, and 5 is a cell code for the dice index. A message with fewer
                            // fields throws ArrayIndexOutOfBoundsException below, and that
                            // datagram is dropped.
                            String[] parts = remoteMsg.split(";");
                            // Drops any datagram whose claimed slot is unknown or does not match
                            // the address that registered for it in the lobby.
                            if (!isFromSlot(parts[0], packet.getAddress())) {
                                continue;
                            }
                            // A confirm only marks its sender's flag. It is never confirmed back,
                            // and it never opens a relay.
                            if (parts[1].equals("confirm")) {
                                if (parts[0].equals("b")) {
                                    ludocrt.setSharedRed(game, 1);
                                } else if (parts[0].equals("c")) {
                                    ludocrt.setCaptureCountB(game, 1);
                                } else if (parts[0].equals("d")) {
                                    ludocrt.setCaptureCountC(game, 1);
                                }
                                continue;
                            }
                            // Our own start, move or win and the relay share the confirm flags.
                            // While one of them awaits confirms, a client's message is left
                            // unacknowledged, so the client resends it until it can be taken.
                            if (ludocrt.getMoveStateStatic(game).get() != 0 || ludocrt.getWaitCount(game).get() == 20 || ludocrt.getSyncState(game).get() == 1) {
                                continue;
                            }
                            // The acknowledgement goes only to the sender's registered address. 25
                            // is the byte length of the fixed confirm text.
                            if (parts[0].equals("b")) {
                                DatagramPacket confirm = new DatagramPacket(
                                        "a;confirm;pra;pra;pra;pra".getBytes(), 25,
                                        ludocrt.getHostAddress(game), 8918);
                                ludocrt.getListenSocket(game).send(confirm);
                            } else if (parts[0].equals("c")) {
                                DatagramPacket confirm = new DatagramPacket(
                                        "a;confirm;pra;pra;pra;pra".getBytes(), 25,
                                        ludocrt.getPeerAddress(game), 8918);
                                ludocrt.getListenSocket(game).send(confirm);
                            } else if (parts[0].equals("d")) {
                                DatagramPacket confirm = new DatagramPacket(
                                        "a;confirm;pra;pra;pra;pra".getBytes(), 25,
                                        ludocrt.getGroupAddress(game), 8918);
                                ludocrt.getListenSocket(game).send(confirm);
                            }
                            // Each field is stored before the relay starts. The full text is kept
                            // as well, because the relay forwards it unchanged.
                            ludocrt.setReceivedMessage(game, parts[0]);
                            ludocrt.setPendingMessage(game, parts[1]);
                            ludocrt.setPeerMessage(game, parts[2]);
                            ludocrt.setHostMessage(game, parts[3]);
                            ludocrt.setClientMessage(game, parts[4]);
                            // The dice field goes through the same cell-code parser as the pawn
                            // position.
                            ludocrt.setCurrentDiceIndex(game, ludocrt.parseCellCodeStatic(game, parts[5]));
                            ludocrt.setRemoteMessage(game, remoteMsg);
                            // All three flags are cleared so the relay round starts fresh. On the
                            // next pass, the relay block sets the sender's own flag and any flags
                            // for seats that do not exist.
                            ludocrt.setSharedRed(game, 0);
                            ludocrt.setCaptureCountB(game, 0);
                            ludocrt.setCaptureCountC(game, 0);
                            // Handing off to the relay block also closes intake through the gate
                            // above, until that relay finishes.
                            ludocrt.getSyncState(game).set(1);
                        } catch (IOException | NullPointerException | ArrayIndexOutOfBoundsException ex) {}
                    }
                    // Reached when the pause state leaves 1. This path returns without setting the
                    // opponent-ready flag at the end of run.
                    return;
                }
                // Lobby: register up to three clients that announce themselves on port 8614
                try {
                    // The payload is never read. Only the sender's address matters for
                    // registration.
                    byte[] buffer = new byte[1024];
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    // A timeout or any IOException is swallowed by the catch below, and the loop
                    // goes back to check the pause state.
                    ludocrt.getSendSocket(game).receive(packet);
                    String senderAddress = packet.getAddress().getHostAddress();
                    // Skips senders whose address text is empty or the unspecified address, so
                    // neither can take a slot.
                    if (senderAddress.matches("") || senderAddress.matches("0.0.0.0")) continue;
                    // Slots are filled strictly in the order b, c, d, and the string array from
                    // getPrefsEditor holds their addresses at indexes 0, 1 and 2. The reply letter
                    // tells the client which slot letter to put first in its game messages.
                    if (ludocrt.getPlayerOneActive(game) == 0) {
                        ludocrt.getPrefsEditor(game)[0] = senderAddress;
                        ludocrt.setHostAddress(game, InetAddress.getByName(ludocrt.getPrefsEditor(game)[0]));
                        DatagramPacket response = new DatagramPacket("b".getBytes(), 1,
                                ludocrt.getHostAddress(game), 9473);
                        ludocrt.getRecvSocket(game).send(response);
                        // Marking the slot active after the reply is sent means that if the send
                        // throws, the slot stays free and the next announcement retries it.
                        ludocrt.setPlayerOneActive(game, 1);
                        ludocrt.setPeerState(game, 2);
                        // Only the first registration raises this flag, so it marks that at least
                        // one client has joined.
                        ludocrt.setEnableButtonPending(game, 1);
                    } else if (ludocrt.getPlayerTwoActive(game) == 0
                            && !ludocrt.getPrefsEditor(game)[0].equals(senderAddress)) {
                        ludocrt.getPrefsEditor(game)[1] = senderAddress;
                        ludocrt.setPeerAddress(game, InetAddress.getByName(ludocrt.getPrefsEditor(game)[1]));
                        DatagramPacket response = new DatagramPacket("c".getBytes(), 1,
                                ludocrt.getPeerAddress(game), 9473);
                        ludocrt.getRecvSocket(game).send(response);
                        ludocrt.setPlayerTwoActive(game, 1);
                        // The peer state follows the seat count: 2 after one client, 3 after two,
                        // 4 after three.
                        ludocrt.setPeerState(game, 3);
                    } else if (ludocrt.getPlayerThreeActive(game) == 0
                            && !ludocrt.getPrefsEditor(game)[0].equals(senderAddress)
                            && !ludocrt.getPrefsEditor(game)[1].equals(senderAddress)) {
                        ludocrt.getPrefsEditor(game)[2] = senderAddress;
                        ludocrt.setGroupAddress(game, InetAddress.getByName(ludocrt.getPrefsEditor(game)[2]));
                        DatagramPacket response = new DatagramPacket("d".getBytes(), 1,
                                ludocrt.getGroupAddress(game), 9473);
                        ludocrt.getRecvSocket(game).send(response);
                        ludocrt.setPlayerThreeActive(game, 1);
                        ludocrt.setPeerState(game, 4);
                    } else if (senderAddress.equals(ludocrt.getPrefsEditor(game)[0])
                            || senderAddress.equals(ludocrt.getPrefsEditor(game)[1])
                            || senderAddress.equals(ludocrt.getPrefsEditor(game)[2])) {
                        // A registered joiner that repeats its string lost the reply: answer again.
                        String slot = senderAddress.equals(ludocrt.getPrefsEditor(game)[0]) ? "b"
                                : senderAddress.equals(ludocrt.getPrefsEditor(game)[1]) ? "c" : "d";
                        // The slot letter is recomputed from the address match rather than stored,
                        // and the reply goes to the address the request came from.
                        DatagramPacket response = new DatagramPacket(slot.getBytes(), 1, packet.getAddress(), 9473);
                        ludocrt.getRecvSocket(game).send(response);
                    }
                } catch (IOException | NullPointerException ex) {}
            } while (true);
        } catch (Exception ex) {
            // any failure falls through to the flag below
        }
        // Reached only when an exception escapes the loop, for example a failed bind of port 8614
        // or 8814, or a send failure in the relay block, which has no try of its own. Both returns
        // leave run before this line.
        ludocrt.getOpponentReady(game).set(1);
    }

    /**
     * Maps a slot letter to the address registered for it and compares that with the datagram's
     * source. The InetAddress equality used here compares IP addresses.
     */
    private boolean isFromSlot(String slot, InetAddress source) {
        InetAddress expected;
        if ("b".equals(slot)) {
            expected = ludocrt.getHostAddress(game);
        } else if ("c".equals(slot)) {
            expected = ludocrt.getPeerAddress(game);
        } else if ("d".equals(slot)) {
            expected = ludocrt.getGroupAddress(game);
        } else {
            // Any other letter, including the host's own "a", is rejected.
            return false;
        }
        // An unfilled slot has no address, so a message claiming it is rejected rather than
        // compared.
        return expected != null && expected.equals(source);
    }
}
