/*
 * Runs the joining side of a Wi-Fi Direct Ludo game. A 5 s tick (tickConnection) discovers peers,
 * requests the peer list and connects to the group owner the player picked. A 300 ms tick
 * (updateFrame) starts a new game when timerState reaches 18, animates and reads the dice, and
 * walks every pawn one path step toward its stored position, resolving captures where a walk ends.
 * A 3 s tick (checkWin) reports the local win once all four local pawns reach step 47. Local moves
 * are computed in playRoll, encoded by moveMessage or passMessage, and parked by queueMessage for
 * the network task to send. The many static accessors let the listener and worker classes read and
 * write the same fields.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.FadeInClickListener2;
import app.listeners.GameNetworkTask;
import app.listeners.HandlerTickThread;
import app.listeners.LudoClickListener;
import app.listeners.LudoClickListener2;
import app.listeners.LudoDialogNoop;
import app.listeners.LudoDialogNoopTwo;
import app.listeners.LudoExitDialog;
import app.listeners.LudoJnInitRunnable;
import app.listeners.LudoJnStartRunnable;
import app.listeners.LudoMoveListener;
import app.listeners.LudoP2pActionListener;
import app.listeners.LudoPieceOneClickListener;
import app.listeners.LudoPieceThreeClickListener;
import app.listeners.LudoPieceTwoClickListener;
import app.listeners.LudoRollClickListener2;
import app.listeners.LudoRollClickListener3;
import app.listeners.LudoRollListener;
import app.listeners.LudoRunnable;
import app.listeners.LudojnClickListener;
import app.listeners.LudojnExitDialogClick;
import app.listeners.LudojnMoveClick;
import app.listeners.MoveClickListener;
import app.listeners.PeerListUpdateListener;
import app.listeners.PollThread;
import app.listeners.StatusPollThread;
import app.listeners.TurnClickListener2;
import app.listeners.WifiActionHandler;
import app.listeners.WifiStateReceiver2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.helpers.AnimationHelper;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Joins a Ludo game over Wi-Fi Direct. The connection half follows snkldrjn: a 5 s tick discovers
 * group owners, lists them, connects to the one picked, and GameNetworkTask registers with the host
 * and learns this screen's slot ("b" yellow, "c" blue, "d" green). The game half is ludocrt seen
 * from a joiner's seat: the same board, paths and captures, with this screen's colour as the local
 * one. Colours are indexed 0 red (slot a, the host), 1 yellow, 2 blue, 3 green; pawns 0..3 are A..D.
 */
public class ludojn extends Activity {
    // strings
    public String searchMsg;
    public String noDeviceMsg;
    public String retryMsg;
    public String refreshMsg;
    public String selectDeviceMsg;
    public String connectMsg;
    public String wifiOffMsg;
    public String disconnectedMsg;
    public String hostLeftMsg;
    public String quitMsg;
    public String cancelLabel;
    public String exitLabel;
    /**
     * Read in onCreate from the "plrnam" entry of the "plyrnam" preferences, falling back to the
     * default player string; it is shown on the board and handed to GameNetworkTask.
     */
    public String playerName;

    // join panel
    public TextView searchText;
    /**
     * Shown on entry and hidden by tickConnection once noteCounter has passed 8.
     */
    public TextView noteText;
    public TextView cantConnectText;
    /**
     * Made visible once by checkWin when errorState becomes 1.
     */
    public TextView smWrongText;
    public Button refreshButton;
    /**
     * joinLayout holds the connection panel and gameLayout the board; enableDice turns
     * gameLayout's background green and disableDice turns it white, so the colour tells the player
     * whose turn it is.
     */
    public RelativeLayout joinLayout;
    public RelativeLayout gameLayout;

    // board
    public TextView helpText;
    public TextView playerNameText;
    public Button diceButton;
    /**
     * Disabled in onCreate and never enabled here; it is made visible only to show the win text in
     * green or the loss text in red.
     */
    public Button startButton;
    /**
     * helpArrow and helpText form the tutorial that showHelpStep places and fills.
     */
    public ImageView helpArrow;
    public ImageView redHomeView;
    public ImageView yellowHomeView;
    public ImageView greenHomeView;
    public ImageView blueHomeView;
    /**
     * Each colour's final step 47 is a fixed offset inside this view, set at the end of
     * buildBoardPaths.
     */
    public ImageView centerHomeView;
    /**
     * Redrawn every game tick with diceDrawables[currentDiceIndex], so it keeps showing the last
     * rolled face.
     */
    public ImageView diceView;
    /**
     * Blinks while turnState is 1 and stays visible while it is 2.
     */
    public ImageView diceBackView;
    /**
     * The 60 board squares in the order of cellIds in onCreate; RING and COLUMN hold indices into
     * this array.
     */
    public ImageView[] boardCells = new ImageView[60];
    /**
     * Six stacked face images; the roll animation brings one to the front per tick, and the rolled
     * face is brought to the front last.
     */
    public ImageView[] diceFaces = new ImageView[6];
    public Drawable[] diceDrawables = new Drawable[6];
    /**
     * pawns[colour][pawn]; red, yellow, blue, green.
     */
    public ImageButton[][] pawns = new ImageButton[4][4];
    /**
     * Path coordinates per colour: index 0 is the base, 1..46 the steps, 47 the centre.
     */
    public float[][] pathX = new float[4][48];
    public float[][] pathY = new float[4][48];

    /**
     * Display size in pixels; showHelpStep places the arrow and text as fractions of it.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * One eighteenth of the width and one twenty-second of the height, using integer division: a
     * 1080 x 1920 screen gives 60 and 87. Base slots are spaced one cellWidth across and three
     * cellHeights down.
     */
    public int cellWidth;
    public int cellHeight;

    public Vibrator vibrator;
    public WifiManager wifiManager;
    /**
     * Stays null if the lookup throws; checkWin then skips its Wi-Fi connection check.
     */
    public ConnectivityManager connectivityManager = null;
    public boolean wifiConnected = false;
    public WifiP2pManager p2pManager;
    public WifiP2pManager.Channel p2pChannel;
    public IntentFilter p2pIntentFilter;
    /**
     * Registered in onResume with p2pIntentFilter and unregistered in onPause, each guarded so it
     * happens at most once.
     */
    public BroadcastReceiver p2pReceiver = new WifiStateReceiver2(this);
    /**
     * Built by tickConnection for the chosen group owner with push-button WPS setup.
     */
    public WifiP2pConfig config;

    // peers
    public List<String> peerNames = new ArrayList<>();
    public List<WifiP2pDevice> peerDevices = new ArrayList<>();
    /**
     * Filled by the peer listeners; the device at selectedPeerIndex must exist here before
     * peerPicked becomes 1, because tickConnection reads it with get and an index past the end
     * throws.
     */
    public List<WifiP2pDevice> groupOwners = new ArrayList<>();
    public WifiP2pDevice currentPeer;
    public WifiP2pDevice groupOwnerPeer;
    /**
     * Set only by tickConnection, right before the connect request is sent.
     */
    public WifiP2pDevice chosenPeer;

    // connection steps, one-shot flags as in snkldrjn
    public int discoveryActive = 0;
    /**
     * 1 together with peersRequested 0 makes the next tick request the peer list.
     */
    public int peersFound = 0;
    public int peersRequested = 0;
    /**
     * 1 once a peer was picked; with connectStarted still 0 the next tick sends the connect
     * request.
     */
    public int peerPicked = 0;
    /**
     * Set to 1 in the same tick as the connect request, so one pick sends one request until
     * setFailCount puts it back to 0.
     */
    public int connectStarted = 0;
    public int selectedPeerIndex = 0;
    public int connectedOnce = 0;
    /**
     * Keeps the Wi-Fi-off toast to one showing per screen.
     */
    public int wifiToastShown = 0;
    public int noteCounter = 0;
    /**
     * resumed and paused make onResume and onPause do their work once; onPause also calls finish,
     * so the activity does not come back for a second round.
     */
    public int resumed = 0;
    public int paused = 0;
    /**
     * 1 while statusThread counts as running.
     */
    public int statusThreadState = 0;
    /**
     * Keeps the error note to one showing.
     */
    public int smWrongShown = 0;
    public int connectedCheckDone = 0;
    /**
     * checkWin tries at most 8 times, once per 3 s tick, so the Wi-Fi check gives up after about
     * 24 s.
     */
    public int connectCheckTries = 0;
    /**
     * 1 once the local win was reported, so it is sent once per game.
     */
    public int gameWon = 0;

    // addresses and sockets
    public volatile String hostAddressText = "";
    public InetAddress groupAddress;
    /**
     * Lobby sender (unbound), lobby replies (9473), game sender (unbound), game receiver (8918).
     */
    public DatagramSocket broadcastSocket = null;
    public DatagramSocket listenSocket = null;
    public DatagramSocket sendSocket = null;
    public DatagramSocket serverSocket = null;

    // threads and their handlers
    public Thread tickThread = null;
    /**
     * tickThread, pollThread and statusThread are created and started in onResume and interrupted
     * in onPause; statusThread is tracked by statusThreadState rather than by a null check.
     */
    public Thread pollThread = null;
    public Thread statusThread = null;
    /**
     * Created in onCreate but not started there; setBoardThread and setListenThread can replace
     * it, and onPause interrupts whatever it holds.
     */
    public Thread networkThread = null;
    /**
     * Each Runnable is paired with the Handler below it; the handlers are created while the
     * activity is constructed on the main thread, so runnables posted to them run on the UI
     * thread.
     */
    public Runnable updateRunnable = new LudoJnInitRunnable(this);
    public Handler uiHandler = new Handler();
    public Runnable pollRunnable = new LudoJnStartRunnable(this);
    public Handler pollHandler = new Handler();
    public Runnable statusRunnable = new LudoRunnable(this);
    public Handler statusHandler = new Handler();

