package com.galvavik.karatebrief;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class more_app extends Activity {

	MediaPlayer tick;
	int resID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_app);
		tick=MediaPlayer.create(this, R.raw.click);
	}

	@Override
	protected void onDestroy() {
		// The click player holds native audio resources until it is released.
		if (tick != null) tick.release();
		super.onDestroy();
	}

	// Opens the link stored in the string resource named "<view entry name>_link"
	public void itemOnClick(View v) {
		tick.start();
		// A view entry name such as "item_x" resolves to the string "item_x_link". If that string
		// is missing, resID is 0 and getString throws.
		resID=getResources().getIdentifier(getResources().getResourceEntryName(v.getId())+"_link", "string", MyConfig.PACKAGE);
		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getString(resID))));
	}

	// ========== MENU =========== 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { //Create OptionsMenu with resources
		getMenuInflater().inflate(R.menu.sub, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.mnu_back:finish();break;
		}
		// Returns false for every item, mnu_back included.
		return false;
	}
	// ========== END MENU ================




}
