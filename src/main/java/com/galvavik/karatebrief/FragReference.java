package com.galvavik.karatebrief;

/**
 * Shows the references, with the Back menu of FragIntro.
 */
public class FragReference extends FragIntro {

	@Override
	int layout() {
		return R.layout.frag_reference;
	}
}
