// Stand-in for the leaderboard service's client: it connects to nothing and logs the start.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

public class OpenFeint {

	public static void initializeWithoutLoggingIn(Context context, OpenFeintSettings settings,
			OpenFeintDelegate delegate) {
		Log.i("OpenFeint", "stand-in started for " + settings.name);
	}
}
