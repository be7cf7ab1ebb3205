/*
 * Builds the main menu screen: onCreate inflates the layout, and initUI sizes each menu view and
 * wires its click handler, while onWindowFocusChanged refreshes the high-score label from
 * Settings. The buttons start GameActivity, open the OpenFeint leaderboard, launch the share
 * intent built by Utils, and flip the sound and background-music settings. Every margin and size
 * passes its horizontal numbers through Utils.getXPixel and its vertical numbers through
 * Utils.getYPixel.
 */
package com.rendanix.imemory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.openfeint.api.ui.Dashboard;

public class MainActivity extends BaseActivity {
	private static final int CONTROL_BUTTON_W = 300;
	private static final int CONTROL_BUTTON_H = 60;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// initUI must come after setContentView, because each findViewById in it needs the
		// inflated layout and would return null before it.
		initUI();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The label is re-read on every focus gain, not only in onCreate, so a best score stored
		// while another activity was in front shows when this screen returns.
		if (hasFocus) {
			TextView tv = (TextView) findViewById(R.id.textViewHiScore);
			// The "000" is literal text placed before the number, so a best score of 42 reads
			// "HIGH SCORE:00042".
			tv.setText("HIGH SCORE:000" + Settings.getBestScore());
		}
	}

	// ////////////////////////////////////////////////////////////////////
	// Private methods
	// ////////////////////////////////////////////////////////////////////
	private void initUI() {
		// ////////////////////////////////////////////////////////////////////
		// Set view settings
		// ////////////////////////////////////////////////////////////////////
		// layout root
		View view = findViewById(R.id.topLayout);
		// Each cast assumes the view's parent is a LinearLayout; any other parent throws
		// ClassCastException. The params are changed in place, which takes effect because this
		// runs from onCreate, before the first layout pass.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		lp.setMargins(Utils.getXPixel(25), Utils.getYPixel(80), 0, 0);
		// Button Start
		view = findViewById(R.id.btnStart);
		LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		lp4.setMargins(Utils.getXPixel(0), Utils.getYPixel(10), 0, 0);
		// The start button uses its own width of 333 instead of CONTROL_BUTTON_W (300), but shares
		// the common height of 60.
		lp4.width = Utils.getXPixel(333);
		lp4.height = Utils.getYPixel(CONTROL_BUTTON_H);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						GameActivity.class));
			}
		});

		// Hi score
		TextView hiScore = (TextView) findViewById(R.id.textViewHiScore);
		lp = (LinearLayout.LayoutParams) hiScore.getLayoutParams();
		lp.setMargins(Utils.getXPixel(0), Utils.getYPixel(10), 0, 0);

		// //////
		// Control Layout
		// //////
		View layoutControl = findViewById(R.id.controlLayout);
		lp = (LinearLayout.LayoutParams) layoutControl.getLayoutParams();
		lp.setMargins(Utils.getXPixel(40), Utils.getYPixel(0),
				Utils.getXPixel(10), 0);
		lp.height = Utils.getYPixel(300);
		lp.width = Utils.getXPixel(320);

		// Button Open feint
		view = findViewById(R.id.btnLeaderboard);
		lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		lp.setMargins(Utils.getXPixel(0), Utils.getYPixel(10), 0, 0);
		lp.width = Utils.getXPixel(CONTROL_BUTTON_W);
		lp.height = Utils.getYPixel(CONTROL_BUTTON_H);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The leaderboard id is the constant held in MyApplication.
				Dashboard.openLeaderboard(MyApplication.LEADERBOARD_ID);
			}
		});
		// Sound button
		view = findViewById(R.id.btnSound);
		lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		lp.setMargins(Utils.getXPixel(0), Utils.getYPixel(10), 0, 0);
		lp.width = Utils.getXPixel(CONTROL_BUTTON_W);
		lp.height = Utils.getYPixel(CONTROL_BUTTON_H);
		// Each toggle shows its setting, and a tap flips and stores it.
		((ToggleButton) view).setChecked(Settings.isSoundEnabled());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time onClick runs, the ToggleButton has already flipped, so isChecked
				// gives the new state to store.
				Settings.setSoundEnabled(((ToggleButton) v).isChecked());
			}
		});
		view = findViewById(R.id.btnMusic);
		lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		lp.setMargins(Utils.getXPixel(0), Utils.getYPixel(10), 0, 0);
		lp.width = Utils.getXPixel(CONTROL_BUTTON_W);
		lp.height = Utils.getYPixel(CONTROL_BUTTON_H);
		((ToggleButton) view).setChecked(Settings.isBKGSoundEnabled());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Settings.setBKGSoundEnabled(((ToggleButton) v).isChecked());
				// This reads back the cached value that the previous line just set, then either
				// starts or pauses the background track to match.
				if (Settings.isBKGSoundEnabled())
					SoundManager.playBkgSound(getBKGSoundId());
				else
					SoundManager.pauseBG();
			}
		});
		// Button share
		view = findViewById(R.id.btnShare);
		lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		lp.setMargins(Utils.getXPixel(0), Utils.getYPixel(10), 0, 0);
		lp.width = Utils.getXPixel(CONTROL_BUTTON_W);
		lp.height = Utils.getYPixel(CONTROL_BUTTON_H);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(Utils.createShareIntent());
			}
		});		
		// //////
		// Control Layout finished
		// ////////
		
	}
	
}
