/*
 * Runs a networked business board game in one Activity. onCreate binds the 41 board cells, the
 * dice, the pieces and the labels, and it prepares the Wi-Fi P2P manager. onResume registers the
 * connection receiver, starts the worker threads and gives each cell its listener; onPause tears
 * this down and always finishes the activity. The static methods pollWifiState, updateGameDisplay
 * and updateState each advance one step per call, gated by flags that the static accessors expose,
 * so dice spins, piece moves and blinking go one frame at a time. Ownership lives in slotNames,
 * one owner@home@... string per cell, where a to d name a player and z the government; ownerCode
 * is this device's letter and timeoutMillis holds its cash. showTileEvent applies landing effects,
 * awardPoints pays this player rent when a tracked piece stops on a cell it owns, and passGo pays
 * for a completed lap.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.BuizJnInitRunnable;
import app.listeners.PeerActionListener;
import app.listeners.WifiActionListener;
import app.listeners.GameStartRunnable;
import app.listeners.PeersListener;
import app.listeners.ScreenUpdateTask;
import app.listeners.WifiStateReceiver;
import app.listeners.CancelClickListener;
import app.listeners.ExitDialogClickListener;
import app.listeners.SaveDialogClickListener;
import app.listeners.BuyButtonClickListener;
import app.listeners.SaveRecordClickListener;
import app.listeners.ConfirmDialogListener;
import app.listeners.PurchaseClickListener2;
import app.listeners.DialogConfirmListener;
import app.listeners.ClaimOwnershipClickListener;
import app.listeners.ShopPurchaseConfirmListener;
import app.listeners.ShopPurchaseSaveListener;
import app.listeners.GameCollectClick;
import app.listeners.GameConfirmClick;
import app.listeners.GameConfirmAltClick;
import app.listeners.GameDoneListener;
import app.listeners.CardsSaveDialog;
import app.listeners.BuizJnTabClickListener;
import app.listeners.BuizJnBalanceClickListener;
import app.listeners.BalanceClickListener6;
import app.listeners.BalanceAddListener;
import app.listeners.BalanceWithdrawListener;
import app.listeners.ExchangeGoldListener;
import app.listeners.CoinCollectListener;
import app.listeners.SaveDialogListener;
import app.listeners.DialogCancelListener2;
import app.listeners.GameExitListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.DialogCloseClickListener;
import app.listeners.DismissDialogListener3;
import app.listeners.BuizjnCancelDialogClick;
import app.listeners.BuizjnCancelDialogClickTwo;
import app.listeners.BuizjnCancelDialogClickThree;
import app.listeners.CardsDialogCancel;
import app.listeners.ActionSlot11Listener;
import app.listeners.Action22ClickListener;
import app.listeners.Action23ClickListener;
import app.listeners.BizDialogNoClickListener;
import app.listeners.BizDialogYesClickListener;
import app.listeners.BizJnClickListener;
import app.listeners.BoardMoveListener;
import app.listeners.BoardMoveListener2;
import app.listeners.BoardSlot12Listener;
import app.listeners.BoardTapListener;
import app.listeners.BoardWideTapListener;
import app.listeners.BuizBoardClickListener;
import app.listeners.BuizjnClickListener;
import app.listeners.BuizjnClickListener2;
import app.listeners.BuizjnTurnClick;
import app.listeners.BuizjnTurnClickTwo;
import app.listeners.BuyClickListener;
import app.listeners.Button18ClickListener;
import app.listeners.Button19ClickListener;
import app.listeners.ButtonClickListener;
import app.listeners.ButtonClickListener2;
import app.listeners.CardSlotListener;
import app.listeners.CardSlotTwoListener;
import app.listeners.CardsPlayClick;
import app.listeners.CardsPlayClickEight;
import app.listeners.ChoiceClickListener;
import app.listeners.DealClickListener;
import app.listeners.DelayedStartThread;
import app.listeners.FadeInClickListener;
import app.listeners.GameButtonClickListener2;
import app.listeners.GameOption26Click;
import app.listeners.GameOption27Click;
import app.listeners.GamePlayCardClick;
import app.listeners.GameTurnListener;
import app.listeners.ImageSwapClickListener;
import app.listeners.JnGameClickListener;
import app.listeners.NextCardClickListener;
import app.listeners.PeerMessageLoop;
import app.listeners.PieceMoveListener;
import app.listeners.PlayTurnClickListener;
import app.listeners.QuizPlayClickListener;
import app.listeners.RefreshThread2;
import app.listeners.RefreshThread3;
import app.listeners.ResetGameListener;
import app.listeners.ShopBuyAltClickListener;
import app.listeners.ShopBuyClickListener;
import app.listeners.TenStepClickListener;
import app.listeners.ToggleButtonsListener;
import app.listeners.BuizJnSelectClickListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import app.helpers.AnimationHelper;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * All game, network and view state sits in public fields, so the listener, runnable and thread
 * classes built with this activity can reach it directly or through the static accessors below;
 * several accessors touch a field whose name differs from their own.
 */
public class buizjn extends Activity {

    // ── Strings ──────────────────────────────────────────────────────────────
    public String dialogMessage;
    /**
     * Loaded from R.string.searchfodev in onCreate and returned by getGameTitle.
     */
    public String gameTitle;
    public String waitingText;
    public String hostLabel;
    /**
     * Labels for the positive and negative buttons of the back-press and quit dialogs, both loaded
     * in onCreate.
     */
    public String exitText;
    public String cancelText;
    /**
     * Holds the text that pollWifiState toasts once when Wi-Fi is off; onCreate loads it from
     * R.string.plzdntwifi, and getOwnName returns it.
     */
    public String ownName;
    /**
     * Returned by getBalanceText; onCreate loads it from R.string.connect.
     */
    public String connectLabel;
    /**
     * Returned by getPeerName; onCreate loads it from R.string.discntd.
     */
    public String disconnectedText;
    public String statusMessage;
    public String errorMessage;

    // ── Primitives ───────────────────────────────────────────────────────────
    public int gameMode = 0;
    /**
     * pollWifiState asks for the peer list only while this is 1 and score is 0; setRound and
     * setFirstFlag write it.
     */
    public int peersChanged = 0;
    public int phase = 0;
    /**
     * While this is 0, every pollWifiState call starts peer discovery again; onPause stops
     * discovery only when it is 1. getPhase, setPhase and setSecondFlag use it.
     */
    public int discoveryDone = 0;
    /**
     * Records whether onResume started listenerThread: onResume sets it to 1, and onPause
     * interrupts that thread only when it is 1, then resets it. getState and setState use it.
     */
    public int attempts = 0;
    /**
     * Once this is 1 while connectStarted is still 0, pollWifiState connects to
     * peerList[currentSlot]. getLives, setLives, getResponseState and setFourthFlag use it.
     */
    public int doubleCount = 0;
    /**
     * Latch that pollWifiState sets right after it sends the connect request, so the request goes
     * out once; setFifthFlag can clear it to allow another.
     */
    public int connectStarted = 0;
    /**
     * Index into peerList of the peer to connect to. It must lie inside the list when doubleCount
     * turns 1, or get() throws IndexOutOfBoundsException; setIndex writes it.
     */
    public int currentSlot = 0;
    /**
     * Latch so the Wi-Fi-off toast appears at most once.
     */
    public int count = 0;
    /**
     * Counts pollWifiState calls until countdownText is hidden.
     */
    public int delay = 0;
    public int hostFlag = 0;
    /**
     * Latch so alertText is made visible only once after alertTimerFlag turns 1.
     */
    public int alertShown = 0;
    /**
     * Set to 1 once the connectivity check reports network type 1 as connected; after that
     * updateGameDisplay stops checking.
     */
    public int networkConnected = 0;
    /**
     * Caps the connectivity checks in updateGameDisplay at eight calls.
     */
    public int counter = 0;
    public int dialogPendingId = 0;
    public int diceRoll = 0;

    // ── Thread-safe ──────────────────────────────────────────────────────────
    public AtomicInteger connectStatus = new AtomicInteger(0);
    /**
     * updateGameDisplay refreshes the money labels, the board colours and the money popup only
     * while this is 2; onPause sets it to 3, which stops that work.
     */
    public AtomicInteger ackCount = new AtomicInteger(0);
    /**
     * When this is 1, updateGameDisplay shows alertText once.
     */
    public AtomicInteger alertTimerFlag = new AtomicInteger(0);
    public AtomicInteger moveCounter = new AtomicInteger(0);
    /**
     * 0 while the own piece is still; 1, 2 and 3 mean it is stepping along the main loop, along
     * branch cells 28 to 33, or along branch cells 34 to 40.
     */
    public AtomicInteger animState = new AtomicInteger(0);
    public AtomicInteger turnState = new AtomicInteger(0);
    public AtomicInteger hostCount = new AtomicInteger(0);
    public AtomicInteger clientCount = new AtomicInteger(0);
    public AtomicInteger readyState = new AtomicInteger(0);
    /**
     * passGo and awardPoints set this to 1; updateGameDisplay then keeps the money popup for one
     * more call, hides it and resets this to 0.
     */
    public AtomicInteger awardState = new AtomicInteger(0);
    /**
     * Picks updateState's blink mode: 1 blinks avatar8, 2 holds avatar8 visible and 3 blinks the
     * two offered cells. toggleSelection sets 4 when clearing, and 4 matches no branch, so
     * blinking stops.
     */
    public AtomicInteger blinkState = new AtomicInteger(0);

    // ── Collections ──────────────────────────────────────────────────────────
    public List deviceList = new ArrayList();
    /**
     * Raw list whose entries pollWifiState casts to WifiP2pDevice; getPeerList returns it typed as
     * List<WifiP2pDevice> through an unchecked conversion.
     */
    public List peerList = new ArrayList();
    /**
     * Returned by both getMessageLog and getNameList.
     */
    public ArrayList<String> messageLog = new ArrayList();

    // ── Sockets / threads ────────────────────────────────────────────────────
    public DatagramSocket serverSocket = null;
    /**
     * All four sockets are closed in onPause when they are not null, and any error from a close is
     * ignored.
     */
    public DatagramSocket clientSocket = null;
    public DatagramSocket sendSocket;
    public DatagramSocket receiveSocket;
    public Thread socketThread;
    /**
     * Started in onResume as a RefreshThread3 when null; onPause interrupts it and sets it back to
     * null.
     */
    public Thread listenThread = null;
    public Thread clientThread = null;
    /**
     * Created in onCreate around a PeerMessageLoop; onPause interrupts and clears it.
     * getGameThread and setGameThread use it.
     */
    public Thread discoveryThread = null;

    // ── Handlers ─────────────────────────────────────────────────────────────
    public Runnable pollRunnable = new BuizJnInitRunnable(this);
    /**
     * Each no-argument Handler binds to the looper of the thread that creates the activity.
     * getMainHandler and getRefreshHandler both return this one, paired with pollRunnable.
     */
    public Handler mainHandler = new Handler();
    /**
     * ScreenUpdateTask bound to this activity, exposed with stateHandler through getTimerRunnable
     * and getTimerHandler.
     */
    public Runnable stateRunnable = new ScreenUpdateTask(this);
    public Handler stateHandler = new Handler();
    /**
     * GameStartRunnable bound to this activity, exposed with displayHandler through
     * getHideRunnable and getHideHandler.
     */
    public Runnable displayRunnable = new GameStartRunnable(this);
    public Handler displayHandler = new Handler();

    // ── UI ───────────────────────────────────────────────────────────────────
    public RelativeLayout gameLayout;
    /**
     * Its left edge sets the x position of the hint that toggleSelection shows for an offered
     * pair.
     */
    public RelativeLayout gridLayout;
    /**
     * Money popup: showCashChange makes it visible and updateGameDisplay hides it after awardState
     * turns 1.
     */
    public RelativeLayout moneyAnimLayout;
    /**
     * Its right and top edges place the first hint (mode 0) during game setup.
     */
    public RelativeLayout balanceLayout;
    /**
     * Returned by getLobbyLayout.
     */
    public RelativeLayout jnpLayout;
    public ScrollView chatScroll;
    /**
     * Scrolled to its bottom at game setup.
     */
    public ScrollView boardScrollView;
    public Vibrator vibrator;

    // ── Buttons ──────────────────────────────────────────────────────────────
    public Button hostButton;
    public Button connectButton;
    /**
     * Shows the lost or won message. Every place that shows it also disables it, so it never acts
     * as a button.
     */
    public Button lostButton;
    /**
     * layOnButton and layOffButton get QuizPlayClickListener and ToggleButtonsListener in
     * onResume; getLeftButton returns layOnButton.
     */
    public ImageButton layOnButton;
    public ImageButton layOffButton;
    /**
     * Board cells by index: 0 to 27 form the main loop, 28 to 33 a branch leaving after cell 2 and
     * rejoining at 5, and 34 to 40 a branch leaving after cell 11 and rejoining at 19. onCreate
     * binds every entry.
     */
    public ImageButton[] cellButtons = new ImageButton[41];

    // ── ImageViews ───────────────────────────────────────────────────────────
    public ImageView[] avatarViews = new ImageView[41];
    /**
     * Six stacked dice faces; bringing one to the front shows it. A roll of r from rollDie shows
     * diceImages[r] and means r+1 steps.
     */
    public ImageView[] diceImages = new ImageView[6];
    /**
     * Arrow that showHint places and rotates next to helpText.
     */
    public ImageView arrowHelpImage;
    public ImageView moneyImage;
    public ImageView redPlayerImage;
    public ImageView yellowPlayerImage;
    public ImageView greenPlayerImage;
    public ImageView bluePlayerImage;
    public ImageView statusImage;
    public ImageView overlayImage;

    // ── TextViews ────────────────────────────────────────────────────────────
    public TextView titleText;
    /**
     * Hidden by pollWifiState from its tenth call on; getSubtitleText returns it.
     */
    public TextView countdownText;
    public TextView alertText;
    /**
     * Visible only while toggleSelection has a pair of cells highlighted.
     */
    public TextView matchLabel;
    /**
     * Text beside the hint arrow, filled and placed by showHint.
     */
    public TextView helpText;
    /**
     * These four labels are rebuilt by updateGameDisplay from timeoutMillis, assets, boardPosition
     * and loanAmount, each after its label string.
     */
    public TextView balanceLabel;
    public TextView netWorthLabel;
    public TextView goldLabel;
    public TextView inLoanText;
    /**
     * Shows a player name: the saved local name from onCreate, then at setup the display name that
     * belongs to ownerCode.
     */
    public TextView balanceText;
    /**
     * Text inside the money popup; showCashChange sets its colour and signed amount.
     */
    public TextView cashChangeText;
    /**
     * Returned by getHintText.
     */
    public TextView cannotConnectText;
    /**
     * Name-and-balance labels for players d and c, refreshed on each call while their pieces move.
     */
    public TextView blueBalanceText;
    public TextView greenBalanceText;
    public TextView playerInfoText;
    public TextView opponentInfoText;

    // ── Ints ─────────────────────────────────────────────────────────────────
    public int bestScore = 0;
    public int turnCount = 0;
    public int roundCount = 0;
    public int clientCreated = 0;
    public int clientNumer = 0;
    /**
     * Display size in pixels from onCreate; showHint places the arrow and text at fractions of it,
     * such as 0.5 of the height.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int selectedCell = 0;
    public int clientSet = 0;
    /**
     * Cell on which the own piece is drawn while stepping; updateState advances it one cell per
     * call until it equals playerCell.
     */
    public int animPosition = 0;
    public int blinkCell = 0;
    /**
     * Local cash balance, starting at 300000. It is shown after R.string.bal and changed by tile
     * events, rent and passGo; updateGameDisplay runs the loss handling once it is 0 or below.
     */
    public int timeoutMillis = 300000;
    /**
     * Net worth: the tax tile charges 20% of it and the bank offers a loan of 50% of it.
     */
    public int assets = 0;
    /**
     * Gold held, shown after R.string.gold; paying the fee on another player's cell 26 adds 2 to
     * it.
     */
    public int boardPosition = 0;
    /**
     * Outstanding loan. While it is non-zero the bank hides its take-loan button, and passGo
     * deducts 10% of it on every lap.
     */
    public int loanAmount = 0;
    /**
     * Gold rate that a die roll picks each time the bank opens, from 600 to 2000; getErrorCount
     * returns it.
     */
    public int bankState = 0;
    public int pendingAmount = 0;
    public int stepCount = 0;
    public int tickCount = 0;
    public int moveSteps = 0;
    public int flagCount = 0;
    public int hotelCount = 0;
    public int lastX = 0;
    /**
     * Latch set to 1 when the balance first reaches 0 or below, so the loss handling runs once;
     * getLastY, getLockState, getPurchaseState and getCash all return it.
     */
    public int cardIndex = 0;
    /**
     * Target cell of player a's piece; updateState walks shownCellA towards it and setBallCount
     * writes it.
     */
    public int ballCount = 0;
    /**
     * Cell where player b's piece (avatar2) is drawn; updateState walks it towards targetCellB.
     */
    public int auctionState = 0;
    /**
     * Set to 1 when this player lands on cell 8; getSelectedIndex and setSelectedIndex use it.
     */
    public int airportVisited = 0;
    public int waitTicks = 0;
    public int bonusAmount = 0;
    public int targetCell = 0;
    public int blinkTicks = 0;
    public int resultShown = 0;
    /**
     * Set to 1 at the end of game setup; only then does updateGameDisplay repaint cell ownership.
     */
    public int boardVisible = 0;
    /**
     * Counts updateGameDisplay calls while awardState is 1; the popup is hidden on the second such
     * call.
     */
    public int hideTicks = 0;
    /**
     * Starts at 1 and drops to 0 when this player loses; getDifficulty, setDifficulty and
     * setSelection use it.
     */
    public int canPlay = 1;
    public int finishedCount = 0;

    // ── Drawables ────────────────────────────────────────────────────────────
    public Drawable backgroundDrawable;
    public Drawable selectedDrawable = null;
    public Drawable defaultDrawable = null;
    /**
     * Small dice faces that avatar7 shows for the last roll, indexed like diceImages.
     */
    public Drawable[] diceDrawables = new Drawable[6];

    // ── Booleans ─────────────────────────────────────────────────────────────
    public boolean connected = false;
    /**
     * Blink phase flipped on every blinking updateState call; the avatar8 mode and the cell mode
     * share it.
     */
    public boolean active = true;

    /**
     * This device's player letter. It is compared with each slot's owner letter, and its b, c and
     * d branches pick the own piece, pawn icon, name and lane offsets; setPendingMessage writes
     * it.
     */
    public volatile String ownerCode = "";

    /**
     * Registered in onResume with intentFilter and unregistered in onPause.
     */
    public BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(this);
    /**
     * Built in onCreate with only the Wi-Fi P2P connection-state action.
     */
    public IntentFilter intentFilter;
    public WifiManager wifiManager;
    /**
     * p2pManager and p2pChannel are set once in onCreate; every discovery, peer request, connect
     * and cancel call uses this channel.
     */
    public WifiP2pManager p2pManager;
    public WifiP2pManager.Channel p2pChannel;
    /**
     * Stays null if the service lookup in onCreate fails; updateGameDisplay skips its checks while
     * it is null.
     */
    public ConnectivityManager connectivityManager = null;
    public WifiP2pDevice connectedPeer;
    public WifiP2pDevice connectedDevice;
    /**
     * Peer taken from peerList at currentSlot when pollWifiState sends the connect request.
     */
    public WifiP2pDevice selectedPeer;
    public WifiP2pConfig connectConfig;
    public InetAddress groupAddress;

    // ── Volatile strings ─────────────────────────────────────────────────────
    public volatile String[] slotNames = new String[41];
    public volatile String receivedData = "";
    /**
     * sendMessage and setLastSent both write it.
     */
    public volatile String lastSent = "";
    /**
     * Balance text shown for player a after R.string.bal; setLastReceived writes it and
     * getLastDevice reads it.
     */
    public volatile String lastDevice = "";
    /**
     * Balance text for player b, written by setLastCommand.
     */
    public volatile String lastAddress = "";
    /**
     * Balance text for player c, written by setLastStatus.
     */
    public volatile String lastPeerName = "";
    /**
     * Balance text for player d, written by setLastPeer.
     */
    public volatile String lastPeer = "";
    /**
     * Local player name that onCreate reads from the plrnam preference, with R.string.plyr as its
     * default.
     */
    public volatile String lastSender = "";
    /**
     * Display name of player a, used on the info label, as the owner name in dialogs, and written
     * by setPendingData.
     */
    public volatile String lastGroup = "";
    public volatile String ownerName = "";
    /**
     * Display name of player c; setLastMessage and setPendingStatus both write it.
     */
    public volatile String lastMessage = "";
    public volatile String lastReply = "";

    // ── Preferences ──────────────────────────────────────────────────────────
    public SharedPreferences metalPrefs;
    /**
     * Editor for the metal preferences, through which onCreate commits iscontd as true.
     */
    public SharedPreferences.Editor prefsEditor;

