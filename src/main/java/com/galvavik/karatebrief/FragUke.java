/*
 * Shows the Uke techniques screen with a banner ad and interstitial ads. Each title tap stores the
 * tapped entry name and a flag in MyConfig's static fields and opens DialogActivity. When online
 * and the shared MyConfig.adCount already exceeds MyConfig.MAX_ADS_COUNT, the opening waits
 * MyConfig.ADS_WAITING_TIME behind a waiting layout and an interstitial follows. The count returns
 * to 0 through resetAds once an ad closes or the fallback ad is displayed.
 */
package com.galvavik.karatebrief;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class FragUke extends Activity {
    private InterstitialAd admobInterstitial;
	RelativeLayout waitingLayout;
	Boolean isShowAds = false;
	 
    private StartAppAd startAppAd = new StartAppAd( this );
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set on each creation, so this screen's title replaces whatever another screen stored in
        // the shared static field.
        MyConfig.txtTitle = "Karate - Uke";
        setContentView(R.layout.frag_uke);
        
        // Shown only during the delay before a sub-screen opens with an ad, and hidden again in
        // onResume.
        waitingLayout = findViewById(R.id.lot_waiting);
		
		admobInterstitial = new InterstitialAd(this);
		admobInterstitial.setAdUnitId(MyConfig.ADMOB_UNIT_ID_INSTERSTITIAL);
		admobRequestNewInterstitial();
		admobInterstitial.setAdListener(new AdListener() {
	      @Override
	      public void onAdClosed() {
	    	  resetAds();
		  }
		});      
		
		if(internetConnected()) {
	        AdView adView = new AdView(this);
	        adView.setAdSize(AdSize.SMART_BANNER);
	        adView.setAdUnitId(MyConfig.ADMOB_UNIT_ID_BANNER);

	        LinearLayout layout = findViewById(R.id.adPlaceholder);
	        layout.addView(adView);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}		
	}
	
	public void titleOnClick(View view) {
		MyConfig.txtData = getResources().getResourceEntryName(view.getId());
		
		// The five listed techniques set intNum to 1; any other id sets it to 0.
		switch (view.getId()) {
		case R.id.uk_gedan_barai:
           	MyConfig.intNum = 1;
			break;
		case R.id.uk_age_uke:
           	MyConfig.intNum = 1;
			break;
		case R.id.uk_soto_uke:
           	MyConfig.intNum = 1;
			break;
		case R.id.uk_naname_shuto:
           	MyConfig.intNum = 1;
			break;
		case R.id.uk_morote_uke:
           	MyConfig.intNum = 1;
			break;
	    default:
	       	MyConfig.intNum = 0;
	        break;
        }	
		// The count checked is the one before this tap, because of the post-increment. With a
		// limit of 3, a count of 4 triggers the ad path and leaves 5. When offline, the increment
		// is skipped by the short-circuit.
		if( internetConnected() && (MyConfig.adCount++ > MyConfig.MAX_ADS_COUNT) ) {
			isShowAds = true;
			waitingLayout.setVisibility(View.VISIBLE);
	        (new Handler()).postDelayed(new Runnable() {
	            @Override
	            public void run() {
            		toSubScreen();
	            }
	        }, MyConfig.ADS_WAITING_TIME);
		}
		else {
            toSubScreen();
        }		
	}
	
    /**
     * Starting the dialog before the ad lets the interstitial appear on top of it.
     */
    public void toSubScreen() {
		Intent i = new Intent(this, DialogActivity.class);
		startActivity(i);
		if( isShowAds ) {
			admobDisplayInterstitial();
		}
    }	
	
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.sub, menu);
	    return true;
	}	

	public boolean onOptionsItemSelected(MenuItem menuitem) {
		switch( menuitem.getItemId() ){
		case R.id.mnu_back:
			this.finish();
		default:
			break;
		}
		return false;		
	}	

    public void onResume() {
    	super.onResume();
    	// Clears the waiting layout left by a delayed tap on return, and requests a new
    	// interstitial when none is loaded.
    	waitingLayout.setVisibility(View.INVISIBLE);
    	if (!admobInterstitial.isLoaded()) {
       	admobRequestNewInterstitial();
    	}  
    }
	
    /**
     * Without a loaded AdMob interstitial, the StartApp ad is tried. The count resets in its
     * adDisplayed callback or in AdMob's onAdClosed listener, and stays unchanged if no ad shows.
     */
    public void admobDisplayInterstitial() {
		  if (admobInterstitial.isLoaded()) {
		    admobInterstitial.show();
		  }
		  else {
			startAppAd.showAd( new AdDisplayListener() {
		    		@Override
		    		public void adHidden(Ad ad) {
		    		}
		              
		            @Override
		            public void adDisplayed(Ad ad) {
		        		resetAds();			    		
		            }
		            @Override
		            public void adClicked(Ad ad) {}
		            @Override
		            public void adNotDisplayed(Ad ad) {}
			});
		  }
    }
	
    private void admobRequestNewInterstitial() {
		  AdRequest adRequest = new AdRequest.Builder().build();
		  admobInterstitial.loadAd(adRequest);
	}
	
	void resetAds() {
        isShowAds = false;
        MyConfig.adCount = 0;		
	}
	
	/**
	 * Scans every network and returns true at the first CONNECTED one; a null manager or list
	 * gives false.
	 */
	private boolean internetConnected() {
		ConnectivityManager connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (connect != null) {
			NetworkInfo[] info = connect.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}		
}
