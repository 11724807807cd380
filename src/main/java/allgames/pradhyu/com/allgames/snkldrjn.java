/*
 * Runs the joining side of a networked snakes-and-ladders game over Wi-Fi Direct, together with
 * the 90-square board that game is played on. onCreate binds the views, string resources and
 * system services. onResume registers the P2P receiver and starts three worker threads, and
 * onPause tears all of that down and finishes the activity. Helper classes built with this
 * activity share its public fields, reaching them directly or through the static get/set wrappers,
 * and AtomicInteger flags carry signals between threads. pollPeers drives discovery and connection
 * one flag-gated step per call. gameStart is a per-call state machine that advances the dice, the
 * local pawn and the opponents' pawns by at most one step each call.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.CancelDialogListener2;
import app.listeners.CloseDialogListener;
import app.listeners.ConnectionStateReceiver;
import app.listeners.ExitDialogClickListener2;
import app.listeners.GameNetworkLoop;
import app.listeners.GameStartClickListener;
import app.listeners.P2pActionListener;
import app.listeners.SnakeFadeClick;
import app.listeners.SnakeTimerThread;
import app.listeners.SnkldrCancelListener;
import app.listeners.SnkldrRunnable;
import app.listeners.SnkldrRunnableThree;
import app.listeners.SnkldrRunnableTwo;
import app.listeners.SnkldrjnPollThread;
import app.listeners.SnkldrjnPollThreadTwo;
import app.listeners.WifiP2pActionListener2;
import app.listeners.WifiPeerListener;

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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.helpers.AnimationHelper;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps nearly all game and connection state in public fields so the listener, runnable and thread
 * classes that receive this instance can read and change it. Many of the static accessors below
 * expose the same field under two names, such as getDiceAnimState and getAnimState, so a change
 * through one is seen through the other.
 */
public class snkldrjn extends Activity {
    /**
     * The String fields named after messages (turnon, notconnected, uodntwntoexit, no, yes,
     * searchdevice and the rest) are filled from string resources in onCreate and are null before
     * that; pollPeers, onBackPressed and showDisconnectDialog use them as message and button text.
     */
    public String turnon;
    public ImageView venPawn1;
    public String notconnected;
    public ImageView pawn;
    public String uodntwntoexit;
    public ImageView arohlp;
    public String no;
    public ImageView prevdice;
    public String yes;
    public ImageView dicebackimg;
    public Button refreshBtn;
    public TextView tplyr;
    public WifiManager wifiManager;
    public TextView txthlp;
    public RelativeLayout ln2;
    public Button dbtn;
    public RelativeLayout ln1;
    public Button newgame;
    public ScrollView boardview;
    /**
     * Screen width and height in pixels, read in onCreate; hideHelp places the help arrow and text
     * at fractions of these values.
     */
    public int mysteriousVariableNameTwo;
    public int mysteriousVariableNameThree;
    /**
     * Set in onCreate; the channel from initialize is passed to every discover, request, connect
     * and cancel call made on the manager.
     */
    public WifiP2pManager p2pManager;
    public WifiP2pManager.Channel p2pChannel;
    /**
     * Peer taken from peerList at connectedIndex when pollPeers starts a connection; config is
     * built from its device address.
     */
    public WifiP2pDevice device3;
    public WifiP2pDevice device4;
    public WifiP2pDevice device5;
    public WifiP2pConfig config;
    public InetAddress groupOwner;
    /**
     * sock, udpSock, sock2 and sock3 are set from outside through the setters, and onPause closes
     * whichever of them is non-null.
     */
    public DatagramSocket sock2;
    public IntentFilter p2pIntentFilter;
    public DatagramSocket sock3;
    public Thread client;
    public Vibrator vib;
    public TextView textll;
    public TextView helpnotetxt;
    public TextView becreatedgame;
    public TextView notconfdod;
    public SharedPreferences prefs;
    public String searchdevice;
    public SharedPreferences.Editor peditor;
    public String nodevfound;
    public String reappcaptcha;
    public String refresh;
    public ImageView eerPawn1;
    public String clickondev;
    public ImageView yloPawn1;
    public String connettodev;
    public ImageView grnPawn1;
    /**
     * Becomes 1 when onResume starts SnakeTimerThread as client; onPause interrupts client only
     * while this is 1, so it is never interrupted before it exists.
     */
    public int sockOk = 0;
    /**
     * pollPeers asks for the peer list only while peersFound is 1 and peersRequested is still 0,
     * which keeps repeated polls from stacking list requests.
     */
    public int peersFound = 0;
    /**
     * Lets the body of onResume run once per instance, so the receiver is registered once and each
     * thread is started once.
     */
    public int isResumed = 0;
    /**
     * While 0, each pollPeers call issues discoverPeers again; onPause calls stopPeerDiscovery
     * only when it is 1.
     */
    public int isRunning = 0;
    public int peersRequested = 0;
    /**
     * A connection is started once deviceSelected is 1, and connectStarted then stays 1 so later
     * polls do not connect again.
     */
    public int deviceSelected = 0;
    public int connectStarted = 0;
    public int connectedIndex = 0;
    /**
     * Set after the first Wi-Fi-off toast so later polls stay quiet.
     */
    public int wifiNotFound = 0;
    /**
     * Counts pollPeers calls to fade the help note: the first nine calls raise it from 0 to 9, and
     * every call after that hides the note.
     */
    public int counter = 0;
    /**
     * Makes the teardown in onPause run only once.
     */
    public int isPaused = 0;
    public int wifiWrongShown = 0;
    /**
     * checkWifi stops looking for an infrastructure Wi-Fi link once it has disconnected one
     * (wifiSwitchedOff 1) or after eight checks (checkCount reaching 8).
     */
    public int wifiSwitchedOff = 0;
    public int checkCount = 0;
    /**
     * Read and written only through getRemoteState/setRemoteState and the
     * getTickCounter/setTickCounter pair.
     */
    public int remoteState = 0;
    /**
     * Zero-based face (0 to 5) of the last roll; gameStart draws bitmaps[boardPos] into prevdice
     * on every call, so it must stay inside that range.
     */
    public int boardPos = 0;
    /**
     * onPause cancels the P2P connection, and also turns Wi-Fi off, only when this is 1.
     */
    public AtomicInteger connectedState = new AtomicInteger(0);
    /**
     * onPause sets this to 4.
     */
    public AtomicInteger stopState = new AtomicInteger(0);
    /**
     * When it becomes 1, checkWifi shows the becreatedgame text, once.
     */
    public AtomicInteger errorState = new AtomicInteger(0);
    /**
     * Dice stages in gameStart: 0 idle, 1 cycling the faces, 2 roll and pick the target, 3 walk
     * the local pawn one square per call, 4 count down before closing the snake or ladder dialog.
     */
    public AtomicInteger diceAnimState = new AtomicInteger(0);
    /**
     * 8 asks gameStart to turn pending opponent steps into target squares, and 9 walks those pawns
     * one square per call; a pawn that reaches its target resets it to 0.
     */
    public AtomicInteger pawnDownState = new AtomicInteger(0);
    /**
     * gameStart resets the whole board when this is 18, and sets it to 1 after each local roll.
     */
    public AtomicInteger dicePlayerState = new AtomicInteger(0);
    /**
     * Set to 20 when the local pawn lands exactly on the last square.
     */
    public AtomicInteger gameOverState = new AtomicInteger(0);
    /**
     * When 1, gameStart clears it and hands the dice to the local player.
     */
    public AtomicInteger myTurnState = new AtomicInteger(0);
    /**
     * When 1, gameStart clears it and shows the lost message on the newgame button.
     */
    public AtomicInteger lostState = new AtomicInteger(0);
    /**
     * 1 makes gameStart toggle the dice back image on every call; 2, set by invisible, holds it
     * visible.
     */
    public AtomicInteger blinkState = new AtomicInteger(0);
    /**
     * Raw lists: pollPeers casts the entry at connectedIndex in peerList to WifiP2pDevice, so
     * peerList must hold WifiP2pDevice objects.
     */
    public List tempList = new ArrayList<>();
    public List peerList = new ArrayList<>();
    public ArrayList<String> addressList = new ArrayList<>();
    /**
     * Volatile because it is exchanged with worker threads through setResp1/getResp1 and the
     * LastMessage pair.
     */
    public volatile String resp1 = "";
    public DatagramSocket sock = null;
    public DatagramSocket udpSock = null;
    public Thread scanThread = null;
    public Thread sendThread = null;
    public Thread thread1 = null;
    /**
     * Each Handler() binds to the looper of the thread that constructs the activity; the runnables
     * receive this instance and are handed out through the getters below.
     */
    public Runnable runnable1 = new SnkldrRunnable(this);
    public Handler handler1 = new Handler();
    public Runnable runnable2 = new SnkldrRunnableTwo(this);
    public Handler handler2 = new Handler();
    public Runnable runnable3 = new SnkldrRunnableThree(this);
    public Handler handler3 = new Handler();
    public ConnectivityManager connectivitymanager = null;
    public boolean isWifiConn1 = false;
    /**
     * One view per board square in play order, 0 to 89; index 89 is the finishing square, and
     * every index written to curPointer or the opponent square fields must stay within 0..89.
     */
    public ImageView[] squares = new ImageView[90];
    /**
     * Six stacked dice-face views; bringing one to the front shows that face.
     */
    public ImageView[] bitmaps3 = new ImageView[6];
    /**
     * Player count: 3 or 4 adds the extra pawns when gameStart resets the board.
     */
    public int playerCount2 = 0;
    public int diceAniIndex = 0;
    public int currentDice = 0;
    /**
     * curSquar is where the local pawn is heading and curPointer is the square it is drawn on; in
     * stage 3 curPointer climbs until the two match.
     */
    public int curSquar = 0;
    public int curPointer = 0;
    /**
     * Calls counted in stage 4 before the dialog closes.
     */
    public int counter1 = 0;
    /**
     * Steps received for each opponent pawn; a nonzero value marks a move still to animate.
     * blackSteps and its blk fields drive grnPawn1, and vensteps and its ven fields drive
     * venPawn1.
     */
    public int redSteps = 0;
    public int ylosteps = 0;
    public int blackSteps = 0;
    public int vensteps = 0;
    /**
     * Target square of each opponent pawn once its pending steps are added.
     */
    public int redSteps1 = 0;
    public int ylosteps1 = 0;
    public int blkSteps1 = 0;
    public int venSteps1 = 0;
    /**
     * Square each opponent pawn is currently drawn on; it climbs toward the matching target.
     */
    public int redSqur1 = 0;
    public int ylosqur11 = 0;
    public int blkSqur11 = 0;
    public int venSqur11 = 0;
    /**
     * Set to 0 whenever prevMessage holds a new roll not yet marked as sent.
     */
    public int msgSent = 1;
    /**
     * Snake or ladder dialog opened by showDlg1; stage 4 of gameStart cancels it and clears the
     * reference.
     */
    public AlertDialog alertDialog3 = null;
    /**
     * Last local roll, formatted as colour;steps code;face code;pra.
     */
    public volatile String prevMessage = "";
    /**
     * Local colour: "b", "c" or "d" selects yloPawn1, grnPawn1 or venPawn1 in gameStart; any other
     * value moves no local pawn.
     */
    public volatile String plyrclr1 = "";
    public volatile String name2 = "";
    /**
     * Small face images indexed by boardPos, shown as the previous roll.
     */
    public Drawable[] bitmaps = new Drawable[6];
    public boolean diceBackVisible = true;
    /**
     * Registered in onResume with p2pIntentFilter and unregistered in onPause.
     */
    public BroadcastReceiver p2pReceiver = new ConnectionStateReceiver(this);

