/*
 * Plays the game by tapping board cells at their centres. Each test reaches the game from the
 * menu's Start button. Idling the main looper lets the timed phases pass: 3000 ms while the
 * targets show, 500 ms after a miss, and 2000 ms between levels. The tests check level progress,
 * the extras passed to game over, scoring, refunds, which taps count, the leaderboard submission
 * and the removal of the ad view.
 */
package com.rendanix.imemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.ads.AdView;
import com.openfeint.api.resource.Leaderboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<GameActivity> controller;
	private GameActivity game;
	private TileView board;

	/** Opens the game from the main menu's Start button, as a player does. */
	private void startFromMenu() {
		MainActivity menu = App.mainMenu().get();
		menu.findViewById(R.id.btnStart).performClick();
		// App.next returns the intent that the Start click fired, and App.open builds that
		// activity and gives it window focus.
		controller = App.open(App.next(menu));
		game = controller.get();
		board = (TileView) game.findViewById(R.id.tileBoard);
	}

	@Test
	public void aWholeGameEndsOnTheGameOverScreen() throws InterruptedException {
		startFromMenu();
		ViewGroup adContainer = (ViewGroup) game.findViewById(R.id.adView);
		// initAdView added the ad view as the container's only child.
		AdView ad = (AdView) adContainer.getChildAt(0);
		// The first level has 3 targets on a 3 x 3 board.
		assertEquals(3, game.targets.length);
		assertEquals(3, board.getRowsCount());
		assertEquals(3, board.getColumnsCount());

		// Taps count only once the 3000 ms in which the targets show have passed.
		App.idle(3000);
		clearLevel();
		assertEquals("LEVEL COMPLETE", ShadowToast.getTextOfLatestToast());
		App.idle(2000);
		// After the 2000 ms pause the next level starts with one more target.
		assertEquals(4, game.targets.length);

		App.idle(3000);
		Cell miss = freeCell();
		// Clearing level one without a miss leaves 4 attempts, 3 plus one refunded. Four misses,
		// each followed by 500 ms so that input reopens, therefore end the game.
		for (int i = 0; i < 4; i++) {
			tap(miss.x, miss.y);
			App.idle(500);
		}
		assertEquals("GAME OVER", ShadowToast.getTextOfLatestToast());
		App.idle(500);
		assertTrue(game.isFinishing());
		Bundle extras = App.next(game).getExtras();
		// One level was cleared with a streak of 0, which gives (1 + 0) * 10 = 10.
		assertEquals(10, extras.getInt(GameOverActivity.SCORE));
		assertEquals(1, extras.getInt(GameOverActivity.MAX_LEVEL));
		assertEquals(4, extras.getInt(GameOverActivity.FAULTS));
		assertEquals(10, Settings.getBestScore());
		// The score is submitted from a thread of its own.
		for (int i = 0; i < 500 && !Leaderboard.scoresOf("1167947").contains(10L); i++)
			Thread.sleep(10);
		assertTrue(Leaderboard.scoresOf("1167947").contains(10L));

		controller.destroy();
		// Destroying the activity detaches the ad view from its container.
		assertNull(ad.getParent());
	}

	@Test
	public void tapsCountOnlyOnHiddenTargetsWhileInputIsOpen() {
		startFromMenu();
		// The array is kept so that assertSame can show that no new level was dealt.
		GameActivity.CellInfo[] shownTargets = game.targets;
		// Focus coming back while the targets show leaves the level as it is.
		controller.windowFocusChanged(false).windowFocusChanged(true);
		assertSame(shownTargets, game.targets);
		Cell miss = freeCell();
		// This tap falls during the show phase, so it must not count; the check that num is still
		// 0 proves it.
		tap(miss.x, miss.y);
		App.idle(3000);
		// A tap outside the board is ignored, so attempts stay at 3.
		tap(-10, -10);
		assertEquals(0, miss.num);
		assertEquals(":3", shown(R.id.attemptsSwitcher));

		GameActivity.CellInfo first = game.targets[0];
		Cell target = board.getCells()[first.row][first.col];
		// After the show phase the targets are hidden and wait to be found.
		assertFalse(target.visible);

		// Finding a hidden target reveals it, drops the remaining count from 3 to 2 and plays the
		// pressed1 effect.
		tap(target.x, target.y);
		assertEquals(":2", shown(R.id.targetTilesSwitcher));
		assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.pressed1));
		assertTrue(target.visible);
		// Tapping a target that is already revealed changes neither the remaining targets nor the
		// attempts.
		tap(target.x, target.y);
		assertEquals(":2", shown(R.id.targetTilesSwitcher));
		assertEquals(":3", shown(R.id.attemptsSwitcher));

		// A miss during input costs an attempt, 3 to 2, and marks the cell as num 2, which
		// TileView draws as broken.
		tap(miss.x, miss.y);
		assertEquals(":2", shown(R.id.attemptsSwitcher));
		assertEquals(2, miss.num);
		GameActivity.CellInfo second = game.targets[1];
		Cell blocked = board.getCells()[second.row][second.col];
		// Right after a miss, input is closed, so this target tap is ignored until the 500 ms have
		// passed.
		tap(blocked.x, blocked.y);
		assertEquals(":2", shown(R.id.targetTilesSwitcher));
		App.idle(500);
		tap(blocked.x, blocked.y);
		assertEquals(":1", shown(R.id.targetTilesSwitcher));
	}

	@Test
	public void clearingALevelRefundsAnAttemptAndScoresStreakPlusLevel() {
		startFromMenu();
		App.idle(3000);
		Cell miss = freeCell();
		tap(miss.x, miss.y);
		App.idle(500);
		clearLevel();
		// The miss reset the streak: (1 + 0) * 10.
		assertEquals("10", shown(R.id.scoreSwitcher));
		// Clearing the level refunds the attempt that the miss cost, bringing it back to 3.
		assertEquals(":3", shown(R.id.attemptsSwitcher));

		// The 5000 ms cover the 2000 ms pause and the 3000 ms show phase of level two.
		App.idle(5000);
		clearLevel();
		// (2 + 1) * 10 more.
		assertEquals("40", shown(R.id.scoreSwitcher));
		// A level cleared without a miss still refunds one attempt, raising 3 to 4.
		assertEquals(":4", shown(R.id.attemptsSwitcher));
	}

	/**
	 * Taps every target in order, so the show phase must already be over for the taps to count.
	 */
	private void clearLevel() {
		for (GameActivity.CellInfo t : game.targets) {
			Cell cell = board.getCells()[t.row][t.col];
			tap(cell.x, cell.y);
		}
	}

	/**
	 * Returns the first cell, in row order, that holds no target.
	 */
	private Cell freeCell() {
		for (Cell[] row : board.getCells())
			for (Cell cell : row)
				if (cell.num == 0)
					return cell;
		throw new AssertionError("no free cell");
	}

	private void tap(float x, float y) {
		// Only an ACTION_DOWN is sent, with no ACTION_UP, and the board responds to it alone.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private String shown(int switcherId) {
		TextSwitcher switcher = (TextSwitcher) game.findViewById(switcherId);
		// Reads the displayed child, which ViewAnimatorAsAndroid keeps the same as the child that
		// setText fills.
		return ((TextView) switcher.getCurrentView()).getText().toString();
	}
}
