/*
 * Runs a Wi-Fi Direct card game screen: it creates a P2P group, counts down while it waits for a
 * player, and holds the UDP sockets and threads that carry the game. onCreate looks up views,
 * caches strings and starts a RefreshThread. The first onResume asks the P2P framework to create a
 * group and loads the 52 card images in an AsyncTask, and onPause tears everything down and
 * finishes the activity. Listener and worker classes in app.listeners reach the activity's state
 * through the static getters and setters, and hand work back through AtomicInteger flags that
 * updateUi and checkNetwork consume on each tick. cardCodeFromIndex and cardIndexFromCode map a
 * card's array index to its two-letter code and back.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.CardRevealClickListener;
import app.listeners.DelayedFlagThread;
import app.listeners.DismissDialogListener4;
import app.listeners.DisconnectDialogListener2;
import app.listeners.InoroutStartTask;
import app.listeners.InoroutStopTask;
import app.listeners.RefreshThread;
import app.listeners.ResetLayoutListener;
import app.listeners.ScreenResetListener;
import app.listeners.SocketWorker;
import app.listeners.WifiActionListener3;
import app.listeners.WifiP2pStatusListener;
import app.helpers.AnimationHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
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
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every field is public and also reachable through the static accessors below, so any field can be
 * changed from outside this class; the lifecycle methods here create and release what those
 * outside classes use.
 */
public class inoroutcrt extends Activity {


    /**
     * Card images indexed 0 to 51 in the same order as the two-letter codes of cardCodeFromIndex,
     * so a decoded index selects its picture directly; entries stay null until DrawableLoaderTask
     * has stored them.
     */
    public Drawable[] cardDrawables= new Drawable[52];

    /**
     * Index of the card that updateUi draws for uiEvent values 3, 4 and 5; it is written through
     * setCardIndex and has no getter of its own.
     */
    public int cardIndex=0;
    /**
     * Remaining countdown; updateUi lowers it by one per call and ends the wait once it is zero or
     * below, so starting from 100 the 101st call ends it.
     */
    public int countdownSeconds=100;
    /**
     * Texts loaded from resources in onCreate: the Wi-Fi warning toast, the exit dialog message
     * and its two button labels, and a message offered to other classes through getReappMessage.
     */
    public String wifiOffMessage,reappMessage,extLabel,cancelLabel,exitMessage;
    /**
     * Set on the first onResume so that listener wiring, group creation and image loading happen
     * only once per instance.
     */
    public int resumed=0;
    /**
     * Set after the Wi-Fi-off toast has been shown, so the toast appears at most once per
     * instance.
     */
    public int wifiWarned=0;

    public WifiManager wifiManager;
    /**
     * Read by onPause: value 1 makes it interrupt hostThread and reset mode to 0; onCreate builds
     * a new hostThread only while mode is 0.
     */
    public int mode=0;
    /**
     * discoverStarted becomes 1 once updateUi has asked for peer discovery; until then
     * discoverTicks counts the calls that waited.
     */
    public int discoverStarted=0;
    public int discoverTicks =0;
    public InetAddress hostAddress,peerAddress,clientAddress;
    /**
     * Sockets that onPause closes; each one is installed from outside this class through its
     * setter.
     */
    public DatagramSocket primarySocket=null,secondarySocket=null;
    public DatagramSocket hostSocket,clientSocket;

    /**
     * Text handed between this activity and outside code through setGameText with getOutgoingText,
     * and setIncomingText with getIncomingText.
     */
    public String outgoingText="";
    public String incomingText="";
    /**
     * onPause interrupts all three threads and clears the references to monitorThread and
     * listenThread.
     */
    public Thread hostThread;
    public Thread monitorThread=null;
    public Thread listenThread=null;
    /**
     * When 1, onPause stops peer discovery on API 16 and later.
     */
    public int peerDiscoveryFlag=0;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences metalPrefs;

    /**
     * joinLayout is shown during the wait, and gameLayout replaces it after the countdown when
     * roleState is 1.
     */
    public RelativeLayout joinLayout;
    public RelativeLayout gameLayout;
    public TextView waitText;
    public int countdownDone=0;
    public TextView countdownText;
    public String creatingGroupMessage;
    public String waitForConMessage;
    public WifiP2pManager p2pManager;
    public WifiP2pManager.Channel p2pChannel;
    public String failCreateMessage;
    public int paused=0;
    /**
     * groupState 1 makes onPause remove the P2P group; peerState 1 makes checkNetwork show
     * smallWrongText once.
     */
    public AtomicInteger groupState=new AtomicInteger(0);
    public AtomicInteger peerState=new AtomicInteger(0);

    /**
     * Set to 1 when the countdown ends and to 3 when onPause starts tearing down; getWaitState and
     * getNoPlayerState both return this same object.
     */
    public AtomicInteger waitState=new AtomicInteger(0);
    public AtomicInteger secondaryState=new AtomicInteger(0);
    /**
     * Holds one pending view change at a time: 3, 4 and 5 reveal a card in slot B, C or D, and 34
     * shows the start button as a notice.
     */
    public AtomicInteger uiEvent=new AtomicInteger(0);
    /**
     * Value 2 asks updateUi to light the game area, enable the card stack and vibrate.
     */
    public AtomicInteger vibrateEvent=new AtomicInteger(0);
    public Vibrator vibrator;
    /**
     * roleState 1 makes the end of the countdown open the game layout, and makes onPause cancel
     * the P2P connection and switch Wi-Fi off.
     */
    public int roleState =0;
    public int pendingState =0;
    /**
     * These tasks and their handlers reach outside code through getWaitRunnable, getWaitHandler,
     * getCountdownRunnable and getCountdownHandler; each Handler is built without a looper, so it
     * binds to the thread that constructs the activity, the main thread.
     */
    public Runnable waitRunnable=new InoroutStartTask(this);
    public Handler waitHandler=new Handler();
    public Runnable countdownRunnable=new InoroutStopTask(this);
    public Handler countdownHandler=new Handler();
    /**
     * fnCountButton gets ScreenResetListener, startButton gets ResetLayoutListener and
     * crdStackButton gets CardRevealClickListener in the first onResume.
     */
    public Button fnCountButton;
    public Button startButton;
    public Button crdStackButton;

