/*
 * Runs a two-player card game in which the phone joins a peer over Wi-Fi Direct, deals ten random
 * cards into slots and lets the player highlight matching pairs. onCreate binds views, labels and
 * system services and starts a ticker thread; onResume registers a connection receiver, starts two
 * polling threads, loads card images in the background and attaches a touch listener to each card
 * view. Background threads and listeners talk to the activity through public fields, the static
 * accessors and the atomic counters gameStage, eventCode, passCount, connectState and pauseState;
 * runUpdateState resets each event code it handles with compareAndSet, so an event is acted on
 * once. Pair state lives in the parallel arrays slotOccupied and slotContents, kept in step by
 * runSlotLogic, markSlot, resetMarkedCards and clearSlotsFor. onPause stops threads, sockets and
 * discovery once and then finishes the activity.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.CardResetClickListener;
import app.listeners.CardTouchListener7;
import app.listeners.CardJnTouchListener;
import app.listeners.CardJnTouchListener2;
import app.listeners.SetCardsJnTouchListener;
import app.listeners.CardDragTouchListener5;
import app.listeners.SetCardsJnTouchListener2;
import app.listeners.CardGameJnTouchListener;
import app.listeners.CardDragJnListener;
import app.listeners.CardTouchListener10;
import app.listeners.CardsRunnable;
import app.listeners.CardTouchListener12;
import app.listeners.CardTouchListener13;
import app.listeners.CardDragListener5;
import app.listeners.SetcardsActionListener;
import app.listeners.PeerListUpdateListener2;
import app.listeners.WifiP2pConnectListener2;
import app.listeners.ExitConfirmListener;
import app.listeners.CancelDialogListener4;
import app.listeners.SetcardsjnExitDialogClick;
import app.listeners.SetcardsjnCancelDialogClick;
import app.listeners.CardsRunnable2;
import app.listeners.CardsWorkerRunnable;
import app.listeners.SetCardsNetworkRunnable;
import app.listeners.SetCardsTickerThread;
import app.listeners.P2pConnectionReceiver;
import app.listeners.PollingThread3;
import app.listeners.SlowPollingThread;
import app.listeners.AnimatedResetListener;
import app.helpers.AnimationHelper;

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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Card matching game played with a peer over Wi-Fi Direct.
 */
public class setcardsjn extends Activity {

    public TextView searchText, noteText, wrongWifiText, notConnectedText;
    public Button refreshButton, stackButton, startButton;
    public RelativeLayout gameLayout, lobbyLayout;
    public ImageView helpArrow, helpImage;
    public ImageView drawPile, playPile, throwImage, markImage;
    public ImageView cardSlotA, cardSlotB, cardSlotC, cardSlotD, cardSlotE;
    public ImageView cardSlotF, cardSlotG, cardSlotH, cardSlotI, cardSlotJ;
    public TextView helpText, turnText, playerNameText;

    /**
     * Set to 1 by onResume when slowThread is started; onPause interrupts slowThread only while
     * this is 1, then returns it to 0.
     */
    public int discoveryState = 0;
    /**
     * runDiscoveryTick requests the peer list on every tick while this is 1 and peerState is still
     * 0.
     */
    public int peerRequestState = 0;
    /**
     * Guards onResume so receiver registration, thread start and listener wiring happen once per
     * activity instance.
     */
    public int resumed = 0;
    /**
     * While 0, runDiscoveryTick calls discoverPeers on every tick; onPause stops peer discovery
     * only when it is 1.
     */
    public int discovering = 0;
    public int peerState = 0;
    /**
     * Set to 1 to ask runDiscoveryTick to connect to deviceList[selectedDeviceIndex]; acted on
     * only while connecting is 0.
     */
    public int connectRequested = 0;

    /**
     * Set to 1 after a connect call is issued, so one request produces one connect call until
     * something resets it.
     */
    public int connecting = 0;

    /**
     * Both sockets are closed in onPause, errors ignored; they are stored through setUdpSocketA
     * and setUdpSocketB.
     */
    public DatagramSocket udpSocketA;
    public DatagramSocket udpSocketB;

    public SharedPreferences metalPrefs;
    public WifiManager wifiManager;
    public WifiP2pManager p2pManager;
    public WifiP2pManager.Channel p2pChannel;

    public WifiP2pDevice targetDevice;
    public WifiP2pConfig p2pConfig;
    public WifiP2pDevice ownDevice;
    public WifiP2pDevice connectedDevice;
    public String disconnectedMessage;

    /**
     * When 1, onPause cancels the pending Wi-Fi Direct connect and switches Wi-Fi off if it is
     * enabled.
     */
    public AtomicInteger connectState = new AtomicInteger(0);
    /**
     * Set to 3 by onPause before the threads are interrupted.
     */
    public AtomicInteger pauseState = new AtomicInteger(0);

    public Thread discoveryThread = null;
    public Thread connectThread = null;

    public int peerCount = 0;
    /**
     * Raw lists shared with the peer listeners; deviceList elements are cast to WifiP2pDevice when
     * a connect is made.
     */
    public List peerList = new ArrayList();
    public List deviceList = new ArrayList();
    public InetAddress peerAddress;

    /**
     * One drawable per card value 0 to 52, filled by LoadCardDrawablesTask; every value in
     * cardValues, drawnCard and discardCard indexes this array.
     */
    public Drawable[] cardDrawables = new Drawable[53];
    public SharedPreferences.Editor prefsEditor;
    public String refreshLabel;
    public Vibrator vibrator;

    public ArrayList<String> pendingMessages = new ArrayList<>();
    /**
     * Volatile so that a write from a network thread through setIncomingMessage or
     * setGroupOwnerAddress becomes visible to other threads reading it.
     */
    public volatile String incomingMessage = "";

    public Thread serverThread = null;
    public BroadcastReceiver connectionReceiver = new P2pConnectionReceiver(this);
    public IntentFilter intentFilter;

    /**
     * Becomes 1 on the first onPause so the teardown there runs only once.
     */
    public int pausedFlag = 0;
    /**
     * Counts discovery ticks; once it passes 8 the note text is hidden on every later tick.
     */
    public int noteTimer = 0;

    /**
     * Starts at 1 and is set to 0 when the player fills all ten slots.
     */
    public int turnState = 1;
    /**
     * smWrongShown and wifiWarningShown make their message appear once; connectivityChecks caps
     * the Wi-Fi connection checks at eight and wifiDisconnected stops them after the first
     * disconnect.
     */
    public int smWrongShown, wifiWarningShown, wifiDisconnected, connectivityChecks;
    public String searchLabel, noDeviceLabel, reSearchLabel;
    public String selectDeviceLabel, connectLabel;
    public int selectedDeviceIndex = 0;
    public String cancelLabel, exitLabel, exitMessage, enableWifiMessage, youWonMessage;
    public String statusText = "";
    public String lastTurnText = "";
    public String playerName = "";
    public String pendingStatus = "";

    public DatagramSocket sendSocket = null, receiveSocket = null;
    public Thread slowThread;
    /**
     * The no-argument Handler constructor binds to the looper of the thread creating it, here the
     * thread that builds the activity, so these runnables post to that thread.
     */
    public Runnable searchRunnable = new CardsRunnable(this);
    public Handler searchHandler = new Handler();
    public Runnable refreshRunnable = new CardsRunnable2(this);
    public Handler refreshHandler = new Handler();
    public Runnable helpRunnable = new CardsWorkerRunnable(this);
    public Handler helpHandler = new Handler();

    public ConnectivityManager connectivityManager = null;
    public boolean wifiConnected = false;

    /**
     * Counters read and written from several threads; AtomicInteger gives compareAndSet so a value
     * is consumed exactly once.
     */
    public AtomicInteger searchState = new AtomicInteger(0);
    public AtomicInteger gameStage = new AtomicInteger(0);
    public AtomicInteger eventCode = new AtomicInteger(0);
    public AtomicInteger passCount = new AtomicInteger(0);

    /**
     * Entries 0 to 9 hold the values shown in slots A to J, and entry 11 holds the card placed on
     * the play pile when the player's turn begins.
     */
    public int[] cardValues = new int[12];
    /**
     * 1 marks a highlighted slot; index i matches slot letter a plus i and slotContents[i].
     */
    public int[] slotOccupied = new int[10];
    // each entry is "first;second" slot letters of a pair, "z;z" when empty, "m" marks a pile card
    public String[] slotContents = new String[10];
    public String lastCardCode = "";
    public String lastStatus = "";

    public int screenWidth = 0;
    public int screenHeight = 0;
    public int drawnCard = 0, discardCard = 0, layoutMeasured = 0;
    /**
     * Starts above 30 so runConnectivityTick leaves it alone until a deal sets it to 0; it then
     * climbs one per tick and hides the help at 30.
     */
    public int countdown = 91;
    public boolean touchActive = false;
    public boolean playerTurnDone = false;

    /**
     * These positions and sizes are measured once, at the first deal, when the views have been
     * laid out.
     */
    public float bottomY = 0, cardWidth = 0, cardStep = 0;
    public float dragStartX = 0, dragStartY = 0, dragX = 0, dragY = 0;
    public float drawPileX = 0, drawPileY = 0;
    public float markX = 0, markY = 0;
    public float playPileX = 0, playPileY = 0;
    public float topRowY = 0, cardSpacing = 0;
    public String selectedCode = "";

    /**
     * Periodic step of peer discovery and connection.
     */
    public static void runDiscoveryTick(setcardsjn activity) {
        // Shown at most once per activity because wifiWarningShown is never reset to 0.
        if (!activity.wifiManager.isWifiEnabled() && activity.wifiWarningShown == 0) {
            Toast.makeText(activity, activity.enableWifiMessage, Toast.LENGTH_LONG).show();
            activity.wifiWarningShown = 1;
        }
        // Discovery is re-requested on each tick until discovering becomes nonzero.
        if (activity.discovering == 0) {
            activity.p2pManager.discoverPeers(activity.p2pChannel, new SetcardsActionListener(activity));
        }
        if (activity.peerRequestState == 1 && activity.peerState == 0) {
            activity.p2pManager.requestPeers(activity.p2pChannel, new PeerListUpdateListener2(activity));
        }
        // deviceList must contain selectedDeviceIndex when connectRequested is 1, because get is
        // called on it directly.
        if (activity.connecting == 0 && activity.connectRequested == 1) {
            activity.targetDevice = (WifiP2pDevice) activity.deviceList.get(activity.selectedDeviceIndex);
            activity.p2pConfig = new WifiP2pConfig();
            WifiP2pConfig config = activity.p2pConfig;
            config.deviceAddress = activity.targetDevice.deviceAddress;
            // Uses WPS push-button setup, so no PIN is exchanged for this connect.
            config.wps.setup = WpsInfo.PBC;
            activity.p2pManager.connect(activity.p2pChannel, config, new WifiP2pConnectListener2(activity));
            // Marks the request as issued so the next tick does not call connect again.
            activity.connecting = 1;
        }
        // Starting from 0, noteTimer reaches 9 after nine ticks, so the note is hidden on the
        // tenth tick and every tick after.
        if (activity.noteTimer > 8) {
            activity.noteText.setVisibility(View.INVISIBLE);
        } else {
            ++activity.noteTimer;
        }
    }

