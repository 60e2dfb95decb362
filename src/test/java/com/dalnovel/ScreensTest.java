/*
 * Drives the app's menu and side screens through Robolectric, tapping views as a user would and
 * then checking both the widgets and the "OPTIONS" preferences the screens write. Small helpers
 * open an activity through its whole start-up, fetch those preferences, tell which background
 * picture is painted by its resource id, and judge whether text is dark or light. Dialog answers
 * go through answer, which also drains the main looper so that the dialog's listener has finished
 * before the next assertion. Robolectric gives each test a fresh application, so preferences
 * seeded in one test never reach another.
 */
package com.dalnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menu, options, statistics, support and help screens, opened and tapped as the user does. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * The same preferences file the screens read and write, so seeding it before open fixes what a
	 * screen loads, and reading it afterwards shows what the screen saved.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("OPTIONS", Context.MODE_PRIVATE);
	}

	/**
	 * setup drives the activity through create, start, resume and becoming visible, so click
	 * listeners and loaded options are in place before the test touches any view.
	 */
	private static <T extends Activity> T open(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	private static TextView tv(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	/**
	 * Robolectric's drawable shadow remembers the resource a drawable was inflated from, so the
	 * background of the piano view is compared by its drawable id rather than by pixels.
	 */
	private static int bg(Activity a) {
		return shadowOf(a.findViewById(R.id.piano).getBackground()).getCreatedFromResId();
	}

	/**
	 * Only the red channel is tested. Black text (red 0) counts as dark and white text (red 255)
	 * as light, which is enough to tell the two text schemes apart.
	 */
	private static boolean dark(Activity a, int id) {
		return Color.red(tv(a, id).getCurrentTextColor()) < 128;
	}

	/** Clicks a button of the latest dialog and runs its queued click. */
	private static void answer(int which) {
		// The click does not reach the dialog's listener at once. Idling the main looper runs the
		// tasks queued meanwhile, so the preferences are already updated when the caller checks
		// them.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuChecksTheSaveAndOpensEachScreen() {
		// Seeds a save version of 9 and a non-empty saved game, so opening the menu must visibly
		// reset both of them.
		prefs().edit().putInt("CURVER", 9).putString("USR", "R01R02").commit();
		_Intro a = open(_Intro.class);
		// an old save version drops the saved game
		assertEquals(0, prefs().getInt("CURVER", -1));
		assertEquals("", prefs().getString("USR", null));
		// buttons and screens are parallel: the button at index i must start the screen at index
		// i.
		int[] buttons = {R.id.btt_intro_play, R.id.btt_intro_options, R.id.btt_intro_statistics, R.id.btt_intro_help,
				R.id.btt_intro_support};
		Class<?>[] screens = {GameActivity.class, _Options.class, _Statistics.class, _Help.class, _Support.class};
		for (int i = 0; i < buttons.length; i++) {
			a.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass of the loop sees
			// only the intent started by its own click.
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		// The menu's sound pool must have played the click sound at least once during the five
		// taps.
		assertTrue(shadowOf(a.gamesound.soundPool).wasResourcePlayed(R.raw.click1));
	}

	@Test
	public void optionGroupsSaveAndReload() {
		// per group: the key, then button and stored value pairs
		Object[][] groups = {
				{"LANGUAGE", R.id.opt_language_en, "en", R.id.opt_language_es, "es", R.id.opt_language_fr, "fr",
						R.id.opt_language_pt, "pt", R.id.opt_language_it, "it", R.id.opt_language_de, "de"},
				{"STARTER", R.id.opt_starting_player_usr, 0, R.id.opt_starting_player_cpu, 1, R.id.opt_starting_player_alt, 2},
				{"DISTRIBUTION", R.id.opt_distribution_cards_seq, true, R.id.opt_distribution_cards_alt, false},
				{"DIVISION", R.id.opt_division_cards_casually, true, R.id.opt_division_cards_equally, false},
				{"SUGGESTIONS", R.id.opt_sugg_no, false, R.id.opt_sugg_yes, true},
				{"BGCOLOR", R.id.opt_bg_color_v, 0, R.id.opt_bg_color_r, 1, R.id.opt_bg_color_g, 2, R.id.opt_bg_color_a, 3,
						R.id.opt_bg_color_b, 4, R.id.opt_bg_color_t, 5, R.id.opt_bg_color_vi, 6, R.id.opt_bg_color_w, 7,
						R.id.opt_bg_color_wood1, 8},
				{"SHOW_CPU", R.id.opt_show_cpu_yes, true, R.id.opt_show_cpu_no, false},
				{"AUDIO", R.id.opt_audio_no, false, R.id.opt_audio_yes, true},
				{"SCREEN_ON", R.id.opt_screen_yes, true, R.id.opt_screen_no, false}};
		// round r taps button r of each group (cycling), so every button is tapped; the next
		// round's fresh screen must show the previous round's choices
		for (int r = 0; r <= 9; r++) {
			_Options a = open(_Options.class);
			for (Object[] g : groups) {
				// A group holds its key and then one id and value pair per button. SUGGESTIONS has
				// 5 entries, so n = (5 - 1) / 2 = 2 buttons.
				int n = (g.length - 1) / 2;
				if (r > 0)
					assertTrue(g[0] + " round " + r, ((CompoundButton) a.findViewById((Integer) g[1 + 2 * ((r - 1) % n)])).isChecked());
				// BGCOLOR is the largest group, with 9 buttons, so rounds 0 to 8 tap every button
				// of every group. Round 9 only checks what round 8 saved.
				if (r == 9)
					continue;
				a.findViewById((Integer) g[1 + 2 * (r % n)]).performClick();
				// the tapped button alone is checked in its group
				for (int k = 0; k < n; k++)
					assertEquals(g[0] + " round " + r, k == r % n, ((CompoundButton) a.findViewById((Integer) g[1 + 2 * k])).isChecked());
				// The stored object must equal the boxed table value, so this also fixes the
				// stored type: an Integer 0 is not equal to a Boolean false. For example, in round
				// 3 STARTER taps index 0 and must store the Integer 0.
				assertEquals(g[0] + " round " + r, g[2 + 2 * (r % n)], prefs().getAll().get(g[0]));
			}
		}
		// the labels follow a language tap at once
		_Options a = open(_Options.class);
		a.findViewById(R.id.opt_language_it).performClick();
		// Opzioni is the Italian options title, so the labels must be reloaded in the same screen
		// right after the tap, without reopening it.
		assertEquals("Opzioni", tv(a, R.id.lbl_options_title).getText().toString());
	}

	@Test
	public void speedBarSavesOnRelease() {
		_Options a = open(_Options.class);
		SeekBar bar = a.findViewById(R.id.bar_card_animation);
		// 22 is the bar's starting position when nothing has been saved yet.
		assertEquals(22, bar.getProgress());
		// Setting the progress in code is not a release, so nothing may be written yet.
		bar.setProgress(40);
		assertFalse(prefs().contains("ANIMATIONBAR"));
		// Calls the listener the screen registered, as a finger lifting off the bar would.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		// the bar stops at 28: the game then animates a card in 30 - 28 = 2 frames, its minimum
		assertEquals(28, prefs().getInt("ANIMATIONBAR", -1));
		// A fresh screen reads the saved value back into the bar.
		assertEquals(28, ((SeekBar) open(_Options.class).findViewById(R.id.bar_card_animation)).getProgress());
	}

	@Test
	public void backgroundButtonsRepaint() {
		int[] ids = {R.id.opt_bg_color_v, R.id.opt_bg_color_r, R.id.opt_bg_color_g, R.id.opt_bg_color_a, R.id.opt_bg_color_b,
				R.id.opt_bg_color_t, R.id.opt_bg_color_vi, R.id.opt_bg_color_w, R.id.opt_bg_color_wood1};
		int[] pics = {R.drawable.____bg_v, R.drawable.____bg_r, R.drawable.____bg_g, R.drawable.____bg_a, R.drawable.____bg_b,
				R.drawable.____bg_t, R.drawable.____bg_vi, R.drawable.____bg_w, R.drawable.____bg_wood1};
		_Options a = open(_Options.class);
		// With no saved choice, the green picture is painted, the third of the nine.
		assertEquals(R.drawable.____bg_g, bg(a));
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals(pics[i], bg(a));
			// The first seven backgrounds, v through vi, carry light text. The last two, w and
			// wood1, carry dark text.
			boolean light = i < 7;
			// labels, radio buttons and buttons deep in the tree all change
			for (int id : new int[] {R.id.lbl_options_title, R.id.opt_audio_no, R.id.btt_options_reset})
				assertEquals("colour " + i, !light, dark(a, id));
		}
		// the saved wood is painted again on entry, here and on the menu
		_Options b = open(_Options.class);
		// The last tap of the loop was wood1, index 8, so that is the saved choice both screens
		// paint on entry.
		assertEquals(R.drawable.____bg_wood1, bg(b));
		assertTrue(dark(b, R.id.lbl_options_title));
		_Intro c = open(_Intro.class);
		assertEquals(R.drawable.____bg_wood1, bg(c));
		assertTrue(dark(c, R.id.btt_intro_play));
	}

	@Test
	public void optionsResetOnlyOnYes() {
		// Seeds values that all differ from the defaults, so that a reset can be told apart from
		// doing nothing.
		prefs().edit().putInt("STARTER", 0).putInt("BGCOLOR", 7).putInt("ANIMATIONBAR", 5).putBoolean("SUGGESTIONS", false)
				.commit();
		_Options a = open(_Options.class);
		a.findViewById(R.id.btt_options_reset).performClick();
		// A No answer must leave every seeded value untouched.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, prefs().getInt("STARTER", -1));
		assertEquals(7, prefs().getInt("BGCOLOR", -1));
		a.findViewById(R.id.btt_options_reset).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		// After Yes, the defaults are a STARTER of 2, a bar at 22, suggestions on and the green
		// background with light text, as the following checks show.
		assertEquals(2, prefs().getInt("STARTER", -1));
		assertEquals(22, prefs().getInt("ANIMATIONBAR", -1));
		assertTrue(prefs().getBoolean("SUGGESTIONS", false));
		// the screen shows the defaults at once
		assertTrue(((CompoundButton) a.findViewById(R.id.opt_starting_player_alt)).isChecked());
		assertTrue(((CompoundButton) a.findViewById(R.id.opt_sugg_yes)).isChecked());
		assertEquals(22, ((SeekBar) a.findViewById(R.id.bar_card_animation)).getProgress());
		assertEquals(R.drawable.____bg_g, bg(a));
		assertFalse(dark(a, R.id.lbl_options_title));
	}

	@Test
	public void statisticsShowFiguresAndResetOnlyOnYes() {
		int[] info = {R.id.lbl_statistics_wins_info, R.id.lbl_statistics_loses_info, R.id.lbl_statistics_best_info,
				R.id.lbl_statistics_played_info, R.id.lbl_statistics_totaltime_info};
		// BEST is 3725 s = 3600 + 120 + 5, shown as 1h 2m 5s. TOTALTIME is 90061 s = 86400 + 3600
		// + 60 + 1, shown as 1d 1h 1m 1s.
		prefs().edit().putInt("WINS", 3).putInt("LOSES", 4).putInt("BEST", 3725).putInt("PLAYED", 7).putLong("TOTALTIME", 90061)
				.commit();
		_Statistics a = open(_Statistics.class);
		String[] shown = {"3", "4", "1h 2m 5s", "7", "1d 1h 1m 1s"};
		for (int i = 0; i < info.length; i++)
			assertEquals(shown[i], tv(a, info[i]).getText().toString());
		a.findViewById(R.id.btt_statistics_reset).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		// The statistics must survive a No answer.
		assertEquals(3725, prefs().getInt("BEST", -1));
		a.findViewById(R.id.btt_statistics_reset).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		// After a reset, the counts show 0, while the best time and the total time show a dash in
		// place of a zero duration.
		shown = new String[] {"0", "0", "-", "0", "-"};
		for (int i = 0; i < info.length; i++)
			assertEquals(shown[i], tv(a, info[i]).getText().toString());
		assertEquals(0, prefs().getInt("WINS", -1));
		assertEquals(0L, prefs().getLong("TOTALTIME", -1));
		// under an hour the hours are left out; under a day the days still show
		prefs().edit().putInt("BEST", 125).putLong("TOTALTIME", 3661).commit();
		a = open(_Statistics.class);
		assertEquals("2m 5s", tv(a, R.id.lbl_statistics_best_info).getText().toString());
		assertEquals("0d 1h 1m 1s", tv(a, R.id.lbl_statistics_totaltime_info).getText().toString());
	}

	@Test
	public void supportAndHelpFollowTheSavedLanguage() {
		// The code xx is not a known language, so the screens must fall back to the English texts.
		String[][] titles = {{"it", "Supporto", "Come giocare"}, {"xx", "Support", "How to play"}};
		for (String[] t : titles) {
			prefs().edit().putString("LANGUAGE", t[0]).commit();
			_Support s = open(_Support.class);
			assertEquals(t[1], tv(s, R.id.lbl_support_title).getText().toString());
			assertTrue(tv(s, R.id.lbl_support_info).getText().toString().startsWith(t[0].equals("it") ? "Per ogni" : "For any"));
			_Help h = open(_Help.class);
			assertEquals(t[2], tv(h, R.id.lbl_help_title).getText().toString());
			assertTrue(tv(h, R.id.lbl_help_info).getText().toString().startsWith(t[0].equals("it") ? "Vince" : "The first"));
		}
	}

	@Test
	public void firstStartTakesTheDeviceLanguageIfKnown() {
		String[][] cases = {{"it", "it", "Gioca"}, {"ja", "en", "Play"}};
		for (String[] c : cases) {
			// Clearing the preferences removes any saved language, so the first start must choose
			// one.
			prefs().edit().clear().commit();
			// Sets the device locale. Japanese is expected to map to English, while Italian is
			// kept.
			RuntimeEnvironment.setQualifiers(c[0]);
			_Intro a = open(_Intro.class);
			assertEquals(c[1], a.gamesave.OptionGetLanguage());
			assertEquals(c[2], tv(a, R.id.btt_intro_play).getText().toString());
		}
	}

	@Test
	public void backButtonReturnsToTheMenu() {
		for (Class<? extends Activity> c : java.util.Arrays.asList(_Options.class, _Statistics.class, _Support.class, _Help.class)) {
			Activity a = open(c);
			a.findViewById(R.id.back).performClick();
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(_Intro.class.getName(), i.getComponent().getClassName());
			// Each screen must reopen the menu with FLAG_ACTIVITY_CLEAR_TOP set and finish itself.
			assertTrue(c.getName(), (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			assertTrue(a.isFinishing());
		}
	}
}