    /**
     * Set to 1 elsewhere to ask updateUi to enable and show fnCountButton; updateUi consumes it
     * only while the countdown is still running.
     */
    public int enablePending=0;
    public TextView waitCountText;
    /**
     * Stays null if getSystemService threw, and checkNetwork then skips its Wi-Fi check.
     */
    public ConnectivityManager connectivity=null;
    public boolean connected=false;
    /**
     * wifiConnected becomes 1 once checkNetwork has found and dropped a Wi-Fi connection;
     * connectTries caps those checks at eight.
     */
    public int wifiConnected=0;
    public TextView smallWrongText;
    /**
     * Makes smallWrongText appear only once.
     */
    public int wrongTextShown=0;
    public ImageView copnImage;
    public ImageView caImage,cbImage,ccImage,cdImage;
    public ImageView arrowHelpImage;
    public TextView helpText;
    /**
     * The help step values and slot indices are exposed through getters and setters; in this
     * class, only checkNetwork acts on a help step value, helpStepD.
     */
    public int helpStepA=1;
    public int cardIndexA=0,cardIndexC=0,cardIndexB=0;
    public String playerName="";
    /**
     * Ten slots exposed through getPlayerNames; nothing in this class fills them.
     */
    public String[] playerNames=new String[10];
    public TextView txtAView,txtBView,playerText,txtCView,txtDView;
    public String cardTextB="",cardTextC="",cardTextD="";
    public AtomicInteger thirdState=new AtomicInteger(0);
    /**
     * helpStepD starts at 3 (idle); a reveal sets it to 0, and the third checkNetwork call after
     * that hides the help for good.
     */
    public int helpStepB=1,helpStepC=1,helpStepD=3;
    public int connectTries =0;
    public int playerIndex=0;

    /**
     * Loads the 52 card drawables off the main thread; it is started from the first onResume and
     * fills cardDrawables in place.
     */
    class DrawableLoaderTask extends AsyncTask<String,Integer,Integer> {


        @Override
        public Integer doInBackground(String... strings) {
            // Each slot receives the drawable for the index it stands for, so slot 27 here is the
            // picture for index 27, whose code in cardCodeFromIndex is fb.
            cardDrawables[0]=inoroutcrt.this.getResources().getDrawable(R.drawable.ca);
            cardDrawables[1]=inoroutcrt.this.getResources().getDrawable(R.drawable.cb);
            cardDrawables[2]=inoroutcrt.this.getResources().getDrawable(R.drawable.cc);
            cardDrawables[3]=inoroutcrt.this.getResources().getDrawable(R.drawable.cd);
            cardDrawables[4]=inoroutcrt.this.getResources().getDrawable(R.drawable.ce);
            cardDrawables[5]=inoroutcrt.this.getResources().getDrawable(R.drawable.cf);
            cardDrawables[6]=inoroutcrt.this.getResources().getDrawable(R.drawable.cg);
            cardDrawables[7]=inoroutcrt.this.getResources().getDrawable(R.drawable.ch);
            cardDrawables[8]=inoroutcrt.this.getResources().getDrawable(R.drawable.ci);
            cardDrawables[9]=inoroutcrt.this.getResources().getDrawable(R.drawable.cj);
            cardDrawables[10]=inoroutcrt.this.getResources().getDrawable(R.drawable.ck);
            cardDrawables[11]=inoroutcrt.this.getResources().getDrawable(R.drawable.cl);
            cardDrawables[12]=inoroutcrt.this.getResources().getDrawable(R.drawable.cm);
            cardDrawables[13]=inoroutcrt.this.getResources().getDrawable(R.drawable.cn);
            cardDrawables[14]=inoroutcrt.this.getResources().getDrawable(R.drawable.co);
            cardDrawables[15]=inoroutcrt.this.getResources().getDrawable(R.drawable.cp);
            cardDrawables[16]=inoroutcrt.this.getResources().getDrawable(R.drawable.cq);
            cardDrawables[17]=inoroutcrt.this.getResources().getDrawable(R.drawable.cr);
            cardDrawables[18]=inoroutcrt.this.getResources().getDrawable(R.drawable.cs);
            cardDrawables[19]=inoroutcrt.this.getResources().getDrawable(R.drawable.ct);
            cardDrawables[20]=inoroutcrt.this.getResources().getDrawable(R.drawable.cu);
            cardDrawables[21]=inoroutcrt.this.getResources().getDrawable(R.drawable.cv);
            cardDrawables[22]=inoroutcrt.this.getResources().getDrawable(R.drawable.cw);
            cardDrawables[23]=inoroutcrt.this.getResources().getDrawable(R.drawable.cx);
            cardDrawables[24]=inoroutcrt.this.getResources().getDrawable(R.drawable.cy);
            cardDrawables[25]=inoroutcrt.this.getResources().getDrawable(R.drawable.cz);
            cardDrawables[26]=inoroutcrt.this.getResources().getDrawable(R.drawable.da);
            cardDrawables[27]=inoroutcrt.this.getResources().getDrawable(R.drawable.db);
            cardDrawables[28]=inoroutcrt.this.getResources().getDrawable(R.drawable.dc);
            cardDrawables[29]=inoroutcrt.this.getResources().getDrawable(R.drawable.dd);
            cardDrawables[30]=inoroutcrt.this.getResources().getDrawable(R.drawable.de);
            cardDrawables[31]=inoroutcrt.this.getResources().getDrawable(R.drawable.df);
            cardDrawables[32]=inoroutcrt.this.getResources().getDrawable(R.drawable.dg);
            cardDrawables[33]=inoroutcrt.this.getResources().getDrawable(R.drawable.dh);
            cardDrawables[34]=inoroutcrt.this.getResources().getDrawable(R.drawable.di);
            cardDrawables[35]=inoroutcrt.this.getResources().getDrawable(R.drawable.dj);
            cardDrawables[36]=inoroutcrt.this.getResources().getDrawable(R.drawable.dk);
            cardDrawables[37]=inoroutcrt.this.getResources().getDrawable(R.drawable.dl);
            cardDrawables[38]=inoroutcrt.this.getResources().getDrawable(R.drawable.dm);
            cardDrawables[39]=inoroutcrt.this.getResources().getDrawable(R.drawable.dn);
            cardDrawables[40]=inoroutcrt.this.getResources().getDrawable(R.drawable.doa);
            cardDrawables[41]=inoroutcrt.this.getResources().getDrawable(R.drawable.dp);
            cardDrawables[42]=inoroutcrt.this.getResources().getDrawable(R.drawable.dq);
            cardDrawables[43]=inoroutcrt.this.getResources().getDrawable(R.drawable.dr);
            cardDrawables[44]=inoroutcrt.this.getResources().getDrawable(R.drawable.ds);
            cardDrawables[45]=inoroutcrt.this.getResources().getDrawable(R.drawable.dt);
            cardDrawables[46]=inoroutcrt.this.getResources().getDrawable(R.drawable.du);
            cardDrawables[47]=inoroutcrt.this.getResources().getDrawable(R.drawable.dv);
            cardDrawables[48]=inoroutcrt.this.getResources().getDrawable(R.drawable.dw);
            cardDrawables[49]=inoroutcrt.this.getResources().getDrawable(R.drawable.dx);
            cardDrawables[50]=inoroutcrt.this.getResources().getDrawable(R.drawable.dy);
            cardDrawables[51]=inoroutcrt.this.getResources().getDrawable(R.drawable.dz);

            // Returns null because the work is the side effect on cardDrawables; no onPostExecute
            // is overridden.
            return null;
        }

