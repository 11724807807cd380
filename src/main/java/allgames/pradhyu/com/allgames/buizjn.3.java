package allgames.pradhyu.com.allgames;

import app.listeners.BuizJnInitRunnable;
import app.listeners.CancelClickListener;
import app.listeners.ExitDialogClickListener;
import app.listeners.GameStartRunnable;
import app.listeners.ScreenUpdateTask;
import app.listeners.WifiStateReceiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity holding the game, lobby and Wi-Fi P2P state as public fields. The static methods below
 * take the instance as their first argument and either read or write one field or forward to one
 * instance method.
 */
public class buizjn extends Activity {
    public String ownName;
    public String peerName;
    public ImageView avatar1;
    public String dialogMessage;
    public ImageView avatar2;
    public String cancelText;
    public ImageView avatar3;
    public String exitText;
    public ImageView avatar4;
    public Button hostButton;
    public ImageView avatar5;
    public WifiManager wifiManager;
    public ImageView avatar6;
    public RelativeLayout lobbyLayout;
    public ImageView avatar7;
    public RelativeLayout gameLayout;
    public ImageView avatar8;
    public RelativeLayout gridLayout;
    public RelativeLayout balanceLayout;
    public RelativeLayout moneyAnimLayout;
    public ScrollView boardScrollView;
    public ScrollView chatScroll;
    public TextView matchLabel;
    public TextView counterLabel;
    public TextView goldLabel;
    public TextView netWorthLabel;
    public DatagramSocket receiveSocket;
    public TextView balanceLabel;
    public DatagramSocket sendSocket;
    public TextView balanceText;
    public WifiP2pManager p2pManager;
    public WifiP2pManager.Channel p2pChannel;
    public WifiP2pDevice selectedPeer;
    public WifiP2pDevice connectedDevice;
    public Button startButton;
    public WifiP2pDevice groupOwner;
    public WifiP2pConfig p2pConfig;
    public InetAddress groupAddress;
    public IntentFilter intentFilter;
    public Thread uiThread;
    public TextView titleText;
    public TextView subtitleText;
    public TextView alertText;
    public TextView hintText;
    public String gameTitle;
    public SharedPreferences prefs;
    public String hostAddress;
    public SharedPreferences.Editor prefsEditor;
    public String playerId;
    public String serverAddress;
    public String clientAddress;
    public ImageButton layOnButton;
    public String portText;
    public ImageButton layOffButton;
    /**
     * Unlike the volatile strings and the AtomicIntegers, these ints are plain fields. A write
     * from a worker thread has no visibility guarantee for other threads by itself.
     */
    public int state = 0;
    public int round = 0;
    public int moveCount = 0;
    public int phase = 0;
    public int score = 0;
    public int lives = 0;
    public int level = 0;
    public int currentSlot = 0;
    public int pendingIndex = 0;
    public int pendingCount = 0;
    public int speed = 0;
    public int tickCount = 0;
    public int stepCount = 0;
    public int turnCount = 0;
    public int mode = 0;
    public int playerCount = 0;
    /**
     * Each counter is one shared object that the getters hand out. Callers change it in place, and
     * increments from any thread are atomic.
     */
    public AtomicInteger pendingAcks = new AtomicInteger(0);
    public AtomicInteger ackCount = new AtomicInteger(0);
    public AtomicInteger retryCount = new AtomicInteger(0);
    public AtomicInteger syncCount = new AtomicInteger(0);
    public AtomicInteger connectState = new AtomicInteger(0);
    public AtomicInteger readyCount = new AtomicInteger(0);
    public AtomicInteger hostCount = new AtomicInteger(0);
    public AtomicInteger clientCount = new AtomicInteger(0);
    public AtomicInteger sequence = new AtomicInteger(0);
    public AtomicInteger packetCount = new AtomicInteger(0);
    public AtomicInteger timeoutCount = new AtomicInteger(0);
    /**
     * The getters return these live lists, not copies, so changes made by callers are seen by the
     * activity.
     */
    public List deviceList = new ArrayList<>();
    public List peerList = new ArrayList<>();
    public ArrayList<String> messageLog = new ArrayList<>();
    public volatile String lastMessage = "";
    public DatagramSocket serverSocket = null;
    public DatagramSocket clientSocket = null;
    public Thread listenThread = null;
    public Thread sendThread = null;
    public Thread gameThread = null;
    /**
     * These runnables receive this before construction finishes. Fields declared further down,
     * such as timerHandler, still hold their defaults then, so anything their constructors read
     * from the activity sees those defaults.
     */
    public Runnable updateRunnable = new BuizJnInitRunnable(this);
    /**
     * Each Handler is created while the activity object is constructed, which Android does on the
     * main thread. Work posted through these handlers therefore runs on the main thread.
     */
    public Handler mainHandler = new Handler();
    public Runnable timerRunnable = new ScreenUpdateTask(this);
    public Handler timerHandler = new Handler();
    public Runnable hideRunnable = new GameStartRunnable(this);
    public Handler hideHandler = new Handler();
    public ConnectivityManager connectivityManager = null;
    public boolean networkConnected = false;
    public volatile String pendingMessage = "";
    /**
     * Fixed at 41 slots, so valid indices are 0 to 40. Elements stay null until assigned.
     */
    public ImageButton[] cellButtons = new ImageButton[41];
    public ImageView[] avatarViews = new ImageView[41];
    public int bestScore = 0;
    public int waitCount = 0;
    public int retryLimit = 0;
    public int pingCount = 0;
    /**
     * Held as int milliseconds, so the largest possible value is 2147483647, about 24.8 days.
     */
    public int timeoutMillis = 300000;  // 5 minutes
    public int sentCount = 0;
    public int lastIndex = 0;
    public int slotIndex = 0;
    public int errorCount = 0;
    public int delayMillis = 0;
    public int roundCount = 0;
    public int hitCount = 0;
    public int missCount = 0;
    public int flagCount = 0;
    public int pressCount = 0;
    public int lastX = 0;
    public int lastY = 0;
    public int ballCount = 0;
    public int scoreLimit = 0;
    public int turnLimit = 0;
    public int levelCount = 0;
    /**
     * The only counter here that starts at 1 instead of 0.
     */
    public int difficulty = 1;
    public int selectedIndex = 0;
    /**
     * volatile covers only the array reference. Writes to single elements carry no visibility
     * guarantee across threads.
     */
    public volatile String[] slotNames = new String[41];
    public volatile String lastSent = "";
    public volatile String lastReceived = "";
    public volatile String lastCommand = "";
    public volatile String lastStatus = "";
    public volatile String lastPeer = "";
    public volatile String lastDevice = "";
    public volatile String pendingData = "";
    public volatile String pendingCommand = "";
    public volatile String pendingStatus = "";
    public volatile String pendingPeer = "";
    /**
     * Built once per activity instance and returned by getWifiReceiver. Registering and
     * unregistering must both use this same object.
     */
    public BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

