/*
 * Runs a card-game screen that finds, picks and connects to a peer over Wi-Fi Direct, then shows
 * dealt cards as their states arrive. onCreate loads the strings, views and system services and
 * starts one thread. The first onResume registers the P2P receiver, starts two more threads and
 * loads the 52 card images in the background. onPause stops the threads, closes the sockets and
 * Wi-Fi Direct, then finishes the activity. Outside listener and thread classes share state
 * through public fields and static accessors that take the activity. They drive pollPeers,
 * pollConnection and updateGameViews, which act on flags and atomic counters those classes set.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.BalanceTickerThread;
import app.listeners.CancelDialogListener;
import app.listeners.DialogCancelListener5;
import app.listeners.WifiP2pConnectListener;
import app.listeners.ExitDialogListener;
import app.listeners.ExitDialogListener2;
import app.listeners.FadeInListener;
import app.listeners.InOutRunnable;
import app.listeners.InOutRunnable2;
import app.listeners.InoroutRunnable;
import app.listeners.NetworkRunnable;
import app.listeners.NextCardClickListener2;
import app.listeners.PeriodicPollThread;
import app.listeners.TickerThread2;
import app.listeners.WifiP2pActionListener;
import app.listeners.WifiP2pStateReceiver;
import app.listeners.WifiPeerListUpdater;

import app.helpers.AnimationHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.os.Looper;
import android.os.Vibrator;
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
 * Holds all screen, network and game state as public fields. Each static accessor takes the
 * instance as oe, so a field and every accessor that names it share the same storage.
 */
public class inoroutjn extends Activity {
    //These strings are loaded from the resources in onCreate.
    public String searchText, noDevFout, reappg, ref_text,
            selectText, connectText, warningText, disconnectedText, questionText, cancelText, exitText;
    //These fields are used for managing wifi devices and the connection to the peer.
    public WifiManager wifiManager;
    /**
     * Set in onCreate. Every discover, request, connect and cancel call passes this channel, so
     * none of them may run before onCreate.
     */
    public WifiP2pManager p2pManager;
    public WifiP2pManager.Channel p2pChannel;
    /**
     * pollPeers fills deviceA from peerDevices when it starts a connection. deviceB and deviceC
     * are filled only through setDeviceB/setLocalDevice and setDeviceC/setConnectedDevice.
     */
    public WifiP2pDevice deviceA, deviceB, deviceC;
    /**
     * Rebuilt each time pollPeers starts a connect.
     */
    public WifiP2pConfig p2pConfig;
    /**
     * These sockets are opened elsewhere and handed in through the setters below. onPause closes
     * each one that is not null.
     */
    public DatagramSocket peerSocketA, peerSocketB;
    public DatagramSocket sendSocket = null, listenSocket = null;
    /**
     * Set only through setPeerAddress and read through getPeerAddress.
     */
    public InetAddress peerAddress;
    /**
     * Built in onCreate with the connection-changed action as its single action; onResume
     * registers p2pReceiver against it.
     */
    public IntentFilter intentFilter;
    /**
     * Started in onResume. onPause interrupts it only when listeneRRunning is 1, so that flag must
     * follow the thread's start.
     */
    public Thread listenThread;
    /**
     * clientThread starts in onCreate and serverThread in the first onResume. onCreate creates
     * mainThread but does not start it here. onPause interrupts each non-null one and nulls it.
     */
    public Thread serverThread = null, clientThread = null, mainThread = null;
    /**
     * Stays null if the service lookup in onCreate throws; pollConnection skips its checks while
     * it is null.
     */
    public ConnectivityManager connectivityManager = null;
    /**
     * Holds the result of the last Wi-Fi connected check made by pollConnection.
     */
    public boolean amio = false;
    /**
     * Created at field initialisation with this activity. It is registered on the first resume and
     * unregistered in onPause.
     */
    public BroadcastReceiver p2pReceiver = new WifiP2pStateReceiver(this);
    //These objects are used for saving settings and triggering the vibration motor.
    public Vibrator vibrator;
    /**
     * metaPrefs is the "metal" file, where onCreate stores iscontd. The single editor field is
     * reused: onCreate points it at metaPrefs, and showDis replaces it with an editor for
     * "plyrnam".
     */
    public SharedPreferences metaPrefs;
    public SharedPreferences.Editor editor;
    //These views are references to views on the layout.
    public TextView tv_search, tv_note, tv_warning, tv_notice, tv_player, helpText;
    public TextView bestA, bestB, bestC, bestD, bestE;
    public Button refresh, crdstack, startButton;
    public RelativeLayout jp, g_e;
    public ImageView copn, ca, cb, cc, cd, ce, helpArrow;
    /**
     * These work as 0/1 flags, with three exceptions. discoveres and connectivityChecks count
     * calls, capped at 9 and 8. itemsPosjtion is an index into peerDevices.
     */
    public int listeneRRunning = 0, peers_requested = 0, resumed = 0, discovering = 0,
            peerConnected = 0, peerSelected = 0, connectStarted = 0,
            itemsPosjtion = 0, warningShown = 0, discoveres = 0, paused = 0, b_shown = 0, amionetConnected = 0,
            connectivityChecks = 0, stateFlag = 0;
    //These atomicIntegers are used to check the states of the various threads.
    public AtomicInteger canConnectTo = new AtomicInteger(0);
    /**
     * onPause sets this to 4 when it starts tearing down.
     */
    public AtomicInteger pauseTimeout = new AtomicInteger(0);
    /**
     * When this reads 1, pollConnection shows tv_warning, once per activity.
     */
    public AtomicInteger w_scanning = new AtomicInteger(0);
    /**
     * Shared under two names, getThreadState and getDiscoverState.
     */
    public AtomicInteger threadState = new AtomicInteger(0);
    /**
     * updateGameViews reacts to 2, 3, 4, 5, 18 and 20, and resets the counter to 0 with
     * compareAndSet. Each value is therefore handled once even if another thread wrote it.
     */
    public AtomicInteger cardsFaced = new AtomicInteger(0);
    /**
     * When this reaches 8, updateGameViews shows the card stack and sets it back to 0.
     */
    public AtomicInteger itms = new AtomicInteger(0);
    /**
     * Raw lists filled elsewhere. pollPeers reads peerDevices at itemsPosjtion, so that index must
     * be inside the list when peerSelected becomes 1.
     */
    public List peers = new ArrayList<>();
    public List peerDevices = new ArrayList<>();
    /**
     * Reached through getCardList and getCardNames; both hand out this same list.
     */
    public ArrayList<String> cardList = new ArrayList<>();
    /**
     * Volatile so a value written by one thread is seen by the next read on any other thread.
     */
    public volatile String messageStringOfServer = "";
    /**
     * Each Runnable is paired with the Handler below it. A Handler built with no arguments binds
     * to the looper of the thread creating the activity, which is the main thread, so tasks posted
     * to it run there.
     */
    public Runnable refreshR = new InOutRunnable(this);
    public Handler refreshHandler = new Handler();
    public Runnable peerQ = new InoroutRunnable(this);
    public Handler peerHandler = new Handler();
    public Runnable connectivityR = new InOutRunnable2(this);
    public Handler connectivityHandler = new Handler();
    //The 52 card images, loaded by LoadCardsTask.
    public Drawable[] p0Cards = new Drawable[52];
    /**
     * randomCap and firstFront index p0Cards, so they must stay in 0 to 51. suffering starts at 3
     * (idle); after setSuffering(oe, 0) the third pollConnection call hides the help.
     */
    public int randomCap = 0, MeeTL = 0, firstFront = 0, CBF = 1, suffering = 3;
    /**
     * state picks which text updateGameViews puts in bestA. textB to textE are written through
     * setTextB to setTextE, also named setCardNameA to setCardNameD.
     */
    public String state = "", SC_text = "", playerName = "", textB = "", textC = "", textD = "", textE = "";