        public DrawableLoaderTask() {}
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving instead of closing at once: the positive button hands control to
        // DisconnectDialogListener2, the negative one to DismissDialogListener4, and because the
        // dialog is cancelable, tapping outside it also dismisses it.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage(exitMessage)
                .setCancelable(true);
        builder.setPositiveButton(extLabel,new DisconnectDialogListener2(this));
        builder.setNegativeButton(cancelLabel, new DismissDialogListener4(this));
        builder.create().show();
    }

    public final String cardCodeFromIndex(int index){

        // Builds a two-letter code: indices 0 to 25 give e followed by a to z, and 26 to 51 give f
        // followed by a to z, so 0 gives ea, 25 gives ez and 27 gives fb; any index outside 0 to
        // 51, negative ones included, gives an empty code.
        String cardCode;
        if(index==0) cardCode="ea";
        else if(index==1) cardCode="eb";
        else if(index==2) cardCode="ec";
        else if(index==3) cardCode="ed";
        else if(index==4) cardCode="ee";
        else if(index==5) cardCode="ef";
        else if(index==6) cardCode="eg";
        else if(index==7) cardCode="eh";
        else if(index==8) cardCode="ei";
        else if(index==9) cardCode="ej";
        else if(index==10) cardCode="ek";
        else if(index==11) cardCode="el";
        else if(index==12) cardCode="em";
        else if(index==13) cardCode="en";
        else if(index==14) cardCode="eo";
        else if(index==15) cardCode="ep";
        else if(index==16) cardCode="eq";
        else if(index==17) cardCode="er";
        else if(index==18) cardCode="es";
        else if(index==19) cardCode="et";
        else if(index==20) cardCode="eu";
        else if(index==21) cardCode="ev";
        else if(index==22) cardCode="ew";
        else if(index==23) cardCode="ex";
        else if(index==24) cardCode="ey";
        else if(index==25) cardCode="ez";
        else if(index==26) cardCode="fa";
        else if(index==27) cardCode="fb";
        else if(index==28) cardCode="fc";
        else if(index==29) cardCode="fd";
        else if(index==30) cardCode="fe";
        else if(index==31) cardCode="ff";
        else if(index==32) cardCode="fg";
        else if(index==33) cardCode="fh";
        else if(index==34) cardCode="fi";
        else if(index==35) cardCode="fj";
        else if(index==36) cardCode="fk";
        else if(index==37) cardCode="fl";
        else if(index==38) cardCode="fm";
        else if(index==39) cardCode="fn";
        else if(index==40) cardCode="fo";
        else if(index==41) cardCode="fp";
        else if(index==42) cardCode="fq";
        else if(index==43) cardCode="fr";
        else if(index==44) cardCode="fs";
        else if(index==45) cardCode="ft";
        else if(index==46) cardCode="fu";
        else if(index==47) cardCode="fv";
        else if(index==48) cardCode="fw";
        else if(index==49) cardCode="fx";
        else if(index==50) cardCode="fy";
        else if(index==51) cardCode="fz";
        else cardCode="";


        // cardIndexFromCode undoes this mapping for every index from 0 to 51.
        return cardCode;

    }

    public final void showHelpArrow(int x,int y,int showCount){

        // The hlpinout flag in the plyrnam preferences stays 0 until a call with x equal to 2
        // stores 1; after that, every call returns without touching the views.
        SharedPreferences callPrefs=getSharedPreferences("plyrnam",0);
        int helpcd=callPrefs.getInt("hlpinout",0);
        if(helpcd==0) {

            // x picks the hint, y is the horizontal anchor and showCount the vertical one; for x 0
            // with y 600 and showCount 300, the arrow lands at (350, 300) and the text at (350,
            // 500).
            if (x == 0) {
                arrowHelpImage.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                arrowHelpImage.setX(y-250);
                arrowHelpImage.setY(showCount);
                arrowHelpImage.setRotation(90);
                helpText.bringToFront();
                helpText.setX(y-250);
                helpText.setY(showCount+200);
                helpText.setText(getString(R.string.clkcrd));

            } else if (x == 1) {
                // The second hint sits 200 to the left of y with its text 100 below the arrow, so
                // y 600 and showCount 300 give the arrow at (400, 300) and the text at (400, 400).
                arrowHelpImage.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                arrowHelpImage.setX(y-200);
                arrowHelpImage.setY(showCount);
                arrowHelpImage.setRotation(90);
                helpText.bringToFront();
                helpText.setX(y-200);
                helpText.setY(showCount+100);
                helpText.setText(getString(R.string.inoutwin));
            } else if (x == 2) {
                // Hiding the views and storing the flag together dismisses the help permanently;
                // commit writes synchronously, so the flag is stored before the method returns.
                arrowHelpImage.setVisibility(View.INVISIBLE);
                helpText.setVisibility(View.INVISIBLE);
                prefsEditor=callPrefs.edit();
                prefsEditor.putInt("hlpinout",1);
                prefsEditor.commit();
            }
        }
    }

