/*
 * Runs a ludo-style race on one Android screen between the player's four red pawns and four yellow
 * pawns moved by the code itself. Each side follows its own 48-step path, from 0 at the home base
 * to 47 at the finish. onCreate finds the views and starts an AnimationThread built with this
 * activity. updateFrame is one tick of the game: it checks for a win or loss, animates or rolls
 * the dice, chooses the yellow move, and steps each drawn pawn one cell toward its logical
 * position. The stages of a turn live in shared atomic integers (diceState, turnState,
 * captureState, moveState, turnPhase), while computePaths turns board-cell views into the per-step
 * coordinate tables that resetPawns and updateFrame draw from. Public static accessors let the
 * listener and thread classes in another package read and write this shared state.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.AnimationThread;
import app.listeners.LudoDismissListener;
import app.listeners.LudoExitDialogListener;
import app.listeners.LudoSignalTask;
import app.listeners.EndGameClickListener;
import app.listeners.ResetClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.helpers.AnimationHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Most fields are public, and many are volatile or AtomicInteger, because other classes and a
 * second thread read and write them directly rather than through methods.
 */
public class ludosig extends Activity {
    // Board cells (60 positions)
    public ImageView[] boardCells = new ImageView[60];
    /**
     * updateFrame sets this to 20 when the player wins; other code reaches it through
     * getStepCounter.
     */
    public AtomicInteger stepCounter = new AtomicInteger(0);
    /**
     * Built in the constructor around this activity and handed out by getFrameTask; nothing in
     * this class runs it.
     */
    public Runnable frameTask;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that instantiates the
     * activity.
     */
    public Handler uiHandler;
    /**
     * Dice stages used by updateFrame: 0 idle, 1 cycling the face images, 2 compute the player's
     * roll, 3 a roll was made and the player must pick a pawn, 4 the player's move is committed
     * and the yellow roll starts once turnState is 2, 5 a yellow roll is ready to apply.
     */
    public AtomicInteger diceState;
    /**
     * captureRedAt sets this to 1 when a yellow landing sends a red pawn home, and to 2 otherwise;
     * a 2 paired with moveState 1 gives the turn back to the player.
     */
    public AtomicInteger captureState;
    /**
     * Set to 1 when the yellow side finishes without earning another roll; updateFrame clears it
     * together with captureState when it hands the dice back.
     */
    public AtomicInteger moveState;
    /**
     * Index of the face image brought to front during diceState 1, running 0 to 6, where 6 ends
     * the animation.
     */
    public volatile int diceFrame;
    /**
     * Pip count 1 to 6 of the player's last roll, or 0 before any roll. hideDiceBoard indexes
     * diceFaces with diceValue - 1, so it needs a value of at least 1.
     */
    public volatile int diceValue;
    /**
     * Size of one board cell in pixels, derived from the screen size in onCreate; used to offset
     * the four pawn slots in each home base.
     */
    public int cellWidth;
    public int cellHeight;
    /**
     * Each ranges from 0 to 47; a move that would carry a pawn past 47 is refused, so a pawn must
     * reach the finish by an exact count.
     */
    public volatile int posA, posB, posC, posD; // positions of human player pawns
    /**
     * Trails the matching logical position by one step per updateFrame call, so a pawn is seen
     * moving cell by cell.
     */
    public volatile int shownPosA, shownPosB, shownPosC, shownPosD; // displayed positions (animation)
    public volatile int posE, posF, posG, posH; // positions of AI pawns
    public volatile int shownPosE, shownPosF, shownPosG, shownPosH; // displayed positions (animation)
    /**
     * Anchors for the red base, the yellow base and the shared finish; computePaths reads their
     * positions for steps 0 and 47.
     */
    public ImageView redHomeView;
    public ImageView yellowHomeView;
    public ImageView homeView;
    /**
     * Six stacked face images, where index i shows i + 1 pips; the one brought to front is the
     * visible face.
     */
    public ImageView[] diceFaces = new ImageView[6];
    public ImageView diceView;
    public ImageView diceBackView;
    public Button rollButton;
    public Button startButton;
    public ImageButton redPawnA, redPawnB, redPawnC, redPawnD; // red pawn buttons
    public ImageButton yellowPawnA, yellowPawnB, yellowPawnC, yellowPawnD; // yellow pawn buttons
    public TextView playerNameText;
    public String dialogMessage;
    public String cancelLabel;
    public String exitLabel;
    /**
     * Screen coordinates per red path step (pathX, pathY) and per yellow path step (homePathX,
     * homePathY); only indexes 0 to 47 are filled.
     */
    public float[] pathX = new float[60];
    public float[] pathY = new float[60];
    public float[] homePathX = new float[60];
    public float[] homePathY = new float[60];
    /**
     * Stays 0 until one side has all four pawns at 47, so the win and loss blocks in updateFrame
     * run only once.
     */
    public int gameOverFlag;
    /**
     * When below 20, it counts up by one per updateFrame and shows help step 1 on reaching 20; the
     * constructor's 21 keeps it idle until a caller lowers it through setDelayCounter.
     */
    public int delayCounter;
    /**
     * With diceState 4, a value of 2 makes updateFrame start the yellow roll. captureYellowAt sets
     * 1 when a red landing sends a yellow pawn home, which keeps the turn with the player.
     */
    public AtomicInteger turnState;
    /**
     * Set in onCreate only if null, and cleared in onPause after being interrupted.
     */
    public Thread gameThread;
    /**
     * Image shown on diceView for each roll, indexed 0 to 5 like diceFaces.
     */
    public Drawable[] diceDrawables;
    public ImageView arrowHelpView;
    public TextView helpText;
    /**
     * Also serves as a frame countdown for the yellow side: 6 ticks before its dice animation and
     * 8 ticks before its move is applied.
     */
    public int helpCounter;
    /**
     * Walks diceView through the six images, one per tick, as the yellow roll's animation.
     */
    public int redFrameIndex;
    /**
     * Pip count 1 to 6 of the yellow roll once it has been incremented after rollAiDice.
     */
    public int aiDiceValue;
    /**
     * Makes the teardown in onPause run at most once per instance.
     */
    public int pausedFlag;
    /**
     * Drives the on-screen cues in updateFrame: 0 clears pawn highlights, 1 blinks the dice
     * backdrop, 2 shows it steadily, 3 highlights every red pawn that can advance, including pawns
     * at home, and 4 highlights only pawns already on the board.
     */
    public AtomicInteger turnPhase;
    /**
     * Flips on each tick while turnPhase is 1, 3 or 4, so the cues alternate on and off between
     * frames.
     */
    public boolean blinkToggle;
    /**
     * Screen size in pixels, used to place the help arrow and text, and divided to get the cell
     * size.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Kept from showHelp step 4, which writes the flag that turns help off for good.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Fetched in onCreate; showDiceBoard vibrates through it every time the dice are offered.
     */
    public Vibrator vibrator;


