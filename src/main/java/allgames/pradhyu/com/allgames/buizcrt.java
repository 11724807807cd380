/*
 * Runs the screen of a Wi‑Fi Direct board game on the device that creates the group. onCreate
 * binds the 41 cells, pawns, dice and stat views and starts two polling threads, and onResume
 * creates the group and gives each cell its own listener. countdownCall, updateStatus and
 * updateGameFrame are per-tick steps: they end the waiting countdown, refresh stats and ownership
 * borders, animate the dice and walk the pawns, and a landing opens showCellDialog, which settles
 * cash, loans and gold. Ownership lives in cellCodes as "owner@home" strings, and listeners and
 * threads share state through public fields and static accessors. onPause tears everything down
 * once and finishes.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.Action18ClickListener;
import app.listeners.ActionClickListener;
import app.listeners.BalanceClickListener;
import app.listeners.BalanceTabListener;
import app.listeners.BankBuyAltClickListener;
import app.listeners.BankBuyClickListener;
import app.listeners.BankBuyConfirmClickListener;
import app.listeners.BankPurchaseClickListener;
import app.listeners.BetConfirmListener;
import app.listeners.BettingClickListener;
import app.listeners.BizCardCreateClickListener;
import app.listeners.BizCardShowClickListener;
import app.listeners.BizCertClickListener;
import app.listeners.BoardClickListener;
import app.listeners.BoardClickListener2;
import app.listeners.BoardReturnListener;
import app.listeners.BoardSlot6Listener;
import app.listeners.BoardSlot7Listener;
import app.listeners.BoardStopListener;
import app.listeners.BonusClickListener;
import app.listeners.BuildHomeClickListener;
import app.listeners.BuizCheckRunnable;
import app.listeners.BuizDialogCancelClickListener;
import app.listeners.BuizDialogCancelListener;
import app.listeners.BuizDiceRoll4ClickListener;
import app.listeners.BuizDiceRollClickListener;
import app.listeners.BuizResetClickListener;
import app.listeners.BuizRunnable;
import app.listeners.BuizcrtCancelDialogClick;
import app.listeners.BuizcrtCancelDialogClickTwo;
import app.listeners.BuizcrtClickListener;
import app.listeners.BuizcrtClickListener2;
import app.listeners.BuizcrtResetClick;
import app.listeners.BuizcrtStartClick;
import app.listeners.CardMatchClickListener;
import app.listeners.ClaimButtonListener;
import app.listeners.ConfirmDialogListener2;
import app.listeners.CreditTabListener;
import app.listeners.CrtClickListener;
import app.listeners.CrtClickListener2;
import app.listeners.CrtClickOne;
import app.listeners.CrtClickTwo;
import app.listeners.CrtDialogCancel;
import app.listeners.CrtGameClickListener;
import app.listeners.CrtSlotClickListener;
import app.listeners.CrtTimerThread;
import app.listeners.DealClickListener2;
import app.listeners.DialogConfirmClickListener;
import app.listeners.DialogDismissListener2;
import app.listeners.DialogOptionListener;
import app.listeners.DialogSendListener;
import app.listeners.DialogSendOrRetryListener;
import app.listeners.DisconnectDialogListener;
import app.listeners.DismissDialogListener2;
import app.listeners.ExchangeClickListener;
import app.listeners.GameButtonClickListener;
import app.listeners.GameOption21Click;
import app.listeners.GameOption22Click;
import app.listeners.GamePollThread;
import app.listeners.GameSessionConfirmClick;
import app.listeners.OwnPlotCloseListener;
import app.listeners.PollingThread;
import app.listeners.PurchaseClickListener;
import app.listeners.PurchaseListener;
import app.listeners.PuzzleClickListener;
import app.listeners.QuizCertClickListener;
import app.listeners.RentBusinessCloseListener;
import app.listeners.RentPlotCloseListener;
import app.listeners.ResetClickListener3;
import app.listeners.RollClickListener;
import app.listeners.RunnableTask;
import app.listeners.ScoreBumpListener;
import app.listeners.SendResultOrRetryListener;
import app.listeners.ShowCardListener;
import app.listeners.ShowPanelListener;
import app.listeners.Slot12ClickListener;
import app.listeners.Slot13ClickListener;
import app.listeners.Slot33ClickListener;
import app.listeners.SurpriseInfoCloseListener;
import app.listeners.TabSwitchListener;
import app.listeners.ToggleViewsListener;
import app.listeners.TurnClickListener;
import app.listeners.TurnClickListener3;
import app.listeners.UdpWorker;
import app.listeners.WifiActionListener2;
import app.listeners.WifiP2pStatusListener2;

import app.helpers.AnimationHelper;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every field is public and is also reachable through the static accessors below. Plain int fields
 * are written on whatever thread calls the accessor, while the AtomicInteger flags and volatile
 * strings are the ones meant to be exchanged with the background threads.
 */
public class buizcrt extends Activity {
    /**
     * failMessage, retryMessage, wifiWarning, quitMessage, cancelLabel and exitLabel are loaded
     * from string resources in onCreate, so they are null until it runs. countdownCall shows
     * wifiWarning, and onBackPressed uses quitMessage, exitLabel and cancelLabel.
     */
    public String failMessage;
    /**
     * Banner that showMoneyChange makes visible. updateStatus hides it again on the second refresh
     * after moneyShown has been set to 1.
     */
    public RelativeLayout moneyChangeLayout;
    public String retryMessage;
    public RelativeLayout balanceLayout;
    public String wifiWarning;
    public RelativeLayout squareLayout;
    public String quitMessage;
    public ScrollView infoScroll;
    public String cancelLabel;
    public ScrollView gameScroll;
    public String exitLabel;
    public TextView playerNameView;
    /**
     * Loaded in onCreate from the same drawable the dialogs use as their default icon.
     * toggleSelection and the blinking in updateGameFrame paint it onto the two cells offered at a
     * fork.
     */
    public Drawable highlightDrawable;
    public Button countButton;
    public TextView cashView;
    public WifiManager wifiManager;
    public TextView netWorthView;
    public TextView goldView;
    /**
     * Nothing in this class opens the four DatagramSockets. They arrive through the static
     * setters, and onPause closes each one that is non-null.
     */
    public DatagramSocket broadcastSocket;
    public TextView loanView;
    public DatagramSocket listenSocket;
    public TextView selectHintView;
    public TextView moneyChangeView;
    public TextView helpTextView;
    public TextView yellowBalanceView;
    public TextView greenBalanceView;
    public TextView blueBalanceView;
    public Button rollButton;
    public Button startButton;
    public InetAddress hostAddress;
    /**
     * Obtained in onCreate; showDiceRoll vibrates for 500 ms each time the dice are offered.
     */
    public Vibrator vibrator;
    public InetAddress clientAddress;
    public InetAddress peerAddress;
    /**
     * Created as a CrtTimerThread in onCreate only while hostState is 0, and not started there.
     * onPause interrupts it only when hostState is 1.
     */
    public Thread listenerThread;
    /**
     * The "metal" preferences; onCreate stores iscontd = true in them.
     */
    public SharedPreferences metalPrefs;
    public TextView waitTextView;
    /**
     * Shared editor that is reassigned per use. onCreate points it at metalPrefs, and
     * showHelpArrow repoints it at the "plyrnam" preferences before committing.
     */
    public SharedPreferences.Editor prefsEditor;
    public TextView countdownView;
    public TextView waitCountView;
    public ImageButton layOnButton;
    public TextView wrongView;
    public ImageButton layOffButton;
    public RelativeLayout joinLayout;
    public RelativeLayout gameLayout;
    public ImageView redPawn;
    public WifiP2pManager p2pManager;
    public ImageView yellowPawn;
    public ImageView greenPawn;
    public ImageView bluePawn;
    public WifiP2pManager.Channel p2pChannel;
    public ImageView arrowHelp;
    /**
     * creatingGroupText is put into waitTextView by onCreate. waitText is only handed out through
     * getWaitText.
     */
    public String creatingGroupText;
    public ImageView dicePrevView;
    public String waitText;
    public ImageView diceBackView;
    /**
     * Ticks left in the waiting countdown. countdownCall shows the value and subtracts 1 per call,
     * so starting at 100 it shows 100 down to 0 and ends the wait on the 101st call.
     */
    public int countdown = 100;
    /**
     * Set on the first onResume, so that createGroup and the listener wiring run only once even if
     * onResume is called again.
     */
    public int resumed = 0;
    /**
     * Limits the Wi‑Fi-disabled toast in countdownCall to a single showing.
     */
    public int wifiWarned = 0;
    /**
     * Becomes 1 once the countdown has ended. After that, countdownCall neither updates the
     * countdown text nor decrements the counter.
     */
    public int countdownDone = 0;
    /**
     * onCreate creates listenerThread only when this is 0, and onPause interrupts that thread and
     * resets this to 0 only when it is 1. Other classes change it through setHostState.
     */
    public int hostState = 0;
    /**
     * When this is 1 and the platform is API 16 or later, onPause stops peer discovery.
     */
    public int gameMode = 0;
    /**
     * Counts countdown ticks until peer discovery. discoverStarted then latches, so countdownCall
     * requests discoverPeers exactly once, on its eighth call.
     */
    public int discoverTicks = 0;
    public int discoverStarted = 0;
    /**
     * Guards onPause so that its teardown runs only once.
     */
    public int paused = 0;
    /**
     * Latches once bankStage reaches 1, so updateStatus reveals wrongView only once.
     */
    public int groupJoined = 0;
    /**
     * wifiChecked latches when a Wi‑Fi connection is seen. wifiChecks caps the connectivity
     * polling in updateStatus at eight attempts.
     */
    public int wifiChecked = 0;
    public int wifiChecks = 0;
    /**
     * One-shot request: when another class sets it to 1, the next countdownCall clears it and
     * reveals countButton.
     */
    public int rollEnabled = 0;
    /**
     * Set by updateGameFrame to the last die result (0 to 5) and used on every frame as the index
     * into diceFaces for dicePrevView.
     */
    public int diceIndex = 0;
    public DatagramSocket serverSocket = null;
    public DatagramSocket clientSocket = null;
    public String[] peerNames = new String[10];
    /**
     * A value of 1 means a peer connection is in place. At the end of the countdown it decides
     * whether the board appears, and in onPause it triggers cancelConnect and turns Wi‑Fi off.
     * getSecondPlayerFlag returns it.
     */
    public int connectStatus = 0;
    /**
     * Only touched through accessors: getThirdPlayerFlag returns lastState and getFourthPlayerFlag
     * returns nextState.
     */
    public int lastState = 0;
    public int nextState = 0;
    /**
     * When stage is 1, onPause removes the P2P group. When bankStage is 1, wrongView is revealed.
     * gameEnd 1 enables the stats block of updateStatus and is set when the countdown ends;
     * onPause sets gameEnd to 2.
     */
    public AtomicInteger stage = new AtomicInteger(0);
    public AtomicInteger bankStage = new AtomicInteger(0);
    public AtomicInteger gameEnd = new AtomicInteger(0);
    /**
     * Dice animation phase driven by updateGameFrame. In phase 1 each die view is brought to the
     * front in turn, phase 2 rolls and picks the path, and 0 is idle.
     */
    public AtomicInteger diceStage = new AtomicInteger(0);
    /**
     * Path the own pawn is walking: 1 is the ring 0–27, 2 is the branch 28–33 that rejoins the
     * ring at 5, and 3 is the branch 34–40 that rejoins at 19. 0 means the pawn is not moving.
     */
    public AtomicInteger moveStage = new AtomicInteger(0);
    /**
     * The same object is exposed under three names: getSyncStage, getGameState and getWaitFlag all
     * return it.
     */
    public AtomicInteger syncStage = new AtomicInteger(0);
    /**
     * updateStatus sets it to 20 when the player goes bankrupt; other classes read it through
     * getTimerValue.
     */
    public AtomicInteger timerValue = new AtomicInteger(0);
    /**
     * One-shot signal: when it is 1, the next frame shows the win text on startButton and clears
     * the flag.
     */
    public AtomicInteger winFlag = new AtomicInteger(0);
    /**
     * When another class sets it to 8, the next frame resets it to 0 and offers the dice through
     * showDiceRoll.
     */
    public AtomicInteger turnEnd = new AtomicInteger(0);
    public AtomicInteger bankUpdate = new AtomicInteger(0);
    /**
     * Holds 1 while the money banner is waiting to be hidden. collectSalary and payRentForCell set
     * it, and getSendFlag also returns it.
     */
    public AtomicInteger moneyShown = new AtomicInteger(0);
    /**
     * Overlay mode drawn by updateGameFrame: 1 means the dice are offered and their background
     * blinks, 2 the dice are hidden, 3 the two fork cells blink, and 4 the selection has been
     * cleared.
     */
    public AtomicInteger overlayState = new AtomicInteger(0);
    public Thread discoverThread = null;
    public Thread receiverThread = null;
    public Thread senderThread = null;
    /**
     * These tasks are built during field initialisation with this activity, before onCreate has
     * bound any view. Each no-argument Handler here uses the looper of the thread that constructs
     * the activity.
     */
    public Runnable connectTask = new RunnableTask(this);
    public Handler uiHandler = new Handler();
    public Runnable timerTask = new BuizRunnable(this);
    public Handler timerHandler = new Handler();
    public Runnable refreshTask = new BuizCheckRunnable(this);
    public Handler refreshHandler = new Handler();
    /**
     * Stays null if the lookup in onCreate throws; updateStatus then skips the Wi‑Fi check
     * entirely.
     */
    public ConnectivityManager connectivityManager = null;
    public boolean wifiConnected = false;
    /**
     * Board cells by index 0–40. Cells 0–27 form the ring the own pawn loops around, while 28–33
     * and 34–40 are two side branches. onCreate binds all 41, which enableAllCells,
     * disableAllCells and the border painting rely on.
     */
    public ImageButton[] cellButtons = new ImageButton[41];
    /**
     * Home markers exist only for the ten plot indices 3, 5, 10, 11, 12, 19, 23, 24, 36 and 39;
     * every other entry stays null.
     */
    public ImageView[] cellMarkers = new ImageView[41];
    /**
     * Six die views indexed by die result 0–5. diceFaces holds the matching small faces used by
     * dicePrevView.
     */
    public ImageView[] diceViews = new ImageView[6];
    /**
     * Set by other classes. updateStatus combines it with ownsA–ownsC to choose the loss message.
     */
    public int playerTurn = 1;
    /**
     * Position in the dice cycle of diceStage 1; it runs 0 to 6 and then resets.
     */
    public int diceViewIndex = 0;
    /**
     * Squares to move on this roll, the die result plus 1, so 1 to 6. After a ring wrap it is
     * overwritten with the landing cell.
     */
    public int moveSteps = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Destination cell of the own pawn. animPosition is where the pawn is drawn, and it follows
     * one cell per frame until the two are equal.
     */
    public int playerPosition = 0;
    public int moveFlag = 0;
    public int animPosition = 0;
    /**
     * The two cells offered at a fork. toggleSelection swaps their backgrounds by these indices,
     * so they must be set before the first toggle and must stay unchanged until the second.
     */
    public int highlightA = 0;
    public int highlightB = 0;
    /**
     * 0/1 switch that makes toggleSelection alternate between highlighting and restoring.
     */
    public int selectionActive = 0;
    /**
     * Starting money. Dialogs, rent, salary and surprises change it directly, and updateStatus
     * treats 0 or less as bankruptcy.
     */
    public int cash = 300000;
    public int netWorth = 0;
    public int goldCount = 0;
    public int loanAmount = 0;
    /**
     * Set by the bank dialog from a die roll. It keeps its previous value if the roll falls
     * outside 0–5.
     */
    public int goldPrice = 0;
    /**
     * Price of the cell last opened in a government purchase dialog or own-plot dialog, readable
     * through getPropertyPrice.
     */
    public int propertyPrice = 0;
    /**
     * Last cell passed to showCellDialog; both getCellType and getCurrentIndex return it.
     */
    public int cellType = 0;
    /**
     * Latches the bankruptcy handling in updateStatus so that it runs once; getLockState also
     * returns it.
     */
    public int gameOver = 0;
    public int bankrupt = 0;
    /**
     * Written by other classes; updateStatus reads them only when choosing the loss message.
     */
    public int ownsA = 0;
    public int ownsB = 0;
    public int ownsC = 0;
    public int pendingMove = 0;
    /**
     * Each target is the cell where another player's pawn should end up, and the matching Pos
     * field is where that pawn is drawn. The pairing is shifted: redPos and targetRed move
     * yellowPawn, yellowPos and targetYellow move greenPawn, and greenPos and targetGreen move
     * bluePawn.
     */
    public int targetRed = 0;
    public int targetYellow = 0;
    public int targetGreen = 0;
    public int redPos = 0;
    public int yellowPos = 0;
    public int greenPos = 0;
    /**
     * When 1, each refresh in updateStatus paints ownership borders and home markers and advances
     * the roll-button tutorial.
     */
    public int readyFlag = 0;
    /**
     * arrowTicks times the money banner, and helpTicks delays the roll-button tutorial by two
     * refreshes.
     */
    public int arrowTicks = 0;
    public int helpTicks = 0;
    /**
     * All three start at 1, and bankruptcy sets all three to 0. They are also written by
     * setSelection, setSelectedAmount and setSelectedState.
     */
    public int buildAllowed = 1;
    public int cashAllowed = 1;
    public int loanAllowed = 1;
    /**
     * Set to 1 by landing on cell 8; also exposed as getFlagChance and setFlagChance.
     */
    public int airportVisit = 0;
    /**
     * Backgrounds saved by toggleSelection before highlighting. The next toggle restores them and
     * sets both back to null.
     */
    public Drawable savedDrawableA = null;
    public Drawable savedDrawableB = null;
    public Drawable[] diceFaces = new Drawable[6];
    /**
     * One "owner@home" string per cell. The owner part is a for this player, b, c or d for the
     * yellow, green and blue owners, or z for the government, and a second part of y marks a built
     * home. Every entry that showCellDialog, showCellEvent or updateStatus splits must be
     * non-null.
     */
    public volatile String[] cellCodes = new String[41];
    /**
     * Also written by sendMessage, which stores its argument here.
     */
    public volatile String groupName = "";
    public volatile String peerName = "";
    public volatile String hostName = "";
    public volatile String clientName = "";
    public volatile String sessionName = "";
    /**
     * Volatile because other threads write these strings. yellowOwner, greenOwner and blueOwner
     * are the names shown for cells coded b, c and d.
     */
    public volatile String redOwner = "";
    public volatile String redSuffix = "";
    /**
     * Balance text of each other player. updateGameFrame appends it after the owner name on every
     * frame while that player's pawn is moving.
     */
    public volatile String yellowBalanceText = "";
    public volatile String greenBalanceText = "";
    public volatile String blueBalanceText = "";
    /**
     * Read in onCreate from the "plyrnam" preferences. It is shown as the owner of cells coded a.
     */
    public volatile String playerName = "";
    public volatile String yellowOwner = "";
    public volatile String greenOwner = "";
    public volatile String blueOwner = "";
    /**
     * Blink phase. updateGameFrame flips it on each frame while overlay mode 1 or 3 is active.
     */
    public boolean soundOn = true;

    /**
     * Static accessors and wrappers for other classes. Each setter stores the value and returns
     * it, so a caller can assign and use the value in one expression.
     */
    public static int getBuildAllowed(buizcrt activity) {
        return activity.buildAllowed;
    }

    public static int setPlayerPosition(buizcrt activity, int value) {
        activity.playerPosition = value;
        return value;
    }

    public static ScrollView getGameScroll(buizcrt activity) {
        return activity.gameScroll;
    }

    public static AtomicInteger getTimerValue(buizcrt activity) {
        return activity.timerValue;
    }

    /**
     * Opens the landing dialog, which also moves money; it is not read-only.
     */
    public static void callShowCellDialog(buizcrt activity, int i) {
        activity.showCellDialog(i);
    }

