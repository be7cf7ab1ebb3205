/*
 * A button whose background switches with setEnabled: enabling installs and starts the blinking
 * animation, while disabling stops any running animation and shows the static red background.
 */
package com.rendanix.imemory;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

public class AniButton extends MyButton {
	private AnimationDrawable buttonAnimation;

	public AniButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		if(enabled){
			setBackgroundResource(R.drawable.blinking_animation);
			buttonAnimation = (AnimationDrawable)getBackground();
			buttonAnimation.start();
		}else{
			// The type check guards the cast, because the background is already the static
			// drawable when the button is disabled twice in a row.
			if(getBackground() instanceof AnimationDrawable){
				buttonAnimation = (AnimationDrawable)getBackground();
				buttonAnimation.stop();
			}
			setBackgroundResource(R.drawable.btn_red_bkg);
		}
		super.setEnabled(enabled);
	}

}
