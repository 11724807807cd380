/*
 * Runs a card-pairing screen: ten player cards A to J plus computer cards, with pairing state kept
 * in two parallel ten-entry tables, slotOccupied flags and "first;second" letter strings in
 * slotStates. onCreate binds views and starts a CardSetTimerThread; onResume loads the 53 card
 * images in the background, reads the screen size and gives each player card its own touch
 * listener. pickCards tests two picks and marks, records or rolls back slots, while selectSlot,
 * clearMarked and clearSlot join or free them. tick checks for a win and deals a pass card when
 * animCounter is 1, and showHelp runs a one-time tutorial.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.CardDragTouchListener;
import app.listeners.CardTouchListener;
import app.listeners.CardDragTouchListener2;
import app.listeners.CardTouchListener2;
import app.listeners.DragTouchListener;
import app.listeners.CardDragTouchListener3;
import app.listeners.CardTouchListener3;
import app.listeners.CardExitDialogListener;
import app.listeners.CardDismissListener;
import app.listeners.CardSetRunnable;
import app.listeners.CardSetTimerThread;
import app.listeners.CardSetStartClick;
import app.listeners.CardPlaceListener;
import app.listeners.CardTouchListener4;
import app.listeners.CardTouchListener5;
import app.listeners.CardDragListener;
import app.listeners.CardDragListener2;
import app.listeners.CardDragListener3;

import app.helpers.AnimationHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance holds all game state in public fields, which the listener classes also reach
 * through the static accessors at the end. animCounter is the only field held in an atomic type;
 * every other field is a plain field.
 */
public class setcardsig extends Activity {

    public Button startButton;
    public Button stackButton;
    /**
     * Handshake value polled by tick: only when it reads exactly 1 does tick reset it to 0 and
     * deal a new pass card. Being an AtomicInteger, a write made on another thread is visible to
     * the thread running tick.
     */
    public AtomicInteger animCounter;
    public ImageView playerCardA;
    public ImageView playerCardB;
    public ImageView playerCardC;
    public ImageView playerCardD;
    public ImageView playerCardE;
    public ImageView playerCardF;
    public ImageView playerCardG;
    public ImageView playerCardH;
    public ImageView playerCardI;
    public ImageView playerCardJ;
    /**
     * Returned both by getMarkView and by getRightPile; no method in this class reads it
     * otherwise.
     */
    public ImageView markView;
    public ImageView computerOpenCard;
    public ImageView computerThrowCard;
    public ImageView computerPassCard;
    public ImageView helpArrow;
    public ImageView helpImage;
    public TextView helpText;
    public TextView playerNameView;
    /**
     * onCreate starts a timer thread only while this is null, and onPause interrupts the stored
     * thread and sets it back to null; setGameThread can replace it without starting or stopping
     * anything.
     */
    public Thread gameThread = null;
    /**
     * Built with this activity at construction. handler is created on the constructing thread,
     * which for an Activity is the main thread, so work posted to it runs where views may be
     * changed.
     */
    public Runnable tickRunnable = new CardSetRunnable(this);
    public Handler handler = new Handler();
    /**
     * Indexed by card value 0 to 52. Entries stay null until DrawableLoadTask fills them, and
     * setImageDrawable with a null entry leaves the view without an image.
     */
    public Drawable[] cardDrawables = new Drawable[53];
    /**
     * Card value per position: 0 to 9 are player cards A to J, 10 goes with computerOpenCard and
     * 11 with computerPassCard in pickCards, and tick writes each dealt value to 11. Every entry
     * must be a valid cardDrawables index, 0 to 52, or the image lookups throw.
     */
    public int[] cardValues = new int[12];
    /**
     * Index i belongs to letter 'a'+i; 1 while that player card is marked or paired, 0 when free.
     * tick treats all ten at nonzero as a win and resets them.
     */
    public int[] slotOccupied = new int[10];
    /**
     * Each entry is a "first;second" pair of letters: "z;z" marks a freed slot, and "m" as second
     * is written by pickCards when the first pick is index 10 or 11. Every entry must hold such a
     * string before selectSlot, clearMarked or clearSlot run, since they split it and read index
     * 1.
     */
    public String[] slotStates = new String[10];
    public String playerName = "";
    public int screenWidth =0;
    public int screenHeight=0;
    public int drawnCard = 0;
    public int pileCount =0;
    /**
     * Starts at 91, above the limit of 90, so tick neither counts nor shows timed help until
     * setMoveCounter or setStep lowers it. From 0 it gains one per tick, showing help step 1 at 12
     * and closing the tutorial at 90.
     */
    public int moveCounter = 91;
    /**
     * animating is only read and written through accessors; cardPending is set to true by tick on
     * each deal and is otherwise changed only through accessors.
     */
    public boolean animating = false;
    public boolean cardPending = false;

    /**
     * Coordinate fields for dragging, read and written by the listener classes through the static
     * accessors below; several accessors with unrelated names map onto the same fields, for
     * example setCardTop writes touchDownX.
     */
    public float touchDownX = 0;
    public float touchDownY = 0;

    public float baseX = 0;
    public float dragX=0;
    public float dragY=0;
    public float pressX=0;
    public float pressY=0;
    public float prevX=0;
    public float prevY=0;
    public float startX=0;
    public float startY =0;
    public float cardX =0;
    public float cardY =0;
    public float cardLeft =0;
    /**
     * Set to one twelfth of screenWidth by CardLayoutTask, which puts card n, counting A as 1, at
     * x = n * cardSpacing.
     */
    public float cardSpacing = 0;

    /**
     * Only creates animCounter at 0; every view field stays null until onCreate binds it, so no
     * view-touching method may run before that.
     */
    public setcardsig() {
        this.animCounter = new AtomicInteger(0);
    }

