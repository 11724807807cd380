package allgames.pradhyu.com.allgames;

import app.listeners.WifiConnectCallback;
import app.listeners.ResetClickListener2;
import app.listeners.CardDropClickListener;
import app.listeners.CardTouchListener6;
import app.listeners.SetCardsTouchListener;
import app.listeners.CardsDragListener;
import app.listeners.CardDragTouchListener4;
import app.listeners.CardTouchListener8;
import app.listeners.CardTouchListener9;
import app.listeners.SetCardsTouchListener2;
import app.listeners.SetCardsRunnable;
import app.listeners.SetCardsTouchListener3;
import app.listeners.CardGameTouchListener;
import app.listeners.CardDragListener4;
import app.listeners.SetcardsTouchListener;
import app.listeners.CardTouchListener11;
import app.listeners.WifiP2pActionListener3;
import app.listeners.ExitDialogListener3;
import app.listeners.SetcardsCancelListener;
import app.listeners.SetcardsRunnable;
import app.listeners.SetCardsUpdateTask;
import app.listeners.UdpPeerDiscoveryTask;
import app.listeners.CardNetworkLoop;
import app.listeners.CardsTickerThread;
import app.listeners.CardsDelayThread;
import app.listeners.SetcardsPollThread;
import app.listeners.SetcardsResetClick;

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

import app.helpers.AnimationHelper;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * All state is held in public fields so the listener, runnable and thread classes built with this
 * instance can share it, either directly or through the static accessors at the end of the class.
 */