    // protocol state shared with GameNetworkTask
    /**
     * 0 lobby, 1 waiting for "start", 2 playing; 4 once the screen is left, which ends every loop of
     * GameNetworkTask.
     */
    public AtomicInteger runState = new AtomicInteger(0);
    /**
     * 1 makes checkWin show smWrongText.
     */
    public AtomicInteger errorState = new AtomicInteger(0);
    /**
     * Set to 1 by onPause when it tears the screen down.
     */
    public AtomicInteger stopState = new AtomicInteger(0);
    /**
     * 1 once the connect request succeeded.
     */
    public AtomicInteger connectState = new AtomicInteger(0);
    /**
     * Outbox: 1 while lastMessage waits for the host's confirm, 18 when "start" arrived.
     */
    public AtomicInteger timerState = new AtomicInteger(0);
    /**
     * 1 when the host confirmed the last message.
     */
    public volatile int hostFlag = 0;
    /**
     * 20 while the local win waits to be sent.
     */
    public AtomicInteger winState = new AtomicInteger(0);
    /**
     * 1 when another player's win arrived.
     */
    public AtomicInteger winFlag = new AtomicInteger(0);
    /**
     * 1 when the player before this one moved; with checkState 2 the dice come here.
     */
    public AtomicInteger ackFlag = new AtomicInteger(0);
    /**
     * Result of the last landing: 1 captured or extra roll, 2 nothing, 0 not landed yet.
     */
    public AtomicInteger checkState = new AtomicInteger(0);
    /**
     * 1 roll animating, 2 roll, 3 pick a pawn, 0 idle.
     */
    public AtomicInteger diceState = new AtomicInteger(0);
    /**
     * 1 dice offered and blinking, 2 dice used, 3 pick any movable pawn, 4 pick among pawns out,
     * 0 clears the highlights.
     */
    public AtomicInteger turnState = new AtomicInteger(0);
    /**
     * Slot letter assigned by the host; while it is empty, or anything other than "b", "c" or "d",
     * localColour gives 0, which switches off pawn highlighting, the win check and the pawn
     * listeners.
     */
    public volatile String localRole = "";
    /**
     * The outgoing message queued by queueMessage; volatile because another thread reads it.
     */
    public volatile String lastMessage = "";
    public volatile int playerCount = 0;
    /**
     * 1 for each of yellow, blue and green in the game; placePawnsAtStart shows only those
     * colours, while red always counts as in.
     */
    public int playerOneActive = 0;
    public int playerTwoActive = 0;
    public int playerThreeActive = 0;

    // game
    public volatile int diceFaceIndex = 0;
    /**
     * Face index 0..5 of the last roll; rollValue is one more. It also goes into every outgoing
     * message, and setTurnIndex lets other classes set it.
     */
    public volatile int currentDiceIndex = 0;
    public volatile int rollValue = 0;
    /**
     * Flipped each tick in turnState 1, 3 or 4 to make the blink.
     */
    public boolean turnHighlightOn = true;
    /**
     * Pawn positions along each colour's path, 0 base to 47 home, and the drawn step.
     */
    public volatile int redPawn1Pos = 0;
    public volatile int redPawn2Pos = 0;
    public volatile int redPawn3Pos = 0;
    public volatile int redPawn4Pos = 0;
    public volatile int yellowPawn1Pos = 0;
    public volatile int yellowPawn2Pos = 0;
    public volatile int yellowPawn3Pos = 0;
    public volatile int yellowPawn4Pos = 0;
    public volatile int bluePawn1Pos = 0;
    public volatile int bluePawn2Pos = 0;
    public volatile int bluePawn3Pos = 0;
    public volatile int bluePawn4Pos = 0;
    public volatile int greenPawn1Pos = 0;
    public volatile int greenPawn2Pos = 0;
    public volatile int greenPawn3Pos = 0;
    public volatile int greenPawn4Pos = 0;
    /**
     * The step each pawn is drawn at; stepPawn moves it one step per tick toward the position
     * fields.
     */
    public int[][] pawnAnim = new int[4][4];

    /**
     * Ring cells in red's order from red step 1; a colour's step k is RING[(k - 1 + SHIFT) % 44].
     */
    public static final int[] RING = {2, 3, 4, 5, 6, 7, 8, 9, 10, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 34,
            44, 43, 42, 41, 40, 55, 56, 57, 58, 59, 54, 49, 48, 47, 46, 45, 39, 38, 37, 36, 35, 25, 0, 1};
    /**
     * Where each colour's step 1 lies along RING: blue step 1 uses RING[(0 + 33) % 44] = RING[33],
     * and blue step 12 wraps to RING[(11 + 33) % 44] = RING[0].
     */
    public static final int[] SHIFT = {0, 22, 33, 11};
    /**
     * Each colour's own column, steps 43..46.
     */
    public static final int[][] COLUMN = {{26, 27, 28, 29}, {33, 32, 31, 30}, {53, 52, 51, 50}, {11, 12, 13, 14}};
    /**
     * Colour and pawn letters in messages, so yellow pawn A is written "y;a".
     */
    public static final String[] COLOUR_CODE = {"r", "y", "b", "g"};
    public static final String[] PAWN_CODE = {"a", "b", "c", "d"};
    /**
     * How far each colour's walking pawns are drawn from the path point, so colours on one cell
     * stay apart.
     */
    public static final int[][] WALK_OFFSET = {{0, 0}, {5, 5}, {10, 0}, {15, 5}};

    // The connection tick (every 5 s): each flag makes one step happen once, as in snkldrjn
    public static void tickConnection(ludojn game) {
        // The rest of the tick still runs while Wi-Fi is off; only the toast is limited to one.
        if (!game.wifiManager.isWifiEnabled() && game.wifiToastShown == 0) {
            Toast.makeText(game, game.wifiOffMsg, Toast.LENGTH_LONG).show();
            game.wifiToastShown = 1;
        }
        // Discovery repeats until it has answered once; the refresh button starts it again.
        if (game.discoveryActive == 0) {
            // Sent on every tick while discoveryActive stays 0, so a discovery that never answers
            // is retried every 5 s.
            game.p2pManager.discoverPeers(game.p2pChannel, new WifiActionHandler(game));
        }
        if (game.peersFound == 1 && game.peersRequested == 0) {
            // Repeated on each tick while peersRequested stays 0.
            game.p2pManager.requestPeers(game.p2pChannel, new PeerListUpdateListener(game));
        }
        // The picked index points into groupOwners, the list the dialog was built from.
        if (game.connectStarted == 0 && game.peerPicked == 1) {
            game.chosenPeer = game.groupOwners.get(game.selectedPeerIndex);
            game.config = new WifiP2pConfig();
            game.config.deviceAddress = game.chosenPeer.deviceAddress;
            game.config.wps.setup = WpsInfo.PBC;
            // connectStarted is set in the same tick, before the result reaches
            // LudoP2pActionListener, so a later tick does not send a second request.
            game.p2pManager.connect(game.p2pChannel, game.config, new LudoP2pActionListener(game));
            game.connectStarted = 1;
        }
        // The note is hidden from the tenth tick on.
        if (game.noteCounter > 8) {
            game.noteText.setVisibility(View.INVISIBLE);
        } else {
            game.noteCounter++;
        }
    }

    // The slow tick (every 3 s): error note, leaving a Wi-Fi access point, and the local win
    public static void checkWin(ludojn game) {
        // errorState staying at 1 does not show the note again.
        if (game.errorState.get() == 1 && game.smWrongShown == 0) {
            game.smWrongShown = 1;
            game.smWrongText.setVisibility(View.VISIBLE);
        }
        // Checks run only while the manager exists and no Wi-Fi connection has been seen yet.
        if (game.connectedCheckDone == 0 && game.connectCheckTries < 8 && game.connectivityManager != null) {
            game.connectCheckTries++;
            try {
                // getNetworkInfo can return null when the device has no Wi-Fi network type; the
                // catch counts that as a miss.
                game.wifiConnected = game.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                if (game.wifiConnected) {
                    game.connectedCheckDone = 1;
                    // connectedCheckDone then stops any further checks, so the access point is
                    // left once.
                    game.wifiManager.disconnect();
                }
            } catch (NullPointerException e) {
            }
        }
        // All four local pawns home: the win is sent (hostFlag cleared so it waits for a confirm).
        int local = game.localColour();
        if (local > 0 && game.gameWon == 0 && game.pos(local, 0) == 47 && game.pos(local, 1) == 47
                && game.pos(local, 2) == 47 && game.pos(local, 3) == 47) {
            // gameWon keeps the win from being queued again on later ticks of the same game;
            // startGame clears it.
            game.gameWon = 1;
            game.hostFlag = 0;
            game.winState.set(20);
            game.startButton.setVisibility(View.VISIBLE);
            game.startButton.setTextColor(Color.GREEN);
            game.startButton.setText(R.string.duwon);
            game.disableDice();
        }
    }

