/*
 * Tests the values that Settings stores: the best score only rises, values are read according to
 * the type of their default, and the success counts, tries and message index are all saved and
 * read back.
 */
package com.rendanix.imemory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings is initialised by MyApplication, which Robolectric starts from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void bestScoreOnlyRises() {
		// 30 is below the stored 50, so it is ignored.
		Settings.trySetBestScore(50);
		Settings.trySetBestScore(30);
		assertEquals(50, Settings.getBestScore());
		Settings.trySetBestScore(70);
		assertEquals(70, Settings.getBestScore());
	}

	@Test
	public void valuesAreStoredAndReadByTheirType() {
		Settings.setValue("name", "spots");
		Settings.setValue("count", 7L);
		Settings.setValue("flag", true);
		// An int is not one of the stored types, so reading this key returns the default 9.
		Settings.setValue("ignored", 5);
		assertEquals("spots", Settings.getValue("name", ""));
		assertEquals(7L, Settings.getValue("count", 0L));
		assertEquals(true, Settings.getValue("flag", false));
		assertEquals(9L, Settings.getValue("ignored", 9L));
		// An Integer default does not match a stored long, so the read gives null.
		assertNull(Settings.getValue("count", 0));
	}

	@Test
	public void countsTriesAndMessageIndexAreStored() {
		// A fresh store reports a message index of 3.
		assertEquals(3, Settings.getMessageIndex());
		Settings.saveSuccessCount(1, 2, 3);
		Settings.saveTries(4);
		Settings.saveMessageIndex(5);
		// The three success counts come back in the order they were saved.
		assertArrayEquals(new int[] {1, 2, 3}, Settings.getSucesses());
		assertEquals(4, Settings.getTries());
		assertEquals(5, Settings.getMessageIndex());
	}
}
