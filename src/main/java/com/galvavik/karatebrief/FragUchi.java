/*
 * Shows the Uchi techniques screen with a banner ad and interstitial ads. A title tap writes the
 * tapped entry name and a flag into MyConfig's static fields, then opens DialogActivity. It opens
 * at once, or, when online and MyConfig.adCount has passed MyConfig.MAX_ADS_COUNT, after
 * MyConfig.ADS_WAITING_TIME with a waiting layout shown and an interstitial following. resetAds
 * zeroes the shared count when an ad closes or a fallback ad is displayed.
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

public class FragUchi extends Activity {
    private InterstitialAd admobInterstitial;
    RelativeLayout waitingLayout;
	Boolean isShowAds = false;

    private StartAppAd startAppAd = new StartAppAd( this );
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Written to the shared static title on every creation, replacing any value another screen
        // left there.
        MyConfig.txtTitle = "Karate - Uchi";
        setContentView(R.layout.frag_uchi);
        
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
		
		// intNum becomes 1 for the four listed techniques and 0 for any other id; each tap
		// overwrites it.
		switch (view.getId()) {
		case R.id.uc_zuki:
           	MyConfig.intNum = 1;
			break;
		case R.id.uc_yama_zuki:
           	MyConfig.intNum = 1;
			break;
		case R.id.uc_shuto:
           	MyConfig.intNum = 1;
			break;
		case R.id.uc_haito:
           	MyConfig.intNum = 1;
			break;
	    default:
	       	MyConfig.intNum = 0;
	        break;
        }	
		// The post-increment compares the count before this tap: with a limit of 3, the count must
		// already be 4. Offline, the && skips the increment entirely.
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
     * The dialog starts first, then an ad is shown over it when this tap crossed the threshold.
     */
    public void toSubScreen() {
		Intent i = new Intent(this, DialogActivity.class);
		startActivity(i);
	    if(isShowAds) {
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
    	// Hides the waiting layout left visible after a delayed tap and reloads the interstitial
    	// if none is loaded, so the next threshold has one ready.
    	waitingLayout.setVisibility(View.INVISIBLE);
    	if (!admobInterstitial.isLoaded()) {
       	admobRequestNewInterstitial();
    	}  
    }

    /**
     * A loaded AdMob interstitial resets the count through its onAdClosed listener; otherwise the
     * StartApp ad resets it on adDisplayed. If neither shows, the count stays above the limit and
     * the next online tap tries again.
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
	 * Returns true if any network is CONNECTED; a null manager or list gives false.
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
