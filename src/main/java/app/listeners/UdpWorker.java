/*
 * Runs the host side of a UDP game for up to four players, where the host sends as letter a and
 * joiners are given the letters b, c and d. A lobby phase listens on port 8614 until gameEnd
 * leaves 0. It gives each new sender address the next free letter by replying on port 9473, and
 * records the name in the payload. The game phase then loops on port 8814. Each pass fans any
 * pending outgoing message out to port 8918 of every joined player whose confirm flag is still 0,
 * then waits up to a second for one incoming packet. All state sits on the owner object, and the
 * counters syncStage, timerValue, bankUpdate, turnEnd and winFlag are where this loop's work is
 * requested and reported.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * The run method blocks in receive calls for up to 400 ms in the lobby and 1000 ms in the game
 * loop. It returns only when gameEnd holds a value other than 1 after the lobby, or when an
 * exception escapes and bankStage is set to 1.
 */
public class UdpWorker implements Runnable {

    /**
     * Every socket, address, flag, name and counter this worker uses lives on this object. The
     * values the loop only tests and never raises (gameEnd reaching 1, syncStage 18 or 1,
     * timerValue 20) must be set through this same object for those branches to run.
     */
    public final buizcrt owner;

    /**
     * Only keeps the reference; no socket is opened until run is called.
     */
    public UdpWorker(buizcrt activity) {
        this.owner = activity;
    }

