// Stand-in for the StartApp ad: it acts as a network that serves a blank ad, which the user
// closes at once.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
	// Built in field initialisers, before the activity has a context, so it leaves the context alone.
	public StartAppAd(Context context) {}

	public static void showAd(Context context) {}

	public static void disableSplash() {}

	public void showAd(AdDisplayListener listener) {
		listener.adDisplayed(this);
		listener.adHidden(this);
	}
}
