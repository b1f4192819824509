/*
 * Taps each menu button under Robolectric and checks the Intent it starts. tap builds a fresh
 * MenuActivity for every call, clicks one button and expects the menu to stay open. New game and
 * continue both open MainActivity with costum false and differ only in continueFromCheckPoint,
 * while the custom button opens CostumGameActivity. MainActivityTest reuses tap to start social
 * games.
 */
package com.galralix.cupgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	//Taps a menu button and returns the Intent it starts
	static Intent tap(int button) {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(button).performClick();
		assertFalse(menu.isFinishing());
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void eachButtonStartsItsScreen() {
		Intent newGame = tap(R.id.newGame);
		assertEquals(MainActivity.class.getName(), newGame.getComponent().getClassName());
		// Each extra is read with the opposite default, so a missing extra fails the assertion.
		assertFalse(newGame.getBooleanExtra("costum", true));
		assertFalse(newGame.getBooleanExtra("continueFromCheckPoint", true));

		Intent checkpoint = tap(R.id.continueGame);
		assertEquals(MainActivity.class.getName(), checkpoint.getComponent().getClassName());
		assertFalse(checkpoint.getBooleanExtra("costum", true));
		assertTrue(checkpoint.getBooleanExtra("continueFromCheckPoint", false));

		assertEquals(CostumGameActivity.class.getName(), tap(R.id.costumGame).getComponent().getClassName());
	}
}
