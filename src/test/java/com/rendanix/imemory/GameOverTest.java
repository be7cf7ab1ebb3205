/*
 * Tests the game-over screen. Each test first reaches the main menu through the loading screen, so
 * app start-up has already run. It then opens GameOverActivity with a score of 120, a highest
 * level of 3 and 4 faults. The tests check the coloured result text and what each of the three
 * buttons starts or logs.
 */
package com.rendanix.imemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	private GameOverActivity screen;

	/** Opens the screen with the extras that GameActivity.launchGameOver puts. */
	@Before
	public void openAfterAGame() {
		// Going through App.mainMenu runs the launcher and waits out the loading screen, as a real
		// start would.
		MainActivity menu = App.mainMenu().get();
		screen = App.<GameOverActivity>open(new Intent(menu, GameOverActivity.class)
				.putExtra(GameOverActivity.SCORE, 120)
				.putExtra(GameOverActivity.MAX_LEVEL, 3)
				.putExtra(GameOverActivity.FAULTS, 4)).get();
	}

	@Test
	public void showsScoreHighestLevelAndFaultsWithRedValues() {
		TextView result = (TextView) screen.findViewById(R.id.textViewResult);
		String text = result.getText().toString();
		// The three results are joined by newlines, each as a label followed by its value.
		assertEquals("SCORE: 120\nHIGH LEVEL: 3\nFAULTS: 4", text);
		Spanned styled = (Spanned) result.getText();
		// Labels such as "SCORE: " end in a space and must be white, while each value span must be
		// red.
		for (ForegroundColorSpan span : styled.getSpans(0, text.length(), ForegroundColorSpan.class)) {
			String part = text.substring(styled.getSpanStart(span), styled.getSpanEnd(span));
			// Passing the span's text as the message makes a failure show which part has the wrong
			// colour.
			assertEquals(part, part.endsWith(" ") ? 0xFFFFFFFF : 0xFFFF0000, span.getForegroundColor());
		}
	}

	@Test
	public void restartOpensANewGame() {
		screen.findViewById(R.id.btnStart).performClick();
		// Restarting finishes this screen, and the next activity started is a new GameActivity.
		assertTrue(screen.isFinishing());
		assertEquals(GameActivity.class.getName(), App.next(screen).getComponent().getClassName());
	}

	@Test
	public void leaderboardOpensTheGamesBoard() {
		screen.findViewById(R.id.btnShowLeadeboard).performClick();
		// Opening the leaderboard writes one "Dashboard" log line, which names the leaderboard's
		// id.
		assertTrue(ShadowLog.getLogsForTag("Dashboard").get(0).msg.contains("1167947"));
	}

	@Test
	public void rateOpensTheStorePageOfThisApp() {
		screen.findViewById(R.id.btnRate).performClick();
		Intent rate = App.next(screen);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The store page is opened with ACTION_VIEW, and its data names this app's package.
		assertEquals("market://details?id=com.rendanix.imemory", rate.getDataString());
	}
}