    /**
     * Lays out and reveals the ten player cards. All view work is in onPostExecute, which
     * AsyncTask runs on the main thread where views may be changed.
     */
    public class CardLayoutTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            String[] p = (String[]) params;
            // Returns null, so the result handed to onPostExecute is always null.
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            String str = (String) result;
            // One Animation instance is loaded once and started on all ten cards.
            Animation swipeAnim = AnimationUtils.loadAnimation(setcardsig.this.getApplicationContext(), R.anim.abc_slide_in_top);
            // Example: a 1080-pixel-wide screen gives a spacing of 90, so card A lands at x=90,
            // card B at 180 and card J at 900, leaving one spacing of space before card A.
            setcardsig.this.cardSpacing = setcardsig.this.screenWidth / 12.0f;
            setcardsig.this.playerCardA.setX(setcardsig.this.cardSpacing);
            setcardsig.this.playerCardB.setX(setcardsig.this.cardSpacing * 2.0f);
            setcardsig.this.playerCardC.setX(setcardsig.this.cardSpacing * 3.0f);
            setcardsig.this.playerCardD.setX(setcardsig.this.cardSpacing * 4.0f);
            setcardsig.this.playerCardE.setX(setcardsig.this.cardSpacing * 5.0f);
            setcardsig.this.playerCardF.setX(setcardsig.this.cardSpacing * 6.0f);
            setcardsig.this.playerCardG.setX(setcardsig.this.cardSpacing * 7.0f);
            setcardsig.this.playerCardH.setX(setcardsig.this.cardSpacing * 8.0f);
            setcardsig.this.playerCardI.setX(setcardsig.this.cardSpacing * 9.0f);
            setcardsig.this.playerCardJ.setX(setcardsig.this.cardSpacing * 10.0f);
            // cardValues[0] to cardValues[9] must already hold values in 0 to 52 and the matching
            // drawables must be loaded; an out-of-range value throws and an unloaded one shows no
            // image.
            setcardsig.this.playerCardA.setImageDrawable(setcardsig.this.cardDrawables[setcardsig.this.cardValues[0]]);
            setcardsig.this.playerCardA.startAnimation(swipeAnim);
            setcardsig.this.playerCardB.setImageDrawable(setcardsig.this.cardDrawables[setcardsig.this.cardValues[1]]);
            setcardsig.this.playerCardB.startAnimation(swipeAnim);
            setcardsig.this.playerCardC.setImageDrawable(setcardsig.this.cardDrawables[setcardsig.this.cardValues[2]]);
            setcardsig.this.playerCardC.startAnimation(swipeAnim);
            setcardsig.this.playerCardD.setImageDrawable(setcardsig.this.cardDrawables[setcardsig.this.cardValues[3]]);
            setcardsig.this.playerCardD.startAnimation(swipeAnim);
            setcardsig.this.playerCardE.setImageDrawable(setcardsig.this.cardDrawables[setcardsig.this.cardValues[4]]);
            setcardsig.this.playerCardE.startAnimation(swipeAnim);
            setcardsig.this.playerCardF.setImageDrawable(setcardsig.this.cardDrawables[setcardsig.this.cardValues[5]]);
            setcardsig.this.playerCardF.startAnimation(swipeAnim);
            setcardsig.this.playerCardG.setImageDrawable(setcardsig.this.cardDrawables[setcardsig.this.cardValues[6]]);
            setcardsig.this.playerCardG.startAnimation(swipeAnim);
            setcardsig.this.playerCardH.setImageDrawable(setcardsig.this.cardDrawables[setcardsig.this.cardValues[7]]);
            setcardsig.this.playerCardH.startAnimation(swipeAnim);
            setcardsig.this.playerCardI.setImageDrawable(setcardsig.this.cardDrawables[setcardsig.this.cardValues[8]]);
            setcardsig.this.playerCardI.startAnimation(swipeAnim);
            setcardsig.this.playerCardJ.setImageDrawable(setcardsig.this.cardDrawables[setcardsig.this.cardValues[9]]);
            setcardsig.this.playerCardJ.startAnimation(swipeAnim);
        }
    }

    /**
     * Fills cardDrawables on a background thread and publishes no result; there is no completion
     * callback, so code reading cardDrawables relies on this load having finished first.
     */
    class DrawableLoadTask extends AsyncTask {
        public DrawableLoadTask() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] p = (String[]) params;
            // Index i always maps to this fixed drawable, so this order defines what each card
            // value shows and what the value arithmetic in pickCards compares.
            setcardsig.this.cardDrawables[0] = setcardsig.this.getResources().getDrawable(R.drawable.ca);
            setcardsig.this.cardDrawables[1] = setcardsig.this.getResources().getDrawable(R.drawable.cb);
            setcardsig.this.cardDrawables[2] = setcardsig.this.getResources().getDrawable(R.drawable.cc);
            setcardsig.this.cardDrawables[3] = setcardsig.this.getResources().getDrawable(R.drawable.cd);
            setcardsig.this.cardDrawables[4] = setcardsig.this.getResources().getDrawable(R.drawable.ce);
            setcardsig.this.cardDrawables[5] = setcardsig.this.getResources().getDrawable(R.drawable.cf);
            setcardsig.this.cardDrawables[6] = setcardsig.this.getResources().getDrawable(R.drawable.cg);
            setcardsig.this.cardDrawables[7] = setcardsig.this.getResources().getDrawable(R.drawable.ch);
            setcardsig.this.cardDrawables[8] = setcardsig.this.getResources().getDrawable(R.drawable.ci);
            setcardsig.this.cardDrawables[9] = setcardsig.this.getResources().getDrawable(R.drawable.cj);
            setcardsig.this.cardDrawables[10] = setcardsig.this.getResources().getDrawable(R.drawable.ck);
            setcardsig.this.cardDrawables[11] = setcardsig.this.getResources().getDrawable(R.drawable.cl);
            setcardsig.this.cardDrawables[12] = setcardsig.this.getResources().getDrawable(R.drawable.cm);
            setcardsig.this.cardDrawables[13] = setcardsig.this.getResources().getDrawable(R.drawable.cn);
            setcardsig.this.cardDrawables[14] = setcardsig.this.getResources().getDrawable(R.drawable.co);
            setcardsig.this.cardDrawables[15] = setcardsig.this.getResources().getDrawable(R.drawable.cp);
            setcardsig.this.cardDrawables[16] = setcardsig.this.getResources().getDrawable(R.drawable.cq);
            setcardsig.this.cardDrawables[17] = setcardsig.this.getResources().getDrawable(R.drawable.cr);
            setcardsig.this.cardDrawables[18] = setcardsig.this.getResources().getDrawable(R.drawable.cs);
            setcardsig.this.cardDrawables[19] = setcardsig.this.getResources().getDrawable(R.drawable.ct);
            setcardsig.this.cardDrawables[20] = setcardsig.this.getResources().getDrawable(R.drawable.cu);
            setcardsig.this.cardDrawables[21] = setcardsig.this.getResources().getDrawable(R.drawable.cv);
            setcardsig.this.cardDrawables[22] = setcardsig.this.getResources().getDrawable(R.drawable.cw);
            setcardsig.this.cardDrawables[23] = setcardsig.this.getResources().getDrawable(R.drawable.cx);
            setcardsig.this.cardDrawables[24] = setcardsig.this.getResources().getDrawable(R.drawable.cy);
            setcardsig.this.cardDrawables[25] = setcardsig.this.getResources().getDrawable(R.drawable.cz);
            setcardsig.this.cardDrawables[26] = setcardsig.this.getResources().getDrawable(R.drawable.da);
            setcardsig.this.cardDrawables[27] = setcardsig.this.getResources().getDrawable(R.drawable.db);
            setcardsig.this.cardDrawables[28] = setcardsig.this.getResources().getDrawable(R.drawable.dc);
            setcardsig.this.cardDrawables[29] = setcardsig.this.getResources().getDrawable(R.drawable.dd);
            setcardsig.this.cardDrawables[30] = setcardsig.this.getResources().getDrawable(R.drawable.de);
            setcardsig.this.cardDrawables[31] = setcardsig.this.getResources().getDrawable(R.drawable.df);
            setcardsig.this.cardDrawables[32] = setcardsig.this.getResources().getDrawable(R.drawable.dg);
            setcardsig.this.cardDrawables[33] = setcardsig.this.getResources().getDrawable(R.drawable.dh);
            setcardsig.this.cardDrawables[34] = setcardsig.this.getResources().getDrawable(R.drawable.di);
            setcardsig.this.cardDrawables[35] = setcardsig.this.getResources().getDrawable(R.drawable.dj);
            setcardsig.this.cardDrawables[36] = setcardsig.this.getResources().getDrawable(R.drawable.dk);
            setcardsig.this.cardDrawables[37] = setcardsig.this.getResources().getDrawable(R.drawable.dl);
            setcardsig.this.cardDrawables[38] = setcardsig.this.getResources().getDrawable(R.drawable.dm);
            setcardsig.this.cardDrawables[39] = setcardsig.this.getResources().getDrawable(R.drawable.dn);
            setcardsig.this.cardDrawables[40] = setcardsig.this.getResources().getDrawable(R.drawable.doa);
            setcardsig.this.cardDrawables[41] = setcardsig.this.getResources().getDrawable(R.drawable.dp);
            setcardsig.this.cardDrawables[42] = setcardsig.this.getResources().getDrawable(R.drawable.dq);
            setcardsig.this.cardDrawables[43] = setcardsig.this.getResources().getDrawable(R.drawable.dr);
            setcardsig.this.cardDrawables[44] = setcardsig.this.getResources().getDrawable(R.drawable.ds);
            setcardsig.this.cardDrawables[45] = setcardsig.this.getResources().getDrawable(R.drawable.dt);
            setcardsig.this.cardDrawables[46] = setcardsig.this.getResources().getDrawable(R.drawable.du);
            setcardsig.this.cardDrawables[47] = setcardsig.this.getResources().getDrawable(R.drawable.dv);
            setcardsig.this.cardDrawables[48] = setcardsig.this.getResources().getDrawable(R.drawable.dw);
            setcardsig.this.cardDrawables[49] = setcardsig.this.getResources().getDrawable(R.drawable.dx);
            setcardsig.this.cardDrawables[50] = setcardsig.this.getResources().getDrawable(R.drawable.dy);
            setcardsig.this.cardDrawables[51] = setcardsig.this.getResources().getDrawable(R.drawable.dz);
            // Last index, 52; drawRandomCard results and every cardValues entry must stay within 0
            // to 52 to hit a loaded entry.
            setcardsig.this.cardDrawables[52] = setcardsig.this.getResources().getDrawable(R.drawable.dzj);
            return null;
        }
    }

    /**
     * Back does not leave directly: a cancelable dialog offers exit and cancel, each handled by
     * its own listener class.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.douwnt)).setCancelable(true);
        builder.setPositiveButton(getString(R.string.ext), new CardExitDialogListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new CardDismissListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Resolves pending computer-card pairs against player slot str, a letter 'a' to 'j'. Each
     * state whose second letter is "m" gets str as its new second letter, slot str is flagged and
     * turned yellow, and the slot named second in slot str's own state is freed. If no state holds
     * "m", slot str and any pair pointing at it are freed instead.
     */
    public final void selectSlot(String str) {
        boolean occupiedFound = false;
        // The loop does not stop at the first match: every "m" state is rewritten, so two pending
        // marks both end up pointing at str and the branch below runs once per match.
        for (int i = 0; i < 10; i++) {
            String[] slotData = this.slotStates[i].split(";");
            if (slotData[1].equals("m")) {
                occupiedFound = true;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(slotData[0]);
                stringBuilder.append(";");
                stringBuilder.append(str);
                this.slotStates[i] = stringBuilder.toString();
                StringBuilder stringBuilder2;
                String[] cardData;
                // Example: slot 4 holds "e;m" and str is "a". slotStates[4] becomes "e;a", card A
                // turns yellow with flag 1, and if slotStates[0] is "a;c" then clearSlot("z;c")
                // frees slot 2 and resets its state to "z;z". If slotStates[0] is "z;z", clearSlot
                // gets "z;z" and changes nothing.
                if (str.equals("a")) {
                    this.slotOccupied[0] = 1;
                    this.playerCardA.setBackgroundColor(Color.YELLOW);
                    cardData = this.slotStates[0].split(";");
                    // The "z;" prefix cannot match any slot letter, so clearSlot frees only the
                    // slot named second in the target slot's state.
                    stringBuilder = AnimationHelper.newBuilder("z;");
                    stringBuilder.append(cardData[1]);
                    clearSlot(stringBuilder.toString());
                } else if (str.equals("b")) {
                    this.slotOccupied[1] = 1;
                    this.playerCardB.setBackgroundColor(Color.YELLOW);
                    cardData = this.slotStates[1].split(";");
                    stringBuilder2 = AnimationHelper.newBuilder("z;");
                    stringBuilder2.append(cardData[1]);
                    clearSlot(stringBuilder2.toString());
                } else if (str.equals("c")) {
                    this.slotOccupied[2] = 1;
                    this.playerCardC.setBackgroundColor(Color.YELLOW);
                    cardData = this.slotStates[2].split(";");
                    stringBuilder2 = AnimationHelper.newBuilder("z;");
                    stringBuilder2.append(cardData[1]);
                    clearSlot(stringBuilder2.toString());
                } else if (str.equals("d")) {
                    this.slotOccupied[3] = 1;
                    this.playerCardD.setBackgroundColor(Color.YELLOW);
                    cardData = this.slotStates[3].split(";");
                    stringBuilder2 = AnimationHelper.newBuilder("z;");
                    stringBuilder2.append(cardData[1]);
                    clearSlot(stringBuilder2.toString());
                } else if (str.equals("e")) {
                    this.slotOccupied[4] = 1;
                    this.playerCardE.setBackgroundColor(Color.YELLOW);
                    cardData = this.slotStates[4].split(";");
                    stringBuilder2 = AnimationHelper.newBuilder("z;");
                    stringBuilder2.append(cardData[1]);
                    clearSlot(stringBuilder2.toString());
                } else if (str.equals("f")) {
                    this.slotOccupied[5] = 1;
                    this.playerCardF.setBackgroundColor(Color.YELLOW);
                    cardData = this.slotStates[5].split(";");
                    stringBuilder2 = AnimationHelper.newBuilder("z;");
                    stringBuilder2.append(cardData[1]);
                    clearSlot(stringBuilder2.toString());
                } else if (str.equals("g")) {
                    this.slotOccupied[6] = 1;
                    this.playerCardG.setBackgroundColor(Color.YELLOW);
                    cardData = this.slotStates[6].split(";");
                    stringBuilder2 = AnimationHelper.newBuilder("z;");
                    stringBuilder2.append(cardData[1]);
                    clearSlot(stringBuilder2.toString());
                } else if (str.equals("h")) {
                    this.slotOccupied[7] = 1;
                    this.playerCardH.setBackgroundColor(Color.YELLOW);
                    cardData = this.slotStates[7].split(";");
                    stringBuilder2 = AnimationHelper.newBuilder("z;");
                    stringBuilder2.append(cardData[1]);
                    clearSlot(stringBuilder2.toString());
                } else if (str.equals("i")) {
                    this.slotOccupied[8] = 1;
                    this.playerCardI.setBackgroundColor(Color.YELLOW);
                    cardData = this.slotStates[8].split(";");
                    stringBuilder2 = AnimationHelper.newBuilder("z;");
                    stringBuilder2.append(cardData[1]);
                    clearSlot(stringBuilder2.toString());
                } else if (str.equals("j")) {
                    this.slotOccupied[9] = 1;
                    this.playerCardJ.setBackgroundColor(Color.YELLOW);
                    cardData = this.slotStates[9].split(";");
                    stringBuilder2 = AnimationHelper.newBuilder("z;");
                    stringBuilder2.append(cardData[1]);
                    clearSlot(stringBuilder2.toString());
                }
            }
        }
        // Clearing the flag does not whiten the card by itself. clearSlot whitens only letters
        // present in the state, and "z;z" names none; a pair stored under its first card with
        // str second is cleared too.
        if (!occupiedFound) {
            // When str is outside 'a' to 'j' no branch here matches, yet the sweep below still
            // runs and frees any state whose second letter equals str.
            if (str.equals("a")) {
                this.slotOccupied[0] = 0;
                clearSlot(this.slotStates[0]);
            } else if (str.equals("b")) {
                this.slotOccupied[1] = 0;
                clearSlot(this.slotStates[1]);
            } else if (str.equals("c")) {
                this.slotOccupied[2] = 0;
                clearSlot(this.slotStates[2]);
            } else if (str.equals("d")) {
                this.slotOccupied[3] = 0;
                clearSlot(this.slotStates[3]);
            } else if (str.equals("e")) {
                this.slotOccupied[4] = 0;
                clearSlot(this.slotStates[4]);
            } else if (str.equals("f")) {
                this.slotOccupied[5] = 0;
                clearSlot(this.slotStates[5]);
            } else if (str.equals("g")) {
                this.slotOccupied[6] = 0;
                clearSlot(this.slotStates[6]);
            } else if (str.equals("h")) {
                this.slotOccupied[7] = 0;
                clearSlot(this.slotStates[7]);
            } else if (str.equals("i")) {
                this.slotOccupied[8] = 0;
                clearSlot(this.slotStates[8]);
            } else if (str.equals("j")) {
                this.slotOccupied[9] = 0;
                clearSlot(this.slotStates[9]);
            }
            for (int i = 0; i < 10; i++) {
                if (this.slotStates[i].split(";")[1].equals(str)) clearSlot(this.slotStates[i]);
            }
        }
    }

    /**
     * Abandons every pending computer pair: each state with "m" as second letter is reset to
     * "z;z", and the slot named by its first letter is freed and whitened. States with any other
     * second letter are left alone.
     */
    public final void clearMarked() {
        for (int i = 0; i < 10; i++) {
            String[] slotData = this.slotStates[i].split(";");
            if (slotData[1].equals("m")) {
                // slotData was split before this overwrite, so the branches below still see the
                // old first letter.
                this.slotStates[i] = "z;z";
                if (slotData[0].equals("a")) {
                    this.slotOccupied[0] = 0;
                    this.playerCardA.setBackgroundColor(Color.WHITE);
                } else if (slotData[0].equals("b")) {
                    this.slotOccupied[1] = 0;
                    this.playerCardB.setBackgroundColor(Color.WHITE);
                } else if (slotData[0].equals("c")) {
                    this.slotOccupied[2] = 0;
                    this.playerCardC.setBackgroundColor(Color.WHITE);
                } else if (slotData[0].equals("d")) {
                    this.slotOccupied[3] = 0;
                    this.playerCardD.setBackgroundColor(Color.WHITE);
                } else if (slotData[0].equals("e")) {
                    this.slotOccupied[4] = 0;
                    this.playerCardE.setBackgroundColor(Color.WHITE);
                } else if (slotData[0].equals("f")) {
                    this.slotOccupied[5] = 0;
                    this.playerCardF.setBackgroundColor(Color.WHITE);
                } else if (slotData[0].equals("g")) {
                    this.slotOccupied[6] = 0;
                    this.playerCardG.setBackgroundColor(Color.WHITE);
                } else if (slotData[0].equals("h")) {
                    this.slotOccupied[7] = 0;
                    this.playerCardH.setBackgroundColor(Color.WHITE);
                } else if (slotData[0].equals("i")) {
                    this.slotOccupied[8] = 0;
                    this.playerCardI.setBackgroundColor(Color.WHITE);
                } else if (slotData[0].equals("j")) {
                    this.slotOccupied[9] = 0;
                    this.playerCardJ.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * Shows tutorial step hType, placed from hX and hY, only while the "hlpsetcrd" int in the
     * "plyrnam" preferences is 0; step 6 hides everything and stores 1, so no step shows after it.
     * Steps 3 to 6 ignore hX and hY, and any hType outside 0 to 6 does nothing.
     */
    public final void showHelp(int hType, int hX, int hY) {
        SharedPreferences prefs = getSharedPreferences("plyrnam", 0);
        if (prefs.getInt("hlpsetcrd", 0) == 0) {
            if (hType == 0) {
                this.helpArrow.setVisibility(View.VISIBLE);
                this.helpImage.setVisibility(View.VISIBLE);
                this.helpText.setVisibility(View.VISIBLE);
                this.helpArrow.setX((float) hX);
                // The arrow sits 250 pixels above player card A's top, turned 180 degrees; getTop
                // is 0 until layout has run, so this step needs a laid-out screen.
                this.helpArrow.setY((float) (this.playerCardA.getTop() - 250));
                this.helpArrow.setRotation(180.0f);
                this.helpImage.setImageDrawable(getResources().getDrawable(R.drawable.crdhlpa));
                this.helpImage.setX((float) hX);
                this.helpImage.setY((float) (hY + 100));
                this.helpText.bringToFront();
                this.helpText.setX((float) hX);
                this.helpText.setY((float) hY);
                this.helpText.setText(getString(R.string.crdhlpa));
            } else if (hType == 1) {
                this.helpArrow.setVisibility(View.VISIBLE);
                this.helpImage.setVisibility(View.INVISIBLE);
                this.helpText.setVisibility(View.VISIBLE);
                this.helpArrow.setX((float) hX);
                this.helpArrow.setY((float) hY);
                this.helpArrow.setRotation(0.0f);
                this.helpText.bringToFront();
                this.helpText.setX((float) hX);
                this.helpText.setY((float) (hY + 200));
                this.helpText.setText(getString(R.string.clkcrd));
            } else if (hType == 2) {
                this.helpArrow.setVisibility(View.INVISIBLE);
                this.helpImage.setVisibility(View.VISIBLE);
                this.helpText.setVisibility(View.VISIBLE);
                this.helpImage.setImageDrawable(getResources().getDrawable(R.drawable.crdhlpb));
                this.helpImage.setX((float) hX);
                this.helpImage.setY((float) (hY + 50));
                this.helpText.bringToFront();
                this.helpText.setX((float) (hX - 50));
                this.helpText.setY((float) hY);
                this.helpText.setText(getString(R.string.crdhlpb));
            }
            // A second if-chain follows the first; since hType can equal only one value, at most
            // one branch across both chains acts.
            if (hType == 3) {
                this.helpArrow.setVisibility(View.INVISIBLE);
                this.helpImage.setVisibility(View.INVISIBLE);
                this.helpText.setVisibility(View.INVISIBLE);
            } else if (hType == 4) {
                this.helpArrow.setVisibility(View.VISIBLE);
                this.helpImage.setVisibility(View.VISIBLE);
                this.helpText.setVisibility(View.VISIBLE);
                // Step 4 positions everything from getRight, getBottom, getLeft and getTop of the
                // stack button and pass card, which are 0 until those views are laid out.
                this.helpArrow.setX((float) this.stackButton.getRight());
                this.helpArrow.setY((float) this.stackButton.getBottom());
                this.helpArrow.setRotation(0.0f);
                this.helpImage.setImageDrawable(getResources().getDrawable(R.drawable.crdhlpc));
                this.helpImage.setX((float) (this.computerPassCard.getLeft() + 20));
                this.helpImage.setY((float) this.computerPassCard.getBottom());
                this.helpImage.bringToFront();
                this.helpText.bringToFront();
                this.helpText.setX((float) (this.computerPassCard.getLeft() - 250));
                this.helpText.setY((float) (this.computerPassCard.getTop() - 100));
                this.helpText.setText(getString(R.string.crdhlpc));
            } else if (hType == 5) {
                this.helpArrow.setVisibility(View.VISIBLE);
                this.helpImage.setVisibility(View.INVISIBLE);
                this.helpText.setVisibility(View.VISIBLE);
                this.helpArrow.setX((float) (this.computerThrowCard.getLeft() - 250));
                this.helpArrow.setY((float) (this.computerThrowCard.getBottom() - 50));
                this.helpArrow.setRotation(90.0f);
                this.helpText.bringToFront();
                this.helpText.setX((float) (this.computerThrowCard.getLeft() - 500));
                this.helpText.setY((float) (this.computerThrowCard.getBottom() + 100));
                this.helpText.setText(getString(R.string.crdhlpd));
            } else if (hType == 6) {
                this.helpArrow.setVisibility(View.INVISIBLE);
                this.helpImage.setVisibility(View.INVISIBLE);
                this.helpText.setVisibility(View.INVISIBLE);
                // commit writes synchronously on the calling thread; once 1 is stored the outer
                // check fails for every later call, including those tick makes.
                SharedPreferences.Editor lvlEdit = prefs.edit();
                lvlEdit.putInt("hlpsetcrd", 1);
                lvlEdit.commit();
            }
        }
    }

    /**
     * The result is stored in cardValues[11] and used to index cardDrawables in tick, so
     * AnimationHelper.randomInt(53) must yield a value in 0 to 52.
     */
    public final int drawRandomCard() {
        return AnimationHelper.randomInt(53);
    }

    // Frees every slot named in a "first;second" slot state.
    public final void clearSlot(String cardType) {
        // The argument must contain a second part after ';' or slotData[1] throws. It is split
        // once before any entry is reset, so passing an entry of slotStates works even when that
        // same entry is reset during the call.
        String[] slotData = cardType.split(";");
        // Both parts are tested against every letter, so "c;f" frees slots 2 and 5, while "z;z"
        // and parts equal to "m" match no slot and change nothing.
        if (slotData[0].equals("a") || slotData[1].equals("a")) {
            this.playerCardA.setBackgroundColor(Color.WHITE);
            this.slotOccupied[0] = 0;
            this.slotStates[0] = "z;z";
        }
        if (slotData[0].equals("b") || slotData[1].equals("b")) {
            this.playerCardB.setBackgroundColor(Color.WHITE);
            this.slotOccupied[1] = 0;
            this.slotStates[1] = "z;z";
        }
        if (slotData[0].equals("c") || slotData[1].equals("c")) {
            this.playerCardC.setBackgroundColor(Color.WHITE);
            this.slotOccupied[2] = 0;
            this.slotStates[2] = "z;z";
        }
        if (slotData[0].equals("d") || slotData[1].equals("d")) {
            this.playerCardD.setBackgroundColor(Color.WHITE);
            this.slotOccupied[3] = 0;
            this.slotStates[3] = "z;z";
        }
        if (slotData[0].equals("e") || slotData[1].equals("e")) {
            this.playerCardE.setBackgroundColor(Color.WHITE);
            this.slotOccupied[4] = 0;
            this.slotStates[4] = "z;z";
        }
        if (slotData[0].equals("f") || slotData[1].equals("f")) {
            this.playerCardF.setBackgroundColor(Color.WHITE);
            this.slotOccupied[5] = 0;
            this.slotStates[5] = "z;z";
        }
        if (slotData[0].equals("g") || slotData[1].equals("g")) {
            this.playerCardG.setBackgroundColor(Color.WHITE);
            this.slotOccupied[6] = 0;
            this.slotStates[6] = "z;z";
        }
        if (slotData[0].equals("h") || slotData[1].equals("h")) {
            this.playerCardH.setBackgroundColor(Color.WHITE);
            this.slotOccupied[7] = 0;
            this.slotStates[7] = "z;z";
        }
        if (slotData[0].equals("i") || slotData[1].equals("i")) {
            this.playerCardI.setBackgroundColor(Color.WHITE);
            this.slotOccupied[8] = 0;
            this.slotStates[8] = "z;z";
        }
        if (slotData[0].equals("j") || slotData[1].equals("j")) {
            this.playerCardJ.setBackgroundColor(Color.WHITE);
            this.slotOccupied[9] = 0;
            this.slotStates[9] = "z;z";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimationHelper.configureWindow(this, 0, 1, 1024, 1024);
        setContentView((int) R.layout.activity_setcardsig);
        this.stackButton = (Button) findViewById(R.id.crdstack);
        this.computerOpenCard = (ImageView) findViewById(R.id.copn);
        this.computerPassCard = (ImageView) findViewById(R.id.cpass);
        this.computerThrowCard = (ImageView) findViewById(R.id.cthrow);
        this.markView = (ImageView) findViewById(R.id.mark);
        this.playerCardA = (ImageView) findViewById(R.id.ca);
        this.playerCardB = (ImageView) findViewById(R.id.cb);
        this.playerCardC = (ImageView) findViewById(R.id.cc);
        this.playerCardD = (ImageView) findViewById(R.id.cd);
        this.playerCardE = (ImageView) findViewById(R.id.ce);
        this.playerCardF = (ImageView) findViewById(R.id.cf);
        this.playerCardG = (ImageView) findViewById(R.id.cg);
        this.playerCardH = (ImageView) findViewById(R.id.ch);
        this.playerCardI = (ImageView) findViewById(R.id.ci);
        this.playerCardJ = (ImageView) findViewById(R.id.cj);

        this.startButton = (Button) findViewById(R.id.startbut);
        this.helpArrow = (ImageView) findViewById(R.id.arohlp);
        this.helpImage = (ImageView) findViewById(R.id.imghlp);
        this.helpText = (TextView) findViewById(R.id.txthlp);

        this.playerNameView = (TextView) findViewById(R.id.plyr);

        // The computer's open card starts hidden and untouchable; tick puts it back in that state
        // on each deal.
        this.computerOpenCard.setEnabled(false);
        this.computerOpenCard.setVisibility(View.INVISIBLE);

        SharedPreferences sharedPref = getSharedPreferences("plyrnam", 0);
        // Reads the same "plyrnam" preferences file that showHelp uses; when no name is stored the
        // plyr string resource is shown.
        this.playerName = sharedPref.getString("plrnam", getString(R.string.plyr));
        this.playerNameView.setText(this.playerName);

        // The null check keeps a second timer thread from starting while one is stored.
        if (this.gameThread == null) {
            this.gameThread = new CardSetTimerThread(this);
            this.gameThread.start();
        }
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The timer thread is interrupted and dropped, then finish ends the activity, so leaving
        // this screen does not keep a paused game; a later visit needs a new instance, whose
        // onCreate starts a new thread.
        if (this.gameThread != null) {
            this.gameThread.interrupt();
            this.gameThread = null;
        }
        finish();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The image load runs in the background while the rest of onResume continues, and it is
        // started again on every resume.
        new DrawableLoadTask().execute(new String[]{"pradhyu"});
        this.startButton.setOnClickListener(new CardSetStartClick(this));
        DisplayMetrics metrics = new DisplayMetrics();
        // screenWidth and screenHeight are taken in pixels from the default display's metrics on
        // each resume; CardLayoutTask derives cardSpacing from screenWidth.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.stackButton.setOnClickListener(new CardPlaceListener(this));
        this.computerOpenCard.setOnTouchListener(new CardTouchListener4(this));
        this.computerPassCard.setOnTouchListener(new CardTouchListener5(this));
        // Each of the ten player cards gets a different listener class, each built with this
        // activity.
        this.playerCardA.setOnTouchListener(new CardDragListener(this));
        this.playerCardB.setOnTouchListener(new CardDragListener2(this));
        this.playerCardC.setOnTouchListener(new CardDragListener3(this));
        this.playerCardD.setOnTouchListener(new CardDragTouchListener(this));
        this.playerCardE.setOnTouchListener(new CardTouchListener(this));
        this.playerCardF.setOnTouchListener(new CardDragTouchListener2(this));
        this.playerCardG.setOnTouchListener(new CardTouchListener2(this));
        this.playerCardH.setOnTouchListener(new DragTouchListener(this));
        this.playerCardI.setOnTouchListener(new CardDragTouchListener3(this));
        this.playerCardJ.setOnTouchListener(new CardTouchListener3(this));
        super.onResume();
    }

    /**
     * One game step, also reachable as onTimer. It changes views, so callers must run it on the
     * main thread. It does three things in order: advance the timed tutorial, check for a win,
     * then deal a pass card when animCounter is 1.
     */
    public static void tick(setcardsig instance) {
        int turnValue;
        // Example: after setMoveCounter(0), the twelfth call raises the count to 12 and points
        // help step 1 at the stack button; the call that reaches 90 runs step 6, and from then on
        // 90 < 90 fails and counting stops.
        if (instance.moveCounter < 90) {
            instance.moveCounter++;
            turnValue = instance.moveCounter;
            if (turnValue == 12) {
                instance.showHelp(1, instance.stackButton.getRight(), instance.stackButton.getBottom());
            } else if (turnValue == 90) {
                instance.showHelp(6, 0, 0);
            }
        }
        // turnValue is reused as the all-occupied flag and drops to 0 at the first free slot.
        // Example: flags 1, 1, 1, 0 stop the loop at index 3 with no win.
        turnValue = 1;
        for (int i = 0; i < 10; i++) {
            if (instance.slotOccupied[i] == 0) {
                turnValue = 0;
                break;
            }
        }
        // On a win the tables are reset before the start button shows the win text in green, so
        // the same full table does not count again on the next tick.
        if (turnValue == 1) {
            for (int i2 = 0; i2 < 10; i2++) {
                instance.slotOccupied[i2] = 0;
                instance.slotStates[i2] = "z;z";
            }
            instance.startButton.setText(instance.getString(R.string.duwon));
            instance.startButton.setTextColor(Color.GREEN);
            instance.startButton.setVisibility(View.VISIBLE);
            instance.startButton.setEnabled(true);
        }
        // Only the exact value 1 starts a deal; any other value is left unchanged.
        if (instance.animCounter.get() == 1) {
            instance.animCounter.set(0);
            instance.stackButton.setEnabled(true);
            instance.stackButton.setVisibility(View.VISIBLE);
            instance.computerOpenCard.setEnabled(false);
            instance.computerOpenCard.setVisibility(View.INVISIBLE);
            instance.computerPassCard.setEnabled(true);
            instance.computerPassCard.setVisibility(View.VISIBLE);
            // The pass card goes to cardX and cardY, which are stored through setCardX or
            // setPlayedCardX and their Y counterparts.
            instance.computerPassCard.setX(instance.cardX);
            instance.computerPassCard.setY(instance.cardY);
            // The dealt value goes to cardValues[11], the index pickCards reads when cardA is 11
            // alongside computerPassCard.
            instance.drawnCard = instance.drawRandomCard();
            instance.cardValues[11] = instance.drawnCard;
            instance.computerPassCard.setImageDrawable(instance.cardDrawables[instance.drawnCard]);
            instance.computerThrowCard.setVisibility(View.VISIBLE);
            // cardPending becomes true, readable through isCardPending and isSecondPickAvailable,
            // and help step 4 points at the stack button and pass card.
            instance.cardPending = true;
            instance.showHelp(4, 0, 0);
        }
    }

    /**
     * Tests the cards at positions cardA and cardB of cardValues (0 to 9 player cards, 10 and 11
     * computer cards). A non-pair frees every player slot involved together with any partner their
     * states name. A pair marks both player slots yellow and records them in one state, unless a
     * slot is already taken, in which case the slot this call marked last is freed again.
     */
    public static void pickCards(setcardsig instance, int cardA, int cardB) {
        int[] values = instance.cardValues;
        String pairState;
        // Two cards pair up when they share a rank (values 13 apart) or either one is the joker (52).
        if (values[cardA] + 13 != values[cardB] && values[cardB] + 13 != values[cardA] && values[cardA] != values[cardB]
                && values[cardA] != 52 && values[cardB] != 52 && values[cardA] + 26 != values[cardB]
                && values[cardB] + 26 != values[cardA] && values[cardA] + 39 != values[cardB]
                && values[cardB] + 39 != values[cardA]) {
            // Reached only for a non-pair. Example: values 3 and 7 differ by 4, so each involved
            // slot is whitened, flagged free and passed to clearSlot with its current state, which
            // also frees any partner named there.
            if (cardA == 0 || cardB == 0) {
                instance.playerCardA.setBackgroundColor(Color.WHITE);
                instance.slotOccupied[0] = 0;
                instance.clearSlot(instance.slotStates[0]);
            }
            if (cardA == 1 || cardB == 1) {
                instance.playerCardB.setBackgroundColor(Color.WHITE);
                instance.slotOccupied[1] = 0;
                instance.clearSlot(instance.slotStates[1]);
            }
            if (cardA == 2 || cardB == 2) {
                instance.playerCardC.setBackgroundColor(Color.WHITE);
                instance.slotOccupied[2] = 0;
                instance.clearSlot(instance.slotStates[2]);
            }
            if (cardA == 3 || cardB == 3) {
                instance.playerCardD.setBackgroundColor(Color.WHITE);
                instance.slotOccupied[3] = 0;
                instance.clearSlot(instance.slotStates[3]);
            }
            if (cardA == 4 || cardB == 4) {
                instance.playerCardE.setBackgroundColor(Color.WHITE);
                instance.slotOccupied[4] = 0;
                instance.clearSlot(instance.slotStates[4]);
            }
            if (cardA == 5 || cardB == 5) {
                instance.playerCardF.setBackgroundColor(Color.WHITE);
                instance.slotOccupied[5] = 0;
                instance.clearSlot(instance.slotStates[5]);
            }
            if (cardA == 6 || cardB == 6) {
                instance.playerCardG.setBackgroundColor(Color.WHITE);
                instance.slotOccupied[6] = 0;
                instance.clearSlot(instance.slotStates[6]);
            }
            if (cardA == 7 || cardB == 7) {
                instance.playerCardH.setBackgroundColor(Color.WHITE);
                instance.slotOccupied[7] = 0;
                instance.clearSlot(instance.slotStates[7]);
            }
            if (cardA == 8 || cardB == 8) {
                instance.playerCardI.setBackgroundColor(Color.WHITE);
                instance.slotOccupied[8] = 0;
                instance.clearSlot(instance.slotStates[8]);
            }
            // Slot 9 is handled last: if neither pick is 9 the method returns here, otherwise its
            // state falls through to the shared clearSlot call at the end.
            if (cardA != 9 && cardB != 9) {
                return;
            }
            instance.playerCardJ.setBackgroundColor(Color.WHITE);
            instance.slotOccupied[9] = 0;
            pairState = instance.slotStates[9];
        } else {
            // Example: cardA=2 with value 3 and cardB=5 with value 16. Slot 2 is free, so C turns
            // yellow, lowestLetter becomes "c" and selectedSlot 3; slot 5 is free, so F turns
            // yellow, checkLetters becomes "f" and selectedSlot 6; the pair is then stored in
            // slotStates[2] from "c", ";" and "f" via AnimationHelper.join.
            boolean invalidSelection;
            int selectedSlot;
            String lowestLetter;
            // selectedSlot holds the index of the last slot marked by this call plus one, so 0
            // means nothing has been marked yet.
            if (cardA != 0 && cardB != 0) {
                invalidSelection = false;
                selectedSlot = 0;
                lowestLetter = "";
            } else if (instance.slotOccupied[0] == 0) {
                instance.slotOccupied[0] = 1;
                instance.playerCardA.setBackgroundColor(Color.YELLOW);
                lowestLetter = "a";
                invalidSelection = false;
                selectedSlot = 1;
            } else {
                invalidSelection = true;
                selectedSlot = 0;
                lowestLetter = "";
            }
            // Slots are visited in ascending index, so the lower involved slot becomes
            // lowestLetter and the higher becomes checkLetters. Once invalidSelection is true,
            // every later involved slot only keeps it true and marks nothing.
            String checkLetters = "";
            if (cardA == 1 || cardB == 1) {
                if (instance.slotOccupied[1] == 0 && !invalidSelection) {
                    instance.slotOccupied[1] = 1;
                    instance.playerCardB.setBackgroundColor(Color.YELLOW);
                    if (lowestLetter.equals("")) {
                        lowestLetter = "b";
                    } else {
                        checkLetters = "b";
                    }
                    selectedSlot = 2;
                } else {
                    invalidSelection = true;
                }
            }
            if (cardA == 2 || cardB == 2) {
                if (instance.slotOccupied[2] == 0 && !invalidSelection) {
                    instance.slotOccupied[2] = 1;
                    instance.playerCardC.setBackgroundColor(Color.YELLOW);
                    if (lowestLetter.equals("")) {
                        lowestLetter = "c";
                    } else {
                        checkLetters = "c";
                    }
                    selectedSlot = 3;
                } else {
                    invalidSelection = true;
                }
            }
            if (cardA == 3 || cardB == 3) {
                if (instance.slotOccupied[3] == 0 && !invalidSelection) {
                    instance.slotOccupied[3] = 1;
                    instance.playerCardD.setBackgroundColor(Color.YELLOW);
                    if (lowestLetter.equals("")) {
                        lowestLetter = "d";
                    } else {
                        checkLetters = "d";
                    }
                    selectedSlot = 4;
                } else {
                    invalidSelection = true;
                }
            }
            if (cardA == 4 || cardB == 4) {
                if (instance.slotOccupied[4] == 0 && !invalidSelection) {
                    instance.slotOccupied[4] = 1;
                    instance.playerCardE.setBackgroundColor(Color.YELLOW);
                    if (lowestLetter.equals("")) {
                        lowestLetter = "e";
                    } else {
                        checkLetters = "e";
                    }
                    selectedSlot = 5;
                } else {
                    invalidSelection = true;
                }
            }
            if (cardA == 5 || cardB == 5) {
                if (instance.slotOccupied[5] == 0 && !invalidSelection) {
                    instance.slotOccupied[5] = 1;
                    instance.playerCardF.setBackgroundColor(Color.YELLOW);
                    if (lowestLetter.equals("")) {
                        lowestLetter = "f";
                    } else {
                        checkLetters = "f";
                    }
                    selectedSlot = 6;
                } else {
                    invalidSelection = true;
                }
            }
            if (cardA == 6 || cardB == 6) {
                if (instance.slotOccupied[6] == 0 && !invalidSelection) {
                    instance.slotOccupied[6] = 1;
                    instance.playerCardG.setBackgroundColor(Color.YELLOW);
                    if (lowestLetter.equals("")) {
                        lowestLetter = "g";
                    } else {
                        checkLetters = "g";
                    }
                    selectedSlot = 7;
                } else {
                    invalidSelection = true;
                }
            }
            if (cardA == 7 || cardB == 7) {
                if (instance.slotOccupied[7] == 0 && !invalidSelection) {
                    instance.slotOccupied[7] = 1;
                    instance.playerCardH.setBackgroundColor(Color.YELLOW);
                    if (lowestLetter.equals("")) {
                        lowestLetter = "h";
                    } else {
                        checkLetters = "h";
                    }
                    selectedSlot = 8;
                } else {
                    invalidSelection = true;
                }
            }
            if (cardA == 8 || cardB == 8) {
                if (instance.slotOccupied[8] == 0 && !invalidSelection) {
                    instance.slotOccupied[8] = 1;
                    instance.playerCardI.setBackgroundColor(Color.YELLOW);
                    if (lowestLetter.equals("")) {
                        lowestLetter = "i";
                    } else {
                        checkLetters = "i";
                    }
                    selectedSlot = 9;
                } else {
                    invalidSelection = true;
                }
            }
            if (cardA == 9 || cardB == 9) {
                if (instance.slotOccupied[9] == 0 && !invalidSelection) {
                    instance.slotOccupied[9] = 1;
                    instance.playerCardJ.setBackgroundColor(Color.YELLOW);
                    if (lowestLetter.equals("")) {
                        lowestLetter = "j";
                    } else {
                        checkLetters = "j";
                    }
                    selectedSlot = 10;
                } else {
                    invalidSelection = true;
                }
            }
            // When cardA is 10 or 11, checkLetters becomes "m", leaving the player slot in an
            // "x;m" state that selectSlot or clearMarked resolves later. Only cardA is compared
            // with 10 and 11 here.
            if (cardA == 10 && !invalidSelection) {
                instance.computerOpenCard.setBackgroundColor(Color.YELLOW);
                checkLetters = "m";
            }
            if (cardA == 11 && !invalidSelection) {
                instance.computerPassCard.setBackgroundColor(Color.YELLOW);
                checkLetters = "m";
            }
            // Valid picks return here with the state written at the index of lowestLetter. If
            // neither pick was a player card, lowestLetter is still empty and no state is written.
            if (!invalidSelection) {
                if (lowestLetter.equals("a")) {
                    instance.slotStates[0] = AnimationHelper.join(lowestLetter, ";", checkLetters);
                } else if (lowestLetter.equals("b")) {
                    instance.slotStates[1] = AnimationHelper.join(lowestLetter, ";", checkLetters);
                } else if (lowestLetter.equals("c")) {
                    instance.slotStates[2] = AnimationHelper.join(lowestLetter, ";", checkLetters);
                } else if (lowestLetter.equals("d")) {
                    instance.slotStates[3] = AnimationHelper.join(lowestLetter, ";", checkLetters);
                } else if (lowestLetter.equals("e")) {
                    instance.slotStates[4] = AnimationHelper.join(lowestLetter, ";", checkLetters);
                } else if (lowestLetter.equals("f")) {
                    instance.slotStates[5] = AnimationHelper.join(lowestLetter, ";", checkLetters);
                } else if (lowestLetter.equals("g")) {
                    instance.slotStates[6] = AnimationHelper.join(lowestLetter, ";", checkLetters);
                } else if (lowestLetter.equals("h")) {
                    instance.slotStates[7] = AnimationHelper.join(lowestLetter, ";", checkLetters);
                } else if (lowestLetter.equals("i")) {
                    instance.slotStates[8] = AnimationHelper.join(lowestLetter, ";", checkLetters);
                } else if (lowestLetter.equals("j")) {
                    instance.slotStates[9] = AnimationHelper.join(lowestLetter, ";", checkLetters);
                }
                return;
            }
            // Rollback for a taken slot: selectedSlot - 1 is the last slot this call marked, which
            // is freed and whitened before its existing state goes to clearSlot. Example: cardA=2,
            // cardB=5 with slot 5 taken; C is marked (selectedSlot 3), slot 5 fails, and slot 2 is
            // freed again. With selectedSlot 0 the method returns.
            if (selectedSlot == 1) {
                instance.slotOccupied[0] = 0;
                instance.playerCardA.setBackgroundColor(Color.WHITE);
                pairState = instance.slotStates[0];
            } else if (selectedSlot == 2) {
                instance.slotOccupied[1] = 0;
                instance.playerCardB.setBackgroundColor(Color.WHITE);
                pairState = instance.slotStates[1];
            } else if (selectedSlot == 3) {
                instance.slotOccupied[2] = 0;
                instance.playerCardC.setBackgroundColor(Color.WHITE);
                pairState = instance.slotStates[2];
            } else if (selectedSlot == 4) {
                instance.slotOccupied[3] = 0;
                instance.playerCardD.setBackgroundColor(Color.WHITE);
                pairState = instance.slotStates[3];
            } else if (selectedSlot == 5) {
                instance.slotOccupied[4] = 0;
                instance.playerCardE.setBackgroundColor(Color.WHITE);
                pairState = instance.slotStates[4];
            } else if (selectedSlot == 6) {
                instance.slotOccupied[5] = 0;
                instance.playerCardF.setBackgroundColor(Color.WHITE);
                pairState = instance.slotStates[5];
            } else if (selectedSlot == 7) {
                instance.slotOccupied[6] = 0;
                instance.playerCardG.setBackgroundColor(Color.WHITE);
                pairState = instance.slotStates[6];
            } else if (selectedSlot == 8) {
                instance.slotOccupied[7] = 0;
                instance.playerCardH.setBackgroundColor(Color.WHITE);
                pairState = instance.slotStates[7];
            } else if (selectedSlot == 9) {
                instance.slotOccupied[8] = 0;
                instance.playerCardI.setBackgroundColor(Color.WHITE);
                pairState = instance.slotStates[8];
            } else {
                if (selectedSlot != 10) {
                    return;
                }
                instance.slotOccupied[9] = 0;
                instance.playerCardJ.setBackgroundColor(Color.WHITE);
                pairState = instance.slotStates[9];
            }
        }
        // Shared exit for the non-pair path at slot 9 and for the rollback path; frees every slot
        // named in pairState, which can include the partner of an earlier pair.
        instance.clearSlot(pairState);
    }

    /**
     * Turns off all ten player cards; enableCards turns them back on.
     */
    public static void disableCards(setcardsig instance) {
        instance.playerCardA.setEnabled(false);
        instance.playerCardB.setEnabled(false);
        instance.playerCardC.setEnabled(false);
        instance.playerCardD.setEnabled(false);
        instance.playerCardE.setEnabled(false);
        instance.playerCardF.setEnabled(false);
        instance.playerCardG.setEnabled(false);
        instance.playerCardH.setEnabled(false);
        instance.playerCardI.setEnabled(false);
        instance.playerCardJ.setEnabled(false);
    }

    public static void enableCards(setcardsig instance) {
        instance.playerCardA.setEnabled(true);
        instance.playerCardB.setEnabled(true);
        instance.playerCardC.setEnabled(true);
        instance.playerCardD.setEnabled(true);
        instance.playerCardE.setEnabled(true);
        instance.playerCardF.setEnabled(true);
        instance.playerCardG.setEnabled(true);
        instance.playerCardH.setEnabled(true);
        instance.playerCardI.setEnabled(true);
        instance.playerCardJ.setEnabled(true);
        // Enabling the cards also shows tutorial step 5, which does nothing once the tutorial has
        // stored its finished flag.
        instance.showHelp(5, 0, 0);
    }

    /**
     * Static accessors for the listener classes follow. Getters hand out the field itself, so
     * arrays from getCardValues, getSlotOccupied or getSlotStates change this activity's state
     * when written.
     */
    public static ImageView getPlayerCardA(setcardsig instance) {
        return instance.playerCardA;
    }

    public static ImageView getPlayerCardB(setcardsig instance) {
        return instance.playerCardB;
    }

    public static ImageView getPlayerCardC(setcardsig instance) {
        return instance.playerCardC;
    }

    public static ImageView getPlayerCardD(setcardsig instance) {
        return instance.playerCardD;
    }

    public static ImageView getPlayerCardE(setcardsig instance) {
        return instance.playerCardE;
    }

    public static ImageView getPlayerCardF(setcardsig instance) {
        return instance.playerCardF;
    }

    public static ImageView getPlayerCardG(setcardsig instance) {
        return instance.playerCardG;
    }

    public static ImageView getPlayerCardH(setcardsig instance) {
        return instance.playerCardH;
    }

    public static ImageView getPlayerCardI(setcardsig instance) {
        return instance.playerCardI;
    }

    public static ImageView getPlayerCardJ(setcardsig instance) {
        return instance.playerCardJ;
    }

    public static Drawable[] getCardDrawables(setcardsig instance) {
        return instance.cardDrawables;
    }

    /**
     * pileCount is read and written here and through getLayoutState and setLayoutState; no other
     * method in this class uses it.
     */
    public static int getPileCount(setcardsig instance) {
        return instance.pileCount;
    }

    public static float getDragX(setcardsig instance) {
        return instance.dragX;
    }

    public static float getDragY(setcardsig instance) {
        return instance.dragY;
    }

    public static float getCardSpacing(setcardsig instance) {
        return instance.cardSpacing;
    }

    /**
     * Same AtomicInteger as getTurnFlag; setting it to 1 makes the next tick deal a pass card.
     */
    public static AtomicInteger getAnimCounter(setcardsig instance) {
        return instance.animCounter;
    }

    public static void callClearMarked(setcardsig instance) {
        instance.clearMarked();
    }

    public static float getPressX(setcardsig instance) {
        return instance.pressX;
    }

    public static float getPressY(setcardsig instance) {
        return instance.pressY;
    }

    public static float getTouchDownX(setcardsig instance) {
        return instance.touchDownX;
    }

    public static int getScreenWidth(setcardsig instance) {
        return instance.screenWidth;
    }

    public static Thread getGameThread(setcardsig instance) {
        return instance.gameThread;
    }

    public static int getScreenHeight(setcardsig instance) {
        return instance.screenHeight;
    }

    public static float getTouchDownY(setcardsig instance) {
        return instance.touchDownY;
    }

    public static float getBaseX(setcardsig instance) {
        return instance.baseX;
    }

    /**
     * Setters store the value and return it unchanged, so a caller can assign and use the value in
     * one expression.
     */
    public static float setPrevX(setcardsig instance, float value) {
        instance.prevX = value;
        return value;
    }

    /**
     * A value below 90 restarts the timed tutorial count in tick; setStep writes the same field.
     */
    public static int setMoveCounter(setcardsig instance, int value) {
        instance.moveCounter = value;
        return value;
    }

    /**
     * Replaces the stored reference only; it neither starts nor interrupts any thread, and onPause
     * interrupts whatever thread is stored here.
     */
    public static Thread setGameThread(setcardsig instance, Thread thread) {
        instance.gameThread = thread;
        return thread;
    }

    /**
     * showHelp is also reachable as animateReveal, showHelpFor, showHelpBubble and advanceGame;
     * all of them pass their arguments straight through.
     */
    public static void callShowHelp(setcardsig instance, int hType, int hX, int hY) {
        instance.showHelp(hType, hX, hY);
    }

    /**
     * selectSlot is also reachable as selectSlotFor, sendCommand and notifyTurn, each forwarding
     * str unchanged.
     */
    public static void callSelectSlot(setcardsig instance, String str) {
        instance.selectSlot(str);
    }

    public static boolean setAnimating(setcardsig instance, boolean value) {
        instance.animating = value;
        return value;
    }

    public static float setPrevY(setcardsig instance, float value) {
        instance.prevY = value;
        return value;
    }

    public static int setPileCount(setcardsig instance, int value) {
        instance.pileCount = value;
        return value;
    }

    public static Runnable getTickRunnable(setcardsig instance) {
        return instance.tickRunnable;
    }

    /**
     * Same field as setCardDropped and setSecondPickAvailable write.
     */
    public static boolean setCardPending(setcardsig instance, boolean value) {
        instance.cardPending = value;
        return value;
    }

    public static float getPrevX(setcardsig instance) {
        return instance.prevX;
    }

    public static float setStartX(setcardsig instance, float value) {
        instance.startX = value;
        return value;
    }

    public static float setStartY(setcardsig instance, float value) {
        instance.startY = value;
        return value;
    }

    public static ImageView getComputerOpenCard(setcardsig instance) {
        return instance.computerOpenCard;
    }

    public static float getPrevY(setcardsig instance) {
        return instance.prevY;
    }

    /**
     * cardX and cardY set where tick places the pass card on its next deal; setPlayedCardX and
     * setPlayedCardY write the same fields.
     */
    public static float setCardX(setcardsig instance, float value) {
        instance.cardX = value;
        return value;
    }

    public static float getStartX(setcardsig instance) {
        return instance.startX;
    }

    public static float setCardY(setcardsig instance, float value) {
        instance.cardY = value;
        return value;
    }

    public static float setCardLeft(setcardsig instance, float value) {
        instance.cardLeft = value;
        return value;
    }

    public static ImageView getMarkView(setcardsig instance) {
        return instance.markView;
    }

    public static float getStartY(setcardsig instance) {
        return instance.startY;
    }

    public static float setDragX(setcardsig instance, float value) {
        instance.dragX = value;
        return value;
    }

    public static float getCardX(setcardsig instance) {
        return instance.cardX;
    }

    public static float setDragY(setcardsig instance, float value) {
        instance.dragY = value;
        return value;
    }

    /**
     * Overrides the spacing until CardLayoutTask next runs and recomputes it from screenWidth.
     */
    public static float setCardSpacing(setcardsig instance, float value) {
        instance.cardSpacing = value;
        return value;
    }

    public static ImageView getComputerPassCard(setcardsig instance) {
        return instance.computerPassCard;
    }

    public static float getCardY(setcardsig instance) {
        return instance.cardY;
    }

    public static float setPressX(setcardsig instance, float value) {
        instance.pressX = value;
        return value;
    }

    public static float getCardLeft(setcardsig instance) {
        return instance.cardLeft;
    }

    public static float setPressY(setcardsig instance, float value) {
        instance.pressY = value;
        return value;
    }

    public static float setTouchDownX(setcardsig instance, float value) {
        instance.touchDownX = value;
        return value;
    }

    public static Handler getHandler(setcardsig instance) {
        return instance.handler;
    }

    public static float setTouchDownY(setcardsig instance, float value) {
        instance.touchDownY = value;
        return value;
    }

    public static boolean isAnimating(setcardsig instance) {
        return instance.animating;
    }

    public static float setBaseX(setcardsig instance, float value) {
        instance.baseX = value;
        return value;
    }

    public static boolean isCardPending(setcardsig instance) {
        return instance.cardPending;
    }

    public static ImageView getComputerThrowCard(setcardsig instance) {
        return instance.computerThrowCard;
    }

    public static Button getStackButton(setcardsig instance) {
        return instance.stackButton;
    }

    public static int[] getCardValues(setcardsig instance) {
        return instance.cardValues;
    }

    /**
     * Same draw as getEmptyCard and drawRandomCardFor; each call draws again rather than returning
     * the last dealt card.
     */
    public static int callDrawRandomCard(setcardsig instance) {
        return instance.drawRandomCard();
    }

    public static int[] getSlotOccupied(setcardsig instance) {
        return instance.slotOccupied;
    }

    public static String[] getSlotStates(setcardsig instance) {
        return instance.slotStates;
    }

    public static Button getStartButton(setcardsig instance) {
        return instance.startButton;
    }

    public static int getLayoutState(setcardsig instance) {
        return instance.pileCount;
    }

    public static int setLayoutState(setcardsig instance, int value) {
        instance.pileCount = value;
        return value;
    }

    public static int getAreaHeight(setcardsig instance) {
        return instance.screenHeight;
    }

    /**
     * These setters write the drag fields: setCardTop to touchDownX, setCardWidth to touchDownY,
     * setCardGap to baseX, setLeftPileX and setLeftPileY to prevX and prevY, setRightPileX and
     * setRightPileY to startX and startY, and setCard1Y to cardLeft.
     */
    public static float setCardTop(setcardsig instance, float value) {
        instance.touchDownX = value;
        return value;
    }

    public static float setCardWidth(setcardsig instance, float value) {
        instance.touchDownY = value;
        return value;
    }

    public static float setCardGap(setcardsig instance, float value) {
        instance.baseX = value;
        return value;
    }

    public static float setLeftPileX(setcardsig instance, float value) {
        instance.prevX = value;
        return value;
    }

    public static float setLeftPileY(setcardsig instance, float value) {
        instance.prevY = value;
        return value;
    }

    public static float setRightPileX(setcardsig instance, float value) {
        instance.startX = value;
        return value;
    }

    public static float setRightPileY(setcardsig instance, float value) {
        instance.startY = value;
        return value;
    }

    public static float setPlayedCardX(setcardsig instance, float value) {
        instance.cardX = value;
        return value;
    }

    public static float setPlayedCardY(setcardsig instance, float value) {
        instance.cardY = value;
        return value;
    }

    public static float setCard1Y(setcardsig instance, float value) {
        instance.cardLeft = value;
        return value;
    }

    /**
     * setCardPicked writes animating and setCardDropped writes cardPending, the same flags as
     * setAnimating and setCardPending.
     */
    public static boolean setCardPicked(setcardsig instance, boolean value) {
        instance.animating = value;
        return value;
    }

    public static boolean setCardDropped(setcardsig instance, boolean value) {
        instance.cardPending = value;
        return value;
    }

    /**
     * View aliases: the left pile is computerOpenCard, the right pile markView, the played card
     * computerPassCard, the result view computerThrowCard and the deal button stackButton.
     */
    public static ImageView getLeftPile(setcardsig instance) {
        return instance.computerOpenCard;
    }

    public static ImageView getRightPile(setcardsig instance) {
        return instance.markView;
    }

    public static ImageView getPlayedCard(setcardsig instance) {
        return instance.computerPassCard;
    }

    public static ImageView getResultView(setcardsig instance) {
        return instance.computerThrowCard;
    }

    public static Button getDealButton(setcardsig instance) {
        return instance.stackButton;
    }

    public static int getEmptyCard(setcardsig instance) {
        return instance.drawRandomCard();
    }

    /**
     * getCardScores and getCardTags return slotOccupied and slotStates themselves.
     */
    public static int[] getCardScores(setcardsig instance) {
        return instance.slotOccupied;
    }

    public static String[] getCardTags(setcardsig instance) {
        return instance.slotStates;
    }

    public static void animateReveal(setcardsig instance, int hType, int hX, int hY) {
        instance.showHelp(hType, hX, hY);
    }

    public static int setStep(setcardsig instance, int value) {
        instance.moveCounter = value;
        return value;
    }

    /**
     * getCard1 to getCard10 return player cards A to J in order.
     */
    public static ImageView getCard1(setcardsig instance) {
        return instance.playerCardA;
    }

    public static ImageView getCard2(setcardsig instance) {
        return instance.playerCardB;
    }

    public static ImageView getCard3(setcardsig instance) {
        return instance.playerCardC;
    }

    public static ImageView getCard4(setcardsig instance) {
        return instance.playerCardD;
    }

    public static ImageView getCard5(setcardsig instance) {
        return instance.playerCardE;
    }

    public static ImageView getCard6(setcardsig instance) {
        return instance.playerCardF;
    }

    public static ImageView getCard7(setcardsig instance) {
        return instance.playerCardG;
    }

    public static ImageView getCard8(setcardsig instance) {
        return instance.playerCardH;
    }

    public static ImageView getCard9(setcardsig instance) {
        return instance.playerCardI;
    }

    public static ImageView getCard10(setcardsig instance) {
        return instance.playerCardJ;
    }

    public static Runnable getTimerRunnable(setcardsig instance) {
        return instance.tickRunnable;
    }

    /**
     * Runs the full tick step, so the main-thread rule for tick applies here too.
     */
    public static void onTimer(setcardsig instance) {
        tick(instance);
    }

    public static int drawRandomCardFor(setcardsig instance) {
        return instance.drawRandomCard();
    }

    /**
     * disableHand and enableHand forward to disableCards and enableCards; enabling also shows
     * tutorial step 5.
     */
    public static void disableHand(setcardsig instance) {
        disableCards(instance);
    }

    public static void enableHand(setcardsig instance) {
        enableCards(instance);
    }

    public static void clearMarkedCards(setcardsig instance) {
        instance.clearMarked();
    }

    public static void showHelpFor(setcardsig instance, int hType, int hX, int hY) {
        instance.showHelp(hType, hX, hY);
    }

    public static void showHelpBubble(setcardsig instance, int hType, int hX, int hY) {
        instance.showHelp(hType, hX, hY);
    }

    public static void advanceGame(setcardsig instance, int hType, int hX, int hY) {
        instance.showHelp(hType, hX, hY);
    }

    public static void selectSlotFor(setcardsig instance, String str) {
        instance.selectSlot(str);
    }

    public static void sendCommand(setcardsig instance, String str) {
        instance.selectSlot(str);
    }

    public static void notifyTurn(setcardsig instance, String str) {
        instance.selectSlot(str);
    }

    /**
     * handleSlotDrop, swapCards and placeCardInSlot all run the same pickCards evaluation with no
     * extra checks.
     */
    public static void handleSlotDrop(setcardsig instance, int cardA, int cardB) {
        pickCards(instance, cardA, cardB);
    }

    public static void swapCards(setcardsig instance, int cardA, int cardB) {
        pickCards(instance, cardA, cardB);
    }

    public static void placeCardInSlot(setcardsig instance, int cardA, int cardB) {
        pickCards(instance, cardA, cardB);
    }

    /**
     * Returns player card C.
     */
    public static ImageView getDraggedCard(setcardsig instance) {
        return instance.playerCardC;
    }

    /**
     * setTouchOffsetX and setTouchOffsetY and their getters use dragX and dragY, the same fields
     * as setDragX and getDragX.
     */
    public static float setTouchOffsetX(setcardsig instance, float value) {
        instance.dragX = value;
        return value;
    }

    public static float setTouchOffsetY(setcardsig instance, float value) {
        instance.dragY = value;
        return value;
    }

    public static float getTouchOffsetX(setcardsig instance) {
        return instance.dragX;
    }

    public static float getTouchOffsetY(setcardsig instance) {
        return instance.dragY;
    }

    /**
     * getDropZoneTop reads touchDownX, getSlotWidth reads touchDownY and getUnitWidth reads
     * cardSpacing.
     */
    public static float getDropZoneTop(setcardsig instance) {
        return instance.touchDownX;
    }

    public static float getSlotWidth(setcardsig instance) {
        return instance.touchDownY;
    }

    public static float getUnitWidth(setcardsig instance) {
        return instance.cardSpacing;
    }

    /**
     * Slot getters map index N to player card 'a'+N: getSlot0 returns card A and getSlot9 returns
     * card J.
     */
    public static ImageView getSlot0(setcardsig instance) {
        return instance.playerCardA;
    }

    public static ImageView getSlot1(setcardsig instance) {
        return instance.playerCardB;
    }

    public static ImageView getSlot3(setcardsig instance) {
        return instance.playerCardD;
    }

    public static ImageView getSlot4(setcardsig instance) {
        return instance.playerCardE;
    }

    public static ImageView getSlot5(setcardsig instance) {
        return instance.playerCardF;
    }

    public static ImageView getSlot6(setcardsig instance) {
        return instance.playerCardG;
    }

    public static ImageView getSlot7(setcardsig instance) {
        return instance.playerCardH;
    }

    public static ImageView getSlot8(setcardsig instance) {
        return instance.playerCardI;
    }

    public static ImageView getSlot9(setcardsig instance) {
        return instance.playerCardJ;
    }

    /**
     * The home position is pressX and pressY, and the pick position is startX and startY.
     */
    public static float getHomeX(setcardsig instance) {
        return instance.pressX;
    }

    public static float getHomeY(setcardsig instance) {
        return instance.pressY;
    }

    public static float getPickX(setcardsig instance) {
        return instance.startX;
    }

    public static float getPickY(setcardsig instance) {
        return instance.startY;
    }

    /**
     * The first and second pick flags are the animating and cardPending fields; tick sets the
     * second to true whenever it deals.
     */
    public static boolean isFirstPickAvailable(setcardsig instance) {
        return instance.animating;
    }

    public static boolean setFirstPickAvailable(setcardsig instance, boolean value) {
        instance.animating = value;
        return value;
    }

    public static boolean isSecondPickAvailable(setcardsig instance) {
        return instance.cardPending;
    }

    public static boolean setSecondPickAvailable(setcardsig instance, boolean value) {
        instance.cardPending = value;
        return value;
    }

    public static AtomicInteger getTurnFlag(setcardsig instance) {
        return instance.animCounter;
    }

    /**
     * The first pick is computerOpenCard, the second pick computerPassCard and the drop area
     * computerThrowCard.
     */
    public static ImageView getFirstPick(setcardsig instance) {
        return instance.computerOpenCard;
    }

    public static ImageView getSecondPick(setcardsig instance) {
        return instance.computerPassCard;
    }

    public static ImageView getDropArea(setcardsig instance) {
        return instance.computerThrowCard;
    }

    /**
     * Returns cardValues itself, the same array as getCardValues.
     */
    public static int[] getCards(setcardsig instance) {
        return instance.cardValues;
    }
}
