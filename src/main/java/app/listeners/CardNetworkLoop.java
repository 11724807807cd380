/*
 * Runs a UDP loop for a card game that sends this player's start, card and win messages and relays
 * other players' messages. Each message is resent on every pass until the legs it targets have
 * confirmed. The three legs are the host, peer and group addresses, tracked by the round, phase A
 * and phase B flags. The pending card value picks the legs: 2 host only, 3 host and peer, 4 all
 * three. The send blocks, the relay block and the receive step share these flags through static
 * setcards accessors. Packets go out to port 8918 and come in on port 8814, the reverse of
 * GameNetworkLoop's ports.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.setcards;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Meant to run on its own thread; run leaves by return only on interrupt and otherwise only
 * through the outer catch.
 */
public class CardNetworkLoop implements Runnable {

    /**
     * Activity whose fields every step reads and writes through the static setcards accessors; the
     * loop holds no other field.
     */
    public final setcards activity;

    public CardNetworkLoop(setcards parentActivity) {
        this.activity = parentActivity;
    }

    @Override
    public void run() {
        try {
            // The temp socket sends every outgoing packet from an ephemeral port, while the probe
            // socket is bound to port 8814 for receiving. If either cannot be created, the outer
            // catch ends run and the peer joined flag is set.
            setcards.setTempSocket(activity, new DatagramSocket());
            setcards.setProbeSocket(activity, new DatagramSocket(8814));
            // The one-second timeout bounds each receive, so every pass of the inner loop returns
            // to the send blocks about once a second; that wait paces all resends.
            setcards.getProbeSocket(activity).setSoTimeout(1000);
            while (true) {

                //AN INTERRUPTED THREAD LEAVES WITHOUT FLAGGING THE ACTIVITY
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }

                // Each pass runs the start, win and card send blocks, the relay block and one
                // receive, in that order. The interrupt check above is reached only when game
                // state is not 1, so an interrupt does not stop the thread while this loop runs.
                while (setcards.getGameState(activity).get() == 1) {

                    //SENDS THE START MESSAGE TO THE OTHER PLAYERS
                    if (setcards.getTurnState(activity).get() == 18) {
                        // IOException and NullPointerException from a send are swallowed, so a
                        // failed send is simply tried again on the next pass with the flags
                        // unchanged.
                        try {

                            // The start packet carries "start" twice, then the player name,
                            // waiting, status and message texts, and a closing pra field, seven
                            // fields like every packet this loop builds. A text containing ';'
                            // would shift the fields the receiver splits on.
                            String turnData = "start" + ";start;" + setcards.getPlayerNameText(activity) + ";" +
                                    setcards.getWaitingText(activity) + ";" + setcards.getStatusText(activity) + ";" + setcards.getMessageText(activity) + ";pra";

                            // With pending card 2 the peer and group flags are set up front, so
                            // only the host leg is sent and a single "b;confirm" packet, which
                            // sets round, is enough to finish.
                            if (setcards.getPendingCard(activity) == 2) {

                                setcards.setPhaseA(activity, 1);
                                setcards.setPhaseB(activity, 1);

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.getBytes().length, setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }
                            } else if (setcards.getPendingCard(activity) == 3) {

                                // Value 3 presets only phase B, so the group leg is skipped: the
                                // start goes to the host until round is set and to the peer until
                                // phase A is set.
                                setcards.setPhaseB(activity, 1);

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.getBytes().length, setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO PEER-ADDRESS
                                if (setcards.getPhaseA(activity) == 0) {
                                    DatagramPacket outMsgx = new DatagramPacket(turnData.getBytes(), turnData.getBytes().length, setcards.getPeerAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsgx);
                                }

                            } else if (setcards.getPendingCard(activity) == 4) {

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.getBytes().length, setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO PEER-ADDRESS
                                if (setcards.getPhaseA(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.getBytes().length, setcards.getPeerAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO GROUP-ADDRESS
                                if (setcards.getPhaseB(activity) == 0) {
                                    DatagramPacket outMsgx = new DatagramPacket(turnData.getBytes(), turnData.getBytes().length, setcards.getGroupAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsgx);
                                }
                            }

                            // Once every targeted leg has confirmed, turn state returns to 0 and
                            // the resends stop. Example with pending card 3: phase B is preset to
                            // 1, a "b;confirm" sets round, a "c;confirm" sets phase A, and the
                            // next pass clears the turn state. Until then each pass resends only
                            // to legs whose flag is still 0.
                            if ((setcards.getRound(activity) == 1) && (setcards.getPhaseA(activity) == 1) && (setcards.getPhaseB(activity) == 1)) {
                                setcards.getTurnState(activity).set(0);
                            }
                        } catch (IOException inputOutputException) {
                        } catch (NullPointerException nullException) {
                        }
                    }

                    //INFORM TO OTHERS ABOUT THE WIN-STATE OF THIS ONE CLIENT
                    if (setcards.getTurnState(activity).get() == 20) {
                        try {
                            // The win block follows the same leg rules and confirmations as the
                            // start block. It is also entered after a win from another player
                            // arrives, because the receive step then sets turn state 20 with the
                            // sender's flag already at 1, so the packet goes only to the remaining
                            // legs.
                            if (setcards.getPendingCard(activity) == 2) {

                                setcards.setPhaseA(activity, 1);
                                setcards.setPhaseB(activity, 1);

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }
                            } else if (setcards.getPendingCard(activity) == 3) {

                                setcards.setPhaseB(activity, 1);

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO PEER-ADDRESS
                                if (setcards.getPhaseA(activity) == 0) {
                                    DatagramPacket outMsgx = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, setcards.getPeerAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsgx);
                                }

                            } else if (setcards.getPendingCard(activity) == 4) {

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO PEER-ADDRESS
                                if (setcards.getPhaseA(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, setcards.getPeerAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO GROUP-ADDRESS
                                if (setcards.getPhaseB(activity) == 0) {
                                    DatagramPacket outMsgx = new DatagramPacket("win;a;pra;pra;pra;pra;pra".getBytes(), 25, setcards.getGroupAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsgx);
                                }
                            }

                            if ((setcards.getRound(activity) == 1) && (setcards.getPhaseA(activity) == 1) && (setcards.getPhaseB(activity) == 1)) {
                                setcards.getTurnState(activity).set(0);
                            }
                        } catch (IOException inputOutputException) {
                        } catch (NullPointerException nullException) {
                        }
                    }

                    //SENDS THE CURRENT MESSAGE IF NOT ENDED
                    if (setcards.getTurnState(activity).get() == 1) {
                        try {

                            // The card message carries letter b and the code cardCodeOf returns
                            // for the pending event value, followed by five pra fields.
                            String turnData = "b" + ";" + setcards.cardCodeOf(activity, setcards.getPendingEvent(activity).get()) + ";pra;pra;pra;pra;pra";

                            if (setcards.getPendingCard(activity) == 2) {

                                setcards.setPhaseA(activity, 1);
                                setcards.setPhaseB(activity, 1);

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }
                            } else if (setcards.getPendingCard(activity) == 3) {

                                setcards.setPhaseB(activity, 1);

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO PEER-ADDRESS
                                if (setcards.getPhaseA(activity) == 0) {
                                    DatagramPacket outMsgx = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getPeerAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsgx);
                                }

                            } else if (setcards.getPendingCard(activity) == 4) {

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO PEER-ADDRESS
                                if (setcards.getPhaseA(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getPeerAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO GROUP-ADDRESS
                                if (setcards.getPhaseB(activity) == 0) {
                                    DatagramPacket outMsgx = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getGroupAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsgx);
                                }
                            }

                            // Besides ending the resends, a fully confirmed card message raises UI
                            // event 3 for the activity.
                            if ((setcards.getRound(activity) == 1) && (setcards.getPhaseA(activity) == 1) && (setcards.getPhaseB(activity) == 1)) {
                                setcards.getUiEvent(activity).set(3);
                                setcards.getTurnState(activity).set(0);
                            }

                        } catch (IOException inputOutputException) {
                        } catch (NullPointerException nullException) {
                        }
                    }

                    //HANDLES THE LAST RECEIVED PEER-MESSAGE AND PASSES IT ON
                    //A FAILED SEND HERE ENDS THE LOOP
                    if (setcards.getNetEvent(activity).get() == 1) {

                        // The relay works on the message stored by the receive step, whose second
                        // field is held as the opponent name. With pending card 2 nothing is
                        // forwarded: all flags are set, the chosen card is looked up from that
                        // name and turn state becomes 2 at once.
                        if (setcards.getPendingCard(activity) == 2) {

                            setcards.setRound(activity, 1);
                            setcards.setPhaseA(activity, 1);
                            setcards.setPhaseB(activity, 1);
                            setcards.setChosenCard(activity, setcards.cardIndexOf(activity, setcards.getOpponentName(activity)));

                            setcards.getTurnState(activity).set(2);

                        } else if (setcards.getPendingCard(activity) == 3) {

                            // With value 3 the group leg is unused. A "b" message belongs to the
                            // host leg, so round is set and the name is forwarded as a "c" message
                            // to the peer until a "c;confirm" sets phase A; only then is the turn
                            // text built and UI event 1 raised.
                            setcards.setPhaseB(activity, 1);

                            if (setcards.getPeerMessage(activity).equals("b")) {

                                setcards.setRound(activity, 1);

                                // SEND GAME DATA TO PEER-ADDRESS
                                //ONLY IF THIS PHASE IS NOT ALREADY COMPLETE
                                if (setcards.getPhaseA(activity) == 0) {
                                    String turnData = "c" + ";" + setcards.getOpponentName(activity) + ";pra;pra;pra;pra;pra";
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getPeerAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                if (setcards.getPhaseA(activity) == 1) {
                                    setcards.setTurnText(activity, activity.getString(R.string.trn) + setcards.getStatusText(activity));
                                    setcards.setCardIndex(activity, setcards.cardIndexOf(activity, setcards.getOpponentName(activity)));
                                    setcards.getUiEvent(activity).set(1);
                                }

                            } else if (setcards.getPeerMessage(activity).equals("c")) {

                                // A "c" message belongs to the peer leg: phase A is set and the
                                // name goes to the host as an "a" message until a host
                                // confirmation sets round, after which the chosen card is looked
                                // up and turn state becomes 2.
                                setcards.setPhaseA(activity, 1);

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    String turnData = "a;" + setcards.getOpponentName(activity) + ";pra;pra;pra;pra;pra";
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                if (setcards.getRound(activity) == 1) {
                                    setcards.setChosenCard(activity, setcards.cardIndexOf(activity, setcards.getOpponentName(activity)));

                                    setcards.getTurnState(activity).set(2);
                                }

                            }
                        } else if (setcards.getPendingCard(activity) == 4) {

                            // With value 4 a "b" message is forwarded as "c" to both the peer and
                            // the group, each resent until its own confirmation, and the UI update
                            // waits for all three flags.
                            if (setcards.getPeerMessage(activity).equals("b")) {

                                setcards.setRound(activity, 1);

                                String turnData = "c" + ";" + setcards.getOpponentName(activity) + ";pra;pra;pra;pra;pra";

                                // SEND GAME DATA TO PEER-ADDRESS
                                if (setcards.getPhaseA(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getPeerAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO GROUP-ADDRESS
                                if (setcards.getPhaseB(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getGroupAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                if ((setcards.getRound(activity) == 1) && (setcards.getPhaseA(activity) == 1) && (setcards.getPhaseB(activity) == 1)) {
                                    setcards.setTurnText(activity, activity.getString(R.string.trn) + setcards.getStatusText(activity));
                                    setcards.setCardIndex(activity, setcards.cardIndexOf(activity, setcards.getOpponentName(activity)));
                                    setcards.getUiEvent(activity).set(1);
                                }

                            } else if (setcards.getPeerMessage(activity).equals("c")) {

                                // A "c" message is forwarded as "d" to the group and the host,
                                // with phase A set because the peer leg is its source. The turn
                                // text built here uses the message text rather than the status
                                // text.
                                setcards.setPhaseA(activity, 1);

                                String turnData = "d" + ";" + setcards.getOpponentName(activity) + ";pra;pra;pra;pra;pra";

                                // SEND GAME DATA TO GROUP-ADDRESS
                                if (setcards.getPhaseB(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getGroupAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                if ((setcards.getRound(activity) == 1) && (setcards.getPhaseA(activity) == 1) && (setcards.getPhaseB(activity) == 1)) {
                                    setcards.setTurnText(activity, activity.getString(R.string.trn) + setcards.getMessageText(activity));
                                    setcards.setCardIndex(activity, setcards.cardIndexOf(activity, setcards.getOpponentName(activity)));
                                    setcards.getUiEvent(activity).set(1);
                                }
                            } else if (setcards.getPeerMessage(activity).equals("d")) {

                                // A "d" message is forwarded as "a" to the host and the peer; once
                                // all flags are set the chosen card is looked up and turn state
                                // becomes 2, as with pending card 2.
                                setcards.setPhaseB(activity, 1);

                                String turnData = "a;" + setcards.getOpponentName(activity) + ";pra;pra;pra;pra;pra";

                                // SEND GAME DATA TO SERVER-ADDRESS
                                if (setcards.getRound(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getHostAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                // SEND GAME DATA TO PEER-ADDRESS
                                if (setcards.getPhaseA(activity) == 0) {
                                    DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getPeerAddress(activity), 8918);
                                    setcards.getTempSocket(activity).send(outMsg);
                                }

                                if ((setcards.getRound(activity) == 1) && (setcards.getPhaseA(activity) == 1) && (setcards.getPhaseB(activity) == 1)) {
                                    setcards.setChosenCard(activity, setcards.cardIndexOf(activity, setcards.getOpponentName(activity)));

                                    setcards.getTurnState(activity).set(2);
                                }

                            }
                        }

                        //THE EVENT IS CLEARED ONLY WHEN ALL PHASES ARE DONE
                        if ((setcards.getRound(activity) == 1) && (setcards.getPhaseA(activity) == 1) && (setcards.getPhaseB(activity) == 1)) {
                            setcards.getNetEvent(activity).set(0);
                        }

                    }

                    //RECEIVES MESSAGES FROM THE OTHER PLAYERS
                    try {

                        byte[] buffer = new byte[5120];

                        DatagramPacket inMsg = new DatagramPacket(buffer, buffer.length);

                        // Blocks for up to the one-second timeout; a timeout lands in the
                        // IOException catch below and the pass ends with nothing changed.
                        setcards.getProbeSocket(activity).receive(inMsg);

                        // The whole 5120-byte buffer is decoded, and trim then strips the trailing
                        // zero characters so only the packet text is split. Example:
                        // "c;confirm;pra;pra;pra;pra;pra" splits into seven fields with "c" first
                        // and "confirm" second.
                        String inStringMsg = new String(buffer, 0, buffer.length);

                        String[] inputData = inStringMsg.trim().split(";");

                        // Without this check a packet with no ';' would make inputData[1] throw
                        // ArrayIndexOutOfBoundsException, which only the outer catch handles,
                        // ending the loop and setting peer joined.
                        if (inputData.length < 2) {
                            continue;
                        }

                        //A CONFIRMATION MARKS THE SENDER'S PHASE AS DONE
                        if (inputData[1].equals("confirm")) {

                            // Confirmations are processed even while a send or relay is pending,
                            // since they are what move the flags those blocks wait on; a first
                            // field other than b, c or d changes nothing.
                            if (inputData[0].equals("b")) {

                                setcards.setRound(activity, 1);

                            } else if (inputData[0].equals("c")) {
                                setcards.setPhaseA(activity, 1);
                            } else if (inputData[0].equals("d")) {

                                setcards.setPhaseB(activity, 1);

                            }

                        } else {

                            // Our own start, card or win and the relay share the phase flags. While
                            // one of them awaits confirms, a player's message is left unanswered,
                            // so the player resends it until it can be taken.
                            int turn = setcards.getTurnState(activity).get();
                            if (turn == 18 || turn == 20 || turn == 1 || setcards.getNetEvent(activity).get() == 1) {
                                continue;
                            }

                            //SENDING CONFIRMATION BACK TO THE SENDER
                            // A win names its sender's letter in the second field.
                            String leg = inputData[0].equals("win") ? inputData[1] : inputData[0];
                            // Example: "win;c;..." gives leg c, so the confirmation goes to the
                            // peer address; a message whose leg is none of b, c or d is acted on
                            // without any confirmation.
                            if (leg.equals("b")) {

                                // Every b, c or d message, and a win, is acknowledged with
                                // "a;confirm" to the address of its sender's leg before it is acted
                                // on. A repeated copy is acknowledged again.
                                String turnData = "a;confirm;pra;pra;pra;pra;pra";
                                DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getHostAddress(activity), 8918);
                                setcards.getTempSocket(activity).send(outMsg);

                            } else if (leg.equals("c")) {

                                String turnData = "a;confirm;pra;pra;pra;pra;pra";
                                DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getPeerAddress(activity), 8918);
                                setcards.getTempSocket(activity).send(outMsg);

                            } else if (leg.equals("d")) {

                                String turnData = "a;confirm;pra;pra;pra;pra;pra";
                                DatagramPacket outMsg = new DatagramPacket(turnData.getBytes(), turnData.length(), setcards.getGroupAddress(activity), 8918);
                                setcards.getTempSocket(activity).send(outMsg);

                            }

                            // The win is recorded by setting only the sender's flag. Example with
                            // pending card 4: a win from d sets phase B to 1 and round and phase A
                            // to 0, so the next win-block pass resends to the host and the peer
                            // only.
                            if (inputData[0].equals("win")) {

                                //ONLY THE WINNER'S PHASE IS SET, ALL OTHERS TO 0
                                if (inputData[1].equals("b")) {

                                    setcards.setRound(activity, 1);
                                    setcards.setPhaseA(activity, 0);
                                    setcards.setPhaseB(activity, 0);

                                } else if (inputData[1].equals("c")) {

                                    setcards.setPhaseA(activity, 1);
                                    setcards.setRound(activity, 0);
                                    setcards.setPhaseB(activity, 0);

                                } else if (inputData[1].equals("d")) {

                                    setcards.setPhaseB(activity, 1);
                                    setcards.setRound(activity, 0);
                                    setcards.setPhaseA(activity, 0);

                                }

                                // Turn state 20 hands the relayed win to the win block above, and
                                // UI event 34 tells the activity.
                                setcards.getTurnState(activity).set(20);

                                setcards.getUiEvent(activity).set(34);

                            } else {

                                // Any other message is stored for the relay: its first field as
                                // the peer message and its second as the opponent name. All flags
                                // are cleared so every leg starts pending, and net event 1 hands
                                // it to the relay block on the next pass.
                                setcards.setPeerMessage(activity, inputData[0]);
                                setcards.setOpponentName(activity, inputData[1]);
                                setcards.setRound(activity, 0);
                                setcards.setPhaseA(activity, 0);
                                setcards.setPhaseB(activity, 0);

                                setcards.getNetEvent(activity).set(1);

                            }

                        }

                    } catch (IOException e) {
                        // No message was received
                    } catch (NullPointerException nullException) {
                    }
                }

            }
        } catch (Exception instead) {
        }
        // Reached only through the outer catch, since the loops above leave by return only on
        // interrupt; an exception escaping the inner try blocks, such as a failed relay send, also
        // ends here.
        setcards.getPeerJoined(activity).set(1);
    }
}