    public static InetAddress getHostAddress(buizcrt activity) {
        return activity.hostAddress;
    }

    public static int setPlayerTurn(buizcrt activity, int value) {
        activity.playerTurn = value;
        return value;
    }

    public static String getGroupName(buizcrt activity) {
        return activity.groupName;
    }

    public static int getMoveFlag(buizcrt activity) {
        return activity.moveFlag;
    }

    public static int setGameMode(buizcrt activity, int value) {
        activity.gameMode = value;
        return value;
    }

    public static AtomicInteger getBankUpdate(buizcrt activity) {
        return activity.bankUpdate;
    }

    public static int getPlayerPosition(buizcrt activity) {
        return activity.playerPosition;
    }

    public static int getOwnsA(buizcrt activity) {
        return activity.ownsA;
    }

    public static int setCash(buizcrt activity, int value) {
        activity.cash = value;
        return value;
    }

    /**
     * Flips the fork highlight; see toggleSelection for the required call order.
     */
    public static void callToggleSelection(buizcrt activity) {
        activity.toggleSelection();
    }

    public static int setLoanAmount(buizcrt activity, int value) {
        activity.loanAmount = value;
        return value;
    }

    public static DatagramSocket getClientSocket(buizcrt activity) {
        return activity.clientSocket;
    }

    public static Button getRollButton(buizcrt activity) {
        return activity.rollButton;
    }

    public static int getOwnsB(buizcrt activity) {
        return activity.ownsB;
    }

    public static int setGoldCount(buizcrt activity, int value) {
        activity.goldCount = value;
        return value;
    }

    public static void callDisableAllCells(buizcrt activity) {
        activity.disableAllCells();
    }

    public static int getOwnsC(buizcrt activity) {
        return activity.ownsC;
    }

    public static AtomicInteger getDiceStage(buizcrt activity) {
        return activity.diceStage;
    }

    public static String getHostName(buizcrt activity) {
        return activity.hostName;
    }

    public static AtomicInteger getOverlayState(buizcrt activity) {
        return activity.overlayState;
    }

    public static AtomicInteger getWinFlag(buizcrt activity) {
        return activity.winFlag;
    }

    public static int getPlayerTurn(buizcrt activity) {
        return activity.playerTurn;
    }

    public static String getPeerName(buizcrt activity) {
        return activity.peerName;
    }

    public static ImageButton getLayOnButton(buizcrt activity) {
        return activity.layOnButton;
    }

    public static String getRedSuffix(buizcrt activity) {
        return activity.redSuffix;
    }

    public static ScrollView getInfoScroll(buizcrt activity) {
        return activity.infoScroll;
    }

    public static int getBankrupt(buizcrt activity) {
        return activity.bankrupt;
    }

    public static int getGameMode(buizcrt activity) {
        return activity.gameMode;
    }

    public static AtomicInteger getTurnEnd(buizcrt activity) {
        return activity.turnEnd;
    }

    public static int getGameOver(buizcrt activity) {
        return activity.gameOver;
    }

    public static int getTargetRed(buizcrt activity) {
        return activity.targetRed;
    }

    public static int getCellType(buizcrt activity) {
        return activity.cellType;
    }

    public static String getClientName(buizcrt activity) {
        return activity.clientName;
    }

    public static int getCash(buizcrt activity) {
        return activity.cash;
    }

    public static DatagramSocket getServerSocket(buizcrt activity) {
        return activity.serverSocket;
    }

    public static String[] getCellCodes(buizcrt activity) {
        return activity.cellCodes;
    }

    public static int getLoanAmount(buizcrt activity) {
        return activity.loanAmount;
    }

    public static String getSessionName(buizcrt activity) {
        return activity.sessionName;
    }

    public static int getGoldPrice(buizcrt activity) {
        return activity.goldPrice;
    }

    public static String getRedOwner(buizcrt activity) {
        return activity.redOwner;
    }

    public static int getGoldCount(buizcrt activity) {
        return activity.goldCount;
    }

    public static int getTargetYellow(buizcrt activity) {
        return activity.targetYellow;
    }

    public static int getTargetGreen(buizcrt activity) {
        return activity.targetGreen;
    }

    public static int getDiceIndex(buizcrt activity) {
        return activity.diceIndex;
    }

    public static AtomicInteger getGameEnd(buizcrt activity) {
        return activity.gameEnd;
    }

    public static AtomicInteger getBankStage(buizcrt activity) {
        return activity.bankStage;
    }

    public static Runnable getConnectTask(buizcrt activity) {
        return activity.connectTask;
    }

    public static String setYellowOwner(buizcrt activity, String value) {
        activity.yellowOwner = value;
        return value;
    }

    public static Thread setReceiverThread(buizcrt activity, Thread value) {
        activity.receiverThread = value;
        return value;
    }

    public static DatagramSocket setBroadcastSocket(buizcrt activity, DatagramSocket value) {
        activity.broadcastSocket = value;
        return value;
    }

    public static InetAddress setClientAddress(buizcrt activity, InetAddress value) {
        activity.clientAddress = value;
        return value;
    }

    /**
     * Only updates the banner text and colour. The banner is hidden later by updateStatus once
     * moneyShown is 1.
     */
    public static void callShowMoneyChange(buizcrt activity, int i) {
        activity.showMoneyChange(i);
    }

    public static void callShowHelpArrow(buizcrt activity, int i, int i1, int i2) {
        activity.showHelpArrow(i, i1, i2);
    }

    public static Handler getUiHandler(buizcrt activity) {
        return activity.uiHandler;
    }

    public static int setRollEnabled(buizcrt activity, int value) {
        activity.rollEnabled = value;
        return value;
    }

    public static String setGreenOwner(buizcrt activity, String value) {
        activity.greenOwner = value;
        return value;
    }

    public static Thread setDiscoverThread(buizcrt activity, Thread value) {
        activity.discoverThread = value;
        return value;
    }

    public static DatagramSocket setListenSocket(buizcrt activity, DatagramSocket value) {
        activity.listenSocket = value;
        return value;
    }

    public static InetAddress setPeerAddress(buizcrt activity, InetAddress value) {
        activity.peerAddress = value;
        return value;
    }

    public static Runnable getTimerTask(buizcrt activity) {
        return activity.timerTask;
    }

    public static int setPendingMove(buizcrt activity, int value) {
        activity.pendingMove = value;
        return value;
    }

    public static String setBlueOwner(buizcrt activity, String value) {
        activity.blueOwner = value;
        return value;
    }

    public static Thread setSenderThread(buizcrt activity, Thread value) {
        activity.senderThread = value;
        return value;
    }

    public static DatagramSocket setClientSocket(buizcrt activity, DatagramSocket value) {
        activity.clientSocket = value;
        return value;
    }

    public static InetAddress setHostAddress(buizcrt activity, InetAddress value) {
        activity.hostAddress = value;
        return value;
    }

    public static AtomicInteger getMoneyShown(buizcrt activity) {
        return activity.moneyShown;
    }

    public static Handler getTimerHandler(buizcrt activity) {
        return activity.timerHandler;
    }

    public static int getPendingMove(buizcrt activity) {
        return activity.pendingMove;
    }

    public static int setAirportVisit(buizcrt activity, int value) {
        activity.airportVisit = value;
        return value;
    }

    public static String setGroupName(buizcrt activity, String value) {
        activity.groupName = value;
        return value;
    }

    public static DatagramSocket setServerSocket(buizcrt activity, DatagramSocket value) {
        activity.serverSocket = value;
        return value;
    }

    public static Runnable getRefreshTask(buizcrt activity) {
        return activity.refreshTask;
    }

    public static int getAirportVisit(buizcrt activity) {
        return activity.airportVisit;
    }

    public static int setNetWorth(buizcrt activity, int value) {
        activity.netWorth = value;
        return value;
    }

    public static String setHostName(buizcrt activity, String value) {
        activity.hostName = value;
        return value;
    }

    public static Handler getRefreshHandler(buizcrt activity) {
        return activity.refreshHandler;
    }

    public static int getNetWorth(buizcrt activity) {
        return activity.netWorth;
    }

    public static int setPaused(buizcrt activity, int value) {
        activity.paused = value;
        return value;
    }

    public static String setPeerName(buizcrt activity, String value) {
        activity.peerName = value;
        return value;
    }

    public static String getWaitText(buizcrt activity) {
        return activity.waitText;
    }

    public static int getPropertyPrice(buizcrt activity) {
        return activity.propertyPrice;
    }

    public static int setLastState(buizcrt activity, int value) {
        activity.lastState = value;
        return value;
    }

    public static String setRedSuffix(buizcrt activity, String value) {
        activity.redSuffix = value;
        return value;
    }

    public static TextView getWaitTextView(buizcrt activity) {
        return activity.waitTextView;
    }

    public static int getPaused(buizcrt activity) {
        return activity.paused;
    }

    public static int setNextState(buizcrt activity, int value) {
        activity.nextState = value;
        return value;
    }

    public static String setClientName(buizcrt activity, String value) {
        activity.clientName = value;
        return value;
    }

    public static int getConnectStatus(buizcrt activity) {
        return activity.connectStatus;
    }

    public static int callCodeToIndex(buizcrt activity, String s) {
        return activity.codeToIndex(s);
    }

    public static String callIndexToCode(buizcrt activity, int i) {
        return activity.indexToCode(i);
    }

    public static Thread getReceiverThread(buizcrt activity) {
        return activity.receiverThread;
    }

    public static AtomicInteger getStage(buizcrt activity) {
        return activity.stage;
    }

    public static int setCashAllowed(buizcrt activity, int value) {
        activity.cashAllowed = value;
        return value;
    }

    public static String setSessionName(buizcrt activity, String value) {
        activity.sessionName = value;
        return value;
    }

    public static Thread getDiscoverThread(buizcrt activity) {
        return activity.discoverThread;
    }

    public static Thread getSenderThread(buizcrt activity) {
        return activity.senderThread;
    }

    public static int setLoanAllowed(buizcrt activity, int value) {
        activity.loanAllowed = value;
        return value;
    }

    public static WifiP2pManager.Channel getP2pChannel(buizcrt activity) {
        return activity.p2pChannel;
    }

    public static String setYellowBalanceText(buizcrt activity, String value) {
        activity.yellowBalanceText = value;
        return value;
    }

    public static Thread getListenerThread(buizcrt activity) {
        return activity.listenerThread;
    }

    public static int setBuildAllowed(buizcrt activity, int value) {
        activity.buildAllowed = value;
        return value;
    }

    public static String getYellowOwner(buizcrt activity) {
        return activity.yellowOwner;
    }

    public static String setRedOwner(buizcrt activity, String value) {
        activity.redOwner = value;
        return value;
    }

    public static int getHostState(buizcrt activity) {
        return activity.hostState;
    }

    public static int setOwnsA(buizcrt activity, int value) {
        activity.ownsA = value;
        return value;
    }

    public static WifiP2pManager getP2pManager(buizcrt activity) {
        return activity.p2pManager;
    }

    public static String setGreenBalanceText(buizcrt activity, String value) {
        activity.greenBalanceText = value;
        return value;
    }

    public static String getFailMessage(buizcrt activity) {
        return activity.failMessage;
    }

    public static int getLastState(buizcrt activity) {
        return activity.lastState;
    }

    public static int setOwnsB(buizcrt activity, int value) {
        activity.ownsB = value;
        return value;
    }

    public static String setBlueBalanceText(buizcrt activity, String value) {
        activity.blueBalanceText = value;
        return value;
    }

    public static WifiManager getWifiManager(buizcrt activity) {
        return activity.wifiManager;
    }

    public static int setOwnsC(buizcrt activity, int value) {
        activity.ownsC = value;
        return value;
    }

    public static InetAddress getClientAddress(buizcrt activity) {
        return activity.clientAddress;
    }

    public static String getRetryMessage(buizcrt activity) {
        return activity.retryMessage;
    }

    public static int setTargetRed(buizcrt activity, int value) {
        activity.targetRed = value;
        return value;
    }

    public static String getGreenOwner(buizcrt activity) {
        return activity.greenOwner;
    }

    public static TextView getCountdownView(buizcrt activity) {
        return activity.countdownView;
    }

    public static int getNextState(buizcrt activity) {
        return activity.nextState;
    }

    public static int setTargetYellow(buizcrt activity, int value) {
        activity.targetYellow = value;
        return value;
    }

    public static String getWifiWarning(buizcrt activity) {
        return activity.wifiWarning;
    }

    public static int setTargetGreen(buizcrt activity, int value) {
        activity.targetGreen = value;
        return value;
    }

    public static InetAddress getPeerAddress(buizcrt activity) {
        return activity.peerAddress;
    }

    public static Button getStartButton(buizcrt activity) {
        return activity.startButton;
    }

    public static int setDiceIndex(buizcrt activity, int value) {
        activity.diceIndex = value;
        return value;
    }

    public static String getBlueOwner(buizcrt activity) {
        return activity.blueOwner;
    }

    public static String[] getPeerNames(buizcrt activity) {
        return activity.peerNames;
    }

    public static int setCountdown(buizcrt activity, int value) {
        activity.countdown = value;
        return value;
    }

    public static DatagramSocket getBroadcastSocket(buizcrt activity) {
        return activity.broadcastSocket;
    }

    /**
     * Offers the dice and vibrates; it must run after onCreate has bound the dice views.
     */
    public static void callShowDiceRoll(buizcrt activity) {
        activity.showDiceRoll();
    }

    public static int setConnectStatus(buizcrt activity, int value) {
        activity.connectStatus = value;
        return value;
    }

    public static DatagramSocket getListenSocket(buizcrt activity) {
        return activity.listenSocket;
    }

    public static ImageView getRedPawn(buizcrt activity) {
        return activity.redPawn;
    }

    public static int setHostState(buizcrt activity, int value) {
        activity.hostState = value;
        return value;
    }

    public static ImageButton[] getCellButtons(buizcrt activity) {
        return activity.cellButtons;
    }

    public static int setReadyFlag(buizcrt activity, int value) {
        activity.readyFlag = value;
        return value;
    }

    public static AtomicInteger getSyncStage(buizcrt activity) {
        return activity.syncStage;
    }

    public static ImageView getYellowPawn(buizcrt activity) {
        return activity.yellowPawn;
    }

    public static String getPlayerName(buizcrt activity) {
        return activity.playerName;
    }

    public static void callShowCellEvent(buizcrt activity, int i) {
        activity.showCellEvent(i);
    }

    public static ImageView getGreenPawn(buizcrt activity) {
        return activity.greenPawn;
    }

    public static int getCashAllowed(buizcrt activity) {
        return activity.cashAllowed;
    }

    public static int setMoveFlag(buizcrt activity, int value) {
        activity.moveFlag = value;
        return value;
    }

    public static ImageView getBluePawn(buizcrt activity) {
        return activity.bluePawn;
    }

    public static int getLoanAllowed(buizcrt activity) {
        return activity.loanAllowed;
    }

    public static int setAnimPosition(buizcrt activity, int value) {
        activity.animPosition = value;
        return value;
    }

    public static RelativeLayout getBalanceLayout(buizcrt activity) {
        return activity.balanceLayout;
    }

    /**
     * From here on, many accessors expose existing fields under other names. getGameState returns
     * syncStage, and the token getters return the pawns in the order red, yellow, green, blue.
     */
    public static AtomicInteger getGameState(buizcrt activity) {
        return activity.syncStage;
    }

    public static ImageView getFirstToken(buizcrt activity) {
        return activity.redPawn;
    }

    public static ImageView getSecondToken(buizcrt activity) {
        return activity.yellowPawn;
    }

    public static ImageView getThirdToken(buizcrt activity) {
        return activity.greenPawn;
    }

    public static ImageView getFourthToken(buizcrt activity) {
        return activity.bluePawn;
    }

    /**
     * These return connectStatus, lastState and nextState respectively.
     */
    public static int getSecondPlayerFlag(buizcrt activity) {
        return activity.connectStatus;
    }

    public static int getThirdPlayerFlag(buizcrt activity) {
        return activity.lastState;
    }

    public static int getFourthPlayerFlag(buizcrt activity) {
        return activity.nextState;
    }

    /**
     * Same objects as getRefreshHandler and getRefreshTask.
     */
    public static Handler getHandler(buizcrt activity) {
        return activity.refreshHandler;
    }

    public static Runnable getUpdateRunnable(buizcrt activity) {
        return activity.refreshTask;
    }

    /**
     * tickCountdown forwards to countdownCall and refreshState forwards to updateGameFrame; each
     * call is one tick.
     */
    public static void tickCountdown(buizcrt activity) {
        countdownCall(activity);
    }

    public static void refreshState(buizcrt activity) {
        updateGameFrame(activity);
    }

    public static void callDisableCells(buizcrt activity) {
        activity.disableAllCells();
    }

    /**
     * Both read and write airportVisit.
     */
    public static int getFlagChance(buizcrt activity) {
        return activity.airportVisit;
    }

    public static int setFlagChance(buizcrt activity, int value) {
        activity.airportVisit = value;
        return value;
    }

    /**
     * All four getters return the same cellCodes array rather than a copy, so a write through any
     * of them changes the board state seen everywhere.
     */
    public static String[] getCellNames(buizcrt activity) {
        return activity.cellCodes;
    }

    public static String[] getCellOwners(buizcrt activity) {
        return activity.cellCodes;
    }

    public static String[] getCellLabels(buizcrt activity) {
        return activity.cellCodes;
    }

    public static String[] getOwners(buizcrt activity) {
        return activity.cellCodes;
    }

    /**
     * Returns gameOver; getSendFlag returns moneyShown and getWaitFlag returns syncStage.
     */
    public static int getLockState(buizcrt activity) {
        return activity.gameOver;
    }

    public static AtomicInteger getSendFlag(buizcrt activity) {
        return activity.moneyShown;
    }

    public static AtomicInteger getWaitFlag(buizcrt activity) {
        return activity.syncStage;
    }

    /**
     * getCurrentIndex returns cellType, getTargetIndex returns diceIndex and getBalance returns
     * cash.
     */
    public static int getCurrentIndex(buizcrt activity) {
        return activity.cellType;
    }

    public static int getTargetIndex(buizcrt activity) {
        return activity.diceIndex;
    }

    public static int getBalance(buizcrt activity) {
        return activity.cash;
    }

    /**
     * Converts a cell index to its two-letter code through indexToCode.
     */
    public static String positionText(buizcrt activity, int i) {
        return activity.indexToCode(i);
    }

    /**
     * Only stores the value in groupName and sends nothing.
     */
    public static String sendMessage(buizcrt activity, String value) {
        activity.groupName = value;
        return value;
    }

    /**
     * setSelection, setSelectedAmount and setSelectedState write buildAllowed, cashAllowed and
     * loanAllowed respectively.
     */
    public static int setSelection(buizcrt activity, int value) {
        activity.buildAllowed = value;
        return value;
    }

    public static int setSelectedAmount(buizcrt activity, int value) {
        activity.cashAllowed = value;
        return value;
    }

    public static int setSelectedState(buizcrt activity, int value) {
        activity.loanAllowed = value;
        return value;
    }

    /**
     * getCanMove and setCanMove use moveFlag. setSelectedCell writes animPosition, setTargetCell
     * writes playerPosition and getMoveValue reads it.
     */
    public static int getCanMove(buizcrt activity) {
        return activity.moveFlag;
    }

    public static int setCanMove(buizcrt activity, int value) {
        activity.moveFlag = value;
        return value;
    }

    public static int setSelectedCell(buizcrt activity, int value) {
        activity.animPosition = value;
        return value;
    }

    public static int setTargetCell(buizcrt activity, int value) {
        activity.playerPosition = value;
        return value;
    }

    public static int getMoveValue(buizcrt activity) {
        return activity.playerPosition;
    }

    /**
     * getCells and getCellButtonsEf return cellButtons; getToken and getRedPawnEf return redPawn.
     */
    public static ImageButton[] getCells(buizcrt activity) {
        return activity.cellButtons;
    }

