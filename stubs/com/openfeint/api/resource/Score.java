// Stand-in for the leaderboard service's score: submitTo keeps it in memory, nothing is sent.
package com.openfeint.api.resource;

public class Score {
	final long score;

	public interface SubmitToCB {
		void onSuccess();
	}

	public Score(long score, String displayText) {
		this.score = score;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB callback) {
		Leaderboard.keep(leaderboard.id, score);
		if (callback != null)
			callback.onSuccess();
	}
}
