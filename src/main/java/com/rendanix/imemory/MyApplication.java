/*
 * Sets up the process before any activity runs: Utils and then Settings are initialised with the
 * application context, so the static helpers that activities call later already have what they
 * need.
 */
package com.rendanix.imemory;

import android.app.Application;

public class MyApplication extends Application{
	//////
	// Open feint specific
	/////
	final static String LEADERBOARD_ID="1167947";
	final static String gameID="YOUR_GAME_ID";
      final static String gameKey="YOUR_GAME_KEY";
	final static String gameName="Brain Age Analyzer";
	final static String gameSecret="YOUR_GAME_SECRET";
	
	boolean isOpenFeintInit;
	
	@Override
	public void onCreate() {
		super.onCreate();
		Utils.init(getApplicationContext());
		//////////////////////////////////////////////////////////////
		// Settings initialization
		//////////////////////////////////////////////////////////////
		Settings.initialize(getApplicationContext());
	}
}
