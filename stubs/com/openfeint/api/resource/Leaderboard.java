// Stand-in for the leaderboard service's leaderboard: submitted scores are kept in memory under its id.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboard {
	private static final Map<String, List<Long>> SCORES = new HashMap<String, List<Long>>();
	final String id;

	public Leaderboard(String id) {
		this.id = id;
	}

	static synchronized void keep(String id, long score) {
		if (!SCORES.containsKey(id))
			SCORES.put(id, new ArrayList<Long>());
		SCORES.get(id).add(score);
	}

	/** The scores kept for the leaderboard id, in the order they were submitted. */
	public static synchronized List<Long> scoresOf(String id) {
		return SCORES.containsKey(id) ? new ArrayList<Long>(SCORES.get(id)) : new ArrayList<Long>();
	}
}
