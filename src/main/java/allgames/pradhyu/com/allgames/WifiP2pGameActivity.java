package allgames.pradhyu.com.allgames;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.util.concurrent.atomic.AtomicInteger;

public class WifiP2pGameActivity extends Activity {

    public RelativeLayout gameLayout;
    public Button actionButton;
    public int attempts = 0;
    public int count = 0;
    public AtomicInteger blinkState = new AtomicInteger(0);
    public ImageView[] diceImages = new ImageView[6];

    // Maps a two-letter code ("ea".."fo") to its index; unknown codes give 0.
    public final int codeToIndex(String code) {
        // A null code throws NullPointerException here. Because "ea" and unknown codes both return
        // 0, a 0 result cannot tell them apart.
        switch (code) {
            case "ea": return 0;
            case "eb": return 1;
            case "ec": return 2;
            case "ed": return 3;
            case "ee": return 4;
            case "ef": return 5;
            case "eg": return 6;
            case "eh": return 7;
            case "ei": return 8;
            case "ej": return 9;
            case "ek": return 10;
            case "el": return 11;
            case "em": return 12;
            case "en": return 13;
            case "eo": return 14;
            case "ep": return 15;
            case "eq": return 16;
            case "er": return 17;
            case "es": return 18;
            case "et": return 19;
            case "eu": return 20;
            case "ev": return 21;
            case "ew": return 22;
            case "ex": return 23;
            case "ey": return 24;
            case "ez": return 25;
            case "fa": return 26;
            case "fb": return 27;
            case "fc": return 28;
            case "fd": return 29;
            case "fe": return 30;
            case "ff": return 31;
            case "fg": return 32;
            case "fh": return 33;
            case "fi": return 34;
            case "fj": return 35;
            case "fk": return 36;
            case "fl": return 37;
            case "fm": return 38;
            case "fn": return 39;
            case "fo": return 40;
            default: return 0;
        }
    }

    /**
     * Every one of the six diceImages, actionButton and gameLayout must already be set, or this
     * throws NullPointerException.
     */
    public final void resetBoard() {
        // The bound 6 matches the diceImages array length.
        for (int i = 0; i < 6; i++) diceImages[i].setVisibility(View.INVISIBLE);
        actionButton.setEnabled(false);
        actionButton.setVisibility(View.INVISIBLE);
        gameLayout.setBackgroundColor(Color.WHITE);
        // Going through the AtomicInteger makes the value 2 visible to other threads that read
        // blinkState.
        blinkState.set(2);
    }

}
