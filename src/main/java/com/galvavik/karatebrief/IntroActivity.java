/*
 * Runs the start screen: it initialises both ad SDKs, resets the shared ad counter, and wires the
 * play, share and exit buttons with a click sound. The back key and the exit button both open the
 * exit dialog. Confirming it while online reads the "r" preference: the first time, it opens the
 * rate dialog instead of closing; after that, it shows a StartApp ad and finishes. Offline,
 * confirming only finishes. In the rate dialog, "Rate now" stores the yes flag and opens
 * MyConfig.MY_URL; "Cancel" stores nothing, so the rate prompt returns on the next online exit.
 */
package com.galvavik.karatebrief;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class IntroActivity extends Activity {	
	int resID;
	/**
	 * Dialog ids passed to showDialog, and the preference key and values for whether the rate
	 * prompt was answered.
	 */
	static final int RATE_DLG = 1;
	static final int EXIT_DLG = 4;
	static final String RATE_ASK = "r";
	static final int RATE_ASK_NO = 0;
	static final int RATE_ASK_YES = 1;
	SharedPreferences preferences;
	  /**
	   * A single editor is created in onCreate and reused whenever the rate flag is written.
	   */
	  SharedPreferences.Editor editor;
	  MediaPlayer tick;
	// rate and exit dialogs
	protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);        
        
        switch (id) {
        // Hien thi dialog thong bao        
	    //Rate
        case RATE_DLG:
            builder.setMessage("\nThanks for using Karate-In-Brief.\nPlease take a minute to rate this app.\nThank you.\n");
            builder.setTitle(" ");
            builder.setIcon(R.drawable.ico_rate);            
            // Not cancelable, so the back key cannot dismiss it and the user must pick a button.
            builder.setCancelable(false);
            builder.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) { 
                	Toast.makeText(getApplicationContext(),
    						getString(R.string.thanks), Toast.LENGTH_SHORT).show(); 
                	// commit writes synchronously, so the flag is stored before the browser is
                	// launched.
                	editor.putInt(RATE_ASK, RATE_ASK_YES).commit();
                	
                	//goi activity khac
                	Intent browserIntent = new Intent(Intent.ACTION_VIEW,
    						Uri.parse(MyConfig.MY_URL));
    				startActivity(browserIntent);
                	// This path finishes without the StartApp ad that finishApp would show.
                	finish();   
                	
                }
            });
            
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                	Toast.makeText(getApplicationContext(),
    						getString(R.string.thanks), Toast.LENGTH_SHORT).show(); 
                	// The flag is left unset, so the next online exit asks for a rating again.
                	finishApp();    
                }
            });
            dialog = builder.create();
        	
       		break;
        case EXIT_DLG:
        	builder.setMessage(getString(R.string.msg_exit));
            // The back key cannot dismiss this dialog; only OK or Cancel close it.
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.close_app));
            builder.setIcon(R.drawable.ic_exit_1);            
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                	// When offline, the rate prompt and the exit ad are both skipped.
                	if(internetConnected()){
                    	// A missing key returns RATE_ASK_NO, so on a fresh install the rate dialog
                    	// comes first.
                    	int isAskRate = preferences.getInt(RATE_ASK, RATE_ASK_NO);
                    	if(isAskRate == RATE_ASK_NO)
                    		showDialog(RATE_DLG);                    	
                    	else {
                    		Toast.makeText(getApplicationContext(),
            						getString(R.string.thanks), Toast.LENGTH_SHORT).show(); 
                    		finishApp(); 
                    	}
                    } else {
                    	Toast.makeText(getApplicationContext(),
		   						getString(R.string.thanks), Toast.LENGTH_SHORT).show(); 
                    	finish();
                   }                                 
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                	dialog.cancel();
                }
            });
            dialog = builder.create();
            break;        
    	default:
    		// Any other id falls through to the default Activity handling.
    		dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
	
	public void finishApp() {		
		// The ad is requested before finish, so it appears as this screen closes.
		StartAppAd.showAd(this);
        finish(); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    editor = preferences.edit();
		setContentView(R.layout.activity_intro);
		// The click sound is created once and reused by all three buttons; onDestroy releases it.
		tick = MediaPlayer.create(this, R.raw.click);
		
		ImageView imgPlay = findViewById(R.id.ic_play);
		ImageView imgExit = findViewById(R.id.ic_exit);
		ImageView imgShare = findViewById(R.id.ic_share);
		
		// Both ad SDKs are initialised on this start screen.
		MobileAds.initialize(this, MyConfig.ADMOB_APP_ID);			  		
        StartAppSDK.init(this, MyConfig.STARTAPP_APP_ID, true);	
        StartAppSDK.setUserConsent (this,	                
        	    "pas", 
        	    System.currentTimeMillis(),
        	    true);
        // Stops StartApp from showing its own splash ad.
        StartAppAd.disableSplash(); 
        
        // dot quang cao ban dau ve 0
        MyConfig.adCount = 0;           	
		
		imgExit.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View arg0) {
				tick.start();
				showDialog(EXIT_DLG);
			}
		});	
		
		imgPlay.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View arg0) {				
				tick.start();
				Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                startActivity(intent);
			}
		});
		
		imgShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tick.start();
		    	Intent shareIntent = new Intent();
		    	shareIntent.setAction(Intent.ACTION_SEND); 
		    	shareIntent.setType("text/plain");
		    	shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getText(R.string.share_content));
		    	shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getText(R.string.share_subject));    	
		    	// Tao dialog share
		    	startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share)));
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// The click player holds native audio resources until it is released.
		if (tick != null) tick.release();
		super.onDestroy();
	}

	 @Override
	    public void onBackPressed() {		    	
		    	// Back opens the confirmation dialog instead of finishing directly.
		    	showDialog(EXIT_DLG);			    
	    }
	 
	// test ket noi internet
	    private boolean internetConnected() {
	        // Same check as FragUkemi: true if any reported network is CONNECTED, otherwise false.
	        ConnectivityManager cm = (ConnectivityManager) 
	                this.getSystemService(this.CONNECTIVITY_SERVICE);
	            if (cm != null) {
	                NetworkInfo[] info = cm.getAllNetworkInfo();
	                if (info != null) 
	                    for (int i = 0; i < info.length; i++) 
	                        if (info[i].getState() == NetworkInfo.State.CONNECTED){
	                        	return true;
	                        }		               
	            }
	            return false;
	    }
}