public class setcards extends Activity {
	/**
	 * The labels and messages are read from resources once in onCreate so that later code,
	 * including code on other threads, only needs the stored strings; the fields that start empty
	 * are filled at run time through their setters.
	 */
	public String opponentName =  "", creatingGroupText, waitForConText, failCreateGroupText, reapMessage,wifiWarning, exitMessage, cancelLabel, exitLabel, doneLabel, waitingText = "",statusText = "", messageText = "",
	playerName = "", turnText2 = "", peerMessage = "";
	/**
	 * countdown starts at 100 and loses one per updateGameTimer call; helpTicks starts at 91,
	 * above the limit of 30 under which pollConnection steps the tutorial, so those steps stay off
	 * until setHelpTicks lowers it; the other 0/1 ints act as one-shot guards.
	 */
	public int countdown = 100, resumed = 0,wifiWarned = 0, timeUp = 0,
	 role = 0, discovering = 0, discoverTicks = 0, discoveryDone = 0,
	paused = 0,  waitShown = 0, connectedFlag = 0, connectAttempts = 0, pendingFlag = 0,
	connectionState = 0, peerState = 0, joinState = 0, spinCount = 0, screenWidth = 0, screenHeight = 0,
	 chosenCard = 0, cardIndex = 0, round = 1, phaseA = 1, phaseB = 1, helpTicks = 91, pendingCard = 0; 
	/**
	 * cardValues holds deck numbers 0 to 52 that index cardDrawables: slots 0 to 9 are the hand,
	 * slot 10 the open card and slot 11 the passed card; cardFlags marks each of the ten hand
	 * cards as 1 while it is part of a pair.
	 */
	public int[] cardValues = new int[12], cardFlags = new int[10];
	/**
	 * Flags crossing threads are AtomicIntegers; refreshGameState consumes uiEvent codes 1, 3 and
	 * 34 with compareAndSet and reacts to turnState 2, while gameState becomes 1 when the
	 * countdown ends and 2 in onPause.
	 */
	public AtomicInteger groupState = new AtomicInteger(0), peerJoined = new AtomicInteger(0), gameState = new AtomicInteger(0),
	turnState = new AtomicInteger(0), uiEvent = new AtomicInteger(0), pendingEvent = new AtomicInteger(0), netEvent = new AtomicInteger(0);
	public InetAddress remoteAddress, hostAddress, groupAddress;
	public SharedPreferences prefs;	
	public boolean connected = false, waiting = false,turnActive = false;
	/**
	 * Screen coordinates kept between touch events; throwY is also reused as the horizontal card
	 * spacing set in DealAnimationTask and read back through getUnitWidth.
	 */
	public float scaleX = 0, scaleY = 0, offsetX = 0, slotX = 0, slotY = 0,
	dragX = 0, touchX = 0, openCardX = 0, openCardY = 0, markX = 0, markY = 0, passX = 0, passY = 0, throwX = 0, throwY = 0;
	/**
	 * Each cardStates entry is "first;second" with card letters a to j, "z;z" for a free card and
	 * "m" as second part when the card is paired with the open or passed card; every entry must
	 * hold such a string before the pairing methods split it.
	 */
	public String[] cardNames = new String[10], cardStates = new String[10];
	public Button countButton, stackButton, startButton;
	public RelativeLayout joinLayout, gameLayout; 
	public Vibrator vibrator;
	public WifiManager wifiManager;
	public TextView waitText, countWaitText,wrongText,countdownText, turnText,textHelp,playerNameText;
	public WifiP2pManager p2pManager;
	public WifiP2pManager.Channel p2pChannel;
	public ImageView openCardImage,passImage,throwImage,markImage,arrowHelpImage,imageHelp,cardAImage, cardBImage,
	cardCImage, cardDImage, cardEImage,cardFImage, cardGImage, cardHImage, cardIImage, cardJImage;
	/**
	 * serverThread and clientThread are started in onCreate; discoverThread, sendThread and
	 * helperThread are only constructed there, and onPause interrupts the ones it finds.
	 */
	public Thread helperThread, serverThread = null, clientThread = null,sendThread = null,discoverThread=null;
	/**
	 * Each runnable is paired with the handler of the same prefix in the next line and both are
	 * exposed through accessors.
	 */
	public Runnable pollRunnable=new SetCardsRunnable(this),animRunnable=new SetcardsRunnable(this),layoutRunnable=new SetCardsUpdateTask(this);
	public Handler pollHandler=new Handler(), animHandler=new Handler(), layoutHandler=new Handler();
	public SharedPreferences.Editor prefsEditor;
	public ConnectivityManager connectivityManager = null;
	/**
	 * Sockets are opened elsewhere and stored through the setters; onPause closes any that are
	 * non-null.
	 */
	public DatagramSocket listenSocket = null, sendSocket = null, tempSocket, probeSocket;
	/**
	 * One drawable per deck number 0 to 52, filled by LoadCardsTask; entries stay null until that
	 * task has run.
	 */
	public Drawable[] cardDrawables = new Drawable[53];
/**
 * Back does not leave at once: it asks for confirmation with a dialog whose buttons are handled by
 * the two listener objects.
 */
@Override
public void onBackPressed() {        
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // setCancelable(true) lets back or a touch outside close the dialog without either button
    // being run.
    builder.setMessage(exitMessage).setCancelable(true);
	builder.setPositiveButton(exitLabel, new ExitDialogListener3(this));
	builder.setNegativeButton(cancelLabel, new SetcardsCancelListener(this));
    AlertDialog alert = builder.create(); alert.show();
}
 // SHOWS THE HELP OVERLAY UNTIL THE TUTORIAL HAS BEEN FINISHED ONCE
 public final void showHelp(int object,int x,int y){
    	// This local prefs reads the "plyrnam" file and hides the field prefs, which opens
    	// "metal"; the tutorial flag and the player name both live in "plyrnam".
    	SharedPreferences prefs=getSharedPreferences("plyrnam",MODE_PRIVATE);
    	// The flag is 0 until step 6 stores 1, so every call does nothing once the tutorial has
    	// been finished.
    	int hlp=prefs.getInt("hlpsetcrd",0);
    	if(hlp==0){
    		// object selects a tutorial step: 0 to 2 and 4 to 5 place the arrow, picture and text,
    		// 3 hides them, 6 hides them and records completion; other values change nothing.
    		if(object==0){
    			arrowHelpImage.setVisibility(View.VISIBLE);
    			imageHelp.setVisibility(View.VISIBLE);
    			textHelp.setVisibility(View.VISIBLE);
				// ARROW POINT DOWN
    			arrowHelpImage.setX(x);
    			// Placed 250 pixels above the top of the first hand card, and rotated 180 degrees
    			// so the arrow points down at the hand.
    			arrowHelpImage.setY(cardAImage.getTop()-250);
    			arrowHelpImage.setRotation(180);
    			imageHelp.setImageDrawable(getResources().getDrawable(R.drawable.crdhlpa));
    			imageHelp.setX(x);
    			imageHelp.setY(y+100);
    			textHelp.bringToFront();
    			textHelp.setX(x);
    			textHelp.setY(y);
    			textHelp.setText(getString(R.string.crdhlpa));
    		}
    		else if(object==1){
    			// Step 1 shows only the arrow and text at the given point, with the text 200
    			// pixels below the arrow; pollConnection calls it with the stack button's
    			// bottom-right corner.
    			arrowHelpImage.setVisibility(View.VISIBLE);
    			imageHelp.setVisibility(View.INVISIBLE);
    			textHelp.setVisibility(View.VISIBLE);
    			arrowHelpImage.setX(x);
    			arrowHelpImage.setY(y);
    			arrowHelpImage.setRotation(0);
    			textHelp.bringToFront();
    			textHelp.setX(x);
    			textHelp.setY(y+200);
    			textHelp.setText(getString(R.string.clkcrd));
    		}
    		else if(object==2){
    			arrowHelpImage.setVisibility(View.INVISIBLE);
    			imageHelp.setVisibility(View.VISIBLE);
    			textHelp.setVisibility(View.VISIBLE);
    			imageHelp.setImageDrawable(getResources().getDrawable(R.drawable.crdhlpb));
    			imageHelp.setX(x);
    			imageHelp.setY(y+50);
    			textHelp.bringToFront();
    			textHelp.setX(x-50);
    			textHelp.setY(y);
    			textHelp.setText(getString(R.string.crdhlpb));
    		}
    		// Steps 4 and 5 ignore x and y and position the overlay from the stack button, pass
    		// image and throw image instead, so those views must already be laid out.
    		if(object==3){
    			arrowHelpImage.setVisibility(View.INVISIBLE);
    			imageHelp.setVisibility(View.INVISIBLE);
    			textHelp.setVisibility(View.INVISIBLE);
    		}
    		else if(object==4){
    			arrowHelpImage.setVisibility(View.VISIBLE);
    			imageHelp.setVisibility(View.VISIBLE);
    			textHelp.setVisibility(View.VISIBLE);
    			// The arrow sits at the stack button's bottom-right corner while the picture and
    			// text go next to the pass image, because this step is shown when the turn starts
    			// and both are visible.
    			arrowHelpImage.setX(stackButton.getRight());
    			arrowHelpImage.setY(stackButton.getBottom());
    			arrowHelpImage.setRotation(0);
    			imageHelp.setImageDrawable(getResources().getDrawable(R.drawable.crdhlpc));
    			imageHelp.setX(passImage.getLeft()+20);
    			imageHelp.setY(passImage.getBottom());
    			imageHelp.bringToFront();
    			textHelp.bringToFront();
    			textHelp.setX(passImage.getLeft()-250);
    			textHelp.setY(passImage.getTop()-100);
    			textHelp.setText(getString(R.string.crdhlpc));
    		}
    		else if(object==5){
    			arrowHelpImage.setVisibility(View.VISIBLE);
    			imageHelp.setVisibility(View.INVISIBLE);
    			textHelp.setVisibility(View.VISIBLE);
    			arrowHelpImage.setX(throwImage.getLeft()-250);
    			arrowHelpImage.setY(throwImage.getBottom()-50);
    			arrowHelpImage.setRotation(90);
    			textHelp.bringToFront();
    			textHelp.setX(throwImage.getLeft()-500);
    			textHelp.setY(throwImage.getBottom()+100);
    			textHelp.setText(getString(R.string.crdhlpd));
    		}
    		else if(object==6){
    			// TUTORIAL FINISHED - DO NOT SHOW IT AGAIN
    			arrowHelpImage.setVisibility(View.INVISIBLE);
    			imageHelp.setVisibility(View.INVISIBLE);
    			textHelp.setVisibility(View.INVISIBLE);
    			// Writing 1 to "hlpsetcrd" is what makes the check at the top of this method skip
    			// every later call.
    			prefsEditor=prefs.edit();
    			prefsEditor.putInt("hlpsetcrd", 1);
    			// commit writes synchronously, so the flag is stored before this method returns.
    			prefsEditor.commit();
    		}
    	}
    }
 /**
  * One tick of the lobby phase: warns about disabled Wi-Fi, starts peer discovery after a short
  * delay and counts the join window down to the start of the game.
  */
 public static void updateGameTimer(final setcards activity) {
    	
	 // wifiWarned keeps the toast to a single showing even if Wi-Fi stays off for many ticks.
	 if(!activity.wifiManager.isWifiEnabled() && activity.wifiWarned==0){
     		Toast.makeText(activity,activity.wifiWarning,Toast.LENGTH_LONG).show();
     		activity.wifiWarned=1;
     	}
     	// START PEER DISCOVERY AFTER A FEW TICKS
     	if(activity.discoverTicks > 6 && activity.discoveryDone==0){
     		// discoverTicks grows by one on each earlier call, so discovery starts on the eighth
     		// call: calls one to seven raise it from 0 to 7 and the eighth sees 7 > 6;
     		// discoveryDone stops both the request and the counting afterwards.
     		activity.p2pManager.discoverPeers(activity.p2pChannel, new WifiP2pActionListener3(activity)); 
     		activity.discoveryDone=1;
     	}
     	else if (activity.discoveryDone == 0) activity.discoverTicks++;
     	
          // COUNTDOWN
     	if(activity.countdown<=0 && activity.timeUp == 0){
     		// Reached on the call after countdown hits 0: starting from 100, a hundred calls bring
     		// it to 0 and the 101st ends the lobby; timeUp=1 makes this block and the decrement
     		// below run no more.
     		activity.gameState.set(1);
 			activity.waitText.setText("");
 			activity.waitText.setVisibility(View.INVISIBLE);
         	// HIDE COUNT BUTTON
         	activity.countButton.setEnabled(false);
         	activity.countButton.setVisibility(View.INVISIBLE);
         	activity.countWaitText.setVisibility(View.INVISIBLE);
         	// connectionState 1 means a player is connected, so the join layout is swapped for the
         	// game layout; otherwise the countdown text is replaced with the "no player" message
         	// and the join layout stays.
         	if(activity.connectionState==1){
             	activity.countdownText.setText("");
             	activity.countdownText.setVisibility(View.INVISIBLE);
             	activity.joinLayout.setVisibility(View.INVISIBLE);
             	activity.joinLayout.setEnabled(false);
             	// SHOW GAMELAYOUT
             	activity.gameLayout.setVisibility(View.VISIBLE);
             	activity.gameLayout.setEnabled(true);
         	}
         	else{
             	// NO PLAYERS JOINED
             	activity.countdownText.setText(activity.getString(R.string.noplyr));
         	}	
     	activity.timeUp = 1;
     	}
     	else if (activity.timeUp == 0){
     	// The count keeps falling by one per call until the branch above takes over, and the
     	// number shown is the value after the decrement.
     	activity.countdown--;
     	activity.countdownText.setText(String.valueOf(activity.countdown));
         // ENABLE COUNT BUTTON
         if(activity.pendingFlag == 1){
     		// pendingFlag is a one-shot request from elsewhere; clearing it first keeps the button
     		// from being re-shown on every later tick.
     		activity.pendingFlag=0;
     		activity.countButton.setEnabled(true);
         	activity.countButton.setVisibility(View.VISIBLE);
         }
     	}
     }
    /**
     * One tick of connection and tutorial housekeeping; each part has its own guard, so repeated
     * calls act at most once or a bounded number of times.
     */
    public static void pollConnection(final setcards activity) {
    	// waitShown makes the warning text appear only the first time peerJoined is seen as 1.
    	if(activity.peerJoined.get() == 1 && activity.waitShown==0){
 			activity.waitShown=1;
 			activity.wrongText.setVisibility(View.VISIBLE);
 		}
 		// WIFI CONNECTED CHECK
        if(activity.connectedFlag==0 && activity.connectAttempts<8){
        	// At most eight checks are made while no infrastructure Wi-Fi connection has been
        	// found; a null connectivityManager skips the check without using an attempt.
        	if(activity.connectivityManager != null){
            	// Counted before the call, so a check that throws still uses up one of the eight.
            	activity.connectAttempts++;
    			try{
                	// getNetworkInfo returns null when the type is not supported, and the
                	// resulting NullPointerException is swallowed by the empty catch below.
                	activity.connected=activity.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                	if(activity.connected){
                		activity.connectedFlag=1;
                		// Once a Wi-Fi network connection is seen, the device is told to
                		// disconnect from it, and connectedFlag stops further checks and
                		// disconnects.
                		activity.wifiManager.disconnect();
                	}
            	} 
            	catch(NullPointerException e){}
        	}
        }
        // HELP TUTORIAL STEPS
        if(activity.helpTicks<30){
        	// With helpTicks set to 0, the fifth call shows step 1 at the stack button and the
        	// thirtieth call runs step 6, which ends the tutorial for good.
        	activity.helpTicks++;
        	if(activity.helpTicks==5)activity.showHelp(1,activity.stackButton.getRight(),activity.stackButton.getBottom());
        	else if(activity.helpTicks==30)activity.showHelp(6,0,0);
        }
    }
    /**
     * One UI tick of the game itself: detects a won round, starts the local turn, and handles at
     * most one uiEvent code from the other thread.
     */
    public static void refreshGameState(final setcards activity) {
	
    	// ALL CARDS SELECTED - ROUND WON
    	boolean fincards=true;
    	// A round is won only when all ten flags are 1; the first 0 found clears fincards and ends
    	// the scan early.
    	for(int z=0;z<10;z++){
    		if(activity.cardFlags[z]==0){
    			// Setting z to 10 makes the following z++ push it past the bound, which ends the
    			// loop.
    			z=10;
    			fincards=false;
    		}
    	}
    	if(fincards){
    		// RESET CARD FLAGS
    		for(int z=0;z<10;z++){
    			// Every hand card is freed and its record reset to "z;z" so the next round starts
    			// with no pairs.
    			activity.cardFlags[z]=0;
        		activity.cardStates[z]="z;z";
    		}
    		// round and both phase counters are set to 0 here, whereas their initial field values
    		// are 1.
    		activity.round=0;
    		activity.phaseA=0;
    		activity.phaseB=0;
    		// 20 is not the value 2 that the turn-start check below waits for, so a turn cannot
    		// start in the same tick as a win.
    		activity.turnState.set(20);
    		// doneLabel is the "won" text; green marks a win, and the lost case below uses red on
    		// the same button.
    		activity.startButton.setText(activity.doneLabel);
    		activity.startButton.setTextColor(Color.GREEN);
    		activity.startButton.setVisibility(View.VISIBLE);
        	activity.startButton.setEnabled(true);
    	}
    	
	// PLAYER'S TURN STARTS
	if(activity.turnState.get()==2){
		// Resetting to 0 makes the turn start run once per time another thread sets turnState to
		// 2.
		activity.turnState.set(0);
		activity.gameLayout.setBackgroundColor(Color.GREEN);
		activity.stackButton.setEnabled(true);
		activity.stackButton.setVisibility(View.VISIBLE);
		activity.openCardImage.setEnabled(false);
		activity.openCardImage.setVisibility(View.INVISIBLE);
		activity.passImage.setEnabled(true);
		activity.passImage.setVisibility(View.VISIBLE);
		activity.passImage.setX(activity.passX);
		activity.passImage.setY(activity.passY);
		// The chosen card is stored in slot 11 so that resolveCardPlay can pair hand cards with
		// the passed card; chosenCard must be a deck number 0 to 52 because it also indexes
		// cardDrawables.
		activity.cardValues[11]=activity.chosenCard;
		activity.passImage.setImageDrawable(activity.cardDrawables[activity.cardValues[11]]);
		// SHOW THROW IMAGE
		activity.throwImage.setVisibility(View.VISIBLE);
		// turnActive is read by listeners through isTurnActive and isSecondPickAvailable to allow
		// moves during the local turn.
		activity.turnActive=true;
		String turn=activity.getString(R.string.trn)+" You";
		activity.turnText.setText(turn);
		// VIBRATE
		activity.vibrator.vibrate(500);
		// Step 4 points the player to the stack button and the pass image, which this block has
		// just made visible.
		activity.showHelp(4,0,0);
	}
	// CARD PASSED BY THE OTHER PLAYER
	if(activity.uiEvent.compareAndSet(1,0)){
		// The card passed by the other player is only displayed: the pass image is disabled and
		// shows cardIndex, which must be 0 to 52.
		activity.turnText.setText(activity.turnText2);
		activity.passImage.setEnabled(false);
		activity.passImage.setVisibility(View.VISIBLE);
		activity.passImage.setX(activity.passX);
		activity.passImage.setY(activity.passY);
		activity.passImage.setImageDrawable(activity.cardDrawables[activity.cardIndex]);
	}
	// TURN DONE
	if(activity.uiEvent.compareAndSet(3,0)){
		// White background and waitingText mark that the turn has moved away from this player, as
		// opposed to the green set at turn start.
		activity.gameLayout.setBackgroundColor(Color.WHITE);
		activity.turnText.setText(activity.waitingText);
	}
	// OTHER PLAYER WON
	if(activity.uiEvent.compareAndSet(34,0)){
    	// Code 34 shows the start button in red with the "lost" text, mirroring the green "won"
    	// state above.
    	activity.startButton.setEnabled(true);
    	activity.startButton.setVisibility(View.VISIBLE);
    	activity.startButton.setTextColor(Color.RED);
    	activity.startButton.setText(R.string.dulost);
	}
	}
    // DEAL ANIMATION TASK
    public class DealAnimationTask extends AsyncTask<String, String, String> {
        /**
         * Nothing is done in the background; the task only defers the dealing to onPostExecute,
         * which runs on the UI thread.
         */
        @Override
        public String doInBackground(String... message) {	
        	// The result is always null and is ignored.
        	return null;	
        }
        /**
         * Lays the ten hand cards out in a row and shows each one with its current deck value, all
         * playing the same slide-in animation.
         */
        @Override
        public void onPostExecute(String message) {   
        // One Animation instance is started on all ten views so they slide in together.
        Animation a1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_slide_in_top);
        // Spacing is screenWidth divided by 12 (getRetryFlag returns screenWidth) and is stored in
        // throwY: on a 1080-pixel screen it is 90, so card A lands at x=90 and card J at x=900,
        // leaving room for J's own width. screenWidth is only set in onResume, so before that
        // every card would land at x=0.
        setThrowY(setcards.this, getRetryFlag(setcards.this)/12.0F);
        // Card k of the ten is placed at spacing times k, so the row starts one spacing from the
        // left edge.
        getCardAImage(setcards.this).setX(getThrowY(setcards.this));
        getCardBImage(setcards.this).setX(getThrowY(setcards.this)*2);
        getCardCImage(setcards.this).setX(getThrowY(setcards.this)*3);
        getCardDImage(setcards.this).setX(getThrowY(setcards.this)*4);
        getCardEImage(setcards.this).setX(getThrowY(setcards.this)*5);
        getCardFImage(setcards.this).setX(getThrowY(setcards.this)*6);
        getCardGImage(setcards.this).setX(getThrowY(setcards.this)*7);
        getCardHImage(setcards.this).setX(getThrowY(setcards.this)*8);
        getCardIImage(setcards.this).setX(getThrowY(setcards.this)*9);
        getCardJImage(setcards.this).setX(getThrowY(setcards.this)*10);
        // cardValues[0] to [9] must already hold deck numbers 0 to 52, and cardDrawables must be
        // loaded, for each card view to show an image.
        getCardAImage(setcards.this).setImageDrawable(getCardDrawables(setcards.this)[getCardValues(setcards.this)[0]]);
        getCardAImage(setcards.this).startAnimation(a1);
        getCardBImage(setcards.this).setImageDrawable(getCardDrawables(setcards.this)[getCardValues(setcards.this)[1]]);
        getCardBImage(setcards.this).startAnimation(a1);
        getCardCImage(setcards.this).setImageDrawable(getCardDrawables(setcards.this)[getCardValues(setcards.this)[2]]);
        getCardCImage(setcards.this).startAnimation(a1);
        getCardDImage(setcards.this).setImageDrawable(getCardDrawables(setcards.this)[getCardValues(setcards.this)[3]]);
        getCardDImage(setcards.this).startAnimation(a1);
        getCardEImage(setcards.this).setImageDrawable(getCardDrawables(setcards.this)[getCardValues(setcards.this)[4]]);
        getCardEImage(setcards.this).startAnimation(a1);
        getCardFImage(setcards.this).setImageDrawable(getCardDrawables(setcards.this)[getCardValues(setcards.this)[5]]);
        getCardFImage(setcards.this).startAnimation(a1);
        getCardGImage(setcards.this).setImageDrawable(getCardDrawables(setcards.this)[getCardValues(setcards.this)[6]]);
        getCardGImage(setcards.this).startAnimation(a1);
        getCardHImage(setcards.this).setImageDrawable(getCardDrawables(setcards.this)[getCardValues(setcards.this)[7]]);
        getCardHImage(setcards.this).startAnimation(a1);
        getCardIImage(setcards.this).setImageDrawable(getCardDrawables(setcards.this)[getCardValues(setcards.this)[8]]);
        getCardIImage(setcards.this).startAnimation(a1);
        getCardJImage(setcards.this).setImageDrawable(getCardDrawables(setcards.this)[getCardValues(setcards.this)[9]]);
        getCardJImage(setcards.this).startAnimation(a1);
        } 
    }
    /**
     * Fills cardDrawables off the UI thread; there is no onPostExecute, so nothing signals
     * completion and readers may find null entries until it is done.
     */
    class LoadCardsTask extends AsyncTask<String, String, String> {
    	/**
    	 * The string argument passed to execute is not read; index i receives the image whose code
    	 * is cardCode(i), so the drawable, code and deck number tables share one order from 0 to
    	 * 52.
    	 */
    	@Override	
 // LOAD ALL CARDS
        public String doInBackground(String... each) {
        	 cardDrawables[0]= getResources().getDrawable(R.drawable.ca);
     		cardDrawables[1]= getResources().getDrawable(R.drawable.cb);
     		cardDrawables[2]= getResources().getDrawable(R.drawable.cc);
     		cardDrawables[3]= getResources().getDrawable(R.drawable.cd);
     		cardDrawables[4]= getResources().getDrawable(R.drawable.ce);
     		cardDrawables[5]= getResources().getDrawable(R.drawable.cf);
     		cardDrawables[6]= getResources().getDrawable(R.drawable.cg);
     		cardDrawables[7]= getResources().getDrawable(R.drawable.ch);
     		cardDrawables[8]= getResources().getDrawable(R.drawable.ci);
     		cardDrawables[9]= getResources().getDrawable(R.drawable.cj);
     		cardDrawables[10]= getResources().getDrawable(R.drawable.ck);
     		cardDrawables[11]= getResources().getDrawable(R.drawable.cl);
     		cardDrawables[12]= getResources().getDrawable(R.drawable.cm);
     		cardDrawables[13]= getResources().getDrawable(R.drawable.cn);
     		cardDrawables[14]= getResources().getDrawable(R.drawable.co);
     		cardDrawables[15]= getResources().getDrawable(R.drawable.cp);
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
     		// The result is always null and unused.
     		return null;	
        }
    }
    /**
     * Sets up views, texts, services and threads; group creation and listeners wait for onResume.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which inflates the layout that every findViewById below
		// depends on.
		AnimationHelper.setWindowParameters(this, 0, 1, 1024, 1024);
		setContentView(R.layout.activity_setcards);
		waitText = (TextView) findViewById(R.id.waittxt);
		countWaitText = (TextView) findViewById(R.id.cntwait);
		countdownText = (TextView) findViewById(R.id.countdown);
		wrongText = (TextView) findViewById(R.id.smwntwrong);
		countButton = (Button) findViewById(R.id.fncount);
		joinLayout = (RelativeLayout) findViewById(R.id.jnp);
		gameLayout = (RelativeLayout) findViewById(R.id.game);
		// CARD DECK
		stackButton = (Button) findViewById(R.id.crdstack);
		// SYSTEM CARD AND DEALT CARDS
		openCardImage = (ImageView) findViewById(R.id.copn);
		passImage = (ImageView) findViewById(R.id.cpass);
		throwImage = (ImageView) findViewById(R.id.cthrow);
		markImage=(ImageView) findViewById(R.id.mark);
		cardAImage = (ImageView) findViewById(R.id.ca);
		cardBImage = (ImageView) findViewById(R.id.cb);
		cardCImage = (ImageView) findViewById(R.id.cc);
		cardDImage = (ImageView) findViewById(R.id.cd);
		cardEImage = (ImageView) findViewById(R.id.ce);
		cardFImage = (ImageView) findViewById(R.id.cf);
		cardGImage = (ImageView) findViewById(R.id.cg);
		cardHImage = (ImageView) findViewById(R.id.ch);
		cardIImage = (ImageView) findViewById(R.id.ci);
		cardJImage = (ImageView) findViewById(R.id.cj);
		startButton =  (Button) findViewById(R.id.startbut);
		turnText = (TextView) findViewById(R.id.pturn);
		arrowHelpImage=(ImageView) findViewById(R.id.arohlp);
		imageHelp=(ImageView) findViewById(R.id.imghlp);
		textHelp=(TextView) findViewById(R.id.txthlp);
		playerNameText=(TextView) findViewById(R.id.plyr);
		// The open card and the count button start hidden and disabled; the turn logic and the
		// pendingFlag tick are what later show them.
		openCardImage.setEnabled(false);
		openCardImage.setVisibility(View.INVISIBLE);
		countButton.setEnabled(false);
    	countButton.setVisibility(View.INVISIBLE);
		// Shared flags are reset to 0 so a fresh instance starts in the lobby with no group, peer
		// or turn.
		groupState.set(0);
		peerJoined.set(0);
		gameState.set(0);
		turnState.set(0);
		paused = 0;spinCount=0;
		
		// Texts are copied into fields once so they can be read later through the accessors
		// without a Context.
		creatingGroupText=getString(R.string.creatinggrp);
		waitForConText=getString(R.string.waitforcon);
		failCreateGroupText=getString(R.string.failcregrp);
		reapMessage=getString(R.string.reappg);
		wifiWarning=getString(R.string.plzdntwifi);
		exitMessage=getString(R.string.douwnt);
		cancelLabel=getString(R.string.cancel);
		exitLabel=getString(R.string.ext);
		doneLabel=getString(R.string.duwon);
		// The player name comes from the "plyrnam" preference file with the resource "plyr" text
		// as default.
		playerName=getSharedPreferences("plyrnam",MODE_PRIVATE).getString("plrnam", getString(R.string.plyr));
    	playerNameText.setText(playerName);
		vibrator = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);
		wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE); 
		// The field prefs opens a different file, "metal", than the help flag and player name do.
		prefs=getSharedPreferences("metal",MODE_PRIVATE);
		waitText.setText(creatingGroupText);
		try{connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);}
		catch(NullPointerException e){}
		// discoverThread and sendThread are only built here and not started, and the null checks
		// avoid replacing threads already held in the fields.
		if(discoverThread==null)discoverThread=new Thread(new UdpPeerDiscoveryTask(this));
		if(sendThread==null)sendThread=new Thread(new CardNetworkLoop(this));
		// role is still 0 at this point on a new instance, so helperThread is always created here;
		// it is not started in this method.
		if(role==0)helperThread=new CardsTickerThread(this);
		// serverThread and clientThread start right away, before p2pManager and p2pChannel are
		// assigned at the end of this method.
		if(serverThread==null){serverThread=new CardsDelayThread(this);serverThread.start();}
		if(clientThread==null){clientThread=new SetcardsPollThread(this);clientThread.start();}
		// Stores "iscontd" as true in the "metal" file; commit writes it before continuing.
		prefsEditor=prefs.edit();
		prefsEditor.putBoolean("iscontd", true);
		prefsEditor.commit();
		// The channel is tied to the main looper, so P2P callbacks such as WifiConnectCallback
		// arrive on the UI thread.
		p2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
		p2pChannel = p2pManager.initialize(this, getMainLooper(), null);
		}
    
    /**
     * Calls finish before the superclass teardown so the activity is marked finishing while being
     * destroyed.
     */
    @Override
	public void onDestroy() {      
    	finish();
        super.onDestroy();
        
	}
    /**
     * Tears down networking and threads once, then always finishes the activity, so leaving this
     * screen ends the game session.
     */
    @Override
	public void onPause() {
    	// The paused guard keeps the teardown from running twice on the same instance.
    	if(paused==0){
    		paused=1;
    		// gameState 2 is set before the threads are interrupted, so code reading it sees the
    		// pause state.
    		gameState.set(2);
			// Each thread is interrupted and its field cleared, so the null checks in onCreate
			// would build new threads if it ran again.
			if (clientThread != null){
				clientThread.interrupt();
				clientThread = null;
			}
			if (serverThread != null){
				serverThread.interrupt();
				serverThread = null;
			}
			if (discoverThread != null){
				discoverThread.interrupt();
				discoverThread =null;
			}
			if (sendThread != null){
				sendThread.interrupt();
				sendThread = null;
			}
			// helperThread is interrupted only when role is 1, and role is reset to 0.
			if(role==1){
				helperThread.interrupt();
				role=0;
			}
			// Each socket is closed if present, and any exception from close is ignored so one
			// failure does not stop the rest of the teardown.
			if (sendSocket != null){
				try{ sendSocket.close(); } catch (Exception exception){}
			}
			if (listenSocket != null){
				try { listenSocket.close();} catch (Exception exception){}
			}
			if (tempSocket != null){
				try { tempSocket.close(); } catch (Exception exception){}
			}
			if (probeSocket != null){
				try { probeSocket.close(); } catch (Exception exception){}
			}
			// stopPeerDiscovery exists only from API level 16, hence the version check; it is
			// called only when discovery was recorded as running.
			if(Build.VERSION.SDK_INT >= 16){
				if (discovering==1)p2pManager.stopPeerDiscovery(p2pChannel, null);
			}
			// A pending connection is cancelled, the group is removed when groupState shows one
			// was created, and Wi-Fi is switched off if a peer connection was made and Wi-Fi is
			// on.
			if (connectionState==1)p2pManager.cancelConnect(p2pChannel, null);
			if(groupState.get() == 1)p2pManager.removeGroup(p2pChannel, null);
			if (connectionState==1 && wifiManager.isWifiEnabled())wifiManager.setWifiEnabled(false);
    	}
   
        // finish runs on every pause, whether or not the guarded teardown ran in this call.
        finish();
    	super.onPause();
    	
	}
	 /**
	  * Does the one-time setup that needs the activity in the foreground: group creation, image
	  * loading, screen size and input listeners.
	  */
	 @Override 
	public void onResume() {
		// resumed keeps the listeners and the group request from being added again on a later
		// resume.
		if(resumed==0){
			resumed=1;
			countButton.setOnClickListener(new SetcardsResetClick(this));
      		// The outcome of the group request arrives in WifiConnectCallback.
      		p2pManager.createGroup(p2pChannel, new WifiConnectCallback(this));
			// LOAD CARD IMAGES
			new  LoadCardsTask().execute("pradhyu");
	      	// The start button gets its own listener, separate from the count button's above.
	      	startButton.setOnClickListener(new ResetClickListener2(this));
			// GET SCREEN SIZE
	      	DisplayMetrics displaymetrics = new DisplayMetrics();
	        // Screen size in pixels is stored for layout code; screenWidth is the source of the
	        // card spacing in DealAnimationTask.
	        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	        // widthPixels and heightPixels follow the current orientation at the moment this runs.
	        screenWidth = displaymetrics.widthPixels;
	        screenHeight = displaymetrics.heightPixels;
	        // ADD CARD LISTENERS
	        stackButton.setOnClickListener(new CardDropClickListener(this));
	        // Each of the ten hand cards gets its own listener class, and the open and pass images
	        // get theirs, so the card index each listener works with is fixed by which class it
	        // is.
	        openCardImage.setOnTouchListener(new CardTouchListener6(this));
	        passImage.setOnTouchListener(new SetCardsTouchListener(this));
	        cardAImage.setOnTouchListener(new CardsDragListener(this));
	        cardBImage.setOnTouchListener(new CardDragTouchListener4(this));
	        cardCImage.setOnTouchListener(new CardTouchListener8(this));
	        cardDImage.setOnTouchListener(new CardTouchListener9(this));
	        cardEImage.setOnTouchListener(new SetCardsTouchListener2(this));
	        cardFImage.setOnTouchListener(new SetCardsTouchListener3(this));
	        cardGImage.setOnTouchListener(new CardGameTouchListener(this));
	        cardHImage.setOnTouchListener(new CardDragListener4(this));
	        cardIImage.setOnTouchListener(new SetcardsTouchListener(this));
	        cardJImage.setOnTouchListener(new CardTouchListener11(this));
		}
		super.onResume();
	
	}	
	/**
	 * Lets the player touch the hand again and shows tutorial step 5, which points at the throw
	 * image.
	 */
	public static void enableCards(final setcards activity) {
		activity.cardAImage.setEnabled(true);
		activity.cardBImage.setEnabled(true);
		activity.cardCImage.setEnabled(true);
		activity.cardDImage.setEnabled(true);
		activity.cardEImage.setEnabled(true);
		activity.cardFImage.setEnabled(true);
		activity.cardGImage.setEnabled(true);
		activity.cardHImage.setEnabled(true);
		activity.cardIImage.setEnabled(true);
		activity.cardJImage.setEnabled(true);
		
		// SHOW INSTRUCTION 
		activity.showHelp(5, 0,0);
	}

	/**
	 * Blocks touches on all ten hand cards; it does not change their flags, records or colours.
	 */
	public static void disableCards(setcards activity) {
		activity.cardAImage.setEnabled(false);
		activity.cardBImage.setEnabled(false);
		activity.cardCImage.setEnabled(false);
		activity.cardDImage.setEnabled(false);
		activity.cardEImage.setEnabled(false);
		activity.cardFImage.setEnabled(false);
		activity.cardGImage.setEnabled(false);
		activity.cardHImage.setEnabled(false);
		activity.cardIImage.setEnabled(false);
		activity.cardJImage.setEnabled(false);
	}

    // PAIRS THE MARKED CARD WITH THE GIVEN CARD, OR RELEASES THE GIVEN CARD IF NONE IS MARKED
    public final void selectCardFor(final String card) {
    	// Becomes true if any record's second part is the marker "m", meaning a card is waiting to
    	// be paired with the open or passed card.
    	boolean selected=false;
    	// Every record is scanned, so each record that ends in "m" receives the given card.
    	for(int i=0;i<10;i++){
    		// Every entry must already be a "first;second" string, otherwise split or the index
    		// below fails.
    		String[] arr=cardStates[i].split(";");
    		// Only the second part is checked, because resolveCardPlay stores open or passed card
    		// pairs under the hand card as "letter;m".
    		if(arr[1].equals("m")){
    			selected=true;
    			// The marker is replaced by the given card: with cardStates[0] "a;m" and card "c",
    			// the record becomes "a;c".
    			cardStates[i]=arr[0]+";"+card;
    			// The chosen hand card is flagged and turned yellow, and then its own old partner
    			// is freed through releaseCard("z;partner").
    			if(card.equals("a")){
    				cardFlags[0]=1;
    				cardAImage.setBackgroundColor(Color.YELLOW);
    				// Example: if cardStates[2] was "c;e", releaseCard("z;e") frees card e; if it
    				// was "z;z", nothing is freed because "z" matches no card.
    				arr=cardStates[0].split(";");
    				releaseCard("z;"+arr[1]);
    			}
    			else if(card.equals("b")){
    				cardFlags[1]=1;
    				cardBImage.setBackgroundColor(Color.YELLOW);
    				arr=cardStates[1].split(";");
    				releaseCard("z;"+arr[1]);
    			}
    			else if(card.equals("c")){
    				cardFlags[2]=1;
    				cardCImage.setBackgroundColor(Color.YELLOW);
    				arr=cardStates[2].split(";");
    				releaseCard("z;"+arr[1]);
    			}
    			else if(card.equals("d")){
    				cardFlags[3]=1;
    				cardDImage.setBackgroundColor(Color.YELLOW);
    				arr=cardStates[3].split(";");
    				releaseCard("z;"+arr[1]);
    			}
    			else if(card.equals("e")){
    				cardFlags[4]=1;
    				cardEImage.setBackgroundColor(Color.YELLOW);
    				arr=cardStates[4].split(";");
    				releaseCard("z;"+arr[1]);
    			}
    			else if(card.equals("f")){
    				cardFlags[5]=1;
    				cardFImage.setBackgroundColor(Color.YELLOW);
    				arr=cardStates[5].split(";");
    				releaseCard("z;"+arr[1]);
    			}
    			else if(card.equals("g")){
    				cardFlags[6]=1;
    				cardGImage.setBackgroundColor(Color.YELLOW);
    				arr=cardStates[6].split(";");
    				releaseCard("z;"+arr[1]);
    			}
    			else if(card.equals("h")){
    				cardFlags[7]=1;
    				cardHImage.setBackgroundColor(Color.YELLOW);
    				arr=cardStates[7].split(";");
    				releaseCard("z;"+arr[1]);
    			}
    			else if(card.equals("i")){
    				cardFlags[8]=1;
    				cardIImage.setBackgroundColor(Color.YELLOW);
    				arr=cardStates[8].split(";");
    				releaseCard("z;"+arr[1]);
    			}
    			else if(card.equals("j")){
    				cardFlags[9]=1;
    				cardJImage.setBackgroundColor(Color.YELLOW);
    				arr=cardStates[9].split(";");
    				releaseCard("z;"+arr[1]);
    			}
    		}
    	}
        // NO MARKED CARD - RELEASE THE GIVEN CARD
    	if(!selected){
    		// Without a marker the given card is unselected: its flag becomes 0 and its own record
    		// is released below; letters outside a to j return without any change.
    		String arr;
    		if(card.equals("a")){
            	cardFlags[0]=0;
                arr=cardStates[0];
            }
            else if(card.equals("b")){
            	cardFlags[1]=0;
                arr=cardStates[1];
            }
            else if(card.equals("c")){
            	cardFlags[2]=0;
                arr=cardStates[2];
            }
            else if(card.equals("d")){
            	cardFlags[3]=0;
                arr=cardStates[3];
            }
            else if(card.equals("e")){
            	cardFlags[4]=0;
                arr=cardStates[4];
            }
            else if(card.equals("f")){
            	cardFlags[5]=0;
                arr=cardStates[5];
            }
            else if(card.equals("g")){
            	cardFlags[6]=0;
                arr=cardStates[6];
            }
            else if(card.equals("h")){
            	cardFlags[7]=0;
                arr=cardStates[7];
            }
            else if(card.equals("i")){
            	cardFlags[8]=0;
                arr=cardStates[8];
            }
            else if(card.equals("j")){
            	cardFlags[9]=0;
                arr=cardStates[9];
            }
            else return;
    		// Frees every card named in the card's own record, for example both c and e for "c;e",
    		// and clears that record.
    		releaseCard(arr);
    		// A PAIR STORED UNDER ITS FIRST CARD IS FREED WHEN THE GIVEN CARD IS ITS SECOND PART.
    		for(int i=0;i<10;i++){
    			if(cardStates[i].split(";")[1].equals(card)) releaseCard(cardStates[i]);
    		}
    	}	
    }
 	/**
 	 * Undoes every pending pairing with the open or passed card: each record ending in "m" is
 	 * cleared, and its first card is unflagged and turned white.
 	 */
 	public final void clearMarkedCards(){
 		// RELEASE CARDS PAIRED WITH THE MARKER "m"
 		String[] arr;
 		// All ten records are checked, so several pending marks are all cleared in one call.
 		for(int i=0;i<10;i++){
 			arr=cardStates[i].split(";");
 			if(arr[1].equals("m")){
 				// The record is reset before the branches below, which decide from arr[0] which
 				// card to free.
 				cardStates[i]="z;z";
 				if(arr[0].equals("a")){
 					cardFlags[0]=0;
 					cardAImage.setBackgroundColor(Color.WHITE);
 				}
 				else if(arr[0].equals("b")){
 					cardFlags[1]=0;
 					cardBImage.setBackgroundColor(Color.WHITE);
 				}
 				else if(arr[0].equals("c")){
 					cardFlags[2]=0;
 					cardCImage.setBackgroundColor(Color.WHITE);
 				}
 				else if(arr[0].equals("d")){
 					cardFlags[3]=0;
 					cardDImage.setBackgroundColor(Color.WHITE);
 				}
 				else if(arr[0].equals("e")){
 					cardFlags[4]=0;
 					cardEImage.setBackgroundColor(Color.WHITE);
 				}
 				else if(arr[0].equals("f")){
 					cardFlags[5]=0;
 					cardFImage.setBackgroundColor(Color.WHITE);
 				}
 				else if(arr[0].equals("g")){
 					cardFlags[6]=0;
 					cardGImage.setBackgroundColor(Color.WHITE);
 				}
 				else if(arr[0].equals("h")){
 					cardFlags[7]=0;
 					cardHImage.setBackgroundColor(Color.WHITE);
 				}
 				else if(arr[0].equals("i")){
 					cardFlags[8]=0;
 					cardIImage.setBackgroundColor(Color.WHITE);
 				}
 				else if(arr[0].equals("j")){
 					cardFlags[9]=0;
 					cardJImage.setBackgroundColor(Color.WHITE);
 				}
 			}
 		}
 	}
    /**
     * Frees each hand card whose letter appears in either part of m: background white, flag 0,
     * record "z;z". m must have two parts separated by ';'; "z;z" frees nothing.
     */
    public final void releaseCard(final String m){
    	// card[0] and card[1] are the two letters; a string with no second part makes card[1] out
    	// of bounds.
    	String[] card=m.split(";");
    	// Each letter is tested independently, so "c;h" frees both c and h, and the same letter in
    	// both parts frees it once.
    	if(card[0].equals("a")||card[1].equals("a")){
    		cardAImage.setBackgroundColor(Color.WHITE);
    		cardFlags[0]=0;
    		cardStates[0]="z;z";
    	}
    	if(card[0].equals("b")||card[1].equals("b")){
    		cardBImage.setBackgroundColor(Color.WHITE);
    		cardFlags[1]=0;
    		cardStates[1]="z;z";
    	}
    	if(card[0].equals("c")||card[1].equals("c")){
    		cardCImage.setBackgroundColor(Color.WHITE);
    		cardFlags[2]=0;
    		cardStates[2]="z;z";
    	}
    	if(card[0].equals("d")||card[1].equals("d")){
    		cardDImage.setBackgroundColor(Color.WHITE);
    		cardFlags[3]=0;
    		cardStates[3]="z;z";
    	}
    	if(card[0].equals("e")||card[1].equals("e")){
    		cardEImage.setBackgroundColor(Color.WHITE);
    		cardFlags[4]=0;
    		cardStates[4]="z;z";
    	}
    	if(card[0].equals("f")||card[1].equals("f")){
    		cardFImage.setBackgroundColor(Color.WHITE);
    		cardFlags[5]=0;
    		cardStates[5]="z;z";
    	}
    	if(card[0].equals("g")||card[1].equals("g")){
    		cardGImage.setBackgroundColor(Color.WHITE);
    		cardFlags[6]=0;
    		cardStates[6]="z;z";
    	}
    	if(card[0].equals("h")||card[1].equals("h")){
    		cardHImage.setBackgroundColor(Color.WHITE);
    		cardFlags[7]=0;
    		cardStates[7]="z;z";
    	}
    	if(card[0].equals("i")||card[1].equals("i")){
    		cardIImage.setBackgroundColor(Color.WHITE);
    		cardFlags[8]=0;
    		cardStates[8]="z;z";
    	}
    	if(card[0].equals("j")||card[1].equals("j")){
    		cardJImage.setBackgroundColor(Color.WHITE);
    		cardFlags[9]=0;
    		cardStates[9]="z;z";
    	}
    }

    // TRIES TO PAIR THE CARDS IN SLOTS swipe AND drag (10 = OPEN CARD, 11 = PASSED CARD)
    public static void resolveCardPlay(final setcards activity, final int swipe, final int drag){
    	// swipe and drag are slot indexes into cardValues: 0 to 9 for the hand, 10 for the open
    	// card and 11 for the passed card.
    	int[] values=activity.cardValues;
    	// Two cards pair when their values are equal or differ by 13, 26 or 39, or when either is
    	// 52: 5 and 31 pair (26 apart), 5 and 20 do not (15 apart), and 52 pairs with anything.
    	String toRelease;
    	// CARDS PAIR WHEN EQUAL OR 13, 26 OR 39 APART; CARD 52 PAIRS WITH ANY CARD
    	if(values[swipe]+13!=values[drag] && values[drag]+13!=values[swipe] && values[swipe]!=values[drag]
    			&& values[swipe]!=52 && values[drag]!=52
    			&& values[swipe]+26!=values[drag] && values[drag]+26!=values[swipe]
    			&& values[swipe]+39!=values[drag] && values[drag]+39!=values[swipe]){
    		// NOT A PAIR - RELEASE BOTH CARDS
    		if(swipe==0||drag==0){
    			// For a failed pair, each hand slot involved is unflagged, turned white and has
    			// its whole record released, which also frees any earlier partner; slots 10 and 11
    			// get no change in this branch.
    			activity.cardAImage.setBackgroundColor(Color.WHITE);
    			activity.cardFlags[0]=0;
    			activity.releaseCard(activity.cardStates[0]);
    		}
    		if(swipe==1||drag==1){
    			activity.cardBImage.setBackgroundColor(Color.WHITE);
    			activity.cardFlags[1]=0;
    			activity.releaseCard(activity.cardStates[1]);
    		}
    		if(swipe==2||drag==2){
    			activity.cardCImage.setBackgroundColor(Color.WHITE);
    			activity.cardFlags[2]=0;
    			activity.releaseCard(activity.cardStates[2]);
    		}
    		if(swipe==3||drag==3){
    			activity.cardDImage.setBackgroundColor(Color.WHITE);
    			activity.cardFlags[3]=0;
    			activity.releaseCard(activity.cardStates[3]);
    		}
    		if(swipe==4||drag==4){
    			activity.cardEImage.setBackgroundColor(Color.WHITE);
    			activity.cardFlags[4]=0;
    			activity.releaseCard(activity.cardStates[4]);
    		}
    		if(swipe==5||drag==5){
    			activity.cardFImage.setBackgroundColor(Color.WHITE);
    			activity.cardFlags[5]=0;
    			activity.releaseCard(activity.cardStates[5]);
    		}
    		if(swipe==6||drag==6){
    			activity.cardGImage.setBackgroundColor(Color.WHITE);
    			activity.cardFlags[6]=0;
    			activity.releaseCard(activity.cardStates[6]);
    		}
    		if(swipe==7||drag==7){
    			activity.cardHImage.setBackgroundColor(Color.WHITE);
    			activity.cardFlags[7]=0;
    			activity.releaseCard(activity.cardStates[7]);
    		}
    		if(swipe==8||drag==8){
    			activity.cardIImage.setBackgroundColor(Color.WHITE);
    			activity.cardFlags[8]=0;
    			activity.releaseCard(activity.cardStates[8]);
    		}
    		// Slot 9 is handled last: if it is not involved the method returns, otherwise its
    		// record is released by the shared call at the end.
    		if(swipe!=9 && drag!=9) return;
    		activity.cardJImage.setBackgroundColor(Color.WHITE);
    		activity.cardFlags[9]=0;
    		toRelease=activity.cardStates[9];
    	}
    	else{
    		// combo collects the first hand card taken and rel the second hand card or the marker
    		// "m"; stopped becomes true once any involved card is already flagged.
    		String combo="", rel="";
    		boolean stopped=false;
    		// high holds the 1-based slot of the last card taken here, so that card can be freed
    		// again if a later one is found already in use.
    		int high=0;
    		// Slots are checked in rising order regardless of which of swipe or drag names them,
    		// so combo always holds the lower-numbered hand card.
    		if(swipe==0||drag==0){
    			if(activity.cardFlags[0]==0){
    				activity.cardFlags[0]=1;
    				activity.cardAImage.setBackgroundColor(Color.YELLOW);
    				combo="a";
    				high=1;
    			}
    			else{
    				stopped=true;
    			}
    		}
    		if(swipe==1||drag==1){
    			if(activity.cardFlags[1]==0 && !stopped){
    				activity.cardFlags[1]=1;
    				activity.cardBImage.setBackgroundColor(Color.YELLOW);
    				if(combo.equals("")) combo="b";
    				else rel="b";
    				high=2;
    			}
    			else{
    				stopped=true;
    			}
    		}
    		if(swipe==2||drag==2){
    			if(activity.cardFlags[2]==0 && !stopped){
    				activity.cardFlags[2]=1;
    				activity.cardCImage.setBackgroundColor(Color.YELLOW);
    				if(combo.equals("")) combo="c";
    				else rel="c";
    				high=3;
    			}
    			else{
    				stopped=true;
    			}
    		}
    		if(swipe==3||drag==3){
    			if(activity.cardFlags[3]==0 && !stopped){
    				activity.cardFlags[3]=1;
    				activity.cardDImage.setBackgroundColor(Color.YELLOW);
    				if(combo.equals("")) combo="d";
    				else rel="d";
    				high=4;
    			}
    			else{
    				stopped=true;
    			}
    		}
    		if(swipe==4||drag==4){
    			if(activity.cardFlags[4]==0 && !stopped){
    				activity.cardFlags[4]=1;
    				activity.cardEImage.setBackgroundColor(Color.YELLOW);
    				if(combo.equals("")) combo="e";
    				else rel="e";
    				high=5;
    			}
    			else{
    				stopped=true;
    			}
    		}
    		if(swipe==5||drag==5){
    			if(activity.cardFlags[5]==0 && !stopped){
    				activity.cardFlags[5]=1;
    				activity.cardFImage.setBackgroundColor(Color.YELLOW);
    				if(combo.equals("")) combo="f";
    				else rel="f";
    				high=6;
    			}
    			else{
    				stopped=true;
    			}
    		}
    		if(swipe==6||drag==6){
    			if(activity.cardFlags[6]==0 && !stopped){
    				activity.cardFlags[6]=1;
    				activity.cardGImage.setBackgroundColor(Color.YELLOW);
    				if(combo.equals("")) combo="g";
    				else rel="g";
    				high=7;
    			}
    			else{
    				stopped=true;
    			}
    		}
    		if(swipe==7||drag==7){
    			if(activity.cardFlags[7]==0 && !stopped){
    				activity.cardFlags[7]=1;
    				activity.cardHImage.setBackgroundColor(Color.YELLOW);
    				if(combo.equals("")) combo="h";
    				else rel="h";
    				high=8;
    			}
    			else{
    				stopped=true;
    			}
    		}
    		if(swipe==8||drag==8){
    			if(activity.cardFlags[8]==0 && !stopped){
    				activity.cardFlags[8]=1;
    				activity.cardIImage.setBackgroundColor(Color.YELLOW);
    				if(combo.equals("")) combo="i";
    				else rel="i";
    				high=9;
    			}
    			else{
    				stopped=true;
    			}
    		}
    		if(swipe==9||drag==9){
    			if(activity.cardFlags[9]==0 && !stopped){
    				activity.cardFlags[9]=1;
    				activity.cardJImage.setBackgroundColor(Color.YELLOW);
    				if(combo.equals("")) combo="j";
    				else rel="j";
    				high=10;
    			}
    			else{
    				stopped=true;
    			}
    		}
    		// Only swipe is tested for the open card (10) and the passed card (11); the highlight
    		// and marker "m" are set only if no hand card was found taken.
    		if(swipe==10 && !stopped){
    			activity.openCardImage.setBackgroundColor(Color.YELLOW);
    			rel="m";
    		}
    		if(swipe==11 && !stopped){
    			activity.passImage.setBackgroundColor(Color.YELLOW);
    			rel="m";
    		}
    		// VALID PAIR - STORE IT UNDER ITS FIRST CARD
    		if(!stopped){
    			// The pair is stored under the lower card's index: swipe 2 and drag 7 give
    			// cardStates[2]="c;h", and swipe 10 with drag 3 gives cardStates[3]="d;m", which
    			// selectCardFor later completes.
    			if(combo.equals("a")) activity.cardStates[0]=combo+";"+rel;
    			else if(combo.equals("b")) activity.cardStates[1]=combo+";"+rel;
    			else if(combo.equals("c")) activity.cardStates[2]=combo+";"+rel;
    			else if(combo.equals("d")) activity.cardStates[3]=combo+";"+rel;
    			else if(combo.equals("e")) activity.cardStates[4]=combo+";"+rel;
    			else if(combo.equals("f")) activity.cardStates[5]=combo+";"+rel;
    			else if(combo.equals("g")) activity.cardStates[6]=combo+";"+rel;
    			else if(combo.equals("h")) activity.cardStates[7]=combo+";"+rel;
    			else if(combo.equals("i")) activity.cardStates[8]=combo+";"+rel;
    			else if(combo.equals("j")) activity.cardStates[9]=combo+";"+rel;
    			// A stored pair leaves both hand cards flagged and yellow; the final release below
    			// is skipped.
    			return;
    		}
    		// A CARD WAS ALREADY TAKEN - RELEASE THE LAST SELECTED ONE
    		if(high==1){
    			// Example: with swipe 2, drag 7 and card h already flagged, c is taken first (high
    			// 3) and then stopped is set, so c is unflagged here and its record released. If
    			// the first card found was already taken, high stays 0 and the method returns with
    			// nothing changed.
    			activity.cardFlags[0]=0;
    			activity.cardAImage.setBackgroundColor(Color.WHITE);
    			toRelease=activity.cardStates[0];
    		}
    		else if(high==2){
    			activity.cardFlags[1]=0;
    			activity.cardBImage.setBackgroundColor(Color.WHITE);
    			toRelease=activity.cardStates[1];
    		}
    		else if(high==3){
    			activity.cardFlags[2]=0;
    			activity.cardCImage.setBackgroundColor(Color.WHITE);
    			toRelease=activity.cardStates[2];
    		}
    		else if(high==4){
    			activity.cardFlags[3]=0;
    			activity.cardDImage.setBackgroundColor(Color.WHITE);
    			toRelease=activity.cardStates[3];
    		}
    		else if(high==5){
    			activity.cardFlags[4]=0;
    			activity.cardEImage.setBackgroundColor(Color.WHITE);
    			toRelease=activity.cardStates[4];
    		}
    		else if(high==6){
    			activity.cardFlags[5]=0;
    			activity.cardFImage.setBackgroundColor(Color.WHITE);
    			toRelease=activity.cardStates[5];
    		}
    		else if(high==7){
    			activity.cardFlags[6]=0;
    			activity.cardGImage.setBackgroundColor(Color.WHITE);
    			toRelease=activity.cardStates[6];
    		}
    		else if(high==8){
    			activity.cardFlags[7]=0;
    			activity.cardHImage.setBackgroundColor(Color.WHITE);
    			toRelease=activity.cardStates[7];
    		}
    		else if(high==9){
    			activity.cardFlags[8]=0;
    			activity.cardIImage.setBackgroundColor(Color.WHITE);
    			toRelease=activity.cardStates[8];
    		}
    		else if(high==10){
    			activity.cardFlags[9]=0;
    			activity.cardJImage.setBackgroundColor(Color.WHITE);
    			toRelease=activity.cardStates[9];
    		}
    		else return;
    	}
    	// Releases the record picked in either branch, freeing that card and any partner named in
    	// it.
    	activity.releaseCard(toRelease);
    }
   
    /**
     * Maps a deck number 0 to 52 to its two-letter code; cardIndexOf reverses it, and any other
     * number gives the empty string.
     */
    public final String cardCode(final int card){
    	if(card==0) return "ea";
    	else if(card==1) return "eb";
    	else if(card==2) return "ec";
    	else if(card==3) return "ed";
    	else if(card==4) return "ee";
    	else if(card==5) return "ef";
    	else if(card==6) return "eg";
    	else if(card==7) return "eh";
    	else if(card==8) return "ei";
    	else if(card==9) return "ej";
    	else if(card==10) return "ek";
    	else if(card==11) return "el";
    	else if(card==12) return "em";
    	else if(card==13) return "en";
    	else if(card==14) return "eo";
    	else if(card==15) return "ep";
    	else if(card==16) return "eq";
    	else if(card==17) return "er";
    	else if(card==18) return "es";
    	else if(card==19) return "et";
    	else if(card==20) return "eu";
    	else if(card==21) return "ev";
    	else if(card==22) return "ew";
    	else if(card==23) return "ex";
    	else if(card==24) return "ey";
    	else if(card==25) return "ez";
    	else if(card==26) return "fa";
    	else if(card==27) return "fb";
    	else if(card==28) return "fc";
    	else if(card==29) return "fd";
    	else if(card==30) return "fe";
    	else if(card==31) return "ff";
    	else if(card==32) return "fg";
    	else if(card==33) return "fh";
    	else if(card==34) return "fi";
    	else if(card==35) return "fj";
    	else if(card==36) return "fk";
    	else if(card==37) return "fl";
    	else if(card==38) return "fm";
    	else if(card==39) return "fn";
    	else if(card==40) return "fo";
    	else if(card==41) return "fp";
    	else if(card==42) return "fq";
    	else if(card==43) return "fr";
    	else if(card==44) return "fs";
    	else if(card==45) return "ft";
    	else if(card==46) return "fu";
    	else if(card==47) return "fv";
    	else if(card==48) return "fw";
    	else if(card==49) return "fx";
    	else if(card==50) return "fy";
    	else if(card==51) return "fz";
    	else if(card==52) return "gg";
    	else return "";
    }
    // RANDOM INT RETURN
    public final int randomCard() {
    	// The bound 53 matches the number of entries in cardDrawables.
    	return AnimationHelper.randomInt(53);
    }
    /**
     * Reverses cardCode; the default 0 also covers unknown codes, so an unmatched string gives the
     * same result as "ea".
     */
    public final int cardIndexOf(final String card){
    	int index=0;
    	// A null card would throw here because equals is called on it.
    	if (card.equals("ea"))index=0;
    	else if(card.equals("eb")) index=1;
    	else if(card.equals("ec")) index=2;
    	else if(card.equals("ed")) index=3;
    	else if(card.equals("ee")) index=4;
    	else if(card.equals("ef")) index=5;
    	else if(card.equals("eg")) index=6;
    	else if(card.equals("eh")) index=7;
    	else if(card.equals("ei")) index=8;
    	else if(card.equals("ej")) index=9;
    	else if(card.equals("ek")) index=10;
    	else if(card.equals("el")) index=11;
    	else if(card.equals("em")) index=12;
    	else if(card.equals("en")) index=13;
    	else if(card.equals("eo")) index=14;
    	else if(card.equals("ep")) index=15;
    	else if(card.equals("eq")) index=16;
    	else if(card.equals("er")) index=17;
    	else if(card.equals("es")) index=18;
    	else if(card.equals("et")) index=19;
    	else if(card.equals("eu")) index=20;
    	else if(card.equals("ev")) index=21;
    	else if(card.equals("ew")) index=22;
    	else if(card.equals("ex")) index=23;
    	else if(card.equals("ey")) index=24;
    	else if(card.equals("ez")) index=25;
    	else if(card.equals("fa")) index=26;
    	else if(card.equals("fb")) index=27;
    	else if(card.equals("fc")) index=28;
    	else if(card.equals("fd")) index=29;
    	else if(card.equals("fe")) index=30;
    	else if(card.equals("ff")) index=31;
    	else if(card.equals("fg")) index=32;
    	else if(card.equals("fh")) index=33;
    	else if(card.equals("fi")) index=34;
    	else if(card.equals("fj")) index=35;
    	else if(card.equals("fk")) index=36;
    	else if(card.equals("fl")) index=37;
    	else if(card.equals("fm")) index=38;
    	else if(card.equals("fn")) index=39;
    	else if(card.equals("fo")) index=40;
    	else if(card.equals("fp")) index=41;
    	else if(card.equals("fq")) index=42;
    	else if(card.equals("fr")) index=43;
    	else if(card.equals("fs")) index=44;
    	else if(card.equals("ft")) index=45;
    	else if(card.equals("fu")) index=46;
    	else if(card.equals("fv")) index=47;
    	else if(card.equals("fw")) index=48;
    	else if(card.equals("fx")) index=49;
    	else if(card.equals("fy")) index=50;
    	else if(card.equals("fz")) index=51;
    	else if(card.equals("gg")) index=52;
    	return index;
    }

	// ACCESSORS USED BY THE LISTENERS AND THREADS
	public static int getRound(setcards activity) { return activity.round; }
	/**
	 * Static accessors let listener and thread classes read and write this instance's fields; each
	 * setter returns the value it stored so it can be used inside an expression, and several names
	 * below reach the same field.
	 */
	public static int[] getCardFlags(setcards activity) { return activity.cardFlags; }
	public static AtomicInteger getPendingEvent(setcards activity) { return activity.pendingEvent; }
	public static String[] getCardStates(setcards activity) { return activity.cardStates; }
	public static AtomicInteger getUiEvent(setcards activity) { return activity.uiEvent; }
	public static InetAddress getRemoteAddress(setcards activity) { return activity.remoteAddress; }
	public static AtomicInteger getNetEvent(setcards activity) { return activity.netEvent; }
	public static ImageView getCardBImage(setcards activity) { return activity.cardBImage; }
	public static DatagramSocket getSendSocket(setcards activity) { return activity.sendSocket; }
	public static ImageView getCardCImage(setcards activity) { return activity.cardCImage; }
	public static String getStatusText(setcards activity) { return activity.statusText; }
	public static ImageView getCardDImage(setcards activity) { return activity.cardDImage; }
	public static String getOpponentName(setcards activity) { return activity.opponentName; }
	public static ImageView getCardEImage(setcards activity) { return activity.cardEImage; }
	public static Runnable getPollRunnable(setcards activity) { return activity.pollRunnable; }
	public static ImageView getCardFImage(setcards activity) { return activity.cardFImage; }
	public static Handler getPollHandler(setcards activity) { return activity.pollHandler; }
	public static ImageView getCardGImage(setcards activity) { return activity.cardGImage; }
	public static Runnable getAnimRunnable(setcards activity) { return activity.animRunnable; }
	public static ImageView getCardHImage(setcards activity) { return activity.cardHImage; }
	public static Handler getAnimHandler(setcards activity) { return activity.animHandler; }
	public static ImageView getCardIImage(setcards activity) { return activity.cardIImage; }
	public static DatagramSocket getListenSocket(setcards activity) { return activity.listenSocket; }
	public static ImageView getCardJImage(setcards activity) { return activity.cardJImage; }
	public static Runnable getLayoutRunnable(setcards activity) { return activity.layoutRunnable; }
	public static Drawable[] getCardDrawables(setcards activity) { return activity.cardDrawables; }
	public static Handler getLayoutHandler(setcards activity) { return activity.layoutHandler; }
	public static String getWaitForConText(setcards activity) { return activity.waitForConText; }
	public static float getSlotX(setcards activity) { return activity.slotX; }
	public static TextView getWaitText(setcards activity) { return activity.waitText; }
	public static float getSlotY(setcards activity) { return activity.slotY; }
	public static AtomicInteger getGroupState(setcards activity) { return activity.groupState; }
	public static Thread getDiscoverThread(setcards activity) { return activity.discoverThread; }
	public static float getThrowY(setcards activity) { return activity.throwY; }
	public static Thread getSendThread(setcards activity) { return activity.sendThread; }
	public static void clearMarkedCardsOf(setcards activity) { activity.clearMarkedCards(); }
	public static Thread getHelperThread(setcards activity) { return activity.helperThread; }
	public static float getDragX(setcards activity) { return activity.dragX; }
	public static int getRole(setcards activity) { return activity.role; }
	public static AtomicInteger getGameState(setcards activity) { return activity.gameState; }
	public static String getFailCreateGroupText(setcards activity) { return activity.failCreateGroupText; }
	public static WifiManager getWifiManager(setcards activity) { return activity.wifiManager; }
	public static String getReapMessage(setcards activity) { return activity.reapMessage; }
	public static TextView getCountdownText(setcards activity) { return activity.countdownText; }
	public static float setTouchX(setcards activity, float touchX) { activity.touchX = touchX; return touchX; }
	public static int setPendingCard(setcards activity, int pendingCard) { activity.pendingCard = pendingCard; return pendingCard; }
	public static Thread setClientThread(setcards activity, Thread thread) { activity.clientThread = thread; return thread; }
	public static DatagramSocket setTempSocket(setcards activity, DatagramSocket socket) { activity.tempSocket = socket; return socket; }
	public static InetAddress setHostAddress(setcards activity, InetAddress address) { activity.hostAddress = address; return address; }
	public static void showHelpOf(setcards activity, int object, int x, int y) { activity.showHelp(object, x, y); }
	public static void selectCardOf(setcards activity, String card) { activity.selectCardFor(card); }
	public static boolean setWaiting(setcards activity, boolean waiting) { activity.waiting = waiting; return waiting; }
	public static String getWifiWarning(setcards activity) { return activity.wifiWarning; }
	public static float setScaleX(setcards activity, float scaleX) { activity.scaleX = scaleX; return scaleX; }
	public static int setDiscovering(setcards activity, int discovering) { activity.discovering = discovering; return discovering; }
	public static String setWaitingText(setcards activity, String text) { activity.waitingText = text; return text; }
	public static Thread setServerThread(setcards activity, Thread thread) { activity.serverThread = thread; return thread; }
	public static DatagramSocket setProbeSocket(setcards activity, DatagramSocket socket) { activity.probeSocket = socket; return socket; }
	public static InetAddress setGroupAddress(setcards activity, InetAddress address) { activity.groupAddress = address; return address; }
	public static boolean setTurnActive(setcards activity, boolean turnActive) { activity.turnActive = turnActive; return turnActive; }
	public static Button getStartButton(setcards activity) { return activity.startButton; }
	public static float setScaleY(setcards activity, float scaleY) { activity.scaleY = scaleY; return scaleY; }
	public static int getPendingCard(setcards activity) { return activity.pendingCard; }
	public static int setPaused(setcards activity, int paused) { activity.paused = paused; return paused; }
	public static String setMessageText(setcards activity, String text) { activity.messageText = text; return text; }
	public static Thread setDiscoverThread(setcards activity, Thread thread) { activity.discoverThread = thread; return thread; }
	public static DatagramSocket setSendSocket(setcards activity, DatagramSocket socket) { activity.sendSocket = socket; return socket; }
	public static InetAddress setRemoteAddress(setcards activity, InetAddress address) { activity.remoteAddress = address; return address; }
	public static int getSpinCount(setcards activity) { return activity.spinCount; }
	public static float getTouchX(setcards activity) { return activity.touchX; }
	public static float setOffsetX(setcards activity, float offsetX) { activity.offsetX = offsetX; return offsetX; }
	public static int setPeerState(setcards activity, int peerState) { activity.peerState = peerState; return peerState; }
	public static String setPeerMessage(setcards activity, String text) { activity.peerMessage = text; return text; }
	public static Thread setSendThread(setcards activity, Thread thread) { activity.sendThread = thread; return thread; }
	public static DatagramSocket setListenSocket(setcards activity, DatagramSocket socket) { activity.listenSocket = socket; return socket; }
	public static float getScaleX(setcards activity) { return activity.scaleX; }
	public static float setOpenCardX(setcards activity, float openCardX) { activity.openCardX = openCardX; return openCardX; }
	public static int getDiscovering(setcards activity) { return activity.discovering; }
	public static int setJoinState(setcards activity, int joinState) { activity.joinState = joinState; return joinState; }
	public static String setStatusText(setcards activity, String text) { activity.statusText = text; return text; }
	public static int getScreenHeight(setcards activity) { return activity.screenHeight; }
	public static float setOpenCardY(setcards activity, float openCardY) { activity.openCardY = openCardY; return openCardY; }
	/**
	 * Despite the name, this returns screenWidth, which DealAnimationTask divides by 12 to space
	 * the cards.
	 */
	public static int getRetryFlag(setcards activity) { return activity.screenWidth; }
	public static int setPhaseA(setcards activity, int phaseA) { activity.phaseA = phaseA; return phaseA; }
	public static int lookupCardIndex(setcards activity, String card) { return activity.cardIndexOf(card); }
	public static ImageView getCardAImage(setcards activity) { return activity.cardAImage; }
	public static float setMarkX(setcards activity, float markX) { activity.markX = markX; return markX; }
	public static int getPaused(setcards activity) { return activity.paused; }
	public static int setPhaseB(setcards activity, int phaseB) { activity.phaseB = phaseB; return phaseB; }
	public static String setOpponentName(setcards activity, String text) { activity.opponentName = text; return text; }
	public static int getConnectionState(setcards activity) { return activity.connectionState; }
	public static float setMarkY(setcards activity, float markY) { activity.markY = markY; return markY; }
	public static int setRound(setcards activity, int round) { activity.round = round; return round; }
	public static String setTurnText2(setcards activity, String text) { activity.turnText2 = text; return text; }
	public static Thread getClientThread(setcards activity) { return activity.clientThread; }
	public static float getScaleY(setcards activity) { return activity.scaleY; }
	public static float setPassX(setcards activity, float passX) { activity.passX = passX; return passX; }
	public static String lookupCardCode(setcards activity, int card) { return activity.cardCode(card); }
	public static Thread getServerThread(setcards activity) { return activity.serverThread; }
	public static float getOffsetX(setcards activity) { return activity.offsetX; }
	public static float setPassY(setcards activity, float passY) { activity.passY = passY; return passY; }
	public static int setChosenCard(setcards activity, int chosenCard) { activity.chosenCard = chosenCard; return chosenCard; }
	public static WifiP2pManager.Channel getP2pChannel(setcards activity) { return activity.p2pChannel; }
	public static float getOpenCardX(setcards activity) { return activity.openCardX; }
	public static float setThrowX(setcards activity, float throwX) { activity.throwX = throwX; return throwX; }
	public static int setCardIndex(setcards activity, int cardIndex) { activity.cardIndex = cardIndex; return cardIndex; }
	public static WifiP2pManager getP2pManager(setcards activity) { return activity.p2pManager; }
	public static ImageView getOpenCardImage(setcards activity) { return activity.openCardImage; }
	public static float setSlotX(setcards activity, float slotX) { activity.slotX = slotX; return slotX; }
	public static int setCountdown(setcards activity, int countdown) { activity.countdown = countdown; return countdown; }
	public static String getWaitingText(setcards activity) { return activity.waitingText; }
	public static float getOpenCardY(setcards activity) { return activity.openCardY; }
	public static float setSlotY(setcards activity, float slotY) { activity.slotY = slotY; return slotY; }
	public static int getPeerState(setcards activity) { return activity.peerState; }
	public static int setRole(setcards activity, int role) { activity.role = role; return role; }
	public static float getMarkX(setcards activity) { return activity.markX; }
	public static float setThrowY(setcards activity, float throwY) { activity.throwY = throwY; return throwY; }
	public static int setSpinCount(setcards activity, int spinCount) { activity.spinCount = spinCount; return spinCount; }
	public static InetAddress getHostAddress(setcards activity) { return activity.hostAddress; }
	public static ImageView getMarkImage(setcards activity) { return activity.markImage; }
	public static float setDragX(setcards activity, float dragX) { activity.dragX = dragX; return dragX; }
	public static int setConnectionState(setcards activity, int connectionState) { activity.connectionState = connectionState; return connectionState; }
	public static String getMessageText(setcards activity) { return activity.messageText; }
	public static float getMarkY(setcards activity) { return activity.markY; }
	public static int getJoinState(setcards activity) { return activity.joinState; }
	public static int setHelpTicks(setcards activity, int helpTicks) { activity.helpTicks = helpTicks; return helpTicks; }
	public static float getPassX(setcards activity) { return activity.passX; }
	public static int setPendingFlag(setcards activity, int pendingFlag) { activity.pendingFlag = pendingFlag; return pendingFlag; }
	public static InetAddress getGroupAddress(setcards activity) { return activity.groupAddress; }
	public static ImageView getPassImage(setcards activity) { return activity.passImage; }
	public static String getPeerMessage(setcards activity) { return activity.peerMessage; }
	public static String[] getCardNames(setcards activity) { return activity.cardNames; }
	public static AtomicInteger getPeerJoined(setcards activity) { return activity.peerJoined; }
	public static float getPassY(setcards activity) { return activity.passY; }
	public static DatagramSocket getTempSocket(setcards activity) { return activity.tempSocket; }
	public static float getThrowX(setcards activity) { return activity.throwX; }
	public static boolean isWaiting(setcards activity) { return activity.waiting; }
	public static DatagramSocket getProbeSocket(setcards activity) { return activity.probeSocket; }
	public static boolean isTurnActive(setcards activity) { return activity.turnActive; }
	public static AtomicInteger getTurnState(setcards activity) { return activity.turnState; }
	public static ImageView getThrowImage(setcards activity) { return activity.throwImage; }
	public static String getPlayerName(setcards activity) { return activity.playerName; }
	public static Button getStackButton(setcards activity) { return activity.stackButton; }
	public static int getPhaseA(setcards activity) { return activity.phaseA; }
	public static int[] getCardValues(setcards activity) { return activity.cardValues; }
	public static int getPhaseB(setcards activity) { return activity.phaseB; }
	public static int nextRandomCard(setcards activity) { return activity.randomCard(); }

	/**
	 * From here on many accessors alias earlier fields: this returns cardAImage, and getSlot1 to
	 * getSlot9 return cards B to J, so card A counts as slot 0.
	 */
	public static ImageView getDraggedCard(setcards activity) { return activity.cardAImage; }
	/**
	 * setStartX, setDragY and setTouchX all write touchX, and setStartY writes dragX, so these
	 * share storage with getHomeX, getDragY, getHomeY and getDragX.
	 */
	public static float setStartX(setcards activity, float x) { activity.touchX = x; return x; }
	public static float setStartY(setcards activity, float y) { activity.dragX = y; return y; }
	public static float getHomeX(setcards activity) { return activity.touchX; }
	public static float getHomeY(setcards activity) { return activity.dragX; }
	public static float setDragY(setcards activity, float x) { activity.touchX = x; return x; }
	public static float getDragY(setcards activity) { return activity.touchX; }
	public static float setTouchOffsetX(setcards activity, float slotX) { activity.slotX = slotX; return slotX; }
	public static float setTouchOffsetY(setcards activity, float slotY) { activity.slotY = slotY; return slotY; }
	public static float getTouchOffsetX(setcards activity) { return activity.slotX; }
	public static float getTouchOffsetY(setcards activity) { return activity.slotY; }
	/**
	 * getTouchDx reads slotX, the same field as getTouchOffsetX and getSlotX.
	 */
	public static float getTouchDx(setcards activity) { return activity.slotX; }
	/**
	 * getDropZoneTop reads scaleX and getSlotWidth reads scaleY, the same values as getScaleX and
	 * getScaleY.
	 */
	public static float getDropZoneTop(setcards activity) { return activity.scaleX; }
	public static float getSlotWidth(setcards activity) { return activity.scaleY; }
	/**
	 * getUnitWidth reads throwY, which DealAnimationTask sets to the card spacing of screenWidth
	 * divided by 12.
	 */
	public static float getUnitWidth(setcards activity) { return activity.throwY; }
	public static ImageView getSlot1(setcards activity) { return activity.cardBImage; }
	public static ImageView getSlot2(setcards activity) { return activity.cardCImage; }
	public static ImageView getSlot3(setcards activity) { return activity.cardDImage; }
	public static ImageView getSlot4(setcards activity) { return activity.cardEImage; }
	public static ImageView getSlot5(setcards activity) { return activity.cardFImage; }
	public static ImageView getSlot6(setcards activity) { return activity.cardGImage; }
	public static ImageView getSlot7(setcards activity) { return activity.cardHImage; }
	public static ImageView getSlot8(setcards activity) { return activity.cardIImage; }
	public static ImageView getSlot9(setcards activity) { return activity.cardJImage; }
	/**
	 * placeCardInSlot, swapCards and moveCard all run the same pairing check in resolveCardPlay.
	 */
	public static void placeCardInSlot(setcards activity, int swipe, int drag) { resolveCardPlay(activity, swipe, drag); }
	public static void swapCards(setcards activity, int swipe, int drag) { resolveCardPlay(activity, swipe, drag); }
	public static void moveCard(setcards activity, int swipe, int drag) { resolveCardPlay(activity, swipe, drag); }
	/**
	 * The first and second pick flags are the waiting and turnActive fields, and the pick views
	 * are the open card, pass and throw images.
	 */
	public static boolean isFirstPickAvailable(setcards activity) { return activity.waiting; }
	public static boolean setFirstPickAvailable(setcards activity, boolean waiting) { activity.waiting = waiting; return waiting; }
	public static boolean isSecondPickAvailable(setcards activity) { return activity.turnActive; }
	public static boolean setSecondPickAvailable(setcards activity, boolean turnActive) { activity.turnActive = turnActive; return turnActive; }
	public static ImageView getFirstPick(setcards activity) { return activity.openCardImage; }
	public static ImageView getSecondPick(setcards activity) { return activity.passImage; }
	public static ImageView getDropArea(setcards activity) { return activity.throwImage; }
	public static float getPickX(setcards activity) { return activity.markX; }
	public static float getPickY(setcards activity) { return activity.markY; }
	/**
	 * getCurrentCard returns pendingEvent and getTurnFlag returns turnState, the same objects as
	 * getPendingEvent and getTurnState.
	 */
	public static AtomicInteger getCurrentCard(setcards activity) { return activity.pendingEvent; }
	public static AtomicInteger getTurnFlag(setcards activity) { return activity.turnState; }
	/**
	 * The counter and flag setters below write round, phaseA and phaseB, the same fields as
	 * setRound, setPhaseA and setPhaseB.
	 */
	public static int setFirstCounter(setcards activity, int round) { activity.round = round; return round; }
	public static int setSecondCounter(setcards activity, int phaseA) { activity.phaseA = phaseA; return phaseA; }
	public static int setThirdCounter(setcards activity, int phaseB) { activity.phaseB = phaseB; return phaseB; }
	public static int setHoldFlag(setcards activity, int round) { activity.round = round; return round; }
	public static int setPickFlag(setcards activity, int phaseA) { activity.phaseA = phaseA; return phaseA; }
	public static int setDropFlag(setcards activity, int phaseB) { activity.phaseB = phaseB; return phaseB; }
	public static int[] getCards(setcards activity) { return activity.cardValues; }
	/**
	 * notifyTurn, markSlot, setMoveType and the static selectCardFor all run the instance
	 * selectCardFor, which the static version overloads by its extra parameter.
	 */
	public static void notifyTurn(setcards activity, String card) { activity.selectCardFor(card); }
	public static void markSlot(setcards activity, String card) { activity.selectCardFor(card); }
	public static void setMoveType(setcards activity, String card) { activity.selectCardFor(card); }
	public static void selectCardFor(setcards activity, String card) { activity.selectCardFor(card); }
	/**
	 * advanceGame, createMoves and showHelpBubble only call showHelp, so they do nothing once the
	 * tutorial flag has been stored.
	 */
	public static void advanceGame(setcards activity, int object, int x, int y) { activity.showHelp(object, x, y); }
	public static void createMoves(setcards activity, int object, int x, int y) { activity.showHelp(object, x, y); }
	public static void showHelpBubble(setcards activity, int object, int x, int y) { activity.showHelp(object, x, y); }
	public static void clearMarkedCardsFor(setcards activity) { activity.clearMarkedCards(); }
	public static int drawCardFor(setcards activity) { return activity.randomCard(); }
	public static ImageView getMarkImageOf(setcards activity) { return activity.markImage; }
	/**
	 * getFailText returns the group-creation failure text and getCountText returns the Wi-Fi
	 * warning text.
	 */
	public static String getFailText(setcards activity) { return activity.failCreateGroupText; }
	public static String getCountText(setcards activity) { return activity.wifiWarning; }
	public static Thread getProbeThread(setcards activity) { return activity.discoverThread; }
	/**
	 * The timer handler and task are layoutHandler and layoutRunnable, the pair also returned by
	 * getLayoutHandler and getLayoutRunnable.
	 */
	public static Handler getTimerHandler(setcards activity) { return activity.layoutHandler; }
	public static Runnable getTimerTask(setcards activity) { return activity.layoutRunnable; }
	/**
	 * resetCards only sets countdown, which updateGameTimer counts down.
	 */
	public static int resetCards(setcards activity, int countdown) { activity.countdown = countdown; return countdown; }
	/**
	 * Returns connectionState rather than joinState, matching getConnectionState.
	 */
	public static int getJoinStateOf(setcards activity) { return activity.connectionState; }
	/**
	 * setGameStage writes pendingCard, the field also set by setPendingCard.
	 */
	public static int setGameStage(setcards activity, int pendingCard) { activity.pendingCard = pendingCard; return pendingCard; }
	public static InetAddress getPeerAddress(setcards activity) { return activity.remoteAddress; }
	public static InetAddress setPeerAddress(setcards activity, InetAddress address) { activity.remoteAddress = address; return address; }
	public static String getPlayerNameText(setcards activity) { return activity.playerName; }
	/**
	 * Writes turnText2, the string refreshGameState shows when a passed card arrives, not the
	 * turnText view.
	 */
	public static String setTurnText(setcards activity, String text) { activity.turnText2 = text; return text; }
	public static String cardCodeOf(setcards activity, int card) { return activity.cardCode(card); }
	public static int cardIndexOf(setcards activity, String card) { return activity.cardIndexOf(card); }
}