    // The game tick (every 300 ms): a new game, a loss, the dice coming here, the roll, one step per
    // walking pawn, and the turn highlights
    public static void updateFrame(ludojn game) {
        // startGame sets timerState back to 0 first, so one start signal starts one game.
        if (game.timerState.get() == 18) {
            game.startGame();
        }
        if (game.winFlag.get() == 1) {
            // Cleared at once so the loss text is set once per arriving win.
            game.winFlag.set(0);
            game.startButton.setVisibility(View.VISIBLE);
            game.startButton.setTextColor(Color.RED);
            game.startButton.setText(R.string.dulost);
            game.disableDice();
        }
        // The player before this one has moved and the move has landed without a capture or an
        // extra roll: the dice come here.
        if (game.ackFlag.get() == 1 && game.checkState.get() == 2) {
            // ackFlag is cleared so the dice are offered once per handed turn.
            game.ackFlag.set(0);
            game.enableDice();
            game.showHelpStep(1);
        }
        // Six ticks bring faces 0..5 to the front, one per 300 ms, and the seventh switches to
        // state 2, so a roll shows after about 2.1 s.
        if (game.diceState.get() == 1) {
            if (game.diceFaceIndex < 6) {
                game.diceFaces[game.diceFaceIndex].bringToFront();
                game.diceFaceIndex++;
            } else {
                game.diceFaceIndex = 0;
                game.diceState.set(2);
            }
        }
        game.diceView.setBackgroundDrawable(game.diceDrawables[game.currentDiceIndex]);
        if (game.diceState.get() == 2) {
            // Every branch of playRoll moves diceState out of 2, so each roll is taken and sent
            // once.
            game.currentDiceIndex = game.rollDie();
            game.diceFaces[game.currentDiceIndex].bringToFront();
            game.rollValue = game.currentDiceIndex + 1;
            game.playRoll();
        }
        // Every pawn of every colour is stepped, so positions written by other classes through the
        // setters are walked on screen here as well.
        for (int colour = 0; colour < 4; colour++) {
            for (int pawn = 0; pawn < 4; pawn++) {
                game.stepPawn(colour, pawn);
            }
        }
        int local = game.localColour();
        // State 1 blinks the dice back while the dice wait to be rolled; state 2 leaves it shown.
        if (game.turnState.get() == 1) {
            game.turnHighlightOn = !game.turnHighlightOn;
            game.diceBackView.setVisibility(game.turnHighlightOn ? View.VISIBLE : View.INVISIBLE);
        } else if (game.turnState.get() == 2) {
            game.diceBackView.setVisibility(View.VISIBLE);
        }
        // Blink the pawns that may move: in state 3 a pawn in base counts, in state 4 only pawns out.
        if ((game.turnState.get() == 3 || game.turnState.get() == 4) && local > 0) {
            game.turnHighlightOn = !game.turnHighlightOn;
            for (int pawn = 0; pawn < 4; pawn++) {
                int at = game.pos(local, pawn);
                // Example with rollValue 5: in state 3 a pawn at 0 blinks (0 + 5 <= 47) and one at
                // 44 does not (49 > 47); in state 4 the pawn at 0 is skipped as well.
                if (at + game.rollValue <= 47 && (game.turnState.get() == 3 || at > 0)) {
                    if (game.turnHighlightOn) {
                        // A transparent background is the off half of the blink.
                        game.pawns[local][pawn].setBackgroundColor(0x00000000);
                    } else {
                        AnimationHelper.setBackground(game, R.drawable.orangeslt, game.pawns[local][pawn]);
                    }
                }
            }
        }
        // State 0 clears any highlight left over from states 3 and 4.
        if (game.turnState.get() == 0 && local > 0) {
            for (int pawn = 0; pawn < 4; pawn++) {
                game.pawns[local][pawn].setBackgroundColor(0x00000000);
            }
        }
    }

    // "start" arrived: every pawn goes back to its base and the local pawns take their listeners;
    // the host rolls first
    public final void startGame() {
        timerState.set(0);
        for (int colour = 0; colour < 4; colour++) {
            for (int pawn = 0; pawn < 4; pawn++) {
                // pawnAnim is reset with the positions, so stepPawn has nothing to walk when the
                // new game begins.
                setPos(colour, pawn, 0);
                pawnAnim[colour][pawn] = 0;
            }
        }
        hostFlag = 0;
        gameWon = 0;
        winState.set(0);
        winFlag.set(0);
        ackFlag.set(0);
        checkState.set(0);
        diceState.set(0);
        diceFaceIndex = 0;
        rollValue = 0;
        // buildBoardPaths must run before placePawnsAtStart, which reads pathX and pathY at index
        // 0; the paths are taken from the views' current positions at each start.
        buildBoardPaths(this);
        placePawnsAtStart(this);
        // Only the local colour's four pawns get click listeners; with any other role none do.
        if (localRole.equals("b")) {
            pawns[1][0].setOnClickListener(new TurnClickListener2(this));
            pawns[1][1].setOnClickListener(new LudojnClickListener(this));
            pawns[1][2].setOnClickListener(new LudoClickListener2(this));
            pawns[1][3].setOnClickListener(new LudoRollClickListener2(this));
        } else if (localRole.equals("c")) {
            pawns[2][0].setOnClickListener(new LudoRollClickListener3(this));
            pawns[2][1].setOnClickListener(new MoveClickListener(this));
            pawns[2][2].setOnClickListener(new LudoPieceOneClickListener(this));
            pawns[2][3].setOnClickListener(new LudoPieceTwoClickListener(this));
        } else if (localRole.equals("d")) {
            pawns[3][0].setOnClickListener(new LudoPieceThreeClickListener(this));
            pawns[3][1].setOnClickListener(new LudoRollListener(this));
            pawns[3][2].setOnClickListener(new LudoMoveListener(this));
            pawns[3][3].setOnClickListener(new LudojnMoveClick(this));
        }
        // The dice stay hidden until ackFlag and checkState hand the turn here, and help step 0
        // shows the first tutorial page.
        startButton.setVisibility(View.INVISIBLE);
        disableDice();
        showHelpStep(0);
    }

    // The roll, as the host's: only a 1 or a 5 brings a pawn out and gives another roll
    public final void playRoll() {
        // Counts the local pawns out of base and whether any move is legal: a pawn out may move if
        // it stays within 47, and a pawn in base only on a 1 or a 5.
        int local = localColour();
        boolean opens = rollValue == 1 || rollValue == 5;
        boolean allHome = true;
        int out = 0;
        int outPawn = -1;
        boolean canMove = false;
        for (int pawn = 0; pawn < 4; pawn++) {
            int at = pos(local, pawn);
            if (at > 0) {
                allHome = false;
                out++;
                outPawn = pawn;
            }
            // Example: a roll of 3 with pawns at 0, 0, 45 and 20 gives out = 2 and canMove true,
            // because 45 + 3 = 48 fails but 20 + 3 = 23 fits.
            if ((at > 0 && at + rollValue <= 47) || (at == 0 && opens)) {
                canMove = true;
            }
        }
        if (allHome && opens) {
            // Pawn A is put on step 1 at once and the dice are offered again.
            setPos(local, 0, 1);
            // The "y" marks an extra roll; enableDice sets turnState 1, so the player rolls again
            // at once.
            queueMessage(moveMessage(local, 0, 1, "y"));
            diceState.set(0);
            enableDice();
        } else if (allHome) {
            queueMessage(passMessage());
            diceState.set(0);
            disableDice();
            showHelpStep(3);
        } else if (!opens && out == 1) {
            int at = pos(local, outPawn);
            if (at + rollValue <= 47) {
                setPos(local, outPawn, at + rollValue);
                queueMessage(moveMessage(local, outPawn, at + rollValue, "n"));
            } else {
                queueMessage(passMessage());
            }
            diceState.set(0);
            disableDice();
        } else if (!canMove) {
            queueMessage(passMessage());
            diceState.set(0);
            disableDice();
        } else {
            // several pawns can move: highlight them and wait for the player's choice
            turnState.set(opens ? 3 : 4);
            showHelpStep(2);
            diceState.set(3);
        }
    }

    /**
     * Seven fields joined by ";": role, colour letter, pawn letter, cell code of the new step,
     * extra-roll flag, cell code of the dice face index, and "pra". Role "b" moving yellow pawn A
     * to step 1 with face index 4 gives "b;y;a;eb;y;ee;pra".
     */
    public final String moveMessage(int colour, int pawn, int step, String again) {
        return localRole + ";" + COLOUR_CODE[colour] + ";" + PAWN_CODE[pawn] + ";" + cellCodeFor(step) + ";" + again + ";"
                + cellCodeFor(currentDiceIndex) + ";pra";
    }

    /**
     * Same layout with "p" for colour and pawn, step code "ea" and "n": role "c" with face index 2
     * gives "c;p;p;ea;n;ec;pra".
     */
    public final String passMessage() {
        return localRole + ";p;p;" + cellCodeFor(0) + ";n;" + cellCodeFor(currentDiceIndex) + ";pra";
    }

    // Stores the message as the outgoing one; GameNetworkTask sends it until the host confirms.
    public final void queueMessage(String message) {
        // The message is stored and hostFlag cleared before timerState turns 1, so a reader that
        // sees the outbox flag finds the new message marked unconfirmed.
        lastMessage = message;
        hostFlag = 0;
        timerState.set(1);
    }

    // One path step toward the pawn's position; a pawn sent home snaps to its base slot
    public final void stepPawn(int colour, int pawn) {
        // Called for every pawn on each 300 ms tick; when the drawn step equals the position there
        // is nothing to draw.
        int target = pos(colour, pawn);
        if (target == pawnAnim[colour][pawn]) {
            return;
        }
        ImageButton view = pawns[colour][pawn];
        // Position 0 jumps straight to the base slot: pawn A at the base point, B one cell right,
        // C three cells down, D both.
        if (target == 0) {
            pawnAnim[colour][pawn] = 0;
            view.setX(pathX[colour][0] + ((pawn == 1 || pawn == 3) ? cellWidth : 0));
            view.setY(pathY[colour][0] + ((pawn >= 2) ? cellHeight * 3 : 0));
            return;
        }
        // One step forward or back per tick: a pawn going from 10 to 15 is drawn at 11..15 over
        // five ticks, about 1.5 s.
        int step = pawnAnim[colour][pawn] + (target > pawnAnim[colour][pawn] ? 1 : -1);
        pawnAnim[colour][pawn] = step;
        view.setX(pathX[colour][step] + WALK_OFFSET[colour][0]);
        view.setY(pathY[colour][step] + WALK_OFFSET[colour][1]);
        // In the centre pawns B..D are stacked: B at +5, +15, C at +0, +30 and D at +5, +45 from
        // the colour's point, while A keeps its walk offset.
        if (step == 47 && pawn > 0) {
            view.setX(pathX[colour][step] + (pawn == 2 ? 0 : 5));
            view.setY(pathY[colour][step] + 15 * pawn);
        }
        // Captures are checked only where the walk ends.
        if (step == target) {
            resolveCaptures(colour, step);
        }
    }

