/*
 * Shows one full-screen item whose title, image and video link are all found by the name in
 * MyConfig.txtData, which the previous screen set. The string and drawable come from resources
 * with that exact name, and the link from a string named with "_link" appended. The banner ad
 * loads without a connectivity check, and the back image simply finishes the activity.
 */
package com.galvavik.karatebrief;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.polites.android.GestureImageView;

public class KataActivity extends Activity{
	int resID;
	String link;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_kata_kumite);	
		
		GestureImageView kt_image = findViewById(R.id.kt_image);
		TextView kt_title = findViewById(R.id.kt_title);
		ImageView img_show_video = findViewById(R.id.img_show_video);
		ImageView img_back = findViewById(R.id.img_back);
		
		// Tao tai nguyen txt
		resID = getResources().getIdentifier(MyConfig.txtData, "string", MyConfig.PACKAGE);
	    kt_title.setText(getString(resID));	
	    
	    // Tao tai nguyen anh
	    resID = getResources().getIdentifier(MyConfig.txtData, "drawable", MyConfig.PACKAGE);
	    kt_image.setImageResource(resID);
	    
	    // khoi tao quang cao Banner	
	    AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(MyConfig.ADMOB_UNIT_ID_BANNER);
		LinearLayout layout = findViewById(R.id.adPlaceholder);
		layout.addView(adView);		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);	  	
		// end quang cao	       
	    
	    // hien video
	    img_show_video.setOnClickListener(new View.OnClickListener() {								    	
			@Override
			public void onClick(View arg0) {
				// Looked up at tap time, so the link always follows the current txtData. For
				// example, "abc" resolves the string "abc_link".
				resID = getResources().getIdentifier(MyConfig.txtData+"_link", "string", MyConfig.PACKAGE);
				link = getString(resID);
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(link)));	
			}
		});
	    
	    // quay lai man truoc
	    img_back.setOnClickListener(new View.OnClickListener() {								    	
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