    //Called periodically while searching: discovers peers, requests the peer list
    //and connects to the selected device.
    public static void pollPeers(inoroutjn oe) {
        // warningShown is never reset in this class, so the toast appears at most once per
        // activity instance.
        if (!oe.wifiManager.isWifiEnabled() && oe.warningShown == 0) {
            Toast.makeText(oe, oe.warningText, Toast.LENGTH_LONG).show();
            oe.warningShown = 1;
        }
        // The discovering flag is set from outside through setDiscovering. While it stays 0, every
        // call issues a new discoverPeers.
        if (oe.discovering == 0) {
            oe.p2pManager.discoverPeers(oe.p2pChannel, new WifiP2pConnectListener(oe));
        }
        // The peer list is re-requested on every call once peers_requested is 1, and stops once
        // peerConnected is 1.
        if (oe.peers_requested == 1 && oe.peerConnected == 0) {
            oe.p2pManager.requestPeers(oe.p2pChannel, new WifiPeerListUpdater(oe));
        }
        // connectStarted keeps this to a single connect attempt. A retry needs
        // setConnectStarted(oe, 0) while peerSelected is still 1.
        if (oe.connectStarted == 0 && oe.peerSelected == 1) {
            // get throws IndexOutOfBoundsException if itemsPosjtion is not below the list size.
            oe.deviceA = (WifiP2pDevice) oe.peerDevices.get(oe.itemsPosjtion);
            oe.p2pConfig = new WifiP2pConfig();
            oe.p2pConfig.deviceAddress = oe.deviceA.deviceAddress;
            // PBC selects push-button setup, so the connect needs no PIN.
            oe.p2pConfig.wps.setup = WpsInfo.PBC;
            oe.p2pManager.connect(oe.p2pChannel, oe.p2pConfig, new WifiP2pActionListener(oe));
            oe.connectStarted = 1;
        }
        // discoveres starts at 0 and is incremented on calls 1 to 9, reaching 9. From the tenth
        // call on, 9 > 8 holds and the note is hidden on each call.
        if (oe.discoveres > 8) {
            oe.tv_note.setVisibility(View.INVISIBLE);
        } else oe.discoveres++;
    }

    //Shows the error notice, disconnects from a regular wifi network (checked up to 8 times)
    //and hides the help hint after a few calls.
    public static void pollConnection(inoroutjn oe) {
        // b_shown keeps the warning from being shown more than once.
        if (oe.w_scanning.get() == 1 && oe.b_shown == 0) {
            oe.b_shown = 1;
            oe.tv_warning.setVisibility(View.VISIBLE);
        }
        // There are at most 8 checks, and a check counts only when connectivityManager exists.
        // Checking stops for good once a Wi-Fi connection is seen.
        if (oe.amionetConnected == 0) {
            if (oe.connectivityChecks < 8) {
                if (oe.connectivityManager != null) {
                    oe.connectivityChecks++;
                    try {
                        // getNetworkInfo can return null, and isConnected then throws
                        // NullPointerException. The catch swallows it, and the check still counts
                        // toward the 8.
                        oe.amio = oe.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                        if (oe.amio) {
                            oe.amionetConnected = 1;
                            // Once connected is seen, amionetConnected is set to 1 before
                            // disconnecting, so this runs one time only.
                            oe.wifiManager.disconnect();
                        }
                    }
                    catch (NullPointerException e) {}
                }
            }
        }
        // suffering starts at 3, so nothing happens until setSuffering(oe, 0); the third call
        // after that hides the help for good.
        if (oe.suffering < 3) {
            oe.suffering++;
            if (oe.suffering == 3) {
                // Mode 2 also stores hlpinout as 1, so the help stays hidden on later launches
                // too.
                oe.showDis(2, 0, 0);
            }
        }
    }