    /**
     * Runs before onCreate, so only non-view state is set here; all positions start at 0, meaning
     * every pawn sits in its base.
     */
    public ludosig() {
        frameTask = new LudoSignalTask(this);
        moveState = new AtomicInteger(0);
        diceState = new AtomicInteger(0);
        captureState = new AtomicInteger(0);
        uiHandler = new Handler();
        diceFrame = 0;
        diceValue = 0;
        posA = 0;
        posB = 0;
        posC = 0;
        posD = 0;
        shownPosA = 0;
        shownPosB = 0;
        shownPosC = 0;
        shownPosD = 0;
        posE = 0;
        posF = 0;
        posG = 0;
        posH = 0;
        shownPosE = 0;
        shownPosF = 0;
        shownPosG = 0;
        shownPosH = 0;
        diceDrawables = new Drawable[6];
        // 21 is above the 20 that the countdown in updateFrame stops at, so no help is triggered
        // until a caller lowers it.
        delayCounter = 21;
        turnState = new AtomicInteger(0);
        pausedFlag = 0;
        redFrameIndex = 0;
        aiDiceValue = 0;
        gameOverFlag = 0;
        helpCounter = 0;
        turnPhase = new AtomicInteger(0);
        // Starting true means the first tick in phase 1 hides the dice backdrop, and the first
        // tick in phase 3 or 4 draws the highlight.
        blinkToggle = true;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a confirmation dialog; the exit and cancel
        // listeners each receive this activity, and the texts were cached in onCreate.
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
        // Being cancelable lets the back key close the dialog without either listener being
        // called.
        exitDialog.setMessage(dialogMessage).setCancelable(true);
        exitDialog.setPositiveButton(exitLabel, new LudoExitDialogListener(this));
        exitDialog.setNegativeButton(cancelLabel, new LudoDismissListener(this));
        AlertDialog alert = exitDialog.create();
        alert.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView with values that pass through unchanged.
        AnimationHelper.setupWindow(this, 0, 1, 1024, 1024);
        setContentView(R.layout.activity_ludosig);

        redHomeView = (ImageView) findViewById(R.id.redhome);
        yellowHomeView = (ImageView) findViewById(R.id.yellowhome);
        homeView = (ImageView) findViewById(R.id.home);

        // Assign board cell ImageViews
        boardCells[0] = (ImageView) findViewById(R.id.a);
        boardCells[1] = (ImageView) findViewById(R.id.b);
        boardCells[2] = (ImageView) findViewById(R.id.c);
        boardCells[3] = (ImageView) findViewById(R.id.d);
        boardCells[4] = (ImageView) findViewById(R.id.e);
        boardCells[5] = (ImageView) findViewById(R.id.f);
        boardCells[6] = (ImageView) findViewById(R.id.g);
        boardCells[7] = (ImageView) findViewById(R.id.h);
        boardCells[8] = (ImageView) findViewById(R.id.i);
        boardCells[9] = (ImageView) findViewById(R.id.j);
        boardCells[10] = (ImageView) findViewById(R.id.k);
        boardCells[11] = (ImageView) findViewById(R.id.l);
        boardCells[12] = (ImageView) findViewById(R.id.m);
        boardCells[13] = (ImageView) findViewById(R.id.n);
        boardCells[14] = (ImageView) findViewById(R.id.o);
        boardCells[15] = (ImageView) findViewById(R.id.p);
        boardCells[16] = (ImageView) findViewById(R.id.q);
        boardCells[17] = (ImageView) findViewById(R.id.r);
        boardCells[18] = (ImageView) findViewById(R.id.s);
        boardCells[19] = (ImageView) findViewById(R.id.t);
        boardCells[20] = (ImageView) findViewById(R.id.u);
        boardCells[21] = (ImageView) findViewById(R.id.v);
        boardCells[22] = (ImageView) findViewById(R.id.w);
        boardCells[23] = (ImageView) findViewById(R.id.x);
        boardCells[24] = (ImageView) findViewById(R.id.y);
        boardCells[25] = (ImageView) findViewById(R.id.z);
        boardCells[26] = (ImageView) findViewById(R.id.za);
        boardCells[27] = (ImageView) findViewById(R.id.zb);
        boardCells[28] = (ImageView) findViewById(R.id.zc);
        boardCells[29] = (ImageView) findViewById(R.id.zd);
        boardCells[30] = (ImageView) findViewById(R.id.ze);
        boardCells[31] = (ImageView) findViewById(R.id.zf);
        boardCells[32] = (ImageView) findViewById(R.id.zg);
        boardCells[33] = (ImageView) findViewById(R.id.zh);
        boardCells[34] = (ImageView) findViewById(R.id.zi);
        boardCells[35] = (ImageView) findViewById(R.id.zj);
        boardCells[36] = (ImageView) findViewById(R.id.zk);
        boardCells[37] = (ImageView) findViewById(R.id.zl);
        boardCells[38] = (ImageView) findViewById(R.id.zm);
        boardCells[39] = (ImageView) findViewById(R.id.zn);
        boardCells[40] = (ImageView) findViewById(R.id.zo);
        boardCells[41] = (ImageView) findViewById(R.id.zp);
        boardCells[42] = (ImageView) findViewById(R.id.zq);
        boardCells[43] = (ImageView) findViewById(R.id.zr);
        boardCells[44] = (ImageView) findViewById(R.id.zs);
        boardCells[45] = (ImageView) findViewById(R.id.zt);
        boardCells[46] = (ImageView) findViewById(R.id.zu);
        boardCells[47] = (ImageView) findViewById(R.id.zv);
        boardCells[48] = (ImageView) findViewById(R.id.zw);
        boardCells[49] = (ImageView) findViewById(R.id.zx);
        boardCells[50] = (ImageView) findViewById(R.id.zy);
        boardCells[51] = (ImageView) findViewById(R.id.zz);
        boardCells[52] = (ImageView) findViewById(R.id.zaa);
        boardCells[53] = (ImageView) findViewById(R.id.zab);
        boardCells[54] = (ImageView) findViewById(R.id.zac);
        boardCells[55] = (ImageView) findViewById(R.id.zad);
        boardCells[56] = (ImageView) findViewById(R.id.zae);
        boardCells[57] = (ImageView) findViewById(R.id.zaf);
        boardCells[58] = (ImageView) findViewById(R.id.zag);
        boardCells[59] = (ImageView) findViewById(R.id.zah);

        // Assign pawn button references
        redPawnA = (ImageButton) findViewById(R.id.rpwa);
        redPawnB = (ImageButton) findViewById(R.id.rpwb);
        redPawnC = (ImageButton) findViewById(R.id.rpwc);
        redPawnD = (ImageButton) findViewById(R.id.rpwd);
        yellowPawnA = (ImageButton) findViewById(R.id.ypwa);
        yellowPawnB = (ImageButton) findViewById(R.id.ypwb);
        yellowPawnC = (ImageButton) findViewById(R.id.ypwc);
        yellowPawnD = (ImageButton) findViewById(R.id.ypwd);

        // Dice faces
        diceFaces[0] = (ImageView) findViewById(R.id.dica);
        diceFaces[1] = (ImageView) findViewById(R.id.dicb);
        diceFaces[2] = (ImageView) findViewById(R.id.dicc);
        diceFaces[3] = (ImageView) findViewById(R.id.dicd);
        diceFaces[4] = (ImageView) findViewById(R.id.dice);
        diceFaces[5] = (ImageView) findViewById(R.id.dicf);
        diceView = (ImageView) findViewById(R.id.dicprev);
        diceBackView = (ImageView) findViewById(R.id.dicback);
        rollButton = (Button) findViewById(R.id.dic);
        startButton = (Button) findViewById(R.id.startbut);
        arrowHelpView = (ImageView) findViewById(R.id.arohlp);
        helpText = (TextView) findViewById(R.id.txthlp);
        playerNameText = (TextView) findViewById(R.id.plyr);

        // Load saved player name
        String savedName = getSharedPreferences("plyrnam", 0).getString("plrnam", getString(R.string.plyr));
        playerNameText.setText(savedName);

        // Load dice images
        diceDrawables[0] = getResources().getDrawable(R.drawable.sdica);
        diceDrawables[1] = getResources().getDrawable(R.drawable.sdicb);
        diceDrawables[2] = getResources().getDrawable(R.drawable.sdicc);
        diceDrawables[3] = getResources().getDrawable(R.drawable.sdicd);
        diceDrawables[4] = getResources().getDrawable(R.drawable.sdice);
        diceDrawables[5] = getResources().getDrawable(R.drawable.sdicf);

        // Cached here because onBackPressed builds its dialog from these fields.
        dialogMessage = getString(R.string.douwnt);
        cancelLabel = getString(R.string.cancel);
        exitLabel = getString(R.string.ext);
        // "vibrator" is the platform's name for the Vibrator system service.
        vibrator = (Vibrator) getSystemService("vibrator");

        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the full display size rather than a view size, so the values are known before
        // layout runs.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Integer division truncates before Math.round sees the value: a 1920 pixel height gives
        // 1920 / 22 = 87, not 87.27, and a 1080 pixel width gives 60.
        cellWidth = Math.round(screenWidth / 18);
        cellHeight = Math.round(screenHeight / 22);

        // The null check stops a second thread from starting while one is still stored; onPause
        // clears the field after interrupting the thread.
        if (gameThread == null) {
            gameThread = new AnimationThread(this);
            gameThread.start();
        }
    }

    /**
     * Each static setter stores the value in the given activity and returns that same value, so it
     * can be used inside an expression; the getters just return the field.
     */
    public static int setDiceValue(ludosig game, int val) {
        game.diceValue = val;
        return val;
    }

    public static Thread setGameThread(ludosig game, Thread thread) {
        game.gameThread = thread;
        return thread;
    }

    public static int setHelpCounter(ludosig game, int val) {
        game.helpCounter = val;
        return val;
    }

    public static Runnable getFrameTask(ludosig game) {
        return game.frameTask;
    }

    public static int getDiceValue(ludosig game) {
        return game.diceValue;
    }

    public static int setPosA(ludosig game, int val) {
        game.posA = val;
        return val;
    }

    public static int getPosA(ludosig game) {
        return game.posA;
    }

    public static int setPosB(ludosig game, int val) {
        game.posB = val;
        return val;
    }

    public static int getPosB(ludosig game) {
        return game.posB;
    }

    public static int setPosC(ludosig game, int val) {
        game.posC = val;
        return val;
    }

    public static int getPosC(ludosig game) {
        return game.posC;
    }

    public static int setPosD(ludosig game, int val) {
        game.posD = val;
        return val;
    }

    public static int getPosD(ludosig game) {
        return game.posD;
    }

    public static int setShownPosA(ludosig game, int val) {
        game.shownPosA = val;
        return val;
    }

    public static int setShownPosB(ludosig game, int val) {
        game.shownPosB = val;
        return val;
    }

    public static Handler getUiHandler(ludosig game) {
        return game.uiHandler;
    }

    public static int setShownPosC(ludosig game, int val) {
        game.shownPosC = val;
        return val;
    }

    public static int setShownPosD(ludosig game, int val) {
        game.shownPosD = val;
        return val;
    }

    public static int setPosE(ludosig game, int val) {
        game.posE = val;
        return val;
    }

    /**
     * Forwards to showDiceBoard, which also vibrates and sets turnPhase to 1.
     */
    public static void requestDiceBoard(ludosig game) {
        game.showDiceBoard();
    }

    public static int setPosF(ludosig game, int val) {
        game.posF = val;
        return val;
    }

    /**
     * Returns the same AtomicInteger as getPhaseAtomic and getClickLock, so a set made through any
     * of them is seen by all three.
     */
    public static AtomicInteger getTurnPhase(ludosig game) {
        return game.turnPhase;
    }

    public static int setPosG(ludosig game, int val) {
        game.posG = val;
        return val;
    }

    /**
     * Forwards to hideDiceBoard, which needs diceValue to be 1 to 6.
     */
    public static void requestHideDiceBoard(ludosig game) {
        game.hideDiceBoard();
    }

    public static int setPosH(ludosig game, int val) {
        game.posH = val;
        return val;
    }

    public static ImageButton getRedPawnA(ludosig game) {
        return game.redPawnA;
    }

    public static int setShownPosE(ludosig game, int val) {
        game.shownPosE = val;
        return val;
    }

    public static ImageButton getRedPawnB(ludosig game) {
        return game.redPawnB;
    }

    public static int setShownPosF(ludosig game, int val) {
        game.shownPosF = val;
        return val;
    }

    public static ImageButton getRedPawnC(ludosig game) {
        return game.redPawnC;
    }

    public static int setShownPosG(ludosig game, int val) {
        game.shownPosG = val;
        return val;
    }

    public static ImageButton getRedPawnD(ludosig game) {
        return game.redPawnD;
    }

    public static int setShownPosH(ludosig game, int val) {
        game.shownPosH = val;
        return val;
    }

    public static Button getStartButton(ludosig game) {
        return game.startButton;
    }

    public static int setGameOverFlag(ludosig game, int val) {
        game.gameOverFlag = val;
        return val;
    }

    public static AtomicInteger getDiceState(ludosig game) {
        return game.diceState;
    }

    public static Button getRollButton(ludosig game) {
        return game.rollButton;
    }

    /**
     * Forwards to showHelp; it has no effect once the help flag in preferences is set.
     */
    public static void requestHelp(ludosig game, int val) {
        game.showHelp(val);
    }

    public static int getPausedFlag(ludosig game) {
        return game.pausedFlag;
    }

    public static int setDelayCounter(ludosig game, int val) {
        game.delayCounter = val;
        return val;
    }

    public static int setPausedFlag(ludosig game, int val) {
        game.pausedFlag = val;
        return val;
    }

    public static Thread getGameThread(ludosig game) {
        return game.gameThread;
    }

    public static int setDiceFrame(ludosig game, int val) {
        game.diceFrame = val;
        return val;
    }

    public static AtomicInteger getStepCounter(ludosig game) {
        return game.stepCounter;
    }

    public static AtomicInteger getCaptureState(ludosig game) {
        return game.captureState;
    }

    public static AtomicInteger getMoveState(ludosig game) {
        return game.moveState;
    }

    public static AtomicInteger getTurnState(ludosig game) {
        return game.turnState;
    }

