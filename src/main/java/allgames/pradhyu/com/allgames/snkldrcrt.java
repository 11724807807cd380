/*
 * Runs a networked snakes-and-ladders game as an Android activity. onCreate binds the 90 board
 * cells, six dice faces and four pawn views, starts the crt and crt2 threads and initialises Wi-Fi
 * Direct; onResume then wires the buttons and asks for a group. The static tickCountdown,
 * checkConnection and updateGame methods take the activity as an argument and advance small
 * integer state machines one step per call: ltc for the local roll, spnfns for the opponents'
 * rolls and sscn for dice blinking. Listener, runnable and thread classes reach the shared public
 * fields through a long list of static accessors, many of them aliases for the same field. onPause
 * tears down threads, sockets and the Wi-Fi Direct session, guarded by stopped, and then finishes
 * the activity.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.BoardRefreshRunnable;
import app.listeners.DismissDialogListener;
import app.listeners.ExitDialogOkListener;
import app.listeners.FastPollThread;
import app.listeners.GameSocketRunnable;
import app.listeners.RestartGameListener;
import app.listeners.ScreenRefreshTask;
import app.listeners.SlowPollThread;
import app.listeners.SnakeResetClickListener;
import app.listeners.StartButtonListener2;
import app.listeners.TimerThread2;
import app.listeners.UpdateRunnable;
import app.listeners.WifiActionListener4;
import app.listeners.WifiDirectActionListener;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.helpers.AnimationHelper;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * All game and network state is kept in public fields, so the listener, runnable and thread
 * classes that receive this activity can read and change it. Some counters are AtomicInteger and
 * the message strings are volatile. Most ints are plain fields with no synchronisation.
 */
public class snkldrcrt extends Activity
{
    public TextView waitText, countdownText, wrongText, waitCountText, playerNameText, helpText;
    public Button countButton;
    /**
     * dv1 blinks while sscn is 1 and stays visible when sscn is 2. dv2 shows drawables[dcid], the
     * face of the last roll. rpv is the pawn moved by the ltc states, while ypv, gpv and bpv are
     * moved by the mya, myb and myc rolls. hlp is the arrow that showHelpArrow positions.
     */
    public ImageView dv2, dv1, rpv, ypv, gpv, bpv, hlp;
    public RelativeLayout joinLp, game;
    public WifiManager wifim;
    public Button diceButton, startButton;
    public Vibrator v;

    /**
     * fails starts at 100 and drops by one on each tickCountdown call while wsc is 0; wsc latches
     * to 1 when the wait ends. fscn counts calls before the single discoverPeers request, which
     * fscnft latches. plss, wrongShown and wifiDropped are one-shot latches, and np caps the Wi-Fi
     * probes at 8. irsch asks the next tick to show countButton again, and dcid is the last face
     * index, 0 to 5. listenersSet and stopped guard onResume and onPause, and cbc and gst gate
     * parts of the teardown.
     */
    public int fails = 100, listenersSet = 0, plss = 0, wsc = 0, gst = 0, cbc = 0, fscn = 0, fscnft = 0, stopped = 0, wrongShown = 0, wifiDropped = 0, np = 0, irsch = 0, dcid = 0;
    public DatagramSocket socket = null, bsocket = null;
    /**
     * This ten-slot array is separate from the ic(int) method of the same name; here only the
     * getIc and getWsVisibilityState accessors return it.
     */
    public String[] ic = new String[10];


    /**
     * tt2 is built in onCreate while gst is 0 and is interrupted in onPause only when gst is 1;
     * nothing in this class starts it.
     */
    public Thread tt2;
    /**
     * When nsc is 1, tickCountdown opens the board instead of the no-player message at the end of
     * the wait, and onPause cancels the connection and turns Wi-Fi off.
     */
    public int nsc = 0;
    public int spt = 0;
    public int pst = 0;
    /**
     * tmt at 1 makes onPause remove the Wi-Fi Direct group, and isc at 1 makes checkConnection
     * show wrongText. ssn becomes 1 when the countdown ends and 2 when onPause begins its
     * teardown.
     */
    public AtomicInteger tmt = new AtomicInteger( 0 );
    public AtomicInteger isc = new AtomicInteger( 0 );
    public AtomicInteger ssn = new AtomicInteger( 0 );
    /**
     * ppm is set to 1 right after sm is filled with a new roll message.
     */
    public AtomicInteger ppm = new AtomicInteger( 0 );
    /**
     * ltc drives the local roll in updateGame: 1 shuffles the faces, 2 rolls and picks a target, 3
     * walks the pawn, 4 holds the jump dialog, and 0 is idle. loc is set to 20 on a win.
     */
    public AtomicInteger ltc = new AtomicInteger( 0 );
    public AtomicInteger loc = new AtomicInteger( 0 );
    /**
     * spnfns at 8 asks updateGame to apply the pending opponent rolls, and at 9 it animates them.
     * diceTurn and lis at 1 are one-shot requests to offer the dice or to show the lost message.
     * sscn at 1 blinks dv1, and at 2 holds it visible.
     */
    public AtomicInteger spnfns = new AtomicInteger( 0 );
    public AtomicInteger diceTurn = new AtomicInteger( 0 );
    public AtomicInteger lis = new AtomicInteger( 0 );
    public AtomicInteger gft = new AtomicInteger( 0 );
    public AtomicInteger sscn = new AtomicInteger( 0 );
    /**
     * crt and crt2 are started in onCreate and are interrupted and nulled in onPause. socketThread
     * is constructed in onCreate but is not started in this class.
     */
    public Thread crt = null, crt2 = null, socketThread = null;

    /**
     * Each no-argument Handler binds to the looper of the thread that builds the activity, which
     * for an Activity is the main thread. Runnables posted through these handlers therefore run
     * where views may be touched.
     */
    public Runnable screenRefreshTask = new ScreenRefreshTask( this );
    public Handler screenhand = new Handler();
    public Runnable boardRefreshRunnable = new BoardRefreshRunnable( this );
    public Handler boardHandler = new Handler();
    public Runnable updateRunnable = new UpdateRunnable( this );
    public Handler updateHandler = new Handler();

    public String waitc; //creating group
    public String waitco; // waiting for connection
    public String fcg;//fail to create game
    /**
     * rgn and pdw are loaded from resources in onCreate; tickCountdown toasts pdw when Wi-Fi is
     * off.
     */
    public String rgn;
    public String pdw;
    /**
     * These label the back-press dialog: dtcc is the message, clt the positive button and dixt the
     * negative one.
     */
    public String dixt, dtcc, clt;
    /**
     * mgr and ch are only set at the end of onCreate. tickCountdown, onResume and onPause call
     * through them, so none of these may run before onCreate finishes.
     */
    public WifiP2pManager mgr;
    public WifiP2pManager.Channel ch;
    /**
     * The addresses and the sockets ds and rds are only stored and read through accessors here;
     * onPause closes ds and rds together with socket and bsocket.
     */
    public InetAddress group, remaddr, peeraddr;
    public DatagramSocket ds, rds;
    /**
     * If this stays null, checkConnection skips its Wi-Fi probe entirely.
     */
    public ConnectivityManager connectivityManager = null;
    public boolean isConnected = false;

    /**
     * The board cells are indexed 0 to 89 in the order they are bound in onCreate. Index 89 is the
     * finishing cell, and dialogs show index + 1 as the cell number. dice holds the six face
     * views, and drawables holds the six matching pictures used for dv2.
     */
    public ImageView[] images = new ImageView[ 90 ];
    public ImageView[] dice = new ImageView[ 6 ];
    /**
     * sd is the local pawn's target cell and uh the cell it is drawn on. iao counts shuffle steps
     * from 0 to 6, dic holds the last roll from 1 to 6, and mb counts the ticks the jump dialog
     * stays up. ss is only stored and read through accessors.
     */
    public int ss = 0, iao = 0, dic = 0, sd = 0, uh = 0, mb = 0;
    /**
     * mya, myb and myc are the pending roll amounts for the ypv, gpv and bpv pawns. spna to spnc
     * are their target cells, and snna to snnc the cells currently drawn. rdya to rdyc start at 1
     * and are cleared on each local roll. stpg starts at 2, which keeps the help countdown in
     * checkConnection idle.
     */
    public int mya = 0, myb = 0, myc = 0, spna = 0, spnb = 0, spnc = 0, snna = 0, snnb = 0, snnc = 0, rdya = 1, rdyb = 1, rdyc = 1, stpg = 2;
    public Drawable[] drawables = new Drawable[ 6 ];
    /**
     * ad holds the jump dialog from txector, so that updateGame can cancel it later.
     */
    public AlertDialog ad = null;
    /**
     * These strings are volatile, so a write on a socket or poll thread is seen by the next read
     * on another thread. sm carries the outgoing roll message that updateGame builds.
     */
    public volatile String sm = "";
    public volatile String rcm = "";
    public volatile String mym = "";
    public volatile String tm = "";
    public volatile String name = "";
    /**
     * gsz remembers dv1's visibility between updateGame calls, so the blink alternates.
     */
    public boolean gsz = true;
    /**
     * sp is the "metal" preferences file, set in onCreate; showHelpArrow declares its own local sp
     * for "plyrnam" instead.
     */
    public SharedPreferences sp;
    public SharedPreferences.Editor ed;
    public ScrollView sv;
    /**
     * These are the screen width and height in pixels, read in onCreate; showHelpArrow places the
     * help views at fractions of them.
     */
    public int sw, sh;