    public static ImageButton[] getCellButtonsEf(buizcrt activity) {
        return activity.cellButtons;
    }

    public static ImageView getToken(buizcrt activity) {
        return activity.redPawn;
    }

    public static ImageView getRedPawnEf(buizcrt activity) {
        return activity.redPawn;
    }

    /**
     * finishMove and toggleSelection both call toggleSelection, so every call flips the highlight
     * whatever its name.
     */
    public static void finishMove(buizcrt activity) {
        activity.toggleSelection();
    }

    public static void toggleSelection(buizcrt activity) {
        activity.toggleSelection();
    }

    /**
     * applyMove and showCellDialog both open the landing dialog, which charges or credits money.
     */
    public static void applyMove(buizcrt activity, int i) {
        activity.showCellDialog(i);
    }

    public static void showCellDialog(buizcrt activity, int i) {
        activity.showCellDialog(i);
    }

    /**
     * selectCell, showCellEvent, showCellInfo, onSlotClicked and resetBoard all open the read-only
     * info dialog and nothing else.
     */
    public static void selectCell(buizcrt activity, int i) {
        activity.showCellEvent(i);
    }

    public static void showCellEvent(buizcrt activity, int i) {
        activity.showCellEvent(i);
    }

    public static void showCellInfo(buizcrt activity, int i) {
        activity.showCellEvent(i);
    }

    public static void onSlotClicked(buizcrt activity, int i) {
        activity.showCellEvent(i);
    }

    public static void resetBoard(buizcrt activity, int i) {
        activity.showCellEvent(i);
    }

    /**
     * Every wrapper from finishTurn to refreshDiceViews does the same thing: it hides the dice and
     * the roll button, whitens the board and sets overlayState to 2.
     */
    public static void finishTurn(buizcrt activity) {
        hideDiceViews(activity);
    }

    public static void beginRound(buizcrt activity) {
        hideDiceViews(activity);
    }

    public static void nextTurn(buizcrt activity) {
        hideDiceViews(activity);
    }

    public static void refreshView(buizcrt activity) {
        hideDiceViews(activity);
    }

    public static void refreshDisplay(buizcrt activity) {
        hideDiceViews(activity);
    }

    public static void refreshCells(buizcrt activity) {
        hideDiceViews(activity);
    }

    public static void updateDisplay(buizcrt activity) {
        hideDiceViews(activity);
    }

    public static void updateDiceViews(buizcrt activity) {
        hideDiceViews(activity);
    }

    public static void refreshDiceViews(buizcrt activity) {
        hideDiceViews(activity);
    }

    /**
     * Instance forms of the two code converters, for callers holding the activity.
     */
    public int callCodeToIndex(String s) {
        return codeToIndex(s);
    }

    public String callIndexToCode(int i) {
        return indexToCode(i);
    }

    /**
     * Maps two-letter cell codes to board indices: "ea" to "ez" give 0–25 and "fa" to "fo" give
     * 26–40, so for example "fb" gives 27. Any other string gives 0, the same result as "ea", so
     * an unknown code cannot be told apart from cell 0. A null argument throws because equals is
     * called on it.
     */
    public final int codeToIndex(String s) {
        if (s.equals("ea")) {
            return 0;
        } else if (s.equals("eb")) {
            return 1;
        } else if (s.equals("ec")) {
            return 2;
        } else if (s.equals("ed")) {
            return 3;
        } else if (s.equals("ee")) {
            return 4;
        } else if (s.equals("ef")) {
            return 5;
        } else if (s.equals("eg")) {
            return 6;
        } else if (s.equals("eh")) {
            return 7;
        } else if (s.equals("ei")) {
            return 8;
        } else if (s.equals("ej")) {
            return 9;
        } else if (s.equals("ek")) {
            return 10;
        } else if (s.equals("el")) {
            return 11;
        } else if (s.equals("em")) {
            return 12;
        } else if (s.equals("en")) {
            return 13;
        } else if (s.equals("eo")) {
            return 14;
        } else if (s.equals("ep")) {
            return 15;
        } else if (s.equals("eq")) {
            return 16;
        } else if (s.equals("er")) {
            return 17;
        } else if (s.equals("es")) {
            return 18;
        } else if (s.equals("et")) {
            return 19;
        } else if (s.equals("eu")) {
            return 20;
        } else if (s.equals("ev")) {
            return 21;
        } else if (s.equals("ew")) {
            return 22;
        } else if (s.equals("ex")) {
            return 23;
        } else if (s.equals("ey")) {
            return 24;
        } else if (s.equals("ez")) {
            return 25;
        } else if (s.equals("fa")) {
            return 26;
        } else if (s.equals("fb")) {
            return 27;
        } else if (s.equals("fc")) {
            return 28;
        } else if (s.equals("fd")) {
            return 29;
        } else if (s.equals("fe")) {
            return 30;
        } else if (s.equals("ff")) {
            return 31;
        } else if (s.equals("fg")) {
            return 32;
        } else if (s.equals("fh")) {
            return 33;
        } else if (s.equals("fi")) {
            return 34;
        } else if (s.equals("fj")) {
            return 35;
        } else if (s.equals("fk")) {
            return 36;
        } else if (s.equals("fl")) {
            return 37;
        } else if (s.equals("fm")) {
            return 38;
        } else if (s.equals("fn")) {
            return 39;
        } else if (s.equals("fo")) {
            return 40;
        } else {
            return 0;
        }
    }

    /**
     * Inverse of codeToIndex for 0–40, so for example 33 gives "fh". Any other index returns an
     * empty string, which codeToIndex would map back to 0.
     */
    public final String indexToCode(int i) {
        if (i == 0) {
            return "ea";
        } else if (i == 1) {
            return "eb";
        } else if (i == 2) {
            return "ec";
        } else if (i == 3) {
            return "ed";
        } else if (i == 4) {
            return "ee";
        } else if (i == 5) {
            return "ef";
        } else if (i == 6) {
            return "eg";
        } else if (i == 7) {
            return "eh";
        } else if (i == 8) {
            return "ei";
        } else if (i == 9) {
            return "ej";
        } else if (i == 10) {
            return "ek";
        } else if (i == 11) {
            return "el";
        } else if (i == 12) {
            return "em";
        } else if (i == 13) {
            return "en";
        } else if (i == 14) {
            return "eo";
        } else if (i == 15) {
            return "ep";
        } else if (i == 16) {
            return "eq";
        } else if (i == 17) {
            return "er";
        } else if (i == 18) {
            return "es";
        } else if (i == 19) {
            return "et";
        } else if (i == 20) {
            return "eu";
        } else if (i == 21) {
            return "ev";
        } else if (i == 22) {
            return "ew";
        } else if (i == 23) {
            return "ex";
        } else if (i == 24) {
            return "ey";
        } else if (i == 25) {
            return "ez";
        } else if (i == 26) {
            return "fa";
        } else if (i == 27) {
            return "fb";
        } else if (i == 28) {
            return "fc";
        } else if (i == 29) {
            return "fd";
        } else if (i == 30) {
            return "fe";
        } else if (i == 31) {
            return "ff";
        } else if (i == 32) {
            return "fg";
        } else if (i == 33) {
            return "fh";
        } else if (i == 34) {
            return "fi";
        } else if (i == 35) {
            return "fj";
        } else if (i == 36) {
            return "fk";
        } else if (i == 37) {
            return "fl";
        } else if (i == 38) {
            return "fm";
        } else if (i == 39) {
            return "fn";
        } else if (i == 40) {
            return "fo";
        } else {
            return "";
        }
    }

    // Dialog for the cell the player's own pawn has landed on; settles payments.
    public final void showCellDialog(int i) {
        // Stored first, so other classes can read through getCellType which cell is being settled
        // while the dialog is open.
        cellType = i;

        // Start
        if (i == 0) {
            AlertDialog alertDialog6 = AnimationHelper.createDialog(this, false);
            // The start dialog inflates its layout directly and wires only its close button.
            // Landing here pays nothing; the salary is paid while the pawn moves, through
            // collectSalary.
            View dialogContentView6 = getLayoutInflater().inflate(R.layout.onstart, null);
            alertDialog6.setView(dialogContentView6);

            ((ImageButton) dialogContentView6.findViewById(R.id.closebut))
                    .setOnClickListener(new ConfirmDialogListener2(this, alertDialog6));

            alertDialog6.show();
        }

        // Bank
        if (i == 7) {
            // Cell 7 opens one dialog with three tabs. Each tab listener receives all three
            // panels, and the balance and gold views they update.
            AlertDialog alertDialog7 = AnimationHelper.createDialog(this, false);
            View dialogContentView7 = AnimationHelper.inflateInto(this, R.layout.onbank, null, alertDialog7);

            ImageButton dismissButton = (ImageButton) dialogContentView7.findViewById(R.id.closebut);
            Button loanTabButton = (Button) dialogContentView7.findViewById(R.id.loan);
            Button transferTabButton = (Button) dialogContentView7.findViewById(R.id.bbank);
            Button goldTabButton = (Button) dialogContentView7.findViewById(R.id.gold);
            RelativeLayout transferLayout = (RelativeLayout) dialogContentView7.findViewById(R.id.rvint);
            RelativeLayout loanLayout = (RelativeLayout) dialogContentView7.findViewById(R.id.rvloan);
            RelativeLayout goldLayout = (RelativeLayout) dialogContentView7.findViewById(R.id.rvgold);
            TextView balanceView = (TextView) dialogContentView7.findViewById(R.id.tbal);
            TextView transferInterestView = (TextView) dialogContentView7.findViewById(R.id.tbalb);
            TextView updatedBalanceView = (TextView) dialogContentView7.findViewById(R.id.tbalt);
            TextView netWorthSummaryView = (TextView) dialogContentView7.findViewById(R.id.pbal);
            TextView requestedAmountView = (TextView) dialogContentView7.findViewById(R.id.lamt);
            Button borrowButton = (Button) dialogContentView7.findViewById(R.id.getloan);
            Button repayButton = (Button) dialogContentView7.findViewById(R.id.payloan);
            TextView loanAmountView = (TextView) dialogContentView7.findViewById(R.id.lbal);
            TextView goldPriceView = (TextView) dialogContentView7.findViewById(R.id.grate);
            TextView goldBalanceView = (TextView) dialogContentView7.findViewById(R.id.gbal);
            TextView goldSummaryView = (TextView) dialogContentView7.findViewById(R.id.goldbal);
            Button buyGoldButton = (Button) dialogContentView7.findViewById(R.id.buyg);
            Button sellGoldButton = (Button) dialogContentView7.findViewById(R.id.selg);

            // The die result sets the gold price for this visit, from 2000 at 0 down to 600 at 5.
            int diceRoll = rollDie();

            if (diceRoll == 0) {
                goldPrice = 2000;
            } else if (diceRoll == 1) {
                goldPrice = 1500;
            } else if (diceRoll == 2) {
                goldPrice = 1300;
            } else if (diceRoll == 3) {
                goldPrice = 900;
            } else if (diceRoll == 4) {
                goldPrice = 800;
            } else if (diceRoll == 5) {
                goldPrice = 600;
            }

            loanTabButton.setOnClickListener(new TabSwitchListener(this, transferLayout, loanLayout, goldLayout));
            transferTabButton.setOnClickListener(new BalanceTabListener(this, transferLayout, loanLayout, goldLayout, updatedBalanceView));
            goldTabButton.setOnClickListener(new CreditTabListener(this, transferLayout, loanLayout, goldLayout, goldBalanceView));

            // The old balance is written before interest is added below, so the dialog shows both
            // figures.
            balanceView.setText(getString(R.string.oldbal) + String.valueOf(cash));

            // 20% interest on the balance
            int balanceInterest = Math.round(cash * 0.2f);
            transferInterestView.setText(String.valueOf(balanceInterest));

            // Interest is credited as soon as the dialog opens, before any button is pressed. With
            // cash 300000 the interest is 60000 and cash becomes 360000.
            cash += balanceInterest;
            netWorthSummaryView.setText(AnimationHelper.showWithNumber(cash, new StringBuilder().append(getString(R.string.nwbal)), updatedBalanceView)
                    .append(getString(R.string.networt)).append(String.valueOf(netWorth)).toString());

            // The loan offered is half the net worth, rounded; netWorth 100000 gives 50000. It is
            // passed to the borrow listener as a value fixed when the dialog opens.
            int loanOffer = Math.round(netWorth * 0.5f);
            requestedAmountView.setText(getString(R.string.loamt) + String.valueOf(loanOffer));

            if (loanAmount != 0) {// player already has a loan outstanding
                borrowButton.setEnabled(false);
                borrowButton.setVisibility(View.INVISIBLE);
            }

            borrowButton.setOnClickListener(new PurchaseListener(this, borrowButton, loanOffer, loanAmountView));

            // The repay label shows the whole outstanding loan; with loanAmount 40000 the label
            // ends in 40000.
            repayButton.setText(getString(R.string.payloan) + String.valueOf(loanAmount));
            repayButton.setOnClickListener(new ClaimButtonListener(this, repayButton, loanAmountView));

            StringBuilder goldRateText = AnimationHelper.showWithNumber(goldPrice, new StringBuilder().append(getString(R.string.grate)), goldPriceView)
                    .append(getString(R.string.bal));
            goldSummaryView.setText(AnimationHelper.showWithNumber(cash, goldRateText, goldBalanceView)
                    .append(getString(R.string.gold)).append(String.valueOf(goldCount)).toString());

            // Buy and sell both receive the gold balance and summary views, so they can refresh
            // the figures built above.
            buyGoldButton.setOnClickListener(new PurchaseClickListener(this, goldBalanceView, goldSummaryView));
            sellGoldButton.setOnClickListener(new ExchangeClickListener(this, goldBalanceView, goldSummaryView));

            // The close listener receives the interest credited above along with the dialog.
            dismissButton.setOnClickListener(new DialogOptionListener(this, balanceInterest, alertDialog7));
            alertDialog7.show();
        }

        // Surprise cards
        if (i == 33 || i == 40) {
            // Cells 33 and 40 are the last cells of the two side branches.
            AlertDialog alertDialog8c = AnimationHelper.createDialog(this, false);
            View dialogContentView8c = AnimationHelper.inflateInto(this, R.layout.ongovt, null, alertDialog8c);

            ImageButton dismissButton = (ImageButton) dialogContentView8c.findViewById(R.id.closebut);
            ImageView iconView = (ImageView) dialogContentView8c.findViewById(R.id.icoimg);
            TextView surpriseText = (TextView) dialogContentView8c.findViewById(R.id.info);
            TextView balanceView35 = (TextView) dialogContentView8c.findViewById(R.id.tbal);
            TextView infoTextView = (TextView) dialogContentView8c.findViewById(R.id.infotw);
            TextView balanceViewb = (TextView) dialogContentView8c.findViewById(R.id.tbalb);
            TextView balanceViewt = (TextView) dialogContentView8c.findViewById(R.id.tbalt);

            iconView.setImageDrawable(getResources().getDrawable(R.drawable.qmarkico));
            surpriseText.setText(getString(R.string.surprise));

            // Results 0, 2, 3 and 4 are gifts of 3000, 1000, 800 and 500. Results 1 and 5 are
            // donations of 1500 and 600, and any other value changes nothing.
            int surpriseIndex = rollDie();
            String surpriseNoteValue;
            int surpriseAmount;

            if (surpriseIndex == 0) {
                surpriseAmount = 3000;
                surpriseNoteValue = getString(R.string.giftof);
            } else if (surpriseIndex == 1) {
                surpriseAmount = -1500;
                surpriseNoteValue = getString(R.string.donate);
            } else if (surpriseIndex == 2) {
                surpriseAmount = 1000;
                surpriseNoteValue = getString(R.string.giftof);
            } else if (surpriseIndex == 3) {
                surpriseAmount = 800;
                surpriseNoteValue = getString(R.string.giftof);
            } else if (surpriseIndex == 4) {
                surpriseAmount = 500;
                surpriseNoteValue = getString(R.string.giftof);
            } else if (surpriseIndex == 5) {
                surpriseAmount = -600;
                surpriseNoteValue = getString(R.string.donate);
            } else {
                surpriseAmount = 0;
                surpriseNoteValue = "";
            }

            balanceView35.setText(getString(R.string.oldbal) + String.valueOf(cash));
            infoTextView.setText(surpriseNoteValue);
            balanceViewb.setText(String.valueOf(surpriseAmount));

            // The amount is signed, so this one addition applies gifts and donations alike. Cash
            // 10000 with result 1 becomes 8500, and the banner shows -1500.
            cash += surpriseAmount;
            balanceViewt.setText(getString(R.string.nwbal) + String.valueOf(cash));

            showMoneyChange(surpriseAmount);

            dismissButton.setOnClickListener(new DialogConfirmClickListener(this, alertDialog8c));
            alertDialog8c.show();
        }

        // Car showroom
        if (i == 29 || i == 35) {
            // Cells 29 and 35 only show the balance; the buy button's listener receives the button
            // and the balance view.
            AlertDialog alertDialog9 = AnimationHelper.createDialog(this, false);
            View dialogContentView9 = AnimationHelper.inflateInto(this, R.layout.oncarshow, null, alertDialog9);

            ImageButton dismissButton9 = (ImageButton) dialogContentView9.findViewById(R.id.closebut);
            TextView balanceView31 = (TextView) dialogContentView9.findViewById(R.id.tbal);
            Button purchaseButton9 = (Button) dialogContentView9.findViewById(R.id.buybut);

            // Uses the bal label, not oldbal, because nothing is charged on arrival.
            balanceView31.setText(getString(R.string.bal) + String.valueOf(cash));

            purchaseButton9.setOnClickListener(new BalanceClickListener(this, purchaseButton9, balanceView31));
            dismissButton9.setOnClickListener(new DialogSendListener(this, alertDialog9));

            alertDialog9.show();
        }

        // Government authority cells
        if (i == 4 || i == 6 || i == 8 || i == 14 || i == 15 || i == 21 || i == 27 || i == 28 || i == 34 || i == 37 || i == 38) {
            Drawable iconDrawable = getResources().getDrawable(R.drawable.orangeslt);
            // One die roll sets the charge for cells whose amount varies; the airport (8) and tax
            // (21) ignore it.
            int karma = rollDie();
            String infoMessage;
            String infoNote;
            int balanceValue;

            // Electricity on cells 4 and 37 charges between 300 and 2000, depending on the die.
            if (i == 4 || i == 37) {
                iconDrawable = getResources().getDrawable(R.drawable.electrico);
                infoMessage = getString(R.string.electric);
                infoNote = getString(R.string.elecinfo);

                if (karma == 0) {
                    balanceValue = 1500;
                } else if (karma == 1) {
                    balanceValue = 1000;
                } else if (karma == 2) {
                    balanceValue = 300;
                } else if (karma == 3) {
                    balanceValue = 600;
                } else if (karma == 4) {
                    balanceValue = 800;
                } else if (karma == 5) {
                    balanceValue = 2000;
                } else {
                    balanceValue = 0;
                }

            } else if (i == 6) {
                // Cell 6 charges between 200 and 3000.
                iconDrawable = getResources().getDrawable(R.drawable.redzico);
                infoMessage = getString(R.string.rzone);
                infoNote = getString(R.string.rzinfo);

                if (karma == 0) {
                    balanceValue = 1000;
                } else if (karma == 1) {
                    balanceValue = 2000;
                } else if (karma == 2) {
                    balanceValue = 3000;
                } else if (karma == 3) {
                    balanceValue = 500;
                } else if (karma == 4) {
                    balanceValue = 1500;
                } else if (karma == 5) {
                    balanceValue = 200;
                } else {
                    balanceValue = 0;
                }

            } else if (i == 8) {
                iconDrawable = getResources().getDrawable(R.drawable.airportico);
                infoMessage = getString(R.string.airport);
                infoNote = getString(R.string.airinfo);
                // Records the airport visit for other classes, which read it through
                // getAirportVisit or getFlagChance.
                airportVisit = 1;
                balanceValue = 1000;

            } else if (i == 14) {
                // Cell 14 charges between 100 and 3000.
                iconDrawable = getResources().getDrawable(R.drawable.jailico);
                infoMessage = getString(R.string.jail);
                infoNote = getString(R.string.jailinfo);

                if (karma == 0) {
                    balanceValue = 1000;
                } else if (karma == 1) {
                    balanceValue = 100;
                } else if (karma == 2) {
                    balanceValue = 500;
                } else if (karma == 3) {
                    balanceValue = 2000;
                } else if (karma == 4) {
                    balanceValue = 800;
                } else if (karma == 5) {
                    balanceValue = 3000;
                } else {
                    balanceValue = 0;
                }

            } else if (i == 15) {
                // Cell 15 charges between 100 and 2000.
                iconDrawable = getResources().getDrawable(R.drawable.waterico);
                infoMessage = getString(R.string.water);
                infoNote = getString(R.string.watinfo);

                if (karma == 0) {
                    balanceValue = 400;
                } else if (karma == 1) {
                    balanceValue = 100;
                } else if (karma == 2) {
                    balanceValue = 800;
                } else if (karma == 3) {
                    balanceValue = 500;
                } else if (karma == 4) {
                    balanceValue = 2000;
                } else if (karma == 5) {
                    balanceValue = 1000;
                } else {
                    balanceValue = 0;
                }

            } else if (i == 21) {
                iconDrawable = getResources().getDrawable(R.drawable.taxico);
                infoMessage = getString(R.string.tax);
                infoNote = getString(R.string.taxtw);
                // Tax is 20% of net worth, rounded: netWorth 50000 gives 10000, and netWorth 0
                // charges nothing.
                balanceValue = Math.round(netWorth * 0.2f);

            } else if (i == 27) {
                iconDrawable = getResources().getDrawable(R.drawable.postico);
                infoMessage = getString(R.string.post);
                infoNote = getString(R.string.postinfo);

                // Cell 27 charges between 100 and 1000.
                if (karma == 0) {
                    balanceValue = 500;
                } else if (karma == 1) {
                    balanceValue = 100;
                } else if (karma == 2) {
                    balanceValue = 300;
                } else if (karma == 3) {
                    balanceValue = 800;
                } else if (karma == 4) {
                    balanceValue = 1000;
                } else if (karma == 5) {
                    balanceValue = 200;
                } else {
                    balanceValue = 0;
                }

            } else if (i == 28 || i == 34) {
                iconDrawable = getResources().getDrawable(R.drawable.greenico);
                infoMessage = getString(R.string.gzone);
                infoNote = getString(R.string.gzinfo);

                // green zone pays the player
                if (karma == 0) {
                    balanceValue = -4000;
                } else if (karma == 1) {
                    balanceValue = -5000;
                } else if (karma == 2) {
                    balanceValue = -2000;
                } else if (karma == 3) {
                    balanceValue = -3000;
                } else if (karma == 4) {
                    balanceValue = -1000;
                } else if (karma == 5) {
                    balanceValue = -6000;
                } else {
                    balanceValue = 0;
                }

            } else if (i == 38) {
                iconDrawable = getResources().getDrawable(R.drawable.hospico);
                infoMessage = getString(R.string.hosp);
                infoNote = getString(R.string.hospinfo);

                // Cell 38 charges between 500 and 3000.
                if (karma == 0) {
                    balanceValue = 2000;
                } else if (karma == 1) {
                    balanceValue = 1000;
                } else if (karma == 2) {
                    balanceValue = 1500;
                } else if (karma == 3) {
                    balanceValue = 3000;
                } else if (karma == 4) {
                    balanceValue = 900;
                } else if (karma == 5) {
                    balanceValue = 500;
                } else {
                    balanceValue = 0;
                }

            } else {
                infoMessage = "";
                infoNote = "";
                balanceValue = 0;
            }

            // Uses the same layout as the surprise cards, with the icon and texts chosen above.
            AlertDialog alertDialog8b = AnimationHelper.createDialog(this, false);
            View dialogContentView8b = AnimationHelper.inflateInto(this, R.layout.ongovt, null, alertDialog8b);

            ImageButton dismissButton = (ImageButton) dialogContentView8b.findViewById(R.id.closebut);
            ImageView iconView = (ImageView) dialogContentView8b.findViewById(R.id.icoimg);
            TextView surpriseNoteView = (TextView) dialogContentView8b.findViewById(R.id.info);
            TextView balanceView = (TextView) dialogContentView8b.findViewById(R.id.tbal);
            TextView infoTextView = (TextView) dialogContentView8b.findViewById(R.id.infotw);
            TextView balanceViewb4 = (TextView) dialogContentView8b.findViewById(R.id.tbalb);
            TextView balanceViewt4 = (TextView) dialogContentView8b.findViewById(R.id.tbalt);

            iconView.setImageDrawable(iconDrawable);
            surpriseNoteView.setText(infoMessage);

            balanceView.setText(getString(R.string.oldbal) + String.valueOf(cash));
            infoTextView.setText(infoNote);

            // balanceValue is a charge, so it is subtracted. Green-zone values are negative and
            // therefore raise cash: -5000 adds 5000 and the banner shows +5000.
            cash -= balanceValue;
            int change = balanceValue * -1;
            showMoneyChange(change);
            balanceViewt4.setText(getString(R.string.nwbal) + String.valueOf(cash));
            // The amount line always shows a magnitude: a 1000 charge shows 1000, and a green-zone
            // -4000 shows 4000.
            balanceViewb4.setText(String.valueOf(balanceValue >= 0 ? balanceValue : change));

            dismissButton.setOnClickListener(new DialogSendOrRetryListener(this, alertDialog8b));
            alertDialog8b.show();
        }

        // Reached for every cell, not only property cells, so cellCodes[i] must be non-null for
        // all 41 indices. For cells that are neither a business nor a plot, each branch below
        // returns before plotDialog is shown.
        String[] cellCode = cellCodes[i].split("@");
        AlertDialog plotDialog;

        // The owner part picks the branch: z offers a purchase, a is the player's own cell, and
        // any other code makes the player pay rent.
        if (cellCode[0].equals("z")) {
            // Government-owned business: offer to buy
            if (i == 1 || i == 2 || i == 9 || i == 13 || i == 16 || i == 17 || i == 18 || i == 20 || i == 22
                    || i == 25 || i == 26 || i == 30 || i == 31 || i == 32) {
                Drawable iconDrawable = getResources().getDrawable(R.drawable.orangeslt);
                String ownedMessage;
                String priceText;
                String rentValue;

                // Business cells come in types that share prices. Villas (1, 9, 22) cost 40000 and
                // earn 4000, while the factories (16, 25, 30) differ in price or rent. Price
                // strings carry a leading space because they are appended after labels.
                if (i == 1 || i == 9 || i == 22) {
                    iconDrawable = getResources().getDrawable(R.drawable.villaico);
                    ownedMessage = getString(R.string.villa);
                    // The numeric price is kept for other classes through getPropertyPrice;
                    // priceText only feeds the display.
                    propertyPrice = 40000;
                    priceText = " 40000";
                    rentValue = " 4000";
                } else if (i == 2) {
                    iconDrawable = getResources().getDrawable(R.drawable.restico);
                    ownedMessage = getString(R.string.restur);
                    propertyPrice = 20000;
                    priceText = " 20000";
                    rentValue = " 1500";
                } else if (i == 13) {
                    iconDrawable = getResources().getDrawable(R.drawable.petrolico);
                    ownedMessage = getString(R.string.petrol);
                    propertyPrice = 50000;
                    priceText = " 50000";
                    rentValue = " 3000";
                } else if (i == 16) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    ownedMessage = getString(R.string.facto);
                    propertyPrice = 30000;
                    priceText = " 30000";
                    rentValue = " 2000";
                } else if (i == 25) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    ownedMessage = getString(R.string.facto);
                    propertyPrice = 20000;
                    priceText = " 20000";
                    rentValue = " 1500";
                } else if (i == 30) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    ownedMessage = getString(R.string.facto);
                    propertyPrice = 20000;
                    priceText = " 20000";
                    rentValue = " 1000";
                } else if (i == 17 || i == 31) {
                    iconDrawable = getResources().getDrawable(R.drawable.farmico);
                    ownedMessage = getString(R.string.farm);
                    propertyPrice = 60000;
                    priceText = " 60000";
                    rentValue = " 5000";
                } else if (i == 18) {
                    iconDrawable = getResources().getDrawable(R.drawable.hotelico);
                    ownedMessage = getString(R.string.accom);
                    propertyPrice = 10000;
                    priceText = " 10000";
                    rentValue = " 1000";
                } else if (i == 20 || i == 32) {
                    iconDrawable = getResources().getDrawable(R.drawable.mallico);
                    ownedMessage = getString(R.string.mall);
                    propertyPrice = 80000;
                    priceText = " 80000";
                    rentValue = " 5000";
                } else if (i == 26) {
                    iconDrawable = getResources().getDrawable(R.drawable.jewelico);
                    ownedMessage = getString(R.string.jewl);
                    propertyPrice = 70000;
                    priceText = " 70000";
                    rentValue = " 4000";
                } else {
                    ownedMessage = "";
                    priceText = "";
                    rentValue = "";
                }