    // A pawn of this colour landed on its step targetPos: pawns of other colours on that ring cell
    // go home. A capture by a local pawn gives another roll; any other landing records in
    // checkState whether it captured (1) or not (2), as the host's resolvers do.
    public final void resolveCaptures(int colour, int targetPos) {
        int local = localColour();
        // Landings on these steps capture nothing, and neither do steps 43..47 (own column and
        // centre), since the range check stops at 42.
        boolean safe = targetPos == 1 || targetPos == 6 || targetPos == 12 || targetPos == 17 || targetPos == 23
                || targetPos == 28 || targetPos == 34 || targetPos == 39;
        if (targetPos > 0 && targetPos <= 42 && !safe) {
            // The ring index of the landing: step k of colour c sits at (k - 1 + SHIFT[c]) % 44,
            // the same rule buildBoardPaths uses.
            int cell = (targetPos - 1 + SHIFT[colour]) % 44;
            for (int other = 0; other < 4; other++) {
                if (other == colour) {
                    continue;
                }
                for (int pawn = 0; pawn < 4; pawn++) {
                    int at = pos(other, pawn);
                    // Example: red lands on step 24, ring index (23 + 0) % 44 = 23; a yellow pawn
                    // at step 2 has (1 + 22) % 44 = 23 and goes to 0, while a yellow pawn at 45 is
                    // in its column and is skipped.
                    if (at > 0 && at <= 42 && (at - 1 + SHIFT[other]) % 44 == cell) {
                        setPos(other, pawn, 0);
                        // A capture by a local pawn offers the dice again; a capture by another
                        // colour records 1, which keeps updateFrame from handing the dice here.
                        if (colour == local) {
                            enableDice();
                        } else {
                            checkState.set(1);
                        }
                    }
                }
            }
        }
        // A landing by another colour without a capture sets 2, which together with ackFlag 1 lets
        // updateFrame hand the dice here; a 1 already set is kept.
        if (colour != local && checkState.get() != 1) {
            checkState.set(2);
        }
    }

    // Shows the dice so the local player can roll, and signals the turn
    public final void enableDice() {
        // Shows all six faces, enables the button, turns the board green, vibrates for 500 ms and
        // sets turnState 1 so the dice back starts blinking.
        for (int i = 0; i < 6; i++) {
            diceFaces[i].setVisibility(View.VISIBLE);
        }
        diceButton.setEnabled(true);
        diceButton.setVisibility(View.VISIBLE);
        diceButton.bringToFront();
        gameLayout.setBackgroundColor(Color.GREEN);
        vibrator.vibrate(500L);
        turnState.set(1);
    }

    // Hides the dice once the local player's roll has been used
    public final void disableDice() {
        // Help step 5 hides the tutorial, and turnState 2 keeps the dice back shown and stops the
        // blink.
        for (int i = 0; i < 6; i++) {
            diceFaces[i].setVisibility(View.INVISIBLE);
        }
        diceButton.setEnabled(false);
        diceButton.setVisibility(View.INVISIBLE);
        gameLayout.setBackgroundColor(Color.WHITE);
        showHelpStep(5);
        turnState.set(2);
    }

    public final int rollDie() {
        // The result indexes diceFaces and diceDrawables, both six long, so it has to stay within
        // 0..5.
        return AnimationHelper.randomInt(6);
    }

    public final int localColour() {
        // Gives 1 yellow, 2 blue or 3 green; any other role, including the empty one, gives 0.
        return localRole.equals("b") ? 1 : localRole.equals("c") ? 2 : localRole.equals("d") ? 3 : 0;
    }

    public final int pos(int colour, int pawn) {
        // colour * 4 + pawn picks one of the 16 fields; green D is the default branch, so index 15
        // and anything outside 0..14 land there.
        switch (colour * 4 + pawn) {
            case 0: return redPawn1Pos;
            case 1: return redPawn2Pos;
            case 2: return redPawn3Pos;
            case 3: return redPawn4Pos;
            case 4: return yellowPawn1Pos;
            case 5: return yellowPawn2Pos;
            case 6: return yellowPawn3Pos;
            case 7: return yellowPawn4Pos;
            case 8: return bluePawn1Pos;
            case 9: return bluePawn2Pos;
            case 10: return bluePawn3Pos;
            case 11: return bluePawn4Pos;
            case 12: return greenPawn1Pos;
            case 13: return greenPawn2Pos;
            case 14: return greenPawn3Pos;
            default: return greenPawn4Pos;
        }
    }

    public final void setPos(int colour, int pawn, int value) {
        // Same mapping as pos: any index outside 0..14 writes green D.
        switch (colour * 4 + pawn) {
            case 0: redPawn1Pos = value; break;
            case 1: redPawn2Pos = value; break;
            case 2: redPawn3Pos = value; break;
            case 3: redPawn4Pos = value; break;
            case 4: yellowPawn1Pos = value; break;
            case 5: yellowPawn2Pos = value; break;
            case 6: yellowPawn3Pos = value; break;
            case 7: yellowPawn4Pos = value; break;
            case 8: bluePawn1Pos = value; break;
            case 9: bluePawn2Pos = value; break;
            case 10: bluePawn3Pos = value; break;
            case 11: bluePawn4Pos = value; break;
            case 12: greenPawn1Pos = value; break;
            case 13: greenPawn2Pos = value; break;
            case 14: greenPawn3Pos = value; break;
            default: greenPawn4Pos = value; break;
        }
    }

    // Encodes a path index (0..48) as the two-letter cell code used in messages: ea..ez, fa..fw
    public final String cellCodeFor(int i) {
        // Examples: 3 gives "ed", 30 gives "fe" and 48 gives "fw"; any index outside 0..48 gives
        // the empty string.
        if (i >= 0 && i <= 25) {
            return "e" + (char) ('a' + i);
        } else if (i >= 26 && i <= 48) {
            return "f" + (char) ('a' + i - 26);
        }
        return "";
    }

    // Decodes a cell code back to its path index; an unknown code gives 0, as on the host
    public final int parseCellCode(String cellCode) {
        // Inverse of cellCodeFor: "fe" gives 4 + 26 = 30. A wrong length, another first letter or
        // a code such as "fx" gives 0, the same as "ea".
        if (cellCode.length() == 2 && cellCode.charAt(0) == 'e' && cellCode.charAt(1) >= 'a' && cellCode.charAt(1) <= 'z') {
            return cellCode.charAt(1) - 'a';
        } else if (cellCode.length() == 2 && cellCode.charAt(0) == 'f' && cellCode.charAt(1) >= 'a' && cellCode.charAt(1) <= 'w') {
            return cellCode.charAt(1) - 'a' + 26;
        }
        return 0;
    }

    // Computes the screen point of every step of each colour's path, as the host does
    public static void buildBoardPaths(ludojn game) {
        ImageView[] homes = {game.redHomeView, game.yellowHomeView, game.blueHomeView, game.greenHomeView};
        for (int colour = 0; colour < 4; colour++) {
            // The base point is one cell right of and one cell below the home view's top-left
            // corner.
            game.pathX[colour][0] = homes[colour].getX() + game.cellWidth;
            game.pathY[colour][0] = homes[colour].getY() + game.cellHeight;
            // Steps 1..42 take 42 consecutive ring cells starting at SHIFT[colour]; the two cells
            // just before a colour's step 1 are not on its path.
            for (int step = 1; step <= 42; step++) {
                ImageView cell = game.boardCells[RING[(step - 1 + SHIFT[colour]) % 44]];
                game.pathX[colour][step] = cell.getX();
                game.pathY[colour][step] = cell.getY();
            }
            // Steps 43..46 leave the ring for the colour's own column.
            for (int step = 43; step <= 46; step++) {
                ImageView cell = game.boardCells[COLUMN[colour][step - 43]];
                game.pathX[colour][step] = cell.getX();
                game.pathY[colour][step] = cell.getY();
            }
        }
        // Each colour finishes at its own point of the centre.
        game.pathX[0][47] = game.centerHomeView.getX() + 5;
        game.pathY[0][47] = game.centerHomeView.getY() + 15;
        game.pathX[1][47] = game.centerHomeView.getRight() - 60;
        game.pathY[1][47] = game.centerHomeView.getY() + 15;
        game.pathX[2][47] = game.centerHomeView.getX() + 20;
        game.pathY[2][47] = game.centerHomeView.getBottom() - 60;
        game.pathX[3][47] = game.centerHomeView.getX() + 20;
        game.pathY[3][47] = game.centerHomeView.getY() + 5;
    }

    // Places the pawns of the players in the game on their base slots; red (the host) is always in
    public static void placePawnsAtStart(ludojn game) {
        // Index 0 is red, always counted as in; 1..3 follow the player flags set through
        // setPlayerOne..setPlayerThree.
        int[] active = {1, game.playerOneActive, game.playerTwoActive, game.playerThreeActive};
        int local = game.localColour();
        for (int colour = 0; colour < 4; colour++) {
            if (active[colour] == 1) {
                for (int pawn = 0; pawn < 4; pawn++) {
                    ImageButton view = game.pawns[colour][pawn];
                    view.setVisibility(View.VISIBLE);
                    // Only the local colour's pawns are enabled; pawns of colours not in the game
                    // are left as they were.
                    view.setEnabled(colour == local);
                    // Same base-slot layout that stepPawn uses when a pawn is sent home.
                    view.setX(game.pathX[colour][0] + ((pawn == 1 || pawn == 3) ? game.cellWidth : 0));
                    view.setY(game.pathY[colour][0] + ((pawn >= 2) ? game.cellHeight * 3 : 0));
                    view.bringToFront();
                }
            }
        }
    }

