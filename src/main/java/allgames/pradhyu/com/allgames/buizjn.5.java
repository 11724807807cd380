package allgames.pradhyu.com.allgames;

import app.listeners.DialogCancelListener2;
import app.listeners.GameExitListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.concurrent.atomic.AtomicInteger;

// Board game screen: tile pairing, the hint overlay, the cash awarded on owned cells,
// the quit dialog and the win screen.
public class buizjn extends Activity {
    private static final String PREFS_NAME = "plyrnam";
    // Game variables
    public int count = 0;
    /**
     * The highlighted pair that toggleSelection works on.
     */
    public int blinkCellA = 0;
    public int blinkCellB = 0;
    // 1 while the selected pair is highlighted
    public int selectionShown = 0;

    public Drawable savedBackgroundA = null;
    public Drawable savedBackgroundB = null;
    public volatile String ownerCode = "";
    /**
     * Starts at 300000 and grows by each award.
     */
    public int timeoutMillis = 300000;
    /**
     * One "owner@flag" entry per cell, indexed like cellButtons.
     */
    public volatile String[] slotNames = new String[41];

    public Vibrator vib;
    public Drawable backgroundDrawable;

    public String exitText, cancelText;

    public int connectStarted = 0;
    public int turnCount = 0;
    public int moveCount = 0;
    public int stepCount = 0;
    public ImageButton cellButtons[] = new ImageButton[41];
    public ImageView[] diceImages = new ImageView[6];

    public Button actionButton;
    public TextView matchLabel;
    public TextView helpText;
    public ImageView arrowHelpImage;
    public int screenWidth = 0;
    public int screenHeight = 0;

    public RelativeLayout gameLayout;
    public RelativeLayout gridLayout;

    public SharedPreferences.Editor PlayerNameEdit;

    public AtomicInteger awardState = new AtomicInteger(0);

    public final void showPair(int index1, int index2) {
        if ((index1 + index2) > 27) {
            index1 = (index1 + index2) - 28;
            cellButtons[index1].setEnabled(true);
            // With index1 already wrapped, the second cell is always 25 past the first; for 25 and
            // 5 the sum 30 gives cells 2 and 27, and passGo runs only on this wrapped branch.
            index2 = (index1 - 2) + 27;
            cellButtons[index2].setEnabled(true);
            blinkCellA = index1;
            blinkCellB = index2;
            toggleSelection();
            passGo();
        } else {
            int start = index1;
            index1 = index1 + index2;
            cellButtons[index1].setEnabled(true);
            // Equals the sum plus 25, so the second cell again sits 25 past the first; 2 and 3
            // give cells 5 and 30.
            index2 = index2 - (2 - start) + 27;
            cellButtons[index2].setEnabled(true);
            blinkCellA = index1;
            blinkCellB = index2;
            toggleSelection();
        }
    }

    public final void markPairShown(int base, int offset) {
        int index1 = base + offset;
        cellButtons[index1].setEnabled(true);
        // Reduces to base + offset + 22; base 3 and offset 4 give cells 7 and 29.
        int index2 = offset - (11 - base) + 33;
        cellButtons[index2].setEnabled(true);
        blinkCellA = index1;
        blinkCellB = index2;
        toggleSelection();
    }

