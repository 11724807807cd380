package allgames.pradhyu.com.allgames;

import app.listeners.AddCoinsListener;
import app.listeners.AddTimeListener;
import app.listeners.Action2ClickListener;
import app.listeners.Action40ClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.BalanceClickListener2;
import app.listeners.BalanceClickListener3;
import app.listeners.BalanceClickListener4;
import app.listeners.BalanceClickListener5;
import app.listeners.BizSigClickListener;
import app.listeners.BizSigConfirmClickListener;
import app.listeners.BizSigNextClickListener;
import app.listeners.BizSignClickListener;
import app.listeners.BoardResetListener;
import app.listeners.BoardSlot29Listener;
import app.listeners.BoardSlot30Listener;
import app.listeners.BuizSigClickListener;
import app.listeners.BuizSigDialogCancelListener;
import app.listeners.BuizSigPage26ClickListener;
import app.listeners.BuizSigPage27ClickListener;
import app.listeners.BuizSigPage2ClickListener;
import app.listeners.BuizsigClickListener;
import app.listeners.BuizsigClickListener2;
import app.listeners.BuizsigClickListener3;
import app.listeners.BuizsigConfirmClick;
import app.listeners.BuizsigConfirmClickTwo;
import app.listeners.BuizsigDialogClickListener;
import app.listeners.BuizsigRetryClick;
import app.listeners.BuizsigRetryClickTwo;
import app.listeners.BuizsigRunnable;
import app.listeners.Card28ClickListener;
import app.listeners.Card3ClickListener;
import app.listeners.CardClickListener;
import app.listeners.CardClickListener2;
import app.listeners.CardFlipClickListener;
import app.listeners.CardFlipDialogListener;
import app.listeners.ConfirmPurchaseListener;
import app.listeners.DialogCancelListener6;
import app.listeners.DialogDismissListener;
import app.listeners.DialogOkListener;
import app.listeners.DismissClickListener;
import app.listeners.DismissDialogClickListener;
import app.listeners.FlipTileListener;
import app.listeners.FlipTileTwoListener;
import app.listeners.GoldExchangeListener;
import app.listeners.LayoutSwitchClickListener;
import app.listeners.NoticeDismissListener;
import app.listeners.OwnershipPurchaseClickListener;
import app.listeners.PayRewardListener;
import app.listeners.QuizSignClickListener;
import app.listeners.ResetClickListener4;
import app.listeners.RestartClickListener;
import app.listeners.RewardClickListener;
import app.listeners.ScoreDisplayClickListener;
import app.listeners.ShakeClickListener;
import app.listeners.ShopMenuSwapListener;
import app.listeners.ShopMenuToggleListener;
import app.listeners.ShuffleClickListener;
import app.listeners.SignClickListener;
import app.listeners.SignalDialogCancelAltClick;
import app.listeners.SignalDialogCancelClick;
import app.listeners.SignalPollThread;
import app.listeners.SignalTapListener;
import app.listeners.SigClick24;
import app.listeners.SigClick25;
import app.listeners.SigClickListener;
import app.listeners.SigClickOne;
import app.listeners.SigCloseListener;
import app.listeners.SigDialogConfirm;
import app.listeners.SigDialogOkListener;
import app.listeners.SigExitDialog;
import app.listeners.SigGameClickListener;
import app.listeners.SigRunnable;
import app.listeners.SigSlotClickListener;
import app.listeners.SigTextClickListener;
import app.listeners.SlotClickListener;
import app.listeners.Slot35ClickListener;
import app.listeners.Slot36ClickListener;
import app.listeners.SlowTickThread;
import app.listeners.WarningDismissListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.helpers.AnimationHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every field is public and mutable, so the listener, thread and runnable classes that receive
 * this activity can read and change game state directly. Apart from the volatile and AtomicInteger
 * fields, nothing here guards those accesses across threads.
 */
public class buizsig extends Activity {

    /**
     * Holds the text written by showMoneyChange. It sits inside moneyAnimLayout, and
     * showMoneyChange and updateHud switch that layout's visibility rather than this view's.
     */
    public TextView moneyChangeText;
    /**
     * helpText and helpArrow together form the tutorial bubble. showHelpBubble moves, rotates,
     * shows and hides both, and leaves them alone once the tutorial flag is stored.
     */
    public TextView helpText;
    /**
     * Shows the rival's name and cash, but only the end of applySquareEffect rewrites it. Rent
     * that receiveRent credits to the rival therefore appears here only after the rival's next
     * landing.
     */
    public TextView bankBalanceText;
    /**
     * showDice enables and shows this button, and hideDice disables and hides it. updateHud also
     * reads its left and top edges to place the first help bubble.
     */
    public Button rollButton;
    /**
     * Doubles as the end-of-game banner. Once gameOver latches, updateHud shows it disabled with
     * the lost or won text. onResume gives it RestartClickListener.
     */
    public Button startButton;
    public ImageButton layOnButton;
    public ImageButton layOffButton;
    /**
     * Tracks the player through animTarget and playerPos, while bluePawn tracks the rival through
     * pawnTarget and pawnSquare. Both align to the same square buttons with vertical offset 6. The
     * blue pawn uses horizontal offset 25 against this pawn's 6, so two pawns on one square sit
     * apart.
     */
    public ImageView redPawn;
    public ImageView bluePawn;
    public ImageView helpArrow;
    /**
     * The orangeslt drawable, loaded in onCreate. toggleSelection paints the two junction
     * candidates with it, and blinkState 3 alternates it with plain black.
     */
    public Drawable selectedBg;
    /**
     * The rival's die. While dialogState is 1, animate sets faces 0 to 5 on it one per call, then
     * shows the face of the real roll.
     */
    public ImageView dicePrev;
    /**
     * Flips visibility on each animate call while blinkState is 1, and stays visible while
     * blinkState is 2.
     */
    public ImageView diceBack;
    /**
     * Overlay holding moneyChangeText. showMoneyChange makes it visible; updateHud hides it on the
     * second refresh after moneyAnimState is set to 1.
     */
    public RelativeLayout moneyAnimLayout;
    public RelativeLayout balanceLayout;
    public RelativeLayout squareLayout;
    public ScrollView infoScroll;
    public ScrollView mainScroll;
    public TextView playerNameText;
    public TextView balanceText;
    public TextView netWorthText;
    public TextView goldText;
    public TextView loanText;
    public TextView selectTargetText;
    /**
     * Created in onCreate only while null, then interrupted and cleared in onPause. getAnimThread
     * and setAnimThread read and write this same field, not a separate one.
     */
    public Thread pollThread = null;
    /**
     * Has the same life cycle as pollThread: created once in onCreate, then interrupted and
     * cleared in onPause.
     */
    public Thread tickThread = null;
    /**
     * hudRunnable and animRunnable are both built with this activity, and each is paired with its
     * own Handler. Both handlers use the no-argument constructor during construction, so they bind
     * to the looper of the thread that creates the activity.
     */
    public Runnable hudRunnable = new BuizsigRunnable(this);
    public Handler hudHandler = new Handler();
    public Runnable animRunnable = new SigRunnable(this);
    public Handler animHandler = new Handler();
    /**
     * Indexed by square number 0 to 40 and filled in that order in onCreate. Square 0 opens the
     * start dialog in showSquareEvent and square 7 the bank dialog.
     */
    public ImageButton[] squareButtons = new ImageButton[41];
    /**
     * onCreate binds only ten entries, for the plot squares 3, 5, 10, 11, 12, 19, 23, 24, 36 and
     * 39; the rest stay null. updateHud reads an entry only when that square's second state field
     * is y.
     */
    public ImageView[] squareMarkers = new ImageView[41];
    /**
     * Six stacked face images; the one brought to front last is the one visible. The roll's 0-to-5
     * value indexes this array directly, before it becomes a step count.
     */
    public ImageView[] diceViews = new ImageView[6];
    /**
     * Counts shuffle frames while diceState is 1. Values 0 to 5 pick the face to raise; 6 ends the
     * shuffle and sets it back to 0.
     */
    public int diceFrame = 0;
    /**
     * First holds the face index 0 to 5 from rollDie, then the step count 1 to 6. When a main-loop
     * move wraps past square 27, it is overwritten with the destination square.
     */
    public int rollResult = 0;
    /**
     * Delay counter shared by both rival stages. Each stage waits while it is below 6, so it acts
     * from its seventh call. It is reset when the rival's roll is decided and when the blue pawn
     * arrives.
     */
    public int tickCount = 0;
    /**
     * Screen size in pixels, read in onCreate. showHelpBubble places the bubble at fractions of
     * these: on a screen 1080 wide, step 1 puts the arrow at x 216.
     */
    public int scrw = 0;
    public int scrh = 0;
    /**
     * The player's logical square, updated as soon as a roll resolves. The red pawn catches up
     * through animTarget over the following animate calls.
     */
    public int playerPos = 0;
    /**
     * Set to 1 when a roll reaches a junction and the player must tap one of two highlighted
     * squares. animate never clears it; only the setters do.
     */
    public int moveDone = 0;
    /**
     * The square the red pawn is currently drawn on. Each moveState walk raises it by one per
     * animate call, wrapping according to the path, until it equals playerPos.
     */
    public int animTarget = 0;
    /**
     * The candidates offered at a junction: A is the square straight along the main loop and B is
     * the one on the side branch. toggleSelection highlights both, and animate blinks both.
     */
    public int selectedSquareA = 0;
    public int selectedSquareB = 0;
    /**
     * 1 while a junction highlight is on, 0 otherwise. toggleSelection flips it and uses it to
     * decide whether to highlight or restore.
     */
    public int selectionActive = 0;
    /**
     * Both balances start at 300000. updateHud ends the game when either reaches 0 or below,
     * checking the player's balance first.
     */
    public int cash = 300000;
    public int rivalCash = 300000;
    /**
     * Written here only through setNetWorth. The bank dialog offers a loan of half of it, and the
     * tax square charges a fifth of it.
     */
    public int netWorth = 0;
    /**
     * Shown in the HUD and set through setGoldHoldings. Landing on square 26 while another owner
     * holds it adds 2.
     */
    public int goldHoldings = 0;
    /**
     * A nonzero value means a loan is open. The bank dialog then hides its get-loan button, and
     * paySalary charges a tenth of this amount each time salary is paid.
     */
    public int loanAmount = 0;
    /**
     * Gold price for the current bank visit. It is redrawn from a six-entry table each time the
     * player lands on square 7.
     */
    public int goldRate = 0;
    /**
     * showSquareEvent sets it to the price of an unowned business or plot, or to the home build
     * cost of a plot the player already owns. getPropertyCost reads it back.
     */
    public int propertyCost = 0;
    public int lastSquare = 0;
    /**
     * The square passed to applySquareEffect. The rival's purchase and build writes into
     * squareStates index through this field.
     */
    public int currentSquare = 0;
    /**
     * Latches at 1 the first time updateHud sees either balance at 0 or below, so the banner is
     * written only once. setGameOver can clear it again.
     */
    public int gameOver = 0;
    /**
     * Only stored and read through getTurnFlag and setTurnFlag; nothing else here reads it.
     */
    public int turnFlag = 0;
    /**
     * The rival's logical square, decided at the end of its dice stage. pawnTarget is where the
     * blue pawn is drawn, and the walk moves it toward this square.
     */
    public int pawnSquare = 0;
    public int pawnTarget = 0;
    /**
     * updateHud refreshes texts, borders and hints only while this is 1. setGameState is its only
     * writer here.
     */
    public int gameState = 0;
    /**
     * Counts refreshes once moneyAnimState is set. It goes from 0 to 1 on the first refresh; on
     * the next, the overlay hides and both values reset.
     */
    public int moneyAnimFrame = 0;
    /**
     * Counts HUD refreshes up to 2. The second refresh with gameState 1 shows help step 1 beside
     * the roll button, and later refreshes leave the count at 2.
     */
    public int hintStep = 0;
    /**
     * Set to 1 when the player lands on square 8; read through getAirportVisited and written
     * through setAirportVisited.
     */
    public int airportVisited = 0;
    /**
     * Running sum of what the rival spends on purchases and homes in applySquareEffect. When the
     * rival lands on square 21, it pays a fifth of this sum.
     */
    public int totalIncome = 0;
    /**
     * Counts the rival's dice frames after the delay. Values 1 to 6 show the faces in order; at 7
     * the real roll happens and the count resets to 0.
     */
    public int rollCount = 0;
    /**
     * The two candidates' original backgrounds. toggleSelection saves them before highlighting,
     * then restores and clears them when the highlight ends.
     */
    public Drawable savedBgOne = null;
    public Drawable savedBgTwo = null;
    /**
     * Die faces for dicePrev, indexed by the same 0-to-5 values rollDie returns.
     */
    public Drawable[] diceDrawables = new Drawable[6];
    /**
     * One entry per square, split on @. The first field is the owner tag: a for the player, b for
     * the rival, and z for an unowned square whose dialogs name the govt string as owner. The
     * second field is y when a home stands on the plot. The rival writes b@n@pra on buying and
     * b@y@pra on building. Every entry must be non-null before a HUD refresh with gameState 1 or
     * any landing, since every reader splits the string without a check. volatile applies to the
     * array reference only, not to its elements.
     */
    public volatile String[] squareStates = new String[41];
    public volatile String playerName = "";
    /**
     * Default rival name. It is the owner label in rent dialogs and the heading of the rival's
     * balance text.
     */
    public volatile String rivalName = "Phone";
    /**
     * Phase flag shared by both blink modes, so a new blink mode starts from whatever phase the
     * last one left.
     */
    public boolean blinkOn = true;
    /**
     * Set to 1 after a money change to start updateHud's countdown that hides the money overlay; 0
     * otherwise.
     */
    public AtomicInteger moneyAnimState = new AtomicInteger(0);
    /**
     * 1 shuffles the player's dice faces, 2 resolves the roll, and 0 is idle.
     */
    public AtomicInteger diceState = new AtomicInteger(0);
    /**
     * 1 walks the red pawn along the main loop, 2 along the branch 28 to 33, and 3 along the
     * branch 34 to 40; 0 means the pawn is still. It is set when animate resolves a roll.
     */
    public AtomicInteger moveState = new AtomicInteger(0);
    /**
     * The rival's turn stage: 1 pauses then rolls, 2 pauses then walks the blue pawn, and 0 means
     * it is not the rival's move. applySquareEffect sets it back to 1 when the rival lands on
     * square 8, which gives the rival another roll.
     */
    public AtomicInteger dialogState = new AtomicInteger(0);
    /**
     * 1 blinks diceBack, 2 holds diceBack visible, and 3 blinks the two junction squares.
     * toggleSelection sets 4 when the highlight ends; animate has no branch for 4, so nothing
     * blinks.
     */
    public AtomicInteger blinkState = new AtomicInteger(0);