    /**
     * Periodic check of the Wi-Fi connection and the help countdown.
     */
    public static void runConnectivityTick(setcardsjn activity) {
        // Shows wrongWifiText once when searchState is 1; smWrongShown blocks later repeats.
        if (activity.searchState.get() == 1 && activity.smWrongShown == 0) {
            activity.smWrongShown = 1;
            activity.wrongWifiText.setVisibility(View.VISIBLE);
        }
        // Runs at most eight checks, and stops earlier once a Wi-Fi connection has been found and
        // dropped.
        if (activity.wifiDisconnected == 0 && activity.connectivityChecks < 8
                && activity.connectivityManager != null) {
            ++activity.connectivityChecks;
            try {
                // getNetworkInfo can return null for an unsupported type; the resulting
                // NullPointerException is caught and that attempt still counts toward the eight.
                activity.wifiConnected = activity.connectivityManager.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI).isConnected();
                if (activity.wifiConnected) {
                    // An ordinary Wi-Fi connection is dropped once; wifiDisconnected set to 1 ends
                    // further checks.
                    activity.wifiDisconnected = 1;
                    activity.wifiManager.disconnect();
                }
            } catch (NullPointerException e) {
            }
        }
        // After a deal sets countdown to 0, the thirtieth tick brings it to 30 and showHelp(6)
        // hides the help and records that it was seen.
        if (activity.countdown < 30) {
            ++activity.countdown;
            if (activity.countdown == 30) {
                activity.showHelp(6, 0, 0);
            }
        }
    }

    /**
     * Disables touch on all ten card slots; enableCardSlots reverses it.
     */
    public static void disableCardSlots(setcardsjn activity) {
        activity.cardSlotA.setEnabled(false);
        activity.cardSlotB.setEnabled(false);
        activity.cardSlotC.setEnabled(false);
        activity.cardSlotD.setEnabled(false);
        activity.cardSlotE.setEnabled(false);
        activity.cardSlotF.setEnabled(false);
        activity.cardSlotG.setEnabled(false);
        activity.cardSlotH.setEnabled(false);
        activity.cardSlotI.setEnabled(false);
        activity.cardSlotJ.setEnabled(false);
    }

    /**
     * Re-enables all ten slots and shows help step 5, which does nothing once the help has been
     * marked as seen.
     */
    public static void enableCardSlots(setcardsjn activity) {
        activity.cardSlotA.setEnabled(true);
        activity.cardSlotB.setEnabled(true);
        activity.cardSlotC.setEnabled(true);
        activity.cardSlotD.setEnabled(true);
        activity.cardSlotE.setEnabled(true);
        activity.cardSlotF.setEnabled(true);
        activity.cardSlotG.setEnabled(true);
        activity.cardSlotH.setEnabled(true);
        activity.cardSlotI.setEnabled(true);
        activity.cardSlotJ.setEnabled(true);
        activity.showHelp(5, 0, 0);
    }

    /**
     * Touches views, so it must run on the UI thread; it applies the win check first, then the
     * gameStage 2 turn start, then eventCode values 1, 3, 18 and 20 in that order.
     */
    public static void runUpdateState(setcardsjn activity) {

        // Setting i to 10 ends the loop at the first free slot, leaving allOccupied at 0.
        int allOccupied = 1;
        for (int i = 0; i < 10; i++) {
            if (activity.slotOccupied[i] == 0) {
                i = 10;
                allOccupied = 0;
            }
        }

        // All ten slots highlighted means the player has won; clearing the slots first keeps the
        // next call from reporting the win again.
        if (allOccupied == 1) {

            for (int j = 0; j < 10; j++) {
                activity.slotOccupied[j] = 0;
                activity.slotContents[j] = "z;z";
            }

            activity.turnState = 0;
            activity.gameStage.set(34);
            activity.startButton.setText(activity.youWonMessage);
            activity.startButton.setTextColor(Color.GREEN);
            activity.startButton.setVisibility(View.VISIBLE);
        }

        // gameStage 2 starts the player's turn and is reset to 0 so it is handled once.
        if (activity.gameStage.get() == 2) {
            activity.gameStage.set(0);
            activity.gameLayout.setBackgroundColor(Color.GREEN);
            activity.stackButton.setEnabled(true);
            activity.stackButton.setVisibility(View.VISIBLE);
            activity.drawPile.setEnabled(false);
            activity.drawPile.setVisibility(View.INVISIBLE);
            activity.playPile.setEnabled(true);
            activity.playPile.setVisibility(View.VISIBLE);
            activity.playPile.setX(activity.playPileX);
            activity.playPile.setY(activity.playPileY);
            // The drawn card is stored in cardValues[11] so pair checks against the play pile can
            // read it.
            activity.cardValues[11] = activity.drawnCard;
            activity.playPile.setImageDrawable(activity.cardDrawables[activity.cardValues[11]]);
            activity.throwImage.setVisibility(View.VISIBLE);
            activity.playerTurnDone = true;
            String p = activity.getString(R.string.trn) + " You";
            activity.turnText.setText(p);
            // Vibrates for 500 ms to signal the turn.
            activity.vibrator.vibrate(500);

            activity.showHelp(4, 0, 0);

        }

        // compareAndSet consumes the event only if it is still exactly 1, so a different code
        // written by another thread is not lost.
        if (activity.eventCode.compareAndSet(1, 0)) {
            activity.turnText.setText(activity.lastTurnText);
            activity.playPile.setEnabled(false);
            activity.playPile.setVisibility(View.VISIBLE);
            activity.playPile.setX(activity.playPileX);
            activity.playPile.setY(activity.playPileY);
            // The discarded card is shown on the play pile, which stays disabled so the player
            // cannot use it.
            activity.playPile.setImageDrawable(activity.cardDrawables[activity.discardCard]);

        }

        // Event 3 resets the table background and shows that another player is moving.
        if (activity.eventCode.compareAndSet(3, 0)) {
            activity.gameLayout.setBackgroundColor(Color.WHITE);
            activity.turnText.setText("Next Player");
        }

        // Event 18 starts a new deal: start button hidden, passCount and gameStage reset, slots
        // re-dealt.
        if (activity.eventCode.compareAndSet(18, 0)) {
            activity.startButton.setVisibility(View.INVISIBLE);
            activity.startButton.setEnabled(false);
            activity.passCount.set(0);

            activity.gameStage.set(0);

            // Measurement happens on the first deal only; for example with screenHeight 1920 and a
            // 200 px slot, bottomY becomes 1920 - 230 = 1690, and a 120 px wide slot gives
            // cardStep 30.
            if (activity.layoutMeasured == 0) {
                activity.layoutMeasured = 1;
                activity.bottomY = activity.screenHeight - (activity.cardSlotA.getHeight() + 30);
                activity.cardWidth = activity.cardSlotA.getWidth();
                activity.cardStep = activity.cardSlotA.getWidth() * 0.25f;
                activity.drawPileX = activity.drawPile.getX();
                activity.drawPileY = activity.drawPile.getY();
                activity.markX = activity.markImage.getX();
                activity.markY = activity.markImage.getY();
                activity.playPileX = activity.playPile.getX();
                activity.playPileY = activity.playPile.getY();
                activity.topRowY = activity.cardSlotA.getY();
            }

            activity.touchActive = false;
            activity.playerTurnDone = false;
            activity.throwImage.setVisibility(View.INVISIBLE);

            // Each slot gets a fresh random value and its pair record is reset to "z;z".
            for (int i = 0; i < 10; i++) {
                activity.cardValues[i] = activity.randomCard();
                activity.slotOccupied[i] = 0;
                activity.slotContents[i] = "z;z";
            }

            activity.cardSlotA.setBackgroundColor(Color.WHITE);
            activity.cardSlotB.setBackgroundColor(Color.WHITE);
            activity.cardSlotC.setBackgroundColor(Color.WHITE);
            activity.cardSlotD.setBackgroundColor(Color.WHITE);
            activity.cardSlotE.setBackgroundColor(Color.WHITE);
            activity.cardSlotF.setBackgroundColor(Color.WHITE);
            activity.cardSlotG.setBackgroundColor(Color.WHITE);
            activity.cardSlotH.setBackgroundColor(Color.WHITE);
            activity.cardSlotI.setBackgroundColor(Color.WHITE);
            activity.cardSlotJ.setBackgroundColor(Color.WHITE);

            activity.drawPile.setBackgroundColor(Color.WHITE);
            activity.playPile.setBackgroundColor(Color.WHITE);
            activity.playPile.setEnabled(false);
            activity.playPile.setVisibility(View.INVISIBLE);

            // CardAnimationTask does no background work, so this defers slot placement and the
            // deal animation to its onPostExecute on the UI thread.
            activity.new CardAnimationTask().execute("deal");
            // Help step 0 is anchored at the bottom-right corner of the stack button.
            activity.showHelp(0, activity.stackButton.getRight(), activity.stackButton.getBottom());
            // Starts the help countdown that runConnectivityTick advances.
            activity.countdown = 0;
        }

        // Event 20 shows the lost banner in red and brings it to the front of the layout.
        if (activity.eventCode.compareAndSet(20, 0)) {
            activity.startButton.setTextColor(Color.RED);
            activity.startButton.setText(R.string.ulost);
            activity.startButton.setVisibility(View.VISIBLE);
            activity.startButton.bringToFront();
        }

    }

    /**
     * Back does not call super, so the activity only closes through the dialog's listeners.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(exitMessage)
                .setCancelable(true);
        builder.setPositiveButton(exitLabel, new SetcardsjnExitDialogClick(this));
        builder.setNegativeButton(cancelLabel, new SetcardsjnCancelDialogClick(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Highlights a pair of touched cards whose values are equal modulo 13 or include card 52,
     * recording it in slotContents; otherwise the touched slots are cleared.
     */
    public static void runSlotLogic(setcardsjn activity, int first, int second) {
        // Card values 0 to 52; the test below treats two values as a match when they differ by 0,
        // 13, 26 or 39 or either is 52.
        int[] values = activity.cardValues;
        String pair;
        // True means no match: for example 3 and 30 differ by 27, so this branch runs, while 3 and
        // 16 differ by 13 and go to the match branch.
        if (values[first] + 13 != values[second] && values[second] + 13 != values[first]
                && values[first] != values[second] && values[first] != 52 && values[second] != 52
                && values[first] + 26 != values[second] && values[second] + 26 != values[first]
                && values[first] + 39 != values[second] && values[second] + 39 != values[first]) {
            // On a mismatch each touched slot is whitened, freed, and every slot named in its pair
            // record is cleared too.
            if (first == 0 || second == 0) {
                activity.cardSlotA.setBackgroundColor(Color.WHITE);
                activity.slotOccupied[0] = 0;
                activity.clearSlotsFor(activity.slotContents[0]);
            }
            if (first == 1 || second == 1) {
                activity.cardSlotB.setBackgroundColor(Color.WHITE);
                activity.slotOccupied[1] = 0;
                activity.clearSlotsFor(activity.slotContents[1]);
            }
            if (first == 2 || second == 2) {
                activity.cardSlotC.setBackgroundColor(Color.WHITE);
                activity.slotOccupied[2] = 0;
                activity.clearSlotsFor(activity.slotContents[2]);
            }
            if (first == 3 || second == 3) {
                activity.cardSlotD.setBackgroundColor(Color.WHITE);
                activity.slotOccupied[3] = 0;
                activity.clearSlotsFor(activity.slotContents[3]);
            }
            if (first == 4 || second == 4) {
                activity.cardSlotE.setBackgroundColor(Color.WHITE);
                activity.slotOccupied[4] = 0;
                activity.clearSlotsFor(activity.slotContents[4]);
            }
            if (first == 5 || second == 5) {
                activity.cardSlotF.setBackgroundColor(Color.WHITE);
                activity.slotOccupied[5] = 0;
                activity.clearSlotsFor(activity.slotContents[5]);
            }
            if (first == 6 || second == 6) {
                activity.cardSlotG.setBackgroundColor(Color.WHITE);
                activity.slotOccupied[6] = 0;
                activity.clearSlotsFor(activity.slotContents[6]);
            }
            if (first == 7 || second == 7) {
                activity.cardSlotH.setBackgroundColor(Color.WHITE);
                activity.slotOccupied[7] = 0;
                activity.clearSlotsFor(activity.slotContents[7]);
            }
            if (first == 8 || second == 8) {
                activity.cardSlotI.setBackgroundColor(Color.WHITE);
                activity.slotOccupied[8] = 0;
                activity.clearSlotsFor(activity.slotContents[8]);
            }
            // Slot J is handled last and falls through to the common clear at the end; without a
            // touch on slot 9 the method returns here.
            if (first != 9 && second != 9) {
                return;
            }
            activity.cardSlotJ.setBackgroundColor(Color.WHITE);
            activity.slotOccupied[9] = 0;
            pair = activity.slotContents[9];
        } else {
            // blocked holds index plus 1 of the first touched slot already occupied; selected
            // holds index plus 1 of the last slot newly highlighted.
            int blocked;
            int selected;
            String firstSlot;
            // Slot 0 is checked separately because it sets up firstSlot for the chain that
            // follows.
            if (first != 0 && second != 0) {
                blocked = 0;
                selected = 0;
                firstSlot = "";
            } else {
                if (activity.slotOccupied[0] == 0) {
                    activity.slotOccupied[0] = 1;
                    activity.cardSlotA.setBackgroundColor(Color.YELLOW);
                    firstSlot = "a";
                    blocked = 0;
                    selected = 1;
                } else {
                    blocked = 1;
                    selected = 0;
                    firstSlot = "";
                }
            }
            String secondSlot;
            // Each touched slot is highlighted only if free and nothing is blocked yet; the first
            // highlighted letter becomes firstSlot and the next becomes secondSlot.
            if (first == 1 || second == 1) {
                if (activity.slotOccupied[1] == 0 && blocked == 0) {
                    activity.slotOccupied[1] = 1;
                    activity.cardSlotB.setBackgroundColor(Color.YELLOW);
                    if (firstSlot.equals("")) {
                        secondSlot = "";
                        firstSlot = "b";
                    } else {
                        secondSlot = "b";
                    }
                    selected = 2;
                } else {
                    // Once a slot is found already taken, blocked is nonzero and later touched
                    // slots are not highlighted.
                    blocked = 2;
                    secondSlot = "";
                }
            } else {
                secondSlot = "";
            }
            if (first == 2 || second == 2) {
                if (activity.slotOccupied[2] == 0 && blocked == 0) {
                    activity.slotOccupied[2] = 1;
                    activity.cardSlotC.setBackgroundColor(Color.YELLOW);
                    if (firstSlot.equals("")) {
                        firstSlot = "c";
                    } else {
                        secondSlot = "c";
                    }
                    selected = 3;
                } else {
                    blocked = 3;
                }
            }
            if (first == 3 || second == 3) {
                if (activity.slotOccupied[3] == 0 && blocked == 0) {
                    activity.slotOccupied[3] = 1;
                    activity.cardSlotD.setBackgroundColor(Color.YELLOW);
                    if (firstSlot.equals("")) {
                        firstSlot = "d";
                    } else {
                        secondSlot = "d";
                    }
                    selected = 4;
                } else {
                    blocked = 4;
                }
            }
            if (first == 4 || second == 4) {
                if (activity.slotOccupied[4] == 0 && blocked == 0) {
                    activity.slotOccupied[4] = 1;
                    activity.cardSlotE.setBackgroundColor(Color.YELLOW);
                    if (firstSlot.equals("")) {
                        firstSlot = "e";
                    } else {
                        secondSlot = "e";
                    }
                    selected = 5;
                } else {
                    blocked = 5;
                }
            }
            if (first == 5 || second == 5) {
                if (activity.slotOccupied[5] == 0 && blocked == 0) {
                    activity.slotOccupied[5] = 1;
                    activity.cardSlotF.setBackgroundColor(Color.YELLOW);
                    if (firstSlot.equals("")) {
                        firstSlot = "f";
                    } else {
                        secondSlot = "f";
                    }
                    selected = 6;
                } else {
                    blocked = 6;
                }
            }
            if (first == 6 || second == 6) {
                if (activity.slotOccupied[6] == 0 && blocked == 0) {
                    activity.slotOccupied[6] = 1;
                    activity.cardSlotG.setBackgroundColor(Color.YELLOW);
                    if (firstSlot.equals("")) {
                        firstSlot = "g";
                    } else {
                        secondSlot = "g";
                    }
                    selected = 7;
                } else {
                    blocked = 7;
                }
            }
            if (first == 7 || second == 7) {
                if (activity.slotOccupied[7] == 0 && blocked == 0) {
                    activity.slotOccupied[7] = 1;
                    activity.cardSlotH.setBackgroundColor(Color.YELLOW);
                    if (firstSlot.equals("")) {
                        firstSlot = "h";
                    } else {
                        secondSlot = "h";
                    }
                    selected = 8;
                } else {
                    blocked = 8;
                }
            }
            if (first == 8 || second == 8) {
                if (activity.slotOccupied[8] == 0 && blocked == 0) {
                    activity.slotOccupied[8] = 1;
                    activity.cardSlotI.setBackgroundColor(Color.YELLOW);
                    if (firstSlot.equals("")) {
                        firstSlot = "i";
                    } else {
                        secondSlot = "i";
                    }
                    selected = 9;
                } else {
                    blocked = 9;
                }
            }
            if (first == 9 || second == 9) {
                if (activity.slotOccupied[9] == 0 && blocked == 0) {
                    activity.slotOccupied[9] = 1;
                    activity.cardSlotJ.setBackgroundColor(Color.YELLOW);
                    if (firstSlot.equals("")) {
                        firstSlot = "j";
                    } else {
                        secondSlot = "j";
                    }
                    selected = 10;
                } else {
                    blocked = 10;
                }
            }
            // A pile index as first argument highlights that pile and records "m" as the second
            // letter; for example first 10 and second 3 with slot D free stores "d;m" at index 3.
            if (first == 10 && blocked == 0) {
                activity.drawPile.setBackgroundColor(Color.YELLOW);
                secondSlot = "m";
            }
            if (first == 11 && blocked == 0) {
                activity.playPile.setBackgroundColor(Color.YELLOW);
                secondSlot = "m";
            }
            // With no block the pair is stored under firstSlot's index; for example first 2 and
            // second 7, both free, store "c;h" at index 2.
            if (blocked == 0) {
                if (firstSlot.equals("a")) {
                    activity.slotContents[0] = AnimationHelper.concat(firstSlot, ";", secondSlot);
                } else if (firstSlot.equals("b")) {
                    activity.slotContents[1] = AnimationHelper.concat(firstSlot, ";", secondSlot);
                } else if (firstSlot.equals("c")) {
                    activity.slotContents[2] = AnimationHelper.concat(firstSlot, ";", secondSlot);
                } else if (firstSlot.equals("d")) {
                    activity.slotContents[3] = AnimationHelper.concat(firstSlot, ";", secondSlot);
                } else if (firstSlot.equals("e")) {
                    activity.slotContents[4] = AnimationHelper.concat(firstSlot, ";", secondSlot);
                } else if (firstSlot.equals("f")) {
                    activity.slotContents[5] = AnimationHelper.concat(firstSlot, ";", secondSlot);
                } else if (firstSlot.equals("g")) {
                    activity.slotContents[6] = AnimationHelper.concat(firstSlot, ";", secondSlot);
                } else if (firstSlot.equals("h")) {
                    activity.slotContents[7] = AnimationHelper.concat(firstSlot, ";", secondSlot);
                } else if (firstSlot.equals("i")) {
                    activity.slotContents[8] = AnimationHelper.concat(firstSlot, ";", secondSlot);
                } else if (firstSlot.equals("j")) {
                    activity.slotContents[9] = AnimationHelper.concat(firstSlot, ";", secondSlot);
                }
                return;
            }
            // On a block the last newly highlighted slot is undone and its pair record cleared;
            // for example first 1 free and second 4 occupied gives selected 2, so slot B is
            // whitened again.
            if (selected == 1) {
                activity.slotOccupied[0] = 0;
                activity.cardSlotA.setBackgroundColor(Color.WHITE);
                pair = activity.slotContents[0];
            } else if (selected == 2) {
                activity.slotOccupied[1] = 0;
                activity.cardSlotB.setBackgroundColor(Color.WHITE);
                pair = activity.slotContents[1];
            } else if (selected == 3) {
                activity.slotOccupied[2] = 0;
                activity.cardSlotC.setBackgroundColor(Color.WHITE);
                pair = activity.slotContents[2];
            } else if (selected == 4) {
                activity.slotOccupied[3] = 0;
                activity.cardSlotD.setBackgroundColor(Color.WHITE);
                pair = activity.slotContents[3];
            } else if (selected == 5) {
                activity.slotOccupied[4] = 0;
                activity.cardSlotE.setBackgroundColor(Color.WHITE);
                pair = activity.slotContents[4];
            } else if (selected == 6) {
                activity.slotOccupied[5] = 0;
                activity.cardSlotF.setBackgroundColor(Color.WHITE);
                pair = activity.slotContents[5];
            } else if (selected == 7) {
                activity.slotOccupied[6] = 0;
                activity.cardSlotG.setBackgroundColor(Color.WHITE);
                pair = activity.slotContents[6];
            } else if (selected == 8) {
                activity.slotOccupied[7] = 0;
                activity.cardSlotH.setBackgroundColor(Color.WHITE);
                pair = activity.slotContents[7];
            } else if (selected == 9) {
                activity.slotOccupied[8] = 0;
                activity.cardSlotI.setBackgroundColor(Color.WHITE);
                pair = activity.slotContents[8];
            } else if (selected == 10) {
                activity.slotOccupied[9] = 0;
                activity.cardSlotJ.setBackgroundColor(Color.WHITE);
                pair = activity.slotContents[9];
            } else {
                return;
            }
        }
        // Clears every slot letter named in the chosen pair record.
        activity.clearSlotsFor(pair);
    }

    /**
     * The static accessors below let listener and thread classes in app.listeners read and write
     * this activity's fields; each setter returns the value it stores.
     */
    public static AtomicInteger getConnectState(setcardsjn activity) {
        return activity.connectState;
    }

    /**
     * Getters for the slot views return the live views, so callers can move, recolor or enable
     * them directly.
     */
    public static ImageView getCardSlotH(setcardsjn activity) {
        return activity.cardSlotH;
    }

    public static WifiP2pManager.Channel getP2pChannel(setcardsjn activity) {
        return activity.p2pChannel;
    }

    public static String getPlayerName(setcardsjn activity) {
        return activity.playerName;
    }

    /**
     * sendSocket and receiveSocket are closed in onPause together with the two UDP sockets.
     */
    public static DatagramSocket getSendSocket(setcardsjn activity) {
        return activity.sendSocket;
    }

    public static ImageView getCardSlotI(setcardsjn activity) {
        return activity.cardSlotI;
    }

    public static int getPeerCount(setcardsjn activity) {
        return activity.peerCount;
    }

    public static ImageView getCardSlotJ(setcardsjn activity) {
        return activity.cardSlotJ;
    }

    public static TextView getSearchText(setcardsjn activity) {
        return activity.searchText;
    }

    public static float getCardSpacing(setcardsjn activity) {
        return activity.cardSpacing;
    }

    public static Button getRefreshButton(setcardsjn activity) {
        return activity.refreshButton;
    }

    public static float getMarkX(setcardsjn activity) {
        return activity.markX;
    }

    public static TextView getNotConnectedText(setcardsjn activity) {
        return activity.notConnectedText;
    }

    public static float getMarkY(setcardsjn activity) {
        return activity.markY;
    }

    public static TextView getNoteText(setcardsjn activity) {
        return activity.noteText;
    }

    /**
     * Static entry point to resetMarkedCards for listener classes.
     */
    public static void resetMarkedCardsOf(setcardsjn activity) {
        activity.resetMarkedCards();
    }

    public static RelativeLayout getLobbyLayout(setcardsjn activity) {
        return activity.lobbyLayout;
    }

    public static float getPlayPileX(setcardsjn activity) {
        return activity.playPileX;
    }

    public static RelativeLayout getGameLayout(setcardsjn activity) {
        return activity.gameLayout;
    }

    public static float getPlayPileY(setcardsjn activity) {
        return activity.playPileY;
    }

    /**
     * serverThread is constructed in onCreate and interrupted and cleared in onPause.
     */
    public static Thread getServerThread(setcardsjn activity) {
        return activity.serverThread;
    }

    public static float getDragX(setcardsjn activity) {
        return activity.dragX;
    }

    public static WifiP2pManager getP2pManager(setcardsjn activity) {
        return activity.p2pManager;
    }

    public static float getDragY(setcardsjn activity) {
        return activity.dragY;
    }

    public static String getDisconnectedMessage(setcardsjn activity) {
        return activity.disconnectedMessage;
    }

    public static String getStatusText(setcardsjn activity) {
        return activity.statusText;
    }

    public static DatagramSocket getReceiveSocket(setcardsjn activity) {
        return activity.receiveSocket;
    }

    public static String getSearchLabel(setcardsjn activity) {
        return activity.searchLabel;
    }

    /**
     * Static entry point to showDisconnectDialog.
     */
    public static void showDisconnectDialogOf(setcardsjn activity) {
        activity.showDisconnectDialog();
    }

    public static WifiManager getWifiManager(setcardsjn activity) {
        return activity.wifiManager;
    }

    /**
     * The refresh and search runnables are posted through their matching handlers by other
     * classes.
     */
    public static Runnable getRefreshRunnable(setcardsjn activity) {
        return activity.refreshRunnable;
    }

    public static String getReSearchLabel(setcardsjn activity) {
        return activity.reSearchLabel;
    }

    public static Handler getRefreshHandler(setcardsjn activity) {
        return activity.refreshHandler;
    }

    public static String getEnableWifiMessage(setcardsjn activity) {
        return activity.enableWifiMessage;
    }

    public static Runnable getSearchRunnable(setcardsjn activity) {
        return activity.searchRunnable;
    }

    /**
     * Returns the list itself, so additions by a caller change the activity's pending list.
     */
    public static ArrayList getPendingMessages(setcardsjn activity) {
        return activity.pendingMessages;
    }

    public static Handler getSearchHandler(setcardsjn activity) {
        return activity.searchHandler;
    }

    public static List getPeerList(setcardsjn activity) {
        return activity.peerList;
    }

    /**
     * peerState 0 keeps runDiscoveryTick requesting the peer list while peerRequestState is 1.
     */
    public static int getPeerState(setcardsjn activity) {
        return activity.peerState;
    }

    public static List getDeviceList(setcardsjn activity) {
        return activity.deviceList;
    }

    public static int getConnectRequested(setcardsjn activity) {
        return activity.connectRequested;
    }

    public static WifiP2pDevice getOwnDevice(setcardsjn activity) {
        return activity.ownDevice;
    }

    public static String getRefreshLabel(setcardsjn activity) {
        return activity.refreshLabel;
    }

    public static WifiP2pDevice getConnectedDevice(setcardsjn activity) {
        return activity.connectedDevice;
    }

    public static int getDiscovering(setcardsjn activity) {
        return activity.discovering;
    }

    public static String getIncomingMessage(setcardsjn activity) {
        return activity.incomingMessage;
    }

    /**
     * Delegates to randomCard, whose result must index cardDrawables.
     */
    public static int randomCardOf(setcardsjn activity) {
        return activity.randomCard();
    }

    /**
     * Returns the array itself; entries stay null until LoadCardDrawablesTask has filled them.
     */
    public static Drawable[] getCardDrawables(setcardsjn activity) {
        return activity.cardDrawables;
    }

    public static float setDragStartX(setcardsjn activity, float value) {
        activity.dragStartX = value;
        return value;
    }

    /**
     * The index chosen here is read by runDiscoveryTick when a connect is requested.
     */
    public static int setSelectedDeviceIndex(setcardsjn activity, int index) {
        activity.selectedDeviceIndex = index;
        return index;
    }

    public static WifiP2pDevice setOwnDevice(setcardsjn activity, WifiP2pDevice device) {
        activity.ownDevice = device;
        return device;
    }

    public static String setPendingStatus(setcardsjn activity, String value) {
        activity.pendingStatus = value;
        return value;
    }

    public static Thread setConnectThread(setcardsjn activity, Thread thread) {
        activity.connectThread = thread;
        return thread;
    }

    public static DatagramSocket setUdpSocketA(setcardsjn activity, DatagramSocket socket) {
        activity.udpSocketA = socket;
        return socket;
    }

    /**
     * The peer address stored here is returned by getPeerAddress.
     */
    public static InetAddress setPeerAddress(setcardsjn activity, InetAddress address) {
        activity.peerAddress = address;
        return address;
    }

    /**
     * Static entry point to showHelp.
     */
    public static void showHelpOf(setcardsjn activity, int step, int x, int y) {
        activity.showHelp(step, x, y);
    }

    public static boolean setTouchActive(setcardsjn activity, boolean value) {
        activity.touchActive = value;
        return value;
    }

    public static ImageView getDrawPile(setcardsjn activity) {
        return activity.drawPile;
    }

    public static float setDragStartY(setcardsjn activity, float value) {
        activity.dragStartY = value;
        return value;
    }

    /**
     * Writing 1 here stops onPause from running its teardown.
     */
    public static int setPausedFlag(setcardsjn activity, int value) {
        activity.pausedFlag = value;
        return value;
    }

    public static WifiP2pDevice setConnectedDevice(setcardsjn activity, WifiP2pDevice device) {
        activity.connectedDevice = device;
        return device;
    }

    public static String setLastCardCode(setcardsjn activity, String value) {
        activity.lastCardCode = value;
        return value;
    }

    public static Thread setDiscoveryThread(setcardsjn activity, Thread thread) {
        activity.discoveryThread = thread;
        return thread;
    }

    public static DatagramSocket setUdpSocketB(setcardsjn activity, DatagramSocket socket) {
        activity.udpSocketB = socket;
        return socket;
    }

    public static boolean setPlayerTurnDone(setcardsjn activity, boolean value) {
        activity.playerTurnDone = value;
        return value;
    }

    /**
     * Returns the array itself, so writes through it change the dealt values used by runSlotLogic.
     */
    public static int[] getCardValues(setcardsjn activity) {
        return activity.cardValues;
    }

    public static float setCardSpacing(setcardsjn activity, float value) {
        activity.cardSpacing = value;
        return value;
    }

    /**
     * Writing 1 here makes onPause interrupt slowThread.
     */
    public static int setDiscoveryState(setcardsjn activity, int value) {
        activity.discoveryState = value;
        return value;
    }

    public static String setLastStatus(setcardsjn activity, String value) {
        activity.lastStatus = value;
        return value;
    }

    public static Thread setServerThread(setcardsjn activity, Thread thread) {
        activity.serverThread = thread;
        return thread;
    }

    public static DatagramSocket getUdpSocketA(setcardsjn activity) {
        return activity.udpSocketA;
    }

    public static DatagramSocket setSendSocket(setcardsjn activity, DatagramSocket socket) {
        activity.sendSocket = socket;
        return socket;
    }

    public static float getDrawPileX(setcardsjn activity) {
        return activity.drawPileX;
    }

    public static float setDragX(setcardsjn activity, float value) {
        activity.dragX = value;
        return value;
    }

    /**
     * turnState is also written by setPickFlag and setMoveCount.
     */
    public static int setTurnState(setcardsjn activity, int value) {
        activity.turnState = value;
        return value;
    }

    public static String getNoDeviceLabel(setcardsjn activity) {
        return activity.noDeviceLabel;
    }

    public static String setSelectedCode(setcardsjn activity, String value) {
        activity.selectedCode = value;
        return value;
    }

    public static DatagramSocket setReceiveSocket(setcardsjn activity, DatagramSocket socket) {
        activity.receiveSocket = socket;
        return socket;
    }

    public static float getDrawPileY(setcardsjn activity) {
        return activity.drawPileY;
    }

    public static float setDragY(setcardsjn activity, float value) {
        activity.dragY = value;
        return value;
    }

    /**
     * codeToIndex and indexToCode convert between card values and two-letter codes.
     */
    public static int codeToIndexOf(setcardsjn activity, String code) {
        return activity.codeToIndex(code);
    }

    public static String getSelectDeviceLabel(setcardsjn activity) {
        return activity.selectDeviceLabel;
    }

    public static String indexToCodeOf(setcardsjn activity, int index) {
        return activity.indexToCode(index);
    }

    public static boolean isTouchActive(setcardsjn activity) {
        return activity.touchActive;
    }

    /**
     * drawnCard is copied to cardValues[11] and shown on the play pile when gameStage reaches 2.
     */
    public static int setDrawnCard(setcardsjn activity, int value) {
        activity.drawnCard = value;
        return value;
    }

    public static String getConnectLabel(setcardsjn activity) {
        return activity.connectLabel;
    }

    public static String setLastTurnText(setcardsjn activity, String value) {
        activity.lastTurnText = value;
        return value;
    }

    public static ImageView getThrowImage(setcardsjn activity) {
        return activity.throwImage;
    }

    public static int getScreenWidth(setcardsjn activity) {
        return activity.screenWidth;
    }

    /**
     * discardCard is shown on the play pile when eventCode 1 is handled.
     */
    public static int setDiscardCard(setcardsjn activity, int value) {
        activity.discardCard = value;
        return value;
    }

    /**
     * Same field as setGroupOwnerAddress.
     */
    public static String setIncomingMessage(setcardsjn activity, String value) {
        activity.incomingMessage = value;
        return value;
    }

    public static ImageView getPlayPile(setcardsjn activity) {
        return activity.playPile;
    }

    public static int getPausedFlag(setcardsjn activity) {
        return activity.pausedFlag;
    }

    public static int setPeerCount(setcardsjn activity, int value) {
        activity.peerCount = value;
        return value;
    }

    /**
     * Static entry point to markSlot.
     */
    public static void markSlotOf(setcardsjn activity, String slot) {
        activity.markSlot(slot);
    }

    public static InetAddress getPeerAddress(setcardsjn activity) {
        return activity.peerAddress;
    }

    /**
     * Writing a nonzero value stops runDiscoveryTick from requesting the peer list.
     */
    public static int setPeerState(setcardsjn activity, int value) {
        activity.peerState = value;
        return value;
    }

    public static String setStatusText(setcardsjn activity, String value) {
        activity.statusText = value;
        return value;
    }

    public static Thread getConnectThread(setcardsjn activity) {
        return activity.connectThread;
    }

    public static boolean isPlayerTurnDone(setcardsjn activity) {
        return activity.playerTurnDone;
    }

    /**
     * Writing 1 asks the next discovery tick to connect to the selected device.
     */
    public static int setConnectRequested(setcardsjn activity, int value) {
        activity.connectRequested = value;
        return value;
    }

    public static Thread getDiscoveryThread(setcardsjn activity) {
        return activity.discoveryThread;
    }

    public static int getDiscoveryState(setcardsjn activity) {
        return activity.discoveryState;
    }

    public static int setPeerRequestState(setcardsjn activity, int value) {
        activity.peerRequestState = value;
        return value;
    }

    public static Button getStackButton(setcardsjn activity) {
        return activity.stackButton;
    }

    /**
     * Writing 1 stops runDiscoveryTick from calling discoverPeers and makes onPause stop
     * discovery.
     */
    public static int setDiscovering(setcardsjn activity, int value) {
        activity.discovering = value;
        return value;
    }

    public static Thread getSlowThread(setcardsjn activity) {
        return activity.slowThread;
    }

    public static float getDragStartX(setcardsjn activity) {
        return activity.dragStartX;
    }

    /**
     * Writing 0 while connectRequested is 1 lets the next tick issue another connect.
     */
    public static int setConnecting(setcardsjn activity, int value) {
        activity.connecting = value;
        return value;
    }

    public static DatagramSocket getUdpSocketB(setcardsjn activity) {
        return activity.udpSocketB;
    }

    public static float getDragStartY(setcardsjn activity) {
        return activity.dragStartY;
    }

    /**
     * The same receiver is registered in onResume and unregistered in onPause.
     */
    public static BroadcastReceiver getConnectionReceiver(setcardsjn activity) {
        return activity.connectionReceiver;
    }

    public static float getBottomY(setcardsjn activity) {
        return activity.bottomY;
    }

    public static String getPendingStatus(setcardsjn activity) {
        return activity.pendingStatus;
    }

    public static ImageView getCardSlotA(setcardsjn activity) {
        return activity.cardSlotA;
    }

    public static String getLastCardCode(setcardsjn activity) {
        return activity.lastCardCode;
    }

    public static float getCardWidth(setcardsjn activity) {
        return activity.cardWidth;
    }

    public static String getLastStatus(setcardsjn activity) {
        return activity.lastStatus;
    }

    public static float getCardStep(setcardsjn activity) {
        return activity.cardStep;
    }

    public static String getSelectedCode(setcardsjn activity) {
        return activity.selectedCode;
    }

    /**
     * pauseState is also returned by getStopFlag.
     */
    public static AtomicInteger getPauseState(setcardsjn activity) {
        return activity.pauseState;
    }

    /**
     * eventCode values 1, 3, 18 and 20 are consumed by runUpdateState.
     */
    public static AtomicInteger getEventCode(setcardsjn activity) {
        return activity.eventCode;
    }

    public static float getTopRowY(setcardsjn activity) {
        return activity.topRowY;
    }

    /**
     * gameStage 2 starts the player's turn in runUpdateState; a win sets it to 34.
     */
    public static AtomicInteger getGameStage(setcardsjn activity) {
        return activity.gameStage;
    }

    public static int getTurnState(setcardsjn activity) {
        return activity.turnState;
    }

    public static ImageView getCardSlotB(setcardsjn activity) {
        return activity.cardSlotB;
    }

    public static AtomicInteger getPassCount(setcardsjn activity) {
        return activity.passCount;
    }

    public static ImageView getCardSlotC(setcardsjn activity) {
        return activity.cardSlotC;
    }

    public static ImageView getCardSlotD(setcardsjn activity) {
        return activity.cardSlotD;
    }

    public static AtomicInteger getSearchState(setcardsjn activity) {
        return activity.searchState;
    }

    public static ImageView getCardSlotE(setcardsjn activity) {
        return activity.cardSlotE;
    }

    public static Runnable getHelpRunnable(setcardsjn activity) {
        return activity.helpRunnable;
    }

    public static ImageView getCardSlotF(setcardsjn activity) {
        return activity.cardSlotF;
    }

    public static Handler getHelpHandler(setcardsjn activity) {
        return activity.helpHandler;
    }

    public static ImageView getCardSlotG(setcardsjn activity) {
        return activity.cardSlotG;
    }

    /**
     * applyCardPair, swapCards and moveCard all run the same runSlotLogic.
     */
    public static void applyCardPair(setcardsjn activity, int first, int second) {
        runSlotLogic(activity, first, second);
    }

    public static void swapCards(setcardsjn activity, int first, int second) {
        runSlotLogic(activity, first, second);
    }

    public static void moveCard(setcardsjn activity, int first, int second) {
        runSlotLogic(activity, first, second);
    }

    /**
     * triggerShowHelp, createMoves and notifyMove all call showHelp with the same arguments.
     */
    public static void triggerShowHelp(setcardsjn activity, int step, int x, int y) {
        activity.showHelp(step, x, y);
    }

    public static void createMoves(setcardsjn activity, int step, int x, int y) {
        activity.showHelp(step, x, y);
    }

    public static void notifyMove(setcardsjn activity, int step, int x, int y) {
        activity.showHelp(step, x, y);
    }

    /**
     * triggerMarkSlot and setMoveType both call markSlot.
     */
    public static void triggerMarkSlot(setcardsjn activity, String slot) {
        activity.markSlot(slot);
    }

    public static void setMoveType(setcardsjn activity, String slot) {
        activity.markSlot(slot);
    }

    public static void triggerResetMarkedCards(setcardsjn activity) {
        activity.resetMarkedCards();
    }

    public static void triggerShowExitDialog(setcardsjn activity) {
        activity.showDisconnectDialog();
    }

    /**
     * getOpenCardImage and getMarkSlotA both return drawPile.
     */
    public static ImageView getOpenCardImage(setcardsjn activity) {
        return activity.drawPile;
    }

    public static ImageView getMarkSlotA(setcardsjn activity) {
        return activity.drawPile;
    }

    /**
     * getDragView and getSelectedCardView both return stackButton.
     */
    public static Button getDragView(setcardsjn activity) {
        return activity.stackButton;
    }

    public static Button getSelectedCardView(setcardsjn activity) {
        return activity.stackButton;
    }

    public static boolean getPlayerTurnDone(setcardsjn activity) {
        return activity.playerTurnDone;
    }

    public static boolean getTouchActive(setcardsjn activity) {
        return activity.touchActive;
    }

    /**
     * setPickFlag and setMoveCount both write turnState, the field read by getTurnState.
     */
    public static int setPickFlag(setcardsjn activity, int value) {
        activity.turnState = value;
        return value;
    }

    public static int setMoveCount(setcardsjn activity, int value) {
        activity.turnState = value;
        return value;
    }

    public static void enableCardViews(setcardsjn activity) {
        enableCardSlots(activity);
    }

    public static void disableCardViews(setcardsjn activity) {
        disableCardSlots(activity);
    }

    public static int getRandomCard(setcardsjn activity) {
        return activity.randomCard();
    }

    public static int lookupCardIndex(setcardsjn activity, String code) {
        return activity.codeToIndex(code);
    }

    public static String lookupCardCode(setcardsjn activity, int index) {
        return activity.indexToCode(index);
    }

    /**
     * Writes incomingMessage, the same field as setIncomingMessage.
     */
    public static String setGroupOwnerAddress(setcardsjn activity, String value) {
        activity.incomingMessage = value;
        return value;
    }

    /**
     * runWifiStep, runConnectivityStep and updateGameState forward to the three tick methods
     * above.
     */
    public static void runWifiStep(setcardsjn activity) {
        runDiscoveryTick(activity);
    }

    public static void runConnectivityStep(setcardsjn activity) {
        runConnectivityTick(activity);
    }

    public static void updateGameState(setcardsjn activity) {
        runUpdateState(activity);
    }

    /**
     * getAnimationThread and getPollThread both return slowThread.
     */
    public static Thread getAnimationThread(setcardsjn activity) {
        return activity.slowThread;
    }

    /**
     * getExitState and setExitFlag use pausedFlag, the teardown guard of onPause.
     */
    public static int getExitState(setcardsjn activity) {
        return activity.pausedFlag;
    }

    public static int setExitFlag(setcardsjn activity, int value) {
        activity.pausedFlag = value;
        return value;
    }

    /**
     * Same counter as getPauseState.
     */
    public static AtomicInteger getStopFlag(setcardsjn activity) {
        return activity.pauseState;
    }

    /**
     * getReceiverThread and setReceiverThread use connectThread, the ticker thread started in
     * onCreate.
     */
    public static Thread getReceiverThread(setcardsjn activity) {
        return activity.connectThread;
    }

    public static Thread setReceiverThread(setcardsjn activity, Thread thread) {
        activity.connectThread = thread;
        return thread;
    }

    /**
     * getSenderThread and setSenderThread use discoveryThread, the polling thread started in
     * onResume.
     */
    public static Thread getSenderThread(setcardsjn activity) {
        return activity.discoveryThread;
    }

    public static Thread setSenderThread(setcardsjn activity, Thread thread) {
        activity.discoveryThread = thread;
        return thread;
    }

    /**
     * getConnectionMode and setPollState use discoveryState.
     */
    public static int getConnectionMode(setcardsjn activity) {
        return activity.discoveryState;
    }

    public static Thread getPollThread(setcardsjn activity) {
        return activity.slowThread;
    }

    public static int setPollState(setcardsjn activity, int value) {
        activity.discoveryState = value;
        return value;
    }

    /**
     * getListenThread and setListenThread use serverThread.
     */
    public static Thread getListenThread(setcardsjn activity) {
        return activity.serverThread;
    }

    public static Thread setListenThread(setcardsjn activity, Thread thread) {
        activity.serverThread = thread;
        return thread;
    }

    /**
     * getServerSocket returns udpSocketA and getListenSocket returns udpSocketB.
     */
    public static DatagramSocket getServerSocket(setcardsjn activity) {
        return activity.udpSocketA;
    }

    public static DatagramSocket getListenSocket(setcardsjn activity) {
        return activity.udpSocketB;
    }

    /**
     * Returns discovering, the flag that gates discoverPeers.
     */
    public static int getP2pSupportState(setcardsjn activity) {
        return activity.discovering;
    }

    /**
     * Same counter as getConnectState.
     */
    public static AtomicInteger getConnectedFlag(setcardsjn activity) {
        return activity.connectState;
    }

    /**
     * Values 0 to 25 map to "e" plus a letter a to z, 26 to 51 to "f" plus a letter, and 52 to
     * "gg"; for example 27 gives "fb"; any other value gives an empty string.
     */
    public final String indexToCode(int j) {
        String c = "";

        if (j == 0) {
            c = "ea";
        } else if (j == 1) {
            c = "eb";
        } else if (j == 2) {
            c = "ec";
        } else if (j == 3) {
            c = "ed";
        } else if (j == 4) {
            c = "ee";
        } else if (j == 5) {
            c = "ef";
        } else if (j == 6) {
            c = "eg";
        } else if (j == 7) {
            c = "eh";
        } else if (j == 8) {
            c = "ei";
        } else if (j == 9) {
            c = "ej";
        } else if (j == 10) {
            c = "ek";
        } else if (j == 11) {
            c = "el";
        } else if (j == 12) {
            c = "em";
        } else if (j == 13) {
            c = "en";
        } else if (j == 14) {
            c = "eo";
        } else if (j == 15) {
            c = "ep";
        } else if (j == 16) {
            c = "eq";
        } else if (j == 17) {
            c = "er";
        } else if (j == 18) {
            c = "es";
        } else if (j == 19) {
            c = "et";
        } else if (j == 20) {
            c = "eu";
        } else if (j == 21) {
            c = "ev";
        } else if (j == 22) {
            c = "ew";
        } else if (j == 23) {
            c = "ex";
        } else if (j == 24) {
            c = "ey";
        } else if (j == 25) {
            c = "ez";
        } else if (j == 26) {
            c = "fa";
        } else if (j == 27) {
            c = "fb";
        } else if (j == 28) {
            c = "fc";
        } else if (j == 29) {
            c = "fd";
        } else if (j == 30) {
            c = "fe";
        } else if (j == 31) {
            c = "ff";
        } else if (j == 32) {
            c = "fg";
        } else if (j == 33) {
            c = "fh";
        } else if (j == 34) {
            c = "fi";
        } else if (j == 35) {
            c = "fj";
        } else if (j == 36) {
            c = "fk";
        } else if (j == 37) {
            c = "fl";
        } else if (j == 38) {
            c = "fm";
        } else if (j == 39) {
            c = "fn";
        } else if (j == 40) {
            c = "fo";
        } else if (j == 41) {
            c = "fp";
        } else if (j == 42) {
            c = "fq";
        } else if (j == 43) {
            c = "fr";
        } else if (j == 44) {
            c = "fs";
        } else if (j == 45) {
            c = "ft";
        } else if (j == 46) {
            c = "fu";
        } else if (j == 47) {
            c = "fv";
        } else if (j == 48) {
            c = "fw";
        } else if (j == 49) {
            c = "fx";
        } else if (j == 50) {
            c = "fy";
        } else if (j == 51) {
            c = "fz";
        } else if (j == 52) {
            c = "gg";
        }
        return c;
    }

    /**
     * Clears every pair record whose second letter is "m", the mark left when a pile was matched,
     * and whitens and frees its first slot.
     */
    public final void resetMarkedCards() {

        ImageView CARD = null;

        for (int i = 0; i < 10; i++) {


            // Each entry must hold two parts around a semicolon; "z;z" gives "z" as the second
            // part and is left alone.
            String[] cards = slotContents[i].split(";");
            boolean markedCard = false;
            if (cards[1].equals("m")) {
                markedCard = true;

            }
            if (markedCard == true) {
                CARD = null;
                // The record is reset before its letter is examined, so an entry with an unknown
                // first letter is still cleared and only the view update is skipped.
                slotContents[i] = "z;z";

                if (cards[0].equals("a")) {
                    slotOccupied[0] = 0;
                    CARD = cardSlotA;

                } else if (cards[0].equals("b")) {
                    slotOccupied[1] = 0;
                    CARD = cardSlotB;

                } else if (cards[0].equals("c")) {
                    slotOccupied[2] = 0;
                    CARD = cardSlotC;

                } else if (cards[0].equals("d")) {
                    slotOccupied[3] = 0;
                    CARD = cardSlotD;

                } else if (cards[0].equals("e")) {
                    slotOccupied[4] = 0;
                    CARD = cardSlotE;

                } else if (cards[0].equals("f")) {
                    slotOccupied[5] = 0;
                    CARD = cardSlotF;

                } else if (cards[0].equals("g")) {
                    slotOccupied[6] = 0;
                    CARD = cardSlotG;

                } else if (cards[0].equals("h")) {
                    slotOccupied[7] = 0;
                    CARD = cardSlotH;

                } else if (cards[0].equals("i")) {
                    slotOccupied[8] = 0;
                    CARD = cardSlotI;

                } else if (cards[0].equals("j")) {
                    slotOccupied[9] = 0;
                    CARD = cardSlotJ;

                } else {
                    continue;
                }
                // Only the slot is whitened; a yellow pile background is left unchanged here.
                CARD.setBackgroundColor(Color.WHITE);

            }

        }

    }

    /**
     * Shows the step of the first-game help overlay; step 6 hides it for good.
     */
    public final void showHelp(int step, int x, int y) {
        // The flag "hlpsetcrd" in the "plyrnam" preferences is 0 until step 6 runs; after that
        // every call does nothing.
        SharedPreferences namePrefs = getSharedPreferences("plyrnam", Context.MODE_PRIVATE);
        if (namePrefs.getInt("hlpsetcrd", 0) == 0) {
            // Steps 0 to 2 use x and y to place the overlay; steps 3 to 6 ignore them.
            if (step == 0) {
                helpArrow.setVisibility(View.VISIBLE);
                helpImage.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                helpArrow.setX(x);
                // The arrow is lifted 250 px above slot A and turned 180 degrees.
                helpArrow.setY(cardSlotA.getTop() - 250);
                helpArrow.setRotation(180.0f);
                helpImage.setImageDrawable(getResources().getDrawable(R.drawable.crdhlpa));
                helpImage.setX(x);
                helpImage.setY(y + 100);
                helpText.bringToFront();
                helpText.setX(x);
                helpText.setY(y);
                helpText.setText(getString(R.string.crdhlpa));
            } else if (step == 1) {
                helpArrow.setVisibility(View.VISIBLE);
                helpImage.setVisibility(View.INVISIBLE);
                helpText.setVisibility(View.VISIBLE);
                helpArrow.setX(x);
                helpArrow.setY(y);
                helpArrow.setRotation(0.0f);
                helpText.bringToFront();
                helpText.setX(x);
                helpText.setY(y + 200);
                helpText.setText(getString(R.string.clkcrd));
            } else if (step == 2) {
                helpArrow.setVisibility(View.INVISIBLE);
                helpImage.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                helpImage.setImageDrawable(getResources().getDrawable(R.drawable.crdhlpb));
                helpImage.setX(x);
                helpImage.setY(y + 50);
                helpText.bringToFront();
                helpText.setX(x - 50);
                helpText.setY(y);
                helpText.setText(getString(R.string.crdhlpb));
            }
            // A separate chain for steps 3 to 6; its values do not overlap the first chain, so one
            // step runs per call.
            if (step == 3) {
                helpArrow.setVisibility(View.INVISIBLE);
                helpImage.setVisibility(View.INVISIBLE);
                helpText.setVisibility(View.INVISIBLE);
            } else if (step == 4) {
                helpArrow.setVisibility(View.VISIBLE);
                helpImage.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                // Step 4 points at the stack button's corner and places the image and text beside
                // the play pile.
                helpArrow.setX(stackButton.getRight());
                helpArrow.setY(stackButton.getBottom());
                helpArrow.setRotation(0.0f);
                helpImage.setImageDrawable(getResources().getDrawable(R.drawable.crdhlpc));
                helpImage.setX(playPile.getLeft() + 20);
                helpImage.setY(playPile.getBottom());
                helpImage.bringToFront();
                helpText.bringToFront();
                helpText.setX(playPile.getLeft() - 250);
                helpText.setY(playPile.getTop() - 100);
                helpText.setText(getString(R.string.crdhlpc));
            } else if (step == 5) {
                helpArrow.setVisibility(View.VISIBLE);
                helpImage.setVisibility(View.INVISIBLE);
                helpText.setVisibility(View.VISIBLE);
                // Step 5 places the arrow 250 px left of the throw image, turned 90 degrees, with
                // the text 500 px left of it.
                helpArrow.setX(throwImage.getLeft() - 250);
                helpArrow.setY(throwImage.getBottom() - 50);
                helpArrow.setRotation(90.0f);
                helpText.bringToFront();
                helpText.setX(throwImage.getLeft() - 500);
                helpText.setY(throwImage.getBottom() + 100);
                helpText.setText(getString(R.string.crdhlpd));
            } else if (step == 6) {
                helpArrow.setVisibility(View.INVISIBLE);
                helpImage.setVisibility(View.INVISIBLE);
                helpText.setVisibility(View.INVISIBLE);
                prefsEditor = namePrefs.edit();
                prefsEditor.putInt("hlpsetcrd", 1);
                // commit writes synchronously, so the flag is stored before the method returns.
                prefsEditor.commit();
            }
        }
    }

    /**
     * pos1 is a slot letter a to j; any other string changes no slot.
     */
    public final void markSlot(String pos1) {

        boolean animationNeeded = false;
        // Every record ending in "m" gets pos1 as its second letter, so a pending pile pair
        // becomes a pair between its first slot and pos1.
        for (int i = 0; i < 10; i++) {
            String[] cards = slotContents[i].split(";");
            if (cards[1].equals("m")) {
                animationNeeded = true;
                slotContents[i] = cards[0] + ";" + pos1;

                if (pos1.equals("a")) {
                    slotOccupied[0] = 1;
                    cardSlotA.setBackgroundColor(Color.YELLOW);
                    // Prefixing "z;" keeps pos1 itself out of the clear; for example with
                    // slotContents[2] equal to "c;h" and pos1 "c", clearSlotsFor("z;h") frees slot
                    // H while C stays highlighted.
                    String[] slotC = slotContents[0].split(";");
                    clearSlotsFor(AnimationHelper.newBuilder("z;").append(slotC[1]).toString());

                } else if (pos1.equals("b")) {
                    slotOccupied[1] = 1;
                    cardSlotB.setBackgroundColor(Color.YELLOW);
                    String[] slotC = slotContents[1].split(";");
                    clearSlotsFor(AnimationHelper.newBuilder("z;").append(slotC[1]).toString());

                } else if (pos1.equals("c")) {
                    slotOccupied[2] = 1;
                    cardSlotC.setBackgroundColor(Color.YELLOW);
                    String[] slotC = slotContents[2].split(";");
                    clearSlotsFor(AnimationHelper.newBuilder("z;").append(slotC[1]).toString());

                } else if (pos1.equals("d")) {
                    slotOccupied[3] = 1;
                    cardSlotD.setBackgroundColor(Color.YELLOW);
                    String[] slotC = slotContents[3].split(";");
                    clearSlotsFor(AnimationHelper.newBuilder("z;").append(slotC[1]).toString());
                } else if (pos1.equals("e")) {
                    slotOccupied[4] = 1;
                    cardSlotE.setBackgroundColor(Color.YELLOW);
                    String[] slotC = slotContents[4].split(";");
                    clearSlotsFor(AnimationHelper.newBuilder("z;").append(slotC[1]).toString());
                } else if (pos1.equals("f")) {
                    slotOccupied[5] = 1;
                    cardSlotF.setBackgroundColor(Color.YELLOW);

                    String[] slotC = slotContents[5].split(";");
                    clearSlotsFor(AnimationHelper.newBuilder("z;").append(slotC[1]).toString());
                } else if (pos1.equals("g")) {
                    slotOccupied[6] = 1;
                    cardSlotG.setBackgroundColor(Color.YELLOW);

                    String[] slotC = slotContents[6].split(";");
                    clearSlotsFor(AnimationHelper.newBuilder("z;").append(slotC[1]).toString());
                } else if (pos1.equals("h")) {
                    slotOccupied[7] = 1;
                    cardSlotH.setBackgroundColor(Color.YELLOW);

                    String[] slotC = slotContents[7].split(";");
                    clearSlotsFor(AnimationHelper.newBuilder("z;").append(slotC[1]).toString());
                } else if (pos1.equals("i")) {
                    slotOccupied[8] = 1;
                    cardSlotI.setBackgroundColor(Color.YELLOW);

                    String[] slotC = slotContents[8].split(";");
                    clearSlotsFor(AnimationHelper.newBuilder("z;").append(slotC[1]).toString());
                } else if (pos1.equals("j")) {
                    slotOccupied[9] = 1;
                    cardSlotJ.setBackgroundColor(Color.YELLOW);

                    String[] slotC = slotContents[9].split(";");
                    clearSlotsFor(AnimationHelper.newBuilder("z;").append(slotC[1]).toString());
                }


            }
        }

        // With no pending pile pair, pos1's occupied flag drops and the pair recorded under its
        // index is cleared, and so is a pair recorded under its first card with pos1 second.
        if (animationNeeded == false) {
            String slotC;
            if (pos1.equals("a")) {
                slotOccupied[0] = 0;

                slotC = slotContents[0];

                clearSlotsFor(slotC);
            } else if (pos1.equals("b")) {
                slotOccupied[1] = 0;

                slotC = slotContents[1];
                clearSlotsFor(slotC);
            } else if (pos1.equals("c")) {
                slotOccupied[2] = 0;

                slotC = slotContents[2];

                clearSlotsFor(slotC);
            } else if (pos1.equals("d")) {
                slotOccupied[3] = 0;

                slotC = slotContents[3];

                clearSlotsFor(slotC);
            } else if (pos1.equals("e")) {
                slotOccupied[4] = 0;

                slotC = slotContents[4];

                clearSlotsFor(slotC);
            } else if (pos1.equals("f")) {
                slotOccupied[5] = 0;

                slotC = slotContents[5];

                clearSlotsFor(slotC);
            } else if (pos1.equals("g")) {
                slotOccupied[6] = 0;

                slotC = slotContents[6];

                clearSlotsFor(slotC);
            } else if (pos1.equals("h")) {
                slotOccupied[7] = 0;

                slotC = slotContents[7];

                clearSlotsFor(slotC);
            } else if (pos1.equals("i")) {
                slotOccupied[8] = 0;

                slotC = slotContents[8];

                clearSlotsFor(slotC);
            } else if (pos1.equals("j")) {
                slotOccupied[9] = 0;

                slotC = slotContents[9];

                clearSlotsFor(slotC);
            }
            // For pos1 "e", an entry "b;e" at index 1 is cleared here, whitening both B and E.
            for (int i = 0; i < 10; i++) {
                if (slotContents[i].split(";")[1].equals(pos1)) clearSlotsFor(slotContents[i]);
            }
        }
    }

    /**
     * Uses a different message and listeners from the back-press dialog but the same exit and
     * cancel labels.
     */
    public final void showDisconnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dicontdext)).setCancelable(true);
        builder.setPositiveButton(exitLabel, new ExitConfirmListener(this));
        builder.setNegativeButton(cancelLabel, new CancelDialogListener4(this));
        builder.create().show();
    }

    /**
     * Takes a record of the form "x;y" and, for each slot letter a to j found on either side,
     * whitens that slot, frees it and resets its record; "z" and "m" match no slot, so "z;z"
     * changes nothing and "d;m" frees only D.
     */
    public final void clearSlotsFor(String delB) {

        // Both parts must be present, because del[1] is read in every check below.
        String[] del = delB.split(";");

        if (del[0].equals("a") || del[1].equals("a")) {
            cardSlotA.setBackgroundColor(Color.WHITE);

            slotOccupied[0] = 0;
            slotContents[0] = "z;z";

        }
        if (del[0].equals("b") || del[1].equals("b")) {
            cardSlotB.setBackgroundColor(Color.WHITE);

            slotOccupied[1] = 0;
            slotContents[1] = "z;z";

        }
        if (del[0].equals("c") || del[1].equals("c")) {
            cardSlotC.setBackgroundColor(Color.WHITE);

            slotOccupied[2] = 0;
            slotContents[2] = "z;z";

        }
        if (del[0].equals("d") || del[1].equals("d")) {
            cardSlotD.setBackgroundColor(Color.WHITE);

            slotOccupied[3] = 0;
            slotContents[3] = "z;z";

        }
        if (del[0].equals("e") || del[1].equals("e")) {
            cardSlotE.setBackgroundColor(Color.WHITE);
            slotOccupied[4] = 0;
            slotContents[4] = "z;z";

        }
        if (del[0].equals("f") || del[1].equals("f")) {
            cardSlotF.setBackgroundColor(Color.WHITE);
            slotOccupied[5] = 0;
            slotContents[5] = "z;z";

        }
        if (del[0].equals("g") || del[1].equals("g")) {
            cardSlotG.setBackgroundColor(Color.WHITE);
            slotOccupied[6] = 0;
            slotContents[6] = "z;z";

        }
        if (del[0].equals("h") || del[1].equals("h")) {
            cardSlotH.setBackgroundColor(Color.WHITE);
            slotOccupied[7] = 0;
            slotContents[7] = "z;z";

        }
        if (del[0].equals("i") || del[1].equals("i")) {
            cardSlotI.setBackgroundColor(Color.WHITE);
            slotOccupied[8] = 0;
            slotContents[8] = "z;z";

        }
        if (del[0].equals("j") || del[1].equals("j")) {
            cardSlotJ.setBackgroundColor(Color.WHITE);
            slotOccupied[9] = 0;
            slotContents[9] = "z;z";

        }


    }

    /**
     * The result indexes cardDrawables, which has 53 entries, so it must lie between 0 and 52.
     */
    public final int randomCard() {
        return AnimationHelper.random(53);
    }

    /**
     * Inverse of indexToCode; for example "fb" gives 27, and an unknown code gives 0, the same as
     * "ea".
     */
    public final int codeToIndex(String code) {
        int value = 0;
        if (code.equals("ea")) {
            value = 0;
        } else if (code.equals("eb")) {
            value = 1;
        } else if (code.equals("ec")) {
            value = 2;
        } else if (code.equals("ed")) {
            value = 3;
        } else if (code.equals("ee")) {
            value = 4;
        } else if (code.equals("ef")) {
            value = 5;
        } else if (code.equals("eg")) {
            value = 6;
        } else if (code.equals("eh")) {
            value = 7;
        } else if (code.equals("ei")) {
            value = 8;
        } else if (code.equals("ej")) {
            value = 9;
        } else if (code.equals("ek")) {
            value = 10;
        } else if (code.equals("el")) {
            value = 11;
        } else if (code.equals("em")) {
            value = 12;
        } else if (code.equals("en")) {
            value = 13;
        } else if (code.equals("eo")) {
            value = 14;
        } else if (code.equals("ep")) {
            value = 15;
        } else if (code.equals("eq")) {
            value = 16;
        } else if (code.equals("er")) {
            value = 17;
        } else if (code.equals("es")) {
            value = 18;
        } else if (code.equals("et")) {
            value = 19;
        } else if (code.equals("eu")) {
            value = 20;
        } else if (code.equals("ev")) {
            value = 21;
        } else if (code.equals("ew")) {
            value = 22;
        } else if (code.equals("ex")) {
            value = 23;
        } else if (code.equals("ey")) {
            value = 24;
        } else if (code.equals("ez")) {
            value = 25;
        } else if (code.equals("fa")) {
            value = 26;
        } else if (code.equals("fb")) {
            value = 27;
        } else if (code.equals("fc")) {
            value = 28;
        } else if (code.equals("fd")) {
            value = 29;
        } else if (code.equals("fe")) {
            value = 30;
        } else if (code.equals("ff")) {
            value = 31;
        } else if (code.equals("fg")) {
            value = 32;
        } else if (code.equals("fh")) {
            value = 33;
        } else if (code.equals("fi")) {
            value = 34;
        } else if (code.equals("fj")) {
            value = 35;
        } else if (code.equals("fk")) {
            value = 36;
        } else if (code.equals("fl")) {
            value = 37;
        } else if (code.equals("fm")) {
            value = 38;
        } else if (code.equals("fn")) {
            value = 39;
        } else if (code.equals("fo")) {
            value = 40;
        } else if (code.equals("fp")) {
            value = 41;
        } else if (code.equals("fq")) {
            value = 42;
        } else if (code.equals("fr")) {
            value = 43;
        } else if (code.equals("fs")) {
            value = 44;
        } else if (code.equals("ft")) {
            value = 45;
        } else if (code.equals("fu")) {
            value = 46;
        } else if (code.equals("fv")) {
            value = 47;
        } else if (code.equals("fw")) {
            value = 48;
        } else if (code.equals("fx")) {
            value = 49;
        } else if (code.equals("fy")) {
            value = 50;
        } else if (code.equals("fz")) {
            value = 51;
        } else if (code.equals("gg")) {
            value = 52;
        }


        return value;


    }

    /**
     * Runs before onResume: loads labels and the player name, resets the shared counters, binds
     * views and services, and starts the ticker thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimationHelper.configureWindow(this, 0, 1, 1024, 1024);
        setContentView(R.layout.activity_setcardsjn);

        searchLabel=getString(R.string.searchfodev);
        noDeviceLabel=getString(R.string.nodevfou);
        reSearchLabel=getString(R.string.reappg);
        refreshLabel=getString(R.string.refresh);
        selectDeviceLabel=getString(R.string.seldev);
        connectLabel= getString(R.string.connect);
        enableWifiMessage=getString(R.string.plzdntwifi);
        disconnectedMessage=getString(R.string.discntd);
        exitMessage=getString(R.string.douwnt);
        cancelLabel=getString(R.string.cancel);
        exitLabel=getString(R.string.ext);
        youWonMessage=getString(R.string.uwon);
        // The player name falls back to a default string when "plrnam" has never been saved.
        playerName = getSharedPreferences("plyrnam", Context.MODE_PRIVATE)
                .getString("plrnam", getString(R.string.plyr));
        metalPrefs = getSharedPreferences("metal", Context.MODE_PRIVATE);

        // Counters and flags start cleared so threads see a fresh game state.
        connectState.set(0);
        pauseState.set(0);
        searchState.set(0);
        pausedFlag = 0;
        gameStage.set(0);
        layoutMeasured = 0;

        searchText = (TextView) findViewById(R.id.search);
        noteText = (TextView) findViewById(R.id.note);
        wrongWifiText = (TextView) findViewById(R.id.smwntwrong);
        notConnectedText = (TextView) findViewById(R.id.ifcntcnnt);
        refreshButton = (Button) findViewById(R.id.refresh);
        lobbyLayout = (RelativeLayout) findViewById(R.id.jnp);
        gameLayout = (RelativeLayout) findViewById(R.id.game);
        stackButton = (Button) findViewById(R.id.crdstack);
        drawPile = (ImageView) findViewById(R.id.copn);
        playPile = (ImageView) findViewById(R.id.cpass);
        throwImage = (ImageView) findViewById(R.id.cthrow);
        markImage = (ImageView) findViewById(R.id.mark);
        cardSlotA = (ImageView) findViewById(R.id.ca);
        cardSlotB = (ImageView) findViewById(R.id.cb);
        cardSlotC = (ImageView) findViewById(R.id.cc);
        cardSlotD = (ImageView) findViewById(R.id.cd);
        cardSlotE = (ImageView) findViewById(R.id.ce);
        cardSlotF = (ImageView) findViewById(R.id.cf);
        cardSlotG = (ImageView) findViewById(R.id.cg);
        cardSlotH = (ImageView) findViewById(R.id.ch);
        cardSlotI = (ImageView) findViewById(R.id.ci);
        cardSlotJ = (ImageView) findViewById(R.id.cj);
        startButton = (Button) findViewById(R.id.startbut);
        playerNameText = (TextView) findViewById(R.id.plyr);
        turnText = (TextView) findViewById(R.id.pturn);
        helpArrow = (ImageView) findViewById(R.id.arohlp);
        helpImage = (ImageView) findViewById(R.id.imghlp);
        helpText = (TextView) findViewById(R.id.txthlp);

        playerNameText.setText(playerName);
        // The draw pile and stack button stay hidden and disabled until game events change them.
        drawPile.setEnabled(false);
        drawPile.setVisibility(View.INVISIBLE);
        stackButton.setEnabled(false);
        stackButton.setVisibility(View.INVISIBLE);

        startButton.setEnabled(false);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // A NullPointerException leaves connectivityManager null, and runConnectivityTick then
        // skips its checks.
        try {
            connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (NullPointerException e) {

        }


        p2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
        // The channel is bound to the main looper, so Wi-Fi Direct callbacks arrive on the UI
        // thread.
        p2pChannel = p2pManager.initialize(this, getMainLooper(), null);

        // serverThread is only constructed here; this method does not start it.
        if (serverThread == null) {

            serverThread = new Thread(new SetCardsNetworkRunnable(this));
        }
        if (connectThread == null) {

            // The ticker thread starts now, before onResume has registered the receiver or loaded
            // the card images.
            connectThread = new SetCardsTickerThread(this);
            connectThread.start();
        }

        // Only connection-change broadcasts are received; the filter is registered in onResume.
        intentFilter = new IntentFilter();
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);

        prefsEditor = metalPrefs.edit();
        // "iscontd" is stored as true in the "metal" preferences each time the activity is
        // created.
        prefsEditor.putBoolean("iscontd", true);
        prefsEditor.commit();
    }

    @Override
    public void onDestroy() {
        // finish is also called from onPause, so the activity is always on its way out by this
        // point.
        this.finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The teardown below runs on the first pause only.
        if (pausedFlag == 0) {
            pausedFlag = 1;

            // pauseState is set to 3 before the threads are interrupted.
            pauseState.set(3);


            if (connectThread != null) {
                connectThread.interrupt();
                connectThread = null;
            }
            if (discoveryThread != null) {
                discoveryThread.interrupt();
                discoveryThread = null;
            }
            // slowThread is interrupted only if onResume started it, as recorded by
            // discoveryState.
            if (discoveryState == 1) {
                slowThread.interrupt();
                discoveryState = 0;
            }

            if (serverThread != null) {
                serverThread.interrupt();
                serverThread = null;
            }

            // Pairs with the registration in onResume.
            unregisterReceiver(connectionReceiver);

            // Socket close errors are ignored so the remaining cleanup still runs.
            if (sendSocket != null) {
                try {
                    sendSocket.close();
                } catch (Exception e) {
                }
            }
            if (receiveSocket != null) {
                try {
                    receiveSocket.close();
                } catch (Exception e) {
                }
            }
            if (udpSocketA != null) {
                try {
                    udpSocketA.close();
                } catch (Exception e) {
                }
            }
            if (udpSocketB != null) {
                try {
                    udpSocketB.close();
                } catch (Exception e) {
                }
            }


            // stopPeerDiscovery exists from API 16, so it is called only on those versions and
            // only while discovery is flagged active.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && discovering == 1) {
                p2pManager.stopPeerDiscovery(p2pChannel,
                        null);
            }


            // A pending or live Wi-Fi Direct connection is cancelled, and Wi-Fi itself is switched
            // off below.
            if (connectState.get() == 1) {
                p2pManager.cancelConnect(p2pChannel, null);
            }

            if (connectState.get() == 1 && wifiManager.isWifiEnabled()) {

                wifiManager.setWifiEnabled(false);
            }
        }

        // finish runs on every pause, so leaving the screen ends this activity and a later game
        // starts a new instance.
        this.finish();

        super.onPause();

    }

    @Override
    public void onResume() {
        // The setup below runs once per instance.
        if (resumed == 0) {
            resumed = 1;

            registerReceiver(connectionReceiver, intentFilter);
            // Starts the polling thread only if none is stored.
            if (discoveryThread == null) {
                discoveryThread = new PollingThread3(this);
                discoveryThread.start();
            }

            if (discoveryState == 0) {
                slowThread = new SlowPollingThread(this);
                slowThread.start();
                discoveryState = 1;
            }

            refreshButton.setOnClickListener(new AnimatedResetListener(this));
            // Card images load in the background; cardDrawables entries stay null until that work
            // completes.
            new LoadCardDrawablesTask().execute("deal");
            // The screen size measured here sets slot spacing in CardAnimationTask and bottomY at
            // the first deal.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;

            // Each pile and slot gets its own listener instance holding a reference to this
            // activity.
            stackButton.setOnClickListener(new CardResetClickListener(this));

            drawPile.setOnTouchListener(new CardTouchListener7(this));

            playPile.setOnTouchListener(new CardJnTouchListener(this));

            cardSlotA.setOnTouchListener(new CardJnTouchListener2(this));

            cardSlotB.setOnTouchListener(new SetCardsJnTouchListener(this));

            cardSlotC.setOnTouchListener(new CardDragTouchListener5(this));

            cardSlotD.setOnTouchListener(new SetCardsJnTouchListener2(this));

            cardSlotE.setOnTouchListener(new CardGameJnTouchListener(this));

            cardSlotF.setOnTouchListener(new CardDragJnListener(this));

            cardSlotG.setOnTouchListener(new CardTouchListener10(this));

            cardSlotH.setOnTouchListener(new CardTouchListener12(this));

            cardSlotI.setOnTouchListener(new CardTouchListener13(this));

            cardSlotJ.setOnTouchListener(new CardDragListener5(this));

        }

        super.onResume();

    }

    /**
     * doInBackground does nothing, so onPostExecute runs on the UI thread right after, placing and
     * animating the ten slots.
     */
    class CardAnimationTask extends AsyncTask<String, Void, String> {


        protected String doInBackground(String... urls) {
            return null;
        }


        protected void onPostExecute(String result) {

            Animation cardAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_slide_in_top);
            // Slots sit at multiples of one twelfth of the screen width; for a 1080 px screen the
            // spacing is 90, so slot A is at x 90 and slot J at x 900.
            cardSpacing = screenWidth / 12.0f;

            cardSlotA.setX(cardSpacing * 1.0f);
            cardSlotB.setX(cardSpacing * 2.0f);
            cardSlotC.setX(cardSpacing * 3.0f);
            cardSlotD.setX(cardSpacing * 4.0f);
            cardSlotE.setX(cardSpacing * 5.0f);
            cardSlotF.setX(cardSpacing * 6.0f);
            cardSlotG.setX(cardSpacing * 7.0f);
            cardSlotH.setX(cardSpacing * 8.0f);
            cardSlotI.setX(cardSpacing * 9.0f);
            cardSlotJ.setX(cardSpacing * 10.0f);

            // A slot whose drawable has not loaded yet receives null and shows no image.
            cardSlotA.setImageDrawable(cardDrawables[cardValues[0]]);
            cardSlotA.startAnimation(cardAnim);
            cardSlotB.setImageDrawable(cardDrawables[cardValues[1]]);
            cardSlotB.startAnimation(cardAnim);
            cardSlotC.setImageDrawable(cardDrawables[cardValues[2]]);
            cardSlotC.startAnimation(cardAnim);
            cardSlotD.setImageDrawable(cardDrawables[cardValues[3]]);
            cardSlotD.startAnimation(cardAnim);
            cardSlotE.setImageDrawable(cardDrawables[cardValues[4]]);
            cardSlotE.startAnimation(cardAnim);
            cardSlotF.setImageDrawable(cardDrawables[cardValues[5]]);
            cardSlotF.startAnimation(cardAnim);
            cardSlotG.setImageDrawable(cardDrawables[cardValues[6]]);
            cardSlotG.startAnimation(cardAnim);
            cardSlotH.setImageDrawable(cardDrawables[cardValues[7]]);
            cardSlotH.startAnimation(cardAnim);
            cardSlotI.setImageDrawable(cardDrawables[cardValues[8]]);
            cardSlotI.startAnimation(cardAnim);
            cardSlotJ.setImageDrawable(cardDrawables[cardValues[9]]);
            cardSlotJ.startAnimation(cardAnim);

        }
    }

    /**
     * Fills cardDrawables in the background and has no onPostExecute, so nothing is notified when
     * loading finishes.
     */
    class LoadCardDrawablesTask extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... urls) {

            // Entry i holds the image for card value i, from 0 up to 52.
            cardDrawables[0] = getResources().getDrawable(R.drawable.ca);
            cardDrawables[1] = getResources().getDrawable(R.drawable.cb);
            cardDrawables[2] = getResources().getDrawable(R.drawable.cc);
            cardDrawables[3] = getResources().getDrawable(R.drawable.cd);
            cardDrawables[4] = getResources().getDrawable(R.drawable.ce);
            cardDrawables[5] = getResources().getDrawable(R.drawable.cf);
            cardDrawables[6] = getResources().getDrawable(R.drawable.cg);
            cardDrawables[7] = getResources().getDrawable(R.drawable.ch);
            cardDrawables[8] = getResources().getDrawable(R.drawable.ci);
            cardDrawables[9] = getResources().getDrawable(R.drawable.cj);
            cardDrawables[10] = getResources().getDrawable(R.drawable.ck);
            cardDrawables[11] = getResources().getDrawable(R.drawable.cl);
            cardDrawables[12] = getResources().getDrawable(R.drawable.cm);
            cardDrawables[13] = getResources().getDrawable(R.drawable.cn);
            cardDrawables[14] = getResources().getDrawable(R.drawable.co);
            cardDrawables[15] = getResources().getDrawable(R.drawable.cp);
            cardDrawables[16] = getResources().getDrawable(R.drawable.cq);
            cardDrawables[17] = getResources().getDrawable(R.drawable.cr);
            cardDrawables[18] = getResources().getDrawable(R.drawable.cs);
            cardDrawables[19] = getResources().getDrawable(R.drawable.ct);
            cardDrawables[20] = getResources().getDrawable(R.drawable.cu);
            cardDrawables[21] = getResources().getDrawable(R.drawable.cv);
            cardDrawables[22] = getResources().getDrawable(R.drawable.cw);
            cardDrawables[23] = getResources().getDrawable(R.drawable.cx);
            cardDrawables[24] = getResources().getDrawable(R.drawable.cy);
            cardDrawables[25] = getResources().getDrawable(R.drawable.cz);
            cardDrawables[26] = getResources().getDrawable(R.drawable.da);
            cardDrawables[27] = getResources().getDrawable(R.drawable.db);
            cardDrawables[28] = getResources().getDrawable(R.drawable.dc);
            cardDrawables[29] = getResources().getDrawable(R.drawable.dd);
            cardDrawables[30] = getResources().getDrawable(R.drawable.de);
            cardDrawables[31] = getResources().getDrawable(R.drawable.df);
            cardDrawables[32] = getResources().getDrawable(R.drawable.dg);
            cardDrawables[33] = getResources().getDrawable(R.drawable.dh);
            cardDrawables[34] = getResources().getDrawable(R.drawable.di);
            cardDrawables[35] = getResources().getDrawable(R.drawable.dj);
            cardDrawables[36] = getResources().getDrawable(R.drawable.dk);
            cardDrawables[37] = getResources().getDrawable(R.drawable.dl);
            cardDrawables[38] = getResources().getDrawable(R.drawable.dm);
            cardDrawables[39] = getResources().getDrawable(R.drawable.dn);
            cardDrawables[40] = getResources().getDrawable(R.drawable.doa);
            cardDrawables[41] = getResources().getDrawable(R.drawable.dp);
            cardDrawables[42] = getResources().getDrawable(R.drawable.dq);
            cardDrawables[43] = getResources().getDrawable(R.drawable.dr);
            cardDrawables[44] = getResources().getDrawable(R.drawable.ds);
            cardDrawables[45] = getResources().getDrawable(R.drawable.dt);
            cardDrawables[46] = getResources().getDrawable(R.drawable.du);
            cardDrawables[47] = getResources().getDrawable(R.drawable.dv);
            cardDrawables[48] = getResources().getDrawable(R.drawable.dw);
            cardDrawables[49] = getResources().getDrawable(R.drawable.dx);
            cardDrawables[50] = getResources().getDrawable(R.drawable.dy);
            cardDrawables[51] = getResources().getDrawable(R.drawable.dz);
            cardDrawables[52] = getResources().getDrawable(R.drawable.dzj);


            // No result is passed on; the work is the filled array.
            return null;
        }
    }

}
