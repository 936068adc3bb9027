/*
 * Home menu screen that turns taps on menu items into launches of the topic screens, while pacing
 * full-screen ads with a click counter shared through MyConfig.adCount. onCreate starts loading an
 * interstitial and a banner. onItemClick counts online clicks and, once past the threshold, shows
 * a waiting overlay, waits, then calls toSubScreen, which launches the screen and asks
 * admobDisplayInterstitial for an ad. That method falls back to the StartApp ad when no
 * interstitial is loaded, and either ad path clears the counter and the isShowAds flag through
 * resetAds. onResume hides the overlay, reloads a missing interstitial and shows the banner only
 * while online.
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
import android.os.Handler;
import android.preference.PreferenceManager;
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

public class MainActivity extends Activity{
	RelativeLayout waitingLayout;
	MediaPlayer tick;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	int resID;
	static final String RATE_ASK = "r";
	static final int RATE_ASK_YES = 1;
	static final int RATE_ASK_NO = 0;
	static final int RATE_DLG = 1;
	/**
	 * Set by onItemClick when the click threshold is crossed and read by toSubScreen; only
	 * resetAds clears it, so it stays true until an interstitial closes or the fallback ad is
	 * displayed.
	 */
	Boolean isShowAds=false;
	int i,pos;


	private InterstitialAd admobInterstitial;
	LinearLayout lotBanner;

	/**
	 * Built during field initialization with this activity, before onCreate runs; used only as the
	 * fallback in admobDisplayInterstitial.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// User preferences-----------------------------
		preferences= PreferenceManager.getDefaultSharedPreferences(this);
		editor=preferences.edit();

		// 1. Layout Initialization -----------------------------
		setContentView(R.layout.main);
		tick=MediaPlayer.create(this, R.raw.click);
		// Overlay shown during the pre-ad delay and hidden again in onResume.
		waitingLayout= findViewById(R.id.lot_waiting);

		// 2. AdMob Initialization-----------------------------
		// ADMOB Interstitial-----------------------------
		admobInterstitial = new InterstitialAd(this);
		admobInterstitial.setAdUnitId(MyConfig.ADMOB_UNIT_ID_INSTERSTITIAL);
		// Loading starts at once so an interstitial can be ready by the time the click threshold
		// is reached; onResume requests again whenever none is loaded.
		admobRequestNewInterstitial();
		admobInterstitial.setAdListener(new AdListener(){
			@Override
			public void onAdClosed(){
				// Closing the interstitial restarts the click count, so the next ad needs another
				// full run of clicks.
				resetAds();
			}
		});


		//ADMOB Banner-----------------------------
		AdView adView=new AdView(this);
		// The banner view is built in code and inserted into the adPlaceholder layout rather than
		// declared in XML.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(MyConfig.ADMOB_UNIT_ID_BANNER);
		lotBanner= findViewById(R.id.adPlaceholder);
		lotBanner.addView(adView);
		AdRequest adRequest=new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}//end Oncreate---------------------------



	//Events-------------------
	public void onItemClick(final View v){
		tick.start();
		// Every few clicks while online, show the waiting screen and then an interstitial
		if(internetConnected() && MyConfig.adCount++>MyConfig.MAX_ADS_COUNT) {
			isShowAds=true;
			waitingLayout.setVisibility(View.VISIBLE);
			// The delay keeps the waiting overlay on screen for ADS_WAITING_TIME milliseconds
			// before the screen switch and ad; v is final so the Runnable can read its id.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					toSubScreen(v.getId());
				}
			}, MyConfig.ADS_WAITING_TIME);
		}
		else {
			toSubScreen(v.getId());
		}
	}


	// ========== MENU ====================

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handleMnuItem=true;
		switch (item.getItemId()) {
			case R.id.mnu_share:
			{
				// Create the text message with a string

				Intent shareIntent   = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getText(R.string.share_content));
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getText(R.string.share_subject));
				startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share)));
			}
			break;
			// 1111 matches the rate case in onCreateDialog; showDialog builds that dialog once and
			// reuses it on later calls.
			case R.id.mnu_rate: showDialog(1111);break;
			default:handleMnuItem= super.onOptionsItemSelected(item);
		}
		return handleMnuItem;
	}
	// ========== END MENU ================



	//========= go to Sub Screen======== 
	public void toSubScreen(Integer Id) {
		// Each case maps a menu view id to the screen to start; an unknown id starts nothing but
		// still reaches the ad check below.
		switch (Id) {
		case R.id.item_starting:	startActivity(new Intent(this,FragInitiate.class));break;
		case R.id.item_kumite:	startActivity(new Intent(this,FragKumite.class));break;
		case R.id.item_kata:	startActivity(new Intent(this,FragKata.class));break;
		case R.id.item_ukemi:		startActivity(new Intent(this,FragUkemi.class));break;
		case R.id.item_dachi:	startActivity(new Intent(this,FragDachi.class));break;
		case R.id.item_uchi:	startActivity(new Intent(this,FragUchi.class));break;
		case R.id.item_geri:	startActivity(new Intent(this,FragGeri.class));break;
		case R.id.item_uke: 	startActivity(new Intent(this,FragUke.class));break;
		case R.id.item_terminology:	startActivity(new Intent(this,FragGlossary.class));break;
		case R.id.item_reference:		startActivity(new Intent(this,FragReference.class));break;
		case R.id.item_law:	startActivity(new Intent(this,FragLaw.class));break;
		case R.id.item_info:	startActivity(new Intent(this,FragIntro.class));break;
		case R.id.item_history:	startActivity(new Intent(this,FragHistory.class));break;
		case R.id.item_moreapp:	startActivity(new Intent(this,more_app.class));break;
		case R.id.item_policy:
			Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("https://apps-publisher.example/privacy-policy.html"));startActivity(i);break;
		default:break;
		}
		// The ad comes after startActivity, so the new screen has already been launched when the
		// interstitial or fallback ad is shown.
		if(isShowAds){admobDisplayInterstitial();}
	}//end toSubScreen()---

	@Override
	public void onResume(){
		super.onResume();
		waitingLayout.setVisibility(View.INVISIBLE);
		// Requests a fresh interstitial on return so a later threshold crossing can find one
		// ready; an already loaded one is kept.
		if(!admobInterstitial.isLoaded()){admobRequestNewInterstitial();}
		// Puts the static counter back to 0 once it passes 10000, which takes many online clicks
		// without resetAds running.
		if(MyConfig.adCount >10000) MyConfig.adCount =0;
		// GONE removes the banner slot from the layout while offline; it comes back on the next
		// resume once a connection exists.
		if(internetConnected()) lotBanner.setVisibility(View.VISIBLE); else lotBanner.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		// The click player holds native audio resources until it is released.
		if (tick != null) tick.release();
		super.onDestroy();
	}

	//Admob Show ADS, falling back to StartApp when no interstitial is loaded
	public void admobDisplayInterstitial(){
		// When no interstitial is ready the StartApp ad is used, and there the counter resets on
		// adDisplayed rather than on close.
		if (admobInterstitial.isLoaded()) {
			admobInterstitial.show();
		}else{
			startAppAd.showAd((new AdDisplayListener() {

				public void adHidden(Ad paramAd) {}

				public void adClicked(Ad paramAd) {}

				public void adNotDisplayed(Ad paramAd) {}
				public void adDisplayed(Ad paramAd) {
					resetAds();
				}

			}));
		}
	}
	private void admobRequestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		admobInterstitial.loadAd(adRequest);
	}
	/**
	 * Clears the ad flag and the shared click count together; called from the interstitial close
	 * listener and the fallback display callback.
	 */
	void resetAds(){isShowAds=false;MyConfig.adCount =0;}


	//check internet
	private boolean internetConnected(){
		ConnectivityManager localConnectivityManager=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		if(localConnectivityManager!=null) {
			// Returns true as soon as any network reports CONNECTED; a null service or null array
			// gives false.
			NetworkInfo[] arrayOfNetworkInfo = localConnectivityManager.getAllNetworkInfo();
			if(arrayOfNetworkInfo!=null) {
				for (int i = 0; i< arrayOfNetworkInfo.length; i++)
					if (arrayOfNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) return true;
			}
		}
		return false;
	}

	//================================
	//Application Rating Feature
	//================================
	@Override
	protected Dialog onCreateDialog(int id) {
		//1111 -Rating product-----------------------------
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog=null;
		switch (id) {
			case 1111: {
				builder.setMessage("\nPlease take a minute to rate this app.\nThank you.\n")
						.setTitle("RATE APP")
						.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// MY_URL is a market: URI, so the store app opens this app's page.
								startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(MyConfig.MY_URL)));
							}

						})
						.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();}
						});
				dialog=builder.create();
			} break;
			// Other ids go to the platform default, which may return null.
			default: dialog = super.onCreateDialog(id); break;
		}
		return dialog;

	}//end dialog rate here=========================



}//end class=========================================================================