    //Updates the game layout according to the state stored in cardsFaced and itms.
    public static void updateGameViews(inoroutjn oe) {
        // State 18 hides the start button and the five small card views, clears the six image
        // backgrounds, and reveals copn with the card at randomCap.
        if (oe.cardsFaced.compareAndSet(18, 0)) {
            oe.startButton.setEnabled(false);
            oe.startButton.setVisibility(View.INVISIBLE);
            oe.copn.setBackgroundColor(-1);
            oe.ca.setBackgroundColor(-1);
            oe.cb.setBackgroundColor(-1);
            oe.cc.setBackgroundColor(-1);
            oe.cd.setBackgroundColor(-1);
            oe.ce.setBackgroundColor(-1);
            oe.ca.setVisibility(View.INVISIBLE);
            oe.cb.setVisibility(View.INVISIBLE);
            oe.cc.setVisibility(View.INVISIBLE);
            oe.cd.setVisibility(View.INVISIBLE);
            oe.ce.setVisibility(View.INVISIBLE);
            String s = "";
            // Example: with state "c", bestA shows textD. Any state other than "b", "c" or "d"
            // leaves bestA empty.
            if (oe.state.equals("b")) {
                s = oe.textC;
            }
            else if (oe.state.equals("c")) {
                s = oe.textD;
            }
            else if (oe.state.equals("d")) {
                s = oe.textE;
            }
            oe.bestA.setText(s);
            Animation anim = AnimationUtils.loadAnimation(oe.getApplicationContext(), R.anim.abc_slide_in_top);
            oe.copn.setVisibility(View.VISIBLE);
            // randomCap must be 0 to 51. If LoadCardsTask has not filled that entry yet, it is
            // null and the image is cleared.
            oe.copn.setImageDrawable(oe.p0Cards[oe.randomCap]);
            oe.copn.startAnimation(anim);
        }
        // Unlike the cardsFaced branches, this reads and then sets, so a value written between the
        // two calls is overwritten by 0.
        if (oe.itms.get() == 8) {
            oe.itms.set(0);
            oe.g_e.setBackgroundColor(-16711936);
            oe.crdstack.setVisibility(View.VISIBLE);
            oe.crdstack.setEnabled(true);
            // Vibrates for 500 milliseconds when the stack becomes available.
            oe.vibrator.vibrate(500L);
            // getLeft and getBottom are relative to the stack's parent layout. showDis mode 0 then
            // places the arrow 250 pixels left of that point.
            oe.showDis(0, oe.crdstack.getLeft(), oe.crdstack.getBottom());
        }
        // State 20 shows the start button again with the ulost string.
        if (oe.cardsFaced.compareAndSet(20, 0)) {
            oe.startButton.setVisibility(View.VISIBLE);
            oe.startButton.setTextColor(-65536);
            oe.startButton.setText(R.string.ulost);
        }
        // States 2 to 5 each reveal one view, cb to ce, with the card at firstFront and the
        // matching text. ca is hidden in the 18 branch and is never revealed here.
        if (oe.cardsFaced.compareAndSet(2, 0)) {
            oe.bestB.setText(oe.textB);
            oe.cb.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(oe.getApplicationContext(), R.anim.abc_slide_in_top);
            oe.cb.startAnimation(anim);
            oe.cb.setImageDrawable(oe.p0Cards[oe.firstFront]);
        }
        if (oe.cardsFaced.compareAndSet(3, 0)) {
            oe.bestC.setText(oe.textC);
            oe.cc.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(oe.getApplicationContext(), R.anim.abc_slide_in_top);
            oe.cc.startAnimation(anim);
            oe.cc.setImageDrawable(oe.p0Cards[oe.firstFront]);
        }
        if (oe.cardsFaced.compareAndSet(4, 0)) {
            oe.bestD.setText(oe.textD);
            oe.cd.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(oe.getApplicationContext(), R.anim.abc_slide_in_top);
            oe.cd.startAnimation(anim);
            oe.cd.setImageDrawable(oe.p0Cards[oe.firstFront]);
        }
        if (oe.cardsFaced.compareAndSet(5, 0)) {
            oe.bestE.setText(oe.textE);
            oe.ce.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(oe.getApplicationContext(), R.anim.abc_slide_in_top);
            oe.ce.startAnimation(anim);
            oe.ce.setImageDrawable(oe.p0Cards[oe.firstFront]);
        }
    }

