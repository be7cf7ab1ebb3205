package com.rendanix.imemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher's loading screen fills its bar, opens the main menu and finishes. Run
 * alone (README), it prints what the main menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void loadingScreenFillsItsBarThenOpensTheMainMenu() {
		LoadingActivity loading = App.launch().get();
		MyProgresBar bar = (MyProgresBar) loading.findViewById(R.id.myprogress);
		App.idle(2000);
		assertTrue(loading.isFinishing());
		// A full bar's last ball ends less than a ball and its padding before the bar's end.
		Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
		bar.draw(new Canvas(drawn));
		int end = bar.getWidth() - 1;
		while (end > 0 && drawn.getPixel(end, bar.getHeight() / 2) == 0)
			end--;
		assertTrue(end > bar.getWidth() - bar.getHeight());

		MainActivity menu = App.<MainActivity>open(App.next(loading)).get();
		String shown = shownText(menu.findViewById(R.id.rootLayout));
		System.out.println("Main menu:" + shown);
		assertEquals(" START HIGH SCORE:0000 LEADERBOARD SOUND: ON MUSIC: ON SHARE", shown);
		assertTrue(((AnimationDrawable) menu.findViewById(R.id.btnStart).getBackground()).isRunning());
	}

	private static String shownText(View view) {
		if (view instanceof TextView)
			return " " + ((TextView) view).getText();
		String text = "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text += shownText(((ViewGroup) view).getChildAt(i));
		return text;
	}
}