    @Override
    public void onBackPressed() {
        // Does not call super.onBackPressed(), so the back key never finishes the activity here.
        // Only the listener the user picks in this dialog decides what happens next.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message and button texts are read at each press, so later changes to these fields
        // show on the next press. Cancelable means the back key can also dismiss the dialog
        // without running either listener, and the activity stays open.
        builder.setMessage(dialogMessage).setCancelable(true);
        builder.setPositiveButton(exitText, new ExitDialogClickListener(this));
        builder.setNegativeButton(cancelText, new CancelClickListener(this));
        final AlertDialog alert = builder.create();
        alert.show();
    }

    // Static accessors and mutators for the activity's state.

    public static int setWaitCount(buizjn activity, int waitCount) {
        // Like every setter below, it returns the value passed in, so the call can sit inside an
        // expression.
        activity.waitCount = waitCount;
        return waitCount;
    }

    /**
     * Returns the shared counter, not a snapshot of its value.
     */
    public static AtomicInteger getSequence(buizjn activity) {
        return activity.sequence;
    }

    public static String getLastDevice(buizjn activity) {
        return activity.lastDevice;
    }

    public static int getPressCount(buizjn activity) {
        return activity.pressCount;
    }

    /**
     * Only calls selectCard with the same index.
     */
    public static void onCardSelected(buizjn activity, int index) {
        activity.selectCard(index);
    }

