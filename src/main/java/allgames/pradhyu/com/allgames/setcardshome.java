/*
 * Runs the home screen for the card game with the same Wi-Fi and location flow as the other game
 * home screens, differing in its layout and the listener classes attached to each button. onCreate
 * stores whether Wi-Fi was on, switches it on if needed, shows the help dialog while "walkihelp"
 * is 0, records the initial connection and starts requestLocation. onResume reattaches the button
 * listeners and hides the info button once GPS is enabled. onDestroy restores the Wi-Fi setting
 * and reconnects if needed. The static methods expose the fields to code holding a setcardshome
 * reference.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.CardsHomeClick;
import app.listeners.DismissHomeDialogListener;
import app.listeners.HelpDismissListener;
import app.listeners.OpenCardsListener;
import app.listeners.ResolutionFailureHandler;
import app.listeners.ResultCallback;
import app.listeners.SetCardsHelpClickListener;
import app.listeners.WifiToggleClickListener;
import app.listeners.WifiToggleListener;

import app.helpers.AnimationHelper;

import android.app.Activity;
import android.app.AlertDialog;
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

import d.b.b.a.h.a_2;
import d.b.b.a.h.b_2;
import d.b.b.a.h.c_2;
import d.b.b.a.k.d_2;

import java.util.ArrayList;
import java.util.List;

public class setcardshome extends Activity {

    public Button createButton;
    public Button joinButton;
    public Button networkButton;
    public Button infoButton;
    public Button singlePlayerButton;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * volatile so the reference is seen across threads; it is assigned once in onCreate before
     * anything reads it.
     */
    public volatile WifiManager wifiManager;
    public String helpText;
    public String okText;
    public String dontShowText;
    public String cancelText;
    public String settingsText;
    public String promptText;
    public String notifyText;
    /**
     * 1 if Wi-Fi was on when onCreate ran, 0 if onCreate switched it on; onDestroy relies on this
     * to undo only its own change.
     */
    public int wifiWasEnabled=0;
    /**
     * Set to 1 when GPS is on at resume or a request-code-1 result is RESULT_OK, reset to 0 on
     * create, otherwise changed only through setState.
     */
    public int state=0;
    public ImageView backgroundImage;
    public ConnectivityManager connectivityManager=null;
    /**
     * Updated by disconnectIfConnected and onDestroy; once true, onDestroy will attempt a
     * reconnect.
     */
    public boolean wifiConnected=false;
    public boolean initiallyConnected=false;
    public AlertDialog dialog=null;
    /**
     * Held only so onDestroy can dismiss the help dialog if the user never closed it.
     */
    private AlertDialog firstRunDialog = null;

    // Checks the device location settings against a high-accuracy request
    public final void requestLocation(){
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.b(5000L);
        mLocationRequest.a(1000L);
        mLocationRequest.a(100);

        List<LocationRequest> requests = new ArrayList<LocationRequest>();
        requests.add(mLocationRequest);
        b_2 builder = new b_2( requests, false,true, null);

        // Registers a ResultCallback and a ResolutionFailureHandler on the returned task; this
        // method only starts the check, and any response is handled by those two objects.
        d_2<c_2> task = a_2.a(this).a(builder);
        task.a(this, new ResultCallback(this));
        task.a(this,new ResolutionFailureHandler(this));

    }
    /**
     * Reads the current Wi-Fi connection into wifiConnected and disconnects when it is true. A
     * NullPointerException from a missing Wi-Fi entry is caught, leaving wifiConnected as it was.
     * After a disconnect the flag stays true, which makes onDestroy call reconnect later.
     */
    public static void disconnectIfConnected(final setcardshome mainActivity){
        if(mainActivity.connectivityManager!=null) {
            try {
                mainActivity.wifiConnected = mainActivity.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                if (mainActivity.wifiConnected) {
                    mainActivity.wifiManager.disconnect();
                }
            } catch (NullPointerException e) {}
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimationHelper.configureWindow(this,0,1,1024,1024);
        setContentView(R.layout.activity_setcardshome);
        state=0;
        // Shares the "metal" preference file, and so its "walkihelp" and "iscontd" keys, with the
        // other home screens.
        prefs=getSharedPreferences("metal",MODE_PRIVATE);
        createButton=(Button) findViewById(R.id.create);
        joinButton=(Button)findViewById(R.id.join);
        networkButton=(Button)findViewById(R.id.ntwork);
        infoButton=(Button)findViewById(R.id.butinfo);
        backgroundImage =(ImageView)findViewById(R.id.imgaro);
        singlePlayerButton=(Button) findViewById(R.id.singplyr);
        helpText=getString(R.string.help);
        okText=getString(R.string.ok);
        dontShowText=getString(R.string.dntshag);
        cancelText=getString(R.string.cancel);
        settingsText=getString(R.string.settings);
        promptText=getString(R.string.plzwtld);
        notifyText=getString(R.string.trnofnoti);
        // Taken from the application context so the manager does not hold this activity.
        wifiManager= (WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE);

        // Example: Wi-Fi already on gives wifiWasEnabled 1 and no change; Wi-Fi off leaves it at 0
        // and turns Wi-Fi on.
        if(wifiManager.isWifiEnabled())
            wifiWasEnabled=1;
        else
            wifiManager.setWifiEnabled(true);
        // A missing key defaults to 0, so the dialog appears until some code stores a different
        // value.
        int add=prefs.getInt("walkihelp", 0);
        if (add==0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(helpText);
            builder.setCancelable(true);
            builder.setPositiveButton(
                    okText,
                    new DismissHomeDialogListener(this));
            builder.setNegativeButton(
                    dontShowText,
                    new HelpDismissListener(this));
            AlertDialog alert11 = builder.create();
            alert11.setView(getLayoutInflater().inflate(R.layout.walkialert,null));
            alert11.show();
            firstRunDialog = alert11;
        }

        // On a NullPointerException initiallyConnected keeps its false default.
        try {
            connectivityManager=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            initiallyConnected=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        }
        catch(NullPointerException e){}

        // Attached once at creation; the other buttons' listeners are set on each resume instead.
        infoButton.setOnClickListener(new CardsHomeClick(this));
        requestLocation();

    }

    /**
     * Stores and returns the new state, allowing assignment inside an expression.
     */
    public static int setState(setcardshome activity, int state) {
        activity.state = state;
        return state;
    }

    public static AlertDialog setDialog(setcardshome activity, AlertDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static SharedPreferences.Editor setEditor(setcardshome activity, SharedPreferences.Editor editor) {
        activity.editor = editor;
        return editor;
    }

    public static void startLocationRequest(setcardshome activity) {
        activity.requestLocation();
    }

    /**
     * Same as startLocationRequest: a direct call to requestLocation.
     */
    public static void refreshLocation(setcardshome activity) {
        activity.requestLocation();
    }

    public static String getSettingsText(setcardshome activity) {
        return activity.settingsText;
    }

    public static Button getJoinButton(setcardshome activity) {
        return activity.joinButton;
    }

    public static SharedPreferences.Editor getEditor(setcardshome activity) {
        return activity.editor;
    }

    public static SharedPreferences getPrefs(setcardshome activity) {
        return activity.prefs;
    }

    public static Button getInfoButton(setcardshome activity) {
        return activity.infoButton;
    }

    public static ImageView getBackgroundImage(setcardshome activity) {
        return activity.backgroundImage;
    }

    public static String getNotifyText(setcardshome activity) {
        return activity.notifyText;
    }

    public static String getCancelText(setcardshome activity) {
        return activity.cancelText;
    }

    public static int getState(setcardshome activity) {
        return activity.state;
    }

    public static WifiManager getWifiManager(setcardshome activity) {
        return activity.wifiManager;
    }

    public static String getPromptText(setcardshome activity) {
        return activity.promptText;
    }

    public static AlertDialog getDialog(setcardshome activity) {
        return activity.dialog;
    }

    public static Button getCreateButton(setcardshome activity) {
        return activity.createButton;
    }


    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // Only request code 1 with RESULT_OK changes anything; other codes and cancelled results
        // are ignored.
        switch(requestCode)
        {
            case 1:
                if(resultCode== Activity.RESULT_OK)
                {
                    state=1;
                    infoButton.setEnabled(false);
                    infoButton.setVisibility(View.INVISIBLE);
                    backgroundImage.setVisibility(View.INVISIBLE);
                }
        }
    }

    @Override
    public void onDestroy()
    {
        // Example: Wi-Fi was off at start (0) and is on now, so it is turned off; if it was on at
        // start (1) and is off now, it is turned back on.
        if(wifiWasEnabled==0 && wifiManager.isWifiEnabled())
        {
            wifiManager.setWifiEnabled(false);
        }
        if(wifiWasEnabled==1 && !wifiManager.isWifiEnabled())
        {
            wifiManager.setWifiEnabled(true);
        }
        // Only tried when a connection was known, Wi-Fi is on, and a fresh read shows no
        // connection; a null lookup is swallowed and skips the reconnect.
        if((initiallyConnected || wifiConnected) && wifiManager.isWifiEnabled()){
            if(connectivityManager!=null) {
                try {
                    wifiConnected = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                    if (!wifiConnected)
                        wifiManager.reconnect();
                } catch (NullPointerException e) {}
            }
        }
        if (firstRunDialog != null && firstRunDialog.isShowing()) {
            firstRunDialog.dismiss();
        }
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause(){
        super.onPause();
    }
    @Override
    public void onResume(){
        // When "iscontd" is true the network button is revealed once and the flag is cleared, so
        // the button stays hidden on later launches until the flag is set again.
        boolean iscd=prefs.getBoolean("iscontd",false);
        if(iscd){
            networkButton.setEnabled(true);
            networkButton.setVisibility(View.VISIBLE);
            networkButton.setOnClickListener(new SetCardsHelpClickListener(this));
            editor=prefs.edit();
            editor.putBoolean("iscontd",false);
            // commit stores the cleared flag synchronously before onResume goes on.
            editor.commit();
        }
        // Re-enabling and re-attaching on every resume undoes any disabling done by the listeners
        // while the screen was away.
        createButton.setEnabled(true);
        joinButton.setEnabled(true);
        createButton.setOnClickListener(new WifiToggleClickListener(this));
        joinButton.setOnClickListener(new WifiToggleListener(this));
        singlePlayerButton.setOnClickListener(new OpenCardsListener(this));
        // Rechecked on each resume, so returning from system settings with GPS on moves to state 1
        // without a result callback.
        LocationManager mLocationManager=(LocationManager) getSystemService(LOCATION_SERVICE);
        boolean isGPSEnabled = mLocationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(isGPSEnabled){
            state=1;
            infoButton.setEnabled(false);
            infoButton.setVisibility(View.INVISIBLE);
            backgroundImage.setVisibility(View.INVISIBLE);
        }
        super.onResume();
    }
}
