/*
 * Background task that first repeats a join message until any reply arrives, then runs the Ludo
 * game's UDP exchange. All state lives in the ludojn object, reached through static accessors, and
 * the run state drives the phases: 0 while joining, 1 while waiting for a start message, 2 during
 * play. Setup failures set the error state to 1 and end the thread. Inside the phases, most send
 * and receive failures are swallowed and the loop just tries again. The thread otherwise ends only
 * when interrupted between phases or on a null value that escapes the inner handlers.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

// Joins a Ludo game over UDP in the background and exchanges move messages with the other players.
public class GameNetworkTask implements Runnable {

    public final ludojn game;
    public final String message;

    public GameNetworkTask(ludojn game, String message) {
        this.game = game;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            // Replies are read on a socket bound to port 9473. Its 500 ms timeout makes each
            // receive return, so the loop can recheck the run state.
            ludojn.setBroadcastSocket(game, new DatagramSocket());
            ludojn.setListenSocket(game, new DatagramSocket(9473));
            ludojn.getListenSocket(game).setSoTimeout(500);
            byte[] receiveData = new byte[1024];
            if (ludojn.getHostAddressText(game).matches("0.0.0.0") || ludojn.getHostAddressText(game).matches("")) {
                ludojn.setHostAddress(game, "192.168.49.1");
                ludojn.setPeerAddress(game, InetAddress.getByName(ludojn.getHostAddressText(game)));
            } else {
                ludojn.setPeerAddress(game, InetAddress.getByName(ludojn.getHostAddressText(game)));
            }
            // Each pass sends the message to the group address on port 8614 and waits for a reply.
            // The first reply is stored trimmed and sets the run state to 1, which ends the loop.
            // A timeout or a swallowed error just repeats the send, so this spins until a reply
            // comes or another thread changes the state.
            while (ludojn.getRunState(game).get() == 0) {
                try {
                    DatagramPacket sendPacket = new DatagramPacket(message.getBytes(), message.getBytes().length,
                            ludojn.getGroupAddress(game), 8614);
                    ludojn.getSendSocket(game).send(sendPacket);
                    try {
                        DatagramPacket response = new DatagramPacket(receiveData, receiveData.length);
                        ludojn.getListenSocket(game).receive(response);
                        // The string is built from the whole 1024-byte buffer, not the packet
                        // length. The trim on the next line is what strips the trailing zero
                        // bytes.
                        String responseMessage = new String(receiveData, 0, receiveData.length);
                        ludojn.setReceivedMessage(game, responseMessage.trim());
                        ludojn.getRunState(game).set(1);
                    } catch (SocketTimeoutException ex) {
                    }
                } catch (IOException | NullPointerException | OutOfMemoryError ex) {
                }
            }
            // the screen was left before a reply came: no game socket is opened
            if (ludojn.getRunState(game).get() != 1) return;
            // Play uses a new sending socket and one bound to port 8918. The receive socket gets a
            // 1000 ms timeout, so the play loops can recheck flags between packets.
            ludojn.setSendSocket(game, new DatagramSocket());
            ludojn.setServerSocket(game, new DatagramSocket(8918));
            ludojn.getRecvSocket(game).setSoTimeout(1000);
        } catch (IOException | NullPointerException ex) {
            // Any setup failure marks the error state and ends the thread before any play loop
            // runs.
            ludojn.getErrorState(game).set(1);
            return;
        }
        while (true) {
            try {
                // The interrupt is checked only here, between phase loops. An interrupt while a
                // phase loop runs is not noticed until the run state changes.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                // State 1 waits for a message whose first field is start. Anything else is
                // dropped.
                while (ludojn.getRunState(game).get() == 1) {
                    try {
                        byte[] buffer = new byte[1024];
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        ludojn.getRecvSocket(game).receive(packet);
                        String receivedMessage = new String(buffer, 0, buffer.length);
                        // Messages are semicolon-separated fields. For example, start;3 gives
                        // parts start and 3, and parts[1] goes through parseCode to set the last
                        // index.
                        String[] parts = receivedMessage.trim().split(";");
                        if (parts[0].equals("start")) {
                            // The confirm reply is the local role, then confirm, then four filler
                            // fields. It goes to the group address on port 8814.
                            String reply = ludojn.getLocalRole(game) + ";confirm;pra;pra;pra;pra";
                            DatagramPacket sendPacket = new DatagramPacket(reply.getBytes(), reply.length(),
                                    ludojn.getGroupAddress(game), 8814);
                            ludojn.getClientSocket(game).send(sendPacket);
                            ludojn.setLastIndex(game, ludojn.parseCode(game, parts[1]));
                            // A player count of 2 sets player one, 3 sets players one and two, and
                            // 4 sets players one to three. Any other count sets none.
                            if (ludojn.getPlayerCount(game) == 2) {
                                ludojn.setPlayerOne(game, 1);
                            } else if (ludojn.getPlayerCount(game) == 3) {
                                ludojn.setPlayerOne(game, 1);
                                ludojn.setPlayerTwo(game, 1);
                            } else if (ludojn.getPlayerCount(game) == 4) {
                                ludojn.setPlayerOne(game, 1);
                                ludojn.setPlayerTwo(game, 1);
                                ludojn.setPlayerThree(game, 1);
                            }
                            // Play starts with the run state at 2 and the timer state at 18.
                            ludojn.getRunState(game).set(2);
                            ludojn.getTimerState(game).set(18);
                        }
                    } catch (IOException | NullPointerException | ArrayIndexOutOfBoundsException ex) {
                    }
                }
                while (ludojn.getRunState(game).get() == 2) {
                    // At win state 20, a non-host sends a win message on every pass. A host
                    // instead clears the win state and goes back to waiting for a start.
                    if (ludojn.getWinState(game).get() == 20) {
                        try {
                            String reply = ludojn.getLocalRole(game) + ";win;pra;pra;pra;pra";
                            DatagramPacket sendPacket;
                            if (ludojn.getHostFlag(game) == 0) {
                                sendPacket = new DatagramPacket(reply.getBytes(), reply.length(),
                                        ludojn.getGroupAddress(game), 8814);
                                ludojn.getClientSocket(game).send(sendPacket);
                            }
                            if (ludojn.getHostFlag(game) == 1) {
                                ludojn.getWinState(game).set(0);
                                ludojn.getRunState(game).set(1);
                            }
                        } catch (IOException | NullPointerException ex) {
                        }
                    }
                    // While the timer state is 1, a non-host resends the last message on every
                    // pass of this loop, and a host clears the timer state.
                    if (ludojn.getTimerState(game).get() == 1) {
                        try {
                            if (ludojn.getHostFlag(game) == 0) {
                                DatagramPacket sendPacket = new DatagramPacket(
                                        ludojn.getLastMessage(game).getBytes(),
                                        ludojn.getLastMessage(game).length(),
                                        ludojn.getGroupAddress(game), 8814);
                                ludojn.getClientSocket(game).send(sendPacket);
                            }
                            if (ludojn.getHostFlag(game) == 1) {
                                ludojn.getTimerState(game).set(0);
                            }
                        } catch (IOException | NullPointerException ex) {
                        }
                    }
                    // Play messages use a 5120-byte buffer and the same trim of trailing zero
                    // bytes.
                    byte[] buffer = new byte[5120];
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        ludojn.getRecvSocket(game).receive(packet);
                        String receivedMessage = new String(buffer, 0, buffer.length);
                        String[] parts = receivedMessage.trim().split(";");
                        // A confirm sets the timer state through setTimerState. Any other message
                        // is answered with a confirm before it is handled.
                        if (parts[1].equals("confirm")) {
                            ludojn.setTimerState(game, 1);
                        } else {
                            String reply = ludojn.getLocalRole(game) + ";confirm;pra;pra;pra;pra";
                            DatagramPacket sendPacket = new DatagramPacket(reply.getBytes(), reply.length(),
                                    ludojn.getGroupAddress(game), 8814);
                            ludojn.getClientSocket(game).send(sendPacket);
                            // A win sets the win flag and returns to state 1, so a new start
                            // message is needed to play again.
                            if (parts[1].equals("win")) {
                                ludojn.getWinFlag(game).set(1);
                                ludojn.getRunState(game).set(1);
                            } else {
                                try {
                                    // The ack flag is set when the local role follows the sender
                                    // in a, b, c order. For example, a message from b sets it on
                                    // role c. A message from d sets nothing here.
                                    if (parts[0].equals("a")) {
                                        if (ludojn.getLocalRole(game).equals("b")) {
                                            ludojn.getAckFlag(game).set(1);
                                        }
                                    } else if (parts[0].equals("b")) {
                                        if (ludojn.getLocalRole(game).equals("c")) {
                                            ludojn.getAckFlag(game).set(1);
                                        }
                                    } else if (parts[0].equals("c")) {
                                        if (ludojn.getLocalRole(game).equals("d")) {
                                            ludojn.getAckFlag(game).set(1);
                                        }
                                    }
                                    // Field 1 equal to p gives check state 2. Otherwise field 4
                                    // equal to y clears the ack flag and gives check state 1, and
                                    // anything else gives 0.
                                    if (parts[1].equals("p")) {
                                        ludojn.getCheckState(game).set(2);
                                    } else if (parts[4].equals("y")) {
                                        ludojn.getAckFlag(game).set(0);
                                        ludojn.getCheckState(game).set(1);
                                    } else {
                                        ludojn.getCheckState(game).set(0);
                                    }
                                    // Field 1 names the colour (r, y, b or g), field 2 the pawn (a
                                    // to d) and field 3 its coded position. For example,
                                    // a;r;c;X;n;Y;pra sets check state 0, red pawn c to
                                    // parseCode(X) and the turn index to parseCode(Y).
                                    if (parts[1].equals("r")) {
                                        if (parts[2].equals("a")) {
                                            ludojn.setRedPawnA(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("b")) {
                                            ludojn.setRedPawnB(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("c")) {
                                            ludojn.setRedPawnC(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("d")) {
                                            ludojn.setRedPawnD(game, ludojn.parseCode(game, parts[3]));
                                        }
                                    } else if (parts[1].equals("y")) {
                                        if (parts[2].equals("a")) {
                                            ludojn.setYellowPawnA(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("b")) {
                                            ludojn.setYellowPawnB(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("c")) {
                                            ludojn.setYellowPawnC(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("d")) {
                                            ludojn.setYellowPawnD(game, ludojn.parseCode(game, parts[3]));
                                        }
                                    } else if (parts[1].equals("b")) {
                                        if (parts[2].equals("a")) {
                                            ludojn.setBluePawnA(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("b")) {
                                            ludojn.setBluePawnB(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("c")) {
                                            ludojn.setBluePawnC(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("d")) {
                                            ludojn.setBluePawnD(game, ludojn.parseCode(game, parts[3]));
                                        }
                                    } else if (parts[1].equals("g")) {
                                        if (parts[2].equals("a")) {
                                            ludojn.setGreenPawnA(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("b")) {
                                            ludojn.setGreenPawnB(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("c")) {
                                            ludojn.setGreenPawnC(game, ludojn.parseCode(game, parts[3]));
                                        } else if (parts[2].equals("d")) {
                                            ludojn.setGreenPawnD(game, ludojn.parseCode(game, parts[3]));
                                        }
                                    }
                                    // If a message has only five fields, the pawn above is already
                                    // updated when this index access throws. The array exception
                                    // escapes the inner catch and is dropped by the outer receive
                                    // handler.
                                    ludojn.setTurnIndex(game, ludojn.parseCode(game, parts[5]));
                                } catch (NullPointerException ex) {
                                }
                            }
                        }
                    } catch (IOException | NullPointerException | ArrayIndexOutOfBoundsException ex) {
                    }
                }
            } catch (NullPointerException ex) {
                // A null value outside the inner handlers marks the error state and ends the
                // thread.
                ludojn.getErrorState(game).set(1);
                return;
            }
        }
    }

}
