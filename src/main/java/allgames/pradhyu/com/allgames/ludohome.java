/*
 * Runs the Ludo home screen. onCreate binds the views and strings, turns Wi-Fi on if it was off
 * and records that in wifiWasEnabled, shows a help dialog while the "walkihelp" preference is 0,
 * notes whether Wi-Fi was connected, and starts requestLocation. onResume rewires the create, join
 * and single-player buttons and, once GPS is on, sets state to 1 and hides the info button and
 * background image. onActivityResult does the same for request code 1 with RESULT_OK. onDestroy
 * puts Wi-Fi back to its starting on/off state and reconnects if a connection existed. The static
 * methods give any code holding a ludohome reference access to its fields.
 */
package allgames.pradhyu.com.allgames;

import app.listeners.CancelClickListener2;
import app.listeners.DataUsageHomeClick;
import app.listeners.LudoHomeClickListener;
import app.listeners.LudoResultCallback;
import app.listeners.LudoStartListener;
import app.listeners.ResolutionFailureListener2;
import app.listeners.SaveHelpPrefDialogListener;
import app.listeners.StartActivityClickListener;
import app.listeners.WifiClickListener;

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

public class ludohome extends Activity {
    public Button createButton;
    public Button joinButton;
    public Button networkButton;
    public Button infoButton;
    public Button singlePlayerButton;
    /**
     * Marked volatile so a write to this reference is visible to other threads; it is set once in
     * onCreate and is read by onDestroy and disconnectIfConnected.
     */
    public volatile WifiManager wifiManager;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public String helpText;
    public String okText;
    public String dontShowText;
    public String cancelText;
    public String settingsText;
    public String promptText;
    public String notifyText;
    /**
     * 1 when Wi-Fi was already on at onCreate, 0 when this activity had to switch it on; onDestroy
     * reads it to restore the original setting.
     */
    public int wifiWasEnabled=0;
    public ImageView backgroundImage;
    /**
     * 0 after onCreate, 1 once GPS is found enabled in onResume or a request-code-1 result comes
     * back RESULT_OK; it can be changed from outside only through setState.
     */
    public int state=0;
    public ConnectivityManager connectivityManager=null;
    /**
     * Holds the last Wi-Fi connection state read by disconnectIfConnected or onDestroy; a true
     * value makes onDestroy try to reconnect.
     */
    public boolean wifiConnected=false;
    /**
     * Wi-Fi connection state at onCreate; it stays false if that lookup threw.
     */
    public boolean initiallyConnected=false;
    /**
     * Written only through setDialog and read through getDialog; this class never creates or shows
     * it itself.
     */
    public AlertDialog dialog=null;
    /**
     * Kept so onDestroy can dismiss the help dialog if it is still open, instead of leaving a
     * showing window behind the destroyed activity.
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
        b_2 builder = new b_2( requests, false,true,null);

        // Hands the request list to the settings check and registers two listener objects on the
        // returned task. Any outcome is handled only inside those listeners, which receive this
        // activity so they can change its fields.
        d_2<c_2> task = a_2.a(this).a(builder);
        task.a(this,new LudoResultCallback(this));
        task.a(this,new ResolutionFailureListener2(this));

    }
    /**
     * Rereads the Wi-Fi connection into wifiConnected and, if connected, drops that connection. A
     * NullPointerException, for example when getNetworkInfo has no Wi-Fi entry, is swallowed and
     * leaves wifiConnected unchanged. Because wifiConnected stays true after the disconnect,
     * onDestroy later calls reconnect if the link is still down.
     */
    public static void disconnectIfConnected(final ludohome mainActivity){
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
        setContentView(R.layout.activity_ludohome);
        // Resets on every create, so a recreated activity starts in state 0 until onResume checks
        // GPS again.
        state=0;
        // The "metal" preference file also backs the other game home screens, so the "walkihelp"
        // and "iscontd" values read here are shared with them.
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
        // Taken from the application context rather than the activity, so the manager is not bound
        // to this activity's lifetime.
        wifiManager= (WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE);

        // Example: Wi-Fi off at launch leaves wifiWasEnabled at 0 and switches Wi-Fi on; later
        // onDestroy sees 0 plus Wi-Fi enabled and switches it back off.
        if(wifiManager.isWifiEnabled())
            wifiWasEnabled=1;
        else
            wifiManager.setWifiEnabled(true);


        // A missing key reads as 0, so the help dialog appears on the first launch and on every
        // later launch until something stores a nonzero value.
        int add=prefs.getInt("walkihelp", 0);
        if (add==0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(helpText);
            builder.setCancelable(true);
            builder.setPositiveButton(
                    okText,
                    new CancelClickListener2(this));
            builder.setNegativeButton(
                    dontShowText,
                    new SaveHelpPrefDialogListener(this));
            AlertDialog alert11 = builder.create();
            // The walkialert layout is set on the created dialog and shown together with the help
            // message.
            alert11.setView(getLayoutInflater().inflate(R.layout.walkialert,null));
            alert11.show();
            firstRunDialog = alert11;
        }

        // If the lookup throws, connectivityManager may still be assigned while initiallyConnected
        // stays false.
        try {
            connectivityManager=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            initiallyConnected=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        }
        catch(NullPointerException e){}

        // The info button's listener is set only once here, while the other buttons get fresh
        // listeners on every onResume.
        infoButton.setOnClickListener(new LudoHomeClickListener(this));
        // Runs last, after every field the location listeners might read has been assigned.
        requestLocation();
    }