    // Shows the tutorial page/arrow of a step, as on the host
    public final void showHelpStep(int step) {
        // The tutorial appears only while "hlpludo" in the "plyrnam" preferences is 0; step 4
        // writes 1, after which every call does nothing.
        SharedPreferences prefs = this.getSharedPreferences("plyrnam", MODE_PRIVATE);
        if (prefs.getInt("hlpludo", 0) == 0) {
            // Step 0 points the arrow down at the centre; 1 and 2 place arrow and text around the
            // screen's middle; 3 shows text only; 5 hides both.
            if (step == 0) {
                this.helpArrow.setVisibility(View.VISIBLE);
                this.helpArrow.setX(this.screenWidth * 0.6F);
                this.helpArrow.setY(this.centerHomeView.getBottom());
                this.helpArrow.setRotation(90.0F);
                this.helpText.setVisibility(View.VISIBLE);
                this.helpText.setX(300.0F);
                this.helpText.setY((this.centerHomeView.getBottom() + 10));
                this.helpText.setText(this.getString(R.string.ludowinhlp));
            } else if (step == 1) {
                this.helpArrow.setVisibility(View.VISIBLE);
                this.helpText.setVisibility(View.VISIBLE);
                this.helpArrow.setX((this.screenWidth * 0.2F));
                this.helpArrow.setY((this.screenHeight * 0.5F));
                this.helpArrow.setRotation(270.0F);
                this.helpText.setX((this.screenWidth * 0.2F));
                this.helpText.setY((this.screenHeight * 0.4F));
                this.helpText.setText(this.getString(R.string.ludoclkdic));
            } else if (step == 2) {
                this.helpArrow.setVisibility(View.VISIBLE);
                this.helpText.setVisibility(View.VISIBLE);
                this.helpArrow.setX((this.screenWidth * 0.4F));
                this.helpArrow.setY((this.screenHeight * 0.4F));
                this.helpArrow.setRotation(90.0F);
                this.helpText.setX((this.screenWidth * 0.3F));
                this.helpText.setY((this.screenHeight * 0.5F));
                this.helpText.setText(this.getString(R.string.clkonpwns));
            } else if (step == 3) {
                this.helpArrow.setVisibility(View.INVISIBLE);
                this.helpText.setVisibility(View.VISIBLE);
                this.helpText.setX((this.screenWidth * 0.3F));
                this.helpText.setY((this.screenHeight * 0.5F));
                this.helpText.setText(this.getString(R.string.ludorfiv));
            } else if (step == 4) {
                this.helpArrow.setVisibility(View.INVISIBLE);
                this.helpText.setVisibility(View.INVISIBLE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("hlpludo", 1);
                // commit writes the flag at once, so the tutorial stays off on later screens.
                editor.commit();
            } else if (step == 5) {
                this.helpArrow.setVisibility(View.INVISIBLE);
                this.helpText.setVisibility(View.INVISIBLE);
            }
        }
    }

    // The host left: ask whether to leave too
    public static void handleDisconnect(ludojn game) {
        // Cancelable; ending the screen is left to LudojnExitDialogClick on the positive button,
        // and the negative button goes to LudoDialogNoopTwo.
        AlertDialog.Builder builder = new AlertDialog.Builder(game);
        builder.setMessage(game.hostLeftMsg).setCancelable(true);
        builder.setPositiveButton(game.exitLabel, new LudojnExitDialogClick(game));
        builder.setNegativeButton(game.cancelLabel, new LudoDialogNoopTwo(game));
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back only opens this question; super.onBackPressed is not called, so the screen ends
        // only through the dialog's positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(quitMsg).setCancelable(true);
        builder.setPositiveButton(exitLabel, new LudoExitDialog(this));
        builder.setNegativeButton(cancelLabel, new LudoDialogNoop(this));
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimationHelper.setupWindow(this, 0, 1, 1024, 1024);
        setContentView(R.layout.activity_ludojn);
        searchMsg = getString(R.string.searchfodev);
        noDeviceMsg = getString(R.string.nodevfou);
        retryMsg = getString(R.string.reappg);
        refreshMsg = getString(R.string.refresh);
        selectDeviceMsg = getString(R.string.seldev);
        connectMsg = getString(R.string.connect);
        wifiOffMsg = getString(R.string.plzdntwifi);
        disconnectedMsg = getString(R.string.discntd);
        hostLeftMsg = getString(R.string.dicontdext);
        quitMsg = getString(R.string.douwnt);
        cancelLabel = getString(R.string.cancel);
        exitLabel = getString(R.string.ext);
        // Same preferences file that showHelpStep uses for its tutorial flag.
        SharedPreferences namePrefs = getSharedPreferences("plyrnam", MODE_PRIVATE);
        playerName = namePrefs.getString("plrnam", getString(R.string.plyr));

        searchText = (TextView) findViewById(R.id.search);
        noteText = (TextView) findViewById(R.id.note);
        cantConnectText = (TextView) findViewById(R.id.ifcntcnnt);
        smWrongText = (TextView) findViewById(R.id.smwntwrong);
        refreshButton = (Button) findViewById(R.id.refresh);
        joinLayout = (RelativeLayout) findViewById(R.id.jnp);
        gameLayout = (RelativeLayout) findViewById(R.id.game);
        redHomeView = (ImageView) findViewById(R.id.redhome);
        greenHomeView = (ImageView) findViewById(R.id.greenhome);
        blueHomeView = (ImageView) findViewById(R.id.bluehome);
        yellowHomeView = (ImageView) findViewById(R.id.yellowhome);
        centerHomeView = (ImageView) findViewById(R.id.home);
        // These 60 ids fix the indices of boardCells that RING and COLUMN refer to; reordering
        // them draws pawns on other squares.
        int[] cellIds = {R.id.a, R.id.b, R.id.c, R.id.d, R.id.e, R.id.f, R.id.g, R.id.h, R.id.i, R.id.j, R.id.k,
                R.id.l, R.id.m, R.id.n, R.id.o, R.id.p, R.id.q, R.id.r, R.id.s, R.id.t, R.id.u, R.id.v, R.id.w,
                R.id.x, R.id.y, R.id.z, R.id.za, R.id.zb, R.id.zc, R.id.zd, R.id.ze, R.id.zf, R.id.zg, R.id.zh,
                R.id.zi, R.id.zj, R.id.zk, R.id.zl, R.id.zm, R.id.zn, R.id.zo, R.id.zp, R.id.zq, R.id.zr, R.id.zs,
                R.id.zt, R.id.zu, R.id.zv, R.id.zw, R.id.zx, R.id.zy, R.id.zz, R.id.zaa, R.id.zab, R.id.zac,
                R.id.zad, R.id.zae, R.id.zaf, R.id.zag, R.id.zah};
        for (int i = 0; i < 60; i++) {
            boardCells[i] = (ImageView) findViewById(cellIds[i]);
        }
        // Rows follow the colour index red, yellow, blue, green, and columns pawns A..D, matching
        // pawns[colour][pawn].
        int[][] pawnIds = {{R.id.rpwa, R.id.rpwb, R.id.rpwc, R.id.rpwd}, {R.id.ypwa, R.id.ypwb, R.id.ypwc, R.id.ypwd},
                {R.id.bpwa, R.id.bpwb, R.id.bpwc, R.id.bpwd}, {R.id.gpwa, R.id.gpwb, R.id.gpwc, R.id.gpwd}};
        for (int colour = 0; colour < 4; colour++) {
            for (int pawn = 0; pawn < 4; pawn++) {
                pawns[colour][pawn] = (ImageButton) findViewById(pawnIds[colour][pawn]);
            }
        }
        diceFaces[0] = (ImageView) findViewById(R.id.dica);
        diceFaces[1] = (ImageView) findViewById(R.id.dicb);
        diceFaces[2] = (ImageView) findViewById(R.id.dicc);
        diceFaces[3] = (ImageView) findViewById(R.id.dicd);
        diceFaces[4] = (ImageView) findViewById(R.id.dice);
        diceFaces[5] = (ImageView) findViewById(R.id.dicf);
        diceView = (ImageView) findViewById(R.id.dicprev);
        diceBackView = (ImageView) findViewById(R.id.dicback);
        diceButton = (Button) findViewById(R.id.dic);
        startButton = (Button) findViewById(R.id.startbut);
        helpArrow = (ImageView) findViewById(R.id.arohlp);
        helpText = (TextView) findViewById(R.id.txthlp);
        playerNameText = (TextView) findViewById(R.id.plyr);
        playerNameText.setText(playerName);
        // The joiner never restarts a game: the start button only shows the result.
        startButton.setEnabled(false);
        startButton.setVisibility(View.INVISIBLE);
        // The dice wait for the host's turn to pass here.
        diceButton.setEnabled(false);
        diceButton.setVisibility(View.INVISIBLE);

        diceDrawables[0] = getResources().getDrawable(R.drawable.sdica);
        diceDrawables[1] = getResources().getDrawable(R.drawable.sdicb);
        diceDrawables[2] = getResources().getDrawable(R.drawable.sdicc);
        diceDrawables[3] = getResources().getDrawable(R.drawable.sdicd);
        diceDrawables[4] = getResources().getDrawable(R.drawable.sdice);
        diceDrawables[5] = getResources().getDrawable(R.drawable.sdicf);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        DisplayMetrics displayData = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayData);
        screenWidth = displayData.widthPixels;
        screenHeight = displayData.heightPixels;
        // Example: a 1080 x 1920 display gives a 60 x 87 pixel cell.
        cellWidth = Math.round(screenWidth / 18);
        cellHeight = Math.round(screenHeight / 22);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        try {
            // A throw leaves the field null, which checkWin tests before its Wi-Fi check.
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (NullPointerException e) {
        }
        // The shared protocol flags start from 0 on each creation.
        runState.set(0);
        errorState.set(0);
        stopState.set(0);
        connectState.set(0);
        p2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
        // Channel callbacks are delivered on the main looper, so the listeners may touch views.
        p2pChannel = p2pManager.initialize(this, getMainLooper(), null);
        // The network thread is created here and started once the connection is known.
        if (networkThread == null) {
            networkThread = new Thread(new GameNetworkTask(this, playerName));
        }
        p2pIntentFilter = new IntentFilter();
        // Only connection changes reach p2pReceiver.
        p2pIntentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        SharedPreferences.Editor editor = getSharedPreferences("metal", MODE_PRIVATE).edit();
        editor.putBoolean("iscontd", true);
        editor.commit();
    }

    @Override
    public void onResume() {
        // Threads, receiver and click listeners are set up once; onPause finishes the activity, so
        // there is no second resume.
        if (resumed == 0) {
            resumed = 1;
            registerReceiver(p2pReceiver, p2pIntentFilter);
            if (tickThread == null) {
                tickThread = new HandlerTickThread(this);
                tickThread.start();
            }
            if (pollThread == null) {
                pollThread = new PollThread(this);
                pollThread.start();
            }
            if (statusThreadState == 0) {
                statusThread = new StatusPollThread(this);
                statusThread.start();
                statusThreadState = 1;
            }
            refreshButton.setOnClickListener(new FadeInClickListener2(this));
            // The dice button's listener is set here although the button stays disabled until
            // enableDice.
            diceButton.setOnClickListener(new LudoClickListener(this));
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Leaving the screen ends the game: GameNetworkTask's loops end on runState 4, whichever
        // path tore the screen down.
        runState.set(4);
        // The cleanup below runs once even if onPause is called again, while runState is set to 4
        // on every call.
        if (paused == 0) {
            paused = 1;
            // stopState 1 tells the other classes the screen is being left.
            stopState.set(1);
            if (tickThread != null) {
                tickThread.interrupt();
                tickThread = null;
            }
            if (pollThread != null) {
                pollThread.interrupt();
                pollThread = null;
            }
            // statusThreadState is checked here instead of statusThread being null.
            if (statusThreadState == 1) {
                statusThread.interrupt();
                statusThreadState = 0;
            }
            if (networkThread != null) {
                networkThread.interrupt();
                networkThread = null;
            }
            // Pairs with the single registration in onResume.
            unregisterReceiver(p2pReceiver);
            // Closing a socket also makes a receive blocked on it throw, so threads waiting on
            // these sockets wake up.
            DatagramSocket[] sockets = {broadcastSocket, listenSocket, sendSocket, serverSocket};
            for (DatagramSocket socket : sockets) {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception e) {
                    }
                }
            }
            // Discovery is stopped only on API 16 and later and only when discoveryActive is 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && discoveryActive == 1) {
                p2pManager.stopPeerDiscovery(p2pChannel, null);
            }
            // After a successful connect the pending connection is cancelled and Wi-Fi is switched
            // off.
            if (connectState.get() == 1) {
                p2pManager.cancelConnect(p2pChannel, null);
            }
            if (connectState.get() == 1 && wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
            }
        }
        // The screen is always finished on pause, so leaving it ends the game for this player.
        finish();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    // Accessors used by the listener and worker classes