    /**
     * Same object as getDiceState.
     */
    public static AtomicInteger getDiceStateAtomic(ludosig game) {
        return game.diceState;
    }

    public static AtomicInteger getPhaseAtomic(ludosig game) {
        return game.turnPhase;
    }

    public static AtomicInteger getClickLock(ludosig game) {
        return game.turnPhase;
    }

    public static int setDiceState(ludosig game, int val) {
        game.gameOverFlag = val;
        return val;
    }

    /**
     * Reads and writes posA, the same field as getPosA and setPosA.
     */
    public static int getTokenPosition(ludosig game) {
        return game.posA;
    }

    public static int setTokenPosition(ludosig game, int val) {
        game.posA = val;
        return val;
    }

    /**
     * enableDiceRoll and resetTurn both end in showDiceBoard, while hideDiceRoll and startMove
     * both end in hideDiceBoard.
     */
    public static void enableDiceRoll(ludosig game) {
        game.showDiceBoard();
    }

    public static void resetTurn(ludosig game) {
        game.showDiceBoard();
    }

    public static void hideDiceRoll(ludosig game) {
        game.hideDiceBoard();
    }

    public static void startMove(ludosig game) {
        game.hideDiceBoard();
    }

    /**
     * showHelpStep and setNextStep both forward to showHelp with the step unchanged.
     */
    public static void showHelpStep(ludosig game, int val) {
        game.showHelp(val);
    }

    public static void setNextStep(ludosig game, int val) {
        game.showHelp(val);
    }

    /**
     * computePaths reads view positions, so calling it before layout has placed the views fills
     * the tables with unplaced coordinates.
     */
    public static void initPathCoordinates(ludosig game) {
        computePaths(game);
    }

    /**
     * Needs the tables from initPathCoordinates, since pawns are placed at step-0 coordinates.
     */
    public static void placePawns(ludosig game) {
        resetPawns(game);
    }

    /**
     * Runs exactly one tick of updateFrame.
     */
    public static void runGameStep(ludosig game) {
        updateFrame(game);
    }

