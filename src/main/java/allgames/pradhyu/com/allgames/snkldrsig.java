/*
 * Runs a snakes-and-ladders game on a 90-square board in which the player's red piece races an
 * automatically played blue piece, driven by repeated calls to the static tick method. tick
 * advances a turn state held in mCurrnetState: 1 flickers the player's dice, 2 resolves the roll,
 * 3 walks the red piece one square per tick, 4 keeps the snake/ladder dialog up, 5 rolls for the
 * opponent, 6 walks the blue piece, and 0 re-enables the controls. The states are tested with
 * consecutive ifs rather than else-ifs, so one tick can pass through several of them. mInnerState
 * separately makes the dice backdrop blink or stay steady. onCreate binds the views and starts the
 * ticker thread, and onPause stops it and finishes the activity.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.CancelDialogListener5;
import app.listeners.ExitDialogListener4;
import app.listeners.GameStartListener;
import app.listeners.ResetBoardClickListener;
import app.listeners.SnkLdrSigStartRunnable;
import app.listeners.SnkLdrSigTickerThread;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.helpers.AnimationHelper;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Game state lives in public fields that the static tick method and the static accessors read and
 * write; every board position is a 0-based index into boardSquares, from 0 to TOTAL_TARGET - 1
 * (89).
 */
public class snkldrsig extends Activity {
    //board square images (one per square)
    public ImageView[] boardSquares;
    //dice state images
    public ImageView[] faceImg;
    /**
     * origDic shows the opponent's dice face taken from rollFrmIntervals, dicBack is the backdrop
     * that tick blinks while mInnerState is 1, and arowHlp is the hint arrow placed by showHint.
     */
    public ImageView origDic, dicBack, arowHlp;
    //the player pieces
    public ImageView rpw, bpw;
    //other player's target square
    public int rp = 0;
    //other player's piece move animation position (lags behind its target square)
    public int rpPos = 0;
    //other player's dice roll result
    public int diceValue;
    //wait interval, dialog interval, dice frame index
    public int stepCount, dialogTimer, rollCount;
    //dice value rolled by the player
    public int rollStep = 0;
    //amount of time to show the ladder/snake direction dialog
    final int TOTAL_DIALOG_INTERVALS = 6;
    //amount of time to show the dice roll
    final int TOTAL_ROLL_INTERVALS = 6;
    //dice roll animation frame counter
    public int rollInterval = 0;
    //blink toggle flag
    public boolean showFlag = true;
    //size of the board = number of squares
    final int TOTAL_TARGET = 90;
    //current square reached in roll
    public int presentInterval = 0;
    //target square for current roll
    public int targetCount = 0;
    //main game loop handle
    public Handler mainGmaHandle = new Handler();
    //ticker thread handle
    public Thread ticketTime;
    /**
     * Built with this activity during field initialisation and handed out through getTickTask.
     */
    public Runnable runTick = new SnkLdrSigStartRunnable(this);
    //ticks until the dice hint is shown
    public int introAnimCount = 20;
    /**
     * Set to 1 when the opponent lands exactly on square 89; later in the same tick it is
     * consumed, the losing message is shown and it is cleared back to 0.
     */
    public int newWinFlagChk = 0;

    public String playername = "";
    public ScrollView scrol;
    public Button start, rollBtn;
    /**
     * Pixel size of the display, read once in onCreate; showHint places its widgets at fractions
     * of these values.
     */
    public int screenWidth, screenHeight;
    public TextView playrnm, txtHlp;
    //snake/ladder direction dialog
    public AlertDialog build = null;

    /**
     * Turn phase from 0 (idle) to 6; tick branches on it, and it is also exposed through
     * getGameState.
     */
    public AtomicInteger mCurrnetState = new AtomicInteger(0);
    /**
     * Dice backdrop mode: unlockBoard sets 1 so tick toggles dicBack on every pass, and lockBoard
     * sets 2 so it stays visible; other values leave dicBack untouched.
     */
    public AtomicInteger mInnerState = new AtomicInteger(0);
    /**
     * Six dice face drawables. Index diceValue - 1 is the opponent's final face, and indices 0 to
     * 5 also serve as its rolling animation frames.
     */
    public Drawable[] rollFrmIntervals;

