/*
 * Keeps app-wide constants for ad unit ids, ad pacing and store links, plus static mutable fields
 * shared between screens. MainActivity increments adCount on online clicks, compares it against
 * MAX_ADS_COUNT and waits ADS_WAITING_TIME before showing an ad.
 */
package com.galvavik.karatebrief;

//================================================
//CONFIGURATION
//================================================

public class MyConfig {
//Admob-----------------------------
	static final String ADMOB_APP_ID="ADMOB_APP_ID_PLACEHOLDER";
	static final String ADMOB_UNIT_ID_BANNER="ADMOB_BANNER_UNIT_ID_PLACEHOLDER";
	static final String ADMOB_UNIT_ID_INSTERSTITIAL="ADMOB_INTERSTITIAL_UNIT_ID_PLACEHOLDER";



//StartApp-----------------------------
	static final String STARTAPP_APP_ID="STARTAPP_APP_ID_PLACEHOLDER";

	//Common Data
	public static String txtTitle,txtData;
	public static int formType,intNum,maxIntro;

	//Ads Counter-----------------------------
	public static int adCount;
	static final int ADS_WAITING_TIME=800;// div 1000=0.8 seconds
	/**
	 * The ad path starts when the count before incrementing exceeds this, so from 0 the ninth
	 * online click triggers it.
	 */
	static final int MAX_ADS_COUNT=7;

	//Market-----------------------------
	static final String MY_URL="market://details?id=com.galvavik.karatebrief";
	static final String MY_APPS="market://search?q=pub:SamplePublisher";
	static final String PACKAGE="com.galvavik.karatebrief";
	}

    //END CONFIGURATION