    public static ScrollView getBoardScrollView(buizjn activity) {
        return activity.boardScrollView;
    }

    public static int getLastX(buizjn activity) {
        return activity.lastX;
    }

    /**
     * Writes currentSlot. slotIndex is a separate field with its own setter.
     */
    public static int setIndex(buizjn activity, int index) {
        activity.currentSlot = index;
        return index;
    }

    public static String getGameTitle(buizjn activity) {
        return activity.gameTitle;
    }

    public static int getMissCount(buizjn activity) {
        return activity.missCount;
    }

    /**
     * Returns whatever cardCode gives for slot.
     */
    public static String describeSlot(buizjn activity, int slot) {
        return activity.cardCode(slot);
    }

    public static WifiManager getWifiManager(buizjn activity) {
        return activity.wifiManager;
    }

    public static int getBallCount(buizjn activity) {
        return activity.ballCount;
    }

    /**
     * No range check, so zero or negative values are stored as given.
     */
    public static int setTimeoutMillis(buizjn activity, int timeoutMillis) {
        activity.timeoutMillis = timeoutMillis;
        return timeoutMillis;
    }

    public static String getPlayerId(buizjn activity) {
        return activity.playerId;
    }

    public static int setSlotIndex(buizjn activity, int slotIndex) {
        activity.slotIndex = slotIndex;
        return slotIndex;
    }

    /**
     * Returns the shared array itself. Element writes through it change the activity's slots
     * directly.
     */
    public static String[] getSlotNames(buizjn activity) {
        return activity.slotNames;
    }

    public static String getOwnName(buizjn activity) {
        return activity.ownName;
    }

    public static DatagramSocket getServerSocket(buizjn activity) {
        return activity.serverSocket;
    }

    /**
     * Returns the live log list, typed as a raw ArrayList.
     */
    public static ArrayList getMessageLog(buizjn activity) {
        return activity.messageLog;
    }

    public static int getScoreLimit(buizjn activity) {
        return activity.scoreLimit;
    }

    public static List getDeviceList(buizjn activity) {
        return activity.deviceList;
    }

    public static int getTurnLimit(buizjn activity) {
        return activity.turnLimit;
    }

    public static List getPeerList(buizjn activity) {
        return activity.peerList;
    }

    public static int getLevelCount(buizjn activity) {
        return activity.levelCount;
    }

    public static WifiP2pDevice getConnectedDevice(buizjn activity) {
        return activity.connectedDevice;
    }

    public static int getPlayerCount(buizjn activity) {
        return activity.playerCount;
    }

    public static WifiP2pDevice getGroupOwner(buizjn activity) {
        return activity.groupOwner;
    }

    public static AtomicInteger getRetryCount(buizjn activity) {
        return activity.retryCount;
    }

    public static String getPendingMessage(buizjn activity) {
        return activity.pendingMessage;
    }

    public static AtomicInteger getPendingAcks(buizjn activity) {
        return activity.pendingAcks;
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
        return activity.lastY;
    }

    public static TextView getTitleText(buizjn activity) {
        return activity.titleText;
    }

    public static int getRoundCount(buizjn activity) {
        return activity.roundCount;
    }

    public static Button getHostButton(buizjn activity) {
        return activity.hostButton;
    }

    public static int getTimeoutMillis(buizjn activity) {
        return activity.timeoutMillis;
    }

    public static TextView getHintText(buizjn activity) {
        return activity.hintText;
    }

    /**
     * Only calls resetBoard.
     */
    public static void resetState(buizjn activity) {
        activity.resetBoard();
    }

    public static TextView getSubtitleText(buizjn activity) {
        return activity.subtitleText;
    }

    public static int getSlotIndex(buizjn activity) {
        return activity.slotIndex;
    }

    public static RelativeLayout getLobbyLayout(buizjn activity) {
        return activity.lobbyLayout;
    }

    public static RelativeLayout getGameLayout(buizjn activity) {
        return activity.gameLayout;
    }

    public static Thread getGameThread(buizjn activity) {
        return activity.gameThread;
    }

