/*
 * Shows glossary terms as titles that expand in place: a tap highlights a title and reveals its
 * content layout, a tap on another title collapses the first, and a tap on the open title
 * collapses it. oldId and newId track the open title, with 0 meaning none. hideShowItem and
 * hideItem restyle the title and find its content layout by deriving a name from the title's
 * resource name. Each expansion raises the shared MyConfig.adCount. Past MAX_ADS_COUNT it asks
 * StartApp for an interstitial without checking connectivity, and a displayed ad resets the
 * counter.
 */
package com.galvavik.karatebrief;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class FragGlossary extends Activity {
	
	/**
	 * Id of the title that was open before the latest expansion; 0 when none was.
	 */
	int oldId = 0;
	/**
	 * Id of the expanded title, or 0 when all are collapsed, in which case any tap expands.
	 */
	int newId =0;
	LinearLayout lotLinear;
	TextView txtView;
	String lotName;
	int resID;
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.frag_term);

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

	 
	/**
	 * Requires every title id to end in "_txt" with a matching layout id ending in "_lot";
	 * otherwise the layout lookup finds no view.
	 */
	void hideShowItem(int oldId, int newId) {
		// Nothing to collapse on the first expansion, when oldId is still 0.
		if (oldId != 0) { 
			txtView = findViewById(oldId);
			txtView.setBackgroundResource(R.drawable.item_selector);
			txtView.setTextColor(Color.BLUE);
			txtView.setTypeface(null,Typeface.NORMAL);				
			// getResourceName gives the full "package:id/entry" form, e.g. "<package>:id/kata_txt"
			// becomes "<package>:id/kata_lot", which getIdentifier accepts with null type and
			// package. replace removes every "_txt", not only the suffix.
			lotName = getResources().getResourceName(oldId).replace("_txt", "") + "_lot";
			lotLinear = findViewById(getResources().getIdentifier(lotName,  null, null));
			lotLinear.setVisibility(View.GONE);
		} 	 
		txtView = findViewById(newId);
		txtView.setBackgroundResource(R.drawable.rounded_corner_shape_2);
		txtView.setTextColor(Color.WHITE);
		txtView.setTypeface(null,Typeface.BOLD_ITALIC);		 	
		lotName = getResources().getResourceName(newId).replace("_txt", "") + "_lot";
		lotLinear = findViewById(getResources().getIdentifier(lotName,  null, null));
		lotLinear.setVisibility(View.VISIBLE);
		
	}
	 
	/**
	 * Collapses the open title and zeroes both ids, so the next tap on any title, this one
	 * included, expands it.
	 */
	void  hideItem(int itemId) {
		txtView = findViewById(itemId);
		txtView.setBackgroundResource(R.drawable.item_selector);
		txtView.setTextColor(Color.BLUE);
		txtView.setTypeface(null,Typeface.NORMAL);			
		lotName = getResources().getResourceName(itemId).replace("_txt", "") + "_lot";
		lotLinear = findViewById(getResources().getIdentifier(lotName,  null, null));
		lotLinear.setVisibility(View.GONE);
		oldId = 0;
		newId = 0;
	}
	

	public void titleOnClick(View v) {

		// Click to expand the title
		// Click on the other title to shrink the current one, and open the new selected title
		// Click on the active (expanded) title to shrink the title

		if (v.getId() != newId) {
			// The previously open title becomes oldId so hideShowItem collapses it before opening
			// the new one.
			oldId = newId;
			newId = v.getId();
			hideShowItem(oldId, newId); 


		    // Only expansions count, and the old value is compared before increasing; the counter
		    // is shared with the other screens, so their taps count toward this ad too.
		    if (MyConfig.adCount++ > MyConfig.MAX_ADS_COUNT) {
				
			  startAppAd.showAd(new AdDisplayListener(){
				@Override
				public void adHidden(Ad ad) {}

				@Override
				public void adClicked(Ad ad) {}

				@Override
				public void adDisplayed(Ad ad) {
					// Ad Displayed
					MyConfig.adCount = 0;		
				}
				@Override
				public void adNotDisplayed(Ad ad) {}
		    	 });		  
		    }

		} else
		{	
			hideItem(v.getId());	
		}

	}

	private boolean internetConnected(){
	    // True on the first network found CONNECTED; a missing manager or network array counts as
	    // offline.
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
