/*
 * Runs the multiplayer home screen. On creation it turns Wi-Fi on if needed, records whether Wi-Fi
 * was already enabled and connected, shows a first-run help dialog, and starts a location-settings
 * check. onResume wires the create, join and single-player buttons, and it hides the info button
 * and arrow once GPS is on; onActivityResult does the same after request code 1 succeeds.
 * onDestroy uses the Wi-Fi state captured in onCreate and disconnectWifi to put Wi-Fi back as it
 * was. The static methods at the end expose fields and actions to code holding an instance, and
 * several of them return the same field.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.HomeClickListener;
import app.listeners.WifiHomeDialogClick;
import app.listeners.WifiHomeConnectClick;
import app.listeners.WifiStartListener;
import app.listeners.OpenInOutListener;
import app.listeners.CancelDialogClickListener;
import app.listeners.HelpDialogClickListener;
import app.listeners.AdLoadListener;
import app.listeners.ResolutionFailureListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.location.LocationRequest;

import app.helpers.AnimationHelper;
import d.b.b.a.h.a_2;
import d.b.b.a.h.b_2;
import d.b.b.a.h.c_2;
import d.b.b.a.k.d_2;

import java.util.ArrayList;

public class inorouthome extends Activity {

	/**
	 * Set to 1 when Wi-Fi was already on at onCreate; otherwise it keeps the int default 0, which
	 * onDestroy reads as "switch Wi-Fi back off".
	 */
	public int wifiWasEnabled;
	/**
	 * Becomes 1 once GPS is known to be on, either from onResume's provider check or from a
	 * successful request-code-1 result; onCreate resets it to 0.
	 */
	public int gpsFlag = 0;

	public ConnectivityManager connectivityManager = null;
	/**
	 * Connection state as last read by disconnectWifi or onDestroy; together with wasConnected it
	 * decides whether onDestroy asks for a reconnect.
	 */
	public boolean wifiConnected = false;
	public boolean wasConnected = false;
	public volatile WifiManager wifiManager;
	public SharedPreferences prefs;
	public Button createButton, joinButton, infoButton, networkButton;
	public ImageView arrowImage;
	public Button singlePlayerButton;
	public String helpMessage, okLabel, dontShowAgainLabel, cancelLabel,
			settingsLabel,pleaseDownloadText,turnOffNotificationText;
	public AlertDialog helpDialog = null;
	public SharedPreferences.Editor prefsEditor;
	private AlertDialog firstRunDialog = null;

	/**
	 * Reads whether Wi-Fi is connected into wifiConnected and drops the connection if so; nothing
	 * happens when connectivityManager was never obtained.
	 */
	public static void disconnectWifi(inorouthome activity) {
		if (activity.connectivityManager != null) {
			// getNetworkInfo returns null when the device has no Wi-Fi network type, so the
			// NullPointerException is caught and wifiConnected keeps its previous value.
			try {
				activity.wifiConnected = activity.connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
						.isConnected();
				if (activity.wifiConnected) { // disconnect if connected
					activity.wifiManager.disconnect();
				}
			} catch (NullPointerException ex) {
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AnimationHelper.setupWindow(this, 0, 1, 1024, 1024);
		setContentView(R.layout.activity_inorouthome);

		gpsFlag = 0;

		prefs = getSharedPreferences("metal", 0);

		this.createButton = (Button) findViewById(R.id.create);
		this.joinButton = (Button) findViewById(R.id.join);
		this.networkButton = (Button) findViewById(R.id.ntwork);
		this.infoButton = (Button) findViewById(R.id.butinfo);
		this.arrowImage = (ImageView) findViewById(R.id.imgaro);
		this.singlePlayerButton = (Button) findViewById(R.id.singplyr);

		helpMessage = getString(R.string.help);
		okLabel = getString(R.string.ok);
		dontShowAgainLabel = getString(R.string.dntshag);
		cancelLabel = getString(R.string.cancel);
		settingsLabel = getString(R.string.settings);
		pleaseDownloadText = getString(R.string.plzwtld);
		turnOffNotificationText = getString(R.string.trnofnoti);

		wifiManager = (WifiManager) this.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);

		// Remembers the starting state so onDestroy can restore it: if Wi-Fi is enabled the flag
		// becomes 1, and if it is disabled the flag stays 0 and Wi-Fi is switched on.
		if (wifiManager.isWifiEnabled()) // already on
			wifiWasEnabled = 1;
		else {// currently off
			wifiManager.setWifiEnabled(true); // turn on
		}

		// The help dialog appears whenever walkihelp in the metal prefs is 0, including when the
		// key is absent; it is kept in firstRunDialog so onDestroy can dismiss it if it is still
		// showing.
		if (prefs.getInt("walkihelp", 0) == 0) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setMessage(helpMessage).setCancelable(true);
			builder.setPositiveButton(okLabel,
					new CancelDialogClickListener(this));

			builder.setNegativeButton(dontShowAgainLabel,
					new HelpDialogClickListener(this));
			AlertDialog dialog = builder.create();

			// setView runs after create() but before show(), so the inflated walkialert layout is
			// part of the dialog when it first appears.
			dialog.setView(getLayoutInflater().inflate(R.layout.walkialert,
					null));

			dialog.show();
			firstRunDialog = dialog;
		}

		// Captures the connection state at start; if getNetworkInfo returns null, the exception is
		// swallowed and wasConnected stays false.
		try {
			connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			wasConnected = connectivityManager.getNetworkInfo(
					ConnectivityManager.TYPE_WIFI).isConnected();
		} catch (NullPointerException ex) {

		}
		infoButton.setOnClickListener(new HomeClickListener(this));
		requestLocationSettings();

	}

	/**
	 * Wraps a single LocationRequest in a one-element list, builds a settings object from that
	 * list, and registers AdLoadListener and ResolutionFailureListener on the returned task, each
	 * given this activity.
	 */
	public final void requestLocationSettings() {
		LocationRequest locationRequest = new LocationRequest();
		locationRequest.b(5000L);
		locationRequest.a(1000L);
		locationRequest.a(100);

		ArrayList<LocationRequest> requestList = new ArrayList<>();

		requestList.add(locationRequest);

		b_2 settings = new b_2(requestList, false, true, null);

		d_2<c_2> settingsTask = a_2.a(this).a(settings);

		settingsTask.a(this, new AdLoadListener(this));
		settingsTask.a(this, new ResolutionFailureListener(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK counts; any other result leaves gpsFlag and the info
		// controls unchanged.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				// Hides the same controls as the GPS check in onResume.
				gpsFlag = 1;
				infoButton.setEnabled(false);
				infoButton.setVisibility(View.INVISIBLE);
				arrowImage.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onDestroy() {

		// Restores Wi-Fi to its starting state. Example: Wi-Fi off at start gives wifiWasEnabled
		// 0, onCreate turned it on, so here it is turned off; Wi-Fi on at start gives 1, and if it
		// is off now it is turned back on.
		if (wifiWasEnabled == 0 && wifiManager.isWifiEnabled())
			wifiManager.setWifiEnabled(false);
		if (wifiWasEnabled == 1 && !wifiManager.isWifiEnabled())
			wifiManager.setWifiEnabled(true);
		// A reconnect is requested only when Wi-Fi was seen connected, either at onCreate or by
		// disconnectWifi, is still enabled, and is not connected now; a null network info is
		// swallowed as in onCreate.
		if (wasConnected || wifiConnected) {
			if (wifiManager.isWifiEnabled())

				if (connectivityManager != null) {

					try {
						wifiConnected = connectivityManager
								.getNetworkInfo(
										ConnectivityManager.TYPE_WIFI)
								.isConnected();
						if (!wifiConnected) {
							wifiManager.reconnect();
						}
					} catch (NullPointerException ex) {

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
	public void onResume() {

		// iscontd works as a one-shot flag. When it is true, the network button is shown and
		// wired, and the flag is then written back to false with commit(), so later resumes skip
		// this block while the button stays shown for this instance.
		if (prefs.getBoolean("iscontd", false)) {

			this.networkButton.setEnabled(true);
			this.networkButton.setVisibility(View.VISIBLE);
			this.networkButton.setOnClickListener(new WifiHomeDialogClick(this));
			prefsEditor = prefs.edit();
			prefsEditor.putBoolean("iscontd", false);
			prefsEditor.commit();
		}

		// Listeners are created again on every resume, replacing any that were set earlier.
		createButton.setEnabled(true);
		joinButton.setEnabled(true);
		createButton.setOnClickListener(new WifiHomeConnectClick(this));
		joinButton.setOnClickListener(new WifiStartListener(this));
		this.singlePlayerButton
				.setOnClickListener(new OpenInOutListener(this));

		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// With GPS already on, the effect is the same as a successful result in onActivityResult:
		// the info prompt and arrow disappear.
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			gpsFlag = 1;
			infoButton.setEnabled(false);
			infoButton.setVisibility(View.INVISIBLE);
			arrowImage.setVisibility(View.INVISIBLE);

		}

		super.onResume();
	}

	// Static accessors to the activity's state
	public static int setGpsFlag(inorouthome activity, int gpsFlag) {
		activity.gpsFlag = gpsFlag;
		return gpsFlag;
	}

	public static AlertDialog setHelpDialog(inorouthome activity, AlertDialog helpDialog) {
		activity.helpDialog = helpDialog;
		return helpDialog;
	}

	public static SharedPreferences.Editor setPrefsEditor(inorouthome activity, SharedPreferences.Editor prefsEditor) {
		activity.prefsEditor = prefsEditor;
		return prefsEditor;
	}

	public static void triggerLocationSettings(inorouthome activity) {
		activity.requestLocationSettings();
	}

	public static String getSettingsLabel(inorouthome activity) {
		return activity.settingsLabel;
	}

	public static Button getJoinButton(inorouthome activity) {
		return activity.joinButton;
	}

	public static SharedPreferences.Editor getPrefsEditor(inorouthome activity) {
		return activity.prefsEditor;
	}

	public static SharedPreferences getPrefs(inorouthome activity) {
		return activity.prefs;
	}

	public static Button getInfoButton(inorouthome activity) {
		return activity.infoButton;
	}

	public static ImageView getArrowImage(inorouthome activity) {
		return activity.arrowImage;
	}

	public static String getTurnOffNotificationText(inorouthome activity) {
		return activity.turnOffNotificationText;
	}

	public static String getCancelLabel(inorouthome activity) {
		return activity.cancelLabel;
	}

	public static int getGpsFlag(inorouthome activity) {
		return activity.gpsFlag;
	}

	public static WifiManager getWifiManager(inorouthome activity) {
		return activity.wifiManager;
	}

	public static String getPleaseDownloadText(inorouthome activity) {
		return activity.pleaseDownloadText;
	}

	public static AlertDialog getHelpDialog(inorouthome activity) {
		return activity.helpDialog;
	}

	public static Button getCreateButton(inorouthome activity) {
		return activity.createButton;
	}

	/**
	 * Returns createButton, the same field as getCreateButton.
	 */
	public static Button getHostButton(inorouthome activity) {
		return activity.createButton;
	}

	/**
	 * Returns gpsFlag, just as getGpsFlag does.
	 */
	public static int getMode(inorouthome activity) {
		return activity.gpsFlag;
	}

	/**
	 * showPrompt and requestLocation, like triggerLocationSettings, rerun requestLocationSettings
	 * on the given activity.
	 */
	public static void showPrompt(inorouthome activity) {
		activity.requestLocationSettings();
	}

	public static void requestLocation(inorouthome activity) {
		activity.requestLocationSettings();
	}

	/**
	 * Goes through disconnectWifi, which also refreshes wifiConnected; onDestroy later reads that
	 * field when deciding on a reconnect.
	 */
	public static void prepareLaunch(inorouthome activity) {
		disconnectWifi(activity);
	}

	/**
	 * Returns pleaseDownloadText, the same string as getPleaseDownloadText.
	 */
	public static String getEnablingWifiText(inorouthome activity) {
		return activity.pleaseDownloadText;
	}

	/**
	 * getWifiDialog and setWifiDialog read and write helpDialog, the same field used by the
	 * help-dialog accessors.
	 */
	public static AlertDialog getWifiDialog(inorouthome activity) {
		return activity.helpDialog;
	}

	public static AlertDialog setWifiDialog(inorouthome activity, AlertDialog helpDialog) {
		return setHelpDialog(activity, helpDialog);
	}

	/**
	 * getSettingsText and getCancelText return the same fields as getSettingsLabel and
	 * getCancelLabel.
	 */
	public static String getSettingsText(inorouthome activity) {
		return activity.settingsLabel;
	}

	public static String getCancelText(inorouthome activity) {
		return activity.cancelLabel;
	}

}
