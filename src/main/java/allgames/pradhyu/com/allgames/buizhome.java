/*
 * Manages Wi-Fi, location and a help dialog around a game home screen. onCreate turns Wi-Fi on if
 * it was off, records whether it was on and whether Wi-Fi was connected, shows a help dialog while
 * "walkihelp" is 0 and calls requestLocation. onResume and onActivityResult hide the info button
 * and image view and set resultFlag to 1 once the GPS provider is on or request code 1 returns
 * RESULT_OK. onDestroy puts Wi-Fi back the way it was and reconnects if a connection had existed,
 * and static accessors give listener classes the fields they need.
 */
package allgames.pradhyu.com.allgames;

import app.helpers.AnimationHelper;
import app.listeners.BizHomeClickListener;
import app.listeners.BuizhomeSuccessListener;
import app.listeners.HelpDialogListener2;
import app.listeners.HomeDialogCancelListener;
import app.listeners.HomeFailureListener;
import app.listeners.HomeWifiClickListener;
import app.listeners.QuizHomeClickListener;
import app.listeners.StartSigClickListener;
import app.listeners.TurnOffDialogClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.location.LocationRequest;

import d.b.b.a.h.a_2;
import d.b.b.a.h.b_2;
import d.b.b.a.h.c_2;
import d.b.b.a.k.d_2;

import java.util.ArrayList;

public class buizhome extends Activity {
	 public Button create,join,net,infor,singleplyr;
	 /**
	  * 1 if Wi-Fi was already on in onCreate; onDestroy uses it to restore that state.
	  */
	 public int wifiWasEnabled=0;
	 public volatile WifiManager wfmn;
	 public SharedPreferences prefs;
     public SharedPreferences.Editor editor ;
	/**
	 * 0 until a GPS or RESULT_OK condition is seen, then 1; listeners reach it through the
	 * accessors.
	 */
	public int resultFlag = 0;
		public ConnectivityManager cm = null;
		public boolean connectedwifi = false;
		/**
		 * wasConnected is captured once in onCreate, while connectedwifi changes only in
		 * disconnectWifi and onDestroy.
		 */
		public boolean wasConnected = false;
	public ImageView imageView;
	public AlertDialog alertDialog = null;
	/**
	 * Kept so onDestroy can dismiss a help dialog that is still showing instead of leaving its
	 * window attached.
	 */
	private AlertDialog firstRunDialog = null;
	public String helpString,okstr,dntshwstr,cancelstr,settstr,plzwtstr,trnofnotistr;

	// Drops the current Wi-Fi connection if one is active
	public static void disconnectWifi(buizhome home) {
		// cm stays null if the lookup in onCreate failed. A null network info raises a
		// NullPointerException that is caught, leaving connectedwifi unchanged.
		ConnectivityManager cm = home.cm;
		if (cm != null) {
			try {
				// Recording true here makes onDestroy try a reconnect even when wasConnected was
				// false.
				home.connectedwifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
				if (home.connectedwifi)
					home.wfmn.disconnect();
			} catch (NullPointerException e) {}
		}
	}

	public static void disconnectWifiIfConnected(buizhome home) {
		disconnectWifi(home);
	}

	public static AlertDialog getAlertDialog(buizhome home) {
		return home.alertDialog;
	}

	public static AlertDialog setAlertDialog(buizhome home, AlertDialog value) {
		home.alertDialog = value;
		return value;
	}

	public static String getCancelText(buizhome home) {
		return home.cancelstr;
	}

	public static String getSettingsText(buizhome home) {
		return home.settstr;
	}

	public static String getWaitText(buizhome home) {
		return home.plzwtstr;
	}

	public static String getSettingsErrorMessage(buizhome home) {
		return home.trnofnotistr;
	}

	public static Button getCreateButton(buizhome home) {
		return home.create;
	}

	public static Button getJoinButton(buizhome home) {
		return home.join;
	}

	public static Button getInfoButton(buizhome home) {
		return home.infor;
	}

	public static ImageView getImageView(buizhome home) {
		return home.imageView;
	}

	public static SharedPreferences getPrefs(buizhome home) {
		return home.prefs;
	}

	public static SharedPreferences.Editor getPrefsEditor(buizhome home) {
		return home.editor;
	}

	public static SharedPreferences.Editor setPrefsEditor(buizhome home, SharedPreferences.Editor value) {
		home.editor = value;
		return value;
	}

	public static int getResultFlag(buizhome home) {
		return home.resultFlag;
	}

	public static int setResultFlag(buizhome home, int value) {
		home.resultFlag = value;
		return value;
	}

	public static WifiManager getWifiManager(buizhome home) {
		return home.wfmn;
	}

