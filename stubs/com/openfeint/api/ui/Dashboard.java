// Stand-in for the leaderboard service's screens: it logs a leaderboard's id with the scores kept for it.
package com.openfeint.api.ui;

import android.util.Log;

import com.openfeint.api.resource.Leaderboard;

public class Dashboard {

	public static void openLeaderboard(String leaderboardId) {
		Log.i("Dashboard", "leaderboard " + leaderboardId + ": " + Leaderboard.scoresOf(leaderboardId));
	}
}
