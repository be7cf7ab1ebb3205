/*
 * Draws progress as a row of copies of one bitmap. setProgres stores a percentage and invalidates
 * the view. On its first call, onDraw measures the bitmap and the view once, then draws that share
 * of the slots that fit.
 */
package com.rendanix.imemory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MyProgresBar extends View {
	private Paint paint;
	private Bitmap shareg;
	private int progres;
	private int maxShareg;
	private int padding;
	private int sharegW;
	private boolean notInited=true;
	private int sharegY;
	
	public MyProgresBar(Context context,AttributeSet attrs) {
		super(context,attrs);
		paint=new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}
	
	public void setProgres(int progres) {
		this.progres=progres;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		// Setup waits for the first draw because getWidth and getHeight are still zero in the
		// constructor, before layout.
		if(notInited) init();
		// Integer division rounds down: with 10 slots and progres 45, 10*45/100 gives 4 bitmaps.
		int sharNum=maxShareg*progres/100;
		for (int i=0;i<sharNum;i++)
			c.drawBitmap(shareg,
					padding*3+(sharegW+padding)*i,sharegY, paint);
	}
	
	private void init() {
		notInited=false;
		shareg=Utils.getScaledByHeightBitmap(0.5f,
				R.drawable.sharik,this);
		padding=shareg.getWidth()/7;
		//////
		// Init shkala
		/////
		sharegW=shareg.getWidth();
		sharegY=(getHeight()-shareg.getHeight())/2;
		// The slot count comes from the width minus two paddings. For example, a 300px view with a
		// 28px bitmap has padding 4, which gives (300-8)/32 = 9 slots.
		maxShareg=(getWidth()-padding*2)/(sharegW+padding);
	}
}
