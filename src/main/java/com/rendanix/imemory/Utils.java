/*
 * Holds app-wide state and helpers. init sets the typeface and background drawable, which must be
 * set before anything reads them; MyButton reads TF1 in its constructor and showToast applies it.
 * initDPI records the real screen size, which getXPixel and getYPixel use to turn 800 x 480 design
 * units into pixels. The remaining helpers build an ad view inside a layout's container, a
 * plain-text share intent, a toast in the game's colours and typeface, and a bitmap scaled to a
 * view's height.
 */
package com.rendanix.imemory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;

/**
 * Shared resources and helpers. Sizes are given in design units of an 800 x 480 landscape screen
 * and scaled to the real one by getXPixel and getYPixel.
 */
public class Utils {
	private static final int DESIGN_WIDTH = 800;
	private static final int DESIGN_HEIGHT = 480;
	public static Typeface TF1;
	public static Drawable BKG;
	/**
	 * Defaults equal the design size, so until initDPI runs both scaling methods return units
	 * unchanged.
	 */
	private static int screenWidth = DESIGN_WIDTH;
	private static int screenHeight = DESIGN_HEIGHT;

	public static void init(Context c) {
		TF1 = Typeface.DEFAULT_BOLD;
		BKG = c.getResources().getDrawable(R.drawable.bkg1);
	}

	public static void initDPI(Activity a) {
		DisplayMetrics dm = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The two-int overload takes height first, so the display's height is passed first here.
		initDPI(dm.heightPixels, dm.widthPixels);
	}

	public static void initDPI(int height, int width) {
		screenHeight = height;
		screenWidth = width;
	}

	public static int getXPixel(int units) {
		// Multiplying before dividing keeps integer precision: 100 units on a 1280-pixel-wide
		// screen give 100 * 1280 / 800 = 160.
		return units * screenWidth / DESIGN_WIDTH;
	}

	public static int getYPixel(int units) {
		// On a 720-pixel-high screen, 100 units give 100 * 720 / 480 = 150, and the full 480 give
		// 720.
		return units * screenHeight / DESIGN_HEIGHT;
	}

	/**
	 * Returns null when the activity's layout has no R.id.adView container.
	 */
	public static AdView initAdView(Activity a) {
		ViewGroup container = (ViewGroup) a.findViewById(R.id.adView);
		// Callers must handle the null returned for layouts that have no ad container.
		if (container == null)
			return null;
		AdView adView = new AdView(a);
		// The new view becomes a child of the container, so it is removed with the container's
		// children.
		container.addView(adView);
		return adView;
	}

	public static Intent createShareIntent() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, "Memory Spots");
		share.putExtra(Intent.EXTRA_TEXT,
				"I am training my memory with Memory Spots: remember the red spots, then find them again.");
		return share;
	}

	public static void showToast(Activity a, String msg, int color, int textSize, int gravity) {
		Toast toast = Toast.makeText(a, msg, Toast.LENGTH_SHORT);
		TextView tv = new TextView(a);
		tv.setText(msg);
		tv.setTextColor(color);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv.setTypeface(TF1);
		// The custom view replaces the toast's default layout, so the colour, sp size and typeface
		// take effect.
		toast.setView(tv);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	/**
	 * Decodes resId scaled, keeping its proportions, to share of the view's height.
	 */
	public static Bitmap getScaledByHeightBitmap(float share, int resId, View v) {
		Bitmap b = BitmapFactory.decodeResource(v.getResources(), resId);
		// The view must already be laid out, because getHeight is 0 before layout and the target
		// height would then be 0. For example, a 200 x 100 image with share 0.25 in a
		// 400-pixel-high view gives a height of 100 and a width of 200 * 100 / 100 = 200.
		int height = (int) (v.getHeight() * share);
		return Bitmap.createScaledBitmap(b, b.getWidth() * height / b.getHeight(), height, true);
	}
}
