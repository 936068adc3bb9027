/*
 * Lists beginner topics; a tap stores the view's resource entry name and a title chosen from
 * string resources in MyConfig, then opens FlexibleDialogActivity, with an interstitial ad every
 * so many taps. The dialog reads the static MyConfig fields written here. Ads use the tap counter
 * shared with the other screens: titleOnClick raises it, and past MyConfig.MAX_ADS_COUNT it shows
 * a waiting layout and delays toSubScreen by MyConfig.ADS_WAITING_TIME. toSubScreen shows an AdMob
 * interstitial, or a StartApp one when AdMob has none loaded. Closing the AdMob ad or displaying
 * the StartApp one calls resetAds.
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

public class FragInitiate extends Activity {

		/**
		 * Overlay shown during the ad delay and hidden again in onResume.
		 */
		RelativeLayout waitingLayout;
		private InterstitialAd admobInterstitial;
		/**
		 * True only after a tap passed the counter limit; toSubScreen shows an ad only then, and
		 * resetAds clears it.
		 */
		Boolean isShowAds = false;
		private StartAppAd startAppAd = new StartAppAd(this);

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

		    this.setContentView(R.layout.frag_initiate);
		    
		    waitingLayout = findViewById(R.id.lot_waiting);

			// *** Create and load Admob Insterstitial 
			admobInterstitial = new InterstitialAd(this);
			admobInterstitial.setAdUnitId(MyConfig.ADMOB_UNIT_ID_INSTERSTITIAL);
			// First interstitial load; onResume requests another whenever none is loaded.
			admobRequestNewInterstitial();	    
		    
		    // A closed AdMob ad restarts the count toward the next one.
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
			
			// The entry name, e.g. "ini_greet", is what the dialog finds in MyConfig.txtData.
			MyConfig.txtData = getResources().getResourceEntryName(v.getId());

			// Each topic takes its title from a string resource; the cast to String holds only
			// while these resources are plain text without styling.
			switch(v.getId()) {
			case R.id.ini_master:
				MyConfig.txtTitle = (String) getResources().getText(R.string.history_master_title);
				break;
			case R.id.ini_greet:
				MyConfig.txtTitle = (String) getResources().getText(R.string.initiate_greet_title);
				break;
			case R.id.ini_tie_belt: 
				MyConfig.txtTitle = (String) getResources().getText(R.string.initiate_belt_title);
				break;
			case R.id.ini_belt_color: 
				MyConfig.txtTitle = (String) getResources().getText(R.string.initiate_beltcolor_title);
				break;
			// Any other view leaves txtTitle as the last screen set it.
			default: break; }


		    if (internetConnected()){
		    	// Compares the count from before the increase: with a limit of 1, counts 0 and 1
		    	// open at once and the tap finding 2 takes the delayed path. Offline taps leave
		    	// the counter alone.
		    	if (MyConfig.adCount++ > MyConfig.MAX_ADS_COUNT) {
					isShowAds = true;
					waitingLayout.setVisibility(View.VISIBLE);		    		
					// A main-thread Handler runs the delayed toSubScreen on the UI thread while
					// the overlay stays visible.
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
			// The dialog is started before any ad, so it opens even when no ad can be shown.
			Intent intent =  new Intent(this, FlexibleDialogActivity.class);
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
			// Removes an overlay left visible by the delayed path when the user returns.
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

			// Implementation StartApp interstitial			  
			startAppAd.showAd(new AdDisplayListener(){
				@Override
				public void adHidden(Ad ad) {}

				@Override
				public void adClicked(Ad ad) {}

				@Override
				public void adDisplayed(Ad ad) {
					// Only a displayed StartApp ad resets; if none shows, the flag and counter
					// stay raised and each later online tap retries after the delay.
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
		    // Any single network reporting CONNECTED counts as online; a null manager or network
		    // array counts as offline.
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