    public static WifiP2pManager getP2pManager(buizjn activity) {
        return activity.p2pManager;
    }

    public static String getLastMessage(buizjn activity) {
        return activity.lastMessage;
    }

    public static String getPeerName(buizjn activity) {
        return activity.peerName;
    }

    public static int setLastIndex(buizjn activity, int lastIndex) {
        activity.lastIndex = lastIndex;
        return lastIndex;
    }

    public static WifiP2pDevice setConnectedDevice(buizjn activity, WifiP2pDevice connectedDevice) {
        activity.connectedDevice = connectedDevice;
        return connectedDevice;
    }

    public static String setPendingData(buizjn activity, String pendingData) {
        activity.pendingData = pendingData;
        return pendingData;
    }

    /**
     * Replaces the reference without interrupting or joining a thread stored before.
     */
    public static Thread setSendThread(buizjn activity, Thread sendThread) {
        activity.sendThread = sendThread;
        return sendThread;
    }

    /**
     * Only replaces the reference. A socket held before stays open unless the caller closes it.
     */
    public static DatagramSocket setReceiveSocket(buizjn activity, DatagramSocket socket) {
        activity.receiveSocket = socket;
        return socket;
    }

    public static InetAddress setGroupAddress(buizjn activity, InetAddress groupAddress) {
        activity.groupAddress = groupAddress;
        return groupAddress;
    }

    /**
     * Passes the three values to showHint in the same order.
     */
    public static void dispatchTriple(buizjn activity, int first, int second, int third) {
        activity.showHint(first, second, third);
    }

    /**
     * Only calls showQuitDialog.
     */
    public static void pollQueue(buizjn activity) {
        activity.showQuitDialog();
    }

    public static WifiP2pDevice setGroupOwner(buizjn activity, WifiP2pDevice groupOwner) {
        activity.groupOwner = groupOwner;
        return groupOwner;
    }

    public static String setPendingCommand(buizjn activity, String pendingCommand) {
        activity.pendingCommand = pendingCommand;
        return pendingCommand;
    }

    /**
     * Replaces the reference without stopping a listen thread stored before.
     */
    public static Thread setListenThread(buizjn activity, Thread listenThread) {
        activity.listenThread = listenThread;
        return listenThread;
    }

    /**
     * Only replaces the reference. Closing any previous send socket is up to the caller.
     */
    public static DatagramSocket setSendSocket(buizjn activity, DatagramSocket socket) {
        activity.sendSocket = socket;
        return socket;
    }

    /**
     * Passes eventCode unchanged to showCashChange.
     */
    public static void handleEvent(buizjn activity, int eventCode) {
        activity.showCashChange(eventCode);
    }

    public static Runnable getTimerRunnable(buizjn activity) {
        return activity.timerRunnable;
    }

    public static int setHitCount(buizjn activity, int hitCount) {
        activity.hitCount = hitCount;
        return hitCount;
    }

    public static String setPendingStatus(buizjn activity, String pendingStatus) {
        activity.pendingStatus = pendingStatus;
        return pendingStatus;
    }

    /**
     * Replaces the reference without stopping a game thread stored before.
     */
    public static Thread setGameThread(buizjn activity, Thread gameThread) {
        activity.gameThread = gameThread;
        return gameThread;
    }

    public static DatagramSocket getReceiveSocket(buizjn activity) {
        return activity.receiveSocket;
    }

    /**
     * Only replaces the reference, so the caller owns closing a previous server socket.
     */
    public static DatagramSocket setServerSocket(buizjn activity, DatagramSocket serverSocket) {
        activity.serverSocket = serverSocket;
        return serverSocket;
    }

    public static Handler getTimerHandler(buizjn activity) {
        return activity.timerHandler;
    }

    public static int getErrorCount(buizjn activity) {
        return activity.errorCount;
    }

