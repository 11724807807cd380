package allgames.pradhyu.com.allgames;

import app.listeners.ActionSlot11Listener;
import app.listeners.Action22ClickListener;
import app.listeners.Action23ClickListener;
import app.listeners.BizDialogNoClickListener;
import app.listeners.BizDialogYesClickListener;
import app.listeners.BizJnClickListener;
import app.game.ui.listeners.BizJnSelectClickListener;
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
import app.listeners.WifiStateReceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.helpers.AnimationHelper;

import java.net.DatagramSocket;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity that hosts a Wi-Fi P2P lobby and a 41-cell board. All UI fields are public because the
 * listener and thread classes receive this activity and work on its fields directly.
 */
public class buizjn extends Activity {

    public RelativeLayout jnpLayout;
    public RelativeLayout gameLayout;
    public TextView titleText;
    public TextView countdownText;
    public TextView alertText;
    public TextView cannotConnectText;
    public Button hostButton;

    public Thread listenerThread;
    public boolean active = true;
    public BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(buizjn.this);

    public Vibrator vibrator;

    public int attempts = 0;
    public int resumeHandled = 0;
    public int discoveryDone = 0;
    public int pauseHandled = 0;

    public WifiManager wifiManager;
    /**
     * Read by onPause: the value 1 makes it cancel the P2P connect and then turn Wi-Fi off.
     */
    public AtomicInteger connectStatus = new AtomicInteger(0);
    public WifiP2pManager.Channel p2pChannel;
    public WifiP2pManager p2pManager;
    public DatagramSocket serverSocket = null;
    public DatagramSocket clientSocket = null;
    public Thread discoveryThread = null;
    public ConnectivityManager connectivityManager = null;
    /**
     * onPause sets this to 3 before it interrupts any thread.
     */
    public AtomicInteger ackCount = new AtomicInteger(0);
    public AtomicInteger alertTimerFlag = new AtomicInteger(0);
    public IntentFilter intentFilter;
    public String gameTitle, hostAddress, reappgText, refreshText, clientAddress, connectLabel, ownName, disconnectedText, dialogMessage, cancelText, exitText;

    public ImageView avatar1;
    public ImageView avatar2;
    public ImageView avatar3;
    public ImageButton layOnButton;
    public ImageButton layOffButton;
    public ImageView avatar4;
    /**
     * Indexed like cellButtons (0 to 40), but onCreate fills only indexes 3, 5, 10, 11, 12, 19,
     * 23, 24, 36 and 39. Every other entry stays null.
     */
    public ImageView[] avatarViews = new ImageView[41];

    /**
     * Index i here pairs with diceDrawables[i]; both arrays hold six entries.
     */
    public ImageView[] diceImages = new ImageView[6];
    public ImageView avatar7;
    public ImageView avatar8;
    public ImageView avatar5;
    public RelativeLayout balanceLayout;
    public RelativeLayout gridLayout;
    public TextView balanceText;
    public TextView balanceLabel;
    public TextView netWorthLabel;
    public TextView goldLabel;
    public TextView inLoanText;
    public TextView playerInfoA;
    public TextView playerInfoB;
    public TextView greenBalanceText;
    public TextView blueBalanceText;
    public ScrollView boardScrollView;
    public Button actionButton;
    public RelativeLayout moneyAnimLayout;
    public TextView cashChangeText;
    public ImageView arrowHelpImage;
    public TextView helpText;
    public TextView matchLabel;
    public ScrollView chatScroll;
    public AtomicInteger sendCounter = new AtomicInteger(0);
    public AtomicInteger animState = new AtomicInteger(0);
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int syncStep = 0;
    public int animPosition = 0;
    public int oldBalance = 0;
    public int newBalance = 0;
    public int idleTicks = 0;
    /**
     * 300000 ms is 300 s, or 5 minutes.
     */
    public int timeoutMillis = 300000;

    public Button lostButton;

    public DatagramSocket sendSocket;

    public DatagramSocket receiveSocket;

    public Thread listenThread = null;
    public Thread listenThread2 = null;

    //variables
    public int assets = 0;
    public int boardPosition = 0;
    public int balance = 0;
    public int loanAmount = 0;
    public SharedPreferences metalPrefs;
    public SharedPreferences.Editor prefsEditor;

    public int turnStage = 0;
    public int rollStage = 0;
    public int moveStage = 0;

