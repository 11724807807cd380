/*
 * Shows the about screen, giving each of five buttons a listener class built with this activity.
 * The mail, sn and appname strings read in onCreate are exposed through static getters for those
 * listeners.
 */
package allgames.pradhyu.com.allgames;

import app.helpers.AnimationHelper;
import app.listeners.MoreAppsListener;
import app.listeners.PrivacyPolicyListener;
import app.listeners.RateAppListener;
import app.listeners.SendEmailListener;
import app.listeners.WebsiteListener;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class about extends Activity {
	public Button mbut,mrt,pbut,wbut,sbut;

	public String mail,sn,appname;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		    AnimationHelper.setupWindow(this,0,1,1024,1024);

		setContentView(R.layout.activity_about);
		mbut=(Button)findViewById(R.id.mbutu);
		mrt=(Button)findViewById(R.id.mrate);
		pbut=(Button)findViewById(R.id.privbut);
		wbut=(Button)findViewById(R.id.webst);
		sbut=(Button)findViewById(R.id.sndmail);

		mail=getString(R.string.mail);
		sn=getString(R.string.sndml);
		appname=getString(R.string.app_name);
		mbut.setOnClickListener(new MoreAppsListener(this));
		mrt.setOnClickListener(new RateAppListener(this));
		pbut.setOnClickListener(new PrivacyPolicyListener(this));
		wbut.setOnClickListener(new WebsiteListener(this));
		sbut.setOnClickListener(new SendEmailListener(this));




	}
	/**
	 * All three getters return null if onCreate has not run yet.
	 */
	public static String getMailAddress(about a) {
		return a.mail;
	}

	public static String getAppName(about a) {
		return a.appname;
	}

	public static String getMailSubject(about a) {
		return a.sn;
	}
	 @Override
	 public void onDestroy() {
		    finish();
		    super.onDestroy();
		}
}