    public final void showHint(int mode, int x, int y) {
        SharedPreferences PlayerName = getSharedPreferences(PREFS_NAME, 0);
        int helpSeen = PlayerName.getInt("hlpbuiz", 0);
        // Once "hlpbuiz" is 1 every mode does nothing, including hiding.
        if (helpSeen == 0) {
            if (mode == 0) {
                arrowHelpImage.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                // Mode 0 keeps whatever rotation modes 1 or 3 last set.
                arrowHelpImage.setX(x);
                arrowHelpImage.setY(screenHeight * 0.5f);
                helpText.bringToFront();
                helpText.setX(x + 80);
                helpText.setY(screenHeight * 0.6f);
                helpText.setText(getString(R.string.loseifbal));
            } else if (mode == 1) {
                arrowHelpImage.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                arrowHelpImage.setX(screenWidth * 0.2f);
                arrowHelpImage.setY(screenHeight * 0.5f);
                arrowHelpImage.setRotation(270.0f);
                helpText.bringToFront();
                helpText.setX(screenWidth * 0.3f);
                helpText.setY(screenHeight * 0.5f);
                helpText.setText(getString(R.string.clkdic));
            } else if (mode == 2) {
                arrowHelpImage.setVisibility(View.INVISIBLE);
                helpText.setVisibility(View.INVISIBLE);
            } else if (mode == 3) {
                arrowHelpImage.setVisibility(View.VISIBLE);
                helpText.setVisibility(View.VISIBLE);
                arrowHelpImage.setX(screenWidth * 0.25f);
                arrowHelpImage.setY(y - 50);
                arrowHelpImage.setRotation(0.0f + 90);
                helpText.bringToFront();
                helpText.setX(screenWidth * 0.2f);
                helpText.setY(screenHeight * 0.70f);
                helpText.setText(getString(R.string.sltorng));
            } else if (mode == 4) {
                // Hide the hint and remember that it has been shown
                arrowHelpImage.setVisibility(View.INVISIBLE);
                helpText.setVisibility(View.INVISIBLE);
                PlayerNameEdit = PlayerName.edit();
                PlayerNameEdit.putInt("hlpbuiz", 1);
                // commit writes synchronously, so the flag is stored before the next call reads
                // it.
                PlayerNameEdit.commit();
            }
        }
    }

    public final void showQuitDialog() {
        AlertDialog.Builder alerbld = new AlertDialog.Builder(this);
        alerbld.setMessage(getString(R.string.dicontdext)).setCancelable(true);
        // Labels come from exitText and cancelText, which must be set before this runs.
        alerbld.setPositiveButton(exitText, new GameExitListener(this));
        alerbld.setNegativeButton(cancelText, new DialogCancelListener2(this));
        AlertDialog sd = alerbld.create();
        sd.show();
    }

    public final void awardPoints(int cellIndex) {
        String slotData = slotNames[cellIndex];
        // Each entry must be non-null and hold "owner@flag" with text after the "@", or the
        // lookups below throw; a trailing empty flag is dropped by split, leaving one part.
        String[] parts = slotData.split("@");
        if (parts[0].equals(ownerCode)) {
            int cash = 0;
            // Flag "y" pays the higher amount on the cells listed in both tables; any cell not
            // listed pays 0.
            if (parts[1].equals("y")) {
                if (cellIndex == 3)      cash = 4000;
                else if (cellIndex == 5)  cash = 6000;
                else if (cellIndex == 10) cash = 3000;
                else if (cellIndex == 11) cash = 6000;
                else if (cellIndex == 12) cash = 2000;
                else if (cellIndex == 19) cash = 3000;
                else if (cellIndex == 23) cash = 5000;
                else if (cellIndex == 24) cash = 2000;
                else if (cellIndex == 36) cash = 4000;
                else if (cellIndex == 39) cash = 1500;
            } else {
                if (cellIndex == 1 || cellIndex == 9 || cellIndex == 22)  cash = 4000;
                else if (cellIndex == 2)  cash = 1500;
                else if (cellIndex == 13) cash = 3000;
                else if (cellIndex == 16) cash = 2000;
                else if (cellIndex == 25) cash = 1500;
                else if (cellIndex == 30) cash = 1000;
                else if (cellIndex == 17 || cellIndex == 31) cash = 5000;
                else if (cellIndex == 18) cash = 1000;
                else if (cellIndex == 20 || cellIndex == 32) cash = 5000;
                else if (cellIndex == 26) cash = 4000;
                else if (cellIndex == 3)  cash = 2000;
                else if (cellIndex == 5)  cash = 1000;
                else if (cellIndex == 10 || cellIndex == 11) cash = 500;
                else if (cellIndex == 12) cash = 1000;
                else if (cellIndex == 19) cash = 500;
                else if (cellIndex == 23) cash = 1500;
                else if (cellIndex == 24) cash = 1000;
                else if (cellIndex == 36) cash = 2000;
                else if (cellIndex == 39) cash = 1000;
            }
            // Awards extend this total; a 0 award still shows the change and sets awardState.
            timeoutMillis = timeoutMillis + cash;
            showCashChange(cash);
            awardState.set(1);
        }
    }

