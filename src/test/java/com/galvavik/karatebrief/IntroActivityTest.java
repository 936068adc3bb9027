/*
 * Checks the launcher screen, IntroActivity: the manifest resolves to it, its share button builds
 * a chooser, and its exit button leads to an exit dialog. Online and before any rating, OK on that
 * dialog gives way to a rating dialog. The rating flag is the integer under "r" in the default
 * shared preferences, where 1 means rated.
 */
package com.galvavik.karatebrief;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class IntroActivityTest extends ScreenTest {

	@Test
	public void launcherEntryStartsIntroWithItsThreeButtons() {
		Context context = RuntimeEnvironment.getApplication();
		// Reads the launcher activity that the manifest declares, as the home screen would.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
		for (int id : new int[] {R.id.ic_play, R.id.ic_share, R.id.ic_exit}) assertNotNull(intro.findViewById(id));
	}

	@Test
	public void shareOpensChooserWithTheShareText() {
		IntroActivity intro = start(IntroActivity.class);
		tap(intro, R.id.ic_share);
		Intent chooser = next(intro);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent in EXTRA_INTENT, so the text and subject are
		// read from that inner intent.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(intro.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(intro.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void exitOkOfflineThanksAndFinishes() {
		// Offline the rating step is skipped, so OK thanks the user and finishes at once.
		offline();
		IntroActivity intro = start(IntroActivity.class);
		tap(intro, R.id.ic_exit);
		assertTrue(dialog().isShowing());
		press(BUTTON_POSITIVE);
		assertEquals(intro.getString(R.string.thanks), ShadowToast.getTextOfLatestToast());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void backShowsExitDialogWhoseCancelKeepsTheApp() {
		IntroActivity intro = start(IntroActivity.class);
		// Back is called directly, with no key event, and must still open the exit dialog.
		intro.onBackPressed();
		AlertDialog exit = dialog();
		assertTrue(exit.isShowing());
		press(BUTTON_NEGATIVE);
		assertFalse(exit.isShowing());
		assertFalse(intro.isFinishing());
	}

	@Test
	public void exitOkOnlineAsksForRatingUntilRated() {
		IntroActivity intro = start(IntroActivity.class);
		tap(intro, R.id.ic_exit);
		AlertDialog exit = dialog();
		press(BUTTON_POSITIVE);
		// Online and unrated, OK replaces the exit dialog with a new one, the rating dialog, and
		// the screen stays open.
		assertNotSame(exit, dialog());
		assertTrue(dialog().isShowing());
		assertFalse(intro.isFinishing());

		// commit writes synchronously, so the fresh IntroActivity started next already sees the
		// flag and exits without asking.
		PreferenceManager.getDefaultSharedPreferences(intro).edit().putInt("r", 1).commit();
		IntroActivity rated = start(IntroActivity.class);
		tap(rated, R.id.ic_exit);
		press(BUTTON_POSITIVE);
		assertEquals(intro.getString(R.string.thanks), ShadowToast.getTextOfLatestToast());
		assertTrue(rated.isFinishing());
	}

	@Test
	public void rateNowStoresTheFlagAndOpensTheStore() {
		IntroActivity intro = start(IntroActivity.class);
		tap(intro, R.id.ic_exit);
		press(BUTTON_POSITIVE);
		// The second press goes to the rating dialog, because dialog() returns the latest one.
		press(BUTTON_POSITIVE);
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(intro).getInt("r", 0));
		// Rate now opens the store page for the app's own package id.
		assertEquals("market://details?id=com.galvavik.karatebrief", viewed(intro));
		assertTrue(intro.isFinishing());
	}

	@Test
	public void rateCancelThanksAndFinishesWithoutRating() {
		IntroActivity intro = start(IntroActivity.class);
		tap(intro, R.id.ic_exit);
		press(BUTTON_POSITIVE);
		press(BUTTON_NEGATIVE);
		assertEquals(intro.getString(R.string.thanks), ShadowToast.getTextOfLatestToast());
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(intro).getInt("r", 0));
		assertTrue(intro.isFinishing());
	}
}