                AlertDialog alertDialog8c1 = AnimationHelper.createDialog(this, false);
                View dialogContentView8c1 = AnimationHelper.inflateInto(this, R.layout.onbuybuiz, null, alertDialog8c1);

                ImageButton dismissButton = (ImageButton) dialogContentView8c1.findViewById(R.id.closebut);
                ImageView iconView = (ImageView) dialogContentView8c1.findViewById(R.id.icoimg);
                TextView infoTextView = (TextView) dialogContentView8c1.findViewById(R.id.info);
                TextView typeTextView = (TextView) dialogContentView8c1.findViewById(R.id.owndby);
                TextView balanceView = (TextView) dialogContentView8c1.findViewById(R.id.tbal);
                TextView priceView = (TextView) dialogContentView8c1.findViewById(R.id.tcost);
                Button buyButton = (Button) dialogContentView8c1.findViewById(R.id.buybut);
                TextView rentView = (TextView) dialogContentView8c1.findViewById(R.id.trev);

                iconView.setImageDrawable(iconDrawable);
                infoTextView.setText(ownedMessage);
                // Owner label built from the ownby and govt strings.
                typeTextView.setText(getString(R.string.ownby) + getString(R.string.govt));

                rentView.setText(AnimationHelper.showWithLabel(this, R.string.cost,
                        AnimationHelper.showWithNumber(cash, new StringBuilder().append(getString(R.string.bal)), balanceView),
                        priceText, priceView).append(getString(R.string.revn)).append(rentValue).toString());

