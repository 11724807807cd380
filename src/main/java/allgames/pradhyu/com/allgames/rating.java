/*
 * Shows the rate-this-game screen in landscape fullscreen and gives each of its four buttons its
 * own listener object that receives this activity. ratingState starts at 0; unless setRatingState
 * or setRated changes it before the activity is destroyed, onDestroy stores 0 under "counting" in
 * the "rateing" preferences. The static methods give code holding a rating reference access to the
 * preferences, the two editors and the rating text, and several of them return the same field.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.RatingCountClick;
import app.listeners.RatingLaterListener;
import app.listeners.RatingRateAltClick;
import app.listeners.RatingRateClick;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

public class rating extends Activity {
    public Button rateNowButton;
    public Button laterButton;
    public Button noThanksButton;
    public ImageButton starsButton;
    public SharedPreferences prefs;
    /**
     * 0 means no listener has marked the prompt as handled; it decides whether onDestroy resets
     * the counter.
     */
    public int ratingState=0;
    public String ratingText;
    public SharedPreferences.Editor countEditor;
    /**
     * getEditor and setEditor read and write this same field.
     */
    public SharedPreferences.Editor prefsEditor;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rating);
        rateNowButton=(Button)findViewById(R.id.ratenow);
        laterButton=(Button)findViewById(R.id.later);
        noThanksButton=(Button)findViewById(R.id.nothx);
        starsButton=(ImageButton)findViewById(R.id.fstars);
        ratingText=getString(R.string.ratinply);
        // "rateing" is a separate preference file from the "metal" file used by the game home
        // screens.
        prefs=getSharedPreferences("rateing",MODE_PRIVATE);
        starsButton.setOnClickListener(new RatingRateClick(this));
        rateNowButton.setOnClickListener(new RatingRateAltClick(this));
         laterButton.setOnClickListener(new RatingCountClick(this));
         noThanksButton.setOnClickListener(new RatingLaterListener(this));
    }
    public static int setRatingState(rating ratingActivity, int i) {
        ratingActivity.ratingState = i;
        return i;
    }

    /**
     * Only delegates, so setRated and setRatingState have the same effect and return value.
     */
    public static int setRated(rating ratingActivity, int i) {
        return setRatingState(ratingActivity, i);
    }

    public static SharedPreferences.Editor getPrefsEditor(rating ratingActivity) {
        return ratingActivity.prefsEditor;
    }

    public static SharedPreferences.Editor setPrefsEditor(rating ratingActivity, SharedPreferences.Editor editor) {
        ratingActivity.prefsEditor = editor;
        return editor;
    }

    public static SharedPreferences.Editor setCountEditor(rating ratingActivity, SharedPreferences.Editor editor) {
        ratingActivity.countEditor = editor;
        return editor;
    }

    public static SharedPreferences.Editor getEditor(rating ratingActivity) {
        return ratingActivity.prefsEditor;
    }

    public static SharedPreferences.Editor setEditor(rating ratingActivity, SharedPreferences.Editor editor) {
        return setPrefsEditor(ratingActivity, editor);
    }

    public static SharedPreferences getPreferences(rating ratingActivity) {
        return ratingActivity.prefs;
    }

    /**
     * Returns ratingText, the same string as getRatingText.
     */
    public static String getStoreErrorText(rating ratingActivity) {
        return ratingActivity.ratingText;
    }

    public static SharedPreferences getPrefs(rating ratingActivity) {
        return ratingActivity.prefs;
    }

    public static String getRatingText(rating ratingActivity) {
        return ratingActivity.ratingText;
    }

    public static SharedPreferences.Editor getCountEditor(rating ratingActivity) {
        return ratingActivity.countEditor;
    }
    @Override
    public void onDestroy(){
        // Example: leaving the screen with ratingState still 0 writes "counting"=0, while a prior
        // setRated(this, 1) skips the write and keeps the stored count.
        if(ratingState==0){
            countEditor=prefs.edit();
            countEditor.putInt("counting",0);
            countEditor.commit();
        }
        finish();
        super.onDestroy();
    }


}
