/*
 * The result screen. It shows the score, highest level and faults passed in by GameActivity as
 * coloured HTML text, then sizes and wires three buttons: one restarts the game, one opens the
 * leaderboard and one opens the store page for this package. Button sizes and margins are scaled
 * per axis through Utils.getXPixel and getYPixel from fixed base values.
 */
package com.rendanix.imemory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.openfeint.api.ui.Dashboard;

public class GameOverActivity extends BaseActivity {

	public static final String SCORE = "score";
	public static final String MAX_LEVEL = "last_level";
	public static final String FAULTS = "faults";
	private int score;
	private int lastLevel;
	/**
	 * Base button size, scaled per axis before being applied to each of the three buttons.
	 */
	private static final int CONTROL_BUTTON_W = 240;
	private static final int CONTROL_BUTTON_H = 50;
	private int faults;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);

		// Expects the extras put by GameActivity.launchGameOver. A missing key reads as 0.
		final Bundle extra = getIntent().getExtras();

		score = extra.getInt(SCORE);
		lastLevel = extra.getInt(MAX_LEVEL);
		faults = extra.getInt(FAULTS);

		initUI();
	}

	private void initUI() {
		View view = findViewById(R.id.textViewResult);
		String resString = "";
		// Labels are white and values red; Html.fromHtml turns the font tags and BR breaks into
		// three styled lines.
		resString = String.format("<font color='%s'>%s</font>", "#FFFFFF",	"SCORE: ");
		resString += String.format("<font color='%s'>%s</font>", "#FF0000", score);
		resString += "<BR/>";
		resString += String.format("<font color='%s'>%s</font>", "#FFFFFF", "HIGH LEVEL:  ");
		resString += String.format("<font color='%s'>%s</font>", "#FF0000", lastLevel);
		resString += "<BR/>";
		resString += String.format("<font color='%s'>%s</font>", "#FFFFFF", "FAULTS:  ");
		resString += String.format("<font color='%s'>%s</font>", "#FF0000", faults);
		((TextView) view).setText(Html.fromHtml(resString));

		View controlLayout = findViewById(R.id.controlLayout);
		LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) controlLayout
				.getLayoutParams();
		topLp.setMargins(Utils.getXPixel(0), Utils.getYPixel(10),
				0, Utils.getYPixel(10));

		View restartButton = findViewById(R.id.btnStart);
		LinearLayout.LayoutParams startLp = (LinearLayout.LayoutParams) restartButton
				.getLayoutParams();
		startLp.setMargins(Utils.getXPixel(0), Utils.getYPixel(0),
				0, 0);
		startLp.width = Utils.getXPixel(CONTROL_BUTTON_W);
		startLp.height = Utils.getYPixel(CONTROL_BUTTON_H);
		// Finishing first takes this screen off the back stack, so pressing back from the new game
		// does not return here.
		restartButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				startActivity(new Intent(getApplicationContext(), GameActivity.class));
			}
		});
		
        View showLeadboard = findViewById(R.id.btnShowLeadeboard);
        LinearLayout.LayoutParams showLeadboardLp = (LinearLayout.LayoutParams) showLeadboard
                .getLayoutParams();
        showLeadboardLp.setMargins(Utils.getXPixel(10), Utils.getYPixel(0),
                0, 0);
        showLeadboardLp.width = Utils.getXPixel(CONTROL_BUTTON_W);
        showLeadboardLp.height = Utils.getYPixel(CONTROL_BUTTON_H);
        showLeadboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same leaderboard id that GameActivity submits scores to.
                Dashboard.openLeaderboard(MyApplication.LEADERBOARD_ID);
            }
        });

        View btnRate = findViewById(R.id.btnRate);
        LinearLayout.LayoutParams rateLp = (LinearLayout.LayoutParams) btnRate
                .getLayoutParams();
        rateLp.setMargins(Utils.getXPixel(10), Utils.getYPixel(0),
                0, 0);
        rateLp.width = Utils.getXPixel(CONTROL_BUTTON_W);
        rateLp.height = Utils.getYPixel(CONTROL_BUTTON_H);
        btnRate.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The market: scheme asks an installed store app to show this package's page.
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id="
                                +  getPackageName()));
                startActivity(i);
                
            }
        });
	}

}
