package allgames.pradhyu.com.allgames;

import app.listeners.BuizJnInitRunnable;
import app.listeners.ConnectListener;
import app.listeners.DiscoverListener;
import app.listeners.GameStartRunnable;
import app.listeners.RequestPeersListener;
import app.listeners.ScreenUpdateTask;
import app.listeners.WifiStateReceiver;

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

import app.helpers.AnimationHelper;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Screen state is kept in public fields so the listener and runnable classes built with this
 * activity can read and change it; most int fields act as 0/1 flags.
 */
public class buizjn extends Activity {

    // ── Strings ──────────────────────────────────────────────────────────────
    public String dialogMessage;
    public String gameTitle;
    public String waitingText;
    public String hostLabel;
    public String exitText;
    public String cancelText;
    public String ownName;
    public String connectLabel;
    public String disconnectedText;
    public String statusMessage;
    public String errorMessage;

    // ── Primitives ───────────────────────────────────────────────────────────
    public int gameMode = 0;
    public int peersChanged = 0;
    public int phase = 0;
    public int discoveryDone = 0;
    public int attempts = 0;
    public int doubleCount = 0;
    public int connectStarted = 0;
    public int currentSlot = 0;
    public int count = 0;
    public int delay = 0;
    public int hostFlag = 0;
    public int alertShown = 0;
    public int networkConnected = 0;
    public int counter = 0;
    public int dialogPendingId = 0;
    public int diceRoll = 0;

    // ── Thread-safe ──────────────────────────────────────────────────────────
    public AtomicInteger connectStatus = new AtomicInteger(0);
    public AtomicInteger ackCount = new AtomicInteger(0);
    public AtomicInteger alertTimerFlag = new AtomicInteger(0);
    public AtomicInteger moveCounter = new AtomicInteger(0);
    public AtomicInteger animState = new AtomicInteger(0);
    public AtomicInteger turnState = new AtomicInteger(0);
    public AtomicInteger hostCount = new AtomicInteger(0);
    public AtomicInteger clientCount = new AtomicInteger(0);
    public AtomicInteger readyState = new AtomicInteger(0);
    public AtomicInteger awardState = new AtomicInteger(0);
    public AtomicInteger blinkState = new AtomicInteger(0);

    // ── Collections ──────────────────────────────────────────────────────────
    public List deviceList = new ArrayList();
    public List peerList = new ArrayList();
    public ArrayList<String> messageLog = new ArrayList();

    // ── Sockets / threads ────────────────────────────────────────────────────
    public DatagramSocket serverSocket = null;
    public DatagramSocket clientSocket = null;
    public DatagramSocket sendSocket;
    public DatagramSocket receiveSocket;
    public Thread socketThread;
    public Thread listenThread = null;
    public Thread clientThread = null;
    public Thread discoveryThread = null;

    // ── Handlers ─────────────────────────────────────────────────────────────
    public Runnable pollRunnable = new BuizJnInitRunnable(this);
    public Handler mainHandler = new Handler();
    public Runnable stateRunnable = new ScreenUpdateTask(this);
    public Handler stateHandler = new Handler();
    public Runnable displayRunnable = new GameStartRunnable(this);
    public Handler displayHandler = new Handler();

    // ── UI ───────────────────────────────────────────────────────────────────
    public RelativeLayout gameLayout;
    public RelativeLayout gridLayout;
    public RelativeLayout moneyAnimLayout;
    public RelativeLayout balanceLayout;
    public RelativeLayout jnpLayout;
    public ScrollView chatScroll;
    public ScrollView boardScrollView;
    public Vibrator vibrator;

    // ── Buttons ──────────────────────────────────────────────────────────────
    public Button hostButton;
    public Button connectButton;
    public Button lostButton;
    public ImageButton layOnButton;
    public ImageButton layOffButton;
    public ImageButton[] cellButtons = new ImageButton[41];

