/*
 * Lists kick titles; a tap stores the view's resource entry name and a per-kick number in
 * MyConfig, then opens DialogActivity, with an interstitial ad every so many taps.
 * MyConfig.txtTitle, txtData and intNum are static fields, so the dialog reads whatever the last
 * screen wrote. Ads follow a counter shared across screens: titleOnClick raises it, and past
 * MyConfig.MAX_ADS_COUNT it shows a waiting layout and delays toSubScreen by
 * MyConfig.ADS_WAITING_TIME. toSubScreen then shows an AdMob interstitial, or falls back to
 * StartApp. Closing the AdMob ad or displaying the StartApp one calls resetAds.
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

public class FragGeri extends Activity {

		/**
		 * Waiting overlay made visible during the ad delay and hidden in onResume.
		 */
		RelativeLayout waitingLayout;
		private InterstitialAd admobInterstitial;
		/**
		 * Raised only on the tap that passes the counter limit; cleared by resetAds once an ad has
		 * run.
		 */
		Boolean isShowAds = false;
		private StartAppAd startAppAd = new StartAppAd(this);

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

		    this.setContentView(R.layout.frag_geri);
		    // Written once per creation; every kick opened from here shares this title.
		    MyConfig.txtTitle = "Karate - Geri";

		    waitingLayout = findViewById(R.id.lot_waiting);

			// *** Create and load Admob interstitial
			admobInterstitial = new InterstitialAd(this);
			admobInterstitial.setAdUnitId(MyConfig.ADMOB_UNIT_ID_INSTERSTITIAL);
			// First load request; onResume repeats it whenever no interstitial is loaded.
			admobRequestNewInterstitial();	    
		    
		    // Resetting on close means a fresh run of taps is needed before the next interstitial.
		    admobInterstitial.setAdListener(new AdListener() {
		        @Override
		        public void onAdClosed() {
		        	resetAds();
		        }
		    });
		    
		    // *** Create and load Admob banner
		    if (internetConnected()) {

				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(MyConfig.ADMOB_UNIT_ID_BANNER);
				LinearLayout layout = findViewById(R.id.adPlaceholder);
				layout.addView(adView);

				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);		   
		    }	    
		}

		public void titleOnClick(View v) {

			// Entry name of the tapped view, e.g. "gr_mae_geri", which the dialog reads from
			// MyConfig.txtData.
			MyConfig.txtData = getResources().getResourceEntryName(v.getId());

			// Number stored per kick: mae, yoko, mae_tobi and taore get 1, mawashi and hiza get 2,
			// and any other view gets 0, so a value from an earlier tap is never carried over.
			switch(v.getId()) {
			case R.id.gr_mae_geri: MyConfig.intNum = 1; break;
			case R.id.gr_mawashi_geri: MyConfig.intNum = 2; break;
			case R.id.gr_yoko_geri: MyConfig.intNum = 1; break;
			case R.id.gr_mae_tobi_geri: MyConfig.intNum = 1; break;
			case R.id.gr_hiza_geri: MyConfig.intNum = 2; break;
			case R.id.gr_taore_geri: MyConfig.intNum = 1; break;
			default: MyConfig.intNum = 0;
			}

		    if (internetConnected()){
		    	// The old count is compared before increasing: with a limit of 2, counts 0 to 2
		    	// open at once and the tap finding 3 starts the delay. The counter is never raised
		    	// while offline.
		    	if (MyConfig.adCount++ > MyConfig.MAX_ADS_COUNT) {
					isShowAds = true;
					waitingLayout.setVisibility(View.VISIBLE);		    		
					// postDelayed on a main-thread Handler runs toSubScreen on the UI thread after
					// the wait.
					Handler handler = new Handler();
					Runnable runnable = new Runnable() {
					    public void run() {
					    	toSubScreen();        
					    }
					};
					handler.postDelayed(runnable, MyConfig.ADS_WAITING_TIME); 		    		
		    		
		    	} else
		    	{	
		    		toSubScreen();
		    	}
		    }else {
		    	toSubScreen();
		    }
		}
		

		public void toSubScreen(){
			// The dialog opens before any ad, so navigation happens whether or not an ad is
			// available.
			Intent intent =  new Intent(this, DialogActivity.class);
			this.startActivity(intent);

			// *** Show Interstitial
			if (isShowAds){
				admobDisplayInterstitial();
			}			
		}
		

		@Override 
		public boolean onCreateOptionsMenu(Menu menu) {
		   getMenuInflater().inflate(R.menu.sub, menu);
			return true;
		}

		 @Override
		   public boolean onOptionsItemSelected(MenuItem item) {
		      // Handle item selection
			if(item.getItemId() == R.id.mnu_back){
				this.finish();		    		  
			}
			return false;
		   }
		  
		// *** Ensure a fresh start whenever this activity is resumed
		@Override
		public void onResume(){
			super.onResume();
			// Hides an overlay left visible by the delayed path once the user comes back.
			waitingLayout.setVisibility(View.INVISIBLE);
			if (!admobInterstitial.isLoaded()) {
				admobRequestNewInterstitial();
			}   	
		}     
		
		public void admobDisplayInterstitial() {
		  // If the Admob interstitial is loaded, show it, else fall back to StartApp.
		  if (admobInterstitial.isLoaded()) {
			admobInterstitial.show();  	
		  } else {
			  // Implementation startApp interstitial ***
			startAppAd.showAd(new AdDisplayListener(){
				@Override
				public void adHidden(Ad ad) {}

				@Override
				public void adClicked(Ad ad) {}

				@Override
				public void adDisplayed(Ad ad) {
					// Ad Displayed
					resetAds();
				}
				@Override
				public void adNotDisplayed(Ad ad) {}
		    	 });			 
		  }
		}

		private void admobRequestNewInterstitial() {
			AdRequest adRequest = new AdRequest.Builder().build();
			admobInterstitial.loadAd(adRequest);
		}
		
		void resetAds(){
			isShowAds = false;
			MyConfig.adCount = 0;		
		}

		private boolean internetConnected(){
		    // Any one network in CONNECTED state is enough; a null manager or network array counts
		    // as offline.
		    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		    if (cm != null) {
		      NetworkInfo[] info = cm.getAllNetworkInfo();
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
