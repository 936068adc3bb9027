package com.galvavik.karatebrief;

/**
 * Shows the history of karate, with the Back menu of FragIntro.
 */
public class FragHistory extends FragIntro {

	@Override
	int layout() {
		return R.layout.frag_history;
	}
}