    public static Button getBoardView(ludojn game) {
        // These accessors return or replace fields for the listener and worker classes; several
        // names lead to one field, so getBoardView and getSearchButton both return refreshButton.
        return game.refreshButton;
    }

    public static Button getSearchButton(ludojn game) {
        return game.refreshButton;
    }

    public static TextView getRefreshButton(ludojn game) {
        // getRefreshButton, getStatusText and getStatusView all return the search text view.
        return game.searchText;
    }

    public static TextView getStatusText(ludojn game) {
        return game.searchText;
    }

    public static TextView getStatusView(ludojn game) {
        return game.searchText;
    }

    public static TextView getJoinPanel(ludojn game) {
        // Returns cantConnectText, the can't-connect note.
        return game.cantConnectText;
    }

    public static RelativeLayout getGameLayout(ludojn game) {
        // getGameLayout and getStopView return the board layout; getConnectView returns
        // joinLayout.
        return game.gameLayout;
    }

    public static RelativeLayout getStopView(ludojn game) {
        return game.gameLayout;
    }

    public static RelativeLayout getConnectView(ludojn game) {
        return game.joinLayout;
    }

    public static Button getStartButton(ludojn game) {
        // Returns the dice button.
        return game.diceButton;
    }

    public static String getResultText(ludojn game) {
        // getResultText, getWifiErrorText and getWifiOnMsg all return retryMsg.
        return game.retryMsg;
    }

    public static String getWifiErrorText(ludojn game) {
        return game.retryMsg;
    }

    public static String getWifiOnMsg(ludojn game) {
        return game.retryMsg;
    }

    public static String getSuccessText(ludojn game) {
        return game.searchMsg;
    }

    public static String getWifiDisabledText(ludojn game) {
        return game.wifiOffMsg;
    }

    public static String getWifiOffMsg(ludojn game) {
        return game.wifiOffMsg;
    }

    public static String getSearchMessage(ludojn game) {
        // Returns connectMsg.
        return game.connectMsg;
    }

    public static String getNoDeviceText(ludojn game) {
        return game.noDeviceMsg;
    }

    public static String getDialogTitle(ludojn game) {
        return game.selectDeviceMsg;
    }

    public static String getDisconnectMessage(ludojn game) {
        return game.disconnectedMsg;
    }

    public static WifiManager getWifiManager(ludojn game) {
        return game.wifiManager;
    }

    public static WifiP2pManager getP2pManager(ludojn game) {
        return game.p2pManager;
    }

    public static WifiP2pManager.Channel getP2pChannel(ludojn game) {
        return game.p2pChannel;
    }

    public static BroadcastReceiver getWifiReceiver(ludojn game) {
        return game.p2pReceiver;
    }

    public static BroadcastReceiver getConnectionReceiver(ludojn game) {
        return game.p2pReceiver;
    }

    public static List<String> getPeerNames(ludojn game) {
        return game.peerNames;
    }

    public static List<WifiP2pDevice> getPeerDevices(ludojn game) {
        return game.peerDevices;
    }

    public static List<WifiP2pDevice> getGroupOwners(ludojn game) {
        return game.groupOwners;
    }

    public static List<WifiP2pDevice> getPeerList(ludojn game) {
        return game.groupOwners;
    }

    public static WifiP2pDevice getCurrentPeer(ludojn game) {
        return game.currentPeer;
    }

    public static WifiP2pDevice getGroupOwnerPeer(ludojn game) {
        return game.groupOwnerPeer;
    }

    public static int getPendingState(ludojn game) {
        // Returns peerPicked, which with connectStarted 0 triggers the connect on the next tick.
        return game.peerPicked;
    }

    public static int getConnectStage(ludojn game) {
        return game.connectedOnce;
    }

    public static int getRefreshStep(ludojn game) {
        // Returns peersRequested; getWifiP2pFlag and getP2pSupportState return discoveryActive.
        return game.peersRequested;
    }

    public static int getWifiP2pFlag(ludojn game) {
        return game.discoveryActive;
    }

    public static int getP2pSupportState(ludojn game) {
        return game.discoveryActive;
    }

    public static AtomicInteger getQuitMessage(ludojn game) {
        // Four accessors return connectState, which onPause reads to cancel the connection and
        // switch Wi-Fi off.
        return game.connectState;
    }

    public static AtomicInteger getPendingFlag(ludojn game) {
        return game.connectState;
    }

    public static AtomicInteger getConnectFlag(ludojn game) {
        return game.connectState;
    }

    public static AtomicInteger getConnectedFlag(ludojn game) {
        return game.connectState;
    }

    public static String getHostAddressText(ludojn game) {
        return game.hostAddressText;
    }

    public static InetAddress getGroupAddress(ludojn game) {
        return game.groupAddress;
    }

    public static Thread getBoardThread(ludojn game) {
        // Thread accessors come in pairs: networkThread, tickThread, pollThread and statusThread
        // each have two.
        return game.networkThread;
    }

    public static Thread getListenThread(ludojn game) {
        return game.networkThread;
    }

    public static Thread getSearchThread(ludojn game) {
        return game.tickThread;
    }

    public static Thread getReceiverThread(ludojn game) {
        return game.tickThread;
    }

    public static Thread getNoteThread(ludojn game) {
        return game.pollThread;
    }

    public static Thread getSenderThread(ludojn game) {
        return game.pollThread;
    }

    public static Thread getPeerThread(ludojn game) {
        return game.statusThread;
    }

    public static Thread getPollThread(ludojn game) {
        return game.statusThread;
    }

    public static int getConnectionMode(ludojn game) {
        // Returns statusThreadState, 1 while statusThread counts as running.
        return game.statusThreadState;
    }

    public static int getWaitState(ludojn game) {
        // getWaitState and getExitState return paused, 1 once onPause has done its cleanup.
        return game.paused;
    }

    public static int getExitState(ludojn game) {
        return game.paused;
    }

    public static AtomicInteger getStopState(ludojn game) {
        // getStopState and getStopFlag return stopState; getStartErrorFlag and getErrorState
        // return errorState.
        return game.stopState;
    }

    public static AtomicInteger getStopFlag(ludojn game) {
        return game.stopState;
    }

    public static AtomicInteger getStartErrorFlag(ludojn game) {
        return game.errorState;
    }

    public static AtomicInteger getErrorState(ludojn game) {
        return game.errorState;
    }

    public static Handler getUiHandler(ludojn game) {
        return game.uiHandler;
    }