    // ── ImageViews ───────────────────────────────────────────────────────────
    public ImageView[] avatarViews = new ImageView[41];
    public ImageView[] diceImages = new ImageView[6];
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
    public TextView countdownText;
    public TextView alertText;
    public TextView matchLabel;
    public TextView helpText;
    public TextView balanceLabel;
    public TextView netWorthLabel;
    public TextView goldLabel;
    public TextView inLoanText;
    public TextView balanceText;
    public TextView cashChangeText;
    public TextView cannotConnectText;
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
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int selectedCell = 0;
    public int clientSet = 0;
    public int animPosition = 0;
    public int blinkCell = 0;
    /**
     * updateGameDisplay shows this value as the balance, starting at 300000. Once it is 0 or
     * below, that method marks the player as lost.
     */
    public int timeoutMillis = 300000;
    public int assets = 0;
    public int boardPosition = 0;
    public int loanAmount = 0;
    public int bankState = 0;
    public int pendingAmount = 0;
    public int stepCount = 0;
    public int tickCount = 0;
    public int moveSteps = 0;
    public int flagCount = 0;
    public int hotelCount = 0;
    public int lastX = 0;
    public int cardIndex = 0;
    public int ballCount = 0;
    public int auctionState = 0;
    public int airportVisited = 0;
    public int waitTicks = 0;
    public int bonusAmount = 0;
    public int targetCell = 0;
    public int blinkTicks = 0;
    public int resultShown = 0;
    public int boardVisible = 0;
    public int hideTicks = 0;
    public int canPlay = 1;
    public int finishedCount = 0;

    // ── Drawables ────────────────────────────────────────────────────────────
    public Drawable backgroundDrawable;
    public Drawable selectedDrawable = null;
    public Drawable defaultDrawable = null;
    public Drawable[] diceDrawables = new Drawable[6];

    // ── Booleans ─────────────────────────────────────────────────────────────
    public boolean connected = false;
    public boolean active = true;

    public volatile String ownerCode = "";

    public BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(this);
    public IntentFilter intentFilter;
    public WifiManager wifiManager;
    public WifiP2pManager p2pManager;
    public WifiP2pManager.Channel p2pChannel;
    public ConnectivityManager connectivityManager = null;
    public WifiP2pDevice connectedPeer;
    public WifiP2pDevice connectedDevice;
    public WifiP2pDevice selectedPeer;
    public WifiP2pConfig connectConfig;
    public InetAddress groupAddress;

    // ── Volatile strings ─────────────────────────────────────────────────────
    public volatile String[] slotNames = new String[41];
    public volatile String receivedData = "";
    public volatile String lastSent = "";
    public volatile String lastDevice = "";
    public volatile String lastAddress = "";
    public volatile String lastPeerName = "";
    public volatile String lastPeer = "";
    public volatile String lastSender = "";
    public volatile String lastGroup = "";
    public volatile String ownerName = "";
    public volatile String lastMessage = "";
    public volatile String lastReply = "";

    // ── Preferences ──────────────────────────────────────────────────────────
    public SharedPreferences metalPrefs;
    public SharedPreferences.Editor prefsEditor;

    // ─────────────────────────────────────────────────────────────────────────
    /** checks Wi-Fi, discovers and requests peers and attempts connection */
    public static void pollWifiState(buizjn activity) {
        // The count flag keeps the Wi-Fi-off toast to one showing, even if Wi-Fi stays off across
        // many polls.
        if (!activity.wifiManager.isWifiEnabled() && activity.count == 0) {
            Toast.makeText(activity, activity.ownName, Toast.LENGTH_LONG).show();
            activity.count = 1;
        }
        // Discovery is requested again on every poll until something sets discoveryDone.
        if (activity.discoveryDone == 0) {
            activity.p2pManager.discoverPeers(activity.p2pChannel, new DiscoverListener(activity));
        }
        if (activity.peersChanged == 1 && activity.attempts == 0) {
            activity.p2pManager.requestPeers(activity.p2pChannel, new RequestPeersListener(activity));
        }
        // connectStarted is set right after the request, so connect is issued at most once even
        // though this poll keeps running. currentSlot must be a valid index into peerList here, or
        // get throws.
        if (activity.connectStarted == 0 && activity.doubleCount == 1) {
            activity.selectedPeer = (WifiP2pDevice) activity.peerList.get(activity.currentSlot);
            activity.connectConfig = new WifiP2pConfig();
            activity.connectConfig.deviceAddress = activity.selectedPeer.deviceAddress;
            // A setup value of 0 is WpsInfo.PBC, push-button configuration.
            activity.connectConfig.wps.setup = 0;
            activity.p2pManager.connect(activity.p2pChannel, activity.connectConfig, new ConnectListener(activity));
            activity.connectStarted = 1;
        }
        // Starting from 0, the first nine polls count delay up to 9. The tenth poll hides the
        // countdown, and every later poll hides it again.
        if (activity.delay > 8) {
            activity.countdownText.setVisibility(View.INVISIBLE);
        } else {
            activity.delay = activity.delay + 1;
        }
    }

