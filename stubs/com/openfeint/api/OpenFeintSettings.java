// Stand-in for the leaderboard service's settings: it keeps the game's name for the stand-in's log.
package com.openfeint.api;

import java.util.Map;

public class OpenFeintSettings {
	final String name;

	public OpenFeintSettings(String name, String key, String secret, String id,
			Map<String, Object> settings) {
		this.name = name;
	}
}