    public static Runnable getUpdateRunnable(ludojn game) {
        return game.updateRunnable;
    }

    public static Handler getPollHandler(ludojn game) {
        return game.pollHandler;
    }

    public static Runnable getPollRunnable(ludojn game) {
        return game.pollRunnable;
    }

    public static Handler getStatusHandler(ludojn game) {
        return game.statusHandler;
    }

    public static Runnable getStatusRunnable(ludojn game) {
        return game.statusRunnable;
    }

    public static DatagramSocket getSocketA(ludojn game) {
        // Socket accessors: broadcastSocket and listenSocket have two names each, sendSocket and
        // serverSocket three; onPause closes whatever they hold.
        return game.broadcastSocket;
    }

    public static DatagramSocket getSendSocket(ludojn game) {
        return game.broadcastSocket;
    }

    public static DatagramSocket getSocketB(ludojn game) {
        return game.listenSocket;
    }

    public static DatagramSocket getListenSocket(ludojn game) {
        return game.listenSocket;
    }

    public static DatagramSocket getSocketC(ludojn game) {
        return game.sendSocket;
    }

    public static DatagramSocket getReceiveSocket(ludojn game) {
        return game.sendSocket;
    }

    public static DatagramSocket getClientSocket(ludojn game) {
        return game.sendSocket;
    }

    public static DatagramSocket getSocketD(ludojn game) {
        return game.serverSocket;
    }

    public static DatagramSocket getServerSocket(ludojn game) {
        return game.serverSocket;
    }

    public static DatagramSocket getRecvSocket(ludojn game) {
        return game.serverSocket;
    }

    public static AtomicInteger getRunState(ludojn game) {
        // runState 4 is set by every onPause call.
        return game.runState;
    }

    public static String getLocalRole(ludojn game) {
        // The role letter that localColour maps to a colour.
        return game.localRole;
    }

    public static int getPlayerCount(ludojn game) {
        return game.playerCount;
    }

    public static AtomicInteger getTimerState(ludojn game) {
        // Seven accessors return timerState, the outbox flag: 1 while lastMessage waits for a
        // confirm, 18 once a start arrived.
        return game.timerState;
    }

    public static AtomicInteger getTurnLock(ludojn game) {
        return game.timerState;
    }

    public static AtomicInteger getSendFlag(ludojn game) {
        return game.timerState;
    }

    public static AtomicInteger getSentFlag(ludojn game) {
        return game.timerState;
    }

    public static AtomicInteger getMessageFlag(ludojn game) {
        return game.timerState;
    }

    public static AtomicInteger getTurnFlag(ludojn game) {
        return game.timerState;
    }

    public static AtomicInteger getConnectAttempts(ludojn game) {
        return game.timerState;
    }

    public static AtomicInteger getWinState(ludojn game) {
        // winState 20 is set by checkWin when the local win waits to be sent.
        return game.winState;
    }

    public static AtomicInteger getWinFlag(ludojn game) {
        // Setting winFlag to 1 makes the next game tick show the loss.
        return game.winFlag;
    }

    public static AtomicInteger getAckFlag(ludojn game) {
        // ackFlag 1 with checkState 2 hands the dice here on the next game tick.
        return game.ackFlag;
    }

    public static AtomicInteger getCheckState(ludojn game) {
        return game.checkState;
    }

    public static int getHostFlag(ludojn game) {
        // hostFlag is set to 1 when the host confirms the last message; queueMessage and checkWin
        // clear it.
        return game.hostFlag;
    }

    public static String getLastMessage(ludojn game) {
        return game.lastMessage;
    }

    public static AtomicInteger getTurnState(ludojn game) {
        // Seven accessors return diceState: 1 animating, 2 roll on the next tick, 3 waiting for a
        // pawn pick.
        return game.diceState;
    }

    public static AtomicInteger getRollState(ludojn game) {
        return game.diceState;
    }

    public static AtomicInteger getPlayState(ludojn game) {
        return game.diceState;
    }

    public static AtomicInteger getGameState(ludojn game) {
        return game.diceState;
    }

    public static AtomicInteger getMoveState(ludojn game) {
        return game.diceState;
    }

    public static AtomicInteger getActionState(ludojn game) {
        return game.diceState;
    }

    public static AtomicInteger getScanState(ludojn game) {
        return game.diceState;
    }

    public static AtomicInteger getPhaseState(ludojn game) {
        // Eight accessors return turnState: 1 dice blinking, 2 used, 3 or 4 pawns blinking, 0
        // clears highlights.
        return game.turnState;
    }

    public static AtomicInteger getMoveLock(ludojn game) {
        return game.turnState;
    }

    public static AtomicInteger getDiceCounter(ludojn game) {
        return game.turnState;
    }

    public static AtomicInteger getRollLock(ludojn game) {
        return game.turnState;
    }

    public static AtomicInteger getRollFlag(ludojn game) {
        return game.turnState;
    }

    public static AtomicInteger getClickLock(ludojn game) {
        return game.turnState;
    }

    public static AtomicInteger getInputLock(ludojn game) {
        return game.turnState;
    }

    public static AtomicInteger getMoveFlag(ludojn game) {
        return game.turnState;
    }

    public static int getPosition(ludojn game) {
        // Seven accessors return rollValue, the last roll from 1 to 6.
        return game.rollValue;
    }

    public static int getPieceIndex(ludojn game) {
        return game.rollValue;
    }

    public static int getPawnPosition(ludojn game) {
        return game.rollValue;
    }

    public static int getSquarePosition(ludojn game) {
        return game.rollValue;
    }

    public static int getPlayerPos(ludojn game) {
        return game.rollValue;
    }

    public static int getDiceRoll(ludojn game) {
        return game.rollValue;
    }

    public static int getCurrentCell(ludojn game) {
        return game.rollValue;
    }

    public static int getRolledValue(ludojn game) {
        // From here to getPendingSteps each getter returns one pawn position, in order yellow
        // A..D, blue A..D and green A..D.
        return game.yellowPawn1Pos;
    }

    public static int getDiceValue(ludojn game) {
        return game.yellowPawn2Pos;
    }

    public static int getPlayerId(ludojn game) {
        return game.yellowPawn3Pos;
    }

    public static int getCurrentDice(ludojn game) {
        return game.yellowPawn4Pos;
    }

    public static int getDiceResult(ludojn game) {
        return game.bluePawn1Pos;
    }

    public static int getRollValue(ludojn game) {
        return game.bluePawn2Pos;
    }

    public static int getPieceOneSteps(ludojn game) {
        return game.bluePawn3Pos;
    }

    public static int getPieceTwoSteps(ludojn game) {
        return game.bluePawn4Pos;
    }

    public static int getPieceThreeSteps(ludojn game) {
        return game.greenPawn1Pos;
    }

    public static int getPendingMoveA(ludojn game) {
        return game.greenPawn2Pos;
    }

    public static int getPendingMoveB(ludojn game) {
        return game.greenPawn3Pos;
    }

    public static int getPendingSteps(ludojn game) {
        return game.greenPawn4Pos;
    }

    public static WifiP2pDevice setCurrentPeer(ludojn game, WifiP2pDevice value) {
        // Each setter stores the value and returns it, so a call can be used inside an expression.
        game.currentPeer = value;
        return value;
    }

    public static WifiP2pDevice setGroupOwnerPeer(ludojn game, WifiP2pDevice value) {
        game.groupOwnerPeer = value;
        return value;
    }

    public static int setSelectedPeerIndex(ludojn game, int value) {
        game.selectedPeerIndex = value;
        return value;
    }

    public static int setConnectStage(ludojn game, int value) {
        // setConnectStage and setPendingState set peerPicked; 1 makes the next tick connect to
        // groupOwners[selectedPeerIndex].
        game.peerPicked = value;
        return value;
    }

    public static int setPendingState(ludojn game, int value) {
        game.peerPicked = value;
        return value;
    }

    public static int setConnectFlag(ludojn game, int value) {
        // Sets connectedOnce.
        game.connectedOnce = value;
        return value;
    }

    public static int setSearchComplete(ludojn game, int value) {
        // setSearchComplete and setRefreshStep set peersRequested; 1 stops the peer list requests.
        game.peersRequested = value;
        return value;
    }

    public static int setRefreshStep(ludojn game, int value) {
        game.peersRequested = value;
        return value;
    }

    public static int setWifiState(ludojn game, int value) {
        // setWifiState and setAttemptFlag set discoveryActive; 1 stops the discovery calls and
        // lets onPause stop discovery.
        game.discoveryActive = value;
        return value;
    }

    public static int setAttemptFlag(ludojn game, int value) {
        game.discoveryActive = value;
        return value;
    }

    public static int setSearchState(ludojn game, int value) {
        // setSearchState and setRetryState set peersFound; 1 lets the next tick request the peer
        // list.
        game.peersFound = value;
        return value;
    }

    public static int setRetryState(ludojn game, int value) {
        game.peersFound = value;
        return value;
    }

    public static int setFailCount(ludojn game, int value) {
        // Sets connectStarted; 0 lets a new pick send another connect request.
        game.connectStarted = value;
        return value;
    }

    public static String setGroupOwnerAddress(ludojn game, String value) {
        game.hostAddressText = value;
        return value;
    }

    public static String setHostAddress(ludojn game, String value) {
        game.hostAddressText = value;
        return value;
    }

    public static InetAddress setPeerAddress(ludojn game, InetAddress value) {
        game.groupAddress = value;
        return value;
    }

    public static Thread setBoardThread(ludojn game, Thread value) {
        // Replacing the thread here means onPause interrupts the new one.
        game.networkThread = value;
        return value;
    }

    public static Thread setListenThread(ludojn game, Thread value) {
        game.networkThread = value;
        return value;
    }

    public static Thread setSearchThread(ludojn game, Thread value) {
        game.tickThread = value;
        return value;
    }