    public final String cardCode(int value) {
        // Codes cover 0 to 40, matching the 41 cell slots; after "ez" the first letter advances,
        // so 26 gives "fa". Any other value gives "".
        if (value == 0)  return "ea";
        if (value == 1)  return "eb";
        if (value == 2)  return "ec";
        if (value == 3)  return "ed";
        if (value == 4)  return "ee";
        if (value == 5)  return "ef";
        if (value == 6)  return "eg";
        if (value == 7)  return "eh";
        if (value == 8)  return "ei";
        if (value == 9)  return "ej";
        if (value == 10) return "ek";
        if (value == 11) return "el";
        if (value == 12) return "em";
        if (value == 13) return "en";
        if (value == 14) return "eo";
        if (value == 15) return "ep";
        if (value == 16) return "eq";
        if (value == 17) return "er";
        if (value == 18) return "es";
        if (value == 19) return "et";
        if (value == 20) return "eu";
        if (value == 21) return "ev";
        if (value == 22) return "ew";
        if (value == 23) return "ex";
        if (value == 24) return "ey";
        if (value == 25) return "ez";
        if (value == 26) return "fa";
        if (value == 27) return "fb";
        if (value == 28) return "fc";
        if (value == 29) return "fd";
        if (value == 30) return "fe";
        if (value == 31) return "ff";
        if (value == 32) return "fg";
        if (value == 33) return "fh";
        if (value == 34) return "fi";
        if (value == 35) return "fj";
        if (value == 36) return "fk";
        if (value == 37) return "fl";
        if (value == 38) return "fm";
        if (value == 39) return "fn";
        if (value == 40) return "fo";
        return "";
    }

    public int attempts = 0;

    public final void showWinScreen() {
        // Needs all six dice images in place.
        for (int i = 0; i < 6; i++) {
            diceImages[i].setVisibility(View.VISIBLE);
        }
        actionButton.setEnabled(true);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.bringToFront();
        gameLayout.setBackgroundColor(Color.GREEN);
        vib.vibrate(500);
        blinkState.set(1);
    }

    public final void toggleSelection() {
        // Calls must alternate: the first saves both backgrounds and the second restores them onto
        // blinkCellA and blinkCellB, so those indices must not change in between.
        if (selectionShown == 0) {
            selectionShown = 1;
            blinkState.set(3);
            // Save before replacing, or the restore below would put back the highlight drawable.
            savedBackgroundA = cellButtons[blinkCellA].getBackground();
            savedBackgroundB = cellButtons[blinkCellB].getBackground();
            cellButtons[blinkCellA].setBackgroundDrawable(backgroundDrawable);
            cellButtons[blinkCellB].setBackgroundDrawable(backgroundDrawable);
            matchLabel.setVisibility(View.VISIBLE);
            showHint(3, gridLayout.getLeft() + 10, cellButtons[blinkCellA].getBottom());
        } else {
            selectionShown = 0;
            blinkState.set(4);
            cellButtons[blinkCellA].setBackgroundDrawable(savedBackgroundA);
            cellButtons[blinkCellB].setBackgroundDrawable(savedBackgroundB);
            matchLabel.setVisibility(View.INVISIBLE);
            // Drops the saved drawables once they are back on the cells.
            savedBackgroundA = null;
            savedBackgroundB = null;
            // Mode 4 hides the hint and stores the seen flag, so the hint is never shown again.
            showHint(4, 0, 0);
        }
    }

    public AtomicInteger blinkState = new AtomicInteger(0);

}