    // One tick of the waiting/countdown screen and the pending card events
    public static void updateUi(inoroutcrt activity){


        // Touches views, so it must run on the main thread; the Wi-Fi warning is shown once per
        // instance because wifiWarned is never cleared.
        if (!activity.wifiManager.isWifiEnabled()&&activity.wifiWarned==0) {
            Toast.makeText(activity, activity.wifiOffMessage, Toast.LENGTH_LONG).show();
            activity.wifiWarned=1;

        }
        // Discovery waits several ticks: discoverTicks goes from 0 to 7 over the first seven
        // calls, and the eighth call, seeing 7, starts discovery and sets discoverStarted so
        // neither branch runs again.
        if(activity.discoverTicks>6&& activity.discoverStarted==0){
            activity.p2pManager.discoverPeers(activity.p2pChannel, new WifiActionListener3(activity));
            activity.discoverStarted=1;
        }
        else if(activity.discoverStarted==0) activity.discoverTicks++;
        // The end-of-wait branch runs once, guarded by countdownDone; a value set to zero or below
        // from outside also ends the wait on the next call.
        if(activity.countdownSeconds<=0&&activity.countdownDone==0){
            // Marks the wait as over for code that reads waitState, then hides the wait text, the
            // count button and the count label.
            activity.waitState.set(1);
            activity.waitText.setText("");
            activity.waitText.setVisibility(View.INVISIBLE);
            activity.fnCountButton.setEnabled(false);
            activity.fnCountButton.setVisibility(View.INVISIBLE);
            activity.waitCountText.setVisibility(View.INVISIBLE);
            // Only with roleState 1 does the screen switch from the join layout to the game
            // layout; otherwise the countdown text shows the noplyr string and the join layout
            // stays.
            if(activity.roleState ==1) {
                activity.countdownText.setText("");
                activity.countdownText.setVisibility(View.INVISIBLE);
                activity.joinLayout.setVisibility(View.INVISIBLE);
                activity.joinLayout.setEnabled(false);
                activity.gameLayout.setVisibility(View.VISIBLE);
                activity.gameLayout.setEnabled(true);
            }else activity.countdownText.setText(activity.getString(R.string.noplyr));
            activity.countdownDone=1;
        }
        else if(activity.countdownDone==0) {
            // The pre-decrement means the shown number is the new value: from 100, the first call
            // shows 99 and the hundredth shows 0.
            activity.countdownText.setText(String.valueOf(--activity.countdownSeconds));
            // enablePending is consumed here on the main thread, so a request that arrives after
            // the countdown has ended is not acted on.
            if(activity.enablePending==1){
                activity.enablePending=0;
                activity.fnCountButton.setEnabled(true);
                activity.fnCountButton.setVisibility(View.VISIBLE);
            }
        }

        // compareAndSet both tests and clears the event, so each raised value is handled once;
        // since uiEvent holds a single value, at most one uiEvent branch fires per call, and this
        // one turns the start button into a red notice with the dulost text.
        if(activity.uiEvent.compareAndSet(34,0)){
            activity.startButton.setEnabled(true);
            activity.startButton.setVisibility(View.VISIBLE);
            activity.startButton.setTextColor(Color.RED);
            activity.startButton.setText(activity.getString(R.string.dulost));
        }
        // The event is cleared before the effects run, so the green background, the enabled card
        // stack button and the 500 millisecond vibration repeat only when the value 2 is raised
        // again.
        if(activity.vibrateEvent.get()==2){
            activity.vibrateEvent.set(0);
            activity.gameLayout.setBackgroundColor(Color.GREEN);
            activity.crdStackButton.setVisibility(View.VISIBLE);
            activity.crdStackButton.setEnabled(true);
            activity.vibrator.vibrate(500);
        }
        // Values 3, 4 and 5 each set their slot's text, show and slide in the slot's image, and
        // draw cardDrawables[cardIndex], so cardIndex and the slot text must be set before the
        // value is raised.
        if(activity.uiEvent.compareAndSet(3,0)){
            activity.txtBView.setText(activity.cardTextB);
            activity.cbImage.setVisibility(View.VISIBLE);
            Animation animB= AnimationUtils.loadAnimation(activity.getApplicationContext(),R.anim.abc_slide_in_top);
            activity.cbImage.startAnimation(animB);
            activity.cbImage.setImageDrawable(activity.cardDrawables[activity.cardIndex]);
        }
        if(activity.uiEvent.compareAndSet(4,0)){
            activity.txtCView.setText(activity.cardTextC);
            activity.ccImage.setVisibility(View.VISIBLE);
            Animation animC= AnimationUtils.loadAnimation(activity.getApplicationContext(),R.anim.abc_slide_in_top);
            activity.ccImage.startAnimation(animC);
            activity.ccImage.setImageDrawable(activity.cardDrawables[activity.cardIndex]);
        }
        if(activity.uiEvent.compareAndSet(5,0)){
            activity.txtDView.setText(activity.cardTextD);
            activity.cdImage.setVisibility(View.VISIBLE);
            Animation animD= AnimationUtils.loadAnimation(activity.getApplicationContext(),R.anim.abc_slide_in_top);
            activity.cdImage.startAnimation(animD);
            activity.cdImage.setImageDrawable(activity.cardDrawables[activity.cardIndex]);
        }

    }

    // Drops an existing Wi-Fi connection and hides the help arrow after a few ticks
    public static void checkNetwork(inoroutcrt activity){

        // peerState 1 shows smallWrongText, at most once per instance.
        if(activity.peerState.get()==1&&activity.wrongTextShown==0){
            activity.wrongTextShown=1;
            activity.smallWrongText.setVisibility(View.VISIBLE);
        }
        // Checks at most eight times whether ordinary Wi-Fi is connected and stops once a check
        // finds it, disconnecting it; the caught NullPointerException covers getNetworkInfo
        // returning null, and that try still counts toward the eight.
        if(activity.wifiConnected==0&&activity.connectTries <8&&activity.connectivity!=null){
        try{
            activity.connectTries++;
            activity.connected=activity.connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
            if(activity.connected){
                activity.wifiConnected=1;
                activity.wifiManager.disconnect();
            }

        }catch(NullPointerException e){

        }}
        // helpStepD starts at 3, so nothing happens here until setHelpStepD lowers it. The call
        // that brings it back to 3 hides the help and stores the flag that stops it being shown
        // again.
        if(activity.helpStepD<3) {
            activity.helpStepD++;
            if(activity.helpStepD==3) activity.showHelpArrow(2, 0, 0);
        }
    }

