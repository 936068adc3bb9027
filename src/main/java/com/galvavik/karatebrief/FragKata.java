package com.galvavik.karatebrief;

import android.content.Intent;
import android.view.View;

/**
 * Lists the kata. A tap keeps the entry's name in MyConfig.txtData and opens KataActivity, which
 * shows the title, image and video of that name.
 */
public class FragKata extends FragIntro {

	@Override
	int layout() {
		return R.layout.frag_kata;
	}

	public void titleOnClick(View v) {
		MyConfig.txtData = getResources().getResourceEntryName(v.getId());
		startActivity(new Intent(this, KataActivity.class));
	}
}
