package com.rendanix.imemory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * The game board: its area split into rows x cols Cells. A visible target (num 1) shows as
 * red_spot, a miss (num 2) as broken_spot, any other cell as closed_spot.
 */
public class TileView extends View {
	private Cell[][] cells;
	private int rows;
	private int cols;
	private final SparseArray<TileAnimation> animations = new SparseArray<TileAnimation>();
	private final Drawable redSpot;
	private final Drawable brokenSpot;
	private final Drawable closedSpot;

	/**
	 * A drawable appearing on one cell over duration ms, sliding in from its shift: from when it is
	 * installed, and again from the next draw each time the cell's playAnimation is set anew.
	 */
	private static class TileAnimation {
		Drawable drawable;
		int duration;
		long start;
	}

	public TileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		redSpot = getResources().getDrawable(R.drawable.red_spot);
		brokenSpot = getResources().getDrawable(R.drawable.broken_spot);
		closedSpot = getResources().getDrawable(R.drawable.closed_spot);
	}

	public void buildView(int cols, int rows) {
		this.cols = cols;
		this.rows = rows;
		cells = new Cell[rows][cols];
		int width = getWidth() / cols;
		int height = getHeight() / rows;
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
				cells[i][j] = new Cell(0, j * width, i * height, height, width);
	}

	public Cell[][] getCells() {
		return cells;
	}

	public int getRowsCount() {
		return rows;
	}

	public int getColumnsCount() {
		return cols;
	}

	public void destory() {
		cells = null;
		rows = 0;
		cols = 0;
		animations.clear();
	}

	public void installAnimation(int key, Drawable drawable, int durationMs, int row, int col,
			float moveX, float moveY) {
		TileAnimation a = new TileAnimation();
		a.drawable = drawable.mutate();
		a.duration = durationMs;
		a.start = SystemClock.uptimeMillis();
		cells[row][col].moveX = moveX;
		cells[row][col].moveY = moveY;
		cells[row][col].isPlayingAnimation = true;
		animations.put(key, a);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				Cell cell = cells[i][j];
				TileAnimation a = animations.get(cell.animationKey);
				if (cell.num == 2) {
					draw(canvas, brokenSpot, cell, 0, 0);
				} else if (cell.num != 1 || !cell.visible) {
					draw(canvas, closedSpot, cell, 0, 0);
				} else if (cell.playAnimation && a != null) {
					if (!cell.isPlayingAnimation) {
						cell.isPlayingAnimation = true;
						a.start = now;
					}
					float done = Math.min(1f, (now - a.start) / (float) a.duration);
					draw(canvas, closedSpot, cell, 0, 0);
					a.drawable.setAlpha((int) (255 * done));
					draw(canvas, a.drawable, cell, cell.moveX * (1 - done), cell.moveY * (1 - done));
					if (done < 1f) {
						postInvalidateOnAnimation();
					} else {
						cell.isPlayingAnimation = false;
						cell.playAnimation = false;
					}
				} else {
					draw(canvas, redSpot, cell, 0, 0);
				}
			}
		}
	}

	/**
	 * Draws d as the largest square centred in the cell, shifted by dx, dy.
	 */
	private void draw(Canvas canvas, Drawable d, Cell cell, float dx, float dy) {
		int half = (int) Math.min(cell.r - cell.l, cell.b - cell.t) / 2;
		int x = cell.x + (int) dx;
		int y = cell.y + (int) dy;
		d.setBounds(x - half, y - half, x + half, y + half);
		d.draw(canvas);
	}
}