    public final int randomCardIndex(){
        // 52 matches the number of entries in both code tables and in cardDrawables.
        int index=AnimationHelper.randomIndex(52);
        return index;
    }
    public final int cardIndexFromCode(String cardCode)
    {
        int index;
        // Inverse of cardCodeFromIndex: ea gives 0, ez gives 25, fa gives 26, fb gives 27 and fz
        // gives 51; any other string also gives 0, so an unknown code cannot be told apart from
        // ea, and a null argument throws because equals is called on it.
        if(cardCode.equals("ea")) index=0;
        else if(cardCode.equals("eb")) index=1;
        else if(cardCode.equals("ec")) index=2;
        else if(cardCode.equals("ed")) index=3;
        else if(cardCode.equals("ee")) index=4;
        else if(cardCode.equals("ef")) index=5;
        else if(cardCode.equals("eg")) index=6;
        else if(cardCode.equals("eh")) index=7;
        else if(cardCode.equals("ei")) index=8;
        else if(cardCode.equals("ej")) index=9;
        else if(cardCode.equals("ek")) index=10;
        else if(cardCode.equals("el")) index=11;
        else if(cardCode.equals("em")) index=12;
        else if(cardCode.equals("en")) index=13;
        else if(cardCode.equals("eo")) index=14;
        else if(cardCode.equals("ep")) index=15;
        else if(cardCode.equals("eq")) index=16;
        else if(cardCode.equals("er")) index=17;
        else if(cardCode.equals("es")) index=18;
        else if(cardCode.equals("et")) index=19;
        else if(cardCode.equals("eu")) index=20;
        else if(cardCode.equals("ev")) index=21;
        else if(cardCode.equals("ew")) index=22;
        else if(cardCode.equals("ex")) index=23;
        else if(cardCode.equals("ey")) index=24;
        else if(cardCode.equals("ez")) index=25;
        else if(cardCode.equals("fa")) index=26;
        else if(cardCode.equals("fb")) index=27;
        else if(cardCode.equals("fc")) index=28;
        else if(cardCode.equals("fd")) index=29;
        else if(cardCode.equals("fe")) index=30;
        else if(cardCode.equals("ff")) index=31;
        else if(cardCode.equals("fg")) index=32;
        else if(cardCode.equals("fh")) index=33;
        else if(cardCode.equals("fi")) index=34;
        else if(cardCode.equals("fj")) index=35;
        else if(cardCode.equals("fk")) index=36;
        else if(cardCode.equals("fl")) index=37;
        else if(cardCode.equals("fm")) index=38;
        else if(cardCode.equals("fn")) index=39;
        else if(cardCode.equals("fo")) index=40;
        else if(cardCode.equals("fp")) index=41;
        else if(cardCode.equals("fq")) index=42;
        else if(cardCode.equals("fr")) index=43;
        else if(cardCode.equals("fs")) index=44;
        else if(cardCode.equals("ft")) index=45;
        else if(cardCode.equals("fu")) index=46;
        else if(cardCode.equals("fv")) index=47;
        else if(cardCode.equals("fw")) index=48;
        else if(cardCode.equals("fx")) index=49;
        else if(cardCode.equals("fy")) index=50;
        else if(cardCode.equals("fz")) index=51;
        else index=0;

        return index;
    }

    /**
     * Static accessors let classes in app.listeners, which are built with this activity, read and
     * replace its fields; each setter stores its argument and returns the same value.
     */
    public static Runnable getWaitRunnable(inoroutcrt activity){
        return activity.waitRunnable;
    }
    public static Handler getWaitHandler(inoroutcrt activity){
        return activity.waitHandler;
    }
    public static Runnable getCountdownRunnable(inoroutcrt activity){
        return activity.countdownRunnable;
    }
    public static Handler getCountdownHandler(inoroutcrt activity){
        return activity.countdownHandler;
    }
    public static AtomicInteger getWaitState(inoroutcrt activity){
        return activity.waitState;
    }
    public static String getWaitForConMessage(inoroutcrt activity){
        return activity.waitForConMessage;
    }
    public static TextView getWaitText(inoroutcrt activity){
        return activity.waitText;
    }
    public static AtomicInteger getGroupState(inoroutcrt activity){
        return activity.groupState;
    }
    public static Thread getListenThread(inoroutcrt activity){
        return activity.listenThread;
    }
    public static Thread getHostThread(inoroutcrt activity){
        return activity.hostThread;
    }
    public static int getMode(inoroutcrt activity){
        return activity.mode;
    }
    public static String getFailCreateMessage(inoroutcrt activity){
        return activity.failCreateMessage;
    }
    public static WifiManager getWifiManager(inoroutcrt activity){
        return activity.wifiManager;
    }
    public static String getReappMessage(inoroutcrt activity){
        return activity.reappMessage;
    }
    public static TextView getCountdownText(inoroutcrt activity){
        return activity.countdownText;
    }
    public static int getRoleState(inoroutcrt activity){
        return activity.roleState;
    }
    public static String  getWifiOffMessage(inoroutcrt activity){
        return activity.wifiOffMessage;
    }
    public static Button getStartButton(inoroutcrt activity){
        return activity.startButton;
    }
    public static ImageView getCopnImage(inoroutcrt activity){
        return activity.copnImage;
    }
    public static ImageView getCaImage(inoroutcrt activity){
        return activity.caImage;
    }
    public static ImageView getCbImage(inoroutcrt activity){
        return activity.cbImage;
    }
    public static ImageView getCcImage(inoroutcrt activity){
        return activity.ccImage;
    }
    public static ImageView getCdImage(inoroutcrt activity){
        return activity.cdImage;
    }
    public static Button getCrdStackButton(inoroutcrt activity){
        return activity.crdStackButton;
    }
    public static int getRandomCardIndex(inoroutcrt activity){
        return activity.randomCardIndex();
    }
    public static Drawable[] getCardDrawables(inoroutcrt activity){
        return activity.cardDrawables;
    }