    /**
     * One tick of the game, made of blocks in a fixed order: win and loss checks, the help
     * countdown, giving the turn back, the dice animation, the player's roll, the yellow roll and
     * move, then pawn animation and highlight cues. A state change made by an early block is acted
     * on by a later block in the same tick, for example diceState 1 turning into 2 goes straight
     * to rolling.
     */
    public static void updateFrame(ludosig game) {
        // The player wins only with all four red pawns exactly on 47; gameOverFlag stops this
        // block and the loss block from firing on later ticks.
        if (game.posA == 47 && game.posB == 47 && game.posC == 47 && game.posD == 47 && game.gameOverFlag == 0) {
            game.gameOverFlag = 1;
            game.stepCounter.set(20);
            game.startButton.setVisibility(0);
            game.startButton.setEnabled(true);
            // The win uses one fixed text colour and the loss at 551 another, so the start
            // button's text tells the two outcomes apart.
            game.startButton.setTextColor(-16711936);
            game.startButton.setText(R.string.duwon);
            game.showDiceBoard();
        }

        // Example: if a caller sets delayCounter to 0, help step 1 appears 20 ticks later, and the
        // counter then rests at 20.
        if (game.delayCounter < 20) {
            game.delayCounter++;
            if (game.delayCounter == 20) {
                game.showHelp(1);
            }
        }

        // Mirrors the win check for the four yellow pawns.
        if (game.posE == 47 && game.posF == 47 && game.posG == 47 && game.posH == 47 && game.gameOverFlag == 0) {
            game.gameOverFlag = 1;
            game.startButton.setVisibility(0);
            game.startButton.setEnabled(true);
            game.startButton.setTextColor(-65536);
            game.startButton.setText(R.string.dulost);
            game.showDiceBoard();
        }

        // The yellow side ended its turn (moveState 1) and no red pawn was sent home (captureState
        // 2), so both flags reset and the dice are offered to the player.
        if (game.moveState.get() == 1 && game.captureState.get() == 2) {
            game.captureState.set(0);
            game.moveState.set(0);
            game.showDiceBoard();
            game.showHelp(1);
        }

        // Brings one face to front per tick; after six ticks diceFrame returns to 0 and the stage
        // moves to 2, which the next block handles in the same tick.
        if (game.diceState.get() == 1) {
            if (game.diceFrame < 6) {
                game.diceFaces[game.diceFrame].bringToFront();
                game.diceFrame++;
            } else {
                game.diceFrame = 0;
                game.diceState.set(2);
            }
        }

        if (game.diceState.get() == 2) {
            // rollDice's result serves as an index into the six-image arrays before being
            // incremented into a 1 to 6 pip count.
            game.diceValue = game.rollDice();
            game.diceFaces[game.diceValue].bringToFront();
            game.diceView.setBackgroundDrawable(game.diceDrawables[game.diceValue]);
            game.diceValue++;

            // A roll of 1 or 5 with all red pawns at home moves pawn A to step 1 at once and
            // offers the dice again, so the player rolls another time.
            if (game.posA == 0 && game.posB == 0 && game.posC == 0 && game.posD == 0 && (game.diceValue == 1 || game.diceValue == 5)) {
                game.posA = 1;
                game.redPawnA.setX(game.pathX[game.posA]);
                game.redPawnA.setY(game.pathY[game.posA]);
                game.diceState.set(0);
                game.showDiceBoard();
            } else if (game.posA == 0 && game.posB == 0 && game.posC == 0 && game.posD == 0 && game.diceValue != 1 && game.diceValue != 5) {
                game.diceState.set(4);
                game.turnState.set(2);
                game.hideDiceBoard();
                game.showHelp(3);
            } else if (game.posA > 0 && game.posB == 0 && game.posC == 0 && game.posD == 0 && game.diceValue != 1 && game.diceValue != 5) {
                if (game.posA + game.diceValue <= 47) {
                    game.posA += game.diceValue;
                } else {
                    game.turnState.set(2);
                }
                game.diceState.set(4);
                game.hideDiceBoard();
            } else if (game.posB > 0 && game.posA == 0 && game.posC == 0 && game.posD == 0 && game.diceValue != 1 && game.diceValue != 5) {
                if (game.posB + game.diceValue <= 47) {
                    game.posB += game.diceValue;
                } else {
                    game.turnState.set(2);
                }
                game.diceState.set(4);
                game.hideDiceBoard();
            } else if (game.posC > 0 && game.posB == 0 && game.posA == 0 && game.posD == 0 && game.diceValue != 1 && game.diceValue != 5) {
                if (game.posC + game.diceValue <= 47) {
                    game.posC += game.diceValue;
                } else {
                    game.turnState.set(2);
                }
                game.diceState.set(4);
                game.hideDiceBoard();
            } else if (game.posD > 0 && game.posB == 0 && game.posC == 0 && game.posA == 0 && game.diceValue != 1 && game.diceValue != 5) {
                if (game.posD + game.diceValue <= 47) {
                    game.posD += game.diceValue;
                } else {
                    game.turnState.set(2);
                }
                game.diceState.set(4);
                game.hideDiceBoard();
            } else if ((game.posA + game.diceValue > 47 && game.posB == 0 && game.posC == 0 && game.posD == 0 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posB + game.diceValue > 47 && game.posA == 0 && game.posC == 0 && game.posD == 0 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posC + game.diceValue > 47 && game.posB == 0 && game.posA == 0 && game.posD == 0 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posD + game.diceValue > 47 && game.posB == 0 && game.posC == 0 && game.posA == 0 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posA + game.diceValue > 47 && game.posB + game.diceValue > 47 && game.posC == 0 && game.posD == 0 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posA + game.diceValue > 47 && game.posB == 0 && game.posC + game.diceValue > 47 && game.posD == 0 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posA + game.diceValue > 47 && game.posB == 0 && game.posC == 0 && game.posD + game.diceValue > 47 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posA == 0 && game.posB + game.diceValue > 47 && game.posC + game.diceValue > 47 && game.posD == 0 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posA == 0 && game.posB + game.diceValue > 47 && game.posC == 0 && game.posD + game.diceValue > 47 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posA == 0 && game.posB == 0 && game.posC + game.diceValue > 47 && game.posD + game.diceValue > 47 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posA + game.diceValue > 47 && game.posB + game.diceValue > 47 && game.posC + game.diceValue > 47 && game.posD + game.diceValue > 47) ||
                    (game.posA == 0 && game.posB + game.diceValue > 47 && game.posC + game.diceValue > 47 && game.posD + game.diceValue > 47 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posA + game.diceValue > 47 && game.posB == 0 && game.posC + game.diceValue > 47 && game.posD + game.diceValue > 47 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posA + game.diceValue > 47 && game.posB + game.diceValue > 47 && game.posC == 0 && game.posD + game.diceValue > 47 && game.diceValue != 1 && game.diceValue != 5) ||
                    (game.posA + game.diceValue > 47 && game.posB + game.diceValue > 47 && game.posC + game.diceValue > 47 && game.posD == 0 && game.diceValue != 1 && game.diceValue != 5)) {
                game.diceState.set(4);
                game.turnState.set(2);
                game.hideDiceBoard();
            } else {
                // Otherwise the player must choose. A 1 or 5 allows any fitting pawn, including
                // one at home (phase 3), while other rolls allow only pawns on the board (phase
                // 4); diceState 3 leaves the choice to the pawn-click handling.
                if (game.diceValue == 1 || game.diceValue == 5) {
                    game.turnPhase.set(3);
                } else {
                    game.turnPhase.set(4);
                }
                game.showHelp(2);
                game.diceState.set(3);
            }
        }

        // Yellow roll timing: 6 idle ticks, then 6 ticks that flip diceView through the images,
        // then the real roll. That is about 13 ticks from the pass until diceState 5.
        if (game.diceState.get() == 4 && game.turnState.get() == 2) {
            if (game.helpCounter < 6) {
                game.helpCounter++;
            } else if (game.redFrameIndex < 6) {
                game.diceView.setBackgroundDrawable(game.diceDrawables[game.redFrameIndex]);
                game.redFrameIndex++;
            } else {
                game.redFrameIndex = 0;
                game.helpCounter = 0;
                // As with the red roll, the result first indexes the image and then becomes a 1 to
                // 6 pip count.
                game.aiDiceValue = game.rollAiDice();
                game.diceView.setBackgroundDrawable(game.diceDrawables[game.aiDiceValue]);
                game.aiDiceValue++;
                game.diceState.set(5);
            }
        }

        // AI move logic
        if (game.diceState.get() == 5) {
            // A 1 or 5 lets a yellow pawn leave its base, and in every branch below it also earns
            // the yellow side another roll.
            boolean ai5or1 = game.aiDiceValue == 1 || game.aiDiceValue == 5;
            // Waits 8 ticks so the rolled value stays visible before a pawn moves.
            if (game.helpCounter < 8) {
                game.helpCounter++;
            } else {
                game.helpCounter = 0;
                // The state reached at the end gets set to 2: turnState keeps the AI rolling,
                // captureState hands the turn back to the player
                AtomicInteger finishedState;
                aiMove:
                {
                    // Mirrors the red entry rule: with all yellow pawns at home, a 1 or 5 places
                    // pawn E on step 1 immediately, and finishedState = turnState makes the yellow
                    // side roll again.
                    if (game.posE == 0 && game.posF == 0 && game.posG == 0 && game.posH == 0 && ai5or1) {
                        game.posE = 1;
                        game.yellowPawnA.setX(game.homePathX[game.posE]);
                        game.yellowPawnA.setY(game.homePathY[game.posE]);
                        game.diceState.set(4);
                        finishedState = game.turnState;
                        break aiMove;
                    }
                    passTurn:
                    {
                        // This is false only when all yellow pawns are at home and the roll is not
                        // 1 or 5; the code then falls through to the handback.
                        if (game.posE != 0 || game.posF != 0 || game.posG != 0 || game.posH != 0 || ai5or1) {
                            // Various AI rules for which pawn to move
                            if (game.posE > 0 && game.posF == 0 && game.posG == 0 && game.posH == 0 && !ai5or1) {
                                if (game.posE + game.aiDiceValue <= 47) {
                                    game.posE += game.aiDiceValue;
                                }
                            } else if (game.posF > 0 && game.posE == 0 && game.posG == 0 && game.posH == 0 && !ai5or1) {
                                if (game.posF + game.aiDiceValue <= 47) {
                                    game.posF += game.aiDiceValue;
                                }
                            } else if (game.posG > 0 && game.posF == 0 && game.posE == 0 && game.posH == 0 && !ai5or1) {
                                if (game.posG + game.aiDiceValue <= 47) {
                                    game.posG += game.aiDiceValue;
                                }
                            } else if (game.posH > 0 && game.posF == 0 && game.posG == 0 && game.posE == 0 && !ai5or1) {
                                if (game.posH + game.aiDiceValue <= 47) {
                                    game.posH += game.aiDiceValue;
                                }
                            } else if ((game.posE + game.aiDiceValue <= 47 || game.posF != 0 || game.posG != 0 || game.posH != 0 || ai5or1)
                                    && (game.posF + game.aiDiceValue <= 47 || game.posE != 0 || game.posG != 0 || game.posH != 0 || ai5or1)
                                    && (game.posG + game.aiDiceValue <= 47 || game.posF != 0 || game.posE != 0 || game.posH != 0 || ai5or1)
                                    && (game.posH + game.aiDiceValue <= 47 || game.posF != 0 || game.posG != 0 || game.posE != 0 || ai5or1)
                                    && (game.posE + game.aiDiceValue <= 47 || game.posF + game.aiDiceValue <= 47 || game.posG != 0 || game.posH != 0 || ai5or1)
                                    && (game.posE + game.aiDiceValue <= 47 || game.posF != 0 || game.posG + game.aiDiceValue <= 47 || game.posH != 0 || ai5or1)) {
                                // Further ordinary-roll layouts where only two pawns are out (E
                                // and H) or only three are out, and none of them fits, also end in
                                // the handback without a move.
                                if (game.posE + game.aiDiceValue > 47 && game.posF == 0 && game.posG == 0
                                        && game.posH + game.aiDiceValue > 47 && !ai5or1) {
                                    break passTurn;
                                }
                                // A pawn at home counts as fitting here because its sum is only
                                // the roll, so this holds whenever at least one pawn is at home.
                                if (game.posE + game.aiDiceValue <= 47 || game.posF + game.aiDiceValue <= 47
                                        || game.posG + game.aiDiceValue <= 47 || game.posH + game.aiDiceValue <= 47) {
                                    if (game.posE == 0 && game.posF + game.aiDiceValue > 47 && game.posG + game.aiDiceValue > 47
                                            && game.posH + game.aiDiceValue > 47 && !ai5or1) {
                                        break passTurn;
                                    }
                                    if (game.posE + game.aiDiceValue > 47 && game.posF == 0 && game.posG + game.aiDiceValue > 47
                                            && game.posH + game.aiDiceValue > 47 && !ai5or1) {
                                        break passTurn;
                                    }
                                    if (game.posE + game.aiDiceValue > 47 && game.posF + game.aiDiceValue > 47 && game.posG == 0
                                            && game.posH + game.aiDiceValue > 47 && !ai5or1) {
                                        break passTurn;
                                    }
                                    if (game.posE + game.aiDiceValue <= 47 || game.posF + game.aiDiceValue <= 47
                                            || game.posG + game.aiDiceValue <= 47 || game.posH != 0 || ai5or1) {
                                        // An ordinary roll can only advance pawns already on the
                                        // board, so a pawn is chosen by priority: a capture first,
                                        // then a landing on a safe cell, then the first pawn in
                                        // order E, F, G, H that fits.
                                        if (!ai5or1) {
                                            // AI prefers a capturing move, then a move onto a safe cell
                                            int e1 = game.posE + game.aiDiceValue;
                                            int e2 = game.posF + game.aiDiceValue;
                                            int e3 = game.posG + game.aiDiceValue;
                                            int e4 = game.posH + game.aiDiceValue;
                                            int branch = 0;

                                            // Example: posE 10 and a roll of 3 give e1 13, so t2
                                            // is 35. If posA is 35, then 13 is neither a safe cell
                                            // nor above 42 and pawn A is within 1 to 42, so branch
                                            // becomes 1. Yellow step 13 and red step 35 are both
                                            // board cell 46.
                                            if (e1 <= 47 && game.posE > 0) {
                                                int t1 = e1 - 22, t2 = e1 + 22;
                                                if ((t1 == game.posA || t1 == game.posB || t1 == game.posC || t1 == game.posD ||
                                                        t2 == game.posA || t2 == game.posB || t2 == game.posC || t2 == game.posD) &&
                                                        e1 != 1 && e1 != 6 && e1 != 12 && e1 != 17 && e1 != 23 && e1 != 28 && e1 != 34 && e1 != 39 && e1 <= 42) {
                                                    if ((t1 == game.posA || t2 == game.posA) && game.posA <= 42 && game.posA > 0) branch = 1;
                                                    if ((t1 == game.posB || t2 == game.posB) && game.posB <= 42 && game.posB > 0) branch = 1;
                                                    if ((t1 == game.posC || t2 == game.posC) && game.posC <= 42 && game.posC > 0) branch = 1;
                                                    if ((t1 == game.posD || t2 == game.posD) && game.posD <= 42 && game.posD > 0) branch = 1;
                                                }
                                            }

                                            // The four tests run in order and each overwrites
                                            // branch, so when several pawns could capture, the
                                            // last candidate in order E, F, G, H is chosen.
                                            if (e2 <= 47 && game.posF > 0) {
                                                int t1 = e2 - 22, t2 = e2 + 22;
                                                if ((t1 == game.posA || t1 == game.posB || t1 == game.posC || t1 == game.posD ||
                                                        t2 == game.posA || t2 == game.posB || t2 == game.posC || t2 == game.posD) &&
                                                        e2 != 1 && e2 != 6 && e2 != 12 && e2 != 17 && e2 != 23 && e2 != 28 && e2 != 34 && e2 != 39 && e2 <= 42) {
                                                    if ((t1 == game.posA || t2 == game.posA) && game.posA <= 42 && game.posA > 0) branch = 2;
                                                    if ((t1 == game.posB || t2 == game.posB) && game.posB <= 42 && game.posB > 0) branch = 2;
                                                    if ((t1 == game.posC || t2 == game.posC) && game.posC <= 42 && game.posC > 0) branch = 2;
                                                    if ((t1 == game.posD || t2 == game.posD) && game.posD <= 42 && game.posD > 0) branch = 2;
                                                }
                                            }

                                            if (e3 <= 47 && game.posG > 0) {
                                                int t1 = e3 - 22, t2 = e3 + 22;
                                                if ((t1 == game.posA || t1 == game.posB || t1 == game.posC || t1 == game.posD ||
                                                        t2 == game.posA || t2 == game.posB || t2 == game.posC || t2 == game.posD) &&
                                                        e3 != 1 && e3 != 6 && e3 != 12 && e3 != 17 && e3 != 23 && e3 != 28 && e3 != 34 && e3 != 39 && e3 <= 42) {
                                                    if ((t1 == game.posA || t2 == game.posA) && game.posA <= 42 && game.posA > 0) branch = 3;
                                                    if ((t1 == game.posB || t2 == game.posB) && game.posB <= 42 && game.posB > 0) branch = 3;
                                                    if ((t1 == game.posC || t2 == game.posC) && game.posC <= 42 && game.posC > 0) branch = 3;
                                                    if ((t1 == game.posD || t2 == game.posD) && game.posD <= 42 && game.posD > 0) branch = 3;
                                                }
                                            }

                                            if (e4 <= 47 && game.posH > 0) {
                                                int t1 = e4 - 22, t2 = e4 + 22;
                                                if ((t1 == game.posA || t1 == game.posB || t1 == game.posC || t1 == game.posD ||
                                                        t2 == game.posA || t2 == game.posB || t2 == game.posC || t2 == game.posD) &&
                                                        e4 != 1 && e4 != 6 && e4 != 12 && e4 != 17 && e4 != 23 && e4 != 28 && e4 != 34 && e4 != 39 && e4 <= 42) {
                                                    if ((t1 == game.posA || t2 == game.posA) && game.posA <= 42 && game.posA > 0) branch = 4;
                                                    if ((t1 == game.posB || t2 == game.posB) && game.posB <= 42 && game.posB > 0) branch = 4;
                                                    if ((t1 == game.posC || t2 == game.posC) && game.posC <= 42 && game.posC > 0) branch = 4;
                                                    if ((t1 == game.posD || t2 == game.posD) && game.posD <= 42 && game.posD > 0) branch = 4;
                                                }
                                            }

                                            // Only the chosen position is raised here; the actual
                                            // capture happens when the pawn's animation arrives
                                            // and calls captureRedAt.
                                            if (branch == 1) {
                                                game.posE += game.aiDiceValue;
                                            } else if (branch == 2) {
                                                game.posF += game.aiDiceValue;
                                            } else if (branch == 3) {
                                                game.posG += game.aiDiceValue;
                                            } else if (branch == 4) {
                                                game.posH += game.aiDiceValue;
                                            } else {
                                                // Steps 1, 6, 12, 17, 23, 28, 34 and 39 are the
                                                // cells excluded from captures. Later tests
                                                // overwrite earlier ones here too, so pawn H wins a
                                                // tie.
                                                int safePath = 0;
                                                if (e1 <= 47 && game.posE > 0 && (e1 == 1 || e1 == 6 || e1 == 12 || e1 == 17 || e1 == 23 || e1 == 28 || e1 == 34 || e1 == 39)) safePath = 1;
                                                if (e2 <= 47 && game.posF > 0 && (e2 == 1 || e2 == 6 || e2 == 12 || e2 == 17 || e2 == 23 || e2 == 28 || e2 == 34 || e2 == 39)) safePath = 2;
                                                if (e3 <= 47 && game.posG > 0 && (e3 == 1 || e3 == 6 || e3 == 12 || e3 == 17 || e3 == 23 || e3 == 28 || e3 == 34 || e3 == 39)) safePath = 3;
                                                if (e4 <= 47 && game.posH > 0 && (e4 == 1 || e4 == 6 || e4 == 12 || e4 == 17 || e4 == 23 || e4 == 28 || e4 == 34 || e4 == 39)) safePath = 4;

                                                if (safePath == 1) {
                                                    game.posE += game.aiDiceValue;
                                                } else if (safePath == 2) {
                                                    game.posF += game.aiDiceValue;
                                                } else if (safePath == 3) {
                                                    game.posG += game.aiDiceValue;
                                                } else if (safePath == 4) {
                                                    game.posH += game.aiDiceValue;
                                                } else if (game.posE + game.aiDiceValue <= 47 && game.posE > 0) {
                                                    game.posE += game.aiDiceValue;
                                                } else if (game.posF + game.aiDiceValue <= 47 && game.posF > 0) {
                                                    game.posF += game.aiDiceValue;
                                                } else if (game.posG + game.aiDiceValue <= 47 && game.posG > 0) {
                                                    game.posG += game.aiDiceValue;
                                                } else if (game.posH + game.aiDiceValue <= 47 && game.posH > 0) {
                                                    game.posH += game.aiDiceValue;
                                                }
                                                game.diceState.set(0);
                                                game.moveState.set(1);
                                                finishedState = game.captureState;
                                                break aiMove;
                                            }
                                        } else if (game.posE == 0) {
                                            game.posE = 1;
                                        } else if (game.posF == 0) {
                                            game.posF = 1;
                                        } else if (game.posG == 0) {
                                            game.posG = 1;
                                        } else if (game.posH == 0) {
                                            game.posH = 1;
                                        } else {
                                            int e1 = game.posE + game.aiDiceValue;
                                            int e2 = game.posF + game.aiDiceValue;
                                            int e3 = game.posG + game.aiDiceValue;
                                            int e4 = game.posH + game.aiDiceValue;
                                            int branch = 0;

                                            if (e1 <= 47 && game.posE > 0) {
                                                int t1 = e1 - 22, t2 = e1 + 22;
                                                if ((t1 == game.posA || t1 == game.posB || t1 == game.posC || t1 == game.posD ||
                                                        t2 == game.posA || t2 == game.posB || t2 == game.posC || t2 == game.posD) &&
                                                        e1 != 1 && e1 != 6 && e1 != 12 && e1 != 17 && e1 != 23 && e1 != 28 && e1 != 34 && e1 != 39 && e1 <= 42) {
                                                    if ((t1 == game.posA || t2 == game.posA) && game.posA <= 42 && game.posA > 0) branch = 1;
                                                    if ((t1 == game.posB || t2 == game.posB) && game.posB <= 42 && game.posB > 0) branch = 1;
                                                    if ((t1 == game.posC || t2 == game.posC) && game.posC <= 42 && game.posC > 0) branch = 1;
                                                    if ((t1 == game.posD || t2 == game.posD) && game.posD <= 42 && game.posD > 0) branch = 1;
                                                }
                                            }

                                            if (e2 <= 47 && game.posF > 0) {
                                                int t1 = e2 - 22, t2 = e2 + 22;
                                                if ((t1 == game.posA || t1 == game.posB || t1 == game.posC || t1 == game.posD ||
                                                        t2 == game.posA || t2 == game.posB || t2 == game.posC || t2 == game.posD) &&
                                                        e2 != 1 && e2 != 6 && e2 != 12 && e2 != 17 && e2 != 23 && e2 != 28 && e2 != 34 && e2 != 39 && e2 <= 42) {
                                                    if ((t1 == game.posA || t2 == game.posA) && game.posA <= 42 && game.posA > 0) branch = 2;
                                                    if ((t1 == game.posB || t2 == game.posB) && game.posB <= 42 && game.posB > 0) branch = 2;
                                                    if ((t1 == game.posC || t2 == game.posC) && game.posC <= 42 && game.posC > 0) branch = 2;
                                                    if ((t1 == game.posD || t2 == game.posD) && game.posD <= 42 && game.posD > 0) branch = 2;
                                                }
                                            }

                                            if (e3 <= 47 && game.posG > 0) {
                                                int t1 = e3 - 22, t2 = e3 + 22;
                                                if ((t1 == game.posA || t1 == game.posB || t1 == game.posC || t1 == game.posD ||
                                                        t2 == game.posA || t2 == game.posB || t2 == game.posC || t2 == game.posD) &&
                                                        e3 != 1 && e3 != 6 && e3 != 12 && e3 != 17 && e3 != 23 && e3 != 28 && e3 != 34 && e3 != 39 && e3 <= 42) {
                                                    if ((t1 == game.posA || t2 == game.posA) && game.posA <= 42 && game.posA > 0) branch = 3;
                                                    if ((t1 == game.posB || t2 == game.posB) && game.posB <= 42 && game.posB > 0) branch = 3;
                                                    if ((t1 == game.posC || t2 == game.posC) && game.posC <= 42 && game.posC > 0) branch = 3;
                                                    if ((t1 == game.posD || t2 == game.posD) && game.posD <= 42 && game.posD > 0) branch = 3;
                                                }
                                            }

                                            if (e4 <= 47 && game.posH > 0) {
                                                int t1 = e4 - 22, t2 = e4 + 22;
                                                if ((t1 == game.posA || t1 == game.posB || t1 == game.posC || t1 == game.posD ||
                                                        t2 == game.posA || t2 == game.posB || t2 == game.posC || t2 == game.posD) &&
                                                        e4 != 1 && e4 != 6 && e4 != 12 && e4 != 17 && e4 != 23 && e4 != 28 && e4 != 34 && e4 != 39 && e4 <= 42) {
                                                    if ((t1 == game.posA || t2 == game.posA) && game.posA <= 42 && game.posA > 0) branch = 4;
                                                    if ((t1 == game.posB || t2 == game.posB) && game.posB <= 42 && game.posB > 0) branch = 4;
                                                    if ((t1 == game.posC || t2 == game.posC) && game.posC <= 42 && game.posC > 0) branch = 4;
                                                    if ((t1 == game.posD || t2 == game.posD) && game.posD <= 42 && game.posD > 0) branch = 4;
                                                }
                                            }

                                            if (branch == 1) {
                                                game.posE += game.aiDiceValue;
                                            } else if (branch == 2) {
                                                game.posF += game.aiDiceValue;
                                            } else if (branch == 3) {
                                                game.posG += game.aiDiceValue;
                                            } else if (branch == 4) {
                                                game.posH += game.aiDiceValue;
                                            } else {
                                                int safePath = 0;
                                                if (e1 <= 47 && game.posE > 0 && (e1 == 1 || e1 == 6 || e1 == 12 || e1 == 17 || e1 == 23 || e1 == 28 || e1 == 34 || e1 == 39)) safePath = 1;
                                                if (e2 <= 47 && game.posF > 0 && (e2 == 1 || e2 == 6 || e2 == 12 || e2 == 17 || e2 == 23 || e2 == 28 || e2 == 34 || e2 == 39)) safePath = 2;
                                                if (e3 <= 47 && game.posG > 0 && (e3 == 1 || e3 == 6 || e3 == 12 || e3 == 17 || e3 == 23 || e3 == 28 || e3 == 34 || e3 == 39)) safePath = 3;
                                                if (e4 <= 47 && game.posH > 0 && (e4 == 1 || e4 == 6 || e4 == 12 || e4 == 17 || e4 == 23 || e4 == 28 || e4 == 34 || e4 == 39)) safePath = 4;

                                                if (safePath == 1) {
                                                    game.posE += game.aiDiceValue;
                                                } else if (safePath == 2) {
                                                    game.posF += game.aiDiceValue;
                                                } else if (safePath == 3) {
                                                    game.posG += game.aiDiceValue;
                                                } else if (safePath == 4) {
                                                    game.posH += game.aiDiceValue;
                                                } else if (game.posE + game.aiDiceValue <= 47 && game.posE > 0) {
                                                    game.posE += game.aiDiceValue;
                                                } else if (game.posF + game.aiDiceValue <= 47 && game.posF > 0) {
                                                    game.posF += game.aiDiceValue;
                                                } else if (game.posG + game.aiDiceValue <= 47 && game.posG > 0) {
                                                    game.posG += game.aiDiceValue;
                                                } else if (game.posH + game.aiDiceValue <= 47 && game.posH > 0) {
                                                    game.posH += game.aiDiceValue;
                                                }
                                            }
                                        }
                                        // Reached after a capture move on an ordinary roll or
                                        // after any move on a 1 or 5. diceState 4 with turnState 2
                                        // makes the yellow side roll again, starting with the
                                        // 6-tick wait at 651.
                                        game.diceState.set(4);
                                        finishedState = game.turnState;
                                        break aiMove;
                                    }
                                }
                            }
                        }
                    }
                    // The default ending: the yellow side gives up the dice through the moveState
                    // and captureState pair checked at 556.
                    game.diceState.set(0);
                    game.moveState.set(1);
                    finishedState = game.captureState;
                }
                // Sets whichever counter the chosen path selected, either turnState for another
                // yellow roll or captureState for the handback.
                finishedState.set(2);
            }
        }

        // Animate red pawns
        if (game.posA != game.shownPosA) {
            game.shownPosA++;
            game.redPawnA.setX(game.pathX[game.shownPosA]);
            game.redPawnA.setY(game.pathY[game.shownPosA]);
            // A logical position reset to 0 means the pawn was sent home. The one-step advance
            // above is overridden and the pawn snaps to its own base slot, where slot offsets
            // match resetPawns.
            if (game.posA == 0) {
                game.shownPosA = 0;
                game.redPawnA.setX(game.pathX[game.shownPosA]);
                game.redPawnA.setY(game.pathY[game.shownPosA]);
            }
            // The capture check runs only when the drawn pawn arrives, not at each step along the
            // way. For a pawn just sent home, position is 0, so no capture is tested, but
            // captureYellowAt still sets turnState to 2 unless it is 1.
            if (game.posA == game.shownPosA) {
                game.captureYellowAt(game.shownPosA);
            }
        }

        if (game.posB != game.shownPosB) {
            game.shownPosB++;
            game.redPawnB.setX(game.pathX[game.shownPosB]);
            game.redPawnB.setY(game.pathY[game.shownPosB]);
            if (game.posB == 0) {
                game.shownPosB = 0;
                game.redPawnB.setX(game.pathX[game.shownPosB] + game.cellWidth);
                game.redPawnB.setY(game.pathY[game.shownPosB]);
            }
            if (game.posB == game.shownPosB) {
                game.captureYellowAt(game.shownPosB);
            }
            // Pawns B, C and D get extra offsets at step 47 so that pawns on the finish do not
            // cover each other; pawn A uses the finish coordinate as stored.
            if (game.shownPosB == 47) {
                game.redPawnB.setX(game.pathX[game.shownPosB] + 5);
                game.redPawnB.setY(game.pathY[game.shownPosB] + 15);
            }
        }

        if (game.posC != game.shownPosC) {
            game.shownPosC++;
            game.redPawnC.setX(game.pathX[game.shownPosC]);
            game.redPawnC.setY(game.pathY[game.shownPosC]);
            if (game.posC == 0) {
                game.shownPosC = 0;
                game.redPawnC.setX(game.pathX[game.shownPosC]);
                game.redPawnC.setY(game.pathY[game.shownPosC] + game.cellHeight * 3);
            }
            if (game.posC == game.shownPosC) {
                game.captureYellowAt(game.shownPosC);
            }
            if (game.shownPosC == 47) {
                game.redPawnC.setX(game.pathX[game.shownPosC]);
                game.redPawnC.setY(game.pathY[game.shownPosC] + 30);
            }
        }

        if (game.posD != game.shownPosD) {
            game.shownPosD++;
            game.redPawnD.setX(game.pathX[game.shownPosD]);
            game.redPawnD.setY(game.pathY[game.shownPosD]);
            if (game.posD == 0) {
                game.shownPosD = 0;
                game.redPawnD.setX(game.pathX[game.shownPosD] + game.cellWidth);
                game.redPawnD.setY(game.pathY[game.shownPosD] + game.cellHeight * 3);
            }
            if (game.posD == game.shownPosD) {
                game.captureYellowAt(game.shownPosD);
            }
            if (game.shownPosD == 47) {
                game.redPawnD.setX(game.pathX[game.shownPosD] + 5);
                game.redPawnD.setY(game.pathY[game.shownPosD] + 45);
            }
        }

        // Animate yellow pawns
        if (game.posE != game.shownPosE) {
            // Yellow pawns are drawn offset by 10 and 5 pixels from the cell origin on the path,
            // which keeps them apart from a red pawn drawn on the same cell.
            game.shownPosE++;
            game.yellowPawnA.setX(game.homePathX[game.shownPosE] + 10);
            game.yellowPawnA.setY(game.homePathY[game.shownPosE] + 5);
            if (game.posE == 0) {
                game.shownPosE = 0;
                game.yellowPawnA.setX(game.homePathX[game.shownPosE]);
                game.yellowPawnA.setY(game.homePathY[game.shownPosE]);
            }
            if (game.posE == game.shownPosE) {
                // A yellow pawn's arrival may send red pawns home and sets captureState, which the
                // handback check at 556 reads.
                game.captureRedAt(game.shownPosE);
            }
        }

        if (game.posF != game.shownPosF) {
            game.shownPosF++;
            game.yellowPawnB.setX(game.homePathX[game.shownPosF] + 10);
            game.yellowPawnB.setY(game.homePathY[game.shownPosF] + 5);
            if (game.posF == 0) {
                game.shownPosF = 0;
                game.yellowPawnB.setX(game.homePathX[game.shownPosF] + game.cellWidth);
                game.yellowPawnB.setY(game.homePathY[game.shownPosF]);
            }
            if (game.posF == game.shownPosF) {
                game.captureRedAt(game.shownPosF);
            }
            if (game.shownPosF == 47) {
                game.yellowPawnB.setX(game.homePathX[game.shownPosF] + 5);
                game.yellowPawnB.setY(game.homePathY[game.shownPosF] + 15);
            }
        }

        if (game.posG != game.shownPosG) {
            game.shownPosG++;
            game.yellowPawnC.setX(game.homePathX[game.shownPosG] + 10);
            game.yellowPawnC.setY(game.homePathY[game.shownPosG] + 5);
            if (game.posG == 0) {
                game.shownPosG = 0;
                game.yellowPawnC.setX(game.homePathX[game.shownPosG]);
                game.yellowPawnC.setY(game.homePathY[game.shownPosG] + game.cellHeight * 3);
            }
            if (game.posG == game.shownPosG) {
                game.captureRedAt(game.shownPosG);
            }
            if (game.shownPosG == 47) {
                game.yellowPawnC.setX(game.homePathX[game.shownPosG]);
                game.yellowPawnC.setY(game.homePathY[game.shownPosG] + 30);
            }
        }

        if (game.posH != game.shownPosH) {
            game.shownPosH++;
            game.yellowPawnD.setX(game.homePathX[game.shownPosH] + 10);
            game.yellowPawnD.setY(game.homePathY[game.shownPosH] + 5);
            if (game.posH == 0) {
                game.shownPosH = 0;
                game.yellowPawnD.setX(game.homePathX[game.shownPosH] + game.cellWidth);
                game.yellowPawnD.setY(game.homePathY[game.shownPosH] + game.cellHeight * 3);
            }
            if (game.posH == game.shownPosH) {
                game.captureRedAt(game.shownPosH);
            }
            if (game.shownPosH == 47) {
                game.yellowPawnD.setX(game.homePathX[game.shownPosH] + 5);
                game.yellowPawnD.setY(game.homePathY[game.shownPosH] + 45);
            }
        }

        // Pawn highlighting
        if (game.turnPhase.get() == 1) {
            if (game.blinkToggle) {
                game.blinkToggle = false;
                game.diceBackView.setVisibility(4);
            } else {
                game.blinkToggle = true;
                game.diceBackView.setVisibility(0);
            }
        } else if (game.turnPhase.get() == 2) {
            game.diceBackView.setVisibility(0);
        }

        // Phase 3 follows a roll of 1 or 5: every red pawn whose sum stays within 47 blinks,
        // including pawns at home, since 0 plus the roll always fits.
        if (game.turnPhase.get() == 3) {
            if (!game.blinkToggle) {
                game.blinkToggle = true;
                if (game.posA + game.diceValue <= 47) game.redPawnA.setBackgroundColor(0);
                if (game.posB + game.diceValue <= 47) game.redPawnB.setBackgroundColor(0);
                if (game.posC + game.diceValue <= 47) game.redPawnC.setBackgroundColor(0);
                if (game.posD + game.diceValue <= 47) game.redPawnD.setBackgroundColor(0);
            } else {
                game.blinkToggle = false;
                if (game.posA + game.diceValue <= 47) AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnA);
                if (game.posB + game.diceValue <= 47) AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnB);
                if (game.posC + game.diceValue <= 47) AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnC);
                if (game.posD + game.diceValue <= 47) AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnD);
            }
        } else if (game.turnPhase.get() == 4) {
            if (!game.blinkToggle) {
                game.blinkToggle = true;
                if (game.posA + game.diceValue <= 47 && game.posA > 0) game.redPawnA.setBackgroundColor(0);
                if (game.posB + game.diceValue <= 47 && game.posB > 0) game.redPawnB.setBackgroundColor(0);
                if (game.posC + game.diceValue <= 47 && game.posC > 0) game.redPawnC.setBackgroundColor(0);
                if (game.posD + game.diceValue <= 47 && game.posD > 0) game.redPawnD.setBackgroundColor(0);
            } else {
                game.blinkToggle = false;
                if (game.posA + game.diceValue <= 47 && game.posA > 0) AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnA);
                if (game.posB + game.diceValue <= 47 && game.posB > 0) AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnB);
                if (game.posC + game.diceValue <= 47 && game.posC > 0) AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnC);
                if (game.posD + game.diceValue <= 47 && game.posD > 0) AnimationHelper.setBackground(game, R.drawable.orangeslt, game.redPawnD);
            }
        }

        // Clears every red highlight so none stays drawn after the choice has been made.
        if (game.turnPhase.get() == 0) {
            game.redPawnA.setBackgroundColor(0);
            game.redPawnB.setBackgroundColor(0);
            game.redPawnC.setBackgroundColor(0);
            game.redPawnD.setBackgroundColor(0);
        }
    }

    // Maps every step of the red and yellow paths to the screen position of its board cell
    public static void computePaths(ludosig game) {
        // Step 0 is a slot inside the red base, one cell in from its corner; resetPawns and the
        // capture snap-back add cell offsets to this point for the other three pawns.
        game.pathX[0] = game.redHomeView.getX() + game.cellWidth;
        game.pathY[0] = game.redHomeView.getY() + game.cellHeight;
        // Red step 1 is board cell 2, and the path runs through cells 2 to 10, then 15 to 24 and
        // onward around the board.
        game.pathX[1] = game.boardCells[2].getX();
        game.pathY[1] = game.boardCells[2].getY();
        game.pathX[2] = game.boardCells[3].getX();
        game.pathY[2] = game.boardCells[3].getY();
        game.pathX[3] = game.boardCells[4].getX();
        game.pathY[3] = game.boardCells[4].getY();
        game.pathX[4] = game.boardCells[5].getX();
        game.pathY[4] = game.boardCells[5].getY();
        game.pathX[5] = game.boardCells[6].getX();
        game.pathY[5] = game.boardCells[6].getY();
        game.pathX[6] = game.boardCells[7].getX();
        game.pathY[6] = game.boardCells[7].getY();
        game.pathX[7] = game.boardCells[8].getX();
        game.pathY[7] = game.boardCells[8].getY();
        game.pathX[8] = game.boardCells[9].getX();
        game.pathY[8] = game.boardCells[9].getY();
        game.pathX[9] = game.boardCells[10].getX();
        game.pathY[9] = game.boardCells[10].getY();
        game.pathX[10] = game.boardCells[15].getX();
        game.pathY[10] = game.boardCells[15].getY();
        game.pathX[11] = game.boardCells[16].getX();
        game.pathY[11] = game.boardCells[16].getY();
        game.pathX[12] = game.boardCells[17].getX();
        game.pathY[12] = game.boardCells[17].getY();
        game.pathX[13] = game.boardCells[18].getX();
        game.pathY[13] = game.boardCells[18].getY();
        game.pathX[14] = game.boardCells[19].getX();
        game.pathY[14] = game.boardCells[19].getY();
        game.pathX[15] = game.boardCells[20].getX();
        game.pathY[15] = game.boardCells[20].getY();
        game.pathX[16] = game.boardCells[21].getX();
        game.pathY[16] = game.boardCells[21].getY();
        game.pathX[17] = game.boardCells[22].getX();
        game.pathY[17] = game.boardCells[22].getY();
        game.pathX[18] = game.boardCells[23].getX();
        game.pathY[18] = game.boardCells[23].getY();
        game.pathX[19] = game.boardCells[24].getX();
        game.pathY[19] = game.boardCells[24].getY();
        game.pathX[20] = game.boardCells[34].getX();
        game.pathY[20] = game.boardCells[34].getY();
        game.pathX[21] = game.boardCells[44].getX();
        game.pathY[21] = game.boardCells[44].getY();
        game.pathX[22] = game.boardCells[43].getX();
        game.pathY[22] = game.boardCells[43].getY();
        game.pathX[23] = game.boardCells[42].getX();
        game.pathY[23] = game.boardCells[42].getY();
        game.pathX[24] = game.boardCells[41].getX();
        game.pathY[24] = game.boardCells[41].getY();
        game.pathX[25] = game.boardCells[40].getX();
        game.pathY[25] = game.boardCells[40].getY();
        game.pathX[26] = game.boardCells[55].getX();
        game.pathY[26] = game.boardCells[55].getY();
        game.pathX[27] = game.boardCells[56].getX();
        game.pathY[27] = game.boardCells[56].getY();
        game.pathX[28] = game.boardCells[57].getX();
        game.pathY[28] = game.boardCells[57].getY();
        game.pathX[29] = game.boardCells[58].getX();
        game.pathY[29] = game.boardCells[58].getY();
        game.pathX[30] = game.boardCells[59].getX();
        game.pathY[30] = game.boardCells[59].getY();
        game.pathX[31] = game.boardCells[54].getX();
        game.pathY[31] = game.boardCells[54].getY();
        game.pathX[32] = game.boardCells[49].getX();
        game.pathY[32] = game.boardCells[49].getY();
        game.pathX[33] = game.boardCells[48].getX();
        game.pathY[33] = game.boardCells[48].getY();
        game.pathX[34] = game.boardCells[47].getX();
        game.pathY[34] = game.boardCells[47].getY();
        game.pathX[35] = game.boardCells[46].getX();
        game.pathY[35] = game.boardCells[46].getY();
        game.pathX[36] = game.boardCells[45].getX();
        game.pathY[36] = game.boardCells[45].getY();
        game.pathX[37] = game.boardCells[39].getX();
        game.pathY[37] = game.boardCells[39].getY();
        game.pathX[38] = game.boardCells[38].getX();
        game.pathY[38] = game.boardCells[38].getY();
        game.pathX[39] = game.boardCells[37].getX();
        game.pathY[39] = game.boardCells[37].getY();
        game.pathX[40] = game.boardCells[36].getX();
        game.pathY[40] = game.boardCells[36].getY();
        game.pathX[41] = game.boardCells[35].getX();
        game.pathY[41] = game.boardCells[35].getY();
        // Steps 42 to 46 use cells 25 to 29, a run that the yellow path never uses, so red pawns
        // there cannot be captured, matching the limit of 42 in the capture checks.
        game.pathX[42] = game.boardCells[25].getX();
        game.pathY[42] = game.boardCells[25].getY();
        game.pathX[43] = game.boardCells[26].getX();
        game.pathY[43] = game.boardCells[26].getY();
        game.pathX[44] = game.boardCells[27].getX();
        game.pathY[44] = game.boardCells[27].getY();
        game.pathX[45] = game.boardCells[28].getX();
        game.pathY[45] = game.boardCells[28].getY();
        game.pathX[46] = game.boardCells[29].getX();
        game.pathY[46] = game.boardCells[29].getY();
        // Step 47 is the shared finish view, offset slightly so the first pawn sits inside it.
        game.pathX[47] = game.homeView.getX() + 5.0F;
        game.pathY[47] = game.homeView.getY() + 15.0F;
        // Yellow step 1 is board cell 42, the same cell as red step 23, which is where the 22-step
        // offset in the capture rules comes from.
        game.homePathX[0] = game.yellowHomeView.getX() + game.cellWidth;
        game.homePathY[0] = game.yellowHomeView.getY() + game.cellHeight;
        game.homePathX[1] = game.boardCells[42].getX();
        game.homePathY[1] = game.boardCells[42].getY();
        game.homePathX[2] = game.boardCells[41].getX();
        game.homePathY[2] = game.boardCells[41].getY();
        game.homePathX[3] = game.boardCells[40].getX();
        game.homePathY[3] = game.boardCells[40].getY();
        game.homePathX[4] = game.boardCells[55].getX();
        game.homePathY[4] = game.boardCells[55].getY();
        game.homePathX[5] = game.boardCells[56].getX();
        game.homePathY[5] = game.boardCells[56].getY();
        game.homePathX[6] = game.boardCells[57].getX();
        game.homePathY[6] = game.boardCells[57].getY();
        game.homePathX[7] = game.boardCells[58].getX();
        game.homePathY[7] = game.boardCells[58].getY();
        game.homePathX[8] = game.boardCells[59].getX();
        game.homePathY[8] = game.boardCells[59].getY();
        game.homePathX[9] = game.boardCells[54].getX();
        game.homePathY[9] = game.boardCells[54].getY();
        game.homePathX[10] = game.boardCells[49].getX();
        game.homePathY[10] = game.boardCells[49].getY();
        game.homePathX[11] = game.boardCells[48].getX();
        game.homePathY[11] = game.boardCells[48].getY();
        game.homePathX[12] = game.boardCells[47].getX();
        game.homePathY[12] = game.boardCells[47].getY();
        game.homePathX[13] = game.boardCells[46].getX();
        game.homePathY[13] = game.boardCells[46].getY();
        game.homePathX[14] = game.boardCells[45].getX();
        game.homePathY[14] = game.boardCells[45].getY();
        game.homePathX[15] = game.boardCells[39].getX();
        game.homePathY[15] = game.boardCells[39].getY();
        game.homePathX[16] = game.boardCells[38].getX();
        game.homePathY[16] = game.boardCells[38].getY();
        game.homePathX[17] = game.boardCells[37].getX();
        game.homePathY[17] = game.boardCells[37].getY();
        game.homePathX[18] = game.boardCells[36].getX();
        game.homePathY[18] = game.boardCells[36].getY();
        game.homePathX[19] = game.boardCells[35].getX();
        game.homePathY[19] = game.boardCells[35].getY();
        game.homePathX[20] = game.boardCells[25].getX();
        game.homePathY[20] = game.boardCells[25].getY();
        // After step 20 the yellow path uses cells 0 and 1, which the red path never reaches, and
        // then joins the red start cells 2 onward.
        game.homePathX[21] = game.boardCells[0].getX();
        game.homePathY[21] = game.boardCells[0].getY();
        game.homePathX[22] = game.boardCells[1].getX();
        game.homePathY[22] = game.boardCells[1].getY();
        game.homePathX[23] = game.boardCells[2].getX();
        game.homePathY[23] = game.boardCells[2].getY();
        game.homePathX[24] = game.boardCells[3].getX();
        game.homePathY[24] = game.boardCells[3].getY();
        game.homePathX[25] = game.boardCells[4].getX();
        game.homePathY[25] = game.boardCells[4].getY();
        game.homePathX[26] = game.boardCells[5].getX();
        game.homePathY[26] = game.boardCells[5].getY();
        game.homePathX[27] = game.boardCells[6].getX();
        game.homePathY[27] = game.boardCells[6].getY();
        game.homePathX[28] = game.boardCells[7].getX();
        game.homePathY[28] = game.boardCells[7].getY();
        game.homePathX[29] = game.boardCells[8].getX();
        game.homePathY[29] = game.boardCells[8].getY();
        game.homePathX[30] = game.boardCells[9].getX();
        game.homePathY[30] = game.boardCells[9].getY();
        game.homePathX[31] = game.boardCells[10].getX();
        game.homePathY[31] = game.boardCells[10].getY();
        game.homePathX[32] = game.boardCells[15].getX();
        game.homePathY[32] = game.boardCells[15].getY();
        game.homePathX[33] = game.boardCells[16].getX();
        game.homePathY[33] = game.boardCells[16].getY();
        game.homePathX[34] = game.boardCells[17].getX();
        game.homePathY[34] = game.boardCells[17].getY();
        game.homePathX[35] = game.boardCells[18].getX();
        game.homePathY[35] = game.boardCells[18].getY();
        game.homePathX[36] = game.boardCells[19].getX();
        game.homePathY[36] = game.boardCells[19].getY();
        game.homePathX[37] = game.boardCells[20].getX();
        game.homePathY[37] = game.boardCells[20].getY();
        game.homePathX[38] = game.boardCells[21].getX();
        game.homePathY[38] = game.boardCells[21].getY();
        game.homePathX[39] = game.boardCells[22].getX();
        game.homePathY[39] = game.boardCells[22].getY();
        game.homePathX[40] = game.boardCells[23].getX();
        game.homePathY[40] = game.boardCells[23].getY();
        game.homePathX[41] = game.boardCells[24].getX();
        game.homePathY[41] = game.boardCells[24].getY();
        // Yellow steps 42 to 46 use cells 34 down to 30, a run the red path never uses.
        game.homePathX[42] = game.boardCells[34].getX();
        game.homePathY[42] = game.boardCells[34].getY();
        game.homePathX[43] = game.boardCells[33].getX();
        game.homePathY[43] = game.boardCells[33].getY();
        game.homePathX[44] = game.boardCells[32].getX();
        game.homePathY[44] = game.boardCells[32].getY();
        game.homePathX[45] = game.boardCells[31].getX();
        game.homePathY[45] = game.boardCells[31].getY();
        game.homePathX[46] = game.boardCells[30].getX();
        game.homePathY[46] = game.boardCells[30].getY();
        // The yellow finish is measured back from the finish view's right edge, so yellow pawns
        // collect on the side opposite the red ones.
        game.homePathX[47] = game.homeView.getRight() - 60;
        game.homePathY[47] = game.homeView.getY() + 15.0F;
    }

    /**
     * Puts all eight pawns back in a 2 by 2 grid in their bases, one cell apart horizontally and
     * three cells apart vertically, and makes them visible. Only the red pawns are re-enabled; the
     * logical and shown positions are not reset here.
     */
    public static void resetPawns(ludosig game) {
        game.redPawnA.setVisibility(0);
        game.redPawnB.setVisibility(0);
        game.redPawnC.setVisibility(0);
        game.redPawnD.setVisibility(0);
        game.redPawnA.setEnabled(true);
        game.redPawnB.setEnabled(true);
        game.redPawnC.setEnabled(true);
        game.redPawnD.setEnabled(true);
        game.redPawnA.setX(game.pathX[0]);
        game.redPawnA.setY(game.pathY[0]);
        game.redPawnB.setX(game.pathX[0] + game.cellWidth);
        game.redPawnB.setY(game.pathY[0]);
        game.redPawnC.setX(game.pathX[0]);
        game.redPawnC.setY(game.pathY[0] + game.cellHeight * 3);
        game.redPawnD.setX(game.pathX[0] + game.cellWidth);
        game.redPawnD.setY(game.pathY[0] + game.cellHeight * 3);
        // Bringing the red pawns to front keeps them above the board cells so they are drawn and
        // can receive touches.
        game.redPawnA.bringToFront();
        game.redPawnB.bringToFront();
        game.redPawnC.bringToFront();
        game.redPawnD.bringToFront();
        game.yellowPawnA.setVisibility(0);
        game.yellowPawnB.setVisibility(0);
        game.yellowPawnC.setVisibility(0);
        game.yellowPawnD.setVisibility(0);
        game.yellowPawnA.setX(game.homePathX[0]);
        game.yellowPawnA.setY(game.homePathY[0]);
        game.yellowPawnB.setX(game.homePathX[0] + game.cellWidth);
        game.yellowPawnB.setY(game.homePathY[0]);
        game.yellowPawnC.setX(game.homePathX[0]);
        game.yellowPawnC.setY(game.homePathY[0] + game.cellHeight * 3);
        game.yellowPawnD.setX(game.homePathX[0] + game.cellWidth);
        game.yellowPawnD.setY(game.homePathY[0] + game.cellHeight * 3);
    }

    /**
     * Hides every face except the one for diceValue, then hides that one too, and disables the
     * roll button. diceValue - 1 must be 0 to 5, so this works only after a roll has set diceValue
     * to 1 to 6.
     */
    public final void hideDiceBoard() {
        for (int face = 0; face < 6; face++) {
            if (face != diceValue - 1) {
                diceFaces[face].setVisibility(4);
            }
            diceFaces[diceValue - 1].setVisibility(0);
            diceFaces[diceValue - 1].bringToFront();
        }
        diceFaces[diceValue - 1].setVisibility(4);
        rollButton.setEnabled(false);
        rollButton.setVisibility(4);
        // Step 5 hides the help arrow and text, and turnPhase 2 holds the dice backdrop steady on
        // the next tick.
        showHelp(5);
        turnPhase.set(2);
    }

    /**
     * Shows a help cue only while "hlpludo" in preferences file "plyrnam" is 0. Steps 0 to 3 place
     * the arrow and text and set a message, step 4 hides both and stores 1 so no help appears
     * again, step 5 only hides both, and any other step does nothing.
     */
    public final void showHelp(int step) {
        SharedPreferences sharedPreferences = getSharedPreferences("plyrnam", 0);
        if (sharedPreferences.getInt("hlpludo", 0) == 0) {
            TextView text;
            int messageId;
            if (step == 0) {
                arrowHelpView.setVisibility(0);
                arrowHelpView.setX(screenWidth * 0.6F);
                arrowHelpView.setY(homeView.getBottom());
                arrowHelpView.setRotation(90.0F);
                helpText.setVisibility(0);
                helpText.setX(300.0F);
                helpText.setY(homeView.getBottom() + 10);
                text = helpText;
                messageId = R.string.ludowinhlp;
            } else if (step == 1) {
                arrowHelpView.setVisibility(0);
                helpText.setVisibility(0);
                arrowHelpView.setX(screenWidth * 0.2F);
                arrowHelpView.setY(screenHeight * 0.5F);
                arrowHelpView.setRotation(270.0F);
                helpText.setX(screenWidth * 0.2F);
                helpText.setY(screenHeight * 0.4F);
                text = helpText;
                messageId = R.string.ludoclkdic;
            } else if (step == 2) {
                arrowHelpView.setVisibility(0);
                helpText.setVisibility(0);
                arrowHelpView.setX(screenWidth * 0.4F);
                arrowHelpView.setY(screenHeight * 0.4F);
                arrowHelpView.setRotation(90.0F);
                helpText.setX(screenWidth * 0.3F);
                helpText.setY(screenHeight * 0.5F);
                text = helpText;
                messageId = R.string.clkonpwns;
            } else {
                if (step != 3) {
                    if (step == 4) {
                        arrowHelpView.setVisibility(4);
                        helpText.setVisibility(4);
                        prefsEditor = sharedPreferences.edit();
                        prefsEditor.putInt("hlpludo", 1);
                        // commit writes synchronously, so the flag is stored before the method
                        // returns.
                        prefsEditor.commit();
                        return;
                    }
                    if (step == 5) {
                        arrowHelpView.setVisibility(4);
                        helpText.setVisibility(4);
                    }
                    return;
                }
                // Step 3 shows text without the arrow, since the message has nothing on screen to
                // point at.
                arrowHelpView.setVisibility(4);
                helpText.setVisibility(0);
                helpText.setX(screenWidth * 0.3F);
                helpText.setY(screenHeight * 0.5F);
                text = helpText;
                messageId = R.string.ludorfiv;
            }
            text.setText(getString(messageId));
        }
    }

    /**
     * Makes all six faces and the roll button visible and usable, vibrates for 500 milliseconds,
     * and sets turnPhase 1 so updateFrame starts blinking the dice backdrop.
     */
    public final void showDiceBoard() {
        for (int face = 0; face < 6; face++) {
            diceFaces[face].setVisibility(0);
        }
        rollButton.setEnabled(true);
        rollButton.setVisibility(0);
        rollButton.bringToFront();
        vibrator.vibrate(500L);
        turnPhase.set(1);
    }

    // A red pawn landing on a cell sends home any yellow pawn on the same cell (yellow path is offset
    // by 22 steps); safe cells and the home stretch are exempt
    public final void captureYellowAt(int position) {
        // Position 0 means the pawn was sent home, so no capture is tested, although the turnState
        // update at the end still runs.
        if (position > 0) {
            int behind = position - 22;
            int ahead = position + 22;
            if ((behind == posE || behind == posF || behind == posG || behind == posH || ahead == posE || ahead == posF
                    || ahead == posG || ahead == posH) && position != 1 && position != 6 && position != 12
                    && position != 17 && position != 23 && position != 28 && position != 34 && position != 39
                    && position <= 42) {
                // Each yellow pawn is tested on its own, so one landing can send more than one
                // yellow pawn home; turnState 1 and the fresh dice give the player another roll.
                if ((behind == posE || ahead == posE) && posE <= 42 && posE > 0) {
                    posE = 0;
                    turnState.set(1);
                    showDiceBoard();
                }
                if ((behind == posF || ahead == posF) && posF <= 42 && posF > 0) {
                    posF = 0;
                    turnState.set(1);
                    showDiceBoard();
                }
                if ((behind == posG || ahead == posG) && posG <= 42 && posG > 0) {
                    posG = 0;
                    turnState.set(1);
                    showDiceBoard();
                }
                if ((behind == posH || ahead == posH) && posH <= 42 && posH > 0) {
                    posH = 0;
                    turnState.set(1);
                    showDiceBoard();
                }
            }
        }
        // With no capture, 2 passes the turn to the yellow side, provided diceState is 4.
        if (turnState.get() != 1) {
            turnState.set(2);
        }
    }

    /**
     * The value serves directly as an index into the six-entry dice arrays before being turned
     * into a pip count.
     */
    public final int rollDice() {
        return AnimationHelper.randomInt(6);
    }

    // A yellow pawn landing on a cell sends home any red pawn on the same cell
    public final void captureRedAt(int position) {
        // Uses the same offset, the same safe steps and the same limit of 42 as captureYellowAt,
        // but reports only through captureState and does not change turnState.
        if (position > 0) {
            int behind = position - 22;
            int ahead = position + 22;
            if ((behind == posA || behind == posB || behind == posC || behind == posD || ahead == posA || ahead == posB
                    || ahead == posC || ahead == posD) && position != 1 && position != 6 && position != 12
                    && position != 17 && position != 23 && position != 28 && position != 34 && position != 39
                    && position <= 42) {
                if ((behind == posA || ahead == posA) && posA <= 42 && posA > 0) {
                    posA = 0;
                    captureState.set(1);
                }
                if ((behind == posB || ahead == posB) && posB <= 42 && posB > 0) {
                    posB = 0;
                    captureState.set(1);
                }
                if ((behind == posC || ahead == posC) && posC <= 42 && posC > 0) {
                    posC = 0;
                    captureState.set(1);
                }
                if ((behind == posD || ahead == posD) && posD <= 42 && posD > 0) {
                    posD = 0;
                    captureState.set(1);
                }
            }
        }
        // A 1 stays in place until updateFrame clears it, so a capture earlier in the same turn is
        // not overwritten by a later arrival.
        if (captureState.get() != 1) {
            captureState.set(2);
        }
    }

    /**
     * Same source as rollDice, kept separate for the yellow side.
     */
    public final int rollAiDice() {
        return AnimationHelper.randomInt(6);
    }

    @Override
    public void onDestroy() {
        // finish is called before super.onDestroy.
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The first pause interrupts the game thread, drops the reference and finishes the
        // activity, so leaving the screen ends the game rather than pausing it; pausedFlag keeps
        // this from running twice.
        if (pausedFlag == 0) {
            pausedFlag = 1;
            Thread thread = gameThread;
            if (thread != null) {
                thread.interrupt();
                gameThread = null;
            }
            finish();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The click listeners are attached on every resume, each replacing the one set before; the
        // start button gets a ResetClickListener and the roll button an EndGameClickListener, each
        // built with this activity.
        startButton.setOnClickListener(new ResetClickListener(this));
        rollButton.setOnClickListener(new EndGameClickListener(this));
        super.onResume();
    }
}
