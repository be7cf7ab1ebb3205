/*
 * A splash screen that sets up DPI scaling, the sound manager and, once per process, OpenFeint,
 * then opens MainActivity. A Handler loop moves a progress bar toward progres. Setup in onCreate
 * finishes before the first tick, so the bar climbs in steps of 10 to 100. Background sound is off
 * for this screen.
 */
package com.rendanix.imemory;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

import java.util.HashMap;
import java.util.Map;

public class LoadingActivity extends BaseActivity {
	// Flag indicates whether loading has finished
	private boolean loaded;

	/**
	 * Target progress, raised in stages during onCreate.
	 */
	private int progres;
	/**
	 * Displayed progress, raised by 10 per tick until it reaches progres.
	 */
	private int pseudoProgres;
	protected static final long SLEEP_TIME = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loaded = false;
		setContentView(R.layout.loading);
		final Handler handler = new Handler();

		final MyProgresBar pb = (MyProgresBar) findViewById(R.id.myprogress);
		progres = 10;
		pseudoProgres = 0;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The ticks show 10, 20, up to 100. The tenth opens MainActivity about 20 + 9 ×
				// 100 ms after onCreate.
				if (pseudoProgres < progres) {
					pseudoProgres += 10;
					if(pseudoProgres >= 100)
					{
						pseudoProgres = 100;
						if (loaded) {
							startActivity(new Intent(LoadingActivity.this,
									MainActivity.class));
							handler.removeCallbacks(this);
							finish();
						} else {
							handler.postDelayed(this, SLEEP_TIME);
						}
					}else 
						handler.postDelayed(this, SLEEP_TIME);
				} else {
					// Reached once the displayed value has caught up: it snaps to progres and
					// opens MainActivity if loading is done, otherwise it keeps polling.
					pseudoProgres = progres;
					if (loaded) {
						startActivity(new Intent(LoadingActivity.this,
								MainActivity.class));
						finish();
						handler.removeCallbacks(this);
					} else {
						handler.postDelayed(this, SLEEP_TIME);
					}
				}
				pb.setProgres(pseudoProgres);
			}
		}, 20);

		progres = 20;
		Utils.initDPI(this);
		progres = 30;
		progres = 40;
		SoundManager.initialize(getApplicationContext());
		progres = 50;
		MyApplication myApplication = ((MyApplication) getApplication());
		// The flag lives on the Application object, so coming back to this screen in the same
		// process skips a second OpenFeint setup.
		if (!myApplication.isOpenFeintInit) {
			Map<String, Object> sStrategy = new HashMap<String, Object>();
			sStrategy
					.put("SettingCloudStorageCompressionStrategy",
							"CloudStorageCompressionStrategyDefault");
			sStrategy.put("RequestedOrientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			OpenFeintSettings settings = new OpenFeintSettings(
					MyApplication.gameName,
					MyApplication.gameKey,
					MyApplication.gameSecret,
					MyApplication.gameID, sStrategy);
			OpenFeint.initializeWithoutLoggingIn(getApplicationContext(), settings,
					new OpenFeintDelegate() {
					});

			myApplication.isOpenFeintInit = true;

		}

		progres = 80;
		System.gc();
		progres = 100;
		loaded = true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			View rootLayout = findViewById(R.id.rootLayout);
			// With focus the root layout has been measured, so its real size reaches
			// Utils.initDPI.
			Utils.initDPI(rootLayout.getHeight(), rootLayout.getWidth());
		}
	}
	
	@Override
	protected boolean isPlaySoundInBKG() {
		return false;
	}
}
