/*
 * Shows a grid of game tiles and exposes five open methods that start one game screen each. On API
 * levels above 22, an open method instead stores a code in requestedAction and shows an
 * explanation dialog when a_2.a returns nonzero for both storage names or for both location names.
 * onResume retries the stored game once the checks pass, so requestedAction links a refused tap to
 * a later resume. Three preference files hold the open count and player name, the counter and
 * clicked flag behind the rating screen, and the count of location requests, and static accessors
 * let listener classes read and change these fields.
 */
package allgames.pradhyu.com.allgames;

import app.helpers.AnimationHelper;
import app.listeners.AboutClickListener;
import app.listeners.AllgamesCancelListener;
import app.listeners.AllgamesClickListener;
import app.listeners.AllgamesStateTask;
import app.listeners.CancelDialogListener3;
import app.listeners.GameItemClickListener;
import app.listeners.ImageTextAdapter;
import app.listeners.PlayerNameListener;
import app.listeners.StoragePermissionListener;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import b.b.d.a.b_2;
import b.b.d.b.a_2;
import d.b.b.a.a.d_2;
import d.b.b.a.a.h_2;
import d.b.b.a.g.a.B;

import java.util.ArrayList;

public class Allgames extends Activity {
	public int pendingAction=-1;
	/**
	 * 1 makes onResume skip the mInterstitialAd branch; it is 1 during the first two launches and
	 * after that branch has run once, and 0 otherwise.
	 */
	public int firstOpen = 0;
	public h_2 mInterstitialAd;
	public ImageTextAdapter imageTextAdapter;
	public GridView gvMain;
	public TextView welcome;
	public ArrayList<String> gameString;
	public ArrayList<Drawable> gameImages;
	/**
	 * Loaded in onCreate and written back in onPause; onResume reads its own copy from prefs2, so
	 * a value set through setCounting reaches the rating check only after a pause has saved it.
	 */
	public int counting =0;
	public EditText plname;
	public Button eb,ab;
	public TextView textView2;
	public SharedPreferences prefs,prefs2,prefs3;
	public SharedPreferences.Editor editor ;
	/**
	 * Set to 1 through setPermissionRequested; the next onResume clears it, calls b_2.a with the
	 * two location names and code 2, and adds one to permCount.
	 */
	public int permissionRequested=0;
	/**
	 * Stored under "percount" in "permiss", so it counts across launches; once it is above 2,
	 * onResume can show the final message.
	 */
	public int permCount = 0;
	/**
	 * These codes are stored in requestedAction, and 0 there means no game is waiting.
	 */
	static final int buizhomeCode = 1;
	static final int SnakeLadderHomeActivityCode = 2;
	static final int setcardshomeCode = 3;
	static final int inorouthomeCode = 4;
	static final int ludohomeCode = 5;
	public int requestedAction = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		    AnimationHelper.setupWindow(this,0,1,1024,1024);

		setContentView(R.layout.activity_allgames);
		gvMain = (GridView) findViewById(R.id.gridview);
		welcome = (TextView) findViewById(R.id.plzwt);
		textView2 = (TextView) findViewById(R.id.plrnam);
		eb=(Button) findViewById(R.id.edbut);
		ab=(Button) findViewById(R.id.abtbut);
		gameString = new ArrayList<String>();
		gameImages = new ArrayList<Drawable>();
		// Loading runs on a background thread, and the grid gets its adapter only in
		// onPostExecute, so taps before then find an empty grid.
		LoadGamesTask lgt = new LoadGamesTask();
        lgt.execute("jdoe");
    	gvMain.setOnItemClickListener(new GameItemClickListener(this));
        prefs = getSharedPreferences("plyrnam", 0);
        prefs2 = getSharedPreferences("rateing", 0);
		prefs3 = getSharedPreferences("permiss", 0);
		permCount = prefs3.getInt("percount", 0);
        counting = prefs2.getInt("counting", 0);

        // opencnt stops growing at 2: the first launch reads 0, stores 1, sets firstOpen to 1 and
        // shows the name dialog; the second reads 1, stores 2 and sets firstOpen to 1 with no
        // dialog; the third and later read 2 and leave firstOpen at 0 without writing.
        int opencount = prefs.getInt("opencnt", 0);
       if(opencount>=2){
    	   firstOpen = 0;
       }else{
    	   opencount++;
    	   editor = prefs.edit();
			editor.putInt("opencnt", opencount);
		    editor.commit();
		    firstOpen = 1;
		    
		      if(opencount==1){
		    	  
		    	  showNameDialog();
					
		       }
       }
		eb.setOnClickListener(new AllgamesClickListener(this));
		ab.setOnClickListener(new AboutClickListener(this));
		// Falls back to R.string.plyr until a name has been saved under "plrnam".
		textView2.setText(prefs.getString("plrnam",getString(R.string.plyr)));
		B.a().a(this, "ca-app-pub-0000000000000000~0000000000", null, null);
		AdView adView = (AdView) this.findViewById(R.id.adview);
		// Create ad request.
		 d_2 adRequest = new d_2.a_2().a();
	
