/*
 * Lists stance titles; a tap stores the tapped view's resource entry name in the static MyConfig
 * fields and opens DialogActivity, and every so many taps an interstitial ad is shown on the way.
 * The tap counter MyConfig.adCount is shared with the other screens. Once it passes
 * MyConfig.MAX_ADS_COUNT, titleOnClick shows a waiting layout, waits MyConfig.ADS_WAITING_TIME and
 * then calls toSubScreen. toSubScreen opens the dialog and shows an AdMob interstitial, or a
 * StartApp one when AdMob has none loaded. Closing the AdMob ad or displaying the StartApp ad
 * calls resetAds, which clears both the flag and the counter.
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

public class FragDachi extends Activity {

		/**
		 * Overlay shown while an ad delay runs; onResume hides it again.
		 */
		RelativeLayout waitingLayout;
		private InterstitialAd admobInterstitial;
		/**
		 * Set only when the tap counter has passed its limit; toSubScreen reads it to decide on an
		 * interstitial, and resetAds clears it.
		 */
		Boolean isShowAds = false;
		private StartAppAd startAppAd = new StartAppAd(this);


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
            // Set once per creation, so every tap on this screen hands the next screen the same
            // title.
            MyConfig.txtTitle = "Karate - Dachi";
			this.setContentView(R.layout.frag_dachi);

			   
		    waitingLayout = findViewById(R.id.lot_waiting);

			// *** Create and load Admob Insterstitial 
			admobInterstitial = new InterstitialAd(this);
			admobInterstitial.setAdUnitId(MyConfig.ADMOB_UNIT_ID_INSTERSTITIAL);
			// Starts the first load; onResume asks again whenever no ad is loaded, which refills
			// the slot after one was shown.
			admobRequestNewInterstitial();	    
		    
		    // Closing an AdMob interstitial restarts the count, so the next ad waits for another
		    // full round of taps.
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

			// Stores the entry name, not the numeric id: a view declared as @+id/x stores "x", and
			// the next screen reads it from MyConfig.txtData.
			MyConfig.txtData = getResources().getResourceEntryName(v.getId());
			
		    
		    if (internetConnected()){
		    	// Post-increment compares the old value: with a limit of 3, counts 0 to 3 navigate
		    	// at once and the tap that finds 4 takes the ad path. Offline taps never change
		    	// the counter.
		    	if (MyConfig.adCount++ > MyConfig.MAX_ADS_COUNT) {
					isShowAds = true;
					waitingLayout.setVisibility(View.VISIBLE);		    		
					// A Handler created here is bound to the main looper, so toSubScreen later
					// runs on the UI thread while the waiting layout covers the screen.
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
			// The dialog starts before the ad is requested, so when no ad can be shown the user
			// still reaches the next screen.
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
			// Clears an overlay left visible by a delayed navigation when the user returns here.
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
						//ad was displayed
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
		    // True as soon as any network reports CONNECTED; a missing service or network array
		    // counts as offline.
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