    public static int setPlayerIndex(inoroutcrt activity, int playerIndex) {
        activity.playerIndex = playerIndex;
        return playerIndex;
    }
    public static String setCardTextB(inoroutcrt activity, String cardText){
        activity.cardTextB=cardText;
        return cardText;
    }
    public static Thread setListenThread(inoroutcrt activity, Thread thread){
        activity.listenThread=thread;
        return thread;
    }
    public static DatagramSocket setHostSocket(inoroutcrt activity, DatagramSocket socket){
        activity.hostSocket=socket;
        return socket;
    }
    public static InetAddress setPeerAddress(inoroutcrt activity, InetAddress addr){
        activity.peerAddress=addr;
        return addr;
    }
    public static void displayHelpArrow(inoroutcrt activity, int x, int y, int showCount){
        activity.showHelpArrow(x, y, showCount);
    }
    public static String[] getPlayerNames(inoroutcrt activity){
        return activity.playerNames;
    }
    public static int setPendingState(inoroutcrt activity, int pendingState){
        activity.pendingState=pendingState;
        return pendingState;
    }
    public static String setCardTextC(inoroutcrt activity, String cardText){
        activity.cardTextC=cardText;
        return cardText;
    }
    public static Thread setMonitorThread(inoroutcrt activity, Thread monitorThread){
        activity.monitorThread=monitorThread;
        return monitorThread;
    }
    public static DatagramSocket setClientSocket(inoroutcrt activity, DatagramSocket socket){
        activity.clientSocket=socket;
        return socket;
    }
    public static InetAddress setClientAddress(inoroutcrt activity, InetAddress addr){
        activity.clientAddress=addr;
        return addr;
    }
    public static RelativeLayout getGameLayout(inoroutcrt activity){
        return activity.gameLayout;
    }
    public static int setCardIndexA(inoroutcrt activity, int cardIndexA){
        activity.cardIndexA=cardIndexA;
        return cardIndexA;
    }
    public static String getCardTextB(inoroutcrt activity){
        return activity.cardTextB;
    }
    public static String setCardTextD(inoroutcrt activity, String cardText){
        activity.cardTextD=cardText;
        return cardText;
    }
    public static DatagramSocket setSecondarySocket(inoroutcrt activity, DatagramSocket socket){
        activity.secondarySocket=socket;
        return socket;
    }
    public static InetAddress setHostAddress(inoroutcrt activity, InetAddress addr){
        activity.hostAddress=addr;
        return addr;
    }
    public static TextView getTxtAView(inoroutcrt activity){
        return activity.txtAView;
    }
    public static int getPlayerIndex(inoroutcrt activity){
        return activity.playerIndex;
    }
    public static String getCardCode(inoroutcrt activity, int index){
        return activity.cardCodeFromIndex(index);
    }
    public static String setGameText(inoroutcrt activity, String text){
        activity.outgoingText=text;
        return text;
    }
    public static DatagramSocket setPrimarySocket(inoroutcrt activity, DatagramSocket socket){
        activity.primarySocket=socket;
        return socket;
    }
    public static int getPeerDiscoveryFlag(inoroutcrt activity){
        return activity.peerDiscoveryFlag;
    }
    public static int setHelpStepB(inoroutcrt activity, int helpStepB){
        activity.helpStepB=helpStepB;
        return helpStepB;
    }
    public static String setIncomingText(inoroutcrt activity, String gameText){
        activity.incomingText=gameText;
        return gameText;
    }
    public static InetAddress getPeerAddress(inoroutcrt activity){
        return activity.peerAddress;
    }
    public static int getPausedFlag(inoroutcrt activity){
        return activity.paused;
    }
    public static int setHelpStepC(inoroutcrt activity, int helpStepC){
        activity.helpStepC=helpStepC;
        return helpStepC;
    }
    public static int getCardIndexForCode(inoroutcrt activity, String cardCode){
        return activity.cardIndexFromCode(cardCode);
    }
    public static String getCardTextC(inoroutcrt activity){
        return activity.cardTextC;
    }
    public static Thread getMonitorThread(inoroutcrt activity){
        return activity.monitorThread;
    }
    public static int getPendingState(inoroutcrt activity){
        return activity.pendingState;
    }
    public static int setHelpStepA(inoroutcrt activity, int helpStep){
        activity.helpStepA=helpStep;
        return helpStep;
    }
    public static WifiP2pManager.Channel getChannel(inoroutcrt activity){
        return activity.p2pChannel;
    }
    public static int setCardIndexC(inoroutcrt activity, int cardIndexC){
        activity.cardIndexC=cardIndexC;
        return cardIndexC;
    }
    public static InetAddress getClientAddress(inoroutcrt activity){
        return activity.clientAddress;
    }
    public static WifiP2pManager getP2pManager(inoroutcrt activity){
        return activity.p2pManager;
    }
    public static int setCardIndex(inoroutcrt activity, int cardIndex){
        activity.cardIndex=cardIndex;
        return cardIndex;
    }
    public static String getCardTextD(inoroutcrt activity){
        return activity.cardTextD;
    }
    public static InetAddress getHostAddress(inoroutcrt activity){
        return activity.hostAddress;
    }
    public static int setCountdownSeconds(inoroutcrt activity, int seconds){
        activity.countdownSeconds=seconds;
        return seconds;
    }
    public static DatagramSocket getHostSocket(inoroutcrt activity){
        return activity.hostSocket;
    }
    public static int getCardIndexB(inoroutcrt activity){
        return activity.cardIndexB;
    }
    public static int setMode(inoroutcrt activity, int mode){
        activity.mode=mode;
        return mode;
    }
    public static DatagramSocket getClientSocket(inoroutcrt activity){
        return activity.clientSocket;
    }
    public static int setRoleState(inoroutcrt activity, int state){
        activity.roleState=state;
        return state;
    }
    public static AtomicInteger getSecondaryState(inoroutcrt activity){
        return activity.secondaryState;
    }
    public static int setHelpStepD(inoroutcrt activity, int helpStepD){
        activity.helpStepD=helpStepD;
        return helpStepD;
    }
    public static DatagramSocket getSecondarySocket(inoroutcrt activity){
        return activity.secondarySocket;
    }
    public static int getCardIndexA(inoroutcrt activity){
        return activity.cardIndexA;
    }
    public static int setPeerDiscoveryFlag(inoroutcrt activity, int flag){
        activity.peerDiscoveryFlag=flag;
        return flag;
    }
    public static int setPausedFlag(inoroutcrt activity, int flag){
        activity.paused=flag;
        return flag;
    }
    public static String getPlayerName(inoroutcrt activity){
        return activity.playerName;
    }
    public static int getHelpStepB(inoroutcrt activity){
        return activity.helpStepB;
    }
    public static int setEnablePending(inoroutcrt activity, int enablePending){
        activity.enablePending=enablePending;
        return enablePending;
    }
    public static int getHelpStepC(inoroutcrt activity){
        return activity.helpStepC;
    }
    public static int setCardIndexB(inoroutcrt activity, int cardIndexB){
        activity.cardIndexB=cardIndexB;
        return cardIndexB;
    }
    public static int getHelpStepA(inoroutcrt activity){
        return activity.helpStepA;
    }
    public static int getCardIndexC(inoroutcrt activity){
        return activity.cardIndexC;
    }
    public static AtomicInteger getThirdState(inoroutcrt activity){
        return activity.thirdState;
    }
    public static String getOutgoingText(inoroutcrt activity){
        return activity.outgoingText;
    }
    public static String getIncomingText(inoroutcrt activity){
        return activity.incomingText;
    }
    public static DatagramSocket getPrimarySocket(inoroutcrt activity){
        return activity.primarySocket;
    }
    public static AtomicInteger getUiEvent(inoroutcrt activity){
        return activity.uiEvent;
    }
    public static AtomicInteger getVibrateEvent(inoroutcrt activity){
        return activity.vibrateEvent;
    }
    public static AtomicInteger getPeerState(inoroutcrt activity){
        return activity.peerState;
    }
    /**
     * updateStatus and pollNetwork are the entry points that outside code uses to run one tick of
     * updateUi and checkNetwork.
     */
    public static void updateStatus(inoroutcrt activity){
        updateUi(activity);
    }
    public static void pollNetwork(inoroutcrt activity){
        checkNetwork(activity);
    }
    /**
     * Returns waitState itself, the same object that getWaitState returns.
     */
    public static AtomicInteger getNoPlayerState(inoroutcrt activity){
        return activity.waitState;
    }
    /**
     * Reads the same field as getMonitorThread.
     */
    public static Thread getMonitorThreadRef(inoroutcrt activity){
        return activity.monitorThread;
    }
    /**
     * Stores into monitorThread, not hostThread, and returns the thread passed; hostThread is
     * assigned only in onCreate.
     */
    public static Thread setHostThread(inoroutcrt activity, Thread monitorThread){
        return setMonitorThread(activity, monitorThread);
    }
    public static String getIncomingTextRef(inoroutcrt activity){
        return activity.incomingText;
    }
    /**
     * Slot A text has no field of its own: getCardTextA reads cardTextB, and setCardTextA writes
     * cardTextB.
     */
    public static String getCardTextA(inoroutcrt activity){
        return activity.cardTextB;
    }
    public static String setCardTextA(inoroutcrt activity, String cardText){
        return setCardTextB(activity, cardText);
    }
    /**
     * Returns a fresh random index from randomCardIndex, not the cardIndex field.
     */
    public static int getCardIndex(inoroutcrt activity){
        return activity.randomCardIndex();
    }
    /**
     * Reads cardIndexC; there is no cardIndexD field.
     */
    public static int getCardIndexD(inoroutcrt activity){
        return activity.cardIndexC;
    }
    /**
     * Writes helpStepD through setHelpStepD, so a value below 3 passed here starts the help
     * countdown in checkNetwork.
     */
    public static int setCardIndexD(inoroutcrt activity, int helpStepD){
        return setHelpStepD(activity, helpStepD);
    }
    /**
     * Gives the same result as getCardCode and cardCodeFromIndex.
     */
    public static String cardCodeForIndex(inoroutcrt activity, int index){
        return activity.cardCodeFromIndex(index);
    }
    /**
     * Gives the same result as getCardIndexForCode and cardIndexFromCode.
     */
    public static int cardIndexForCode(inoroutcrt activity, String cardCode){
        return activity.cardIndexFromCode(cardCode);
    }
    /**
     * getHideButton and getResultView both return startButton.
     */
    public static Button getHideButton(inoroutcrt activity){
        return activity.startButton;
    }
    public static Button getResultView(inoroutcrt activity){
        return activity.startButton;
    }
    public static void showHelpArrowFor(inoroutcrt activity, int x, int y, int showCount){
        activity.showHelpArrow(x, y, showCount);
    }
    /**
     * The socket and address accessors with letter suffixes are aliases: V is primarySocket, U is
     * secondarySocket, Da is hostSocket and Ea is clientSocket, while address S is hostAddress, T
     * is peerAddress and U is clientAddress.
     */
    public static DatagramSocket getSocketV(inoroutcrt activity){
        return activity.primarySocket;
    }
    public static DatagramSocket setSocketV(inoroutcrt activity, DatagramSocket socket){
        return setPrimarySocket(activity, socket);
    }
    public static DatagramSocket getSocketURef(inoroutcrt activity){
        return activity.secondarySocket;
    }
    public static DatagramSocket setSocketU(inoroutcrt activity, DatagramSocket socket){
        return setSecondarySocket(activity, socket);
    }
    public static DatagramSocket getSocketDa(inoroutcrt activity){
        return activity.hostSocket;
    }
    public static DatagramSocket setSocketDa(inoroutcrt activity, DatagramSocket socket){
        return setHostSocket(activity, socket);
    }
    public static DatagramSocket getSocketEa(inoroutcrt activity){
        return activity.clientSocket;
    }
    public static DatagramSocket setSocketEa(inoroutcrt activity, DatagramSocket socket){
        return setClientSocket(activity, socket);
    }
    public static InetAddress getAddrS(inoroutcrt activity){
        return activity.hostAddress;
    }
    public static InetAddress setAddrS(inoroutcrt activity, InetAddress addr){
        return setHostAddress(activity, addr);
    }
    public static InetAddress getAddrT(inoroutcrt activity){
        return activity.peerAddress;
    }
    public static InetAddress setAddrT(inoroutcrt activity, InetAddress addr){
        return setPeerAddress(activity, addr);
    }
    public static InetAddress getAddrU(inoroutcrt activity){
        return activity.clientAddress;
    }
    public static InetAddress setAddrU(inoroutcrt activity, InetAddress addr){
        return setClientAddress(activity, addr);
    }