    public static int setSelectedIndex(buizjn activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static String setPendingPeer(buizjn activity, String pendingPeer) {
        activity.pendingPeer = pendingPeer;
        return pendingPeer;
    }

    /**
     * Only replaces the reference, so the caller owns closing a previous client socket.
     */
    public static DatagramSocket setClientSocket(buizjn activity, DatagramSocket clientSocket) {
        activity.clientSocket = clientSocket;
        return clientSocket;
    }

    public static Runnable getUpdateRunnable(buizjn activity) {
        return activity.updateRunnable;
    }

    public static int getLastIndex(buizjn activity) {
        return activity.lastIndex;
    }

    public static int setSentCount(buizjn activity, int sentCount) {
        activity.sentCount = sentCount;
        return sentCount;
    }

    /**
     * Returns the result of codeToIndex for s unchanged.
     */
    public static int parseMessage(buizjn activity, String s) {
        return activity.codeToIndex(s);
    }

    public static Handler getMainHandler(buizjn activity) {
        return activity.mainHandler;
    }

    public static int setSpeed(buizjn activity, int speed) {
        activity.speed = speed;
        return speed;
    }

    public static String setLastSent(buizjn activity, String lastSent) {
        activity.lastSent = lastSent;
        return lastSent;
    }

    public static AtomicInteger getPacketCount(buizjn activity) {
        return activity.packetCount;
    }

    public static Runnable getHideRunnable(buizjn activity) {
        return activity.hideRunnable;
    }

    public static int setState(buizjn activity, int state) {
        activity.state = state;
        return state;
    }

    public static String setLastReceived(buizjn activity, String lastReceived) {
        activity.lastReceived = lastReceived;
        return lastReceived;
    }

    /**
     * Only calls showWinScreen.
     */
    public static void updateView(buizjn activity) {
        activity.showWinScreen();
    }

    public static Handler getHideHandler(buizjn activity) {
        return activity.hideHandler;
    }

    public static int getHitCount(buizjn activity) {
        return activity.hitCount;
    }

    public static int setBestScore(buizjn activity, int bestScore) {
        activity.bestScore = bestScore;
        return bestScore;
    }

    public static String setLastCommand(buizjn activity, String lastCommand) {
        activity.lastCommand = lastCommand;
        return lastCommand;
    }

    public static int getScore(buizjn activity) {
        return activity.score;
    }

    public static int getSelectedIndex(buizjn activity) {
        return activity.selectedIndex;
    }

    public static int setDifficulty(buizjn activity, int difficulty) {
        activity.difficulty = difficulty;
        return difficulty;
    }

    public static String setLastStatus(buizjn activity, String lastStatus) {
        activity.lastStatus = lastStatus;
        return lastStatus;
    }

    public static int getLives(buizjn activity) {
        return activity.lives;
    }

    public static int getSentCount(buizjn activity) {
        return activity.sentCount;
    }

    public static int setFlagCount(buizjn activity, int flagCount) {
        activity.flagCount = flagCount;
        return flagCount;
    }

    public static String setLastPeer(buizjn activity, String lastPeer) {
        activity.lastPeer = lastPeer;
        return lastPeer;
    }

    public static InetAddress getGroupAddress(buizjn activity) {
        return activity.groupAddress;
    }

    public static int getDelayMillis(buizjn activity) {
        return activity.delayMillis;
    }

    public static int setPressCount(buizjn activity, int pressCount) {
        activity.pressCount = pressCount;
        return pressCount;
    }

    public static String setLastMessage(buizjn activity, String lastMessage) {
        activity.lastMessage = lastMessage;
        return lastMessage;
    }

    public static String getServerAddress(buizjn activity) {
        return activity.serverAddress;
    }

    public static int getSpeed(buizjn activity) {
        return activity.speed;
    }

    public static int setLastX(buizjn activity, int lastX) {
        activity.lastX = lastX;
        return lastX;
    }

    public static String setPendingMessage(buizjn activity, String pendingMessage) {
        activity.pendingMessage = pendingMessage;
        return pendingMessage;
    }

    public static int getPhase(buizjn activity) {
        return activity.phase;
    }

    public static int setBallCount(buizjn activity, int ballCount) {
        activity.ballCount = ballCount;
        return ballCount;
    }

    public static DatagramSocket getSendSocket(buizjn activity) {
        return activity.sendSocket;
    }

    public static int getRetryLimit(buizjn activity) {
        return activity.retryLimit;
    }

    public static int setScoreLimit(buizjn activity, int scoreLimit) {
        activity.scoreLimit = scoreLimit;
        return scoreLimit;
    }

    public static Thread getSendThread(buizjn activity) {
        return activity.sendThread;
    }

    public static int getPingCount(buizjn activity) {
        return activity.pingCount;
    }

    public static int setTurnLimit(buizjn activity, int turnLimit) {
        activity.turnLimit = turnLimit;
        return turnLimit;
    }

    public static Thread getListenThread(buizjn activity) {
        return activity.listenThread;
    }

    public static int getWaitCount(buizjn activity) {
        return activity.waitCount;
    }

    public static int getState(buizjn activity) {
        return activity.state;
    }

    public static int setLevelCount(buizjn activity, int levelCount) {
        activity.levelCount = levelCount;
        return levelCount;
    }

    /**
     * Returns the cellButtons array itself, all 41 slots.
     */
    public static ImageButton[] getArrowButtons(buizjn activity) {
        return activity.cellButtons;
    }

    public static int setPlayerCount(buizjn activity, int playerCount) {
        activity.playerCount = playerCount;
        return playerCount;
    }

    public static Thread getUiThread(buizjn activity) {
        return activity.uiThread;
    }

    public static ImageView getAvatar2(buizjn activity) {
        return activity.avatar2;
    }

    public static int setMode(buizjn activity, int mode) {
        activity.mode = mode;
        return mode;
    }

    public static BroadcastReceiver getWifiReceiver(buizjn activity) {
        return activity.wifiReceiver;
    }

    public static AtomicInteger getAckCount(buizjn activity) {
        return activity.ackCount;
    }

    public static int getBestScore(buizjn activity) {
        return activity.bestScore;
    }

    public static int setScore(buizjn activity, int score) {
        activity.score = score;
        return score;
    }

    public static ImageView getAvatar3(buizjn activity) {
        return activity.avatar3;
    }

    public static int setLives(buizjn activity, int lives) {
        activity.lives = lives;
        return lives;
    }

    public static AtomicInteger getReadyCount(buizjn activity) {
        return activity.readyCount;
    }

    public static ImageView getAvatar4(buizjn activity) {
        return activity.avatar4;
    }

    public static int setRound(buizjn activity, int round) {
        activity.round = round;
        return round;
    }

    public static AtomicInteger getHostCount(buizjn activity) {
        return activity.hostCount;
    }

    /**
     * Only calls tickRound.
     */
    public static void advanceRound(buizjn activity) {
        activity.tickRound();
    }

    public static int setPhase(buizjn activity, int phase) {
        activity.phase = phase;
        return phase;
    }

    public static Button getStartButton(buizjn activity) {
        return activity.startButton;
    }

    public static int getDifficulty(buizjn activity) {
        return activity.difficulty;
    }

    public static int setLevel(buizjn activity, int level) {
        activity.level = level;
        return level;
    }

    /**
     * Only calls disableSquares.
     */
    public static void endRound(buizjn activity) {
        activity.disableSquares();
    }

    public static String getLastSent(buizjn activity) {
        return activity.lastSent;
    }

    /**
     * Only calls showSquareDialog with the same slot.
     */
    public static void onRoundStep(buizjn activity, int slot) {
        activity.showSquareDialog(slot);
    }

    public static AtomicInteger getSyncCount(buizjn activity) {
        return activity.syncCount;
    }

    public static int setRetryLimit(buizjn activity, int retryLimit) {
        activity.retryLimit = retryLimit;
        return retryLimit;
    }

    public static AtomicInteger getClientCount(buizjn activity) {
        return activity.clientCount;
    }

    public static AtomicInteger getTimeoutCount(buizjn activity) {
        return activity.timeoutCount;
    }

    public static int getFlagCount(buizjn activity) {
        return activity.flagCount;
    }

    public static int setPingCount(buizjn activity, int pingCount) {
        activity.pingCount = pingCount;
        return pingCount;
    }

    /**
     * Returns layOnButton. layOffButton has no accessor here.
     */
    public static ImageButton getLeftButton(buizjn activity) {
        return activity.layOnButton;
    }
}
