/*
 * Shows a rules screen with expandable title and content pairs, three links that open video URLs
 * in an external viewer, a banner ad and interstitial ads. titleOnClick_1 toggles a title's
 * content panel, while titleOnClick stores the tapped entry name and title text in MyConfig's
 * static fields and opens FlexibleDialogActivity. The static MyConfig.adCount grows on link and
 * title taps. Once an online title tap finds it above MyConfig.MAX_ADS_COUNT, a waiting layout
 * appears and the sub-screen opens after MyConfig.ADS_WAITING_TIME. An interstitial then follows
 * and the count is reset.
 */
package com.galvavik.karatebrief;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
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

public class FragLaw extends Activity {
	static final String VIDEO_LINK_1 = "https://www.youtube.com/watch?v=jKXovVhOLwA";
	static final String VIDEO_LINK_2 = "https://www.youtube.com/watch?v=lMignpt_SQA";
	static final String VIDEO_LINK_3 = "https://www.youtube.com/watch?v=RsAIGRlRSfE";

    private InterstitialAd admobInterstitial;
	TextView txtView;
	String lotName;
	LinearLayout lotLinear;
    /**
     * oldId and newId hold the view ids of the previously and currently expanded titles; 0 means
     * none, and hideShowItem then skips the collapse step.
     */
    int resID, oldId = 0, newId = 0;
    RelativeLayout waitingLayout;
	Boolean isShowAds = false;