	public static void runRequestLocation(buizhome home) {
		home.requestLocation();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		    AnimationHelper.setupWindow(this,0,1,1024,1024);

		setContentView(R.layout.activity_buizhome);
	    // Reset on every creation so an earlier instance's state does not hide the info controls.
	    resultFlag = 0;
		prefs = getSharedPreferences("metal", 0);
		create=(Button)findViewById(R.id.create);
		join=(Button)findViewById(R.id.join);
		net=(Button)findViewById(R.id.ntwork);
		singleplyr=(Button)findViewById(R.id.singplyr);
		infor=(Button)findViewById(R.id.butinfo);
		imageView = (ImageView) findViewById(R.id.imgaro);
		helpString=getString(R.string.help);
		okstr=getString(R.string.ok);
		dntshwstr=getString(R.string.dntshag);
		cancelstr=getString(R.string.cancel);
		settstr=getString(R.string.settings);
		plzwtstr=getString(R.string.plzwtld);
		trnofnotistr=getString(R.string.trnofnoti);
		wfmn = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// When Wi-Fi was off it is switched on and wifiWasEnabled stays 0, which is what later
		// makes onDestroy switch it off again.
		if(wfmn.isWifiEnabled())
			wifiWasEnabled=1;
		else
			wfmn.setWifiEnabled(true);
		int wihelp =  prefs.getInt("walkihelp", 0);

	    // Shows on every launch while the stored value is 0.
	    if(wihelp==0){
	    	AlertDialog.Builder builder = new AlertDialog.Builder(buizhome.this);
			builder.setMessage(helpString);
			builder.setCancelable(true);
			builder.setPositiveButton(okstr, new HomeDialogCancelListener(this));
			builder.setNegativeButton(dntshwstr, new HelpDialogListener2(this));
			AlertDialog alertD = builder.create();
			LayoutInflater inflater=getLayoutInflater(); 
		    View dlgv =inflater.inflate(R.layout.walkialert, null); 
		    alertD.setView(dlgv);
			alertD.show();
			firstRunDialog = alertD;
	    }

		// A NullPointerException during the lookup leaves wasConnected false, so onDestroy will
		// not reconnect on its account.
		try {
			cm = (ConnectivityManager)
					getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nf = cm.
					 getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			wasConnected = nf.isConnected();
		}catch(NullPointerException e){}

		infor.setOnClickListener(new BizHomeClickListener(this));
		requestLocation();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request code 1 with RESULT_OK hides the controls; any other code or result leaves
		// them as they are.
		if (requestCode == 1) {
			if(resultCode == RESULT_OK){
				resultFlag = 1;
				infor.setEnabled(false);
				infor.setVisibility(View.INVISIBLE);
				imageView.setVisibility(View.INVISIBLE);
			}
		}
	}
	@Override
	public void onDestroy() {
		// Example: Wi-Fi off at start is turned on in onCreate and off here; Wi-Fi on at start but
		// off now is turned back on.
		if(wifiWasEnabled==0 && wfmn.isWifiEnabled()){
			wfmn.setWifiEnabled(false);
			
		}
		if(wifiWasEnabled==1 && !wfmn.isWifiEnabled()){
			wfmn.setWifiEnabled(true);	
		}
		// Runs after the restore above, so it acts only when Wi-Fi ended up enabled, a connection
		// existed earlier, and none exists now.
		if(wasConnected || connectedwifi){
			
			if(wfmn.isWifiEnabled()) {
				if (cm != null) {
					try {
						connectedwifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
						if (!connectedwifi)
							wfmn.reconnect();
					} catch (NullPointerException e) {}
				}
			}
		}
		if (firstRunDialog != null && firstRunDialog.isShowing()) {
			firstRunDialog.dismiss();
		}
	    finish();
	    super.onDestroy();
	}
	@Override
	public void onPause() {
		
		super.onPause();
		
	}
	@Override
	public void onResume(){
		
		// The flag is cleared right after it is read, so each time it is set only one resume
		// reacts, and the net button then stays visible.
		boolean iscont = prefs.getBoolean("iscontd", false);
		if(iscont){
			net.setEnabled(true);
			net.setVisibility(View.VISIBLE);
			net.setOnClickListener(new TurnOffDialogClickListener(this));
			editor = prefs.edit();	
			editor.putBoolean("iscontd", false);
		    editor.commit();
		}
		
		// Buttons are re-enabled and their listeners reattached on every resume, undoing any
		// disabling done while the screen was away.
		create.setEnabled(true);
		join.setEnabled(true);
		create.setOnClickListener(new HomeWifiClickListener(this));
		join.setOnClickListener(new QuizHomeClickListener(this));
		singleplyr.setOnClickListener(new StartSigClickListener(this));
	     LocationManager locationManager = (LocationManager)
	     				getSystemService( LOCATION_SERVICE );

		// Only the GPS provider is checked; when it is on, the controls are hidden just as for a
		// RESULT_OK in onActivityResult.
		boolean networkEnabled = locationManager.isProviderEnabled(
				LocationManager.GPS_PROVIDER );
	     if(networkEnabled) {
			 resultFlag = 1;
			infor.setEnabled(false);
			infor.setVisibility(View.INVISIBLE);
			imageView.setVisibility(View.INVISIBLE);
	     }
		super.onResume();
		}

	/**
	 * Builds one LocationRequest at PRIORITY_HIGH_ACCURACY, whose two long values are set through
	 * b and a, and wraps it in a single-item list for b_2. The d_2 returned by a_2 gets
	 * BuizhomeSuccessListener and HomeFailureListener, both created with this activity.
	 */
	public final void requestLocation() {

		LocationRequest locationRequest = new LocationRequest();
		locationRequest.b(5000L);
		locationRequest.a(1000L);
		locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);

		ArrayList<LocationRequest> locationRequests = new ArrayList<LocationRequest>();
		locationRequests.add(locationRequest);

		b_2 builder = new b_2(locationRequests, false, true, null);

		d_2<c_2> task = a_2.a(this).a(builder);

		task.a(this, new BuizhomeSuccessListener(this));
		task.a(this, new HomeFailureListener(this));

	}


}
