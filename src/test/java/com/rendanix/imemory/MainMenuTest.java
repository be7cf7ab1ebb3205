/*
 * Tests the main menu after it has been reached through the loading screen. The tests cover the
 * high score being re-read when focus returns, the background track following the activity's
 * pause, and the intents and log line that the buttons produce. They also check that the sound and
 * music toggles are stored and still apply after the application's onCreate runs again.
 */
package com.rendanix.imemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void highScoreIsRefreshedWhenTheWindowRegainsFocus() {
		ActivityController<MainActivity> menu = App.mainMenu();
		// The score is raised after the menu has shown, so only the focus change can bring it onto
		// the screen.
		Settings.trySetBestScore(42);
		menu.windowFocusChanged(false).windowFocusChanged(true);
		TextView hiScore = (TextView) menu.get().findViewById(R.id.textViewHiScore);
		// The score is padded to five digits, so 42 shows as 00042.
		assertEquals("HIGH SCORE:00042", hiScore.getText().toString());
	}

	@Test
	public void backgroundTrackPlaysOnTheMenuAndPausesWithIt() {
		ActivityController<MainActivity> menu = App.mainMenu();
		// bkgPlayer is static, and App.launch gave the media player a track length so that it can
		// play.
		assertTrue(SoundManager.bkgPlayer.isPlaying());
		menu.pause();
		assertFalse(SoundManager.bkgPlayer.isPlaying());
	}

	@Test
	public void buttonsOpenTheGameTheLeaderboardAndTheShare() {
		MainActivity menu = App.mainMenu().get();
		menu.findViewById(R.id.btnStart).performClick();
		assertEquals(GameActivity.class.getName(), App.next(menu).getComponent().getClassName());

		menu.findViewById(R.id.btnLeaderboard).performClick();
		// The leaderboard button's log line contains MyApplication.LEADERBOARD_ID.
		assertTrue(ShadowLog.getLogsForTag("Dashboard").get(0).msg.contains(MyApplication.LEADERBOARD_ID));

		menu.findViewById(R.id.btnShare).performClick();
		Intent share = App.next(menu);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
	}

	@Test
	public void soundAndMusicTogglesFlipStoreAndOutliveARestart() {
		MainActivity menu = App.mainMenu().get();
		ToggleButton sound = (ToggleButton) menu.findViewById(R.id.btnSound);
		ToggleButton music = (ToggleButton) menu.findViewById(R.id.btnMusic);
		// Each click turns its toggle from on to off.
		sound.performClick();
		music.performClick();
		assertEquals("SOUND: OFF", sound.getText().toString());
		assertFalse(SoundManager.bkgPlayer.isPlaying());
		// Effect 3 is button_error, and playSound checks whether sound is enabled before playing,
		// so nothing is played here.
		SoundManager.playSound(3);
		assertFalse(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.button_error));

		// Running onCreate again reloads the settings from storage, as a fresh start would.
		RuntimeEnvironment.getApplication().onCreate();
		menu = App.mainMenu().get();
		assertFalse(((ToggleButton) menu.findViewById(R.id.btnSound)).isChecked());
		assertFalse(((ToggleButton) menu.findViewById(R.id.btnMusic)).isChecked());
		// With music off, playBkgSound returns early, so the existing player stays paused.
		assertFalse(SoundManager.bkgPlayer.isPlaying());

		((ToggleButton) menu.findViewById(R.id.btnMusic)).performClick();
		// Switching music back on starts the same static player again.
		assertTrue(SoundManager.bkgPlayer.isPlaying());
	}
}