    /** refreshes network state, balance labels and board cells */
    public static void updateGameDisplay(buizjn activity) {
        // alertShown makes this a one-time change, so later ticks do not touch the view.
        if (activity.alertTimerFlag.get() == 1 && activity.alertShown == 0) {
            activity.alertShown = 1;
            activity.alertText.setVisibility(View.VISIBLE);
        }

        // Checks at most 8 times and stops at the first success. Type 1 is
        // ConnectivityManager.TYPE_WIFI.
        if (activity.networkConnected == 0 && activity.counter < 8 && activity.connectivityManager != null) {
            activity.counter = activity.counter + 1;
            try {
                activity.connected = activity.connectivityManager.getNetworkInfo(1).isConnected();
                if (activity.connected) {
                    // When the Wi-Fi network reports connected, the flag stops further checks and
                    // the device is disconnected from it.
                    activity.networkConnected = 1;
                    activity.wifiManager.disconnect();
                }
            } catch (NullPointerException e) {
                // getNetworkInfo may return null
            }
        }

        // Labels, loss handling, board and award hiding only run once ackCount is exactly 2; at
        // any other value the method changes nothing past this point.
        if (activity.ackCount.get() == 2) {
            String balStr = AnimationHelper.appendValue(activity.timeoutMillis, new StringBuilder().append(activity.getString(R.string.bal)));
            String netStr = AnimationHelper.appendValue(activity.assets, new StringBuilder().append(activity.getString(R.string.networt)));
            String goldStr = AnimationHelper.appendValue(activity.boardPosition, new StringBuilder().append(activity.getString(R.string.gold)));
            String loanStr = AnimationHelper.appendValue(activity.loanAmount, new StringBuilder().append(activity.getString(R.string.inloan)));
            activity.balanceLabel.setText(balStr);
            activity.netWorthLabel.setText(netStr);
            activity.goldLabel.setText(goldStr);
            activity.inLoanText.setText(loanStr);

            // cardIndex makes the loss branch run once, even though the balance stays at or below
            // 0 on later ticks.
            if (activity.timeoutMillis <= 0 && activity.cardIndex == 0) {
                activity.cardIndex = 1;
                // Owner codes b, c and d each set their own flag. Code a, or any other value, sets
                // none of them.
                if (activity.ownerCode.equals("b")) activity.flagCount = 1;
                else if (activity.ownerCode.equals("c")) activity.hotelCount = 1;
                else if (activity.ownerCode.equals("d")) activity.lastX = 1;
                activity.canPlay = 0;
                activity.hostCount.set(20);
                activity.lostButton.setVisibility(View.VISIBLE);
                // The button is disabled, so it only shows the loss notice and takes no taps.
                activity.lostButton.setEnabled(false);
                activity.lostButton.setTextColor(Color.RED);
                activity.lostButton.setText(R.string.ulost);
            }

            if (activity.boardVisible == 1) {
                // 41 matches the sizes of slotNames, cellButtons and avatarViews. Every slotNames
                // entry must be non-null by now.
                for (int i = 0; i < 41; i++) {
                    // Each entry has the form owner@marker. For example, "a@y" gives a red border
                    // and shows that cell's avatar. Owners a to d must carry a second field, or
                    // slot[1] throws. Entries with other owners leave the cell as it was.
                    String[] slot = activity.slotNames[i].split("@");
                    if (slot[0].equals("a")) {
                        AnimationHelper.setDrawable(activity, R.drawable.redbord, activity.cellButtons[i]);
                        // Avatars are only ever made visible in this loop, never hidden, so a cell
                        // whose marker changes away from y keeps its avatar.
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
                // The money animation stays up for one more tick after awardState turns 1. The
                // second tick hides it and resets the counter for the next award.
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

}