    @Override
    public void onBackPressed() {

        // Back does not leave straight away: it asks for confirmation with exit and cancel
        // buttons, and setCancelable(true) lets the dialog be dismissed without choosing either.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.douwnt))
                .setCancelable(true);
        builder.setPositiveButton(getString(R.string.ext), new ExitDialogListener4(this));
        builder.setNegativeButton(getString(R.string.cancel), new CancelDialogListener5(this));
        AlertDialog alert11 = builder.create();
        alert11.show();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Applied before setContentView, with FLAG_FULLSCREEN passed as both the flag and the
        // mask.
        AnimationHelper.setupWindow(this, 0, 1, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_snkldrsig);


        //----------------------------------------------------------------------------------------------
        //init
        boardSquares  = new ImageView[TOTAL_TARGET];
        // Index i must hold the view for board square i, so these IDs are listed in board order;
        // tick places pieces by looking up boardSquares[square].
        boardSquares[0] = (ImageView) findViewById(R.id.snka);
        boardSquares[1] = (ImageView) findViewById(R.id.snkb);
        boardSquares[2] = (ImageView) findViewById(R.id.snkc);
        boardSquares[3] = (ImageView) findViewById(R.id.snkd);
        boardSquares[4] = (ImageView) findViewById(R.id.snke);
        boardSquares[5] = (ImageView) findViewById(R.id.snkf);
        boardSquares[6] = (ImageView) findViewById(R.id.snkg);
        boardSquares[7] = (ImageView) findViewById(R.id.snkh);
        boardSquares[8] = (ImageView) findViewById(R.id.snki);
        boardSquares[9] = (ImageView) findViewById(R.id.snkj);
        boardSquares[10] = (ImageView) findViewById(R.id.snkk);
        boardSquares[11] = (ImageView) findViewById(R.id.snkl);
        boardSquares[12] = (ImageView) findViewById(R.id.snkm);
        boardSquares[13] = (ImageView) findViewById(R.id.snkn);
        boardSquares[14] = (ImageView) findViewById(R.id.snko);
        boardSquares[15] = (ImageView) findViewById(R.id.snkp);
        boardSquares[16] = (ImageView) findViewById(R.id.snkq);
        boardSquares[17] = (ImageView) findViewById(R.id.snkr);
        boardSquares[18] = (ImageView) findViewById(R.id.snks);
        boardSquares[19] = (ImageView) findViewById(R.id.snkt);
        boardSquares[20] = (ImageView) findViewById(R.id.snku);
        boardSquares[21] = (ImageView) findViewById(R.id.snkv);
        boardSquares[22] = (ImageView) findViewById(R.id.snkw);
        boardSquares[23] = (ImageView) findViewById(R.id.snkx);
        boardSquares[24] = (ImageView) findViewById(R.id.snky);
        boardSquares[25] = (ImageView) findViewById(R.id.snkz);
        boardSquares[26] = (ImageView) findViewById(R.id.snkza);
        boardSquares[27] = (ImageView) findViewById(R.id.snkzb);
        boardSquares[28] = (ImageView) findViewById(R.id.snkzc);
        boardSquares[29] = (ImageView) findViewById(R.id.snkzd);
        boardSquares[30] = (ImageView) findViewById(R.id.snkze);
        boardSquares[31] = (ImageView) findViewById(R.id.snkzf);
        boardSquares[32] = (ImageView) findViewById(R.id.snkzg);
        boardSquares[33] = (ImageView) findViewById(R.id.snkzh);
        boardSquares[34] = (ImageView) findViewById(R.id.snkzi);
        boardSquares[35] = (ImageView) findViewById(R.id.snkzj);
        boardSquares[36] = (ImageView) findViewById(R.id.snkzk);
        boardSquares[37] = (ImageView) findViewById(R.id.snkzl);
        boardSquares[38] = (ImageView) findViewById(R.id.snkzm);
        boardSquares[39] = (ImageView) findViewById(R.id.snkzn);
        boardSquares[40] = (ImageView) findViewById(R.id.snkzo);
        boardSquares[41] = (ImageView) findViewById(R.id.snkzp);
        boardSquares[42] = (ImageView) findViewById(R.id.snkzq);
        boardSquares[43] = (ImageView) findViewById(R.id.snkzr);
        boardSquares[44] = (ImageView) findViewById(R.id.snkzs);
        boardSquares[45] = (ImageView) findViewById(R.id.snkzt);
        boardSquares[46] = (ImageView) findViewById(R.id.snkzu);
        boardSquares[47] = (ImageView) findViewById(R.id.snkzv);
        boardSquares[48] = (ImageView) findViewById(R.id.snkzw);
        boardSquares[49] = (ImageView) findViewById(R.id.snkzx);
        boardSquares[50] = (ImageView) findViewById(R.id.snkzy);
        boardSquares[51] = (ImageView) findViewById(R.id.snkzz);
        boardSquares[52] = (ImageView) findViewById(R.id.snkzza);
        boardSquares[53] = (ImageView) findViewById(R.id.snkzzb);
        boardSquares[54] = (ImageView) findViewById(R.id.snkzzc);
        boardSquares[55] = (ImageView) findViewById(R.id.snkzzd);
        boardSquares[56] = (ImageView) findViewById(R.id.snkzze);
        boardSquares[57] = (ImageView) findViewById(R.id.snkzzf);
        boardSquares[58] = (ImageView) findViewById(R.id.snkzzg);
        boardSquares[59] = (ImageView) findViewById(R.id.snkzzh);
        boardSquares[60] = (ImageView) findViewById(R.id.snkzzi);
        boardSquares[61] = (ImageView) findViewById(R.id.snkzzj);
        boardSquares[62] = (ImageView) findViewById(R.id.snkzzk);
        boardSquares[63] = (ImageView) findViewById(R.id.snkzzl);
        boardSquares[64] = (ImageView) findViewById(R.id.snkzzm);
        boardSquares[65] = (ImageView) findViewById(R.id.snkzzn);
        boardSquares[66] = (ImageView) findViewById(R.id.snkzzo);
        boardSquares[67] = (ImageView) findViewById(R.id.snkzzp);
        boardSquares[68] = (ImageView) findViewById(R.id.snkzzq);
        boardSquares[69] = (ImageView) findViewById(R.id.snkzzr);
        boardSquares[70] = (ImageView) findViewById(R.id.snkzzs);
        boardSquares[71] = (ImageView) findViewById(R.id.snkzzt);
        boardSquares[72] = (ImageView) findViewById(R.id.snkzzu);
        boardSquares[73] = (ImageView) findViewById(R.id.snkzzv);
        boardSquares[74] = (ImageView) findViewById(R.id.snkzzw);
        boardSquares[75] = (ImageView) findViewById(R.id.snkzzx);
        boardSquares[76] = (ImageView) findViewById(R.id.snkzzy);
        boardSquares[77] = (ImageView) findViewById(R.id.snkzzz);
        boardSquares[78] = (ImageView) findViewById(R.id.snkzzza);
        boardSquares[79] = (ImageView) findViewById(R.id.snkzzzb);
        boardSquares[80] = (ImageView) findViewById(R.id.snkzzzc);
        boardSquares[81] = (ImageView) findViewById(R.id.snkzzzd);
        boardSquares[82] = (ImageView) findViewById(R.id.snkzzze);
        boardSquares[83] = (ImageView) findViewById(R.id.snkzzzf);
        boardSquares[84] = (ImageView) findViewById(R.id.snkzzzg);
        boardSquares[85] = (ImageView) findViewById(R.id.snkzzzh);
        boardSquares[86] = (ImageView) findViewById(R.id.snkzzzi);
        boardSquares[87] = (ImageView) findViewById(R.id.snkzzzj);
        boardSquares[88] = (ImageView) findViewById(R.id.snkzzzk);
        boardSquares[89] = (ImageView) findViewById(R.id.snkzzzl);

        faceImg = new ImageView[6];
        // The face views are stacked, and the one last brought to front is the one seen;
        // faceImg[k] stands for the value k + 1, as state 2 in tick relies on.
        faceImg[0] = (ImageView) findViewById(R.id.dica);
        faceImg[1] = (ImageView) findViewById(R.id.dicb);
        faceImg[2] = (ImageView) findViewById(R.id.dicc);
        faceImg[3] = (ImageView) findViewById(R.id.dicd);
        faceImg[4] = (ImageView) findViewById(R.id.dice);
        faceImg[5] = (ImageView) findViewById(R.id.dicf);


        //dice images for animation frames
        origDic = (ImageView) findViewById(R.id.dicprev);
        dicBack = (ImageView) findViewById(R.id.dicback);

        //buttons and pieces
        rollBtn = (Button) findViewById(R.id.dic);
        start = (Button) findViewById(R.id.startbut);
        rpw = (ImageView) findViewById(R.id.rpw);
        bpw = (ImageView) findViewById(R.id.bpw);

        //help widgets
        arowHlp = (ImageView) findViewById(R.id.arohlp);
        txtHlp = (TextView) findViewById(R.id.txthlp);

        //player name display
        playrnm = (TextView) findViewById(R.id.plyr);

        //scroll container
        scrol = (ScrollView) findViewById(R.id.scrolone);

        //get screen dimensions
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Fills displaymetrics with the full pixel size of the default display.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        //load player name from storage
        SharedPreferences prefs = getSharedPreferences("plyrnam", Context.MODE_PRIVATE);
        String extra = getString(R.string.plyr);
        // Falls back to the R.string.plyr text when no name has been saved under "plrnam".
        playername = prefs.getString("plrnam", extra);
        playrnm.setText(playername);

        //load dice frame images
        rollFrmIntervals = new Drawable[6];
        // The order matters: rollFrmIntervals[n] must be the face for value n + 1, because state 5
        // shows rollFrmIntervals[diceValue - 1].
        rollFrmIntervals[0] = getResources().getDrawable(R.drawable.sdica);
        rollFrmIntervals[1] = getResources().getDrawable(R.drawable.sdicb);
        rollFrmIntervals[2] = getResources().getDrawable(R.drawable.sdicc);
        rollFrmIntervals[3] = getResources().getDrawable(R.drawable.sdicd);
        rollFrmIntervals[4] = getResources().getDrawable(R.drawable.sdice);
        rollFrmIntervals[5] = getResources().getDrawable(R.drawable.sdicf);

        //init and start the ticker thread
        if (ticketTime == null) {
            // Started only when no thread is held; onPause interrupts it and sets the field back
            // to null.
            ticketTime = new SnkLdrSigTickerThread(snkldrsig.this);
            ticketTime.start();
        }

    }

