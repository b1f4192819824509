/*
 * Checks the launcher's splash screen under Robolectric, advancing the paused main looper's clock
 * by hand to time when the menu opens. The first test resolves the launch Intent to
 * CompanyActivity, expects an image as the content view, no started activity at 1900 ms and
 * MenuActivity with the splash finishing by 2000 ms. The second stops the splash before that point
 * and expects the menu only after a restart and resume.
 */
package com.galralix.cupgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class CompanyActivityTest {

	@Test
	public void launcherShowsSplashThenOpensMenu() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.galralix.cupgame");
		assertEquals(CompanyActivity.class.getName(), launch.getComponent().getClassName());
		CompanyActivity splash = Robolectric.buildActivity(CompanyActivity.class, launch).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof ImageView);
		assertTrue(splash.onCreateOptionsMenu(new RoboMenu(splash)));

		// Queued delayed work runs only when the looper is idled, so 1900 ms then 100 ms more pins
		// the menu's delay above 1900 and at most 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MenuActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingTheSplashHoldsTheMenuUntilReturn() {
		ActivityController<CompanyActivity> splash = Robolectric.buildActivity(CompanyActivity.class).setup();
		splash.pause().stop();
		// Three stopped seconds pass the 2000 ms mark, so no started activity here means the delay
		// does not run while the splash is away.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());

		splash.restart().resume();
		// After resuming, two more seconds are expected to be enough for the menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MenuActivity.class.getName(),
				shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