    // ─────────────────────────────────────────────────────────────────────────
    /** checks Wi-Fi, discovers and requests peers and attempts connection */
    public static void pollWifiState(buizjn activity) {
        if (!activity.wifiManager.isWifiEnabled() && activity.count == 0) {
            Toast.makeText(activity, activity.ownName, Toast.LENGTH_LONG).show();
            activity.count = 1;
        }
        if (activity.discoveryDone == 0) {
            activity.p2pManager.discoverPeers(activity.p2pChannel, new WifiActionListener(activity));
        }
        if (activity.peersChanged == 1 && activity.score == 0) {
            activity.p2pManager.requestPeers(activity.p2pChannel, new PeersListener(activity));
        }
        if (activity.connectStarted == 0 && activity.doubleCount == 1) {
            activity.selectedPeer = (WifiP2pDevice) activity.peerList.get(activity.currentSlot);
            activity.connectConfig = new WifiP2pConfig();
            activity.connectConfig.deviceAddress = activity.selectedPeer.deviceAddress;
            activity.connectConfig.wps.setup = 0;
            activity.p2pManager.connect(activity.p2pChannel, activity.connectConfig, new PeerActionListener(activity));
            activity.connectStarted = 1;
        }
        if (activity.delay > 8) {
            activity.countdownText.setVisibility(View.INVISIBLE);
        } else {
            activity.delay = activity.delay + 1;
        }
    }

