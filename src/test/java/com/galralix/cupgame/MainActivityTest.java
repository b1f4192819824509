/*
 * Plays whole rounds of the game screen under Robolectric, reading GamePanel's private cup,
 * cupsColors and howManySwitches fields by reflection and tapping cups with synthetic touch
 * events. start builds MainActivity from an Intent made by the menu or custom-screen tests and
 * swaps the static countdown view for a recorder. play taps the dialog's continue image, then
 * polls on the test thread, pumping the main looper, until the panel's round has both started and
 * ended. The tests cover shuffling, winning and losing dialogs, blocked touches, the social level
 * table, saved progress and the checkpoint.
 */
package com.galralix.cupgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity game;
	GamePanel panel;
	/**
	 * Countdown image ids in the order shown, with consecutive repeats collapsed.
	 */
	List<Integer> countdownShown = new ArrayList<>();
	boolean cupsMoved;

	void start(Intent intent) {
		game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		panel = (GamePanel) ((ViewGroup) game.findViewById(R.id.board)).getChildAt(0);
		//Notes each countdown image in the order the game sets them
		MainActivity.ivCountDown = new ImageView(game) {
			@Override
			public void setImageResource(int image) {
				if (countdownShown.isEmpty() || countdownShown.get(countdownShown.size() - 1) != image)
					countdownShown.add(image);
			}
		};
	}

	Object field(String name) throws Exception {
		Field f = GamePanel.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(panel);
	}

	Cup[] cups() throws Exception {
		return (Cup[]) field("cup");
	}

	/**
	 * Returns the first cup whose hasBall matches and throws AssertionError when none does.
	 */
	Cup cup(boolean withBall) throws Exception {
		for (Cup c : cups())
			if (c.hasBall() == withBall)
				return c;
		throw new AssertionError();
	}

	void tap(Cup c) {
		// A down event at the centre of the cup's bitmap, then an idle so work posted to the main
		// thread runs before the caller asserts.
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				c.getX() + c.getBitmapWidth() / 2f, c.getY() + c.getBitmapHeight() / 2f, 0));
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static int image(int id) {
		return shadowOf(((ImageView) dialog().findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * The dialog shows the level as two digit images, tens first: level 2 shows lvl_0 then lvl_2.
	 */
	static void assertLevel(int firstDigit, int secondDigit) {
		assertEquals(firstDigit, image(R.id.ivLevelOne));
		assertEquals(secondDigit, image(R.id.ivLevelTwo));
	}

	//Taps the dialog's continue image and runs the round that follows to its end, noting the
	//countdown images and whether the cups moved; whileMoving runs once when they first move.
	void play(Runnable whileMoving) throws Exception {
		Cup[] cups = cups();
		int[] startX = new int[cups.length];
		for (int i = 0; i < cups.length; i++)
			startX[i] = cups[i].getX();
		countdownShown.clear();
		cupsMoved = false;
		dialog().findViewById(R.id.ivContinue).performClick();
		boolean started = false;
		// The round runs on its own thread, so the loop waits for isRunning to turn true and then
		// false, failing after 20 seconds; each pass idles the main looper so the round's
		// main-thread updates can run.
		for (long end = System.currentTimeMillis() + 20000; !started || panel.isRunning(); Thread.sleep(5)) {
			assertTrue("the round ends", System.currentTimeMillis() < end);
			idle();
			started |= panel.isRunning();
			for (int i = 0; i < cups.length && !cupsMoved; i++)
				if (cups[i].getX() != startX[i]) {
					cupsMoved = true;
					if (whileMoving != null)
						whileMoving.run();
				}
		}
		idle();
	}

	static Intent custom3Cups2SwitchesFast() {
		return CostumGameActivityTest.startGame("3", "2", R.id.fast);
	}

	@Test
	public void customRoundShufflesAndAWinStartsTheNextRound() throws Exception {
		start(custom3Cups2SwitchesFast());
		assertLevel(R.drawable.lvl_0, R.drawable.lvl_0);
		assertEquals(3, cups().length);
		Cup ball = cup(true);
		// Before a round the ball's cup sits at y 0; after it every cup is lowered to y 50.
		assertEquals(0, ball.getY());

		play(null);
		assertEquals(Arrays.asList(R.drawable.countdown_2, R.drawable.countdown_1, R.drawable.countdown_go),
				countdownShown);
		assertTrue(cupsMoved);
		int[] xs = new int[3];
		for (int i = 0; i < 3; i++) {
			Cup c = cups()[i];
			assertEquals("lowered", 50, c.getY());
			assertTrue(Arrays.asList((Bitmap[]) field("cupsColors")).contains(c.getBitmap()));
			xs[i] = c.getX();
		}
		Arrays.sort(xs);
		// Three cups are expected in slots 106 pixels apart from 0, so a shuffle only permutes
		// cups among slots.
		assertArrayEquals(new int[] {0, 106, 212}, xs);

		tap(ball);
		assertEquals(R.drawable.true_answer, image(R.id.photo));
		assertEquals(R.drawable.continueb, image(R.id.ivContinue));
		assertEquals(View.INVISIBLE, dialog().findViewById(R.id.saveScore).getVisibility());
		Cup[] before = cups();
		play(null);
		// The next custom round keeps the same Cup array and settings: 2 switches at speed 1.0.
		assertSame(before, cups());
		assertEquals(2, field("howManySwitches"));
		assertEquals(1.0, panel.gameSpeed, 0);
		assertTrue(cupsMoved);
	}

	@Test
	public void lostRoundOffersBackAndSaveScore() throws Exception {
		start(custom3Cups2SwitchesFast());
		play(null);
		tap(cup(false));
		assertEquals(R.drawable.false_answer, image(R.id.photo));
		assertEquals(R.drawable.back, image(R.id.ivContinue));
		View saveScore = dialog().findViewById(R.id.saveScore);
		assertEquals(View.VISIBLE, saveScore.getVisibility());

		saveScore.performClick();
		assertEquals("score 0", ShadowLog.getLogsForTag("Scoreloop").get(0).msg);
		TextView adView = game.findViewById(R.id.adView);
		// No ad is loaded during play; the back image loads one and leaves the panel stopped.
		assertEquals("", adView.getText().toString());
		dialog().findViewById(R.id.ivContinue).performClick();
		idle();
		assertEquals("Ad", adView.getText().toString());
		assertFalse(panel.isRunning());
	}

	@Test
	public void touchesAreBlockedDuringStartDialogAndShuffle() throws Exception {
		start(custom3Cups2SwitchesFast());
		Dialog startDialog = dialog();
		// Before continue is tapped, a tap on the ball's cup must leave the start dialog in place.
		tap(cup(true));
		assertSame(startDialog, dialog());
		// The same tap repeated as the cups first slide must neither open a result dialog nor end
		// the game.
		play(() -> {
			try {
				tap(cup(true));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		assertTrue(cupsMoved);
		assertSame(startDialog, dialog());
		assertFalse(panel.isGameOver());
	}

	static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GameProgress", Context.MODE_PRIVATE);
	}

	@Test
	public void socialGamePlaysLevelTableAndSavesProgress() throws Exception {
		start(MenuActivityTest.tap(R.id.newGame));
		assertLevel(R.drawable.lvl_0, R.drawable.lvl_1);
		play(null);
		assertEquals(3, cups().length);
		// A new social game starts with 3 cups, 3 switches and speed 3.0; the third round gets 4
		// switches at speed 2.5.
		assertEquals(3, field("howManySwitches"));
		assertEquals(3.0, panel.gameSpeed, 0);
		tap(cup(true));
		assertLevel(R.drawable.lvl_0, R.drawable.lvl_1);
		// The first win saves checkpoint 0 and no highest level; the second saves highestLevel 1
		// and leaves the checkpoint at 0.
		assertEquals(0, saved().getInt("level", -1));
		assertFalse(saved().contains("highestLevel"));

		play(null);
		tap(cup(true));
		assertLevel(R.drawable.lvl_0, R.drawable.lvl_2);
		assertEquals(1, saved().getInt("highestLevel", -1));
		assertEquals("level 1 is no checkpoint", 0, saved().getInt("level", -1));

		play(null);
		assertEquals(4, field("howManySwitches"));
		assertEquals(2.5, panel.gameSpeed, 0);
	}

	@Test
	public void continueStartsFromSavedCheckpoint() throws Exception {
		start(MenuActivityTest.tap(R.id.continueGame));
		assertLevel(R.drawable.lvl_0, R.drawable.lvl_1);

		// Saving 10 and then clearing the static field shows continue reads the saved value, here
		// giving level 11 with 11 switches.
		GameProgress.level = 10;
		GameProgress.saveLevel(RuntimeEnvironment.getApplication());
		GameProgress.level = 0;
		start(MenuActivityTest.tap(R.id.continueGame));
		assertLevel(R.drawable.lvl_1, R.drawable.lvl_1);
		play(null);
		assertEquals(3, cups().length);
		assertEquals(11, field("howManySwitches"));

		// With 100 saved, continue is expected to start at level 1, as with no checkpoint.
		GameProgress.level = 100;
		GameProgress.saveLevel(RuntimeEnvironment.getApplication());
		start(MenuActivityTest.tap(R.id.continueGame));
		assertLevel(R.drawable.lvl_0, R.drawable.lvl_1);
	}
}