    /**
     * Makes one pass of the connection setup: warn that Wi-Fi is off, rediscover peers, fetch the
     * peer list, connect to the chosen peer, fade the help note. Each step is guarded by a flag,
     * so the method can be called again and again without repeating work that has already been
     * done.
     */
    public static void pollPeers(snkldrjn activity) {
        if (activity.wifiManager.isWifiEnabled() == false && activity.wifiNotFound == 0) {
            Toast.makeText(activity, activity.turnon, Toast.LENGTH_LONG).show();
            activity.wifiNotFound = 1;
        }
        if (activity.isRunning == 0) {
            activity.p2pManager.discoverPeers(activity.p2pChannel, new P2pActionListener(activity));
        }
        if (activity.peersFound == 1 && activity.peersRequested == 0) {
            activity.p2pManager.requestPeers(activity.p2pChannel, new WifiPeerListener(activity));
        }
        // connectedIndex must be a valid index into peerList, or get throws
        // IndexOutOfBoundsException.
        if (activity.connectStarted == 0 && activity.deviceSelected == 1) {
            activity.device3 = (WifiP2pDevice) activity.peerList.get(activity.connectedIndex);
            activity.config = new WifiP2pConfig();
            activity.config.deviceAddress = activity.device3.deviceAddress;
            // Push-button WPS setup, with no PIN.
            activity.config.wps.setup = WpsInfo.PBC;
            activity.p2pManager.connect(activity.p2pChannel, activity.config, new WifiP2pActionListener2(activity));
            activity.connectStarted = 1;
        }
        if (activity.counter > 8) {
            activity.helpnotetxt.setVisibility(View.INVISIBLE);
        } else {
            activity.counter = activity.counter + 1;
        }
    }