    /** refreshes network state, balance labels and board cells */
    public static void updateGameDisplay(buizjn activity) {
        if (activity.alertTimerFlag.get() == 1 && activity.alertShown == 0) {
            activity.alertShown = 1;
            activity.alertText.setVisibility(View.VISIBLE);
        }

        if (activity.networkConnected == 0 && activity.counter < 8 && activity.connectivityManager != null) {
            activity.counter = activity.counter + 1;
            try {
                activity.connected = activity.connectivityManager.getNetworkInfo(1).isConnected();
                if (activity.connected) {
                    activity.networkConnected = 1;
                    activity.wifiManager.disconnect();
                }
            } catch (NullPointerException e) {
                // getNetworkInfo may return null
            }
        }

        if (activity.ackCount.get() == 2) {
            String balStr = AnimationHelper.appendValue(activity.timeoutMillis, new StringBuilder().append(activity.getString(R.string.bal)));
            String netStr = AnimationHelper.appendValue(activity.assets, new StringBuilder().append(activity.getString(R.string.networt)));
            String goldStr = AnimationHelper.appendValue(activity.boardPosition, new StringBuilder().append(activity.getString(R.string.gold)));
            String loanStr = AnimationHelper.appendValue(activity.loanAmount, new StringBuilder().append(activity.getString(R.string.inloan)));
            activity.balanceLabel.setText(balStr);
            activity.netWorthLabel.setText(netStr);
            activity.goldLabel.setText(goldStr);
            activity.inLoanText.setText(loanStr);

            if (activity.timeoutMillis <= 0 && activity.cardIndex == 0) {
                activity.cardIndex = 1;
                if (activity.ownerCode.equals("b")) activity.flagCount = 1;
                else if (activity.ownerCode.equals("c")) activity.pressCount = 1;
                else if (activity.ownerCode.equals("d")) activity.lastX = 1;
                activity.canPlay = 0;
                activity.hostCount.set(20);
                activity.lostButton.setVisibility(View.VISIBLE);
                activity.lostButton.setEnabled(false);
                activity.lostButton.setTextColor(Color.RED);
                activity.lostButton.setText(R.string.ulost);
            }

            if (activity.boardVisible == 1) {
                for (int i = 0; i < 41; i++) {
                    String[] slot = activity.slotNames[i].split("@");
                    if (slot[0].equals("a")) {
                        AnimationHelper.setDrawable(activity, R.drawable.redbord, activity.cellButtons[i]);
                        if (slot[1].equals("y")) activity.avatarViews[i].setVisibility(View.VISIBLE);
                    } else if (slot[0].equals("b")) {
                        AnimationHelper.setDrawable(activity, R.drawable.yellobord, activity.cellButtons[i]);
                        if (slot[1].equals("y")) activity.avatarViews[i].setVisibility(View.VISIBLE);
                    } else if (slot[0].equals("c")) {
                        AnimationHelper.setDrawable(activity, R.drawable.greenbord, activity.cellButtons[i]);
                        if (slot[1].equals("y")) activity.avatarViews[i].setVisibility(View.VISIBLE);
                    } else if (slot[0].equals("d")) {
                        AnimationHelper.setDrawable(activity, R.drawable.bluebord, activity.cellButtons[i]);
                        if (slot[1].equals("y")) activity.avatarViews[i].setVisibility(View.VISIBLE);
                    }
                }
            }

            if (activity.awardState.get() == 1) {
                if (activity.hideTicks < 1) {
                    activity.hideTicks++;
                } else {
                    activity.awardState.set(0);
                    activity.hideTicks = 0;
                    activity.moneyAnimLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


	/**
	 * avatar1 to avatar4 are the pieces of players a to d; avatar5 shows the local pawn icon,
	 * avatar7 the last die face, and avatar8 is the view that blink modes 1 and 2 control.
	 */
	public ImageView avatar1;
	public ImageView avatar2;
	public ImageView avatar3;
	public ImageView avatar4;
	public ImageView avatar5;
	public ImageView avatar7;
	public ImageView avatar8;
	/**
	 * Name-and-balance labels for players a and b.
	 */
	public TextView playerInfoA;
	public TextView playerInfoB;
	/**
	 * Dice button: showWinScreen shows and enables it, resetBoard hides and disables it, and
	 * getStartButton returns it.
	 */
	public Button actionButton;
	public String pendingMessage;

	public int bonusB = 0;
	public int bonusC = 0;
	/**
	 * Index 0 to 5 of the last roll, which picks the diceDrawables face for avatar7;
	 * getPlayerCount and getTargetIndex return it, and setPlayerCount writes it.
	 */
	public int diceFace = 0;

	/**
	 * Dice cycle: 1 spins the faces, 2 rolls and moves on the same call, 0 is idle; getSyncCount
	 * returns it.
	 */
	public AtomicInteger diceState = new AtomicInteger(0);
	/**
	 * updateState runs the game setup when this reaches 18; getReadyCount and getWaitFlag return
	 * it.
	 */
	public AtomicInteger setupState = new AtomicInteger(0);
	/**
	 * When this reaches 8, updateState shows the dice and its hint; getSequence returns it.
	 */
	public AtomicInteger finishState = new AtomicInteger(0);



	/**
	 * Next face to bring to the front during the spin.
	 */
	public int diceFrame = 0;
	/**
	 * Holds the raw roll 0 to 5 from rollDie, then 1 to 6 after the increment, and in the lap-wrap
	 * case the new cell.
	 */
	public int diceValue = 0;
	/**
	 * Cell the own piece moves to; the stepping animation stops when animPosition equals it.
	 */
	public int playerCell = 0;
	/**
	 * Set to 1 when a roll ends with a pair of cells offered rather than a move; getRetryLimit,
	 * getCanMove and getMoveState read it.
	 */
	public int moveDone = 0;
	/**
	 * The two cells offered by showPair or markPairShown, highlighted by toggleSelection and
	 * blinked by updateState.
	 */
	public int blinkCellA = 0;
	public int blinkCellB = 0;
	/**
	 * Target cells for the pieces of players b, c and d, written through setScoreLimit,
	 * setTurnLimit and setLevelCount.
	 */
	public int targetCellB = 0;
	public int targetCellC = 0;
	public int targetCellD = 0;
	/**
	 * Cells where the pieces of players a, c and d are drawn; player b's piece uses auctionState
	 * for this.
	 */
	public int shownCellA = 0;
	public int shownCellC = 0;
	public int shownCellD = 0;


	/**
	 * Display name of player b; setPendingCommand writes it.
	 */
	public volatile String ownerNameB = "";
	/**
	 * Display name of player d; setPendingPeer writes it.
	 */
	public volatile String lastSender2 = "";


	/**
	 * Advances the game by one frame per call. In order, it runs the dice spin and roll, the own
	 * piece's stepping on one of three tracks, game setup, the won label, the other players'
	 * pieces, the dice-button reveal and blinking, each gated by its own state field. One call can
	 * do several of these; for example, the spin's last frame and the roll happen together.
	 */
	public static void updateState(buizjn activity) {

		// dice spinning animation: show each face in turn, then roll
		if(activity.diceState.get() == 1){
			// Six calls bring faces 0 to 5 forward one by one; the seventh resets diceFrame and
			// switches to state 2, so the roll below runs on that same call.
			if(activity.diceFrame < 6) {
				activity.diceImages[activity.diceFrame].bringToFront();
				activity.diceFrame++;
			}else {
				activity.diceFrame=0;
				activity.diceState.set(2);
			}
		}

		// Shows the face of the previous roll; the roll below changes diceFace, so avatar7 catches
		// up on the next call.
		activity.avatar7.setBackgroundDrawable(activity.diceDrawables[activity.diceFace]);

		if(activity.diceState.get() == 2){

			// rollDie gives 0 to 5, used first as an index into the six diceImages.
			activity.diceValue = activity.rollDie();
			activity.diceImages[activity.diceValue].bringToFront();

			activity.diceFace = activity.diceValue;
			// From here diceValue is the number of steps, 1 to 6.
			activity.diceValue++;
			// Cells 25 to 27 and 0 to 2 can reach the fork after cell 2, and cells 6 to 11 the
			// fork after cell 11. A roll long enough to reach the fork offers two cells instead of
			// moving; for example, from 26 a 5 goes 27, 0, 1, 2 and then 3 or 28. Shorter rolls
			// fall through to the plain move in the last branch.
			move:{
				if(activity.playerCell == 25 && activity.diceValue >= 6) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 26 && activity.diceValue >= 5) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 27 && activity.diceValue >= 4) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 0 && activity.diceValue >= 3) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 1 && activity.diceValue >= 2) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 2 && activity.diceValue >= 1) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 6 && activity.diceValue >= 6) {
					// From 6 to 11 the second fork is used, with markPairShown picking the main
					// cell and a cell from 34 on.
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 7 && activity.diceValue >= 5) {
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 8 && activity.diceValue >= 4) {
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 9 && activity.diceValue >= 3) {
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 10 && activity.diceValue >= 2) {
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 11 && activity.diceValue >= 1) {
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell >= 28 && activity.playerCell <= 33) {
					// cells 28-33 lead back onto the main track past cell 4
					activity.playerCell = activity.playerCell+activity.diceValue;
					// Example: from 31 a roll of 5 gives 36, past 33, so the piece lands on
					// 36-33+4 = 7, drawn as 32, 33, 5, 6, 7.
					if(activity.playerCell > 33) {
						activity.playerCell = activity.playerCell - 33 + 4;
					}
					// State 2 steps along this branch and wraps from 33 to 5.
					activity.animState.set(2);
					// Leaves the labelled block, so moveDone stays unset after a real move.
					break move;
				}else if(activity.playerCell >= 34 && activity.playerCell <= 40) {
					// cells 34-40 lead back onto the main track past cell 18
					activity.playerCell = activity.playerCell+activity.diceValue;
					// Example: from 38 a roll of 4 gives 42, so the piece lands on 42-40+18 = 20,
					// drawn as 39, 40, 19, 20.
					if(activity.playerCell > 40) {
						activity.playerCell = activity.playerCell - 40 + 18;
					}
					// State 3 steps along this branch and wraps from 40 to 19.
					activity.animState.set(3);
					break move;
				}else{
					activity.playerCell = activity.playerCell+activity.diceValue;
					// Passing cell 27 completes a lap: for example, 25+4 = 29 becomes 29-28 = 1,
					// and passGo pays the lap bonus at once.
					if(activity.playerCell > 27)
					{
						// diceValue is reused to hold the wrapped cell.
						activity.diceValue = activity.playerCell - 28;
						activity.playerCell = activity.diceValue;
						activity.passGo();
					}
					activity.animState.set(1);
					break move;
				}
				// Reached only from the pair branches, since every moving branch breaks out first;
				// it records that this roll ended in a choice.
				activity.moveDone=1;
			}
			// The roll is used up; another spin needs diceState set to 1 again.
			activity.diceState.set(0);
		}

		// step the own piece one cell per call along the main track
		if(activity.animState.get() == 1) {

			// On arrival, stepping stops, all 41 cells are enabled again and the landing effect
			// for playerCell runs.
			if(activity.playerCell == activity.animPosition) {
				activity.animState.set(0);
				activity.enableSquares();
				activity.showTileEvent(activity.playerCell);
			}else {
				// One cell per call; after 27 the drawing goes to 0, matching the lap wrap in the
				// move.
				activity.animPosition++;
				if(activity.animPosition > 27)
					activity.animPosition = 0;
				// The own piece is avatar2, avatar3 or avatar4 for code b, c or d, drawn at x
				// offset 6 on the cell; code a has no branch, so nothing is drawn for it.
				if(activity.ownerCode.equals("b")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					activity.avatar2.bringToFront();
				}else
				if(activity.ownerCode.equals("c")) {
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					activity.avatar3.bringToFront();
				}else
				if(activity.ownerCode.equals("d")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					activity.avatar4.bringToFront();
				}
			}
		}

		// Same stepping for branch cells 28 to 33, started by animState 2.
		if(activity.animState.get() == 2) {

			if(activity.playerCell == activity.animPosition) {
				activity.animState.set(0);
				activity.enableSquares();
				activity.showTileEvent(activity.playerCell);
			}else {
				activity.animPosition++;
				// After 33 the drawing continues at 5, where this branch rejoins the main loop.
				if(activity.animPosition > 33) activity.animPosition = 5;

				if(activity.ownerCode.equals("b")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					activity.avatar2.bringToFront();
				}else
				if(activity.ownerCode.equals("c")) {
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					activity.avatar3.bringToFront();
				}else
				if(activity.ownerCode.equals("d")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					activity.avatar4.bringToFront();
				}
			}
		}

		// Same stepping for branch cells 34 to 40, started by animState 3.
		if(activity.animState.get() == 3) {

			if(activity.playerCell == activity.animPosition) {
				activity.animState.set(0);
				activity.enableSquares();
				activity.showTileEvent(activity.playerCell);
			}else {
				activity.animPosition++;

				// After 40 the drawing continues at 19, where this branch rejoins the main loop.
				if(activity.animPosition > 40) activity.animPosition = 19;

				if(activity.ownerCode.equals("b")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					activity.avatar2.bringToFront();
				}else
				if(activity.ownerCode.equals("c")) {
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					activity.avatar3.bringToFront();
				}else
				if(activity.ownerCode.equals("d")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					activity.avatar4.bringToFront();
				}
			}
		}

		// game start: reset the slots and put every piece on the start cell
		if(activity.setupState.get() == 18){
			// Cleared first, so setup runs once for each trigger.
			activity.setupState.set(0);

			activity.lostButton.setEnabled(false);
			activity.lostButton.setVisibility(Button.INVISIBLE);

			// Every cell goes back to government ownership with no home; later code splits these
			// strings on '@' and reads the first two parts.
			for (int i = 0; i < 41; i++) {
				activity.slotNames[i]=("z@n@pra");
			}

			// The pawn icon and the displayed name follow this device's letter.
			if(activity.ownerCode.equals("b")){
				Drawable A = activity.getResources().getDrawable(R.drawable.yp);
				activity.avatar5.setImageDrawable(A);
				activity.balanceText.setText(activity.ownerNameB);
			}else
			if(activity.ownerCode.equals("c")) {
				Drawable A = activity.getResources().getDrawable(R.drawable.gp);
				activity.avatar5.setImageDrawable(A);
				activity.balanceText.setText(activity.lastMessage);
			}else
			if(activity.ownerCode.equals("d")){
				Drawable A = activity.getResources().getDrawable(R.drawable.bp);
				activity.avatar5.setImageDrawable(A);
				activity.balanceText.setText(activity.lastSender2);
			}

			// Player a's piece is always placed on the start cell at x offset 25.
			activity.avatar1.setVisibility(ImageView.VISIBLE);
			activity.avatar1.bringToFront();
			AnimationHelper.placeX(activity.cellButtons[0],25,activity.avatar1);
			AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar1);

			// The own piece goes to offset 6 and the others to 40 and 55. The moving code below
			// uses the same offsets for each local letter, so every piece keeps its lane.
			if(activity.ownerCode.equals("b")){
				activity.avatar2.setVisibility(ImageView.VISIBLE);
				activity.avatar2.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],6,activity.avatar2);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar2);
				activity.avatar2.bringToFront();

				// bestScore acts as the player count here: 3 adds player c's piece and 4 adds both
				// c and d.
				if(activity.bestScore == 3) {
					activity.avatar3.setVisibility(ImageView.VISIBLE);
					activity.avatar3.bringToFront();
					AnimationHelper.placeX(activity.cellButtons[0],40,activity.avatar3);
					AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar3);
				}else
				if(activity.bestScore == 4) {
					activity.avatar3.setVisibility(ImageView.VISIBLE);
					activity.avatar3.bringToFront();
					AnimationHelper.placeX(activity.cellButtons[0],40,activity.avatar3);
					AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar3);

					activity.avatar4.setVisibility(ImageView.VISIBLE);
					activity.avatar4.bringToFront();
					AnimationHelper.placeX(activity.cellButtons[0],55,activity.avatar4);
					AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar4);
				}

			}else if(activity.ownerCode.equals("c")) {
				// Local c: own piece at 6, b at 40, and d at 55 only with four players.
				activity.avatar3.setVisibility(ImageView.VISIBLE);
				activity.avatar3.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],6,activity.avatar3);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar3);
				activity.avatar3.bringToFront();

				activity.avatar2.setVisibility(ImageView.VISIBLE);
				activity.avatar2.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],40,activity.avatar2);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar2);

				// With four players, player d's piece is added at offset 55.
				if(activity.bestScore == 4) {
					activity.avatar4.setVisibility(ImageView.VISIBLE);
					activity.avatar4.bringToFront();
					AnimationHelper.placeX(activity.cellButtons[0],55,activity.avatar4);
					AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar4);
				}
			}else if(activity.ownerCode.equals("d")) {
				// Local d: own piece at 6, c at 40, b at 55; this branch does not check bestScore.
				activity.avatar4.setVisibility(ImageView.VISIBLE);
				activity.avatar4.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],6,activity.avatar4);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar4);
				activity.avatar4.bringToFront();

				activity.avatar3.setVisibility(ImageView.VISIBLE);
				activity.avatar3.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],40,activity.avatar3);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar3);

				activity.avatar2.setVisibility(ImageView.VISIBLE);
				activity.avatar2.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],55,activity.avatar2);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar2);
			}

			// Turns on the ownership painting in updateGameDisplay.
			activity.boardVisible=1;
			// Hint 0 beside the balance panel, shown only if the help has never been dismissed.
			activity.showHint(0,activity.balanceLayout.getRight(),activity.balanceLayout.getTop()+10);

			// The board view starts scrolled to its bottom.
			activity.boardScrollView.scrollTo(0, activity.boardScrollView.getBottom());
		}

		// One-shot trigger: cleared at once, then the disabled lostButton shows the won text in
		// green.
		if(activity.clientCount.get() == 1){
			activity.clientCount.set(0);

			activity.lostButton.setVisibility(Button.VISIBLE);
			activity.lostButton.setEnabled(false);
			activity.lostButton.setTextColor(Color.GREEN);
			activity.lostButton.setText(R.string.uwon);
		}

		// move the other players' pieces one cell per call towards their target cells
		if(activity.shownCellA != activity.ballCount) {
			if(activity.ballCount > 27) {
				activity.shownCellA = activity.ballCount;
				activity.awardPoints(activity.ballCount);
				AnimationHelper.placeX(activity.cellButtons[activity.ballCount],25,activity.avatar1);
				AnimationHelper.placeY(activity.cellButtons[activity.ballCount],6,activity.avatar1);
			} else {
				activity.shownCellA++;
				if (activity.shownCellA > 27) {
					activity.shownCellA = activity.ballCount;
				}
				AnimationHelper.placeX(activity.cellButtons[activity.shownCellA], 25, activity.avatar1);
				AnimationHelper.placeY(activity.cellButtons[activity.shownCellA],6,activity.avatar1);
				if(activity.shownCellA == activity.ballCount)
					activity.awardPoints(activity.ballCount);
			}
			// Player a's name and balance are refreshed on every call while the piece moves.
			String temp = activity.lastGroup +"\n"+  activity.getString(R.string.bal)+ activity.lastDevice;
			activity.playerInfoA.setText(temp);
		}

		if(activity.auctionState != activity.targetCellB) {
			// Lane offset for b's piece: its own lane 6 when this device is b, 40 when c and 55
			// when d, matching the setup placement.
			int deltaForOwner = 0;

			if(activity.ownerCode.equals("b")) {
				deltaForOwner = 6;
			} else if(activity.ownerCode.equals("c")) {
				deltaForOwner = 40;
			} else if(activity.ownerCode.equals("d")) {
				deltaForOwner = 55;
			}

			// A branch target is reached in one jump, with rent checked at once.
			if(activity.targetCellB > 27) {
				activity.auctionState = activity.targetCellB;
				activity.awardPoints(activity.targetCellB);

				activity.avatar2.setX(activity.cellButtons[activity.targetCellB].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.targetCellB], 6, activity.avatar2);
			} else {
				// A wrap past 27 lands directly on the target, so the equality check below still
				// pays the rent.
				activity.auctionState++;
				if(activity.auctionState > 27) {
					activity.auctionState = activity.targetCellB;
				}
				activity.avatar2.setX(activity.cellButtons[activity.auctionState].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.auctionState], 6, activity.avatar2);
				if(activity.auctionState == activity.targetCellB) {
					activity.awardPoints(activity.targetCellB);
				}
			}
			String temp = activity.ownerNameB +"\n"+  activity.getString(R.string.bal)+ activity.lastAddress;
			activity.playerInfoB.setText(temp);
		}

		// Player c's piece, using lane 40 when this device is b or d and 6 when it is c.
		if(activity.shownCellC != activity.targetCellC) {
			int deltaForOwner = 0;

			if(activity.ownerCode.equals("b")) {
				deltaForOwner = 40;
			} else if(activity.ownerCode.equals("c")) {
				deltaForOwner = 6;
			} else if(activity.ownerCode.equals("d")) {
				deltaForOwner = 40;
			}
			if(activity.targetCellC > 27) {
				activity.shownCellC = activity.targetCellC;
				activity.awardPoints(activity.targetCellC);

				activity.avatar3.setX(activity.cellButtons[activity.targetCellC].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.targetCellC], 6, activity.avatar3);
			}else {
				activity.shownCellC++;
				if (activity.shownCellC > 27) {
					activity.shownCellC = activity.targetCellC;
				}
				activity.avatar3.setX(activity.cellButtons[activity.shownCellC].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.shownCellC], 6, activity.avatar3);
				if(activity.shownCellC == activity.targetCellC) {
					activity.awardPoints(activity.targetCellC);
				}
			}

			String temp = activity.lastMessage +"\n"+  activity.getString(R.string.bal)+ activity.lastPeerName;
			activity.greenBalanceText.setText(temp);
		}

		// Player d's piece, using lane 55 when this device is b or c and 6 when it is d.
		if(activity.shownCellD != activity.targetCellD) {
			int deltaForOwner = 0;

			if(activity.ownerCode.equals("b")) {
				deltaForOwner = 55;
			} else if(activity.ownerCode.equals("c")) {
				deltaForOwner = 55;
			} else if(activity.ownerCode.equals("d")) {
				deltaForOwner = 6;
			}
			if(activity.targetCellD > 27) {
				activity.shownCellD = activity.targetCellD;
				activity.awardPoints(activity.targetCellD);

				activity.avatar4.setX(activity.cellButtons[activity.targetCellD].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.targetCellD], 6, activity.avatar4);
			}else {
				activity.shownCellD++;
				if (activity.shownCellD > 27) {
					activity.shownCellD = activity.targetCellD;
				}
				activity.avatar4.setX(activity.cellButtons[activity.shownCellD].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.shownCellD], 6, activity.avatar4);
				if(activity.shownCellD == activity.targetCellD) {
					activity.awardPoints(activity.targetCellD);
				}
			}

			String temp = activity.lastSender2 +"\n"+  activity.getString(R.string.bal)+ activity.lastPeer;
			activity.blueBalanceText.setText(temp);
		}

		// One-shot trigger: cleared, then the dice, green background and dice-button hint (mode 1)
		// appear.
		if(activity.finishState.get() == 8) {
			activity.finishState.set(0);
			activity.showWinScreen();
			activity.showHint(1,activity.actionButton.getLeft()+50,activity.actionButton.getTop());
		}

		// blinking: toggles on every call while the state holds
		if(activity.blinkState.get() == 1){

			// Flips visibility on every call until blinkState changes; resetBoard sets it to 2,
			// which holds the view visible.
			if(activity.active == true) {
				activity.active = false;
				activity.avatar8.setVisibility(ImageView.INVISIBLE);
			}
			else {
				activity.active = true;
				activity.avatar8.setVisibility(ImageView.VISIBLE);
			}
		}else
		if(activity.blinkState.get() == 2){
			// Mode 2 keeps avatar8 steadily visible.
			activity.avatar8.setVisibility(ImageView.VISIBLE);}

		// Mode 3 alternates the two offered cells between the orange drawable and black;
		// toggleSelection puts their saved backgrounds back when it ends the highlight.
		if(activity.blinkState.get() == 3){

			if(activity.active == true) {
				activity.active = false;
				activity.cellButtons[activity.blinkCellA].setBackgroundDrawable(activity.backgroundDrawable);
				activity.cellButtons[activity.blinkCellB].setBackgroundDrawable(activity.backgroundDrawable);
			}
			else {
				activity.active = true;
				activity.cellButtons[activity.blinkCellA].setBackgroundColor(Color.BLACK);
				activity.cellButtons[activity.blinkCellB].setBackgroundColor(Color.BLACK);
			}
		}
	}
    public String peerName;
    public ImageView avatar6;
    public RelativeLayout lobbyLayout;
    public TextView counterLabel;
    public Button startButton;
    public WifiP2pDevice groupOwner;
    public WifiP2pConfig p2pConfig;
    public Thread uiThread;
    public TextView subtitleText;
    public TextView hintText;
    public SharedPreferences prefs;
    public String hostAddress;
    public String playerId;
    public String serverAddress;
    public String clientAddress;
    public String portText;
    public int state = 0;
    public int round = 0;
    public int moveCount = 0;
    /**
     * pollWifiState requests peers only while this is 0; getScore, getActiveState, setScore and
     * setThirdFlag use it.
     */
    public int score = 0;
    public int lives = 0;
    public int level = 0;
    public int pendingIndex = 0;
    public int pendingCount = 0;
    public int speed = 0;
    public int mode = 0;
    public int playerCount = 0;
    public AtomicInteger pendingAcks = new AtomicInteger(0);
    public AtomicInteger retryCount = new AtomicInteger(0);
    public AtomicInteger syncCount = new AtomicInteger(0);
    public AtomicInteger connectState = new AtomicInteger(0);
    public AtomicInteger readyCount = new AtomicInteger(0);
    public AtomicInteger sequence = new AtomicInteger(0);
    public AtomicInteger packetCount = new AtomicInteger(0);
    public AtomicInteger timeoutCount = new AtomicInteger(0);
    public Thread sendThread = null;
    public Thread gameThread = null;
    public int waitCount = 0;
    public int retryLimit = 0;
    public int pingCount = 0;
    public int sentCount = 0;
    public int lastIndex = 0;
    public int slotIndex = 0;
    public int errorCount = 0;
    public int delayMillis = 0;
    public int hitCount = 0;
    public int missCount = 0;
    /**
     * Set to 1 when player c runs out of money; getPressCount and setPressCount use it.
     */
    public int pressCount = 0;
    public int lastY = 0;
    public int scoreLimit = 0;
    public int turnLimit = 0;
    public int levelCount = 0;
    public int difficulty = 1;
    public int selectedIndex = 0;
    public volatile String lastReceived = "";
    public volatile String lastCommand = "";
    public volatile String lastStatus = "";
    public volatile String pendingData = "";
    public volatile String pendingCommand = "";
    public volatile String pendingStatus = "";
    public volatile String pendingPeer = "";

    /**
     * Back does not leave directly: it asks first, and ExitDialogClickListener or
     * CancelClickListener handles the answer.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(dialogMessage).setCancelable(true);
        builder.setPositiveButton(exitText, new ExitDialogClickListener(this));
        builder.setNegativeButton(cancelText, new CancelClickListener(this));
        final AlertDialog alert = builder.create();
        alert.show();
    }

    // Static accessors and mutators for the activity's state.

    public static int setWaitCount(buizjn activity, int waitCount) {
        // Writes playerCell, the cell the own piece steps to; the waitCount field is left
        // unchanged.
        activity.playerCell = waitCount;
        return waitCount;
    }

    public static AtomicInteger getSequence(buizjn activity) {
        // Returns finishState, which updateState checks for 8 to reveal the dice.
        return activity.finishState;
    }

    public static String getLastDevice(buizjn activity) {
        return activity.lastDevice;
    }

    public static int getPressCount(buizjn activity) {
        // pressCount becomes 1 for player c when the balance runs out.
        return activity.pressCount;
    }

    /**
     * Only calls showTileEvent with the same index.
     */
    public static void onCardSelected(buizjn activity, int index) {
        // Runs the full landing effect for the cell, including balance changes and purchase
        // dialogs.
        activity.showTileEvent(index);
    }

    public static ScrollView getBoardScrollView(buizjn activity) {
        return activity.boardScrollView;
    }

    public static int getLastX(buizjn activity) {
        // lastX becomes 1 for player d when the balance runs out.
        return activity.lastX;
    }

    public static int setIndex(buizjn activity, int index) {
        // Sets currentSlot, the peerList index that pollWifiState connects to.
        activity.currentSlot = index;
        return index;
    }

    public static String getGameTitle(buizjn activity) {
        return activity.gameTitle;
    }

    public static int getMissCount(buizjn activity) {
        return activity.missCount;
    }

    public static int setMissCount(buizjn activity, int missCount) {
        activity.missCount = missCount;
        return missCount;
    }

    public static String describeSlot(buizjn activity, int slot) {
        // Two-letter code for the cell, which codeToIndex maps back.
        return activity.cardCode(slot);
    }

    public static WifiManager getWifiManager(buizjn activity) {
        return activity.wifiManager;
    }

    public static int getBallCount(buizjn activity) {
        return activity.ballCount;
    }

    public static int setTimeoutMillis(buizjn activity, int timeoutMillis) {
        // Sets the balance directly; updateGameDisplay's loss check reads this value on its next
        // pass.
        activity.timeoutMillis = timeoutMillis;
        return timeoutMillis;
    }

    public static String getPlayerId(buizjn activity) {
        // Returns ownerCode, this device's player letter.
        return activity.ownerCode;
    }

    public static int setSlotIndex(buizjn activity, int slotIndex) {
        // Writes loanAmount, the loan that passGo charges 10% of and that blocks a new bank loan.
        activity.loanAmount = slotIndex;
        return slotIndex;
    }

    public static String[] getSlotNames(buizjn activity) {
        // Returns the live array, so writes through it change ownership for every method here.
        return activity.slotNames;
    }

    public static String getOwnName(buizjn activity) {
        return activity.ownName;
    }

    public static DatagramSocket getServerSocket(buizjn activity) {
        return activity.serverSocket;
    }

    public static ArrayList getMessageLog(buizjn activity) {
        return activity.messageLog;
    }

    public static int getScoreLimit(buizjn activity) {
        // Returns targetCellB, the target of player b's piece.
        return activity.targetCellB;
    }

    public static List<WifiP2pDevice> getDeviceList(buizjn activity) {
        // Returns the raw deviceList as List<WifiP2pDevice> through an unchecked conversion.
        return activity.deviceList;
    }

    public static int getTurnLimit(buizjn activity) {
        // Returns targetCellC, the target of player c's piece.
        return activity.targetCellC;
    }

    public static List<WifiP2pDevice> getPeerList(buizjn activity) {
        return activity.peerList;
    }

    public static int getLevelCount(buizjn activity) {
        // Returns targetCellD, the target of player d's piece.
        return activity.targetCellD;
    }

    public static WifiP2pDevice getConnectedDevice(buizjn activity) {
        return activity.connectedDevice;
    }

    public static int getPlayerCount(buizjn activity) {
        // Returns diceFace, the 0 to 5 index of the last roll.
        return activity.diceFace;
    }

    public static WifiP2pDevice getGroupOwner(buizjn activity) {
        return activity.groupOwner;
    }

    public static AtomicInteger getRetryCount(buizjn activity) {
        return activity.retryCount;
    }

    public static String getPendingMessage(buizjn activity) {
        // Returns ownerCode, like getPlayerId.
        return activity.ownerCode;
    }

    public static AtomicInteger getPendingAcks(buizjn activity) {
        // Returns connectStatus; when it is 1, onPause cancels the connection and turns Wi-Fi off.
        return activity.connectStatus;
    }

    public static String getHostAddress(buizjn activity) {
        return activity.hostAddress;
    }

    public static DatagramSocket getClientSocket(buizjn activity) {
        return activity.clientSocket;
    }

    public static String getClientAddress(buizjn activity) {
        return activity.clientAddress;
    }

    public static WifiP2pManager.Channel getP2pChannel(buizjn activity) {
        return activity.p2pChannel;
    }

    public static String getPortText(buizjn activity) {
        return activity.portText;
    }

    public static int getMode(buizjn activity) {
        return activity.mode;
    }

    public static int getLastY(buizjn activity) {
        // Returns cardIndex, the loss latch.
        return activity.cardIndex;
    }

    public static TextView getTitleText(buizjn activity) {
        return activity.titleText;
    }

    public static int getRoundCount(buizjn activity) {
        // Returns currentTile, the last cell passed to showTileEvent.
        return activity.currentTile;
    }

    public static Button getHostButton(buizjn activity) {
        return activity.hostButton;
    }

    public static int getTimeoutMillis(buizjn activity) {
        // Returns the local cash balance.
        return activity.timeoutMillis;
    }

    public static TextView getHintText(buizjn activity) {
        // Returns cannotConnectText.
        return activity.cannotConnectText;
    }

    public static void resetState(buizjn activity) {
        // Hides the dice and the dice button, whitens the background and sets blinkState to 2
        // through resetBoard.
        activity.resetBoard();
    }

    public static TextView getSubtitleText(buizjn activity) {
        // Returns countdownText.
        return activity.countdownText;
    }

    public static int getSlotIndex(buizjn activity) {
        // Returns loanAmount.
        return activity.loanAmount;
    }

    public static RelativeLayout getLobbyLayout(buizjn activity) {
        // Returns jnpLayout.
        return activity.jnpLayout;
    }

    public static RelativeLayout getGameLayout(buizjn activity) {
        return activity.gameLayout;
    }

    public static Thread getGameThread(buizjn activity) {
        // Returns discoveryThread.
        return activity.discoveryThread;
    }

    public static WifiP2pManager getP2pManager(buizjn activity) {
        return activity.p2pManager;
    }

    public static String getLastMessage(buizjn activity) {
        return activity.lastMessage;
    }

    public static String getPeerName(buizjn activity) {
        // Returns the disconnected text from onCreate, not the peerName field.
        return activity.disconnectedText;
    }

    public static int setLastIndex(buizjn activity, int lastIndex) {
        // Writes boardPosition, the gold held.
        activity.boardPosition = lastIndex;
        return lastIndex;
    }

    public static WifiP2pDevice setConnectedDevice(buizjn activity, WifiP2pDevice connectedDevice) {
        activity.connectedDevice = connectedDevice;
        return connectedDevice;
    }

    public static String setPendingData(buizjn activity, String pendingData) {
        // Writes lastGroup, player a's display name.
        activity.lastGroup = pendingData;
        return pendingData;
    }

    public static Thread setSendThread(buizjn activity, Thread sendThread) {
        // Stores into listenThread2, which onPause interrupts and clears.
        activity.listenThread2 = sendThread;
        return sendThread;
    }

    public static DatagramSocket setReceiveSocket(buizjn activity, DatagramSocket socket) {
        activity.receiveSocket = socket;
        return socket;
    }

    public static InetAddress setGroupAddress(buizjn activity, InetAddress groupAddress) {
        activity.groupAddress = groupAddress;
        return groupAddress;
    }

    public static void dispatchTriple(buizjn activity, int first, int second, int third) {
        // Forwards the three values to showHint as mode, x and y.
        activity.showHint(first, second, third);
    }

    public static void pollQueue(buizjn activity) {
        // Only opens the quit confirmation dialog.
        activity.showQuitDialog();
    }

    public static WifiP2pDevice setGroupOwner(buizjn activity, WifiP2pDevice groupOwner) {
        activity.groupOwner = groupOwner;
        return groupOwner;
    }

    public static String setPendingCommand(buizjn activity, String pendingCommand) {
        // Writes ownerNameB, player b's display name.
        activity.ownerNameB = pendingCommand;
        return pendingCommand;
    }

    public static Thread setListenThread(buizjn activity, Thread listenThread) {
        activity.listenThread = listenThread;
        return listenThread;
    }

    public static DatagramSocket setSendSocket(buizjn activity, DatagramSocket socket) {
        activity.sendSocket = socket;
        return socket;
    }

    public static void handleEvent(buizjn activity, int eventCode) {
        // Only shows eventCode in the money popup; the balance is not changed.
        activity.showCashChange(eventCode);
    }

    public static Runnable getTimerRunnable(buizjn activity) {
        // Returns stateRunnable.
        return activity.stateRunnable;
    }

    public static int setHitCount(buizjn activity, int hitCount) {
        activity.hitCount = hitCount;
        return hitCount;
    }

    public static String setPendingStatus(buizjn activity, String pendingStatus) {
        // Writes lastMessage, player c's display name.
        activity.lastMessage = pendingStatus;
        return pendingStatus;
    }

    public static Thread setGameThread(buizjn activity, Thread gameThread) {
        // Writes discoveryThread, which onPause interrupts.
        activity.discoveryThread = gameThread;
        return gameThread;
    }

    public static DatagramSocket getReceiveSocket(buizjn activity) {
        return activity.receiveSocket;
    }

    public static DatagramSocket setServerSocket(buizjn activity, DatagramSocket serverSocket) {
        activity.serverSocket = serverSocket;
        return serverSocket;
    }

    public static Handler getTimerHandler(buizjn activity) {
        // Returns stateHandler.
        return activity.stateHandler;
    }

    public static int getErrorCount(buizjn activity) {
        // Returns bankState, the gold rate from the last bank visit.
        return activity.bankState;
    }

    public static int setSelectedIndex(buizjn activity, int selectedIndex) {
        // Writes airportVisited.
        activity.airportVisited = selectedIndex;
        return selectedIndex;
    }

    public static String setPendingPeer(buizjn activity, String pendingPeer) {
        // Writes lastSender2, player d's display name.
        activity.lastSender2 = pendingPeer;
        return pendingPeer;
    }

    public static DatagramSocket setClientSocket(buizjn activity, DatagramSocket clientSocket) {
        activity.clientSocket = clientSocket;
        return clientSocket;
    }

    public static Runnable getUpdateRunnable(buizjn activity) {
        // Returns pollRunnable, like getRefreshTask.
        return activity.pollRunnable;
    }

    public static int getLastIndex(buizjn activity) {
        // Returns boardPosition, the gold held.
        return activity.boardPosition;
    }

    public static int setSentCount(buizjn activity, int sentCount) {
        // Writes assets, the net worth that sets the tax and the loan offer.
        activity.assets = sentCount;
        return sentCount;
    }

    public static int parseMessage(buizjn activity, String s) {
        // Cell index for a two-letter code, through codeToIndex.
        return activity.codeToIndex(s);
    }

    public static Handler getMainHandler(buizjn activity) {
        return activity.mainHandler;
    }

    public static int setSpeed(buizjn activity, int speed) {
        // Writes pauseHandled; a value of 1 makes onPause skip its teardown but still finish the
        // activity.
        activity.pauseHandled = speed;
        return speed;
    }

    public static String setLastSent(buizjn activity, String lastSent) {
        activity.lastSent = lastSent;
        return lastSent;
    }

    public static AtomicInteger getPacketCount(buizjn activity) {
        // Returns awardState, which controls hiding of the money popup.
        return activity.awardState;
    }

    public static Runnable getHideRunnable(buizjn activity) {
        // Returns displayRunnable.
        return activity.displayRunnable;
    }

    public static int setState(buizjn activity, int state) {
        // Writes attempts, which decides whether onPause interrupts listenerThread.
        activity.attempts = state;
        return state;
    }

    public static String setLastReceived(buizjn activity, String lastReceived) {
        // Writes lastDevice, player a's balance text.
        activity.lastDevice = lastReceived;
        return lastReceived;
    }

    public static void updateView(buizjn activity) {
        // Reveals the dice, enables the dice button, greens the background, vibrates and starts
        // blinking through showWinScreen.
        activity.showWinScreen();
    }

    public static Handler getHideHandler(buizjn activity) {
        // Returns displayHandler.
        return activity.displayHandler;
    }

    public static int getHitCount(buizjn activity) {
        return activity.hitCount;
    }

    public static int setBestScore(buizjn activity, int bestScore) {
        // bestScore is read at setup as the player count; 3 or 4 adds pieces.
        activity.bestScore = bestScore;
        return bestScore;
    }

    public static String setLastCommand(buizjn activity, String lastCommand) {
        // Writes lastAddress, player b's balance text.
        activity.lastAddress = lastCommand;
        return lastCommand;
    }

    public static int getScore(buizjn activity) {
        return activity.score;
    }

    public static int getSelectedIndex(buizjn activity) {
        // Returns airportVisited.
        return activity.airportVisited;
    }

    public static int setDifficulty(buizjn activity, int difficulty) {
        // Writes canPlay.
        activity.canPlay = difficulty;
        return difficulty;
    }

    public static String setLastStatus(buizjn activity, String lastStatus) {
        // Writes lastPeerName, player c's balance text.
        activity.lastPeerName = lastStatus;
        return lastStatus;
    }

    public static int getLives(buizjn activity) {
        // Returns doubleCount, the connect trigger.
        return activity.doubleCount;
    }

    public static int getSentCount(buizjn activity) {
        // Returns assets.
        return activity.assets;
    }

    public static int setFlagCount(buizjn activity, int flagCount) {
        activity.flagCount = flagCount;
        return flagCount;
    }

    public static String setLastPeer(buizjn activity, String lastPeer) {
        // Writes player d's balance text.
        activity.lastPeer = lastPeer;
        return lastPeer;
    }

    public static InetAddress getGroupAddress(buizjn activity) {
        return activity.groupAddress;
    }

    public static int getDelayMillis(buizjn activity) {
        // Returns pendingCost, the price stored by the last sale or own-plot dialog.
        return activity.pendingCost;
    }

    public static int setPressCount(buizjn activity, int pressCount) {
        activity.pressCount = pressCount;
        return pressCount;
    }

    public static String setLastMessage(buizjn activity, String lastMessage) {
        // Writes the same field as setPendingStatus.
        activity.lastMessage = lastMessage;
        return lastMessage;
    }

    public static String getServerAddress(buizjn activity) {
        return activity.serverAddress;
    }

    public static int getSpeed(buizjn activity) {
        // Returns pauseHandled.
        return activity.pauseHandled;
    }

    public static int setLastX(buizjn activity, int lastX) {
        activity.lastX = lastX;
        return lastX;
    }

    public static String setPendingMessage(buizjn activity, String pendingMessage) {
        // Writes ownerCode; every ownership check and own-piece branch follows this letter.
        activity.ownerCode = pendingMessage;
        return pendingMessage;
    }

    public static int getPhase(buizjn activity) {
        // Returns discoveryDone.
        return activity.discoveryDone;
    }

    public static int setBallCount(buizjn activity, int ballCount) {
        // A new target makes updateState start walking player a's piece on its next call.
        activity.ballCount = ballCount;
        return ballCount;
    }

    public static DatagramSocket getSendSocket(buizjn activity) {
        return activity.sendSocket;
    }

    public static int getRetryLimit(buizjn activity) {
        // Returns moveDone.
        return activity.moveDone;
    }

    public static int setScoreLimit(buizjn activity, int scoreLimit) {
        // New target for player b's piece, stored in targetCellB.
        activity.targetCellB = scoreLimit;
        return scoreLimit;
    }

    public static Thread getSendThread(buizjn activity) {
        // Returns listenThread2.
        return activity.listenThread2;
    }

    public static int getPingCount(buizjn activity) {
        // Returns animPosition, the cell the own piece is drawn on.
        return activity.animPosition;
    }

    public static int setTurnLimit(buizjn activity, int turnLimit) {
        // New target for player c's piece.
        activity.targetCellC = turnLimit;
        return turnLimit;
    }

    public static Thread getListenThread(buizjn activity) {
        return activity.listenThread;
    }

    public static int getWaitCount(buizjn activity) {
        // Returns playerCell, the own piece's target cell.
        return activity.playerCell;
    }

    public static int getState(buizjn activity) {
        // Returns attempts.
        return activity.attempts;
    }

    public static int setLevelCount(buizjn activity, int levelCount) {
        // New target for player d's piece.
        activity.targetCellD = levelCount;
        return levelCount;
    }

    public static ImageButton[] getArrowButtons(buizjn activity) {
        // Returns the live cellButtons array.
        return activity.cellButtons;
    }

    public static int setPlayerCount(buizjn activity, int playerCount) {
        // Writes diceFace; avatar7 shows the matching face on the next updateState call.
        activity.diceFace = playerCount;
        return playerCount;
    }

    public static Thread getUiThread(buizjn activity) {
        // Returns listenerThread, not the uiThread field.
        return activity.listenerThread;
    }

    public static ImageView getAvatar2(buizjn activity) {
        return activity.avatar2;
    }

    public static int setMode(buizjn activity, int mode) {
        activity.mode = mode;
        return mode;
    }

    public static BroadcastReceiver getWifiReceiver(buizjn activity) {
        return activity.wifiStateReceiver;
    }

    public static AtomicInteger getAckCount(buizjn activity) {
        return activity.ackCount;
    }

    public static int getBestScore(buizjn activity) {
        return activity.bestScore;
    }

    public static int setScore(buizjn activity, int score) {
        // pollWifiState requests peers only while score is 0 and peersChanged is 1.
        activity.score = score;
        return score;
    }

    public static ImageView getAvatar3(buizjn activity) {
        return activity.avatar3;
    }

    public static int setLives(buizjn activity, int lives) {
        // Writes doubleCount; a value of 1 makes pollWifiState send the connect request if none
        // was sent yet.
        activity.doubleCount = lives;
        return lives;
    }

    public static AtomicInteger getReadyCount(buizjn activity) {
        // Returns setupState; a value of 18 triggers game setup.
        return activity.setupState;
    }

    public static ImageView getAvatar4(buizjn activity) {
        return activity.avatar4;
    }

    public static int setRound(buizjn activity, int round) {
        // Writes peersChanged, one gate on pollWifiState's peer request.
        activity.peersChanged = round;
        return round;
    }

    public static AtomicInteger getHostCount(buizjn activity) {
        return activity.hostCount;
    }

    /**
     * Only calls toggleSelection.
     */
    public static void advanceRound(buizjn activity) {
        activity.toggleSelection();
    }

    public static int setPhase(buizjn activity, int phase) {
        // Writes discoveryDone; any value other than 0 stops the repeated discoverPeers calls.
        activity.discoveryDone = phase;
        return phase;
    }

    public static Button getStartButton(buizjn activity) {
        // Returns actionButton, the dice button.
        return activity.actionButton;
    }

    public static int getDifficulty(buizjn activity) {
        // Returns canPlay.
        return activity.canPlay;
    }

    public static int setLevel(buizjn activity, int level) {
        activity.level = level;
        return level;
    }

    public static void endRound(buizjn activity) {
        // Disables all 41 cells.
        activity.disableSquares();
    }

    public static String getLastSent(buizjn activity) {
        return activity.lastSent;
    }

    public static void onRoundStep(buizjn activity, int slot) {
        // Opens the read-only dialog for the cell, with no money or ownership change.
        activity.showSquareDialog(slot);
    }

    public static AtomicInteger getSyncCount(buizjn activity) {
        // Returns diceState; setting it to 1 starts a spin.
        return activity.diceState;
    }

    public static int setRetryLimit(buizjn activity, int retryLimit) {
        // Writes moveDone.
        activity.moveDone = retryLimit;
        return retryLimit;
    }

    public static AtomicInteger getClientCount(buizjn activity) {
        return activity.clientCount;
    }

    public static AtomicInteger getTimeoutCount(buizjn activity) {
        // Returns blinkState.
        return activity.blinkState;
    }

    public static int getFlagCount(buizjn activity) {
        return activity.flagCount;
    }

    public static int setPingCount(buizjn activity, int pingCount) {
        // Writes animPosition, the cell the stepping animation advances from.
        activity.animPosition = pingCount;
        return pingCount;
    }

    public static ImageButton getLeftButton(buizjn activity) {
        // Returns layOnButton.
        return activity.layOnButton;
    }

    public static Button getFadeView(buizjn activity) {
        // Returns hostButton, like getHostButton and getJoinButton.
        return activity.hostButton;
    }

    public static int getActiveState(buizjn activity) {
        // Returns score.
        return activity.score;
    }

    public static int getResponseState(buizjn activity) {
        // Returns doubleCount.
        return activity.doubleCount;
    }

    public static TextView getStatusText(buizjn activity) {
        // Returns titleText, like getTitleText.
        return activity.titleText;
    }

    public static String getStatusMessage(buizjn activity) {
        // Returns refreshText.
        return activity.refreshText;
    }

    public static int setFirstFlag(buizjn activity, int flag) {
        // The five setXFlag methods write, in order, peersChanged, discoveryDone, score,
        // doubleCount and connectStarted, which are the gates pollWifiState checks.
        activity.peersChanged = flag;
        return flag;
    }

    public static int setSecondFlag(buizjn activity, int flag) {
        activity.discoveryDone = flag;
        return flag;
    }

    public static int setThirdFlag(buizjn activity, int flag) {
        activity.score = flag;
        return flag;
    }

    public static int setFourthFlag(buizjn activity, int flag) {
        activity.doubleCount = flag;
        return flag;
    }

    public static int setFifthFlag(buizjn activity, int flag) {
        activity.connectStarted = flag;
        return flag;
    }

    public static ArrayList<String> getNameList(buizjn activity) {
        // Returns messageLog, like getMessageLog.
        return activity.messageLog;
    }

    public static String getBalanceText(buizjn activity) {
        // Returns connectLabel.
        return activity.connectLabel;
    }

    public static Button getJoinButton(buizjn activity) {
        return activity.hostButton;
    }

    public static String getLastSender(buizjn activity) {
        return activity.lastSender;
    }

    public static String getReappgText(buizjn activity) {
        return activity.reappgText;
    }

    public static Handler getRefreshHandler(buizjn activity) {
        // Returns mainHandler, like getMainHandler.
        return activity.mainHandler;
    }

    public static Runnable getRefreshTask(buizjn activity) {
        // Returns pollRunnable, like getUpdateRunnable.
        return activity.pollRunnable;
    }

    public static String positionText(buizjn activity, int slot) {
        // Same result as describeSlot.
        return activity.cardCode(slot);
    }

    public static ScrollView getChatScroll(buizjn activity) {
        return activity.chatScroll;
    }

    public static void tickRound(buizjn activity) {
        // Each call flips the highlight of the offered pair on or off.
        activity.toggleSelection();
    }

    public static void finishMove(buizjn activity) {
        // Same toggle as tickRound.
        activity.toggleSelection();
    }

    public static void applyState(buizjn activity, int index) {
        // Full landing effect for the cell, balance changes included.
        activity.showTileEvent(index);
    }

    public static void applyMove(buizjn activity, int index) {
        // Same as applyState.
        activity.showTileEvent(index);
    }

    public static void setPosition(buizjn activity, int index) {
        // Same as applyState; no position field is written.
        activity.showTileEvent(index);
    }

    public static void onSlotClicked(buizjn activity, int index) {
        // Read-only dialog for the cell.
        activity.showSquareDialog(index);
    }

    public static void selectCell(buizjn activity, int index) {
        // Same as onSlotClicked.
        activity.showSquareDialog(index);
    }

    public static int getCanMove(buizjn activity) {
        // getCanMove, setCanMove, getMoveState and setMoveState all use moveDone.
        return activity.moveDone;
    }

    public static int setCanMove(buizjn activity, int value) {
        activity.moveDone = value;
        return value;
    }

    public static int getMoveState(buizjn activity) {
        return activity.moveDone;
    }

    public static int setMoveState(buizjn activity, int value) {
        activity.moveDone = value;
        return value;
    }

    public static int setSelectedCell(buizjn activity, int value) {
        // Writes animPosition, the cell the stepping animation advances from.
        activity.animPosition = value;
        return value;
    }

    public static int setFromSlot(buizjn activity, int value) {
        // Same field as setSelectedCell.
        activity.animPosition = value;
        return value;
    }

    public static int getCurrentCellIndex(buizjn activity) {
        // Returns animPosition.
        return activity.animPosition;
    }

    public static int setTargetCell(buizjn activity, int value) {
        // Writes playerCell, where the stepping animation stops.
        activity.playerCell = value;
        return value;
    }

    public static int setToSlot(buizjn activity, int value) {
        // Same field as setTargetCell.
        activity.playerCell = value;
        return value;
    }

    public static int getMoveValue(buizjn activity) {
        // Returns playerCell.
        return activity.playerCell;
    }

    public static int getNewPosition(buizjn activity) {
        return activity.playerCell;
    }

    public static ImageButton[] getCells(buizjn activity) {
        // Returns the live cellButtons array, like getArrowButtons and getSlotButtons.
        return activity.cellButtons;
    }

    public static ImageButton[] getSlotButtons(buizjn activity) {
        return activity.cellButtons;
    }

    public static ImageView getTokenB(buizjn activity) {
        // getTokenB, getTokenC and getTokenD return the pieces of players b, c and d.
        return activity.avatar2;
    }

    public static ImageView getTokenC(buizjn activity) {
        return activity.avatar3;
    }

    public static ImageView getTokenD(buizjn activity) {
        return activity.avatar4;
    }

    public static int getPurchaseTotal(buizjn activity) {
        // Returns assets, the net worth.
        return activity.assets;
    }

    public static int setPurchaseTotal(buizjn activity, int value) {
        activity.assets = value;
        return value;
    }

    public static int getAmount(buizjn activity) {
        // Returns pendingCost.
        return activity.pendingCost;
    }

    public static int getBalance(buizjn activity) {
        // Returns the local cash balance.
        return activity.timeoutMillis;
    }

    public static int setBalance(buizjn activity, int value) {
        // Overwrites the balance; the loss check reads this value.
        activity.timeoutMillis = value;
        return value;
    }

    public static String[] getOwners(buizjn activity) {
        // Returns the live slotNames array.
        return activity.slotNames;
    }

    public static int getCurrentIndex(buizjn activity) {
        // Returns currentTile.
        return activity.currentTile;
    }

    public static int getTargetIndex(buizjn activity) {
        // Returns diceFace.
        return activity.diceFace;
    }

    public static void setAmountChange(buizjn activity, int index) {
        // Popup only; the balance is not changed.
        activity.showCashChange(index);
    }

    public static void setRollEnabled(buizjn activity, int index) {
        // Popup only, the same as setAmountChange.
        activity.showCashChange(index);
    }

    public static int getLockState(buizjn activity) {
        // getLockState, getPurchaseState and getCash all return cardIndex, the loss latch.
        return activity.cardIndex;
    }

    public static int getPurchaseState(buizjn activity) {
        return activity.cardIndex;
    }

    public static int getCash(buizjn activity) {
        return activity.cardIndex;
    }

    public static AtomicInteger getSendFlag(buizjn activity) {
        // getSendFlag and getNetWorth both return awardState.
        return activity.awardState;
    }

    public static AtomicInteger getNetWorth(buizjn activity) {
        return activity.awardState;
    }

    public static AtomicInteger getWaitFlag(buizjn activity) {
        // Returns setupState; a value of 18 triggers game setup.
        return activity.setupState;
    }

    public static String sendMessage(buizjn activity, String message) {
        // Only records the message in lastSent; nothing is transmitted here.
        activity.lastSent = message;
        return message;
    }

    public static int setSelection(buizjn activity, int value) {
        // Writes canPlay.
        activity.canPlay = value;
        return value;
    }

    public static void nextTurn(buizjn activity) {
        // Hides the dice through resetBoard.
        activity.resetBoard();
    }

    public static int getLevelCount2(buizjn activity) {
        // Returns loanAmount.
        return activity.loanAmount;
    }

    public TextView statusText;
    public int ownerCodeInt = 0;



    /**
     * Numeric price stored by showTileEvent in the government sale dialogs and, as the home price,
     * in the own-plot dialog.
     */
    public int pendingCost = 0;
    /**
     * Last cell passed to showTileEvent.
     */
    public int currentTile = 0;




    // Shows the popup for the tile the player landed on and applies its balance change.
    public final void showTileEvent(int pos) {

        // Recorded before any dialog opens; getRoundCount and getCurrentIndex return it.
        currentTile = pos;

        // Start cell shows only an information dialog; the lap bonus is paid by passGo during the
        // move.
        if (pos == 0) {
            final AlertDialog adl = AnimationHelper.createDialog(this, false);
            AlertDialog transd = adl;
            View b = getLayoutInflater().inflate(R.layout.onstart, null);
            transd.setView(b);
            ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);

            closebut.setOnClickListener(new CardsSaveDialog(this, transd));


            transd.show();

        }


        // Bank: opening it pays interest at once, then offers interest, loan and gold panels,
        // switched by the three tab buttons.
        if (pos == 7) {
            final AlertDialog transd = AnimationHelper.createDialog(this, false);
            View b = AnimationHelper.inflateDialogView(this, R.layout.onbank, null, transd);

            ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
            Button loan = (Button) b.findViewById(R.id.loan);
            Button bbank = (Button) b.findViewById(R.id.bbank);
            Button gold = (Button) b.findViewById(R.id.gold);

            final RelativeLayout rvint = (RelativeLayout) b.findViewById(R.id.rvint);
            final RelativeLayout rvloan = (RelativeLayout) b.findViewById(R.id.rvloan);
            final RelativeLayout rvgold = (RelativeLayout) b.findViewById(R.id.rvgold);

            TextView tbal = (TextView) b.findViewById(R.id.tbal);
            final TextView tbalb = (TextView) b.findViewById(R.id.tbalb);
            final TextView tbalt = (TextView) b.findViewById(R.id.tbalt);

            TextView pbal = (TextView) b.findViewById(R.id.pbal);
            TextView lamt = (TextView) b.findViewById(R.id.lamt);
            Button getloan = (Button) b.findViewById(R.id.getloan);
            Button payloan = (Button) b.findViewById(R.id.payloan);
            final TextView lbal = (TextView) b.findViewById(R.id.lbal);

            TextView grate = (TextView) b.findViewById(R.id.grate);
            final TextView gbal = (TextView) b.findViewById(R.id.gbal);
            TextView gbalt = (TextView) b.findViewById(R.id.goldbal);
            Button buyg = (Button) b.findViewById(R.id.buyg);
            Button selg = (Button) b.findViewById(R.id.selg);

            // A die roll sets the gold rate for this visit: 0 gives 2000, 1 gives 1500, 2 gives
            // 1300, 3 gives 900, 4 gives 800 and 5 gives 600.
            int p1 = rollDie();
            if (p1 == 0) {
                bankState = 2000;
            } else if (p1 == 1) {
                bankState = 1500;
            } else if (p1 == 2) {
                bankState = 1300;
            } else if (p1 == 3) {
                bankState = 900;
            } else if (p1 == 4) {
                bankState = 800;
            } else if (p1 == 5) {
                bankState = 600;
            }

            loan.setOnClickListener(new BuizJnTabClickListener(this, rvint, rvloan, rvgold));

            BuizJnBalanceClickListener bbankListener = new BuizJnBalanceClickListener(this, rvint, rvloan, rvgold, tbalt);
            bbank.setOnClickListener(bbankListener);

            gold.setOnClickListener(new BalanceClickListener6(this, rvint, rvloan, rvgold, gbal));

            tbal.setText(getString(R.string.oldbal) + String.valueOf(timeoutMillis));

            // Interest is 20% of the balance, rounded: a balance of 300000 earns 60000 and becomes
            // 360000. It is credited before the dialog shows, whatever the player then chooses.
            int addb = Math.round(timeoutMillis * 0.2f);
            tbalb.setText(String.valueOf(addb));

            timeoutMillis += addb;
            StringBuilder balanceBuilder = new StringBuilder().append(getString(R.string.nwbal));
            pbal.setText(AnimationHelper.appendToView(timeoutMillis, balanceBuilder, tbalt).append(getString(R.string.networt)).append(String.valueOf(assets)).toString());

            // The loan offer is half the net worth, rounded: assets of 45001 give 22501, since
            // 22500.5 rounds up.
            final int loanAm = Math.round(assets * 0.5f);
            lamt.setText(getString(R.string.loamt) + loanAm);

            // Only one loan at a time: with any amount still owed, the take-loan button is
            // disabled and hidden.
            if (loanAmount != 0) {
                getloan.setEnabled(false);
                getloan.setVisibility(View.INVISIBLE);
            }

            getloan.setOnClickListener(new BalanceAddListener(this, getloan, loanAm, lbal));
            // The pay button shows the full amount still owed.
            payloan.setText(getString(R.string.payloan) + loanAmount);
            payloan.setOnClickListener(new BalanceWithdrawListener(this, payloan, lbal));

            StringBuilder rateBuilder = new StringBuilder().append(getString(R.string.grate));
            StringBuilder goldBuilder = AnimationHelper.appendToView(bankState, rateBuilder, grate).append(getString(R.string.bal));
            gbalt.setText(AnimationHelper.appendToView(timeoutMillis, goldBuilder, gbal).append(getString(R.string.gold)).append(String.valueOf(boardPosition)).toString());
            buyg.setOnClickListener(new ExchangeGoldListener(this, gbal, gbalt));
            selg.setOnClickListener(new CoinCollectListener(this, gbal, gbalt));

            // The close listener receives the interest amount credited above.
            closebut.setOnClickListener(new SaveDialogListener(this, addb, transd));


            transd.show();

        }


        // Surprise on cells 33 and 40: a die roll picks a gift or a donation, applied to the
        // balance before the dialog shows.
        if (pos == 33 || pos == 40) {
            final AlertDialog transd = AnimationHelper.createDialog(this, false);
            View b = AnimationHelper.inflateDialogView(this, R.layout.ongovt, null, transd);

            ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
            ImageView icoimg = (ImageView) b.findViewById(R.id.icoimg);
            TextView info = (TextView) b.findViewById(R.id.info);
            TextView tbal = (TextView) b.findViewById(R.id.tbal);
            TextView tbalb = (TextView) b.findViewById(R.id.infotw);
            TextView tbalp = (TextView) b.findViewById(R.id.tbalb);
            TextView tbalt = (TextView) b.findViewById(R.id.tbalt);
            icoimg.setImageDrawable(getResources().getDrawable(R.drawable.qmarkico));
            info.setText(getString(R.string.surprise));

            int pen_rew = 0;
            String mess = "";

            // Die 0 gives +3000, 1 gives -1500, 2 gives +1000, 3 gives +800, 4 gives +500 and 5
            // gives -600; for example, a balance of 5000 with roll 1 becomes 3500.
            int ptsi = rollDie();

            if (ptsi == 0) {
                pen_rew = 3000;
                mess = getString(R.string.giftof);
            } else if (ptsi == 1) {
                pen_rew = -1500;
                mess = getString(R.string.donate);
            } else if (ptsi == 2) {
                pen_rew = 1000;
                mess = getString(R.string.giftof);
            } else if (ptsi == 3) {
                pen_rew = 800;
                mess = getString(R.string.giftof);
            } else if (ptsi == 4) {
                pen_rew = 500;
                mess = getString(R.string.giftof);
            } else if (ptsi == 5) {
                pen_rew = -600;
                mess = getString(R.string.donate);
            }

            tbal.setText(getString(R.string.oldbal) + String.valueOf(timeoutMillis));
            tbalb.setText(mess);
            tbalp.setText(String.valueOf(pen_rew));

            timeoutMillis += pen_rew;
            tbalt.setText(getString(R.string.nwbal) + String.valueOf(timeoutMillis));

            // The popup stays until awardState next turns 1.
            showCashChange(pen_rew);

            closebut.setOnClickListener(new SaveDialogClickListener(this, transd));


            transd.show();

        }


        // Car show on cells 29 and 35 shows the balance; any purchase is left to
        // BuyButtonClickListener.
        if (pos == 29 || pos == 35) {
            final AlertDialog transd = AnimationHelper.createDialog(this, false);
            View b = AnimationHelper.inflateDialogView(this, R.layout.oncarshow, null, transd);

            ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);

            TextView tbal = (TextView) b.findViewById(R.id.tbal);
            final Button buybut = (Button) b.findViewById(R.id.buybut);


            tbal.setText(getString(R.string.bal) + String.valueOf(timeoutMillis));

            buybut.setOnClickListener(new BuyButtonClickListener(this, buybut, tbal));
            closebut.setOnClickListener(new SaveRecordClickListener(this, transd));

            transd.show();

        }


        // Fee tiles: the die roll picks the amount to pay (green zones pay out instead).
        if (pos == 4 || pos == 6 || pos == 8 || pos == 14 || pos == 15 || pos == 21 || pos == 27 || pos == 28 || pos == 34 || pos == 37 || pos == 38) {
            // Default icon, replaced by each fee cell below.
            Drawable icoimage = getResources().getDrawable(R.drawable.orangeslt);
            String infotext = "";
            String peninfo = "";
            int toReduce = 0;

            // One roll is made for every fee cell, although the amounts for cells 8 and 21 ignore
            // it.
            int ptsi = rollDie();


            if (pos == 4 || pos == 37) {
                icoimage = getResources().getDrawable(R.drawable.electrico);
                infotext = getString(R.string.electric);
                peninfo = getString(R.string.elecinfo);

                if (ptsi == 0) {
                    toReduce = 1500;
                } else if (ptsi == 1) {
                    toReduce = 1000;
                } else if (ptsi == 2) {
                    toReduce = 300;
                } else if (ptsi == 3) {
                    toReduce = 600;
                } else if (ptsi == 4) {
                    toReduce = 800;
                } else if (ptsi == 5) {
                    toReduce = 2000;
                }
            } else if (pos == 6) {
                icoimage = getResources().getDrawable(R.drawable.redzico);
                infotext = getString(R.string.rzone);
                peninfo = getString(R.string.rzinfo);

                if (ptsi == 0) {
                    toReduce = 1000;
                } else if (ptsi == 1) {
                    toReduce = 2000;
                } else if (ptsi == 2) {
                    toReduce = 3000;
                } else if (ptsi == 3) {
                    toReduce = 500;
                } else if (ptsi == 4) {
                    toReduce = 1500;
                } else if (ptsi == 5) {
                    toReduce = 200;
                }
            } else if (pos == 8) {
                icoimage = getResources().getDrawable(R.drawable.airportico);
                infotext = getString(R.string.airport);
                peninfo = getString(R.string.airinfo);

                // Airport: a flat 1000, and airportVisited is latched.
                airportVisited = 1;
                toReduce = 1000;
            } else if (pos == 14) {
                icoimage = getResources().getDrawable(R.drawable.jailico);
                infotext = getString(R.string.jail);
                peninfo = getString(R.string.jailinfo);

                if (ptsi == 0) {
                    toReduce = 1000;
                } else if (ptsi == 1) {
                    toReduce = 100;
                } else if (ptsi == 2) {
                    toReduce = 500;
                } else if (ptsi == 3) {
                    toReduce = 2000;
                } else if (ptsi == 4) {
                    toReduce = 800;
                } else if (ptsi == 5) {
                    toReduce = 3000;
                }
            } else if (pos == 15) {
                icoimage = getResources().getDrawable(R.drawable.waterico);
                infotext = getString(R.string.water);
                peninfo = getString(R.string.watinfo);

                if (ptsi == 0) {
                    toReduce = 400;
                } else if (ptsi == 1) {
                    toReduce = 100;
                } else if (ptsi == 2) {
                    toReduce = 800;
                } else if (ptsi == 3) {
                    toReduce = 500;
                } else if (ptsi == 4) {
                    toReduce = 2000;
                } else if (ptsi == 5) {
                    toReduce = 1000;
                }
            } else if (pos == 21) {
                icoimage = getResources().getDrawable(R.drawable.taxico);
                infotext = getString(R.string.tax);
                peninfo = getString(R.string.taxtw);

                // Tax is 20% of net worth, rounded: assets of 90000 cost 18000.
                toReduce = Math.round(assets * 0.2f);

            } else if (pos == 27) {
                icoimage = getResources().getDrawable(R.drawable.postico);
                infotext = getString(R.string.post);
                peninfo = getString(R.string.postinfo);

                if (ptsi == 0) {
                    toReduce = 500;
                } else if (ptsi == 1) {
                    toReduce = 100;
                } else if (ptsi == 2) {
                    toReduce = 300;
                } else if (ptsi == 3) {
                    toReduce = 800;
                } else if (ptsi == 4) {
                    toReduce = 1000;
                } else if (ptsi == 5) {
                    toReduce = 200;
                }
            } else if (pos == 28 || pos == 34) {
                icoimage = getResources().getDrawable(R.drawable.greenico);
                infotext = getString(R.string.gzone);
                peninfo = getString(R.string.gzinfo);

                // Negative fees: the subtraction below adds them, so green zones pay out 1000 to
                // 6000.
                if (ptsi == 0) {
                    toReduce = -4000;
                } else if (ptsi == 1) {
                    toReduce = -5000;
                } else if (ptsi == 2) {
                    toReduce = -2000;
                } else if (ptsi == 3) {
                    toReduce = -3000;
                } else if (ptsi == 4) {
                    toReduce = -1000;
                } else if (ptsi == 5) {
                    toReduce = -6000;
                }
            } else if (pos == 38) {
                icoimage = getResources().getDrawable(R.drawable.hospico);
                infotext = getString(R.string.hosp);
                peninfo = getString(R.string.hospinfo);

                if (ptsi == 0) {
                    toReduce = 2000;
                } else if (ptsi == 1) {
                    toReduce = 1000;
                } else if (ptsi == 2) {
                    toReduce = 1500;
                } else if (ptsi == 3) {
                    toReduce = 3000;
                } else if (ptsi == 4) {
                    toReduce = 900;
                } else if (ptsi == 5) {
                    toReduce = 500;
                }
            }


            final AlertDialog transd = AnimationHelper.createDialog(this, false);
            View b = AnimationHelper.inflateDialogView(this, R.layout.ongovt, null, transd);

            ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
            ImageView icoimg = (ImageView) b.findViewById(R.id.icoimg);
            TextView info = (TextView) b.findViewById(R.id.info);
            TextView tbal = (TextView) b.findViewById(R.id.tbal);
            TextView tbalb = (TextView) b.findViewById(R.id.infotw);
            TextView tbalp = (TextView) b.findViewById(R.id.tbalb);
            TextView tbalt = (TextView) b.findViewById(R.id.tbalt);
            icoimg.setImageDrawable(icoimage);
            info.setText(infotext);


            tbal.setText(getString(R.string.oldbal) + String.valueOf(timeoutMillis));
            tbalb.setText(peninfo);

            // Example: a balance of 10000 on a green zone with roll 1 (-5000) becomes 15000, and
            // the popup shows +5000.
            timeoutMillis -= toReduce;
            showCashChange(toReduce * -1);


            tbalt.setText(getString(R.string.nwbal) + String.valueOf(timeoutMillis));
            // The dialog shows the amount without its sign; the popup colour tells the direction.
            tbalp.setText(String.valueOf(toReduce >= 0 ? toReduce : toReduce * -1));

            closebut.setOnClickListener(new ConfirmDialogListener(this, transd));


            transd.show();

        }


        // Slot entry: owner code, then "y" once a home is built on it.
        String slote = slotNames[pos];
        // Every entry must have at least two '@'-separated parts, since the plot branches read
        // earr[1]. The special tiles handled above also reach this point but match none of the
        // cell lists, so they get no second dialog.
        String[] earr = slote.split("@", 0);

        // The z branch offers sale, the ownerCode branch shows own property, and any other letter
        // charges a fee.
        if (earr[0].equals("z")) {
            // Still owned by the government: offer it for sale.

            if (pos == 1 || pos == 2 || pos == 9 || pos == 13 || pos == 16 || pos == 17 || pos == 18 || pos == 20 || pos == 22 || pos == 25 || pos == 26 || pos == 30 || pos == 31 || pos == 32) {
                // pendingCost keeps the price as a number; infoprice and infoRev are only label
                // text for the dialog.
                Drawable icoimage = getResources().getDrawable(R.drawable.orangeslt);
                String infotext = "";
                String infoprice = "";
                String infoRev = "";

                if (pos == 1 || pos == 9 || pos == 22) {
                    icoimage = getResources().getDrawable(R.drawable.villaico);
                    infotext = getString(R.string.villa);
                    infoprice = " 40000";
                    pendingCost = 40000;
                    infoRev = " 4000";
                } else if (pos == 2) {
                    icoimage = getResources().getDrawable(R.drawable.restico);
                    infotext = getString(R.string.restur);
                    infoprice = " 20000";
                    pendingCost = 20000;
                    infoRev = " 1500";
                } else if (pos == 13) {
                    icoimage = getResources().getDrawable(R.drawable.petrolico);
                    infotext = getString(R.string.petrol);
                    infoprice = " 50000";
                    pendingCost = 50000;
                    infoRev = " 3000";
                } else if (pos == 16) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 30000";
                    pendingCost = 30000;
                    infoRev = " 2000";
                } else if (pos == 25) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 20000";
                    pendingCost = 20000;
                    infoRev = " 1500";
                } else if (pos == 30) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 20000";
                    pendingCost = 20000;
                    infoRev = " 1000";
                } else if (pos == 17 || pos == 31) {
                    icoimage = getResources().getDrawable(R.drawable.farmico);
                    infotext = getString(R.string.farm);
                    infoprice = " 60000";
                    pendingCost = 60000;
                    infoRev = " 5000";
                } else if (pos == 18) {
                    icoimage = getResources().getDrawable(R.drawable.hotelico);
                    infotext = getString(R.string.accom);
                    infoprice = " 10000";
                    pendingCost = 10000;
                    infoRev = " 1000";
                } else if (pos == 20 || pos == 32) {
                    icoimage = getResources().getDrawable(R.drawable.mallico);
                    infotext = getString(R.string.mall);
                    infoprice = " 80000";
                    pendingCost = 80000;
                    infoRev = " 5000";
                } else if (pos == 26) {
                    icoimage = getResources().getDrawable(R.drawable.jewelico);
                    infotext = getString(R.string.jewl);
                    infoprice = " 70000";
                    pendingCost = 70000;
                    infoRev = " 4000";
                }


                final AlertDialog transd = AnimationHelper.createDialog(this, false);

                View b = AnimationHelper.inflateDialogView(this, R.layout.onbuybuiz, null, transd);

                ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
                ImageView icoimg = (ImageView) b.findViewById(R.id.icoimg);
                TextView info = (TextView) b.findViewById(R.id.info);

                final TextView owndby = (TextView) b.findViewById(R.id.owndby);
                final TextView tbal = (TextView) b.findViewById(R.id.tbal);
                TextView tcost = (TextView) b.findViewById(R.id.tcost);

                Button buybut = (Button) b.findViewById(R.id.buybut);
                TextView trev = (TextView) b.findViewById(R.id.trev);


                icoimg.setImageDrawable(icoimage);
                info.setText(infotext);

                owndby.setText(getString(R.string.ownby) + getString(R.string.govt));

                StringBuilder builder = new StringBuilder().append(getString(R.string.bal));
                trev.setText(AnimationHelper.appendLabelToView(this, R.string.cost, AnimationHelper.appendToView(timeoutMillis, builder, tbal), infoprice,
                        tcost).append(getString(R.string.revn)).append(infoRev).toString());

                buybut.setOnClickListener(new PurchaseClickListener2(this, buybut, owndby, tbal));

                closebut.setOnClickListener(new DialogConfirmListener(this, transd));


                transd.show();

            }


            // Plots carry a price, a home price, and a rent without and with a home.
            if (pos == 3 || pos == 5 || pos == 10 || pos == 11 || pos == 12 || pos == 19 || pos == 23 || pos == 24 || pos == 36 || pos == 39) {

                String infotext = "";
                String tee = "";
                String infoprice = "";
                String infod = "";
                String infohprice = "";

                // tee is the rent without a home and infod the rent with one; both match the fees
                // charged to visitors below and the rent in awardPoints.
                if (pos == 3) {
                    infotext = getString(R.string.banglore);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 2000";
                    infod = " 4000";
                } else if (pos == 5) {
                    infotext = getString(R.string.newyork);
                    pendingCost = 60000;
                    infoprice = " 60000";
                    infohprice = " 30000";
                    tee = " 1000";
                    infod = " 6000";
                } else if (pos == 10) {
                    infotext = getString(R.string.sydney);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 500";
                    infod = " 3000";
                } else if (pos == 11) {
                    infotext = getString(R.string.uae);
                    pendingCost = 40000;
                    infoprice = " 40000";
                    infohprice = " 50000";
                    tee = " 500";
                    infod = " 6000";
                } else if (pos == 12) {
                    infotext = getString(R.string.tokyo);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 2000";
                } else if (pos == 19) {
                    infotext = getString(R.string.canada);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 500";
                    infod = " 3000";
                } else if (pos == 23) {
                    infotext = getString(R.string.beijing);
                    pendingCost = 40000;
                    infoprice = " 40000";
                    infohprice = " 30000";
                    tee = " 1500";
                    infod = " 5000";
                } else if (pos == 24) {
                    infotext = getString(R.string.bangkok);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 2000";
                } else if (pos == 36) {
                    infotext = getString(R.string.moscow);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 40000";
                    tee = " 2000";
                    infod = " 4000";
                } else if (pos == 39) {
                    infotext = getString(R.string.mexico);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 1500";
                }


                final AlertDialog transd = AnimationHelper.createDialog(this, false);
                View b = AnimationHelper.inflateDialogView(this, R.layout.onplotbuy, null, transd);

                final ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);

                TextView info = (TextView) b.findViewById(R.id.info);

                TextView owndby = (TextView) b.findViewById(R.id.owndby);
                TextView tbal = (TextView) b.findViewById(R.id.tbal);
                TextView typrc = (TextView) b.findViewById(R.id.tcost);

                Button buybut = (Button) b.findViewById(R.id.buybut);
                TextView buld = (TextView) b.findViewById(R.id.tbuld);
                Button buildbut = (Button) b.findViewById(R.id.buildbut);
                TextView trev = (TextView) b.findViewById(R.id.trev);
                TextView trevhom = (TextView) b.findViewById(R.id.trevhom);


                info.setText(infotext);

                owndby.setText(getString(R.string.ownby) + getString(R.string.govt));

                StringBuilder builder = new StringBuilder().append(getString(R.string.bal));
                trevhom.setText(AnimationHelper.appendLabelToView(this, R.string.revn,
                        AnimationHelper.appendLabelToView(this, R.string.bldhome,
                        AnimationHelper.appendLabelToView(this, R.string.cost, AnimationHelper.appendToView(timeoutMillis, builder, tbal), infoprice, typrc),
                        infohprice, buld), tee, trev).append(getString(R.string.revnwhom)).append(infod).toString());

                // Building is not offered until the plot is owned.
                buildbut.setEnabled(false);
                buildbut.setVisibility(View.INVISIBLE);

                buybut.setOnClickListener(new ClaimOwnershipClickListener(this, buybut, owndby, tbal));

                closebut.setOnClickListener(new ShopPurchaseConfirmListener(this, transd));


                transd.show();

            }


        }

        else if (earr[0].equals(ownerCode)) {
            // Owned by this player.

            if (pos == 1 || pos == 2 || pos == 9 || pos == 13 || pos == 16 || pos == 17 || pos == 18 || pos == 20 || pos == 22 || pos == 25 || pos == 26 || pos == 30 || pos == 31 || pos == 32) {
                // Own business: information only; the buy button is hidden below and pendingCost
                // is left unchanged.
                Drawable icoimage = getResources().getDrawable(R.drawable.orangeslt);
                String infotext = "";
                String infoprice = "";
                String infoRev = "";

                if (pos == 1 || pos == 9 || pos == 22) {
                    icoimage = getResources().getDrawable(R.drawable.villaico);
                    infotext = getString(R.string.villa);
                    infoprice = " 40000";
                    infoRev = " 4000";
                } else if (pos == 2) {
                    icoimage = getResources().getDrawable(R.drawable.restico);
                    infotext = getString(R.string.restur);
                    infoprice = " 20000";
                    infoRev = " 1500";
                } else if (pos == 13) {
                    icoimage = getResources().getDrawable(R.drawable.petrolico);
                    infotext = getString(R.string.petrol);
                    infoprice = " 50000";
                    infoRev = " 3000";
                } else if (pos == 16) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 30000";
                    infoRev = " 2000";
                } else if (pos == 25) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 20000";
                    infoRev = " 1500";
                } else if (pos == 30) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 20000";
                    infoRev = " 1000";
                } else if (pos == 17 || pos == 31) {
                    icoimage = getResources().getDrawable(R.drawable.farmico);
                    infotext = getString(R.string.farm);
                    infoprice = " 60000";
                    infoRev = " 5000";
                } else if (pos == 18) {
                    icoimage = getResources().getDrawable(R.drawable.hotelico);
                    infotext = getString(R.string.accom);
                    infoprice = " 10000";
                    infoRev = " 1000";
                } else if (pos == 20 || pos == 32) {
                    icoimage = getResources().getDrawable(R.drawable.mallico);
                    infotext = getString(R.string.mall);
                    infoprice = " 80000";
                    infoRev = " 5000";
                } else if (pos == 26) {
                    icoimage = getResources().getDrawable(R.drawable.jewelico);
                    infotext = getString(R.string.jewl);
                    infoprice = " 70000";
                    infoRev = " 4000";
                }


                final AlertDialog transd = AnimationHelper.createDialog(this, false);
                View b = AnimationHelper.inflateDialogView(this, R.layout.onbuybuiz, null, transd);

                ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
                ImageView icoimg = (ImageView) b.findViewById(R.id.icoimg);
                TextView info = (TextView) b.findViewById(R.id.info);

                final TextView owndby = (TextView) b.findViewById(R.id.owndby);
                final TextView tbal = (TextView) b.findViewById(R.id.tbal);
                TextView tcost = (TextView) b.findViewById(R.id.tcost);

                final Button buybut = (Button) b.findViewById(R.id.buybut);
                TextView trev = (TextView) b.findViewById(R.id.trev);


                icoimg.setImageDrawable(icoimage);
                info.setText(infotext);

                owndby.setText(getString(R.string.ownby) + getString(R.string.you));

                StringBuilder builder = new StringBuilder().append(getString(R.string.bal));
                trev.setText(AnimationHelper.appendLabelToView(this, R.string.cost, AnimationHelper.appendToView(timeoutMillis, builder, tbal), infoprice,
                        tcost).append(getString(R.string.revn)).append(infoRev).toString());

                buybut.setEnabled(false);
                buybut.setVisibility(View.INVISIBLE);

                closebut.setOnClickListener(new ShopPurchaseSaveListener(this, transd));


                transd.show();

            }


            // Own plot: buying is hidden and building is offered unless a home exists. Here
            // pendingCost equals the home price shown as infohprice in every case, while the
            // government branch stores the plot price.
            if (pos == 3 || pos == 5 || pos == 10 || pos == 11 || pos == 12 || pos == 19 || pos == 23 || pos == 24 || pos == 36 || pos == 39) {

                String infotext = "";
                String tee = "";
                String infoprice = "";
                String infod = "";
                String infohprice = "";

                if (pos == 3) {
                    infotext = getString(R.string.banglore);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 2000";
                    infod = " 4000";
                } else if (pos == 5) {
                    infotext = getString(R.string.newyork);
                    pendingCost = 30000;
                    infoprice = " 60000";
                    infohprice = " 30000";
                    tee = " 1000";
                    infod = " 6000";
                } else if (pos == 10) {
                    infotext = getString(R.string.sydney);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 500";
                    infod = " 3000";
                } else if (pos == 11) {
                    infotext = getString(R.string.uae);
                    pendingCost = 50000;
                    infoprice = " 40000";
                    infohprice = " 50000";
                    tee = " 500";
                    infod = " 6000";
                } else if (pos == 12) {
                    infotext = getString(R.string.tokyo);
                    pendingCost = 20000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 2000";
                } else if (pos == 19) {
                    infotext = getString(R.string.canada);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 500";
                    infod = " 3000";
                } else if (pos == 23) {
                    infotext = getString(R.string.beijing);
                    pendingCost = 30000;
                    infoprice = " 40000";
                    infohprice = " 30000";
                    tee = " 1500";
                    infod = " 5000";
                } else if (pos == 24) {
                    infotext = getString(R.string.bangkok);
                    pendingCost = 20000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 2000";
                } else if (pos == 36) {
                    infotext = getString(R.string.moscow);
                    pendingCost = 40000;
                    infoprice = " 30000";
                    infohprice = " 40000";
                    tee = " 2000";
                    infod = " 4000";
                } else if (pos == 39) {
                    infotext = getString(R.string.mexico);
                    pendingCost = 20000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 1500";
                }


                final AlertDialog transd = AnimationHelper.createDialog(this, false);
                View b = AnimationHelper.inflateDialogView(this, R.layout.onplotbuy, null, transd);

                ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);

                TextView info = (TextView) b.findViewById(R.id.info);

                TextView owndby = (TextView) b.findViewById(R.id.owndby);
                TextView tbal = (TextView) b.findViewById(R.id.tbal);
                TextView typrc = (TextView) b.findViewById(R.id.tcost);

                final Button buybut = (Button) b.findViewById(R.id.buybut);
                TextView buld = (TextView) b.findViewById(R.id.tbuld);
                final Button buildbut = (Button) b.findViewById(R.id.buildbut);
                TextView trev = (TextView) b.findViewById(R.id.trev);
                TextView trevhom = (TextView) b.findViewById(R.id.trevhom);


                info.setText(infotext);

                owndby.setText(getString(R.string.ownby) + getString(R.string.you));

                StringBuilder builder = new StringBuilder().append(getString(R.string.bal));
                trevhom.setText(AnimationHelper.appendLabelToView(this, R.string.revn,
                        AnimationHelper.appendLabelToView(this, R.string.bldhome,
                        AnimationHelper.appendLabelToView(this, R.string.cost, AnimationHelper.appendToView(timeoutMillis, builder, tbal), infoprice, typrc),
                        infohprice, buld), tee, trev).append(getString(R.string.revnwhom)).append(infod).toString());


                buybut.setEnabled(false);
                buybut.setVisibility(View.INVISIBLE);

                // A home already built hides the build button; otherwise GameCollectClick gets the
                // button and the balance view.
                if (earr[1].equals("y")) {
                    buildbut.setEnabled(false);
                    buildbut.setVisibility(View.INVISIBLE);
                }

                buildbut.setOnClickListener(new GameCollectClick(this, buildbut, tbal));

                closebut.setOnClickListener(new GameConfirmClick(this, transd));


                transd.show();

            }


        } else {
            // Owned by another player: pay the fee.

            if (pos == 1 || pos == 2 || pos == 9 || pos == 13 || pos == 16 || pos == 17 || pos == 18 || pos == 20 || pos == 22 || pos == 25 || pos == 26 ||
                    pos == 30 || pos == 31 || pos == 32) {
                // Another player's business: the fee is taken at once and shown with the owner's
                // name.
                Drawable icoimage = getResources().getDrawable(R.drawable.orangeslt);
                String infotext = "";
                String infoprice = "";
                int gwn = 0;

                if (pos == 1 || pos == 9 || pos == 22) {
                    icoimage = getResources().getDrawable(R.drawable.villaico);
                    infotext = getString(R.string.villa);
                    infoprice = " 4000";
                    gwn = 4000;
                } else if (pos == 2) {
                    icoimage = getResources().getDrawable(R.drawable.restico);
                    infotext = getString(R.string.restur);
                    infoprice = " 1500";
                    gwn = 1500;
                } else if (pos == 25) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 1500";
                    gwn = 1500;
                } else if (pos == 30) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 1000";
                    gwn = 1000;
                } else if (pos == 13) {
                    icoimage = getResources().getDrawable(R.drawable.petrolico);
                    infotext = getString(R.string.petrol);
                    infoprice = " 3000";
                    gwn = 3000;
                } else if (pos == 18) {
                    icoimage = getResources().getDrawable(R.drawable.hotelico);
                    infotext = getString(R.string.accom);
                    infoprice = " 1000";
                    gwn = 1000;
                } else if (pos == 16) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 2000";
                    gwn = 2000;
                } else if (pos == 17 || pos == 31) {
                    icoimage = getResources().getDrawable(R.drawable.farmico);
                    infotext = getString(R.string.farm);
                    infoprice = " 5000";
                    gwn = 5000;
                } else if (pos == 20 || pos == 32) {
                    icoimage = getResources().getDrawable(R.drawable.mallico);
                    infotext = getString(R.string.mall);
                    infoprice = " 5000";
                    gwn = 5000;
                } else if (pos == 26) {
                    icoimage = getResources().getDrawable(R.drawable.jewelico);
                    infotext = getString(R.string.jewl);
                    infoprice = " 4000";
                    gwn = 4000;
                    // Cell 26 also adds 2 to the gold count on top of the fee.
                    boardPosition += 2;
                }


                // Example: a balance of 10000 on cell 17 pays 5000 and leaves 5000.
                timeoutMillis -= gwn;
                showCashChange(gwn * -1);


                // Built directly with AlertDialog.Builder and made non-cancelable, unlike the
                // createDialog calls elsewhere.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                final AlertDialog transd = builder.create();
                View b = AnimationHelper.inflateDialogView(this, R.layout.onbuybuiz, null, transd);

                ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
                ImageView icoimg = (ImageView) b.findViewById(R.id.icoimg);
                TextView info = (TextView) b.findViewById(R.id.info);

                final TextView owndby = (TextView) b.findViewById(R.id.owndby);
                final TextView tbal = (TextView) b.findViewById(R.id.tbal);
                final TextView tcost = (TextView) b.findViewById(R.id.tcost);

                final ImageView tcostcoin = (ImageView) b.findViewById(R.id.tcostcoin);


                final Button buybut = (Button) b.findViewById(R.id.buybut);
                final TextView infotw = (TextView) b.findViewById(R.id.infotw);
                TextView trev = (TextView) b.findViewById(R.id.trev);


                icoimg.setImageDrawable(icoimage);
                info.setText(infotext);


                String p2own1 = "";

                // The owner letter picks that player's display name for the dialog.
                if (earr[0].equals("a")) {
                    p2own1 = lastGroup;
                } else if (earr[0].equals("b")) {
                    p2own1 = ownerNameB;
                } else if (earr[0].equals("c")) {
                    p2own1 = lastMessage;
                } else if (earr[0].equals("d")) {
                    p2own1 = lastSender2;
                }

                tbal.setText(AnimationHelper.appendLabelToView(this, R.string.ownby, new StringBuilder(), p2own1, owndby).append(getString(R.string.bal)).append(String.valueOf(timeoutMillis)).toString());

                tcost.setVisibility(View.INVISIBLE);
                tcostcoin.setVisibility(View.INVISIBLE);

                buybut.setEnabled(false);
                buybut.setVisibility(View.INVISIBLE);

                infotw.setText(getString(R.string.upayfn));
                trev.setText(infoprice);


                closebut.setOnClickListener(new GameConfirmAltClick(this, transd));
                transd.show();

            }

            // Another player's plot: all buy and build controls are hidden, and only the fee is
            // shown.
            if (pos == 3 || pos == 5 || pos == 10 || pos == 11 || pos == 12 || pos == 19 || pos == 23 || pos == 24 || pos == 36 || pos == 39) {

                String infotext = "";
                String infoprice = "";
                String infod = "";
                int tgwn = 0;
                int gwn = 0;

                if (pos == 3) {
                    infotext = getString(R.string.banglore);
                    infoprice = " 4000";
                    tgwn = 4000;
                    infod = " 2000";
                    gwn = 2000;
                } else if (pos == 5) {
                    infotext = getString(R.string.newyork);
                    infoprice = " 6000";
                    tgwn = 6000;
                    infod = " 1000";
                    gwn = 1000;
                } else if (pos == 10) {
                    infotext = getString(R.string.sydney);
                    infoprice = " 3000";
                    tgwn = 3000;
                    infod = " 500";
                    gwn = 500;
                } else if (pos == 11) {
                    infotext = getString(R.string.uae);
                    infoprice = " 6000";
                    tgwn = 6000;
                    infod = " 500";
                    gwn = 500;
                } else if (pos == 12) {
                    infotext = getString(R.string.tokyo);
                    infoprice = " 2000";
                    tgwn = 2000;
                    infod = " 1000";
                    gwn = 1000;
                } else if (pos == 19) {
                    infotext = getString(R.string.canada);
                    infoprice = " 3000";
                    tgwn = 3000;
                    infod = " 500";
                    gwn = 500;
                } else if (pos == 23) {
                    infotext = getString(R.string.beijing);
                    infoprice = " 5000";
                    tgwn = 5000;
                    infod = " 1500";
                    gwn = 1500;
                } else if (pos == 24) {
                    infotext = getString(R.string.bangkok);
                    infoprice = " 2000";
                    tgwn = 2000;
                    infod = " 1000";
                    gwn = 1000;
                } else if (pos == 36) {
                    infotext = getString(R.string.moscow);
                    infoprice = " 4000";
                    tgwn = 4000;
                    infod = " 2000";
                    gwn = 2000;
                } else if (pos == 39) {
                    infotext = getString(R.string.mexico);
                    infoprice = " 1500";
                    tgwn = 1500;
                    infod = " 1000";
                    gwn = 1000;
                }


                final AlertDialog transd = AnimationHelper.createDialog(this, false);
                View b = AnimationHelper.inflateDialogView(this, R.layout.onplotbuy, null, transd);

                ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);

                TextView info = (TextView) b.findViewById(R.id.info);

                final TextView owndby = (TextView) b.findViewById(R.id.owndby);
                final TextView tbal = (TextView) b.findViewById(R.id.tbal);
                final TextView tcost = (TextView) b.findViewById(R.id.tcost);
                final ImageView tcostcoin = (ImageView) b.findViewById(R.id.tcostcoin);

                final Button buybut = (Button) b.findViewById(R.id.buybut);

                final TextView buld = (TextView) b.findViewById(R.id.tbuld);
                final ImageView tbldcoin = (ImageView) b.findViewById(R.id.tbldcoin);

                final Button buildbut = (Button) b.findViewById(R.id.buildbut);
                final TextView infotw = (TextView) b.findViewById(R.id.infotw);
                TextView trev = (TextView) b.findViewById(R.id.trev);
                TextView trevhom = (TextView) b.findViewById(R.id.trevhom);
                final ImageView trevhcoin = (ImageView) b.findViewById(R.id.trevhcoin);

                info.setText(infotext);

                String p2own1 = "";

                if (earr[0].equals("a")) {
                    p2own1 = lastGroup;
                } else if (earr[0].equals("b")) {
                    p2own1 = ownerNameB;
                } else if (earr[0].equals("c")) {
                    p2own1 = lastMessage;
                } else if (earr[0].equals("d")) {
                    p2own1 = lastSender2;
                }


                owndby.setText(getString(R.string.ownby) + p2own1);

                tcost.setVisibility(View.INVISIBLE);
                tcostcoin.setVisibility(View.INVISIBLE);

                buybut.setEnabled(false);
                buybut.setVisibility(View.INVISIBLE);

                buld.setVisibility(View.INVISIBLE);
                tbldcoin.setVisibility(View.INVISIBLE);


                buildbut.setEnabled(false);
                buildbut.setVisibility(View.INVISIBLE);


                infotw.setText(getString(R.string.upayfn));

                trevhom.setVisibility(View.INVISIBLE);
                trevhcoin.setVisibility(View.INVISIBLE);


                // A built home raises the fee.
                if (earr[1].equals("y")) {
                    // Example: cell 23 costs 5000 with a home and 1500 without.
                    trev.setText(infoprice);
                    timeoutMillis -= tgwn;
                    showCashChange(tgwn * -1);
                } else {
                    trev.setText(infod);
                    timeoutMillis -= gwn;
                    showCashChange(gwn * -1);
                }

                tbal.setText(getString(R.string.bal) + String.valueOf(timeoutMillis));


                closebut.setOnClickListener(new GameDoneListener(this, transd));


                transd.show();

            }

        }

    }


    /**
     * Same preferences file that onCreate reads the player name from; showHint keeps its seen flag
     * here.
     */
    private static final String PREFS_NAME = "plyrnam";
    // 1 while the selected pair is highlighted
    public int selectionShown = 0;

    /**
     * Backgrounds that toggleSelection saves before highlighting, then restores and clears when it
     * turns the highlight off.
     */
    public Drawable savedBackgroundA = null;
    public Drawable savedBackgroundB = null;






    public SharedPreferences.Editor PlayerNameEdit;


    /**
     * Offers the two cells a roll reaches at the fork after cell 2, enables both, stores them in
     * blinkCellA and blinkCellB and highlights them. From 1 with 4 they are 5 and 4-(2-1)+27 = 30;
     * from 26 with 6 the sum 32 wraps to 4, the branch cell is (4-2)+27 = 29, and passGo pays
     * because the lap was completed.
     */
    public final void showPair(int index1, int index2) {
        if ((index1 + index2) > 27) {
            index1 = (index1 + index2) - 28;
            cellButtons[index1].setEnabled(true);
            // The branch cell follows the main cell: main 3 pairs with 28, 4 with 29, and so on.
            index2 = (index1 - 2) + 27;
            cellButtons[index2].setEnabled(true);
            blinkCellA = index1;
            blinkCellB = index2;
            toggleSelection();
            passGo();
        } else {
            int start = index1;
            index1 = index1 + index2;
            cellButtons[index1].setEnabled(true);
            index2 = index2 - (2 - start) + 27;
            cellButtons[index2].setEnabled(true);
            blinkCellA = index1;
            blinkCellB = index2;
            toggleSelection();
        }
    }

    /**
     * Same offer for the fork after cell 11, whose branch starts at 34: from 8 with 6 the cells
     * are 14 and 6-(11-8)+33 = 36. Its only callers start from cells 6 to 11, so the sum stays
     * below 28 and needs no lap wrap.
     */
    public final void markPairShown(int base, int offset) {
        int index1 = base + offset;
        cellButtons[index1].setEnabled(true);
        int index2 = offset - (11 - base) + 33;
        cellButtons[index2].setEnabled(true);
        blinkCellA = index1;
        blinkCellB = index2;
        toggleSelection();
    }

    /**
     * Shows or hides the help arrow and text, and does nothing once hlpbuiz is 1. Mode 0 follows
     * game setup, 1 the dice reveal and 3 an offered pair; 2 hides, and 4 hides and saves the flag
     * so no hint shows again.
     */
    public final void showHint(int mode, int x, int y) {
        SharedPreferences PlayerName = getSharedPreferences(PREFS_NAME, 0);
        int helpSeen = PlayerName.getInt("hlpbuiz", 0);
        if (helpSeen == 0) {
            if (mode == 0) {
                arrowHelpImage.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                arrowHelpImage.setX(x);
                arrowHelpImage.setY(screenHeight * 0.5f);
                helpText.bringToFront();
                helpText.setX(x + 80);
                helpText.setY(screenHeight * 0.6f);
                helpText.setText(getString(R.string.loseifbal));
            } else if (mode == 1) {
                arrowHelpImage.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                arrowHelpImage.setX(screenWidth * 0.2f);
                arrowHelpImage.setY(screenHeight * 0.5f);
                arrowHelpImage.setRotation(270.0f);
                helpText.bringToFront();
                helpText.setX(screenWidth * 0.3f);
                helpText.setY(screenHeight * 0.5f);
                helpText.setText(getString(R.string.clkdic));
            } else if (mode == 2) {
                arrowHelpImage.setVisibility(View.INVISIBLE);
                helpText.setVisibility(View.INVISIBLE);
            } else if (mode == 3) {
                arrowHelpImage.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                arrowHelpImage.setX(screenWidth * 0.25f);
                arrowHelpImage.setY(y - 50);
                arrowHelpImage.setRotation(0.0f + 90);
                helpText.bringToFront();
                helpText.setX(screenWidth * 0.2f);
                helpText.setY(screenHeight * 0.70f);
                helpText.setText(getString(R.string.sltorng));
            } else if (mode == 4) {
                // Hide the hint and remember that it has been shown
                arrowHelpImage.setVisibility(View.INVISIBLE);
                helpText.setVisibility(View.INVISIBLE);
                PlayerNameEdit = PlayerName.edit();
                PlayerNameEdit.putInt("hlpbuiz", 1);
                // commit() writes the flag synchronously before returning.
                PlayerNameEdit.commit();
            }
        }
    }

    /**
     * Asks before exiting; GameExitListener and DialogCancelListener2 handle the two answers.
     */
    public final void showQuitDialog() {
        AlertDialog.Builder alerbld = new AlertDialog.Builder(this);
        alerbld.setMessage(getString(R.string.dicontdext)).setCancelable(true);
        alerbld.setPositiveButton(exitText, new GameExitListener(this));
        alerbld.setNegativeButton(cancelText, new DialogCancelListener2(this));
        AlertDialog sd = alerbld.create();
        sd.show();
    }

    /**
     * Pays this player rent when a tracked piece stops on a cell it owns. The amounts equal the
     * fees visitors pay in showTileEvent, with the higher plot rent when the home flag is y; for
     * example, owned plot 23 without a home adds 1500.
     */
    public final void awardPoints(int cellIndex) {
        String slotData = slotNames[cellIndex];
        String[] parts = slotData.split("@");
        // Cells owned by someone else or by the government pay nothing here.
        if (parts[0].equals(ownerCode)) {
            int cash = 0;
            if (parts[1].equals("y")) {
                if (cellIndex == 3)      cash = 4000;
                else if (cellIndex == 5)  cash = 6000;
                else if (cellIndex == 10) cash = 3000;
                else if (cellIndex == 11) cash = 6000;
                else if (cellIndex == 12) cash = 2000;
                else if (cellIndex == 19) cash = 3000;
                else if (cellIndex == 23) cash = 5000;
                else if (cellIndex == 24) cash = 2000;
                else if (cellIndex == 36) cash = 4000;
                else if (cellIndex == 39) cash = 1500;
            } else {
                if (cellIndex == 1 || cellIndex == 9 || cellIndex == 22)  cash = 4000;
                else if (cellIndex == 2)  cash = 1500;
                else if (cellIndex == 13) cash = 3000;
                else if (cellIndex == 16) cash = 2000;
                else if (cellIndex == 25) cash = 1500;
                else if (cellIndex == 30) cash = 1000;
                else if (cellIndex == 17 || cellIndex == 31) cash = 5000;
                else if (cellIndex == 18) cash = 1000;
                else if (cellIndex == 20 || cellIndex == 32) cash = 5000;
                else if (cellIndex == 26) cash = 4000;
                else if (cellIndex == 3)  cash = 2000;
                else if (cellIndex == 5)  cash = 1000;
                else if (cellIndex == 10 || cellIndex == 11) cash = 500;
                else if (cellIndex == 12) cash = 1000;
                else if (cellIndex == 19) cash = 500;
                else if (cellIndex == 23) cash = 1500;
                else if (cellIndex == 24) cash = 1000;
                else if (cellIndex == 36) cash = 2000;
                else if (cellIndex == 39) cash = 1000;
            }
            // awardState 1 lets updateGameDisplay hide the popup a call later.
            timeoutMillis = timeoutMillis + cash;
            showCashChange(cash);
            awardState.set(1);
        }
    }

    /**
     * Two-letter code per cell: ea to ez for 0 to 25 and fa to fo for 26 to 40. Values outside 0
     * to 40 return an empty string, and codeToIndex inverts this table.
     */
    public final String cardCode(int value) {
        if (value == 0)  return "ea";
        if (value == 1)  return "eb";
        if (value == 2)  return "ec";
        if (value == 3)  return "ed";
        if (value == 4)  return "ee";
        if (value == 5)  return "ef";
        if (value == 6)  return "eg";
        if (value == 7)  return "eh";
        if (value == 8)  return "ei";
        if (value == 9)  return "ej";
        if (value == 10) return "ek";
        if (value == 11) return "el";
        if (value == 12) return "em";
        if (value == 13) return "en";
        if (value == 14) return "eo";
        if (value == 15) return "ep";
        if (value == 16) return "eq";
        if (value == 17) return "er";
        if (value == 18) return "es";
        if (value == 19) return "et";
        if (value == 20) return "eu";
        if (value == 21) return "ev";
        if (value == 22) return "ew";
        if (value == 23) return "ex";
        if (value == 24) return "ey";
        if (value == 25) return "ez";
        if (value == 26) return "fa";
        if (value == 27) return "fb";
        if (value == 28) return "fc";
        if (value == 29) return "fd";
        if (value == 30) return "fe";
        if (value == 31) return "ff";
        if (value == 32) return "fg";
        if (value == 33) return "fh";
        if (value == 34) return "fi";
        if (value == 35) return "fj";
        if (value == 36) return "fk";
        if (value == 37) return "fl";
        if (value == 38) return "fm";
        if (value == 39) return "fn";
        if (value == 40) return "fo";
        return "";
    }


    /**
     * Reveals all six dice, enables the dice button, turns the game background green, vibrates for
     * 500 ms and starts avatar8 blinking; resetBoard undoes each visible part.
     */
    public final void showWinScreen() {
        for (int i = 0; i < 6; i++) {
            diceImages[i].setVisibility(View.VISIBLE);
        }
        actionButton.setEnabled(true);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.bringToFront();
        gameLayout.setBackgroundColor(Color.GREEN);
        vibrator.vibrate(500);
        blinkState.set(1);
    }

    /**
     * Alternates between highlighting and clearing the blinkCellA and blinkCellB pair. Calls must
     * come in pairs, and the two cells must not change between them, since clearing restores the
     * saved backgrounds onto whatever cells those fields then name.
     */
    public final void toggleSelection() {
        if (selectionShown == 0) {
            selectionShown = 1;
            blinkState.set(3);
            // Saved before they are overwritten, so the clear branch can put them back.
            savedBackgroundA = cellButtons[blinkCellA].getBackground();
            savedBackgroundB = cellButtons[blinkCellB].getBackground();
            cellButtons[blinkCellA].setBackgroundDrawable(backgroundDrawable);
            cellButtons[blinkCellB].setBackgroundDrawable(backgroundDrawable);
            matchLabel.setVisibility(View.VISIBLE);
            showHint(3, gridLayout.getLeft() + 10, cellButtons[blinkCellA].getBottom());
        } else {
            selectionShown = 0;
            // 4 matches no branch in updateState, so the cell blinking stops.
            blinkState.set(4);
            cellButtons[blinkCellA].setBackgroundDrawable(savedBackgroundA);
            cellButtons[blinkCellB].setBackgroundDrawable(savedBackgroundB);
            matchLabel.setVisibility(View.INVISIBLE);
            savedBackgroundA = null;
            savedBackgroundB = null;
            // Hiding with mode 4 also records that the help was seen.
            showHint(4, 0, 0);
        }
    }




    public int iEXMoney = 0;
    public int numOfDoublesEX = 0;






    /**
     * Read-only counterpart of showTileEvent for a tapped cell: same layouts, icons and labels,
     * but balance lines and buy and build buttons are hidden, and no money or ownership changes.
     */
    public final void showSquareDialog(int index) {

        if(index == 0 ){//START
            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = getLayoutInflater().inflate(R.layout.onstart, null);

            dialog.setView(dialRoot);
            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            cdimg.setOnClickListener(new DialogDismissClickListener(buizjn.this, dialog));


            dialog.show();
        }

        // Bank: all tab buttons and panels are hidden, leaving only the frame and the close
        // button.
        if(index == 7 ) { //BANK
            RelativeLayout rlInt, rlLoan, rlGold;

            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.onbank, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            Button btnBankLoan = dialRoot.findViewById(R.id.loan);
            Button btnBANKInvest = dialRoot.findViewById(R.id.bbank);
            Button btnBANKGold = dialRoot.findViewById(R.id.gold);

            rlInt = dialRoot.findViewById(R.id.rvint);
            rlLoan = dialRoot.findViewById(R.id.rvloan);
            rlGold = dialRoot.findViewById(R.id.rvgold);

            btnBankLoan.setVisibility(View.INVISIBLE);
            btnBANKInvest.setVisibility(View.INVISIBLE);
            btnBANKGold.setVisibility(View.INVISIBLE);

            rlInt.setVisibility(View.INVISIBLE);
            rlLoan.setVisibility(View.INVISIBLE);
            rlGold.setVisibility(View.INVISIBLE);

            cdimg.setOnClickListener(new DialogCloseClickListener(buizjn.this, dialog));

            dialog.show();
        }
        // Surprise cells show only their icon and title; no roll is made.
        if(index == 33 || index == 40 ) { //SURPRISE
            ImageView img, imgbag, imgbagb, imgbagt;
            TextView txt, txtboss, txtbag, txtbagb, txtbagt;

            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.ongovt, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            img = dialRoot.findViewById(R.id.icoimg);
            txt = dialRoot.findViewById(R.id.info);
            txtbag = dialRoot.findViewById(R.id.tbal);
            imgbag = dialRoot.findViewById(R.id.tcoin);
            txtboss = dialRoot.findViewById(R.id.infotw);
            txtbagb = dialRoot.findViewById(R.id.tbalb);
            imgbagb = dialRoot.findViewById(R.id.tcoinb);
            txtbagt = dialRoot.findViewById(R.id.tbalt);
            imgbagt = dialRoot.findViewById(R.id.tcoint);

            // Balance, coin and amount rows are hidden because nothing is charged.
            txtbag.setVisibility(View.INVISIBLE);
            imgbag.setVisibility(View.INVISIBLE);

            txtboss.setVisibility(View.INVISIBLE);

            txtbagb.setVisibility(View.INVISIBLE);
            imgbagb.setVisibility(View.INVISIBLE);

            txtbagt.setVisibility(View.INVISIBLE);
            imgbagt.setVisibility(View.INVISIBLE);

            img.setImageDrawable(getResources().getDrawable(R.drawable.qmarkico));
            txt.setText(getString(R.string.surprise));
            cdimg.setOnClickListener(new DismissDialogListener3(buizjn.this, dialog));

            dialog.show();
        }

        // Car show with its balance and buy button hidden.
        if(index == 29 || index == 35) { //CAR SHOW
            TextView txtbag; Button btnbuy;

            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.oncarshow, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            txtbag = dialRoot.findViewById(R.id.tbal);

            btnbuy = dialRoot.findViewById(R.id.buybut);
            ImageView imgbag = dialRoot.findViewById(R.id.tcoin);

            txtbag.setVisibility(View.INVISIBLE);
            imgbag.setVisibility(View.INVISIBLE);
            btnbuy.setVisibility(View.INVISIBLE);

            cdimg.setOnClickListener(new BuizjnCancelDialogClick(buizjn.this, dialog));

            dialog.show();
        }

        // Same icons and titles as the fee tiles in showTileEvent, but with no roll and no fee.
        if(index == 4 || index == 6 || index == 8 || index == 14 || index == 15
                || index == 21 || index == 27 || index == 28 || index == 34 || index == 37 || index == 38 ) { //SPECIAL BUIZNS
            ImageView img, imgbag, imgbagb, imgbagt;
            TextView txt, txtboss, txtbag, txtbagb, txtbagt;

            String strType = "";
            Drawable ico = getResources().getDrawable(R.drawable.orangeslt);

            if(index == 4 || index == 37) {
                ico = getResources().getDrawable(R.drawable.electrico);
                strType = getString(R.string.electric);
            }


            if(index == 6 ) {
                ico = getResources().getDrawable(R.drawable.redzico);
                strType = getString(R.string.rzone);
            }

            if(index == 8 ) {
                ico = getResources().getDrawable(R.drawable.airportico);
                strType = getString(R.string.airport);
            }

            if(index == 14 ) {
                ico = getResources().getDrawable(R.drawable.jailico);
                strType = getString(R.string.jail);
            }

            if(index == 15 ) {
                ico = getResources().getDrawable(R.drawable.waterico);
                strType = getString(R.string.water);
            }

            if(index == 21 ) {
                ico = getResources().getDrawable(R.drawable.taxico);
                strType = getString(R.string.tax);
            }

            if(index == 27 ) {
                ico = getResources().getDrawable(R.drawable.postico);
                strType = getString(R.string.post);
            }

            if(index == 28 || index == 34 ) {
                ico = getResources().getDrawable(R.drawable.greenico);
                strType = getString(R.string.gzone);
            }

            if(index == 38 ) {
                ico = getResources().getDrawable(R.drawable.hospico);
                strType = getString(R.string.hosp);
            }


            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.ongovt, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            img = dialRoot.findViewById(R.id.icoimg);
            txt = dialRoot.findViewById(R.id.info);
            txtbag = dialRoot.findViewById(R.id.tbal);
            imgbag = dialRoot.findViewById(R.id.tcoin);
            txtboss = dialRoot.findViewById(R.id.infotw);
            txtbagb = dialRoot.findViewById(R.id.tbalb);
            imgbagb = dialRoot.findViewById(R.id.tcoinb);
            txtbagt = dialRoot.findViewById(R.id.tbalt);
            imgbagt = dialRoot.findViewById(R.id.tcoint);

            txtbag.setVisibility(View.INVISIBLE);
            imgbag.setVisibility(View.INVISIBLE);

            txtboss.setVisibility(View.INVISIBLE);

            txtbagb.setVisibility(View.INVISIBLE);
            imgbagb.setVisibility(View.INVISIBLE);

            txtbagt.setVisibility(View.INVISIBLE);
            imgbagt.setVisibility(View.INVISIBLE);

            img.setImageDrawable(ico);
            txt.setText(strType);
            cdimg.setOnClickListener(new BuizjnCancelDialogClickTwo(buizjn.this, dialog));

            dialog.show();

        }

        // Businesses show owner, price and rent for whoever owns the cell.
        if(index == 1 || index == 2 || index == 9 || index == 13 || index == 16
                || index == 17   || index == 18
                || index == 20 || index == 22 || index == 25
                || index == 26 || index == 30
                || index == 31 || index == 32) { //Normal BUIZNS


            ImageView img, imgbag;
            TextView txt, txtboss, txtbag, txtdol, txtrent;

            Button btnbuy;


            String strName="";
            String strPrice="";
            String strRent="";
            String strBoss="";

            Drawable ico = getResources().getDrawable(R.drawable.orangeslt);

            if(index == 1 || index == 9 || index == 22 ) {
                ico = getResources().getDrawable(R.drawable.villaico);
                strName = getString(R.string.villa);
                strPrice = " 40000";
                strRent = " 4000";
            }

            if(index == 2 ) {
                ico = getResources().getDrawable(R.drawable.restico);
                strName = getString(R.string.restur);
                strPrice = " 20000";
                strRent = " 1500";
            }

            if(index == 13 ) {
                ico = getResources().getDrawable(R.drawable.petrolico);
                strName = getString(R.string.petrol);
                strPrice = " 50000";
                strRent = " 3000";
            }

            if(index == 16  ) {
                ico = getResources().getDrawable(R.drawable.factoryico);
                strName = getString(R.string.facto);
                strPrice = " 30000";
                strRent = " 2000";
            }

            if(index == 25 ) {
                ico = getResources().getDrawable(R.drawable.factoryico);
                strName = getString(R.string.facto);
                strPrice = " 20000";
                strRent = " 1500";
            }

            if(index == 30  ) {
                ico = getResources().getDrawable(R.drawable.factoryico);
                strName = getString(R.string.facto);
                strPrice = " 20000";
                strRent = " 1000";
            }


            if(index == 17 || index == 31) {
                ico = getResources().getDrawable(R.drawable.farmico);
                strName = getString(R.string.farm);
                strPrice = " 60000";
                strRent = " 5000";
            }

            if(index == 18 ) {
                ico = getResources().getDrawable(R.drawable.hotelico);
                strName = getString(R.string.accom);
                strPrice = " 10000";
                strRent = " 1000";
            }

            if(index == 20 || index == 32) {
                ico = getResources().getDrawable(R.drawable.mallico);
                strName = getString(R.string.mall);
                strPrice = " 80000";
                strRent = " 5000";
            }

            if(index == 26 ) {
                ico = getResources().getDrawable(R.drawable.jewelico);
                strName = getString(R.string.jewl);
                strPrice = " 70000";
                strRent = " 4000";
            }


            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.onbuybuiz, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            img = dialRoot.findViewById(R.id.icoimg);
            txt = dialRoot.findViewById(R.id.info);
            txtboss = dialRoot.findViewById(R.id.owndby);
            txtbag = dialRoot.findViewById(R.id.tbal);
            imgbag = dialRoot.findViewById(R.id.tcoin);
            txtdol = dialRoot.findViewById(R.id.tcost);
            btnbuy = dialRoot.findViewById(R.id.buybut);

            txtrent = dialRoot.findViewById(R.id.trev);

            txtbag.setVisibility(View.INVISIBLE);
            imgbag.setVisibility(View.INVISIBLE);
            btnbuy.setVisibility(View.INVISIBLE);


            img.setImageDrawable(ico);
            txt.setText(strName);
            // owner code before '@': a to d pick a player label, z the government
            String [] mExAcquired = slotNames[index].split("@");

            // A letter outside a to d and z leaves strBoss as it was initialised.
            if(mExAcquired[0].equals("a")) {
                strBoss = lastGroup;
            }
            else if(mExAcquired[0].equals("b")) {
                strBoss = ownerNameB;
            }
            else if(mExAcquired[0].equals("c")) {
                strBoss = lastMessage;
            }
            else if(mExAcquired[0].equals("d")) {
                strBoss = lastSender2;
            }
            else if(mExAcquired[0].equals("z")) {
                strBoss = getString(R.string.govt);
            }

            txtrent.setText(AnimationHelper.setLabel(this, R.string.cost,
                    AnimationHelper.setLabel(this, R.string.ownby, new StringBuilder(), strBoss, txtboss), strPrice,
                    txtdol).append(getString(R.string.revn)).append(strRent).toString());



            cdimg.setOnClickListener(new BuizjnCancelDialogClickThree(buizjn.this, dialog));

            dialog.show();

        }

        // Plots show owner, price, home price and both rents.
        if(index == 3 || index == 5 || index == 10 || index == 11 || index == 12
                || index == 19 || index == 23 || index == 24
                || index == 36 || index == 39) { //PLOT

            ImageView imgbag;
            TextView txt, txtboss, txtbag, txtdol, txtbld, txtrent, txtfull;

            Button btnbuy, btnbld;


            String strName="";
            String strPrice="";
            String strRent="";
            String strBoss="";
            String strRentHouse = "";
            String strRentHotel = "";

            // strRent is the rent without a home, strRentHouse the home price and strRentHotel the
            // rent with a home, matching the values showTileEvent uses.
            if(index == 3 ) {

                strName = getString(R.string.banglore);
                strRent = " 2000";
                strPrice = " 30000";
                strRentHouse = " 30000";
                strRentHotel = " 4000";
            }

            if(index == 5 ) {
                strName = getString(R.string.newyork);
                strPrice = " 60000";
                strRent = " 1000";
                strRentHouse = " 30000";
                strRentHotel = " 6000";
            }


            if(index == 10 ) {
                strName = getString(R.string.sydney);
                strPrice = " 30000";
                strRent = " 500";
                strRentHouse = " 30000";
                strRentHotel = " 3000";
            }

            if(index == 11 ) {
                strName = getString(R.string.uae);
                strPrice = " 40000";
                strRent = " 500";
                strRentHouse = " 50000";
                strRentHotel = " 6000";
            }


            if(index == 12 ) {
                strName = getString(R.string.tokyo);
                strPrice = " 30000";
                strRent = " 1000";
                strRentHouse = " 20000";
                strRentHotel = " 2000";
            }

            if(index == 19  ) {
                strName = getString(R.string.canada);
                strPrice = " 30000";
                strRent = " 500";
                strRentHouse = " 30000";
                strRentHotel = " 3000";
            }

            if(index == 23 ) {
                strName = getString(R.string.beijing);
                strPrice = " 40000";
                strRent = " 1500";
                strRentHouse = " 30000";
                strRentHotel = " 5000";
            }

            if(index == 24  ) {
                strName = getString(R.string.bangkok);
                strPrice = " 30000";
                strRent = " 1000";
                strRentHouse = " 20000";
                strRentHotel = " 2000";
            }

            if(index == 36 ) {
                strName = getString(R.string.moscow);
                strPrice = " 30000";
                strRent = " 2000";
                strRentHouse = " 40000";
                strRentHotel = " 4000";
            }

            if(index == 39 ) {
                strName = getString(R.string.mexico);
                strPrice = " 30000";
                strRent = " 1000";
                strRentHouse = " 20000";
                strRentHotel = " 1500";
            }


            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.onplotbuy, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            txt = dialRoot.findViewById(R.id.info);
            txtboss = dialRoot.findViewById(R.id.owndby);
            txtbag = dialRoot.findViewById(R.id.tbal);
            imgbag = dialRoot.findViewById(R.id.tcoin);
            txtdol = dialRoot.findViewById(R.id.tcost);
            btnbuy = dialRoot.findViewById(R.id.buybut);

            txtbld = dialRoot.findViewById(R.id.tbuld);
            btnbld = dialRoot.findViewById(R.id.buildbut);

            txtrent = dialRoot.findViewById(R.id.trev);
            txtfull = dialRoot.findViewById(R.id.trevhom);

            txtbag.setVisibility(View.INVISIBLE);
            imgbag.setVisibility(View.INVISIBLE);
            btnbuy.setVisibility(View.INVISIBLE);
            btnbld.setVisibility(View.INVISIBLE);


            txt.setText(strName);
            // owner code before '@': a to d pick a player label, z the government
            String [] mExAcquired = slotNames[index].split("@");

            if(mExAcquired[0].equals("a")) {
                strBoss = lastGroup;
            }
            else if(mExAcquired[0].equals("b")) {
                strBoss = ownerNameB;
            }
            else if(mExAcquired[0].equals("c")) {
                strBoss = lastMessage;
            }
            else if(mExAcquired[0].equals("d")) {
                strBoss = lastSender2;
            }
            else if(mExAcquired[0].equals("z")) {
                strBoss = getString(R.string.govt);
            }

            txtfull.setText(AnimationHelper.setLabel(this, R.string.revn,
                    AnimationHelper.setLabel(this, R.string.bldhome,
                    AnimationHelper.setLabel(this, R.string.cost,
                    AnimationHelper.setLabel(this, R.string.ownby, new StringBuilder(), strBoss, txtboss), strPrice,
                    txtdol), strRentHouse, txtbld), strRent, txtrent).append(getString(R.string.revnwhom))
                    .append(strRentHotel).toString());


            cdimg.setOnClickListener(new CardsDialogCancel(buizjn.this, dialog));

            dialog.show();
        }
    }

    /**
     * The bound is inclusive, so all 41 cells from 0 to 40 are covered.
     */
    public final void disableSquares(){
        for(int iDisableAllButtons=0; iDisableAllButtons <=40; iDisableAllButtons++){
            cellButtons[iDisableAllButtons].setEnabled(false);
        }

    }


    /**
     * Only shows the popup; callers change the balance themselves. Negative amounts show as they
     * are, in red; zero and positive amounts get a '+' prefix and green.
     */
    public final void showCashChange(int amount) {
        String str;
        moneyAnimLayout.setVisibility(View.VISIBLE);

        if(amount < 0) {
            str = String.valueOf(amount);
            cashChangeText.setTextColor(Color.RED);
        }
        else {
            str = AnimationHelper.appendNumber(amount, AnimationHelper.startBuilder("+"));
            cashChangeText.setTextColor(Color.GREEN);
        }

        cashChangeText.setText(str);
    }

    /**
     * Re-enables all 41 cells after the own piece arrives.
     */
    public final void enableSquares(){
        for(int iEnableAllButtons=0; iEnableAllButtons <=40; iEnableAllButtons++){
            cellButtons[iEnableAllButtons].setEnabled(true);

        }
    }

    /**
     * Lap bonus of 1000, then 10% of any loan, rounded: a loan of 25000 costs 2500, for a net
     * change of -1500. With a loan the second popup text replaces the first, so only the deduction
     * shows.
     */
    public final void passGo(){
        timeoutMillis+=1000;
        showCashChange(1000);

        // a tenth of the outstanding debt is charged on each pass
        if(loanAmount!=0){

            int deduct = Math.round(loanAmount*0.1f);
            timeoutMillis-=deduct;
            showCashChange(-1*deduct);

        }

        // Starts the delayed popup hide in updateGameDisplay.
        awardState.set(1);
    }

    /**
     * Every caller treats the result as 0 to 5: an index into diceImages and the six-way branches
     * in showTileEvent.
     */
    public final int rollDie(){
        return (AnimationHelper.randomInt(6));
    }


    /**
     * DelayedStartThread started in onResume; attempts records that it was started.
     */
    public Thread listenerThread;


    /**
     * One-shot guards: onResume's setup and onPause's teardown each run at most once per activity
     * instance.
     */
    public int resumeHandled = 0;
    public int pauseHandled = 0;

    /**
     * Loaded in onCreate; getReappgText and getStatusMessage return them.
     */
    public String reappgText, refreshText;


    public AtomicInteger sendCounter = new AtomicInteger(0);
    public int syncStep = 0;
    public int oldBalance = 0;
    public int newBalance = 0;
    public int idleTicks = 0;




    /**
     * RefreshThread2 started in onResume and interrupted and cleared in onPause.
     */
    public Thread listenThread2 = null;

    public int balance = 0;

    public int turnStage = 0;
    public int rollStage = 0;
    public int moveStage = 0;






    public int pendingMove = 0;

    public int pendingRent = 0;


    public int pendingBid = 0;









    //*******************

    public Drawable highlightDrawable = null;
    public Drawable plainDrawable = null;






    /**
     * Sets the layout before any findViewById below, then prepares strings, preferences, views and
     * the P2P objects; threads, the receiver and click listeners wait for onResume.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimationHelper.apply(buizjn.this, 0, 1, 1024, 1024);
        setContentView(R.layout.activity_buizjn);

        //fetch strings
        gameTitle = getString(R.string.searchfodev);
        hostAddress = getString(R.string.nodevfou);
        reappgText = getString(R.string.reappg);
        refreshText = getString(R.string.refresh);
        clientAddress = getString(R.string.seldev);
        connectLabel = getString(R.string.connect);
        ownName = getString(R.string.plzdntwifi);
        disconnectedText = getString(R.string.discntd);
        dialogMessage = getString(R.string.douwnt);
        cancelText = getString(R.string.cancel);
        exitText = getString(R.string.ext);

        //fetch options
        SharedPreferences sharedPreferences2 = getSharedPreferences("plyrnam", MODE_PRIVATE);
        // Saved player name, or R.string.plyr when none was saved.
        lastSender = sharedPreferences2.getString("plrnam", getString(R.string.plyr));
        metalPrefs = getSharedPreferences("metal", MODE_PRIVATE);

        // State counters start from zero on each creation.
        connectStatus.set(0);

        alertTimerFlag.set(0);
        ackCount.set(0);

        pauseHandled = 0;
        sendCounter.set(0);
        syncStep = 0;
        animState.set(0);
        idleTicks = 0;
        boardVisible = 0;

        titleText = (TextView) findViewById(R.id.search);
        countdownText = (TextView) findViewById(R.id.note);
        alertText = (TextView) findViewById(R.id.smwntwrong);
        cannotConnectText = (TextView) findViewById(R.id.ifcntcnnt);

        hostButton = (Button) findViewById(R.id.refresh);

        jnpLayout = (RelativeLayout) findViewById(R.id.jnp);
        gameLayout = (RelativeLayout) findViewById(R.id.game);

        // Cell order follows the board: 0 is the start, 7 opens the bank, 14 and 21 are fee tiles,
        // and the branches begin at 28 and 34.
        cellButtons[0] = (ImageButton) findViewById(R.id.bstart);
        cellButtons[1] = (ImageButton) findViewById(R.id.bg);
        cellButtons[2] = (ImageButton) findViewById(R.id.bh);
        cellButtons[3] = (ImageButton) findViewById(R.id.bi);
        cellButtons[4] = (ImageButton) findViewById(R.id.bj);
        cellButtons[5] = (ImageButton) findViewById(R.id.bk);
        cellButtons[6] = (ImageButton) findViewById(R.id.bl);
        cellButtons[7] = (ImageButton) findViewById(R.id.bbank);
        cellButtons[8] = (ImageButton) findViewById(R.id.bm);
        cellButtons[9] = (ImageButton) findViewById(R.id.bn);
        cellButtons[10] = (ImageButton) findViewById(R.id.bo);
        cellButtons[11] = (ImageButton) findViewById(R.id.bp);
        cellButtons[12] = (ImageButton) findViewById(R.id.bq);
        cellButtons[13] = (ImageButton) findViewById(R.id.br);
        cellButtons[14] = (ImageButton) findViewById(R.id.bjail);
        cellButtons[15] = (ImageButton) findViewById(R.id.bs);
        cellButtons[16] = (ImageButton) findViewById(R.id.bt);
        cellButtons[17] = (ImageButton) findViewById(R.id.bu);
        cellButtons[18] = (ImageButton) findViewById(R.id.bv);
        cellButtons[19] = (ImageButton) findViewById(R.id.bw);
        cellButtons[20] = (ImageButton) findViewById(R.id.bx);
        cellButtons[21] = (ImageButton) findViewById(R.id.btax);
        cellButtons[22] = (ImageButton) findViewById(R.id.ba);
        cellButtons[23] = (ImageButton) findViewById(R.id.bb);
        cellButtons[24] = (ImageButton) findViewById(R.id.bc);
        cellButtons[25] = (ImageButton) findViewById(R.id.bd);
        cellButtons[26] = (ImageButton) findViewById(R.id.be);
        cellButtons[27] = (ImageButton) findViewById(R.id.bf);

        cellButtons[28] = (ImageButton) findViewById(R.id.ca);
        cellButtons[29] = (ImageButton) findViewById(R.id.cb);
        cellButtons[30] = (ImageButton) findViewById(R.id.cc);
        cellButtons[31] = (ImageButton) findViewById(R.id.cd);
        cellButtons[32] = (ImageButton) findViewById(R.id.ce);
        cellButtons[33] = (ImageButton) findViewById(R.id.cf);
        cellButtons[34] = (ImageButton) findViewById(R.id.cg);
        cellButtons[35] = (ImageButton) findViewById(R.id.ch);
        cellButtons[36] = (ImageButton) findViewById(R.id.ci);
        cellButtons[37] = (ImageButton) findViewById(R.id.cj);
        cellButtons[38] = (ImageButton) findViewById(R.id.ck);
        cellButtons[39] = (ImageButton) findViewById(R.id.cl);
        cellButtons[40] = (ImageButton) findViewById(R.id.cm);


        // Only the ten plot cells get a marker view; updateGameDisplay shows it when the cell's
        // second part is y.
        avatarViews[23] = (ImageView) findViewById(R.id.hbb);
        avatarViews[24] = (ImageView) findViewById(R.id.hbc);
        avatarViews[3] = (ImageView) findViewById(R.id.hbi);
        avatarViews[5] = (ImageView) findViewById(R.id.hbk);
        avatarViews[10] = (ImageView) findViewById(R.id.hbo);
        avatarViews[11] = (ImageView) findViewById(R.id.hbp);
        avatarViews[36] = (ImageView) findViewById(R.id.hci);
        avatarViews[39] = (ImageView) findViewById(R.id.hcl);
        avatarViews[12] = (ImageView) findViewById(R.id.hbq);
        avatarViews[19] = (ImageView) findViewById(R.id.hbw);

        // avatar1 to avatar4 are the pieces of players a to d.
        avatar1 = (ImageView) findViewById(R.id.rpw);
        avatar2 = (ImageView) findViewById(R.id.ypw);
        avatar3 = (ImageView) findViewById(R.id.gpw);
        avatar4 = (ImageView) findViewById(R.id.bpw);

        diceImages[0] = (ImageView) findViewById(R.id.dica);
        diceImages[1] = (ImageView) findViewById(R.id.dicb);
        diceImages[2] = (ImageView) findViewById(R.id.dicc);
        diceImages[3] = (ImageView) findViewById(R.id.dicd);
        diceImages[4] = (ImageView) findViewById(R.id.dice);
        diceImages[5] = (ImageView) findViewById(R.id.dicf);

        avatar7 = (ImageView) findViewById(R.id.dicprev);
        avatar8 = (ImageView) findViewById(R.id.dicback);
        actionButton = (Button) findViewById(R.id.dic);
        avatar5 = (ImageView) findViewById(R.id.pawn);
        balanceText = (TextView) findViewById(R.id.plyr);
        balanceText.setText(lastSender);
        balanceLabel = (TextView) findViewById(R.id.bal);
        netWorthLabel = (TextView) findViewById(R.id.netw);
        goldLabel = (TextView) findViewById(R.id.gold);
        inLoanText = (TextView) findViewById(R.id.inloan);

        lostButton = (Button) findViewById(R.id.startbut);
        // Kept disabled; it only ever shows a message.
        lostButton.setEnabled(false);
        matchLabel = (TextView) findViewById(R.id.sltorng);
        matchLabel.setVisibility(View.INVISIBLE);
        moneyAnimLayout = (RelativeLayout) findViewById(R.id.moneyani);
        cashChangeText = (TextView) findViewById(R.id.txtmani);
        arrowHelpImage = (ImageView) findViewById(R.id.arohlp);
        helpText = (TextView) findViewById(R.id.txthlp);
        balanceLayout = (RelativeLayout) findViewById(R.id.rvbal);
        gridLayout = (RelativeLayout) findViewById(R.id.rvsqr);

        layOnButton = (ImageButton) findViewById(R.id.layon);
        layOffButton = (ImageButton) findViewById(R.id.layoff);
        chatScroll = (ScrollView) findViewById(R.id.rvinfo);
        playerInfoA = (TextView) findViewById(R.id.rbal);
        playerInfoB = (TextView) findViewById(R.id.ybal);
        greenBalanceText = (TextView) findViewById(R.id.gbal);
        blueBalanceText = (TextView) findViewById(R.id.bbal);
        boardScrollView = (ScrollView) findViewById(R.id.scrollView);

        //retrieve screen sizes
        DisplayMetrics metrics = new DisplayMetrics();
        // Full display size in pixels, used to place the hints.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        chatScroll.setEnabled(false);

        // Orange drawable that serves both as the pair highlight and as one blink phase.
        backgroundDrawable = getResources().getDrawable(R.drawable.orangeslt);

        diceDrawables[0] = getResources().getDrawable(R.drawable.sdica);
        diceDrawables[1] = getResources().getDrawable(R.drawable.sdicb);
        diceDrawables[2] = getResources().getDrawable(R.drawable.sdicc);
        diceDrawables[3] = getResources().getDrawable(R.drawable.sdicd);
        diceDrawables[4] = getResources().getDrawable(R.drawable.sdice);
        diceDrawables[5] = getResources().getDrawable(R.drawable.sdicf);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // If the lookup throws a NullPointerException, connectivityManager stays null and
        // updateGameDisplay skips its checks.
        try {
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        } catch (NullPointerException e) {

        }
        p2pManager = (WifiP2pManager) getSystemService(WIFI_P2P_SERVICE);
        // The channel uses the main looper, so P2P callbacks run on the UI thread; no channel
        // listener is set.
        p2pChannel = p2pManager.initialize(buizjn.this, getMainLooper(), null);
        // Created only when missing; this method does not start it.
        if (discoveryThread == null) {
            discoveryThread = new Thread(new PeerMessageLoop(buizjn.this));
        }
        //receives the wifi-p2p connection status
        intentFilter = new IntentFilter();
        // The receiver registered in onResume hears only Wi-Fi P2P connection state changes.
        intentFilter.addAction("android.net.wifi.p2p.CONNECTION_STATE_CHANGE");

        prefsEditor = metalPrefs.edit();
        // The iscontd flag is written as true on every creation.
        prefsEditor.putBoolean("iscontd", true);
        prefsEditor.commit();
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    /**
     * Any pause ends the activity: finish() runs every time, while the teardown block runs only
     * the first time.
     */
    @Override
    public void onPause() {
        if (pauseHandled == 0) {
            pauseHandled = 1;
            // Stops updateGameDisplay's label work, which runs only at 2.
            ackCount.set(3);
            // Threads are interrupted and dropped; whether each one stops depends on how it
            // handles interruption.
            if (listenThread2 != null) {
                listenThread2.interrupt();
                listenThread2 = null;
            }
            if (listenThread != null) {
                listenThread.interrupt();
                listenThread = null;
            }
            // listenerThread is interrupted only if onResume recorded starting it.
            if (attempts == 1) {
                listenerThread.interrupt();
                attempts = 0;
            }
            if (discoveryThread != null) {
                discoveryThread.interrupt();
                discoveryThread = null;
            }
            // Pairs with registerReceiver in onResume.
            unregisterReceiver(wifiStateReceiver);
            // Each close has its own catch, so one failure does not skip the others.
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (Exception e) {

                }
            }
            if (clientSocket != null) {
                try {
                    clientSocket.close();
                } catch (Exception e) {

                }
            }
            if (receiveSocket != null) {
                try {
                    receiveSocket.close();
                } catch (Exception e) {

                }
            }
            if (sendSocket != null) {
                try {
                    sendSocket.close();
                } catch (Exception e) {

                }
            }
            // stopPeerDiscovery is available only from API 16, and it is called only after
            // discovery was marked done.
            if (Build.VERSION.SDK_INT >= 16) {
                if (discoveryDone == 1) {
                    p2pManager.stopPeerDiscovery(p2pChannel, null);
                }
            }
            // While connectStatus is 1, the pending connect is cancelled and Wi-Fi is switched
            // off.
            if (connectStatus.get() == 1) {
                p2pManager.cancelConnect(p2pChannel, null);
            }
            if (connectStatus.get() == 1) {
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(false);
                }
            }
        }
        finish();
        super.onPause();
    }


    /**
     * The setup block runs once per instance because resumeHandled latches it; super.onResume is
     * called every time.
     */
    @Override
    public void onResume() {
        if (resumeHandled == 0) {
            resumeHandled = 1;
            // Listens for the connection-state action from the filter built in onCreate.
            registerReceiver(wifiStateReceiver, intentFilter);
            // Each worker thread starts only if it is not already present.
            if (listenThread == null) {
                listenThread = new RefreshThread3(buizjn.this);
                listenThread.start();
            }
            if (attempts == 0) {
                listenerThread = new DelayedStartThread(buizjn.this);
                listenerThread.start();
                attempts = 1;
            }
            if (listenThread2 == null) {
                listenThread2 = new RefreshThread2(buizjn.this);
                listenThread2.start();
            }
            hostButton.setOnClickListener(new FadeInClickListener(buizjn.this));
            // Each of the 41 cells gets its own listener instance bound to this activity.
            cellButtons[0].setOnClickListener(new BizDialogNoClickListener(buizjn.this));
            cellButtons[1].setOnClickListener(new BizDialogYesClickListener(buizjn.this));
            cellButtons[2].setOnClickListener(new ResetGameListener(buizjn.this));
            cellButtons[3].setOnClickListener(new BoardMoveListener(buizjn.this));
            cellButtons[4].setOnClickListener(new BoardMoveListener2(buizjn.this));
            cellButtons[5].setOnClickListener(new BuizjnTurnClick(buizjn.this));
            cellButtons[6].setOnClickListener(new BuizjnTurnClickTwo(buizjn.this));
            cellButtons[7].setOnClickListener(new CardsPlayClick(buizjn.this));
            cellButtons[8].setOnClickListener(new CardsPlayClickEight(buizjn.this));
            cellButtons[9].setOnClickListener(new BuizJnSelectClickListener(buizjn.this));
            cellButtons[10].setOnClickListener(new TenStepClickListener(buizjn.this));
            cellButtons[11].setOnClickListener(new ActionSlot11Listener(buizjn.this));
            cellButtons[12].setOnClickListener(new BoardSlot12Listener(buizjn.this));
            cellButtons[13].setOnClickListener(new CardSlotListener(buizjn.this));
            cellButtons[14].setOnClickListener(new CardSlotTwoListener(buizjn.this));
            cellButtons[15].setOnClickListener(new BoardTapListener(buizjn.this));
            cellButtons[16].setOnClickListener(new BoardWideTapListener(buizjn.this));
            cellButtons[17].setOnClickListener(new DealClickListener(buizjn.this));
            cellButtons[18].setOnClickListener(new Button18ClickListener(buizjn.this));
            cellButtons[19].setOnClickListener(new Button19ClickListener(buizjn.this));
            cellButtons[20].setOnClickListener(new BuyClickListener(buizjn.this));
            cellButtons[21].setOnClickListener(new ButtonClickListener(buizjn.this));
            cellButtons[22].setOnClickListener(new Action22ClickListener(buizjn.this));
            cellButtons[23].setOnClickListener(new Action23ClickListener(buizjn.this));
            cellButtons[24].setOnClickListener(new ShopBuyClickListener(buizjn.this));
            cellButtons[25].setOnClickListener(new ShopBuyAltClickListener(buizjn.this));
            cellButtons[26].setOnClickListener(new GameOption26Click(buizjn.this));
            cellButtons[27].setOnClickListener(new GameOption27Click(buizjn.this));

            cellButtons[28].setOnClickListener(new GamePlayCardClick(buizjn.this));
            cellButtons[29].setOnClickListener(new GameTurnListener(buizjn.this));

            cellButtons[30].setOnClickListener(new PieceMoveListener(buizjn.this));
            cellButtons[31].setOnClickListener(new PlayTurnClickListener(buizjn.this));
            cellButtons[32].setOnClickListener(new ButtonClickListener2(buizjn.this));
            cellButtons[33].setOnClickListener(new NextCardClickListener(buizjn.this));
            cellButtons[34].setOnClickListener(new ImageSwapClickListener(buizjn.this));
            cellButtons[35].setOnClickListener(new BuizBoardClickListener(buizjn.this));
            cellButtons[36].setOnClickListener(new ChoiceClickListener(buizjn.this));
            cellButtons[37].setOnClickListener(new BizJnClickListener(buizjn.this));
            cellButtons[38].setOnClickListener(new BuizjnClickListener(buizjn.this));

            cellButtons[39].setOnClickListener(new GameButtonClickListener2(buizjn.this));
            cellButtons[40].setOnClickListener(new JnGameClickListener(buizjn.this));

            actionButton.setOnClickListener(new BuizjnClickListener2(buizjn.this));

            // Starts with the dice and the dice button hidden and blinkState at 2.
            resetBoard();
            layOnButton.setOnClickListener(new QuizPlayClickListener(buizjn.this));
            layOffButton.setOnClickListener(new ToggleButtonsListener(buizjn.this));
        }
        super.onResume();
    }



    // Maps a two-letter code ("ea".."fo") to its index; unknown codes give 0.
    public final int codeToIndex(String code) {
        // Inverse of cardCode for ea to fo. Because unknown codes also give 0, a bad code reads as
        // the start cell, and a null code throws NullPointerException from the switch.
        switch (code) {
            case "ea": return 0;
            case "eb": return 1;
            case "ec": return 2;
            case "ed": return 3;
            case "ee": return 4;
            case "ef": return 5;
            case "eg": return 6;
            case "eh": return 7;
            case "ei": return 8;
            case "ej": return 9;
            case "ek": return 10;
            case "el": return 11;
            case "em": return 12;
            case "en": return 13;
            case "eo": return 14;
            case "ep": return 15;
            case "eq": return 16;
            case "er": return 17;
            case "es": return 18;
            case "et": return 19;
            case "eu": return 20;
            case "ev": return 21;
            case "ew": return 22;
            case "ex": return 23;
            case "ey": return 24;
            case "ez": return 25;
            case "fa": return 26;
            case "fb": return 27;
            case "fc": return 28;
            case "fd": return 29;
            case "fe": return 30;
            case "ff": return 31;
            case "fg": return 32;
            case "fh": return 33;
            case "fi": return 34;
            case "fj": return 35;
            case "fk": return 36;
            case "fl": return 37;
            case "fm": return 38;
            case "fn": return 39;
            case "fo": return 40;
            default: return 0;
        }
    }

    /**
     * Undoes showWinScreen's visible changes: dice hidden, dice button disabled and hidden,
     * background white, and blinkState 2, which holds avatar8 steadily visible.
     */
    public final void resetBoard() {
        for (int i = 0; i < 6; i++) diceImages[i].setVisibility(View.INVISIBLE);
        actionButton.setEnabled(false);
        actionButton.setVisibility(View.INVISIBLE);
        gameLayout.setBackgroundColor(Color.WHITE);
        blinkState.set(2);
    }

}
