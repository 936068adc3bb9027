/*
 * Walks from MainActivity into the kata and kumite lists, the plain text screens and the more-apps
 * screen, checking what each one opens. The default connected network is kept, so KataActivity
 * adds its banner.
 */
package com.galvavik.karatebrief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class ContentScreensTest extends ScreenTest {

	@Test
	public void kataAndKumiteEntriesOpenTheirTitleImageAndVideo() {
		Object[][] lists = {
			{R.id.item_kata, FragKata.class, R.id.kt_bassai_dai, "kt_bassai_dai", R.drawable.kt_bassai_dai},
			{R.id.item_kumite, FragKumite.class, R.id.km_jiyu_ippon, "km_jiyu_ippon", R.drawable.km_jiyu_ippon}};
		MainActivity main = start(MainActivity.class);
		for (Object[] list : lists) {
			tap(main, (Integer) list[0]);
			Activity screen = follow(main, (Class<? extends Activity>) list[1]);
			// FragKata.titleOnClick stores the tapped view's entry name in MyConfig.txtData. So id
			// kt_bassai_dai becomes the name kt_bassai_dai, which KataActivity uses for its title
			// string and its drawable, and, with _link appended, for its video.
			tap(screen, (Integer) list[2]);
			KataActivity kata = follow(screen, KataActivity.class);
			assertEquals(string((String) list[3]), text(kata, R.id.kt_title));
			ImageView image = kata.findViewById(R.id.kt_image);
			// This compares the resource id the drawable was created from, not the picture itself.
			assertEquals(list[4], shadowOf(image.getDrawable()).getCreatedFromResId());
			ViewGroup banner = kata.findViewById(R.id.adPlaceholder);
			assertEquals(MyConfig.ADMOB_UNIT_ID_BANNER, ((AdView) banner.getChildAt(0)).getAdUnitId());
			tap(kata, R.id.img_show_video);
			assertEquals(string(list[3] + "_link"), viewed(kata));
			tap(kata, R.id.img_back);
			assertTrue(kata.isFinishing());
		}
	}

	@Test
	public void textScreensShowTheirText() {
		Object[][] screens = {
			{R.id.item_info, FragIntro.class, R.string.intro_text},
			{R.id.item_history, FragHistory.class, R.string.history_text},
			{R.id.item_reference, FragReference.class, R.string.reference_text}};
		MainActivity main = start(MainActivity.class);
		for (Object[] s : screens) {
			tap(main, (Integer) s[0]);
			Activity screen = follow(main, (Class<? extends Activity>) s[1]);
			// shows searches only the visible views under the content root, for a TextView whose
			// text equals the string exactly.
			assertTrue(shows(screen.findViewById(android.R.id.content), main.getString((Integer) s[2])));
		}
	}

	@Test
	public void moreAppItemsOpenTheirLinks() {
		MainActivity main = start(MainActivity.class);
		tap(main, R.id.item_moreapp);
		more_app more = follow(main, more_app.class);
		tap(more, R.id.ma_publisher);
		assertEquals(MyConfig.MY_APPS, viewed(more));
	}
}