		// Start loading the ad.
		adView.a(adRequest);
		this.mInterstitialAd = new h_2(this);
		mInterstitialAd.a("ca-app-pub-0000000000000000/0000000000");
		 adRequest = new d_2.a_2().a();

		mInterstitialAd.a.a(adRequest.a);
		// onResume later calls mInterstitialAd.a.b() and mInterstitialAd.a.c(), so this field must
		// be set before the first resume.
		this.mInterstitialAd.a(new AllgamesStateTask(this));  
	}

	@Override
	public void onResume(){
		// The local counting shadows the field and reflects only what onPause last saved.
		int clicked = prefs2.getInt("clicked", 0);
		int counting = prefs2.getInt("counting", 0);
		// The three branches exclude each other in this order. Example: permissionRequested 0,
		// firstOpen 1, clicked 0 and counting 10 skip the first two and open the rating screen.
		if(permissionRequested == 1){
			               permissionRequested =0;
			               b_2.a(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},2);
				           permCount++;
						   editor = prefs3.edit();	
						   editor.putInt("percount", permCount);
						   editor.commit();			
						 }
		else if(firstOpen==0 && mInterstitialAd.a.b()){
		// Setting firstOpen here lets this branch run at most once per activity instance.
		firstOpen=1;
		 pendingAction = -1;
		 mInterstitialAd.a.c();
         }else if((clicked==0) && (counting>=10)){
    	   // Opens again on every resume for as long as clicked stays 0 and counting stays at 10
    	   // or more.
    	   Intent intent = new Intent(this,rating.class);
   		startActivity(intent);
       }
		// Retries the deferred game only when a storage check and a location check return 0, as the
		// open methods require. requestedAction is cleared only then; otherwise it stays pending for the next resume.
		if (Build.VERSION.SDK_INT >22) {
			if ((a_2.a(this,Manifest.permission.READ_EXTERNAL_STORAGE)==0 || a_2.a(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)==0)
					&& (a_2.a(this,Manifest.permission.ACCESS_FINE_LOCATION)==0 || a_2.a(this,Manifest.permission.ACCESS_COARSE_LOCATION)==0)) {
				// This condition is the exact negation of the one in each open method, so the
				// retried call starts the screen instead of storing the code and showing the
				// dialog again.
				if(requestedAction == buizhomeCode){
					openBuizhome();
				}else if(requestedAction == SnakeLadderHomeActivityCode){
					openSnakeLadderHome();
				}else if(requestedAction == setcardshomeCode){
                       openSetCardsHome();
				}else if(requestedAction == inorouthomeCode){
					openInOutHome();
				}else if(requestedAction == ludohomeCode){
					openLudoHome();
				}
				requestedAction =0;

			}

		}
		// Permissions were asked for several times and are still refused
		if(permCount>2 && (a_2.a(this,Manifest.permission.READ_EXTERNAL_STORAGE)!=0 && a_2.a(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=0)
				&& (a_2.a(this,Manifest.permission.ACCESS_FINE_LOCATION)!=0 && a_2.a(this,Manifest.permission.ACCESS_COARSE_LOCATION)!=0)) {
			// Not cancelable, so only the button handled by AllgamesCancelListener closes it; it
			// appears on every resume while all four results stay nonzero.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setMessage(getString(R.string.finperm));
			builder.setNeutralButton(getString(R.string.ok),  new AllgamesCancelListener(this));
			builder.create().show();
		}
		super.onResume();

	}



	/**
	 * The other four open methods follow the same pattern with their own code and screen class. A
	 * pair only blocks when both of its results are nonzero. Example: READ 0, WRITE nonzero, FINE
	 * nonzero, COARSE 0 passes both pairs and starts buizhome. Below API 23 the screen always
	 * starts without any check.
	 */
	public final void openBuizhome() {
		if (Build.VERSION.SDK_INT >22) {
			if ((a_2.a(this,Manifest.permission.READ_EXTERNAL_STORAGE)!=0 && a_2.a(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=0)
					|| (a_2.a(this,Manifest.permission.ACCESS_FINE_LOCATION)!=0 && a_2.a(this,Manifest.permission.ACCESS_COARSE_LOCATION)!=0)) {
				requestedAction = buizhomeCode;
				showPermissionDialog();
			}else{
				Intent intent = new Intent(this, buizhome.class);
				startActivity(intent);
			}
		}else{
			Intent intent = new Intent(this, buizhome.class);
			startActivity(intent);
		}
	}


	/**
	 * The dialog is not cancelable and takes its view after create(); plname is set from that view
	 * so PlayerNameListener can reach it through getNameInput, and it stays null until this method
	 * first runs.
	 */
	public final void showNameDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.ok), new PlayerNameListener(this));
		builder.setNegativeButton(getString(R.string.cancel), new CancelDialogListener3(this));
		AlertDialog alertD = builder.create();
		LayoutInflater inflater=getLayoutInflater(); 
	    View dialogView =inflater.inflate(R.layout.onsavnam, null); 
	    alertD.setView(dialogView);
	    plname = (EditText) dialogView.findViewById(R.id.entnam);
		
		alertD.show();

	}
	@Override
	public void onDestroy() {
		finish();
		super.onDestroy();
	}
	@Override
	public void onPause() {
		// Saving here is what lets onResume and the next onCreate see counts changed through
		// setCounting.
		editor = prefs2.edit();
		editor.putInt("counting", counting);
	    editor.commit();
		
		super.onPause();
		
	}
	/**
	 * Stores inorouthomeCode when a check pair fails, otherwise starts inorouthome.
	 */
	public final void openInOutHome() {
		if (Build.VERSION.SDK_INT >22) {
			if ((a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)!=0 && a_2.a(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=0)
					|| (a_2.a(this,Manifest.permission.ACCESS_FINE_LOCATION)!=0 && a_2.a(this,Manifest.permission.ACCESS_COARSE_LOCATION)!=0)) {
				requestedAction = inorouthomeCode;
				showPermissionDialog();
			}else{
				Intent intent = new Intent(this, inorouthome.class);
				startActivity(intent);
			}
		}else{
			Intent intent = new Intent(this, inorouthome.class);
			startActivity(intent);
		}
	}
	/**
	 * Stores ludohomeCode when a check pair fails, otherwise starts ludohome.
	 */
	public final void openLudoHome() {
		if (Build.VERSION.SDK_INT >22) {
			if ((a_2.a(this,Manifest.permission.READ_EXTERNAL_STORAGE)!=0 && a_2.a(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=0)
					|| (a_2.a(this,Manifest.permission.ACCESS_FINE_LOCATION)!=0 && a_2.a(this,Manifest.permission.ACCESS_COARSE_LOCATION)!=0)) {
				requestedAction = ludohomeCode;
				showPermissionDialog();
			}else{
				Intent intent = new Intent(this, ludohome.class);
				startActivity(intent);
			}
		}else{
			Intent intent = new Intent(this, ludohome.class);
			startActivity(intent);
		}
	}
	/**
	 * Stores SnakeLadderHomeActivityCode when a check pair fails, otherwise starts snkldrhome.
	 */
	public final void openSnakeLadderHome() {
		if (Build.VERSION.SDK_INT >22) {
			if ((a_2.a(this,Manifest.permission.READ_EXTERNAL_STORAGE)!=0 && a_2.a(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=0)
					|| (a_2.a(this,Manifest.permission.ACCESS_FINE_LOCATION)!=0 && a_2.a(this,Manifest.permission.ACCESS_COARSE_LOCATION)!=0)) {
				requestedAction = SnakeLadderHomeActivityCode;
				showPermissionDialog();
			}else{
				Intent intent = new Intent(this, snkldrhome.class);
				startActivity(intent);
			}
		}else{
			Intent intent = new Intent(this, snkldrhome.class);
			startActivity(intent);
		}
	}
	/**
	 * Stores setcardshomeCode when a check pair fails, otherwise starts setcardshome.
	 */
	public final void openSetCardsHome() {
		if (Build.VERSION.SDK_INT >22) {
			if ((a_2.a(this,Manifest.permission.READ_EXTERNAL_STORAGE)!=0 && a_2.a(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=0)
					|| (a_2.a(this,Manifest.permission.ACCESS_FINE_LOCATION)!=0 && a_2.a(this,Manifest.permission.ACCESS_COARSE_LOCATION)!=0)) {
				requestedAction = setcardshomeCode;
				showPermissionDialog();
			}else{
				Intent intent = new Intent(this, setcardshome.class);
				startActivity(intent);
			}
		}else{
			Intent intent = new Intent(this, setcardshome.class);
			startActivity(intent);
		}
	}

	public final void showPermissionDialog() {
		AlertDialog dialog =AnimationHelper.createDialog(Allgames.this, false);
		LayoutInflater inflater=getLayoutInflater();
		View dialogView =inflater.inflate(R.layout.permiexp, null);
		dialog.setView(dialogView);
		Button button = (Button) dialogView.findViewById(R.id.ok);
		// The listener is given both this activity and the dialog, so the dialog reference does
		// not need to be stored in a field.
		button.setOnClickListener(new StoragePermissionListener(this,dialog));
		dialog.show();
	}

	/**
	 * Each static setter stores its argument on the given activity and returns that same value.
	 */
	public static int getPendingAction(Allgames a) {
		return a.pendingAction;
	}

	public static int setPendingAction(Allgames a, int i) {
		a.pendingAction = i;
		return i;
	}

	public static int getFirstOpen(Allgames a) {
		return a.firstOpen;
	}

	public static int setFirstOpen(Allgames a, int i) {
		a.firstOpen = i;
		return i;
	}

	public static h_2 getInterstitialAd(Allgames a) {
		return a.mInterstitialAd;
	}

	public static int getCounting(Allgames a) {
		return a.counting;
	}

	public static int setCounting(Allgames a, int i) {
		a.counting = i;
		return i;
	}

	public static EditText getNameInput(Allgames a) {
		return a.plname;
	}

	public static SharedPreferences getPlayerPrefs(Allgames a) {
		return a.prefs;
	}

	public static SharedPreferences.Editor getPrefsEditor(Allgames a) {
		return a.editor;
	}

	public static SharedPreferences.Editor setPrefsEditor(Allgames a, SharedPreferences.Editor e) {
		a.editor = e;
		return e;
	}

	public static TextView getPlayerNameText(Allgames a) {
		return a.textView2;
	}

	public static int setPermissionRequested(Allgames a, int i) {
		a.permissionRequested = i;
		return i;
	}

	/**
	 * These triggers call the open methods themselves, so calls from listeners still go through
	 * the same checks and requestedAction bookkeeping.
	 */
	public static void triggerOpenBuizhome(Allgames a) {
		a.openBuizhome();
	}

	public static void triggerOpenSnakeLadder(Allgames a) {
		a.openSnakeLadderHome();
	}

	public static void triggerOpenSetCards(Allgames a) {
		a.openSetCardsHome();
	}

	public static void triggerOpenInOut(Allgames a) {
		a.openInOutHome();
	}

	public static void triggerOpenLudo(Allgames a) {
		a.openLudoHome();
	}

	public static void triggerShowNameDialog(Allgames a) {
		a.showNameDialog();
	}

	/**
	 * Adds six entries in a fixed order, five games and then R.string.cmingson, with each name and
	 * image added together so index i refers to the same tile in both lists. The lists are never
	 * cleared, so this relies on running once per onCreate.
	 */
	class LoadGamesTask extends AsyncTask<String,Void,String> {

				@Override
				protected String doInBackground(String... bah) {

			gameString.add(getString(R.string.buiz));
			gameImages.add(getResources().getDrawable(R.drawable.stbuiz)); 
			gameString.add(getString(R.string.snkldr));
			gameImages.add(getResources().getDrawable(R.drawable.stsnkldr));
			gameString.add(getString(R.string.stcard));
			gameImages.add(getResources().getDrawable(R.drawable.stcardico)); 
			gameString.add(getString(R.string.inrout));
			gameImages.add(getResources().getDrawable(R.drawable.stinoutico));
			gameString.add(getString(R.string.ludo));
			gameImages.add(getResources().getDrawable(R.drawable.ludoico));
		
			gameString.add(getString(R.string.cmingson));
			gameImages.add(getResources().getDrawable(R.drawable.cmingsonico));

			// Sizing each array from its list keeps names and images matched one to one for the
			// adapter.
			String[] countyArray = gameString.toArray(new String[gameString.size()]);
			Drawable[] imageArray = gameImages.toArray(new Drawable[gameImages.size()]); 

			imageTextAdapter = new ImageTextAdapter(Allgames.this,countyArray, imageArray);
			return(null);
		}
		
		 @Override
		 protected void onPostExecute(String s) { 
				// onPostExecute runs on the UI thread, which is where the loading text is hidden
				// and the adapter is attached.
				welcome.setVisibility(View.INVISIBLE);
			 	gvMain.setAdapter(imageTextAdapter); 
		 }
	}
	}
