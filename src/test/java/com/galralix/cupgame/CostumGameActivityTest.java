/*
 * Drives the custom game screen as a player would and checks the Intent it hands to MainActivity.
 * startGame fills both number fields, optionally checks a speed radio button, taps Start, expects
 * the screen to finish and returns the started Intent. The tests read the extras cupsNumber,
 * switchNumber, gameSpeed, costum and continueFromCheckPoint. MainActivityTest reuses startGame to
 * open custom games.
 */
package com.galralix.cupgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CostumGameActivityTest {

	//Fills the screen as the player does, taps Start and returns the game's Intent
	static Intent startGame(String cups, String switches, int speedButton) {
		CostumGameActivity screen = Robolectric.buildActivity(CostumGameActivity.class).setup().get();
		// The ad view's text becomes "Ad" only through loadAd, so this expects the screen to
		// request an ad while it is set up.
		assertEquals("Ad", ((TextView) screen.findViewById(R.id.adView)).getText().toString());
		((EditText) screen.findViewById(R.id.cupsNumber)).setText(cups);
		((EditText) screen.findViewById(R.id.switchNumbers)).setText(switches);
		// Zero leaves the speed group as the layout sets it, which the second test expects to send
		// gameSpeed 0.
		if (speedButton != 0)
			((RadioButton) screen.findViewById(speedButton)).setChecked(true);
		screen.findViewById(R.id.start).performClick();
		assertTrue(screen.isFinishing());
		Intent game = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
		return game;
	}

	@Test
	public void startOpensCustomGameWithChosenSettings() {
		Intent game = startGame("4", "6", R.id.fast);
		assertEquals(4, game.getIntExtra("cupsNumber", -1));
		assertEquals(6, game.getIntExtra("switchNumber", -1));
		// Checking the fast button is expected to send gameSpeed 1.
		assertEquals(1, game.getIntExtra("gameSpeed", -1));
		assertTrue(game.getBooleanExtra("costum", false));
		assertFalse(game.getBooleanExtra("continueFromCheckPoint", true));
	}

	@Test
	public void emptyOrUnusableFieldsGiveThreeCupsAndThreeSwitches() {
		Intent game = startGame("", "", 0);
		assertEquals(3, game.getIntExtra("cupsNumber", -1));
		assertEquals(3, game.getIntExtra("switchNumber", -1));
		assertEquals(0, game.getIntExtra("gameSpeed", -1));

		// 12345678901 is above Integer.MAX_VALUE, and both fields are expected to give the same 3
		// as an empty field.
		game = startGame("12345678901", "12345678901", 0);
		assertEquals(3, game.getIntExtra("cupsNumber", -1));
		assertEquals(3, game.getIntExtra("switchNumber", -1));

		// A cup count of 1 is replaced by 3, while a switch count of 0 is kept as 0.
		game = startGame("1", "0", 0);
		assertEquals("one cup can't be shuffled", 3, game.getIntExtra("cupsNumber", -1));
		assertEquals(0, game.getIntExtra("switchNumber", -1));
	}
}
