/*
 * Runs a single-player card screen. Each resume starts a background task that fills a 52-entry
 * drawable array and registers click listeners on the start and stack buttons. Card choices come
 * from AnimationHelper.randomInt(52) and are used as indexes into that array, while the chosen
 * index and a counter live in public fields reached through static accessors. The player name
 * comes from the plyrnam preferences, which also hold the hlpinout flag that gates a three-step
 * help overlay. Pausing finishes the activity, and the back key asks for confirmation in a dialog.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.InoutsigStartClick;
import app.listeners.SlideAnimClick;
import app.listeners.InOutExitDialog;
import app.listeners.InOutDialogNoop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.helpers.AnimationHelper;

public class inoutsig extends Activity {

	public String playerName = "";
	public Button startButton, stackButton;
	public TextView playerNameText, textA, textB, helpText;
	public ImageView arrowHelpImage;

	/**
	 * Filled in the background by LoadCardDrawablesTask; an entry stays null until the task has
	 * written it, so readers must not assume the array is ready straight after onResume.
	 */
	public Drawable[] cardDrawables = new Drawable[52];;
	public ImageView openCardImage, cardAImage, cardBImage;
	/**
	 * cardIndex holds the chosen card's position in cardDrawables; counter changes only through
	 * incrementCounter.
	 */
	public int cardIndex = 0, counter = 0;
	/**
	 * Nothing in this class changes this value; getDeviceType and getStatusText both return it.
	 */
	public String deviceType = "Phone";

	/**
	 * A raw AsyncTask whose doInBackground loads every card image into the outer activity's
	 * cardDrawables on a worker thread; it returns null and overrides no completion callback.
	 */
	class LoadCardDrawablesTask extends AsyncTask {

		@Override
		public Object doInBackground(Object[] params) {

			// The cast relies on the String[] that onResume passes; an argument array of another
			// type would throw ClassCastException here.
			String[] names = (String[]) params;

			// Order matters here: an index picked by pickRandomCard or stored in cardIndex selects
			// the drawable at that position, so reordering these lines changes which image each
			// index shows. Entries 0 to 51 are written in order, in four runs of 13.
			cardDrawables[0] = getResources().getDrawable(R.drawable.ca);
			cardDrawables[1] = getResources().getDrawable(R.drawable.cb);
			cardDrawables[2] = getResources().getDrawable(R.drawable.cc);
			cardDrawables[3] = getResources().getDrawable(R.drawable.cd);
			cardDrawables[4] = getResources().getDrawable(R.drawable.ce);
			cardDrawables[5] = getResources().getDrawable(R.drawable.cf);
			cardDrawables[6] = getResources().getDrawable(R.drawable.cg);
			cardDrawables[7] = getResources().getDrawable(R.drawable.ch);
			cardDrawables[8] = getResources().getDrawable(R.drawable.ci);
			cardDrawables[9] = getResources().getDrawable(R.drawable.cj);
			cardDrawables[10] = getResources().getDrawable(R.drawable.ck);
			cardDrawables[11] = getResources().getDrawable(R.drawable.cl);
			cardDrawables[12] = getResources().getDrawable(R.drawable.cm);

			cardDrawables[13] = getResources().getDrawable(R.drawable.cn);
			cardDrawables[14] = getResources().getDrawable(R.drawable.co);
			cardDrawables[15] = getResources().getDrawable(R.drawable.cp);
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

			return null;
		}

		public LoadCardDrawablesTask() {
		}

	}

	/**
	 * The bound 52 matches the length of cardDrawables; pickRandomCardIndex does the same thing.
	 */
	public final int pickRandomCard() {

		return AnimationHelper.randomInt(52);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AnimationHelper.setupWindow(this, 0, 1, 1024, 1024);

		setContentView(R.layout.activity_inoutsig);
		this.stackButton = (Button) findViewById(R.id.crdstack);
		this.startButton = (Button) findViewById(R.id.startbut);
		this.openCardImage = (ImageView) findViewById(R.id.copn);
		this.cardAImage = (ImageView) findViewById(R.id.ca);
		this.cardBImage = (ImageView) findViewById(R.id.cb);

		this.textA = (TextView) findViewById(R.id.txta);
		this.textB = (TextView) findViewById(R.id.txtb);
		this.arrowHelpImage = (ImageView) findViewById(R.id.arohlp);
		this.helpText = (TextView) findViewById(R.id.txthlp);
		playerNameText = (TextView) findViewById(R.id.plyr);

		// This prefs file also holds hlpinout for showHelpOverlay.
		SharedPreferences prefs = this.getSharedPreferences("plyrnam", 0);

		// Falls back to the plyr string resource when no name has been saved.
		playerName = prefs.getString("plrnam", getString(R.string.plyr));
		playerNameText.setText(playerName);

	}

	@Override
	public void onDestroy() {

		finish();

		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Finishing on pause closes the activity whenever it leaves the foreground, for example
		// when the screen turns off, so cardIndex, counter and the loaded drawables are not kept
		// for a later return.
		finish();
		super.onPause();
	}

	/**
	 * Each resume starts a new loading task, so the array is refilled every time; the listeners
	 * are set right after execute returns, possibly before the images have loaded.
	 */
	@Override
	public void onResume() {
		(new LoadCardDrawablesTask())
				.execute(new String[] { "sample" });

		startButton.setOnClickListener(new InoutsigStartClick(this));
		stackButton.setOnClickListener(new SlideAnimClick(this));

		super.onResume();
	}

	public final int pickRandomCardIndex() {

		return AnimationHelper.randomInt(52);

	}

	@Override
	public void onBackPressed() {

		// Back does not close the screen directly. The dialog's exit button gets InOutExitDialog
		// and cancel gets InOutDialogNoop, and because the dialog is cancelable, pressing back
		// again also dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(this.getString(R.string.douwnt)).setCancelable(true);

		builder.setPositiveButton(this.getString(R.string.ext),
				new InOutExitDialog(this));

		builder.setNegativeButton(this.getString(R.string.cancel),
				new InOutDialogNoop(this));
		AlertDialog dialog = builder.create();

		dialog.show();

	}

	/**
	 * Returns the value it stored, so callers can set and use it in one expression.
	 */
	public static int setCardIndex(inoutsig activity, int cardIndex) {
		activity.cardIndex = cardIndex;
		return cardIndex;

	}

	public static Button getStartButton(inoutsig activity) {
		return activity.startButton;

	}

	public static ImageView getOpenCardImage(inoutsig activity) {
		return activity.openCardImage;

	}

	public static TextView getTextA(inoutsig activity) {
		return activity.textA;
	}

	public static String getDeviceType(inoutsig activity) {

		return activity.deviceType;
	}

	public static TextView getTextB(inoutsig activity) {
		return activity.textB;
	}

	public static int getSecondRandomCard(inoutsig activity) {
		return activity.pickRandomCardIndex();

	}

	public static int getCounter(inoutsig activity) {
		return activity.counter;
	}

	/**
	 * Post-increment returns the value before the step; for example, a counter of 3 returns 3 and
	 * leaves 4.
	 */
	public static int incrementCounter(inoutsig activity) {
		return activity.counter++;
	}

	public static ImageView getCardAImage(inoutsig activity) {
		return activity.cardAImage;
	}

	public static ImageView getCardBImage(inoutsig activity) {
		return activity.cardBImage;
	}

	public static Button getStackButton(inoutsig activity) {
		return activity.stackButton;
	}

	public static int getCardIndex(inoutsig activity) {
		return activity.cardIndex;
	}

	public static int getRandomCard(inoutsig activity) {
		return activity.pickRandomCard();
	}

	public static Drawable[] getCardDrawables(inoutsig activity) {
		return activity.cardDrawables;

	}

	public static String getPlayerName(inoutsig activity) {

		return activity.playerName;
	}

	/**
	 * Aliases: getResultButton returns startButton and getDealButton returns stackButton.
	 */
	public static Button getResultButton(inoutsig activity) {
		return activity.startButton;
	}

	public static Button getDealButton(inoutsig activity) {
		return activity.stackButton;
	}

	public static ImageView getOpenCardView(inoutsig activity) {
		return activity.openCardImage;
	}

	/**
	 * getInCardView and getOutCardView return cardAImage and cardBImage respectively.
	 */
	public static ImageView getInCardView(inoutsig activity) {
		return activity.cardAImage;
	}

	public static ImageView getOutCardView(inoutsig activity) {
		return activity.cardBImage;
	}

	public static TextView getStatusView(inoutsig activity) {
		return activity.textB;
	}

	public static String getStatusText(inoutsig activity) {
		return activity.deviceType;
	}

	/**
	 * Delegates to setCardIndex, so it also returns the stored value.
	 */
	public static int setOpenCard(inoutsig activity, int cardIndex) {
		return setCardIndex(activity, cardIndex);
	}

	public static int getOpenCard(inoutsig activity) {
		return activity.cardIndex;
	}

	public static int drawCard(inoutsig activity) {
		return activity.pickRandomCard();
	}

	public static int getDrawnCard(inoutsig activity) {
		return activity.pickRandomCardIndex();
	}

	public static Drawable[] getCardImages(inoutsig activity) {
		return activity.cardDrawables;
	}

	/**
	 * Passes its arguments straight to showHelpOverlay.
	 */
	public static void showHelpArrow(inoutsig activity, int toggle, int x, int y) {
		showHelpOverlay(activity, toggle, x, y);
	}

	// Shows the first-run hint for the given step; step 2 hides it and marks it as seen.
	public static void showHelpOverlay(inoutsig activity, int toggle, int x,
			int y) {

		// While hlpinout is 0, including when the key is absent, each call shows or hides the
		// hint; once step 2 stores 1, every later call does nothing.
		SharedPreferences prefs = activity.getSharedPreferences("plyrnam", 0);
		if (prefs.getInt("hlpinout", 0) == 0) {

			if (toggle == 0) {
				activity.arrowHelpImage.setVisibility(View.VISIBLE);
				activity.helpText.setVisibility(View.VISIBLE);

				// Step 0 places the arrow 250 px left of x and the text 200 px below it; for
				// example, x 600 and y 300 put the arrow at (350, 300) and the text at (350, 500).
				// bringToFront keeps the text above overlapping siblings.
				activity.arrowHelpImage.setX(x - 250);
				activity.arrowHelpImage.setY(y);
				activity.arrowHelpImage.setRotation(90);
				activity.helpText.bringToFront();
				activity.helpText.setX(x - 250);
				activity.helpText.setY(y + 200);
				activity.helpText.setText(activity.getString(R.string.clkcrd));

			}

			else if (toggle == 1) {
				activity.arrowHelpImage.setVisibility(View.VISIBLE);
				activity.helpText.setVisibility(View.VISIBLE);

				// Step 1 uses a 200 px left shift and a 100 px drop; for example, x 600 and y 300
				// put the arrow at (400, 300) and the text at (400, 400).
				activity.arrowHelpImage.setX(x - 200);
				activity.arrowHelpImage.setY(y);
				activity.arrowHelpImage.setRotation(90);
				activity.helpText.bringToFront();
				activity.helpText.setX(x - 200);
				activity.helpText.setY(y + 100);
				activity.helpText.setText(activity.getString(R.string.inoutwin));

			}
			else if(toggle==2){
				
				
				// Step 2 hides both views and stores 1 so the hint never appears again, and
				// commit() writes it synchronously; toggle values other than 0, 1 and 2 do
				// nothing.
				activity.arrowHelpImage.setVisibility(View.INVISIBLE);
				activity.helpText.setVisibility(View.INVISIBLE);
				SharedPreferences.Editor prefsEditor = prefs.edit();
				prefsEditor.putInt("hlpinout", 1);
				prefsEditor.commit();

			}		

		}

	}

}