    /**
     * This advances the waiting screen by one step per call and updates views, so it must run on
     * the UI thread. With fails at 100, the text shows 100, 99 and so on, and the end branch runs
     * on the 101st call, when fails reads 0. After that wsc stays 1, so later calls only do the
     * Wi-Fi and discovery checks.
     */
    public static void tickCountdown( snkldrcrt snl )
    {
        // plss makes the toast appear once, even if Wi-Fi stays off.
        if( !snl.wifim.isWifiEnabled() && snl.plss == 0 )
        {
            Toast.makeText( snl, snl.pdw, Toast.LENGTH_LONG ).show();
            snl.plss = 1;
        }
        // fscn counts from 0, and calls one to seven raise it to 7. The eighth call sees 7 > 6 and
        // sends the only discoverPeers request; fscnft then stops both branches.
        if( snl.fscn > 6 && snl.fscnft == 0 )
        {
            snl.mgr.discoverPeers( snl.ch, new WifiActionListener4( snl ));
            snl.fscnft = 1;
        }
        else if( snl.fscnft == 0 )
        {
            snl.fscn++;
        }
        if( snl.wsc == 0 )
        {
            snl.countdownText.setText( String.valueOf( snl.fails ) );
        }
        // This runs once, on the call that finds fails at 0 or below. The wait widgets are hidden
        // either way. nsc decides between showing the game board and leaving the no-player message
        // in countdownText.
        if( snl.fails <= 0 && snl.wsc == 0 )
        {
            snl.ssn.set( 1 );
            snl.waitText.setText( "" );
            snl.waitText.setVisibility( View.INVISIBLE );
            snl.countButton.setEnabled( false );
            snl.countButton.setVisibility( View.INVISIBLE );
            snl.waitCountText.setVisibility( View.INVISIBLE );
            if( snl.nsc == 1 )
            {
                snl.countdownText.setText( "" );
                snl.countdownText.setVisibility( View.INVISIBLE );
                snl.joinLp.setVisibility( View.INVISIBLE );
                snl.joinLp.setEnabled( false );
                snl.game.setVisibility( View.VISIBLE );
                snl.game.setEnabled( true );
            }
            else
            {
                snl.countdownText.setText( snl.getString( R.string.noplyr ) );
            }
            // Setting wsc to 1 stops both the countdown display and this branch on later calls.
            snl.wsc = 1;
        }
        else
        {
            if( snl.wsc == 0 )
            {
                // irsch is a one-tick request. Setting it to 1 gets countButton enabled and shown
                // on the next tick while wsc is still 0, and clearing it here makes that happen
                // once.
                snl.fails--;
                if( snl.irsch == 1 )
                {
                    snl.irsch = 0;
                    snl.countButton.setEnabled( true );
                    snl.countButton.setVisibility( View.VISIBLE );
                }
            }
        }
    }

