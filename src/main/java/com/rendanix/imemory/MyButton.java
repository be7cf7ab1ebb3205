package com.rendanix.imemory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button in the game's typeface, Utils.TF1.
 */
public class MyButton extends Button {

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Utils.TF1);
	}
}
