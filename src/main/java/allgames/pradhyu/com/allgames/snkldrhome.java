/*
 * Runs the snakes-and-ladders home screen with the same Wi-Fi, help dialog and location flow as
 * the other game home screens, using its own layout and listener classes. onCreate records and
 * enables Wi-Fi, shows the help dialog while "walkihelp" is 0, notes the initial connection and
 * calls requestLocation. onResume reattaches the button listeners and hides the info button when
 * GPS is on. onDestroy restores Wi-Fi and reconnects when needed. Besides plain accessors it
 * offers several aliases, such as getHostButton, getPlayMode and openWifiDirect, that map onto the
 * same fields or the same two methods.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.DataOffDialogListener;
import app.listeners.DialogCancelListener3;
import app.listeners.HelpDialogListener;
import app.listeners.HomeLoadListener;
import app.listeners.LaunchSnakeClickListener;
import app.listeners.SnakeLadderResolutionListener;
import app.listeners.WifiCheckClickListener;
import app.listeners.WifiClickListener2;
import app.listeners.WifiDirectHomeClick;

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

public class snkldrhome extends Activity {

    public Button createButton;
    public Button joinButton;
    public Button networkButton;
    public Button infoButton;
    public Button singlePlayerButton;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * volatile reference, assigned once in onCreate and read later by onDestroy and
     * disconnectIfConnected.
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
     * 1 when Wi-Fi was on at creation, 0 when onCreate switched it on; onDestroy uses it to
     * restore that setting.
     */
    public int wifiWasEnabled=0;
    /**
     * 0 after create, 1 after GPS is seen enabled or a request-code-1 RESULT_OK arrives;
     * getPlayMode and getState both return it.
     */
    public int state=0;
    public ImageView backgroundImage;
    public ConnectivityManager connectivityManager=null;
    /**
     * Set by disconnectIfConnected and onDestroy; a true value makes onDestroy reconnect if the
     * link is down.
     */
    public boolean wifiConnected=false;
    public boolean initiallyConnected=false;
    /**
     * Shared by setDialog and setWifiDialog, so either setter replaces the dialog returned by both
     * getters.
     */
    public AlertDialog dialog=null;
    /**
     * Kept so onDestroy can close a help dialog that is still showing.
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

        // Registers a HomeLoadListener and a SnakeLadderResolutionListener on the returned task;
        // the check's outcome is handled only inside those objects.
        d_2<c_2> task = a_2.a(this).a(builder);
        task.a(this, new HomeLoadListener(this));
        task.a(this, new SnakeLadderResolutionListener(this));

    }


    /**
     * Stores the current Wi-Fi connection state and disconnects if connected, swallowing a
     * NullPointerException from a missing Wi-Fi entry. The flag stays true after disconnecting, so
     * onDestroy will later try reconnect. prepareJoin calls this method and nothing else.
     */
    public static void disconnectIfConnected(final snkldrhome mainActivity){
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
        setContentView(R.layout.activity_snkldrhome);
        state=0;
        // Same "metal" preference file as the other home screens, so the help and "iscontd" flags
        // are shared between them.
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
        // Obtained from the application context so the manager is not tied to this activity.
        wifiManager= (WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE);

        // Example: Wi-Fi off at launch keeps wifiWasEnabled at 0 and turns Wi-Fi on, which
        // onDestroy undoes.
        if(wifiManager.isWifiEnabled())
            wifiWasEnabled=1;
        else
            wifiManager.setWifiEnabled(true);


        // Missing key reads as 0, so the dialog shows on every launch until a nonzero value is
        // stored.
        int add=prefs.getInt("walkihelp", 0);
        if (add==0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(helpText);
            builder.setCancelable(true);
            builder.setPositiveButton(
                    okText,
                    new DialogCancelListener3(this));
            builder.setNegativeButton(
                    dontShowText,
                    new HelpDialogListener(this));
            AlertDialog alert11 = builder.create();
            alert11.setView(getLayoutInflater().inflate(R.layout.walkialert,null));
            alert11.show();
            firstRunDialog = alert11;
        }

        // A NullPointerException here leaves initiallyConnected false.
        try {
            connectivityManager=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            initiallyConnected=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        }
        catch(NullPointerException e){}

        // Set once in onCreate, unlike the other button listeners that are rebuilt in onResume.
        infoButton.setOnClickListener(new WifiDirectHomeClick(this));
        requestLocation();
    }

    /**
     * Returns the stored value so it can be used inline.
     */
    public static int setState(snkldrhome activity, int state) {
        activity.state = state;
        return state;
    }

    public static AlertDialog setDialog(snkldrhome activity, AlertDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static SharedPreferences.Editor setEditor(snkldrhome activity, SharedPreferences.Editor editor) {
        activity.editor = editor;
        return editor;
    }

    public static void startLocationRequest(snkldrhome activity) {
        activity.requestLocation();
    }

    public static String getSettingsText(snkldrhome activity) {
        return activity.settingsText;
    }

    public static Button getJoinButton(snkldrhome activity) {
        return activity.joinButton;
    }

    public static SharedPreferences.Editor getEditor(snkldrhome activity) {
        return activity.editor;
    }

    public static SharedPreferences getPrefs(snkldrhome activity) {
        return activity.prefs;
    }

    public static Button getInfoButton(snkldrhome activity) {
        return activity.infoButton;
    }

    public static ImageView getBackgroundImage(snkldrhome activity) {
        return activity.backgroundImage;
    }

    public static String getNotifyText(snkldrhome activity) {
        return activity.notifyText;
    }

    public static String getCancelText(snkldrhome activity) {
        return activity.cancelText;
    }

    public static int getState(snkldrhome activity) {
        return activity.state;
    }

    public static WifiManager getWifiManager(snkldrhome activity) {
        return activity.wifiManager;
    }

    public static String getPromptText(snkldrhome activity) {
        return activity.promptText;
    }

    public static AlertDialog getDialog(snkldrhome activity) {
        return activity.dialog;
    }

    public static Button getCreateButton(snkldrhome activity) {
        return activity.createButton;
    }

    /**
     * Alias of getCreateButton.
     */
    public static Button getHostButton(snkldrhome activity) {
        return activity.createButton;
    }

    public static int getPlayMode(snkldrhome activity) {
        return activity.state;
    }

    /**
     * Same field as setDialog; returns the dialog it stored.
     */
    public static AlertDialog setWifiDialog(snkldrhome activity, AlertDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static AlertDialog getWifiDialog(snkldrhome activity) {
        return activity.dialog;
    }

    /**
     * Returns promptText, the same string as getPromptText.
     */
    public static String getWifiMessage(snkldrhome activity) {
        return activity.promptText;
    }

    public static void prepareJoin(snkldrhome activity) {
        disconnectIfConnected(activity);
    }

    /**
     * startLocalGame, refreshLocation, openWifiDirect and startLocationRequest all just call
     * requestLocation.
     */
    public static void startLocalGame(snkldrhome activity) {
        activity.requestLocation();
    }

    public static void refreshLocation(snkldrhome activity) {
        activity.requestLocation();
    }

    public static void openWifiDirect(snkldrhome activity) {
        activity.requestLocation();
    }


    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // Only request code 1 with RESULT_OK is acted on; any other result leaves state and the
        // views as they were.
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
        // Restores Wi-Fi to its state at onCreate: a 0 flag with Wi-Fi on turns it off, a 1 flag
        // with Wi-Fi off turns it on.
        if(wifiWasEnabled==0 && wifiManager.isWifiEnabled())
        {
            wifiManager.setWifiEnabled(false);
        }
        if(wifiWasEnabled==1 && !wifiManager.isWifiEnabled())
        {
            wifiManager.setWifiEnabled(true);
        }
        // Reconnects only when a connection was known, Wi-Fi is enabled, and a fresh read shows it
        // disconnected; a null lookup skips the attempt.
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
        // One-shot flag: when true, the network button is shown once and the flag is cleared
        // immediately.
        boolean iscd=prefs.getBoolean("iscontd",false);
        if(iscd){
            networkButton.setEnabled(true);
            networkButton.setVisibility(View.VISIBLE);
            networkButton.setOnClickListener(new DataOffDialogListener(this));
            editor=prefs.edit();
            editor.putBoolean("iscontd",false);
            // commit writes synchronously, so the cleared flag is stored before later reads.
            editor.commit();
        }
        // Buttons are re-enabled and given new listeners on each resume, resetting whatever the
        // listeners changed earlier.
        createButton.setEnabled(true);
        joinButton.setEnabled(true);
        createButton.setOnClickListener(new WifiClickListener2(this));
        joinButton.setOnClickListener(new WifiCheckClickListener(this));
        singlePlayerButton.setOnClickListener(new LaunchSnakeClickListener(this));
        // Rechecked on every resume, so enabling GPS in settings and returning switches to state
        // 1.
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