    /**
     * Pushes field values to the screen. The gameState 1 part repaints every owned square on each
     * call, so all 41 squareStates entries must be set. The money-overlay countdown at the end
     * runs in any game state.
     */
    public static void updateHud(buizsig activity)
    {
        if (activity.gameState == 1) {
            // Each HUD string is a label followed by its value: a builder holding the label goes
            // to AnimationHelper.appendToString together with the number.
            String balStr = AnimationHelper.appendToString(activity.cash,
                    new StringBuilder().append(activity.getString(R.string.bal)));
            String nwStr = AnimationHelper.appendToString(activity.netWorth,
                    new StringBuilder().append(activity.getString(R.string.networt)));
            String goldStr = AnimationHelper.appendToString(activity.goldHoldings,
                    new StringBuilder().append(activity.getString(R.string.gold)));
            String loanStr = AnimationHelper.appendToString(activity.loanAmount,
                    new StringBuilder().append(activity.getString(R.string.inloan)));
            activity.balanceText.setText(balStr);
            activity.netWorthText.setText(nwStr);
            activity.goldText.setText(goldStr);
            activity.loanText.setText(loanStr);

            // The player's loss is tested before the rival's, and each test requires gameOver to
            // be 0. So if both balances reach 0 or below in the same refresh, only the lost banner
            // appears. A balance of exactly 0 already counts.
            if (activity.cash <= 0 && activity.gameOver == 0) {
                activity.gameOver = 1;
                activity.startButton.setVisibility(View.VISIBLE);
                activity.startButton.setEnabled(false);
                activity.startButton.setTextColor(Color.RED);
                activity.startButton.setText(R.string.ulost);
            }
            if (activity.rivalCash <= 0 && activity.gameOver == 0) {
                activity.gameOver = 1;
                activity.startButton.setVisibility(View.VISIBLE);
                activity.startButton.setEnabled(false);
                activity.startButton.setTextColor(Color.GREEN);
                activity.startButton.setText(R.string.uwon);
            }

            // Repaints all 41 squares: tag a gets the red border and b the blue one, while any
            // other tag leaves the button untouched. A y second field shows that square's home
            // marker; nothing here hides a marker again.
            for (int i = 0; i < 41; i++) {
                String[] statePart = activity.squareStates[i].split("@");
                if (statePart[0].equals("a")) {
                    AnimationHelper.setButtonBackground(activity, R.drawable.redbord, activity.squareButtons[i]);
                    if (statePart[1].equals("y")) {
                        activity.squareMarkers[i].setVisibility(View.VISIBLE);
                    }
                } else if (statePart[0].equals("b")) {
                    AnimationHelper.setButtonBackground(activity, R.drawable.bluebord, activity.squareButtons[i]);
                    if (statePart[1].equals("y")) {
                        activity.squareMarkers[i].setVisibility(View.VISIBLE);
                    }
                }
            }

            // The roll-button hint waits for the second refresh that has gameState 1. Once
            // hintStep reaches 2, this block is skipped for the rest of the game.
            if (activity.hintStep < 2) {
                activity.hintStep++;
                if (activity.hintStep == 2) {
                    int btnLeft = activity.rollButton.getLeft();
                    // The bubble is placed 50 pixels right of the roll button's left edge, at its
                    // top; step 1 then uses its own screen fractions for the layout.
                    activity.showHelpBubble(1, btnLeft + 50, activity.rollButton.getTop());
                }
            }
        }

        // Two-call countdown. The first refresh that sees state 1 with frame 0 only bumps the
        // frame; the next hides the overlay and resets both values. Each armed change therefore
        // stays visible for about two refreshes.
        if (activity.moneyAnimState.get() == 1) {
            if (activity.moneyAnimFrame >= 1) {
                activity.moneyAnimState.set(0);
                activity.moneyAnimFrame = 0;
                activity.moneyAnimLayout.setVisibility(View.INVISIBLE);
            } else {
                activity.moneyAnimFrame++;
            }
        }
    }


