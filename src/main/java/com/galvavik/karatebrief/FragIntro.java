package com.galvavik.karatebrief;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Shows the introduction to karate. The other text screens (FragHistory, FragReference) and the
 * lists (FragKata, FragKumite) are the same screen with their own layout.
 */
public class FragIntro extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
	}

	int layout() {
		return R.layout.frag_intro;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.sub, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.mnu_back){
			this.finish();
		}
		return false;
	}
}