    //This method is called when the user taps the back button.
    @Override
    public void onBackPressed() {
        // The back key opens a confirm dialog instead of leaving at once. Because the dialog is
        // cancelable, dismissing it runs neither listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(questionText)
                .setCancelable(true);
        builder.setPositiveButton(exitText,
                new ExitDialogListener2(this));
        builder.setNegativeButton(cancelText,
                new CancelDialogListener(this));
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    //These methods allow any class of the package to access necessary variables of this activity.
    public static WifiP2pManager getP2pManager(inoroutjn oe) {
        return oe.p2pManager;
    }
    public static DatagramSocket getListenSocket(inoroutjn oe) {
        return oe.listenSocket;
    }
    public static String getDisconnectedText(inoroutjn oe) {
        return oe.disconnectedText;
    }
    /**
     * Builds and shows the disconnected dialog, so it must be called on the main thread.
     */
    public static void openExitDialog(inoroutjn oe) {
        oe.showExitDialog();
    }
    public static Runnable getPeerTask(inoroutjn oe) {
        return oe.peerQ;
    }
    public static Handler getPeerHandler(inoroutjn oe) {
        return oe.peerHandler;
    }
    public static Runnable getRefreshTask(inoroutjn oe) {
        return oe.refreshR;
    }
    public static Handler getRefreshHandler(inoroutjn oe) {
        return oe.refreshHandler;
    }
    public static int getPeerConnected(inoroutjn oe) {
        return oe.peerConnected;
    }
    public static int getPeerSelected(inoroutjn oe) {
        return oe.peerSelected;
    }
    public static String getRefreshText(inoroutjn oe){return oe.ref_text;}
    public static String getMessageStringOfServer(inoroutjn oe) {
        return oe.messageStringOfServer;
    }
    public static int getDiscovering(inoroutjn oe) {
        return oe.discovering;
    }
    public static Button getCrdstack(inoroutjn oe){
        return oe.crdstack;
    }
    /**
     * Hands back a fresh random index from randomCardIndex; it is not stored in randomCap.
     */
    public static int nextRandomCard(inoroutjn oe){
        return oe.randomCardIndex();
    }
    public static ImageView getCa(inoroutjn oe){
        return oe.ca;
    }
    public static Drawable[] getP0Cards(inoroutjn oe){
        return oe.p0Cards;
    }
    public static ImageView getCopn(inoroutjn oe){
        return oe.copn;
    }
    public static Button getStartButton(inoroutjn oe){
        return oe.startButton;
    }
    public static InetAddress getPeerAddress(inoroutjn oe){
        return oe.peerAddress;
    }
    public static String getSearchText(inoroutjn oe){return oe.searchText;}
    public static WifiManager getWifiManager(inoroutjn oe){return oe.wifiManager;}
    public static String getReappearText(inoroutjn oe){return oe.reappg;}
    public static String getWarningText(inoroutjn oe){
        return oe.warningText;
    }
    /**
     * Returns the raw type over the same cardList that getCardNames returns.
     */
    public static ArrayList getCardList(inoroutjn oe){
        return oe.cardList;
    }
    public static List getPeers(inoroutjn oe){
        return oe.peers;
    }
    /**
     * randomCap later indexes p0Cards in updateGameViews, so x must be 0 to 51.
     */
    public static int setCap(inoroutjn oe,int x){
        oe.randomCap=x;
        return x;
    }
    public static WifiP2pDevice setDeviceB(inoroutjn oe, WifiP2pDevice x){
        oe.deviceB=x;
        return x;
    }
    public static String setSCTEXT(inoroutjn oe,String s) {
        oe.SC_text=s;
        return s;
    }
    public static Thread setMainThread(inoroutjn oe, Thread x) {
        oe.mainThread=x;
        return x;
    }
    public static DatagramSocket setPeerSocketA(inoroutjn oe, DatagramSocket x) {
        oe.peerSocketA=x;
        return x;
    }
    public static InetAddress setPeerAddress(inoroutjn oe, InetAddress x) {
        oe.peerAddress=x;
        return x;
    }
    public static void showHelpHint(inoroutjn oe, int mode, int x, int y) {
        oe.showDis(mode, x, y);
    }
    public static List getPeerDevices(inoroutjn oe){
        return oe.peerDevices;
    }
    public static int setMeeTL(inoroutjn oe,int x){
        oe.MeeTL=x;
        return x;
    }
    public static WifiP2pDevice setDeviceC(inoroutjn oe, WifiP2pDevice x){
        oe.deviceC=x;
        return x;
    }
    public static String setTextB(inoroutjn oe,String s) {
        oe.textB=s;
        return s;
    }
    public static Thread setClientThread(inoroutjn oe, Thread x) {
        oe.clientThread=x;
        return x;
    }
    public static DatagramSocket setPeerSocketB(inoroutjn oe, DatagramSocket x) {
        oe.peerSocketB=x;
        return x;
    }
    public static WifiP2pDevice getDeviceB(inoroutjn oe){
        return oe.deviceB;
    }
    public static String getSCText(inoroutjn oe){
        return oe.SC_text;
    }
    /**
     * Wraps codeForIndex; x outside 0 to 51 yields "".
     */
    public static String codeAt(inoroutjn oe, int x){
        return oe.codeForIndex(x);
    }
    public static String setTextC(inoroutjn oe,String s) {
        oe.textC=s;
        return s;
    }
    public static Thread setServerThread(inoroutjn oe, Thread x) {
        oe.serverThread=x;
        return x;
    }
    public static DatagramSocket setSendSocket(inoroutjn oe, DatagramSocket x) {
        oe.sendSocket=x;
        return x;
    }
    public static WifiP2pDevice getDeviceC(inoroutjn oe){
        return oe.deviceC;
    }
    /**
     * CBF starts at 1, and getPrimaryCard and setPrimaryCard name the same field.
     */
    public static int setCardStatus(inoroutjn oe,int s) {
        oe.CBF=s;
        return s;
    }
    public static String setTextD(inoroutjn oe,String s) {
        oe.textD=s;
        return s;
    }
    public static DatagramSocket getPeerSocketA(inoroutjn oe) {
        return oe.peerSocketA;
    }
    public static DatagramSocket setListenSocket(inoroutjn oe, DatagramSocket x) {
        oe.listenSocket=x;
        return x;
    }
    public static String getNoDeviceText(inoroutjn oe){
        return oe.noDevFout;
    }
    /**
     * firstFront later indexes p0Cards in the state 2 to 5 branches, so x must be 0 to 51.
     */
    public static int setFirstFront(inoroutjn oe,int x){
        oe.firstFront=x;
        return x;
    }
    public static String setTextE(inoroutjn oe,String s) {
        oe.textE=s;
        return s;
    }
    public static DatagramSocket getPeerSocketB(inoroutjn oe) {
        return oe.peerSocketB;
    }
    public static AtomicInteger getPauseTimeout(inoroutjn oe){
        return oe.pauseTimeout;
    }
    public static int getCap(inoroutjn oe){
        return oe.randomCap;
    }
    public static int setStateFlag(inoroutjn oe,int x){
        oe.stateFlag=x;
        return x;
    }
    /**
     * Wraps indexOfCode, which yields 0 for any string it does not list.
     */
    public static int lookupIndex(inoroutjn oe, String s){
        return oe.indexOfCode(s);
    }
    public static String getSelectText(inoroutjn oe){
        return oe.selectText;
    }
    public static int setPeerConnected(inoroutjn oe,int x){
        oe.peerConnected=x;
        return x;
    }
    public static String setMessageStringOfServer(inoroutjn oe,String s) {
        oe.messageStringOfServer=s;
        return s;
    }
    public static AtomicInteger getCardsFaced(inoroutjn oe) {
        return oe.cardsFaced;
    }
    public static String getConnectText(inoroutjn oe){
        return oe.connectText;
    }
    public static int setPeerSelected(inoroutjn oe,int x){
        oe.peerSelected=x;
        return x;
    }
    public static String setState(inoroutjn oe,String s) {
        oe.state=s;
        return s;
    }
    public static int getPaused(inoroutjn oe) {
        return oe.paused;
    }
    public static int setPeersRequested(inoroutjn oe,int x){
        oe.peers_requested=x;
        return x;
    }
    public static AtomicInteger getThreadState(inoroutjn oe) {
        return oe.threadState;
    }
    public static Thread getClientThread(inoroutjn oe) {
        return oe.clientThread;
    }
    public static int getMeeTL(inoroutjn oe){
        return oe.MeeTL;
    }
    public static int setDiscovering(inoroutjn oe,int x){
        oe.discovering=x;
        return x;
    }
    public static Thread getServerThread(inoroutjn oe) {
        return oe.serverThread;
    }
    public static int getPrimaryCard(inoroutjn oe){
        return oe.CBF;
    }
    /**
     * Setting 0 lets pollPeers issue another connect on its next call while peerSelected is 1.
     */
    public static int setConnectStarted(inoroutjn oe,int x){
        oe.connectStarted=x;
        return x;
    }
    public static int getListenerRunning(inoroutjn oe){
        return oe.listeneRRunning;
    }
    /**
     * Setting 0 starts the countdown in pollConnection; the third call after it hides the help.
     */
    public static int setSuffering(inoroutjn oe,int x){
        oe.suffering=x;
        return x;
    }
    public static AtomicInteger getItms(inoroutjn oe) {
        return oe.itms;
    }
    public static Thread getListenThread(inoroutjn oe) {
        return oe.listenThread;
    }
    /**
     * This index is what pollPeers reads from peerDevices when it connects.
     */
    public static int setItemsPosjtion(inoroutjn oe, int x){
        oe.itemsPosjtion=x;
        return x;
    }
    public static AtomicInteger getWScanning(inoroutjn oe) {
        return oe.w_scanning;
    }
    public static BroadcastReceiver getReceiver(inoroutjn oe) {
        return oe.p2pReceiver;
    }
    public static int setPaused(inoroutjn oe, int x) {
        oe.paused=x;
        return x;
    }
    public static Runnable getConnectivityTask(inoroutjn oe) {
        return oe.connectivityR;
    }
    public static String getPlayerName(inoroutjn oe) {
        return oe.playerName;
    }
    public static int setListenerRunning(inoroutjn oe,int x){
        oe.listeneRRunning=x;
        return x;
    }
    public static Handler getConnectivityHandler(inoroutjn oe) {
        return oe.connectivityHandler;
    }
    public static String getState(inoroutjn oe) {
        return oe.state;
    }
    public static AtomicInteger getCanConnectTo(inoroutjn oe) {
        return oe.canConnectTo;
    }
    public static DatagramSocket getSendSocket(inoroutjn oe) {
        return oe.sendSocket;
    }
    public static WifiP2pManager.Channel getP2pChannel(inoroutjn oe) {
        return oe.p2pChannel;
    }
    public static int getStateFlag(inoroutjn oe){
        return oe.stateFlag;
    }
    public static TextView getSearchView(inoroutjn oe) {
        return oe.tv_search;
    }
    public static Button getRefreshButton(inoroutjn oe) {
        return oe.refresh;
    }
    public static TextView getNoticeView(inoroutjn oe) {
        return oe.tv_notice;
    }
    public static TextView getNoteView(inoroutjn oe) {
        return oe.tv_note;
    }
    public static RelativeLayout getJoinLayout(inoroutjn oe) {
        return oe.jp;
    }
    public static RelativeLayout getGameLayout(inoroutjn oe) {
        return oe.g_e;
    }
    public static Thread getMainThread(inoroutjn oe) {
        return oe.mainThread;
    }
    /**
     * The accessors from here on are second names for the same fields. pauseTimeout becomes
     * PauseState, threadState DiscoverState, w_scanning WifiState, cardsFaced AnimState, itms
     * RevealState and canConnectTo ConnectState.
     */
    public static AtomicInteger getPauseState(inoroutjn oe) {
        return oe.pauseTimeout;
    }
    public static AtomicInteger getDiscoverState(inoroutjn oe) {
        return oe.threadState;
    }
    public static AtomicInteger getWifiState(inoroutjn oe) {
        return oe.w_scanning;
    }
    public static AtomicInteger getAnimState(inoroutjn oe) {
        return oe.cardsFaced;
    }
    public static AtomicInteger getRevealState(inoroutjn oe) {
        return oe.itms;
    }
    public static AtomicInteger getConnectState(inoroutjn oe) {
        return oe.canConnectTo;
    }
    /**
     * Status code means stateFlag, state code means state, and status text means SC_text. Each
     * setter delegates to the original setter.
     */
    public static int getStatusCode(inoroutjn oe){
        return oe.stateFlag;
    }
    public static int setStatusCode(inoroutjn oe,int x){
        return setStateFlag(oe, x);
    }
    public static String getStateCode(inoroutjn oe) {
        return oe.state;
    }
    public static String setStateCode(inoroutjn oe,String s) {
        return setState(oe, s);
    }
    public static String getStatusText(inoroutjn oe){
        return oe.SC_text;
    }
    public static String setStatusText(inoroutjn oe,String s) {
        return setSCTEXT(oe, s);
    }
    /**
     * Card index means randomCap; setCardIndex goes through setCap.
     */
    public static int getCardIndex(inoroutjn oe){
        return oe.randomCap;
    }
    public static int setCardIndex(inoroutjn oe,int x){
        return setCap(oe, x);
    }
    public static ImageView getCardA(inoroutjn oe){
        return oe.ca;
    }
    /**
     * Returns copn, the view updateGameViews reveals in state 18, and not cb.
     */
    public static ImageView getCardB(inoroutjn oe){
        return oe.copn;
    }
    public static Drawable[] getCardDrawables(inoroutjn oe){
        return oe.p0Cards;
    }
    public static int getRandomCard(inoroutjn oe){
        return oe.randomCardIndex();
    }
    public static Button getStackButton(inoroutjn oe){
        return oe.crdstack;
    }
    /**
     * Last card means MeeTL; setLastCard goes through setMeeTL.
     */
    public static int getLastCard(inoroutjn oe){
        return oe.MeeTL;
    }
    public static int setLastCard(inoroutjn oe,int x){
        return setMeeTL(oe, x);
    }
    /**
     * Phase means suffering, so setPhase(oe, 0) starts the help-hiding countdown in
     * pollConnection.
     */
    public static int setPhase(inoroutjn oe,int x){
        return setSuffering(oe, x);
    }
    public static int setPrimaryCard(inoroutjn oe,int s) {
        return setCardStatus(oe, s);
    }
    public static void showHelpHintAt(inoroutjn oe, int mode, int x, int y) {
        oe.showDis(mode, x, y);
    }
    public static int getListenerState(inoroutjn oe){
        return oe.listeneRRunning;
    }
    public static int setListenerState(inoroutjn oe,int x){
        return setListenerRunning(oe, x);
    }
    /**
     * checkConnectivity and updateViews simply run pollConnection and updateGameViews.
     */
    public static void checkConnectivity(inoroutjn oe) {
        pollConnection(oe);
    }
    public static void updateViews(inoroutjn oe) {
        updateGameViews(oe);
    }
    public static List getAllPeers(inoroutjn oe){
        return oe.peers;
    }
    public static ArrayList<String> getCardNames(inoroutjn oe){
        return oe.cardList;
    }
    /**
     * The argument is cast, so an object of another type throws ClassCastException. A null
     * argument is stored as null.
     */
    public static WifiP2pDevice setLocalDevice(inoroutjn oe, Object x){
        return setDeviceB(oe, (WifiP2pDevice) x);
    }
    public static WifiP2pDevice getLocalDevice(inoroutjn oe){
        return oe.deviceB;
    }
    public static WifiP2pDevice setConnectedDevice(inoroutjn oe, Object x){
        return setDeviceC(oe, (WifiP2pDevice) x);
    }
    public static WifiP2pDevice getConnectedDevice(inoroutjn oe){
        return oe.deviceC;
    }
    /**
     * Peer index means itemsPosjtion, the position pollPeers reads from peerDevices.
     */
    public static int setPeerIndex(inoroutjn oe, int x){
        return setItemsPosjtion(oe, x);
    }
    /**
     * Reveal index means firstFront, the card shown by the state 2 to 5 branches.
     */
    public static int setRevealIndex(inoroutjn oe,int x){
        return setFirstFront(oe, x);
    }
    public static String getReceivedMessage(inoroutjn oe) {
        return oe.messageStringOfServer;
    }
    public static String setReceivedMessage(inoroutjn oe,String s) {
        return setMessageStringOfServer(oe, s);
    }
    /**
     * The names are shifted by one: setCardNameA writes textB, through to setCardNameD writing
     * textE.
     */
    public static String setCardNameA(inoroutjn oe,String s) {
        return setTextB(oe, s);
    }
    public static String setCardNameB(inoroutjn oe,String s) {
        return setTextC(oe, s);
    }
    public static String setCardNameC(inoroutjn oe,String s) {
        return setTextD(oe, s);
    }
    public static String setCardNameD(inoroutjn oe,String s) {
        return setTextE(oe, s);
    }
    public static TextView getSearchLabel(inoroutjn oe) {
        return oe.tv_search;
    }
    public static TextView getNoteLabel(inoroutjn oe) {
        return oe.tv_note;
    }
    /**
     * Returns tv_notice, the view onCreate finds under ifcntcnnt.
     */
    public static TextView getNotConnectedLabel(inoroutjn oe) {
        return oe.tv_notice;
    }
    public static RelativeLayout getLobbyLayout(inoroutjn oe) {
        return oe.jp;
    }
    public static String getWifiWarningText(inoroutjn oe){
        return oe.warningText;
    }

    //this is the opposite of codeForIndex, it converts the two-letter card codes
    //to values from 0 to 51. Unknown codes give 0.
    public final int indexOfCode(String x) {
        // Indices 0 to 25 are "e" followed by a to z, and 26 to 51 are "f" followed by a to z.
        // Example: "fa" gives 26. A null argument throws NullPointerException at the first equals.
        // "ea" also gives 0, so a result of 0 does not show that the code was listed.
        if (x.equals("ea")) {
            return 0;
        } else if (x.equals("eb")) {
            return 1;
        } else if (x.equals("ec")) {
            return 2;
        } else if (x.equals("ed")) {
            return 3;
        } else if (x.equals("ee")) {
            return 4;
        } else if (x.equals("ef")) {
            return 5;
        } else if (x.equals("eg")) {
            return 6;
        } else if (x.equals("eh")) {
            return 7;
        } else if (x.equals("ei")) {
            return 8;
        } else if (x.equals("ej")) {
            return 9;
        } else if (x.equals("ek")) {
            return 10;
        } else if (x.equals("el")) {
            return 11;
        } else if (x.equals("em")) {
            return 12;
        } else if (x.equals("en")) {
            return 13;
        } else if (x.equals("eo")) {
            return 14;
        } else if (x.equals("ep")) {
            return 15;
        } else if (x.equals("eq")) {
            return 16;
        } else if (x.equals("er")) {
            return 17;
        } else if (x.equals("es")) {
            return 18;
        } else if (x.equals("et")) {
            return 19;
        } else if (x.equals("eu")) {
            return 20;
        } else if (x.equals("ev")) {
            return 21;
        } else if (x.equals("ew")) {
            return 22;
        } else if (x.equals("ex")) {
            return 23;
        } else if (x.equals("ey")) {
            return 24;
        } else if (x.equals("ez")) {
            return 25;
        } else if (x.equals("fa")) {
            return 26;
        } else if (x.equals("fb")) {
            return 27;
        } else if (x.equals("fc")) {
            return 28;
        } else if (x.equals("fd")) {
            return 29;
        } else if (x.equals("fe")) {
            return 30;
        } else if (x.equals("ff")) {
            return 31;
        } else if (x.equals("fg")) {
            return 32;
        } else if (x.equals("fh")) {
            return 33;
        } else if (x.equals("fi")) {
            return 34;
        } else if (x.equals("fj")) {
            return 35;
        } else if (x.equals("fk")) {
            return 36;
        } else if (x.equals("fl")) {
            return 37;
        } else if (x.equals("fm")) {
            return 38;
        } else if (x.equals("fn")) {
            return 39;
        } else if (x.equals("fo")) {
            return 40;
        } else if (x.equals("fp")) {
            return 41;
        } else if (x.equals("fq")) {
            return 42;
        } else if (x.equals("fr")) {
            return 43;
        } else if (x.equals("fs")) {
            return 44;
        } else if (x.equals("ft")) {
            return 45;
        } else if (x.equals("fu")) {
            return 46;
        } else if (x.equals("fv")) {
            return 47;
        } else if (x.equals("fw")) {
            return 48;
        } else if (x.equals("fx")) {
            return 49;
        } else if (x.equals("fy")) {
            return 50;
        } else if (x.equals("fz")) {
            return 51;
        } else
            return 0;
    }

    //this method converts a card index (from 0 to 51) to its two-letter code.
    public final String codeForIndex(int y) {
        // For each index in 0 to 51, indexOfCode(codeForIndex(i)) returns i. Any other index,
        // negative included, gives "".
        switch (y) {
            case 0:
                return "ea";
            case 1:
                return "eb";
            case 2:
                return "ec";
            case 3:
                return "ed";
            case 4:
                return "ee";
            case 5:
                return "ef";
            case 6:
                return "eg";
            case 7:
                return "eh";
            case 8:
                return "ei";
            case 9:
                return "ej";
            case 10:
                return "ek";
            case 11:
                return "el";
            case 12:
                return "em";
            case 13:
                return "en";
            case 14:
                return "eo";
            case 15:
                return "ep";
            case 16:
                return "eq";
            case 17:
                return "er";
            case 18:
                return "es";
            case 19:
                return "et";
            case 20:
                return "eu";
            case 21:
                return "ev";
            case 22:
                return "ew";
            case 23:
                return "ex";
            case 24:
                return "ey";
            case 25:
                return "ez";
            case 26:
                return "fa";
            case 27:
                return "fb";
            case 28:
                return "fc";
            case 29:
                return "fd";
            case 30:
                return "fe";
            case 31:
                return "ff";
            case 32:
                return "fg";
            case 33:
                return "fh";
            case 34:
                return "fi";
            case 35:
                return "fj";
            case 36:
                return "fk";
            case 37:
                return "fl";
            case 38:
                return "fm";
            case 39:
                return "fn";
            case 40:
                return "fo";
            case 41:
                return "fp";
            case 42:
                return "fq";
            case 43:
                return "fr";
            case 44:
                return "fs";
            case 45:
                return "ft";
            case 46:
                return "fu";
            case 47:
                return "fv";
            case 48:
                return "fw";
            case 49:
                return "fx";
            case 50:
                return "fy";
            case 51:
                return "fz";
            default:
                return "";
        }
    }

    //Asks the user whether to leave after the connection was lost.
    public final void showExitDialog(){
        // Works like the back dialog, but uses the dicontdext message and ExitDialogListener and
        // DialogCancelListener5.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dicontdext))
                .setCancelable(true);
        builder.setPositiveButton(exitText,
                new ExitDialogListener(this));
        builder.setNegativeButton(cancelText,
                new DialogCancelListener5(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    //Shows (mode 0 or 1) or hides for good (mode 2) the help arrow and text,
    //as long as the help has not been dismissed before.
    public final void showDis(int mode,int x,int y){
        // Reads the same "plyrnam" file that onCreate reads the player name from.
        SharedPreferences prefs=this.getSharedPreferences("plyrnam",Context.MODE_PRIVATE);
        int helpDone=prefs.getInt("hlpinout",0);
        // Once hlpinout is 1, every mode does nothing. A mode other than 0, 1 or 2 also does
        // nothing.
        if(helpDone==0){
        if (mode==2) {
            helpArrow.setVisibility(View.INVISIBLE);
            helpText.setVisibility(View.INVISIBLE);
            editor=prefs.edit();
            editor.putInt("hlpinout",1);
            editor.commit();
        } else if (mode==1) {
            helpArrow.setVisibility(View.VISIBLE);
            helpText.setVisibility(View.VISIBLE);
            // Mode 1 example: x=500, y=300 puts the arrow at (300, 300) and the text at (300,
            // 400).
            helpArrow.setX(x-200);
            helpArrow.setY(y);
            helpArrow.setRotation(90);
            helpText.bringToFront();
            helpText.setX(x-200);
            helpText.setY(y+100);
            helpText.setText(getString(R.string.inoutwin));
        } else if (mode==0) {
            helpArrow.setVisibility(View.VISIBLE);
            helpText.setVisibility(View.VISIBLE);
            // Mode 0 example: x=500, y=300 puts the arrow at (250, 300) and the text at (250,
            // 500).
            helpArrow.setX(x-250);
            helpArrow.setY(y);
            helpArrow.setRotation(90);
            helpText.bringToFront();
            helpText.setX(x-250);
            helpText.setY(y+200);
            helpText.setText(getString(R.string.clkcrd));
        }
        }
    }

    //Returns a random card index from 0 to 51.
    public final int randomCardIndex() {
        return AnimationHelper.randomInt(52);
    }

    //This method initializes the layout and the variables involved in networking.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimationHelper.setWindowFlags(this, 0, 1, 1024, 1024);
        setContentView(R.layout.activity_inoroutjn);
        searchText = getString(R.string.searchfodev);
        noDevFout = getString(R.string.nodevfou);
        reappg = getString(R.string.reappg);
        ref_text = getString(R.string.refresh);
        selectText = getString(R.string.seldev);
        connectText = getString(R.string.connect);
        warningText = getString(R.string.plzdntwifi);
        disconnectedText = getString(R.string.discntd);
        questionText = getString(R.string.douwnt);
        cancelText = getString(R.string.cancel);
        exitText = getString(R.string.ext);
        // Falls back to the plyr string when no name has been saved.
        playerName = getSharedPreferences("plyrnam", Context.MODE_PRIVATE).getString("plrnam", getString(R.string.plyr));
        metaPrefs = getSharedPreferences("metal", Context.MODE_PRIVATE);
        // Only these four atomics and paused are reset here. cardsFaced and itms keep their
        // field-initialiser values.
        canConnectTo.set(0);
        pauseTimeout.set(0);
        w_scanning.set(0);
        paused=0;
        threadState.set(0);
        tv_search = (TextView) findViewById(R.id.search);
        tv_note = (TextView) findViewById(R.id.note);
        tv_warning = (TextView) findViewById(R.id.smwntwrong);
        tv_notice = (TextView) findViewById(R.id.ifcntcnnt);
        refresh = (Button) findViewById(R.id.refresh);//refresh button.
        jp = (RelativeLayout) findViewById(R.id.jnp);//the layout displayed before the game begins
        g_e = (RelativeLayout) findViewById(R.id.game);//the layout displayed in-game
        crdstack = (Button) findViewById(R.id.crdstack);
        startButton = (Button) findViewById(R.id.startbut);
        copn = (ImageView) findViewById(R.id.copn);
        ca = (ImageView) findViewById(R.id.ca);
        cb = (ImageView) findViewById(R.id.cb);
        cc = (ImageView) findViewById(R.id.cc);
        cd = (ImageView) findViewById(R.id.cd);
        ce = (ImageView) findViewById(R.id.ce);
        bestA = (TextView) findViewById(R.id.txta);
        bestB = (TextView) findViewById(R.id.txtb);
        bestC = (TextView) findViewById(R.id.txtc);
        bestD = (TextView) findViewById(R.id.txtd);
        bestE = (TextView) findViewById(R.id.txte);
        tv_player = (TextView) findViewById(R.id.plyr);
        helpArrow = (ImageView) findViewById(R.id.arohlp);
        helpText = (TextView) findViewById(R.id.txthlp);
        tv_player.setText(playerName);
        // The stack stays hidden and disabled until itms reaches 8 in updateGameViews.
        crdstack.setEnabled(false);
        crdstack.setVisibility(View.INVISIBLE);
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // If the lookup throws, connectivityManager stays null and pollConnection then skips
            // its checks.
            connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        catch(NullPointerException e){

        }
        p2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
        // With the main looper, P2P callbacks run on the main thread. The null listener means no
        // callback when the channel is lost.
        p2pChannel = p2pManager.initialize(this, Looper.getMainLooper(), null);
        // mainThread is only created here. The null guards stop a second thread being made if
        // these fields were already set.
        if (mainThread == null) {
            mainThread = new Thread(new NetworkRunnable(this));
        }
        if (clientThread == null) {
            // This thread starts before onResume registers the receiver, so it runs while no
            // connection broadcasts arrive.
            clientThread = new TickerThread2(this);
            clientThread.start();
        }
        intentFilter = new IntentFilter();
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        // commit writes synchronously before onCreate returns.
        editor = metaPrefs.edit();
        editor.putBoolean("iscontd", true);
        editor.commit();
    }

    /**
     * onDestroy calls finish before passing on to the superclass.
     */
    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    //Stops the threads, closes the sockets and the wifi direct connection, then finishes the activity.
    @Override
    public void onPause() {
        // paused makes the teardown run once. finish still runs on every pause.
        if (paused==0) {
            paused=1;
            pauseTimeout.set(4);
            if (clientThread != null) {
                clientThread.interrupt();
                clientThread = null;
            }
            if (serverThread != null) {
                serverThread.interrupt();
                serverThread = null;
            }
            if (listeneRRunning ==1) {
                // Guarded by the flag rather than a null check, because listenThread is not nulled
                // afterwards.
                listenThread.interrupt();
                listeneRRunning=0;
            }
            if (mainThread != null) {
                mainThread.interrupt();
                mainThread = null;
            }
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, so this relies on the first onResume having run.
            unregisterReceiver(p2pReceiver);
            // Close failures are ignored so the remaining sockets and connections are still
            // released.
            if(sendSocket!=null){
                try{
                    sendSocket.close();
                }
                catch(Exception e){}
            }
            if(listenSocket!=null){
                try{
                    listenSocket.close();
                }
                catch(Exception e){}
            }
            if(peerSocketA!=null){
                try{
                    peerSocketA.close();
                }
                catch(Exception e){}
            }
            if(peerSocketB!=null){
                try{
                    peerSocketB.close();
                }
                catch(Exception e){}
            }
            // stopPeerDiscovery exists only from API level 16.
            if (Build.VERSION.SDK_INT >= 16) {
                if(discovering==1){
                    p2pManager.stopPeerDiscovery(p2pChannel, null);
                }
            }
            // When canConnectTo is 1, the pending connect is cancelled and the device's Wi-Fi is
            // turned off.
            if(canConnectTo.get()==1){
                p2pManager.cancelConnect(p2pChannel, null);
            }
            if(canConnectTo.get()==1){
                if(wifiManager.isWifiEnabled()){
                    wifiManager.setWifiEnabled(false);
                }
            }

        }
        // Finishing on each pause ends the screen rather than letting it resume from the
        // background.
        finish();
        super.onPause();
    }

    //On the first resume the receiver is registered, the threads are started and the cards are loaded.
    @Override
    public void onResume() {
        // resumed makes this block run once per activity instance. It registers the receiver
        // before starting the threads.
        if(resumed==0){
            resumed=1;
            registerReceiver(p2pReceiver, intentFilter);
            if (serverThread == null) {
                serverThread = new PeriodicPollThread(this);
                serverThread.start();
            }
            if (listeneRRunning == 0) {
                // listeneRRunning is set to 1 right after the start, so onPause knows to interrupt
                // the thread.
                listenThread = new BalanceTickerThread(this);
                listenThread.start();
                listeneRRunning=1;
            }
            refresh.setOnClickListener(new FadeInListener(this));
            //The card images are loaded away from the UI thread.
            new LoadCardsTask().execute(new String[]{"owner"});
            // The listener is attached now, but clicks have no effect until updateGameViews
            // enables the stack.
            crdstack.setOnClickListener(new NextCardClickListener2(this));
        }
        super.onResume();
    }

    /**
     * An inner class that writes straight into the activity's p0Cards from a background thread.
     * Nothing here waits for it, so readers can meet null entries until it finishes.
     */
    class LoadCardsTask extends AsyncTask {//This is the AsyncTask in which the cards are loaded.
        @Override
        public Object doInBackground(Object... z) {
            // Position i holds the image the views show for card index i, the same 0 to 51 range
            // that codeForIndex and indexOfCode use.
            p0Cards[0]=getResources().getDrawable(R.drawable.ca);
            p0Cards[1]=getResources().getDrawable(R.drawable.cb);
            p0Cards[2]=getResources().getDrawable(R.drawable.cc);
            p0Cards[3]=getResources().getDrawable(R.drawable.cd);
            p0Cards[4]=getResources().getDrawable(R.drawable.ce);
            p0Cards[5]=getResources().getDrawable(R.drawable.cf);
            p0Cards[6]=getResources().getDrawable(R.drawable.cg);
            p0Cards[7]=getResources().getDrawable(R.drawable.ch);
            p0Cards[8]=getResources().getDrawable(R.drawable.ci);
            p0Cards[9]=getResources().getDrawable(R.drawable.cj);
            p0Cards[10]=getResources().getDrawable(R.drawable.ck);
            p0Cards[11]=getResources().getDrawable(R.drawable.cl);
            p0Cards[12]=getResources().getDrawable(R.drawable.cm);
            p0Cards[13]=getResources().getDrawable(R.drawable.cn);
            p0Cards[14]=getResources().getDrawable(R.drawable.co);
            p0Cards[15]=getResources().getDrawable(R.drawable.cp);
            p0Cards[16]=getResources().getDrawable(R.drawable.cq);
            p0Cards[17]=getResources().getDrawable(R.drawable.cr);
            p0Cards[18]=getResources().getDrawable(R.drawable.cs);
            p0Cards[19]=getResources().getDrawable(R.drawable.ct);
            p0Cards[20]=getResources().getDrawable(R.drawable.cu);
            p0Cards[21]=getResources().getDrawable(R.drawable.cv);
            p0Cards[22]=getResources().getDrawable(R.drawable.cw);
            p0Cards[23]=getResources().getDrawable(R.drawable.cx);
            p0Cards[24]=getResources().getDrawable(R.drawable.cy);
            p0Cards[25]=getResources().getDrawable(R.drawable.cz);
            p0Cards[26]=getResources().getDrawable(R.drawable.da);
            p0Cards[27]=getResources().getDrawable(R.drawable.db);
            p0Cards[28]=getResources().getDrawable(R.drawable.dc);
            p0Cards[29]=getResources().getDrawable(R.drawable.dd);
            p0Cards[30]=getResources().getDrawable(R.drawable.de);
            p0Cards[31]=getResources().getDrawable(R.drawable.df);
            p0Cards[32]=getResources().getDrawable(R.drawable.dg);
            p0Cards[33]=getResources().getDrawable(R.drawable.dh);
            p0Cards[34]=getResources().getDrawable(R.drawable.di);
            p0Cards[35]=getResources().getDrawable(R.drawable.dj);
            p0Cards[36]=getResources().getDrawable(R.drawable.dk);
            p0Cards[37]=getResources().getDrawable(R.drawable.dl);
            p0Cards[38]=getResources().getDrawable(R.drawable.dm);
            p0Cards[39]=getResources().getDrawable(R.drawable.dn);
            p0Cards[40]=getResources().getDrawable(R.drawable.doa);
            p0Cards[41]=getResources().getDrawable(R.drawable.dp);
            p0Cards[42]=getResources().getDrawable(R.drawable.dq);
            p0Cards[43]=getResources().getDrawable(R.drawable.dr);
            p0Cards[44]=getResources().getDrawable(R.drawable.ds);
            p0Cards[45]=getResources().getDrawable(R.drawable.dt);
            p0Cards[46]=getResources().getDrawable(R.drawable.du);
            p0Cards[47]=getResources().getDrawable(R.drawable.dv);
            p0Cards[48]=getResources().getDrawable(R.drawable.dw);
            p0Cards[49]=getResources().getDrawable(R.drawable.dx);
            p0Cards[50]=getResources().getDrawable(R.drawable.dy);
            p0Cards[51]=getResources().getDrawable(R.drawable.dz);
            // No onPostExecute is defined, so nothing runs on the main thread when loading ends.
            return null;
        }

        /**
         * Takes no arguments; onResume creates a new task on its first run.
         */
        public LoadCardsTask() {}
    }
}