    /**
     * Returns the value it stored, so a caller can assign and use the new state in one expression.
     */
    public static int setState(ludohome activity, int state) {
        activity.state = state;
        return state;
    }

    public static AlertDialog setDialog(ludohome activity, AlertDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static SharedPreferences.Editor setEditor(ludohome activity, SharedPreferences.Editor editor) {
        activity.editor = editor;
        return editor;
    }

    /**
     * startLocationRequest and refreshLocation both do nothing more than call requestLocation.
     */
    public static void startLocationRequest(ludohome activity) {
        activity.requestLocation();
    }

    public static String getSettingsText(ludohome activity) {
        return activity.settingsText;
    }

    public static Button getJoinButton(ludohome activity) {
        return activity.joinButton;
    }

    public static SharedPreferences.Editor getEditor(ludohome activity) {
        return activity.editor;
    }

    public static SharedPreferences getPrefs(ludohome activity) {
        return activity.prefs;
    }

    public static Button getInfoButton(ludohome activity) {
        return activity.infoButton;
    }

    public static ImageView getBackgroundImage(ludohome activity) {
        return activity.backgroundImage;
    }

    public static String getNotifyText(ludohome activity) {
        return activity.notifyText;
    }

    public static String getCancelText(ludohome activity) {
        return activity.cancelText;
    }

    public static int getState(ludohome activity) {
        return activity.state;
    }

    public static WifiManager getWifiManager(ludohome activity) {
        return activity.wifiManager;
    }

    public static String getPromptText(ludohome activity) {
        return activity.promptText;
    }

    public static AlertDialog getDialog(ludohome activity) {
        return activity.dialog;
    }

    public static Button getCreateButton(ludohome activity) {
        return activity.createButton;
    }

    public static void refreshLocation(ludohome activity) {
        activity.requestLocation();
    }

    /**
     * Returns notifyText, the same string as getNotifyText.
     */
    public static String getSettingsErrorText(ludohome activity) {
        return activity.notifyText;
    }

    /**
     * Returns the same preferences object as getPrefs.
     */
    public static SharedPreferences getPreferences(ludohome activity) {
        return activity.prefs;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled; any other code, or a result other than RESULT_OK, leaves
        // state and the views unchanged.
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
    public void onDestroy(){
        // The two checks restore Wi-Fi to how onCreate found it; if it already matches, neither
        // check calls setWifiEnabled.
        if(wifiWasEnabled==0 && wifiManager.isWifiEnabled())
        {
            wifiManager.setWifiEnabled(false);
        }
        if(wifiWasEnabled==1 && !wifiManager.isWifiEnabled())
        {
            wifiManager.setWifiEnabled(true);
        }
        // A reconnect is tried only when a connection existed at start or was seen later, Wi-Fi is
        // now on, and a fresh check shows it disconnected.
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
        // "iscontd" works as a one-shot flag: when set, the network button is shown once and the
        // flag is cleared right away.
        boolean iscd=prefs.getBoolean("iscontd",false);
        if(iscd){
            networkButton.setEnabled(true);
            networkButton.setVisibility(View.VISIBLE);
            networkButton.setOnClickListener(new DataUsageHomeClick(this));
            editor=prefs.edit();
            editor.putBoolean("iscontd",false);
            // commit writes synchronously, so the cleared flag is already stored before the next
            // onResume reads it.
            editor.commit();
        }
        // Listeners are rebuilt and the buttons re-enabled on every resume, so any state the
        // listeners change while paused is reset here.
        createButton.setEnabled(true);
        joinButton.setEnabled(true);
        createButton.setOnClickListener(new LudoStartListener(this));
        joinButton.setOnClickListener(new WifiClickListener(this));
        singlePlayerButton.setOnClickListener(new StartActivityClickListener(this));
        // Checked on every resume, so turning GPS on in system settings and coming back is enough
        // to move to state 1.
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
