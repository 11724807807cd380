/*
 * Runs the UDP side of a board game client: it announces the player name to a host until a reply
 * assigns the player's letter, waits for a start message, then exchanges moves and win notices.
 * The activity's pause state drives it, 0 while joining, 1 while waiting and 2 in game; this loop
 * moves it forward and back to 1 after a win or loss. Every non-confirm packet received in game is
 * confirmed to host port 8814. Its own move or win is resent each pass until any confirm sets the
 * roll enabled flag.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class GameNetworkLoop implements Runnable {

    public final snkldrjn activity;

    public GameNetworkLoop(snkldrjn parentActivity) {
        this.activity = parentActivity;
    }

    @Override
    public void run() {
        try {
            //INITIAL CONNECTION
            snkldrjn.setListenSocket(activity, new DatagramSocket());
            // The name goes out from an ephemeral socket to host port 8614 and the reply is
            // awaited on port 9473; the 500 ms timeout means the name is resent about twice a
            // second until something arrives.
            snkldrjn.setBroadcastSocket(activity, new DatagramSocket(9473));
            snkldrjn.getBroadcastSocket(activity).setSoTimeout(500);
            byte[] input = new byte[1024];
            // matches takes a regular expression, so each '.' in the pattern accepts any
            // character. A stored value that is empty or matches the pattern is replaced by a
            // fixed literal address before resolving; a null value throws into the outer catch.
            if (snkldrjn.getLastMessage(activity).matches("0.0.0.0")||snkldrjn.getLastMessage(activity).matches("")) {
                snkldrjn.setLastMessage(activity, "192.168.49.1");
                snkldrjn.setHostAddress(activity, InetAddress.getByName(snkldrjn.getLastMessage(activity)));
            } else {
                snkldrjn.setHostAddress(activity, InetAddress.getByName(snkldrjn.getLastMessage(activity)));
            }
        /*
        PAUSE STATE INTEGER-
        0 = Trying to connect
        1 = Waiting for the game to start
        2 = In game
         */
            while (snkldrjn.getPauseState(activity).get() == 0) {

                String ipDataToSend = snkldrjn.getPlayerName(activity);

                // Send failures, NullPointerException and OutOfMemoryError are swallowed, so the
                // pass just repeats and sends the name again.
                try {

                    //SEND PLAYER NAME TO THE HOST
                    DatagramPacket sendMsg = new DatagramPacket(ipDataToSend.getBytes(), ipDataToSend.getBytes().length, snkldrjn.getHostAddress(activity), 8614);
                    snkldrjn.getListenSocket(activity).send(sendMsg);

                    try {

                        //READING IMMEDIATE MESSAGE TO RECEIVE PLAYER-CODE
                        DatagramPacket inMsg = new DatagramPacket(input, input.length);
                        // Whatever first arrives on port 9473 becomes the player code after
                        // trimming the zero padding, and pause state 1 then ends the name loop.
                        snkldrjn.getBroadcastSocket(activity).receive(inMsg);
                        String inMsgString = new String(input, 0, input.length);
                        snkldrjn.setPlayerColor(activity, inMsgString.trim());
                        snkldrjn.getPauseState(activity).set(1);

                    } catch (SocketTimeoutException ex) {
                    }

                } catch (IOException | NullPointerException | OutOfMemoryError ex) {
                }

            }

            snkldrjn.setSendSocket(activity, new DatagramSocket());
            // From here packets are received on port 8918 with a one-second timeout, which also
            // paces the resends of the in-game loop.
            snkldrjn.setRecvSocket(activity, new DatagramSocket(8918));
            snkldrjn.getRecvSocket(activity).setSoTimeout(1000);
            // The interrupt is checked only when pause state is neither 1 nor 2, since the inner
            // loops do not test it.
            while (!Thread.currentThread().isInterrupted()) {
            /*
             CODES:-
             * a = complete message for red player
             * b = yellow player
             * c = green player
             * d = blue player
             * start = to start game
             * pra = don't care
             */
                while (snkldrjn.getPauseState(activity).get() == 1) {

                    try {

                        byte[] buffer = new byte[1024];

                        DatagramPacket inMsg = new DatagramPacket(buffer, buffer.length);

                        snkldrjn.getRecvSocket(activity).receive(inMsg);

                        String inStringMsg = new String(buffer, 0, buffer.length);

                        String[] inputData = inStringMsg.trim().split(";");

                        // A packet with no ';' would otherwise throw
                        // ArrayIndexOutOfBoundsException at inputData[1], which neither the inner
                        // nor the outer catch handles, so the thread would end without setting the
                        // wifi flag.
                        if (inputData.length < 2) {
                            continue;
                        }

                        // While waiting, only a start message is acted on and anything else is
                        // dropped unanswered; the reply is this player's letter plus confirm, sent
                        // to host port 8814.
                        if (inputData[0].equals("start")) {

                            String turnData = snkldrjn.getPlayerColor(activity) + ";confirm;pra;pra;pra;pra;pra";

                            DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), snkldrjn.getHostAddress(activity), 8814);
                            snkldrjn.getSendSocket(activity).send(outMsg);

                            snkldrjn.setStartCode(activity, snkldrjn.parseCodeOf(activity, inputData[1]));
                            snkldrjn.getPauseState(activity).set(2);
                            snkldrjn.getGameState(activity).set(18);

                        }

                    } catch (IOException onIo) {
                    } catch (NullPointerException onNull) {
                    }

                }

                //STARTS ON PAUSE-STATE BEING IN-GAME MODE
                while (snkldrjn.getPauseState(activity).get() == 2) {

                    if (snkldrjn.getEndState(activity).get() == 20) {
                        try {

                            String turnData = snkldrjn.getPlayerColor(activity) + ";win;pra;pra;pra;pra;pra";

                            // The win packet is resent each pass while roll enabled is 0; once a
                            // confirm sets it to 1, end state is cleared and pause state 1 ends
                            // the in-game loop.
                            if (snkldrjn.getRollEnabled(activity) == 0) {
                                DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), snkldrjn.getHostAddress(activity), 8814);
                                snkldrjn.getSendSocket(activity).send(outMsg);
                            }

                            if (snkldrjn.getRollEnabled(activity) == 1) {
                                snkldrjn.getEndState(activity).set(0);
                                snkldrjn.getPauseState(activity).set(1);
                            }

                        } catch (IOException inputOutputException) {
                        } catch (NullPointerException nullException) {
                        }
                    }

                    // The outgoing message is resent under the same flag, and the same confirm
                    // clears game state, since any confirm sets the flag whichever packet it
                    // answers.
                    if (snkldrjn.getGameState(activity).get() == 1) {
                        try {
                            if (snkldrjn.getRollEnabled(activity) == 0) {
                                DatagramPacket outMsg = new DatagramPacket(snkldrjn.getOutgoingMsg(activity).getBytes(), snkldrjn.getOutgoingMsg(activity).length(), snkldrjn.getHostAddress(activity), 8814);
                                snkldrjn.getSendSocket(activity).send(outMsg);
                            }
                            if (snkldrjn.getRollEnabled(activity) == 1) {
                                snkldrjn.getGameState(activity).set(0);
                            }
                        } catch (IOException inputOutputException) {
                        } catch (NullPointerException nullException) {
                        }
                    }

                    try {

                        byte[] buffer = new byte[5120];

                        DatagramPacket inMsg = new DatagramPacket(buffer, buffer.length);

                        snkldrjn.getRecvSocket(activity).receive(inMsg);

                        String inStringMsg = new String(buffer, 0, buffer.length);

                        String[] inputData = inStringMsg.trim().split(";");

                        if (inputData.length < 2) {
                            continue;
                        }

                        if (inputData[1].equals("confirm")) {

                            snkldrjn.setRollEnabled(activity, 1);

                        } else {

                            //SENDING CONFIRMATION BY ALL MEANS
                            String turnData = snkldrjn.getPlayerColor(activity) + ";confirm;pra;pra;pra;pra;pra";
                            // Every other packet is confirmed before it is applied, a repeated
                            // copy included.
                            DatagramPacket outMsgx = new DatagramPacket(turnData.getBytes(), turnData.length(), snkldrjn.getHostAddress(activity), 8814);
                            snkldrjn.getSendSocket(activity).send(outMsgx);

                            if (inputData[1].equals("win")) {

                                //ANOTHER PLAYER HAS WON
                                snkldrjn.getLostState(activity).set(1);
                                snkldrjn.getPauseState(activity).set(1);

                            } else if (inputData.length > 2) {
                                if (inputData[0].equals("a")) {
                                    snkldrjn.setRedSteps(activity, snkldrjn.parseCodeOf(activity, inputData[1]));
                                    if (snkldrjn.getPlayerColor(activity).equals("b")) {
                                        snkldrjn.getDiceClickState(activity).set(1);
                                    }
                                }
                                if (inputData[0].equals("b")) {
                                    snkldrjn.setYellowSteps(activity, snkldrjn.parseCodeOf(activity, inputData[1]));
                                    if (snkldrjn.getPlayerColor(activity).equals("c")) {
                                        snkldrjn.getDiceClickState(activity).set(1);
                                    }
                                }
                                if (inputData[0].equals("c")) {
                                    snkldrjn.setGreenSteps(activity, snkldrjn.parseCodeOf(activity, inputData[1]));
                                    if (snkldrjn.getPlayerColor(activity).equals("d")) {
                                        snkldrjn.getDiceClickState(activity).set(1);
                                    }
                                }
                                if (inputData[0].equals("d")) {
                                    snkldrjn.setBlueSteps(activity, snkldrjn.parseCodeOf(activity, inputData[1]));
                                }
                                snkldrjn.setBoardPosition(activity, snkldrjn.parseCodeOf(activity, inputData[2]));
                                // Move state 8 is set after every move, whoever made it.
                                snkldrjn.getMoveState(activity).set(8);
                            }

                        }

                    } catch (SocketTimeoutException socket) {
                    } catch (IOException onIo) {
                    } catch (NullPointerException onNull) {
                    }

                }

            }

        } catch (IOException | NullPointerException onIo) {
            // Setting wifi on state is the only signal this loop gives of a setup or I/O failure;
            // the thread then ends.
            snkldrjn.getWifiOnState(activity).set(1);
        }
    }
}