    public int flagCount = 0;

    public int hotelCount = 0;

    public int lastX = 0;

    public int cardIndex = 0;

    public int ballCount = 0;

    public int pendingMove = 0;

    public int pendingRent = 0;


    public int pendingBid = 0;

    public int auctionState = 0;

    public int roundCount = 0;
    public int turnCount = 0;


    /**
     * Cells 0 to 40. onCreate binds all 41 to views, and onResume gives each one a listener, so an
     * index must mean the same cell in both places.
     */
    public ImageButton[] cellButtons = new ImageButton[41];

    //positionDescription
    public int boardVisible = 0;

    public int hideTicks = 0;


    public int canPlay = 1;

    public int airportVisited = 0;
    //*******************

    public Drawable highlightDrawable = null;
    public Drawable plainDrawable = null;
    public Drawable backgroundDrawable;
    public Drawable[] diceDrawables = new Drawable[6];


    /**
     * volatile covers only the array reference. Writes to individual elements get no cross-thread
     * visibility from it.
     */
    public volatile String[] slotNames = new String[41];

    /**
     * These strings are shared with worker threads. volatile makes each read see the most recently
     * assigned reference.
     */
    public volatile String lastSent = "";


    public volatile String lastDevice = "";
    public volatile String lastAddress = "";
    public volatile String lastPeerName = "";
    public volatile String lastPeer = "";
    public volatile String lastSender = "";
    public volatile String lastGroup = "";
    public volatile String lastMessage = "";
    public volatile String lastSender2 = "";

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
        // Player name saved under key "plrnam". Until a name is saved, it falls back to
        // R.string.plyr.
        lastSender = sharedPreferences2.getString("plrnam", getString(R.string.plyr));
        metalPrefs = getSharedPreferences("metal", MODE_PRIVATE);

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


        // Only these ten board positions get an avatar view.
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
        // Must come after lastSender is read above, or the label would show an empty string.
        balanceText.setText(lastSender);
        balanceLabel = (TextView) findViewById(R.id.bal);
        netWorthLabel = (TextView) findViewById(R.id.netw);
        goldLabel = (TextView) findViewById(R.id.gold);
        inLoanText = (TextView) findViewById(R.id.inloan);

        lostButton = (Button) findViewById(R.id.startbut);
        // The button starts disabled and the label starts hidden until game code changes them.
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
        // Width and height are in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        chatScroll.setEnabled(false);

        backgroundDrawable = getResources().getDrawable(R.drawable.orangeslt);