    public static Thread setReceiverThread(ludojn game, Thread value) {
        game.tickThread = value;
        return value;
    }

    public static Thread setNoteThread(ludojn game, Thread value) {
        game.pollThread = value;
        return value;
    }

    public static Thread setSenderThread(ludojn game, Thread value) {
        game.pollThread = value;
        return value;
    }

    public static int setConnectionMode(ludojn game, int value) {
        // setConnectionMode and setPollState set statusThreadState; 0 makes the next onResume
        // start a new status thread.
        game.statusThreadState = value;
        return value;
    }

    public static int setPollState(ludojn game, int value) {
        game.statusThreadState = value;
        return value;
    }

    public static int setWaitState(ludojn game, int value) {
        // setWaitState and setExitFlag set paused; 1 before onPause makes it skip its cleanup.
        game.paused = value;
        return value;
    }

    public static int setExitFlag(ludojn game, int value) {
        game.paused = value;
        return value;
    }

    public static DatagramSocket setBroadcastSocket(ludojn game, DatagramSocket value) {
        // Sockets stored here are closed by onPause.
        game.broadcastSocket = value;
        return value;
    }

    public static DatagramSocket setListenSocket(ludojn game, DatagramSocket value) {
        game.listenSocket = value;
        return value;
    }

    public static DatagramSocket setSendSocket(ludojn game, DatagramSocket value) {
        game.sendSocket = value;
        return value;
    }

    public static DatagramSocket setServerSocket(ludojn game, DatagramSocket value) {
        game.serverSocket = value;
        return value;
    }

    public static String setReceivedMessage(ludojn game, String value) {
        // Sets localRole; "b", "c" or "d" choose yellow, blue or green as the local colour.
        game.localRole = value;
        return value;
    }

    public static int setLastIndex(ludojn game, int value) {
        game.playerCount = value;
        return value;
    }

    public static int setPlayerOne(ludojn game, int value) {
        // The three player flags are read by placePawnsAtStart when the next game starts.
        game.playerOneActive = value;
        return value;
    }

    public static int setPlayerTwo(ludojn game, int value) {
        game.playerTwoActive = value;
        return value;
    }

    public static int setPlayerThree(ludojn game, int value) {
        game.playerThreeActive = value;
        return value;
    }

    public static int setTimerState(ludojn game, int value) {
        // Seven setters write hostFlag; 1 means the host confirmed the last queued message.
        game.hostFlag = value;
        return value;
    }

    public static int setTurnPending(ludojn game, int value) {
        game.hostFlag = value;
        return value;
    }

    public static int setTurnFlag(ludojn game, int value) {
        game.hostFlag = value;
        return value;
    }

    public static int setAckCount(ludojn game, int value) {
        game.hostFlag = value;
        return value;
    }

    public static int setMessageCounter(ludojn game, int value) {
        game.hostFlag = value;
        return value;
    }

    public static int setConnectAttempts(ludojn game, int value) {
        game.hostFlag = value;
        return value;
    }

    public static int setTurnLock(ludojn game, int value) {
        game.hostFlag = value;
        return value;
    }

    public static int setTurnIndex(ludojn game, int value) {
        // Must stay within 0..5, since updateFrame indexes diceDrawables with it on every tick.
        game.currentDiceIndex = value;
        return value;
    }

    public static int setRedPawnA(ludojn game, int value) {
        // Position setters take a step from 0 to 47; stepPawn walks the pawn there on the
        // following ticks and resolves captures where the walk ends.
        game.redPawn1Pos = value;
        return value;
    }

    public static int setRedPawnB(ludojn game, int value) {
        game.redPawn2Pos = value;
        return value;
    }

    public static int setRedPawnC(ludojn game, int value) {
        game.redPawn3Pos = value;
        return value;
    }

    public static int setRedPawnD(ludojn game, int value) {
        game.redPawn4Pos = value;
        return value;
    }

    public static int setYellowPawnA(ludojn game, int value) {
        game.yellowPawn1Pos = value;
        return value;
    }

    public static int setYellowPawnB(ludojn game, int value) {
        game.yellowPawn2Pos = value;
        return value;
    }

    public static int setYellowPawnC(ludojn game, int value) {
        game.yellowPawn3Pos = value;
        return value;
    }

    public static int setYellowPawnD(ludojn game, int value) {
        game.yellowPawn4Pos = value;
        return value;
    }

    public static int setBluePawnA(ludojn game, int value) {
        game.bluePawn1Pos = value;
        return value;
    }

    public static int setBluePawnB(ludojn game, int value) {
        game.bluePawn2Pos = value;
        return value;
    }

    public static int setBluePawnC(ludojn game, int value) {
        game.bluePawn3Pos = value;
        return value;
    }

    public static int setBluePawnD(ludojn game, int value) {
        game.bluePawn4Pos = value;
        return value;
    }

    public static int setGreenPawnA(ludojn game, int value) {
        game.greenPawn1Pos = value;
        return value;
    }

    public static int setGreenPawnB(ludojn game, int value) {
        game.greenPawn2Pos = value;
        return value;
    }

    public static int setGreenPawnC(ludojn game, int value) {
        game.greenPawn3Pos = value;
        return value;
    }

    public static int setGreenPawnD(ludojn game, int value) {
        game.greenPawn4Pos = value;
        return value;
    }

    public static int setPosition(ludojn game, int value) {
        // Sets yellow A, as setYellowPawnA does.
        game.yellowPawn1Pos = value;
        return value;
    }

    public static int setSearchShown(ludojn game, int value) {
        // setSearchShown sets yellow C and setPawnPosition yellow D.
        game.yellowPawn3Pos = value;
        return value;
    }

    public static int setPawnPosition(ludojn game, int value) {
        game.yellowPawn4Pos = value;
        return value;
    }

    public static int setSquarePosition(ludojn game, int value) {
        // setSquarePosition, setPlayerId, setPieceOneSteps and setPieceTwoSteps set blue A..D.
        game.bluePawn1Pos = value;
        return value;
    }

    public static int setPlayerId(ludojn game, int value) {
        game.bluePawn2Pos = value;
        return value;
    }

    public static int setPieceOneSteps(ludojn game, int value) {
        game.bluePawn3Pos = value;
        return value;
    }

    public static int setPieceTwoSteps(ludojn game, int value) {
        game.bluePawn4Pos = value;
        return value;
    }

    public static int setPieceThreeSteps(ludojn game, int value) {
        // setPieceThreeSteps sets green A, setOtherPosition green C and setPendingSteps green D.
        game.greenPawn1Pos = value;
        return value;
    }

    public static int setOtherPosition(ludojn game, int value) {
        game.greenPawn3Pos = value;
        return value;
    }

    public static int setPendingSteps(ludojn game, int value) {
        game.greenPawn4Pos = value;
        return value;
    }

    public static String getMoveCode(ludojn game, int index) {
        // Eight wrappers return cellCodeFor, e.g. 30 gives "fe".
        return game.cellCodeFor(index);
    }

    public static String formatMove(ludojn game, int index) {
        return game.cellCodeFor(index);
    }

    public static String encodePosition(ludojn game, int index) {
        return game.cellCodeFor(index);
    }

    public static String getMoveLabel(ludojn game, int index) {
        return game.cellCodeFor(index);
    }

    public static String getMoveText(ludojn game, int index) {
        return game.cellCodeFor(index);
    }

    public static String describePosition(ludojn game, int index) {
        return game.cellCodeFor(index);
    }

    public static String encodeMove(ludojn game, int index) {
        return game.cellCodeFor(index);
    }

    public static String describeMove(ludojn game, int index) {
        return game.cellCodeFor(index);
    }

    public static int parseCode(ludojn game, String cellCode) {
        // Returns parseCellCode, 0 for an unknown code.
        return game.parseCellCode(cellCode);
    }

    public static void setTurnPhase(ludojn game, int step) {
        // Seven wrappers call showHelpStep with the given step.
        game.showHelpStep(step);
    }

    public static void setActionState(ludojn game, int step) {
        game.showHelpStep(step);
    }

    public static void setRollPhase(ludojn game, int step) {
        game.showHelpStep(step);
    }

    public static void setTurnStage(ludojn game, int step) {
        game.showHelpStep(step);
    }

    public static void setPhase(ludojn game, int step) {
        game.showHelpStep(step);
    }

    public static void setMoveStep(ludojn game, int step) {
        game.showHelpStep(step);
    }

    public static void setFinishStage(ludojn game, int step) {
        game.showHelpStep(step);
    }

    public static void finishBlueMove(ludojn game) {
        // Seven wrappers call enableDice: dice shown, board green, vibration and turnState 1.
        game.enableDice();
    }

    public static void continueTurn(ludojn game) {
        game.enableDice();
    }

    public static void passTurn(ludojn game) {
        game.enableDice();
    }

    public static void syncGameState(ludojn game) {
        game.enableDice();
    }

    public static void enterHome(ludojn game) {
        game.enableDice();
    }

    public static void endTurnA(ludojn game) {
        game.enableDice();
    }

    public static void startBlueTurn(ludojn game) {
        game.enableDice();
    }

    public static void finishYellowMove(ludojn game) {
        // Eight wrappers call disableDice: dice hidden, board white, tutorial hidden and turnState
        // 2.
        game.disableDice();
    }

    public static void endTurn(ludojn game) {
        game.disableDice();
    }

    public static void advanceNormal(ludojn game) {
        game.disableDice();
    }

    public static void moveTokenOnBoard(ludojn game) {
        game.disableDice();
    }

    public static void advanceTurn(ludojn game) {
        game.disableDice();
    }

    public static void finishMove(ludojn game) {
        game.disableDice();
    }

    public static void endTurnB(ludojn game) {
        game.disableDice();
    }

    public static void startYellowTurn(ludojn game) {
        // Last of the disableDice wrappers.
        game.disableDice();
    }
}
