/*
 * Shows a reference screen with collapsible title rows, three external video links, a banner ad
 * and interstitial ads. titleOnClick_1 tracks the expanded row in oldId/newId, and
 * hideShowItem/hideItem restyle a title view and show or hide its matching layout, found by
 * rewriting the title's resource name. titleOnClick stores the tapped view's entry name and a
 * video index in MyConfig statics, then opens DialogActivity through toSubScreen. Once the shared
 * MyConfig.adCount passes its limit, it first shows a waiting overlay and then an interstitial.
 * resetAds clears the ad flag and counter after an ad closes or is displayed.
 */
package com.galvavik.karatebrief;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class FragUkemi extends Activity{
	int resID;
	/**
	 * Scratch fields, overwritten on every call to hideShowItem or hideItem.
	 */
	String lotName;
	LinearLayout lotLinear;
	TextView txtView;
	static final String VIDEO_LINK_1 = "https://www.youtube.com/watch?v=D9G1p7p15lg";	
	static final String VIDEO_LINK_2 = "https://www.youtube.com/watch?v=yx4GLiyPZz0";	
	static final String VIDEO_LINK_3 = "https://www.youtube.com/watch?v=GltJZM5LM2s";	
	RelativeLayout waitingLayout;
	private InterstitialAd admobInterstitial;  // Admob
	/**
	 * Ids of the previously and currently expanded title views; 0 means no row is expanded.
	 */
	int oldId = 0;
	int newId = 0;
	/**
	 * Set only by titleOnClick when the ad limit is passed; toSubScreen reads it, and only
	 * resetAds clears it.
	 */
	Boolean isShowAds = false;
	/**
	 * Built in a field initialiser, so it gets the activity as context before onCreate runs.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);// Start app
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyConfig.txtTitle = "Karate - Ukemi";
		setContentView(R.layout.frag_ukemi);			
		
		// The waiting overlay is shown during the ad delay in titleOnClick and hidden again in
		// onResume.
		waitingLayout = findViewById(R.id.lot_waiting);
		
		// Khoi tao ADMOB full screen
		admobInterstitial = new InterstitialAd(this);
		admobInterstitial.setAdUnitId(MyConfig.ADMOB_UNIT_ID_INSTERSTITIAL);  
		admobRequestNewInterstitial();
		// Closing an AdMob interstitial resets the shared counter, so another full run of taps is
		// needed before the next ad.
		admobInterstitial.setAdListener(new AdListener(){                    			
        	public void onAdClosed() {	        		
        		resetAds();
	         }        	
       });
		
		// khoi tao quang cao Banner
		if(internetConnected()){
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(MyConfig.ADMOB_UNIT_ID_BANNER);
			LinearLayout layout = findViewById(R.id.adPlaceholder);
			layout.addView(adView);		
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);	  	
		}
		
		// set link youtube
		final TextView uk_link_1 = findViewById(R.id.uk_link_1);
		uk_link_1.setOnClickListener(new View.OnClickListener() {								    	
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(VIDEO_LINK_1)));	
			}
		});
		
		final TextView uk_link_2 = findViewById(R.id.uk_link_2);
		uk_link_2.setOnClickListener(new View.OnClickListener() {								    	
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(VIDEO_LINK_2)));	
			}
		});
		
		final TextView uk_link_3 = findViewById(R.id.uk_link_3);
		uk_link_3.setOnClickListener(new View.OnClickListener() {								    	
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(VIDEO_LINK_3)));	
			}
		});		
	
	}
	
	/**
	 * Resolves the layout from the title's full resource name: for example, "pkg:id/uk_a_txt"
	 * becomes "pkg:id/uk_a_lot". getIdentifier accepts that qualified form when type and package
	 * are null. Each title id must have a matching "_lot" view for the lookup to find one.
	 */
	void hideShowItem(int oldId, int newId){		
		// Hide item
		if(oldId != 0){
			// thay doi nut truoc do
			txtView = findViewById(oldId);
			txtView.setBackgroundResource(R.drawable.item_selector);
			txtView.setTextColor(Color.BLUE);
			txtView.setTypeface(null, Typeface.NORMAL);
			// An lot linear truoc do
			lotName = getResources().getResourceName(oldId).replace("_txt", "")+"_lot";			
			lotLinear = findViewById(getResources().getIdentifier(lotName, null, null));
			lotLinear.setVisibility(View.GONE);
		}
		// Show new item
		// thay doi nut moi
		txtView = findViewById(newId);
		txtView.setBackgroundResource(R.drawable.rounded_corner_shape_2);
		txtView.setTextColor(Color.WHITE);
		txtView.setTypeface(null, Typeface.BOLD_ITALIC);
		// Hien lot linear 
		lotName = getResources().getResourceName(newId).replace("_txt", "")+"_lot";
		lotLinear = findViewById(getResources().getIdentifier(lotName, null, null));
		lotLinear.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Collapses one row and zeroes both ids, so the next tap on any title only expands.
	 */
	void hideItem(int itemId){
		// Hide item
		
		// thay doi nut truoc do
		txtView = findViewById(itemId);
		txtView.setBackgroundResource(R.drawable.item_selector);
		txtView.setTextColor(Color.BLUE);
		txtView.setTypeface(null, Typeface.NORMAL);
		// An lot linear truoc do
		lotName = getResources().getResourceName(itemId).replace("_txt", "")+"_lot";			
		lotLinear = findViewById(getResources().getIdentifier(lotName, null, null));
		lotLinear.setVisibility(View.GONE);
			
		oldId = 0;
		newId = 0;
	}
	
	 // Hien item bung sub item
	    public void titleOnClick_1(View v) {	    	
	    	// Trace: tap A gives old 0, new A (A opens). Tap B gives old A, new B (A closes, B
	    	// opens). Tap B again collapses B and resets both ids to 0.
	    	if(v.getId() != newId ){
	    		oldId = newId;
		    	newId = v.getId();	    	
		    	// hien thi phan bay ra khi click
		    	hideShowItem(oldId, newId);
	    	}else {
	    		// An item khi click tiep
	    		hideItem(v.getId());
	    	}
	    	
	    }
	    
	    // Hien thi dialog khi click item
	    public void titleOnClick_2(View v) {
	    	// The entry name, without package or type, reaches FlexibleDialogActivity only through
	    	// this static.
	    	MyConfig.txtData = getResources().getResourceEntryName(v.getId());	    	
	    	startActivity(new Intent(FragUkemi.this, FlexibleDialogActivity.class));
	    }
	    
	    public void titleOnClick(View v) {
	    	MyConfig.txtData = getResources().getResourceEntryName(v.getId());
	    	
	    	// tron video
	    	switch (v.getId()) {
			case R.id.uk_yoko:
				MyConfig.intNum = 1;
				break;
			case R.id.uk_ushiro:
				MyConfig.intNum = 2;
				break;
			default:
				MyConfig.intNum = 0;
				break;
			}			
	    	if(internetConnected()){
	    		// Post-increment compares the old value. With a limit of 3 and a counter reset to
	    		// 0, taps one to four pass straight through and the fifth shows the ad. The
	    		// counter only advances while a network is connected.
	    		if(MyConfig.adCount++ > MyConfig.MAX_ADS_COUNT){	    			
	    			isShowAds = true;	    			
	    			waitingLayout.setVisibility(View.VISIBLE);
	    			// The Handler is created on the UI thread, so toSubScreen runs there after
	    			// ADS_WAITING_TIME milliseconds.
	    			new Handler().postDelayed(new Runnable() {								
		                 @Override
		                 public void run() {
		                	 toSubScreen();
		                 }
		        	}, MyConfig.ADS_WAITING_TIME);
	    		}else{
	    			toSubScreen();
	    		}
	    	}else{
	    		toSubScreen();
	    	}
	    }
	    
	    public void toSubScreen(){
	    	// DialogActivity is started first, so the interstitial appears on top of it.
	    	startActivity(new Intent(FragUkemi.this, DialogActivity.class));
	    	if(isShowAds){
	    		admobDisplayInterstitial();
	    	}	    	
	    }
	    
	// Khoi tao acctionbar
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.sub, menu);
			return true;
		}
		
		// xu li thanh actionbar
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle presses on the action bar items
			switch (item.getItemId()) {			
			case R.id.mnu_back:
				finish();
			    break;
			
			}
			// Returns false even when the back item finishes the activity.
			return false;
		}
		
		@Override
		public void onResume() {
			super.onResume();
			waitingLayout.setVisibility(View.INVISIBLE);
			// preload interstitial ads
			if(!admobInterstitial.isLoaded()){
				admobRequestNewInterstitial();
			}
		}
		
		public void admobDisplayInterstitial() {
			// If AdMob has nothing loaded, StartApp is tried instead. Only its adDisplayed
			// callback resets the counter, so a failed display leaves isShowAds set.
			if (admobInterstitial.isLoaded()){
				admobInterstitial.show();			
	    	} else {
				// Neu ko co admob chay startapp
				startAppAd.showAd(new AdDisplayListener(){
					public void adHidden(Ad arg0) {
					}
					                    			
					public void adClicked(Ad arg0) { 
					}
	        	
					public void adNotDisplayed(Ad arg0) {
					}
	        	
					public void adDisplayed(Ad arg0) {
					resetAds();
					}        	
	       		});
	     	}		
		}
	    // Tao quang cao interstial
	    private void admobRequestNewInterstitial() {		
			AdRequest adRequest = new AdRequest.Builder().build();
			admobInterstitial.loadAd(adRequest);
		}
		// reset quang cao
		void resetAds(){
			isShowAds = false;
			MyConfig.adCount = 0;				
		}	    
	    
	 // test ket noi internet
	    private boolean internetConnected() {
	        // Returns true as soon as any reported network is CONNECTED. It returns false when
	        // there is no service, the array is null, or no entry is connected.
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
