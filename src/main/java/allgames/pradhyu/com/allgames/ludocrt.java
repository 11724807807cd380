/*
 * Runs one device's side of a networked four-colour Ludo board on Android. Within this class only
 * red moves are ever chosen; yellow, blue and green pawns change only through the static setters
 * or by being sent home by a capture. onCreate binds the views, starts two worker threads and
 * opens a Wi-Fi Direct channel, and onResume wires the buttons and requests group creation.
 * buildBoardPaths turns the measured board cell views into per-colour pixel paths, which
 * placePawnsAtStart and the pawn animation then read. handleDiceRoll is the game tick: it animates
 * and rolls the die, picks a red move or a pass, writes the outgoing text to sentMessage, and
 * steps every pawn one path index per call, running that colour's capture method when a pawn
 * lands. State is shared with the listener and worker classes through public fields, atomic flags
 * and volatile positions, and onPause tears everything down once and finishes the activity.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.ClearStateClickListener;
import app.listeners.DismissDialogListener5;
import app.listeners.ExitDialogConfirmListener;
import app.listeners.GameLoopRunnable;
import app.listeners.GameResetListener;
import app.listeners.GameStepRunnable;
import app.listeners.LudoTask;
import app.listeners.LudoWifiActionListener;
import app.listeners.NetworkSyncTask;
import app.listeners.P2pActionListener2;
import app.listeners.PollingThread2;
import app.listeners.StartButtonListener;
import app.listeners.TickerThread;
import app.listeners.TimerThread;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import java.util.concurrent.atomic.AtomicInteger;

public class ludocrt extends Activity {
    /**
     * The eight strings below are filled from string resources in onCreate and are read by the
     * worker and listener classes through the getters. Before onCreate runs they are null.
     */
    public String waitForConnMsg;
    public String failCreateGroupMsg;
    public String noWifiMsg;
    public String retryMsg;
    public String quitMsg;
    public String cancelLabel;
    public String exitLabel;
    public String creatingGroupMsg;

    /**
     * Tutorial counter for checkConnectionState. It starts at 3, which already fails the < 2 test
     * there, so the intro help stays off until setIntroStep lowers it. From 0 it takes two calls
     * to reach 2 and show help step 1.
     */
    public int introStep = 3;
    // countdown shown while waiting for other players to join
    public int countdownSeconds = 100;
    /**
     * Becomes 1 once the countdown has reached zero. After that, updateCountdown neither redraws
     * nor decrements the number, and the end-of-wait layout switch never runs again.
     */
    public int countdownDone = 0;

    /**
     * Opponent flags, 1 when that colour is in play. placePawnsAtStart maps playerOneActive to
     * yellow, playerTwoActive to blue and playerThreeActive to green. playerOneActive also decides
     * whether the countdown opens the board, and whether onPause cancels the connection and turns
     * Wi-Fi off.
     */
    public int playerOneActive = 0;
    public int playerTwoActive = 0;
    public int playerThreeActive = 0;

    /**
     * Preferences file "metal"; onCreate stores iscontd = true in it at start-up.
     */
    public SharedPreferences metalPrefs;
    /**
     * Shared editor field. onCreate points it at the metal preferences, but showHelpStep step 4
     * replaces it with an editor for the plyrnam preferences. Any code reusing the field after
     * that writes to plyrnam instead.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * The channel is initialized on the main looper at the end of onCreate. It must exist before
     * onResume calls createGroup and before updateCountdown starts peer discovery.
     */
    public WifiP2pManager p2pManager;
    public WifiP2pManager.Channel p2pChannel;

    /**
     * One-shot guards. resumed limits listener wiring and group creation to the first onResume.
     * paused limits the teardown in onPause to its first run.
     */
    public int resumed = 0;
    public int paused = 0;
    /**
     * Set to 1 after the no-Wi-Fi toast, so the toast appears at most once per activity even if
     * Wi-Fi stays off.
     */
    public int wifiWarningShown = 0;
    /**
     * 1 while timerThread counts as running. onPause interrupts timerThread only in that state and
     * then puts the flag back to 0. onCreate builds a new TimerThread only when the flag is 0.
     */
    public int timerThreadState = 0;
    /**
     * Number of connectivity probes checkConnectionState has made; probing stops once it reaches
     * 8.
     */
    public int connectCheckTries = 0;

    /**
     * Built in onCreate but never started by this class; it is handed out through getTimerThread.
     */
    public Thread timerThread;

    public WifiManager wifiManager;

    public TextView waitText;
    public TextView waitCountText;
    public TextView countdownText;
    public TextView smWrongText;
    public TextView helpText;
    public TextView playerNameText;

    /**
     * countButton starts hidden and disabled. updateCountdown reveals it only when
     * enableButtonPending is raised while the countdown is still running.
     */
    public Button countButton;
    public Button diceButton;
    /**
     * startButton doubles as the end-of-game banner: green duwon text on a red win, red dulost
     * text on a loss. It carries the GameResetListener set in onResume.
     */
    public Button startButton;

    public ImageView helpArrow;
    public ImageView redHomeView;
    public ImageView blueHomeView;
    public ImageView greenHomeView;
    public ImageView yellowHomeView;
    public ImageView centerHomeView;
    /**
     * diceView shows the last rolled face as a background drawable. diceBackView blinks while
     * turnState is 1 and stays visible while it is 2.
     */
    public ImageView diceView;
    public ImageView diceBackView;

    /**
     * Four pawn buttons per colour. Suffixes A to D pair with the pawn 1 to 4 position fields
     * below, and their home spots form the two-by-two grid set by placePawnsAtStart.
     */
    public ImageButton redPawnA;
    public ImageButton redPawnB;
    public ImageButton redPawnC;
    public ImageButton redPawnD;
    public ImageButton yellowPawnA;
    public ImageButton yellowPawnB;
    public ImageButton yellowPawnC;
    public ImageButton yellowPawnD;
    public ImageButton greenPawnA;
    public ImageButton greenPawnB;
    public ImageButton greenPawnC;
    public ImageButton greenPawnD;
    public ImageButton bluePawnA;
    public ImageButton bluePawnB;
    public ImageButton bluePawnC;
    public ImageButton bluePawnD;


    /**
     * joinLayout is the waiting screen and gameLayout is the board. updateCountdown swaps them
     * when the countdown ends with the yellow opponent present; enableDice and disableDice
     * recolour gameLayout to mark the turn.
     */
    public RelativeLayout joinLayout;
    public RelativeLayout gameLayout;
    public Vibrator vibrator;

    /**
     * discoveryActive is set only from outside, through setDiscoveryActive or setDiscoveryCount;
     * onPause calls stopPeerDiscovery only when it is 1. discoverAttempts and discoveryStarted
     * delay and then start discovery in updateCountdown.
     */
    public int discoveryActive = 0;
    public int discoverAttempts = 0;
    public int discoveryStarted = 0;


    /**
     * connectedCheckDone ends the Wi-Fi probe once a connection has been seen. smWrongShown keeps
     * the opponentReady message to a single showing. enableButtonPending asks updateCountdown to
     * reveal countButton on its next counting call.
     */
    public int connectedCheckDone = 0;
    public int smWrongShown = 0;
    public int enableButtonPending = 0;
    /**
     * Zero-based face of the last roll, from 0 to 5. It indexes diceDrawables on every tick and
     * supplies the last cell code of each outgoing message.
     */
    public int currentDiceIndex = 0;

    /**
     * These three counters are reset to 0 whenever a roll produces a message and whenever the red
     * win is shown. Otherwise this class only reads and writes them through accessors.
     */
    public int captureCountC = 0;
    public int captureCountB = 0;
    public int captureCountA = 0;
    /**
     * Only read and written through accessors in this class (getPeerState, setPeerState and
     * getBoardCells).
     */
    public int peerState = 0;

    /**
     * Display size in pixels and the size of one board cell, computed once in onCreate. cellWidth
     * and cellHeight place each colour's home spot and space out the home grid.
     */
    public int screenWidth;
    public int screenHeight;
    public int cellWidth;
    public int cellHeight;

    /**
     * wifiConnected keeps the last probe result. turnHighlightOn is the blink phase that the dice
     * back and the pawn highlights share in handleDiceRoll.
     */
    public boolean wifiConnected = false;
    public boolean turnHighlightOn = true;

    /**
     * Stays null if the service lookup in onCreate throws; checkConnectionState then skips its
     * probe entirely.
     */
    public ConnectivityManager connectivityManager = null;
    /**
     * Each socket is assigned by the worker classes through a setter, and onPause closes every one
     * that is non-null.
     */
    public DatagramSocket sendSocket = null;
    public DatagramSocket recvSocket = null;

    /**
     * groupThread and clientThread are started in onCreate; listenerThread is only built there.
     * onPause interrupts all three and nulls the fields.
     */
    public Thread groupThread = null;
    public Thread clientThread = null;
    public Thread listenerThread = null;

    /**
     * The Runnable and Handler pairs are handed out by getters. Each Handler uses the no-argument
     * constructor during field initialization, so it binds to the looper of the thread that
     * constructs the activity.
     */
    public Runnable pollTask = new LudoTask(this);

    public Handler pollHandler = new Handler();
    public Runnable timerTask = new GameLoopRunnable(this);

    public Handler timerHandler = new Handler();
    public Runnable moveTask = new GameStepRunnable(this);
    public Handler moveHandler = new Handler();

    /**
     * Addresses are filled only through setters and read back through getters in this class.
     */
    public InetAddress hostAddress;
    public InetAddress peerAddress;
    public InetAddress groupAddress;
    public DatagramSocket listenSocket;
    public DatagramSocket broadcastSocket;

    /**
     * Ten name slots, handed out as the same array object by both getPlayerNames and
     * getPrefsEditor, so a caller's writes land here.
     */
    public String[] playerNames = new String[10];

    // board cell views; the path arrays below hold the screen coordinates of every step of each colour's path
    public ImageView[] boardCells = new ImageView[60];

    /**
     * Six stacked face views. Whichever was brought to front last is the one seen, and both the
     * roll animation and the final result rely on that.
     */
    public ImageView[] diceFaces = new ImageView[6];

    /**
     * Each colour's path has 60 slots, but buildBoardPaths fills only indices 0 to 47. Index 0 is
     * the home spot, 1 to 42 lie on the shared track, 43 to 46 are the colour's own run in, and 47
     * is its finish spot in the centre.
     */
    public float[] redPathX = new float[60];
    public float[] redPathY = new float[60];

    public float[] yellowPathX = new float[60];
    public float[] yellowPathY = new float[60];

    public float[] greenPathX = new float[60];
    public float[] greenPathY = new float[60];

    public float[] bluePathX = new float[60];
    public float[] bluePathY = new float[60];

    // shared game state flags (dice, moves, turn)
    public AtomicInteger diceState = new AtomicInteger(0);
    /**
     * Set to 1 whenever handleDiceRoll stores a move or pass message. The win check in
     * checkConnectionState waits for it to read 0 again, which only code outside these methods can
     * bring about through the getters.
     */
    public AtomicInteger moveState = new AtomicInteger(0);
    /**
     * 1 while a Wi-Fi Direct group counts as formed. onCreate clears it, and onPause removes the
     * group only when it is 1.
     */
    public AtomicInteger groupFormed = new AtomicInteger(0);
    /**
     * When another class sets this to 1, checkConnectionState shows smWrongText once.
     */
    public AtomicInteger opponentReady = new AtomicInteger(0);
    /**
     * Capture result written by the yellow, blue and green resolvers: 1 when a pawn was sent home,
     * otherwise 2 unless it already held 1. handleDiceRoll hands the dice back for a pending move
     * only when it reads 2.
     */
    public AtomicInteger checkState = new AtomicInteger(0);
    /**
     * Set to 20 when the red win is shown; nothing else in this class writes it.
     */
    public AtomicInteger startButtonState = new AtomicInteger(0);
    /**
     * While 1, handleDiceRoll waits for checkState to read 2, then clears this flag and re-enables
     * the dice.
     */
    public AtomicInteger pendingMoveState = new AtomicInteger(0);
    /**
     * Raised to 1 from outside through a getter. The next handleDiceRoll tick clears it and shows
     * the loss banner.
     */
    public AtomicInteger gameLostState = new AtomicInteger(0);
    /**
     * Starts at 0 in onCreate. It becomes 1 when the countdown has ended and 2 once onPause has
     * begun teardown.
     */
    public AtomicInteger pauseState = new AtomicInteger(0);
    /**
     * Turn display mode read by handleDiceRoll. 0 clears the pawn highlights; 1 blinks the dice
     * back (set by enableDice); 2 keeps it shown (set by disableDice). 3 blinks every red pawn
     * that can move, and 4 blinks only those already out.
     */
    public AtomicInteger turnState = new AtomicInteger(0);
    /**
     * Only exposed through getSyncState in this class.
     */
    public AtomicInteger syncState = new AtomicInteger(0);

    /**
     * Face index of the running dice animation, from 0 to 6; reaching 6 triggers the roll on the
     * next call.
     */
    public volatile int diceFaceIndex = 0;
    /**
     * Briefly holds the zero-based draw, then 1 to 6 after the increment in handleDiceRoll. The
     * highlight checks later in the same tick use that 1 to 6 value.
     */
    public volatile int rollValue = 0;

    // pawn positions along each colour's path: 0 = in base, 47 = finished
    public volatile int redPawn1Pos = 0;
    public volatile int redPawn2Pos = 0;
    public volatile int redPawn3Pos = 0;
    public volatile int redPawn4Pos = 0;
    /**
     * Each Anim field trails its Pos field. handleDiceRoll moves it up a single path index per
     * tick until it equals Pos, so a change of Pos shows as a step-by-step walk, and captures are
     * checked only on arrival.
     */
    public volatile int redPawn1Anim = 0;
    public volatile int redPawn2Anim = 0;
    public volatile int redPawn3Anim = 0;
    public volatile int redPawn4Anim = 0;

    /**
     * Yellow, blue and green positions use the same 0 to 47 scale on their own colour's path. In
     * this class they change only through setters and when a capture resets them to 0.
     */
    public volatile int yellowPawn1Pos = 0;
    public volatile int yellowPawn2Pos = 0;
    public volatile int yellowPawn3Pos = 0;
    public volatile int yellowPawn4Pos = 0;
    public volatile int yellowPawn1Anim = 0;
    public volatile int yellowPawn2Anim = 0;
    public volatile int yellowPawn3Anim = 0;
    public volatile int yellowPawn4Anim = 0;

    public volatile int greenPawn1Pos = 0;
    public volatile int greenPawn2Pos = 0;
    public volatile int greenPawn3Pos = 0;
    public volatile int greenPawn4Pos = 0;
    public volatile int greenPawn1Anim = 0;
    public volatile int greenPawn2Anim = 0;
    public volatile int greenPawn3Anim = 0;
    public volatile int greenPawn4Anim = 0;

    public volatile int bluePawn1Pos = 0;
    public volatile int bluePawn2Pos = 0;
    public volatile int bluePawn3Pos = 0;
    public volatile int bluePawn4Pos = 0;
    public volatile int bluePawn1Anim = 0;
    public volatile int bluePawn2Anim = 0;
    public volatile int bluePawn3Anim = 0;
    public volatile int bluePawn4Anim = 0;

    /**
     * Small face images in the same order as diceFaces, picked for diceView by currentDiceIndex.
     */
    public Drawable[] diceDrawables = new Drawable[6];


    // networking/message state
    public volatile String sentMessage = "";
    /**
     * In this class the remaining message strings are only stored and read through accessors.
     */
    public volatile String receivedMessage = "";
    public volatile String pendingMessage = "";
    public volatile String peerMessage = "";
    public volatile String hostMessage = "";
    public volatile String clientMessage = "";
    public volatile String remoteMessage = "";

    // Countdown tick while waiting for players; also starts peer discovery after a few ticks
    public static void updateCountdown(ludocrt game) {
        // Warns once when Wi-Fi is off; wifiWarningShown keeps later calls quiet even if Wi-Fi
        // stays off.
        if (!game.wifiManager.isWifiEnabled() && game.wifiWarningShown == 0) {
            Toast.makeText(game, game.noWifiMsg, Toast.LENGTH_LONG).show();
            game.wifiWarningShown = 1;
        }
        // discoverAttempts counts calls before discovery. Starting from 0 it is raised on calls 1
        // to 7, and call 8 sees 7 > 6 and starts discovery. Once discoveryStarted is set neither
        // branch runs again, so discovery is requested at most once per activity.
        if (game.discoverAttempts > 6 && game.discoveryStarted == 0) {
            game.p2pManager.discoverPeers(game.p2pChannel, new P2pActionListener2(game));
            game.discoveryStarted = 1;
        } else if (game.discoveryStarted == 0) {
            game.discoverAttempts++;
        }
        // The number is drawn before the decrement below. The first call therefore shows 100, and
        // the call that ends the wait shows 0, 101 calls after the first.
        if (game.countdownDone == 0) {
            game.countdownText.setText(String.valueOf(game.countdownSeconds));
        }
        // The end of the wait runs once, because countdownDone blocks it afterwards. pauseState 1
        // is published to the other classes, and the waiting widgets are hidden in either outcome.
        if (game.countdownSeconds <= 0 && game.countdownDone == 0) {
            game.pauseState.set(1);
            game.waitText.setText("");
            game.waitText.setVisibility(View.INVISIBLE);
            game.countButton.setEnabled(false);
            game.countButton.setVisibility(View.INVISIBLE);
            game.waitCountText.setVisibility(View.INVISIBLE);
            // The board opens only when the yellow opponent flag is set. Otherwise the countdown
            // text is replaced by the noplyr string and the join screen stays up.
            if (game.playerOneActive == 1) {
                game.countdownText.setText("");
                game.countdownText.setVisibility(View.INVISIBLE);
                game.joinLayout.setVisibility(View.INVISIBLE);
                game.joinLayout.setEnabled(false);
                game.gameLayout.setVisibility(View.VISIBLE);
                game.gameLayout.setEnabled(true);
            } else {
                game.countdownText.setText(game.getString(R.string.noplyr));
            }
            game.countdownDone = 1;
        } else if (game.countdownDone == 0) {
            game.countdownSeconds--;
            // A pending request to show countButton is honoured only while counting. Once
            // countdownDone is 1, it is never picked up here.
            if (game.enableButtonPending == 1) {
                game.enableButtonPending = 0;
                game.countButton.setEnabled(true);
                game.countButton.setVisibility(View.VISIBLE);
            }
        }
    }

    // Checks the WiFi connection state, the win condition and the intro help step
    public static void checkConnectionState(ludocrt game) {
        // smWrongShown stops the message from being re-shown on later calls while opponentReady
        // stays at 1.
        if (game.opponentReady.get() == 1 && game.smWrongShown == 0) {
            game.smWrongShown = 1;
            game.smWrongText.setVisibility(View.VISIBLE);
        }
        // Probes at most 8 times. The counter rises before the lookup, so a call that throws still
        // counts. While connectivityManager is null nothing is counted and no probe happens.
        if (game.connectedCheckDone == 0) {
            int tries = game.connectCheckTries;
            if (tries < 8) {
                ConnectivityManager manager = game.connectivityManager;
                if (manager != null) {
                    game.connectCheckTries = tries + 1;
                    // getNetworkInfo(TYPE_WIFI) can return null. The resulting
                    // NullPointerException is swallowed, and the next call simply tries again.
                    try {
                        game.wifiConnected = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                        // The first connected result ends the probe and calls
                        // wifiManager.disconnect, so the disconnect is issued at most once.
                        if (game.wifiConnected) {
                            game.connectedCheckDone = 1;
                            game.wifiManager.disconnect();
                        }
                    } catch (NullPointerException e) {
                    }
                }
            }
        }
        // Win check: all four red pawns at 47, once the winning move is confirmed (moveState 0),
        // so that the joiners apply it before the win. It runs on every call while this holds;
        // startButtonState 20 marks the win; the ack flags are cleared so the win is sent until
        // every joiner confirms it.
        if (game.redPawn1Pos == 47 && game.redPawn2Pos == 47 && game.redPawn3Pos == 47 && game.redPawn4Pos == 47
                && game.moveState.get() == 0) {
            // Besides the flag updates, each call that meets the condition also repeats
            // enableDice, so the vibration and the green board background recur on every such
            // call.
            game.captureCountA = 0;
            game.captureCountB = 0;
            game.captureCountC = 0;
            game.startButtonState.set(20);
            game.startButton.setVisibility(View.VISIBLE);
            game.startButton.setEnabled(true);
            game.startButton.setTextColor(Color.GREEN);
            game.startButton.setText(R.string.duwon);
            game.enableDice();
        }
        // An introStep above 1 leaves the help alone. From 0 it takes two calls to show help step
        // 1, and from 1 just one call; after that it stays at 2.
        int step = game.introStep;
        if (step < 2) {
            game.introStep = step + 1;
            if (game.introStep == 2) {
                game.showHelpStep(1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimationHelper.setupWindow(this, 0, 1, 1024, 1024);
        setContentView(R.layout.activity_ludocrt);
        // Find all views used to wire the game up (join screen, timers, buttons...)
        waitText = ((TextView) (findViewById(R.id.waittxt)));
        waitCountText = ((TextView) (findViewById(R.id.cntwait)));
        countdownText = ((TextView) (findViewById(R.id.countdown)));
        smWrongText = ((TextView) (findViewById(R.id.smwntwrong)));
        countButton = ((Button) (findViewById(R.id.fncount)));
        joinLayout = ((RelativeLayout) (findViewById(R.id.jnp)));
        gameLayout = ((RelativeLayout) (findViewById(R.id.game)));
        redHomeView = ((ImageView) (findViewById(R.id.redhome)));
        greenHomeView = ((ImageView) (findViewById(R.id.greenhome)));
        blueHomeView = ((ImageView) (findViewById(R.id.bluehome)));
        yellowHomeView = ((ImageView) (findViewById(R.id.yellowhome)));
        centerHomeView = ((ImageView) (findViewById(R.id.home)));
        // The 60 cell views fill boardCells in layout id order. buildBoardPaths relies on these
        // exact indices, so reordering the ids here reroutes every colour's path.
        boardCells[0] = ((ImageView) (findViewById(R.id.a)));
        boardCells[1] = ((ImageView) (findViewById(R.id.b)));
        boardCells[2] = ((ImageView) (findViewById(R.id.c)));
        boardCells[3] = ((ImageView) (findViewById(R.id.d)));
        boardCells[4] = ((ImageView) (findViewById(R.id.e)));
        boardCells[5] = ((ImageView) (findViewById(R.id.f)));
        boardCells[6] = ((ImageView) (findViewById(R.id.g)));
        boardCells[7] = ((ImageView) (findViewById(R.id.h)));
        boardCells[8] = ((ImageView) (findViewById(R.id.i)));
        boardCells[9] = ((ImageView) (findViewById(R.id.j)));
        boardCells[10] = ((ImageView) (findViewById(R.id.k)));
        boardCells[11] = ((ImageView) (findViewById(R.id.l)));
        boardCells[12] = ((ImageView) (findViewById(R.id.m)));
        boardCells[13] = ((ImageView) (findViewById(R.id.n)));
        boardCells[14] = ((ImageView) (findViewById(R.id.o)));
        boardCells[15] = ((ImageView) (findViewById(R.id.p)));
        boardCells[16] = ((ImageView) (findViewById(R.id.q)));
        boardCells[17] = ((ImageView) (findViewById(R.id.r)));
        boardCells[18] = ((ImageView) (findViewById(R.id.s)));
        boardCells[19] = ((ImageView) (findViewById(R.id.t)));
        boardCells[20] = ((ImageView) (findViewById(R.id.u)));
        boardCells[21] = ((ImageView) (findViewById(R.id.v)));
        boardCells[22] = ((ImageView) (findViewById(R.id.w)));
        boardCells[23] = ((ImageView) (findViewById(R.id.x)));
        boardCells[24] = ((ImageView) (findViewById(R.id.y)));
        boardCells[25] = ((ImageView) (findViewById(R.id.z)));
        boardCells[26] = ((ImageView) (findViewById(R.id.za)));
        boardCells[27] = ((ImageView) (findViewById(R.id.zb)));
        boardCells[28] = ((ImageView) (findViewById(R.id.zc)));
        boardCells[29] = ((ImageView) (findViewById(R.id.zd)));
        boardCells[30] = ((ImageView) (findViewById(R.id.ze)));
        boardCells[31] = ((ImageView) (findViewById(R.id.zf)));
        boardCells[32] = ((ImageView) (findViewById(R.id.zg)));
        boardCells[33] = ((ImageView) (findViewById(R.id.zh)));
        boardCells[34] = ((ImageView) (findViewById(R.id.zi)));
        boardCells[35] = ((ImageView) (findViewById(R.id.zj)));
        boardCells[36] = ((ImageView) (findViewById(R.id.zk)));
        boardCells[37] = ((ImageView) (findViewById(R.id.zl)));
        boardCells[38] = ((ImageView) (findViewById(R.id.zm)));
        boardCells[39] = ((ImageView) (findViewById(R.id.zn)));
        boardCells[40] = ((ImageView) (findViewById(R.id.zo)));
        boardCells[41] = ((ImageView) (findViewById(R.id.zp)));
        boardCells[42] = ((ImageView) (findViewById(R.id.zq)));
        boardCells[43] = ((ImageView) (findViewById(R.id.zr)));
        boardCells[44] = ((ImageView) (findViewById(R.id.zs)));
        boardCells[45] = ((ImageView) (findViewById(R.id.zt)));
        boardCells[46] = ((ImageView) (findViewById(R.id.zu)));
        boardCells[47] = ((ImageView) (findViewById(R.id.zv)));
        boardCells[48] = ((ImageView) (findViewById(R.id.zw)));
        boardCells[49] = ((ImageView) (findViewById(R.id.zx)));
        boardCells[50] = ((ImageView) (findViewById(R.id.zy)));
        boardCells[51] = ((ImageView) (findViewById(R.id.zz)));
        boardCells[52] = ((ImageView) (findViewById(R.id.zaa)));
        boardCells[53] = ((ImageView) (findViewById(R.id.zab)));
        boardCells[54] = ((ImageView) (findViewById(R.id.zac)));
        boardCells[55] = ((ImageView) (findViewById(R.id.zad)));
        boardCells[56] = ((ImageView) (findViewById(R.id.zae)));
        boardCells[57] = ((ImageView) (findViewById(R.id.zaf)));
        boardCells[58] = ((ImageView) (findViewById(R.id.zag)));
        boardCells[59] = ((ImageView) (findViewById(R.id.zah)));
        redPawnA = ((ImageButton) (findViewById(R.id.rpwa)));
        redPawnB = ((ImageButton) (findViewById(R.id.rpwb)));
        redPawnC = ((ImageButton) (findViewById(R.id.rpwc)));
        redPawnD = ((ImageButton) (findViewById(R.id.rpwd)));
        yellowPawnA = ((ImageButton) (findViewById(R.id.ypwa)));
        yellowPawnB = ((ImageButton) (findViewById(R.id.ypwb)));
        yellowPawnC = ((ImageButton) (findViewById(R.id.ypwc)));
        yellowPawnD = ((ImageButton) (findViewById(R.id.ypwd)));
        greenPawnA = ((ImageButton) (findViewById(R.id.gpwa)));
        greenPawnB = ((ImageButton) (findViewById(R.id.gpwb)));
        greenPawnC = ((ImageButton) (findViewById(R.id.gpwc)));
        greenPawnD = ((ImageButton) (findViewById(R.id.gpwd)));
        bluePawnA = ((ImageButton) (findViewById(R.id.bpwa)));
        bluePawnB = ((ImageButton) (findViewById(R.id.bpwb)));
        bluePawnC = ((ImageButton) (findViewById(R.id.bpwc)));
        bluePawnD = ((ImageButton) (findViewById(R.id.bpwd)));
        // dica to dicf are faces 0 to 5, and a zero-based roll indexes this array directly.
        diceFaces[0] = ((ImageView) (findViewById(R.id.dica)));
        diceFaces[1] = ((ImageView) (findViewById(R.id.dicb)));
        diceFaces[2] = ((ImageView) (findViewById(R.id.dicc)));
        diceFaces[3] = ((ImageView) (findViewById(R.id.dicd)));
        diceFaces[4] = ((ImageView) (findViewById(R.id.dice)));
        diceFaces[5] = ((ImageView) (findViewById(R.id.dicf)));
        diceView = ((ImageView) (findViewById(R.id.dicprev)));
        diceBackView = ((ImageView) (findViewById(R.id.dicback)));
        diceButton = ((Button) (findViewById(R.id.dic)));
        startButton = ((Button) (findViewById(R.id.startbut)));
        helpArrow = ((ImageView) (findViewById(R.id.arohlp)));
        helpText = ((TextView) (findViewById(R.id.txthlp)));
        playerNameText = ((TextView) (findViewById(R.id.plyr)));

        // The waiting screen starts with countButton hidden and the shared flags cleared, because
        // the listener and worker classes read those flags.
        countButton.setEnabled(false);
        countButton.setVisibility(View.INVISIBLE);
        groupFormed.set(0);
        opponentReady.set(0);
        pauseState.set(0);
        paused = 0;

        creatingGroupMsg = this.getString(R.string.creatinggrp);
        waitForConnMsg = this.getString(R.string.waitforcon);
        failCreateGroupMsg = this.getString(R.string.failcregrp);
        retryMsg = this.getString(R.string.reappg);
        noWifiMsg = this.getString(R.string.plzdntwifi);
        quitMsg = this.getString(R.string.douwnt);
        cancelLabel = this.getString(R.string.cancel);
        exitLabel = this.getString(R.string.ext);

        // The player name comes from the plyrnam preferences under key plrnam and falls back to
        // the plyr string. showHelpStep reads the same file for its hlpludo flag.
        SharedPreferences namePrefs = getSharedPreferences("plyrnam", MODE_PRIVATE);
        final String playerNameDefault = this.getString(R.string.plyr);
        final String playerName = namePrefs.getString("plrnam", playerNameDefault);

        playerNameText.setText(playerName);

        // Loaded in the same order as diceFaces, so currentDiceIndex picks the matching small
        // image.
        diceDrawables[0] = this.getResources().getDrawable(R.drawable.sdica);
        diceDrawables[1] = this.getResources().getDrawable(R.drawable.sdicb);
        diceDrawables[2] = this.getResources().getDrawable(R.drawable.sdicc);
        diceDrawables[3] = this.getResources().getDrawable(R.drawable.sdicd);
        diceDrawables[4] = this.getResources().getDrawable(R.drawable.sdice);
        diceDrawables[5] = this.getResources().getDrawable(R.drawable.sdicf);

        // Used only by enableDice, for the 500 ms turn vibration.
        vibrator = ((Vibrator) (getSystemService(VIBRATOR_SERVICE)));

        // Measure the display so board/pawn placements can be computed in px
        DisplayMetrics displayData = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayData);

        screenWidth = displayData.widthPixels;
        screenHeight = displayData.heightPixels;

        // Derived from the board layout: each cell is 1/18 of width, 1/22 of height
        cellWidth = Math.round(screenWidth / 18);
        cellHeight = Math.round(screenHeight / 22);

        wifiManager = ((WifiManager) (getApplicationContext().getSystemService(WIFI_SERVICE)));

        // waitText shows the creating-group message from the start; other classes can replace it
        // through getWaitText.
        metalPrefs = getSharedPreferences("metal", MODE_PRIVATE);
        waitText.setText(creatingGroupMsg);

        // If the lookup throws, connectivityManager stays null and the connection probe in
        // checkConnectionState is skipped.
        try {
            connectivityManager = ((ConnectivityManager)
                    (this.getSystemService(Context.CONNECTIVITY_SERVICE)));
        } catch (NullPointerException e) {
        }

        // The NetworkSyncTask thread is only built here, and nothing in this class starts it.
        // onPause interrupts it, and getListenerThread hands it out.
        if (listenerThread == null) {
            listenerThread = new Thread(new NetworkSyncTask(this));
        }

        // The TimerThread is built but not started here. onPause interrupts it only after
        // something has set timerThreadState to 1.
        if (timerThreadState == 0) {
            timerThread = new TimerThread(this);
        }

        // Background worker threads
        if (groupThread == null) {
            // The null checks keep a repeated onCreate on the same instance from starting
            // duplicate threads. onPause nulls these fields after interrupting them.
            groupThread = new PollingThread2(this);
            groupThread.start();

        }

        if (clientThread == null) {
            clientThread = new TickerThread(this);
            clientThread.start();
        }

        // commit writes synchronously, so iscontd is stored before onCreate continues.
        prefsEditor = metalPrefs.edit();
        prefsEditor.putBoolean("iscontd", true);
        prefsEditor.commit();
        // These run last in onCreate but must be done before onResume, whose createGroup uses
        // p2pChannel. With a null channel listener, loss of the channel is not reported to this
        // class.
        p2pManager = ((WifiP2pManager) (getSystemService(Context.WIFI_P2P_SERVICE)));
        p2pChannel = p2pManager.initialize(this, Looper.getMainLooper(), null);

    }

    @Override
    public void onDestroy() {
        // finish is called before super.onDestroy, which an Activity override has to call.
        ludocrt.this.finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {

        // paused makes the teardown one-shot: after the first run, later onPause calls only reach
        // super.onPause. pauseState 2 tells the other classes that teardown has begun.
        if (paused == 0) {
            paused = 1;
            pauseState.set(2);

            // Each thread is interrupted through a local copy and then nulled, which lets the null
            // checks in onCreate build fresh ones.
            Thread t = clientThread;
            if (t != null) {
                t.interrupt();
                clientThread = null;
            }

            Thread t1 = groupThread;
            if (t1 != null) {
                t1.interrupt();
                groupThread = null;
            }

            Thread t2 = listenerThread;
            if (t2 != null) {
                t2.interrupt();
                listenerThread = null;
            }

            // Resetting timerThreadState re-opens the guard in onCreate for a new TimerThread.
            if (timerThreadState == 1) {
                timerThread.interrupt();
                timerThreadState = 0;
            }
            // Closing a DatagramSocket makes a receive blocked on it throw SocketException, which
            // an interrupt alone does not do. Close errors are ignored so the remaining cleanup
            // still runs.
            if (recvSocket != null) {
                try {
                    recvSocket.close();
                } catch (Exception ignored) {
                }
            }

            if (sendSocket != null) {
                try {
                    sendSocket.close();
                } catch (Exception ignored) {
                }
            }

            if (listenSocket != null) {
                try {
                    listenSocket.close();
                } catch (Exception ignored) {
                }
            }

            if (broadcastSocket != null) {
                try {
                    broadcastSocket.close();
                } catch (Exception ignored) {
                }
            }

            // Peer discovery is stopped only on Jelly Bean or later, and only when discoveryActive
            // is 1; no result listener is passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && discoveryActive == 1) {
                p2pManager.stopPeerDiscovery(p2pChannel, null);
            }
            // Cancelling the connection and switching Wi-Fi off happen only when the yellow
            // opponent flag is set. The group is removed whenever groupFormed is 1.
            if (playerOneActive == 1) {
                p2pManager.cancelConnect(p2pChannel, null);
            }
            if (groupFormed.get() == 1) {
                p2pManager.removeGroup(p2pChannel, null);
            }
            if (playerOneActive == 1 && wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
            }

            // finish ends the activity on its first pause, so leaving the screen closes the game
            // rather than keeping it to resume later.
            ludocrt.this.finish();

        }
        super.onPause();
    }

    @Override
    public void onResume() {

        // resumed makes this wiring one-shot: listeners are attached and createGroup is requested
        // only on the first resume. The p2pChannel from onCreate must already exist.
        if (resumed == 0) {
            resumed = 1;

            countButton.setOnClickListener(new ClearStateClickListener(this));
            p2pManager.createGroup(p2pChannel, new LudoWifiActionListener(this));
            startButton.setOnClickListener(new GameResetListener(this));
            diceButton.setOnClickListener(new StartButtonListener(this));
        }

        super.onResume();
    }


    // Shows the dice so the local player can roll, and signals the turn
    public final void enableDice() {
        // Shows all six face views and raises the roll button above them. turnState 1 makes
        // handleDiceRoll blink diceBackView, and the green background plus a 500 ms vibration mark
        // the turn. Repeated calls, as from the win check or a double capture, vibrate each time.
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

    // Places every active player's pawns on their start squares
    public static void placePawnsAtStart(ludocrt game) {
        // Red pawns are always shown and enabled. Every pawn here reads path slot 0, so
        // buildBoardPaths has to run first; otherwise the unfilled arrays put every pawn at 0, 0.
        game.redPawnA.setVisibility(View.VISIBLE);
        game.redPawnB.setVisibility(View.VISIBLE);
        game.redPawnC.setVisibility(View.VISIBLE);
        game.redPawnD.setVisibility(View.VISIBLE);

        game.redPawnA.setEnabled(true);
        game.redPawnB.setEnabled(true);
        game.redPawnC.setEnabled(true);
        game.redPawnD.setEnabled(true);

        // Home grid per colour: A at slot 0, B one cellWidth to the right, C three cellHeights
        // down, and D both. handleDiceRoll snaps captured pawns back to these same spots.
        game.redPawnA.setX(game.redPathX[0]);
        game.redPawnA.setY(game.redPathY[0]);
        game.redPawnB.setX(game.redPathX[0] + game.cellWidth);
        game.redPawnB.setY(game.redPathY[0]);
        game.redPawnC.setX(game.redPathX[0]);
        game.redPawnC.setY(game.redPathY[0] + (game.cellHeight * 3));
        game.redPawnD.setX(game.redPathX[0] + game.cellWidth);
        game.redPawnD.setY(game.redPathY[0] + (game.cellHeight * 3));
        game.redPawnA.bringToFront();
        game.redPawnB.bringToFront();
        game.redPawnC.bringToFront();
        game.redPawnD.bringToFront();


        // Other colours are shown and positioned only when their flag is 1, and this method never
        // calls setEnabled on them. playerOneActive is yellow, playerTwoActive is blue and
        // playerThreeActive is green.
        if (game.playerOneActive == 1) {
            game.yellowPawnA.setVisibility(View.VISIBLE);
            game.yellowPawnB.setVisibility(View.VISIBLE);
            game.yellowPawnC.setVisibility(View.VISIBLE);
            game.yellowPawnD.setVisibility(View.VISIBLE);

            game.yellowPawnA.setX(game.yellowPathX[0]);
            game.yellowPawnA.setY(game.yellowPathY[0]);
            game.yellowPawnB.setX(game.yellowPathX[0] + game.cellWidth);
            game.yellowPawnB.setY(game.yellowPathY[0]);
            game.yellowPawnC.setX(game.yellowPathX[0]);
            game.yellowPawnC.setY(game.yellowPathY[0] + (game.cellHeight * 3));
            game.yellowPawnD.setX(game.yellowPathX[0] + game.cellWidth);
            game.yellowPawnD.setY(game.yellowPathY[0] + (game.cellHeight * 3));
        }

        if (game.playerTwoActive == 1) {
            game.bluePawnA.setVisibility(View.VISIBLE);
            game.bluePawnB.setVisibility(View.VISIBLE);
            game.bluePawnC.setVisibility(View.VISIBLE);
            game.bluePawnD.setVisibility(View.VISIBLE);

            game.bluePawnA.setX(game.bluePathX[0]);
            game.bluePawnA.setY(game.bluePathY[0]);
            game.bluePawnB.setX(game.bluePathX[0] + game.cellWidth);
            game.bluePawnB.setY(game.bluePathY[0]);
            game.bluePawnC.setX(game.bluePathX[0]);
            game.bluePawnC.setY(game.bluePathY[0] + (game.cellHeight * 3));
            game.bluePawnD.setX(game.bluePathX[0] + game.cellWidth);
            game.bluePawnD.setY(game.bluePathY[0] + (game.cellHeight * 3));
        }

        if (game.playerThreeActive == 1) {
            game.greenPawnA.setVisibility(View.VISIBLE);
            game.greenPawnB.setVisibility(View.VISIBLE);
            game.greenPawnC.setVisibility(View.VISIBLE);
            game.greenPawnD.setVisibility(View.VISIBLE);

            game.greenPawnA.setX(game.greenPathX[0]);
            game.greenPawnA.setY(game.greenPathY[0]);
            game.greenPawnB.setX(game.greenPathX[0] + game.cellWidth);
            game.greenPawnB.setY(game.greenPathY[0]);
            game.greenPawnC.setX(game.greenPathX[0]);
            game.greenPawnC.setY(game.greenPathY[0] + (game.cellHeight * 3));
            game.greenPawnD.setX(game.greenPathX[0] + game.cellWidth);
            game.greenPawnD.setY(game.greenPathY[0] + (game.cellHeight * 3));
        }


    }

    // Shows the appropriate tutorial page/arrow based on the current tutorial step
    public final void showHelpStep(int step) {
        // The hlpludo flag in plyrnam gates everything. Once step 4 has stored 1, every later call
        // does nothing, including the hide in step 5. Step values outside 0 to 5 also do nothing.
        SharedPreferences prefs = this.getSharedPreferences("plyrnam", MODE_PRIVATE);
        int tutorialDone = prefs.getInt("hlpludo", 0);

        if (tutorialDone == 0) {
            if (step == 0) {
                // Step 0 anchors to centerHomeView.getBottom, a layout coordinate that reads 0
                // until the view has been laid out.
                this.helpArrow.setVisibility(View.VISIBLE);
                this.helpArrow.setX(this.screenWidth * 0.6F);
                this.helpArrow.setY(this.centerHomeView.getBottom());
                this.helpArrow.setRotation(90.0F);
                this.helpText.setVisibility(View.VISIBLE);
                this.helpText.setX(300.0F);
                this.helpText.setY((this.centerHomeView.getBottom() + 10));
                this.helpText.setText(this.getString(R.string.ludowinhlp));
            } else if (step == 1) {
                // Steps 1 to 3 place the arrow and text at fractions of the screen size. On a 1080
                // by 1920 screen, step 1 puts the arrow at 216, 960 and the text at 216, 768.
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
                // Step 4 marks the tutorial done by reusing the prefsEditor field for this file.
                // Step 5 only hides, so help can appear again on a later call.
                this.helpArrow.setVisibility(View.INVISIBLE);
                this.helpText.setVisibility(View.INVISIBLE);
                this.prefsEditor = prefs.edit();
                this.prefsEditor.putInt("hlpludo", 1);
                this.prefsEditor.commit();
            } else if (step == 5) {
                this.helpArrow.setVisibility(View.INVISIBLE);
                this.helpText.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Encodes a path index (0..48) as the two-letter cell code used in messages
    public final String cellCodeFor(int i) {
        // Indices 0 to 25 map to e followed by a letter a to z, and 26 to 48 map to f followed by
        // a to w. So 12 gives em and 27 gives fb. Any other index, including 49 or a negative,
        // yields the empty string.
        return
                i == 0 ? "ea" : i == 1 ? "eb" : i == 2 ? "ec" : i == 3 ? "ed" : i == 4 ? "ee" :
                        i == 5 ? "ef" : i == 6 ? "eg" : i == 7 ? "eh" : i == 8 ? "ei" :
                                i == 9 ? "ej" : i == 10 ? "ek" : i == 11 ? "el" : i == 12 ? "em" :
                                        i == 13 ? "en" :
                                                i == 14 ? "eo" : i == 15 ? "ep" : i == 16 ? "eq" :
                                                        i == 17 ? "er" : i == 18 ? "es" : i == 19 ? "et" :
                                                                i == 20 ? "eu" :
                                                                        i == 21 ? "ev" : i == 22 ? "ew" : i == 23 ? "ex" : i == 24 ? "ey" :
                                                                                i == 25 ? "ez" : i == 26 ? "fa" : i == 27 ? "fb" : i == 28 ? "fc" :
                                                                                        i == 29 ? "fd" : i == 30 ? "fe" : i == 31 ? "ff" : i == 32 ? "fg" :
                                                                                                i == 33 ? "fh" : i == 34 ? "fi" : i == 35 ? "fj" : i == 36 ? "fk" :
                                                                                                        i == 37 ? "fl" : i == 38 ? "fm" : i == 39 ? "fn" : i == 40 ? "fo" :
                                                                                                                i == 41 ? "fp" : i == 42 ? "fq" : i == 43 ? "fr" : i == 44 ? "fs" :
                                                                                                                        i == 45 ? "ft" : i == 46 ? "fu" : i == 47 ? "fv" : i == 48 ? "fw" :
                                                                                                                                "";
    }

    // Decodes a two-letter cell code back to its path index; unknown codes give 0
    public final int parseCellCode(String cellCode) {
        // Exact inverse for the 49 codes, so parseCellCode(cellCodeFor(i)) equals i for 0 to 48.
        // Both ea and any unknown or empty code give 0. A null code throws, because equals is
        // called on it.
        return cellCode.equals("ea") ? 0 :
                cellCode.equals("eb") ? 1 :
                        cellCode.equals("ec") ? 2 :
                                cellCode.equals("ed") ? 3 :
                                        cellCode.equals("ee") ? 4 :
                                                cellCode.equals("ef") ? 5 :
                                                        cellCode.equals("eg") ? 6 :
                                                                cellCode.equals("eh") ? 7 :
                                                                        cellCode.equals("ei") ? 8 :
                                                                                cellCode.equals("ej") ? 9 :
                                                                                        cellCode.equals("ek") ? 10 :
                                                                                                cellCode.equals("el") ? 11 :
                                                                                                        cellCode.equals("em") ? 12 :
                                                                                                                cellCode.equals("en") ? 13 :
                                                                                                                        cellCode.equals("eo") ? 14 :
                                                                                                                                cellCode.equals("ep") ? 15 :
                                                                                                                                        cellCode.equals("eq") ? 16 :
                                                                                                                                                cellCode.equals("er") ? 17 :
                                                                                                                                                        cellCode.equals("es") ? 18 :
                                                                                                                                                                cellCode.equals("et") ? 19 :
                                                                                                                                                                        cellCode.equals("eu") ? 20 :
                                                                                                                                                                                cellCode.equals("ev") ? 21 :
                                                                                                                                                                                        cellCode.equals("ew") ? 22 :
                                                                                                                                                                                                cellCode.equals("ex") ? 23 :
                                                                                                                                                                                                        cellCode.equals("ey") ? 24 :
                                                                                                                                                                                                                cellCode.equals("ez") ? 25 :
                                                                                                                                                                                                                        cellCode.equals("fa") ? 26 :
                                                                                                                                                                                                                                cellCode.equals("fb") ? 27 :
                                                                                                                                                                                                                                        cellCode.equals("fc") ? 28 :
                                                                                                                                                                                                                                                cellCode.equals("fd") ? 29 :
                                                                                                                                                                                                                                                        cellCode.equals("fe") ? 30 :
                                                                                                                                                                                                                                                                cellCode.equals("ff") ? 31 :
                                                                                                                                                                                                                                                                        cellCode.equals("fg") ? 32 :
                                                                                                                                                                                                                                                                                cellCode.equals("fh") ? 33 :
                                                                                                                                                                                                                                                                                        cellCode.equals("fi") ? 34 :
                                                                                                                                                                                                                                                                                                cellCode.equals("fj") ? 35 :
                                                                                                                                                                                                                                                                                                        cellCode.equals("fk") ? 36 :
                                                                                                                                                                                                                                                                                                                cellCode.equals("fl") ? 37 :
                                                                                                                                                                                                                                                                                                                        cellCode.equals("fm") ? 38 :
                                                                                                                                                                                                                                                                                                                                cellCode.equals("fn") ? 39 :
                                                                                                                                                                                                                                                                                                                                        cellCode.equals("fo") ? 40 :
                                                                                                                                                                                                                                                                                                                                                cellCode.equals("fp") ? 41 :
                                                                                                                                                                                                                                                                                                                                                        cellCode.equals("fq") ? 42 :
                                                                                                                                                                                                                                                                                                                                                                cellCode.equals("fr") ? 43 :
                                                                                                                                                                                                                                                                                                                                                                        cellCode.equals("fs") ? 44 :
                                                                                                                                                                                                                                                                                                                                                                                cellCode.equals("ft") ? 45 :
                                                                                                                                                                                                                                                                                                                                                                                        cellCode.equals("fu") ? 46 :
                                                                                                                                                                                                                                                                                                                                                                                                cellCode.equals("fv") ? 47 :
                                                                                                                                                                                                                                                                                                                                                                                                        cellCode.equals("fw") ? 48 : 0;
    }

    @Override
    public void onBackPressed() {

        // Back never finishes directly and super.onBackPressed is not called. It opens a
        // cancelable dialog built from quitMsg, exitLabel and cancelLabel (loaded in onCreate),
        // and the two listeners handle the choice.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(quitMsg).setCancelable(true);
        alertDialogBuilder.setPositiveButton(exitLabel, new ExitDialogConfirmListener(this));
        alertDialogBuilder.setNegativeButton(cancelLabel, new DismissDialogListener5(this));

        AlertDialog hideAd = alertDialogBuilder.create();
        hideAd.show();

    }


    // Hides the dice once the local player's roll has been used
    public final void disableDice() {
        // Reverses enableDice without vibrating. showHelpStep(5) hides the tutorial without
        // marking it done, and turnState 2 keeps diceBackView steadily visible.
        for (int i = 0; i < 6; i++) {
            diceFaces[i].setVisibility(View.INVISIBLE);
        }
        diceButton.setEnabled(false);
        diceButton.setVisibility(View.INVISIBLE);
        gameLayout.setBackgroundColor(Color.WHITE);
        this.showHelpStep(5);
        turnState.set(2);
    }

    public final int rollDie() {
        // handleDiceRoll uses the result directly as an index into the six diceFaces before adding
        // 1, so it has to lie in 0 to 5.
        return AnimationHelper.randomInt(6);
    }


    // Yellow pawn landed on targetPos: send back red (offset 22), blue (offset 11) and green (offset 33) pawns on that cell
    public final void resolveTargetCell(int targetPos) {

        if (targetPos > 0) {
            // The colours' path indices differ by fixed offsets on the shared track, so a victim
            // on the same board cell sits at targetPos minus or plus the offset; the two tests
            // cover wrap-around. Example: yellow index 1 is board cell 42, which is red index 23 =
            // 1 + 22.
            int cellY = targetPos - 22;
            int cellX = targetPos + 22;

            // red pawns, path offset 22
            if ((cellY == redPawn1Pos || cellY == redPawn2Pos || cellY == redPawn3Pos || cellY == redPawn4Pos || cellX == redPawn1Pos || cellX == redPawn2Pos || cellX == redPawn3Pos || cellX == redPawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 && targetPos != 17 && targetPos != 23 && targetPos != 28 && targetPos != 34 && targetPos != 39 && targetPos <= 42) {
                // Landing indices 1, 6, 12, 17, 23, 28, 34 and 39 never capture, nor does any
                // index past 42. Those eight indices name the same eight board cells on every
                // colour's path; yellow 1 and red 23 are both cell 42. A victim counts only while
                // its own index is 1 to 42.
                if ((cellY == redPawn1Pos || cellX == redPawn1Pos) && redPawn1Pos <= 42 && redPawn1Pos > 0) {
                    // Every matching pawn is sent home, so two red pawns on the cell both return.
                    // checkState 1 records that a capture happened.
                    redPawn1Pos = 0;
                    checkState.set(1);

                }

                // The outer test can match a pawn still at home. For targetPos 22, cellY is 0,
                // which equals every red pawn in base; the > 0 test here keeps that from counting
                // as a capture.
                if ((cellY == redPawn2Pos || cellX == redPawn2Pos) && redPawn2Pos <= 42 && redPawn2Pos > 0) {
                    redPawn2Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == redPawn3Pos || cellX == redPawn3Pos) && redPawn3Pos <= 42 && redPawn3Pos > 0) {
                    redPawn3Pos = 0;
                    checkState.set(1);

                }
                if ((cellY == redPawn4Pos || cellX == redPawn4Pos) && redPawn4Pos <= 42 && redPawn4Pos > 0) {
                    redPawn4Pos = 0;
                    checkState.set(1);

                }
            }

            // blue pawns, path offset 11
            cellY = targetPos - 11;
            // Blue runs 11 indices ahead of yellow. Yellow 1 (cell 42) is blue 34 = 1 + 33, and
            // yellow 12 (cell 47) is blue 1 = 12 - 11.
            cellX = targetPos + 33;
            if ((cellY == bluePawn1Pos || cellY == bluePawn2Pos || cellY == bluePawn3Pos || cellY == bluePawn4Pos || cellX == bluePawn1Pos || cellX == bluePawn2Pos || cellX == bluePawn3Pos || cellX == bluePawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 && targetPos != 17 && targetPos != 23 && targetPos != 28 && targetPos != 34 && targetPos != 39 && targetPos <= 42) {
                if ((cellY == bluePawn1Pos || cellX == bluePawn1Pos) && bluePawn1Pos <= 42 && bluePawn1Pos > 0) {
                    bluePawn1Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == bluePawn2Pos || cellX == bluePawn2Pos) && bluePawn2Pos <= 42 && bluePawn2Pos > 0) {
                    bluePawn2Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == bluePawn3Pos || cellX == bluePawn3Pos) && bluePawn3Pos <= 42 && bluePawn3Pos > 0) {
                    bluePawn3Pos = 0;
                    checkState.set(1);

                }
                if ((cellY == bluePawn4Pos || cellX == bluePawn4Pos) && bluePawn4Pos <= 42 && bluePawn4Pos > 0) {
                    bluePawn4Pos = 0;
                    checkState.set(1);

                }
            }

            // green pawns, path offset 33
            cellY = targetPos - 33;
            // Green runs 33 ahead of yellow. Yellow 1 (cell 42) is green 12 = 1 + 11, and yellow
            // 34 (cell 17) is green 1 = 34 - 33.
            cellX = targetPos + 11;
            if ((cellY == greenPawn1Pos || cellY == greenPawn2Pos || cellY == greenPawn3Pos || cellY == greenPawn4Pos || cellX == greenPawn1Pos || cellX == greenPawn2Pos || cellX == greenPawn3Pos || cellX == greenPawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 && targetPos != 17 && targetPos != 23 && targetPos != 28 && targetPos != 34 && targetPos != 39 && targetPos <= 42) {
                if ((cellY == greenPawn1Pos || cellX == greenPawn1Pos) && greenPawn1Pos <= 42 && greenPawn1Pos > 0) {
                    greenPawn1Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == greenPawn2Pos || cellX == greenPawn2Pos) && greenPawn2Pos <= 42 && greenPawn2Pos > 0) {
                    greenPawn2Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == greenPawn3Pos || cellX == greenPawn3Pos) && greenPawn3Pos <= 42 && greenPawn3Pos > 0) {
                    greenPawn3Pos = 0;
                    checkState.set(1);

                }
                if ((cellY == greenPawn4Pos || cellX == greenPawn4Pos) && greenPawn4Pos <= 42 && greenPawn4Pos > 0) {
                    greenPawn4Pos = 0;
                    checkState.set(1);

                }
            }
        }
        // checkState moves to 2 only when it does not already hold 1, so a 1 left by an earlier
        // capture survives a later landing with no capture. A call with targetPos 0, which
        // handleDiceRoll makes when a captured pawn snaps home, skips the checks and reaches only
        // this step.
        if (checkState.get() != 1) {
            checkState.set(2);
        }
    }

    // Blue pawn landed on targetPos: send back yellow (offset 33), red (offset 11) and green (offset 22) pawns on that cell
    public final void resolveBlueCaptures(int targetPos) {
        if (targetPos > 0) {
            // Blue index 1 is board cell 47, which is yellow 12 (1 + 11) and red 34 (1 + 33). The
            // minus tests cover the other side: blue 23 (cell 17) is green 1 = 23 - 22.
            int cellY = targetPos - 33;
            int cellX = targetPos + 11;

            // yellow pawns, path offset 33
            if ((cellY == yellowPawn1Pos || cellY == yellowPawn2Pos || cellY == yellowPawn3Pos || cellY == yellowPawn4Pos || cellX == yellowPawn1Pos || cellX == yellowPawn2Pos || cellX == yellowPawn3Pos || cellX == yellowPawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 && targetPos != 17 && targetPos != 23 && targetPos != 28 && targetPos != 34 && targetPos != 39 && targetPos <= 42) {
                // Same landing exclusions and the same 1 to 42 victim range as resolveTargetCell.
                // Each matching yellow pawn is sent home and checkState is set to 1.
                if ((cellY == yellowPawn1Pos || cellX == yellowPawn1Pos) && yellowPawn1Pos <= 42 && yellowPawn1Pos > 0) {
                    yellowPawn1Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == yellowPawn2Pos || cellX == yellowPawn2Pos) && yellowPawn2Pos <= 42 && yellowPawn2Pos > 0) {
                    yellowPawn2Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == yellowPawn3Pos || cellX == yellowPawn3Pos) && yellowPawn3Pos <= 42 && yellowPawn3Pos > 0) {
                    yellowPawn3Pos = 0;
                    checkState.set(1);

                }
                if ((cellY == yellowPawn4Pos || cellX == yellowPawn4Pos) && yellowPawn4Pos <= 42 && yellowPawn4Pos > 0) {
                    yellowPawn4Pos = 0;
                    checkState.set(1);

                }
            }

            // red pawns, path offset 11
            cellY = targetPos - 11;
            // Red runs 33 indices behind blue. Red 1 (cell 2) is blue 12 = 1 + 11, matched by the
            // minus 11 test.
            cellX = targetPos + 33;
            if ((cellY == redPawn1Pos || cellY == redPawn2Pos || cellY == redPawn3Pos || cellY == redPawn4Pos || cellX == redPawn1Pos || cellX == redPawn2Pos || cellX == redPawn3Pos || cellX == redPawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 && targetPos != 17 && targetPos != 23 && targetPos != 28 && targetPos != 34 && targetPos != 39 && targetPos <= 42) {
                if ((cellY == redPawn1Pos || cellX == redPawn1Pos) && redPawn1Pos <= 42 && redPawn1Pos > 0) {
                    redPawn1Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == redPawn2Pos || cellX == redPawn2Pos) && redPawn2Pos <= 42 && redPawn2Pos > 0) {
                    redPawn2Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == redPawn3Pos || cellX == redPawn3Pos) && redPawn3Pos <= 42 && redPawn3Pos > 0) {
                    redPawn3Pos = 0;
                    checkState.set(1);

                }
                if ((cellY == redPawn4Pos || cellX == redPawn4Pos) && redPawn4Pos <= 42 && redPawn4Pos > 0) {
                    redPawn4Pos = 0;
                    checkState.set(1);

                }
            }

            // green pawns, path offset 22
            cellY = targetPos - 22;
            // Green and blue are 22 indices apart in both directions, so the same number is
            // subtracted and added.
            cellX = targetPos + 22;
            if ((cellY == greenPawn1Pos || cellY == greenPawn2Pos || cellY == greenPawn3Pos || cellY == greenPawn4Pos || cellX == greenPawn1Pos || cellX == greenPawn2Pos || cellX == greenPawn3Pos || cellX == greenPawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 && targetPos != 17 && targetPos != 23 && targetPos != 28 && targetPos != 34 && targetPos != 39 && targetPos <= 42) {
                if ((cellY == greenPawn1Pos || cellX == greenPawn1Pos) && greenPawn1Pos <= 42 && greenPawn1Pos > 0) {
                    greenPawn1Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == greenPawn2Pos || cellX == greenPawn2Pos) && greenPawn2Pos <= 42 && greenPawn2Pos > 0) {
                    greenPawn2Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == greenPawn3Pos || cellX == greenPawn3Pos) && greenPawn3Pos <= 42 && greenPawn3Pos > 0) {
                    greenPawn3Pos = 0;
                    checkState.set(1);

                }
                if ((cellY == greenPawn4Pos || cellX == greenPawn4Pos) && greenPawn4Pos <= 42 && greenPawn4Pos > 0) {
                    greenPawn4Pos = 0;
                    checkState.set(1);

                }
            }
        }


        // Same tail as resolveTargetCell. A snap-home call with index 0 only turns a non-1
        // checkState into 2.
        if (checkState.get() != 1) {
            checkState.set(2);
        }
    }

    // Green pawn landed on targetPos: send back red (offset 33), blue (offset 22) and yellow (offset 11) pawns on that cell
    public final void resolveCellCollisions(int targetPos) {
        if (targetPos > 0) {
            // Green index 1 is cell 17, which is red 12 (1 + 11), blue 23 (1 + 22) and yellow 34
            // (1 + 33). The minus tests match the same cells from the other side of the wrap.
            int cellY = targetPos - 33;
            int cellX = targetPos + 11;

            // red pawns, path offset 33
            if ((cellY == redPawn1Pos ||
                    cellY == redPawn2Pos || cellY == redPawn3Pos || cellY == redPawn4Pos || cellX == redPawn1Pos ||
                    cellX == redPawn2Pos
                    || cellX == redPawn3Pos ||
                    cellX == redPawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 &&
                    targetPos != 17 &&
                    targetPos != 23 &&
                    targetPos != 28 &&
                    targetPos != 34 &&
                    targetPos != 39 && targetPos <= 42) {
                // Same exclusions and victim range as the other resolvers. Each red pawn on the
                // cell is sent home and checkState is set to 1.
                if ((cellY == redPawn1Pos || cellX == redPawn1Pos) && redPawn1Pos <= 42 && redPawn1Pos > 0) {
                    redPawn1Pos = 0;
                    checkState.set(1);


                }

                if ((cellY == redPawn2Pos || cellX == redPawn2Pos) && redPawn2Pos <= 42 && redPawn2Pos > 0) {
                    redPawn2Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == redPawn3Pos || cellX == redPawn3Pos) && redPawn3Pos <= 42 && redPawn3Pos > 0) {
                    redPawn3Pos = 0;
                    checkState.set(1);

                }
                if ((cellY == redPawn4Pos || cellX == redPawn4Pos) && redPawn4Pos <= 42 && redPawn4Pos > 0) {
                    redPawn4Pos = 0;
                    checkState.set(1);

                }
            }

            // blue pawns, path offset 22
            cellY = targetPos - 22;
            // Blue and green are 22 apart in both directions, mirroring resolveBlueCaptures.
            cellX = targetPos + 22;
            if ((cellY == bluePawn1Pos ||
                    cellY == bluePawn2Pos || cellY == bluePawn3Pos || cellY == bluePawn4Pos || cellX == bluePawn1Pos ||
                    cellX == bluePawn2Pos
                    || cellX == bluePawn3Pos ||
                    cellX == bluePawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 &&
                    targetPos != 17 &&
                    targetPos != 23 &&
                    targetPos != 28 &&
                    targetPos != 34 &&
                    targetPos != 39 && targetPos <= 42) {
                if ((cellY == bluePawn1Pos || cellX == bluePawn1Pos) && bluePawn1Pos <= 42 && bluePawn1Pos > 0) {
                    bluePawn1Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == bluePawn2Pos || cellX == bluePawn2Pos) && bluePawn2Pos <= 42 && bluePawn2Pos > 0) {
                    bluePawn2Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == bluePawn3Pos || cellX == bluePawn3Pos) && bluePawn3Pos <= 42 && bluePawn3Pos > 0) {
                    bluePawn3Pos = 0;
                    checkState.set(1);

                }
                if ((cellY == bluePawn4Pos || cellX == bluePawn4Pos) && bluePawn4Pos <= 42 && bluePawn4Pos > 0) {
                    bluePawn4Pos = 0;
                    checkState.set(1);

                }
            }

            // yellow pawns, path offset 11
            cellY = targetPos - 11;
            // Yellow runs 11 ahead of green: green 12 (cell 42) is yellow 1 = 12 - 11.
            cellX = targetPos + 33;
            if ((cellY == yellowPawn1Pos ||
                    cellY == yellowPawn2Pos || cellY == yellowPawn3Pos || cellY == yellowPawn4Pos || cellX == yellowPawn1Pos ||
                    cellX == yellowPawn2Pos
                    || cellX == yellowPawn3Pos || cellX == yellowPawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 &&
                    targetPos != 17 &&
                    targetPos != 23 &&
                    targetPos != 28 &&
                    targetPos != 34 &&
                    targetPos != 39 && targetPos <= 42) {
                if ((cellY == yellowPawn1Pos || cellX == yellowPawn1Pos) && yellowPawn1Pos <= 42 && yellowPawn1Pos > 0) {
                    yellowPawn1Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == yellowPawn2Pos || cellX == yellowPawn2Pos) && yellowPawn2Pos <= 42 && yellowPawn2Pos > 0) {
                    yellowPawn2Pos = 0;
                    checkState.set(1);

                }

                if ((cellY == yellowPawn3Pos || cellX == yellowPawn3Pos) && yellowPawn3Pos <= 42 && yellowPawn3Pos > 0) {
                    yellowPawn3Pos = 0;
                    checkState.set(1);

                }
                if ((cellY == yellowPawn4Pos || cellX == yellowPawn4Pos) && yellowPawn4Pos <= 42 && yellowPawn4Pos > 0) {
                    yellowPawn4Pos = 0;
                    checkState.set(1);

                }
            }


        }
        // A snap home with index 0 skips the checks and only reaches this step.
        if (checkState.get() != 1) {
            checkState.set(2);
        }
    }

    // Red pawn landed on targetPos: send back yellow (offset 22), blue (offset 33) and green (offset 11) pawns and grant another roll
    public final void releaseCapturedPawns(int targetPos) {

        if (targetPos > 0) {
            // Red index 1 is cell 2, which matches yellow 23 (1 + 22), blue 12 (1 + 11) and green
            // 34 (1 + 33). Unlike the other three resolvers, this one leaves checkState untouched.
            int cellY = targetPos - 22;
            int cellX = targetPos + 22;

            // yellow pawns, path offset 22
            if ((cellY == yellowPawn1Pos ||
                    cellY == yellowPawn2Pos || cellY == yellowPawn3Pos || cellY == yellowPawn4Pos || cellX == yellowPawn1Pos ||
                    cellX == yellowPawn2Pos
                    || cellX == yellowPawn3Pos ||
                    cellX == yellowPawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 &&
                    targetPos != 17 &&
                    targetPos != 23 &&
                    targetPos != 28 &&
                    targetPos != 34 &&
                    targetPos != 39 && targetPos <= 42) {
                // Each pawn sent home here calls enableDice, handing the local player another
                // roll. A double capture therefore calls it twice and vibrates twice.
                if ((cellY == yellowPawn1Pos || cellX == yellowPawn1Pos) && yellowPawn1Pos <= 42 && yellowPawn1Pos > 0) {

                    yellowPawn1Pos = 0;

                    enableDice();
                }

                if ((cellY == yellowPawn2Pos || cellX == yellowPawn2Pos) && yellowPawn2Pos <= 42 && yellowPawn2Pos > 0) {
                    yellowPawn2Pos = 0;

                    enableDice();
                }

                if ((cellY == yellowPawn3Pos || cellX == yellowPawn3Pos) && yellowPawn3Pos <= 42 && yellowPawn3Pos > 0) {
                    yellowPawn3Pos = 0;

                    enableDice();
                }
                if ((cellY == yellowPawn4Pos || cellX == yellowPawn4Pos) && yellowPawn4Pos <= 42 && yellowPawn4Pos > 0) {
                    yellowPawn4Pos = 0;

                    enableDice();
                }
            }


            // blue pawns, path offset 33
            cellY = targetPos - 33;
            cellX = targetPos + 11;
            if ((cellY == bluePawn1Pos ||
                    cellY == bluePawn2Pos || cellY == bluePawn3Pos || cellY == bluePawn4Pos || cellX == bluePawn1Pos ||
                    cellX == bluePawn2Pos
                    || cellX == bluePawn3Pos ||
                    cellX == bluePawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 &&
                    targetPos != 17 &&
                    targetPos != 23 &&
                    targetPos != 28 &&
                    targetPos != 34 &&
                    targetPos != 39 && targetPos <= 42) {
                // Blue runs 11 ahead of red: red 1 (cell 2) is blue 12, found by the plus 11 test.
                if ((cellY == bluePawn1Pos || cellX == bluePawn1Pos) && bluePawn1Pos <= 42 && bluePawn1Pos > 0) {
                    bluePawn1Pos = 0;

                    enableDice();
                }

                if ((cellY == bluePawn2Pos || cellX == bluePawn2Pos) && bluePawn2Pos <= 42 && bluePawn2Pos > 0) {
                    bluePawn2Pos = 0;

                    enableDice();
                }

                if ((cellY == bluePawn3Pos || cellX == bluePawn3Pos) && bluePawn3Pos <= 42 && bluePawn3Pos > 0) {
                    bluePawn3Pos = 0;

                    enableDice();
                }
                if ((cellY == bluePawn4Pos || cellX == bluePawn4Pos) && bluePawn4Pos <= 42 && bluePawn4Pos > 0) {
                    bluePawn4Pos = 0;

                    enableDice();
                }
            }

            // green pawns, path offset 11
            cellY = targetPos - 11;
            cellX = targetPos + 33;
            if ((cellY == greenPawn1Pos ||
                    cellY == greenPawn2Pos || cellY == greenPawn3Pos || cellY == greenPawn4Pos || cellX == greenPawn1Pos ||
                    cellX == greenPawn2Pos
                    || cellX == greenPawn3Pos ||
                    cellX == greenPawn4Pos) && targetPos != 1 && targetPos != 6 && targetPos != 12 &&
                    targetPos != 17 &&
                    targetPos != 23 &&
                    targetPos != 28 &&
                    targetPos != 34 &&
                    targetPos != 39 && targetPos <= 42) {
                // Green runs 33 ahead of red: red 1 (cell 2) is green 34, found by the plus 33
                // test.
                if ((cellY == greenPawn1Pos || cellX == greenPawn1Pos) && greenPawn1Pos <= 42 && greenPawn1Pos > 0) {
                    greenPawn1Pos = 0;

                    enableDice();
                }

                if ((cellY == greenPawn2Pos || cellX == greenPawn2Pos) && greenPawn2Pos <= 42 && greenPawn2Pos > 0) {
                    greenPawn2Pos = 0;

                    enableDice();
                }

                if ((cellY == greenPawn3Pos || cellX == greenPawn3Pos) && greenPawn3Pos <= 42 && greenPawn3Pos > 0) {
                    greenPawn3Pos = 0;

                    enableDice();
                }
                if ((cellY == greenPawn4Pos || cellX == greenPawn4Pos) && greenPawn4Pos <= 42 && greenPawn4Pos > 0) {
                    greenPawn4Pos = 0;

                    enableDice();
                }
            }

        }
    }


    // Computes and stores the (x, y) pixel coordinates for every step of each player's path
    public static void buildBoardPaths(ludocrt game) {
        // build red positions array
        game.redPathX[0] = game.redHomeView.getX() + game.cellWidth;
        // getX and getY read 0 before layout, so this has to run once the board is measured. Slot
        // 0 is the home spot one cell in from the home square's corner, and placePawnsAtStart
        // offsets the other three pawns from it.
        game.redPathY[0] = game.redHomeView.getY() + game.cellHeight;

        // Red track order: cells 2 to 10, 15 to 24, 34, then 44 down to 40, 55 to 59, 54, 49 down
        // to 45, 39 down to 35, and 25 at index 42.
        game.redPathX[1] = game.boardCells[2].getX();
        game.redPathY[1] = game.boardCells[2].getY();
        game.redPathX[2] = game.boardCells[3].getX();
        game.redPathY[2] = game.boardCells[3].getY();
        game.redPathX[3] = game.boardCells[4].getX();
        game.redPathY[3] = game.boardCells[4].getY();
        game.redPathX[4] = game.boardCells[5].getX();
        game.redPathY[4] = game.boardCells[5].getY();
        game.redPathX[5] = game.boardCells[6].getX();
        game.redPathY[5] = game.boardCells[6].getY();
        game.redPathX[6] = game.boardCells[7].getX();
        game.redPathY[6] = game.boardCells[7].getY();
        game.redPathX[7] = game.boardCells[8].getX();
        game.redPathY[7] = game.boardCells[8].getY();
        game.redPathX[8] = game.boardCells[9].getX();
        game.redPathY[8] = game.boardCells[9].getY();
        game.redPathX[9] = game.boardCells[10].getX();
        game.redPathY[9] = game.boardCells[10].getY();
        game.redPathX[10] = game.boardCells[15].getX();
        game.redPathY[10] = game.boardCells[15].getY();
        game.redPathX[11] = game.boardCells[16].getX();
        game.redPathY[11] = game.boardCells[16].getY();
        game.redPathX[12] = game.boardCells[17].getX();
        game.redPathY[12] = game.boardCells[17].getY();
        game.redPathX[13] = game.boardCells[18].getX();
        game.redPathY[13] = game.boardCells[18].getY();
        game.redPathX[14] = game.boardCells[19].getX();
        game.redPathY[14] = game.boardCells[19].getY();
        game.redPathX[15] = game.boardCells[20].getX();
        game.redPathY[15] = game.boardCells[20].getY();
        game.redPathX[16] = game.boardCells[21].getX();
        game.redPathY[16] = game.boardCells[21].getY();
        game.redPathX[17] = game.boardCells[22].getX();
        game.redPathY[17] = game.boardCells[22].getY();
        game.redPathX[18] = game.boardCells[23].getX();
        game.redPathY[18] = game.boardCells[23].getY();
        game.redPathX[19] = game.boardCells[24].getX();
        game.redPathY[19] = game.boardCells[24].getY();
        game.redPathX[20] = game.boardCells[34].getX();
        game.redPathY[20] = game.boardCells[34].getY();
        game.redPathX[21] = game.boardCells[44].getX();
        game.redPathY[21] = game.boardCells[44].getY();
        game.redPathX[22] = game.boardCells[43].getX();
        game.redPathY[22] = game.boardCells[43].getY();
        game.redPathX[23] = game.boardCells[42].getX();
        game.redPathY[23] = game.boardCells[42].getY();
        game.redPathX[24] = game.boardCells[41].getX();
        game.redPathY[24] = game.boardCells[41].getY();
        game.redPathX[25] = game.boardCells[40].getX();
        game.redPathY[25] = game.boardCells[40].getY();
        game.redPathX[26] = game.boardCells[55].getX();
        game.redPathY[26] = game.boardCells[55].getY();
        game.redPathX[27] = game.boardCells[56].getX();
        game.redPathY[27] = game.boardCells[56].getY();
        game.redPathX[28] = game.boardCells[57].getX();
        game.redPathY[28] = game.boardCells[57].getY();
        game.redPathX[29] = game.boardCells[58].getX();
        game.redPathY[29] = game.boardCells[58].getY();
        game.redPathX[30] = game.boardCells[59].getX();
        game.redPathY[30] = game.boardCells[59].getY();
        game.redPathX[31] = game.boardCells[54].getX();
        game.redPathY[31] = game.boardCells[54].getY();
        game.redPathX[32] = game.boardCells[49].getX();
        game.redPathY[32] = game.boardCells[49].getY();
        game.redPathX[33] = game.boardCells[48].getX();
        game.redPathY[33] = game.boardCells[48].getY();
        game.redPathX[34] = game.boardCells[47].getX();
        game.redPathY[34] = game.boardCells[47].getY();
        game.redPathX[35] = game.boardCells[46].getX();
        game.redPathY[35] = game.boardCells[46].getY();
        game.redPathX[36] = game.boardCells[45].getX();
        game.redPathY[36] = game.boardCells[45].getY();
        game.redPathX[37] = game.boardCells[39].getX();
        game.redPathY[37] = game.boardCells[39].getY();
        game.redPathX[38] = game.boardCells[38].getX();
        game.redPathY[38] = game.boardCells[38].getY();
        game.redPathX[39] = game.boardCells[37].getX();
        game.redPathY[39] = game.boardCells[37].getY();
        game.redPathX[40] = game.boardCells[36].getX();
        game.redPathY[40] = game.boardCells[36].getY();
        game.redPathX[41] = game.boardCells[35].getX();
        game.redPathY[41] = game.boardCells[35].getY();
        game.redPathX[42] = game.boardCells[25].getX();
        game.redPathY[42] = game.boardCells[25].getY();
        // Indices 43 to 46 use cells 26 to 29, which appear on no other colour's path, so the
        // resolvers never find a victim there.
        game.redPathX[43] = game.boardCells[26].getX();
        game.redPathY[43] = game.boardCells[26].getY();
        game.redPathX[44] = game.boardCells[27].getX();
        game.redPathY[44] = game.boardCells[27].getY();
        game.redPathX[45] = game.boardCells[28].getX();
        game.redPathY[45] = game.boardCells[28].getY();
        game.redPathX[46] = game.boardCells[29].getX();
        game.redPathY[46] = game.boardCells[29].getY();
        // The finish spot is a fixed pixel offset into centerHomeView. Each colour uses a
        // different offset, and handleDiceRoll shifts pawns B to D further so finished pawns do
        // not stack.
        game.redPathX[47] = game.centerHomeView.getX() + 5;
        game.redPathY[47] = game.centerHomeView.getY() + 15;


        // build yellow positions array
        game.yellowPathX[0] = game.yellowHomeView.getX() + game.cellWidth;
        game.yellowPathY[0] = game.yellowHomeView.getY() + game.cellHeight;

        // Yellow starts at cell 42, 22 indices ahead of red (red 23 is also cell 42). It reaches
        // index 42 at cell 34, and its run in is cells 33 down to 30.
        game.yellowPathX[1] = game.boardCells[42].getX();
        game.yellowPathY[1] = game.boardCells[42].getY();
        game.yellowPathX[2] = game.boardCells[41].getX();
        game.yellowPathY[2] = game.boardCells[41].getY();
        game.yellowPathX[3] = game.boardCells[40].getX();
        game.yellowPathY[3] = game.boardCells[40].getY();
        game.yellowPathX[4] = game.boardCells[55].getX();
        game.yellowPathY[4] = game.boardCells[55].getY();
        game.yellowPathX[5] = game.boardCells[56].getX();
        game.yellowPathY[5] = game.boardCells[56].getY();
        game.yellowPathX[6] = game.boardCells[57].getX();
        game.yellowPathY[6] = game.boardCells[57].getY();
        game.yellowPathX[7] = game.boardCells[58].getX();
        game.yellowPathY[7] = game.boardCells[58].getY();
        game.yellowPathX[8] = game.boardCells[59].getX();
        game.yellowPathY[8] = game.boardCells[59].getY();
        game.yellowPathX[9] = game.boardCells[54].getX();
        game.yellowPathY[9] = game.boardCells[54].getY();
        game.yellowPathX[10] = game.boardCells[49].getX();
        game.yellowPathY[10] = game.boardCells[49].getY();
        game.yellowPathX[11] = game.boardCells[48].getX();
        game.yellowPathY[11] = game.boardCells[48].getY();
        game.yellowPathX[12] = game.boardCells[47].getX();
        game.yellowPathY[12] = game.boardCells[47].getY();
        game.yellowPathX[13] = game.boardCells[46].getX();
        game.yellowPathY[13] = game.boardCells[46].getY();
        game.yellowPathX[14] = game.boardCells[45].getX();
        game.yellowPathY[14] = game.boardCells[45].getY();
        game.yellowPathX[15] = game.boardCells[39].getX();
        game.yellowPathY[15] = game.boardCells[39].getY();
        game.yellowPathX[16] = game.boardCells[38].getX();
        game.yellowPathY[16] = game.boardCells[38].getY();
        game.yellowPathX[17] = game.boardCells[37].getX();
        game.yellowPathY[17] = game.boardCells[37].getY();
        game.yellowPathX[18] = game.boardCells[36].getX();
        game.yellowPathY[18] = game.boardCells[36].getY();
        game.yellowPathX[19] = game.boardCells[35].getX();
        game.yellowPathY[19] = game.boardCells[35].getY();
        game.yellowPathX[20] = game.boardCells[25].getX();
        game.yellowPathY[20] = game.boardCells[25].getY();
        game.yellowPathX[21] = game.boardCells[0].getX();
        game.yellowPathY[21] = game.boardCells[0].getY();
        game.yellowPathX[22] = game.boardCells[1].getX();
        game.yellowPathY[22] = game.boardCells[1].getY();
        game.yellowPathX[23] = game.boardCells[2].getX();
        game.yellowPathY[23] = game.boardCells[2].getY();
        game.yellowPathX[24] = game.boardCells[3].getX();
        game.yellowPathY[24] = game.boardCells[3].getY();
        game.yellowPathX[25] = game.boardCells[4].getX();
        game.yellowPathY[25] = game.boardCells[4].getY();
        game.yellowPathX[26] = game.boardCells[5].getX();
        game.yellowPathY[26] = game.boardCells[5].getY();
        game.yellowPathX[27] = game.boardCells[6].getX();
        game.yellowPathY[27] = game.boardCells[6].getY();
        game.yellowPathX[28] = game.boardCells[7].getX();
        game.yellowPathY[28] = game.boardCells[7].getY();
        game.yellowPathX[29] = game.boardCells[8].getX();
        game.yellowPathY[29] = game.boardCells[8].getY();
        game.yellowPathX[30] = game.boardCells[9].getX();
        game.yellowPathY[30] = game.boardCells[9].getY();
        game.yellowPathX[31] = game.boardCells[10].getX();
        game.yellowPathY[31] = game.boardCells[10].getY();
        game.yellowPathX[32] = game.boardCells[15].getX();
        game.yellowPathY[32] = game.boardCells[15].getY();
        game.yellowPathX[33] = game.boardCells[16].getX();
        game.yellowPathY[33] = game.boardCells[16].getY();
        game.yellowPathX[34] = game.boardCells[17].getX();
        game.yellowPathY[34] = game.boardCells[17].getY();
        game.yellowPathX[35] = game.boardCells[18].getX();
        game.yellowPathY[35] = game.boardCells[18].getY();
        game.yellowPathX[36] = game.boardCells[19].getX();
        game.yellowPathY[36] = game.boardCells[19].getY();
        game.yellowPathX[37] = game.boardCells[20].getX();
        game.yellowPathY[37] = game.boardCells[20].getY();
        game.yellowPathX[38] = game.boardCells[21].getX();
        game.yellowPathY[38] = game.boardCells[21].getY();
        game.yellowPathX[39] = game.boardCells[22].getX();
        game.yellowPathY[39] = game.boardCells[22].getY();
        game.yellowPathX[40] = game.boardCells[23].getX();
        game.yellowPathY[40] = game.boardCells[23].getY();
        game.yellowPathX[41] = game.boardCells[24].getX();
        game.yellowPathY[41] = game.boardCells[24].getY();
        game.yellowPathX[42] = game.boardCells[34].getX();
        game.yellowPathY[42] = game.boardCells[34].getY();
        game.yellowPathX[43] = game.boardCells[33].getX();
        game.yellowPathY[43] = game.boardCells[33].getY();
        game.yellowPathX[44] = game.boardCells[32].getX();
        game.yellowPathY[44] = game.boardCells[32].getY();
        game.yellowPathX[45] = game.boardCells[31].getX();
        game.yellowPathY[45] = game.boardCells[31].getY();
        game.yellowPathX[46] = game.boardCells[30].getX();
        game.yellowPathY[46] = game.boardCells[30].getY();
        // getRight is a layout coordinate, so subtracting 60 puts the yellow finish spot near the
        // right edge of the centre.
        game.yellowPathX[47] = game.centerHomeView.getRight() - 60;
        game.yellowPathY[47] = game.centerHomeView.getY() + 15;

        game.greenPathX[0] = game.greenHomeView.getX() + game.cellWidth;
        game.greenPathY[0] = game.greenHomeView.getY() + game.cellHeight;

        // Green starts at cell 17 (red 12) and reaches index 42 at cell 10; its run in is cells 11
        // to 14.
        game.greenPathX[1] = game.boardCells[17].getX();
        game.greenPathY[1] = game.boardCells[17].getY();
        game.greenPathX[2] = game.boardCells[18].getX();
        game.greenPathY[2] = game.boardCells[18].getY();
        game.greenPathX[3] = game.boardCells[19].getX();
        game.greenPathY[3] = game.boardCells[19].getY();
        game.greenPathX[4] = game.boardCells[20].getX();
        game.greenPathY[4] = game.boardCells[20].getY();
        game.greenPathX[5] = game.boardCells[21].getX();
        game.greenPathY[5] = game.boardCells[21].getY();
        game.greenPathX[6] = game.boardCells[22].getX();
        game.greenPathY[6] = game.boardCells[22].getY();
        game.greenPathX[7] = game.boardCells[23].getX();
        game.greenPathY[7] = game.boardCells[23].getY();
        game.greenPathX[8] = game.boardCells[24].getX();
        game.greenPathY[8] = game.boardCells[24].getY();
        game.greenPathX[9] = game.boardCells[34].getX();
        game.greenPathY[9] = game.boardCells[34].getY();
        game.greenPathX[10] = game.boardCells[44].getX();
        game.greenPathY[10] = game.boardCells[44].getY();
        game.greenPathX[11] = game.boardCells[43].getX();
        game.greenPathY[11] = game.boardCells[43].getY();
        game.greenPathX[12] = game.boardCells[42].getX();
        game.greenPathY[12] = game.boardCells[42].getY();
        game.greenPathX[13] = game.boardCells[41].getX();
        game.greenPathY[13] = game.boardCells[41].getY();
        game.greenPathX[14] = game.boardCells[40].getX();
        game.greenPathY[14] = game.boardCells[40].getY();
        game.greenPathX[15] = game.boardCells[55].getX();
        game.greenPathY[15] = game.boardCells[55].getY();
        game.greenPathX[16] = game.boardCells[56].getX();
        game.greenPathY[16] = game.boardCells[56].getY();
        game.greenPathX[17] = game.boardCells[57].getX();
        game.greenPathY[17] = game.boardCells[57].getY();
        game.greenPathX[18] = game.boardCells[58].getX();
        game.greenPathY[18] = game.boardCells[58].getY();
        game.greenPathX[19] = game.boardCells[59].getX();
        game.greenPathY[19] = game.boardCells[59].getY();
        game.greenPathX[20] = game.boardCells[54].getX();
        game.greenPathY[20] = game.boardCells[54].getY();
        game.greenPathX[21] = game.boardCells[49].getX();
        game.greenPathY[21] = game.boardCells[49].getY();
        game.greenPathX[22] = game.boardCells[48].getX();
        game.greenPathY[22] = game.boardCells[48].getY();
        game.greenPathX[23] = game.boardCells[47].getX();
        game.greenPathY[23] = game.boardCells[47].getY();
        game.greenPathX[24] = game.boardCells[46].getX();
        game.greenPathY[24] = game.boardCells[46].getY();
        game.greenPathX[25] = game.boardCells[45].getX();
        game.greenPathY[25] = game.boardCells[45].getY();
        game.greenPathX[26] = game.boardCells[39].getX();
        game.greenPathY[26] = game.boardCells[39].getY();
        game.greenPathX[27] = game.boardCells[38].getX();
        game.greenPathY[27] = game.boardCells[38].getY();
        game.greenPathX[28] = game.boardCells[37].getX();
        game.greenPathY[28] = game.boardCells[37].getY();
        game.greenPathX[29] = game.boardCells[36].getX();
        game.greenPathY[29] = game.boardCells[36].getY();
        game.greenPathX[30] = game.boardCells[35].getX();
        game.greenPathY[30] = game.boardCells[35].getY();
        game.greenPathX[31] = game.boardCells[25].getX();
        game.greenPathY[31] = game.boardCells[25].getY();
        game.greenPathX[32] = game.boardCells[0].getX();
        game.greenPathY[32] = game.boardCells[0].getY();
        game.greenPathX[33] = game.boardCells[1].getX();
        game.greenPathY[33] = game.boardCells[1].getY();
        game.greenPathX[34] = game.boardCells[2].getX();
        game.greenPathY[34] = game.boardCells[2].getY();
        game.greenPathX[35] = game.boardCells[3].getX();
        game.greenPathY[35] = game.boardCells[3].getY();
        game.greenPathX[36] = game.boardCells[4].getX();
        game.greenPathY[36] = game.boardCells[4].getY();
        game.greenPathX[37] = game.boardCells[5].getX();
        game.greenPathY[37] = game.boardCells[5].getY();
        game.greenPathX[38] = game.boardCells[6].getX();
        game.greenPathY[38] = game.boardCells[6].getY();
        game.greenPathX[39] = game.boardCells[7].getX();
        game.greenPathY[39] = game.boardCells[7].getY();
        game.greenPathX[40] = game.boardCells[8].getX();
        game.greenPathY[40] = game.boardCells[8].getY();
        game.greenPathX[41] = game.boardCells[9].getX();
        game.greenPathY[41] = game.boardCells[9].getY();
        game.greenPathX[42] = game.boardCells[10].getX();
        game.greenPathY[42] = game.boardCells[10].getY();
        game.greenPathX[43] = game.boardCells[11].getX();
        game.greenPathY[43] = game.boardCells[11].getY();
        game.greenPathX[44] = game.boardCells[12].getX();
        game.greenPathY[44] = game.boardCells[12].getY();
        game.greenPathX[45] = game.boardCells[13].getX();
        game.greenPathY[45] = game.boardCells[13].getY();
        game.greenPathX[46] = game.boardCells[14].getX();
        game.greenPathY[46] = game.boardCells[14].getY();
        game.greenPathX[47] = game.centerHomeView.getX() + 20;
        game.greenPathY[47] = game.centerHomeView.getY() + 5;

        game.bluePathX[0] = game.blueHomeView.getX() + game.cellWidth;
        game.bluePathY[0] = game.blueHomeView.getY() + game.cellHeight;

        // Blue starts at cell 47 (red 34), reaches index 42 at cell 54, and runs in through cells
        // 53 down to 50. Its finish spot sits 60 pixels above the centre's bottom edge.
        game.bluePathX[1] = game.boardCells[47].getX();
        game.bluePathY[1] = game.boardCells[47].getY();
        game.bluePathX[2] = game.boardCells[46].getX();
        game.bluePathY[2] = game.boardCells[46].getY();
        game.bluePathX[3] = game.boardCells[45].getX();
        game.bluePathY[3] = game.boardCells[45].getY();
        game.bluePathX[4] = game.boardCells[39].getX();
        game.bluePathY[4] = game.boardCells[39].getY();
        game.bluePathX[5] = game.boardCells[38].getX();
        game.bluePathY[5] = game.boardCells[38].getY();
        game.bluePathX[6] = game.boardCells[37].getX();
        game.bluePathY[6] = game.boardCells[37].getY();
        game.bluePathX[7] = game.boardCells[36].getX();
        game.bluePathY[7] = game.boardCells[36].getY();
        game.bluePathX[8] = game.boardCells[35].getX();
        game.bluePathY[8] = game.boardCells[35].getY();
        game.bluePathX[9] = game.boardCells[25].getX();
        game.bluePathY[9] = game.boardCells[25].getY();
        game.bluePathX[10] = game.boardCells[0].getX();
        game.bluePathY[10] = game.boardCells[0].getY();
        game.bluePathX[11] = game.boardCells[1].getX();
        game.bluePathY[11] = game.boardCells[1].getY();
        game.bluePathX[12] = game.boardCells[2].getX();
        game.bluePathY[12] = game.boardCells[2].getY();
        game.bluePathX[13] = game.boardCells[3].getX();
        game.bluePathY[13] = game.boardCells[3].getY();
        game.bluePathX[14] = game.boardCells[4].getX();
        game.bluePathY[14] = game.boardCells[4].getY();
        game.bluePathX[15] = game.boardCells[5].getX();
        game.bluePathY[15] = game.boardCells[5].getY();
        game.bluePathX[16] = game.boardCells[6].getX();
        game.bluePathY[16] = game.boardCells[6].getY();
        game.bluePathX[17] = game.boardCells[7].getX();
        game.bluePathY[17] = game.boardCells[7].getY();
        game.bluePathX[18] = game.boardCells[8].getX();
        game.bluePathY[18] = game.boardCells[8].getY();
        game.bluePathX[19] = game.boardCells[9].getX();
        game.bluePathY[19] = game.boardCells[9].getY();
        game.bluePathX[20] = game.boardCells[10].getX();
        game.bluePathY[20] = game.boardCells[10].getY();
        game.bluePathX[21] = game.boardCells[15].getX();
        game.bluePathY[21] = game.boardCells[15].getY();
        game.bluePathX[22] = game.boardCells[16].getX();
        game.bluePathY[22] = game.boardCells[16].getY();
        game.bluePathX[23] = game.boardCells[17].getX();
        game.bluePathY[23] = game.boardCells[17].getY();
        game.bluePathX[24] = game.boardCells[18].getX();
        game.bluePathY[24] = game.boardCells[18].getY();
        game.bluePathX[25] = game.boardCells[19].getX();
        game.bluePathY[25] = game.boardCells[19].getY();
        game.bluePathX[26] = game.boardCells[20].getX();
        game.bluePathY[26] = game.boardCells[20].getY();
        game.bluePathX[27] = game.boardCells[21].getX();
        game.bluePathY[27] = game.boardCells[21].getY();
        game.bluePathX[28] = game.boardCells[22].getX();
        game.bluePathY[28] = game.boardCells[22].getY();
        game.bluePathX[29] = game.boardCells[23].getX();
        game.bluePathY[29] = game.boardCells[23].getY();
        game.bluePathX[30] = game.boardCells[24].getX();
        game.bluePathY[30] = game.boardCells[24].getY();
        game.bluePathX[31] = game.boardCells[34].getX();
        game.bluePathY[31] = game.boardCells[34].getY();
        game.bluePathX[32] = game.boardCells[44].getX();
        game.bluePathY[32] = game.boardCells[44].getY();
        game.bluePathX[33] = game.boardCells[43].getX();
        game.bluePathY[33] = game.boardCells[43].getY();
        game.bluePathX[34] = game.boardCells[42].getX();
        game.bluePathY[34] = game.boardCells[42].getY();
        game.bluePathX[35] = game.boardCells[41].getX();
        game.bluePathY[35] = game.boardCells[41].getY();
        game.bluePathX[36] = game.boardCells[40].getX();
        game.bluePathY[36] = game.boardCells[40].getY();
        game.bluePathX[37] = game.boardCells[55].getX();
        game.bluePathY[37] = game.boardCells[55].getY();
        game.bluePathX[38] = game.boardCells[56].getX();
        game.bluePathY[38] = game.boardCells[56].getY();
        game.bluePathX[39] = game.boardCells[57].getX();
        game.bluePathY[39] = game.boardCells[57].getY();
        game.bluePathX[40] = game.boardCells[58].getX();
        game.bluePathY[40] = game.boardCells[58].getY();
        game.bluePathX[41] = game.boardCells[59].getX();
        game.bluePathY[41] = game.boardCells[59].getY();
        game.bluePathX[42] = game.boardCells[54].getX();
        game.bluePathY[42] = game.boardCells[54].getY();
        game.bluePathX[43] = game.boardCells[53].getX();
        game.bluePathY[43] = game.boardCells[53].getY();
        game.bluePathX[44] = game.boardCells[52].getX();
        game.bluePathY[44] = game.boardCells[52].getY();
        game.bluePathX[45] = game.boardCells[51].getX();
        game.bluePathY[45] = game.boardCells[51].getY();
        game.bluePathX[46] = game.boardCells[50].getX();
        game.bluePathY[46] = game.boardCells[50].getY();
        game.bluePathX[47] = game.centerHomeView.getX() + 20;
        game.bluePathY[47] = game.centerHomeView.getBottom() - 60;
    }

    // Periodic game tick: dice animation and roll, move message for the roll, one animation step per pawn, turn highlighting
    public static void handleDiceRoll(ludocrt game) {
        // A loss raised by another class is shown once. The flag is cleared here, the start button
        // becomes the red dulost banner, and enableDice runs.
        if (game.gameLostState.get() == 1) {
            game.gameLostState.set(0);
            game.startButton.setVisibility(View.VISIBLE);
            game.startButton.setEnabled(true);
            game.startButton.setTextColor(Color.RED);
            game.startButton.setText(R.string.dulost);
            game.enableDice();
        }
        // A move waiting on a capture check is handed back only when checkState reads 2, the
        // no-capture result of the yellow, blue and green resolvers. While it reads 1 the move
        // stays pending.
        if (game.pendingMoveState.get() == 1 && game.checkState.get() == 2) {
            game.pendingMoveState.set(0);
            game.enableDice();
            game.showHelpStep(1);
        }
        // diceState 1 is the rolling animation, bringing one face to the front per call. Starting
        // from index 0, six calls cycle the faces, and a seventh resets the index and moves to
        // state 2.
        if (game.diceState.get() == 1) {
            if (game.diceFaceIndex < 6) {
                game.diceFaces[game.diceFaceIndex].bringToFront();
                game.diceFaceIndex++;
            } else {
                game.diceFaceIndex = 0;
                game.diceState.set(2);
            }
        }
        // Redrawn on every call from currentDiceIndex, so diceView shows the previous roll until
        // the new one is stored below.
        game.diceView.setBackgroundDrawable(game.diceDrawables[game.currentDiceIndex]);
        // The roll happens only in state 2. Every branch below leaves diceState at 0 except the
        // choice branch, which sets it to 3.
        if (game.diceState.get() == 2) {
            // The draw is zero-based: it picks the face view and becomes currentDiceIndex, and
            // only then is rollValue raised to 1 to 6. A draw of 4 shows diceFaces[4], sends face
            // code ee and makes rollValue 5.
            game.rollValue = game.rollDie();
            game.diceFaces[game.rollValue].bringToFront();
            game.currentDiceIndex = game.rollValue;
            game.rollValue++;
            // All four red pawns home and a 1 or 5: pawn A enters at index 1 at once without
            // walking, a move message is stored, and enableDice grants another roll. A's Anim
            // stays 0, so the next tick steps it to 1, where no capture can happen.
            if (game.redPawn1Pos == 0 && game.redPawn2Pos == 0 && game.redPawn3Pos == 0 && game.redPawn4Pos == 0 && (game.rollValue == 1 || game.rollValue == 5)) {
                // Unlike the other move messages, the fifth field here is y instead of n, and the
                // destination is cellCodeFor(1), which is eb.
                game.sentMessage = "a;r;a;" + game.cellCodeFor(1) + ";y;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.redPawn1Pos = 1;
                game.redPawnA.setX(game.redPathX[game.redPawn1Pos]);
                game.redPawnA.setY(game.redPathY[game.redPawn1Pos]);
                game.diceState.set(0);

                game.enableDice();
            } else if (game.redPawn1Pos == 0 && game.redPawn2Pos == 0 && game.redPawn3Pos == 0 && game.redPawn4Pos == 0 && (game.rollValue != 1 && game.rollValue != 5)) {
                // All pawns home and any other value: the turn passes. The pass message carries
                // p;p and ea for index 0, the dice are hidden, and help step 3 is shown.
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();

                game.showHelpStep(3);

            } else if (game.redPawn1Pos > 0 && game.redPawn2Pos == 0 && game.redPawn3Pos == 0 && game.redPawn4Pos == 0 && (game.rollValue != 1 && game.rollValue != 5)) {
                // Exactly one red pawn out and a roll other than 1 or 5: that pawn moves only if
                // it stays within 47. From 44, a 3 reaches 47, but a 4 would give 48, so the turn
                // passes instead. Pos is raised before the message so the code carries the
                // destination.
                if ((game.redPawn1Pos + game.rollValue) <= 47) {
                    game.redPawn1Pos += game.rollValue;
                    game.sentMessage = "a;r;a;" + game.cellCodeFor(game.redPawn1Pos) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                } else {
                    game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                }
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();

            } else if (game.redPawn2Pos > 0 && game.redPawn1Pos == 0 && game.redPawn3Pos == 0 && game.redPawn4Pos == 0 && (game.rollValue != 1 && game.rollValue != 5)) {
                // Same rule for B, C or D as the only pawn out; the third field names the pawn as
                // a to d.
                if ((game.redPawn2Pos + game.rollValue) <= 47) {
                    game.redPawn2Pos += game.rollValue;
                    game.sentMessage = "a;r;b;" + game.cellCodeFor(game.redPawn2Pos) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                } else {
                    game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                }
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();

            } else if (game.redPawn3Pos > 0 && game.redPawn2Pos == 0 && game.redPawn1Pos == 0 && game.redPawn4Pos == 0 && (game.rollValue != 1 && game.rollValue != 5)) {
                if ((game.redPawn3Pos + game.rollValue) <= 47) {
                    game.redPawn3Pos += game.rollValue;
                    game.sentMessage = "a;r;c;" + game.cellCodeFor(game.redPawn3Pos) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                } else {
                    game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                }
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();

            } else if (game.redPawn4Pos > 0 && game.redPawn2Pos == 0 && game.redPawn3Pos == 0 && game.redPawn1Pos == 0 && (game.rollValue != 1 && game.rollValue != 5)) {
                if ((game.redPawn4Pos + game.rollValue) <= 47) {
                    game.redPawn4Pos += game.rollValue;
                    game.sentMessage = "a;r;d;" + game.cellCodeFor(game.redPawn4Pos) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                } else {
                    game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                }
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();

            } else if (((game.redPawn1Pos + game.rollValue) > 47 && game.redPawn2Pos == 0 && game.redPawn3Pos == 0 && game.redPawn4Pos == 0 && game.rollValue != 1 && game.rollValue != 5)) {
                // This branch and the ones that follow cover the remaining positions where no red
                // pawn can use the roll. Each ends the turn with the same pass message and resets
                // the same state.
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();
            } else if (((game.redPawn2Pos + game.rollValue) > 47 && game.redPawn1Pos == 0 && game.redPawn3Pos == 0 && game.redPawn4Pos == 0 && game.rollValue != 1 && game.rollValue != 5)) {
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();

            } else if (((game.redPawn3Pos + game.rollValue) > 47 && game.redPawn2Pos == 0 && game.redPawn1Pos == 0 && game.redPawn4Pos == 0 && game.rollValue != 1 && game.rollValue != 5)) {
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();

            } else if (((game.redPawn4Pos + game.rollValue) > 47 && game.redPawn2Pos == 0 && game.redPawn1Pos == 0 && game.redPawn3Pos == 0 && game.rollValue != 1 && game.rollValue != 5)) {
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();

            } else if ((((game.redPawn1Pos + game.rollValue) > 47) && ((game.redPawn2Pos + game.rollValue) > 47) && game.redPawn3Pos == 0 && game.redPawn4Pos == 0
                    // With A at home, two pawns out that cannot move pass the turn too.
                    || (game.redPawn1Pos == 0 && (game.redPawn2Pos + game.rollValue) > 47 && (game.redPawn3Pos + game.rollValue) > 47 && game.redPawn4Pos == 0)
                    || (game.redPawn1Pos == 0 && (game.redPawn2Pos + game.rollValue) > 47 && game.redPawn3Pos == 0 && (game.redPawn4Pos + game.rollValue) > 47)
                    || (game.redPawn1Pos == 0 && game.redPawn2Pos == 0 && (game.redPawn3Pos + game.rollValue) > 47 && (game.redPawn4Pos + game.rollValue) > 47))
                    && game.rollValue != 1 && game.rollValue != 5) {
                // Example: A at 45, B at 46, C and D home, roll 3. Both 48 and 49 exceed 47, so
                // the first alternative matches and the turn passes. With a 1 instead, the 1-or-5
                // test fails and the roll falls through to the choice branch.
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();
            } else if (((game.redPawn1Pos + game.rollValue) > 47) && (game.redPawn2Pos == 0) && ((game.redPawn3Pos + game.rollValue) > 47) && (game.redPawn4Pos == 0) && (game.rollValue != 1 && game.rollValue != 5)) {
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();

            } else if (((game.redPawn1Pos + game.rollValue) > 47) && (game.redPawn2Pos == 0) && (game.redPawn3Pos == 0) && ((game.redPawn4Pos + game.rollValue) > 47) && (game.rollValue != 1 && game.rollValue != 5)) {
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();

            } else if (((game.redPawn1Pos + game.rollValue) > 47) && ((game.redPawn2Pos + game.rollValue) > 47) && ((game.redPawn3Pos + game.rollValue) > 47) && ((game.redPawn4Pos + game.rollValue) > 47)) {
                // Every pawn must be past index 41 here, so none is home and a 1 or 5 could not
                // bring one in. That is why this is the one pass branch that does not test for
                // those values.
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();
            } else if (game.redPawn1Pos == 0 && (game.redPawn2Pos + game.rollValue) > 47 && (game.redPawn3Pos + game.rollValue) > 47 && (game.redPawn4Pos + game.rollValue) > 47 && (game.rollValue != 1 && game.rollValue != 5)) {
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();
            } else if ((game.redPawn1Pos + game.rollValue) > 47 && game.redPawn2Pos == 0 && (game.redPawn3Pos + game.rollValue) > 47 && (game.redPawn4Pos + game.rollValue) > 47 && (game.rollValue != 1 && game.rollValue != 5)) {
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();
            } else if ((game.redPawn1Pos + game.rollValue) > 47 && (game.redPawn2Pos + game.rollValue) > 47 && game.redPawn3Pos == 0 && (game.redPawn4Pos + game.rollValue) > 47 && (game.rollValue != 1 && game.rollValue != 5)) {
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();
            } else if ((game.redPawn1Pos + game.rollValue) > 47 && (game.redPawn2Pos + game.rollValue) > 47 && (game.redPawn3Pos + game.rollValue) > 47 && game.redPawn4Pos == 0 && (game.rollValue != 1 && game.rollValue != 5)) {
                game.sentMessage = "a;p;p;" + game.cellCodeFor(0) + ";n;" + game.cellCodeFor(game.currentDiceIndex) + ";pra";
                game.captureCountA = 0;
                game.captureCountB = 0;
                game.captureCountC = 0;
                game.moveState.set(1);
                game.diceState.set(0);
                game.disableDice();
            } else {
                // several pawns can move: highlight them and wait for the player's choice
                if (game.rollValue != 1 && game.rollValue != 5) {
                    game.turnState.set(4);
                } else {
                    game.turnState.set(3);
                }
                game.showHelpStep(2);
                game.diceState.set(3);
            }
        }
        // Animation: the Anim counter climbs one index per call toward Pos and the view follows
        // the path, so a six-step move takes six calls. The counter only ever steps upward, except
        // when a capture sets Pos to 0: then it steps once, snaps to 0, and the pawn returns home.
        if (game.redPawn1Pos != game.redPawn1Anim) {
            game.redPawn1Anim++;
            game.redPawnA.setX(game.redPathX[game.redPawn1Anim]);
            game.redPawnA.setY(game.redPathY[game.redPawn1Anim]);
            if (game.redPawn1Pos == 0) {
                game.redPawn1Anim = 0;
                game.redPawnA.setX(game.redPathX[game.redPawn1Anim]);
                game.redPawnA.setY(game.redPathY[game.redPawn1Anim]);
            }
            // Arrival runs the red resolver. The snap home also arrives with index 0, which the
            // resolver ignores.
            if (game.redPawn1Pos == game.redPawn1Anim) {
                game.releaseCapturedPawns(game.redPawn1Anim);
            }
        }

        if (game.redPawn2Pos != game.redPawn2Anim) {
            game.redPawn2Anim++;
            game.redPawnB.setX(game.redPathX[game.redPawn2Anim]);
            game.redPawnB.setY(game.redPathY[game.redPawn2Anim]);
            if (game.redPawn2Pos == 0) {
                game.redPawn2Anim = 0;
                // Home snaps reuse the grid offsets from placePawnsAtStart, so a returning pawn
                // takes back its own spot.
                game.redPawnB.setX(game.redPathX[game.redPawn2Anim] + game.cellWidth);
                game.redPawnB.setY(game.redPathY[game.redPawn2Anim]);
            }
            if (game.redPawn2Pos == game.redPawn2Anim) {
                game.releaseCapturedPawns(game.redPawn2Anim);
            }

            // At 47, pawns B, C and D are shifted away from A's finish spot so four finished pawns
            // do not overlap.
            if (game.redPawn2Anim == 47) {
                game.redPawnB.setX(game.redPathX[game.redPawn2Anim] + 5);
                game.redPawnB.setY(game.redPathY[game.redPawn2Anim] + 15);
            }
        }

        if (game.redPawn3Pos != game.redPawn3Anim) {
            game.redPawn3Anim++;
            game.redPawnC.setX(game.redPathX[game.redPawn3Anim]);
            game.redPawnC.setY(game.redPathY[game.redPawn3Anim]);
            if (game.redPawn3Pos == 0) {
                game.redPawn3Anim = 0;
                game.redPawnC.setX(game.redPathX[game.redPawn3Anim]);
                game.redPawnC.setY(game.redPathY[game.redPawn3Anim] + (game.cellHeight * 3));
            }
            if (game.redPawn3Pos == game.redPawn3Anim) {
                game.releaseCapturedPawns(game.redPawn3Anim);
            }

            if (game.redPawn3Anim == 47) {
                game.redPawnC.setX(game.redPathX[game.redPawn3Anim]);
                game.redPawnC.setY(game.redPathY[game.redPawn3Anim] + 30);
            }
        }

        if (game.redPawn4Pos != game.redPawn4Anim) {
            game.redPawn4Anim++;
            game.redPawnD.setX(game.redPathX[game.redPawn4Anim]);
            game.redPawnD.setY(game.redPathY[game.redPawn4Anim]);
            if (game.redPawn4Pos == 0) {
                game.redPawn4Anim = 0;

                game.redPawnD.setX(game.redPathX[game.redPawn4Anim] + game.cellWidth);
                game.redPawnD.setY(game.redPathY[game.redPawn4Anim] + (game.cellHeight * 3));
            }
            if (game.redPawn4Pos == game.redPawn4Anim) {
                game.releaseCapturedPawns(game.redPawn4Anim);
            }
            if (game.redPawn4Anim == 47) {
                game.redPawnD.setX(game.redPathX[game.redPawn4Anim] + 5);
                game.redPawnD.setY(game.redPathY[game.redPawn4Anim] + 45);
            }
        }

        if (game.yellowPawn1Pos != game.yellowPawn1Anim) {
            game.yellowPawn1Anim++;
            // Other colours walk the same way but add a fixed pixel offset per colour (yellow 5,5,
            // blue 10,0, green 15,5), so pawns of different colours on one cell stay apart.
            game.yellowPawnA.setX((game.yellowPathX[game.yellowPawn1Anim]) + 5);
            game.yellowPawnA.setY((game.yellowPathY[game.yellowPawn1Anim]) + 5);
            if (game.yellowPawn1Pos == 0) {
                game.yellowPawn1Anim = 0;
                game.yellowPawnA.setX(game.yellowPathX[game.yellowPawn1Anim]);
                game.yellowPawnA.setY(game.yellowPathY[game.yellowPawn1Anim]);
            }
            if (game.yellowPawn1Pos == game.yellowPawn1Anim) {
                // Arrival runs the yellow resolver. A snap home arrives with index 0, which only
                // updates checkState there.
                game.resolveTargetCell(game.yellowPawn1Anim);
            }


        }

        if (game.yellowPawn2Pos != game.yellowPawn2Anim) {
            game.yellowPawn2Anim++;
            game.yellowPawnB.setX((game.yellowPathX[game.yellowPawn2Anim]) + 5);
            game.yellowPawnB.setY((game.yellowPathY[game.yellowPawn2Anim]) + 5);
            if (game.yellowPawn2Pos == 0) {
                game.yellowPawn2Anim = 0;
                game.yellowPawnB.setX(game.yellowPathX[game.yellowPawn2Anim] + game.cellWidth);
                game.yellowPawnB.setY(game.yellowPathY[game.yellowPawn2Anim]);
            }
            if (game.yellowPawn2Pos == game.yellowPawn2Anim) {
                game.resolveTargetCell(game.yellowPawn2Anim);
            }
            if (game.yellowPawn2Anim == 47) {
                game.yellowPawnB.setX((game.yellowPathX[game.yellowPawn2Anim]) + 5);
                game.yellowPawnB.setY((game.yellowPathY[game.yellowPawn2Anim]) + 15);
            }

        }

        if (game.yellowPawn3Pos != game.yellowPawn3Anim) {
            game.yellowPawn3Anim++;
            game.yellowPawnC.setX((game.yellowPathX[game.yellowPawn3Anim]) + 5);
            game.yellowPawnC.setY((game.yellowPathY[game.yellowPawn3Anim]) + 5);
            if (game.yellowPawn3Pos == 0) {
                game.yellowPawn3Anim = 0;
                game.yellowPawnC.setX(game.yellowPathX[game.yellowPawn3Anim]);
                game.yellowPawnC.setY(game.yellowPathY[game.yellowPawn3Anim] + (game.cellHeight * 3));
            }
            if (game.yellowPawn3Pos == game.yellowPawn3Anim) {
                game.resolveTargetCell(game.yellowPawn3Anim);
            }
            if (game.yellowPawn3Anim == 47) {
                game.yellowPawnC.setX(game.yellowPathX[game.yellowPawn3Anim]);
                game.yellowPawnC.setY(game.yellowPathY[game.yellowPawn3Anim] + 30);
            }

        }

        if (game.yellowPawn4Pos != game.yellowPawn4Anim) {
            game.yellowPawn4Anim++;
            game.yellowPawnD.setX((game.yellowPathX[game.yellowPawn4Anim]) + 5);
            game.yellowPawnD.setY((game.yellowPathY[game.yellowPawn4Anim]) + 5);
            if (game.yellowPawn4Pos == 0) {
                game.yellowPawn4Anim = 0;
                game.yellowPawnD.setX(game.yellowPathX[game.yellowPawn4Anim] + game.cellWidth);
                game.yellowPawnD.setY(game.yellowPathY[game.yellowPawn4Anim] + (game.cellHeight * 3));
            }
            if (game.yellowPawn4Pos == game.yellowPawn4Anim) {
                game.resolveTargetCell(game.yellowPawn4Anim);
            }
            if (game.yellowPawn4Anim == 47) {
                game.yellowPawnD.setX((game.yellowPathX[game.yellowPawn4Anim]) + 5);
                game.yellowPawnD.setY((game.yellowPathY[game.yellowPawn4Anim]) + 45);
            }
        }

        if (game.bluePawn1Pos != game.bluePawn1Anim) {
            game.bluePawn1Anim++;
            // Blue arrivals use resolveBlueCaptures, and a captured blue pawn returns to its own
            // grid spot.
            game.bluePawnA.setX((game.bluePathX[game.bluePawn1Anim]) + 10);
            game.bluePawnA.setY((game.bluePathY[game.bluePawn1Anim]));
            if (game.bluePawn1Pos == 0) {
                game.bluePawn1Anim = 0;
                game.bluePawnA.setX(game.bluePathX[game.bluePawn1Anim]);
                game.bluePawnA.setY(game.bluePathY[game.bluePawn1Anim]);
            }
            if (game.bluePawn1Pos == game.bluePawn1Anim) {
                game.resolveBlueCaptures(game.bluePawn1Anim);
            }


        }

        if (game.bluePawn2Pos != game.bluePawn2Anim) {
            game.bluePawn2Anim++;
            game.bluePawnB.setX((game.bluePathX[game.bluePawn2Anim]) + 10);
            game.bluePawnB.setY((game.bluePathY[game.bluePawn2Anim]));
            if (game.bluePawn2Pos == 0) {
                game.bluePawn2Anim = 0;
                game.bluePawnB.setX(game.bluePathX[game.bluePawn2Anim] + game.cellWidth);
                game.bluePawnB.setY(game.bluePathY[game.bluePawn2Anim]);
            }
            if (game.bluePawn2Pos == game.bluePawn2Anim) {
                game.resolveBlueCaptures(game.bluePawn2Anim);
            }
            if (game.bluePawn2Anim == 47) {
                game.bluePawnB.setX((game.bluePathX[game.bluePawn2Anim]) + 5);
                game.bluePawnB.setY((game.bluePathY[game.bluePawn2Anim]) + 15);
            }

        }

        if (game.bluePawn3Pos != game.bluePawn3Anim) {
            game.bluePawn3Anim++;
            game.bluePawnC.setX((game.bluePathX[game.bluePawn3Anim]) + 10);
            game.bluePawnC.setY((game.bluePathY[game.bluePawn3Anim]));
            if (game.bluePawn3Pos == 0) {
                game.bluePawn3Anim = 0;
                game.bluePawnC.setX(game.bluePathX[game.bluePawn3Anim]);
                game.bluePawnC.setY(game.bluePathY[game.bluePawn3Anim] + (game.cellHeight * 3));
            }
            if (game.bluePawn3Pos == game.bluePawn3Anim) {
                game.resolveBlueCaptures(game.bluePawn3Anim);
            }
            if (game.bluePawn3Anim == 47) {
                game.bluePawnC.setX((game.bluePathX[game.bluePawn3Anim]));
                game.bluePawnC.setY((game.bluePathY[game.bluePawn3Anim]) + 30);
            }

        }

        if (game.bluePawn4Pos != game.bluePawn4Anim) {
            game.bluePawn4Anim++;
            game.bluePawnD.setX((game.bluePathX[game.bluePawn4Anim]) + 10);
            game.bluePawnD.setY((game.bluePathY[game.bluePawn4Anim]));
            if (game.bluePawn4Pos == 0) {
                game.bluePawn4Anim = 0;
                game.bluePawnD.setX(game.bluePathX[game.bluePawn4Anim] + game.cellWidth);
                game.bluePawnD.setY(game.bluePathY[game.bluePawn4Anim] + (game.cellHeight * 3));
            }
            if (game.bluePawn4Pos == game.bluePawn4Anim) {
                game.resolveBlueCaptures(game.bluePawn4Anim);
            }
            if (game.bluePawn4Anim == 47) {
                game.bluePawnD.setX((game.bluePathX[game.bluePawn4Anim]) + 5);
                game.bluePawnD.setY((game.bluePathY[game.bluePawn4Anim]) + 45);
            }
        }

        if (game.greenPawn1Pos != game.greenPawn1Anim) {
            game.greenPawn1Anim++;
            // Green arrivals use resolveCellCollisions, with the same snap-home handling as the
            // other colours.
            game.greenPawnA.setX((game.greenPathX[game.greenPawn1Anim]) + 15);
            game.greenPawnA.setY((game.greenPathY[game.greenPawn1Anim]) + 5);
            if (game.greenPawn1Pos == 0) {
                game.greenPawn1Anim = 0;
                game.greenPawnA.setX(game.greenPathX[game.greenPawn1Anim]);
                game.greenPawnA.setY(game.greenPathY[game.greenPawn1Anim]);
            }
            if (game.greenPawn1Pos == game.greenPawn1Anim) {
                game.resolveCellCollisions(game.greenPawn1Anim);
            }


        }

        if (game.greenPawn2Pos != game.greenPawn2Anim) {
            game.greenPawn2Anim++;
            game.greenPawnB.setX((game.greenPathX[game.greenPawn2Anim]) + 15);
            game.greenPawnB.setY((game.greenPathY[game.greenPawn2Anim]) + 5);
            if (game.greenPawn2Pos == 0) {
                game.greenPawn2Anim = 0;
                game.greenPawnB.setX(game.greenPathX[game.greenPawn2Anim] + game.cellWidth);
                game.greenPawnB.setY(game.greenPathY[game.greenPawn2Anim]);
            }
            if (game.greenPawn2Pos == game.greenPawn2Anim) {
                game.resolveCellCollisions(game.greenPawn2Anim);
            }

            if (game.greenPawn2Anim == 47) {
                game.greenPawnB.setX((game.greenPathX[game.greenPawn2Anim]) + 5);
                game.greenPawnB.setY((game.greenPathY[game.greenPawn2Anim]) + 15);
            }

        }

        if (game.greenPawn3Pos != game.greenPawn3Anim) {
            game.greenPawn3Anim++;
            game.greenPawnC.setX((game.greenPathX[game.greenPawn3Anim]) + 15);
            game.greenPawnC.setY((game.greenPathY[game.greenPawn3Anim]) + 5);
            if (game.greenPawn3Pos == 0) {
                game.greenPawn3Anim = 0;
                game.greenPawnC.setX(game.greenPathX[game.greenPawn3Anim]);
                game.greenPawnC.setY(game.greenPathY[game.greenPawn3Anim] + (game.cellHeight * 3));
            }
            if (game.greenPawn3Pos == game.greenPawn3Anim) {
                game.resolveCellCollisions(game.greenPawn3Anim);
            }

            if (game.greenPawn3Anim == 47) {
                game.greenPawnC.setX(game.greenPathX[game.greenPawn3Anim]);
                game.greenPawnC.setY(game.greenPathY[game.greenPawn3Anim] + 30);
            }
        }

        if (game.greenPawn4Pos != game.greenPawn4Anim) {
            game.greenPawn4Anim++;
            game.greenPawnD.setX((game.greenPathX[game.greenPawn4Anim]) + 15);
            game.greenPawnD.setY((game.greenPathY[game.greenPawn4Anim]) + 5);
            if (game.greenPawn4Pos == 0) {
                game.greenPawn4Anim = 0;
                game.greenPawnD.setX(game.greenPathX[game.greenPawn4Anim] + game.cellWidth);
                game.greenPawnD.setY(game.greenPathY[game.greenPawn4Anim] + (game.cellHeight * 3));
            }
            if (game.greenPawn4Pos == game.greenPawn4Anim) {
                game.resolveCellCollisions(game.greenPawn4Anim);
            }

            if (game.greenPawn4Anim == 47) {
                game.greenPawnD.setX((game.greenPathX[game.greenPawn4Anim]) + 5);
                game.greenPawnD.setY((game.greenPathY[game.greenPawn4Anim]) + 45);
            }

        }

        // turnState 1 toggles diceBackView on every call, giving a blink at the tick rate; state 2
        // holds it visible.
        if (game.turnState.get() == 1) {
            if (game.turnHighlightOn) {
                game.turnHighlightOn = false;
                game.diceBackView.setVisibility(View.INVISIBLE);
            } else {
                game.turnHighlightOn = true;
                game.diceBackView.setVisibility(View.VISIBLE);
            }
        } else if (game.turnState.get() == 2) {
            game.diceBackView.setVisibility(View.VISIBLE);
        }

        // States 3 and 4 flip turnHighlightOn on each call and either paint the movable red pawns
        // with orangeslt or clear them, so the eligible pawns blink. A pawn is movable when Pos
        // plus rollValue stays within 47; state 4 also requires it to be already out.
        if (game.turnState.get() == 3) {
            if (!game.turnHighlightOn) {
                game.turnHighlightOn = true;

                if ((game.redPawn1Pos + game.rollValue) <= 47) {
                    // 0x00000000 is fully transparent, which clears the highlight.
                    game.redPawnA.setBackgroundColor(0x00000000);
                }
                if ((game.redPawn2Pos + game.rollValue) <= 47) {
                    game.redPawnB.setBackgroundColor(0x00000000);
                }
                if ((game.redPawn3Pos + game.rollValue) <= 47) {
                    game.redPawnC.setBackgroundColor(0x00000000);
                }
                if ((game.redPawn4Pos + game.rollValue) <= 47) {
                    game.redPawnD.setBackgroundColor(0x00000000);
                }


            } else {
                game.turnHighlightOn = false;
                if ((game.redPawn1Pos + game.rollValue) <= 47) {
                    AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnA);
                }
                if ((game.redPawn2Pos + game.rollValue) <= 47) {
                    AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnB);
                }
                if ((game.redPawn3Pos + game.rollValue) <= 47) {
                    AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnC);
                }
                if ((game.redPawn4Pos + game.rollValue) <= 47) {
                    AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnD);
                }

            }


        } else if (game.turnState.get() == 4) {
            if (!game.turnHighlightOn) {
                game.turnHighlightOn = true;

                if ((game.redPawn1Pos + game.rollValue) <= 47 && game.redPawn1Pos > 0) {
                    game.redPawnA.setBackgroundColor(0x00000000);
                }
                if ((game.redPawn2Pos + game.rollValue) <= 47 && game.redPawn2Pos > 0) {
                    game.redPawnB.setBackgroundColor(0x00000000);
                }
                if ((game.redPawn3Pos + game.rollValue) <= 47 && game.redPawn3Pos > 0) {
                    game.redPawnC.setBackgroundColor(0x00000000);
                }
                if ((game.redPawn4Pos + game.rollValue) <= 47 && game.redPawn4Pos > 0) {
                    game.redPawnD.setBackgroundColor(0x00000000);
                }

            } else {
                game.turnHighlightOn = false;
                if ((game.redPawn1Pos + game.rollValue) <= 47 && game.redPawn1Pos > 0) {
                    AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnA);
                }
                if ((game.redPawn2Pos + game.rollValue) <= 47 && game.redPawn2Pos > 0) {
                    AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnB);
                }
                if ((game.redPawn3Pos + game.rollValue) <= 47 && game.redPawn3Pos > 0) {
                    AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnC);
                }
                if ((game.redPawn4Pos + game.rollValue) <= 47 && game.redPawn4Pos > 0) {
                    AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnD);
                }
            }


        }

        // State 0 clears all four red highlights together, so a pawn left lit mid-blink is reset.
        if (game.turnState.get() == 0) {

            game.redPawnA.setBackgroundColor(0x00000000);
            game.redPawnB.setBackgroundColor(0x00000000);
            game.redPawnC.setBackgroundColor(0x00000000);
            game.redPawnD.setBackgroundColor(0x00000000);

        }

    }

    // Accessors used by the listener and worker classes

    public static int setDiceFaceIndex(ludocrt game, int value) {
        game.diceFaceIndex = value;
        return value;
    }

    public static String getRemoteMessage(ludocrt game) {
        return game.remoteMessage;
    }

    public static int setRollValue(ludocrt game, int value) {
        game.rollValue = value;
        return value;
    }

    public static AtomicInteger getGameLostState(ludocrt game) {
        return game.gameLostState;
    }

    /**
     * Pos setters only move the target. The pawn walks there one index per handleDiceRoll tick,
     * and captures are checked on arrival.
     */
    public static int setRedPawn1Pos(ludocrt game, int value) {
        game.redPawn1Pos = value;
        return value;
    }

    public static AtomicInteger getPendingMoveState(ludocrt game) {
        return game.pendingMoveState;
    }

    public static int setRedPawn2Pos(ludocrt game, int value) {
        game.redPawn2Pos = value;
        return value;
    }

    public static DatagramSocket getRecvSocket(ludocrt game) {
        return game.recvSocket;
    }

    public static int setRedPawn3Pos(ludocrt game, int value) {
        game.redPawn3Pos = value;
        return value;
    }

    public static AtomicInteger getCheckState(ludocrt game) {
        return game.checkState;
    }

    public static int setRedPawn4Pos(ludocrt game, int value) {
        game.redPawn4Pos = value;
        return value;
    }

    public static String getClientMessage(ludocrt game) {
        return game.clientMessage;
    }

    /**
     * Setting Anim equal to Pos ends a walk at once, without moving the view or running a capture
     * check. Any other value resumes stepping from there.
     */
    public static int setRedPawn1Anim(ludocrt game, int value) {
        game.redPawn1Anim = value;
        return value;
    }

    public static String getPeerMessage(ludocrt game) {
        return game.peerMessage;
    }

    public static int setRedPawn2Anim(ludocrt game, int value) {
        game.redPawn2Anim = value;
        return value;
    }

    public static String getHostMessage(ludocrt game) {
        return game.hostMessage;
    }

    public static int setRedPawn3Anim(ludocrt game, int value) {
        game.redPawn3Anim = value;
        return value;
    }

    public static DatagramSocket getSendSocket(ludocrt game) {
        return game.sendSocket;
    }

    /**
     * Zero-based face of the last roll, 0 to 5.
     */
    public static int getCurrentDiceIndex(ludocrt game) {
        return game.currentDiceIndex;
    }

    public static int setRedPawn4Anim(ludocrt game, int value) {
        game.redPawn4Anim = value;
        return value;
    }

    public static int setYellowPawn1Anim(ludocrt game, int value) {
        game.yellowPawn1Anim = value;
        return value;
    }

    public static AtomicInteger getOpponentReady(ludocrt game) {
        return game.opponentReady;
    }

    public static int setYellowPawn2Anim(ludocrt game, int value) {
        game.yellowPawn2Anim = value;
        return value;
    }

    public static Runnable getPollTask(ludocrt game) {
        return game.pollTask;
    }

    public static int setYellowPawn3Anim(ludocrt game, int value) {
        game.yellowPawn3Anim = value;
        return value;
    }

    public static AtomicInteger getPauseState(ludocrt game) {
        return game.pauseState;
    }

    public static int setYellowPawn4Anim(ludocrt game, int value) {
        game.yellowPawn4Anim = value;
        return value;
    }

    public static Handler getPollHandler(ludocrt game) {
        return game.pollHandler;
    }

    public static int setGreenPawn1Anim(ludocrt game, int value) {
        game.greenPawn1Anim = value;
        return value;
    }

    public static Runnable getTimerTask(ludocrt game) {
        return game.timerTask;
    }

    public static int setGreenPawn2Anim(ludocrt game, int value) {
        game.greenPawn2Anim = value;
        return value;
    }

    public static Handler getTimerHandler(ludocrt game) {
        return game.timerHandler;
    }

    public static int setGreenPawn3Anim(ludocrt game, int value) {
        game.greenPawn3Anim = value;
        return value;
    }

    public static Runnable getMoveTask(ludocrt game) {
        return game.moveTask;
    }

    public static int setGreenPawn4Anim(ludocrt game, int value) {
        game.greenPawn4Anim = value;
        return value;
    }

    public static Handler getMoveHandler(ludocrt game) {
        return game.moveHandler;
    }

    public static int setBluePawn1Anim(ludocrt game, int value) {
        game.bluePawn1Anim = value;
        return value;
    }

    public static String getWaitForConnMsg(ludocrt game) {
        return game.waitForConnMsg;
    }

    public static int setBluePawn2Anim(ludocrt game, int value) {
        game.bluePawn2Anim = value;
        return value;
    }

    public static TextView getWaitText(ludocrt game) {
        return game.waitText;
    }

    public static int setBluePawn3Anim(ludocrt game, int value) {
        game.bluePawn3Anim = value;
        return value;
    }

    public static AtomicInteger getGroupFormed(ludocrt game) {
        return game.groupFormed;
    }

    public static int setBluePawn4Anim(ludocrt game, int value) {
        game.bluePawn4Anim = value;
        return value;
    }

    public static Thread getListenerThread(ludocrt game) {
        return game.listenerThread;
    }

    public static int getPlayerOneActive(ludocrt game) {
        return game.playerOneActive;
    }

    public static int setPeerState(ludocrt game, int value) {
        game.peerState = value;
        return value;
    }

    public static Thread getTimerThread(ludocrt game) {
        return game.timerThread;
    }

    /**
     * Same as startHelpStep; both forward to showHelpStep.
     */
    public static void runHelpStep(ludocrt game, int step) {
        game.showHelpStep(step);
    }

    public static int getTimerThreadState(ludocrt game) {
        return game.timerThreadState;
    }

    public static String getFailCreateGroupMsg(ludocrt game) {
        return game.failCreateGroupMsg;
    }

    /**
     * Picked up by updateCountdown only while the countdown is still running.
     */
    public static int setEnableButtonPending(ludocrt game, int value) {
        game.enableButtonPending = value;
        return value;
    }

    public static String setSentMessage(ludocrt game, String message) {
        game.sentMessage = message;
        return message;
    }

    public static Thread setClientThread(ludocrt game, Thread thread) {
        game.clientThread = thread;
        return thread;
    }

    public static DatagramSocket setListenSocket(ludocrt game, DatagramSocket socket) {
        game.listenSocket = socket;
        return socket;
    }

    public static InetAddress setPeerAddress(ludocrt game, InetAddress address) {
        game.peerAddress = address;
        return address;
    }

    public static WifiManager getWifiManager(ludocrt game) {
        return game.wifiManager;
    }

    /**
     * A value below 2 arms the intro help in checkConnectionState; 2 or more keeps it off.
     */
    public static int setIntroStep(ludocrt game, int value) {
        game.introStep = value;
        return value;
    }

    public static String setPendingMessage(ludocrt game, String message) {
        game.pendingMessage = message;
        return message;
    }

    public static Thread setGroupThread(ludocrt game, Thread thread) {
        game.groupThread = thread;
        return thread;
    }

    public static DatagramSocket setBroadcastSocket(ludocrt game, DatagramSocket socket) {
        game.broadcastSocket = socket;
        return socket;
    }

    public static InetAddress setGroupAddress(ludocrt game, InetAddress address) {
        game.groupAddress = address;
        return address;
    }

    public static String getRetryMsg(ludocrt game) {
        return game.retryMsg;
    }

    public static int setDiscoveryActive(ludocrt game, int value) {
        game.discoveryActive = value;
        return value;
    }

    public static Button getStartButton(ludocrt game) {
        return game.startButton;
    }

    public static String setReceivedMessage(ludocrt game, String message) {
        game.receivedMessage = message;
        return message;
    }

    public static Thread setListenerThread(ludocrt game, Thread thread) {
        game.listenerThread = thread;
        return thread;
    }

    public static DatagramSocket setRecvSocket(ludocrt game, DatagramSocket socket) {
        game.recvSocket = socket;
        return socket;
    }

    public static InetAddress setHostAddress(ludocrt game, InetAddress address) {
        game.hostAddress = address;
        return address;
    }

    public static TextView getCountdownText(ludocrt game) {
        return game.countdownText;
    }

    /**
     * 0 re-arms the one-shot teardown in onPause, and any other value disables it.
     * setDiscoveryTick writes the same field.
     */
    public static int setPaused(ludocrt game, int value) {
        game.paused = value;
        return value;
    }

    public static Button getDiceButton(ludocrt game) {
        return game.diceButton;
    }

    public static String setRemoteMessage(ludocrt game, String message) {
        game.remoteMessage = message;
        return message;
    }

    public static DatagramSocket setSendSocket(ludocrt game, DatagramSocket socket) {
        game.sendSocket = socket;
        return socket;
    }

    public static String getNoWifiMsg(ludocrt game) {
        return game.noWifiMsg;
    }

    public static int getDiscoveryActive(ludocrt game) {
        return game.discoveryActive;
    }

    /**
     * Blue flag: placePawnsAtStart shows the blue pawns only when it is 1.
     */
    public static int setPlayerTwoActive(ludocrt game, int value) {
        game.playerTwoActive = value;
        return value;
    }

    public static String setClientMessage(ludocrt game, String message) {
        game.clientMessage = message;
        return message;
    }

    public static AtomicInteger getDiceState(ludocrt game) {
        return game.diceState;
    }

    public static int getPaused(ludocrt game) {
        return game.paused;
    }

    /**
     * Green flag: placePawnsAtStart shows the green pawns only when it is 1.
     */
    public static int setPlayerThreeActive(ludocrt game, int value) {
        game.playerThreeActive = value;
        return value;
    }

    public static String setPeerMessage(ludocrt game, String message) {
        game.peerMessage = message;
        return message;
    }

    public static int getRollValue(ludocrt game) {
        return game.rollValue;
    }

    /**
     * Same as encodeNumber and getRedPathStep; all three call cellCodeFor.
     */
    public static String toCellCode(ludocrt game, int index) {
        return game.cellCodeFor(index);
    }

    public static String setHostMessage(ludocrt game, String message) {
        game.hostMessage = message;
        return message;
    }

    public static Thread getClientThread(ludocrt game) {
        return game.clientThread;
    }

    public static String[] getPlayerNames(ludocrt game) {
        return game.playerNames;
    }

    public static int setCaptureCountB(ludocrt game, int value) {
        game.captureCountB = value;
        return value;
    }

    /**
     * Same as parseCellCodeStatic; both call parseCellCode.
     */
    public static int toCellIndex(ludocrt game, String cellCode) {
        return game.parseCellCode(cellCode);
    }

    public static Thread getGroupThread(ludocrt game) {
        return game.groupThread;
    }

    public static int getRedPawn1Pos(ludocrt game) {
        return game.redPawn1Pos;
    }

    public static int setCaptureCountC(ludocrt game, int value) {
        game.captureCountC = value;
        return value;
    }

    public static WifiP2pManager.Channel getP2pChannel(ludocrt game) {
        return game.p2pChannel;
    }

    public static int getRedPawn2Pos(ludocrt game) {
        return game.redPawn2Pos;
    }

    public static int setCaptureCountA(ludocrt game, int value) {
        game.captureCountA = value;
        return value;
    }

    public static WifiP2pManager getP2pManager(ludocrt game) {
        return game.p2pManager;
    }

    public static int getRedPawn3Pos(ludocrt game) {
        return game.redPawn3Pos;
    }

    public static int getPlayerTwoActive(ludocrt game) {
        return game.playerTwoActive;
    }

    public static int setYellowPawn1Pos(ludocrt game, int value) {
        game.yellowPawn1Pos = value;
        return value;
    }

    public static int getRedPawn4Pos(ludocrt game) {
        return game.redPawn4Pos;
    }

    public static int setYellowPawn2Pos(ludocrt game, int value) {
        game.yellowPawn2Pos = value;
        return value;
    }

    public static InetAddress getPeerAddress(ludocrt game) {
        return game.peerAddress;
    }

    public static InetAddress getHostAddress(ludocrt game) {
        return game.hostAddress;
    }

    public static int getPlayerThreeActive(ludocrt game) {
        return game.playerThreeActive;
    }

    public static int setYellowPawn3Pos(ludocrt game, int value) {
        game.yellowPawn3Pos = value;
        return value;
    }

    public static int getPeerState(ludocrt game) {
        return game.peerState;
    }

    public static int setYellowPawn4Pos(ludocrt game, int value) {
        game.yellowPawn4Pos = value;
        return value;
    }

    public static InetAddress getGroupAddress(ludocrt game) {
        return game.groupAddress;
    }

    public static int setBluePawn1Pos(ludocrt game, int value) {
        game.bluePawn1Pos = value;
        return value;
    }

    public static DatagramSocket getListenSocket(ludocrt game) {
        return game.listenSocket;
    }

    public static int setBluePawn2Pos(ludocrt game, int value) {
        game.bluePawn2Pos = value;
        return value;
    }

    public static DatagramSocket getBroadcastSocket(ludocrt game) {
        return game.broadcastSocket;
    }

    /**
     * enableDice changes views, and Android allows that only on the thread that created them.
     */
    public static void enableDiceFor(ludocrt game) {
        game.enableDice();
    }

    public static int setBluePawn3Pos(ludocrt game, int value) {
        game.bluePawn3Pos = value;
        return value;
    }

    public static AtomicInteger getMoveState(ludocrt game) {
        return game.moveState;
    }

    public static AtomicInteger getTurnState(ludocrt game) {
        return game.turnState;
    }

    public static int getCaptureCountB(ludocrt game) {
        return game.captureCountB;
    }

    public static int setBluePawn4Pos(ludocrt game, int value) {
        game.bluePawn4Pos = value;
        return value;
    }

    /**
     * Like enableDiceFor, this touches views, so it has to run on the thread that created them.
     */
    public static void disableDiceFor(ludocrt game) {
        game.disableDice();
    }

    public static int setGreenPawn1Pos(ludocrt game, int value) {
        game.greenPawn1Pos = value;
        return value;
    }

    public static ImageButton getRedPawnA(ludocrt game) {
        return game.redPawnA;
    }

    public static int getCaptureCountC(ludocrt game) {
        return game.captureCountC;
    }

    public static int setGreenPawn2Pos(ludocrt game, int value) {
        game.greenPawn2Pos = value;
        return value;
    }

    public static ImageButton getRedPawnB(ludocrt game) {
        return game.redPawnB;
    }

    public static int getCaptureCountA(ludocrt game) {
        return game.captureCountA;
    }

    public static int setGreenPawn3Pos(ludocrt game, int value) {
        game.greenPawn3Pos = value;
        return value;
    }

    public static ImageButton getRedPawnC(ludocrt game) {
        return game.redPawnC;
    }

    public static int setGreenPawn4Pos(ludocrt game, int value) {
        game.greenPawn4Pos = value;
        return value;
    }

    public static AtomicInteger getStartButtonState(ludocrt game) {
        return game.startButtonState;
    }

    public static ImageButton getRedPawnD(ludocrt game) {
        return game.redPawnD;
    }

    public static int setCurrentDiceIndex(ludocrt game, int value) {
        game.currentDiceIndex = value;
        return value;
    }

    public static String getSentMessage(ludocrt game) {
        return game.sentMessage;
    }

    /**
     * Takes effect on the next updateCountdown call while countdownDone is 0. A value of 0 or
     * below ends the wait on that call.
     */
    public static int setCountdownSeconds(ludocrt game, int value) {
        game.countdownSeconds = value;
        return value;
    }

    public static AtomicInteger getSyncState(ludocrt game) {
        return game.syncState;
    }

    /**
     * Yellow flag. It also gates opening the board at the end of the countdown, and the connection
     * cancel and Wi-Fi switch-off in onPause.
     */
    public static int setPlayerOneActive(ludocrt game, int value) {
        game.playerOneActive = value;
        return value;
    }

    public static String getPendingMessage(ludocrt game) {
        return game.pendingMessage;
    }

    /**
     * setPlayerStartedFlag writes this same field. A value of 1 makes onPause interrupt
     * timerThread.
     */
    public static int setTimerThreadState(ludocrt game, int value) {
        game.timerThreadState = value;
        return value;
    }

    public static String getReceivedMessage(ludocrt game) {
        return game.receivedMessage;
    }

    /**
     * Returns the cell code for index, exactly as cellCodeFor does.
     */
    public static String encodeNumber(ludocrt game, int index) {
        return game.cellCodeFor(index);
    }

    /**
     * Also returns cellCodeFor(index); it reads no path array.
     */
    public static String getRedPathStep(ludocrt game, int index) {
        return game.cellCodeFor(index);
    }

    public static int parseCellCodeStatic(ludocrt game, String cellCode) {
        return game.parseCellCode(cellCode);
    }

    /**
     * Returns redPawn1Pos, the same value getRedPawn1Pos gives.
     */
    public static int getRedHomeCount(ludocrt game) {
        return game.redPawn1Pos;
    }

    /**
     * Returns redPawn2Pos, the same value getRedPawn2Pos gives.
     */
    public static int getBlueHomeCount(ludocrt game) {
        return game.redPawn2Pos;
    }

    /**
     * Returns redPawn3Pos, the same value getRedPawn3Pos gives.
     */
    public static int getPendingRoll(ludocrt game) {
        return game.redPawn3Pos;
    }

    /**
     * Returns rollValue, as getCurrentCell and getRollValue also do.
     */
    public static int getCellPosition(ludocrt game) {
        return game.rollValue;
    }

    public static int getCurrentCell(ludocrt game) {
        return game.rollValue;
    }

    /**
     * Returns peerState, the same value getPeerState gives.
     */
    public static int getBoardCells(ludocrt game) {
        return game.peerState;
    }

    public static String getClientMessageStatic(ludocrt game) {
        return game.clientMessage;
    }

    /**
     * Returns sentMessage, as getSentMessage does; sendMessage below only stores it and sends
     * nothing itself.
     */
    public static String getTxOutgoingMessage(ludocrt game) {
        return game.sentMessage;
    }

    public static String sendMessage(ludocrt game, String message) {
        game.sentMessage = message;
        return message;
    }

    /**
     * Returns the playerNames array, the same object getPlayerNames hands out.
     */
    public static String[] getPrefsEditor(ludocrt game) {
        return game.playerNames;
    }

    /**
     * Returns waitText, not countButton.
     */
    public static TextView getCountButton(ludocrt game) {
        return game.waitText;
    }

    /**
     * Returns countdownText, the same view getCountdownText gives.
     */
    public static TextView getStatusView(ludocrt game) {
        return game.countdownText;
    }

    /**
     * Returns the waitForConnMsg string, not a socket.
     */
    public static String getRecvSocketStatic(ludocrt game) {
        return game.waitForConnMsg;
    }

    /**
     * Returns failCreateGroupMsg, the same string getFailCreateGroupMsg gives.
     */
    public static String getCountdownSource(ludocrt game) {
        return game.failCreateGroupMsg;
    }

    /**
     * Returns retryMsg, the same string getRetryMsg gives.
     */
    public static String getWifiEnabledMessage(ludocrt game) {
        return game.retryMsg;
    }

    public static String getNoWifiMessage(ludocrt game) {
        return game.noWifiMsg;
    }

    /**
     * Returns the paused guard used by onPause, not discoverAttempts.
     */
    public static int getDiscoverAttempts(ludocrt game) {
        return game.paused;
    }

    public static int setDiscoveryTick(ludocrt game, int value) {
        game.paused = value;
        return value;
    }

    /**
     * Returns clientThread, the same as getClientThread; getDiscoveryThread below returns
     * groupThread.
     */
    public static Thread getStatic(ludocrt game) {
        return game.clientThread;
    }

    public static Thread getDiscoveryThread(ludocrt game) {
        return game.groupThread;
    }

    /**
     * Both this getter and setPlayerStartedFlag work on timerThreadState.
     */
    public static int getTimeoutFlag(ludocrt game) {
        return game.timerThreadState;
    }

    public static int setPlayerStartedFlag(ludocrt game, int value) {
        game.timerThreadState = value;
        return value;
    }

    /**
     * Returns the Wi-Fi Direct channel, not the groupFormed flag.
     */
    public static WifiP2pManager.Channel getGroupFormedStatic(ludocrt game) {
        return game.p2pChannel;
    }

    /**
     * Writes discoveryActive, the same field setDiscoveryActive writes.
     */
    public static int setDiscoveryCount(ludocrt game, int value) {
        game.discoveryActive = value;
        return value;
    }

    /**
     * Returns moveHandler, the same as getMoveHandler.
     */
    public static Handler getTickHandler(ludocrt game) {
        return game.moveHandler;
    }

    public static AtomicInteger getMoveStateStatic(ludocrt game) {
        return game.moveState;
    }

    /**
     * Returns the diceState flag, not a connection state.
     */
    public static AtomicInteger getWifiConnected(ludocrt game) {
        return game.diceState;
    }

    /**
     * Returns the turnState flag, the same object getTurnState gives.
     */
    public static AtomicInteger getOpponentCheckState(ludocrt game) {
        return game.turnState;
    }

    /**
     * Returns the startButtonState flag, the same object getStartButtonState gives.
     */
    public static AtomicInteger getWaitCount(ludocrt game) {
        return game.startButtonState;
    }

    /**
     * Returns the gameLostState flag, the same object getGameLostState gives.
     */
    public static AtomicInteger getPlayerStarted(ludocrt game) {
        return game.gameLostState;
    }

    /**
     * Writes captureCountA, as setCaptureCountA does.
     */
    public static int setSharedRed(ludocrt game, int value) {
        game.captureCountA = value;
        return value;
    }

    public static int setDiceFaceIndexStatic(ludocrt game, int value) {
        game.diceFaceIndex = value;
        return value;
    }

    /**
     * Returns startButton, the same view getStartButton gives; the roll button is diceButton.
     */
    public static Button getRollButton(ludocrt game) {
        return game.startButton;
    }

    public static void startHelpStep(ludocrt game, int step) {
        game.showHelpStep(step);
    }

    /**
     * Calls enableDice, not a help step.
     */
    public static void tickHelpStep(ludocrt game) {
        game.enableDice();
    }

    /**
     * Calls disableDice.
     */
    public static void restartDice(ludocrt game) {
        game.disableDice();
    }

    /**
     * Runs buildBoardPaths, so the same after-layout requirement applies.
     */
    public static void refreshPathPositions(ludocrt game) {
        buildBoardPaths(game);
    }

    /**
     * Runs placePawnsAtStart, which positions pawns rather than dice views and needs the paths
     * built first.
     */
    public static void layoutDiceViews(ludocrt game) {
        placePawnsAtStart(game);
    }

    /**
     * Runs updateCountdown.
     */
    public static void tickCountdown(ludocrt game) {
        updateCountdown(game);
    }

    /**
     * Runs handleDiceRoll, the full game tick.
     */
    public static void updateBoard(ludocrt game) {
        handleDiceRoll(game);
    }

}
