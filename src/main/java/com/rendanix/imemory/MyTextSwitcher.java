/*
 * A TextSwitcher whose two child TextViews come from a factory with a fixed typeface and color and
 * a size read from XML. initAttrs reads the size and picks an in/out animation pair from the
 * animation attribute, and initFactory then installs the view factory. getTF and getTextColor are
 * hooks that subclasses can override to restyle the text.
 */
package com.rendanix.imemory;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class MyTextSwitcher extends TextSwitcher {
	private static final int DEFAULT_FONT_SIZE = 18;
	private int textSize = DEFAULT_FONT_SIZE;
	
	
	public MyTextSwitcher(Context context) {
		super(context);
		init(null);
	}
	
	public MyTextSwitcher(Context context, AttributeSet attrs) {
		super(context,attrs);
		init(attrs);		
	}
	
	private void init(AttributeSet attrs) {
		// The order matters: setFactory builds the child views at once, and makeView reads the
		// textSize field, so the size must be set before the factory is installed.
		initAttrs(attrs);
		initFactory();

	}
	
	protected void initFactory() {
		// The typeface and color are fetched once and captured, while textSize is read each time
		// makeView runs. Since this runs during construction, subclass overrides of getTF and
		// getTextColor run before the subclass's own fields are initialised.
		final Typeface tf=getTF();
		final int textColor=getTextColor();
		setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView t = new TextView(getContext());
				t.setGravity(Gravity.CENTER_HORIZONTAL);
				// Whatever number textSize holds is applied in sp units.
				t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
				t.setTypeface(tf);
				t.setTextColor(textColor);
				return t;
			}
		});
	}
	
	protected void initAttrs(AttributeSet attrs) {
		/////
		// Set default params
		////
		int inId=android.R.anim.fade_in;
		int outId=android.R.anim.fade_out;
		if(attrs!=null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextSwitcher);
			// getDimension returns a float that the cast truncates. When attrs is null this line
			// never runs, and textSize stays at DEFAULT_FONT_SIZE, 18.
			textSize=(int) a.getDimension(R.styleable.MyTextSwitcher_textSize, getContext().getResources().getDimension(R.dimen.normal_text_px));
			/////
			// Now need to get animation sequences
			////
			int animation=a.getInt(R.styleable.MyTextSwitcher_animation, 0);
			switch(animation) {
				case 0: //fade in fade out
					inId=android.R.anim.fade_in;
					outId=android.R.anim.fade_out;
				break;
				case 1:
					inId=android.R.anim.slide_in_left;
					outId=android.R.anim.slide_out_right;
					break;
				case 2: //slide from top to bottom
					inId=R.anim.slide_top_to_bottom;
					outId=R.anim.slide_to_bottom;
					break;
				case 3:
					inId=R.anim.slide_to_bottom;
					outId=R.anim.slide_top_to_bottom;
			}
			// The TypedArray is recycled only after its last read, and this happens only on the
			// path that obtained one.
			a.recycle();
		}
		final Animation in = AnimationUtils.loadAnimation(getContext(), inId);
		final Animation out = AnimationUtils.loadAnimation(getContext(), outId);
		setInAnimation(in);
		setOutAnimation(out);
	}
	
	protected Typeface getTF() {
		return Utils.TF1;
	}
	
	protected int getTextColor() {
		return getResources().getColor(R.color.label_text_color);
	}
}
