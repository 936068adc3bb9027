/*
 * Checks the three accordion screens, FragLaw, FragUkemi and FragGlossary. The tests cover titles
 * that open one section at a time, topics and entries that open their dialogs, video links, and
 * how taps feed MyConfig.adCount toward an ad. Each test starts from a count of 0, which
 * ScreenTest.setUp resets.
 */
package com.galvavik.karatebrief;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

public class AccordionScreensTest extends ScreenTest {

	/**
	 * An open section is VISIBLE under a white title, and a closed one is GONE under a blue title.
	 */
	static void assertOpen(Activity screen, int title, int section, boolean open) {
		assertEquals(open ? View.VISIBLE : View.GONE, screen.findViewById(section).getVisibility());
		assertEquals(open ? Color.WHITE : Color.BLUE, ((TextView) screen.findViewById(title)).getCurrentTextColor());
	}

	@Test
	public void titlesOpenOneSectionAtATime() {
		Object[][] screens = {
			{FragLaw.class, R.id.law_area_txt, R.id.law_area_lot, R.id.law_match_txt, R.id.law_match_lot},
			{FragUkemi.class, R.id.ukemi_fall_txt, R.id.ukemi_fall_lot, R.id.ukemi_more_txt, R.id.ukemi_more_lot},
			{FragGlossary.class, R.id.gl_dojo_txt, R.id.gl_dojo_lot, R.id.gl_kiai_txt, R.id.gl_kiai_lot}};
		for (Object[] s : screens) {
			Activity screen = start((Class<? extends Activity>) s[0]);
			int a = (Integer) s[1], aLot = (Integer) s[2], b = (Integer) s[3], bLot = (Integer) s[4];
			// Tapping a opens it, and tapping b then closes a and opens b. Tapping b again closes
			// it, and a further tap opens it once more.
			tap(screen, a);
			assertOpen(screen, a, aLot, true);
			tap(screen, b);
			assertOpen(screen, a, aLot, false);
			assertOpen(screen, b, bLot, true);
			tap(screen, b);
			assertOpen(screen, b, bLot, false);
			tap(screen, b);
			assertOpen(screen, b, bLot, true);
		}
	}

	@Test
	public void lawTopicsOpenFlexibleDialogWithTheirTitleAndText() {
		Object[][] topics = {
			{R.id.law_floor, R.string.cp_floor, "law_floor"},
			{R.id.law_score_area, R.string.cp_score_area, "law_score_area"},
			{R.id.law_scoring, R.string.cp_score, "law_scoring"},
			{R.id.law_prohibit, R.string.cp_prohibit, "law_prohibit"},
			{R.id.law_referee, R.string.cp_ref, "law_referee"}};
		assertTopicsOpen(start(FragLaw.class), topics);
	}

	@Test
	public void ukemiEntriesOpenTheirDetailScreens() {
		FragUkemi ukemi = start(FragUkemi.class);
		tap(ukemi, R.id.uk_ushiro);
		DialogActivity dialog = follow(ukemi, DialogActivity.class);
		assertEquals("Karate - Ukemi", text(dialog, R.id.dlg_title));
		assertEquals(string("uk_ushiro"), text(dialog, R.id.dlg_text));
		tap(dialog, R.id.dlg_video);
		assertEquals(string("uk_ushiro_link"), viewed(dialog));

		tap(ukemi, R.id.uk_mae_ukemi);
		FlexibleDialogActivity topic = follow(ukemi, FlexibleDialogActivity.class);
		assertEquals("Karate - Ukemi", text(topic, R.id.dlg_title));
		assertEquals(string("uk_mae_ukemi"), text(topic, R.id.dlg_text));
	}

	@Test
	public void videoLinksOpenTheirVideosAndOnLawCountTowardTheAd() {
		int[] links = {R.id.uk_link_1, R.id.uk_link_2, R.id.uk_link_3};
		String[] law = {FragLaw.VIDEO_LINK_1, FragLaw.VIDEO_LINK_2, FragLaw.VIDEO_LINK_3};
		String[] ukemi = {FragUkemi.VIDEO_LINK_1, FragUkemi.VIDEO_LINK_2, FragUkemi.VIDEO_LINK_3};
		FragLaw lawScreen = start(FragLaw.class);
		FragUkemi ukemiScreen = start(FragUkemi.class);
		// Both screens use the same link ids. After each pair of taps the count is i + 1, so only
		// the FragLaw taps add to it.
		for (int i = 0; i < 3; i++) {
			tap(lawScreen, links[i]);
			assertEquals(law[i], viewed(lawScreen));
			assertEquals(i + 1, MyConfig.adCount);
			tap(ukemiScreen, links[i]);
			assertEquals(ukemi[i], viewed(ukemiScreen));
			assertEquals(i + 1, MyConfig.adCount);
		}
	}

	@Test
	public void lawVideoTapsBringTheNextTopicTapToTheAd() {
		FragLaw law = start(FragLaw.class);
		// Eight counted taps bring the count to 8, which makes the topic tap the ninth. That tap
		// shows lot_waiting, and the count is back at 0 only after 800 ms of clock time.
		for (int i = 0; i < 8; i++) tap(law, R.id.uk_link_2);
		tap(law, R.id.law_referee);
		assertEquals(View.VISIBLE, law.findViewById(R.id.lot_waiting).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertEquals(0, MyConfig.adCount);
	}

	@Test
	public void glossaryShowsStartAppAdPastEightExpansionsEvenOffline() {
		offline();
		FragGlossary glossary = start(FragGlossary.class);
		int[] titles = {R.id.gl_dojo_txt, R.id.gl_sensei_txt};
		// Alternating the two titles makes each of the eight taps an expansion. The next tap on
		// the already open gl_sensei_txt collapses it and leaves the count at 8, and the expansion
		// after that resets the count to 0 without advancing the clock.
		for (int i = 0; i < 8; i++) tap(glossary, titles[i % 2]);
		tap(glossary, R.id.gl_sensei_txt);
		assertEquals(8, MyConfig.adCount);
		tap(glossary, R.id.gl_dojo_txt);
		assertEquals(0, MyConfig.adCount);
	}
}
