/*
 * Plays whole games on GameActivity through GameDriver and checks dealing, playing, discarding,
 * the end of a game, the icons, dragging and saving. Card state lives in GameRenderer's String[]
 * fields whose names start with carte; the helpers read and empty these by reflection. piles
 * snapshots them into a map, so two snapshots are equal exactly when every pile holds the same
 * cards in the same order. A card is a three-letter string: a deck letter, a rank from
 * 1234567890JQK and a suit from CQFP, or a deck letter followed by RJ or NJ for a joker. Options
 * are written through a separate Game_Save before each game opens, and the game's own save reads
 * them back.
 */
package com.dalnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game screen's jobs, through GameActivity, taps on GameView and frames of the renderer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class GameTest {
	static final int W = GameDriver.W, H = GameDriver.H;
	Game_Save save;

	@Before
	public void options() {
		_AdManager.adsError = false;
		// The _Intro activity is only built, not set up; it serves only as the Context for
		// Game_Save.
		save = new Game_Save(Robolectric.buildActivity(_Intro.class).get());
		save.OptionSetANIMATIONBAR(28); // animations of 2 frames
		// Starter 0 makes the user start, as the deal test checks.
		save.OptionSetSTARTER(0);
	}

	/** Opens the game and lets the deal and the automatic moves end. */
	static GameDriver open() {
		GameDriver d = new GameDriver();
		calm(d);
		return d;
	}

	/** Frames until one starts nothing, on the user's turn. */
	static void calm(GameDriver d) {
		for (int i = 0; i < 100; i++) {
			d.settle();
			// settle can stop on a frame just before the next frame starts an automatic move, so
			// one more frame is drawn and rest is checked again; 100 rounds without rest fail the
			// test.
			d.frame();
			if (!d.r.doanim && d.r.actioncodes.isEmpty() && (d.r.turno_usr || d.r.game_over)) return;
		}
		fail("the game does not come to rest");
	}

	/** Every pile, column, hand, stock and the deck, by field name. */
	static Map<String, List<String>> piles(GameRenderer r) throws Exception {
		Map<String, List<String>> m = new TreeMap<>();
		for (Field f : GameRenderer.class.getDeclaredFields())
			if (f.getType() == String[].class && f.getName().startsWith("carte"))
				m.put(f.getName(), new ArrayList<>(Arrays.asList((String[]) f.get(r))));
		return m;
	}

	/** All cards of the game, sorted, empty hand slots left out. */
	static List<String> cards(GameRenderer r) throws Exception {
		List<String> all = new ArrayList<>();
		for (List<String> p : piles(r).values())
			for (String c : p) if (!c.isEmpty()) all.add(c);
		Collections.sort(all);
		return all;
	}

	/** The 54 cards of each deck letter, sorted. */
	static List<String> deck(String letters) {
		// 13 ranks times 4 suits, plus two jokers, make 54 cards per letter, so deck("RVG") has
		// 162 cards and the four letters of a game have 216.
		List<String> all = new ArrayList<>();
		for (char k : letters.toCharArray()) {
			for (char n : "1234567890JQK".toCharArray())
				for (char s : "CQFP".toCharArray()) all.add("" + k + n + s);
			all.add(k + "RJ");
			all.add(k + "NJ");
		}
		Collections.sort(all);
		return all;
	}

	/** Empties the renderer's piles whose field names match. */
	static void clear(GameRenderer r, String names) throws Exception {
		for (Field f : GameRenderer.class.getDeclaredFields())
			if (f.getName().matches(names)) f.set(r, new String[0]);
	}

	static List<String> sorted(String[]... parts) {
		List<String> all = new ArrayList<>();
		for (String[] p : parts) all.addAll(Arrays.asList(p));
		// removeAll drops every empty slot, not only the first.
		all.removeAll(Collections.singleton(""));
		Collections.sort(all);
		return all;
	}

	static int held(String[] hand) {
		int n = 0;
		for (String c : hand) if (!c.isEmpty()) n++;
		return n;
	}

	static int rank(String c) {
		// Jokers and empty slots count 0. For example, R0Q gives index 9 + 1 = 10, and GJF gives
		// 11 because its third letter is F.
		return c.isEmpty() || c.charAt(2) == 'J' ? 0 : "1234567890JQK".indexOf(c.charAt(1)) + 1;
	}

	static int firstCard(GameRenderer r) {
		// The loop has no bound, so the hand must hold at least one card.
		for (int i = 0; ; i++) if (!r.carteUSR5[i].isEmpty()) return i;
	}

	static int top(GameRenderer r, int id) {
		// Returns the area's y, which is row 1 of coord_touch.
		for (int a = 0; a < r.coord_elements; a++) if (r.coord_touch[4][a] == id) return r.coord_touch[1][a];
		throw new AssertionError(id);
	}

	/** The centre piles lit for the selected card. */
	static List<Integer> lit(GameRenderer r) throws Exception {
		List<Integer> on = new ArrayList<>();
		for (int a = 1; a < 5; a++)
			for (int b = 1; b < 5; b++)
				if (GameRenderer.class.getDeclaredField("sugg" + a + b).getBoolean(r)) on.add(a * 10 + b);
		return on;
	}

	/** How many suggestion overlays one frame draws, told by their cell of the card atlas. */
	static int suggestionsDrawn(GameRenderer r) {
		final List<String> quads = new ArrayList<>();
		// The proxy GL10 records the eight texture coordinates (four corners of two floats each)
		// of every glTexCoordPointer call; duplicate reads them without moving the buffer's
		// position.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> {
			if (m.getName().equals("glTexCoordPointer")) {
				float[] f = new float[8];
				((FloatBuffer) a[3]).duplicate().get(f);
				quads.add(Arrays.toString(f));
			}
			// A method with an int or boolean result must get a value of that type, because a null
			// could not be unboxed; every other method gets null.
			return m.getReturnType() == int.class ? (Object) 0 : m.getReturnType() == boolean.class ? (Object) false : null;
		});
		r.objcarta.draw(gl, "SUG", false, 0);
		// Drawing the SUG card first yields the suggestion cell's coordinates, and removing that
		// entry keeps it out of the count.
		String sug = quads.remove(0);
		r.startTime = System.nanoTime() - 40000000L;
		// onDrawFrame is called directly, without idling the looper, so only this one frame's
		// quads are counted.
		r.onDrawFrame(gl);
		return Collections.frequency(quads, sug);
	}

	@Test
	public void aNewGameDeals5And5From162CardsWith27And27InTheStocks() throws Exception {
		Boolean last = null;
		for (int k = 0; k < 12; k++) {
			// k covers 12 combinations: bit 0 gives division, bit 1 gives distribution, and k / 4
			// gives starter 0, 1 or 2. For example, k = 6 means division off, distribution on and
			// starter 1.
			boolean division = k % 2 == 1, distribution = k / 2 % 2 == 1;
			int starter = k / 4;
			String what = "division " + division + ", distribution " + distribution + ", starter " + starter;
			save.OptionSetDIVISION(division);
			save.OptionSetDISTRIBUTION(distribution);
			save.OptionSetSTARTER(starter);
			GameDriver d = new GameDriver();
			GameRenderer r = d.r;
			boolean usr = r.turno_usr;
			if (starter < 2) assertEquals(what, starter == 0, usr);
			else {
				if (last != null) assertEquals(what, !last, usr);
				last = usr;
			}
			// the first five cards: all to the starting player with distribution, else in turns
			while (held(r.carteUSR5) + held(r.carteCPU5) < 5) d.frame();
			// Without distribution the five cards go out in turns, so the starter holds 3 of them.
			assertEquals(what, distribution ? 5 : 3, held(usr ? r.carteUSR5 : r.carteCPU5));
			while (r.actioncodes.equals("CRD0000000")) d.frame();
			assertEquals(what, 5, held(r.carteUSR5));
			assertEquals(what, 5, held(r.carteCPU5));
			// 152 + 5 + 5 = 162 cards from decks R, V and G, while the B deck is split 27 and 27
			// between the two stocks.
			assertEquals(what, 152, r.carteCX.length);
			assertEquals(what, 27, r.carteUSR.length);
			assertEquals(what, 27, r.carteCPU.length);
			assertEquals(what, deck("RVG"), sorted(r.carteCX, r.carteUSR5, r.carteCPU5));
			assertEquals(what, deck("B"), sorted(r.carteUSR, r.carteCPU));
			if (!division) // fixed halves: the starting player gets the red joker, odd C and F, even Q and P
				for (String c : usr ? r.carteUSR : r.carteCPU) {
					boolean odd = rank(c) % 2 == 1, cf = c.charAt(2) == 'C' || c.charAt(2) == 'F';
					assertTrue(what + " " + c, c.charAt(2) == 'J' ? c.equals("BRJ") : cf == odd);
				}
		}
	}

	@Test
	public void aSelectedCardLightsThePilesThatTakeItAndATapPlaysIt() throws Exception {
		save.OptionSetSUGGESTIONS(false);
		GameDriver d = open();
		GameRenderer r = d.r;
		Map<String, List<String>> turn = piles(r);
		assertFalse(r.draw_sugg);
		// Every centre pile is emptied, so only the piles set next can take cards.
		clear(r, "carte\\d\\d");
		r.carte12 = new String[] {"G2C", "G1C"};
		r.carte21 = new String[] {"G1Q"};
		r.carte33 = new String[] {"G1F"};
		r.carteUSR5 = new String[] {"R3C", "R2Q", "RKP", "R9F", "R5F"};
		// Selecting R3C lights only pile 12, whose top card at index 0 is G2C.
		d.tapId(71);
		assertEquals(Arrays.asList(12), lit(r));
		// with the option off the lit piles are not drawn, yet they take the card
		assertEquals(0, suggestionsDrawn(r));
		r.draw_sugg = true;
		assertEquals(1, suggestionsDrawn(r));
		r.draw_sugg = false;
		// Pile 13 is empty and does not take the 3, so the card stays selected and the next tap
		// plays it on pile 12.
		d.tapId(13);
		d.tapId(12);
		d.frames(2);
		assertEquals(Arrays.asList("R3C", "G2C", "G1C"), Arrays.asList(r.carte12));
		assertEquals(0, r.carte13.length);
		assertEquals("", r.carteUSR5[0]);
		// a double tap plays on the first pile that takes the card
		d.tapId(72);
		// R2Q fits both pile 21 (G1Q) and pile 33 (G1F); it lands on 21, and 33 keeps its one
		// card.
		d.tapId(72);
		d.frames(2);
		assertEquals(Arrays.asList("R2Q", "G1Q"), Arrays.asList(r.carte21));
		assertEquals(1, r.carte33.length);
		// OK: back to the turn as it was saved
		d.tapId(996);
		calm(d);
		assertEquals(turn, piles(r));
	}

	@Test
	public void aDiscardEndsTheTurnTheCpuPlaysAndTheHandIsFilledAgain() throws Exception {
		GameDriver d = open();
		GameRenderer r = d.r;
		int s = firstCard(r);
		String card = r.carteUSR5[s];
		// Ids 71 to 75 are the hand slots, so 71 + s selects slot s; 601 is the user's first
		// column, and a discard there ends the turn.
		d.tapId(71 + s);
		d.tapId(601);
		d.settle();
		assertTrue(r.turno_usr);
		assertEquals(Arrays.asList(card), Arrays.asList(r.carteUSRc1));
		// the CPU's turn ends with one card on its empty columns
		assertEquals(1, r.carteCPUc1.length + r.carteCPUc2.length + r.carteCPUc3.length + r.carteCPUc4.length);
		assertEquals(5, held(r.carteUSR5));
		// 216 is four decks of 54, so the turn neither lost nor doubled a card.
		assertEquals(216, cards(r).size());
	}

	@Test
	public void aFullCentrePileGoesUnderTheDeck() throws Exception {
		GameDriver d = open();
		GameRenderer r = d.r;
		int n = r.carteCX.length;
		// The last 13 cards of the deck become pile 44 and the deck shrinks by 13, so the total
		// stays 216.
		String[] full = Arrays.copyOfRange(r.carteCX, n - 13, n);
		r.carte44 = full;
		r.carteCX = Arrays.copyOf(r.carteCX, n - 13);
		int s = firstCard(r);
		d.tapId(71 + s);
		d.tapId(604); // the next draw takes the full pile first
		// Draws frames until the deck is back to its old length, at most 50 of them.
		for (int i = 0; i < 50 && r.carteCX.length != n; i++) d.frame();
		assertEquals(0, r.carte44.length);
		// The pile's cards are now the last 13 of carteCX, in any order.
		assertEquals(sorted(full), sorted(Arrays.copyOfRange(r.carteCX, n - 13, n)));
		assertEquals(216, cards(r).size());
	}

	@Test
	public void theLastStockCardEndsTheGameAndUpdatesTheStatistics() throws Exception {
		// After eight earlier games, this win makes 9 games played and the later loss makes 10.
		for (int i = 0; i < 8; i++) save.StatisticIncrPLAYED();
		GameDriver d = open();
		GameRenderer r = d.r;
		// the user's last card is a 1, which goes to an empty pile by itself: a win
		r.carteUSR = new String[] {"B1C"};
		// won is read after the frames because the clock may have moved past 40.
		r.game_time = 40;
		d.frames(3);
		assertTrue(r.game_over);
		int won = r.game_time;
		assertEquals(1, save.StatisticGetWINS());
		assertEquals(0, save.StatisticGetLOSES());
		assertEquals(won, save.StatisticGetBEST());
		assertEquals(9, save.StatisticGetPLAYED());
		assertEquals(won, save.StatisticGetTOTALTIME());
		// No review dialog appears after the ninth game.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// after game over the new game starts at once, behind the house promo
		d.tapId(999);
		assertTrue(_AdManager.adsError);
		// The point (10, 10) lies in the left half, which closes the promo; the held new-game tap
		// then starts the game.
		d.tap(10, 10);
		assertFalse(r.game_over);
		d.settle();
		// the CPU's last card is a 1: a loss, the best time stays
		r.carteCPU = new String[] {"B1Q"};
		r.game_time = 60;
		// The turn is handed straight to the CPU so that its stock card gets played.
		r.turno_usr = false;
		d.frames(3);
		assertTrue(r.game_over);
		assertEquals(1, save.StatisticGetLOSES());
		assertEquals(won, save.StatisticGetBEST());
		assertEquals(10, save.StatisticGetPLAYED());
		// The total time adds the lost game's 60 to the won game's time, while the best time keeps
		// the win.
		assertEquals(won + 60, save.StatisticGetTOTALTIME());
		// the tenth game asks for a review; yes opens the store page
		AlertDialog review = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(review);
		review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.dalnovel", market.getDataString());
	}

	@Test
	public void theIconsSoundSortForceNewGameAndMenu() throws Exception {
		GameDriver d = open();
		GameRenderer r = d.r;
		d.tapId(998);
		// 998 turns sound off in the renderer, in the sound player and in the saved option at
		// once.
		assertFalse(r.audio || d.activity.gamesound.play_sounds || save.OptionGetAUDIO());
		d.tapId(994);
		assertTrue(r.ordine && save.GameGetORDINE());
		// 994 sorts the hand by rank so that no slot is lower than the one before; jokers count as
		// 0 here.
		for (int i = 1; i < 5; i++) assertTrue(rank(r.carteUSR5[i - 1]) <= rank(r.carteUSR5[i]));
		// the stock card that fits a pile is played by itself only while force is on
		clear(r, "carte\\d\\d");
		r.carte44 = new String[] {"G1C"};
		r.carteUSR[0] = "B2C";
		r.carteUSR[1] = "B9C"; // the next stock card fits no pile
		r.carteCPU[0] = "B9C";
		r.usr_alert = false;
		d.frames(3);
		// With force off, B2C stays in the stock even though it fits on G1C.
		assertEquals(1, r.carte44.length);
		d.tapId(993);
		assertTrue(r.forza && save.GameGetFORZA());
		d.frames(3);
		assertEquals(Arrays.asList("B2C", "G1C"), Arrays.asList(r.carte44));
		// new game while playing: a question; any tap but yes keeps the game
		r.game_time = 500;
		d.tapId(999);
		assertEquals(1, r.question);
		// The point (320, 180) is not on the Yes, so the question closes and the game goes on.
		d.tap(W / 4, H / 4);
		assertEquals(0, r.question);
		assertTrue(r.game_time >= 500);
		d.tapId(999);
		// The point (620, 380) lies on the Yes, and a promo shows before the new game.
		d.tap(W / 2 - 20, H / 2 + 20);
		assertTrue(_AdManager.adsError);
		d.tap(10, 10);
		assertEquals(0, r.question);
		d.settle();
		assertTrue(r.game_time < 500);
		// The new game was dealt afresh: the time restarted and the deck holds 152 cards again.
		assertEquals(152, r.carteCX.length);
		// menu
		d.tapId(997);
		Intent menu = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(_Intro.class.getName(), menu.getComponent().getClassName());
		// The menu intent clears the activities above _Intro, and the game activity finishes.
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(d.activity.isFinishing());
	}

	@Test
	public void draggingTheRightHalfMovesTheColumnsAndResetPutsThemBack() throws Exception {
		GameDriver d = open();
		GameRenderer r = d.r;
		// y is the top of the user's first column before any drag.
		int y = top(r, 601);
		d.touch(MotionEvent.ACTION_DOWN, 900, 400);
		d.touch(MotionEvent.ACTION_MOVE, 900, 300);
		d.touch(MotionEvent.ACTION_UP, 900, 300);
		// A 100 px upward drag on the right half (x 900 of 1280) shifts all three sets of columns.
		assertTrue(r.shift1 > 0 && r.shift2 > 0 && r.shift3 > 0);
		// the left half does not drag; its tap lays out the touch areas again
		float shift = r.shift1;
		d.touch(MotionEvent.ACTION_DOWN, 300, 400);
		d.touch(MotionEvent.ACTION_MOVE, 300, 300);
		d.touch(MotionEvent.ACTION_UP, 300, 300);
		d.frame();
		assertEquals(shift, r.shift1, 0f);
		// The tap on the left half lays the areas out again with the shift applied, so the column
		// sits 100 px higher, within 1 px.
		assertEquals(y - 100, top(r, 601), 1);
		d.tapId(995);
		assertEquals(0f, r.shift1 + r.shift2 + r.shift3, 0f);
		// 995 sets every shift back to zero, and the column's top returns to y.
		assertEquals(y, top(r, 601));
	}

	static GameDriver reopen(GameDriver d) {
		// The new GameDriver builds a fresh activity, which must bring the game back from what the
		// destroyed one left.
		d.controller.pause().stop().destroy();
		return new GameDriver();
	}

	@Test
	public void leavingAndOpeningAgainGivesBackCardsTurnAndTime() throws Exception {
		GameDriver d = new GameDriver();
		d.settle();
		Map<String, List<String>> saved = piles(d.r);
		d.r.game_time = 77;
		d = reopen(d);
		assertEquals(saved, piles(d.r));
		assertTrue(d.r.turno_usr);
		assertEquals(77, d.r.game_time);
		// left in the CPU's turn, once it has drawn
		calm(d);
		int s = firstCard(d.r);
		d.tapId(71 + s);
		d.tapId(601);
		// Draws frames until the turn has passed to the CPU and nothing moves, at most 100 of
		// them.
		for (int i = 0; i < 100 && (d.r.turno_usr || d.r.doanim || !d.r.actioncodes.isEmpty()); i++) d.frame();
		saved = piles(d.r);
		d = reopen(d);
		assertEquals(saved, piles(d.r));
		// The game reopens in the CPU's turn, and settle then plays that turn to its end.
		assertFalse(d.r.turno_usr);
		d.settle();
		assertTrue(d.r.turno_usr);
		assertEquals(5, held(d.r.carteUSR5));
		assertEquals(216, cards(d.r).size());
	}
}
