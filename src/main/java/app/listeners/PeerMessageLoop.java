/*
 * Runs on its own thread as the joining side of a UDP exchange with a host whose address comes
 * from buizjn's last message. First it repeats an announcement to port 8614 until a reply arrives
 * on port 9473, keeps that reply as this device's id, and raises the shared ack count from 0 to 1.
 * Next it waits on port 8918 for a start message, confirms it to port 8814, stores the game
 * settings, and raises the ack count to 2. In that last phase it resends pending messages until
 * one is confirmed, acknowledges every other message, and turns lost and move messages from
 * senders a to d into updates of the activity's shared state through buizjn's static accessors.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class PeerMessageLoop implements Runnable {

    public final buizjn activity;

    public PeerMessageLoop(buizjn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Phase one sockets: an unbound socket sends the announcements and a socket bound to
            // port 9473 takes the reply. A bind failure here, such as the port being in use, lands
            // in the outer catch.
            buizjn.setServerSocket(activity, new DatagramSocket());
            buizjn.setClientSocket(activity, new DatagramSocket(9473));
            // The 500 ms timeout bounds each wait, so while no reply comes the announcement is
            // resent about twice a second.
            buizjn.getClientSocket(activity).setSoTimeout(500);

            byte[] buffer = new byte[1024];
            DatagramPacket packet;

            // Fall back to the default Wi-Fi Direct group owner address when none is known
            if (!buizjn.getLastMessage(activity).matches("0.0.0.0") && !buizjn.getLastMessage(activity).matches("")) {
                buizjn.setGroupAddress(activity, InetAddress.getByName(buizjn.getLastMessage(activity)));
            } else {
                // The default address is also written back into the last message, so later reads
                // see the address actually used.
                buizjn.setLastMessage(activity, "192.168.49.1");
                buizjn.setGroupAddress(activity, InetAddress.getByName(buizjn.getLastMessage(activity)));
            }

            // Keep announcing ourselves until the host answers
            while (buizjn.getAckCount(activity).get() == 0) {
                // The announcement text is read again on every pass, so a change made through
                // setLastSender is used on the next send.
                String lastSentMessage = buizjn.getLastSender(activity);

                try {
                    packet = new DatagramPacket(lastSentMessage.getBytes(), lastSentMessage.getBytes().length, buizjn.getGroupAddress(activity), 8614);
                    buizjn.getServerSocket(activity).send(packet);

                    try {
                        packet = new DatagramPacket(buffer, buffer.length);
                        buizjn.getClientSocket(activity).receive(packet);
                        // The text spans the whole 1024-byte buffer, not just the packet length.
                        // trim then strips the trailing zero bytes, because String.trim removes
                        // every character up to U+0020.
                        String receivedMessage = new String(buffer, 0, buffer.length);

                        // The reply becomes this device's id. It is prefixed to every confirm and
                        // lost message below and compared against a, b, c and d.
                        buizjn.setPendingMessage(activity, receivedMessage.trim());
                        // Setting the ack count to 1 ends the announcement loop. A timeout leaves
                        // it at 0, so the loop sends again.
                        buizjn.getAckCount(activity).set(1);

                    } catch (SocketTimeoutException ste) {

                    }

                } catch (IOException | NullPointerException | OutOfMemoryError e) {

                }
            }

            // Phase two roles: the socket stored as the receive socket sends to port 8814, and the
            // socket stored as the send socket is bound to port 8918 and does all the receiving,
            // with a 1 s timeout.
            buizjn.setReceiveSocket(activity, new DatagramSocket());
            buizjn.setSendSocket(activity, new DatagramSocket(8918));
            buizjn.getSendSocket(activity).setSoTimeout(1000);
            DatagramPacket packet0;
            // Interruption is checked only here, so it takes effect only once the ack count is
            // neither 1 nor 2.
            while (!Thread.currentThread().isInterrupted()) {
                // Wait for the host's start message
                while (buizjn.getAckCount(activity).get() == 1) {
                    try {
                        byte[] buffer1 = new byte[1024];
                        packet0 = new DatagramPacket(buffer1, buffer1.length);
                        buizjn.getSendSocket(activity).receive(packet0);
                        String receivedMessage = new String(buffer1, 0, buffer1.length);
                        // A start message has at least six fields: start, a value parsed into the
                        // best score, then data, command, status and peer, stored in that order.
                        String[] packetSeg = receivedMessage.trim().split(";");

                        if (packetSeg.length > 5 && packetSeg[0].equals("start")) {
                            // Replies are padded with four pra fields to the same six-field shape,
                            // with this device's id first and the message kind second.
                            String commandMessage = buizjn.getPendingMessage(activity) + ";confirm;pra;pra;pra;pra";

                            packet0 = new DatagramPacket(commandMessage.getBytes(), commandMessage.length(), buizjn.getGroupAddress(activity), 8814);
                            buizjn.getReceiveSocket(activity).send(packet0);

                            buizjn.setPendingData(activity, packetSeg[2]);
                            buizjn.setPendingCommand(activity, packetSeg[3]);
                            buizjn.setPendingStatus(activity, packetSeg[4]);
                            buizjn.setPendingPeer(activity, packetSeg[5]);
                            buizjn.setBestScore(activity, buizjn.parseMessage(activity, packetSeg[1]));

                            buizjn.getAckCount(activity).set(2);
                            buizjn.getReadyCount(activity).set(18);
                        }
                    } catch (IOException | NullPointerException e) {

                    }
                }
                // Game running: resend pending messages until confirmed and process incoming moves
                while (buizjn.getAckCount(activity).get() == 2) {
                    // Once the host count reaches 20, the lost message is sent on every pass while
                    // difficulty is 0. A confirm from any sender sets difficulty to 1, and the
                    // next pass then resets the host count to 0, which ends the resends.
                    if (buizjn.getHostCount(activity).get() == 20) {
                        try {
                            String queryMessage = buizjn.getPendingMessage(activity) + ";lost;pra;pra;pra;pra";

                            if (buizjn.getDifficulty(activity) == 0) {
                                packet0 = new DatagramPacket(queryMessage.getBytes(), queryMessage.length(), buizjn.getGroupAddress(activity), 8814);
                                buizjn.getReceiveSocket(activity).send(packet0);
                            }
                            if (buizjn.getDifficulty(activity) == 1) {
                                buizjn.getHostCount(activity).set(0);
                            }
                        } catch (IOException | NullPointerException e1) {

                        }
                    }

                    // Uses the same retry scheme for the last sent message, keyed on a ready count
                    // of 1. Both retry blocks share the one difficulty flag, and this loop only
                    // ever sets that flag to 1.
                    if (buizjn.getReadyCount(activity).get() == 1) {
                        try {
                            if (buizjn.getDifficulty(activity) == 0) {
                                packet0 = new DatagramPacket(buizjn.getLastSent(activity).getBytes(), buizjn.getLastSent(activity).length(), buizjn.getGroupAddress(activity), 8814);
                                buizjn.getReceiveSocket(activity).send(packet0);
                            }
                            if (buizjn.getDifficulty(activity) == 1) {
                                buizjn.getReadyCount(activity).set(0);
                            }
                        } catch (IOException | NullPointerException e1) {

                        }
                    }

                    try {
                        byte[] buffer1 = new byte[5120];
                        packet0 = new DatagramPacket(buffer1, buffer1.length);
                        // Each receive waits at most 1 s. A timeout is an IOException caught
                        // below, so on a quiet line the loop comes round and runs the resend
                        // checks about once a second.
                        buizjn.getSendSocket(activity).receive(packet0);
                        String receivedMessage = new String(buffer1, 0, buffer1.length);
                        String[] packetSeg = receivedMessage.trim().split(";");

                        // A message with fewer than two fields is dropped without an
                        // acknowledgement. continue restarts this game loop.
                        if (packetSeg.length < 2) {
                            continue;
                        }

                        if (packetSeg[1].equals("confirm")) {
                            buizjn.setDifficulty(activity, 1);
                        } else {
                            // Every other message is confirmed back, including a repeat of one
                            // already handled. A repeat is applied again, and since every store it
                            // triggers is a plain set, the same values are simply overwritten.
                            String ackMessage = buizjn.getPendingMessage(activity) + ";confirm;pra;pra;pra;pra";

                            packet0 = new DatagramPacket(ackMessage.getBytes(), ackMessage.length(), buizjn.getGroupAddress(activity), 8814);
                            buizjn.getReceiveSocket(activity).send(packet0);

                            if (packetSeg[1].equals("lost")) {
                                // With a best score of 2, any lost report sets the client count to
                                // 1 at once, whoever sent it.
                                if (buizjn.getBestScore(activity) == 2) {
                                    buizjn.getClientCount(activity).set(1);
                                } else {
                                    // Each sender's lost flag is kept separately: a sets the miss
                                    // count, b the flag count, c the press count, d the last x.
                                    if (packetSeg[0].equals("a")) {
                                        buizjn.setMissCount(activity, 1);
                                    } else if (packetSeg[0].equals("b")) {
                                        buizjn.setFlagCount(activity, 1);
                                        // In these branches the best score acts as the number of
                                        // senders in the a, b, c, d rotation, which wraps back to
                                        // a. Sequence becomes 8 only when this device's id comes
                                        // next after the reporting sender, once senders already
                                        // marked lost are skipped. Example: with best score 4, id
                                        // d, and sender b reporting lost, sequence is set to 8
                                        // only if c has already reported lost (press count 1).
                                        if (buizjn.getBestScore(activity) == 3 && buizjn.getPendingMessage(activity).equals("c")) {
                                            buizjn.getSequence(activity).set(8);
                                        } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("c")) {
                                            buizjn.getSequence(activity).set(8);
                                        } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("d") && buizjn.getPressCount(activity) == 1) {
                                            buizjn.getSequence(activity).set(8);
                                        }
                                    } else if (packetSeg[0].equals("c")) {
                                        buizjn.setPressCount(activity, 1);
                                        if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("d")) {
                                            buizjn.getSequence(activity).set(8);
                                        } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("b") && buizjn.getLastX(activity) == 1 && buizjn.getMissCount(activity) == 1) {
                                            buizjn.getSequence(activity).set(8);
                                        }
                                    } else if (packetSeg[0].equals("d")) {
                                        buizjn.setLastX(activity, 1);
                                        if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("b") && buizjn.getMissCount(activity) == 1) {
                                            buizjn.getSequence(activity).set(8);
                                        } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("c") && buizjn.getMissCount(activity) == 1 && buizjn.getFlagCount(activity) == 1) {
                                            buizjn.getSequence(activity).set(8);
                                        }
                                    }

                                    // For ids b, c and d, client count becomes 1 once every other
                                    // sender in the best-score range has reported lost, in any
                                    // order. Example: id c with best score 3 needs a (miss count)
                                    // and b (flag count), and with best score 4 it also needs d
                                    // (last x).
                                    if (buizjn.getPendingMessage(activity).equals("b")) {
                                        if (buizjn.getBestScore(activity) == 3 && buizjn.getMissCount(activity) == 1 && buizjn.getPressCount(activity) == 1) {
                                            buizjn.getClientCount(activity).set(1);
                                        } else if (buizjn.getBestScore(activity) == 4 && buizjn.getMissCount(activity) == 1 && buizjn.getPressCount(activity) == 1 && buizjn.getLastX(activity) == 1) {
                                            buizjn.getClientCount(activity).set(1);
                                        }
                                    } else if (buizjn.getPendingMessage(activity).equals("c")) {
                                        if (buizjn.getBestScore(activity) == 3 && buizjn.getFlagCount(activity) == 1 && buizjn.getMissCount(activity) == 1) {
                                            buizjn.getClientCount(activity).set(1);
                                        } else if (buizjn.getBestScore(activity) == 4 && buizjn.getFlagCount(activity) == 1 && buizjn.getMissCount(activity) == 1 && buizjn.getLastX(activity) == 1) {
                                            buizjn.getClientCount(activity).set(1);
                                        }
                                    } else if (buizjn.getPendingMessage(activity).equals("d")) {
                                        if (buizjn.getBestScore(activity) == 4 && buizjn.getFlagCount(activity) == 1 && buizjn.getPressCount(activity) == 1 && buizjn.getMissCount(activity) == 1) {
                                            buizjn.getClientCount(activity).set(1);
                                        }
                                    }
                                }
                            } else if (packetSeg.length > 5 && isSlotIndex(packetSeg[2])) {
                                // Each sender parses field 2 into its own store (a ball count, b
                                // score limit, c turn limit, d level count), names that slot with
                                // field 3, and saves field 4 as its last received, command, status
                                // or peer.
                                if (packetSeg[0].equals("a")) {
                                    buizjn.setBallCount(activity, buizjn.parseMessage(activity, packetSeg[2]));
                                    buizjn.getSlotNames(activity)[buizjn.getBallCount(activity)] = packetSeg[3];
                                    buizjn.setLastReceived(activity, packetSeg[4]);

                                    // Sequence 8 follows the same next-in-rotation rule as for
                                    // lost reports. With best score 2, a move from a always sets
                                    // it, whatever this device's id.
                                    if (buizjn.getBestScore(activity) == 2) {
                                        buizjn.getSequence(activity).set(8);
                                    } else if (buizjn.getBestScore(activity) == 3 && buizjn.getPendingMessage(activity).equals("b")) {
                                        buizjn.getSequence(activity).set(8);
                                    } else if (buizjn.getBestScore(activity) == 3 && buizjn.getFlagCount(activity) == 1 && buizjn.getPendingMessage(activity).equals("c")) {
                                        buizjn.getSequence(activity).set(8);
                                    } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("b")) {
                                        buizjn.getSequence(activity).set(8);
                                    } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("c") && buizjn.getFlagCount(activity) == 1) {
                                        buizjn.getSequence(activity).set(8);
                                    } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("d") && buizjn.getPressCount(activity) == 1 && buizjn.getFlagCount(activity) == 1) {
                                        buizjn.getSequence(activity).set(8);
                                    }
                                } else if (packetSeg[0].equals("b")) {
                                    buizjn.setScoreLimit(activity, buizjn.parseMessage(activity, packetSeg[2]));
                                    buizjn.getSlotNames(activity)[buizjn.getScoreLimit(activity)] = packetSeg[3];
                                    buizjn.setLastCommand(activity, packetSeg[4]);

                                    if (buizjn.getBestScore(activity) == 3 && buizjn.getPendingMessage(activity).equals("c")) {
                                        buizjn.getSequence(activity).set(8);
                                    } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("c")) {
                                        buizjn.getSequence(activity).set(8);
                                    } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("d") && buizjn.getPressCount(activity) == 1) {
                                        buizjn.getSequence(activity).set(8);
                                    }
                                } else if (packetSeg[0].equals("c")) {
                                    buizjn.setTurnLimit(activity, buizjn.parseMessage(activity, packetSeg[2]));
                                    buizjn.getSlotNames(activity)[buizjn.getTurnLimit(activity)] = packetSeg[3];
                                    buizjn.setLastStatus(activity, packetSeg[4]);

                                    if (buizjn.getBestScore(activity) == 3 && buizjn.getPendingMessage(activity).equals("b") && buizjn.getMissCount(activity) == 1) {
                                        buizjn.getSequence(activity).set(8);
                                    } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("d")) {
                                        buizjn.getSequence(activity).set(8);
                                    } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("b") && buizjn.getMissCount(activity) == 1 && buizjn.getLastX(activity) == 1) {
                                        buizjn.getSequence(activity).set(8);
                                    }
                                } else if (packetSeg[0].equals("d")) {
                                    buizjn.setLevelCount(activity, buizjn.parseMessage(activity, packetSeg[2]));
                                    buizjn.getSlotNames(activity)[buizjn.getLevelCount(activity)] = packetSeg[3];
                                    buizjn.setLastPeer(activity, packetSeg[4]);

                                    if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("b") && buizjn.getMissCount(activity) == 1) {
                                        buizjn.getSequence(activity).set(8);
                                    } else if (buizjn.getBestScore(activity) == 4 && buizjn.getPendingMessage(activity).equals("c") && buizjn.getMissCount(activity) == 1 && buizjn.getFlagCount(activity) == 1) {
                                        buizjn.getSequence(activity).set(8);
                                    }
                                }
                                // Field 5 is stored as the player count for any sender whose move
                                // passed the checks above, including a sender outside a to d.
                                buizjn.setPlayerCount(activity, buizjn.parseMessage(activity, packetSeg[5]));
                            }
                        }
                    } catch (IOException | NullPointerException e) {

                    }
                }
            }
        } catch (IOException | NullPointerException e) {
            // Failures outside the inner catches end up here, such as a port that cannot be bound
            // or a failed address lookup. The thread then ends with the retry count set to 1.
            buizjn.getRetryCount(activity).set(1);
        }
    }

    /**
     * Returns true only when parseMessage gives an index inside slotNames. With a 4-entry array,
     * an index of 3 passes, 4 or -1 fails, and text that throws NumberFormatException returns
     * false. This keeps the slotNames writes above in range.
     */
    private boolean isSlotIndex(String value) {
        try {
            int index = buizjn.parseMessage(activity, value);
            return index >= 0 && index < buizjn.getSlotNames(activity).length;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