    private StartAppAd startAppAd = new StartAppAd( this );
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_law);
        
	    waitingLayout = findViewById(R.id.lot_waiting);

        // Loading starts at creation so an interstitial may be ready when the threshold is
        // reached; closing it resets the count through resetAds.
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(MyConfig.ADMOB_UNIT_ID_INSTERSTITIAL);
        admobRequestNewInterstitial();
	    admobInterstitial.setAdListener(new AdListener() {
		  @Override
		  public void onAdClosed() {
			  resetAds();
          }
		});        
	    
		// The banner is created and added only when some network is connected, so offline the
		// placeholder stays empty.
		if(internetConnected()) {
	        AdView adView = new AdView(this);
	        adView.setAdSize(AdSize.SMART_BANNER);
	        adView.setAdUnitId(MyConfig.ADMOB_UNIT_ID_BANNER);

	        LinearLayout layout = findViewById(R.id.adPlaceholder);
	        layout.addView(adView);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		
		TextView uk_link_1 = findViewById(R.id.uk_link_1);
		uk_link_1.setOnClickListener(new View.OnClickListener() {  
		    public void onClick(View v) {
                // Video link taps also count toward the threshold checked in titleOnClick.
                MyConfig.adCount += 1;
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VIDEO_LINK_1)));
		    }
		});
		
		TextView uk_link_2 = findViewById(R.id.uk_link_2);
		uk_link_2.setOnClickListener(new View.OnClickListener() {  
		    public void onClick(View v) {
                MyConfig.adCount += 1;
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VIDEO_LINK_2)));
		    }
		});
		
		TextView uk_link_3 = findViewById(R.id.uk_link_3);
		uk_link_3.setOnClickListener(new View.OnClickListener() {  
		    public void onClick(View v) {
                MyConfig.adCount += 1;
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VIDEO_LINK_3)));
		    }
		});
		
	}

	/**
	 * Each title id needs a matching resource ending in _lot, or findViewById returns null and
	 * setVisibility throws.
	 */
	void hideShowItem(int oldId, int newId) {
		if(oldId != 0) {
			txtView = findViewById(oldId);
			txtView.setBackgroundResource(R.drawable.item_selector);
			txtView.setTextColor(Color.BLUE);
			txtView.setTypeface(null, Typeface.NORMAL);
			
			// the content layout shares the title's resource name, with "_txt" replaced by "_lot"
			lotName = getResources().getResourceName(oldId).replace("_txt", "") + "_lot";
			lotLinear = findViewById(getResources().getIdentifier(lotName, null, null));
			lotLinear.setVisibility(View.GONE);
		}	
		txtView = findViewById(newId);
		txtView.setBackgroundResource(R.drawable.rounded_corner_shape_2);
		txtView.setTextColor(Color.WHITE);
		txtView.setTypeface(null, Typeface.BOLD_ITALIC);
		
		// For example, "com.galvavik.karatebrief:id/floor_txt" becomes
		// "com.galvavik.karatebrief:id/floor_lot"; getIdentifier accepts this full name with null
		// type and package.
		lotName = getResources().getResourceName(newId).replace("_txt", "") + "_lot";
        lotLinear = findViewById(getResources().getIdentifier(lotName, null, null));
		lotLinear.setVisibility(View.VISIBLE);
	}

    /**
     * Clearing both ids makes the next tap on any title take the expand path in titleOnClick_1.
     */
    void hideItem(int itemId) {
        txtView = findViewById(itemId);
        txtView.setBackgroundResource(R.drawable.item_selector);
        txtView.setTextColor(Color.BLUE);
        txtView.setTypeface(null, Typeface.NORMAL);

        lotName = getResources().getResourceName(itemId).replace("_txt", "") + "_lot";
        lotLinear = findViewById(getResources().getIdentifier(lotName, null, null));
        lotLinear.setVisibility(View.GONE);

        oldId = 0;
        newId = 0;
    }

	/**
	 * Example: with newId 0, tapping title A sets oldId 0 and newId A, and only A expands. Tapping
	 * B collapses A and expands B. Tapping B again calls hideItem, and both ids return to 0.
	 */
	public void titleOnClick_1(View view) {
        if(view.getId() != newId) {
            oldId = newId;
            newId = view.getId();
            hideShowItem(oldId, newId);
        }
        else {
            hideItem(view.getId());
        }
    }

	public void titleOnClick(View view) {
		// The entry name drops package and type, so R.id.law_floor gives law_floor.
		MyConfig.txtData = getResources().getResourceEntryName(view.getId());
		
		// Ids without a case leave MyConfig.txtTitle unchanged.
		switch (view.getId()) {
        case R.id.law_floor:
    		MyConfig.txtTitle = (String) getResources().getText(R.string.cp_floor);
            break;
        case R.id.law_score_area:
    		MyConfig.txtTitle = (String) getResources().getText(R.string.cp_score_area);
            break;
        case R.id.law_scoring:
    		MyConfig.txtTitle = (String) getResources().getText(R.string.cp_score);
            break;
        case R.id.law_prohibit:
    		MyConfig.txtTitle = (String) getResources().getText(R.string.cp_prohibit);
            break;
        case R.id.law_referee:
    		MyConfig.txtTitle = (String) getResources().getText(R.string.cp_ref);
            break;        
        default:
            break;
        }

		// The post-increment compares the count from before this tap. With a limit of 3, the count
		// must already be 4 and becomes 5. Offline, the && short-circuits and the count does not
		// grow.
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
     * The sub-screen starts first and the ad is shown over it; both branches reset the count and
     * flag at once, not when the ad closes.
     */
    public void toSubScreen() {
		Intent i = new Intent(this, FlexibleDialogActivity.class);
		startActivity(i);

		if(isShowAds) {
			if (admobInterstitial.isLoaded()) {
				admobInterstitial.show();
				resetAds();
			} else {
				StartAppAd.showAd(this);
				resetAds();
			}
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
		// Hides the waiting layout left visible by a delayed tap and requests a new interstitial
		// whenever none is loaded.
		waitingLayout.setVisibility(View.INVISIBLE);
	    if (!admobInterstitial.isLoaded()) {
	    	admobRequestNewInterstitial();
	    }   
	}

	/**
	 * Shows the AdMob interstitial if loaded; otherwise the StartApp fallback resets the count
	 * only once its ad is displayed.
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
	 * Returns true as soon as any network reports CONNECTED; a null manager or network list yields
	 * false.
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