    @Override
    public void onDestroy() {

        // finish() runs before the superclass teardown.
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {


        //stop ticker thread
        if (ticketTime != null) {

            // The thread is interrupted and its reference is dropped, so a later onCreate would
            // start a fresh one.
            ticketTime.interrupt();
            ticketTime = null;
        }
        // Any pause, such as switching apps, ends the activity, so a game in progress is not kept
        // in the background.
        finish();
        super.onPause();
    }

    @Override
    public void onResume() {


        //wire up buttons
        start.setOnClickListener(new ResetBoardClickListener(snkldrsig.this));
        rollBtn.setOnClickListener(new GameStartListener(snkldrsig.this));
        super.onResume();
    }

    //periodic callback - drives all animations and game state
    public static void tick(snkldrsig mGame) {


        //---------UI SHOWING----------------------------------------------------------------------
        if (mGame.introAnimCount < 20) {

            // introAnimCount starts at 20, so this countdown does nothing until setIntroTicks
            // lowers it; from 0 it takes 20 ticks to reach 20, which shows the roll-dice hint
            // once.
            mGame.introAnimCount++;
            if (mGame.introAnimCount == 20) {

                // showHint itself does nothing once the hlpsnk preference holds 1.
                showHintFor(mGame, 1, mGame.rollBtn.getLeft(), mGame.rollBtn.getTop());
            }
        }

        // State 1 brings one face per tick to the top of the stack, so the flicker through values
        // 1 to 6 takes six ticks.
        if (mGame.mCurrnetState.get() == 1) {

            if (mGame.rollCount < 6) {

                //show each dice frame in sequence
                mGame.faceImg[mGame.rollCount].bringToFront();
                mGame.rollCount++;
            } else {

                // Resets rollCount for the next roll and hands over to state 2, which runs in this
                // same tick because the state checks below are plain ifs.
                setFaceIndex(mGame, 0);
                mGame.mCurrnetState.set(2);

            }
        }
        //----------ROLL PROCEDURE-----------------------------------------------------------------
        if (mGame.mCurrnetState.get() == 2) {//after roll

            //pick a random dice face to display
            setRollStep(mGame, AnimationHelper.randomInt(6));
            // randomInt(6) must give 0 to 5 here because it indexes faceImg. That face stays on
            // top, and the increment below turns the index into the rolled value 1 to 6.
            mGame.faceImg[mGame.rollStep].bringToFront();
            mGame.rollStep++;

            // Landing must be exact. For example, from square 85 a roll of 4 gives 89 and wins,
            // while a roll of 5 gives 90 and passes the turn without moving.
            int tmpint = mGame.targetCount + mGame.rollStep;
            if (tmpint > (mGame.TOTAL_TARGET - 1)) {
                //overshoot - the other player's turn
                mGame.mCurrnetState.set(5);
                // Hides the dice and the button and keeps dicBack steady while the opponent plays.
                mGame.lockBoard();
            } else if (tmpint == (mGame.TOTAL_TARGET - 1)) {
                //game won
                mGame.start.setVisibility(View.VISIBLE);
                // The start button becomes the restart control, showing R.string.duwon in green.
                // The red piece is snapped to square 89 without the stepping animation, and state
                // 0 ends the turn cycle.
                mGame.start.setEnabled(true);
                mGame.start.setTextColor(Color.GREEN);
                mGame.start.setText(R.string.duwon);
                enableBoard(mGame);
                AnimationHelper.alignX(mGame.boardSquares[mGame.TOTAL_TARGET - 1], 6, mGame.rpw);
                AnimationHelper.alignY(mGame.boardSquares[mGame.TOTAL_TARGET - 1], 6, mGame.rpw);

                mGame.mCurrnetState.set(0);

            } else {

                //advance target square
                setTargetSquare(mGame, tmpint);
                // State 3 runs later in this same tick and already takes the first step.
                mGame.mCurrnetState.set(3);
            }
        }
        //-----------PIECE MOVEMENT----------------------------------------------------------------
        if (mGame.mCurrnetState.get() == 3) {


            // presentInterval trails targetCount by one square per tick. A roll of 4 takes four
            // ticks of stepping, and arrival is handled on the tick after the last step.
            if (mGame.presentInterval == mGame.targetCount) {

                //player arrived at target square
                switch (mGame.presentInterval) {

                    // Cases are 0-based indices. A match replaces targetCount with the other end
                    // and opens the arrow dialog; for example, index 9 becomes 45 and the dialog
                    // shows 46 with a green arrow.
                    case 9:
                        //ladder from square 9 to square 45
                        mGame.targetCount = 45;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;
                    case 15:
                        //ladder from square 15 to square 35
                        mGame.targetCount = 35;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;
                    case 19:
                        //ladder from square 19 to square 65
                        mGame.targetCount = 65;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;
                    case 41:
                        //ladder from square 41 to square 60
                        mGame.targetCount = 60;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;
                    case 53:
                        //ladder from square 53 to square 88
                        mGame.targetCount = 88;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;
                    case 75:
                        //ladder from square 75 to square 82
                        mGame.targetCount = 82;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;
                    // Snakes go to a lower index, so showMoveArrow picks the red arrow; for
                    // example, 23 goes to 1 and the dialog shows 2.
                    case 23:
                        //snake from square 23 to square 1
                        mGame.targetCount = 1;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;

                    case 54:
                        //snake from square 54 to square 28
                        mGame.targetCount = 28;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;
                    case 62:
                        //snake from square 62 to square 13
                        mGame.targetCount = 13;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;
                    case 71:
                        //snake from square 71 to square 47
                        mGame.targetCount = 47;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;
                    case 78:
                        //snake from square 78 to square 39
                        mGame.targetCount = 39;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;
                    case 87:
                        //snake from square 87 to square 64
                        mGame.targetCount = 64;
                        mGame.showMoveArrow(mGame.presentInterval, mGame.targetCount);
                        mGame.mCurrnetState.set(4);
                        break;

                    // On a plain square the turn goes to the opponent, which first waits six ticks
                    // in state 5.
                    default:
                        //no snake or ladder - the other player's turn
                        mGame.mCurrnetState.set(5);
                        break;
                }

                // The piece jumps straight to targetCount (nothing changes on a plain square), so
                // snakes and ladders are not walked, and the destination is not checked again for
                // another snake or ladder.
                setCurrentInterval(mGame, mGame.targetCount);
                AnimationHelper.alignX(mGame.boardSquares[mGame.presentInterval], 6, mGame.rpw);
                AnimationHelper.alignY(mGame.boardSquares[mGame.presentInterval], 6, mGame.rpw);
                mGame.rpw.bringToFront();

                // lockBoard hides the dice for the rest of the turn and sets mInnerState to 2.
                mGame.lockBoard();

            } else {

                //step one square at a time
                setCurrentInterval(mGame, mGame.presentInterval + 1);
                // Intermediate squares are passed without any snake or ladder check; only the
                // square where the piece stops counts.
                AnimationHelper.alignX(mGame.boardSquares[mGame.presentInterval], 6, mGame.rpw);
                AnimationHelper.alignY(mGame.boardSquares[mGame.presentInterval], 6, mGame.rpw);
                mGame.rpw.bringToFront();


            }
        }
        //dialog is showing or not
        if (mGame.mCurrnetState.get() == 4) {

            // State 4 raises dialogTimer once per tick, counting the tick on which the state was
            // entered. The dialog closes on the pass where the timer exceeds 6, which is eight
            // ticks in all, and state 5 starts in that same tick.
            if (mGame.dialogTimer > mGame.TOTAL_DIALOG_INTERVALS) {

                setDialogTicks(mGame, 0);
                mGame.mCurrnetState.set(5);
                // The dialog is cancelled and its reference cleared, so a later showMoveArrow
                // starts from a fresh builder.
                if (mGame.build != null) {
                    mGame.build.cancel();
                    mGame.build = null;
                }

            } else {

                mGame.dialogTimer++;

            }

        }


        //----------POST MOVE HANDLING - ROLL SECOND DIE FOR CPU PLAYER----------------------------

        if (mGame.mCurrnetState.get() == 5) {

            // The first six ticks in state 5 only wait (stepCount goes from 0 to 6) before the
            // opponent's dice animate.
            if (mGame.stepCount < 6) {

                mGame.stepCount++;

            } else {


                // After the wait, rollInterval values 1 to 6 show frames 0 to 5 on origDic, one
                // per tick; the value 7 triggers the real roll.
                mGame.rollInterval++;
                if (mGame.rollInterval > mGame.TOTAL_ROLL_INTERVALS) {

                    // Resets the pause counter so that state 6 repeats the six-tick pause before
                    // the blue piece moves.
                    setStepTicks(mGame, 0);

                    // Gives a value from 1 to 6, which also selects the final face shown just
                    // below.
                    setRollValue(mGame, new Random().nextInt(6) + 1);

                    mGame.origDic.setBackgroundDrawable(mGame.rollFrmIntervals[mGame.diceValue - 1]);
                    int tmpint = mGame.rp + mGame.diceValue;
                    // Same exact-landing rule as the player: below 89 the piece walks, exactly 89
                    // wins, and above 89 the opponent forfeits the move and control returns to
                    // state 0.
                    if (tmpint < 89) {

                        //normal advance
                        setPlayerPosition(mGame, tmpint);
                        mGame.mCurrnetState.set(6);

                    } else if (tmpint == 89) {


                        //other player won
                        mGame.newWinFlagChk = 1;
                        // The win is only flagged here; the newWinFlagChk block further down in
                        // this tick shows the losing message.
                        mGame.mCurrnetState.set(0);
                        AnimationHelper.alignX(mGame.boardSquares[89], 15, mGame.bpw);
                        AnimationHelper.alignY(mGame.boardSquares[89], 6, mGame.bpw);

                    } else {

                        mGame.mCurrnetState.set(0);
                    }
                    // Reset so that the next opponent roll replays all six frames.
                    mGame.rollInterval = 0;

                } else {

                    if (mGame.rollInterval <= mGame.TOTAL_ROLL_INTERVALS) {

                        // rollInterval is between 1 and 6 here, so the index stays within the six
                        // frames.
                        mGame.origDic.setBackgroundDrawable(mGame.rollFrmIntervals[mGame.rollInterval - 1]);
                    }
                }
            }
        }
        //----------END POST MOVE----------------------------------------------------------------
        if (mGame.mCurrnetState.get() == 6) {

            // stepCount stays at 6 once the pause is over, so the walk that follows steps on every
            // tick without pausing again.
            if (mGame.stepCount < 6) {

                mGame.stepCount++;
            } else {

                // rp already holds the landing square, while rpPos is the square where bpw is
                // currently drawn.
                if (mGame.rpPos == mGame.rp) {

                    //check for special squares (ladders and snakes)
                    switch (mGame.rpPos) {
                        // Uses the same snake and ladder table as state 3, but applies it
                        // silently: rp is replaced and the piece jumps without a dialog.
                        case 9:
                            setPlayerPosition(mGame, 45);
                            break;
                        case 15:

                            setPlayerPosition(mGame, 35);
                            break;
                        case 19:

                            setPlayerPosition(mGame, 65);
                            break;
                        case 41:

                            setPlayerPosition(mGame, 60);
                            break;
                        case 53:

                            setPlayerPosition(mGame, 88);
                            break;

                        case 75:

                            setPlayerPosition(mGame, 82);
                            break;
                        case 23:

                            setPlayerPosition(mGame, 1);
                            break;

                        case 54:

                            setPlayerPosition(mGame, 28);
                            break;
                        case 62:
                            setPlayerPosition(mGame, 13);
                            break;
                        case 71:

                            setPlayerPosition(mGame, 47);
                            break;
                        case 78:

                            setPlayerPosition(mGame, 39);
                            break;
                        case 87:

                            setPlayerPosition(mGame, 64);
                            break;


                        default:

                            //no special move
                            break;

                    }

                    // Snaps rpPos to the final square, after any jump, and draws bpw there with an
                    // X offset of 15 where the red piece uses 6.
                    mGame.rpPos = mGame.rp;
                    AnimationHelper.alignX(mGame.boardSquares[mGame.rpPos], 15, mGame.bpw);
                    AnimationHelper.alignY(mGame.boardSquares[mGame.rpPos], 6, mGame.bpw);

                    //animation complete then return to main thread
                    mGame.mCurrnetState.set(0);


                    // Reset for the next opponent turn, once state 0 has already been set.
                    setStepTicks(mGame, 0);
                } else {

                    setPawnAnimPosition(mGame, mGame.rpPos + 1);
                    AnimationHelper.alignX(mGame.boardSquares[mGame.rpPos], 15, mGame.bpw);
                    AnimationHelper.alignY(mGame.boardSquares[mGame.rpPos], 6, mGame.bpw);
                }
            }
        }

        // While idle this re-enables the controls on every tick, which also keeps mInnerState at 1
        // so dicBack blinks.
        if (mGame.mCurrnetState.get() == 0) {

            enableBoard(mGame);
        }

        // Runs after the state 0 block in the same tick; the start button becomes the restart
        // control, showing R.string.dulost in red.
        if (mGame.newWinFlagChk == 1) {

            mGame.newWinFlagChk = 0;
            mGame.start.setVisibility(View.VISIBLE);
            mGame.start.setEnabled(true);
            mGame.start.setTextColor(Color.RED);
            mGame.start.setText(R.string.dulost);
            enableBoard(mGame);
        }

        if (mGame.mInnerState.get() == 1) {

            // Switching visibility on each tick makes dicBack blink at half the tick rate.
            if (mGame.showFlag) {

                mGame.showFlag = false;
                mGame.dicBack.setVisibility(View.INVISIBLE);
            } else {

                mGame.showFlag = true;
                mGame.dicBack.setVisibility(View.VISIBLE);
            }
        } else if (mGame.mInnerState.get() == 2) {

            mGame.dicBack.setVisibility(View.VISIBLE);
        }

        //---------END UI SHOWING---------------------------------------------------------------

    }

    //disables all game controls except start button
    public final void lockBoard() {
        //hide the dice faces and the roll button
        for (int i = 0; i < 6; i++) {

            // Hides each of the six faces.
            faceImg[i].setVisibility(View.INVISIBLE);
        }

        rollBtn.setEnabled(false);
        rollBtn.setVisibility(Button.INVISIBLE);
        // With mode 2, the next tick makes dicBack visible and stops the blink.
        mInnerState.set(2);
    }

    //re-enables all game controls
    public final void unlockBoard() {

        for (int i = 0; i < 6; i++) {

            // Called on every idle tick through enableBoard, so these same calls repeat on each
            // pass.
            faceImg[i].setVisibility(View.VISIBLE);
        }

        rollBtn.setEnabled(true);
        rollBtn.setVisibility(Button.VISIBLE);
        rollBtn.bringToFront();
        // Mode 1 starts the dicBack blink in tick.
        mInnerState.set(1);
    }

    //shows a custom dialog with an arrow (green up or red down) + destination number
    public final void showMoveArrow(int previousInterval, int currentInterval) {

        // The dialog is kept in the build field so that state 4 in tick can cancel it after its
        // countdown.
        build = AnimationHelper.createDialog(this, false);
        LayoutInflater mInflate = this.getLayoutInflater();
        View upDwn = mInflate.inflate(R.layout.onupdown, null);
        build.setView(upDwn);
        ImageView img = (ImageView) upDwn.findViewById(R.id.img);
        TextView txt = (TextView) upDwn.findViewById(R.id.txt);
        // A destination above the origin is a ladder and gets the green arrow; otherwise it is a
        // snake and gets the red one.
        if (currentInterval > previousInterval) {

            img.setImageDrawable(getResources().getDrawable(R.drawable.greenarow));
        } else {

            img.setImageDrawable(getResources().getDrawable(R.drawable.redarow));
        }

        // Adds 1 to turn the 0-based index into the square number the player sees.
        txt.setText(String.valueOf(currentInterval + 1));
        build.show();

    }

    //shows a one-time floating hint arrow with text over the board
    public final void showHint(int state, int x, int y) {

        // The hint flag shares the "plyrnam" preference file; a value of 0 or no stored value
        // means hints are still enabled.
        SharedPreferences prefsss = getSharedPreferences("plyrnam", Context.MODE_PRIVATE);
        int dp = prefsss.getInt("hlpsnk", 0);
        // Once case 2 has stored 1, every later call does nothing, including a further hide.
        if (dp == 0) {

            switch (state) {

                case 0:
                    //winning square hint
                    arowHlp.setVisibility(View.VISIBLE);
                    txtHlp.setVisibility(View.VISIBLE);
                    // Positions are fractions of the screen; on a 1080×1920 pixel display the
                    // arrow goes to (216, 192) and the text to (216, 576).
                    arowHlp.setX(screenWidth * 0.2F);
                    arowHlp.setY(screenHeight * 0.1F);
                    arowHlp.setRotation((float) 90);
                    txtHlp.bringToFront();
                    txtHlp.setX(screenWidth * 0.2F);
                    txtHlp.setY(screenHeight * 0.3F);
                    txtHlp.setText(getString(R.string.snkhlpwin));
                    break;
                case 1:
                    //roll dice hint
                    arowHlp.setVisibility(View.VISIBLE);
                    txtHlp.setVisibility(View.VISIBLE);
                    arowHlp.setX(screenWidth * 0.2F);
                    arowHlp.setY(screenHeight * 0.5F);
                    // On the same 1080×1920 display the arrow sits at (216, 960), rotated 270
                    // degrees, and the text at (324, 960).
                    arowHlp.setRotation((float) 270);
                    txtHlp.bringToFront();
                    txtHlp.setX(screenWidth * 0.3F);
                    txtHlp.setY(screenHeight * 0.5F);
                    txtHlp.setText(getString(R.string.clkdic));
                    break;
                case 2:
                    //hide hints - save flag so they never show again
                    arowHlp.setVisibility(View.INVISIBLE);
                    txtHlp.setVisibility(View.INVISIBLE);
                    // commit writes synchronously, so the flag is stored before showHint returns.
                    SharedPreferences.Editor edit = prefsss.edit();
                    edit.putInt("hlpsnk", 1);
                    edit.commit();

                    break;

            }
        }

    }

    /**
     * Like the other setters below, it returns the value it stores, so a caller can assign and use
     * it in one expression.
     */
    public static int setCurrentInterval(snkldrsig mGame, int x) {

        mGame.presentInterval = x;
        return mGame.presentInterval;
    }

    public static int setCurrentSquare(snkldrsig mGame, int x) {

        // Writes the same field as setCurrentInterval.
        mGame.presentInterval = x;
        return mGame.presentInterval;
    }

    public static Thread setGameThread(snkldrsig mGame, Thread x) {

        // Only the reference is replaced; the previously held thread is neither interrupted nor
        // stopped.
        mGame.ticketTime = x;
        return mGame.ticketTime;
    }

    public static void showHintFor(snkldrsig mGame, int y, int x, int z) {

        // Argument order differs: y is the hint state, and x and z are forwarded as showHint's x
        // and y.
        mGame.showHint(y, x, z);
    }

    public static int setDialogTicks(snkldrsig mGame, int x) {

        mGame.dialogTimer = x;
        return mGame.dialogTimer;
    }

    public static Runnable getTickTask(snkldrsig mGame) {

        return mGame.runTick;
    }

    public static int setRollValue(snkldrsig mGame, int x) {

        mGame.diceValue = x;
        return mGame.diceValue;
    }

    public static void enableBoard(snkldrsig mGame) {

        // Delegates to unlockBoard, which is what tick calls on every idle pass.
        mGame.unlockBoard();
    }

    public static int setPlayerPosition(snkldrsig mGame, int x) {

        mGame.rp = x;
        return mGame.rp;
    }

    public static ImageView getRedPawn(snkldrsig mGame) {

        // rpw is the piece moved by the player's rolls in states 2 and 3.
        return mGame.rpw;
    }

    public static int setPawnAnimPosition(snkldrsig mGame, int x) {

        mGame.rpPos = x;
        return mGame.rpPos;
    }

    public static ImageView[] getBoardSquares(snkldrsig mGame) {

        return mGame.boardSquares;
    }

    public static int setIntroTicks(snkldrsig mGame, int x) {

        mGame.introAnimCount = x;
        return mGame.introAnimCount;
    }

    public static ImageView getBluePawn(snkldrsig mGame) {

        // bpw is the piece moved by the opponent's rolls in states 5 and 6.
        return mGame.bpw;
    }

    public static int setWinPending(snkldrsig mGame, int x) {

        // A value of 1 makes the next tick show the losing message and reset the flag.
        mGame.newWinFlagChk = x;
        return mGame.newWinFlagChk;
    }

    public static Handler getHandler(snkldrsig mGame) {

        // The Handler was created at field initialisation, so it is bound to the looper of the
        // thread that constructed the activity.
        return mGame.mainGmaHandle;
    }

    public static int setFaceIndex(snkldrsig mGame, int x) {

        mGame.rollCount = x;
        return mGame.rollCount;
    }

    public static ScrollView getScrollView(snkldrsig mGame) {
        return mGame.scrol;
    }

    public static int setRollStep(snkldrsig mGame, int x) {

        mGame.rollStep = x;
        return mGame.rollStep;
    }

    public static Button getDiceButton(snkldrsig mGame) {

        return mGame.rollBtn;
    }

    public static int setStepTicks(snkldrsig mGame, int x) {

        mGame.stepCount = x;
        return mGame.stepCount;
    }

    public static AtomicInteger getUiState(snkldrsig mGame) {

        // The returned object is the live state, so setting it changes what tick does on its next
        // pass.
        return mGame.mInnerState;
    }

    public static int setTargetSquare(snkldrsig mGame, int x) {

        mGame.targetCount = x;
        return mGame.targetCount;
    }

    public static Thread getGameThread(snkldrsig mGame) {

        return mGame.ticketTime;
    }

    public static Button getStartButton(snkldrsig mGame) {

        return mGame.start;
    }

    public static AtomicInteger getGameState(snkldrsig mGame) {

        // The live turn state is returned; writing to it redirects the state machine on the next
        // tick.
        return mGame.mCurrnetState;
    }
}
