/*
 * A static wrapper around one private SharedPreferences file that holds the sound flags, best
 * score, success counts, tries and message index. initialize must run first, because every method
 * dereferences mSettings. The two sound flags are also cached in fields: their setters write both
 * the preferences and the cache, and their getters read only the cache. Most writers open an
 * editor, put values and commit synchronously.
 */
package com.rendanix.imemory;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
	private static final String PREFS_NAME = "age_analyzer_settings";
	private static final String MUSIC_URI = "MUSIC_URI";
	private static final String PROGRESS_SCORES = "PROGRESS_SCORES";
	private static final String FIRST= "first";
	private static final String SECOND= "second";
	private static final String THIRD= "third";
	private static final String SUCCESS_COUNT= "success_count";
	private static final String TRIES= "tries";
	private static final String INDEX_MESSAGE= "index_message";
	/**
	 * This stays null until initialize runs, so any call made earlier throws NullPointerException.
	 */
	private static SharedPreferences mSettings;
	//Cache settings
	private static boolean isSoundenabled=true;
	private static boolean BKGSoundEnabled=true;
	private static final String GIVEN_ANSWERS= "given_answers";
	
	private Settings(Context c) {}

	public static void initialize(Context c) {
		mSettings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// The keys "sound" and "bkg_sound" must match the ones the setters use, or the cache and
		// storage drift apart.
		isSoundenabled=getBoolean("sound",true);
		BKGSoundEnabled=getBoolean("bkg_sound",true);
	}

	public static void registerPropertyChangedListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		mSettings.registerOnSharedPreferenceChangeListener(listener);
	}

	public static void unregisterPropertyChangedListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		mSettings.unregisterOnSharedPreferenceChangeListener(listener);
	}
	
	/**
	 * This returns the cached field, so a write made through setValue("sound", ...) is not seen
	 * here until initialize runs again.
	 */
	public static Boolean isSoundEnabled() {
		return isSoundenabled;
	}
	
	public static Boolean isBKGSoundEnabled() {
		return BKGSoundEnabled;
	}
	
	public static void setSoundEnabled(boolean value) {
		setValue("sound", value);
		isSoundenabled=value;
	}
	
	public static void setBKGSoundEnabled(boolean value) {
		setValue("bkg_sound", value);
		BKGSoundEnabled=value;
	}
	
	/**
	 * The type is chosen by exact runtime class. An Integer or any other type matches no branch,
	 * so nothing is put, yet commit still runs. A null value throws when getClass is called.
	 */
	public static void setValue(String key,Object value) {
		SharedPreferences.Editor editor=mSettings.edit();
		if(value.getClass().equals(String.class))
			editor.putString(key, (String)value);
		else if(value.getClass().equals(Long.class))
			editor.putLong(key, (Long) value);
		else if(value.getClass().equals(Boolean.class))
			editor.putBoolean(key, (Boolean)value);
		editor.commit();
	}
	
	/**
	 * Any type other than String, Long or Boolean returns null. The default's class also decides
	 * which getter reads the key.
	 */
	public static Object getValue(String key,Object defaultValue) {
		if(defaultValue.getClass().equals(String.class))
			return getString(key, (String) defaultValue);
		else if(defaultValue.getClass().equals(Long.class))
			return getLong(key, (Long)defaultValue);
		else if(defaultValue.getClass().equals(Boolean.class))
			return getBoolean(key, (Boolean) defaultValue);
		return null;
	}
	
	public static boolean getBoolean(String key,boolean defaultValue) {
		return mSettings.getBoolean(key, defaultValue);
	}
	
	public static long getLong(String key,long defaultValue) {
		return mSettings.getLong(key, defaultValue);
	}
	
	public static String getString(String key,String defaultValue) {
		return mSettings.getString(key, defaultValue);
	}
	
	//////
	// Max progress scores
	//////
	public static long getBestScore() {
		return mSettings.getLong(PROGRESS_SCORES, 0);
	}
	
	/**
	 * The write happens only for a strictly higher score. If 120 is stored, a new 120 changes
	 * nothing, while 150 replaces it.
	 */
	public static void trySetBestScore(long newScore) {
		SharedPreferences.Editor editor=mSettings.edit();
		Long oldScore=mSettings.getLong(PROGRESS_SCORES, 0);
		if(newScore>oldScore) {
			editor.putLong(PROGRESS_SCORES, newScore);
			editor.commit();
		}
	}
	
	////
	// Save progress
	///
	public static void saveSuccessCount(int firstBalls,int secondBalls,int thirdBalls) {
		SharedPreferences.Editor editor=mSettings.edit();
		editor.putInt(FIRST, firstBalls);
		editor.putInt(SECOND, secondBalls);
		editor.putInt(THIRD, thirdBalls);		
		editor.commit();
	}
	
	/**
	 * The array order FIRST, SECOND, THIRD matches saveSuccessCount's parameters, and each missing
	 * key reads as 0.
	 */
	public static int[] getSucesses() {
		return new int[] {mSettings.getInt(FIRST, 0),mSettings.getInt(SECOND, 0),mSettings.getInt(THIRD, 0)};
	}
	
	public static int loadSuccessCount() {
		return mSettings.getInt(SUCCESS_COUNT,0);
	}
	
	/////
	// Tries mechanism
	public static int getTries() {
		return mSettings.getInt(TRIES, 0);
	}
	public static void saveTries(int tries) {
		SharedPreferences.Editor editor=mSettings.edit();
		editor.putInt(TRIES, tries);
		editor.commit();
	}
	/////
	// Index message
	////
	public static int getMessageIndex() {
		// When no index has been saved, this reads as 3.
		return mSettings.getInt(INDEX_MESSAGE, 3);
	}
	public static void saveMessageIndex(int value) {
		SharedPreferences.Editor editor=mSettings.edit();
		editor.putInt(INDEX_MESSAGE, value);
		editor.commit();
	}
	
}
