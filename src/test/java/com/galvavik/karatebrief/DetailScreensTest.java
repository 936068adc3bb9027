/*
 * Checks the technique lists, FragDachi, FragGeri, FragUchi and FragUke, and also FragInitiate.
 * Each entry opens DialogActivity with the screen's title and the entry's text, and the video
 * control appears only for some entries. Initiate topics open FlexibleDialogActivity, and every
 * list feeds one shared MyConfig.adCount.
 */
package com.galvavik.karatebrief;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;

public class DetailScreensTest extends ScreenTest {

	@Test
	public void techniqueEntriesOpenDialogWithTheScreenTitleAndTheirText() {
		Object[][] lists = {
			{FragDachi.class, R.id.da_kiba, "Karate - Dachi", "da_kiba"},
			{FragGeri.class, R.id.gr_yoko_geri, "Karate - Geri", "gr_yoko_geri"},
			{FragUchi.class, R.id.uc_shuto, "Karate - Uchi", "uc_shuto"},
			{FragUke.class, R.id.uk_age_uke, "Karate - Uke", "uk_age_uke"}};
		for (Object[] list : lists) {
			Activity screen = start((Class<? extends Activity>) list[0]);
			tap(screen, (Integer) list[1]);
			DialogActivity dialog = follow(screen, DialogActivity.class);
			assertEquals(list[2], text(dialog, R.id.dlg_title));
			assertEquals(string((String) list[3]), text(dialog, R.id.dlg_text));
		}
	}

	@Test
	public void videoControlShowsAndOpensTheLinkOnlyWhereTheEntryHasAVideo() {
		FragGeri geri = start(FragGeri.class);
		tap(geri, R.id.gr_hiza_geri);
		DialogActivity dialog = follow(geri, DialogActivity.class);
		tap(dialog, R.id.dlg_video);
		assertEquals(string("gr_hiza_geri_link"), viewed(dialog));

		// DialogActivity hides dlg_video when MyConfig.intNum is not positive, so these checks
		// cover the value in force as each dialog is created.
		tap(geri, R.id.gr_ushiro_geri);
		dialog = follow(geri, DialogActivity.class);
		assertEquals(View.GONE, dialog.findViewById(R.id.dlg_video).getVisibility());

		FragUchi uchi = start(FragUchi.class);
		tap(uchi, R.id.uc_haito);
		dialog = follow(uchi, DialogActivity.class);
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dlg_video).getVisibility());
	}

	@Test
	public void initiateTopicsOpenFlexibleDialogWithTheirTitleAndText() {
		Object[][] topics = {
			{R.id.ini_master, R.string.history_master_title, "ini_master"},
			{R.id.ini_greet, R.string.initiate_greet_title, "ini_greet"},
			{R.id.ini_tie_belt, R.string.initiate_belt_title, "ini_tie_belt"},
			{R.id.ini_belt_color, R.string.initiate_beltcolor_title, "ini_belt_color"}};
		assertTopicsOpen(start(FragInitiate.class), topics);
	}

	@Test
	public void listScreensShareTheNinthTapAdRhythm() {
		FragUke uke = start(FragUke.class);
		// The eight taps on FragUke are never followed. Their intents stay on that screen's own
		// queue, and follow on dachi reads only dachi's queue.
		for (int i = 0; i < 8; i++) tap(uke, R.id.uk_soto_uke);
		FragDachi dachi = start(FragDachi.class);
		// The count is static in MyConfig, so the first tap on a new FragDachi is the ninth
		// overall and waits 800 ms before opening.
		tap(dachi, R.id.da_zenkutsu);
		assertEquals(View.VISIBLE, dachi.findViewById(R.id.lot_waiting).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		follow(dachi, DialogActivity.class);
		assertEquals(0, MyConfig.adCount);
	}
}
