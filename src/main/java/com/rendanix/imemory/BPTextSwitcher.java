/*
 * A text switcher that draws its text in the red colour resource by overriding its parent's colour
 * hook.
 */
package com.rendanix.imemory;

import android.content.Context;
import android.util.AttributeSet;

public class BPTextSwitcher extends MyTextSwitcher {

	public BPTextSwitcher(Context context) {
		super(context);
	}

    public BPTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	protected int getTextColor() {
		return getResources().getColor(R.color.color_red);
	}
}
