package com.galvavik.karatebrief;

/**
 * Lists the kumite forms, opening KataActivity like FragKata.
 */
public class FragKumite extends FragKata {

	@Override
	int layout() {
		return R.layout.frag_kumite;
	}
}
