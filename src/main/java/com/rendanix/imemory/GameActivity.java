/*
 * A memory game. Each level shows level + 3 target cells on a grid for three seconds, hides them,
 * and the player then taps to find them. Finding all targets raises score, level and attempts and
 * schedules the next board. A wrong tap marks the cell, costs an attempt and blocks input for half
 * a second, and the game ends when attempts run out. The flag testStarted gates input and is
 * toggled by Handler callbacks, all of which are removed in onDestroy.
 */
package com.rendanix.imemory;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.util.Random;

public class GameActivity extends BaseActivity implements
		android.view.View.OnTouchListener {

	private Handler handler = new Handler();
	/**
	 * Once level reaches this after a completed level, the game ends instead of building another
	 * board.
	 */
	private static final int MAX_LEVELS = 20;
	private static final int DISPLAY_TARGETS_TIME = 3000;
	private static final int MAX_ATTEMPTS = 3;
	private TileView tileView;
	private TextSwitcher mScoreSwitcher;
	private TextSwitcher mAttemptsLeftSwitcher;
	private TextSwitcher mTargetTilesSwitcher;
	private int mScore = 0;
	private int mAttemptsLeft = 10;
	private int correctAnswerInRow = 0;
	private int faults = 0;
	private int level;
	/**
	 * Null until the first initLevel; onWindowFocusChanged treats null as a game not yet started.
	 */
	CellInfo[] targets;
	private String levelCompleteMsg;
	private String levelFailedMsg;
	private boolean testStarted;
	private int maxLevel;

	/**
	 * Grid position of one target: row indexes the first dimension of the cell array, col the
	 * second.
	 */
	public class CellInfo {
		int row;
		int col;

		public CellInfo(int row, int col) {
			this.row = row;
			this.col = col;
		}
	}

	/**
	 * Targets found in the current level; the level completes when this reaches level + 3.
	 */
	int currentTarget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_activity);
		initUI();
		levelCompleteMsg = "LEVEL COMPLETE";
		levelFailedMsg = "LEVEL FAILED";
		tileView = ((TileView) findViewById(R.id.tileBoard));
		tileView.setOnTouchListener(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		mScoreSwitcher = (TextSwitcher) findViewById(R.id.scoreSwitcher);
		updateScore(false);
		mAttemptsLeftSwitcher = (TextSwitcher) findViewById(R.id.attemptsSwitcher);
		mTargetTilesSwitcher = (TextSwitcher) findViewById(R.id.targetTilesSwitcher);
		correctAnswerInRow = 0;
		mScore = 0;
		mAttemptsLeft = MAX_ATTEMPTS;
		level = 0;
		maxLevel = 0;
		faults = 0;
		testStarted = false;
	}

	/**
	 * Only the counters come back; targets stays null in the new instance, so the first focus gain
	 * builds a fresh board at the restored level.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		correctAnswerInRow = savedInstanceState.getInt("correctAnswerInRow");
		mScore = savedInstanceState.getInt("mScore");
		mAttemptsLeft = savedInstanceState.getInt("mAttemptsLeft");
		level = savedInstanceState.getInt("level");
		maxLevel = savedInstanceState.getInt("maxLevel");
		faults = savedInstanceState.getInt("faults");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("correctAnswerInRow", correctAnswerInRow);
		outState.putInt("mScore", mScore);
		outState.putInt("mAttemptsLeft", mAttemptsLeft);
		outState.putInt("level", level);
		outState.putInt("maxLevel", maxLevel);
		outState.putInt("faults", faults);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Runs before level is incremented. Example: the first clear at level 0 raises the streak to 1
	 * and adds 10; a second clear in a row at level 1 raises it to 2 and adds 30.
	 */
	private void updateScore(boolean inc) {
		if (inc) {
			correctAnswerInRow++;
			mScore += (correctAnswerInRow + level) * 10;
		}
		mScoreSwitcher.setText(String.valueOf(mScore));
	}

	private void updateAttemptsLeft() {
		mAttemptsLeftSwitcher.setText(":"
				+ String.valueOf(mAttemptsLeft));
	}

	/**
	 * Shows the targets still to find; at level 2 (5 targets) with 2 found it shows ":3".
	 */
	private void updateTargetTiles() {
		try
		{
			mTargetTilesSwitcher.setText(":"
					+ String.valueOf(level + 3 - currentTarget));
		}catch(Throwable e)
		{
			
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void startGame() {
		testStarted = true;
		updateScore(false);
		updateAttemptsLeft();
		initLevel();
	}

	/**
	 * The grid side grows by one every two levels from 3, with rows capped at 4 and columns at 8;
	 * level 4 gives 5 columns by 4 rows.
	 */
	private void initLevel() {
		if (level > maxLevel)
			maxLevel = level;
		// Input stays off while targets are on show; the delayed task hides them and re-enables
		// input after DISPLAY_TARGETS_TIME ms.
		testStarted = false;
		int cols = level / 2 + 3;
		int rows = level / 2 + 3;

		if (rows > 4)
			rows = 4;
		if (cols > 8)
			cols = 8;
		currentTarget = 0;
		tileView.destory();
		tileView.buildView(cols, rows);
		// addTarget retries until it finds a cell with num 0, so the grid needs at least level + 3
		// cells; the last level, 19, places 22 targets on 8 by 4.
		targets = new CellInfo[level + 3];
		Cell[][] cells = tileView.getCells();

		for (int i = 0; i < targets.length; ++i) {
			addTarget(cells, rows, cols, i);
		}

		tileView.invalidate();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				visibleTargets(false);
				testStarted = true;
			}
		}, DISPLAY_TARGETS_TIME);
		updateTargetTiles();
		SoundManager.playSound(11);
	}

	private void addTarget(Cell[][] cells, int rows, int cols, int index) {
		Cell cell;
		Random r = new Random(SystemClock.elapsedRealtime());
		int row;
		int col;

		// Randomly generate target locations getting row and col
		// generate until a valid cell is found, which cell's num is 0
		do {
			row = r.nextInt(rows);
			col = r.nextInt(cols);
			cell = cells[row][col];
		} while (!(cell.num == 0));

		// Mark the cell with a '1', to indicate a target
		cell.num = 1;
		// Store the location of the target
		targets[index] = new CellInfo(row, col);
		// Row-major index used as the animation key; row 2, col 1 on a 5-column grid gives 11.
		cell.animationKey = row * cols + col;
		cell.playAnimation = true;

		tileView.installAnimation(cell.animationKey, getResources()
				.getDrawable(R.drawable.red_spot), 1000, row, col, 0, 0);
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		return processTouch(e);
	}

	/**
	 * Acts only on ACTION_DOWN while testStarted is set, and returns true in every case so the
	 * view keeps receiving the gesture.
	 */
	protected boolean processTouch(MotionEvent e) {
		if (testStarted && e.getAction() == MotionEvent.ACTION_DOWN) {
			Point p = translateToCell(e.getX(), e.getY());
			if (p != null) {
				Cell cell = tileView.getCells()[p.x][p.y];
				// Tapping a target that is already revealed is ignored with no penalty.
				if (cell.visible && cell.num == 1)
					return true;
				for (int i = 0; i < targets.length; i++) {
					CellInfo cellInfo = targets[i];

					if ((cell.num == 1) && (!cell.visible)
							&& (cellInfo.col == p.y) && (p.x == cellInfo.row)) {
						cell.visible = true;
						cell.playAnimation = true;
						currentTarget++;
						updateTargetTiles();
						SoundManager.playSound(9);
						// Last target of the level: the streak and score are updated before
						// level++, and the next board follows after two seconds, or the game ends
						// at MAX_LEVELS.
						if (currentTarget == (level + 3)) {
							mAttemptsLeft++;
							updateAttemptsLeft();
							testStarted = false;
							updateScore(true);
							level++;
							Utils.showToast(GameActivity.this, levelCompleteMsg,
									Color.GREEN,
									40, Gravity.CENTER);
							tileView.invalidate();
							if (level < MAX_LEVELS) {
								initLevelDelayed();
							} else
								launchGameOver();
						} else
							tileView.invalidate();

						return true;
					}
				}
				// Any other tap is a miss, including a cell already marked 2 by an earlier miss,
				// which costs another attempt.
				SoundManager.playSound(3);
				testStarted = false;
				mAttemptsLeft--;
				correctAnswerInRow = 0;

				updateAttemptsLeft();
				cell.num = 2;
				cell.playAnimation = true;
				tileView.invalidate();
				faults++;
				// Input stays blocked for 500 ms. After that play resumes, or with no attempts
				// left a game over toast shows and the result screen opens 500 ms later.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mAttemptsLeft > 0) {
							testStarted = true;
						} else {
							Utils.showToast(GameActivity.this, "GAME OVER",
									Color.RED, 40,
									Gravity.CENTER);
							testStarted = false;
							Settings.trySetBestScore(mScore);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									launchGameOver();
								}
							}, 500);
						}
					};
				}, 500);

			}
		}
		return true;
	}

	/**
	 * Finishes this screen and submits the score on a background thread, ignoring failures. It
	 * then passes the score to Settings and opens GameOverActivity with the score, highest level
	 * and faults.
	 */
	private void launchGameOver() {
		finish();
		new Thread(new Runnable() {
			public void run() {
				try {
					Score s = new Score(mScore, null);
					Leaderboard l = new Leaderboard(MyApplication.LEADERBOARD_ID);
					s.submitTo(l, null);
				} catch (Exception e) {
				}
			}
		}).start();

		Settings.trySetBestScore(mScore);
		Intent intGameOver = new Intent(getApplicationContext(), GameOverActivity.class);
		intGameOver.putExtra(GameOverActivity.SCORE, mScore);
		// maxLevel is the highest level index initLevel reached, counting from 0.
		intGameOver.putExtra(GameOverActivity.MAX_LEVEL, maxLevel);
		intGameOver.putExtra(GameOverActivity.FAULTS, faults);
		startActivity(intGameOver);
	}

	/**
	 * A linear scan returning Point(row, column) for the first cell containing the touch, so p.x
	 * is the row and p.y the column; it returns null outside every cell.
	 */
	protected Point translateToCell(float x, float y) {
		Cell[][] cells = tileView.getCells();

		int rows = tileView.getRowsCount();
		int columns = tileView.getColumnsCount();

		for (int i = 0; i < rows; ++i) {
			for (int j = 0; j < columns; ++j) {
				Cell cell = cells[i][j];
				if (cell.contains(x, y)) {
					return new Point(i, j);
				}
			}
		}
		return null;
	}

	/**
	 * The two-second delay keeps the finished board and toast on screen before initLevel rebuilds
	 * it.
	 */
	private void initLevelDelayed() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initLevel();
			}
		}, 2000);
	}

	private void visibleTargets(boolean visible) {
		if (tileView == null)
			return;
		Cell[][] cells = tileView.getCells();
		for (int i = 0; i < targets.length; ++i) {
			CellInfo cellInfo = targets[i];
			Cell c = cells[cellInfo.row][cellInfo.col];
			c.visible = visible;
		}
		tileView.invalidate();
	}

	@Override
	protected void onDestroy() {
		// Dropping all pending runnables stops the timers from touching the board or opening
		// screens after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		super.onWindowFocusChanged(hasFocus);
		// The game starts on the first focus gain; later ones leave the level as it is.
		if(hasFocus && targets == null){
			startGame();
		}
	}
	
	/**
	 * Sizes the ad strip and two icons through Utils.getYPixel and replaces each icon with its
	 * drawable rescaled to a 48-unit square.
	 */
	private void initUI(){
		View adView = findViewById(R.id.adView);
    	LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) adView.getLayoutParams();
    	lp.height = Utils.getYPixel(95);
    	
    	View  imageViewGlobusLeft = findViewById(R.id.imageViewGlobusLeft);
    	LinearLayout.LayoutParams scoreIconLP = (android.widget.LinearLayout.LayoutParams) imageViewGlobusLeft.getLayoutParams();
    	scoreIconLP.height = Utils.getYPixel(48);
    	scoreIconLP.weight = Utils.getYPixel(48);
    	Drawable dr = getResources().getDrawable(R.drawable.red_spot);
		Bitmap bitmap = ((BitmapDrawable)dr).getBitmap();
		((ImageView)imageViewGlobusLeft).setImageDrawable(new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, Utils.getYPixel(48), Utils.getYPixel(48), true)));
		
    	View  imageViewFaults = findViewById(R.id.imageViewFaults);
    	LinearLayout.LayoutParams faultsIconLP = (android.widget.LinearLayout.LayoutParams) imageViewFaults.getLayoutParams();
    	faultsIconLP.height = Utils.getYPixel(48);
    	faultsIconLP.weight = Utils.getYPixel(48);
    	Drawable dr2 = getResources().getDrawable(R.drawable.broken_spot);
		Bitmap bitmap2 = ((BitmapDrawable)dr2).getBitmap();
		((ImageView)imageViewFaults).setImageDrawable(new BitmapDrawable(Bitmap.createScaledBitmap(bitmap2, Utils.getYPixel(48), Utils.getYPixel(48), true)));
    }
}
