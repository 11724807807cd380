/*
 * Runs a game's UDP traffic, reading and writing all its state through static accessors on
 * snkldrcrt. While the run state is 0, it listens on port 8614, registers up to three peers in
 * arrival order and sends each a one-letter tag, b, c or d, to port 9473. While the run state is
 * 1, it loops on port 8814. Each pass resends pending start, win, move and relayed messages to
 * every peer whose confirm flag is still 0, then waits up to one second for a datagram. Confirms
 * set flags; other peer messages are acknowledged, stored and queued for relay.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * All the work is in run, which blocks in socket receives. It returns when the run state, once
 * nonzero, is no longer 1, or ends with the network error flag when an exception escapes the inner
 * catches.
 */
public class GameSocketRunnable implements Runnable {
    /**
     * Every shared value is reached through static snkldrcrt accessors that take this object; the
     * runnable keeps no other state of its own.
     */
    public final snkldrcrt game;

    public GameSocketRunnable(snkldrcrt game) {
        this.game = game;
    }

    @Override
    public void run() {
        try {
            // One sender socket on a system-chosen port carries every outgoing datagram, discovery
            // tags and game messages alike; all game messages go to peer port 8918.
            snkldrcrt.setSenderSocket(this.game, new DatagramSocket());
            snkldrcrt.setListenSocket(this.game, new DatagramSocket(8614));
            // With this timeout, the discovery receive below throws SocketTimeoutException, an
            // IOException caught at the end of the loop body. So the run state is checked again at
            // least every 400 ms even when nobody sends.
            snkldrcrt.getListenSocket(this.game).setSoTimeout(400);
            // Each pass either enters the game phase, which never comes back here, or does one
            // discovery receive.
            while (true) {
                // A nonzero run state ends discovery for good; peers not heard from by then stay
                // unregistered and their address slots stay unset.
                if (snkldrcrt.getRunState(this.game).get() != 0) {
                    snkldrcrt.setBroadcastSocket(this.game, new DatagramSocket());
                    snkldrcrt.setServerSocket(this.game, new DatagramSocket(8814));
                    // The one-second timeout bounds each game receive and so paces this loop. With
                    // no incoming traffic, every pending message is resent about once a second;
                    // with steady traffic, the resends come faster.
                    snkldrcrt.getServerSocket(this.game).setSoTimeout(1000);
                    // Each pass runs the four send blocks in a fixed order, then one receive. The
                    // send blocks read the confirm flags the receive sets, so a peer's confirm
                    // stops resends to it from the next pass on.
                    while (snkldrcrt.getRunState(this.game).get() == 1) {
                        // Paused value 18 marks a pending start message. It is resent each pass
                        // until all three confirm flags are 1, and only then does paused drop to
                        // 0.
                        if (snkldrcrt.getPaused(this.game).get() == 18) {
                            try {
                                // The start message carries the discover step through formatIndex,
                                // followed by the same five pra fields the fixed messages end
                                // with.
                                String data = "start;" + snkldrcrt.formatIndex(this.game, snkldrcrt.getDiscoverStep(this.game)) + ";pra;pra;pra;pra;pra";
                                // Discovery sets the step to one more than the number of
                                // registered peers: 2 means only the first address exists, 3 the
                                // first two, 4 all three. Flags of peers that do not exist are
                                // forced to 1, so the all-confirmed test can pass. Example: in
                                // step 3 with B confirmed and C not, only the second address gets
                                // the message, and paused stays 18 until C's confirm is received.
                                if (snkldrcrt.getDiscoverStep(this.game) == 2) {
                                    snkldrcrt.setConfirmC(this.game, 1);
                                    snkldrcrt.setConfirmD(this.game, 1);
                                    if (snkldrcrt.getConfirmB(this.game) == 0) {
                                        DatagramPacket packet = new DatagramPacket(data.getBytes(), data.length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet);
                                    }
                                } else if (snkldrcrt.getDiscoverStep(this.game) == 3) {
                                    snkldrcrt.setConfirmD(this.game, 1);
                                    if (snkldrcrt.getConfirmB(this.game) == 0) {
                                        DatagramPacket packet2 = new DatagramPacket(data.getBytes(), data.length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet2);
                                    }
                                    if (snkldrcrt.getConfirmC(this.game) == 0) {
                                        DatagramPacket packet3 = new DatagramPacket(data.getBytes(), data.length(), snkldrcrt.getSecondAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet3);
                                    }
                                } else if (snkldrcrt.getDiscoverStep(this.game) == 4) {
                                    // In step 4 no flag is forced; each of the three peers is
                                    // resent to until its own confirm arrives.
                                    if (snkldrcrt.getConfirmB(this.game) == 0) {
                                        DatagramPacket packet4 = new DatagramPacket(data.getBytes(), data.length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet4);
                                    }
                                    if (snkldrcrt.getConfirmC(this.game) == 0) {
                                        DatagramPacket packet5 = new DatagramPacket(data.getBytes(), data.length(), snkldrcrt.getSecondAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet5);
                                    }
                                    if (snkldrcrt.getConfirmD(this.game) == 0) {
                                        DatagramPacket packet6 = new DatagramPacket(data.getBytes(), data.length(), snkldrcrt.getThirdAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet6);
                                    }
                                }
                                // This test is the only way the block ends; with any flag still 0,
                                // the same message goes out again on the next pass.
                                if (snkldrcrt.getConfirmB(this.game) == 1 && snkldrcrt.getConfirmC(this.game) == 1 && snkldrcrt.getConfirmD(this.game) == 1) {
                                    snkldrcrt.getPaused(this.game).set(0);
                                }
                            } catch (IOException | NullPointerException e) {
                            }
                        }
                        // A dice index of 20 marks a pending win notice, resent exactly like the
                        // start message but with fixed text. The length passed, 25, is that text's
                        // exact character count.
                        if (snkldrcrt.getDicIndex(this.game).get() == 20) {
                            try {
                                if (snkldrcrt.getDiscoverStep(this.game) == 2) {
                                    snkldrcrt.setConfirmC(this.game, 1);
                                    snkldrcrt.setConfirmD(this.game, 1);
                                    if (snkldrcrt.getConfirmB(this.game) == 0) {
                                        DatagramPacket packet7 = new DatagramPacket("a;win;pra;pra;pra;pra;pra".getBytes(), 25, snkldrcrt.getFirstAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet7);
                                    }
                                } else if (snkldrcrt.getDiscoverStep(this.game) == 3) {
                                    snkldrcrt.setConfirmD(this.game, 1);
                                    if (snkldrcrt.getConfirmB(this.game) == 0) {
                                        DatagramPacket packet8 = new DatagramPacket("a;win;pra;pra;pra;pra;pra".getBytes(), 25, snkldrcrt.getFirstAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet8);
                                    }
                                    if (snkldrcrt.getConfirmC(this.game) == 0) {
                                        DatagramPacket packet9 = new DatagramPacket("a;win;pra;pra;pra;pra;pra".getBytes(), 25, snkldrcrt.getSecondAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet9);
                                    }
                                } else if (snkldrcrt.getDiscoverStep(this.game) == 4) {
                                    if (snkldrcrt.getConfirmB(this.game) == 0) {
                                        DatagramPacket packet10 = new DatagramPacket("a;win;pra;pra;pra;pra;pra".getBytes(), 25, snkldrcrt.getFirstAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet10);
                                    }
                                    if (snkldrcrt.getConfirmC(this.game) == 0) {
                                        DatagramPacket packet11 = new DatagramPacket("a;win;pra;pra;pra;pra;pra".getBytes(), 25, snkldrcrt.getSecondAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet11);
                                    }
                                    if (snkldrcrt.getConfirmD(this.game) == 0) {
                                        DatagramPacket packet12 = new DatagramPacket("a;win;pra;pra;pra;pra;pra".getBytes(), 25, snkldrcrt.getThirdAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet12);
                                    }
                                }
                                if (snkldrcrt.getConfirmB(this.game) == 1 && snkldrcrt.getConfirmC(this.game) == 1 && snkldrcrt.getConfirmD(this.game) == 1) {
                                    // Setting the index back to 0 is the only exit from this
                                    // block.
                                    snkldrcrt.getDicIndex(this.game).set(0);
                                }
                            } catch (IOException | NullPointerException e2) {
                            }
                        }
                        // A paused value of 1 resends the move message the same way.
                        if (snkldrcrt.getPaused(this.game).get() == 1) {
                            try {
                                if (snkldrcrt.getDiscoverStep(this.game) == 2) {
                                    snkldrcrt.setConfirmC(this.game, 1);
                                    snkldrcrt.setConfirmD(this.game, 1);
                                    if (snkldrcrt.getConfirmB(this.game) == 0) {
                                        // The length passed is the character count. It equals the
                                        // byte count only while the move message encodes to one byte
                                        // per character.
                                        DatagramPacket packet13 = new DatagramPacket(snkldrcrt.getSm(this.game).getBytes(), snkldrcrt.getSm(this.game).length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet13);
                                    }
                                } else if (snkldrcrt.getDiscoverStep(this.game) == 3) {
                                    snkldrcrt.setConfirmD(this.game, 1);
                                    if (snkldrcrt.getConfirmB(this.game) == 0) {
                                        DatagramPacket packet14 = new DatagramPacket(snkldrcrt.getSm(this.game).getBytes(), snkldrcrt.getSm(this.game).length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet14);
                                    }
                                    if (snkldrcrt.getConfirmC(this.game) == 0) {
                                        DatagramPacket packet15 = new DatagramPacket(snkldrcrt.getSm(this.game).getBytes(), snkldrcrt.getSm(this.game).length(), snkldrcrt.getSecondAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet15);
                                    }
                                } else if (snkldrcrt.getDiscoverStep(this.game) == 4) {
                                    if (snkldrcrt.getConfirmB(this.game) == 0) {
                                        DatagramPacket packet16 = new DatagramPacket(snkldrcrt.getSm(this.game).getBytes(), snkldrcrt.getSm(this.game).length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet16);
                                    }
                                    if (snkldrcrt.getConfirmC(this.game) == 0) {
                                        DatagramPacket packet17 = new DatagramPacket(snkldrcrt.getSm(this.game).getBytes(), snkldrcrt.getSm(this.game).length(), snkldrcrt.getSecondAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet17);
                                    }
                                    if (snkldrcrt.getConfirmD(this.game) == 0) {
                                        DatagramPacket packet18 = new DatagramPacket(snkldrcrt.getSm(this.game).getBytes(), snkldrcrt.getSm(this.game).length(), snkldrcrt.getThirdAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet18);
                                    }
                                }
                                if (snkldrcrt.getConfirmB(this.game) == 1 && snkldrcrt.getConfirmC(this.game) == 1 && snkldrcrt.getConfirmD(this.game) == 1) {
                                    snkldrcrt.getPaused(this.game).set(0);
                                }
                            } catch (IOException | NullPointerException e3) {
                            }
                        }
                        // The receive step below sets the relay flag to 1. This block forwards
                        // joinLayout to every peer except the one whose tag matches wrongText.
                        // That peer is marked confirmed up front, so it gets no copy of its own
                        // message.
                        if (snkldrcrt.getGft(this.game).get() == 1) {
                            try {
                            // The relayed message splits on the stored count text. If it is win,
                            // completion only raises the game layout flag. Otherwise, completion
                            // parses the count into the dice slot matching the sender's tag.
                            if (snkldrcrt.getWaitCountText(this.game).equals("win")) {
                                // Tag b stands for the first address, c for the second and d for
                                // the third, the order in which discovery hands the tags out.
                                if (snkldrcrt.getWrongText(this.game).equals("b")) {
                                    snkldrcrt.setConfirmB(this.game, 1);
                                    if (snkldrcrt.getDiscoverStep(this.game) == 2) {
                                        snkldrcrt.setConfirmC(this.game, 1);
                                        snkldrcrt.setConfirmD(this.game, 1);
                                    } else if (snkldrcrt.getDiscoverStep(this.game) == 3) {
                                        snkldrcrt.setConfirmD(this.game, 1);
                                        if (snkldrcrt.getConfirmC(this.game) == 0) {
                                            DatagramPacket packet19 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getSecondAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet19);
                                        }
                                    } else if (snkldrcrt.getDiscoverStep(this.game) == 4) {
                                        if (snkldrcrt.getConfirmC(this.game) == 0) {
                                            DatagramPacket packet20 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getSecondAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet20);
                                        }
                                        if (snkldrcrt.getConfirmD(this.game) == 0) {
                                            DatagramPacket packet21 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getThirdAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet21);
                                        }
                                    }
                                } else if (snkldrcrt.getWrongText(this.game).equals("c")) {
                                    snkldrcrt.setConfirmC(this.game, 1);
                                    // A c peer is registered only once the step reaches 3, so no
                                    // step 2 case is needed here.
                                    if (snkldrcrt.getDiscoverStep(this.game) == 3) {
                                        snkldrcrt.setConfirmD(this.game, 1);
                                        if (snkldrcrt.getConfirmB(this.game) == 0) {
                                            DatagramPacket packet22 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet22);
                                        }
                                    } else if (snkldrcrt.getDiscoverStep(this.game) == 4) {
                                        if (snkldrcrt.getConfirmB(this.game) == 0) {
                                            DatagramPacket packet23 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet23);
                                        }
                                        if (snkldrcrt.getConfirmD(this.game) == 0) {
                                            DatagramPacket packet24 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getThirdAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet24);
                                        }
                                    }
                                } else if (snkldrcrt.getWrongText(this.game).equals("d")) {
                                    // Tag d is handed out only when the step becomes 4, so both
                                    // other addresses are registered here and no step test is
                                    // made.
                                    snkldrcrt.setConfirmD(this.game, 1);
                                    if (snkldrcrt.getConfirmB(this.game) == 0) {
                                        DatagramPacket packet25 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet25);
                                    }
                                    if (snkldrcrt.getConfirmC(this.game) == 0) {
                                        DatagramPacket packet26 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getSecondAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet26);
                                    }
                                }
                                if (snkldrcrt.getConfirmB(this.game) == 1 && snkldrcrt.getConfirmC(this.game) == 1 && snkldrcrt.getConfirmD(this.game) == 1) {
                                    // The relay flag is cleared further down on this same pass, so
                                    // the game layout flag is set once per win relay.
                                    snkldrcrt.getGameLayout(this.game).set(1);
                                }
                            } else {
                                if (snkldrcrt.getWrongText(this.game).equals("b")) {
                                    snkldrcrt.setConfirmB(this.game, 1);
                                    if (snkldrcrt.getDiscoverStep(this.game) == 2) {
                                        snkldrcrt.setConfirmC(this.game, 1);
                                        snkldrcrt.setConfirmD(this.game, 1);
                                        // In step 2 there is no other peer to relay to, so the
                                        // dice turn is set at once.
                                        snkldrcrt.getDiceTurn(this.game).set(1);
                                    } else if (snkldrcrt.getDiscoverStep(this.game) == 3) {
                                        snkldrcrt.setConfirmD(this.game, 1);
                                        if (snkldrcrt.getConfirmC(this.game) == 0) {
                                            DatagramPacket packet27 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getSecondAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet27);
                                        }
                                    } else if (snkldrcrt.getDiscoverStep(this.game) == 4) {
                                        if (snkldrcrt.getConfirmC(this.game) == 0) {
                                            DatagramPacket packet28 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getSecondAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet28);
                                        }
                                        if (snkldrcrt.getConfirmD(this.game) == 0) {
                                            DatagramPacket packet29 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getThirdAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet29);
                                        }
                                    }
                                    if (snkldrcrt.getConfirmB(this.game) == 1 && snkldrcrt.getConfirmC(this.game) == 1 && snkldrcrt.getConfirmD(this.game) == 1) {
                                        // The relay flag is cleared on the same pass, below, so
                                        // each received value is stored only once.
                                        snkldrcrt.setDiceOne(this.game, snkldrcrt.parseIndex(this.game, snkldrcrt.getWaitCountText(this.game)));
                                    }
                                } else if (snkldrcrt.getWrongText(this.game).equals("c")) {
                                    snkldrcrt.setConfirmC(this.game, 1);
                                    if (snkldrcrt.getDiscoverStep(this.game) == 3) {
                                        snkldrcrt.setConfirmD(this.game, 1);
                                        if (snkldrcrt.getConfirmB(this.game) == 0) {
                                            DatagramPacket packet30 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet30);
                                        }
                                        if (snkldrcrt.getConfirmB(this.game) == 1 && snkldrcrt.getConfirmC(this.game) == 1 && snkldrcrt.getConfirmD(this.game) == 1) {
                                            snkldrcrt.getDiceTurn(this.game).set(1);
                                        }
                                    } else if (snkldrcrt.getDiscoverStep(this.game) == 4) {
                                        if (snkldrcrt.getConfirmB(this.game) == 0) {
                                            DatagramPacket packet31 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet31);
                                        }
                                        if (snkldrcrt.getConfirmD(this.game) == 0) {
                                            DatagramPacket packet32 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getThirdAddress(this.game), 8918);
                                            snkldrcrt.getSenderSocket(this.game).send(packet32);
                                        }
                                    }
                                    if (snkldrcrt.getConfirmB(this.game) == 1 && snkldrcrt.getConfirmC(this.game) == 1 && snkldrcrt.getConfirmD(this.game) == 1) {
                                        // parseIndex turns the stored count text into the value.
                                        // Tag c's value goes to the second dice slot, as b's goes
                                        // to the first and d's to the third.
                                        snkldrcrt.setDiceTwo(this.game, snkldrcrt.parseIndex(this.game, snkldrcrt.getWaitCountText(this.game)));
                                    }
                                } else if (snkldrcrt.getWrongText(this.game).equals("d")) {
                                    snkldrcrt.setConfirmD(this.game, 1);
                                    if (snkldrcrt.getConfirmB(this.game) == 0) {
                                        DatagramPacket packet33 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getFirstAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet33);
                                    }
                                    if (snkldrcrt.getConfirmC(this.game) == 0) {
                                        DatagramPacket packet34 = new DatagramPacket(snkldrcrt.getJoinLayout(this.game).getBytes(), snkldrcrt.getJoinLayout(this.game).length(), snkldrcrt.getSecondAddress(this.game), 8918);
                                        snkldrcrt.getSenderSocket(this.game).send(packet34);
                                    }
                                    if (snkldrcrt.getConfirmB(this.game) == 1 && snkldrcrt.getConfirmC(this.game) == 1 && snkldrcrt.getConfirmD(this.game) == 1) {
                                        snkldrcrt.getDiceTurn(this.game).set(1);
                                        snkldrcrt.setDiceThree(this.game, snkldrcrt.parseIndex(this.game, snkldrcrt.getWaitCountText(this.game)));
                                    }
                                }
                                if (snkldrcrt.getConfirmB(this.game) == 1 && snkldrcrt.getConfirmC(this.game) == 1 && snkldrcrt.getConfirmD(this.game) == 1) {
                                    // Action code 8 is raised only in the non-win branch and only
                                    // once every peer has confirmed, on the same pass that stores
                                    // the dice value.
                                    snkldrcrt.getActionCode(this.game).set(8);
                                }
                            }
                            if (snkldrcrt.getConfirmB(this.game) == 1 && snkldrcrt.getConfirmC(this.game) == 1 && snkldrcrt.getConfirmD(this.game) == 1) {
                                // Clearing the relay flag ends the relay for this message. Until
                                // then it is retried on every pass.
                                snkldrcrt.getGft(this.game).set(0);
                            }
                            } catch (IOException | NullPointerException e7) {
                            }
                        }
                        try {
                            // A fresh buffer each pass leaves no bytes from an earlier datagram. A
                            // datagram longer than 5120 bytes has its excess discarded by the
                            // receive.
                            byte[] inBuf = new byte[5120];
                            DatagramPacket packet2 = new DatagramPacket(inBuf, inBuf.length);
                            // If nothing arrives within one second, this throws
                            // SocketTimeoutException, caught at the end of this block, and the
                            // loop returns to the send blocks.
                            snkldrcrt.getServerSocket(this.game).receive(packet2);
                            // Datagrams from any address not registered in discovery are dropped
                            // before parsing and get no reply.
                            if (!isRegisteredPeer(packet2.getAddress())) {
                                continue;
                            }
                            String inMsg = new String(inBuf, 0, inBuf.length).trim();
                            // Fields are used as parts[0] = sender tag, parts[1] = action,
                            // parts[2] = index. A datagram with no ';' throws
                            // ArrayIndexOutOfBoundsException, and so does a non-confirm message
                            // with fewer than three fields. The catch below takes that
                            // exception, so the bad datagram is dropped and the loop goes on.
                            String[] parts = inMsg.split(";");
                            // A confirm only sets the flag for its tag; it gets no reply and
                            // leaves the relay state alone.
                            if (parts[1].equals("confirm")) {
                                if (parts[0].equals("b")) {
                                    // A confirm with any tag other than b, c or d sets no flag and
                                    // has no other effect.
                                    snkldrcrt.setConfirmB(this.game, 1);
                                } else if (parts[0].equals("c")) {
                                    snkldrcrt.setConfirmC(this.game, 1);
                                } else if (parts[0].equals("d")) {
                                    snkldrcrt.setConfirmD(this.game, 1);
                                }
                            } else {
                                // Our own start, move or win and the relay share the confirm flags
                                // below. While one of them awaits confirms, a peer's message is left
                                // unacknowledged, so the peer resends it until it can be taken.
                                if (snkldrcrt.getPaused(this.game).get() != 0 || snkldrcrt.getDicIndex(this.game).get() == 20 || snkldrcrt.getGft(this.game).get() == 1) {
                                    continue;
                                }
                                // The acknowledgement goes to the address registered for the tag,
                                // not to the datagram's source. The length passed, 29, is its
                                // exact character count.
                                if (parts[0].equals("b")) {
                                    DatagramPacket packet34 = new DatagramPacket("a;confirm;pra;pra;pra;pra;pra".getBytes(), 29, snkldrcrt.getFirstAddress(this.game), 8918);
                                    snkldrcrt.getSenderSocket(this.game).send(packet34);
                                } else if (parts[0].equals("c")) {
                                    DatagramPacket packet35 = new DatagramPacket("a;confirm;pra;pra;pra;pra;pra".getBytes(), 29, snkldrcrt.getSecondAddress(this.game), 8918);
                                    snkldrcrt.getSenderSocket(this.game).send(packet35);
                                } else if (parts[0].equals("d")) {
                                    DatagramPacket packet36 = new DatagramPacket("a;confirm;pra;pra;pra;pra;pra".getBytes(), 29, snkldrcrt.getThirdAddress(this.game), 8918);
                                    snkldrcrt.getSenderSocket(this.game).send(packet36);
                                }
                                // The fields are kept for the rest of the game. Then all confirm
                                // flags are cleared and the relay flag is set, so the relay block
                                // on the next pass waits for fresh acks from the other peers.
                                // Meanwhile, the busy test above makes new peer messages wait
                                // unanswered.
                                snkldrcrt.setCommand(this.game, parts[0]);
                                snkldrcrt.setAction(this.game, parts[1]);
                                snkldrcrt.setRemoteIndex(this.game, snkldrcrt.parseIndex(this.game, parts[2]));
                                snkldrcrt.setLastMessage(this.game, inMsg);
                                snkldrcrt.setConfirmB(this.game, 0);
                                snkldrcrt.setConfirmC(this.game, 0);
                                snkldrcrt.setConfirmD(this.game, 0);
                                snkldrcrt.getGft(this.game).set(1);
                            }
                        } catch (IOException | NullPointerException | ArrayIndexOutOfBoundsException e4) {
                        }
                    }
                    // Reached when the run state leaves 1, or at once if it was nonzero but not 1.
                    // This path returns without setting the network error flag.
                    return;
                }
                // Discovery: register up to three peers in the order they are heard from
                try {
                    byte[] inBuf2 = new byte[1024];
                    DatagramPacket packet37 = new DatagramPacket(inBuf2, inBuf2.length);
                    snkldrcrt.getListenSocket(this.game).receive(packet37);
                    // Only the sender's address is used; the payload is never read.
                    String host = packet37.getAddress().getHostAddress();
                    if (!host.matches("") && !host.matches("0.0.0.0")) {
                        // A move state of 0 means no peer yet: the first sender gets slot 0, tag
                        // b, step 2, and the move state moves to 1.
                        if (snkldrcrt.getMoveState(this.game) == 0) {
                            snkldrcrt.getWsVisibilityState(this.game)[0] = host;
                            snkldrcrt.setFirstAddress(this.game, InetAddress.getByName(snkldrcrt.getWsVisibilityState(this.game)[0]));
                            // Each new peer is sent its one-byte tag once, to port 9473. The game
                            // loop matches the same letter in parts[0] to pick this address.
                            DatagramPacket packet38 = new DatagramPacket("b".getBytes(), 1, snkldrcrt.getFirstAddress(this.game), 9473);
                            snkldrcrt.getSenderSocket(this.game).send(packet38);
                            snkldrcrt.setMoveState(this.game, 1);
                            snkldrcrt.setDiscoverStep(this.game, 2);
                            snkldrcrt.setFlagOne(this.game, 1);
                        } else {
                            // The second and third slots take only hosts not already registered,
                            // so a peer that keeps sending is not counted twice. Once flag three
                            // is 1, every further sender is ignored.
                            if (snkldrcrt.getFlagTwo(this.game) == 0) {
                                if (!snkldrcrt.getWsVisibilityState(this.game)[0].equals(host)) {
                                    snkldrcrt.getWsVisibilityState(this.game)[1] = host;
                                    // getByName on a numeric address text parses it into an
                                    // address without a name lookup.
                                    snkldrcrt.setSecondAddress(this.game, InetAddress.getByName(snkldrcrt.getWsVisibilityState(this.game)[1]));
                                    DatagramPacket packet39 = new DatagramPacket("c".getBytes(), 1, snkldrcrt.getSecondAddress(this.game), 9473);
                                    snkldrcrt.getSenderSocket(this.game).send(packet39);
                                    snkldrcrt.setFlagTwo(this.game, 1);
                                    snkldrcrt.setDiscoverStep(this.game, 3);
                                }
                            } else if (snkldrcrt.getFlagThree(this.game) == 0) {
                                if (!snkldrcrt.getWsVisibilityState(this.game)[0].equals(host) && !snkldrcrt.getWsVisibilityState(this.game)[1].equals(host)) {
                                    snkldrcrt.getWsVisibilityState(this.game)[2] = host;
                                    snkldrcrt.setThirdAddress(this.game, InetAddress.getByName(snkldrcrt.getWsVisibilityState(this.game)[2]));
                                    DatagramPacket packet40 = new DatagramPacket("d".getBytes(), 1, snkldrcrt.getThirdAddress(this.game), 9473);
                                    snkldrcrt.getSenderSocket(this.game).send(packet40);
                                    snkldrcrt.setFlagThree(this.game, 1);
                                    snkldrcrt.setDiscoverStep(this.game, 4);
                                }
                            }
                        }
                    }
                } catch (IOException | NullPointerException e5) {
                }
            }
        } catch (Exception e6) {
            // any failure falls through to flag the network error
        }
        // Reached only through an exception that escapes to the outer catch, for example a
        // SocketException when port 8614 or 8814 is already bound. Inner catches take only I/O,
        // null and index errors, so any other exception thrown inside the loops also ends the
        // thread here.
        snkldrcrt.getNetworkError(this.game).set(1);
    }

    /**
     * True only for a non-null address equal to one of the three registered ones.
     * InetAddress.equals compares the raw address, and an unset slot never matches.
     */
    private boolean isRegisteredPeer(InetAddress sender) {
        return sender != null
                && (sender.equals(snkldrcrt.getFirstAddress(this.game))
                || sender.equals(snkldrcrt.getSecondAddress(this.game))
                || sender.equals(snkldrcrt.getThirdAddress(this.game)));
    }
}