                // The buy listener receives the button, the owner label and the balance view, so
                // it can update them after a purchase.
                buyButton.setOnClickListener(new BankBuyConfirmClickListener(this, buyButton, typeTextView, balanceView));
                dismissButton.setOnClickListener(new GameSessionConfirmClick(this, alertDialog8c1));
                alertDialog8c1.show();
            }

            // Only the ten plot cells continue past here; every other cell in this branch has
            // already returned with or without a dialog.
            if (i != 3 && i != 5 && i != 10 && i != 11 && i != 12 && i != 19 && i != 23 && i != 24 && i != 36 && i != 39) {
                return;
            }

            // Government-owned plot: offer to buy
            String ownedLocation;
            String priceText2;
            String buildText2;
            String rentValue2;
            String homeRentValue2;

            // Each plot entry gives the price, the cost of building a home, and the rent without
            // and with a home; the numeric propertyPrice follows the price text.
            if (i == 3) {
                ownedLocation = getString(R.string.banglore);
                propertyPrice = 30000;
                priceText2 = " 30000";
                buildText2 = " 30000";
                rentValue2 = " 2000";
                homeRentValue2 = " 4000";
            } else if (i == 5) {
                ownedLocation = getString(R.string.newyork);
                propertyPrice = 60000;
                priceText2 = " 60000";
                buildText2 = " 30000";
                rentValue2 = " 1000";
                homeRentValue2 = " 6000";
            } else if (i == 10) {
                ownedLocation = getString(R.string.sydney);
                propertyPrice = 30000;
                priceText2 = " 30000";
                buildText2 = " 30000";
                rentValue2 = " 500";
                homeRentValue2 = " 3000";
            } else if (i == 11) {
                ownedLocation = getString(R.string.uae);
                propertyPrice = 40000;
                priceText2 = " 40000";
                buildText2 = " 50000";
                rentValue2 = " 500";
                homeRentValue2 = " 6000";
            } else if (i == 12) {
                ownedLocation = getString(R.string.tokyo);
                propertyPrice = 30000;
                priceText2 = " 30000";
                buildText2 = " 20000";
                rentValue2 = " 1000";
                homeRentValue2 = " 2000";
            } else if (i == 19) {
                ownedLocation = getString(R.string.canada);
                propertyPrice = 30000;
                priceText2 = " 30000";
                buildText2 = " 30000";
                rentValue2 = " 500";
                homeRentValue2 = " 3000";
            } else if (i == 23) {
                ownedLocation = getString(R.string.beijing);
                propertyPrice = 40000;
                priceText2 = " 40000";
                buildText2 = " 30000";
                rentValue2 = " 1500";
                homeRentValue2 = " 5000";
            } else if (i == 24) {
                ownedLocation = getString(R.string.bangkok);
                propertyPrice = 30000;
                priceText2 = " 30000";
                buildText2 = " 20000";
                rentValue2 = " 1000";
                homeRentValue2 = " 2000";
            } else if (i == 36) {
                ownedLocation = getString(R.string.moscow);
                propertyPrice = 30000;
                priceText2 = " 30000";
                buildText2 = " 40000";
                rentValue2 = " 2000";
                homeRentValue2 = " 4000";
            } else if (i == 39) {
                ownedLocation = getString(R.string.mexico);
                propertyPrice = 30000;
                priceText2 = " 30000";
                buildText2 = " 20000";
                rentValue2 = " 1000";
                homeRentValue2 = " 1500";
            } else {
                ownedLocation = "";
                priceText2 = "";
                buildText2 = "";
                rentValue2 = "";
                homeRentValue2 = "";
            }

            // plotDialog is declared outside the branches so that the single show at the end
            // serves all three plot cases.
            plotDialog = AnimationHelper.createDialog(this, false);
            View dialogContentView8c2 = AnimationHelper.inflateInto(this, R.layout.onplotbuy, null, plotDialog);

            ImageButton dismissButton = (ImageButton) dialogContentView8c2.findViewById(R.id.closebut);
            TextView infoTextView2 = (TextView) dialogContentView8c2.findViewById(R.id.info);
            TextView typeTextView = (TextView) dialogContentView8c2.findViewById(R.id.owndby);
            TextView balanceView2 = (TextView) dialogContentView8c2.findViewById(R.id.tbal);
            TextView priceView2 = (TextView) dialogContentView8c2.findViewById(R.id.tcost);
            Button buyButton1 = (Button) dialogContentView8c2.findViewById(R.id.buybut);
            TextView buildEditText1 = (TextView) dialogContentView8c2.findViewById(R.id.tbuld);
            Button buildConfirmButton = (Button) dialogContentView8c2.findViewById(R.id.buildbut);
            TextView rentView = (TextView) dialogContentView8c2.findViewById(R.id.trev);
            TextView rentViewhome = (TextView) dialogContentView8c2.findViewById(R.id.trevhom);

            infoTextView2.setText(ownedLocation);
            typeTextView.setText(getString(R.string.ownby) + getString(R.string.govt));

            rentViewhome.setText(AnimationHelper.showWithLabel(this, R.string.revn,
                    AnimationHelper.showWithLabel(this, R.string.bldhome,
                            AnimationHelper.showWithLabel(this, R.string.cost,
                                    AnimationHelper.showWithNumber(cash, new StringBuilder().append(getString(R.string.bal)), balanceView2),
                                    priceText2, priceView2),
                            buildText2, buildEditText1),
                    rentValue2, rentView).append(getString(R.string.revnwhom)).append(homeRentValue2).toString());

            // Building a home is not offered while the plot is still government-owned.
            buildConfirmButton.setEnabled(false);
            buildConfirmButton.setVisibility(View.INVISIBLE);

            buyButton1.setOnClickListener(new BankPurchaseClickListener(this, buyButton1, typeTextView, balanceView2));
            dismissButton.setOnClickListener(new SendResultOrRetryListener(this, plotDialog));
        } else if (!cellCode[0].equals("a")) {
            // Another player's business: pay rent
            if (i == 1 || i == 2 || i == 9 || i == 13 || i == 16 || i == 17 || i == 18 || i == 20 || i == 22
                    || i == 25 || i == 26 || i == 30 || i == 31 || i == 32) {
                Drawable iconDrawable7 = getResources().getDrawable(R.drawable.orangeslt);
                String propertyName;
                int rentAmount;
                String rentText;

                // Rent amounts match the revenue shown in the purchase dialog for the same cell.
                if (i == 1 || i == 9 || i == 22) {
                    iconDrawable7 = getResources().getDrawable(R.drawable.villaico);
                    propertyName = getString(R.string.villa);
                    rentAmount = 4000;
                    rentText = " 4000";
                } else if (i == 2) {
                    iconDrawable7 = getResources().getDrawable(R.drawable.restico);
                    propertyName = getString(R.string.restur);
                    rentAmount = 1500;
                    rentText = " 1500";
                } else if (i == 13) {
                    iconDrawable7 = getResources().getDrawable(R.drawable.petrolico);
                    propertyName = getString(R.string.petrol);
                    rentAmount = 3000;
                    rentText = " 3000";
                } else if (i == 16) {
                    iconDrawable7 = getResources().getDrawable(R.drawable.factoryico);
                    propertyName = getString(R.string.facto);
                    rentAmount = 2000;
                    rentText = " 2000";
                } else if (i == 25) {
                    iconDrawable7 = getResources().getDrawable(R.drawable.factoryico);
                    propertyName = getString(R.string.facto);
                    rentAmount = 1500;
                    rentText = " 1500";
                } else if (i == 30) {
                    iconDrawable7 = getResources().getDrawable(R.drawable.factoryico);
                    propertyName = getString(R.string.facto);
                    rentAmount = 1000;
                    rentText = " 1000";
                } else if (i == 17 || i == 31) {
                    iconDrawable7 = getResources().getDrawable(R.drawable.farmico);
                    propertyName = getString(R.string.farm);
                    rentAmount = 5000;
                    rentText = " 5000";
                } else if (i == 18) {
                    iconDrawable7 = getResources().getDrawable(R.drawable.hotelico);
                    propertyName = getString(R.string.accom);
                    rentAmount = 1000;
                    rentText = " 1000";
                } else if (i == 20 || i == 32) {
                    iconDrawable7 = getResources().getDrawable(R.drawable.mallico);
                    propertyName = getString(R.string.mall);
                    rentAmount = 5000;
                    rentText = " 5000";
                } else if (i == 26) {
                    iconDrawable7 = getResources().getDrawable(R.drawable.jewelico);
                    propertyName = getString(R.string.jewl);
                    rentAmount = 4000;
                    // the jewellery shop also hands over gold
                    goldCount += 2;
                    rentText = " 4000";
                } else {
                    rentAmount = 0;
                    propertyName = "";
                    rentText = "";
                }

                // Rent is deducted before the dialog is built; a farm (17) takes cash 10000 down
                // to 5000.
                cash -= rentAmount;
                showMoneyChange(rentAmount * -1);

                // Built non-cancelable, so it can only be closed through its close button.
                AlertDialog.Builder builder7a = new AlertDialog.Builder(this);
                builder7a.setCancelable(false);
                AlertDialog alertDialog7a = builder7a.create();
                View dialogContentView7a = AnimationHelper.inflateInto(this, R.layout.onbuybuiz, null, alertDialog7a);

                ImageButton dismissButton7 = (ImageButton) dialogContentView7a.findViewById(R.id.closebut);
                ImageView iconView = (ImageView) dialogContentView7a.findViewById(R.id.icoimg);
                TextView infoTextView7 = (TextView) dialogContentView7a.findViewById(R.id.info);
                TextView typeTextView7 = (TextView) dialogContentView7a.findViewById(R.id.owndby);
                TextView balanceView7 = (TextView) dialogContentView7a.findViewById(R.id.tbal);
                TextView priceView = (TextView) dialogContentView7a.findViewById(R.id.tcost);
                ImageView costIcon = (ImageView) dialogContentView7a.findViewById(R.id.tcostcoin);
                Button purchaseButton7 = (Button) dialogContentView7a.findViewById(R.id.buybut);
                TextView infoHint7 = (TextView) dialogContentView7a.findViewById(R.id.infotw);
                TextView rentView7 = (TextView) dialogContentView7a.findViewById(R.id.trev);

                iconView.setImageDrawable(iconDrawable7);
                infoTextView7.setText(propertyName);

                // Owner name from the code letter: b, c and d give the yellow, green and blue
                // owner names, and any other code gives an empty string.
                String owner = cellCode[0].equals("b") ? yellowOwner
                        : cellCode[0].equals("c") ? greenOwner
                        : cellCode[0].equals("d") ? blueOwner : "";
                balanceView7.setText(AnimationHelper.showWithLabel(this, R.string.ownby, new StringBuilder(), owner, typeTextView7)
                        .append(getString(R.string.bal)).append(String.valueOf(cash)).toString());

                // Price and buy controls are hidden because the cell is not for sale here.
                priceView.setVisibility(View.INVISIBLE);
                costIcon.setVisibility(View.INVISIBLE);
                purchaseButton7.setEnabled(false);
                purchaseButton7.setVisibility(View.INVISIBLE);

                infoHint7.setText(getString(R.string.upayfn));
                rentView7.setText(rentText);

                dismissButton7.setOnClickListener(new RentBusinessCloseListener(this, alertDialog7a));
                alertDialog7a.show();
            }

            if (i != 3 && i != 5 && i != 10 && i != 11 && i != 12 && i != 19 && i != 23 && i != 24 && i != 36 && i != 39) {
                return;
            }

            // Another player's plot: pay rent, more when a home is built on it
            String cellName;
            int plotRent;
            int homeRent;
            String plotRentText;
            String homeRentText;

            // Plot rents without and with a home; these match the amounts payRentForCell credits
            // when the roles are reversed.
            if (i == 3) {
                cellName = getString(R.string.banglore);
                plotRent = 2000;
                homeRent = 4000;
                plotRentText = " 2000";
                homeRentText = " 4000";
            } else if (i == 5) {
                cellName = getString(R.string.newyork);
                plotRent = 1000;
                homeRent = 6000;
                plotRentText = " 1000";
                homeRentText = " 6000";
            } else if (i == 10) {
                cellName = getString(R.string.sydney);
                plotRent = 500;
                homeRent = 3000;
                plotRentText = " 500";
                homeRentText = " 3000";
            } else if (i == 11) {
                cellName = getString(R.string.uae);
                plotRent = 500;
                homeRent = 6000;
                plotRentText = " 500";
                homeRentText = " 6000";
            } else if (i == 12) {
                cellName = getString(R.string.tokyo);
                plotRent = 1000;
                homeRent = 2000;
                plotRentText = " 1000";
                homeRentText = " 2000";
            } else if (i == 19) {
                cellName = getString(R.string.canada);
                plotRent = 500;
                homeRent = 3000;
                plotRentText = " 500";
                homeRentText = " 3000";
            } else if (i == 23) {
                cellName = getString(R.string.beijing);
                plotRent = 1500;
                homeRent = 5000;
                plotRentText = " 1500";
                homeRentText = " 5000";
            } else if (i == 24) {
                cellName = getString(R.string.bangkok);
                plotRent = 1000;
                homeRent = 2000;
                plotRentText = " 1000";
                homeRentText = " 2000";
            } else if (i == 36) {
                cellName = getString(R.string.moscow);
                plotRent = 2000;
                homeRent = 4000;
                plotRentText = " 2000";
                homeRentText = " 4000";
            } else if (i == 39) {
                cellName = getString(R.string.mexico);
                plotRent = 1000;
                homeRent = 1500;
                plotRentText = " 1000";
                homeRentText = " 1500";
            } else {
                cellName = "";
                plotRent = 0;
                homeRent = 0;
                plotRentText = "";
                homeRentText = "";
            }

            plotDialog = AnimationHelper.createDialog(this, false);
            View dialogContentViewB6B = AnimationHelper.inflateInto(this, R.layout.onplotbuy, null, plotDialog);

            ImageButton dismissButton6B = (ImageButton) dialogContentViewB6B.findViewById(R.id.closebut);
            TextView infoTextView6B = (TextView) dialogContentViewB6B.findViewById(R.id.info);
            TextView typeTextView6B = (TextView) dialogContentViewB6B.findViewById(R.id.owndby);
            TextView balanceView6B = (TextView) dialogContentViewB6B.findViewById(R.id.tbal);
            TextView priceView6B = (TextView) dialogContentViewB6B.findViewById(R.id.tcost);
            ImageView costIcon6B = (ImageView) dialogContentViewB6B.findViewById(R.id.tcostcoin);
            Button buyButton6B = (Button) dialogContentViewB6B.findViewById(R.id.buybut);
            TextView buildEditText6B = (TextView) dialogContentViewB6B.findViewById(R.id.tbuld);
            ImageView costIconb = (ImageView) dialogContentViewB6B.findViewById(R.id.tbldcoin);
            Button buildConfirmButton6B = (Button) dialogContentViewB6B.findViewById(R.id.buildbut);
            TextView rentViewa6B = (TextView) dialogContentViewB6B.findViewById(R.id.infotw);
            TextView rentView6BB = (TextView) dialogContentViewB6B.findViewById(R.id.trev);
            TextView rentView6A = (TextView) dialogContentViewB6B.findViewById(R.id.trevhom);
            ImageView costIcona6B = (ImageView) dialogContentViewB6B.findViewById(R.id.trevhcoin);

            infoTextView6B.setText(cellName);

            String owner = cellCode[0].equals("b") ? yellowOwner
                    : cellCode[0].equals("c") ? greenOwner
                    : cellCode[0].equals("d") ? blueOwner : "";
            typeTextView6B.setText(getString(R.string.ownby) + owner);

            // Every purchase and build control is hidden; only the rent paid remains visible.
            priceView6B.setVisibility(View.INVISIBLE);
            costIcon6B.setVisibility(View.INVISIBLE);
            buyButton6B.setEnabled(false);
            buyButton6B.setVisibility(View.INVISIBLE);
            buildEditText6B.setVisibility(View.INVISIBLE);
            costIconb.setVisibility(View.INVISIBLE);
            buildConfirmButton6B.setEnabled(false);
            buildConfirmButton6B.setVisibility(View.INVISIBLE);

            rentViewa6B.setText(getString(R.string.upayfn));
            // The home-rent line is hidden, and trev instead shows whichever rent was actually
            // charged below.
            rentView6A.setVisibility(View.INVISIBLE);
            costIcona6B.setVisibility(View.INVISIBLE);

            // A second part of y means a home is built, which raises the rent: cell 23 charges
            // 5000 instead of 1500.
            if (cellCode[1].equals("y")) {
                rentView6BB.setText(homeRentText);
                cash -= homeRent;
                showMoneyChange(homeRent * -1);
            } else {
                rentView6BB.setText(plotRentText);
                cash -= plotRent;
                showMoneyChange(plotRent * -1);
            }

            // Written after the deduction, so it shows the new balance.
            balanceView6B.setText(getString(R.string.bal) + String.valueOf(cash));

            dismissButton6B.setOnClickListener(new RentPlotCloseListener(this, plotDialog));
        } else {
            // The player's own business
            if (i == 1 || i == 2 || i == 9 || i == 13 || i == 16 || i == 17 || i == 18 || i == 20 || i == 22
                    || i == 25 || i == 26 || i == 30 || i == 31 || i == 32) {
                Drawable iconDrawable = getResources().getDrawable(R.drawable.orangeslt);
                String ownedAs;
                String priceText5;
                String rentValue5;

                // The player's own business: the same table as the purchase dialog, but no money
                // moves.
                if (i == 1 || i == 9 || i == 22) {
                    iconDrawable = getResources().getDrawable(R.drawable.villaico);
                    ownedAs = getString(R.string.villa);
                    priceText5 = " 40000";
                    rentValue5 = " 4000";
                } else if (i == 2) {
                    iconDrawable = getResources().getDrawable(R.drawable.restico);
                    ownedAs = getString(R.string.restur);
                    priceText5 = " 20000";
                    rentValue5 = " 1500";
                } else if (i == 13) {
                    iconDrawable = getResources().getDrawable(R.drawable.petrolico);
                    ownedAs = getString(R.string.petrol);
                    priceText5 = " 50000";
                    rentValue5 = " 3000";
                } else if (i == 16) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    ownedAs = getString(R.string.facto);
                    priceText5 = " 30000";
                    rentValue5 = " 2000";
                } else if (i == 25) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    ownedAs = getString(R.string.facto);
                    priceText5 = " 20000";
                    rentValue5 = " 1500";
                } else if (i == 30) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    ownedAs = getString(R.string.facto);
                    priceText5 = " 20000";
                    rentValue5 = " 1000";
                } else if (i == 17 || i == 31) {
                    iconDrawable = getResources().getDrawable(R.drawable.farmico);
                    ownedAs = getString(R.string.farm);
                    priceText5 = " 60000";
                    rentValue5 = " 5000";
                } else if (i == 18) {
                    iconDrawable = getResources().getDrawable(R.drawable.hotelico);
                    ownedAs = getString(R.string.accom);
                    priceText5 = " 10000";
                    rentValue5 = " 1000";
                } else if (i == 20 || i == 32) {
                    iconDrawable = getResources().getDrawable(R.drawable.mallico);
                    ownedAs = getString(R.string.mall);
                    priceText5 = " 80000";
                    rentValue5 = " 5000";
                } else if (i == 26) {
                    iconDrawable = getResources().getDrawable(R.drawable.jewelico);
                    ownedAs = getString(R.string.jewl);
                    priceText5 = " 70000";
                    rentValue5 = " 4000";
                } else {
                    ownedAs = "";
                    priceText5 = "";
                    rentValue5 = "";
                }

                AlertDialog alertDialogA = AnimationHelper.createDialog(this, false);
                View dialogContentViewA = AnimationHelper.inflateInto(this, R.layout.onbuybuiz, null, alertDialogA);

                ImageButton dismissButton0 = (ImageButton) dialogContentViewA.findViewById(R.id.closebut);
                ImageView iconView = (ImageView) dialogContentViewA.findViewById(R.id.icoimg);
                TextView infoTextView0 = (TextView) dialogContentViewA.findViewById(R.id.info);
                TextView typeTextView0 = (TextView) dialogContentViewA.findViewById(R.id.owndby);
                TextView balanceView5 = (TextView) dialogContentViewA.findViewById(R.id.tbal);
                TextView priceView5 = (TextView) dialogContentViewA.findViewById(R.id.tcost);
                Button buyButton0 = (Button) dialogContentViewA.findViewById(R.id.buybut);
                TextView rentView5 = (TextView) dialogContentViewA.findViewById(R.id.trev);

                iconView.setImageDrawable(iconDrawable);
                infoTextView0.setText(ownedAs);
                typeTextView0.setText(getString(R.string.ownby) + getString(R.string.you));

                rentView5.setText(AnimationHelper.showWithLabel(this, R.string.cost,
                        AnimationHelper.showWithNumber(cash, new StringBuilder().append(getString(R.string.bal)), balanceView5),
                        priceText5, priceView5).append(getString(R.string.revn)).append(rentValue5).toString());

                // Buying is disabled because the player already owns the cell.
                buyButton0.setEnabled(false);
                buyButton0.setVisibility(View.INVISIBLE);

                dismissButton0.setOnClickListener(new BetConfirmListener(this, alertDialogA));
                alertDialogA.show();
            }

            if (i != 3 && i != 5 && i != 10 && i != 11 && i != 12 && i != 19 && i != 23 && i != 24 && i != 36 && i != 39) {
                return;
            }

            // The player's own plot: a home can be built on it
            String propertyLocation;
            String priceText8;
            String buildText8;
            String rentValue8;
            String homeRentValue8;

            // The own-plot table sets propertyPrice for the build listener to read through
            // getPropertyPrice.
            if (i == 3) {
                propertyLocation = getString(R.string.banglore);
                propertyPrice = 30000;
                priceText8 = " 30000";
                buildText8 = " 30000";
                rentValue8 = " 2000";
                homeRentValue8 = " 4000";
            } else if (i == 5) {
                propertyLocation = getString(R.string.newyork);
                propertyPrice = 30000;
                priceText8 = " 60000";
                buildText8 = " 30000";
                rentValue8 = " 1000";
                homeRentValue8 = " 6000";
            } else if (i == 10) {
                propertyLocation = getString(R.string.sydney);
                propertyPrice = 30000;
                priceText8 = " 30000";
                buildText8 = " 30000";
                rentValue8 = " 500";
                homeRentValue8 = " 3000";
            } else if (i == 11) {
                propertyLocation = getString(R.string.uae);
                propertyPrice = 50000;
                priceText8 = " 40000";
                buildText8 = " 50000";
                rentValue8 = " 500";
                homeRentValue8 = " 6000";
            } else if (i == 12) {
                propertyLocation = getString(R.string.tokyo);
                propertyPrice = 20000;
                priceText8 = " 30000";
                buildText8 = " 20000";
                rentValue8 = " 1000";
                homeRentValue8 = " 2000";
            } else if (i == 19) {
                propertyLocation = getString(R.string.canada);
                propertyPrice = 30000;
                priceText8 = " 30000";
                buildText8 = " 30000";
                rentValue8 = " 500";
                homeRentValue8 = " 3000";
            } else if (i == 23) {
                propertyLocation = getString(R.string.beijing);
                propertyPrice = 30000;
                priceText8 = " 40000";
                buildText8 = " 30000";
                rentValue8 = " 1500";
                homeRentValue8 = " 5000";
            } else if (i == 24) {
                propertyLocation = getString(R.string.bangkok);
                propertyPrice = 20000;
                priceText8 = " 30000";
                buildText8 = " 20000";
                rentValue8 = " 1000";
                homeRentValue8 = " 2000";
            } else if (i == 36) {
                propertyLocation = getString(R.string.moscow);
                propertyPrice = 40000;
                priceText8 = " 30000";
                buildText8 = " 40000";
                rentValue8 = " 2000";
                homeRentValue8 = " 4000";
            } else if (i == 39) {
                propertyLocation = getString(R.string.mexico);
                propertyPrice = 20000;
                priceText8 = " 30000";
                buildText8 = " 20000";
                rentValue8 = " 1000";
                homeRentValue8 = " 1500";
            } else {
                propertyLocation = "";
                priceText8 = "";
                buildText8 = "";
                rentValue8 = "";
                homeRentValue8 = "";
            }

            plotDialog = AnimationHelper.createDialog(this, false);
            View dialogContentView8 = AnimationHelper.inflateInto(this, R.layout.onplotbuy, null, plotDialog);

            ImageButton dismissButton8 = (ImageButton) dialogContentView8.findViewById(R.id.closebut);
            TextView infoTextView8 = (TextView) dialogContentView8.findViewById(R.id.info);
            TextView groupTextView = (TextView) dialogContentView8.findViewById(R.id.owndby);
            TextView balanceView8 = (TextView) dialogContentView8.findViewById(R.id.tbal);
            TextView priceView8 = (TextView) dialogContentView8.findViewById(R.id.tcost);
            Button purchaseButton8 = (Button) dialogContentView8.findViewById(R.id.buybut);
            TextView productCostView = (TextView) dialogContentView8.findViewById(R.id.tbuld);
            Button confirmButton8 = (Button) dialogContentView8.findViewById(R.id.buildbut);
            TextView rentView8 = (TextView) dialogContentView8.findViewById(R.id.trev);
            TextView rentPriceView = (TextView) dialogContentView8.findViewById(R.id.trevhom);

            infoTextView8.setText(propertyLocation);
            groupTextView.setText(getString(R.string.ownby) + getString(R.string.you));

            rentPriceView.setText(AnimationHelper.showWithLabel(this, R.string.revn,
                    AnimationHelper.showWithLabel(this, R.string.bldhome,
                            AnimationHelper.showWithLabel(this, R.string.cost,
                                    AnimationHelper.showWithNumber(cash, new StringBuilder().append(getString(R.string.bal)), balanceView8),
                                    priceText8, priceView8),
                            buildText8, productCostView),
                    rentValue8, rentView8).append(getString(R.string.revnwhom)).append(homeRentValue8).toString());

            // The plot is already the player's, so only the build button can remain.
            purchaseButton8.setEnabled(false);
            purchaseButton8.setVisibility(View.INVISIBLE);

            // a home is already built
            if (cellCode[1].equals("y")) {
                confirmButton8.setEnabled(false);
                confirmButton8.setVisibility(View.INVISIBLE);
            }

            // The listener is attached even when the button was hidden above; that button is also
            // disabled.
            confirmButton8.setOnClickListener(new BuildHomeClickListener(this, confirmButton8, balanceView8));
            dismissButton8.setOnClickListener(new OwnPlotCloseListener(this, plotDialog));
        }
        // Every path that reaches this point has assigned plotDialog in one of the three plot
        // sections.
        plotDialog.show();
    }

    /**
     * Offers the roll: shows all six dice and the roll button, turns the board green, vibrates for
     * 500 ms and sets overlayState to 1 so that updateGameFrame blinks the dice background.
     */
    public final void showDiceRoll() {
        for (int i = 0; i < 6; i++) {
            diceViews[i].setVisibility(View.VISIBLE);
        }
        rollButton.setEnabled(true);
        rollButton.setVisibility(View.VISIBLE);
        rollButton.bringToFront();
        gameLayout.setBackgroundColor(Color.GREEN);
        vibrator.vibrate(500L);
        overlayState.set(1);
    }

    /**
     * Reverse of showDiceRoll, without vibration. It sets overlayState to 2, which keeps the dice
     * background steadily visible.
     */
    public static void hideDiceViews(buizcrt activity) {
        for (int i = 0; i < 6; i++) {
            activity.diceViews[i].setVisibility(View.INVISIBLE);
        }
        activity.rollButton.setEnabled(false);
        activity.rollButton.setVisibility(View.INVISIBLE);
        activity.gameLayout.setBackgroundColor(Color.WHITE);
        activity.overlayState.set(2);
    }

    /**
     * One-time tutorial arrow. Mode 0 points at x i1 with the loseifbal text, 1 points near the
     * dice rotated 270 degrees, 2 hides, 3 points down at height i2 - 50, and 4 hides and records
     * completion. Positions are fractions of the screen size; on a 1080x1920 screen, mode 1 puts
     * the arrow at x 216, y 960.
     */
    public final void showHelpArrow(int i, int i1, int i2) {
        SharedPreferences helpPrefs = getSharedPreferences("plyrnam", 0);

        int helpShown = helpPrefs.getInt("hlpbuiz", 0);
        // hlpbuiz 0 means the tutorial has not finished. Once mode 4 commits 1, every later call
        // does nothing.
        if (helpShown == 0) {
            if (i == 0) {
                arrowHelp.setVisibility(View.VISIBLE);
                helpTextView.setVisibility(View.VISIBLE);

                arrowHelp.setX(i1);
                arrowHelp.setY(screenHeight * 0.5f);
                helpTextView.bringToFront();

                helpTextView.setX(i1 + 80);
                helpTextView.setY(screenHeight * 0.6f);
                helpTextView.setText(getString(R.string.loseifbal));
                return;
            }
            if (i == 1) {
                arrowHelp.setVisibility(View.VISIBLE);
                helpTextView.setVisibility(View.VISIBLE);

                arrowHelp.setX(screenWidth * 0.2f);
                arrowHelp.setY(screenHeight * 0.5f);
                arrowHelp.setRotation(270.0f);
                helpTextView.bringToFront();

                helpTextView.setX(screenWidth * 0.3f);
                helpTextView.setY(screenHeight * 0.5f);
                helpTextView.setText(getString(R.string.clkdic));
                return;
            }
            if (i == 2) {
                arrowHelp.setVisibility(View.INVISIBLE);
                helpTextView.setVisibility(View.INVISIBLE);
                return;
            }

            if (i == 3) {
                arrowHelp.setVisibility(View.VISIBLE);
                helpTextView.setVisibility(View.VISIBLE);

                arrowHelp.setX(screenWidth * 0.25f);
                arrowHelp.setY(i2 - 50);
                arrowHelp.setRotation(90.0f);
                helpTextView.bringToFront();

                helpTextView.setX(screenWidth * 0.2f);
                helpTextView.setY(screenHeight * 0.7f);
                helpTextView.setText(getString(R.string.sltorng));

                return;
            }

            if (i == 4) {
                arrowHelp.setVisibility(View.INVISIBLE);
                helpTextView.setVisibility(View.INVISIBLE);

                // the help is shown only once
                prefsEditor = helpPrefs.edit();
                prefsEditor.putInt("hlpbuiz", 1);
                prefsEditor.commit();
            }
        }
    }

    // Read-only information about a cell, without payments.
    public final void showCellEvent(int i2) {
        // Start
        if (i2 == 0) {
            AlertDialog alertDialog6 = AnimationHelper.createDialog(this, false);
            View dialogContentView6 = getLayoutInflater().inflate(R.layout.onstart, null);
            alertDialog6.setView(dialogContentView6);

            ((ImageButton) dialogContentView6.findViewById(R.id.closebut))
                    .setOnClickListener(new CrtDialogCancel(this, alertDialog6));

            alertDialog6.show();
        }

        // Bank
        if (i2 == 7) {
            AlertDialog alertDialog6 = AnimationHelper.createDialog(this, false);
            View dialogContentView6 = AnimationHelper.inflateInto(this, R.layout.onbank, null, alertDialog6);

            ImageButton dismissButton = (ImageButton) dialogContentView6.findViewById(R.id.closebut);
            Button intButton = (Button) dialogContentView6.findViewById(R.id.loan);
            Button loanButton = (Button) dialogContentView6.findViewById(R.id.bbank);
            Button goldButton = (Button) dialogContentView6.findViewById(R.id.gold);
            RelativeLayout intLayout = (RelativeLayout) dialogContentView6.findViewById(R.id.rvint);
            RelativeLayout clLayout2 = (RelativeLayout) dialogContentView6.findViewById(R.id.rvloan);
            RelativeLayout goldLayout = (RelativeLayout) dialogContentView6.findViewById(R.id.rvgold);

            // Tabs and panels are hidden, so the bank dialog shows no interest, loan or gold
            // actions.
            intButton.setVisibility(View.INVISIBLE);
            loanButton.setVisibility(View.INVISIBLE);
            goldButton.setVisibility(View.INVISIBLE);
            intLayout.setVisibility(View.INVISIBLE);
            clLayout2.setVisibility(View.INVISIBLE);
            goldLayout.setVisibility(View.INVISIBLE);

            dismissButton.setOnClickListener(new BuizcrtCancelDialogClick(this, alertDialog6));
            alertDialog6.show();
        }

        // Surprise cards
        if (i2 == 33 || i2 == 40) {
            AlertDialog alertDialog6 = AnimationHelper.createDialog(this, false);
            View dialogContentView6 = AnimationHelper.inflateInto(this, R.layout.ongovt, null, alertDialog6);

            ImageButton dismissButton = (ImageButton) dialogContentView6.findViewById(R.id.closebut);
            ImageView iconView6 = (ImageView) dialogContentView6.findViewById(R.id.icoimg);
            TextView surpriseNoteView = (TextView) dialogContentView6.findViewById(R.id.info);
            TextView balanceView6 = (TextView) dialogContentView6.findViewById(R.id.tbal);
            ImageView surpriseIcon = (ImageView) dialogContentView6.findViewById(R.id.tcoin);
            TextView surpriseInfoView = (TextView) dialogContentView6.findViewById(R.id.infotw);
            TextView surpriseAmountView = (TextView) dialogContentView6.findViewById(R.id.tbalb);
            ImageView surpriseAmountIcon = (ImageView) dialogContentView6.findViewById(R.id.tcoinb);
            TextView surpriseResultView = (TextView) dialogContentView6.findViewById(R.id.tbalt);
            ImageView surpriseResultIcon = (ImageView) dialogContentView6.findViewById(R.id.tcoint);

            // Hides every balance and amount line, leaving only the icon and title.
            balanceView6.setVisibility(View.INVISIBLE);
            surpriseIcon.setVisibility(View.INVISIBLE);
            surpriseInfoView.setVisibility(View.INVISIBLE);
            surpriseAmountView.setVisibility(View.INVISIBLE);
            surpriseAmountIcon.setVisibility(View.INVISIBLE);
            surpriseResultView.setVisibility(View.INVISIBLE);
            surpriseResultIcon.setVisibility(View.INVISIBLE);

            iconView6.setImageDrawable(getResources().getDrawable(R.drawable.qmarkico));
            surpriseNoteView.setText(getString(R.string.surprise));

            dismissButton.setOnClickListener(new SurpriseInfoCloseListener(this, alertDialog6));

            alertDialog6.show();
        }

        // Car showroom
        if (i2 == 29 || i2 == 35) {
            AlertDialog alertDialog6 = AnimationHelper.createDialog(this, false);
            View dialogContentView6 = AnimationHelper.inflateInto(this, R.layout.oncarshow, null, alertDialog6);

            ImageButton dismissButton = (ImageButton) dialogContentView6.findViewById(R.id.closebut);
            TextView balanceNoteView = (TextView) dialogContentView6.findViewById(R.id.tbal);
            ImageView balanceIcon = (ImageView) dialogContentView6.findViewById(R.id.tcoin);
            Button buyButton = (Button) dialogContentView6.findViewById(R.id.buybut);

            // Balance and buy button hidden; nothing can be bought from this view.
            balanceNoteView.setVisibility(View.INVISIBLE);
            balanceIcon.setVisibility(View.INVISIBLE);
            buyButton.setVisibility(View.INVISIBLE);

            dismissButton.setOnClickListener(new BuizDialogCancelListener(this, alertDialog6));

            alertDialog6.show();
        }

        // Government authority
        if (i2 == 4 || i2 == 6 || i2 == 8 || i2 == 14 || i2 == 15 || i2 == 21 || i2 == 27 || i2 == 28 || i2 == 34 || i2 == 37 || i2 == 38) {
            // Same icon and title choice as the paying dialog, without the die roll.
            Drawable iconDrawable = getResources().getDrawable(R.drawable.orangeslt);
            String governmentInfo;

            if (i2 == 4 || i2 == 37) {
                iconDrawable = getResources().getDrawable(R.drawable.electrico);
                governmentInfo = getString(R.string.electric);
            } else if (i2 == 6) {
                iconDrawable = getResources().getDrawable(R.drawable.redzico);
                governmentInfo = getString(R.string.rzone);
            } else if (i2 == 8) {
                iconDrawable = getResources().getDrawable(R.drawable.airportico);
                governmentInfo = getString(R.string.airport);
            } else if (i2 == 14) {
                iconDrawable = getResources().getDrawable(R.drawable.jailico);
                governmentInfo = getString(R.string.jail);
            } else if (i2 == 15) {
                iconDrawable = getResources().getDrawable(R.drawable.waterico);
                governmentInfo = getString(R.string.water);
            } else if (i2 == 21) {
                iconDrawable = getResources().getDrawable(R.drawable.taxico);
                governmentInfo = getString(R.string.tax);
            } else if (i2 == 27) {
                iconDrawable = getResources().getDrawable(R.drawable.postico);
                governmentInfo = getString(R.string.post);
            } else if (i2 == 28 || i2 == 34) {
                iconDrawable = getResources().getDrawable(R.drawable.greenico);
                governmentInfo = getString(R.string.gzone);
            } else if (i2 == 38) {
                iconDrawable = getResources().getDrawable(R.drawable.hospico);
                governmentInfo = getString(R.string.hosp);
            } else {
                governmentInfo = "";
            }

            AlertDialog alertDialog6 = AnimationHelper.createDialog(this, false);
            View dialogContentView6 = AnimationHelper.inflateInto(this, R.layout.ongovt, null, alertDialog6);

            ImageButton dismissButton = (ImageButton) dialogContentView6.findViewById(R.id.closebut);
            ImageView iconView6 = (ImageView) dialogContentView6.findViewById(R.id.icoimg);
            TextView surpriseNoteView = (TextView) dialogContentView6.findViewById(R.id.info);
            TextView balanceView6 = (TextView) dialogContentView6.findViewById(R.id.tbal);
            ImageView surpriseIcon = (ImageView) dialogContentView6.findViewById(R.id.tcoin);
            TextView surpriseInfoView = (TextView) dialogContentView6.findViewById(R.id.infotw);
            TextView surpriseAmountView = (TextView) dialogContentView6.findViewById(R.id.tbalb);
            ImageView surpriseAmountIcon = (ImageView) dialogContentView6.findViewById(R.id.tcoinb);
            TextView surpriseResultView = (TextView) dialogContentView6.findViewById(R.id.tbalt);
            ImageView surpriseResultIcon = (ImageView) dialogContentView6.findViewById(R.id.tcoint);

            balanceView6.setVisibility(View.INVISIBLE);
            surpriseIcon.setVisibility(View.INVISIBLE);
            surpriseInfoView.setVisibility(View.INVISIBLE);
            surpriseAmountView.setVisibility(View.INVISIBLE);
            surpriseAmountIcon.setVisibility(View.INVISIBLE);
            surpriseResultView.setVisibility(View.INVISIBLE);
            surpriseResultIcon.setVisibility(View.INVISIBLE);

            iconView6.setImageDrawable(iconDrawable);
            surpriseNoteView.setText(governmentInfo);

            dismissButton.setOnClickListener(new BuizDialogCancelClickListener(this, alertDialog6));

            alertDialog6.show();
        }

        // Businesses
        if (i2 == 1 || i2 == 2 || i2 == 9 || i2 == 13 || i2 == 16 || i2 == 17 || i2 == 18 || i2 == 20 || i2 == 22 || i2 == 25 || i2 == 26 || i2 == 30 || i2 == 31 || i2 == 32) {
            Drawable iconDrawable = getResources().getDrawable(R.drawable.orangeslt);
            String propertyInfo;
            String costText;
            String revenueText;

            // The cost and revenue strings match the purchase tables in showCellDialog.
            if (i2 == 1 || i2 == 9 || i2 == 22) {
                iconDrawable = getResources().getDrawable(R.drawable.villaico);
                propertyInfo = getString(R.string.villa);
                costText = " 40000";
                revenueText = " 4000";
            } else if (i2 == 2) {
                iconDrawable = getResources().getDrawable(R.drawable.restico);
                propertyInfo = getString(R.string.restur);
                costText = " 20000";
                revenueText = " 1500";
            } else if (i2 == 13) {
                iconDrawable = getResources().getDrawable(R.drawable.petrolico);
                propertyInfo = getString(R.string.petrol);
                costText = " 50000";
                revenueText = " 3000";
            } else if (i2 == 16) {
                iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                propertyInfo = getString(R.string.facto);
                costText = " 30000";
                revenueText = " 2000";
            } else if (i2 == 25) {
                iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                propertyInfo = getString(R.string.facto);
                costText = " 20000";
                revenueText = " 1500";
            } else if (i2 == 30) {
                iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                propertyInfo = getString(R.string.facto);
                costText = " 20000";
                revenueText = " 1000";
            } else if (i2 == 17 || i2 == 31) {
                iconDrawable = getResources().getDrawable(R.drawable.farmico);
                propertyInfo = getString(R.string.farm);
                costText = " 60000";
                revenueText = " 5000";
            } else if (i2 == 18) {
                iconDrawable = getResources().getDrawable(R.drawable.hotelico);
                propertyInfo = getString(R.string.accom);
                costText = " 10000";
                revenueText = " 1000";
            } else if (i2 == 20 || i2 == 32) {
                iconDrawable = getResources().getDrawable(R.drawable.mallico);
                propertyInfo = getString(R.string.mall);
                costText = " 80000";
                revenueText = " 5000";
            } else if (i2 == 26) {
                iconDrawable = getResources().getDrawable(R.drawable.jewelico);
                propertyInfo = getString(R.string.jewl);
                costText = " 70000";
                revenueText = " 4000";
            } else {
                propertyInfo = "";
                costText = "";
                revenueText = "";
            }

            AlertDialog alertDialog6 = AnimationHelper.createDialog(this, false);
            View dialogContentView6 = AnimationHelper.inflateInto(this, R.layout.onbuybuiz, null, alertDialog6);

            ImageButton dismissButton = (ImageButton) dialogContentView6.findViewById(R.id.closebut);
            ImageView iconView6 = (ImageView) dialogContentView6.findViewById(R.id.icoimg);
            TextView surpriseNoteView = (TextView) dialogContentView6.findViewById(R.id.info);
            TextView ownerView = (TextView) dialogContentView6.findViewById(R.id.owndby);
            TextView balanceView16 = (TextView) dialogContentView6.findViewById(R.id.tbal);
            ImageView surpriseIcon = (ImageView) dialogContentView6.findViewById(R.id.tcoin);
            TextView costView = (TextView) dialogContentView6.findViewById(R.id.tcost);
            Button buyButton = (Button) dialogContentView6.findViewById(R.id.buybut);
            TextView surpriseAmountView = (TextView) dialogContentView6.findViewById(R.id.trev);

            balanceView16.setVisibility(View.INVISIBLE);
            surpriseIcon.setVisibility(View.INVISIBLE);
            buyButton.setVisibility(View.INVISIBLE);

            iconView6.setImageDrawable(iconDrawable);
            surpriseNoteView.setText(propertyInfo);

            // Only the business and plot sections split cellCodes in this method; other cells
            // never read it here.
            String[] cellCode = cellCodes[i2].split("@");

            // Covers all five codes, including a for the player's own name and z for the
            // government label; any other code leaves the owner empty.
            String ownerName = cellCode[0].equals("a") ? playerName
                    : cellCode[0].equals("b") ? yellowOwner
                    : cellCode[0].equals("c") ? greenOwner
                    : cellCode[0].equals("d") ? blueOwner
                    : cellCode[0].equals("z") ? getString(R.string.govt) : "";

            surpriseAmountView.setText(AnimationHelper.showWithLabel(this, R.string.cost,
                    AnimationHelper.showWithLabel(this, R.string.ownby, new StringBuilder(), ownerName, ownerView),
                    costText, costView).append(getString(R.string.revn)).append(revenueText).toString());

            dismissButton.setOnClickListener(new BuizcrtCancelDialogClickTwo(this, alertDialog6));

            alertDialog6.show();
        }

        // Plots
        if (i2 == 3 || i2 == 5 || i2 == 10 || i2 == 11 || i2 == 12 || i2 == 19 || i2 == 23 || i2 == 24 || i2 == 36 || i2 == 39) {
            String ownedLabel2;
            String costText;
            String buildText;
            String revenueText;
            String homeRevenueText;

            // Plot figures as in showCellDialog's purchase table: price, cost to build, and rent
            // without and with a home.
            if (i2 == 3) {
                ownedLabel2 = getString(R.string.banglore);
                costText = " 30000";
                buildText = " 30000";
                revenueText = " 2000";
                homeRevenueText = " 4000";
            } else if (i2 == 5) {
                ownedLabel2 = getString(R.string.newyork);
                costText = " 60000";
                buildText = " 30000";
                revenueText = " 1000";
                homeRevenueText = " 6000";
            } else if (i2 == 10) {
                ownedLabel2 = getString(R.string.sydney);
                costText = " 30000";
                buildText = " 30000";
                revenueText = " 500";
                homeRevenueText = " 3000";
            } else if (i2 == 11) {
                ownedLabel2 = getString(R.string.uae);
                costText = " 40000";
                buildText = " 50000";
                revenueText = " 500";
                homeRevenueText = " 6000";
            } else if (i2 == 12) {
                ownedLabel2 = getString(R.string.tokyo);
                costText = " 30000";
                buildText = " 20000";
                revenueText = " 1000";
                homeRevenueText = " 2000";
            } else if (i2 == 19) {
                ownedLabel2 = getString(R.string.canada);
                costText = " 30000";
                buildText = " 30000";
                revenueText = " 500";
                homeRevenueText = " 3000";
            } else if (i2 == 23) {
                ownedLabel2 = getString(R.string.beijing);
                costText = " 40000";
                buildText = " 30000";
                revenueText = " 1500";
                homeRevenueText = " 5000";
            } else if (i2 == 24) {
                ownedLabel2 = getString(R.string.bangkok);
                costText = " 30000";
                buildText = " 20000";
                revenueText = " 1000";
                homeRevenueText = " 2000";
            } else if (i2 == 36) {
                ownedLabel2 = getString(R.string.moscow);
                costText = " 30000";
                buildText = " 40000";
                revenueText = " 2000";
                homeRevenueText = " 4000";
            } else if (i2 == 39) {
                ownedLabel2 = getString(R.string.mexico);
                costText = " 30000";
                buildText = " 20000";
                revenueText = " 1000";
                homeRevenueText = " 1500";
            } else {
                ownedLabel2 = "";
                costText = "";
                buildText = "";
                revenueText = "";
                homeRevenueText = "";
            }

            AlertDialog alertDialog6 = AnimationHelper.createDialog(this, false);
            View dialogContentView6 = AnimationHelper.inflateInto(this, R.layout.onplotbuy, null, alertDialog6);

            ImageButton dismissButton = (ImageButton) dialogContentView6.findViewById(R.id.closebut);
            TextView surpriseNoteView = (TextView) dialogContentView6.findViewById(R.id.info);
            TextView ownerView = (TextView) dialogContentView6.findViewById(R.id.owndby);
            TextView balanceView16 = (TextView) dialogContentView6.findViewById(R.id.tbal);
            ImageView surpriseIcon1 = (ImageView) dialogContentView6.findViewById(R.id.tcoin);
            TextView costView = (TextView) dialogContentView6.findViewById(R.id.tcost);
            Button buyButton = (Button) dialogContentView6.findViewById(R.id.buybut);
            TextView buildView = (TextView) dialogContentView6.findViewById(R.id.tbuld);
            Button buildButton = (Button) dialogContentView6.findViewById(R.id.buildbut);
            TextView surpriseAmountView6 = (TextView) dialogContentView6.findViewById(R.id.trev);
            TextView surpriseAmountView6b = (TextView) dialogContentView6.findViewById(R.id.trevhom);

            // Balance, buy and build controls hidden; the full price and rent breakdown stays
            // visible.
            balanceView16.setVisibility(View.INVISIBLE);
            surpriseIcon1.setVisibility(View.INVISIBLE);
            buyButton.setVisibility(View.INVISIBLE);
            buildButton.setVisibility(View.INVISIBLE);

            surpriseNoteView.setText(ownedLabel2);

            String[] cellCode1 = cellCodes[i2].split("@");

            String playerName1 = cellCode1[0].equals("a") ? playerName
                    : cellCode1[0].equals("b") ? yellowOwner
                    : cellCode1[0].equals("c") ? greenOwner
                    : cellCode1[0].equals("d") ? blueOwner
                    : cellCode1[0].equals("z") ? getString(R.string.govt) : "";

            surpriseAmountView6b.setText(AnimationHelper.showWithLabel(this, R.string.revn,
                    AnimationHelper.showWithLabel(this, R.string.bldhome,
                            AnimationHelper.showWithLabel(this, R.string.cost,
                                    AnimationHelper.showWithLabel(this, R.string.ownby, new StringBuilder(), playerName1, ownerView),
                                    costText, costView),
                            buildText, buildView),
                    revenueText, surpriseAmountView6).append(getString(R.string.revnwhom)).append(homeRevenueText).toString());

            dismissButton.setOnClickListener(new DialogDismissListener2(this, alertDialog6));
            alertDialog6.show();
        }
    }

    /**
     * Shows the banner with a signed change. A negative amount keeps its minus sign in red, while
     * zero or more gets a leading + in green, so -600 shows -600 and 1000 shows +1000. This method
     * does not set moneyShown.
     */
    public final void showMoneyChange(int i) {
        moneyChangeLayout.setVisibility(View.VISIBLE);

        String moneyMessage;

        if (i < 0) {
            moneyMessage = String.valueOf(i);
            moneyChangeView.setTextColor(Color.RED);
        } else {
            moneyMessage = AnimationHelper.appendToString(i, AnimationHelper.builderOf("+"));
            moneyChangeView.setTextColor(Color.GREEN);
        }
        moneyChangeView.setText(moneyMessage);
    }

    // Passing the start cell: salary, minus 10% of an outstanding loan.
    public final void collectSalary() {
        // Passing start pays 1000. With a loan, 10% of it is then taken and the banner is
        // overwritten: loan 50000 costs 5000, cash falls by 4000 net and the banner shows -5000.
        // loanAmount itself is not reduced here.
        cash += 1000;
        showMoneyChange(1000);
        if (loanAmount != 0) {
            int loanInstalment = Math.round(loanAmount * 0.1f);
            cash -= loanInstalment;
            showMoneyChange(loanInstalment * -1);
        }
        // Starts the banner timeout handled by updateStatus.
        moneyShown.set(1);
    }

    /**
     * Offers the fork after cell 11: the ring cell i + i2, or the 34–40 branch cell i2 - (11 - i)
     * + 33. From 9 with 4 steps, the choices are 13 and 35. updateGameFrame calls it only when the
     * roll passes 11, so both indices stay in range.
     */
    public final void highlightWrap(int i, int i2) {
        int highlightPos = i + i2;
        cellButtons[highlightPos].setEnabled(true);
        int highlightPos2 = i2 - (11 - i) + 33;
        cellButtons[highlightPos2].setEnabled(true);
        highlightA = highlightPos;
        highlightB = highlightPos2;
        toggleSelection();
    }

    /**
     * Offers the fork after cell 2: the ring cell i + i2, or the 28–33 branch cell i2 - (2 - i) +
     * 27. From 1 with 3 steps, the choices are 4 and 29.
     */
    public final void highlightTwoCells(int i, int i2) {
        int highlightPos = i + i2;
        // Past 27 the ring index wraps by 28 and salary is paid. From 26 with 6 steps, 32 wraps to
        // 4, and the branch cell is 4 - 2 + 27 = 29.
        if (highlightPos > 27) {
            highlightPos -= 28;
            cellButtons[highlightPos].setEnabled(true);
            int highlightPos2 = highlightPos - 2 + 27;
            cellButtons[highlightPos2].setEnabled(true);
            highlightA = highlightPos;
            highlightB = highlightPos2;
            toggleSelection();
            collectSalary();
        } else {
            cellButtons[highlightPos].setEnabled(true);
            int highlightPos2 = i2 - (2 - i) + 27;
            cellButtons[highlightPos2].setEnabled(true);
            highlightA = highlightPos;
            highlightB = highlightPos2;
            toggleSelection();
        }
    }

    /**
     * Alternates on each call, starting from selectionActive 0. The first call saves both
     * backgrounds, paints the highlight, shows the hint and moves the tutorial to mode 3. The next
     * call restores the saved backgrounds and moves the tutorial to mode 4, which marks it
     * finished.
     */
    public final void toggleSelection() {
        if (selectionActive == 0) {
            selectionActive = 1;
            overlayState.set(3);

            savedDrawableA = cellButtons[highlightA].getBackground();
            savedDrawableB = cellButtons[highlightB].getBackground();

            cellButtons[highlightA].setBackgroundDrawable(highlightDrawable);
            cellButtons[highlightB].setBackgroundDrawable(highlightDrawable);

            selectHintView.setVisibility(View.VISIBLE);
            showHelpArrow(3, squareLayout.getLeft() + 10, cellButtons[highlightA].getBottom());
        } else {
            selectionActive = 0;
            overlayState.set(4);

            cellButtons[highlightA].setBackgroundDrawable(savedDrawableA);
            cellButtons[highlightB].setBackgroundDrawable(savedDrawableB);

            selectHintView.setVisibility(View.INVISIBLE);
            savedDrawableA = null;
            savedDrawableB = null;
            showHelpArrow(4, 0, 0);
        }
    }

    // Another player landed on cell i; if the player owns it, the rent is credited.
    public final void payRentForCell(int i) {
        // Only owner part a, this player, leads to a credit; a cell owned by anyone else is
        // ignored here.
        String[] cellCode = cellCodes[i].split("@");
        if (cellCode[0].equals("a")) {
            int rentValue2;

            // With a home (second part y), only plot indices have a rent. Otherwise the business
            // or plot base rent applies, so cell 10 credits 3000 with a home and 500 without.
            if (cellCode[1].equals("y")) {
                if (i == 3) {
                    rentValue2 = 4000;
                } else if (i == 5) {
                    rentValue2 = 6000;
                } else if (i == 10) {
                    rentValue2 = 3000;
                } else if (i == 11) {
                    rentValue2 = 6000;
                } else if (i == 12) {
                    rentValue2 = 2000;
                } else if (i == 19) {
                    rentValue2 = 3000;
                } else if (i == 23) {
                    rentValue2 = 5000;
                } else if (i == 24) {
                    rentValue2 = 2000;
                } else if (i == 36) {
                    rentValue2 = 4000;
                } else if (i == 39) {
                    rentValue2 = 1500;
                } else {
                    rentValue2 = 0;
                }
            } else {
                if (i == 1 || i == 9 || i == 22) {
                    rentValue2 = 4000;
                } else if (i == 2) {
                    rentValue2 = 1500;
                } else if (i == 13) {
                    rentValue2 = 3000;
                } else if (i == 16) {
                    rentValue2 = 2000;
                } else if (i == 25) {
                    rentValue2 = 1500;
                } else if (i == 30) {
                    rentValue2 = 1000;
                } else if (i == 17 || i == 31) {
                    rentValue2 = 5000;
                } else if (i == 18) {
                    rentValue2 = 1000;
                } else if (i == 20 || i == 32) {
                    rentValue2 = 5000;
                } else if (i == 26) {
                    rentValue2 = 4000;
                } else if (i == 3) {
                    rentValue2 = 2000;
                } else if (i == 5) {
                    rentValue2 = 1000;
                } else if (i == 10 || i == 11) {
                    rentValue2 = 500;
                } else if (i == 12) {
                    rentValue2 = 1000;
                } else if (i == 19) {
                    rentValue2 = 500;
                } else if (i == 23) {
                    rentValue2 = 1500;
                } else if (i == 24) {
                    rentValue2 = 1000;
                } else if (i == 36) {
                    rentValue2 = 2000;
                } else if (i == 39) {
                    rentValue2 = 1000;
                } else {
                    rentValue2 = 0;
                }
            }
            // Credits the rent and starts the banner timeout in updateStatus.
            cash += rentValue2;
            showMoneyChange(rentValue2);
            moneyShown.set(1);
        }
    }

    /**
     * Callers branch on results 0 to 5 and keep a fallback for any other value.
     */
    public final int rollDie() {
        return AnimationHelper.randomInt(6);
    }

    /**
     * One tick of the waiting screen. It shows the Wi‑Fi-disabled toast once, requests peer
     * discovery once, then displays and decrements countdown. At 0 it sets gameEnd to 1, hides the
     * waiting widgets, and shows the board if connectStatus is 1 or the noplyr text otherwise.
     */
    public static void countdownCall(buizcrt activity) {
        if (!activity.wifiManager.isWifiEnabled() && activity.wifiWarned == 0) {
            Toast.makeText(activity, activity.wifiWarning, Toast.LENGTH_LONG).show();
            activity.wifiWarned = 1;
        }
        // discoverTicks rises by one per call until it passes 6, so discovery is requested on the
        // eighth call and the counter then stops.
        if (activity.discoverTicks > 6 && activity.discoverStarted == 0) {
            activity.p2pManager.discoverPeers(activity.p2pChannel, new WifiActionListener2(activity));
            activity.discoverStarted = 1;
        } else if (activity.discoverStarted == 0) {
            activity.discoverTicks++;
        }

        if (activity.countdownDone == 0) {
            activity.countdownView.setText(String.valueOf(activity.countdown));
        }

        // countdownDone latches below, so this end branch runs once even though countdown stays at
        // 0.
        if (activity.countdown <= 0 && activity.countdownDone == 0) {
            activity.gameEnd.set(1);

            activity.waitTextView.setText("");
            activity.waitTextView.setVisibility(View.INVISIBLE);

            activity.countButton.setEnabled(false);
            activity.countButton.setVisibility(View.INVISIBLE);

            activity.waitCountView.setVisibility(View.INVISIBLE);

            // Without a connected peer, the board is not shown and the countdown view keeps the
            // message.
            if (activity.connectStatus == 1) {
                activity.countdownView.setText("");
                activity.countdownView.setVisibility(View.INVISIBLE);
                activity.joinLayout.setVisibility(View.INVISIBLE);
                activity.joinLayout.setEnabled(false);
                activity.gameLayout.setVisibility(View.VISIBLE);
                activity.gameLayout.setEnabled(true);
            } else {
                activity.countdownView.setText(activity.getString(R.string.noplyr));
            }

            activity.countdownDone = 1;
        } else if (activity.countdownDone == 0) {
            // Decrements only while waiting. A pending rollEnabled request reveals countButton on
            // this tick.
            activity.countdown--;
            if (activity.rollEnabled == 1) {
                activity.rollEnabled = 0;
                activity.countButton.setEnabled(true);
                activity.countButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Periodic status step: reveals wrongView once bankStage is 1 and polls Wi‑Fi connectivity up
     * to eight times. While gameEnd is 1, it refreshes the stats, handles bankruptcy once, paints
     * ownership when readyFlag is 1, and times out the money banner.
     */
    public static void updateStatus(buizcrt activity) {
        if (activity.bankStage.get() == 1 && activity.groupJoined == 0) {
            activity.groupJoined = 1;
            activity.wrongView.setVisibility(View.VISIBLE);
        }

        if (activity.wifiChecked == 0) {
            int checks = activity.wifiChecks;
            if (checks < 8) {
                ConnectivityManager manager = activity.connectivityManager;
                if (manager != null) {
                    activity.wifiChecks = checks + 1;
                    try {
                        // getNetworkInfo can yield null, and the resulting exception is caught.
                        // The attempt still counts toward the eight.
                        activity.wifiConnected = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();

                        if (activity.wifiConnected) {
                            activity.wifiChecked = 1;
                            // Once a Wi‑Fi connection is seen, the device disconnects from that
                            // network, and wifiChecked stops further checks.
                            activity.wifiManager.disconnect();
                        }
                    } catch (NullPointerException npe) {
                        // no Wi-Fi network info available
                    }
                }
            }
        }

        if (activity.gameEnd.get() == 1) {
            activity.cashView.setText(AnimationHelper.appendToString(activity.cash, new StringBuilder().append(activity.getString(R.string.bal))));
            activity.netWorthView.setText(AnimationHelper.appendToString(activity.netWorth, new StringBuilder().append(activity.getString(R.string.networt))));
            activity.goldView.setText(AnimationHelper.appendToString(activity.goldCount, new StringBuilder().append(activity.getString(R.string.gold))));
            activity.loanView.setText(AnimationHelper.appendToString(activity.loanAmount, new StringBuilder().append(activity.getString(R.string.inloan))));

            // Bankruptcy triggers at zero as well as below, and only once: cash 0 ends the game
            // and disables building, cash and loan actions.
            if (activity.cash <= 0 && activity.gameOver == 0) {
                activity.gameOver = 1;
                activity.bankrupt = 1;
                activity.buildAllowed = 0;
                activity.cashAllowed = 0;
                activity.loanAllowed = 0;
                activity.timerValue.set(20);

                activity.startButton.setVisibility(View.VISIBLE);
                activity.startButton.setEnabled(false);
                activity.startButton.setTextColor(Color.RED);
                // Picks between two loss texts. Turn 2 always gives ulost; turn 3 needs ownsA or
                // ownsB at 1; turn 4 needs exactly two of the three flags at 1 and the third at 0.
                // Turn 4 with all three at 1 gives buzlost.
                int turn = activity.playerTurn;
                if (turn == 2
                        || (turn == 3 && (activity.ownsA == 1 || activity.ownsB == 1))
                        || (activity.playerTurn == 4 && ((activity.ownsA == 0 && activity.ownsB == 1 && activity.ownsC == 1)
                        || (activity.ownsB == 0 && activity.ownsA == 1 && activity.ownsC == 1)
                        || (activity.ownsC == 0 && activity.ownsB == 1 && activity.ownsA == 1)))) {
                    activity.startButton.setText(R.string.ulost);
                } else {
                    activity.startButton.setText(R.string.buzlost);
                }
            }

            if (activity.readyFlag == 1) {
                // Repaints every cell on each refresh. Cells coded a to d get the matching border,
                // and other codes are skipped before their second part is read. Markers are only
                // ever turned on here, never off.
                for (int z = 0; z < 41; z++) {
                    String[] cellCodex = activity.cellCodes[z].split("@");

                    if (cellCodex[0].equals("a")) {
                        AnimationHelper.setButtonBackground(activity, R.drawable.redbord, activity.cellButtons[z]);
                    } else if (cellCodex[0].equals("b")) {
                        AnimationHelper.setButtonBackground(activity, R.drawable.yellobord, activity.cellButtons[z]);
                    } else if (cellCodex[0].equals("c")) {
                        AnimationHelper.setButtonBackground(activity, R.drawable.greenbord, activity.cellButtons[z]);
                    } else if (cellCodex[0].equals("d")) {
                        AnimationHelper.setButtonBackground(activity, R.drawable.bluebord, activity.cellButtons[z]);
                    } else {
                        continue;
                    }
                    // a home is built on this plot
                    if (cellCodex[1].equals("y")) {
                        activity.cellMarkers[z].setVisibility(View.VISIBLE);
                    }
                }
                // On the second refresh with readyFlag set, the tutorial points at the roll
                // button; helpTicks then stays at 2.
                if (activity.helpTicks < 2) {
                    activity.helpTicks++;
                    if (activity.helpTicks == 2) {
                        activity.showHelpArrow(1, activity.rollButton.getLeft() + 50, activity.rollButton.getTop());
                    }
                }
            }

            // The first refresh after moneyShown becomes 1 only counts. The second hides the
            // banner and resets both the flag and the counter.
            if (activity.moneyShown.get() == 1) {
                if (activity.arrowTicks >= 1) {
                    activity.moneyShown.set(0);
                    activity.arrowTicks = 0;
                    activity.moneyChangeLayout.setVisibility(View.INVISIBLE);
                } else {
                    activity.arrowTicks++;
                }
            }
        }
    }

    /**
     * One animation frame: steps the dice cycle, rolls and picks the path, moves the own pawn one
     * cell, shows the win text, moves the other three pawns, offers the dice when turnEnd is 8,
     * and blinks the active overlay. The call rate therefore sets the animation speed.
     */
    public static void updateGameFrame(buizcrt activity) {
        if (activity.diceStage.get() == 1) {
            // With diceStage 1, each frame lifts the next die view to the front. After six frames
            // the index resets and diceStage becomes 2.
            if (activity.diceViewIndex < 6) {
                activity.diceViews[activity.diceViewIndex].bringToFront();
                activity.diceViewIndex++;
            } else {
                activity.diceViewIndex = 0;
                activity.diceStage.set(2);
            }
        }

        activity.dicePrevView.setBackgroundDrawable(activity.diceFaces[activity.diceIndex]);

        if (activity.diceStage.get() == 2) {
            // rollDie gives 0–5, which picks the die view and face; adding 1 gives 1 to 6 squares.
            activity.moveSteps = activity.rollDie();
            activity.diceViews[activity.moveSteps].bringToFront();
            activity.diceIndex = activity.moveSteps;

            activity.moveSteps++;

            int position = activity.playerPosition;
            int steps = activity.moveSteps;

            // a roll that passes a junction lets the player pick one of two cells
            if ((position == 25 && steps >= 6) || (position == 26 && steps >= 5) || (position == 27 && steps >= 4)
                    || (position == 0 && steps >= 3) || (position == 1 && steps >= 2) || (position == 2 && steps >= 1)) {
                // From 25 with 6 steps, highlightTwoCells wraps 31 to 3, offers 3 or 28 and pays
                // salary. moveFlag 1 marks a pending choice, and no moveStage is set until a cell
                // is picked.
                activity.highlightTwoCells(position, steps);
                activity.moveFlag = 1;
            } else if ((position == 6 && steps >= 6) || (position == 7 && steps >= 5) || (position == 8 && steps >= 4)
                    || (position == 9 && steps >= 3) || (position == 10 && steps >= 2) || (position == 11 && steps >= 1)) {
                // From 11 with 1 step the choices are 12 and 34; moveFlag again waits for the
                // player's pick.
                activity.highlightWrap(position, steps);
                activity.moveFlag = 1;
            } else if (position >= 28 && position <= 33) {
                // Leaving the 28–33 branch lands on the ring counted from 5: from 32 with 3 steps,
                // 35 becomes 35 - 33 + 4 = 6, walked as 33, 5, 6.
                int highlightPos = position + steps;
                activity.playerPosition = highlightPos > 33 ? highlightPos - 33 + 4 : highlightPos;
                activity.moveStage.set(2);
            } else if (position >= 34 && position <= 40) {
                // Leaving the 34–40 branch lands on the ring from 19: from 39 with 3 steps, 42
                // becomes 20, walked as 40, 19, 20.
                int highlightPos = position + steps;
                activity.playerPosition = highlightPos > 40 ? highlightPos - 40 + 18 : highlightPos;
                activity.moveStage.set(3);
            } else {
                // A ring move that passes 27 starts again at 0 and pays salary: from 24 with 5
                // steps, 29 becomes 1.
                int highlightPos = position + steps;
                if (highlightPos > 27) {
                    highlightPos -= 28;
                    activity.moveSteps = highlightPos;
                    activity.playerPosition = activity.moveSteps;
                    activity.collectSalary();
                } else {
                    activity.playerPosition = highlightPos;
                }
                activity.moveStage.set(1);
            }
            // Resetting diceStage ends the roll, so the next frame does not roll again.
            activity.diceStage.set(0);
        }

        // When animPosition reaches playerPosition, every cell is enabled again and the landing
        // dialog opens. Otherwise the pawn steps one cell, with 27 wrapping to 0.
        if (activity.moveStage.get() == 1) {
            if (activity.playerPosition == activity.animPosition) {
                activity.moveStage.set(0);
                activity.enableAllCells();
                activity.showCellDialog(activity.playerPosition);
            } else {
                activity.animPosition++;

                if (activity.animPosition > 27) {
                    activity.animPosition = 0;
                }

                AnimationHelper.placeX(activity.cellButtons[activity.animPosition], 6.0f, activity.redPawn);
                AnimationHelper.placeY(activity.cellButtons[activity.animPosition], 6.0f, activity.redPawn);

                activity.redPawn.bringToFront();
            }
        }

        // Walk on the 28–33 branch; stepping past 33 continues at 5, matching the landing formula
        // above.
        if (activity.moveStage.get() == 2) {
            if (activity.playerPosition == activity.animPosition) {
                activity.moveStage.set(0);
                activity.enableAllCells();
                activity.showCellDialog(activity.playerPosition);
            } else {
                activity.animPosition++;

                if (activity.animPosition > 33) {
                    activity.animPosition = 5;
                }

                AnimationHelper.placeX(activity.cellButtons[activity.animPosition], 6.0f, activity.redPawn);
                AnimationHelper.placeY(activity.cellButtons[activity.animPosition], 6.0f, activity.redPawn);

                activity.redPawn.bringToFront();
            }
        }

        // Walk on the 34–40 branch; stepping past 40 continues at 19.
        if (activity.moveStage.get() == 3) {
            if (activity.playerPosition == activity.animPosition) {
                activity.moveStage.set(0);
                activity.enableAllCells();
                activity.showCellDialog(activity.playerPosition);
            } else {
                activity.animPosition++;

                if (activity.animPosition > 40) {
                    activity.animPosition = 19;
                }

                AnimationHelper.placeX(activity.cellButtons[activity.animPosition], 6.0f, activity.redPawn);
                AnimationHelper.placeY(activity.cellButtons[activity.animPosition], 6.0f, activity.redPawn);

                activity.redPawn.bringToFront();
            }
        }

        // Clearing the flag makes the win text a one-shot per signal.
        if (activity.winFlag.get() == 1) {
            activity.winFlag.set(0);

            activity.startButton.setVisibility(View.VISIBLE);
            activity.startButton.setEnabled(false);
            activity.startButton.setTextColor(Color.GREEN);
            activity.startButton.setText(R.string.uwon);
        }

        // The pawn drawn with yellowPawn moves toward targetRed. A branch target above 27 is
        // reached in one jump, and a ring target one cell per frame; stepping past 27 jumps
        // straight to the target. On arrival, payRentForCell credits this player if they own the
        // cell.
        if (activity.redPos != activity.targetRed) {
            if (activity.targetRed > 27) {
                activity.redPos = activity.targetRed;
                activity.payRentForCell(activity.targetRed);

                AnimationHelper.placeX(activity.cellButtons[activity.targetRed], 25.0f, activity.yellowPawn);
                AnimationHelper.placeY(activity.cellButtons[activity.targetRed], 6.0f, activity.yellowPawn);
            } else {
                activity.redPos++;

                if (activity.redPos > 27) {
                    activity.redPos = activity.targetRed;
                }

                AnimationHelper.placeX(activity.cellButtons[activity.redPos], 25.0f, activity.yellowPawn);
                AnimationHelper.placeY(activity.cellButtons[activity.redPos], 6.0f, activity.yellowPawn);

                if (activity.redPos == activity.targetRed) {
                    activity.payRentForCell(activity.targetRed);
                }
            }
            // The owner's score line is refreshed on every frame while the pawn moves, not only on
            // arrival.
            String scoreText = activity.yellowOwner + "\n" + activity.getString(R.string.bal) + activity.yellowBalanceText;
            activity.yellowBalanceView.setText(scoreText);
        }

        // Same movement toward targetYellow, drawn with greenPawn at x offset 40 instead of 25.
        if (activity.yellowPos != activity.targetYellow) {
            if (activity.targetYellow > 27) {
                activity.yellowPos = activity.targetYellow;
                activity.payRentForCell(activity.targetYellow);

                AnimationHelper.placeX(activity.cellButtons[activity.targetYellow], 40.0f, activity.greenPawn);
                AnimationHelper.placeY(activity.cellButtons[activity.targetYellow], 6.0f, activity.greenPawn);
            } else {
                activity.yellowPos++;

                if (activity.yellowPos > 27) {
                    activity.yellowPos = activity.targetYellow;
                }

                AnimationHelper.placeX(activity.cellButtons[activity.yellowPos], 40.0f, activity.greenPawn);
                AnimationHelper.placeY(activity.cellButtons[activity.yellowPos], 6.0f, activity.greenPawn);

                if (activity.yellowPos == activity.targetYellow) {
                    activity.payRentForCell(activity.targetYellow);
                }
            }
            String scoreText = activity.greenOwner + "\n" + activity.getString(R.string.bal) + activity.greenBalanceText;
            activity.greenBalanceView.setText(scoreText);
        }

        // Same movement toward targetGreen, drawn with bluePawn at x offset 55.
        if (activity.greenPos != activity.targetGreen) {
            if (activity.targetGreen > 27) {
                activity.greenPos = activity.targetGreen;
                activity.payRentForCell(activity.targetGreen);

                AnimationHelper.placeX(activity.cellButtons[activity.targetGreen], 55.0f, activity.bluePawn);
                AnimationHelper.placeY(activity.cellButtons[activity.targetGreen], 6.0f, activity.bluePawn);
            } else {
                activity.greenPos++;

                if (activity.greenPos > 27) {
                    activity.greenPos = activity.targetGreen;
                }

                AnimationHelper.placeX(activity.cellButtons[activity.greenPos], 55.0f, activity.bluePawn);
                AnimationHelper.placeY(activity.cellButtons[activity.greenPos], 6.0f, activity.bluePawn);

                if (activity.greenPos == activity.targetGreen) {
                    activity.payRentForCell(activity.targetGreen);
                }
            }
            String scoreText = activity.blueOwner + "\n" + activity.getString(R.string.bal) + activity.blueBalanceText;
            activity.blueBalanceView.setText(scoreText);
        }

        // A turnEnd of 8 is the signal to offer the dice; it is reset first so they are offered
        // once.
        if (activity.turnEnd.get() == 8) {
            activity.turnEnd.set(0);
            activity.showDiceRoll();
        }

        // blink the dice background while waiting for a roll
        if (activity.overlayState.get() == 1) {
            // soundOn flips on each frame, so the dice background shows on every other frame. Mode
            // 2 forces it to stay visible.
            if (activity.soundOn) {
                activity.soundOn = false;
                activity.diceBackView.setVisibility(View.INVISIBLE);
            } else {
                activity.soundOn = true;
                activity.diceBackView.setVisibility(View.VISIBLE);
            }
        } else if (activity.overlayState.get() == 2) {
            activity.diceBackView.setVisibility(View.VISIBLE);
        }

        // blink the two selectable cells
        if (activity.overlayState.get() == 3) {
            // The two offered cells alternate between highlightDrawable and plain black on each
            // frame. toggleSelection restores their saved backgrounds when the selection ends.
            if (activity.soundOn) {
                activity.soundOn = false;

                activity.cellButtons[activity.highlightA].setBackgroundDrawable(activity.highlightDrawable);
                activity.cellButtons[activity.highlightB].setBackgroundDrawable(activity.highlightDrawable);
            } else {
                activity.soundOn = true;

                activity.cellButtons[activity.highlightA].setBackgroundColor(Color.BLACK);
                activity.cellButtons[activity.highlightB].setBackgroundColor(Color.BLACK);
            }
        }
    }

    /**
     * Covers all 41 cells, 0 to 40 inclusive. It is called when the own pawn lands, just before
     * the landing dialog.
     */
    public final void enableAllCells() {
        for (int i = 0; i <= 40; i++) {
            cellButtons[i].setEnabled(true);
        }
    }

    /**
     * Disables every cell 0 to 40. Other classes reach it through callDisableAllCells or
     * callDisableCells.
     */
    public final void disableAllCells() {
        for (int i = 0; i <= 40; i++) {
            cellButtons[i].setEnabled(false);
        }
    }

    /**
     * Binds every view, resets the stage flags, loads texts and dice faces, starts the two polling
     * threads and initialises the P2P channel. The tick methods use the view fields assigned here,
     * so they must not run before this finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnimationHelper.setupWindow(this, 0, 1, 1024, 1024);
        setContentView(R.layout.activity_buizcrt);

        waitTextView = (TextView) findViewById(R.id.waittxt);
        waitCountView = (TextView) findViewById(R.id.cntwait);
        countdownView = (TextView) findViewById(R.id.countdown);
        wrongView = (TextView) findViewById(R.id.smwntwrong);

        countButton = (Button) findViewById(R.id.fncount);

        joinLayout = (RelativeLayout) findViewById(R.id.jnp);
        gameLayout = (RelativeLayout) findViewById(R.id.game);

        // The index order here sets the board numbering used everywhere else: by their view ids, 0
        // is the start cell, 7 the bank, 14 jail and 21 tax.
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

        // Only the ten plot cells get a home marker; the rest of cellMarkers stays null.
        cellMarkers[23] = (ImageView) findViewById(R.id.hbb);
        cellMarkers[24] = (ImageView) findViewById(R.id.hbc);
        cellMarkers[3] = (ImageView) findViewById(R.id.hbi);
        cellMarkers[5] = (ImageView) findViewById(R.id.hbk);
        cellMarkers[10] = (ImageView) findViewById(R.id.hbo);
        cellMarkers[11] = (ImageView) findViewById(R.id.hbp);
        cellMarkers[36] = (ImageView) findViewById(R.id.hci);
        cellMarkers[39] = (ImageView) findViewById(R.id.hcl);
        cellMarkers[12] = (ImageView) findViewById(R.id.hbq);
        cellMarkers[19] = (ImageView) findViewById(R.id.hbw);

        redPawn = (ImageView) findViewById(R.id.rpw);
        yellowPawn = (ImageView) findViewById(R.id.ypw);
        greenPawn = (ImageView) findViewById(R.id.gpw);
        bluePawn = (ImageView) findViewById(R.id.bpw);

        diceViews[0] = (ImageView) findViewById(R.id.dica);
        diceViews[1] = (ImageView) findViewById(R.id.dicb);
        diceViews[2] = (ImageView) findViewById(R.id.dicc);
        diceViews[3] = (ImageView) findViewById(R.id.dicd);
        diceViews[4] = (ImageView) findViewById(R.id.dice);
        diceViews[5] = (ImageView) findViewById(R.id.dicf);

        dicePrevView = (ImageView) findViewById(R.id.dicprev);
        diceBackView = (ImageView) findViewById(R.id.dicback);

        rollButton = (Button) findViewById(R.id.dic);

        playerNameView = (TextView) findViewById(R.id.plyr);
        cashView = (TextView) findViewById(R.id.bal);
        netWorthView = (TextView) findViewById(R.id.netw);
        goldView = (TextView) findViewById(R.id.gold);
        loanView = (TextView) findViewById(R.id.inloan);
        startButton = (Button) findViewById(R.id.startbut);

        selectHintView = (TextView) findViewById(R.id.sltorng);
        // Hidden until toggleSelection offers a fork.
        selectHintView.setVisibility(View.INVISIBLE);

        moneyChangeLayout = (RelativeLayout) findViewById(R.id.moneyani);
        moneyChangeView = (TextView) findViewById(R.id.txtmani);

        arrowHelp = (ImageView) findViewById(R.id.arohlp);
        helpTextView = (TextView) findViewById(R.id.txthlp);

        balanceLayout = (RelativeLayout) findViewById(R.id.rvbal);
        squareLayout = (RelativeLayout) findViewById(R.id.rvsqr);
        layOnButton = (ImageButton) findViewById(R.id.layon);
        layOffButton = (ImageButton) findViewById(R.id.layoff);

        infoScroll = (ScrollView) findViewById(R.id.rvinfo);
        yellowBalanceView = (TextView) findViewById(R.id.ybal);
        greenBalanceView = (TextView) findViewById(R.id.gbal);
        blueBalanceView = (TextView) findViewById(R.id.bbal);

        gameScroll = (ScrollView) findViewById(R.id.scrollView);

        // Screen size in pixels, which showHelpArrow uses to place the tutorial arrow.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // countButton stays hidden until countdownCall consumes a rollEnabled request.
        infoScroll.setEnabled(false);
        countButton.setEnabled(false);
        countButton.setVisibility(View.INVISIBLE);

        stage.set(0);
        bankStage.set(0);
        gameEnd.set(0);

        paused = 0;

        diceStage.set(0);
        moveFlag = 0;
        moveStage.set(0);
        selectionActive = 0;
        readyFlag = 0;

        creatingGroupText = getString(R.string.creatinggrp);
        waitText = getString(R.string.waitforcon);
        failMessage = getString(R.string.failcregrp);
        retryMessage = getString(R.string.reappg);
        wifiWarning = getString(R.string.plzdntwifi);
        quitMessage = getString(R.string.douwnt);
        cancelLabel = getString(R.string.cancel);
        exitLabel = getString(R.string.ext);

        // The player's own name comes from the "plyrnam" preferences, with a default string when
        // none is saved.
        playerName = getSharedPreferences("plyrnam", 0).getString("plrnam", getString(R.string.plyr));

        playerNameView.setText(playerName);

        highlightDrawable = getResources().getDrawable(R.drawable.orangeslt);

        diceFaces[0] = getResources().getDrawable(R.drawable.sdica);
        diceFaces[1] = getResources().getDrawable(R.drawable.sdicb);
        diceFaces[2] = getResources().getDrawable(R.drawable.sdicc);
        diceFaces[3] = getResources().getDrawable(R.drawable.sdicd);
        diceFaces[4] = getResources().getDrawable(R.drawable.sdice);
        diceFaces[5] = getResources().getDrawable(R.drawable.sdicf);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        metalPrefs = getSharedPreferences("metal", 0);

        waitTextView.setText(creatingGroupText);

        // If the lookup throws, connectivityManager stays null and updateStatus skips the Wi‑Fi
        // check.
        try {
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        } catch (NullPointerException npe) {
            // connectivity service unavailable
        }

        // senderThread is created but not started in this method.
        if (senderThread == null) {
            senderThread = new Thread(new UdpWorker(this));
        }

        if (hostState == 0) {
            listenerThread = new CrtTimerThread(this);
        }

        // Both polling threads start here, before p2pManager and p2pChannel are assigned at the
        // end of this method.
        if (discoverThread == null) {
            discoverThread = new PollingThread(this);
            discoverThread.start();
        }

        if (receiverThread == null) {
            receiverThread = new GamePollThread(this);
            receiverThread.start();
        }

        // commit writes synchronously, so iscontd is stored before onCreate continues.
        prefsEditor = metalPrefs.edit();
        prefsEditor.putBoolean("iscontd", true);
        prefsEditor.commit();

        p2pManager = (WifiP2pManager) getSystemService(WIFI_P2P_SERVICE);
        // onResume calls createGroup on this channel and so depends on this assignment. P2P
        // callbacks arrive on the main looper.
        p2pChannel = p2pManager.initialize(this, Looper.getMainLooper(), null);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(quitMessage).setCancelable(true);

        builder.setPositiveButton(exitLabel, new DisconnectDialogListener(this));
        builder.setNegativeButton(cancelLabel, new DismissDialogListener2(this));

        builder.create().show();
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (paused == 0) {
            paused = 1;
            // gameEnd 2 halts the stats block of updateStatus, which requires 1.
            gameEnd.set(2);

            if (receiverThread != null) {
                // Threads are interrupted and their references cleared.
                receiverThread.interrupt();
                receiverThread = null;
            }

            if (discoverThread != null) {
                discoverThread.interrupt();
                discoverThread = null;
            }

            if (senderThread != null) {
                senderThread.interrupt();
                senderThread = null;
            }

            if (hostState == 1) {
                listenerThread.interrupt();
                hostState = 0;
            }
            // Closing a DatagramSocket makes any receive blocked on it throw, so threads waiting
            // on these sockets can stop; errors while closing are ignored.
            if (clientSocket != null) {
                try {
                    clientSocket.close();
                } catch (Exception e) {
                    // already closed
                }
            }
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (Exception e) {
                    // already closed
                }
            }
            if (broadcastSocket != null) {
                try {
                    broadcastSocket.close();
                } catch (Exception e) {
                    // already closed
                }
            }
            if (listenSocket != null) {
                try {
                    listenSocket.close();
                } catch (Exception e) {
                    // already closed
                }
            }

            // stopPeerDiscovery exists from API level 16, hence the version check. The null
            // listeners mean its results are not observed.
            if (Build.VERSION.SDK_INT >= 16 && gameMode == 1) {
                p2pManager.stopPeerDiscovery(p2pChannel, null);
            }

            // A connected session also cancels the pending connection and, further below, turns
            // Wi‑Fi off.
            if (connectStatus == 1) {
                p2pManager.cancelConnect(p2pChannel, null);
            }

            // When stage is 1, the P2P group is removed before finishing.
            if (stage.get() == 1) {
                p2pManager.removeGroup(p2pChannel, null);
            }

            if (connectStatus == 1 && wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
            }
        }
        finish();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (resumed == 0) {
            resumed = 1;
            countButton.setOnClickListener(new BuizResetClickListener(this));
            p2pManager.createGroup(p2pChannel, new WifiP2pStatusListener2(this));
            startButton.setOnClickListener(new BuizcrtStartClick(this));
            cellButtons[0].setOnClickListener(new BuizcrtResetClick(this));
            cellButtons[1].setOnClickListener(new CrtClickOne(this));
            cellButtons[2].setOnClickListener(new CrtClickTwo(this));
            cellButtons[3].setOnClickListener(new BuizDiceRollClickListener(this));
            cellButtons[4].setOnClickListener(new BuizDiceRoll4ClickListener(this));
            cellButtons[5].setOnClickListener(new TurnClickListener3(this));
            cellButtons[6].setOnClickListener(new BoardSlot6Listener(this));
            cellButtons[7].setOnClickListener(new BoardSlot7Listener(this));
            cellButtons[8].setOnClickListener(new ShowCardListener(this));
            cellButtons[9].setOnClickListener(new ShowPanelListener(this));
            cellButtons[10].setOnClickListener(new BonusClickListener(this));
            cellButtons[11].setOnClickListener(new GameButtonClickListener(this));
            cellButtons[12].setOnClickListener(new Slot12ClickListener(this));
            cellButtons[13].setOnClickListener(new Slot13ClickListener(this));
            cellButtons[14].setOnClickListener(new TurnClickListener(this));
            cellButtons[15].setOnClickListener(new RollClickListener(this));
            cellButtons[16].setOnClickListener(new BettingClickListener(this));
            cellButtons[17].setOnClickListener(new BoardClickListener(this));
            cellButtons[18].setOnClickListener(new Action18ClickListener(this));
            cellButtons[19].setOnClickListener(new BankBuyClickListener(this));
            cellButtons[20].setOnClickListener(new BankBuyAltClickListener(this));
            cellButtons[21].setOnClickListener(new GameOption21Click(this));
            cellButtons[22].setOnClickListener(new GameOption22Click(this));
            cellButtons[23].setOnClickListener(new BoardReturnListener(this));
            cellButtons[24].setOnClickListener(new BoardStopListener(this));
            cellButtons[25].setOnClickListener(new ScoreBumpListener(this));
            cellButtons[26].setOnClickListener(new ResetClickListener3(this));
            cellButtons[27].setOnClickListener(new ActionClickListener(this));
            cellButtons[28].setOnClickListener(new BoardClickListener2(this));
            cellButtons[29].setOnClickListener(new DealClickListener2(this));
            cellButtons[30].setOnClickListener(new BizCertClickListener(this));
            cellButtons[31].setOnClickListener(new CrtClickListener(this));
            cellButtons[32].setOnClickListener(new PuzzleClickListener(this));
            cellButtons[33].setOnClickListener(new Slot33ClickListener(this));
            cellButtons[34].setOnClickListener(new CrtGameClickListener(this));
            cellButtons[35].setOnClickListener(new BuizcrtClickListener(this));
            cellButtons[36].setOnClickListener(new QuizCertClickListener(this));
            cellButtons[37].setOnClickListener(new BuizcrtClickListener2(this));
            cellButtons[38].setOnClickListener(new CardMatchClickListener(this));
            cellButtons[39].setOnClickListener(new CrtClickListener2(this));
            cellButtons[40].setOnClickListener(new CrtSlotClickListener(this));

            rollButton.setOnClickListener(new BizCardCreateClickListener(this));
            layOnButton.setOnClickListener(new BizCardShowClickListener(this));
            layOffButton.setOnClickListener(new ToggleViewsListener(this));
        }
        super.onResume();
    }
}