    @Override
    public void onDestroy() {
        // Calls finish before the superclass method; the sockets and threads were already released
        // by the onPause that runs before destruction.
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause(){
        // Teardown runs only on the first pause, because paused is set here and reset only by
        // onCreate or setPausedFlag.
        if(paused==0){

            paused=1;
            // Sets waitState to 3 before the threads are interrupted, so code that reads it
            // through getWaitState sees the shutdown value.
            waitState.set(3);
            // After the interrupt the references are dropped, so getMonitorThread and
            // getListenThread return null from then on.
            if(monitorThread!=null) {
                monitorThread.interrupt();
                monitorThread=null;
            }
            if(listenThread!=null) {
                listenThread.interrupt();
                listenThread=null;
            }
            // hostThread is interrupted only when mode is 1; with mode 0, the thread built in
            // onCreate is left alone.
            if(mode==1) {
                hostThread.interrupt();
                mode=0;
            }

            // Each socket is closed in its own try, so one failing close does not leave the others
            // open; closing a DatagramSocket also makes a receive blocked on it throw a
            // SocketException.
            if(secondarySocket!=null) try{
                secondarySocket.close();
            }catch(Exception e){
            }

            if(primarySocket!=null) {
                try{
                    primarySocket.close();
                }catch(Exception e){
                }
            }

            if(hostSocket!=null) {
                try{
                    hostSocket.close();
                }catch(Exception e){
                }
            }

            if(clientSocket!=null) {
                try{
                    clientSocket.close();
                }catch(Exception e){
                }
            }
            // stopPeerDiscovery is called only from API 16 on, and only when peerDiscoveryFlag is
            // 1; passing a null listener ignores the result.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                if (peerDiscoveryFlag == 1) p2pManager.stopPeerDiscovery(p2pChannel, null);
            }
            // Each release is tied to a state: roleState 1 cancels the connection and later
            // switches Wi-Fi off, and groupState 1 removes the group.
            if(roleState==1) p2pManager.cancelConnect(p2pChannel,null);
            if(groupState.get()==1){
                p2pManager.removeGroup(p2pChannel,null);
            }
            if(roleState ==1){
                if(wifiManager.isWifiEnabled()) wifiManager.setWifiEnabled(false);
            }
        }

        // finish runs on every pause, so leaving the screen always ends it, and a return starts
        // over in onCreate on a new instance.
        finish();
        super.onPause();

    }

