/*
 * Runs GameActivity through GameDriver with the table background replaced by a recorder of drawn
 * cell indexes, so each promo is recognised by the first three cells drawn in a frame.
 * _AdManager's static adsError and show_ad carry the promo's state from one test to the next, so
 * reset clears them before each test. A tap on either half of the promo is judged by the activity
 * that Robolectric records as started: the right half opens a store page and the left half only
 * closes the promo. The rotation test installs packages on the shadow package manager, both before
 * the game opens and while it runs, and checks which games are skipped.
 */
package com.dalnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The house promo drawn when no ad comes (issue 6). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class AdsTest {
	static final int W = GameDriver.W, H = GameDriver.H;
	// inside the Yes of the new-game question
	static final int YES_X = W / 2 - H / 8, YES_Y = H * 5 / 8;

	GameDriver d;
	// background cells drawn in the last frame
	final List<Integer> cells = new ArrayList<Integer>();

	@Before
	public void reset() {
		_AdManager.adsError = false;
		_AdManager.show_ad = 0;
	}

	void open() {
		d = new GameDriver();
		// The anonymous objSfondo records each index it is asked to draw instead of drawing it, so
		// a frame leaves its list of cells behind; open must run before any frame reads cells.
		d.r.objsfondo = new objSfondo() {
			@Override
			public void draw(GL10 gl, int i) {
				cells.add(i);
			}
		};
		d.settle();
	}

	static void install(String pkg) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
	}

	/** One more frame shows the promo of game showAd: its three panels, no table. */
	void assertPromo(int showAd, Integer... panels) {
		cells.clear();
		d.frame();
		assertTrue(_AdManager.adsError);
		assertEquals(showAd, _AdManager.show_ad);
		// The first three cells of the frame must be the promo's panels in order, e.g. 1, 2, 3 for
		// show_ad 1 and 10, 11, 12 for show_ad 100.
		assertEquals(Arrays.asList(panels), cells.subList(0, 3));
		// While the promo covers the screen, cell 0 is never drawn.
		assertFalse(cells.contains(0));
	}

	void assertStore(String pkg) {
		// getNextStartedActivity removes the intent it returns, so a second call sees only a later
		// start; if nothing was started, the null intent fails here with a NullPointerException.
		Intent i = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=" + pkg, i.getDataString());
	}

	/** A new-game tap after game over shows the next promo. */
	void newGameAfterGameOver() {
		// game_over is set directly so that the new-game icon starts a game without the question
		// asked in a running game.
		d.r.game_over = true;
		d.tapId(999);
	}

	@Test
	public void newGameShowsPromo_rightHalfOpensStore_leftHalfCloses() {
		open();
		newGameAfterGameOver();
		assertPromo(1, 1, 2, 3);

		// W * 3 / 4 = 960, which lies in the right half.
		d.tap(W * 3 / 4, H / 2);
		assertStore(_AdManager.MACHIAVELLI);
		// Opening the store leaves the Machiavelli flag unset, while closing promo 2 below with
		// the left half leaves GetScala40 true.
		assertFalse(d.activity.gamesave.GetMachiavelli());
		assertFalse(_AdManager.adsError);
		// the new-game tap, held while the promo showed, now starts the game
		assertFalse(d.r.game_over);

		// the Yes of the new-game question in a running game
		d.settle();
		d.tapId(999);
		assertEquals(1, d.r.question);
		// With W 1280 and H 720, YES_X, YES_Y is 640 - 90 = 550, 450.
		d.tap(YES_X, YES_Y);
		assertPromo(2, 4, 5, 6);
		d.tap(W / 4, H / 2);
		assertNull(shadowOf(d.activity).getNextStartedActivity());
		assertTrue(d.activity.gamesave.GetScala40());
		assertFalse(_AdManager.adsError);
	}

	@Test
	public void promoStopsTheGame() {
		open();
		assertTrue(d.r.turno_usr && !d.r.game_over);
		int time = d.r.game_time, slot = 0, hand = 0;
		while (d.r.carteUSR5[slot].equals("")) slot++;
		while (d.r.coord_touch[4][hand] != 71 + slot) hand++;
		// mShowAd shows the promo without any tap, in the middle of the user's turn.
		_AdManager.mShowAd();
		d.frames(100);
		// A hundred frames with the promo up leave game_time unchanged, so the clock stops while
		// the promo shows.
		assertEquals(time, d.r.game_time);
		assertPromo(1, 1, 2, 3);

		// a tap on a hand card closes the promo (right half: store) and selects nothing
		d.tap(d.r.coord_touch[0][hand] + d.r.coord_touch[2][hand] / 2, d.r.coord_touch[1][hand] + 5);
		assertFalse(_AdManager.adsError);
		assertStore(_AdManager.MACHIAVELLI);
		assertEquals(0, d.r.id_sel);
		d.frames(40);
		assertNotEquals(time, d.r.game_time);
	}

	@Test
	public void rotationSkipsInstalledGames() {
		install(_AdManager.SCALA40);
		open();
		newGameAfterGameOver();
		assertPromo(1, 1, 2, 3);
		d.tap(W / 4, H / 2);

		newGameAfterGameOver(); // 2, installed before the game opened
		assertPromo(3, 7, 8, 9);
		d.tap(W / 4, H / 2);

		// After SetViewAd(4), the next promo is game 100 with cells 10 to 12.
		d.activity.gamesave.SetViewAd(4);
		newGameAfterGameOver();
		assertPromo(100, 10, 11, 12);
		d.tap(W / 4, H / 2);

		install(_AdManager.DAILYMAZE);
		newGameAfterGameOver(); // 101, installed while the game runs; the rotation wraps
		assertPromo(1, 1, 2, 3);
		d.tap(W * 3 / 4, H / 2);
		assertStore(_AdManager.MACHIAVELLI);
		// The tap started only one activity, the store page.
		assertNull(shadowOf(d.activity).getNextStartedActivity());
	}
}