        diceDrawables[0] = getResources().getDrawable(R.drawable.sdica);
        diceDrawables[1] = getResources().getDrawable(R.drawable.sdicb);
        diceDrawables[2] = getResources().getDrawable(R.drawable.sdicc);
        diceDrawables[3] = getResources().getDrawable(R.drawable.sdicd);
        diceDrawables[4] = getResources().getDrawable(R.drawable.sdice);
        diceDrawables[5] = getResources().getDrawable(R.drawable.sdicf);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Taking WifiManager from the application context keeps the service from holding a
        // reference to this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        try {
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        } catch (NullPointerException e) {

        }
        p2pManager = (WifiP2pManager) getSystemService(WIFI_P2P_SERVICE);
        // Callbacks arrive on the main looper. The null listener means no callback runs if the
        // channel disconnects.
        p2pChannel = p2pManager.initialize(buizjn.this, getMainLooper(), null);
        // Created here but not started in this method. onPause interrupts the thread and clears
        // the reference.
        if (discoveryThread == null) {
            discoveryThread = new Thread(new PeerMessageLoop(buizjn.this));
        }
        //receives the wifi-p2p connection status
        intentFilter = new IntentFilter();
        // This string equals WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION. It is the only
        // action the filter accepts, so wifiStateReceiver gets only P2P connection changes.
        intentFilter.addAction("android.net.wifi.p2p.CONNECTION_STATE_CHANGE");

        prefsEditor = metalPrefs.edit();
        prefsEditor.putBoolean("iscontd", true);
        // commit writes synchronously, so the flag is stored before onCreate returns.
        prefsEditor.commit();
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // One-shot guard. This method always ends in finish(), so the activity does not resume
        // again. Cleanup therefore runs at most once per instance and matches the single
        // registration made in onResume.
        if (pauseHandled == 0) {
            pauseHandled = 1;
            ackCount.set(3);
            if (listenThread2 != null) {
                listenThread2.interrupt();
                listenThread2 = null;
            }
            if (listenThread != null) {
                listenThread.interrupt();
                listenThread = null;
            }
            // attempts is 1 only after onResume has started listenerThread. Checking it avoids
            // calling interrupt on a null thread.
            if (attempts == 1) {
                listenerThread.interrupt();
                attempts = 0;
            }
            if (discoveryThread != null) {
                discoveryThread.interrupt();
                discoveryThread = null;
            }
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. This call relies on onResume having registered it, which the activity
            // lifecycle ensures before any onPause.
            unregisterReceiver(wifiStateReceiver);
            // Each close is wrapped on its own, so a failure on one socket does not stop the
            // remaining sockets from closing.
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
            // WifiP2pManager.stopPeerDiscovery exists only from API 16. The discoveryDone check
            // limits the call to cases where discovery was flagged as done.
            if (Build.VERSION.SDK_INT >= 16) {
                if (discoveryDone == 1) {
                    p2pManager.stopPeerDiscovery(p2pChannel, null);
                }
            }
            // Both this step and the next depend on connectStatus being 1. The connect attempt is
            // cancelled before Wi-Fi is switched off.
            if (connectStatus.get() == 1) {
                p2pManager.cancelConnect(p2pChannel, null);
            }
            if (connectStatus.get() == 1) {
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(false);
                }
            }
        }
        // Runs on every pause, including repeats that the guard above skips.
        finish();
        super.onPause();
    }


    @Override
    public void onResume() {
        // One-shot guard, so the receiver is registered only once and the threads and listeners
        // are set up only once.
        if (resumeHandled == 0) {
            resumeHandled = 1;
            registerReceiver(wifiStateReceiver, intentFilter);
            // Each thread is created only if its reference is null, so two copies of the same
            // worker are never started.
            if (listenThread == null) {
                listenThread = new RefreshThread3(buizjn.this);
                listenThread.start();
            }
            if (attempts == 0) {
                listenerThread = new DelayedStartThread(buizjn.this);
                listenerThread.start();
                // Marks listenerThread as running so onPause knows to interrupt it.
                attempts = 1;
            }
            if (listenThread2 == null) {
                listenThread2 = new RefreshThread2(buizjn.this);
                listenThread2.start();
            }
            hostButton.setOnClickListener(new FadeInClickListener(buizjn.this));
            // Every cell from 0 to 40 gets its own listener class. Each listener holds this
            // activity.
            cellButtons[0].setOnClickListener(new BizDialogNoClickListener(buizjn.this));
            cellButtons[1].setOnClickListener(new BizDialogYesClickListener(buizjn.this));
            cellButtons[2].setOnClickListener(new ResetGameListener(buizjn.this));
            cellButtons[3].setOnClickListener(new BoardMoveListener(buizjn.this));
            cellButtons[4].setOnClickListener(new BoardMoveListener2(buizjn.this));
            cellButtons[5].setOnClickListener(new BuizjnTurnClick(buizjn.this));
            cellButtons[6].setOnClickListener(new BuizjnTurnClickTwo(buizjn.this));
            cellButtons[7].setOnClickListener(new CardsPlayClick(buizjn.this));
            cellButtons[8].setOnClickListener(new CardsPlayClickEight(buizjn.this));
            cellButtons[9].setOnClickListener(new BizJnSelectClickListener(buizjn.this));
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
            cellButtons[36].setOnClickListener(new BizJnClickListener(buizjn.this));
            cellButtons[37].setOnClickListener(new BuizjnClickListener(buizjn.this));
            cellButtons[38].setOnClickListener(new ChoiceClickListener(buizjn.this));

            cellButtons[39].setOnClickListener(new GameButtonClickListener2(buizjn.this));
            cellButtons[40].setOnClickListener(new JnGameClickListener(buizjn.this));

            actionButton.setOnClickListener(new BuizjnClickListener2(buizjn.this));

            // Runs after every cell and the action button already have their listeners.
            resetBoard();
            layOnButton.setOnClickListener(new QuizPlayClickListener(buizjn.this));
            layOffButton.setOnClickListener(new ToggleButtonsListener(buizjn.this));
        }
        super.onResume();
    }

}
