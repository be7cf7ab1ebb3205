// Stand-in for the ad service's banner view: a plain empty View that loads no ads.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity) {
		super(activity);
	}

	/** Nothing is loaded, so nothing is released. */
	public void destroy() {
	}
}
