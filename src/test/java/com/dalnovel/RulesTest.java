/*
 * Calls GameRenderer's private rules by reflection and checks the CPU's moves on tables set up by
 * hand. Before each test the game is opened and brought to rest on the user's turn. Then every
 * centre pile and every column of both players is emptied, and the user's hand is set to five G
 * cards, so each test sets only the piles it needs. The CPU tests hand over the turn with cpuTurn
 * and check the table once the user's turn is back; the last test checks that Game_Save round
 * trips.
 */
package com.dalnovel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the game's jobs rest on: card values, the shuffle, runs, the CPU's choices, the save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class RulesTest {
	GameDriver d;
	GameRenderer r;

	@Before
	public void open() throws Exception {
		_AdManager.adsError = false;
		Game_Save save = new Game_Save(Robolectric.buildActivity(_Intro.class).get());
		save.OptionSetANIMATIONBAR(28);
		save.OptionSetSTARTER(0);
		d = GameTest.open();
		r = d.r;
		GameTest.clear(r, "carte\\d\\d|carte(CPU|USR)c\\d");
		r.carteUSR5 = new String[] {"G6C", "G7C", "G8C", "G9C", "G0C"};
	}

	private Object call(String name, Class<?> type, Object arg) throws Exception {
		// getDeclaredMethod finds only methods declared on GameRenderer itself, and overloads are
		// told apart by the parameter type, as with GetNumeroCarta(String) and
		// GetNumeroCarta(int).
		Method m = GameRenderer.class.getDeclaredMethod(name, type);
		m.setAccessible(true);
		return m.invoke(r, arg);
	}

	private int run(int side, boolean jokers, int from) throws Exception {
		Method m = GameRenderer.class.getDeclaredMethod("CountCarteConsecutive", int.class, boolean.class, int.class);
		m.setAccessible(true);
		// Side 1 is the CPU and side 2 the user, as countCarteConsecutive shows; the result counts
		// cards rising from the rank in from.
		return (Integer) m.invoke(r, side, jokers, from);
	}

	/** Gives the turn to the CPU as the table stands and plays until the user's turn is back. */
	private void cpuTurn() {
		r.turno_usr = false;
		// Clearing actioncodes drops any pending action, so settle plays the CPU's turn from this
		// table.
		r.actioncodes = "";
		d.settle();
	}

	@Test
	public void cardNumbersAndJokers() throws Exception {
		String[] cards = {"R1C", "V0Q", "GJF", "BQP", "RKC", "B7P", "RRJ", "GNJ", ""};
		int[] numbers = {1, 10, 11, 12, 13, 7, 0, 0, 0};
		for (int i = 0; i < cards.length; i++) {
			// J reads 11, Q 12, K 13 and 0 means 10; jokers and empty strings give 0, and only the
			// RJ and NJ endings are jokers.
			assertEquals(cards[i], numbers[i], call("GetNumeroCarta", String.class, cards[i]));
			assertEquals(cards[i], cards[i].endsWith("RJ") || cards[i].endsWith("NJ"), call("IsJolly", String.class, cards[i]));
		}
		// the top: index 0 of a centre pile and of a stock, the last card of a column
		r.carte11 = new String[] {"R5C", "R4C"};
		r.carteUSRc1 = new String[] {"R2C", "RJQ"};
		r.carteUSR = new String[] {"BNJ", "B3C"};
		// R5C at index 0 of carte11 gives 5; the column answers with its last card RJQ (11), and
		// the stock with BNJ at index 0.
		assertEquals(5, call("GetNumeroCarta", int.class, 11));
		assertEquals(11, call("GetNumeroCarta", int.class, 61000));
		assertEquals(true, call("IsJolly", int.class, 5002));
	}

	@Test
	public void theShuffleIsAPermutation() throws Exception {
		String[] deck = GameTest.deck("R").toArray(new String[0]);
		// MischiaMazzo must return a new array: the input keeps its sorted order, and the result
		// holds the same 54 cards in another order.
		String[] mixed = (String[]) call("MischiaMazzo", String[].class, deck);
		assertEquals(GameTest.deck("R"), Arrays.asList(deck)); // the deck given is left as it was
		assertNotEquals(Arrays.asList(deck), Arrays.asList(mixed));
		assertEquals(GameTest.deck("R"), GameTest.sorted(mixed));
	}

	@Test
	public void countCarteConsecutive() throws Exception {
		r.carteCPU5 = new String[] {"R3Q", "RKC", "", "R2C", ""};
		r.carteCPUc1 = new String[] {"R4F"};
		r.carteCPUc2 = new String[] {"R5P", "R9C"}; // the 5 lies under the 9
		// Counting from 2 on the CPU's side: R2C and R3Q in the hand and R4F on top of column 1,
		// then no 5, so the count is 3.
		assertEquals(3, run(1, false, 2)); // 2 and 3 from the hand, 4 from a column
		assertEquals(0, run(1, false, 5)); // a card under another is not reached
		r.carteCPUc3 = new String[] {"GRJ"};
		// With jokers, the GRJ on column 3 fills the missing 1, so joker, 2, 3 and 4 make 4.
		assertEquals(4, run(1, true, 1)); // a joker stands for the 1
		// From 9, the 9 on top of column 2 and the joker as 10 make 2.
		assertEquals(2, run(1, true, 9)); // and for the 10
		assertEquals(1, run(1, false, 9));
		// the user's side: his columns only, not the CPU's hand
		r.carteUSRc1 = new String[] {"B3C"};
		r.carteUSRc2 = new String[] {"B4C"};
		// The 3 and 4 on the user's columns count 2; starting from 2 gives 0 because the R2C in
		// the CPU's hand is not on this side.
		assertEquals(2, run(2, false, 3));
		assertEquals(0, run(2, false, 2));
	}

	@Test
	public void theCpuPlaysARunUpToItsStockCardThenDiscardsItsHighest() throws Exception {
		r.carte11 = new String[] {"R1C"};
		r.carteCPU5 = new String[] {"R2C", "R3Q", "R4F", "RKC", "RQC"};
		r.carteCPU = new String[] {"B5C", "BKP"};
		r.carteUSR = new String[] {"B9Q", "B8Q"};
		cpuTurn();
		// The top is at index 0: the CPU laid 2, 3 and 4 from its hand and then the 5 from its
		// stock on pile 11.
		assertEquals(Arrays.asList("B5C", "R4F", "R3Q", "R2C", "R1C"), Arrays.asList(r.carte11));
		assertEquals(Arrays.asList("RKC"), Arrays.asList(r.carteCPUc1));
		// The King was discarded to the first column, and the Queen stays in the last slot.
		assertEquals(Arrays.asList("", "", "", "", "RQC"), Arrays.asList(r.carteCPU5));
	}

	@Test
	public void theCpuJokerMovesOneCardAndLosesNone() throws Exception {
		// no pile takes the user's 5 or a joker at once and his columns hold 2 3 4: the joker
		// goes on the longest pile below 13 that the 5 cannot reach
		r.carte11 = new String[] {"R6C", "R5C", "R4C", "R3C", "R2C", "R1C"};
		r.carte12 = new String[] {"R8Q", "R7Q", "R6Q", "R5Q", "R4Q", "R3Q", "R2Q", "R1Q"};
		r.carteCPU = new String[] {"GRJ", "BKP"};
		r.carteCPU5 = new String[] {"RKC", "RQC", "RJC", "RKF", "RQF"};
		r.carteUSR = new String[] {"B5C", "B9C"};
		r.carteUSRc1 = new String[] {"B2C"};
		r.carteUSRc2 = new String[] {"B3C"};
		r.carteUSRc3 = new String[] {"B4C"};
		int total = GameTest.cards(r).size();
		cpuTurn();
		// The joker is on pile 12, which now holds 9 cards; pile 11, with its 6 on top, is left
		// alone, and the stock keeps BKP.
		assertEquals("GRJ", r.carte12[0]);
		assertEquals(9, r.carte12.length);
		assertEquals(6, r.carte11.length);
		assertEquals(Arrays.asList("BKP"), Arrays.asList(r.carteCPU));
		assertFalse(r.game_over);
		// No card was lost or added.
		assertEquals(total, GameTest.cards(r).size());
	}

	@Test
	public void aCpuHandOfJokersOnlyDiscardsOneCardOnce() throws Exception {
		r.carteCPU5 = new String[] {"RRJ", "VNJ", "", "", ""};
		r.carteCPUc1 = new String[] {"R5C", "GRJ"};
		r.carteCPUc3 = new String[] {"R6C", "GNJ"};
		r.carteCPUc4 = new String[] {"R7C"};
		r.carteCPU = new String[] {"BKP", "BQP"};
		r.carteUSR = new String[] {"BKQ", "BQQ"};
		int total = GameTest.cards(r).size();
		cpuTurn();
		// Only RRJ from the hand is discarded, onto column 1; VNJ stays in slot 1 and the other
		// columns are unchanged.
		assertEquals(Arrays.asList("R5C", "GRJ", "RRJ"), Arrays.asList(r.carteCPUc1));
		assertEquals(0, r.carteCPUc2.length);
		assertEquals(Arrays.asList("R6C", "GNJ"), Arrays.asList(r.carteCPUc3));
		assertEquals(Arrays.asList("", "VNJ", "", "", ""), Arrays.asList(r.carteCPU5));
		assertEquals(total, GameTest.cards(r).size());
	}

	@Test
	public void savedPilesComeBackWithTheirEmptyHandSlots() {
		Game_Save save = d.activity.gamesave;
		String[] hand = {"R1C", "", "BKP", "", ""}, empty = {"", "", "", "", ""}, pile = {"VNJ", "R0Q"};
		// GameSave stores each array under its number, and GameResumeT1 reads it back.
		save.GameSave(hand, 2);
		save.GameSave(empty, 1);
		save.GameSave(pile, 923);
		save.GameSave(new String[0], 50);
		// Empty strings inside a hand come back in place, and so does an all-empty hand.
		assertArrayEquals(hand, save.GameResumeT1(2));
		assertArrayEquals(empty, save.GameResumeT1(1));
		assertArrayEquals(pile, save.GameResumeT1(923));
		// An empty array comes back with length 0.
		assertEquals(0, save.GameResumeT1(50).length);
	}
}