    /**
     * Works in two phases on the same thread: the lobby loop fills up to three player slots, and
     * the game loop alternates between sending what is pending and receiving one packet. Both
     * phases read and write the owner's fields directly.
     */
    @Override
    public void run() {
        // The inner catch takes every Exception, so this outer handler is reached only when the
        // inner handler itself throws a NullPointerException.
        try {
            // Any exception not caught by the per-step handlers ends the worker through here with
            // bankStage set to 1. That includes a port that cannot be bound and a failed send in
            // the relay block.
            try {
                // Unbound sender socket on an ephemeral port, used only for the one-letter lobby
                // replies to port 9473.
                owner.clientSocket = new DatagramSocket();
                // Binding to 8614 fails if that port is already taken, and the resulting exception
                // leaves through the outer handler.
                owner.serverSocket = new DatagramSocket(8614);
                // Without this timeout, receive would block until some packet arrived, and a
                // change of gameEnd would go unnoticed. With it, the loop rechecks gameEnd at
                // least every 400 ms.
                owner.serverSocket.setSoTimeout(400);

                // Lobby: accept up to three joining players until the game starts
                while (owner.gameEnd.get() == 0) {
                    // A receive timeout arrives as SocketTimeoutException, an IOException, and is
                    // swallowed here so the loop just tests gameEnd again.
                    try {
                        // A fresh buffer per packet keeps bytes of an earlier, longer packet from
                        // showing up in a shorter one. A datagram longer than 1024 bytes is cut to
                        // the buffer size by receive.
                        byte[] data = new byte[1024];
                        DatagramPacket incoming = new DatagramPacket(data, data.length);
                        owner.serverSocket.receive(incoming);
                        // Decodes the whole buffer, unused zero bytes included. trim() later
                        // strips them, since trim removes every char up to U+0020: a 3-byte
                        // payload "Ann" becomes "Ann" followed by 1021 NULs, and trim() returns
                        // "Ann".
                        String message = new String(data, 0, data.length);
                        // The slot is tied to the packet's source address, so a joiner is
                        // recognised by where it sends from, not by anything in the payload.
                        String senderAddress = incoming.getAddress().getHostAddress();
                        // Skips packets whose source text is empty or matches the any-address
                        // pattern before a slot is given.
                        if (!senderAddress.matches("") && !senderAddress.matches("0.0.0.0")) {
                            // First joiner: connectStatus 0 means slot b is still free. After it
                            // is set to 1 this branch never runs again, so later packets fall
                            // through to the checks for slots c and d.
                            if (owner.connectStatus == 0) {
                                // peerNames keeps the text addresses that the later branches
                                // compare against to refuse a second slot to the same sender.
                                owner.peerNames[0] = senderAddress;
                                // hostAddress is where every later message for letter b goes,
                                // including start messages, relays and confirms.
                                owner.hostAddress = InetAddress.getByName(owner.peerNames[0]);
                                // Tells the joiner its letter. The single byte "b" goes to port
                                // 9473 on the joiner's address, and the length argument 1 matches
                                // the one-byte array.
                                DatagramPacket reply = new DatagramPacket(
                                        "b".getBytes(),
                                        1,
                                        owner.hostAddress,
                                        9473);
                                owner.clientSocket.send(reply);
                                // connectStatus 1 closes slot b. playerTurn then counts the
                                // players including the host, so one joiner gives 2. The game loop
                                // uses that count to choose which peers to send to.
                                owner.connectStatus = 1;
                                owner.playerTurn = 2;
                                owner.rollEnabled = 1;
                                // The joiner's name is the trimmed payload. It later goes out as
                                // the yellowOwner field of the start message.
                                owner.yellowOwner = message.trim();
                            } else if (owner.lastState == 0 && !owner.peerNames[0].equals(senderAddress)) {
                                // Second joiner: only a sender different from slot b's address
                                // gets slot c, so repeated join packets from the first joiner do
                                // nothing here.
                                owner.peerNames[1] = senderAddress;
                                owner.peerAddress = InetAddress.getByName(owner.peerNames[1]);
                                // Same reply as for slot b, with letter "c" sent to the second
                                // joiner.
                                DatagramPacket reply = new DatagramPacket(
                                        "c".getBytes(),
                                        1,
                                        owner.peerAddress,
                                        9473);
                                owner.clientSocket.send(reply);
                                // lastState 1 closes slot c, and playerTurn becomes 3 for three
                                // players in all.
                                owner.lastState = 1;
                                owner.playerTurn = 3;
                                owner.greenOwner = message.trim();
                            } else if (owner.nextState == 0 && !owner.peerNames[0].equals(senderAddress)
                                    && !owner.peerNames[1].equals(senderAddress)) {
                                // Third joiner: the address must differ from both earlier slots.
                                // Short-circuit evaluation means peerNames[1] is only read after
                                // lastState is no longer 0, which is when slot c has been filled.
                                owner.peerNames[2] = senderAddress;
                                owner.clientAddress = InetAddress.getByName(owner.peerNames[2]);
                                DatagramPacket reply = new DatagramPacket(
                                        "d".getBytes(),
                                        1,
                                        owner.clientAddress,
                                        9473);
                                owner.clientSocket.send(reply);
                                // nextState 1 closes slot d, and playerTurn becomes 4. No fourth
                                // joiner is taken after this, since every branch is now closed.
                                owner.nextState = 1;
                                owner.playerTurn = 4;
                                owner.blueOwner = message.trim();
                            }
                        }
                    } catch (IOException ignored) {
                    } catch (NullPointerException ignored) {
                    }
                }

                // One unbound socket carries every game-phase send: start, loss, groupName, relays
                // and confirms, all to port 8918 on the peers.
                owner.broadcastSocket = new DatagramSocket();
                // Game messages from the joiners arrive on 8814, a port separate from the lobby's
                // 8614.
                owner.listenSocket = new DatagramSocket(8814);
                // The 1000 ms timeout sets the resend cadence. With no incoming packets, each pass
                // blocks about a second, so a message still unconfirmed by some peer is sent to
                // that peer again roughly once per second.
                owner.listenSocket.setSoTimeout(1000);

                // Game loop: runs while the game is in progress; a send failure ends it
                while (true) {
                    // gameEnd 1 means the game is running. Any other value ends run at once. That
                    // includes the case where the lobby was left with a value other than 1, which
                    // opens the game sockets and then returns here on the first pass.
                    if (owner.gameEnd.get() != 1) {
                        return;
                    }

                    // syncStage 18 requests the start announcement, which is repeated each pass
                    // until every joined player has confirmed it.
                    if (owner.syncStage.get() == 18) {
                        try {
                            // Seven semicolon-separated fields: "start", the code callIndexToCode
                            // gives for the player count, the host's playerName, then the names of
                            // slots b, c and d and the filler "pra". With players Ann and Bob in
                            // slots b and c, the middle reads "…;Ann;Bob;…" followed by whatever
                            // blueOwner holds.
                            String line = "start;" +
                                    owner.callIndexToCode(owner.playerTurn) +
                                    ";" +
                                    owner.playerName +
                                    ";" +
                                    owner.yellowOwner +
                                    ";" +
                                    owner.greenOwner +
                                    ";" +
                                    owner.blueOwner +
                                    ";" +
                                    "pra";

                            // Confirm flags map to letters: buildAllowed for b at hostAddress,
                            // cashAllowed for c at peerAddress, loanAllowed for d at
                            // clientAddress. Flags of slots that do not exist at this player count
                            // are forced to 1 so they never hold the stage open.
                            if (owner.playerTurn == 2) {
                                // With a single joiner, slots c and d are empty, so only b's
                                // confirm is awaited.
                                owner.cashAllowed = 1;
                                owner.loanAllowed = 1;
                                if (owner.buildAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.getBytes().length,
                                            owner.hostAddress,
                                            8918);
                                    // Sent only while b has not confirmed; the confirm handler
                                    // below sets buildAllowed to 1 when "b;confirm" arrives.
                                    owner.broadcastSocket.send(out);
                                }
                            } else if (owner.playerTurn == 3) {
                                // With two joiners, only slot d is empty.
                                owner.loanAllowed = 1;
                                if (owner.buildAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.getBytes().length,
                                            owner.hostAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                                // Slot c's copy goes to peerAddress, the address stored in the
                                // lobby for the second joiner.
                                if (owner.cashAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.getBytes().length,
                                            owner.peerAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                            } else if (owner.playerTurn == 4) {
                                // With three joiners no flag is forced, and each of the three
                                // peers is sent its own copy until it confirms.
                                if (owner.buildAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.getBytes().length,
                                            owner.hostAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                                if (owner.cashAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.getBytes().length,
                                            owner.peerAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                                // Slot d's copy goes to clientAddress, the address stored in the
                                // lobby for the third joiner.
                                if (owner.loanAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.getBytes().length,
                                            owner.clientAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                            }

                            // Once all three flags are 1, the stage is cleared so the start
                            // message stops being sent. Until then this block runs every pass and
                            // resends only to the players still missing.
                            if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                owner.syncStage.set(0);
                            }
                        } catch (IOException ignored) {
                        } catch (NullPointerException ignored) {
                        }
                    }

                    // timerValue 20 requests a loss message from the host, sent with the same
                    // per-player confirm tracking as the start message.
                    if (owner.timerValue.get() == 20) {
                        try {
                            // A fixed seven-field message: sender letter "a", which no joiner is
                            // given, then "lost", then filler fields.
                            String line = "a;lost;pra;pra;pra;pra;pra";
                            // Same fan-out as the start message: flags of empty slots are forced
                            // to 1 and only unconfirmed peers are sent to.
                            if (owner.playerTurn == 2) {
                                owner.cashAllowed = 1;
                                owner.loanAllowed = 1;
                                if (owner.buildAllowed == 0) {
                                    // line.length() is used as the packet length, which equals the
                                    // byte count for this all-ASCII text.
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.length(),
                                            owner.hostAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                            } else if (owner.playerTurn == 3) {
                                owner.loanAllowed = 1;
                                if (owner.buildAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.length(),
                                            owner.hostAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                                if (owner.cashAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.length(),
                                            owner.peerAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                            } else if (owner.playerTurn == 4) {
                                if (owner.buildAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.length(),
                                            owner.hostAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                                if (owner.cashAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.length(),
                                            owner.peerAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                                if (owner.loanAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            line.getBytes(),
                                            line.length(),
                                            owner.clientAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                            }
                            // When every slot has confirmed, timerValue returns to 0 and the loss
                            // message is no longer sent.
                            if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                owner.timerValue.set(0);
                            }
                        } catch (IOException ignored) {
                        } catch (NullPointerException ignored) {
                        }
                    }

                    // syncStage 1 requests sending the text in groupName to every joined player,
                    // with the same confirm tracking as above.
                    if (owner.syncStage.get() == 1) {
                        try {
                            // Forcing the flags of empty slots keeps a game with one or two
                            // joiners from waiting for confirms that no one will send.
                            if (owner.playerTurn == 2) {
                                owner.cashAllowed = 1;
                                owner.loanAllowed = 1;
                                if (owner.buildAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            owner.groupName.getBytes(),
                                            owner.groupName.length(),
                                            owner.hostAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                            } else if (owner.playerTurn == 3) {
                                owner.loanAllowed = 1;
                                if (owner.buildAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            owner.groupName.getBytes(),
                                            owner.groupName.length(),
                                            owner.hostAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                                if (owner.cashAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            owner.groupName.getBytes(),
                                            owner.groupName.length(),
                                            owner.peerAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                            } else if (owner.playerTurn == 4) {
                                if (owner.buildAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            owner.groupName.getBytes(),
                                            owner.groupName.length(),
                                            owner.hostAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                                if (owner.cashAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            owner.groupName.getBytes(),
                                            owner.groupName.length(),
                                            owner.peerAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                                if (owner.loanAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            owner.groupName.getBytes(),
                                            owner.groupName.length(),
                                            owner.clientAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                            }
                            // Clearing syncStage here also releases the receive path, which
                            // ignores new player messages while any stage is nonzero.
                            if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                owner.syncStage.set(0);
                            }
                        } catch (IOException ignored) {
                        } catch (NullPointerException ignored) {
                        }
                    }

                    // Relay the last received message to the players that have not got it yet
                    if (owner.bankUpdate.get() == 1) {
                        // This block is not inside a try, so an IOException from any send below
                        // leaves the game loop through the outer handler. ownsA, ownsB and ownsC
                        // mark players b, c and d. A player whose mark is 1 counts as already
                        // confirmed and is never sent the relay.
                        if (owner.ownsA == 1) {
                            owner.buildAllowed = 1;
                        }
                        if (owner.ownsB == 1) {
                            owner.cashAllowed = 1;
                        }
                        if (owner.ownsC == 1) {
                            owner.loanAllowed = 1;
                        }

                        // hostName holds field 1 of the stored message. The value "lost" marks the
                        // sending player's loss rather than a board update.
                        if (owner.hostName.equals("lost")) {
                            // With a single joiner, its loss leaves no one to relay to. All flags
                            // are closed, b is marked in ownsA, and winFlag is raised at once.
                            if (owner.playerTurn == 2) {
                                owner.buildAllowed = 1;
                                owner.cashAllowed = 1;
                                owner.loanAllowed = 1;
                                owner.ownsA = 1;
                                owner.winFlag.set(1);
                            } else if (owner.peerName.equals("b")) {
                                // Marking ownsA records b as out. On later messages the check at
                                // the top of this block then treats b as confirmed, and the
                                // per-state branches skip b.
                                owner.ownsA = 1;
                                owner.buildAllowed = 1;
                                // Three players: slot d does not exist, so only c is forwarded b's
                                // loss, and only until c confirms.
                                if (owner.playerTurn == 3) {
                                    owner.loanAllowed = 1;
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                } else if (owner.playerTurn == 4) {
                                    // Four players: both c and d get the loss message, each until
                                    // it confirms.
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.loanAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.clientAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                }
                            } else if (owner.peerName.equals("c")) {
                                // c's loss is forwarded to b and, with four players, to d. Its own
                                // flag is closed since c sent it.
                                owner.ownsB = 1;
                                owner.cashAllowed = 1;
                                if (owner.playerTurn == 3) {
                                    owner.loanAllowed = 1;
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                } else if (owner.playerTurn == 4) {
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.loanAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.clientAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                }
                                // After everyone still joined has confirmed c's loss, turnEnd
                                // becomes 8 when the host's bankrupt is 0 and b is still in. With
                                // four players, d must also be out. Example: four players, d
                                // already out (ownsC 1), c now loses, so b alone is left and
                                // turnEnd becomes 8.
                                if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                    if (owner.playerTurn == 3 && owner.bankrupt == 0 && owner.ownsA == 0) {
                                        owner.turnEnd.set(8);
                                    } else if (owner.playerTurn == 4 && owner.bankrupt == 0 && owner.ownsA == 0 && owner.ownsC == 1) {
                                        owner.turnEnd.set(8);
                                    }
                                }
                            } else if (owner.peerName.equals("d")) {
                                // d exists only with four players, so its loss is forwarded to b
                                // and c with no player-count check.
                                owner.ownsC = 1;
                                owner.loanAllowed = 1;
                                if (owner.buildAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            owner.redSuffix.getBytes(),
                                            owner.redSuffix.length(),
                                            owner.hostAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                                if (owner.cashAllowed == 0) {
                                    DatagramPacket out = new DatagramPacket(
                                            owner.redSuffix.getBytes(),
                                            owner.redSuffix.length(),
                                            owner.peerAddress,
                                            8918);
                                    owner.broadcastSocket.send(out);
                                }
                                // When all confirms are in and the host's bankrupt is 0, turnEnd
                                // is set to 8 regardless of who else is still in.
                                if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1 && owner.bankrupt == 0) {
                                    owner.turnEnd.set(8);
                                }
                            }

                            // The host wins once every joiner is marked out. Example: four
                            // players, b and d already out (ownsA 1, ownsC 1), and c's loss sets
                            // ownsB, so all three marks are 1 and winFlag becomes 1.
                            if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                if (owner.playerTurn == 3 && owner.ownsB == 1 && owner.ownsA == 1) {
                                    owner.winFlag.set(1);
                                } else if (owner.playerTurn == 4 && owner.ownsB == 1 && owner.ownsA == 1 && owner.ownsC == 1) {
                                    owner.winFlag.set(1);
                                }
                            }
                        } else if (owner.playerTurn == 2) {
                            // A non-loss message with one joiner needs no relay, so all flags
                            // close and the update is applied in the same pass.
                            owner.buildAllowed = 1;
                            owner.cashAllowed = 1;
                            owner.loanAllowed = 1;
                            // callCodeToIndex turns field 2 into a cell index, which the receive
                            // path has already checked to lie inside cellCodes. Field 3 is stored
                            // at that index and field 4 goes to yellowBalanceText, the text used
                            // for b's messages. Example: for "b;k;P;Q;R;S", cellCodes[index of P]
                            // = "Q" and yellowBalanceText = "R".
                            owner.targetRed = owner.callCodeToIndex(owner.clientName);
                            owner.cellCodes[owner.targetRed] = owner.sessionName;
                            owner.yellowBalanceText = owner.redOwner;
                            // turnEnd 8 is set after b's update is applied, since with one joiner
                            // b is the only mover.
                            owner.turnEnd.set(8);
                        } else if (owner.playerTurn == 3) {
                            // Three players: slot d does not exist, so its flag is closed first.
                            owner.loanAllowed = 1;
                            // When the host's bankrupt is 1, the message is only forwarded between
                            // b and c. Nothing is written to cellCodes or the text fields, and
                            // turnEnd is not touched.
                            if (owner.bankrupt == 1) {
                                if (owner.peerName.equals("b")) {
                                    owner.buildAllowed = 1;
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                } else if (owner.peerName.equals("c")) {
                                    owner.cashAllowed = 1;
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                }
                            } else if (owner.ownsA == 1) {
                                // b is out, so only c can be sending. Nothing needs relaying, and
                                // the update goes to the slot c fields (targetYellow,
                                // greenBalanceText) with turnEnd 8 right away.
                                owner.buildAllowed = 1;
                                owner.cashAllowed = 1;
                                owner.targetYellow = owner.callCodeToIndex(owner.clientName);
                                owner.cellCodes[owner.targetYellow] = owner.sessionName;
                                owner.greenBalanceText = owner.redOwner;
                                owner.turnEnd.set(8);
                            } else if (owner.ownsB != 1) {
                                // Both joiners are in. b's message is forwarded to c, and it is
                                // applied only once c has confirmed, which keeps the host's board
                                // in step with the relay.
                                if (owner.peerName.equals("b")) {
                                    owner.buildAllowed = 1;
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    // This block is re-entered every pass until bankUpdate is
                                    // cleared, and bankUpdate is cleared in the same pass that the
                                    // last flag closes. The update is therefore written once per
                                    // received message.
                                    if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                        owner.targetRed = owner.callCodeToIndex(owner.clientName);
                                        owner.cellCodes[owner.targetRed] = owner.sessionName;
                                        owner.yellowBalanceText = owner.redOwner;
                                    }
                                } else if (owner.peerName.equals("c")) {
                                    // c's message goes to b. Since c moves after b here, applying
                                    // it also sets turnEnd 8.
                                    owner.cashAllowed = 1;
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                        owner.targetYellow = owner.callCodeToIndex(owner.clientName);
                                        owner.cellCodes[owner.targetYellow] = owner.sessionName;
                                        owner.greenBalanceText = owner.redOwner;
                                        owner.turnEnd.set(8);
                                    }
                                }
                            } else {
                                // Remaining case: c is out and b is in, so b's message is applied
                                // directly with no relay and turnEnd is set.
                                owner.buildAllowed = 1;
                                owner.cashAllowed = 1;
                                owner.targetRed = owner.callCodeToIndex(owner.clientName);
                                owner.cellCodes[owner.targetRed] = owner.sessionName;
                                owner.yellowBalanceText = owner.redOwner;
                                owner.turnEnd.set(8);
                            }
                        } else if (owner.playerTurn == 4) {
                            // Four players. The branch is chosen by the host's bankrupt flag and
                            // the three out marks. Updates are applied only when the host is not
                            // bankrupt. Whoever sends is forwarded to every other player still in,
                            // and turnEnd 8 follows the message of the last active letter in the
                            // order b, c, d.
                            if (owner.bankrupt == 0 && owner.ownsA == 0 && owner.ownsB == 0 && owner.ownsC == 0) {
                                if (owner.peerName.equals("b")) {
                                    // b's message goes to c and d. It is applied to the slot b
                                    // fields once both have confirmed, with no turnEnd since c and
                                    // d still follow.
                                    owner.buildAllowed = 1;
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.loanAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.clientAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                        owner.targetRed = owner.callCodeToIndex(owner.clientName);
                                        owner.cellCodes[owner.targetRed] = owner.sessionName;
                                        owner.yellowBalanceText = owner.redOwner;
                                    }
                                } else if (owner.peerName.equals("c")) {
                                    // c's message goes to b and d, and is applied to the slot c
                                    // fields (targetYellow, greenBalanceText) once both have
                                    // confirmed.
                                    owner.cashAllowed = 1;
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.loanAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.clientAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                        owner.targetYellow = owner.callCodeToIndex(owner.clientName);
                                        owner.cellCodes[owner.targetYellow] = owner.sessionName;
                                        owner.greenBalanceText = owner.redOwner;
                                    }
                                } else if (owner.peerName.equals("d")) {
                                    // d moves last when all are in, so its update goes to the slot
                                    // d fields (targetGreen, blueBalanceText) and sets turnEnd 8
                                    // once b and c have confirmed.
                                    owner.loanAllowed = 1;
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                        owner.targetGreen = owner.callCodeToIndex(owner.clientName);
                                        owner.cellCodes[owner.targetGreen] = owner.sessionName;
                                        owner.blueBalanceText = owner.redOwner;
                                        owner.turnEnd.set(8);
                                    }
                                }
                            } else if (owner.bankrupt == 0 && owner.ownsA == 0 && owner.ownsB == 0 && owner.ownsC == 1) {
                                // d is out, so loanAllowed is closed up front. Only b and c
                                // exchange messages, and c's message ends the round with turnEnd
                                // 8.
                                owner.loanAllowed = 1;
                                if (owner.peerName.equals("b")) {
                                    owner.buildAllowed = 1;
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                        owner.targetRed = owner.callCodeToIndex(owner.clientName);
                                        owner.cellCodes[owner.targetRed] = owner.sessionName;
                                        owner.yellowBalanceText = owner.redOwner;
                                    }
                                } else if (owner.peerName.equals("c")) {
                                    owner.cashAllowed = 1;
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                        owner.targetYellow = owner.callCodeToIndex(owner.clientName);
                                        owner.cellCodes[owner.targetYellow] = owner.sessionName;
                                        owner.greenBalanceText = owner.redOwner;
                                        owner.turnEnd.set(8);
                                    }
                                }
                            } else if (owner.bankrupt == 0 && owner.ownsA == 0 && owner.ownsB == 1 && owner.ownsC == 0) {
                                // c is out. b and d relay to each other, and d's message is the
                                // one that sets turnEnd.
                                owner.cashAllowed = 1;
                                if (owner.peerName.equals("b")) {
                                    owner.buildAllowed = 1;
                                    if (owner.loanAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.clientAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                        owner.targetRed = owner.callCodeToIndex(owner.clientName);
                                        owner.cellCodes[owner.targetRed] = owner.sessionName;
                                        owner.yellowBalanceText = owner.redOwner;
                                    }
                                } else if (owner.peerName.equals("d")) {
                                    owner.loanAllowed = 1;
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                        owner.targetGreen = owner.callCodeToIndex(owner.clientName);
                                        owner.cellCodes[owner.targetGreen] = owner.sessionName;
                                        owner.blueBalanceText = owner.redOwner;
                                        owner.turnEnd.set(8);
                                    }
                                }
                            } else if (owner.bankrupt == 0 && owner.ownsA == 1 && owner.ownsB == 0 && owner.ownsC == 0) {
                                // b is out. c and d relay to each other, and d's message sets
                                // turnEnd.
                                owner.buildAllowed = 1;
                                if (owner.peerName.equals("c")) {
                                    owner.cashAllowed = 1;
                                    if (owner.loanAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.clientAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                        owner.targetYellow = owner.callCodeToIndex(owner.clientName);
                                        owner.cellCodes[owner.targetYellow] = owner.sessionName;
                                        owner.greenBalanceText = owner.redOwner;
                                    }
                                } else if (owner.peerName.equals("d")) {
                                    owner.loanAllowed = 1;
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                                        owner.targetGreen = owner.callCodeToIndex(owner.clientName);
                                        owner.cellCodes[owner.targetGreen] = owner.sessionName;
                                        owner.blueBalanceText = owner.redOwner;
                                        owner.turnEnd.set(8);
                                    }
                                }
                            } else if (owner.bankrupt == 1 && owner.ownsA == 0 && owner.ownsB == 0 && owner.ownsC == 0) {
                                // Host bankrupt with all joiners in: each message is forwarded to
                                // the other two players still in, and no board field or turnEnd
                                // changes.
                                if (owner.peerName.equals("b")) {
                                    owner.buildAllowed = 1;
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.loanAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.clientAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                } else if (owner.peerName.equals("c")) {
                                    owner.cashAllowed = 1;
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.loanAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.clientAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                } else if (owner.peerName.equals("d")) {
                                    owner.loanAllowed = 1;
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                }
                            } else if (owner.bankrupt == 0 && owner.ownsA == 0 && owner.ownsB == 1 && owner.ownsC == 1) {
                                // Only b is left in, so there is no one to relay to. Its message
                                // is applied at once and ends the round.
                                owner.buildAllowed = 1;
                                owner.cashAllowed = 1;
                                owner.loanAllowed = 1;
                                owner.targetRed = owner.callCodeToIndex(owner.clientName);
                                owner.cellCodes[owner.targetRed] = owner.sessionName;
                                owner.yellowBalanceText = owner.redOwner;
                                owner.turnEnd.set(8);
                            } else if (owner.bankrupt == 0 && owner.ownsA == 1 && owner.ownsB == 0 && owner.ownsC == 1) {
                                // Only c is left in; its update is applied directly to the slot c
                                // fields and sets turnEnd.
                                owner.buildAllowed = 1;
                                owner.cashAllowed = 1;
                                owner.loanAllowed = 1;
                                owner.targetYellow = owner.callCodeToIndex(owner.clientName);
                                owner.cellCodes[owner.targetYellow] = owner.sessionName;
                                owner.greenBalanceText = owner.redOwner;
                                owner.turnEnd.set(8);
                            } else if (owner.bankrupt == 0 && owner.ownsA == 1 && owner.ownsB == 1 && owner.ownsC == 0) {
                                // Only d is left in; its update is applied directly to the slot d
                                // fields and sets turnEnd.
                                owner.buildAllowed = 1;
                                owner.cashAllowed = 1;
                                owner.loanAllowed = 1;
                                owner.targetGreen = owner.callCodeToIndex(owner.clientName);
                                owner.cellCodes[owner.targetGreen] = owner.sessionName;
                                owner.blueBalanceText = owner.redOwner;
                                owner.turnEnd.set(8);
                            } else if (owner.bankrupt == 1 && owner.ownsA == 0 && owner.ownsB == 0 && owner.ownsC == 1) {
                                // Host bankrupt and d out: the message is forwarded between b and
                                // c only.
                                owner.loanAllowed = 1;
                                if (owner.peerName.equals("b")) {
                                    owner.buildAllowed = 1;
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                } else if (owner.peerName.equals("c")) {
                                    owner.cashAllowed = 1;
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                }
                            } else if (owner.bankrupt == 1 && owner.ownsA == 0 && owner.ownsB == 1 && owner.ownsC == 0) {
                                // Host bankrupt and c out: the message is forwarded between b and
                                // d only.
                                owner.cashAllowed = 1;
                                if (owner.peerName.equals("b")) {
                                    owner.buildAllowed = 1;
                                    if (owner.loanAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.clientAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                } else if (owner.peerName.equals("d")) {
                                    owner.loanAllowed = 1;
                                    if (owner.buildAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.hostAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                }
                            } else if (owner.bankrupt == 1 && owner.ownsA == 1 && owner.ownsB == 0 && owner.ownsC == 0) {
                                // Host bankrupt and b out: the message is forwarded between c and
                                // d only.
                                owner.buildAllowed = 1;
                                if (owner.peerName.equals("c")) {
                                    owner.cashAllowed = 1;
                                    if (owner.loanAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.clientAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                } else if (owner.peerName.equals("d")) {
                                    owner.loanAllowed = 1;
                                    if (owner.cashAllowed == 0) {
                                        DatagramPacket out = new DatagramPacket(
                                                owner.redSuffix.getBytes(),
                                                owner.redSuffix.length(),
                                                owner.peerAddress,
                                                8918);
                                        owner.broadcastSocket.send(out);
                                    }
                                }
                            }
                        }

                        // Clearing bankUpdate ends the relay and lets the receive path accept the
                        // next player message.
                        if (owner.buildAllowed == 1 && owner.cashAllowed == 1 && owner.loanAllowed == 1) {
                            owner.bankUpdate.set(0);
                        }
                    }

                    // One receive per pass. A timeout after 1000 ms is swallowed below, so the
                    // loop goes back to the pending sends and the gameEnd check.
                    try {
                        // A new 5 KiB buffer each time, for the same reason as in the lobby: no
                        // bytes of an earlier packet remain.
                        byte[] data = new byte[5 * 1024];
                        DatagramPacket incoming = new DatagramPacket(data, data.length);
                        owner.listenSocket.receive(incoming);
                        // trim() removes the zero padding left after the payload, so the last
                        // field is not followed by NUL characters.
                        String message = new String(data, 0, data.length).trim();
                        // Fields are split on ';'. A packet with fewer than two fields cannot be a
                        // confirm or a move and is dropped.
                        String[] parts = message.split(";");
                        if (parts.length < 2) {
                            continue;
                        }

                        // A confirm closes the flag of the letter in field 0, which is what the
                        // send blocks above wait for before they stop resending.
                        if (parts[1].equals("confirm")) {
                            if (parts[0].equals("b")) {
                                owner.buildAllowed = 1;
                            } else if (parts[0].equals("c")) {
                                owner.cashAllowed = 1;
                            } else if (parts[0].equals("d")) {
                                owner.loanAllowed = 1;
                            }
                        } else {
                            // Our own start, move or loss and the relay share the confirm flags.
                            // While one of them awaits confirms, a player's message is left
                            // unacknowledged, so the player resends it until it can be taken.
                            if (owner.syncStage.get() != 0 || owner.timerValue.get() == 20 || owner.bankUpdate.get() == 1) {
                                continue;
                            }
                            // Fields 0 to 5 are read below, so shorter messages are dropped
                            // without a confirm, and the player resends.
                            if (parts.length < 6) {
                                continue;
                            }
                            // Field 2 of a non-loss message becomes a cellCodes index in the relay
                            // block. Rejecting out-of-range codes here keeps those array writes in
                            // bounds. Loss messages skip the check because their field 2 is never
                            // used as an index.
                            if (!parts[1].equals("lost")
                                    && (owner.callCodeToIndex(parts[2]) < 0
                                    || owner.callCodeToIndex(parts[2]) >= owner.cellCodes.length)) {
                                continue;
                            }
                            // The confirm goes to the address recorded for the letter in field 0
                            // during the lobby, not to the packet's source address.
                            if (parts[0].equals("b")) {
                                // The confirm carries sender letter "a" and "confirm" in field 1,
                                // the form the confirm branch above matches.
                                DatagramPacket confirm = new DatagramPacket(
                                        "a;confirm;pra;pra;pra;pra;pra;pra".getBytes(),
                                        "a;confirm;pra;pra;pra;pra;pra;pra".length(),
                                        owner.hostAddress,
                                        8918);
                                owner.broadcastSocket.send(confirm);
                            } else if (parts[0].equals("c")) {
                                DatagramPacket confirm = new DatagramPacket(
                                        "a;confirm;pra;pra;pra;pra;pra;pra".getBytes(),
                                        "a;confirm;pra;pra;pra;pra;pra;pra".length(),
                                        owner.peerAddress,
                                        8918);
                                owner.broadcastSocket.send(confirm);
                            } else if (parts[0].equals("d")) {
                                DatagramPacket confirm = new DatagramPacket(
                                        "a;confirm;pra;pra;pra;pra;pra;pra".getBytes(),
                                        "a;confirm;pra;pra;pra;pra;pra;pra".length(),
                                        owner.clientAddress,
                                        8918);
                                owner.broadcastSocket.send(confirm);
                            }

                            // All three flags are reopened for the new relay. The top of the relay
                            // block then closes the flags of players already marked out.
                            owner.buildAllowed = 0;
                            owner.cashAllowed = 0;
                            owner.loanAllowed = 0;
                            // The trimmed message is kept whole in redSuffix so the relay forwards
                            // it unchanged to the other players.
                            owner.redSuffix = message;
                            owner.peerName = parts[0];
                            owner.hostName = parts[1];
                            owner.clientName = parts[2];
                            owner.sessionName = parts[3];
                            owner.redOwner = parts[4];
                            // Field 5 is turned into diceIndex with the same code lookup as the
                            // cell field. No range check is applied to it here.
                            owner.diceIndex = owner.callCodeToIndex(parts[5]);
                            // Setting bankUpdate starts the relay on the next pass. Until it is
                            // cleared, further player messages are left unconfirmed by the check
                            // above.
                            owner.bankUpdate.set(1);
                        }
                    } catch (IOException ignored) {
                    } catch (NullPointerException ignored) {
                    }
                }
            } catch (Exception ignored) {
                // Signals through bankStage that the worker has stopped. Run then returns, because
                // nothing after this handler loops.
                owner.bankStage.set(1);
            }
        } catch (NullPointerException ignored) {
            // Same signal as the inner handler, for the case where that handler itself threw.
            owner.bankStage.set(1);
        }
    }
}