    /**
     * This makes three independent checks per call. It shows wrongText once isc is 1, disconnects
     * a connected TYPE_WIFI network found within the first eight probes, and runs the optional
     * help-arrow countdown.
     */
    public static void checkConnection( snkldrcrt snl )
    {
        if( snl.isc.get() == 1 && snl.wrongShown == 0 )
        {
            snl.wrongShown = 1;
            snl.wrongText.setVisibility( View.VISIBLE );
        }
        // np limits the probe to eight calls, and after one disconnect wifiDropped stops it for
        // good. getNetworkInfo returns null when no Wi-Fi network info exists. The resulting
        // NullPointerException is swallowed, so that call just counts as one attempt.
        if( snl.wifiDropped == 0 && snl.np < 8 && snl.connectivityManager != null )
        {
            snl.np++;
            try
            {
                snl.isConnected = snl.connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI ).isConnected();
                if( snl.isConnected )
                {
                    snl.wifiDropped = 1;
                    snl.wifim.disconnect();
                }
            }
            catch( NullPointerException uhe )
            {
            }
        }
        // stpg starts at 2, so this block does nothing until something lowers it. From 0, the
        // second call after that reaches 2 and shows help stage 1 next to the dice button.
        if( snl.stpg < 2 )
        {
            snl.stpg += 1;
            if( snl.stpg == 2 )
            {
                snl.showHelpArrow( 1, snl.diceButton.getLeft(), snl.diceButton.getTop() );
            }
        }
    }

    /**
     * This is one animation tick for the whole board. The blocks are tested in sequence within a
     * single call, so a state change made by one block is acted on by the next in the same call. A
     * shuffle that reaches ltc 2 therefore rolls immediately, and a jump that sets ltc 4 counts
     * its first dialog tick at once.
     */
    public static void updateGame( snkldrcrt snl )
    {
        // Each shuffle call brings the next face, 0 to 5, to the front. On the seventh call iao is
        // 6, so the block resets it and moves on to rolling.
        if( snl.ltc.get() == 1 )
        {
            if( snl.iao < 6 )
            {
                snl.dice[ snl.iao ].bringToFront();
                snl.iao++;
            }
            else
            {
                snl.iao = 0;
                snl.ltc.set( 2 );
            }
        }
        // This runs on every call regardless of state, so dv2 keeps showing the face of the last
        // roll.
        snl.dv2.setBackgroundDrawable( snl.drawables[ snl.dcid ] );
        if( snl.ltc.get() == 2 )
        {
            // randomBelow(6) gives an index into the six dice, which dcid keeps; dic++ turns it
            // into a step count from 1 to 6. The message carries both as ic codes: face index 2
            // gives a roll of 3 and the message "a;ed;ec;pra".
            snl.dic = AnimationHelper.randomBelow( 6 );
            snl.dice[ snl.dic ].bringToFront();
            snl.dcid = snl.dic;
            snl.dic++;
            snl.sm = AnimationHelper.newBuilder( "a;" ).append( snl.ic( snl.dic ) ).append( ";" ).append( snl.ic( snl.dcid ) ).append( ";pra" ).toString();
            snl.rdya = 0;
            snl.rdyb = 0;
            snl.rdyc = 0;
            snl.ppm.set( 1 );
            // sd is the current cell, so target is the landing cell. From 84 a roll of 5 lands
            // exactly on 89 and wins. From 85 a 5 gives 90, so the move is dropped, the pawn stays
            // and the dice are hidden.
            int target = snl.sd + snl.dic;
            if( target > 89 )
            {
                snl.ltc.set( 0 );
                snl.resetDice();
            }
            else if( target == 89 )
            {
                // On a win, loc becomes 20 and the start button shows the win text in green. The
                // dice are offered again, and the pawn is placed straight on the last cell without
                // walking.
                snl.rdya = 0;
                snl.rdyb = 0;
                snl.rdyc = 0;
                snl.loc.set( 20 );
                snl.startButton.setVisibility( View.VISIBLE );
                snl.startButton.setEnabled( true );
                snl.startButton.setTextColor( Color.GREEN );
                snl.startButton.setText( R.string.duwon );
                snl.diceShow();
                AnimationHelper.placeX( snl.images[ 89 ], 6.0F, snl.rpv );
                AnimationHelper.placeY( snl.images[ 89 ], 6.0F, snl.rpv );
                snl.ltc.set( 0 );
            }
            else
            {
                // In a normal move, sd becomes the target, and ltc 3 walks the pawn there one cell
                // per tick.
                snl.sd = target;
                snl.ltc.set( 3 );
            }
        }
        if( snl.ltc.get() == 3 )
        {
            // On arrival at sd, a fixed table sends ladder feet up: 9→45, 15→35, 19→65, 41→60,
            // 53→88 and 75→82. It sends snake heads down: 23→1, 54→28, 62→13, 71→47, 78→39 and
            // 87→64. Any other cell ends the move with ltc 0.
            if( snl.uh == snl.sd )
            {
                if( snl.uh == 9 )
                {
                    snl.sd = 45;
                }
                else if( snl.uh == 15 )
                {
                    snl.sd = 35;
                }
                else if( snl.uh == 19 )
                {
                    snl.sd = 65;
                }
                else if( snl.uh == 41 )
                {
                    snl.sd = 60;
                }
                else if( snl.uh == 53 )
                {
                    snl.sd = 88;
                }
                else if( snl.uh == 75 )
                {
                    snl.sd = 82;
                }
                else if( snl.uh == 23 )
                {
                    snl.sd = 1;
                }
                else if( snl.uh == 54 )
                {
                    snl.sd = 28;
                }
                else if( snl.uh == 62 )
                {
                    snl.sd = 13;
                }
                else if( snl.uh == 71 )
                {
                    snl.sd = 47;
                }
                else if( snl.uh == 78 )
                {
                    snl.sd = 39;
                }
                else if( snl.uh == 87 )
                {
                    snl.sd = 64;
                }
                else
                {
                    snl.ltc.set( 0 );
                }
                // landed on a ladder or snake: show the jump
                if( snl.sd != snl.uh )
                {
                    // The dialog shows the destination as to + 1 with an up or down arrow, and ltc
                    // 4 keeps it open for some ticks. Landing on 9 sets sd to 45, so the dialog
                    // reads 46.
                    snl.txector( snl.uh, snl.sd );
                    snl.ltc.set( 4 );
                }
                // A jump is drawn in one step rather than walked. The dice are hidden after every
                // finished move, jump or not.
                snl.uh = snl.sd;
                AnimationHelper.placeX( snl.images[ snl.uh ], 6.0F, snl.rpv );
                AnimationHelper.placeY( snl.images[ snl.uh ], 6.0F, snl.rpv );
                snl.rpv.bringToFront();
                snl.resetDice();
            }
            else
            {
                // Until the pawn arrives, it moves one cell per tick. From uh 3 with a roll of 6,
                // the roll call itself draws 4 and the following ticks draw 5 through 9. The tick
                // that finds uh equal to 9 then applies the ladder to 45.
                snl.uh += 1;
                AnimationHelper.placeX( snl.images[ snl.uh ], 6.0F, snl.rpv );
                AnimationHelper.placeY( snl.images[ snl.uh ], 6.0F, snl.rpv );
                snl.rpv.bringToFront();
            }
        }
        if( snl.ltc.get() == 4 )
        {
            // mb runs from 1 through 7 over seven ticks, counting the jump tick itself. The next
            // tick finds mb at 7, which is above 6, so it closes the dialog and sets ltc back to
            // 0.
            if( snl.mb > 6 )
            {
                snl.mb = 0;
                snl.ltc.set( 0 );
                if( snl.ad != null )
                {
                    snl.ad.cancel();
                    snl.ad = null;
                }
            }
            else
            {
                snl.mb += 1;
            }
        }
        // lis is a one-shot request: the lost message appears in red on the start button and the
        // dice are offered again.
        if( snl.lis.get() == 1 )
        {
            snl.lis.set( 0 );
            snl.startButton.setVisibility( View.VISIBLE );
            snl.startButton.setEnabled( true );
            snl.startButton.setTextColor( Color.RED );
            snl.startButton.setText( R.string.dulost );
            snl.diceShow();
        }
        // All opponent rolls are applied together: each nonzero roll is added to its target. A sum
        // of 89 or more is taken back and the roll cleared, so that pawn does not move; spna 85
        // with mya 4 gives 89, which is undone to 85 and mya becomes 0. If every roll is cleared
        // this way, spnfns stays 0 and nothing animates.
        if( snl.spnfns.get() == 8 )
        {
            snl.spnfns.set( 0 );
            if( snl.mya != 0 )
            {
                snl.spna += snl.mya;
                if( snl.spna < 89 )
                {
                    snl.spnfns.set( 9 );
                }
                else
                {
                    snl.spna = snl.spna - snl.mya;
                    snl.mya = 0;
                }
            }
            if( snl.myb != 0 )
            {
                snl.spnb += snl.myb;
                if( snl.spnb < 89 )
                {
                    snl.spnfns.set( 9 );
                }
                else
                {
                    snl.spnb = snl.spnb - snl.myb;
                    snl.myb = 0;
                }
            }
            if( snl.myc != 0 )
            {
                snl.spnc += snl.myc;
                if( snl.spnc < 89 )
                {
                    snl.spnfns.set( 9 );
                }
                else
                {
                    snl.spnc = snl.spnc - snl.myc;
                    snl.myc = 0;
                }
            }
        }

        // Each opponent with a pending roll walks one cell per tick toward its target. On arrival,
        // the same snake and ladder table used for the local pawn applies as one jump without a
        // dialog. The roll is then cleared and spnfns returns to 0.
        if( snl.spnfns.get() == 9 )
        {
            if( snl.mya != 0 && snl.snna == snl.spna )
            {
                if( snl.snna == 9 )
                {
                    snl.spna = 45;
                }
                else if( snl.snna == 15 )
                {
                    snl.spna = 35;
                }
                else if( snl.snna == 19 )
                {
                    snl.spna = 65;
                }
                else if( snl.snna == 41 )
                {
                    snl.spna = 60;
                }
                else if( snl.snna == 53 )
                {
                    snl.spna = 88;
                }
                else if( snl.snna == 75 )
                {
                    snl.spna = 82;
                }
                else if( snl.snna == 23 )
                {
                    snl.spna = 1;
                }
                else if( snl.snna == 54 )
                {
                    snl.spna = 28;
                }
                else if( snl.snna == 62 )
                {
                    snl.spna = 13;
                }
                else if( snl.snna == 71 )
                {
                    snl.spna = 47;
                }
                else if( snl.snna == 78 )
                {
                    snl.spna = 39;
                }
                else if( snl.snna == 87 )
                {
                    snl.spna = 64;
                }
                snl.snna = snl.spna;
                // The float passed to placeX differs per pawn (6 for rpv, 10 for ypv, 20 for gpv,
                // 30 for bpv), while placeY always receives 6.
                AnimationHelper.placeX( snl.images[ snl.snna ], 10.0F, snl.ypv );
                AnimationHelper.placeY( snl.images[ snl.snna ], 6.0F, snl.ypv );
                snl.mya = 0;
                snl.spnfns.set( 0 );
            }
            else if( snl.mya != 0 )
            {
                snl.snna += 1;
                AnimationHelper.placeX( snl.images[ snl.snna ], 10.0F, snl.ypv );
                AnimationHelper.placeY( snl.images[ snl.snna ], 6.0F, snl.ypv );
            }

            // The gpv pawn goes through the same arrival and step logic, using myb, spnb and snnb.
            if( snl.myb != 0 && snl.snnb == snl.spnb )
            {
                if( snl.snnb == 9 )
                {
                    snl.spnb = 45;
                }
                else if( snl.snnb == 15 )
                {
                    snl.spnb = 35;
                }
                else if( snl.snnb == 19 )
                {
                    snl.spnb = 65;
                }
                else if( snl.snnb == 41 )
                {
                    snl.spnb = 60;
                }
                else if( snl.snnb == 53 )
                {
                    snl.spnb = 88;
                }
                else if( snl.snnb == 75 )
                {
                    snl.spnb = 82;
                }
                else if( snl.snnb == 23 )
                {
                    snl.spnb = 1;
                }
                else if( snl.snnb == 54 )
                {
                    snl.spnb = 28;
                }
                else if( snl.snnb == 62 )
                {
                    snl.spnb = 13;
                }
                else if( snl.snnb == 71 )
                {
                    snl.spnb = 47;
                }
                else if( snl.snnb == 78 )
                {
                    snl.spnb = 39;
                }
                else if( snl.snnb == 87 )
                {
                    snl.spnb = 64;
                }
                snl.snnb = snl.spnb;
                AnimationHelper.placeX( snl.images[ snl.snnb ], 20.0F, snl.gpv );
                AnimationHelper.placeY( snl.images[ snl.snnb ], 6.0F, snl.gpv );
                snl.myb = 0;
                snl.spnfns.set( 0 );
            }
            else if( snl.myb != 0 )
            {
                snl.snnb += 1;
                AnimationHelper.placeX( snl.images[ snl.snnb ], 20.0F, snl.gpv );
                AnimationHelper.placeY( snl.images[ snl.snnb ], 6.0F, snl.gpv );
            }

            // The bpv pawn goes through the same arrival and step logic, using myc, spnc and snnc.
            if( snl.myc != 0 && snl.snnc == snl.spnc )
            {
                if( snl.snnc == 9 )
                {
                    snl.spnc = 45;
                }
                else if( snl.snnc == 15 )
                {
                    snl.spnc = 35;
                }
                else if( snl.snnc == 19 )
                {
                    snl.spnc = 65;
                }
                else if( snl.snnc == 41 )
                {
                    snl.spnc = 60;
                }
                else if( snl.snnc == 53 )
                {
                    snl.spnc = 88;
                }
                else if( snl.snnc == 75 )
                {
                    snl.spnc = 82;
                }
                else if( snl.snnc == 23 )
                {
                    snl.spnc = 1;
                }
                else if( snl.snnc == 54 )
                {
                    snl.spnc = 28;
                }
                else if( snl.snnc == 62 )
                {
                    snl.spnc = 13;
                }
                else if( snl.snnc == 71 )
                {
                    snl.spnc = 47;
                }
                else if( snl.snnc == 78 )
                {
                    snl.spnc = 39;
                }
                else if( snl.snnc == 87 )
                {
                    snl.spnc = 64;
                }
                snl.snnc = snl.spnc;
                AnimationHelper.placeX( snl.images[ snl.snnc ], 30.0F, snl.bpv );
                AnimationHelper.placeY( snl.images[ snl.snnc ], 6.0F, snl.bpv );
                snl.myc = 0;
                snl.spnfns.set( 0 );
            }
            else if( snl.myc != 0 )
            {
                snl.snnc += 1;
                AnimationHelper.placeX( snl.images[ snl.snnc ], 30.0F, snl.bpv );
                AnimationHelper.placeY( snl.images[ snl.snnc ], 6.0F, snl.bpv );
            }
        }

        // This is a one-shot request to offer the dice again.
        if( snl.diceTurn.get() == 1 )
        {
            snl.diceTurn.set( 0 );
            snl.diceShow();
        }

        // While sscn is 1, which diceShow sets, dv1 flips on every tick and so blinks at the tick
        // rate. At 2, which resetDice sets, it is held visible.
        if( snl.sscn.get() == 1 )
        {
            if( snl.gsz )
            {
                snl.gsz = false;
                snl.dv1.setVisibility( View.INVISIBLE );
            }
            else
            {
                snl.gsz = true;
                snl.dv1.setVisibility( View.VISIBLE );
            }
        }
        else if( snl.sscn.get() == 2 )
        {
            snl.dv1.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Back opens a cancelable confirmation dialog instead of calling super, so the default back
     * action does not run here. ExitDialogOkListener handles the clt button and
     * DismissDialogListener handles the dixt button.
     */
    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder( this );
        builder.setMessage( dtcc ).setCancelable( true );
        builder.setPositiveButton( clt,new ExitDialogOkListener( this ) );
        builder.setNegativeButton( dixt,new DismissDialogListener( this ) );
        AlertDialog alertExit=builder.create();
        alertExit.show();
    }

    // Static accessors used by the listener and thread classes.
    public static int setCbc( snkldrcrt snl, int value )
    {
        snl.cbc = value;
        return value;
    }

    public static Runnable getBoardRefreshRunnable( snkldrcrt snl )
    {
        return snl.boardRefreshRunnable;
    }

    public static int setStopped( snkldrcrt snl, int value )
    {
        snl.stopped = value;
        return value;
    }

    public static DatagramSocket getSocket( snkldrcrt snl )
    {
        return snl.socket;
    }

    public static int setSs( snkldrcrt snl, int value )
    {
        snl.ss = value;
        return value;
    }

    public static Handler getBoardHandler( snkldrcrt snl )
    {
        return snl.boardHandler;
    }

    public static Runnable getUpdateRunnable( snkldrcrt snl )
    {
        return snl.updateRunnable;
    }

    public static Handler getUpdateHandler( snkldrcrt snl )
    {
        return snl.updateHandler;
    }

    public static String getWaitco( snkldrcrt snl )
    {
        return snl.waitco;
    }

    public static TextView getWaitText( snkldrcrt snl )
    {
        return snl.waitText;
    }

    public static AtomicInteger getTmt( snkldrcrt snl )
    {
        return snl.tmt;
    }

    public static Thread getSocketThread( snkldrcrt snl )
    {
        return snl.socketThread;
    }

    public static Thread getTt2( snkldrcrt snl )
    {
        return snl.tt2;
    }

    public static int getGst( snkldrcrt snl )
    {
        return snl.gst;
    }

    public static AtomicInteger getSsn( snkldrcrt snl )
    {
        return snl.ssn;
    }

    public static String getFcg( snkldrcrt snl )
    {
        return snl.fcg;
    }

    public static WifiManager getWifim( snkldrcrt snl )
    {
        return snl.wifim;
    }

    public static String getRgn( snkldrcrt snl )
    {
        return snl.rgn;
    }

    public static TextView getCountdownText( snkldrcrt snl )
    {
        return snl.countdownText;
    }

    public static String getPdw( snkldrcrt snl )
    {
        return snl.pdw;
    }

    public static Button getStartButton( snkldrcrt snl )
    {
        return snl.startButton;
    }

    public static int getNsc( snkldrcrt snl )
    {
        return snl.nsc;
    }

    public static AtomicInteger getLtc( snkldrcrt snl )
    {
        return snl.ltc;
    }

    public static void callDiceShow( snkldrcrt snl )
    {
        snl.diceShow();
    }

    public static ImageView getRpv( snkldrcrt snl )
    {
        return snl.rpv;
    }

    public static String[] getIc( snkldrcrt snl )
    {
        return snl.ic;
    }

    public static ImageView[] getImages( snkldrcrt snl )
    {
        return snl.images;
    }

    public static ImageView getYpv( snkldrcrt snl )
    {
        return snl.ypv;
    }

    public static ImageView getGpv( snkldrcrt snl )
    {
        return snl.gpv;
    }

    public static int setIrsch( snkldrcrt snl, int value )
    {
        snl.irsch = value;
        return value;
    }

    public static String setMym( snkldrcrt snl, String value )
    {
        snl.mym = value;
        return value;
    }

    public static Thread setSocketThread( snkldrcrt snl, Thread value )
    {
        snl.socketThread = value;
        return value;
    }

    public static DatagramSocket setDs( snkldrcrt snl, DatagramSocket value )
    {
        snl.ds = value;
        return value;
    }

    public static InetAddress setRemaddr( snkldrcrt snl, InetAddress value )
    {
        snl.remaddr = value;
        return value;
    }

    public static void callShowHelpArrow( snkldrcrt snl, int stage, int l, int t )
    {
        snl.showHelpArrow( stage, l, t );
    }

    public static ImageView getBpv( snkldrcrt snl )
    {
        return snl.bpv;
    }

    public static int setSpt( snkldrcrt snl, int value )
    {
        snl.spt = value;
        return value;
    }

    public static String setRcm( snkldrcrt snl, String value )
    {
        snl.rcm = value;
        return value;
    }

    public static Thread setCrt2( snkldrcrt snl, Thread value )
    {
        snl.crt2 = value;
        return value;
    }

    public static DatagramSocket setRds( snkldrcrt snl, DatagramSocket value )
    {
        snl.rds = value;
        return value;
    }

    public static InetAddress setPeeraddr( snkldrcrt snl, InetAddress value )
    {
        snl.peeraddr = value;
        return value;
    }

    public static ScrollView getSv( snkldrcrt snl )
    {
        return snl.sv;
    }

    public static int getSpt( snkldrcrt snl )
    {
        return snl.spt;
    }

    public static int setPst( snkldrcrt snl, int value )
    {
        snl.pst = value;
        return value;
    }

    public static String setTm( snkldrcrt snl, String value )
    {
        snl.tm = value;
        return value;
    }

    public static Thread setCrt( snkldrcrt snl, Thread value )
    {
        snl.crt = value;
        return value;
    }

    public static DatagramSocket setBsocket( snkldrcrt snl, DatagramSocket value )
    {
        snl.bsocket = value;
        return value;
    }

    public static InetAddress setGroup( snkldrcrt snl, InetAddress value )
    {
        snl.group = value;
        return value;
    }

    public static Button getDiceButton( snkldrcrt snl )
    {
        return snl.diceButton;
    }

    public static int callCi( snkldrcrt snl, String d )
    {
        return snl.ci( d );
    }

    public static String callIc( snkldrcrt snl, int ci )
    {
        return snl.ic( ci );
    }

    public static DatagramSocket setSocket( snkldrcrt snl, DatagramSocket value )
    {
        snl.socket = value;
        return value;
    }

    public static InetAddress getRemaddr( snkldrcrt snl )
    {
        return snl.remaddr;
    }

    public static AtomicInteger getSscn( snkldrcrt snl )
    {
        return snl.sscn;
    }

    public static int getPst( snkldrcrt snl )
    {
        return snl.pst;
    }

    public static int setRdyb( snkldrcrt snl, int value )
    {
        snl.rdyb = value;
        return value;
    }

    public static int getCbc( snkldrcrt snl )
    {
        return snl.cbc;
    }

    public static int setRdyc( snkldrcrt snl, int value )
    {
        snl.rdyc = value;
        return value;
    }

    public static InetAddress getPeeraddr( snkldrcrt snl )
    {
        return snl.peeraddr;
    }

    public static InetAddress getGroup( snkldrcrt snl )
    {
        return snl.group;
    }

    public static int setRdya( snkldrcrt snl, int value )
    {
        snl.rdya = value;
        return value;
    }

    public static DatagramSocket getDs( snkldrcrt snl )
    {
        return snl.ds;
    }

    public static int getStopped( snkldrcrt snl )
    {
        return snl.stopped;
    }

    public static int setMya( snkldrcrt snl, int value )
    {
        snl.mya = value;
        return value;
    }

    public static DatagramSocket getRds( snkldrcrt snl )
    {
        return snl.rds;
    }

    public static Thread getCrt2( snkldrcrt snl )
    {
        return snl.crt2;
    }

    public static int setMyb( snkldrcrt snl, int value )
    {
        snl.myb = value;
        return value;
    }

    public static AtomicInteger getPpm( snkldrcrt snl )
    {
        return snl.ppm;
    }

    public static Thread getCrt( snkldrcrt snl )
    {
        return snl.crt;
    }

    public static int getRdyb( snkldrcrt snl )
    {
        return snl.rdyb;
    }

    public static int setMyc( snkldrcrt snl, int value )
    {
        snl.myc = value;
        return value;
    }

    public static WifiP2pManager.Channel getCh( snkldrcrt snl )
    {
        return snl.ch;
    }

    public static int setDcid( snkldrcrt snl, int value )
    {
        snl.dcid = value;
        return value;
    }

    public static WifiP2pManager getMgr( snkldrcrt snl )
    {
        return snl.mgr;
    }

    public static int getRdyc( snkldrcrt snl )
    {
        return snl.rdyc;
    }

    public static int setFails( snkldrcrt snl, int value )
    {
        snl.fails = value;
        return value;
    }

    public static int getSs( snkldrcrt snl )
    {
        return snl.ss;
    }

    public static int getRdya( snkldrcrt snl )
    {
        return snl.rdya;
    }

    public static int setGst( snkldrcrt snl, int value )
    {
        snl.gst = value;
        return value;
    }

    public static int setIao( snkldrcrt snl, int value )
    {
        snl.iao = value;
        return value;
    }

    public static AtomicInteger getLoc( snkldrcrt snl )
    {
        return snl.loc;
    }

    public static int setDic( snkldrcrt snl, int value )
    {
        snl.dic = value;
        return value;
    }

    public static String getSm( snkldrcrt snl )
    {
        return snl.sm;
    }

    public static int setSd( snkldrcrt snl, int value )
    {
        snl.sd = value;
        return value;
    }

    public static AtomicInteger getGft( snkldrcrt snl )
    {
        return snl.gft;
    }

    public static int setUh( snkldrcrt snl, int value )
    {
        snl.uh = value;
        return value;
    }

    public static String getMym( snkldrcrt snl )
    {
        return snl.mym;
    }

    public static int setMb( snkldrcrt snl, int value )
    {
        snl.mb = value;
        return value;
    }

    public static String getRcm( snkldrcrt snl )
    {
        return snl.rcm;
    }

    public static int setNsc( snkldrcrt snl, int value )
    {
        snl.nsc = value;
        return value;
    }

    public static String getTm( snkldrcrt snl )
    {
        return snl.tm;
    }

    public static int setSpna( snkldrcrt snl, int value )
    {
        snl.spna = value;
        return value;
    }

    public static AtomicInteger getLis( snkldrcrt snl )
    {
        return snl.lis;
    }

    public static int setSpnb( snkldrcrt snl, int value )
    {
        snl.spnb = value;
        return value;
    }

    public static AtomicInteger getDiceTurn( snkldrcrt snl )
    {
        return snl.diceTurn;
    }

    public static int setSpnc( snkldrcrt snl, int value )
    {
        snl.spnc = value;
        return value;
    }

    public static DatagramSocket getBsocket( snkldrcrt snl )
    {
        return snl.bsocket;
    }

    public static int setSnna( snkldrcrt snl, int value )
    {
        snl.snna = value;
        return value;
    }

    public static AtomicInteger getSpnfns( snkldrcrt snl )
    {
        return snl.spnfns;
    }

    public static int setSnnb( snkldrcrt snl, int value )
    {
        snl.snnb = value;
        return value;
    }

    public static AtomicInteger getIsc( snkldrcrt snl )
    {
        return snl.isc;
    }

    public static int setSnnc( snkldrcrt snl, int value )
    {
        snl.snnc = value;
        return value;
    }

    public static Runnable getScreenRefreshTask( snkldrcrt snl )
    {
        return snl.screenRefreshTask;
    }

    public static int setStpg( snkldrcrt snl, int value )
    {
        snl.stpg = value;
        return value;
    }

    public static Handler getScreenhand( snkldrcrt snl )
    {
        return snl.screenhand;
    }

    /**
     * These wrappers forward to tickCountdown, checkConnection, diceShow, showHelpArrow, ic and ci
     * under other names.
     */
    public static void updateCountdown( snkldrcrt snl )
    {
        tickCountdown( snl );
    }

    public static void checkWifiConnection( snkldrcrt snl )
    {
        checkConnection( snl );
    }

    /**
     * resetBoard calls diceShow, which offers the dice; it does not call resetDice.
     */
    public static void resetBoard( snkldrcrt snl )
    {
        snl.diceShow();
    }

    public static void showHelpArrowAt( snkldrcrt snl, int stage, int l, int t )
    {
        snl.showHelpArrow( stage, l, t );
    }

    public static String formatIndex( snkldrcrt snl, int ci )
    {
        return snl.ic( ci );
    }

    public static int parseIndex( snkldrcrt snl, String d )
    {
        return snl.ci( d );
    }

    /**
     * From here on, many accessors are aliases whose names do not pick the field: each reads or
     * writes exactly the field in its body. getCountdownHandler and getCountdownTask return
     * boardHandler and boardRefreshRunnable. getTimerHandler and getTimerRunnable return
     * screenhand and screenRefreshTask. getFastHandler and getFastTask return updateHandler and
     * updateRunnable.
     */
    public static Handler getCountdownHandler( snkldrcrt snl )
    {
        return snl.boardHandler;
    }

    public static Runnable getCountdownTask( snkldrcrt snl )
    {
        return snl.boardRefreshRunnable;
    }

    public static Handler getTimerHandler( snkldrcrt snl )
    {
        return snl.screenhand;
    }

    public static Runnable getTimerRunnable( snkldrcrt snl )
    {
        return snl.screenRefreshTask;
    }

    public static Handler getFastHandler( snkldrcrt snl )
    {
        return snl.updateHandler;
    }

    public static Runnable getFastTask( snkldrcrt snl )
    {
        return snl.updateRunnable;
    }

    /**
     * getListenThread and getPollThread both use socketThread, and getUpdateThread and
     * getServerThread both return tt2. The refresh accessors use crt and the anim accessors use
     * crt2.
     */
    public static Thread getListenThread( snkldrcrt snl )
    {
        return snl.socketThread;
    }

    public static Thread getUpdateThread( snkldrcrt snl )
    {
        return snl.tt2;
    }

    public static Thread getServerThread( snkldrcrt snl )
    {
        return snl.tt2;
    }

    public static Thread getPollThread( snkldrcrt snl )
    {
        return snl.socketThread;
    }

    public static Thread setPollThread( snkldrcrt snl, Thread value )
    {
        snl.socketThread = value;
        return value;
    }

    public static Thread getRefreshThread( snkldrcrt snl )
    {
        return snl.crt;
    }

    public static Thread setRefreshThread( snkldrcrt snl, Thread value )
    {
        snl.crt = value;
        return value;
    }

    public static Thread getAnimThread( snkldrcrt snl )
    {
        return snl.crt2;
    }

    public static Thread setAnimThread( snkldrcrt snl, Thread value )
    {
        snl.crt2 = value;
        return value;
    }

    /**
     * For the sockets, sender and client both mean socket, listen means ds, broadcast means
     * bsocket and server means rds.
     */
    public static DatagramSocket getSenderSocket( snkldrcrt snl )
    {
        return snl.socket;
    }

    public static DatagramSocket setSenderSocket( snkldrcrt snl, DatagramSocket value )
    {
        snl.socket = value;
        return value;
    }

    public static DatagramSocket getClientSocket( snkldrcrt snl )
    {
        return snl.socket;
    }

    public static DatagramSocket getListenSocket( snkldrcrt snl )
    {
        return snl.ds;
    }

    public static DatagramSocket setListenSocket( snkldrcrt snl, DatagramSocket value )
    {
        snl.ds = value;
        return value;
    }

    public static DatagramSocket getBroadcastSocket( snkldrcrt snl )
    {
        return snl.bsocket;
    }

    public static DatagramSocket setBroadcastSocket( snkldrcrt snl, DatagramSocket value )
    {
        snl.bsocket = value;
        return value;
    }

    public static DatagramSocket getServerSocket( snkldrcrt snl )
    {
        return snl.rds;
    }

    public static DatagramSocket setServerSocket( snkldrcrt snl, DatagramSocket value )
    {
        snl.rds = value;
        return value;
    }

    /**
     * The first, second and third addresses are group, remaddr and peeraddr.
     */
    public static InetAddress getFirstAddress( snkldrcrt snl )
    {
        return snl.group;
    }

    public static InetAddress setFirstAddress( snkldrcrt snl, InetAddress value )
    {
        snl.group = value;
        return value;
    }

    public static InetAddress getSecondAddress( snkldrcrt snl )
    {
        return snl.remaddr;
    }

    public static InetAddress setSecondAddress( snkldrcrt snl, InetAddress value )
    {
        snl.remaddr = value;
        return value;
    }

    public static InetAddress getThirdAddress( snkldrcrt snl )
    {
        return snl.peeraddr;
    }

    public static InetAddress setThirdAddress( snkldrcrt snl, InetAddress value )
    {
        snl.peeraddr = value;
        return value;
    }

    /**
     * This returns the ic string array; it holds no visibility state.
     */
    public static String[] getWsVisibilityState( snkldrcrt snl )
    {
        return snl.ic;
    }

    public static WifiP2pManager getP2pManager( snkldrcrt snl )
    {
        return snl.mgr;
    }

    public static WifiP2pManager.Channel getP2pChannel( snkldrcrt snl )
    {
        return snl.ch;
    }

    public static WifiManager getWifiManager( snkldrcrt snl )
    {
        return snl.wifim;
    }

    /**
     * The exit state is stopped, the latch that makes onPause's teardown run once.
     */
    public static int getExitState( snkldrcrt snl )
    {
        return snl.stopped;
    }

    public static int setExitState( snkldrcrt snl, int value )
    {
        snl.stopped = value;
        return value;
    }

    /**
     * The connect mode and discovery state accessors both use gst, which decides in onPause
     * whether tt2 is interrupted.
     */
    public static int getConnectMode( snkldrcrt snl )
    {
        return snl.gst;
    }

    public static int setConnectMode( snkldrcrt snl, int value )
    {
        snl.gst = value;
        return value;
    }

    public static int setDiscoveryState( snkldrcrt snl, int value )
    {
        snl.gst = value;
        return value;
    }

    /**
     * getPeerDiscoveryState and setWifiState both use cbc, which gates stopPeerDiscovery in
     * onPause.
     */
    public static int getPeerDiscoveryState( snkldrcrt snl )
    {
        return snl.cbc;
    }

    public static int setWifiState( snkldrcrt snl, int value )
    {
        snl.cbc = value;
        return value;
    }

    /**
     * The connect state and move state accessors all use nsc, which drives the end of the
     * countdown and part of the teardown.
     */
    public static int getConnectState( snkldrcrt snl )
    {
        return snl.nsc;
    }

    public static int getMoveState( snkldrcrt snl )
    {
        return snl.nsc;
    }

    public static int setMoveState( snkldrcrt snl, int value )
    {
        snl.nsc = value;
        return value;
    }

    /**
     * setFlagOne writes irsch; the flag-two and wifi-warning accessors use spt; the flag-three and
     * blue-flag accessors use pst.
     */
    public static int setFlagOne( snkldrcrt snl, int value )
    {
        snl.irsch = value;
        return value;
    }

    public static int getFlagTwo( snkldrcrt snl )
    {
        return snl.spt;
    }

    public static int setFlagTwo( snkldrcrt snl, int value )
    {
        snl.spt = value;
        return value;
    }

    public static int getWifiWarningShown( snkldrcrt snl )
    {
        return snl.spt;
    }

    public static int getFlagThree( snkldrcrt snl )
    {
        return snl.pst;
    }

    public static int setFlagThree( snkldrcrt snl, int value )
    {
        snl.pst = value;
        return value;
    }

    public static int getBlueFlag( snkldrcrt snl )
    {
        return snl.pst;
    }

    /**
     * The discover step accessors use ss.
     */
    public static int getDiscoverStep( snkldrcrt snl )
    {
        return snl.ss;
    }

    public static int setDiscoverStep( snkldrcrt snl, int value )
    {
        snl.ss = value;
        return value;
    }

    /**
     * ConfirmB, ConfirmC and ConfirmD map to rdya, rdyb and rdyc, which updateGame clears on every
     * local roll.
     */
    public static int getConfirmB( snkldrcrt snl )
    {
        return snl.rdya;
    }

    public static int setConfirmB( snkldrcrt snl, int value )
    {
        snl.rdya = value;
        return value;
    }

    public static int getConfirmC( snkldrcrt snl )
    {
        return snl.rdyb;
    }

    public static int setConfirmC( snkldrcrt snl, int value )
    {
        snl.rdyb = value;
        return value;
    }

    public static int getConfirmD( snkldrcrt snl )
    {
        return snl.rdyc;
    }

    public static int setConfirmD( snkldrcrt snl, int value )
    {
        snl.rdyc = value;
        return value;
    }

    /**
     * setConnectChecks writes fails, so it changes the remaining countdown, but only while wsc is
     * still 0.
     */
    public static int setConnectChecks( snkldrcrt snl, int value )
    {
        snl.fails = value;
        return value;
    }

    /**
     * setDiceOne, setDiceTwo and setDiceThree set the opponents' pending rolls mya, myb and myc.
     */
    public static int setDiceOne( snkldrcrt snl, int value )
    {
        snl.mya = value;
        return value;
    }

    public static int setDiceTwo( snkldrcrt snl, int value )
    {
        snl.myb = value;
        return value;
    }

    public static int setDiceThree( snkldrcrt snl, int value )
    {
        snl.myc = value;
        return value;
    }

    /**
     * setRemoteIndex and setLastRoll both write dcid, which indexes drawables on every updateGame
     * call, so it must stay between 0 and 5.
     */
    public static int setRemoteIndex( snkldrcrt snl, int value )
    {
        snl.dcid = value;
        return value;
    }

    /**
     * Lowering fscn or clearing fscnft lets tickCountdown issue discoverPeers again after more
     * ticks.
     */
    public static int setDiscoverAttempts( snkldrcrt snl, int value )
    {
        snl.fscn = value;
        return value;
    }

    public static int setDiscoverStarted( snkldrcrt snl, int value )
    {
        snl.fscnft = value;
        return value;
    }

    /**
     * setCurrentCell writes uh and setTargetIndex writes sd. While ltc is 3, uh must not be above
     * sd, because the walk only moves upward until the two are equal.
     */
    public static int setCurrentCell( snkldrcrt snl, int value )
    {
        snl.uh = value;
        return value;
    }

    public static int setTargetIndex( snkldrcrt snl, int value )
    {
        snl.sd = value;
        return value;
    }

    /**
     * setDicIndex writes iao, the shuffle step. setRollSteps writes dic, and setMoveCount writes
     * mb, the dialog tick count.
     */
    public static int setDicIndex( snkldrcrt snl, int value )
    {
        snl.iao = value;
        return value;
    }

    public static int setRollSteps( snkldrcrt snl, int value )
    {
        snl.dic = value;
        return value;
    }

    public static int setMoveCount( snkldrcrt snl, int value )
    {
        snl.mb = value;
        return value;
    }

    public static int setLastRoll( snkldrcrt snl, int value )
    {
        snl.dcid = value;
        return value;
    }

    /**
     * setCountdownStep writes stpg; values below 2 start the help-arrow countdown in
     * checkConnection.
     */
    public static int setCountdownStep( snkldrcrt snl, int value )
    {
        snl.stpg = value;
        return value;
    }

    /**
     * These aliases write opponent fields. CountdownValue, CountdownTicks and WaitCountValue set
     * the rolls mya, myb and myc. WrongCount, Paused and SnakeSteps set the targets spna to spnc.
     * LadderSteps, CountdownBonus and ScoreValue set the drawn cells snna to snnc.
     */
    public static int setCountdownValue( snkldrcrt snl, int value )
    {
        snl.mya = value;
        return value;
    }

    public static int setCountdownTicks( snkldrcrt snl, int value )
    {
        snl.myb = value;
        return value;
    }

    public static int setWaitCountValue( snkldrcrt snl, int value )
    {
        snl.myc = value;
        return value;
    }

    public static int setWrongCount( snkldrcrt snl, int value )
    {
        snl.spna = value;
        return value;
    }

    public static int setPaused( snkldrcrt snl, int value )
    {
        snl.spnb = value;
        return value;
    }

    public static int setSnakeSteps( snkldrcrt snl, int value )
    {
        snl.spnc = value;
        return value;
    }

    public static int setLadderSteps( snkldrcrt snl, int value )
    {
        snl.snna = value;
        return value;
    }

    public static int setCountdownBonus( snkldrcrt snl, int value )
    {
        snl.snnb = value;
        return value;
    }

    public static int setScoreValue( snkldrcrt snl, int value )
    {
        snl.snnc = value;
        return value;
    }

    /**
     * For the AtomicInteger aliases, run state and stop flag are ssn, paused is ppm, and dic index
     * is loc. Vibrate flag is ltc, discover state is sscn, and move counter and action code are
     * spnfns. Ladder flag is diceTurn, and snake flag and game layout are lis. Network error,
     * error flag and finished flag are isc, and discovery flag and remove-group state are tmt.
     */
    public static AtomicInteger getRunState( snkldrcrt snl )
    {
        return snl.ssn;
    }

    public static AtomicInteger getStopFlag( snkldrcrt snl )
    {
        return snl.ssn;
    }

    public static AtomicInteger getPaused( snkldrcrt snl )
    {
        return snl.ppm;
    }

    public static AtomicInteger getDicIndex( snkldrcrt snl )
    {
        return snl.loc;
    }

    public static AtomicInteger getVibrateFlag( snkldrcrt snl )
    {
        return snl.ltc;
    }

    public static AtomicInteger getDiscoverState( snkldrcrt snl )
    {
        return snl.sscn;
    }

    public static AtomicInteger getMoveCounter( snkldrcrt snl )
    {
        return snl.spnfns;
    }

    public static AtomicInteger getActionCode( snkldrcrt snl )
    {
        return snl.spnfns;
    }

    public static AtomicInteger getLadderFlag( snkldrcrt snl )
    {
        return snl.diceTurn;
    }

    public static AtomicInteger getSnakeFlag( snkldrcrt snl )
    {
        return snl.lis;
    }

    public static AtomicInteger getGameLayout( snkldrcrt snl )
    {
        return snl.lis;
    }

    public static AtomicInteger getNetworkError( snkldrcrt snl )
    {
        return snl.isc;
    }

    public static AtomicInteger getErrorFlag( snkldrcrt snl )
    {
        return snl.isc;
    }

    public static AtomicInteger getFinishedFlag( snkldrcrt snl )
    {
        return snl.isc;
    }

    public static AtomicInteger getDiscoveryFlag( snkldrcrt snl )
    {
        return snl.tmt;
    }

    public static AtomicInteger getRemoveGroupState( snkldrcrt snl )
    {
        return snl.tmt;
    }

    /**
     * These return or set the volatile message strings, not views: the join-layout and
     * last-message accessors use rcm, the wrong-text and command accessors use tm, and the
     * wait-count and action accessors use mym.
     */
    public static String getJoinLayout( snkldrcrt snl )
    {
        return snl.rcm;
    }

    public static String setLastMessage( snkldrcrt snl, String value )
    {
        snl.rcm = value;
        return value;
    }

    public static String getWrongText( snkldrcrt snl )
    {
        return snl.tm;
    }

    public static String setCommand( snkldrcrt snl, String value )
    {
        snl.tm = value;
        return value;
    }

    public static String getWaitCountText( snkldrcrt snl )
    {
        return snl.mym;
    }

    public static String setAction( snkldrcrt snl, String value )
    {
        snl.mym = value;
        return value;
    }

    /**
     * These return the resource strings loaded in onCreate: waitco, fcg, rgn and pdw.
     */
    public static String getWaitingText( snkldrcrt snl )
    {
        return snl.waitco;
    }

    public static String getFailedText( snkldrcrt snl )
    {
        return snl.fcg;
    }

    public static String getRetryText( snkldrcrt snl )
    {
        return snl.rgn;
    }

    public static String getEnableWifiText( snkldrcrt snl )
    {
        return snl.pdw;
    }

    /**
     * The status view is waitText and the hint view is waitCountText.
     */
    public static TextView getStatusView( snkldrcrt snl )
    {
        return snl.waitText;
    }

    public static TextView getHintView( snkldrcrt snl )
    {
        return snl.waitCountText;
    }

    public static Button getRollButton( snkldrcrt snl )
    {
        return snl.diceButton;
    }

    /**
     * getPawnView returns rpv, the pawn moved by ltc. The red, green and blue pawn views are ypv,
     * gpv and bpv, and getSnakeCells returns the whole images board.
     */
    public static ImageView getPawnView( snkldrcrt snl )
    {
        return snl.rpv;
    }

    public static ImageView getRedPawnView( snkldrcrt snl )
    {
        return snl.ypv;
    }

    public static ImageView getGreenPawnView( snkldrcrt snl )
    {
        return snl.gpv;
    }

    public static ImageView getBluePawnView( snkldrcrt snl )
    {
        return snl.bpv;
    }

    public static ImageView[] getSnakeCells( snkldrcrt snl )
    {
        return snl.images;
    }

    public static ScrollView getScrollView( snkldrcrt snl )
    {
        return snl.sv;
    }

    /**
     * This maps the two-letter codes "ea" to "eg" back to 0 to 6. Any other string also gives 0,
     * so "ea" and an unknown code cannot be told apart. A null argument throws
     * NullPointerException from equals.
     */
    public final int ci( String d )
    {
        return d.equals( "ea" ) ? 0 : d.equals( "eb" ) ? 1 : d.equals( "ec" ) ? 2 : d.equals( "ed" ) ? 3 : d.equals( "ee" )
                ? 4 : d.equals( "ef" ) ? 5 : d.equals( "eg" ) ? 6 : 0;
    }

    /**
     * This is the inverse of ci for 0 to 6; for example, ic(3) is "ed". Any other number gives an
     * empty string, which ci reads back as 0.
     */
    public final String ic( int ci )
    {
        return ( ( ci == 0 ) ? "ea" : ( ci == 1 ) ? "eb" : ( ci == 2 ) ? "ec" : ( ci == 3 ) ? "ed" :
                ( ci == 4 ) ? "ee" : ( ci == 5 ) ? "ef" : ( ci == 6 ) ? "eg" : "" );
    }

    /**
     * This ends the local turn on screen. It hides the faces, disables and hides the dice button
     * and turns the board white. It also sets sscn to 2, so updateGame stops blinking dv1 and
     * leaves it visible.
     */
    public final void resetDice()
    {
        for( int ghc = 0; ghc < 6; ghc++ )
        {
            dice[ ghc ].setVisibility( View.INVISIBLE );
        }
        diceButton.setEnabled( false );
        diceButton.setVisibility( View.INVISIBLE );
        game.setBackgroundColor( Color.WHITE );
        sscn.set( 2 );
    }

    /**
     * This builds and shows the jump dialog and keeps it in ad, where updateGame's ltc 4 state
     * cancels it. The arrow is green when to is above from and red otherwise, and the text is the
     * cell number counted from 1. A 23→1 snake shows a red arrow and 2.
     */
    public final void txector( int from, int to )
    {
        ad = AnimationHelper.createDialog( this, false );
        View v = getLayoutInflater().inflate( R.layout.onupdown, null );
        ad.setView( v );
        ImageView img = (ImageView)v.findViewById( R.id.img );
        TextView tv = (TextView)v.findViewById( R.id.txt );
        if( to > from )
        {
            img.setImageDrawable( getResources().getDrawable( R.drawable.greenarow ) );
        }
        else
        {
            img.setImageDrawable( getResources().getDrawable( R.drawable.redarow ) );
        }
        tv.setText( String.valueOf( to + 1 ) );
        ad.show();
    }

    /**
     * Help shows only until stage 2 has run once, since that stage stores hlpsnk = 1 in the
     * "plyrnam" preferences. After that every call returns without changes. Stage 0 puts the arrow
     * near the top, turned 90 degrees, with the snkhlpwin text. Stage 1 puts it at mid-height,
     * turned 270 degrees, with the clkdic text. Positions are fractions of sw and sh, so onCreate
     * must have measured the screen first.
     */
    public final void showHelpArrow( int stage, int l, int t )
    {
        SharedPreferences sp = getSharedPreferences(	"plyrnam",MODE_PRIVATE);
        int sq=sp.getInt( "hlpsnk",0 );
        if( sq == 0 )//not seen
        {
            if( stage == 0 )
            {
                hlp.setVisibility( View.VISIBLE );
                helpText.setVisibility( View.VISIBLE );
                hlp.setX( sw * 0.2f);
                hlp.setY( sh * 0.1f);
                hlp.setRotation( 90 );
                helpText.bringToFront();
                helpText.setX( sw * 0.2f );
                helpText.setY( sh * 0.3f );
                helpText.setText( getString( R.string.snkhlpwin ) );
            }
            else if( stage == 1 )
            {
                hlp.setVisibility( View.VISIBLE );
                helpText.setVisibility( View.VISIBLE );
                hlp.setX( sw * 0.2f);
                hlp.setY( sh * 0.5f);
                hlp.setRotation( 270 );
                helpText.bringToFront();
                helpText.setX( sw * 0.3f);
                helpText.setY( sh * 0.5f );
                helpText.setText( getString( R.string.clkdic ) );
            }
            else if( stage == 2 )
            {
                hlp.setVisibility( View.INVISIBLE );
                helpText.setVisibility( View.INVISIBLE );
                SharedPreferences.Editor edt = sp.edit();
                edt.putInt( "hlpsnk", 1 );
                // commit writes synchronously, so the seen flag is stored before the method
                // returns.
                edt.commit();
            }
        }
    }

    /**
     * This offers the dice to the local player: all faces visible, the button enabled and on top,
     * and the board green. It also vibrates for 500 ms and sets sscn to 1, so updateGame starts
     * blinking dv1. It touches views, so it must run on the UI thread.
     */
    public final void diceShow()
    {
        for( int ghc = 0; ghc < 6; ghc++ )
        {
            dice[ ghc ].setVisibility( View.VISIBLE );
        }
        diceButton.setEnabled( true );
        diceButton.setVisibility( View.VISIBLE );
        diceButton.bringToFront();
        game.setBackgroundColor( Color.GREEN );
        v.vibrate( 500L );
        sscn.set( 1 );
    }

    /**
     * Views and the screen size are bound before anything that draws, and the text fields are
     * filled before tickCountdown can toast them. mgr and ch come last, but still before onResume,
     * which always follows onCreate, calls createGroup.
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        AnimationHelper.setupWindow( this, 0, 1, 1024, 1024 );
        setContentView( R.layout.activity_snkldrcrt );
        waitText = (TextView)findViewById( R.id.waittxt );
        waitCountText = (TextView)findViewById( R.id.cntwait );
        countdownText = (TextView)findViewById( R.id.countdown );
        wrongText = (TextView)findViewById( R.id.smwntwrong );
        countButton = (Button)findViewById( R.id.fncount );
        joinLp = (RelativeLayout)findViewById( R.id.jnp );
        game = (RelativeLayout)findViewById( R.id.game );
        // updateGame indexes this array directly by cell number, so reordering these lines would
        // send pawns to different views.
        images[ 0 ] = (ImageView)findViewById( R.id.snka );
        images[ 1 ] = (ImageView)findViewById( R.id.snkb );
        images[ 2 ] = (ImageView)findViewById( R.id.snkc );
        images[ 3 ] = (ImageView)findViewById( R.id.snkd );
        images[ 4 ] = (ImageView)findViewById( R.id.snke );
        images[ 5 ] = (ImageView)findViewById( R.id.snkf );
        images[ 6 ] = (ImageView)findViewById( R.id.snkg );
        images[ 7 ] = (ImageView)findViewById( R.id.snkh );
        images[ 8 ] = (ImageView)findViewById( R.id.snki );
        images[ 9 ] = (ImageView)findViewById( R.id.snkj );
        images[ 10 ] = (ImageView)findViewById( R.id.snkk );
        images[ 11 ] = (ImageView)findViewById( R.id.snkl );
        images[ 12 ] = (ImageView)findViewById( R.id.snkm );
        images[ 13 ] = (ImageView)findViewById( R.id.snkn );
        images[ 14 ] = (ImageView)findViewById( R.id.snko );
        images[ 15 ] = (ImageView)findViewById( R.id.snkp );
        images[ 16 ] = (ImageView)findViewById( R.id.snkq );
        images[ 17 ] = (ImageView)findViewById( R.id.snkr );
        images[ 18 ] = (ImageView)findViewById( R.id.snks );
        images[ 19 ] = (ImageView)findViewById( R.id.snkt );
        images[ 20 ] = (ImageView)findViewById( R.id.snku );
        images[ 21 ] = (ImageView)findViewById( R.id.snkv );
        images[ 22 ] = (ImageView)findViewById( R.id.snkw );
        images[ 23 ] = (ImageView)findViewById( R.id.snkx );
        images[ 24 ] = (ImageView)findViewById( R.id.snky );
        images[ 25 ] = (ImageView)findViewById( R.id.snkz );
        images[ 26 ] = (ImageView)findViewById( R.id.snkza );
        images[ 27 ] = (ImageView)findViewById( R.id.snkzb );
        images[ 28 ] = (ImageView)findViewById( R.id.snkzc );
        images[ 29 ] = (ImageView)findViewById( R.id.snkzd );
        images[ 30 ] = (ImageView)findViewById( R.id.snkze );
        images[ 31 ] = (ImageView)findViewById( R.id.snkzf );
        images[ 32 ] = (ImageView)findViewById( R.id.snkzg );
        images[ 33 ] = (ImageView)findViewById( R.id.snkzh );
        images[ 34 ] = (ImageView)findViewById( R.id.snkzi );
        images[ 35 ] = (ImageView)findViewById( R.id.snkzj );
        images[ 36 ] = (ImageView)findViewById( R.id.snkzk );
        images[ 37 ] = (ImageView)findViewById( R.id.snkzl );
        images[ 38 ] = (ImageView)findViewById( R.id.snkzm );
        images[ 39 ] = (ImageView)findViewById( R.id.snkzn );
        images[ 40 ] = (ImageView)findViewById( R.id.snkzo );
        images[ 41 ] = (ImageView)findViewById( R.id.snkzp );
        images[ 42 ] = (ImageView)findViewById( R.id.snkzq );
        images[ 43 ] = (ImageView)findViewById( R.id.snkzr );
        images[ 44 ] = (ImageView)findViewById( R.id.snkzs );
        images[ 45 ] = (ImageView)findViewById( R.id.snkzt );
        images[ 46 ] = (ImageView)findViewById( R.id.snkzu );
        images[ 47 ] = (ImageView)findViewById( R.id.snkzv );
        images[ 48 ] = (ImageView)findViewById( R.id.snkzw );
        images[ 49 ] = (ImageView)findViewById( R.id.snkzx );
        images[ 50 ] = (ImageView)findViewById( R.id.snkzy );
        images[ 51 ] = (ImageView)findViewById( R.id.snkzz );
        images[ 52 ] = (ImageView)findViewById( R.id.snkzza );
        images[ 53 ] = (ImageView)findViewById( R.id.snkzzb );
        images[ 54 ] = (ImageView)findViewById( R.id.snkzzc );
        images[ 55 ] = (ImageView)findViewById( R.id.snkzzd );
        images[ 56 ] = (ImageView)findViewById( R.id.snkzze );
        images[ 57 ] = (ImageView)findViewById( R.id.snkzzf );
        images[ 58 ] = (ImageView)findViewById( R.id.snkzzg );
        images[ 59 ] = (ImageView)findViewById( R.id.snkzzh );
        images[ 60 ] = (ImageView)findViewById( R.id.snkzzi );
        images[ 61 ] = (ImageView)findViewById( R.id.snkzzj );
        images[ 62 ] = (ImageView)findViewById( R.id.snkzzk );
        images[ 63 ] = (ImageView)findViewById( R.id.snkzzl );
        images[ 64 ] = (ImageView)findViewById( R.id.snkzzm );
        images[ 65 ] = (ImageView)findViewById( R.id.snkzzn );
        images[ 66 ] = (ImageView)findViewById( R.id.snkzzo );
        images[ 67 ] = (ImageView)findViewById( R.id.snkzzp );
        images[ 68 ] = (ImageView)findViewById( R.id.snkzzq );
        images[ 69 ] = (ImageView)findViewById( R.id.snkzzr );
        images[ 70 ] = (ImageView)findViewById( R.id.snkzzs );
        images[ 71 ] = (ImageView)findViewById( R.id.snkzzt );
        images[ 72 ] = (ImageView)findViewById( R.id.snkzzu );
        images[ 73 ] = (ImageView)findViewById( R.id.snkzzv );
        images[ 74 ] = (ImageView)findViewById( R.id.snkzzw );
        images[ 75 ] = (ImageView)findViewById( R.id.snkzzx );
        images[ 76 ] = (ImageView)findViewById( R.id.snkzzy );
        images[ 77 ] = (ImageView)findViewById( R.id.snkzzz );
        images[ 78 ] = (ImageView)findViewById( R.id.snkzzza );
        images[ 79 ] = (ImageView)findViewById( R.id.snkzzzb );
        images[ 80 ] = (ImageView)findViewById( R.id.snkzzzc );
        images[ 81 ] = (ImageView)findViewById( R.id.snkzzzd );
        images[ 82 ] = (ImageView)findViewById( R.id.snkzzze );
        images[ 83 ] = (ImageView)findViewById( R.id.snkzzzf );
        images[ 84 ] = (ImageView)findViewById( R.id.snkzzzg );
        images[ 85 ] = (ImageView)findViewById( R.id.snkzzzh );
        images[ 86 ] = (ImageView)findViewById( R.id.snkzzzi );
        images[ 87 ] = (ImageView)findViewById( R.id.snkzzzj );
        images[ 88 ] = (ImageView)findViewById( R.id.snkzzzk );
        images[ 89 ] = (ImageView)findViewById( R.id.snkzzzl );
        // dice[i] and drawables[i] must show the same face: updateGame shows dice[dcid] and sets
        // dv2 to drawables[dcid] with the same index.
        dice[ 0 ] = (ImageView)findViewById( R.id.dica );
        dice[ 1 ] = (ImageView)findViewById( R.id.dicb );
        dice[ 2 ] = (ImageView)findViewById( R.id.dicc );
        dice[ 3 ] = (ImageView)findViewById( R.id.dicd );
        dice[ 4 ] = (ImageView)findViewById( R.id.dice );
        dice[ 5 ] = (ImageView)findViewById( R.id.dicf );
        dv2 = (ImageView)findViewById( R.id.dicprev );
        dv1 = (ImageView)findViewById( R.id.dicback );
        diceButton = (Button)findViewById( R.id.dic );
        startButton = (Button)findViewById( R.id.startbut );
        rpv = (ImageView)findViewById( R.id.rpw );
        ypv = (ImageView)findViewById( R.id.ypw );
        gpv = (ImageView)findViewById( R.id.gpw );
        bpv = (ImageView)findViewById( R.id.bpw );
        hlp = (ImageView)findViewById( R.id.arohlp );
        helpText = (TextView)findViewById( R.id.txthlp );
        playerNameText = (TextView)findViewById( R.id.plyr );
        sv = (ScrollView)findViewById( R.id.scrolone );
        // getMetrics fills dm with the default display's size in pixels, which showHelpArrow uses.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( dm );
        sw = dm.widthPixels;
        sh = dm.heightPixels;
        // The count button starts hidden; tickCountdown reveals it only when irsch has been set.
        countButton.setEnabled( false );
        countButton.setVisibility( View.INVISIBLE );
        // The shared counters start at 0, and stopped at 0 lets onPause run its teardown.
        tmt.set( 0 );
        isc.set( 0 );
        ssn.set( 0 );
        stopped = 0;
        waitc = getString( R.string.creatinggrp );
        waitco = getString( R.string.waitforcon );
        fcg = getString( R.string.failcregrp );
        rgn = getString( R.string.reappg );
        pdw = getString( R.string.plzdntwifi );
        dtcc = getString( R.string.douwnt );
        dixt = getString( R.string.cancel );
        clt = getString( R.string.ext );
        // The player name comes from the "plyrnam" preferences under "plrnam", falling back to
        // R.string.plyr when nothing is stored.
        name = getSharedPreferences( "plyrnam", MODE_PRIVATE ).getString( "plrnam", getString( R.string.plyr ) );
        playerNameText.setText( name );

        drawables[0] = getResources().getDrawable( R.drawable.sdica);
        drawables[1] = getResources().getDrawable( R.drawable.sdicb );
        drawables[2] = getResources().getDrawable( R.drawable.sdicc );
        drawables[3] = getResources().getDrawable( R.drawable.sdicd );
        drawables[4] = getResources().getDrawable( R.drawable.sdice );
        drawables[5] = getResources().getDrawable( R.drawable.sdicf );

        v = (Vibrator)getSystemService( VIBRATOR_SERVICE );
        wifim = (WifiManager)getApplicationContext().getSystemService( WIFI_SERVICE );
        sp = getSharedPreferences( "metal", MODE_PRIVATE );
        waitText.setText( waitc );
        // If a NullPointerException is caught here, connectivityManager stays null and
        // checkConnection skips its Wi-Fi probe.
        try
        {
            connectivityManager = (ConnectivityManager)getSystemService( CONNECTIVITY_SERVICE );
        }
        catch( NullPointerException uhe )
        {
        }

        // socketThread is only constructed here. tt2 is constructed when gst is 0, which is its
        // initial value on a new instance.
        if( socketThread == null )
        {
            socketThread = new Thread( new GameSocketRunnable( this ) );
        }
        if( gst == 0 )
        {
            tt2 = new TimerThread2( this );
        }

        // crt and crt2 start right away, before mgr and ch are set at the end of this method.
        if( crt == null )
        {
            crt = new SlowPollThread( this );
            crt.start();
        }

        if( crt2 == null )
        {
            crt2 = new FastPollThread( this );
            crt2.start();
        }

        // This stores "iscontd" as true in the "metal" preferences, and commit writes it
        // synchronously.
        ed = sp.edit();
        ed.putBoolean( "iscontd", true );
        ed.commit();

        // Channel callbacks arrive on the main looper, and the null listener means loss of the
        // channel is not reported.
        mgr=(WifiP2pManager)getSystemService( WIFI_P2P_SERVICE );
        ch = mgr.initialize( this, Looper.getMainLooper(), null );
    }

    @Override
    public void onDestroy()
    {
        finish();
        super.onDestroy();
    }

    /**
     * Leaving the screen ends the game: the teardown runs once behind the stopped latch, and
     * finish() is called on every pause.
     */
    @Override
    public void onPause()
    {
        if( stopped == 0 )
        {
            stopped = 1;
            // ssn is set to 2 before any thread is interrupted.
            ssn.set( 2 );
            if( crt2 != null )
            {
                crt2.interrupt();
                crt2 = null;
            }
            if( crt != null )
            {
                crt.interrupt();
                crt = null;
            }
            if( socketThread != null )
            {
                socketThread.interrupt();
                socketThread = null;
            }
            // tt2 is interrupted only when gst is 1, and gst is reset to 0 afterwards.
            if( gst == 1 )
            {
                tt2.interrupt();
                gst = 0;
            }
            // Each close is wrapped, so a failing socket does not stop the rest of the teardown;
            // the sockets stay referenced after closing.
            if( bsocket != null )
            {
                try { bsocket.close(); } catch( Exception e ){}
            }
            if( socket != null )
            {
                try { socket.close(); } catch( Exception e ){}
            }
            if( ds != null )
            {
                try { ds.close(); } catch( Exception e ){}
            }
            if( rds != null )
            {
                try { rds.close(); } catch( Exception e ){}
            }

            // stopPeerDiscovery exists only from API level 16, hence the SDK check, and cbc at 1
            // gates the call as well.
            if( Build.VERSION.SDK_INT > 15 && cbc == 1 )
            {
                mgr.stopPeerDiscovery( ch, null );
            }

            // With nsc at 1 the pending connection is cancelled and Wi-Fi is later switched off;
            // tmt at 1 removes the group. These calls pass null listeners, so their results are
            // not observed.
            if( nsc == 1 )
            {
                mgr.cancelConnect( ch, null );
            }
            if( tmt.get() == 1 )
            {
                mgr.removeGroup( ch, null );
            }
            if( nsc == 1 && wifim.isWifiEnabled() )
            {
                wifim.setWifiEnabled( false );
            }
        }
        finish();
        super.onPause();
    }

    /**
     * listenersSet makes the first resume the only one that wires the button listeners and asks
     * mgr to create a Wi-Fi Direct group. WifiDirectActionListener receives the createGroup
     * result.
     */
    @Override
    public void onResume()
    {
        if( listenersSet == 0 )
        {
            listenersSet = 1;
            countButton.setOnClickListener( new SnakeResetClickListener( this ));
            mgr.createGroup( ch, new WifiDirectActionListener( this ) );
            startButton.setOnClickListener( new RestartGameListener( this ) );
            diceButton.setOnClickListener(new StartButtonListener2( this ) );
        }
        super.onResume();
    }

}
