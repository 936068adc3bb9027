/*
 * Checks MainActivity, the menu screen that IntroActivity's play button opens. The tests cover
 * each item's target screen, the options menu, the Back menu of every sub-screen, banners that
 * appear only online, and the ad rhythm held in MyConfig.adCount. Online, each tap that opens a
 * screen adds 1, and the ninth shows lot_waiting, opens the screen 800 ms later and sets the count
 * back to 0. Offline taps open at once and are not counted.
 */
package com.galvavik.karatebrief;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

public class MainActivityTest extends ScreenTest {

	/**
	 * Each row pairs a menu view id with the screen it opens, and two tests share the table.
	 */
	static final Object[][] ITEMS = {
		{R.id.item_starting, FragInitiate.class}, {R.id.item_kumite, FragKumite.class},
		{R.id.item_kata, FragKata.class}, {R.id.item_ukemi, FragUkemi.class},
		{R.id.item_dachi, FragDachi.class}, {R.id.item_uchi, FragUchi.class},
		{R.id.item_geri, FragGeri.class}, {R.id.item_uke, FragUke.class},
		{R.id.item_terminology, FragGlossary.class}, {R.id.item_reference, FragReference.class},
		{R.id.item_law, FragLaw.class}, {R.id.item_info, FragIntro.class},
		{R.id.item_history, FragHistory.class}, {R.id.item_moreapp, more_app.class}};

	@Test
	public void playOpensTheMenu() {
		IntroActivity intro = start(IntroActivity.class);
		tap(intro, R.id.ic_play);
		MainActivity main = follow(intro, MainActivity.class);
		// The waiting overlay starts INVISIBLE, not GONE, so it keeps its place in the layout.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.lot_waiting).getVisibility());
	}

	@Test
	public void eachItemOpensItsScreen() {
		// Offline keeps the fourteen taps from being counted. Online, the ninth tap would wait 800
		// ms and follow would find no intent.
		offline();
		MainActivity main = start(MainActivity.class);
		for (Object[] item : ITEMS) {
			tap(main, (Integer) item[0]);
			follow(main, (Class<? extends Activity>) item[1]);
		}
		tap(main, R.id.item_policy);
		assertEquals("https://apps-publisher.example/privacy-policy.html", viewed(main));
	}

	@Test
	public void ninthOnlineTapWaitsThenShowsTheInterstitial() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		View waiting = main.findViewById(R.id.lot_waiting);
		for (int i = 0; i < 8; i++) {
			tap(main, R.id.item_history);
			follow(main, FragHistory.class);
		}
		assertEquals(8, MyConfig.adCount);
		tap(main, R.id.item_history);
		assertEquals(View.VISIBLE, waiting.getVisibility());
		// At 799 ms nothing has started yet, and the last millisecond releases the delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799));
		assertNull(next(main));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		follow(main, FragHistory.class);
		assertEquals(0, MyConfig.adCount);
		// A pause and resume puts the overlay back to INVISIBLE.
		controller.pause().resume();
		assertEquals(View.INVISIBLE, waiting.getVisibility());
	}

	@Test
	public void resumeStartsAnOverlongCountAgain() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The resume check resets only a count above 10000, so 10000 survives and 10001 becomes 0.
		MyConfig.adCount = 10000;
		controller.pause().resume();
		assertEquals(10000, MyConfig.adCount);
		MyConfig.adCount = 10001;
		controller.pause().resume();
		assertEquals(0, MyConfig.adCount);
	}

	@Test
	public void withNoInterstitialLoadedTheStartAppAdShowsAndResetsTheCount() {
		MainActivity main = start(MainActivity.class);
		// Taps are not followed here. Two rounds check that the reset also happens after an ad has
		// already been shown once.
		for (int round = 0; round < 2; round++) {
			for (int i = 0; i < 9; i++) tap(main, R.id.item_info);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
			assertEquals(0, MyConfig.adCount);
		}
	}

	@Test
	public void offlineTapsOpenAtOnceAndAreNotCounted() {
		offline();
		MainActivity main = start(MainActivity.class);
		for (int i = 0; i < 10; i++) {
			tap(main, R.id.item_info);
			follow(main, FragIntro.class);
		}
		assertEquals(0, MyConfig.adCount);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.lot_waiting).getVisibility());
	}

	@Test
	public void optionsMenuSharesAndRates() {
		MainActivity main = start(MainActivity.class);
		RoboMenu menu = new RoboMenu(main);
		// The menu is built by hand and passed to the same callbacks the system would call.
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(R.id.mnu_share));
		Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(main.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));
		main.onOptionsItemSelected(menu.findItem(R.id.mnu_rate));
		press(BUTTON_POSITIVE);
		assertEquals(MyConfig.MY_URL, viewed(main));
	}

	@Test
	public void backInEverySubScreenMenuFinishesIt() {
		for (Object[] item : ITEMS) {
			Activity screen = start((Class<? extends Activity>) item[1]);
			RoboMenu menu = new RoboMenu(screen);
			screen.onCreateOptionsMenu(menu);
			// Each screen in ITEMS must finish on mnu_back, and the failure message names any
			// class that stays open.
			screen.onOptionsItemSelected(menu.findItem(R.id.mnu_back));
			assertTrue(item[1] + " stays open", screen.isFinishing());
		}
	}

	@Test
	public void bannersShowOnlyOnline() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ViewGroup banner = controller.get().findViewById(R.id.adPlaceholder);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(((ViewGroup) start(FragGeri.class).findViewById(R.id.adPlaceholder)).getChildAt(0) instanceof AdView);

		offline();
		// After going offline, MainActivity's resume hides the existing banner with GONE, while a
		// FragGeri created offline adds no AdView at all.
		controller.pause().resume();
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(0, ((ViewGroup) start(FragGeri.class).findViewById(R.id.adPlaceholder)).getChildCount());
	}
}