    /**
     * Advances every animation state machine by one step per call. The blocks run in order within
     * one call, so a state set by an earlier block takes effect in the same call. Ending the dice
     * shuffle resolves the roll at once, and that roll's walk takes its first step at once too.
     */
    public static void animate(buizsig activity)
    {
        if (activity.diceState.get() == 1) {
            // The shuffle raises one of the six faces per call; the seventh call resets the frame
            // and switches to resolving the roll.
            if (activity.diceFrame < 6) {
                activity.diceViews[activity.diceFrame].bringToFront();
                activity.diceFrame++;
            } else {
                activity.diceFrame = 0;
                activity.diceState.set(2);
            }
        }

        if (activity.diceState.get() == 2) {
            // rollDie's 0-to-5 value first picks the face to bring forward, then the increment
            // below turns it into a step count from 1 to 6.
            activity.rollResult = activity.rollDie();
            activity.diceViews[activity.rollResult].bringToFront();
            activity.rollResult++;

            // Near a junction the player chooses between two highlighted squares
            boolean choosePath = true;
            // The main loop has two junctions, after square 2 and after square 11. These tests
            // catch rolls that carry the pawn to square 3 or beyond from 25, 26, 27, 0, 1 or 2, or
            // to square 12 or beyond from 6 to 11. From 25, only a 6 qualifies (26, 27, 0, 1, 2,
            // 3). Such rolls move nothing yet: movePawn or movePawnWrapped highlight the two
            // possible destinations instead.
            if (activity.playerPos == 25 && activity.rollResult >= 6) {
                activity.movePawn(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos == 26 && activity.rollResult >= 5) {
                activity.movePawn(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos == 27 && activity.rollResult >= 4) {
                activity.movePawn(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos == 0 && activity.rollResult >= 3) {
                activity.movePawn(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos == 1 && activity.rollResult >= 2) {
                activity.movePawn(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos == 2 && activity.rollResult >= 1) {
                activity.movePawn(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos == 6 && activity.rollResult >= 6) {
                activity.movePawnWrapped(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos == 7 && activity.rollResult >= 5) {
                activity.movePawnWrapped(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos == 8 && activity.rollResult >= 4) {
                activity.movePawnWrapped(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos == 9 && activity.rollResult >= 3) {
                activity.movePawnWrapped(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos == 10 && activity.rollResult >= 2) {
                activity.movePawnWrapped(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos == 11 && activity.rollResult >= 1) {
                activity.movePawnWrapped(activity.playerPos, activity.rollResult);
            } else if (activity.playerPos >= 28 && activity.playerPos <= 33) {
                choosePath = false;
                int target = activity.playerPos + activity.rollResult;
                activity.playerPos = target > 33 ? target - 33 + 4 : target;
                activity.moveState.set(2);
            } else if (activity.playerPos >= 34 && activity.playerPos <= 40) {
                choosePath = false;
                int target = activity.playerPos + activity.rollResult;
                activity.playerPos = target > 40 ? target - 40 + 18 : target;
                activity.moveState.set(3);
            } else {
                // Plain main-loop move. Passing 27 subtracts 28 and pays salary at once, before
                // the pawn is drawn there. From 24, a 6 gives 30, which becomes square 2.
                choosePath = false;
                int target = activity.playerPos + activity.rollResult;
                if (target > 27) {
                    target -= 28;
                    activity.rollResult = target;
                    activity.playerPos = activity.rollResult;
                    activity.paySalary();
                } else {
                    activity.playerPos = target;
                }
                activity.moveState.set(1);
            }
            // A junction roll only highlights squares: moveDone records that the player still has
            // to pick, and moveState stays 0, so no walk starts.
            if (choosePath) {
                activity.moveDone = 1;
            }
            // Cleared so the roll resolves only once; the next roll has to set diceState to 1
            // again.
            activity.diceState.set(0);
        }

        // Main-loop walk: one square per call, wrapping from 27 to 0 and aligning the red pawn to
        // the square's button. On arrival, every square button is re-enabled. showSquareEvent runs
        // first, deducting any rent from the player's cash and opening the dialog; receiveRent
        // then credits the rival, and its delta replaces the overlay text.
        if (activity.moveState.get() == 1) {
            if (activity.playerPos == activity.animTarget) {
                activity.moveState.set(0);
                activity.enableSquares();
                activity.showSquareEvent(activity.playerPos);
                activity.receiveRent(activity.playerPos);
            } else {
                activity.animTarget++;
                if (activity.animTarget > 27) {
                    activity.animTarget = 0;
                }
                AnimationHelper.alignX(activity.squareButtons[activity.animTarget], 6.0F, activity.redPawn);
                AnimationHelper.alignY(activity.squareButtons[activity.animTarget], 6.0F, activity.redPawn);
                activity.redPawn.bringToFront();
            }
        }

        // Same arrival steps as the main walk. Past 33 the pawn steps to 5, matching how the roll
        // set playerPos on this branch.
        if (activity.moveState.get() == 2) {
            if (activity.playerPos == activity.animTarget) {
                activity.moveState.set(0);
                activity.enableSquares();
                activity.showSquareEvent(activity.playerPos);
                activity.receiveRent(activity.playerPos);
            } else {
                activity.animTarget++;
                if (activity.animTarget > 33) {
                    activity.animTarget = 5;
                }
                AnimationHelper.alignX(activity.squareButtons[activity.animTarget], 6.0F, activity.redPawn);
                AnimationHelper.alignY(activity.squareButtons[activity.animTarget], 6.0F, activity.redPawn);
                activity.redPawn.bringToFront();
            }
        }

        // Same arrival steps for the second branch. Past 40 the pawn steps to 19.
        if (activity.moveState.get() == 3) {
            if (activity.playerPos == activity.animTarget) {
                activity.moveState.set(0);
                activity.enableSquares();
                activity.showSquareEvent(activity.playerPos);
                activity.receiveRent(activity.playerPos);
            } else {
                activity.animTarget++;
                if (activity.animTarget > 40) {
                    activity.animTarget = 19;
                }
                AnimationHelper.alignX(activity.squareButtons[activity.animTarget], 6.0F, activity.redPawn);
                AnimationHelper.alignY(activity.squareButtons[activity.animTarget], 6.0F, activity.redPawn);
                activity.redPawn.bringToFront();
            }
        }

        // Rival's turn: show its dice, then pick its next square
        if (activity.dialogState.get() == 1) {
            // The rival's turn starts with a six-call pause counted by tickCount. tickCount is not
            // reset afterwards, so each later call advances rollCount.
            if (activity.tickCount < 6) {
                activity.tickCount++;
            } else {
                activity.rollCount++;
                // rollCount 1 to 6 shows faces 0 to 5 on dicePrev, one per call; the seventh call
                // rolls for real.
                if (activity.rollCount <= 6) {
                    if (activity.rollCount <= 6) {
                        activity.dicePrev.setBackgroundDrawable(activity.diceDrawables[activity.rollCount - 1]);
                    }
                } else {
                    // die first selects the face shown on dicePrev, then its increment gives the
                    // step count. coin is 0 for the main path and any other value for the branch
                    // at a junction.
                    int die = activity.rollDie();
                    activity.dicePrev.setBackgroundDrawable(activity.diceDrawables[die]);
                    die++;
                    int coin = AnimationHelper.randomInt(2);
                    // The rival uses the same junction thresholds as the player. From 25 to 27,
                    // the main target always wraps past 27: the rival's 1000 is added, and the
                    // branch square is target + 25. At 26 with a 5, 31 wraps to 3 and the branch
                    // square is 28.
                    if (activity.pawnSquare == 25 && die >= 6) {
                        int target = activity.pawnSquare + die;
                        if (target > 27) {
                            target -= 28;
                            activity.pawnSquare = coin == 0 ? target : target - 2 + 27;
                            activity.rivalCash += 1000;
                        } else {
                            // Without a wrap, the branch square comes from
                            // AnimationHelper.offsetIndex, given junction square 2 and base 27,
                            // the same constants movePawn uses in steps - (2 - from) + 27. The
                            // 1000 is added only when the move wraps.
                            int alt = AnimationHelper.offsetIndex(2, activity.pawnSquare, die, 27);
                            activity.pawnSquare = coin == 0 ? target : alt;
                        }
                    } else if (activity.pawnSquare == 26 && die >= 5) {
                        int target = activity.pawnSquare + die;
                        if (target > 27) {
                            target -= 28;
                            activity.pawnSquare = coin == 0 ? target : target - 2 + 27;
                            activity.rivalCash += 1000;
                        } else {
                            int alt = AnimationHelper.offsetIndex(2, activity.pawnSquare, die, 27);
                            activity.pawnSquare = coin == 0 ? target : alt;
                        }
                    } else if (activity.pawnSquare == 27 && die >= 4) {
                        int target = activity.pawnSquare + die;
                        if (target > 27) {
                            target -= 28;
                            activity.pawnSquare = coin == 0 ? target : target - 2 + 27;
                            activity.rivalCash += 1000;
                        } else {
                            int alt = AnimationHelper.offsetIndex(2, activity.pawnSquare, die, 27);
                            activity.pawnSquare = coin == 0 ? target : alt;
                        }
                    } else if (activity.pawnSquare == 0 && die >= 3) {
                        int target = activity.pawnSquare + die;
                        if (target > 27) {
                            target -= 28;
                            activity.pawnSquare = coin == 0 ? target : target - 2 + 27;
                            activity.rivalCash += 1000;
                        } else {
                            int alt = AnimationHelper.offsetIndex(2, activity.pawnSquare, die, 27);
                            activity.pawnSquare = coin == 0 ? target : alt;
                        }
                    } else if (activity.pawnSquare == 1 && die >= 2) {
                        int target = activity.pawnSquare + die;
                        if (target > 27) {
                            target -= 28;
                            activity.pawnSquare = coin == 0 ? target : target - 2 + 27;
                            activity.rivalCash += 1000;
                        } else {
                            int alt = AnimationHelper.offsetIndex(2, activity.pawnSquare, die, 27);
                            activity.pawnSquare = coin == 0 ? target : alt;
                        }
                    } else if (activity.pawnSquare == 2 && die >= 1) {
                        int target = activity.pawnSquare + die;
                        if (target > 27) {
                            target -= 28;
                            activity.pawnSquare = coin == 0 ? target : target - 2 + 27;
                            activity.rivalCash += 1000;
                        } else {
                            int alt = AnimationHelper.offsetIndex(2, activity.pawnSquare, die, 27);
                            activity.pawnSquare = coin == 0 ? target : alt;
                        }
                    } else if (activity.pawnSquare == 6 && die >= 6) {
                        int target = activity.pawnSquare + die;
                        int alt = AnimationHelper.offsetIndex(11, activity.pawnSquare, die, 33);
                        activity.pawnSquare = coin == 0 ? target : alt;
                    } else if (activity.pawnSquare == 7 && die >= 5) {
                        int target = activity.pawnSquare + die;
                        int alt = AnimationHelper.offsetIndex(11, activity.pawnSquare, die, 33);
                        activity.pawnSquare = coin == 0 ? target : alt;
                    } else if (activity.pawnSquare == 8 && die >= 4) {
                        int target = activity.pawnSquare + die;
                        int alt = AnimationHelper.offsetIndex(11, activity.pawnSquare, die, 33);
                        activity.pawnSquare = coin == 0 ? target : alt;
                    } else if (activity.pawnSquare == 9 && die >= 3) {
                        int target = activity.pawnSquare + die;
                        int alt = AnimationHelper.offsetIndex(11, activity.pawnSquare, die, 33);
                        activity.pawnSquare = coin == 0 ? target : alt;
                    } else if (activity.pawnSquare == 10 && die >= 2) {
                        int target = activity.pawnSquare + die;
                        int alt = AnimationHelper.offsetIndex(11, activity.pawnSquare, die, 33);
                        activity.pawnSquare = coin == 0 ? target : alt;
                    } else if (activity.pawnSquare == 11 && die >= 1) {
                        int target = activity.pawnSquare + die;
                        int alt = AnimationHelper.offsetIndex(11, activity.pawnSquare, die, 33);
                        activity.pawnSquare = coin == 0 ? target : alt;
                    } else if (activity.pawnSquare >= 28 && activity.pawnSquare <= 33) {
                        int target = activity.pawnSquare + die;
                        activity.pawnSquare = target > 33 ? target - 33 + 4 : target;
                    } else if (activity.pawnSquare >= 34 && activity.pawnSquare <= 40) {
                        int target = activity.pawnSquare + die;
                        activity.pawnSquare = target > 40 ? target - 40 + 18 : target;
                    } else {
                        int target = activity.pawnSquare + die;
                        if (target > 27) {
                            activity.pawnSquare = target - 28;
                            activity.rivalCash += 1000;
                        } else {
                            activity.pawnSquare = target;
                        }
                    }
                    // Hands over to the walk stage and restarts both counters, so the walk also
                    // waits six calls before its first step.
                    activity.dialogState.set(2);
                    activity.rollCount = 0;
                    activity.tickCount = 0;
                }
            }
        }

        // Walk stage. After its own six-call pause, each call moves the blue pawn one square;
        // tickCount stays at 6, so no further pause comes between steps.
        if (activity.dialogState.get() == 2) {
            if (activity.tickCount < 6) {
                activity.tickCount++;
            } else {
                // Nothing happens once pawnTarget already equals pawnSquare. A destination on a
                // branch is reached in a single jump instead of a walk.
                if (activity.pawnTarget != activity.pawnSquare) {
                    if (activity.pawnSquare > 27) {
                        activity.pawnTarget = activity.pawnSquare;
                        // Cleared before applySquareEffect runs, because that method sets it to 1
                        // on square 8 for another roll and calls showDice only when it is still 0.
                        // Clearing it afterwards would skip showDice and also drop the extra roll,
                        // leaving neither side to move.
                        activity.dialogState.set(0);
                        // collectPayment credits the player first; applySquareEffect then takes
                        // the matching rent from rivalCash and rewrites the rival's balance text.
                        activity.collectPayment(activity.pawnSquare);
                        AnimationHelper.alignX(activity.squareButtons[activity.pawnSquare], 25.0F, activity.bluePawn);
                        AnimationHelper.alignY(activity.squareButtons[activity.pawnSquare], 6.0F, activity.bluePawn);
                        activity.applySquareEffect(activity.pawnSquare);
                        activity.tickCount = 0;
                    } else {
                        // Main-loop walk. A step past 27 snaps the pawn straight to its
                        // destination, which handles both wrapping the loop and returning from a
                        // branch. At 26 with a 4 the destination is 2: the pawn shows 27, then
                        // snaps to 2. From 33 with destination 7, the first step gives 34, which
                        // snaps to 7.
                        activity.pawnTarget++;
                        if (activity.pawnTarget > 27) {
                            activity.pawnTarget = activity.pawnSquare;
                        }
                        AnimationHelper.alignX(activity.squareButtons[activity.pawnTarget], 25.0F, activity.bluePawn);
                        AnimationHelper.alignY(activity.squareButtons[activity.pawnTarget], 6.0F, activity.bluePawn);
                        // Arrival on the loop uses the same order as the branch case: dialogState
                        // is cleared before applySquareEffect, and tickCount is reset so the next
                        // rival turn starts with a full pause.
                        if (activity.pawnTarget == activity.pawnSquare) {
                            activity.collectPayment(activity.pawnSquare);
                            activity.dialogState.set(0);
                            activity.applySquareEffect(activity.pawnSquare);
                            activity.tickCount = 0;
                        }
                    }
                }
            }
        }

        // Each call flips blinkOn and diceBack's visibility while the player is due to roll; state
        // 2 simply keeps it shown.
        if (activity.blinkState.get() == 1) {
            if (activity.blinkOn) {
                activity.blinkOn = false;
                activity.diceBack.setVisibility(View.INVISIBLE);
            } else {
                activity.blinkOn = true;
                activity.diceBack.setVisibility(View.VISIBLE);
            }
        } else if (activity.blinkState.get() == 2) {
            activity.diceBack.setVisibility(View.VISIBLE);
        }

        // Junction blink: each call switches both candidate buttons between the highlight drawable
        // and plain black. When the choice ends, toggleSelection puts back their saved
        // backgrounds.
        if (activity.blinkState.get() == 3) {
            if (activity.blinkOn) {
                activity.blinkOn = false;
                activity.squareButtons[activity.selectedSquareA].setBackgroundDrawable(activity.selectedBg);
                activity.squareButtons[activity.selectedSquareB].setBackgroundDrawable(activity.selectedBg);
            } else {
                activity.blinkOn = true;
                activity.squareButtons[activity.selectedSquareA].setBackgroundColor(Color.BLACK);
                activity.squareButtons[activity.selectedSquareB].setBackgroundColor(Color.BLACK);
            }
        }
    }


    /**
     * Ends the roll prompt: hides all six faces, disables and hides the roll button, and stops the
     * blink with diceBack left showing. The static exitGame calls this too.
     */
    public static void hideDice(buizsig activity)
    {
        for (int i = 0; i < 6; i++) {
            activity.diceViews[i].setVisibility(View.INVISIBLE);
        }
        activity.rollButton.setEnabled(false);
        activity.rollButton.setVisibility(View.INVISIBLE);
        activity.blinkState.set(2);
    }

    /**
     * Asks before leaving. The positive button gets SigExitDialog and the negative one
     * BuizSigDialogCancelListener, both given this activity. Being cancelable, the dialog can also
     * be dismissed with back.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.douwnt))
                .setCancelable(true);
        builder.setPositiveButton(getString(R.string.ext), new SigExitDialog(this));
        builder.setNegativeButton(getString(R.string.cancel), new BuizSigDialogCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Static accessors from here on take the activity explicitly. Each setter returns the value it
     * stored so it can be used inside an expression. Several pairs are different names for the
     * same field or method, as noted below.
     */
    public static int getTurnFlag(buizsig activity) {
        return activity.turnFlag;
    }

    public static Runnable getAnimRunnable(buizsig activity) {
        return activity.animRunnable;
    }

    public static int getAirportVisited(buizsig activity) {
        return activity.airportVisited;
    }

    public static int getNetWorth(buizsig activity) {
        return activity.netWorth;
    }

    public static int getPropertyCost(buizsig activity) {
        return activity.propertyCost;
    }

    public static int getLastSquare(buizsig activity) {
        return activity.lastSquare;
    }

    public static Thread getPollThread(buizsig activity) {
        return activity.pollThread;
    }

    public static Thread getTickThread(buizsig activity) {
        return activity.tickThread;
    }

    public static Handler getAnimHandler(buizsig activity) {
        return activity.animHandler;
    }

    public static int getGameOver(buizsig activity) {
        return activity.gameOver;
    }

    public static Button getStartButton(buizsig activity) {
        return activity.startButton;
    }

    /**
     * The call-prefixed methods forward unchanged to the instance method of the same base name.
     */
    public static void callShowDice(buizsig activity) {
        activity.showDice();
    }

    /**
     * Only this writer switches the HUD on; updateHud does its per-square work only while the
     * stored value is 1.
     */
    public static int setGameState(buizsig activity, int gameState) {
        activity.gameState = gameState;
        return gameState;
    }

    public static Thread setPollThread(buizsig activity, Thread thread) {
        activity.pollThread = thread;
        return thread;
    }

    public static void callShowHelpBubble(buizsig activity, int step, int x, int y) {
        activity.showHelpBubble(step, x, y);
    }

    public static Thread setTickThread(buizsig activity, Thread thread) {
        activity.tickThread = thread;
        return thread;
    }

    public static void callShowSquareDialogs(buizsig activity, int square) {
        activity.showSquareDialogs(square);
    }

    public static int setMoveDone(buizsig activity, int value) {
        activity.moveDone = value;
        return value;
    }

    /**
     * Returns the live array, not a copy, so writes through it change what every reader here sees.
     */
    public static String[] getSquareStates(buizsig activity) {
        return activity.squareStates;
    }

    public static int setAnimTarget(buizsig activity, int value) {
        activity.animTarget = value;
        return value;
    }

    public static ImageView getRedPawn(buizsig activity) {
        return activity.redPawn;
    }

    public static int setPlayerPos(buizsig activity, int value) {
        activity.playerPos = value;
        return value;
    }

    public static ImageButton[] getSquareButtons(buizsig activity) {
        return activity.squareButtons;
    }

    public static ImageView getBluePawn(buizsig activity) {
        return activity.bluePawn;
    }

    public static void callShowSquareEvent(buizsig activity, int square) {
        activity.showSquareEvent(square);
    }

    public static RelativeLayout getBalanceLayout(buizsig activity) {
        return activity.balanceLayout;
    }

    public static void callReceiveRent(buizsig activity, int square) {
        activity.receiveRent(square);
    }

    public static int setCash(buizsig activity, int value) {
        activity.cash = value;
        return value;
    }

    public static ScrollView getMainScroll(buizsig activity) {
        return activity.mainScroll;
    }

    public static int getMoveDone(buizsig activity) {
        return activity.moveDone;
    }

    public static int setLoanAmount(buizsig activity, int value) {
        activity.loanAmount = value;
        return value;
    }

    public static int setGoldHoldings(buizsig activity, int value) {
        activity.goldHoldings = value;
        return value;
    }

    public static Runnable getHudRunnable(buizsig activity) {
        return activity.hudRunnable;
    }

    public static int getPlayerPos(buizsig activity) {
        return activity.playerPos;
    }

    public static void callShowMoneyChange(buizsig activity, int delta) {
        activity.showMoneyChange(delta);
    }

    public static int setTurnFlag(buizsig activity, int turnFlag) {
        activity.turnFlag = turnFlag;
        return turnFlag;
    }

    public static void callToggleSelection(buizsig activity) {
        activity.toggleSelection();
    }

    public static int setAirportVisited(buizsig activity, int airportVisited) {
        activity.airportVisited = airportVisited;
        return airportVisited;
    }

    public static Button getRollButton(buizsig activity) {
        return activity.rollButton;
    }

    public static int setNetWorth(buizsig activity, int value) {
        activity.netWorth = value;
        return value;
    }

    public static void callDisableSquares(buizsig activity) {
        activity.disableSquares();
    }

    public static int setGameOver(buizsig activity, int gameOver) {
        activity.gameOver = gameOver;
        return gameOver;
    }

    public static AtomicInteger getDiceState(buizsig activity) {
        return activity.diceState;
    }

    public static int setTickCount(buizsig activity, int value) {
        activity.tickCount = value;
        return value;
    }

    public static AtomicInteger getBlinkState(buizsig activity) {
        return activity.blinkState;
    }

    public static ImageButton getLayOnButton(buizsig activity) {
        return activity.layOnButton;
    }

    public static Handler getHudHandler(buizsig activity) {
        return activity.hudHandler;
    }

    public static ScrollView getInfoScroll(buizsig activity) {
        return activity.infoScroll;
    }

    public static AtomicInteger getDialogState(buizsig activity) {
        return activity.dialogState;
    }

    public static int getCash(buizsig activity) {
        return activity.cash;
    }

    public static int getLoanAmount(buizsig activity) {
        return activity.loanAmount;
    }

    public static int getGoldRate(buizsig activity) {
        return activity.goldRate;
    }

    public static int getGoldHoldings(buizsig activity) {
        return activity.goldHoldings;
    }

    public static AtomicInteger getMoneyAnimState(buizsig activity) {
        return activity.moneyAnimState;
    }

    /**
     * getMoveFlag and setMoveFlag read and write moveDone, exactly like getMoveDone and
     * setMoveDone.
     */
    public static int getMoveFlag(buizsig activity) {
        return activity.moveDone;
    }

    public static int setMoveFlag(buizsig activity, int value) {
        activity.moveDone = value;
        return value;
    }

    /**
     * Another name for showSquareEvent, so it charges money and opens dialogs just like a landing.
     */
    public static void triggerSquareEvent(buizsig activity, int square) {
        activity.showSquareEvent(square);
    }

    public static void receiveRent(buizsig activity, int square) {
        activity.receiveRent(square);
    }

    public static void toggleSelection(buizsig activity) {
        activity.toggleSelection();
    }

    public static void showSquareDialogs(buizsig activity, int square) {
        activity.showSquareDialogs(square);
    }

    /**
     * Opens the read-only information dialog, the same as showSquareDialogs.
     */
    public static void onOptionSelected(buizsig activity, int square) {
        activity.showSquareDialogs(square);
    }

    public static void showMoneyChange(buizsig activity, int delta) {
        activity.showMoneyChange(delta);
    }

    public static void disableSquares(buizsig activity) {
        activity.disableSquares();
    }

    public static void showHelpBubble(buizsig activity, int step, int x, int y) {
        activity.showHelpBubble(step, x, y);
    }

    /**
     * Same as showHelpBubble, under another name.
     */
    public static void showHelp(buizsig activity, int step, int x, int y) {
        activity.showHelpBubble(step, x, y);
    }

    /**
     * revealDice is another name for showDice; exitGame below only calls hideDice and does not
     * finish the activity.
     */
    public static void revealDice(buizsig activity) {
        activity.showDice();
    }

    public static void exitGame(buizsig activity) {
        hideDice(activity);
    }

    /**
     * Writes diceFrame, the dice shuffle counter, not any pawn movement field.
     */
    public static int setMoveFrame(buizsig activity, int value) {
        activity.diceFrame = value;
        return value;
    }

    public static int getTickCount(buizsig activity) {
        return activity.tickCount;
    }

    /**
     * Returns gameOver, the same value as getGameOver.
     */
    public static int getExitState(buizsig activity) {
        return activity.gameOver;
    }

    /**
     * Returns moneyAnimState, the money-overlay countdown trigger, not a separate stop flag.
     */
    public static AtomicInteger getStopFlag(buizsig activity) {
        return activity.moneyAnimState;
    }

    /**
     * Returns dialogState, the rival's turn stage.
     */
    public static AtomicInteger getExitFlag(buizsig activity) {
        return activity.dialogState;
    }

    /**
     * getAnimThread and setAnimThread operate on pollThread; there is no separate animation thread
     * field.
     */
    public static Thread getAnimThread(buizsig activity) {
        return activity.pollThread;
    }

    public static Thread setAnimThread(buizsig activity, Thread thread) {
        activity.pollThread = thread;
        return thread;
    }

    /**
     * getHandler returns animHandler, while getUiHandler and getUpdateRunnable return hudHandler
     * and hudRunnable.
     */
    public static Handler getHandler(buizsig activity) {
        return activity.animHandler;
    }

    public static Handler getUiHandler(buizsig activity) {
        return activity.hudHandler;
    }

    public static Runnable getUpdateRunnable(buizsig activity) {
        return activity.hudRunnable;
    }

    /**
     * Starts the player's turn: shows the six dice faces, enables, shows and raises the roll
     * button, and starts the diceBack blink. applySquareEffect calls it once the rival has
     * finished.
     */
    public final void showDice() {
        for (int i = 0; i < 6; i++) {
            diceViews[i].setVisibility(View.VISIBLE);
        }
        rollButton.setEnabled(true);
        rollButton.setVisibility(View.VISIBLE);
        rollButton.bringToFront();
        blinkState.set(1);
    }

    // Applies the square the rival landed on
    public final void applySquareEffect(int square) {
        // The purchase writes below index squareStates through this field rather than the
        // parameter; both hold the same value.
        currentSquare = square;
        int amount;

        // Bank square: the rival earns a fifth of its cash, rounded, so 300000 earns 60000 and
        // becomes 360000.
        if (square == 7) {
            amount = Math.round(rivalCash * 0.2f);
            rivalCash += amount;
        }

        // Surprise squares: a die picks one of six gifts or donations, which is added to
        // rivalCash.
        if (square == 33 || square == 40) {
            amount = rollDie();
            int delta = 0;
            if (amount == 0) delta = 3000;
            else if (amount == 1) delta = -1500;
            else if (amount == 2) delta = 1000;
            else if (amount == 3) delta = 800;
            else if (amount == 4) delta = 500;
            else if (amount == 5) delta = -600;
            rivalCash += delta;
        }

        // Fee squares: the rolled amount is subtracted, so the negative entries for squares 28 and
        // 34 raise the rival's cash; a -5000 entry adds 5000.
        if (square == 4 || square == 6 || square == 8 || square == 14 || square == 15 || square == 21
                || square == 27 || square == 28 || square == 34 || square == 37 || square == 38) {
            amount = rollDie();
            int delta = 0;
            if (square == 4 || square == 37) {
                if (amount == 0) delta = 1500;
                else if (amount == 1) delta = 1000;
                else if (amount == 2) delta = 300;
                else if (amount == 3) delta = 600;
                else if (amount == 4) delta = 800;
                else if (amount == 5) delta = 2000;
            } else if (square == 6) {
                if (amount == 0) delta = 1000;
                else if (amount == 1) delta = 2000;
                else if (amount == 2) delta = 3000;
                else if (amount == 3) delta = 500;
                else if (amount == 4) delta = 1500;
                else if (amount == 5) delta = 200;
            } else if (square == 8) {
                // Square 8 costs a flat 1000 and puts the rival straight back into its roll stage.
                // That also keeps showDice from being called at the end of this method.
                dialogState.set(1);
                delta = 1000;
            } else if (square == 14) {
                if (amount == 0) delta = 1000;
                else if (amount == 1) delta = 100;
                else if (amount == 2) delta = 500;
                else if (amount == 3) delta = 2000;
                else if (amount == 4) delta = 800;
                else if (amount == 5) delta = 3000;
            } else if (square == 15) {
                if (amount == 0) delta = 400;
                else if (amount == 1) delta = 100;
                else if (amount == 2) delta = 800;
                else if (amount == 3) delta = 500;
                else if (amount == 4) delta = 2000;
                else if (amount == 5) delta = 1000;
            } else if (square == 21) {
                // Square 21 charges a fifth of totalIncome: after spending 70000 in all, the rival
                // pays 14000.
                delta = Math.round(totalIncome * 0.2f);
            } else if (square == 27) {
                if (amount == 0) delta = 500;
                else if (amount == 1) delta = 100;
                else if (amount == 2) delta = 300;
                else if (amount == 3) delta = 800;
                else if (amount == 4) delta = 1000;
                else if (amount == 5) delta = 200;
            } else if (square == 28 || square == 34) {
                if (amount == 0) delta = -4000;
                else if (amount == 1) delta = -5000;
                else if (amount == 2) delta = -2000;
                else if (amount == 3) delta = -3000;
                else if (amount == 4) delta = -1000;
                else if (amount == 5) delta = -6000;
            } else if (square == 38) {
                if (amount == 0) delta = 2000;
                else if (amount == 1) delta = 1000;
                else if (amount == 2) delta = 1500;
                else if (amount == 3) delta = 3000;
                else if (amount == 4) delta = 900;
                else if (amount == 5) delta = 500;
            }
            rivalCash -= delta;
        }

        // Second part: every square passes through here, but only squares in the business and plot
        // lists act, according to the owner tag.
        String[] parts = squareStates[square].split("@");
        amount = 0;

        // Unowned business: the rival buys only on coin 1 and only if it would still hold more
        // than 40000 afterwards. Square 13 at 50000 needs over 90000. The price is added to
        // totalIncome and the tag becomes b.
        if (parts[0].equals("z")) {
            if (square == 1 || square == 2 || square == 9 || square == 13 || square == 16
                    || square == 17 || square == 18 || square == 20 || square == 22 || square == 25
                    || square == 26 || square == 30 || square == 31 || square == 32) {
                if (square == 1 || square == 9 || square == 22) amount = 40000;
                else if (square == 2) amount = 20000;
                else if (square == 13) amount = 50000;
                else if (square == 16) amount = 30000;
                else if (square == 25 || square == 30) amount = 20000;
                else if (square == 17 || square == 31) amount = 60000;
                else if (square == 18) amount = 10000;
                else if (square == 20 || square == 32) amount = 80000;
                else if (square == 26) amount = 70000;

                int coin = AnimationHelper.randomInt(2);
                if (rivalCash > amount + 40000 && coin == 1) {
                    rivalCash -= amount;
                    totalIncome += amount;
                    squareStates[currentSquare] = "b@n@pra";
                }
            }
            // Unowned plots follow the same rule with plot prices; a bought plot starts with home
            // flag n.
            if (square == 3 || square == 5 || square == 10 || square == 11 || square == 12
                    || square == 19 || square == 23 || square == 24 || square == 36 || square == 39) {
                if (square == 3) amount = 30000;
                else if (square == 5) amount = 60000;
                else if (square == 10) amount = 30000;
                else if (square == 11) amount = 40000;
                else if (square == 12 || square == 19) amount = 30000;
                else if (square == 23) amount = 40000;
                else if (square == 24 || square == 36 || square == 39) amount = 30000;

                int coin = AnimationHelper.randomInt(2);
                // With rivalCash exactly equal to price plus 40000 there is no purchase, since the
                // test is strict.
                if (rivalCash > 40000 + amount && coin == 1) {
                    rivalCash -= amount;
                    totalIncome += amount;
                    squareStates[currentSquare] = "b@n@pra";
                }
            }
        } else if (parts[0].equals("b")) {
            // The rival's own plot: on coin 1 it builds a home unless one already stands, and only
            // if more than 30000 would remain after the build cost. Square 11's 50000 needs over
            // 80000. The cost is added to totalIncome.
            if (square == 3 || square == 5 || square == 10 || square == 11 || square == 12
                    || square == 19 || square == 23 || square == 24 || square == 36 || square == 39) {
                if (square == 3 || square == 5 || square == 10) amount = 30000;
                else if (square == 11) amount = 50000;
                else if (square == 12) amount = 20000;
                else if (square == 19 || square == 23) amount = 30000;
                else if (square == 24) amount = 20000;
                else if (square == 36) amount = 40000;
                else if (square == 39) amount = 20000;

                int coin = AnimationHelper.randomInt(2);
                if (rivalCash > amount + 30000 && coin == 1 && !parts[1].equals("y")) {
                    rivalCash -= amount;
                    totalIncome += amount;
                    squareStates[currentSquare] = "b@y@pra";
                }
            }
        } else {
            if (square == 1 || square == 2 || square == 9 || square == 13 || square == 16
                    || square == 17 || square == 18 || square == 20 || square == 22 || square == 25
                    || square == 26 || square == 30 || square == 31 || square == 32) {
                if (square == 1 || square == 9 || square == 22) amount = 4000;
                else if (square == 2) amount = 1500;
                else if (square == 13) amount = 3000;
                else if (square == 16) amount = 2000;
                else if (square == 25) amount = 1500;
                else if (square == 30) amount = 1000;
                else if (square == 17 || square == 31) amount = 5000;
                else if (square == 18) amount = 1000;
                else if (square == 20 || square == 32) amount = 5000;
                else if (square == 26) amount = 4000;
                rivalCash -= amount;
            }
            if (square == 3 || square == 5 || square == 10 || square == 11 || square == 12
                    || square == 19 || square == 23 || square == 24 || square == 36 || square == 39) {
                // Plots charge the home rent when the second field is y and the lower passing
                // amount otherwise: square 3 costs 4000 with a home and 2000 without.
                int passing = 0;
                if (square == 3) { amount = 4000; passing = 2000; }
                else if (square == 5) { amount = 6000; passing = 1000; }
                else if (square == 10) { amount = 3000; passing = 500; }
                else if (square == 11) { amount = 6000; passing = 500; }
                else if (square == 12) { amount = 2000; passing = 1000; }
                else if (square == 19) { amount = 3000; passing = 500; }
                else if (square == 23) { amount = 5000; passing = 1500; }
                else if (square == 24) { amount = 2000; passing = 1000; }
                else if (square == 36) { amount = 4000; passing = 2000; }
                else if (square == 39) { amount = 1500; passing = 1000; }

                if (parts[1].equals("y")) rivalCash -= amount;
                else rivalCash -= passing;
            }
        }
        // The text is rivalName, a newline, the bal label, then rivalCash.
        bankBalanceText.setText(AnimationHelper.appendToString(rivalCash,
                new StringBuilder().append(rivalName).append("\n").append(getString(R.string.bal))));
        // The turn goes back to the player only if square 8 did not restart the rival's roll.
        if (dialogState.get() == 0) {
            showDice();
        }
    }

    /**
     * Highlights both destinations for a roll that reaches the first junction, from squares 25 to
     * 27 or 0 to 2. It enables only the two candidate buttons and leaves the other buttons' state
     * alone.
     */
    public final void movePawn(int from, int steps) {
        int target = from + steps;
        // Only rolls from 25 to 27 wrap. The main target drops by 28, and the branch square is
        // target + 25. From 26 with a 6, 32 becomes 4 and the branch square is 29 (27, 0, 1, 2,
        // 28, 29). Salary is paid here because both routes pass square 0.
        if (target > 27) {
            target -= 28;
            squareButtons[target].setEnabled(true);
            int secondIdx = target - 2 + 27;
            squareButtons[secondIdx].setEnabled(true);
            selectedSquareA = target;
            selectedSquareB = secondIdx;
            // Must come after both assignments, since toggleSelection saves and repaints the
            // backgrounds of selectedSquareA and selectedSquareB.
            toggleSelection();
            paySalary();
        } else {
            squareButtons[target].setEnabled(true);
            // From 0 to 2, the branch square counts the steps left after reaching 2, numbered on
            // from 28. From 1 with a 4, 4 - 1 + 27 = 30 (2, 28, 29, 30), against main target 5.
            int secondIdx = steps - (2 - from) + 27;
            squareButtons[secondIdx].setEnabled(true);
            selectedSquareA = target;
            selectedSquareB = secondIdx;
            toggleSelection();
        }
    }

    /**
     * Tutorial bubble with steps 0 to 4, shown only until step 4 stores hlpbuiz as 1 in the
     * plyrnam preferences; after that every call returns without touching any view. Step 0 uses
     * the given x, step 1 fixed screen fractions, and step 3 fixed fractions plus the given y;
     * steps 2 and 4 hide both views.
     */
    public final void showHelpBubble(int step, int x, int y) {
        SharedPreferences sp = getSharedPreferences("plyrnam", 0);
        int played = sp.getInt("hlpbuiz", 0);

        if (played == 0) {
            if (step == 0) {
                helpArrow.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                helpArrow.setX(x);
                // Step 0 sets no rotation, so the arrow keeps whatever angle an earlier step left
                // on it.
                helpArrow.setY((float) scrh * 0.5f);
                helpText.bringToFront();
                helpText.setX(x + 80);
                helpText.setY((float) scrh * 0.6f);
                helpText.setText(getString(R.string.loseifbal));
            } else if (step == 1) {
                helpArrow.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                helpArrow.setX((float) scrw * 0.2f);
                helpArrow.setY((float) scrh * 0.5f);
                // Steps 1 and 3 each set their own angle, 270 and 90 degrees, because the arrow
                // points a different way for each hint.
                helpArrow.setRotation(270);
                helpText.bringToFront();
                helpText.setX((float) scrw * 0.3f);
                helpText.setY((float) scrh * 0.5f);
                helpText.setText(getString(R.string.clkdic));
            } else if (step == 2) {
                helpArrow.setVisibility(View.INVISIBLE);
                helpText.setVisibility(View.INVISIBLE);
            } else if (step == 3) {
                helpArrow.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                helpArrow.setX((float) scrw * 0.25f);
                helpArrow.setY(y - 50);
                helpArrow.setRotation(90);
                helpText.bringToFront();
                helpText.setX((float) scrw * 0.2f);
                helpText.setY((float) scrh * 0.7f);
                helpText.setText(getString(R.string.sltorng));
            } else if (step == 4) {
                helpArrow.setVisibility(View.INVISIBLE);
                helpText.setVisibility(View.INVISIBLE);
                // commit writes the flag synchronously; its success result is not checked.
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("hlpbuiz", 1);
                editor.commit();
            }
        }
    }

    /**
     * Turns the junction highlight on or off for selectedSquareA and selectedSquareB. Turning on
     * saves both backgrounds, paints them with selectedBg and starts blink mode 3. Turning off
     * sets blinkState to 4 so animate stops repainting, restores and clears the saved backgrounds,
     * and ends the tutorial.
     */
    public final void toggleSelection() {
        if (selectionActive == 0) {
            selectionActive = 1;
            blinkState.set(3);
            // The saves must come before the repaint; otherwise the restore would put back the
            // highlight instead of the square's own border.
            savedBgOne = squareButtons[selectedSquareA].getBackground();
            savedBgTwo = squareButtons[selectedSquareB].getBackground();
            squareButtons[selectedSquareA].setBackgroundDrawable(selectedBg);
            squareButtons[selectedSquareB].setBackgroundDrawable(selectedBg);
            // selectTargetText prompts the choice while the highlight is on; the off branch hides
            // it again.
            selectTargetText.setVisibility(View.VISIBLE);
            int sqLeft = squareLayout.getLeft();
            int btnTop = squareButtons[selectedSquareA].getBottom();
            showHelpBubble(3, sqLeft + 10, btnTop);
        } else {
            selectionActive = 0;
            // Any blinkState without a branch in animate stops the square blink; 4 is used so the
            // restored backgrounds are not painted over.
            blinkState.set(4);
            squareButtons[selectedSquareA].setBackgroundDrawable(savedBgOne);
            squareButtons[selectedSquareB].setBackgroundDrawable(savedBgTwo);
            selectTargetText.setVisibility(View.INVISIBLE);
            savedBgOne = null;
            savedBgTwo = null;
            // Step 4 hides the bubble and stores the tutorial as finished, so no hints appear
            // after the first junction choice.
            showHelpBubble(4, 0, 0);
        }
    }

    // Rent the player pays when landing on a rival-owned square
    public final void receiveRent(int square) {
        String[] parts = squareStates[square].split("@");
        int amount = 0;
        if (parts[0].equals("b")) {
            // Square 23, for example, pays 5000 with a home and 1500 without.
            if (parts[1].equals("y")) {
                if (square == 3) amount = 4000;
                else if (square == 5) amount = 6000;
                else if (square == 10) amount = 3000;
                else if (square == 11) amount = 6000;
                else if (square == 12) amount = 2000;
                else if (square == 19) amount = 3000;
                else if (square == 23) amount = 5000;
                else if (square == 24) amount = 2000;
                else if (square == 36) amount = 4000;
                else if (square == 39) amount = 1500;
            } else if (square == 1 || square == 9 || square == 22) amount = 4000;
            else if (square == 2) amount = 1500;
            else if (square == 13) amount = 3000;
            else if (square == 16) amount = 2000;
            else if (square == 25) amount = 1500;
            else if (square == 30) amount = 1000;
            else if (square == 17 || square == 31) amount = 5000;
            else if (square == 18) amount = 1000;
            else if (square == 20 || square == 32) amount = 5000;
            else if (square == 26) amount = 4000;
            else if (square == 3) amount = 2000;
            else if (square == 5) amount = 1000;
            else if (square == 10 || square == 11) amount = 500;
            else if (square == 12) amount = 1000;
            else if (square == 19) amount = 500;
            else if (square == 23) amount = 1500;
            else if (square == 24) amount = 1000;
            else if (square == 36) amount = 2000;
            else if (square == 39) amount = 1000;
            rivalCash += amount;
            showMoneyChange(amount * -1);
            // Starts updateHud's countdown so the overlay disappears after two refreshes.
            moneyAnimState.set(1);
        }
    }

    /**
     * Second-junction version of movePawn, for rolls from 6 to 11 that reach square 12 or beyond.
     * The main target is at most 17, so nothing wraps and no salary is due.
     */
    public final void movePawnWrapped(int from, int steps) {
        int target = from + steps;
        squareButtons[target].setEnabled(true);
        // The branch square counts the steps left after square 11, numbered on from 34. From 9
        // with a 5, 5 - 2 + 33 = 36 (10, 11, 34, 35, 36), against main target 14.
        int secondIdx = steps - (11 - from) + 33;
        squareButtons[secondIdx].setEnabled(true);
        selectedSquareA = target;
        selectedSquareB = secondIdx;
        toggleSelection();
    }

    /**
     * Disables all 41 square buttons; enableSquares reverses this when a red-pawn walk ends.
     */
    public final void disableSquares() {
        for (int i = 0; i <= 40; i++) {
            squareButtons[i].setEnabled(false);
        }
    }

    // Dialog shown when the player's pawn lands on a square
    public final void showSquareEvent(int square) {
        AlertDialog dialog;
        ImageButton closeButton;
        // Recorded so getLastSquare can report the landing.
        lastSquare = square;
        int cost = 0;
        String propertyName = "";
        String infoStr = "";
        Drawable iconDrawable;

        // Start square: information only, closed through DialogOkListener.
        if (square == 0) {
            dialog = AnimationHelper.createDialog(this, false);
            View startView = getLayoutInflater().inflate(R.layout.onstart, null);
            dialog.setView(startView);
            closeButton = startView.findViewById(R.id.closebut);
            closeButton.setOnClickListener(new DialogOkListener(this, dialog));
            dialog.show();
        }

        if (square == 7) {
            dialog = AnimationHelper.createDialog(this, false);
            View bankView = AnimationHelper.inflateDialogView(this, R.layout.onbank, null, dialog);
            closeButton = bankView.findViewById(R.id.closebut);
            Button intDepButton = bankView.findViewById(R.id.loan);
            Button bankButton = bankView.findViewById(R.id.bbank);
            Button goldButton = bankView.findViewById(R.id.gold);
            RelativeLayout intRV = bankView.findViewById(R.id.rvint);
            RelativeLayout loanRV = bankView.findViewById(R.id.rvloan);
            RelativeLayout goldRV = bankView.findViewById(R.id.rvgold);
            TextView oldInt = bankView.findViewById(R.id.tbal);
            TextView intAmt = bankView.findViewById(R.id.tbalb);
            TextView newInt = bankView.findViewById(R.id.tbalt);
            TextView netWorthTxt = bankView.findViewById(R.id.pbal);
            TextView loanAmt = bankView.findViewById(R.id.lamt);
            Button getLoan = bankView.findViewById(R.id.getloan);
            Button payLoan = bankView.findViewById(R.id.payloan);
            TextView loanBal = bankView.findViewById(R.id.lbal);
            TextView rateTxt = bankView.findViewById(R.id.grate);
            TextView goldPrice = bankView.findViewById(R.id.gbal);
            TextView goldHold = bankView.findViewById(R.id.goldbal);
            Button buyG = bankView.findViewById(R.id.buyg);
            Button sellG = bankView.findViewById(R.id.selg);

            // Gold price for this visit, one of six values chosen by a die.
            int rand = rollDie();
            if (rand == 0) goldRate = 2000;
            else if (rand == 1) goldRate = 1500;
            else if (rand == 2) goldRate = 1300;
            else if (rand == 3) goldRate = 900;
            else if (rand == 4) goldRate = 800;
            else if (rand == 5) goldRate = 600;

            intDepButton.setOnClickListener(new LayoutSwitchClickListener(this, intRV, loanRV, goldRV));
            bankButton.setOnClickListener(new ScoreDisplayClickListener(this, intRV, loanRV, goldRV, newInt));
            goldButton.setOnClickListener(new BalanceClickListener2(this, intRV, loanRV, goldRV, goldPrice));

            oldInt.setText(getString(R.string.oldbal) + String.valueOf(cash));
            // Interest of a fifth of cash is added as soon as the dialog is built, before any
            // button is pressed: 300000 earns 60000 and becomes 360000. The same amount goes to
            // the close listener.
            cost = Math.round(cash * 0.2f);
            intAmt.setText(String.valueOf(cost));
            cash += cost;
            netWorthTxt.setText(AnimationHelper.finishText(cash,
                    new StringBuilder().append(getString(R.string.nwbal)), newInt)
                    .append(getString(R.string.networt)).append(String.valueOf(netWorth)).toString());

            // The loan limit is half of netWorth, rounded: 85001 gives 42501.
            int max = Math.round(netWorth * 0.5f);
            loanAmt.setText(getString(R.string.loamt) + String.valueOf(max));
            // With a loan already open, the get-loan button is disabled and hidden, though it
            // still receives its listener below.
            if (loanAmount != 0) {
                getLoan.setEnabled(false);
                getLoan.setVisibility(View.INVISIBLE);
            }
            getLoan.setOnClickListener(new BalanceClickListener3(this, getLoan, max, loanBal));
            payLoan.setText(getString(R.string.payloan) + String.valueOf(loanAmount));
            payLoan.setOnClickListener(new RewardClickListener(this, payLoan, loanBal));

            // The gold tab text chains the rate, the cash balance and the gold holdings, and
            // AnimationHelper.finishText also receives the views rateTxt and goldPrice.
            StringBuilder goldBuilder = AnimationHelper.finishText(goldRate,
                    new StringBuilder().append(getString(R.string.grate)), rateTxt)
                    .append(getString(R.string.bal));
            goldHold.setText(AnimationHelper.finishText(cash, goldBuilder, goldPrice)
                    .append(getString(R.string.gold)).append(String.valueOf(goldHoldings)).toString());
            buyG.setOnClickListener(new GoldExchangeListener(this, goldPrice, goldHold));
            sellG.setOnClickListener(new BalanceClickListener4(this, goldPrice, goldHold));
            closeButton.setOnClickListener(new SigDialogOkListener(this, cost, dialog));
            dialog.show();
        }

        if (square == 33 || square == 40) {
            dialog = AnimationHelper.createDialog(this, false);
            View surpView = AnimationHelper.inflateDialogView(this, R.layout.ongovt, null, dialog);
            closeButton = surpView.findViewById(R.id.closebut);
            final ImageView iconImg = surpView.findViewById(R.id.icoimg);
            final TextView headTxt = surpView.findViewById(R.id.info);
            final TextView curBal = surpView.findViewById(R.id.tbal);
            final TextView infoTxt = surpView.findViewById(R.id.infotw);
            final TextView changeTxt = surpView.findViewById(R.id.tbalb);
            final TextView newBal = surpView.findViewById(R.id.tbalt);
            iconImg.setImageDrawable(getResources().getDrawable(R.drawable.qmarkico));
            headTxt.setText(getString(R.string.surprise));

            // Surprise squares: one die picks a gift or donation, applied to cash immediately and
            // shown with the balances before and after.
            int rand = rollDie();
            int delta = 0;
            String infoMsg = "";
            if (rand == 0) { delta = 3000; infoMsg = getString(R.string.giftof); }
            else if (rand == 1) { delta = -1500; infoMsg = getString(R.string.donate); }
            else if (rand == 2) { delta = 1000; infoMsg = getString(R.string.giftof); }
            else if (rand == 3) { delta = 800; infoMsg = getString(R.string.giftof); }
            else if (rand == 4) { delta = 500; infoMsg = getString(R.string.giftof); }
            else if (rand == 5) { delta = -600; infoMsg = getString(R.string.donate); }

            curBal.setText(getString(R.string.oldbal) + String.valueOf(cash));
            infoTxt.setText(infoMsg);
            changeTxt.setText(String.valueOf(delta));
            cash += delta;
            newBal.setText(getString(R.string.nwbal) + String.valueOf(cash));
            // showMoneyChange does not arm moneyAnimState, so the overlay from this dialog stays
            // up until some later call sets it to 1.
            showMoneyChange(delta);
            closeButton.setOnClickListener(new BuizsigDialogClickListener(this, dialog));
            dialog.show();
        }

        // Showroom squares: the dialog shows only a balance and a buy button. Opening it changes
        // no money; only the button's listener can.
        if (square == 29 || square == 35) {
            dialog = AnimationHelper.createDialog(this, false);
            View carView = AnimationHelper.inflateDialogView(this, R.layout.oncarshow, null, dialog);
            closeButton = carView.findViewById(R.id.closebut);
            TextView carBal = carView.findViewById(R.id.tbal);
            Button buyCar = carView.findViewById(R.id.buybut);
            carBal.setText(getString(R.string.bal) + String.valueOf(cash));
            buyCar.setOnClickListener(new BalanceClickListener5(this, buyCar, carBal));
            closeButton.setOnClickListener(new DialogCancelListener6(this, dialog));
            dialog.show();
        }

        // Fee squares: a die picks the fee from a per-square table, except the airport, which is a
        // flat 1000, and tax, a fifth of netWorth. Every listed case replaces the default
        // orangeslt icon.
        if (square == 4 || square == 6 || square == 8 || square == 14 || square == 15 || square == 21
                || square == 27 || square == 28 || square == 34 || square == 37 || square == 38) {
            iconDrawable = getResources().getDrawable(R.drawable.orangeslt);
            int rand = rollDie();
            if (square == 4 || square == 37) {
                iconDrawable = getResources().getDrawable(R.drawable.electrico);
                propertyName = getString(R.string.electric);
                infoStr = getString(R.string.elecinfo);
                if (rand == 0) cost = 1500;
                else if (rand == 1) cost = 1000;
                else if (rand == 2) cost = 300;
                else if (rand == 3) cost = 600;
                else if (rand == 4) cost = 800;
                else if (rand == 5) cost = 2000;
            } else if (square == 6) {
                iconDrawable = getResources().getDrawable(R.drawable.redzico);
                propertyName = getString(R.string.rzone);
                infoStr = getString(R.string.rzinfo);
                if (rand == 0) cost = 1000;
                else if (rand == 1) cost = 2000;
                else if (rand == 2) cost = 3000;
                else if (rand == 3) cost = 500;
                else if (rand == 4) cost = 1500;
                else if (rand == 5) cost = 200;
            } else if (square == 8) {
                iconDrawable = getResources().getDrawable(R.drawable.airportico);
                propertyName = getString(R.string.airport);
                infoStr = getString(R.string.airinfo);
                // Landing here records airportVisited and charges the flat fee; the player gets no
                // extra roll, unlike the rival on this square.
                airportVisited = 1;
                cost = 1000;
            } else if (square == 14) {
                iconDrawable = getResources().getDrawable(R.drawable.jailico);
                propertyName = getString(R.string.jail);
                infoStr = getString(R.string.jailinfo);
                if (rand == 0) cost = 1000;
                else if (rand == 1) cost = 100;
                else if (rand == 2) cost = 500;
                else if (rand == 3) cost = 2000;
                else if (rand == 4) cost = 800;
                else if (rand == 5) cost = 3000;
            } else if (square == 15) {
                iconDrawable = getResources().getDrawable(R.drawable.waterico);
                propertyName = getString(R.string.water);
                infoStr = getString(R.string.watinfo);
                if (rand == 0) cost = 400;
                else if (rand == 1) cost = 100;
                else if (rand == 2) cost = 800;
                else if (rand == 3) cost = 500;
                else if (rand == 4) cost = 2000;
                else if (rand == 5) cost = 1000;
            } else if (square == 21) {
                iconDrawable = getResources().getDrawable(R.drawable.taxico);
                propertyName = getString(R.string.tax);
                infoStr = getString(R.string.taxtw);
                // netWorth 123457 gives 24691.4, rounded to 24691.
                cost = Math.round(netWorth * 0.2f);
            } else if (square == 27) {
                iconDrawable = getResources().getDrawable(R.drawable.postico);
                propertyName = getString(R.string.post);
                infoStr = getString(R.string.postinfo);
                if (rand == 0) cost = 500;
                else if (rand == 1) cost = 100;
                else if (rand == 2) cost = 300;
                else if (rand == 3) cost = 800;
                else if (rand == 4) cost = 1000;
                else if (rand == 5) cost = 200;
            } else if (square == 28 || square == 34) {
                iconDrawable = getResources().getDrawable(R.drawable.greenico);
                propertyName = getString(R.string.gzone);
                infoStr = getString(R.string.gzinfo);
                // These entries are negative, so the subtraction below adds to cash: -3000 raises
                // it by 3000.
                if (rand == 0) cost = -4000;
                else if (rand == 1) cost = -5000;
                else if (rand == 2) cost = -2000;
                else if (rand == 3) cost = -3000;
                else if (rand == 4) cost = -1000;
                else if (rand == 5) cost = -6000;
            } else if (square == 38) {
                iconDrawable = getResources().getDrawable(R.drawable.hospico);
                propertyName = getString(R.string.hosp);
                infoStr = getString(R.string.hospinfo);
                if (rand == 0) cost = 2000;
                else if (rand == 1) cost = 1000;
                else if (rand == 2) cost = 1500;
                else if (rand == 3) cost = 3000;
                else if (rand == 4) cost = 900;
                else if (rand == 5) cost = 500;
            }

            dialog = AnimationHelper.createDialog(this, false);
            View govtView = AnimationHelper.inflateDialogView(this, R.layout.ongovt, null, dialog);
            closeButton = govtView.findViewById(R.id.closebut);
            final ImageView icon = govtView.findViewById(R.id.icoimg);
            final TextView pname = govtView.findViewById(R.id.info);
            final TextView oldb = govtView.findViewById(R.id.tbal);
            final TextView infoN = govtView.findViewById(R.id.infotw);
            final TextView feeT = govtView.findViewById(R.id.tbalb);
            final TextView newb = govtView.findViewById(R.id.tbalt);

            icon.setImageDrawable(iconDrawable);
            pname.setText(propertyName);
            oldb.setText(getString(R.string.oldbal) + String.valueOf(cash));
            infoN.setText(infoStr);
            // Cash changes before the dialog shows. The fee is displayed as its absolute value, so
            // a green-zone gain of 3000 reads 3000 and the overlay shows +3000.
            cash -= cost;
            showMoneyChange(cost * -1);
            newb.setText(getString(R.string.nwbal) + String.valueOf(cash));
            feeT.setText(String.valueOf(cost >= 0 ? cost : cost * -1));
            closeButton.setOnClickListener(new CardFlipDialogListener(this, dialog));
            dialog.show();
        }

        // Every square reaches this ownership check, special squares included, so each one needs a
        // squareStates entry.
        String[] parts = squareStates[square].split("@");

        // Unowned square: a purchase dialog. propertyCost holds the price for the buy listener,
        // and the cost and revenue strings repeat the same figures as text.
        if (parts[0].equals("z")) {
            if (square == 1 || square == 2 || square == 9 || square == 13 || square == 16
                    || square == 17 || square == 18 || square == 20 || square == 22 || square == 25
                    || square == 26 || square == 30 || square == 31 || square == 32) {
                iconDrawable = getResources().getDrawable(R.drawable.orangeslt);
                String costStr = "";
                String revenueStr = "";
                if (square == 1 || square == 9 || square == 22) {
                    iconDrawable = getResources().getDrawable(R.drawable.villaico);
                    propertyName = getString(R.string.villa);
                    propertyCost = 40000;
                    costStr = " 40000";
                    revenueStr = " 4000";
                } else if (square == 2) {
                    iconDrawable = getResources().getDrawable(R.drawable.restico);
                    propertyName = getString(R.string.restur);
                    propertyCost = 20000;
                    costStr = " 20000";
                    revenueStr = " 1500";
                } else if (square == 13) {
                    iconDrawable = getResources().getDrawable(R.drawable.petrolico);
                    propertyName = getString(R.string.petrol);
                    propertyCost = 50000;
                    costStr = " 50000";
                    revenueStr = " 3000";
                } else if (square == 16) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    propertyName = getString(R.string.facto);
                    propertyCost = 30000;
                    costStr = " 30000";
                    revenueStr = " 2000";
                } else if (square == 25) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    propertyName = getString(R.string.facto);
                    propertyCost = 20000;
                    costStr = " 20000";
                    revenueStr = " 1500";
                } else if (square == 30) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    propertyName = getString(R.string.facto);
                    propertyCost = 20000;
                    costStr = " 20000";
                    revenueStr = " 1000";
                } else if (square == 17 || square == 31) {
                    iconDrawable = getResources().getDrawable(R.drawable.farmico);
                    propertyName = getString(R.string.farm);
                    propertyCost = 60000;
                    costStr = " 60000";
                    revenueStr = " 5000";
                } else if (square == 18) {
                    iconDrawable = getResources().getDrawable(R.drawable.hotelico);
                    propertyName = getString(R.string.accom);
                    propertyCost = 10000;
                    costStr = " 10000";
                    revenueStr = " 1000";
                } else if (square == 20 || square == 32) {
                    iconDrawable = getResources().getDrawable(R.drawable.mallico);
                    propertyName = getString(R.string.mall);
                    propertyCost = 80000;
                    costStr = " 80000";
                    revenueStr = " 5000";
                } else if (square == 26) {
                    iconDrawable = getResources().getDrawable(R.drawable.jewelico);
                    propertyName = getString(R.string.jewl);
                    propertyCost = 70000;
                    costStr = " 70000";
                    revenueStr = " 4000";
                }

                dialog = AnimationHelper.createDialog(this, false);
                View buyGovt = AnimationHelper.inflateDialogView(this, R.layout.onbuybuiz, null, dialog);
                closeButton = buyGovt.findViewById(R.id.closebut);
                final ImageView icon2 = buyGovt.findViewById(R.id.icoimg);
                final TextView pname2 = buyGovt.findViewById(R.id.info);
                final TextView own = buyGovt.findViewById(R.id.owndby);
                final TextView balT = buyGovt.findViewById(R.id.tbal);
                final TextView costT = buyGovt.findViewById(R.id.tcost);
                final Button buyB = buyGovt.findViewById(R.id.buybut);
                final TextView revT = buyGovt.findViewById(R.id.trev);

                icon2.setImageDrawable(iconDrawable);
                pname2.setText(propertyName);
                // The owner shown for an unowned square is the govt string.
                own.setText(getString(R.string.ownby) + getString(R.string.govt));
                revT.setText(AnimationHelper.finishLabel(this, R.string.cost,
                        AnimationHelper.finishText(cash, new StringBuilder().append(getString(R.string.bal)), balT),
                        costStr, costT).append(getString(R.string.revn)).append(revenueStr).toString());
                buyB.setOnClickListener(new OwnershipPurchaseClickListener(this, buyB, own, balT));
                closeButton.setOnClickListener(new SigCloseListener(this, dialog));
                dialog.show();
            }
            if (square == 3 || square == 5 || square == 10 || square == 11 || square == 12
                    || square == 19 || square == 23 || square == 24 || square == 36 || square == 39) {
                String costStr = "";
                String buildStr = "";
                String revenueStr = "";
                String revenueHomeStr = "";
                if (square == 3) {
                    propertyName = getString(R.string.banglore);
                    propertyCost = 30000;
                    costStr = " 30000";
                    buildStr = " 30000";
                    revenueStr = " 2000";
                    revenueHomeStr = " 4000";
                } else if (square == 5) {
                    propertyName = getString(R.string.newyork);
                    propertyCost = 60000;
                    costStr = " 60000";
                    buildStr = " 30000";
                    revenueStr = " 1000";
                    revenueHomeStr = " 6000";
                } else if (square == 10) {
                    propertyName = getString(R.string.sydney);
                    propertyCost = 30000;
                    costStr = " 30000";
                    buildStr = " 30000";
                    revenueStr = " 500";
                    revenueHomeStr = " 3000";
                } else if (square == 11) {
                    propertyName = getString(R.string.uae);
                    propertyCost = 40000;
                    costStr = " 40000";
                    buildStr = " 50000";
                    revenueStr = " 500";
                    revenueHomeStr = " 6000";
                } else if (square == 12) {
                    propertyName = getString(R.string.tokyo);
                    propertyCost = 30000;
                    costStr = " 30000";
                    buildStr = " 20000";
                    revenueStr = " 1000";
                    revenueHomeStr = " 2000";
                } else if (square == 19) {
                    propertyName = getString(R.string.canada);
                    propertyCost = 30000;
                    costStr = " 30000";
                    buildStr = " 30000";
                    revenueStr = " 500";
                    revenueHomeStr = " 3000";
                } else if (square == 23) {
                    propertyName = getString(R.string.beijing);
                    propertyCost = 40000;
                    costStr = " 40000";
                    buildStr = " 30000";
                    revenueStr = " 1500";
                    revenueHomeStr = " 5000";
                } else if (square == 24) {
                    propertyName = getString(R.string.bangkok);
                    propertyCost = 30000;
                    costStr = " 30000";
                    buildStr = " 20000";
                    revenueStr = " 1000";
                    revenueHomeStr = " 2000";
                } else if (square == 36) {
                    propertyName = getString(R.string.moscow);
                    propertyCost = 30000;
                    costStr = " 30000";
                    buildStr = " 40000";
                    revenueStr = " 2000";
                    revenueHomeStr = " 4000";
                } else if (square == 39) {
                    propertyName = getString(R.string.mexico);
                    propertyCost = 30000;
                    costStr = " 30000";
                    buildStr = " 20000";
                    revenueStr = " 1000";
                    revenueHomeStr = " 1500";
                }

                dialog = AnimationHelper.createDialog(this, false);
                View plotView = AnimationHelper.inflateDialogView(this, R.layout.onplotbuy, null, dialog);
                closeButton = plotView.findViewById(R.id.closebut);
                final TextView pname3 = plotView.findViewById(R.id.info);
                final TextView own2 = plotView.findViewById(R.id.owndby);
                final TextView bal2 = plotView.findViewById(R.id.tbal);
                final TextView cost2 = plotView.findViewById(R.id.tcost);
                final Button buyP = plotView.findViewById(R.id.buybut);
                final TextView buildT = plotView.findViewById(R.id.tbuld);
                final Button buildB = plotView.findViewById(R.id.buildbut);
                final TextView revU = plotView.findViewById(R.id.trev);
                final TextView revB = plotView.findViewById(R.id.trevhom);

                pname3.setText(propertyName);
                own2.setText(getString(R.string.ownby) + getString(R.string.govt));
                revB.setText(AnimationHelper.finishLabel(this, R.string.revn,
                        AnimationHelper.finishLabel(this, R.string.bldhome,
                                AnimationHelper.finishLabel(this, R.string.cost,
                                        AnimationHelper.finishText(cash,
                                                new StringBuilder().append(getString(R.string.bal)), bal2),
                                        costStr, cost2),
                                buildStr, buildT),
                        revenueStr, revU).append(getString(R.string.revnwhom)).append(revenueHomeStr).toString());
                // A plot can't get a home before it is bought, so the build button is disabled and
                // hidden in the purchase dialog.
                buildB.setEnabled(false);
                buildB.setVisibility(View.INVISIBLE);
                buyP.setOnClickListener(new SigTextClickListener(this, buyP, own2, bal2));
                closeButton.setOnClickListener(new BizSigConfirmClickListener(this, dialog));
                dialog.show();
            }
            // The return keeps the rent and owner branches below from running for an unowned
            // square.
            return;
        }

        // Any tag other than a and z, normally the rival's b: the player pays rent here, and
        // receiveRent, called next by animate, credits the rival for tag b.
        if (!parts[0].equals("a")) {
            if (square == 1 || square == 2 || square == 9 || square == 13 || square == 16
                    || square == 17 || square == 18 || square == 20 || square == 22 || square == 25
                    || square == 26 || square == 30 || square == 31 || square == 32) {
                iconDrawable = getResources().getDrawable(R.drawable.orangeslt);
                int rent = 0;
                String rentStr = "";
                if (square == 1 || square == 9 || square == 22) {
                    iconDrawable = getResources().getDrawable(R.drawable.villaico);
                    propertyName = getString(R.string.villa);
                    rent = 4000;
                    rentStr = " 4000";
                } else if (square == 2) {
                    iconDrawable = getResources().getDrawable(R.drawable.restico);
                    propertyName = getString(R.string.restur);
                    rent = 1500;
                    rentStr = " 1500";
                } else if (square == 13) {
                    iconDrawable = getResources().getDrawable(R.drawable.petrolico);
                    propertyName = getString(R.string.petrol);
                    rent = 3000;
                    rentStr = " 3000";
                } else if (square == 16) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    propertyName = getString(R.string.facto);
                    rent = 2000;
                    rentStr = " 2000";
                } else if (square == 25) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    propertyName = getString(R.string.facto);
                    rent = 1500;
                    rentStr = " 1500";
                } else if (square == 30) {
                    iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                    propertyName = getString(R.string.facto);
                    rent = 1000;
                    rentStr = " 1000";
                } else if (square == 17 || square == 31) {
                    iconDrawable = getResources().getDrawable(R.drawable.farmico);
                    propertyName = getString(R.string.farm);
                    rent = 5000;
                    rentStr = " 5000";
                } else if (square == 18) {
                    iconDrawable = getResources().getDrawable(R.drawable.hotelico);
                    propertyName = getString(R.string.accom);
                    rent = 1000;
                    rentStr = " 1000";
                } else if (square == 20 || square == 32) {
                    iconDrawable = getResources().getDrawable(R.drawable.mallico);
                    propertyName = getString(R.string.mall);
                    rent = 5000;
                    rentStr = " 5000";
                } else if (square == 26) {
                    iconDrawable = getResources().getDrawable(R.drawable.jewelico);
                    propertyName = getString(R.string.jewl);
                    rent = 4000;
                    // On square 26, the rent also adds 2 to goldHoldings.
                    goldHoldings += 2;
                    rentStr = " 4000";
                }

                // Rent comes off cash before the dialog is built; a mall square, for example,
                // takes 5000.
                cash -= rent;
                showMoneyChange(rent * -1);

                // Built with a plain non-cancelable AlertDialog.Builder rather than
                // AnimationHelper.createDialog, but used the same way.
                final AlertDialog.Builder cb = new AlertDialog.Builder(this);
                cb.setCancelable(false);
                dialog = cb.create();
                View confirmView = AnimationHelper.inflateDialogView(this, R.layout.onbuybuiz, null, dialog);
                closeButton = confirmView.findViewById(R.id.closebut);
                final ImageView icon3 = confirmView.findViewById(R.id.icoimg);
                final TextView pname4 = confirmView.findViewById(R.id.info);
                final TextView own3 = confirmView.findViewById(R.id.owndby);
                final TextView bal3 = confirmView.findViewById(R.id.tbal);
                final TextView cost3 = confirmView.findViewById(R.id.tcost);
                final ImageView coin1 = confirmView.findViewById(R.id.tcostcoin);
                final Button buyP2 = confirmView.findViewById(R.id.buybut);
                final TextView revU2 = confirmView.findViewById(R.id.infotw);
                final TextView revB2 = confirmView.findViewById(R.id.trev);

                icon3.setImageDrawable(iconDrawable);
                pname4.setText(propertyName);
                // The owner label shows the rival's name only for tag b and is blank for any other
                // tag.
                String playerLabel = parts[0].equals("b") ? rivalName : "";
                bal3.setText(AnimationHelper.finishLabel(this, R.string.ownby, new StringBuilder(), playerLabel, own3)
                        .append(getString(R.string.bal)).append(String.valueOf(cash)).toString());
                cost3.setVisibility(View.INVISIBLE);
                coin1.setVisibility(View.INVISIBLE);
                buyP2.setEnabled(false);
                buyP2.setVisibility(View.INVISIBLE);
                revU2.setText(getString(R.string.upayfn));
                revB2.setText(rentStr);
                closeButton.setOnClickListener(new ConfirmPurchaseListener(this, dialog));
                dialog.show();
            }
            if (square == 3 || square == 5 || square == 10 || square == 11 || square == 12
                    || square == 19 || square == 23 || square == 24 || square == 36 || square == 39) {
                int rent = 0;
                int rentHome = 0;
                String rentStr = "";
                String rentHomeStr = "";
                if (square == 3) {
                    propertyName = getString(R.string.banglore);
                    rent = 2000;
                    rentHome = 4000;
                    rentHomeStr = " 4000";
                    rentStr = " 2000";
                } else if (square == 5) {
                    propertyName = getString(R.string.newyork);
                    rentHome = 6000;
                    rentHomeStr = " 6000";
                    rent = 1000;
                    rentStr = " 1000";
                } else if (square == 10) {
                    propertyName = getString(R.string.sydney);
                    rent = 500;
                    rentHome = 3000;
                    rentStr = " 500";
                    rentHomeStr = " 3000";
                } else if (square == 11) {
                    propertyName = getString(R.string.uae);
                    rent = 500;
                    rentHome = 6000;
                    rentStr = " 500";
                    rentHomeStr = " 6000";
                } else if (square == 12) {
                    propertyName = getString(R.string.tokyo);
                    rentHome = 2000;
                    rentHomeStr = " 2000";
                    rent = 1000;
                    rentStr = " 1000";
                } else if (square == 19) {
                    propertyName = getString(R.string.canada);
                    rent = 500;
                    rentHome = 3000;
                    rentStr = " 500";
                    rentHomeStr = " 3000";
                } else if (square == 23) {
                    propertyName = getString(R.string.beijing);
                    rent = 1500;
                    rentHome = 5000;
                    rentHomeStr = " 5000";
                    rentStr = " 1500";
                } else if (square == 24) {
                    propertyName = getString(R.string.bangkok);
                    rentHome = 2000;
                    rentHomeStr = " 2000";
                    rent = 1000;
                    rentStr = " 1000";
                } else if (square == 36) {
                    propertyName = getString(R.string.moscow);
                    rent = 2000;
                    rentHome = 4000;
                    rentHomeStr = " 4000";
                    rentStr = " 2000";
                } else if (square == 39) {
                    propertyName = getString(R.string.mexico);
                    rentHome = 1500;
                    rentHomeStr = " 1500";
                    rent = 1000;
                    rentStr = " 1000";
                }

                dialog = AnimationHelper.createDialog(this, false);
                View ownView = AnimationHelper.inflateDialogView(this, R.layout.onplotbuy, null, dialog);
                closeButton = ownView.findViewById(R.id.closebut);
                final TextView pname5 = ownView.findViewById(R.id.info);
                final TextView own4 = ownView.findViewById(R.id.owndby);
                final TextView bal4 = ownView.findViewById(R.id.tbal);
                final TextView cost4 = ownView.findViewById(R.id.tcost);
                final ImageView coin2 = ownView.findViewById(R.id.tcostcoin);
                final Button buyP3 = ownView.findViewById(R.id.buybut);
                final TextView buildT2 = ownView.findViewById(R.id.tbuld);
                final ImageView buildCoin = ownView.findViewById(R.id.tbldcoin);
                final Button buildB2 = ownView.findViewById(R.id.buildbut);
                final TextView payInfo = ownView.findViewById(R.id.infotw);
                final TextView revU3 = ownView.findViewById(R.id.trev);
                final TextView revB3 = ownView.findViewById(R.id.trevhom);
                final ImageView revCoin = ownView.findViewById(R.id.trevhcoin);

                pname5.setText(propertyName);
                String ownerParam = parts[0].equals("b") ? rivalName : "";
                own4.setText(getString(R.string.ownby) + ownerParam);
                cost4.setVisibility(View.INVISIBLE);
                coin2.setVisibility(View.INVISIBLE);
                buyP3.setEnabled(false);
                buyP3.setVisibility(View.INVISIBLE);
                buildT2.setVisibility(View.INVISIBLE);
                buildCoin.setVisibility(View.INVISIBLE);
                buildB2.setEnabled(false);
                buildB2.setVisibility(View.INVISIBLE);
                payInfo.setText(getString(R.string.upayfn));
                revB3.setVisibility(View.INVISIBLE);
                revCoin.setVisibility(View.INVISIBLE);
                // The home flag decides the rent: square 5 costs 6000 with a home and 1000
                // without.
                if (parts[1].equals("y")) {
                    revU3.setText(rentHomeStr);
                    cash -= rentHome;
                    showMoneyChange(rentHome * -1);
                } else {
                    revU3.setText(rentStr);
                    cash -= rent;
                    showMoneyChange(rent * -1);
                }
                bal4.setText(getString(R.string.bal) + String.valueOf(cash));
                closeButton.setOnClickListener(new BuizsigConfirmClick(this, dialog));
                dialog.show();
            }
            // Returns so the own-square dialogs below are shown only for tag a.
            return;
        }

        // Tag a, the player's own square: details only, with the buy button hidden.
        if (square == 1 || square == 2 || square == 9 || square == 13 || square == 16
                || square == 17 || square == 18 || square == 20 || square == 22 || square == 25
                || square == 26 || square == 30 || square == 31 || square == 32) {
            iconDrawable = getResources().getDrawable(R.drawable.orangeslt);
            String costStr = "";
            String revenueStr = "";
            if (square == 1 || square == 9 || square == 22) {
                iconDrawable = getResources().getDrawable(R.drawable.villaico);
                propertyName = getString(R.string.villa);
                costStr = " 40000";
                revenueStr = " 4000";
            } else if (square == 2) {
                iconDrawable = getResources().getDrawable(R.drawable.restico);
                propertyName = getString(R.string.restur);
                revenueStr = " 1500";
                costStr = " 20000";
            } else if (square == 13) {
                iconDrawable = getResources().getDrawable(R.drawable.petrolico);
                propertyName = getString(R.string.petrol);
                costStr = " 50000";
                revenueStr = " 3000";
            } else if (square == 16) {
                iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                propertyName = getString(R.string.facto);
                revenueStr = " 2000";
                costStr = " 30000";
            } else if (square == 25) {
                iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                propertyName = getString(R.string.facto);
                revenueStr = " 1500";
                costStr = " 20000";
            } else if (square == 30) {
                iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                propertyName = getString(R.string.facto);
                costStr = " 20000";
                revenueStr = " 1000";
            } else if (square == 17 || square == 31) {
                iconDrawable = getResources().getDrawable(R.drawable.farmico);
                propertyName = getString(R.string.farm);
                costStr = " 60000";
                revenueStr = " 5000";
            } else if (square == 18) {
                iconDrawable = getResources().getDrawable(R.drawable.hotelico);
                propertyName = getString(R.string.accom);
                costStr = " 10000";
                revenueStr = " 1000";
            } else if (square == 20 || square == 32) {
                iconDrawable = getResources().getDrawable(R.drawable.mallico);
                propertyName = getString(R.string.mall);
                costStr = " 80000";
                revenueStr = " 5000";
            } else if (square == 26) {
                iconDrawable = getResources().getDrawable(R.drawable.jewelico);
                propertyName = getString(R.string.jewl);
                costStr = " 70000";
                revenueStr = " 4000";
            }

            dialog = AnimationHelper.createDialog(this, false);
            View fallbackView = AnimationHelper.inflateDialogView(this, R.layout.onbuybuiz, null, dialog);
            closeButton = fallbackView.findViewById(R.id.closebut);
            final ImageView iconX = fallbackView.findViewById(R.id.icoimg);
            final TextView pnameX = fallbackView.findViewById(R.id.info);
            final TextView ownX = fallbackView.findViewById(R.id.owndby);
            final TextView balX = fallbackView.findViewById(R.id.tbal);
            final TextView costX = fallbackView.findViewById(R.id.tcost);
            final Button buyX = fallbackView.findViewById(R.id.buybut);
            final TextView revXT = fallbackView.findViewById(R.id.trev);

            iconX.setImageDrawable(iconDrawable);
            pnameX.setText(propertyName);
            ownX.setText(getString(R.string.ownby) + getString(R.string.you));
            revXT.setText(AnimationHelper.finishLabel(this, R.string.cost,
                    AnimationHelper.finishText(cash, new StringBuilder().append(getString(R.string.bal)), balX),
                    costStr, costX).append(getString(R.string.revn)).append(revenueStr).toString());
            buyX.setEnabled(false);
            buyX.setVisibility(View.INVISIBLE);
            closeButton.setOnClickListener(new SigDialogConfirm(this, dialog));
            dialog.show();
        }
        if (square == 3 || square == 5 || square == 10 || square == 11 || square == 12
                || square == 19 || square == 23 || square == 24 || square == 36 || square == 39) {
            String costStr = "";
            String buildStr = "";
            String revenueStr = "";
            String revenueHomeStr = "";
            if (square == 3) {
                propertyName = getString(R.string.banglore);
                // For the player's own plots, propertyCost is the home build cost, matching the
                // build text rather than the purchase price: square 11 gets 50000, the same as its
                // build figure.
                propertyCost = 30000;
                revenueHomeStr = " 4000";
                revenueStr = " 2000";
                costStr = " 30000";
                buildStr = " 30000";
            } else if (square == 5) {
                propertyName = getString(R.string.newyork);
                propertyCost = 30000;
                costStr = " 60000";
                revenueHomeStr = " 6000";
                revenueStr = " 1000";
                buildStr = " 30000";
            } else if (square == 10) {
                propertyName = getString(R.string.sydney);
                propertyCost = 30000;
                revenueStr = " 500";
                revenueHomeStr = " 3000";
                costStr = " 30000";
                buildStr = " 30000";
            } else if (square == 11) {
                propertyName = getString(R.string.uae);
                propertyCost = 50000;
                costStr = " 40000";
                buildStr = " 50000";
                revenueStr = " 500";
                revenueHomeStr = " 6000";
            } else if (square == 12) {
                propertyName = getString(R.string.tokyo);
                propertyCost = 20000;
                revenueHomeStr = " 2000";
                revenueStr = " 1000";
                costStr = " 30000";
                buildStr = " 20000";
            } else if (square == 19) {
                propertyName = getString(R.string.canada);
                propertyCost = 30000;
                revenueStr = " 500";
                revenueHomeStr = " 3000";
                costStr = " 30000";
                buildStr = " 30000";
            } else if (square == 23) {
                propertyName = getString(R.string.beijing);
                propertyCost = 30000;
                costStr = " 40000";
                revenueHomeStr = " 5000";
                buildStr = " 30000";
                revenueStr = " 1500";
            } else if (square == 24) {
                propertyName = getString(R.string.bangkok);
                propertyCost = 20000;
                revenueHomeStr = " 2000";
                revenueStr = " 1000";
                costStr = " 30000";
                buildStr = " 20000";
            } else if (square == 36) {
                propertyName = getString(R.string.moscow);
                propertyCost = 40000;
                buildStr = " 40000";
                revenueHomeStr = " 4000";
                revenueStr = " 2000";
                costStr = " 30000";
            } else if (square == 39) {
                propertyName = getString(R.string.mexico);
                propertyCost = 20000;
                revenueStr = " 1000";
                revenueHomeStr = " 1500";
                costStr = " 30000";
                buildStr = " 20000";
            }

            dialog = AnimationHelper.createDialog(this, false);
            View outView = AnimationHelper.inflateDialogView(this, R.layout.onplotbuy, null, dialog);
            closeButton = outView.findViewById(R.id.closebut);
            final TextView pname6 = outView.findViewById(R.id.info);
            final TextView ownOut = outView.findViewById(R.id.owndby);
            final TextView balOut = outView.findViewById(R.id.tbal);
            final TextView costOut = outView.findViewById(R.id.tcost);
            final Button buyOut = outView.findViewById(R.id.buybut);
            final TextView buildTOut = outView.findViewById(R.id.tbuld);
            final Button buildBOut = outView.findViewById(R.id.buildbut);
            final TextView revTOut = outView.findViewById(R.id.trev);
            final TextView revBOut = outView.findViewById(R.id.trevhom);

            pname6.setText(propertyName);
            ownOut.setText(getString(R.string.ownby) + getString(R.string.you));
            revBOut.setText(AnimationHelper.finishLabel(this, R.string.revn,
                    AnimationHelper.finishLabel(this, R.string.bldhome,
                            AnimationHelper.finishLabel(this, R.string.cost,
                                    AnimationHelper.finishText(cash,
                                            new StringBuilder().append(getString(R.string.bal)), balOut),
                                    costStr, costOut),
                            buildStr, buildTOut),
                    revenueStr, revTOut).append(getString(R.string.revnwhom)).append(revenueHomeStr).toString());
            buyOut.setEnabled(false);
            buyOut.setVisibility(View.INVISIBLE);
            // The build button stays available only while no home stands, though PayRewardListener
            // is attached either way.
            if (parts[1].equals("y")) {
                buildBOut.setEnabled(false);
                buildBOut.setVisibility(View.INVISIBLE);
            }
            buildBOut.setOnClickListener(new PayRewardListener(this, buildBOut, balOut));
            closeButton.setOnClickListener(new BuizsigConfirmClickTwo(this, dialog));
            dialog.show();
        }
    }

    public final void enableSquares() {
        for (int i = 0; i <= 40; i++) {
            squareButtons[i].setEnabled(true);
        }
    }

    // Rent the rival pays when landing on a player-owned square
    public final void collectPayment(int square) {
        int amount = 0;
        String[] parts = squareStates[square].split("@");

        if (parts[0].equals("a")) {
            if (parts[1].equals("y")) {
                if (square == 3) amount = 4000;
                else if (square == 5) amount = 6000;
                else if (square == 10) amount = 3000;
                else if (square == 11) amount = 6000;
                else if (square == 12) amount = 2000;
                else if (square == 19) amount = 3000;
                else if (square == 23) amount = 5000;
                else if (square == 24) amount = 2000;
                else if (square == 36) amount = 4000;
                else if (square == 39) amount = 1500;
            } else if (square == 1 || square == 9 || square == 22) amount = 4000;
            else if (square == 2) amount = 1500;
            else if (square == 13) amount = 3000;
            else if (square == 16) amount = 2000;
            else if (square == 25) amount = 1500;
            else if (square == 30) amount = 1000;
            else if (square == 17 || square == 31) amount = 5000;
            else if (square == 18) amount = 1000;
            else if (square == 20 || square == 32) amount = 5000;
            else if (square == 26) amount = 4000;
            else if (square == 3) amount = 2000;
            else if (square == 5) amount = 1000;
            else if (square == 10 || square == 11) amount = 500;
            else if (square == 12) amount = 1000;
            else if (square == 19) amount = 500;
            else if (square == 23) amount = 1500;
            else if (square == 24) amount = 1000;
            else if (square == 36) amount = 2000;
            else if (square == 39) amount = 1000;
            cash += amount;
            showMoneyChange(amount);
            // Starts the overlay countdown in updateHud, as receiveRent does for the player's
            // losses.
            moneyAnimState.set(1);
        }
    }

    /**
     * Pays 1000 for passing square 0, then takes interest of a tenth of any open loan. Both
     * amounts go to the overlay, where the second replaces the first, so with a loan only the
     * interest shows.
     */
    public final void paySalary() {
        cash += 1000;
        showMoneyChange(1000);
        if (loanAmount != 0) {
            // A 15000 loan costs 1500, so passing start nets -500 for that turn.
            int interest = Math.round(loanAmount * 0.1f);
            cash -= interest;
            showMoneyChange(interest * -1);
        }
        moneyAnimState.set(1);
    }

    // Read-only information dialog for a tapped square
    public final void showSquareDialogs(int square) {
        AlertDialog dialog;
        ImageButton closeButton;
        String propertyName = "";
        Drawable iconDrawable;

        if (square == 0) {
            dialog = AnimationHelper.createDialog(this, false);
            View startView = getLayoutInflater().inflate(R.layout.onstart, null);
            dialog.setView(startView);
            closeButton = startView.findViewById(R.id.closebut);
            closeButton.setOnClickListener(new DismissClickListener(this, dialog));
            dialog.show();
        }

        if (square == 7) {
            dialog = AnimationHelper.createDialog(this, false);
            View bankView = AnimationHelper.inflateDialogView(this, R.layout.onbank, null, dialog);
            closeButton = bankView.findViewById(R.id.closebut);
            Button intDepButton = bankView.findViewById(R.id.loan);
            Button bankButton = bankView.findViewById(R.id.bbank);
            Button goldButton = bankView.findViewById(R.id.gold);
            RelativeLayout intRV = bankView.findViewById(R.id.rvint);
            RelativeLayout loanRV = bankView.findViewById(R.id.rvloan);
            RelativeLayout goldRV = bankView.findViewById(R.id.rvgold);
            // The bank version hides all three tab buttons and panels, leaving only the frame and
            // close button.
            intDepButton.setVisibility(View.INVISIBLE);
            bankButton.setVisibility(View.INVISIBLE);
            goldButton.setVisibility(View.INVISIBLE);
            intRV.setVisibility(View.INVISIBLE);
            loanRV.setVisibility(View.INVISIBLE);
            goldRV.setVisibility(View.INVISIBLE);
            closeButton.setOnClickListener(new SignalDialogCancelClick(this, dialog));
            dialog.show();
        }

        if (square == 33 || square == 40) {
            dialog = AnimationHelper.createDialog(this, false);
            View surpView = AnimationHelper.inflateDialogView(this, R.layout.ongovt, null, dialog);
            closeButton = surpView.findViewById(R.id.closebut);
            final ImageView iconImg = surpView.findViewById(R.id.icoimg);
            final TextView headTxt = surpView.findViewById(R.id.info);
            final TextView curBal = surpView.findViewById(R.id.tbal);
            final ImageView coinImg1 = surpView.findViewById(R.id.tcoin);
            final TextView infoTxt = surpView.findViewById(R.id.infotw);
            final TextView changeTxt = surpView.findViewById(R.id.tbalb);
            final ImageView coinImg2 = surpView.findViewById(R.id.tcoinb);
            final TextView newBal = surpView.findViewById(R.id.tbalt);
            final ImageView coinImg3 = surpView.findViewById(R.id.tcoint);
            // Every money line of the surprise layout is hidden, leaving the icon and heading.
            curBal.setVisibility(View.INVISIBLE);
            coinImg1.setVisibility(View.INVISIBLE);
            infoTxt.setVisibility(View.INVISIBLE);
            changeTxt.setVisibility(View.INVISIBLE);
            coinImg2.setVisibility(View.INVISIBLE);
            newBal.setVisibility(View.INVISIBLE);
            coinImg3.setVisibility(View.INVISIBLE);
            iconImg.setImageDrawable(getResources().getDrawable(R.drawable.qmarkico));
            headTxt.setText(getString(R.string.surprise));
            closeButton.setOnClickListener(new NoticeDismissListener(this, dialog));
            dialog.show();
        }

        if (square == 29 || square == 35) {
            dialog = AnimationHelper.createDialog(this, false);
            View carView = AnimationHelper.inflateDialogView(this, R.layout.oncarshow, null, dialog);
            closeButton = carView.findViewById(R.id.closebut);
            TextView carBal = carView.findViewById(R.id.tbal);
            ImageView carCoin = carView.findViewById(R.id.tcoin);
            Button buyCar = carView.findViewById(R.id.buybut);
            carBal.setVisibility(View.INVISIBLE);
            carCoin.setVisibility(View.INVISIBLE);
            buyCar.setVisibility(View.INVISIBLE);
            closeButton.setOnClickListener(new WarningDismissListener(this, dialog));
            dialog.show();
        }

        if (square == 4 || square == 6 || square == 8 || square == 14 || square == 15 || square == 21
                || square == 27 || square == 28 || square == 34 || square == 37 || square == 38) {
            iconDrawable = getResources().getDrawable(R.drawable.orangeslt);
            if (square == 4 || square == 37) {
                iconDrawable = getResources().getDrawable(R.drawable.electrico);
                propertyName = getString(R.string.electric);
            } else if (square == 6) {
                iconDrawable = getResources().getDrawable(R.drawable.redzico);
                propertyName = getString(R.string.rzone);
            } else if (square == 8) {
                iconDrawable = getResources().getDrawable(R.drawable.airportico);
                propertyName = getString(R.string.airport);
            } else if (square == 14) {
                iconDrawable = getResources().getDrawable(R.drawable.jailico);
                propertyName = getString(R.string.jail);
            } else if (square == 15) {
                iconDrawable = getResources().getDrawable(R.drawable.waterico);
                propertyName = getString(R.string.water);
            } else if (square == 21) {
                iconDrawable = getResources().getDrawable(R.drawable.taxico);
                propertyName = getString(R.string.tax);
            } else if (square == 27) {
                iconDrawable = getResources().getDrawable(R.drawable.postico);
                propertyName = getString(R.string.post);
            } else if (square == 28 || square == 34) {
                iconDrawable = getResources().getDrawable(R.drawable.greenico);
                propertyName = getString(R.string.gzone);
            } else if (square == 38) {
                iconDrawable = getResources().getDrawable(R.drawable.hospico);
                propertyName = getString(R.string.hosp);
            }
            dialog = AnimationHelper.createDialog(this, false);
            View govtView = AnimationHelper.inflateDialogView(this, R.layout.ongovt, null, dialog);
            closeButton = govtView.findViewById(R.id.closebut);
            final ImageView icon = govtView.findViewById(R.id.icoimg);
            final TextView pname = govtView.findViewById(R.id.info);
            final TextView oldb = govtView.findViewById(R.id.tbal);
            final ImageView coin1 = govtView.findViewById(R.id.tcoin);
            final TextView infoN = govtView.findViewById(R.id.infotw);
            final TextView feeT = govtView.findViewById(R.id.tbalb);
            final ImageView coin2 = govtView.findViewById(R.id.tcoinb);
            final TextView newb = govtView.findViewById(R.id.tbalt);
            final ImageView coin3 = govtView.findViewById(R.id.tcoint);
            // The fee layout keeps only the icon and name; the balance, fee and info lines are
            // hidden.
            oldb.setVisibility(View.INVISIBLE);
            coin1.setVisibility(View.INVISIBLE);
            infoN.setVisibility(View.INVISIBLE);
            feeT.setVisibility(View.INVISIBLE);
            coin2.setVisibility(View.INVISIBLE);
            newb.setVisibility(View.INVISIBLE);
            coin3.setVisibility(View.INVISIBLE);
            icon.setImageDrawable(iconDrawable);
            pname.setText(propertyName);
            closeButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
            dialog.show();
        }
        if (square == 1 || square == 2 || square == 9 || square == 13 || square == 16
                || square == 17 || square == 18 || square == 20 || square == 22 || square == 25
                || square == 26 || square == 30 || square == 31 || square == 32) {
            iconDrawable = getResources().getDrawable(R.drawable.orangeslt);
            String costStr = "";
            String revenueStr = "";
            if (square == 1 || square == 9 || square == 22) {
                iconDrawable = getResources().getDrawable(R.drawable.villaico);
                propertyName = getString(R.string.villa);
                revenueStr = " 4000";
                costStr = " 40000";
            } else if (square == 2) {
                iconDrawable = getResources().getDrawable(R.drawable.restico);
                propertyName = getString(R.string.restur);
                revenueStr = " 1500";
                costStr = " 20000";
            } else if (square == 13) {
                iconDrawable = getResources().getDrawable(R.drawable.petrolico);
                propertyName = getString(R.string.petrol);
                costStr = " 50000";
                revenueStr = " 3000";
            } else if (square == 16) {
                iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                propertyName = getString(R.string.facto);
                revenueStr = " 2000";
                costStr = " 30000";
            } else if (square == 25) {
                iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                propertyName = getString(R.string.facto);
                revenueStr = " 1500";
                costStr = " 20000";
            } else if (square == 30) {
                iconDrawable = getResources().getDrawable(R.drawable.factoryico);
                propertyName = getString(R.string.facto);
                revenueStr = " 1000";
                costStr = " 20000";
            } else if (square == 17 || square == 31) {
                iconDrawable = getResources().getDrawable(R.drawable.farmico);
                propertyName = getString(R.string.farm);
                costStr = " 60000";
                revenueStr = " 5000";
            } else if (square == 18) {
                iconDrawable = getResources().getDrawable(R.drawable.hotelico);
                propertyName = getString(R.string.accom);
                costStr = " 10000";
                revenueStr = " 1000";
            } else if (square == 20 || square == 32) {
                iconDrawable = getResources().getDrawable(R.drawable.mallico);
                propertyName = getString(R.string.mall);
                costStr = " 80000";
                revenueStr = " 5000";
            } else if (square == 26) {
                iconDrawable = getResources().getDrawable(R.drawable.jewelico);
                propertyName = getString(R.string.jewl);
                costStr = " 70000";
                revenueStr = " 4000";
            }

            dialog = AnimationHelper.createDialog(this, false);
            View fallbackView = AnimationHelper.inflateDialogView(this, R.layout.onbuybuiz, null, dialog);
            closeButton = fallbackView.findViewById(R.id.closebut);
            final ImageView iconX = fallbackView.findViewById(R.id.icoimg);
            final TextView pnameX = fallbackView.findViewById(R.id.info);
            final TextView ownX = fallbackView.findViewById(R.id.owndby);
            final TextView balX = fallbackView.findViewById(R.id.tbal);
            final ImageView coinX = fallbackView.findViewById(R.id.tcoin);
            final TextView costX = fallbackView.findViewById(R.id.tcost);
            final Button buyX = fallbackView.findViewById(R.id.buybut);
            final TextView revXT = fallbackView.findViewById(R.id.trev);
            balX.setVisibility(View.INVISIBLE);
            coinX.setVisibility(View.INVISIBLE);
            buyX.setVisibility(View.INVISIBLE);
            iconX.setImageDrawable(iconDrawable);
            pnameX.setText(propertyName);
            String[] parts = squareStates[square].split("@");
            // Businesses map a to playerName, b to rivalName and z to the govt string; any other
            // tag shows blank.
            String ownerX = parts[0].equals("a") ? playerName
                    : parts[0].equals("b") ? rivalName
                    : parts[0].equals("z") ? getString(R.string.govt) : "";
            revXT.setText(AnimationHelper.finishLabel(this, R.string.cost,
                    AnimationHelper.finishLabel(this, R.string.ownby, new StringBuilder(), ownerX, ownX),
                    costStr, costX).append(getString(R.string.revn)).append(revenueStr).toString());
            closeButton.setOnClickListener(new SignalDialogCancelAltClick(this, dialog));
            dialog.show();
        }

        if (square == 3 || square == 5 || square == 10 || square == 11 || square == 12
                || square == 19 || square == 23 || square == 24 || square == 36 || square == 39) {
            String costStr = "";
            String buildStr = "";
            String revenueStr = "";
            String revenueHomeStr = "";
            if (square == 3) {
                propertyName = getString(R.string.banglore);
                revenueStr = " 2000";
                costStr = " 30000";
                buildStr = " 30000";
                revenueHomeStr = " 4000";
            } else if (square == 5) {
                propertyName = getString(R.string.newyork);
                costStr = " 60000";
                revenueHomeStr = " 6000";
                revenueStr = " 1000";
                buildStr = " 30000";
            } else if (square == 10) {
                propertyName = getString(R.string.sydney);
                revenueStr = " 500";
                revenueHomeStr = " 3000";
                costStr = " 30000";
                buildStr = " 30000";
            } else if (square == 11) {
                propertyName = getString(R.string.uae);
                revenueStr = " 500";
                revenueHomeStr = " 6000";
                buildStr = " 50000";
                costStr = " 40000";
            } else if (square == 12) {
                propertyName = getString(R.string.tokyo);
                revenueHomeStr = " 2000";
                revenueStr = " 1000";
                buildStr = " 20000";
                costStr = " 30000";
            } else if (square == 19) {
                propertyName = getString(R.string.canada);
                revenueStr = " 500";
                revenueHomeStr = " 3000";
                costStr = " 30000";
                buildStr = " 30000";
            } else if (square == 23) {
                propertyName = getString(R.string.beijing);
                revenueHomeStr = " 5000";
                costStr = " 40000";
                buildStr = " 30000";
                revenueStr = " 1500";
            } else if (square == 24) {
                propertyName = getString(R.string.bangkok);
                revenueHomeStr = " 2000";
                revenueStr = " 1000";
                buildStr = " 20000";
                costStr = " 30000";
            } else if (square == 36) {
                propertyName = getString(R.string.moscow);
                revenueHomeStr = " 4000";
                revenueStr = " 2000";
                buildStr = " 40000";
                costStr = " 30000";
            } else if (square == 39) {
                propertyName = getString(R.string.mexico);
                revenueStr = " 1000";
                buildStr = " 20000";
                revenueHomeStr = " 1500";
                costStr = " 30000";
            }

            dialog = AnimationHelper.createDialog(this, false);
            View outView = AnimationHelper.inflateDialogView(this, R.layout.onplotbuy, null, dialog);
            closeButton = outView.findViewById(R.id.closebut);
            final TextView pname6 = outView.findViewById(R.id.info);
            final TextView ownOut = outView.findViewById(R.id.owndby);
            final TextView balOut = outView.findViewById(R.id.tbal);
            final ImageView coinOut = outView.findViewById(R.id.tcoin);
            final TextView costOut = outView.findViewById(R.id.tcost);
            final Button buyOut = outView.findViewById(R.id.buybut);
            final TextView buildTOut = outView.findViewById(R.id.tbuld);
            final Button buildBOut = outView.findViewById(R.id.buildbut);
            final TextView revTOut = outView.findViewById(R.id.trev);
            final TextView revBOut = outView.findViewById(R.id.trevhom);
            balOut.setVisibility(View.INVISIBLE);
            coinOut.setVisibility(View.INVISIBLE);
            buyOut.setVisibility(View.INVISIBLE);
            buildBOut.setVisibility(View.INVISIBLE);
            pname6.setText(propertyName);
            String[] parts = squareStates[square].split("@");
            // Plots map only a and b to names, so z shows a blank owner here, unlike businesses.
            String ownerO = parts[0].equals("a") ? playerName : parts[0].equals("b") ? rivalName : "";
            revBOut.setText(AnimationHelper.finishLabel(this, R.string.revn,
                    AnimationHelper.finishLabel(this, R.string.bldhome,
                            AnimationHelper.finishLabel(this, R.string.cost,
                                    AnimationHelper.finishLabel(this, R.string.ownby, new StringBuilder(), ownerO,
                                            ownOut),
                                    costStr, costOut),
                            buildStr, buildTOut),
                    revenueStr, revTOut).append(getString(R.string.revnwhom)).append(revenueHomeStr).toString());
            closeButton.setOnClickListener(new DialogDismissListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * One die throw behind every random pick on the board. Callers treat the result as 0 to 5, one
     * value per entry of their six-entry tables.
     */
    public final int rollDie() {
        return AnimationHelper.randomInt(6);
    }

    /**
     * Shows a money delta on the overlay and makes the overlay visible. It does not start the hide
     * countdown; callers do that by setting moneyAnimState to 1.
     */
    public final void showMoneyChange(int delta) {
        moneyAnimLayout.setVisibility(View.VISIBLE);
        String text;
        // Negative values keep their own minus sign and show in red; zero and positive values get
        // a + prefix and show in green, so 0 shows as +0.
        if (delta < 0) {
            text = String.valueOf(delta);
            moneyChangeText.setTextColor(Color.RED);
        } else {
            text = AnimationHelper.appendToString(delta, AnimationHelper.builderOf("+"));
            moneyChangeText.setTextColor(Color.GREEN);
        }
        moneyChangeText.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimationHelper.setupWindow(this, 0, 1, 1024, 1024);
        setContentView(R.layout.activity_buizsig);

        // The array order is the square numbering used by every method here, so each view must
        // stay bound to its index.
        squareButtons[0] = findViewById(R.id.bstart);
        squareButtons[1] = findViewById(R.id.bg);
        squareButtons[2] = findViewById(R.id.bh);
        squareButtons[3] = findViewById(R.id.bi);
        squareButtons[4] = findViewById(R.id.bj);
        squareButtons[5] = findViewById(R.id.bk);
        squareButtons[6] = findViewById(R.id.bl);
        squareButtons[7] = findViewById(R.id.bbank);
        squareButtons[8] = findViewById(R.id.bm);
        squareButtons[9] = findViewById(R.id.bn);
        squareButtons[10] = findViewById(R.id.bo);
        squareButtons[11] = findViewById(R.id.bp);
        squareButtons[12] = findViewById(R.id.bq);
        squareButtons[13] = findViewById(R.id.br);
        squareButtons[14] = findViewById(R.id.bjail);
        squareButtons[15] = findViewById(R.id.bs);
        squareButtons[16] = findViewById(R.id.bt);
        squareButtons[17] = findViewById(R.id.bu);
        squareButtons[18] = findViewById(R.id.bv);
        squareButtons[19] = findViewById(R.id.bw);
        squareButtons[20] = findViewById(R.id.bx);
        squareButtons[21] = findViewById(R.id.btax);
        squareButtons[22] = findViewById(R.id.ba);
        squareButtons[23] = findViewById(R.id.bb);
        squareButtons[24] = findViewById(R.id.bc);
        squareButtons[25] = findViewById(R.id.bd);
        squareButtons[26] = findViewById(R.id.be);
        squareButtons[27] = findViewById(R.id.bf);
        squareButtons[28] = findViewById(R.id.ca);
        squareButtons[29] = findViewById(R.id.cb);
        squareButtons[30] = findViewById(R.id.cc);
        squareButtons[31] = findViewById(R.id.cd);
        squareButtons[32] = findViewById(R.id.ce);
        squareButtons[33] = findViewById(R.id.cf);
        squareButtons[34] = findViewById(R.id.cg);
        squareButtons[35] = findViewById(R.id.ch);
        squareButtons[36] = findViewById(R.id.ci);
        squareButtons[37] = findViewById(R.id.cj);
        squareButtons[38] = findViewById(R.id.ck);
        squareButtons[39] = findViewById(R.id.cl);
        squareButtons[40] = findViewById(R.id.cm);

        // Markers are bound only for the ten plot squares, in no particular order; updateHud
        // indexes this array by square number.
        squareMarkers[23] = findViewById(R.id.hbb);
        squareMarkers[24] = findViewById(R.id.hbc);
        squareMarkers[3] = findViewById(R.id.hbi);
        squareMarkers[5] = findViewById(R.id.hbk);
        squareMarkers[10] = findViewById(R.id.hbo);
        squareMarkers[11] = findViewById(R.id.hbp);
        squareMarkers[36] = findViewById(R.id.hci);
        squareMarkers[39] = findViewById(R.id.hcl);
        squareMarkers[12] = findViewById(R.id.hbq);
        squareMarkers[19] = findViewById(R.id.hbw);

        redPawn = findViewById(R.id.rpw);
        bluePawn = findViewById(R.id.bpw);

        diceViews[0] = findViewById(R.id.dica);
        diceViews[1] = findViewById(R.id.dicb);
        diceViews[2] = findViewById(R.id.dicc);
        diceViews[3] = findViewById(R.id.dicd);
        diceViews[4] = findViewById(R.id.dice);
        diceViews[5] = findViewById(R.id.dicf);

        dicePrev = findViewById(R.id.dicprev);
        diceBack = findViewById(R.id.dicback);
        rollButton = findViewById(R.id.dic);

        playerNameText = findViewById(R.id.plyr);
        balanceText = findViewById(R.id.bal);
        netWorthText = findViewById(R.id.netw);
        goldText = findViewById(R.id.gold);
        loanText = findViewById(R.id.inloan);
        startButton = findViewById(R.id.startbut);
        selectTargetText = findViewById(R.id.sltorng);
        selectTargetText.setVisibility(View.INVISIBLE);
        moneyAnimLayout = findViewById(R.id.moneyani);
        moneyChangeText = findViewById(R.id.txtmani);
        helpArrow = findViewById(R.id.arohlp);
        helpText = findViewById(R.id.txthlp);
        balanceLayout = findViewById(R.id.rvbal);
        squareLayout = findViewById(R.id.rvsqr);
        layOnButton = findViewById(R.id.layon);
        layOffButton = findViewById(R.id.layoff);
        infoScroll = findViewById(R.id.rvinfo);
        bankBalanceText = findViewById(R.id.bbal);
        mainScroll = findViewById(R.id.scrollView);

        // scrw and scrh come from the default display's metrics, and showHelpBubble scales
        // positions by them.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        scrw = metrics.widthPixels;
        scrh = metrics.heightPixels;
        infoScroll.setEnabled(false);

        // The player's name comes from the plyrnam preferences and falls back to the plyr string
        // when unset; the same preferences hold the tutorial flag.
        SharedPreferences sp = getSharedPreferences("plyrnam", 0);
        playerName = sp.getString("plrnam", getString(R.string.plyr));
        playerNameText.setText(playerName);

        selectedBg = getResources().getDrawable(R.drawable.orangeslt);

        // Faces for dicePrev, in the order that rollDie values index them.
        diceDrawables[0] = getResources().getDrawable(R.drawable.sdica);
        diceDrawables[1] = getResources().getDrawable(R.drawable.sdicb);
        diceDrawables[2] = getResources().getDrawable(R.drawable.sdicc);
        diceDrawables[3] = getResources().getDrawable(R.drawable.sdicd);
        diceDrawables[4] = getResources().getDrawable(R.drawable.sdice);
        diceDrawables[5] = getResources().getDrawable(R.drawable.sdicf);

        // Each thread starts only while its field is null; onPause interrupts and clears both.
        if (tickThread == null) {
            tickThread = new SlowTickThread(this);
            tickThread.start();
        }

        if (pollThread == null) {
            pollThread = new SignalPollThread(this);
            pollThread.start();
        }
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }
        if (tickThread != null) {
            tickThread.interrupt();
            tickThread = null;
        }
        finish();
        super.onPause();
    }

    @Override
    public void onResume() {
        startButton.setOnClickListener(new RestartClickListener(this));
        squareButtons[0].setOnClickListener(new ResetClickListener4(this));
        squareButtons[1].setOnClickListener(new SigClickOne(this));
        squareButtons[2].setOnClickListener(new BuizSigPage2ClickListener(this));
        squareButtons[3].setOnClickListener(new Card3ClickListener(this));
        squareButtons[4].setOnClickListener(new BuizSigClickListener(this));
        squareButtons[5].setOnClickListener(new SlotClickListener(this));
        squareButtons[6].setOnClickListener(new BizSignClickListener(this));
        squareButtons[7].setOnClickListener(new BuizsigClickListener(this));
        squareButtons[8].setOnClickListener(new CardClickListener(this));
        squareButtons[9].setOnClickListener(new ActionClickListener2(this));
        squareButtons[10].setOnClickListener(new BuizsigClickListener2(this));
        squareButtons[11].setOnClickListener(new SigGameClickListener(this));
        squareButtons[12].setOnClickListener(new BuizsigClickListener3(this));
        squareButtons[13].setOnClickListener(new QuizSignClickListener(this));
        squareButtons[14].setOnClickListener(new CardFlipClickListener(this));
        squareButtons[15].setOnClickListener(new CardClickListener2(this));
        squareButtons[16].setOnClickListener(new SigClickListener(this));
        squareButtons[17].setOnClickListener(new SigSlotClickListener(this));
        squareButtons[18].setOnClickListener(new BizSigClickListener(this));
        squareButtons[19].setOnClickListener(new BizSigNextClickListener(this));
        squareButtons[20].setOnClickListener(new AddCoinsListener(this));
        squareButtons[21].setOnClickListener(new AddTimeListener(this));
        squareButtons[22].setOnClickListener(new BuizsigRetryClick(this));
        squareButtons[23].setOnClickListener(new BuizsigRetryClickTwo(this));
        squareButtons[24].setOnClickListener(new SigClick24(this));
        squareButtons[25].setOnClickListener(new SigClick25(this));
        squareButtons[26].setOnClickListener(new BuizSigPage26ClickListener(this));
        squareButtons[27].setOnClickListener(new BuizSigPage27ClickListener(this));
        squareButtons[28].setOnClickListener(new Card28ClickListener(this));
        squareButtons[29].setOnClickListener(new BoardSlot29Listener(this));
        squareButtons[30].setOnClickListener(new BoardSlot30Listener(this));
        squareButtons[31].setOnClickListener(new FlipTileListener(this));
        squareButtons[32].setOnClickListener(new FlipTileTwoListener(this));
        squareButtons[33].setOnClickListener(new SignalTapListener(this));
        squareButtons[34].setOnClickListener(new ShuffleClickListener(this));
        squareButtons[35].setOnClickListener(new Slot35ClickListener(this));
        squareButtons[36].setOnClickListener(new Slot36ClickListener(this));
        squareButtons[37].setOnClickListener(new BoardResetListener(this));
        squareButtons[38].setOnClickListener(new ShakeClickListener(this));
        squareButtons[39].setOnClickListener(new SignClickListener(this));
        squareButtons[40].setOnClickListener(new Action40ClickListener(this));
        // The roll button's listener is set here too, while showDice and hideDice decide whether
        // it can be pressed.
        rollButton.setOnClickListener(new Action2ClickListener(this));
        layOnButton.setOnClickListener(new ShopMenuToggleListener(this));
        layOffButton.setOnClickListener(new ShopMenuSwapListener(this));
        super.onResume();
    }
}