    @Override
    public void onResume(){
        // The resumed guard limits listener wiring, the createGroup request and image loading to
        // the first resume; p2pManager and p2pChannel are set at the end of onCreate, which always
        // runs first.
        if(resumed==0){
            resumed=1;
            fnCountButton.setOnClickListener(new ScreenResetListener(this));
            // The outcome of createGroup is reported to WifiP2pStatusListener.
            p2pManager.createGroup(p2pChannel, new WifiP2pStatusListener(this));

            // Starts image loading; doInBackground does not read the string argument.
            new DrawableLoaderTask().execute(new String[]{"cards"});
            startButton.setOnClickListener(new ResetLayoutListener(this));
            crdStackButton.setOnClickListener(new CardRevealClickListener(this));
        }

        super.onResume();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimationHelper.setupWindow(this, 0, 1, 1024, 1024);

        setContentView(R.layout.activity_inoroutcrt);
        waitText=(TextView)findViewById(R.id.waittxt);
        waitCountText=(TextView)findViewById(R.id.cntwait);
        countdownText=(TextView)findViewById(R.id.countdown);
        smallWrongText=(TextView)findViewById(R.id.smwntwrong);
        fnCountButton=(Button)findViewById(R.id.fncount);
        joinLayout =(RelativeLayout)findViewById(R.id.jnp);
        gameLayout =(RelativeLayout)findViewById(R.id.game);
        crdStackButton=(Button)findViewById(R.id.crdstack);
        startButton=(Button)findViewById(R.id.startbut);
        copnImage=(ImageView)findViewById(R.id.copn);
        caImage=(ImageView)findViewById(R.id.ca);
        cbImage=(ImageView)findViewById(R.id.cb);
        ccImage=(ImageView)findViewById(R.id.cc);
        cdImage=(ImageView)findViewById(R.id.cd);
        txtAView=(TextView)findViewById(R.id.txta);
        txtBView=(TextView)findViewById(R.id.txtb);
        txtCView=(TextView)findViewById(R.id.txtc);
        txtDView=(TextView)findViewById(R.id.txtd);
        arrowHelpImage=(ImageView)findViewById(R.id.arohlp);
        helpText=(TextView)findViewById(R.id.txthlp);
        playerText=(TextView)findViewById(R.id.plyr);
        // The count button starts hidden and disabled, and updateUi shows it when enablePending is
        // raised.
        fnCountButton.setEnabled(false);
        fnCountButton.setVisibility(View.INVISIBLE);
        // The flags are reset so a new instance starts with no group, no peer, no wait result and
        // no secondary state.
        groupState.set(0);peerState.set(0);waitState.set(0);
        paused=0;
        secondaryState.set(0);
        // Strings are read once here, then used by updateUi, onBackPressed and the static getters.
        creatingGroupMessage=getString(R.string.creatinggrp);
        waitForConMessage=getString(R.string.waitforcon);
        failCreateMessage=getString(R.string.failcregrp);
        reappMessage=getString(R.string.reappg);
        wifiOffMessage = getString(R.string.plzdntwifi);
        exitMessage=getString(R.string.douwnt);
        cancelLabel=getString(R.string.cancel);
        extLabel=getString(R.string.ext);
        // The player name comes from the plyrnam preferences, the same file that holds the help
        // flag, and defaults to the plyr string.
        SharedPreferences playerSharedPreferences=getSharedPreferences("plyrnam",0);
        playerName=playerSharedPreferences.getString("plrnam",  getString( R.string.plyr));
        playerText.setText(playerName);
        vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        // Obtained from the application context instead of the activity.
        wifiManager=(WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        metalPrefs=getSharedPreferences("metal",0);
        waitText.setText(creatingGroupMessage);
        try {
            connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }catch(NullPointerException e){

        }

        // listenThread and hostThread are only constructed here, not started; since mode starts at
        // 0, a fresh instance always builds a DelayedFlagThread, and monitorThread is the one
        // thread started in onCreate.
        if(listenThread ==null) listenThread=new Thread(new SocketWorker(this));
       if(mode==0) hostThread=new DelayedFlagThread(this);
        if(monitorThread==null){
            monitorThread=new RefreshThread(this);
            monitorThread.start();
        }

        // Stores iscontd as true in the metal preferences; commit writes it before onCreate
        // continues.
        prefsEditor=metalPrefs.edit();
        prefsEditor.putBoolean("iscontd",true);
        prefsEditor.commit();
        // The P2P channel is bound to the main looper, so its callbacks arrive on the main thread;
        // onResume and onPause rely on these two fields being set here.
        p2pManager=(WifiP2pManager)getSystemService(Context.WIFI_P2P_SERVICE);
       p2pChannel=p2pManager.initialize(this, Looper.getMainLooper(),null);



    }


}