    /**
     * Shows the error text once after errorState turns 1. It also checks at most eight times for
     * an ordinary Wi-Fi connection, and drops the first one it finds.
     */
    public static void checkWifi(snkldrjn activity) {
        if (activity.errorState.get() == 1 && activity.wifiWrongShown == 0) {
            activity.wifiWrongShown = 1;
            activity.becreatedgame.setVisibility(View.VISIBLE);
        }
        if (activity.wifiSwitchedOff == 0 && activity.checkCount < 8 && activity.connectivitymanager != null) {
            activity.checkCount = activity.checkCount + 1;
            // If there is no Wi-Fi network info, the NullPointerException is swallowed and that
            // attempt still counts toward the eight.
            try {
                activity.isWifiConn1 = activity.connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                // a regular wifi connection is dropped so that wifi direct can be used
                if (activity.isWifiConn1) {
                    activity.wifiSwitchedOff = 1;
                    activity.wifiManager.disconnect();
                }
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Advances the game by one tick, in a fixed order: a reset when dicePlayerState is 18, then
     * the dice stages 1 to 4, the lost check, the opponent moves, the turn handover and the blink.
     * Each stage may set the next one within the same call, so a single call can finish the face
     * cycle, roll, and take the first step.
     */
    public static void gameStart(snkldrjn activity) {
        // Starts a new game: it clears every counter and flag, hides the dice, and places the
        // pawns on square 0.
        if (activity.dicePlayerState.get() == 18) {
            activity.dicePlayerState.set(0);
            activity.newgame.setEnabled(false);
            activity.newgame.setVisibility(View.INVISIBLE);
            activity.diceAniIndex = 0;
            activity.currentDice = 0;
            activity.curSquar = 0;
            activity.curPointer = 0;
            activity.counter1 = 0;
            activity.redSteps = 0;
            activity.ylosteps = 0;
            activity.blackSteps = 0;
            activity.vensteps = 0;
            activity.redSteps1 = 0;
            activity.ylosteps1 = 0;
            activity.blkSteps1 = 0;
            activity.venSteps1 = 0;
            activity.redSqur1 = 0;
            activity.ylosqur11 = 0;
            activity.blkSqur11 = 0;
            activity.venSqur11 = 0;
            activity.diceAnimState.set(0);
            activity.gameOverState.set(0);
            activity.pawnDownState.set(0);
            activity.myTurnState.set(0);
            activity.lostState.set(0);
            activity.invisible();
            // The pawn icon and name show the local colour; with any other colour both keep their
            // previous values.
            if (activity.plyrclr1.equals("b")) {
                activity.pawn.setImageDrawable(activity.getResources().getDrawable(R.drawable.yp));
                activity.tplyr.setText(activity.name2);
            } else if (activity.plyrclr1.equals("c")) {
                activity.pawn.setImageDrawable(activity.getResources().getDrawable(R.drawable.gp));
                activity.tplyr.setText(activity.name2);
            } else if (activity.plyrclr1.equals("d")) {
                activity.pawn.setImageDrawable(activity.getResources().getDrawable(R.drawable.bp));
                activity.tplyr.setText(activity.name2);
            }

            // eerPawn1 is shown on every reset. The local pawn is given offset 6, and the other
            // pawns 10, 20 and 30, so pawns sharing square 0 are passed distinct values.
            activity.eerPawn1.setVisibility(View.VISIBLE);
            activity.eerPawn1.bringToFront();
            AnimationHelper.moveX(activity.squares[0], 10.0F, activity.eerPawn1);
            AnimationHelper.moveY(activity.squares[0], 6.0F, activity.eerPawn1);
            // For "b", grnPawn1 joins only with 3 or 4 players and venPawn1 only with 4. For "c",
            // yloPawn1 always joins. For "d", both grnPawn1 and yloPawn1 join whatever the player
            // count.
            if (activity.plyrclr1.equals("b")) {
                activity.yloPawn1.setVisibility(View.VISIBLE);
                activity.yloPawn1.bringToFront();
                AnimationHelper.moveX(activity.squares[0], 6.0F, activity.yloPawn1);
                AnimationHelper.moveY(activity.squares[0], 6.0F, activity.yloPawn1);
                activity.yloPawn1.bringToFront();
                if (activity.playerCount2 == 3) {
                    activity.grnPawn1.setVisibility(View.VISIBLE);
                    activity.grnPawn1.bringToFront();
                    AnimationHelper.moveX(activity.squares[0], 20.0F, activity.grnPawn1);
                    AnimationHelper.moveY(activity.squares[0], 6.0F, activity.grnPawn1);
                } else if (activity.playerCount2 == 4) {
                    activity.grnPawn1.setVisibility(View.VISIBLE);
                    activity.grnPawn1.bringToFront();
                    AnimationHelper.moveX(activity.squares[0], 20.0F, activity.grnPawn1);
                    AnimationHelper.moveY(activity.squares[0], 6.0F, activity.grnPawn1);
                    activity.venPawn1.setVisibility(View.VISIBLE);
                    activity.venPawn1.bringToFront();
                    AnimationHelper.moveX(activity.squares[0], 30.0F, activity.venPawn1);
                    AnimationHelper.moveY(activity.squares[0], 6.0F, activity.venPawn1);
                }

            } else if (activity.plyrclr1.equals("c")) {
                activity.grnPawn1.setVisibility(View.VISIBLE);
                activity.grnPawn1.bringToFront();
                AnimationHelper.moveX(activity.squares[0], 6.0F, activity.grnPawn1);
                AnimationHelper.moveY(activity.squares[0], 6.0F, activity.grnPawn1);
                activity.grnPawn1.bringToFront();
                activity.yloPawn1.setVisibility(View.VISIBLE);
                activity.yloPawn1.bringToFront();
                AnimationHelper.moveX(activity.squares[0], 20.0F, activity.yloPawn1);
                AnimationHelper.moveY(activity.squares[0], 6.0F, activity.yloPawn1);
                if (activity.playerCount2 == 4) {
                    activity.venPawn1.setVisibility(View.VISIBLE);
                    activity.venPawn1.bringToFront();
                    AnimationHelper.moveX(activity.squares[0], 30.0F, activity.venPawn1);
                    AnimationHelper.moveY(activity.squares[0], 6.0F, activity.venPawn1);
                }

            } else if (activity.plyrclr1.equals("d")) {
                activity.venPawn1.setVisibility(View.VISIBLE);
                activity.venPawn1.bringToFront();
                AnimationHelper.moveX(activity.squares[0], 6.0F, activity.venPawn1);
                AnimationHelper.moveY(activity.squares[0], 6.0F, activity.venPawn1);
                activity.venPawn1.bringToFront();
                activity.grnPawn1.setVisibility(View.VISIBLE);
                activity.grnPawn1.bringToFront();
                AnimationHelper.moveX(activity.squares[0], 20.0F, activity.grnPawn1);
                AnimationHelper.moveY(activity.squares[0], 6.0F, activity.grnPawn1);
                activity.yloPawn1.setVisibility(View.VISIBLE);
                activity.yloPawn1.bringToFront();
                AnimationHelper.moveX(activity.squares[0], 30.0F, activity.yloPawn1);
                AnimationHelper.moveY(activity.squares[0], 6.0F, activity.yloPawn1);
            }

            // Shows the reach-the-end hint if the help has not been dismissed.
            activity.hideHelp(0, activity.squares[89].getLeft(), activity.squares[89].getBottom());
            activity.boardview.setScrollY(activity.boardview.getBottom());
        }

        // Stage 1 brings faces 0 to 5 forward on six calls; the seventh call resets the index and
        // moves on to stage 2.
        if (activity.diceAnimState.get() == 1) {
            if (activity.diceAniIndex < 6) {
                activity.bitmaps3[activity.diceAniIndex].bringToFront();
                activity.diceAniIndex = activity.diceAniIndex + 1;
            } else {
                activity.diceAniIndex = 0;
                activity.diceAnimState.set(2);
            }
        }

        activity.prevdice.setBackgroundDrawable(activity.bitmaps[activity.boardPos]);

        if (activity.diceAnimState.get() == 2) {
            // rollDice gives a zero-based face. For example, 3 shows face 3, keeps boardPos at 3,
            // makes currentDice 4 steps, and builds the message "b;ee;ed;pra" for colour b.
            activity.currentDice = activity.rollDice();
            activity.bitmaps3[activity.currentDice].bringToFront();
            activity.boardPos = activity.currentDice;
            activity.currentDice = activity.boardPos + 1;
            activity.prevMessage = activity.plyrclr1 + ";" + activity.converttoString(activity.currentDice) + ";"
                    + activity.converttoString(activity.boardPos) + ";pra";
            activity.msgSent = 0;
            activity.dicePlayerState.set(1);
            // Exact landing is needed to win. From 86, a roll of 5 gives 91, so the pawn stays and
            // the turn ends. From 84, a roll of 5 gives exactly 89, a win, and the pawn is placed
            // there directly.
            int allSqurs = activity.curSquar + activity.currentDice;
            if (allSqurs > 89) {
                activity.diceAnimState.set(0);
                activity.invisible();

            } else if (allSqurs == 89) {
                activity.msgSent = 0;
                activity.gameOverState.set(20);
                activity.newgame.setVisibility(View.VISIBLE);
                activity.newgame.setTextColor(Color.GREEN);
                activity.newgame.setText(R.string.uwon);
                activity.invisible();
                if (activity.plyrclr1.equals("b")) {
                    AnimationHelper.moveX(activity.squares[89], 6.0F, activity.yloPawn1);
                    AnimationHelper.moveY(activity.squares[89], 6.0F, activity.yloPawn1);
                } else if (activity.plyrclr1.equals("c")) {
                    AnimationHelper.moveX(activity.squares[89], 6.0F, activity.grnPawn1);
                    AnimationHelper.moveY(activity.squares[89], 6.0F, activity.grnPawn1);
                } else if (activity.plyrclr1.equals("d")) {
                    AnimationHelper.moveX(activity.squares[89], 6.0F, activity.venPawn1);
                    AnimationHelper.moveY(activity.squares[89], 6.0F, activity.venPawn1);
                }
                activity.diceAnimState.set(0);

            } else {
                // The walk itself happens in stage 3, starting later in this same call.
                activity.curSquar = allSqurs;
                activity.diceAnimState.set(3);
            }
        }
        // Stage 3 steps one square per call. From 5 with a roll of 4, the calls reach 6, 7, 8 and
        // 9. The next call finds curPointer equal to curSquar and applies the table.
        if (activity.diceAnimState.get() == 3) {
            if (activity.curPointer == activity.curSquar) {
                // a ladder or a snake on the reached square moves the pawn on
                if (activity.curPointer == 9) {
                    activity.curSquar = 45;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);
                } else if (activity.curPointer == 15) {
                    activity.curSquar = 35;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);
                } else if (activity.curPointer == 19) {
                    activity.curSquar = 65;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);
                } else if (activity.curPointer == 41) {
                    activity.curSquar = 60;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);
                } else if (activity.curPointer == 53) {
                    activity.curSquar = 88;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);

                } else if (activity.curPointer == 75) {
                    activity.curSquar = 82;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);
                } else if (activity.curPointer == 23) {
                    activity.curSquar = 1;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);
                } else if (activity.curPointer == 54) {
                    activity.curSquar = 28;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);
                } else if (activity.curPointer == 62) {
                    activity.curSquar = 13;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);

                } else if (activity.curPointer == 71) {
                    activity.curSquar = 47;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);
                } else if (activity.curPointer == 78) {
                    activity.curSquar = 39;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);
                } else if (activity.curPointer == 87) {
                    activity.curSquar = 64;
                    activity.showDlg1(activity.curPointer, activity.curSquar);
                    activity.diceAnimState.set(4);
                } else {
                    // A plain landing ends the stepping; invisible below then takes the dice away.
                    activity.diceAnimState.set(0);
                }
                // After a jump the pawn goes straight to the destination square, without walking
                // there.
                activity.curPointer = activity.curSquar;

                if (activity.plyrclr1.equals("b")) {
                    AnimationHelper.moveX(activity.squares[activity.curPointer], 6.0F, activity.yloPawn1);
                    AnimationHelper.moveY(activity.squares[activity.curPointer], 6.0F, activity.yloPawn1);
                    activity.yloPawn1.bringToFront();
                } else if (activity.plyrclr1.equals("c")) {
                    AnimationHelper.moveX(activity.squares[activity.curPointer], 6.0F, activity.grnPawn1);
                    AnimationHelper.moveY(activity.squares[activity.curPointer], 6.0F, activity.grnPawn1);
                    activity.grnPawn1.bringToFront();
                } else if (activity.plyrclr1.equals("d")) {
                    AnimationHelper.moveX(activity.squares[activity.curPointer], 6.0F, activity.venPawn1);
                    AnimationHelper.moveY(activity.squares[activity.curPointer], 6.0F, activity.venPawn1);
                    activity.venPawn1.bringToFront();
                }

                activity.invisible();
            } else {
                activity.curPointer += 1;
                if (activity.plyrclr1.equals("b")) {
                    AnimationHelper.moveX(activity.squares[activity.curPointer], 6.0F, activity.yloPawn1);
                    AnimationHelper.moveY(activity.squares[activity.curPointer], 6.0F, activity.yloPawn1);
                    activity.yloPawn1.bringToFront();
                } else if (activity.plyrclr1.equals("c")) {
                    AnimationHelper.moveX(activity.squares[activity.curPointer], 6.0F, activity.grnPawn1);
                    AnimationHelper.moveY(activity.squares[activity.curPointer], 6.0F, activity.grnPawn1);
                    activity.grnPawn1.bringToFront();
                } else if (activity.plyrclr1.equals("d")) {
                    AnimationHelper.moveX(activity.squares[activity.curPointer], 6.0F, activity.venPawn1);
                    AnimationHelper.moveY(activity.squares[activity.curPointer], 6.0F, activity.venPawn1);
                    activity.venPawn1.bringToFront();
                }
            }
        }
        // counter1 rises from 0 to 7 over seven calls, and the eighth call closes the dialog. The
        // call that opened the dialog already counts as the first.
        if (activity.diceAnimState.get() == 4) {
            if (activity.counter1 > 6) {
                activity.counter1 = 0;
                activity.diceAnimState.set(0);
                if (activity.alertDialog3 != null) {
                    activity.alertDialog3.cancel();
                    activity.alertDialog3 = null;
                }
            } else {
                activity.counter1 += 1;
            }
        }

        if (activity.lostState.get() == 1) {
            activity.lostState.set(0);
            activity.newgame.setVisibility(View.VISIBLE);
            activity.newgame.setEnabled(true);
            activity.newgame.setTextColor(Color.RED);
            activity.newgame.setText(R.string.ulost);
            activity.invisible();
        }

        // moves received for the other players
        if (activity.pawnDownState.get() == 8) {
            activity.pawnDownState.set(0);
            if (activity.redSteps != 0) {
                int target = activity.redSteps1 + activity.redSteps;
                if (target < 89) {
                    activity.redSteps1 = target;
                    activity.pawnDownState.set(9);
                } else {
                    activity.redSteps = 0;
                }
            }
            if (activity.ylosteps != 0) {
                int target = activity.ylosteps1 + activity.ylosteps;
                if (target < 89) {
                    activity.ylosteps1 = target;
                    activity.pawnDownState.set(9);
                } else {
                    activity.ylosteps = 0;
                }
            }
            if (activity.blackSteps != 0) {
                int target = activity.blkSteps1 + activity.blackSteps;
                if (target < 89) {
                    activity.blkSteps1 = target;
                    activity.pawnDownState.set(9);
                } else {
                    activity.blackSteps = 0;
                }
            }
            if (activity.vensteps != 0) {
                int target = activity.venSteps1 + activity.vensteps;
                if (target < 89) {
                    activity.venSteps1 = target;
                    activity.pawnDownState.set(9);
                } else {
                    activity.vensteps = 0;
                }
            }
        }

        // Each opponent with pending steps walks one square per call toward its target, in
        // parallel with the others. On arrival, the same snake and ladder table moves it on, its
        // steps are cleared, and pawnDownState goes back to 0.
        if (activity.pawnDownState.get() == 9) {
            if (activity.redSteps != 0) {
                if (activity.redSqur1 == activity.redSteps1) {
                    if (activity.redSqur1 == 9) {
                        activity.redSteps1 = 45;
                    } else if (activity.redSqur1 == 15) {
                        activity.redSteps1 = 35;
                    } else if (activity.redSqur1 == 19) {
                        activity.redSteps1 = 65;
                    } else if (activity.redSqur1 == 41) {
                        activity.redSteps1 = 60;
                    } else if (activity.redSqur1 == 53) {
                        activity.redSteps1 = 88;
                    } else if (activity.redSqur1 == 75) {
                        activity.redSteps1 = 82;
                    } else if (activity.redSqur1 == 23) {
                        activity.redSteps1 = 1;
                    } else if (activity.redSqur1 == 54) {
                        activity.redSteps1 = 28;
                    } else if (activity.redSqur1 == 62) {
                        activity.redSteps1 = 13;
                    } else if (activity.redSqur1 == 71) {
                        activity.redSteps1 = 47;
                    } else if (activity.redSqur1 == 78) {
                        activity.redSteps1 = 39;
                    } else if (activity.redSqur1 == 87) {
                        activity.redSteps1 = 64;
                    }
                    activity.redSqur1 = activity.redSteps1;
                    // Opponent pawns use offsets 25, 40, 55 and 70, so they are passed values
                    // distinct from the local pawn's 6.
                    AnimationHelper.moveX(activity.squares[activity.redSqur1], 25.0F, activity.eerPawn1);
                    AnimationHelper.moveY(activity.squares[activity.redSqur1], 6.0F, activity.eerPawn1);
                    activity.redSteps = 0;
                    activity.pawnDownState.set(0);
                } else {
                    activity.redSqur1 = activity.redSqur1 + 1;
                    AnimationHelper.moveX(activity.squares[activity.redSqur1], 25.0F, activity.eerPawn1);
                    AnimationHelper.moveY(activity.squares[activity.redSqur1], 6.0F, activity.eerPawn1);
                }
            }

            if (activity.ylosteps != 0) {
                if (activity.ylosqur11 == activity.ylosteps1) {
                    if (activity.ylosqur11 == 9) {
                        activity.ylosteps1 = 45;
                    } else if (activity.ylosqur11 == 15) {
                        activity.ylosteps1 = 35;
                    } else if (activity.ylosqur11 == 19) {
                        activity.ylosteps1 = 65;
                    } else if (activity.ylosqur11 == 41) {
                        activity.ylosteps1 = 60;
                    } else if (activity.ylosqur11 == 53) {
                        activity.ylosteps1 = 88;
                    } else if (activity.ylosqur11 == 75) {
                        activity.ylosteps1 = 82;
                    } else if (activity.ylosqur11 == 23) {
                        activity.ylosteps1 = 1;
                    } else if (activity.ylosqur11 == 54) {
                        activity.ylosteps1 = 28;
                    } else if (activity.ylosqur11 == 62) {
                        activity.ylosteps1 = 13;
                    } else if (activity.ylosqur11 == 71) {
                        activity.ylosteps1 = 47;
                    } else if (activity.ylosqur11 == 78) {
                        activity.ylosteps1 = 39;
                    } else if (activity.ylosqur11 == 87) {
                        activity.ylosteps1 = 64;
                    }
                    activity.ylosqur11 = activity.ylosteps1;
                    AnimationHelper.moveX(activity.squares[activity.ylosqur11], 40.0F, activity.yloPawn1);
                    AnimationHelper.moveY(activity.squares[activity.ylosqur11], 6.0F, activity.yloPawn1);
                    activity.ylosteps = 0;
                    activity.pawnDownState.set(0);
                } else {
                    activity.ylosqur11 = activity.ylosqur11 + 1;
                    AnimationHelper.moveX(activity.squares[activity.ylosqur11], 40.0F, activity.yloPawn1);
                    AnimationHelper.moveY(activity.squares[activity.ylosqur11], 6.0F, activity.yloPawn1);
                }
            }
            if (activity.blackSteps != 0) {
                if (activity.blkSqur11 == activity.blkSteps1) {
                    if (activity.blkSqur11 == 9) {
                        activity.blkSteps1 = 45;
                    } else if (activity.blkSqur11 == 15) {
                        activity.blkSteps1 = 35;
                    } else if (activity.blkSqur11 == 19) {
                        activity.blkSteps1 = 65;
                    } else if (activity.blkSqur11 == 41) {
                        activity.blkSteps1 = 60;
                    } else if (activity.blkSqur11 == 53) {
                        activity.blkSteps1 = 88;
                    } else if (activity.blkSqur11 == 75) {
                        activity.blkSteps1 = 82;
                    } else if (activity.blkSqur11 == 23) {
                        activity.blkSteps1 = 1;
                    } else if (activity.blkSqur11 == 54) {
                        activity.blkSteps1 = 28;
                    } else if (activity.blkSqur11 == 62) {
                        activity.blkSteps1 = 13;
                    } else if (activity.blkSqur11 == 71) {
                        activity.blkSteps1 = 47;
                    } else if (activity.blkSqur11 == 78) {
                        activity.blkSteps1 = 39;
                    } else if (activity.blkSqur11 == 87) {
                        activity.blkSteps1 = 64;
                    }
                    activity.blkSqur11 = activity.blkSteps1;
                    AnimationHelper.moveX(activity.squares[activity.blkSqur11], 55.0F, activity.grnPawn1);
                    AnimationHelper.moveY(activity.squares[activity.blkSqur11], 6.0F, activity.grnPawn1);
                    activity.blackSteps = 0;
                    activity.pawnDownState.set(0);
                } else {
                    activity.blkSqur11 = activity.blkSqur11 + 1;
                    AnimationHelper.moveX(activity.squares[activity.blkSqur11], 55.0F, activity.grnPawn1);
                    AnimationHelper.moveY(activity.squares[activity.blkSqur11], 6.0F, activity.grnPawn1);
                }
            }
            if (activity.vensteps != 0) {
                if (activity.venSqur11 == activity.venSteps1) {
                    if (activity.venSqur11 == 9) {
                        activity.venSteps1 = 45;
                    } else if (activity.venSqur11 == 15) {
                        activity.venSteps1 = 35;
                    } else if (activity.venSqur11 == 19) {
                        activity.venSteps1 = 65;
                    } else if (activity.venSqur11 == 41) {
                        activity.venSteps1 = 60;
                    } else if (activity.venSqur11 == 53) {
                        activity.venSteps1 = 88;
                    } else if (activity.venSqur11 == 75) {
                        activity.venSteps1 = 82;
                    } else if (activity.venSqur11 == 23) {
                        activity.venSteps1 = 1;
                    } else if (activity.venSqur11 == 54) {
                        activity.venSteps1 = 28;
                    } else if (activity.venSqur11 == 62) {
                        activity.venSteps1 = 13;
                    } else if (activity.venSqur11 == 71) {
                        activity.venSteps1 = 47;
                    } else if (activity.venSqur11 == 78) {
                        activity.venSteps1 = 39;
                    } else if (activity.venSqur11 == 87) {
                        activity.venSteps1 = 64;
                    }
                    activity.venSqur11 = activity.venSteps1;
                    AnimationHelper.moveX(activity.squares[activity.venSqur11], 70.0F, activity.venPawn1);
                    AnimationHelper.moveY(activity.squares[activity.venSqur11], 6.0F, activity.venPawn1);
                    activity.vensteps = 0;
                    activity.pawnDownState.set(0);
                } else {
                    activity.venSqur11 = activity.venSqur11 + 1;
                    AnimationHelper.moveX(activity.squares[activity.venSqur11], 70.0F, activity.venPawn1);
                    AnimationHelper.moveY(activity.squares[activity.venSqur11], 6.0F, activity.venPawn1);
                }
            }
        }

        // Hands the dice to the local player: the faces and button are shown, the phone vibrates,
        // blinking starts, and the hint to tap the dice is shown.
        if (activity.myTurnState.get() == 1) {
            activity.myTurnState.set(0);
            activity.visible();
            activity.hideHelp(1, activity.dbtn.getLeft(), activity.dbtn.getTop());
        }

        // With blinkState 1, diceBackVisible flips on every call, so the back image shows on every
        // other call.
        if (activity.blinkState.get() == 1) {
            if (activity.diceBackVisible == true) {
                activity.diceBackVisible = false;
                activity.dicebackimg.setVisibility(View.INVISIBLE);
            } else {
                activity.diceBackVisible = true;
                activity.dicebackimg.setVisibility(View.VISIBLE);
            }
        } else if (activity.blinkState.get() == 2) {
            activity.dicebackimg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
        builder3.setMessage(uodntwntoexit).setCancelable(true);
        builder3.setPositiveButton(yes, new CloseDialogListener(this));
        builder3.setNegativeButton(no, new SnkldrCancelListener(this));
        AlertDialog alertDialog4 = builder3.create();
        alertDialog4.show();

    }

    public static void callShowDisconnectDialog(snkldrjn activity) {
        activity.showDisconnectDialog();
    }

    public static DatagramSocket getUdpSock(snkldrjn activity) {
        return activity.udpSock;
    }

    public static Runnable getRunnable3(snkldrjn activity) {
        return activity.runnable3;
    }

    public static Handler getHandler3(snkldrjn activity) {
        return activity.handler3;
    }

    public static Runnable getRunnable2(snkldrjn activity) {
        return activity.runnable2;
    }

    public static Handler getHandler2(snkldrjn activity) {
        return activity.handler2;
    }

    public static Runnable getRunnable1(snkldrjn activity) {
        return activity.runnable1;
    }

    public static Handler getHandler1(snkldrjn activity) {
        return activity.handler1;
    }

    public static int getPeersRequested(snkldrjn activity) {
        return activity.peersRequested;
    }

    public static int getDeviceSelected(snkldrjn activity) {
        return activity.deviceSelected;
    }

    public static String getRefresh(snkldrjn activity) {
        return activity.refresh;
    }

    public static String getResp1(snkldrjn activity) {
        return activity.resp1;
    }

    public static int getIsRunning(snkldrjn activity) {
        return activity.isRunning;
    }

    public static Button getDbtn(snkldrjn activity) {
        return activity.dbtn;
    }

    public static AtomicInteger getDiceAnimState(snkldrjn activity) {
        return activity.diceAnimState;
    }

    public static AtomicInteger getBlinkState(snkldrjn activity) {
        return activity.blinkState;
    }

    public static String getSearchdevice(snkldrjn activity) {
        return activity.searchdevice;
    }

    public static WifiManager getWifiManager(snkldrjn activity) {
        return activity.wifiManager;
    }

    public static String getReappcaptcha(snkldrjn activity) {
        return activity.reappcaptcha;
    }

    public static String getTurnon(snkldrjn activity) {
        return activity.turnon;
    }

    public static InetAddress getGroupOwner(snkldrjn activity) {
        return activity.groupOwner;
    }

    public static ArrayList<String> getAddressList(snkldrjn activity) {
        return activity.addressList;
    }

    public static List getTempList(snkldrjn activity) {
        return activity.tempList;
    }

    public static List getPeerList(snkldrjn activity) {
        return activity.peerList;
    }

    public static WifiP2pDevice getDevice4(snkldrjn activity) {
        return activity.device4;
    }

    public static WifiP2pDevice getDevice5(snkldrjn activity) {
        return activity.device5;
    }

    /**
     * Each static setter returns the value it stored, the same as a Java assignment expression.
     */
    public static int setPlayerCount2(snkldrjn activity, int playerCount2) {
        activity.playerCount2 = playerCount2;
        return playerCount2;
    }

    /**
     * Wraps getint1 so classes outside can decode a face code.
     */
    public static int callGetint1(snkldrjn activity, String str2) {
        return activity.getint1(str2);
    }

    public static WifiP2pDevice setDevice4(snkldrjn activity, WifiP2pDevice device) {
        activity.device4 = device;
        return device;
    }

    public static Thread setThread1(snkldrjn activity, Thread thread1) {
        activity.thread1 = thread1;
        return thread1;
    }

    public static DatagramSocket setSock2(snkldrjn activity, DatagramSocket sock2) {
        activity.sock2 = sock2;
        return sock2;
    }

    public static InetAddress setGroupOwner(snkldrjn activity, InetAddress groupOwner) {
        activity.groupOwner = groupOwner;
        return groupOwner;
    }

    public static void callHideHelp(snkldrjn activity, int i, int left1, int actionBarHeight) {
        activity.hideHelp(i, left1, actionBarHeight);
    }

    public static String getNodevfound(snkldrjn activity) {
        return activity.nodevfound;
    }

    public static int setMsgSent(snkldrjn activity, int msgSent) {
        activity.msgSent = msgSent;
        return msgSent;
    }

    public static WifiP2pDevice setDevice5(snkldrjn activity, WifiP2pDevice device5) {
        activity.device5 = device5;
        return device5;
    }

    public static String setResp1(snkldrjn activity, String resp1) {
        activity.resp1 = resp1;
        return resp1;
    }

    public static Thread setSendThread(snkldrjn activity, Thread sendThread) {
        activity.sendThread = sendThread;
        return sendThread;
    }

    public static DatagramSocket setSock3(snkldrjn activity, DatagramSocket sock3) {
        activity.sock3 = sock3;
        return sock3;
    }

    public static String getClickondev(snkldrjn activity) {
        return activity.clickondev;
    }

    /**
     * A nonzero value is picked up the next time gameStart sees pawnDownState at 8.
     */
    public static int setRedSteps(snkldrjn activity, int redSteps) {
        activity.redSteps = redSteps;
        return redSteps;
    }

    public static String setPlyrclr1(snkldrjn activity, String plyrclr1) {
        activity.plyrclr1 = plyrclr1;
        return plyrclr1;
    }

    public static Thread setScanThread(snkldrjn activity, Thread scanThread) {
        activity.scanThread = scanThread;
        return scanThread;
    }

    public static DatagramSocket getSock2(snkldrjn activity) {
        return activity.sock2;
    }

    public static DatagramSocket setSock(snkldrjn activity, DatagramSocket sock) {
        activity.sock = sock;
        return sock;
    }

    public static String getConnettodev(snkldrjn activity) {
        return activity.connettodev;
    }

    public static int setYlosteps(snkldrjn activity, int ylosteps) {
        activity.ylosteps = ylosteps;
        return ylosteps;
    }

    public static DatagramSocket getSock3(snkldrjn activity) {
        return activity.sock3;
    }

    public static DatagramSocket setUdpSock(snkldrjn activity, DatagramSocket udpSock) {
        activity.udpSock = udpSock;
        return udpSock;
    }

    public static int getIsPaused(snkldrjn activity) {
        return activity.isPaused;
    }

    public static int setBlackSteps(snkldrjn activity, int blackSteps) {
        activity.blackSteps = blackSteps;
        return blackSteps;
    }

    public static AtomicInteger getDicePlayerState(snkldrjn activity) {
        return activity.dicePlayerState;
    }

    public static AtomicInteger getStopState(snkldrjn activity) {
        return activity.stopState;
    }

    public static int setVensteps(snkldrjn activity, int vensteps) {
        activity.vensteps = vensteps;
        return vensteps;
    }

    public static AtomicInteger getGameOverState(snkldrjn activity) {
        return activity.gameOverState;
    }

    public static Thread getSendThread(snkldrjn activity) {
        return activity.sendThread;
    }

    public static int getMsgSent(snkldrjn activity) {
        return activity.msgSent;
    }

    public static int setBoardPos(snkldrjn activity, int boardPos) {
        activity.boardPos = boardPos;
        return boardPos;
    }

    public static Thread getScanThread(snkldrjn activity) {
        return activity.scanThread;
    }

    public static int setRemoteState(snkldrjn activity, int remoteState) {
        activity.remoteState = remoteState;
        return remoteState;
    }

    public static String getPrevMessage(snkldrjn activity) {
        return activity.prevMessage;
    }

    public static int getSockOk(snkldrjn activity) {
        return activity.sockOk;
    }

    public static int setPeersRequested(snkldrjn activity, int peersRequested) {
        activity.peersRequested = peersRequested;
        return peersRequested;
    }

    public static AtomicInteger getLostState(snkldrjn activity) {
        return activity.lostState;
    }

    public static Thread getClient(snkldrjn activity) {
        return activity.client;
    }

    public static int setDeviceSelected(snkldrjn activity, int deviceSelected) {
        activity.deviceSelected = deviceSelected;
        return deviceSelected;
    }

    public static BroadcastReceiver getP2pReceiver(snkldrjn activity) {
        return activity.p2pReceiver;
    }

    public static int setPeersFound(snkldrjn activity, int peersFound) {
        activity.peersFound = peersFound;
        return peersFound;
    }

    public static AtomicInteger getMyTurnState(snkldrjn activity) {
        return activity.myTurnState;
    }

    public static String getName2(snkldrjn activity) {
        return activity.name2;
    }

    public static int setIsRunning(snkldrjn activity, int isRunning) {
        activity.isRunning = isRunning;
        return isRunning;
    }

    public static AtomicInteger getPawnDownState(snkldrjn activity) {
        return activity.pawnDownState;
    }

    public static String getPlyrclr1(snkldrjn activity) {
        return activity.plyrclr1;
    }

    public static int setConnectStarted(snkldrjn activity, int connectStarted) {
        activity.connectStarted = connectStarted;
        return connectStarted;
    }

    public static AtomicInteger getErrorState(snkldrjn activity) {
        return activity.errorState;
    }

    public static int setConnectedIndex(snkldrjn activity, int connectedIndex) {
        activity.connectedIndex = connectedIndex;
        return connectedIndex;
    }

    public static AtomicInteger getConnectedState(snkldrjn activity) {
        return activity.connectedState;
    }

    public static int setIsPaused(snkldrjn activity, int isPaused) {
        activity.isPaused = isPaused;
        return isPaused;
    }

    public static WifiP2pManager.Channel getP2pChannel(snkldrjn activity) {
        return activity.p2pChannel;
    }

    public static int getRemoteState(snkldrjn activity) {
        return activity.remoteState;
    }

    public static int setSockOk(snkldrjn activity, int sockOk) {
        activity.sockOk = sockOk;
        return sockOk;
    }

    public static DatagramSocket getSock(snkldrjn activity) {
        return activity.sock;
    }

    public static TextView getTextll(snkldrjn activity) {
        return activity.textll;
    }

    public static Button getRefreshBtn(snkldrjn activity) {
        return activity.refreshBtn;
    }

    public static TextView getNotconfdod(snkldrjn activity) {
        return activity.notconfdod;
    }

    public static TextView getHelpnotetxt(snkldrjn activity) {
        return activity.helpnotetxt;
    }

    public static RelativeLayout getLn2(snkldrjn activity) {
        return activity.ln2;
    }

    public static RelativeLayout getLn1(snkldrjn activity) {
        return activity.ln1;
    }

    public static Thread getThread1(snkldrjn activity) {
        return activity.thread1;
    }

    public static WifiP2pManager getP2pManager(snkldrjn activity) {
        return activity.p2pManager;
    }

    public static String getNotconnected(snkldrjn activity) {
        return activity.notconnected;
    }

    /**
     * Named wrappers that only forward: checkWifiConnection to checkWifi, updateBoard to
     * gameStart, and showConfirmDialog to showDisconnectDialog.
     */
    public static void checkWifiConnection(snkldrjn activity) {
        checkWifi(activity);
    }

    public static void updateBoard(snkldrjn activity) {
        gameStart(activity);
    }

    public static void showConfirmDialog(snkldrjn activity) {
        activity.showDisconnectDialog();
    }

    public static void showHelpStepOf(snkldrjn activity, int i, int left1, int actionBarHeight) {
        activity.hideHelp(i, left1, actionBarHeight);
    }

    public static int parseCodeOf(snkldrjn activity, String str2) {
        return activity.getint1(str2);
    }

    /**
     * From here on, most accessors give second names to fields already exposed above;
     * getAnimState, getButtonState and getDiceClickState return diceAnimState, blinkState and
     * myTurnState.
     */
    public static AtomicInteger getAnimState(snkldrjn activity) {
        return activity.diceAnimState;
    }

    public static AtomicInteger getButtonState(snkldrjn activity) {
        return activity.blinkState;
    }

    public static Button getDiceButton(snkldrjn activity) {
        return activity.dbtn;
    }

    public static AtomicInteger getDiceClickState(snkldrjn activity) {
        return activity.myTurnState;
    }

    public static AtomicInteger getEndState(snkldrjn activity) {
        return activity.gameOverState;
    }

    public static AtomicInteger getGameState(snkldrjn activity) {
        return activity.dicePlayerState;
    }

    public static AtomicInteger getMoveState(snkldrjn activity) {
        return activity.pawnDownState;
    }

    public static AtomicInteger getConnectState(snkldrjn activity) {
        return activity.connectedState;
    }

    public static AtomicInteger getPauseState(snkldrjn activity) {
        return activity.stopState;
    }

    public static AtomicInteger getWifiOnState(snkldrjn activity) {
        return activity.errorState;
    }

    public static int getPaused(snkldrjn activity) {
        return activity.isPaused;
    }

    public static int setPausedFlag(snkldrjn activity, int isPaused) {
        activity.isPaused = isPaused;
        return isPaused;
    }

    public static int getTickCounter(snkldrjn activity) {
        return activity.remoteState;
    }

    public static int setTickCounter(snkldrjn activity, int remoteState) {
        activity.remoteState = remoteState;
        return remoteState;
    }

    public static String getLastMessage(snkldrjn activity) {
        return activity.resp1;
    }

    public static String setLastMessage(snkldrjn activity, String resp1) {
        activity.resp1 = resp1;
        return resp1;
    }

    public static String getOutgoingMsg(snkldrjn activity) {
        return activity.prevMessage;
    }

    public static String getPlayerName(snkldrjn activity) {
        return activity.name2;
    }

    public static String getPlayerColor(snkldrjn activity) {
        return activity.plyrclr1;
    }

    public static String setPlayerColor(snkldrjn activity, String plyrclr1) {
        activity.plyrclr1 = plyrclr1;
        return plyrclr1;
    }

    /**
     * The roll-enabled pair reads and writes msgSent.
     */
    public static int getRollEnabled(snkldrjn activity) {
        return activity.msgSent;
    }

    public static int setRollEnabled(snkldrjn activity, int msgSent) {
        activity.msgSent = msgSent;
        return msgSent;
    }

    /**
     * Stores the player count read by gameStart on reset.
     */
    public static int setStartCode(snkldrjn activity, int playerCount2) {
        activity.playerCount2 = playerCount2;
        return playerCount2;
    }

    public static int setYellowSteps(snkldrjn activity, int ylosteps) {
        activity.ylosteps = ylosteps;
        return ylosteps;
    }

    /**
     * blackSteps drives grnPawn1 and vensteps drives venPawn1 in gameStart, which is why these
     * setters are named green and blue.
     */
    public static int setGreenSteps(snkldrjn activity, int blackSteps) {
        activity.blackSteps = blackSteps;
        return blackSteps;
    }

    public static int setBlueSteps(snkldrjn activity, int vensteps) {
        activity.vensteps = vensteps;
        return vensteps;
    }

    public static int setBoardPosition(snkldrjn activity, int boardPos) {
        activity.boardPos = boardPos;
        return boardPos;
    }

    public static InetAddress getHostAddress(snkldrjn activity) {
        return activity.groupOwner;
    }

    public static InetAddress setHostAddress(snkldrjn activity, InetAddress groupOwner) {
        activity.groupOwner = groupOwner;
        return groupOwner;
    }

    public static DatagramSocket getListenSocket(snkldrjn activity) {
        return activity.sock;
    }

    public static DatagramSocket setListenSocket(snkldrjn activity, DatagramSocket sock) {
        activity.sock = sock;
        return sock;
    }

    public static DatagramSocket getBroadcastSocket(snkldrjn activity) {
        return activity.udpSock;
    }

    public static DatagramSocket setBroadcastSocket(snkldrjn activity, DatagramSocket udpSock) {
        activity.udpSock = udpSock;
        return udpSock;
    }

    public static DatagramSocket getSendSocket(snkldrjn activity) {
        return activity.sock2;
    }

    public static DatagramSocket setSendSocket(snkldrjn activity, DatagramSocket sock2) {
        activity.sock2 = sock2;
        return sock2;
    }

    public static DatagramSocket getRecvSocket(snkldrjn activity) {
        return activity.sock3;
    }

    public static DatagramSocket setRecvSocket(snkldrjn activity, DatagramSocket sock3) {
        activity.sock3 = sock3;
        return sock3;
    }

    public static Thread getListenThread(snkldrjn activity) {
        return activity.thread1;
    }

    public static Thread setListenThread(snkldrjn activity, Thread thread1) {
        activity.thread1 = thread1;
        return thread1;
    }

    public static Thread getHostThread(snkldrjn activity) {
        return activity.client;
    }

    /**
     * Returns sockOk: 1 once onResume has started SnakeTimerThread, 0 otherwise.
     */
    public static int isHostStarted(snkldrjn activity) {
        return activity.sockOk;
    }

    public static int setHostStarted(snkldrjn activity, int sockOk) {
        activity.sockOk = sockOk;
        return sockOk;
    }

    public static Handler getDiscoverHandler(snkldrjn activity) {
        return activity.handler1;
    }

    public static Runnable getDiscoverRunnable(snkldrjn activity) {
        return activity.runnable1;
    }

    public static Handler getSlowHandler(snkldrjn activity) {
        return activity.handler2;
    }

    public static Runnable getSlowTask(snkldrjn activity) {
        return activity.runnable2;
    }

    public static Handler getFastHandler(snkldrjn activity) {
        return activity.handler3;
    }

    public static Runnable getFastTask(snkldrjn activity) {
        return activity.runnable3;
    }

    public static int getDiscoveryActive(snkldrjn activity) {
        return activity.isRunning;
    }

    public static int setDiscoveryActive(snkldrjn activity, int isRunning) {
        activity.isRunning = isRunning;
        return isRunning;
    }

    public static int setDiscoveryState(snkldrjn activity, int peersFound) {
        activity.peersFound = peersFound;
        return peersFound;
    }

    public static int setSearchState(snkldrjn activity, int peersRequested) {
        activity.peersRequested = peersRequested;
        return peersRequested;
    }

    public static int getConnectRequested(snkldrjn activity) {
        return activity.deviceSelected;
    }

    public static int setConnectRequested(snkldrjn activity, int deviceSelected) {
        activity.deviceSelected = deviceSelected;
        return deviceSelected;
    }

    public static int setConnecting(snkldrjn activity, int connectStarted) {
        activity.connectStarted = connectStarted;
        return connectStarted;
    }

    public static int setPeerIndex(snkldrjn activity, int connectedIndex) {
        activity.connectedIndex = connectedIndex;
        return connectedIndex;
    }

    public static List getDeviceNames(snkldrjn activity) {
        return activity.tempList;
    }

    public static WifiP2pDevice getConnectedDevice(snkldrjn activity) {
        return activity.device4;
    }

    /**
     * The cast throws ClassCastException for any non-null object that is not a WifiP2pDevice.
     */
    public static WifiP2pDevice setConnectedDevice(snkldrjn activity, Object device) {
        activity.device4 = (WifiP2pDevice) device;
        return activity.device4;
    }

    public static WifiP2pDevice getPeerDevice(snkldrjn activity) {
        return activity.device5;
    }

    public static WifiP2pDevice setPeerDevice(snkldrjn activity, Object device) {
        activity.device5 = (WifiP2pDevice) device;
        return activity.device5;
    }

    public static TextView getSearchText(snkldrjn activity) {
        return activity.textll;
    }

    public static TextView getNoteText(snkldrjn activity) {
        return activity.helpnotetxt;
    }

    /**
     * getCantText and getCantConnectText both return notconfdod.
     */
    public static TextView getCantText(snkldrjn activity) {
        return activity.notconfdod;
    }

    public static TextView getCantConnectText(snkldrjn activity) {
        return activity.notconfdod;
    }

    public static Button getRefreshButton(snkldrjn activity) {
        return activity.refreshBtn;
    }

    public static RelativeLayout getJoinLayout(snkldrjn activity) {
        return activity.ln2;
    }

    public static RelativeLayout getGameLayout(snkldrjn activity) {
        return activity.ln1;
    }

    public static String getConnectMsg(snkldrjn activity) {
        return activity.connettodev;
    }

    public static String getDisconnectedMsg(snkldrjn activity) {
        return activity.notconnected;
    }

    public static String getNoDeviceMsg(snkldrjn activity) {
        return activity.nodevfound;
    }

    public static String getReappearMsg(snkldrjn activity) {
        return activity.reappcaptcha;
    }

    public static String getRefreshMsg(snkldrjn activity) {
        return activity.refresh;
    }

    public static String getSearchDeviceMsg(snkldrjn activity) {
        return activity.searchdevice;
    }

    public static String getSelectDeviceMsg(snkldrjn activity) {
        return activity.clickondev;
    }

    public static String getWifiOffMsg(snkldrjn activity) {
        return activity.turnon;
    }

    /**
     * Decodes a face code from a message: "ea" to "eg" map to 0 to 6, so "ee" gives 4. An unknown
     * code also gives 0, which cannot be told apart from "ea", and a null argument throws
     * NullPointerException.
     */
    public final int getint1(String str2) {
        int retval = 0;
        if (str2.equals("ea")) {
            retval = 0;
        } else if (str2.equals("eb")) {
            retval = 1;
        } else if (str2.equals("ec")) {
            retval = 2;
        } else if (str2.equals("ed")) {
            retval = 3;
        } else if (str2.equals("ee")) {
            retval = 4;
        } else if (str2.equals("ef")) {
            retval = 5;
        } else if (str2.equals("eg")) {
            retval = 6;
        }

        return retval;

    }

    /**
     * finish is called before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    /**
     * Inverse of getint1 for 0 to 6; for example, a currentDice of 6 becomes "eg". Any other value
     * becomes an empty string.
     */
    public final String converttoString(int arg) {
        String retval = "";
        if (arg == 0) {
            retval = "ea";
        } else if (arg == 1) {
            retval = "eb";
        } else if (arg == 2) {
            retval = "ec";
        } else if (arg == 3) {
            retval = "ed";
        } else if (arg == 4) {
            retval = "ee";
        } else if (arg == 5) {
            retval = "ef";
        } else if (arg == 6) {
            retval = "eg";
        }
        return retval;

    }


    /**
     * Takes the dice from the local player: the faces and button are hidden, the background turns
     * white, and blinkState 2 keeps the dice back shown.
     */
    public final void invisible() {
        for (int i = 0; i < 6; i++) {
            bitmaps3[i].setVisibility(View.INVISIBLE);
        }
        dbtn.setEnabled(false);
        dbtn.setVisibility(View.INVISIBLE);
        ln1.setBackgroundColor(Color.WHITE);
        blinkState.set(2);

    }


    /**
     * Shows the jump for a snake or ladder: a green arrow when new1 is above index1, red
     * otherwise, and new1 + 1 as a one-based square number. Landing on 23, for example, shows a
     * red arrow and "2". The dialog is kept in alertDialog3 so gameStart can cancel it.
     */
    public final void showDlg1(int index1, int new1) {

        alertDialog3 = AnimationHelper.createDialog(this, false);
        LayoutInflater layoutinflater = getLayoutInflater();
        View dialogView = layoutinflater.inflate(R.layout.onupdown, null);
        alertDialog3.setView(dialogView);

        ImageView img1 = (ImageView) dialogView.findViewById(R.id.img);
        TextView text1 = (TextView) dialogView.findViewById(R.id.txt);
        if (new1 > index1) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.greenarow));
        } else {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.redarow));
        }
        text1.setText(String.valueOf(new1 + 1));
        alertDialog3.show();


    }

    /**
     * First-run hints, kept in the "plyrnam" preferences under "hlpsnk". Case 0 points to the goal
     * and case 1 to the dice. Case 2 hides both and stores 1, so no hint shows again.
     */
    public final void hideHelp(int i, int left1, int actionBarHeight) {
        SharedPreferences prefs3 = getSharedPreferences("plyrnam", Context.MODE_PRIVATE);
        int help1 = prefs3.getInt("hlpsnk", 0);
        if (help1 == 0) {
            if (i == 0) {


                arohlp.setVisibility(View.VISIBLE);
                txthlp.setVisibility(View.VISIBLE);
                // Positions are screen fractions: on a screen 1080 pixels wide, the arrow's x is
                // 216.
                arohlp.setX(mysteriousVariableNameTwo * 0.2f);
                arohlp.setY(mysteriousVariableNameThree * 0.1f);
                arohlp.setRotation(90);
                txthlp.bringToFront();
                txthlp.setX((float) (mysteriousVariableNameTwo * 0.2f));
                txthlp.setY((float) (mysteriousVariableNameThree * 0.3f));
                txthlp.setText(getString(R.string.snkhlpwin));
            } else if (i == 1) {
                arohlp.setVisibility(View.VISIBLE);
                txthlp.setVisibility(View.VISIBLE);
                arohlp.setX(mysteriousVariableNameTwo * 0.2f);
                arohlp.setY(mysteriousVariableNameThree * 0.5f);
                arohlp.setRotation(270);
                txthlp.bringToFront();
                txthlp.setX((float) (mysteriousVariableNameTwo * 0.3f));
                txthlp.setY((float) (mysteriousVariableNameThree * 0.5f));
                txthlp.setText(getString(R.string.clkdic));

            } else if (i == 2) {
                arohlp.setVisibility(View.INVISIBLE);
                txthlp.setVisibility(View.INVISIBLE);
                SharedPreferences.Editor editor1 = prefs3.edit();
                editor1.putInt("hlpsnk", 1);
                // commit writes synchronously, so the dismissal is stored before the method
                // returns.
                editor1.commit();
            }
        }


    }

    /**
     * Confirms leaving after a disconnect. ExitDialogClickListener2 and CancelDialogListener2
     * handle the two buttons.
     */
    public final void showDisconnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dicontdext)).setCancelable(true);
        builder.setPositiveButton(yes, new ExitDialogClickListener2(this));
        builder.setNegativeButton(no, new CancelDialogListener2(this));
        builder.create().show();
    }

    /**
     * Gives the dice to the local player: the faces and button are shown, the game area turns
     * green, the phone vibrates for 500 ms, and blinking starts.
     */
    public final void visible() {
        for (int i = 0; i < 6; i++) {
            bitmaps3[i].setVisibility(View.VISIBLE);
        }
        dbtn.setEnabled(true);
        dbtn.setVisibility(View.VISIBLE);
        dbtn.bringToFront();
        ln1.setBackgroundColor(Color.GREEN);
        vib.vibrate(500L);
        blinkState.set(1);
    }

    /**
     * The result indexes six-element arrays, so it must be in 0..5.
     */
    public final int rollDice() {
        return AnimationHelper.randomInt(6);
    }

    /**
     * Loads the message strings and the player name (key "plrnam", or the default name string),
     * binds all board and dice views, and records the screen size. It then gets the vibrator,
     * Wi-Fi, connectivity and P2P services, and stores "iscontd" true in the "metal" preferences.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimationHelper.setupWindow(this, 0, 1, 1024, 1024);
        setContentView(R.layout.activity_snkldrjn);
        searchdevice = getString(R.string.searchfodev);
        nodevfound = getString(R.string.nodevfou);
        reappcaptcha = getString(R.string.reappg);
        refresh = getString(R.string.refresh);
        clickondev = getString(R.string.seldev);
        connettodev = getString(R.string.connect);
        turnon = getString(R.string.plzdntwifi);
        notconnected = getString(R.string.discntd);
        uodntwntoexit = getString(R.string.douwnt);
        no = getString(R.string.cancel);
        yes = getString(R.string.ext);

        SharedPreferences pre2 = getSharedPreferences("plyrnam", Context.MODE_PRIVATE);
        name2 = pre2.getString("plrnam", getString(R.string.plyr));

        prefs = getSharedPreferences("metal", MODE_PRIVATE);
        connectedState.set(0);
        stopState.set(0);
        errorState.set(0);
        isPaused = 0;
        textll = (TextView) findViewById(R.id.search);
        helpnotetxt = (TextView) findViewById(R.id.note);
        notconfdod = (TextView) findViewById(R.id.ifcntcnnt);
        becreatedgame = (TextView) findViewById(R.id.smwntwrong);
        refreshBtn = (Button) findViewById(R.id.refresh);
        ln2 = (RelativeLayout) findViewById(R.id.jnp);
        ln1 = (RelativeLayout) findViewById(R.id.game);

        // The order of the view ids fixes the path: squares[i] is the i-th square a pawn walks
        // through.
        squares[0] = (ImageView) findViewById(R.id.snka);
        squares[1] = (ImageView) findViewById(R.id.snkb);
        squares[2] = (ImageView) findViewById(R.id.snkc);
        squares[3] = (ImageView) findViewById(R.id.snkd);
        squares[4] = (ImageView) findViewById(R.id.snke);
        squares[5] = (ImageView) findViewById(R.id.snkf);
        squares[6] = (ImageView) findViewById(R.id.snkg);
        squares[7] = (ImageView) findViewById(R.id.snkh);
        squares[8] = (ImageView) findViewById(R.id.snki);
        squares[9] = (ImageView) findViewById(R.id.snkj);
        squares[10] = (ImageView) findViewById(R.id.snkk);
        squares[11] = (ImageView) findViewById(R.id.snkl);
        squares[12] = (ImageView) findViewById(R.id.snkm);
        squares[13] = (ImageView) findViewById(R.id.snkn);
        squares[14] = (ImageView) findViewById(R.id.snko);
        squares[15] = (ImageView) findViewById(R.id.snkp);
        squares[16] = (ImageView) findViewById(R.id.snkq);
        squares[17] = (ImageView) findViewById(R.id.snkr);
        squares[18] = (ImageView) findViewById(R.id.snks);
        squares[19] = (ImageView) findViewById(R.id.snkt);
        squares[20] = (ImageView) findViewById(R.id.snku);
        squares[21] = (ImageView) findViewById(R.id.snkv);
        squares[22] = (ImageView) findViewById(R.id.snkw);
        squares[23] = (ImageView) findViewById(R.id.snkx);
        squares[24] = (ImageView) findViewById(R.id.snky);
        squares[25] = (ImageView) findViewById(R.id.snkz);
        squares[26] = (ImageView) findViewById(R.id.snkza);
        squares[27] = (ImageView) findViewById(R.id.snkzb);
        squares[28] = (ImageView) findViewById(R.id.snkzc);
        squares[29] = (ImageView) findViewById(R.id.snkzd);
        squares[30] = (ImageView) findViewById(R.id.snkze);
        squares[31] = (ImageView) findViewById(R.id.snkzf);
        squares[32] = (ImageView) findViewById(R.id.snkzg);
        squares[33] = (ImageView) findViewById(R.id.snkzh);
        squares[34] = (ImageView) findViewById(R.id.snkzi);
        squares[35] = (ImageView) findViewById(R.id.snkzj);
        squares[36] = (ImageView) findViewById(R.id.snkzk);
        squares[37] = (ImageView) findViewById(R.id.snkzl);
        squares[38] = (ImageView) findViewById(R.id.snkzm);
        squares[39] = (ImageView) findViewById(R.id.snkzn);
        squares[40] = (ImageView) findViewById(R.id.snkzo);
        squares[41] = (ImageView) findViewById(R.id.snkzp);
        squares[42] = (ImageView) findViewById(R.id.snkzq);
        squares[43] = (ImageView) findViewById(R.id.snkzr);
        squares[44] = (ImageView) findViewById(R.id.snkzs);
        squares[45] = (ImageView) findViewById(R.id.snkzt);
        squares[46] = (ImageView) findViewById(R.id.snkzu);
        squares[47] = (ImageView) findViewById(R.id.snkzv);
        squares[48] = (ImageView) findViewById(R.id.snkzw);
        squares[49] = (ImageView) findViewById(R.id.snkzx);
        squares[50] = (ImageView) findViewById(R.id.snkzy);
        squares[51] = (ImageView) findViewById(R.id.snkzz);
        squares[52] = (ImageView) findViewById(R.id.snkzza);
        squares[53] = (ImageView) findViewById(R.id.snkzzb);
        squares[54] = (ImageView) findViewById(R.id.snkzzc);
        squares[55] = (ImageView) findViewById(R.id.snkzzd);
        squares[56] = (ImageView) findViewById(R.id.snkzze);
        squares[57] = (ImageView) findViewById(R.id.snkzzf);
        squares[58] = (ImageView) findViewById(R.id.snkzzg);
        squares[59] = (ImageView) findViewById(R.id.snkzzh);
        squares[60] = (ImageView) findViewById(R.id.snkzzi);
        squares[61] = (ImageView) findViewById(R.id.snkzzj);
        squares[62] = (ImageView) findViewById(R.id.snkzzk);
        squares[63] = (ImageView) findViewById(R.id.snkzzl);
        squares[64] = (ImageView) findViewById(R.id.snkzzm);
        squares[65] = (ImageView) findViewById(R.id.snkzzn);
        squares[66] = (ImageView) findViewById(R.id.snkzzo);
        squares[67] = (ImageView) findViewById(R.id.snkzzp);
        squares[68] = (ImageView) findViewById(R.id.snkzzq);
        squares[69] = (ImageView) findViewById(R.id.snkzzr);
        squares[70] = (ImageView) findViewById(R.id.snkzzs);
        squares[71] = (ImageView) findViewById(R.id.snkzzt);
        squares[72] = (ImageView) findViewById(R.id.snkzzu);
        squares[73] = (ImageView) findViewById(R.id.snkzzv);
        squares[74] = (ImageView) findViewById(R.id.snkzzw);
        squares[75] = (ImageView) findViewById(R.id.snkzzx);
        squares[76] = (ImageView) findViewById(R.id.snkzzy);
        squares[77] = (ImageView) findViewById(R.id.snkzzz);
        squares[78] = (ImageView) findViewById(R.id.snkzzza);
        squares[79] = (ImageView) findViewById(R.id.snkzzzb);
        squares[80] = (ImageView) findViewById(R.id.snkzzzc);
        squares[81] = (ImageView) findViewById(R.id.snkzzzd);
        squares[82] = (ImageView) findViewById(R.id.snkzzze);
        squares[83] = (ImageView) findViewById(R.id.snkzzzf);
        squares[84] = (ImageView) findViewById(R.id.snkzzzg);
        squares[85] = (ImageView) findViewById(R.id.snkzzzh);
        squares[86] = (ImageView) findViewById(R.id.snkzzzi);
        squares[87] = (ImageView) findViewById(R.id.snkzzzj);
        squares[88] = (ImageView) findViewById(R.id.snkzzzk);
        squares[89] = (ImageView) findViewById(R.id.snkzzzl);


        bitmaps3[0] = (ImageView) findViewById(R.id.dica);
        bitmaps3[1] = (ImageView) findViewById(R.id.dicb);
        bitmaps3[2] = (ImageView) findViewById(R.id.dicc);
        bitmaps3[3] = (ImageView) findViewById(R.id.dicd);
        bitmaps3[4] = (ImageView) findViewById(R.id.dice);
        bitmaps3[5] = (ImageView) findViewById(R.id.dicf);
        prevdice = (ImageView) findViewById(R.id.dicprev);
        dicebackimg = (ImageView) findViewById(R.id.dicback);
        dbtn = (Button) findViewById(R.id.dic);
        newgame = (Button) findViewById(R.id.startbut);
        newgame.setEnabled(false);
        eerPawn1 = (ImageView) findViewById(R.id.rpw);
        yloPawn1 = (ImageView) findViewById(R.id.ypw);
        grnPawn1 = (ImageView) findViewById(R.id.gpw);
        venPawn1 = (ImageView) findViewById(R.id.bpw);
        pawn = (ImageView) findViewById(R.id.pawn);
        tplyr = (TextView) findViewById(R.id.plyr);
        arohlp = (ImageView) findViewById(R.id.arohlp);
        txthlp = (TextView) findViewById(R.id.txthlp);

        boardview = (ScrollView) findViewById(R.id.scrolone);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mysteriousVariableNameTwo = metrics.widthPixels;
        mysteriousVariableNameThree = metrics.heightPixels;

        tplyr.setText(name2);

        bitmaps[0] = getResources().getDrawable(R.drawable.sdica);
        bitmaps[1] = getResources().getDrawable(R.drawable.sdicb);
        bitmaps[2] = getResources().getDrawable(R.drawable.sdicc);
        bitmaps[3] = getResources().getDrawable(R.drawable.sdicd);
        bitmaps[4] = getResources().getDrawable(R.drawable.sdice);
        bitmaps[5] = getResources().getDrawable(R.drawable.sdicf);

        vib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // If getSystemService fails here, connectivitymanager stays null, and checkWifi tests for
        // null before using it.
        try {
            connectivitymanager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        } catch (final NullPointerException npe) {

        }
        p2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
        // Passing the main looper makes P2P callbacks arrive on the main thread; no listener is
        // given for channel loss.
        p2pChannel = p2pManager.initialize(this, getMainLooper(), null);
        // thread1 is created with GameNetworkLoop but not started in this method.
        if (thread1 == null) {
            thread1 = new Thread(new GameNetworkLoop(this));
        }
        p2pIntentFilter = new IntentFilter();
        // Only P2P connection changes reach p2pReceiver.
        p2pIntentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        peditor = prefs.edit();
        peditor.putBoolean("iscontd", true);
        peditor.commit();
    }

    @Override
    public void onPause() {
        if (isPaused == 0) {
            isPaused = 1;
            stopState.set(4);
            if (sendThread != null) {
                sendThread.interrupt();
                sendThread = null;
            }

            if (scanThread != null) {
                scanThread.interrupt();
                scanThread = null;
            }
            if (sockOk == 1) {
                client.interrupt();
                sockOk = 0;
            }

            if (thread1 != null) {
                thread1.interrupt();
                thread1 = null;
            }


            // onResume must have registered the receiver first, because unregistering one that was
            // never registered throws IllegalArgumentException.
            unregisterReceiver(p2pReceiver);

            if (sock != null) {
                try {
                    sock.close();
                } catch (Exception e) {

                }
            }
            if (udpSock != null) {
                try {
                    udpSock.close();
                } catch (Exception e) {

                }
            }

            if (sock2 != null) {
                try {
                    sock2.close();
                } catch (Exception e) {

                }
            }
            if (sock3 != null) {
                try {
                    sock3.close();
                } catch (Exception e) {

                }
            }

            // stopPeerDiscovery exists only from API 16 onward, so the SDK check guards it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && isRunning == 1) {
                p2pManager.stopPeerDiscovery(p2pChannel, null);
            }
            if (connectedState.get() == 1) {
                p2pManager.cancelConnect(p2pChannel, null);
            }
            if (connectedState.get() == 1 && wifiManager.isWifiEnabled() == true) {
                wifiManager.setWifiEnabled(false);
            }
        }
        finish();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (isResumed == 0) {
            isResumed = 1;
            registerReceiver(p2pReceiver, p2pIntentFilter);

            if (sendThread == null) {
                sendThread = new SnkldrjnPollThread(this);
                sendThread.start();
            }

            if (scanThread == null) {
                scanThread = new SnkldrjnPollThreadTwo(this);
                scanThread.start();
            }

            if (sockOk == 0) {
                client = new SnakeTimerThread(this);
                client.start();
                sockOk = 1;
            }


            refreshBtn.setOnClickListener(new SnakeFadeClick(this));

            dbtn.setOnClickListener(new GameStartClickListener(this));
        }
        super.onResume();
    }
}
