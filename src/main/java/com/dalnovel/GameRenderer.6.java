package com.dalnovel;
import android.opengl.GLSurfaceView;
import java.util.Arrays;
import java.util.Random;

public class GameRenderer implements GLSurfaceView.Renderer {

	GameActivity activity;
	utility myutility;

	String[] carteCX;
	String[] carteUSR;
	String[] carteCPU;

	boolean game_over;
	int game_time;

	boolean sugg11;
	boolean sugg12;
	boolean sugg13;
	boolean sugg14;

	boolean sugg21;
	boolean sugg22;
	boolean sugg23;
	boolean sugg24;

	boolean sugg31;
	boolean sugg32;
	boolean sugg33;
	boolean sugg34;

	boolean sugg41;
	boolean sugg42;
	boolean sugg43;
	boolean sugg44;

	boolean usr_alert;
	int alert_frame;

	boolean turno_usr;
	String carte_pescate;

	String[] carteUSR5;

	String[] carte11;
	String[] carte12;
	String[] carte13;
	String[] carte14;

	String[] carte21;
	String[] carte22;
	String[] carte23;
	String[] carte24;

	String[] carte31;
	String[] carte32;
	String[] carte33;
	String[] carte34;

	String[] carte41;
	String[] carte42;
	String[] carte43;
	String[] carte44;

	String[] carteCPUc1;
	String[] carteCPUc2;
	String[] carteCPUc3;
	String[] carteCPUc4;

	String[] carteCPU5;

	String[] carteUSRc1;
	String[] carteUSRc2;
	String[] carteUSRc3;
	String[] carteUSRc4;

	String[] mazzetto;

	boolean distribution;
	boolean division;

	int opt_anim_frames;

	int count_multi_ads = 0;

	String actioncodes;
	boolean doanim;
	int anim_frame;
	int anim_frames;
	int anim_da;
	int anim_a;
	String anim_carta;
	boolean anim_val;
	float shift1;
	float shift2;
	float shift3;



	//=================================================
	//
	//
	//              FUNZIONI RESET GIOCO
    //
    //
    //=================================================


	private void ResetGame(boolean reset_shift) {

		carte11 = new String[0];
		carte12 = new String[0];
		carte13 = new String[0];
		carte14 = new String[0];

		carte21 = new String[0];
		carte22 = new String[0];
		carte23 = new String[0];
		carte24 = new String[0];

		carte31 = new String[0];
		carte32 = new String[0];
		carte33 = new String[0];
		carte34 = new String[0];

		carte41 = new String[0];
		carte42 = new String[0];
		carte43 = new String[0];
		carte44 = new String[0];

		SetSuggSX(false);

		// Hands are always five slots, with "" marking an empty one. Hand code indexes 0 to 4 and
		// calls equals on each entry, so these must not be empty arrays or hold null.
		carteCPU5 = new String[] {"","","","",""};

		carteCPUc1 = new String[0];
		carteCPUc2 = new String[0];
		carteCPUc3 = new String[0];
		carteCPUc4 = new String[0];

		carteCPU = new String[0];

		carteCX = new String[0];
		carteUSR = new String[0];

		carteUSRc1 = new String[0];
		carteUSRc2 = new String[0];
		carteUSRc3 = new String[0];
		carteUSRc4 = new String[0];

		carteUSR5 = new String[] {"","","","",""};
		carte_pescate = "";

		usr_alert = false;
		alert_frame = 0;

		turno_usr = true;
		game_over = false;
		game_time = 0;

		if (reset_shift) {
			shift1=0f;
			shift2=0f;
			shift3=0f;
		}


		Deseleziona();

	}

	private void SetSuggSX(boolean suggVal) {

		sugg11 = suggVal;
		sugg12 = suggVal;
		sugg13 = suggVal;
		sugg14 = suggVal;

		sugg21 = suggVal;
		sugg22 = suggVal;
		sugg23 = suggVal;
		sugg24 = suggVal;

		sugg31 = suggVal;
		sugg32 = suggVal;
		sugg33 = suggVal;
		sugg34 = suggVal;

		sugg41 = suggVal;
		sugg42 = suggVal;
		sugg43 = suggVal;
		sugg44 = suggVal;

	}

	private void ResumeGame() {

		// Keys mirror SaveGame; changing one side alone loads piles into the wrong fields.
		carte11 = activity.gamesave.GameResumeT1(911);
		carte12 = activity.gamesave.GameResumeT1(912);
		carte13 = activity.gamesave.GameResumeT1(913);
		carte14 = activity.gamesave.GameResumeT1(914);

		carte21 = activity.gamesave.GameResumeT1(921);
		carte22 = activity.gamesave.GameResumeT1(922);
		carte23 = activity.gamesave.GameResumeT1(923);
		carte24 = activity.gamesave.GameResumeT1(924);

		carte31 = activity.gamesave.GameResumeT1(931);
		carte32 = activity.gamesave.GameResumeT1(932);
		carte33 = activity.gamesave.GameResumeT1(933);
		carte34 = activity.gamesave.GameResumeT1(934);

		carte41 = activity.gamesave.GameResumeT1(941);
		carte42 = activity.gamesave.GameResumeT1(942);
		carte43 = activity.gamesave.GameResumeT1(943);
		carte44 = activity.gamesave.GameResumeT1(944);

		carteCPU5 = activity.gamesave.GameResumeT1(1);

		carteCPUc1 = activity.gamesave.GameResumeT1(11);
		carteCPUc2 = activity.gamesave.GameResumeT1(12);
		carteCPUc3 = activity.gamesave.GameResumeT1(13);
		carteCPUc4 = activity.gamesave.GameResumeT1(14);

		carteCPU = activity.gamesave.GameResumeT1(51);
		carteCX = activity.gamesave.GameResumeT1(50);
		carteUSR = activity.gamesave.GameResumeT1(52);

		carteUSRc1 = activity.gamesave.GameResumeT1(21);
		carteUSRc2 = activity.gamesave.GameResumeT1(22);
		carteUSRc3 = activity.gamesave.GameResumeT1(23);
		carteUSRc4 = activity.gamesave.GameResumeT1(24);

		carteUSR5 = activity.gamesave.GameResumeT1(2);

	}

	private void SaveGame() {

		// Each key here must match the one ResumeGame reads for the same field. The table piles
		// use 9 followed by the pile's two digits, e.g. carte23 under 923.
		activity.gamesave.GameSave(carte11,911);
		activity.gamesave.GameSave(carte12,912);
		activity.gamesave.GameSave(carte13,913);
		activity.gamesave.GameSave(carte14,914);

		activity.gamesave.GameSave(carte21,921);
		activity.gamesave.GameSave(carte22,922);
		activity.gamesave.GameSave(carte23,923);
		activity.gamesave.GameSave(carte24,924);

		activity.gamesave.GameSave(carte31,931);
		activity.gamesave.GameSave(carte32,932);
		activity.gamesave.GameSave(carte33,933);
		activity.gamesave.GameSave(carte34,934);

		activity.gamesave.GameSave(carte41,941);
		activity.gamesave.GameSave(carte42,942);
		activity.gamesave.GameSave(carte43,943);
		activity.gamesave.GameSave(carte44,944);

		activity.gamesave.GameSave(carteCPU5,1);

		activity.gamesave.GameSave(carteCPUc1,11);
		activity.gamesave.GameSave(carteCPUc2,12);
		activity.gamesave.GameSave(carteCPUc3,13);
		activity.gamesave.GameSave(carteCPUc4,14);

		activity.gamesave.GameSave(carteCPU,51);
		activity.gamesave.GameSave(carteCX,50);
		activity.gamesave.GameSave(carteUSR,52);

		activity.gamesave.GameSave(carteUSRc1,21);
		activity.gamesave.GameSave(carteUSRc2,22);
		activity.gamesave.GameSave(carteUSRc3,23);
		activity.gamesave.GameSave(carteUSRc4,24);

		activity.gamesave.GameSave(carteUSR5,2);

	}


	private void CheckGameOver() {

		// The game ends as soon as either player's deck is empty.
		if (carteCPU.length == 0 || carteUSR.length == 0) { //un mazzo esaurito

			game_over = true;
			// The save is cleared here so a finished game is not resumed.
			activity.gamesave.GameClear();

			// Strict comparison: the user wins only with fewer cards left than the CPU, so a tie
			// counts as a loss in sound and statistics.
			if (carteUSR.length < carteCPU.length) {
				activity.gamesound.PlayWin();
            } else
				activity.gamesound.PlayLose();

			if (carteUSR.length < carteCPU.length)
				activity.gamesave.StatisticIncrWINs();
			else
				activity.gamesave.StatisticIncrLOSEs();

			if (carteUSR.length < carteCPU.length) {
				// A stored best of 0 means no win has been recorded yet. After the first win, only
				// a shorter game_time replaces it.
				if (activity.gamesave.StatisticGetBEST() == 0)
					activity.gamesave.StatisticSetBEST(game_time);
				if (game_time < activity.gamesave.StatisticGetBEST())
					activity.gamesave.StatisticSetBEST(game_time);
			}

			activity.gamesave.StatisticIncrPLAYED();
			activity.gamesave.StatisticIncrTOTALTIME(game_time);

			myutility.showReviewDialog(activity, activity.gamesave.StatisticGetPLAYED());

		}

	}


	//=================================================
	//
	//
	//              GENERIC CARD DEALING
    //
    //
    //=================================================

	private String[] GetMazzo() { // CREO MAZZO
		String[] mazzo = {};
		// Three 54-card decks with prefixes R, V and G, each shuffled separately and then
		// appended, giving 162 cards. They are not mixed with each other.
		mazzo = myutility.AddBottom(mazzo, MischiaMazzo(GetMazzo("R")) );
		mazzo = myutility.AddBottom(mazzo, MischiaMazzo(GetMazzo("V")) );
		mazzo = myutility.AddBottom(mazzo, MischiaMazzo(GetMazzo("G")) );
		return mazzo;
	}

	private String[] GetMazzo(String val) { //CREO MAZZO

		return new String[] {val+"1C", val+"2C", val+"3C", val+"4C", val+"5C", val+"6C", val+"7C", val+"8C", val+"9C", val+"0C", val+"JC", val+"QC", val+"KC",
							 val+"1Q", val+"2Q", val+"3Q", val+"4Q", val+"5Q", val+"6Q", val+"7Q", val+"8Q", val+"9Q", val+"0Q", val+"JQ", val+"QQ", val+"KQ",
							 val+"1F", val+"2F", val+"3F", val+"4F", val+"5F", val+"6F", val+"7F", val+"8F", val+"9F", val+"0F", val+"JF", val+"QF", val+"KF",
							 val+"1P", val+"2P", val+"3P", val+"4P", val+"5P", val+"6P", val+"7P", val+"8P", val+"9P", val+"0P", val+"JP", val+"QP", val+"KP",
							 val+"RJ",val+"NJ"};
	}

	private String[] GetMazzo_1_2(String val) { //CREO MEZZO MAZZO (carte alterne, prima metà)

		return new String[] {val+"1C", val+"3C", val+"5C", val+"7C", val+"9C", val+"JC", val+"KC",
							 	val+"2Q", val+"4Q", val+"6Q", val+"8Q", val+"0Q", val+"QQ",
							 	val+"1F", val+"3F", val+"5F", val+"7F", val+"9F", val+"JF", val+"KF",
							 	val+"2P", val+"4P", val+"6P", val+"8P", val+"0P", val+"QP",
							 	val+"RJ"};

	}

	private String[] GetMazzo_2_2(String val) { //CREO MEZZO MAZZO (carte alterne, seconda metà)

		return new String[] {val+"2C", val+"4C", val+"6C", val+"8C", val+"0C", val+"QC",
							 	val+"1Q", val+"3Q", val+"5Q", val+"7Q", val+"9Q", val+"JQ", val+"KQ",
							 	val+"2F", val+"4F", val+"6F", val+"8F", val+"0F", val+"QF",
							 	val+"1P", val+"3P", val+"5P", val+"7P", val+"9P", val+"JP", val+"KP",
							 	val+"NJ"};

	}

	private void SetMazziUSRCPU() { //SETTA I MAZZI UTENTE E COMPUTER
		if (division) { //MAZZO INTERO MISCHIATO E DIVISO
			String[] mazzoB = MischiaMazzo(GetMazzo("B"));
			// Sized 27 because GetMazzo yields 54 cards: 13 ranks in 4 suits plus two jokers.
			carteCPU = new String[27];
			carteUSR = new String[27];
			// With distribution, the shuffled 54 cards are cut in two and the player whose turn it
			// is gets the first 27. Otherwise they are dealt one at a time, alternating, starting
			// with that player.
			if (distribution) {
				if (turno_usr) {
					for (int i = 0; i < 27; i++)
						carteUSR[i] = mazzoB[i];
					for (int i = 0; i < 27; i++)
						carteCPU[i] = mazzoB[i + 27];
				} else {
					for (int i = 0; i < 27; i++)
						carteCPU[i] = mazzoB[i];
					for (int i = 0; i < 27; i++)
						carteUSR[i] = mazzoB[i + 27];
				}
			} else {
				int icpu = 0;
				int iusr = 0;
				if (turno_usr) {
					for (int i = 0; i < 54; i++) {
						if (i % 2 == 0) {
							carteUSR[iusr] = mazzoB[i];
							iusr++;
						} else {
							carteCPU[icpu] = mazzoB[i];
							icpu++;
						}
					}
				} else {
					for (int i = 0; i < 54; i++) {
						if (i % 2 == 0) {
							carteCPU[icpu] = mazzoB[i];
							icpu++;
						} else {
							carteUSR[iusr] = mazzoB[i];
							iusr++;
						}
					}
				}
			}
		} else { //DUE MEZZI MAZZI FISSI
			// The two fixed halves are disjoint and together hold all 54 codes, 27 each. The
			// player whose turn it is gets the first half.
			if (turno_usr) {
				carteUSR = MischiaMazzo(GetMazzo_1_2("B"));
				carteCPU = MischiaMazzo(GetMazzo_2_2("B"));
			} else {
				carteCPU = MischiaMazzo(GetMazzo_1_2("B"));
				carteUSR = MischiaMazzo(GetMazzo_2_2("B"));
			}
		}
	}

	private String[] MischiaMazzo(String[] mazzo) { //MISCHIA IL MAZZO

		// Works on copies, so the array passed in is never reordered.
		String[] mazzo1_prov = Arrays.copyOf(mazzo, mazzo.length);
		String[] mazzo2_prov = Arrays.copyOf(mazzo, mazzo.length);

		Random rand = new Random();
		int ran = rand.nextInt(16) + 15; //min 15 max 30
		// Each pass deals every card of the working copy into slot i of the output. It picks a
		// random index among the first length-i cards still in play and fills the hole with the
		// last card in play, so each pass yields a permutation. The whole thing repeats 15 to 30
		// times.
		for (int j = 0; j < ran; j++) {
			for (int i = 0; i < mazzo1_prov.length; i++) {
				int ranD = rand.nextInt(mazzo1_prov.length - i);
				mazzo2_prov[i] = mazzo1_prov[ranD];
				if (ranD != mazzo1_prov.length - i - 1)
					mazzo1_prov[ranD] = mazzo1_prov[mazzo1_prov.length - i - 1];
			}
			mazzo1_prov = Arrays.copyOf(mazzo2_prov, mazzo2_prov.length);
		}

		return mazzo2_prov;

	}

	private int CountCarteInMano(int player) { //CONTA LE CARTE IN MANO

		int cont = 0;

		// Player 1 is the CPU; any other value counts the user's hand.
		if (player == 1) {
			for (int i = 0; i < 5; i++)
				if (carteCPU5[i].equals("") == false)
					cont++;
		} else {
			for (int i = 0; i < 5; i++)
				if (carteUSR5[i].equals("") == false)
					cont++;
		}
		return cont;
	}

	private void OrdinaCarte(int player) { //ORDINA LE CARTE

		if (player == 1) {
			// Exchange sort over all five slots by GetNumeroCarta, so empty slots are compared
			// too.
			for (int i = 0; i < 4; i++)
				for (int j = i + 1; j < 5; j++)
					if (GetNumeroCarta(carteCPU5[j]) < GetNumeroCarta(carteCPU5[i])) {
						String k = carteCPU5[j];
						carteCPU5[j] = carteCPU5[i];
						carteCPU5[i] = k;
					}
		} else {
			for (int i = 0; i < 4; i++)
				for (int j = i + 1; j < 5; j++)
					if (GetNumeroCarta(carteUSR5[j]) < GetNumeroCarta(carteUSR5[i])) {
						String k = carteUSR5[j];
						carteUSR5[j] = carteUSR5[i];
						carteUSR5[i] = k;
					}
		}

	}

	private void SwitchTurno() { //CAMBIA TURNO

		carte_pescate = "";
		turno_usr = !turno_usr;
		if (turno_usr) {
			usr_alert = false;
			alert_frame = 0;
		} else {
			// Counts each hand-over to the CPU.
			count_multi_ads++;
		}
		SetTouchCoordsVar();
		actioncodes = "";
		// Whatever the turn, the action string restarts as "PSC" followed by seven zeros.
		actioncodes = "PSC";
		actioncodes += "0000000";
	}



	//=================================================
	//
	//
	//              CARDS DEALING
    //
    //
    //=================================================


	private void DaiCarte() { //DISTRIBUISCE LE CARTE IN MANO A USR E CPU

		// Only one card moves at a time; a new deal waits for the running animation to finish.
		if (doanim)
			return;

		// Dealing stops once both hands hold five cards. The game is saved and the animation
		// length goes back to the option value.
		if (CountCarteInMano(1) + CountCarteInMano(2) == 10) { //MANI PIENE
			actioncodes = "";
			SaveGame();
			if (turno_usr)
				SetTouchCoordsVar();
			anim_frames = opt_anim_frames;
		} else {
			// Requires carteCX to be non-empty; each call takes one card from its top.
			anim_carta = carteCX[0]; //prendo la prima
			anim_da = 5000; //carta
			anim_val = false;
			carteCX = myutility.RemoveTop(carteCX);


			// Targets 71 to 75 are the user's slots 0 to 4 and 91 to 95 the CPU's. With
			// distribution, the current player's hand fills completely before the other's.
			// Otherwise the two hands alternate slot by slot, starting with the current player.
			if (distribution) {
				if (turno_usr) {
					if (carteUSR5[0].equals(""))
						anim_a = 71;
					else if (carteUSR5[1].equals(""))
						anim_a = 72;
					else if (carteUSR5[2].equals(""))
						anim_a = 73;
					else if (carteUSR5[3].equals(""))
						anim_a = 74;
					else if (carteUSR5[4].equals(""))
						anim_a = 75;
					else if (carteCPU5[0].equals(""))
						anim_a = 91;
					else if (carteCPU5[1].equals(""))
						anim_a = 92;
					else if (carteCPU5[2].equals(""))
						anim_a = 93;
					else if (carteCPU5[3].equals(""))
						anim_a = 94;
					else if (carteCPU5[4].equals(""))
						anim_a = 95;
				} else {
					if (carteCPU5[0].equals(""))
						anim_a = 91;
					else if (carteCPU5[1].equals(""))
						anim_a = 92;
					else if (carteCPU5[2].equals(""))
						anim_a = 93;
					else if (carteCPU5[3].equals(""))
						anim_a = 94;
					else if (carteCPU5[4].equals(""))
						anim_a = 95;
					else if (carteUSR5[0].equals(""))
						anim_a = 71;
					else if (carteUSR5[1].equals(""))
						anim_a = 72;
					else if (carteUSR5[2].equals(""))
						anim_a = 73;
					else if (carteUSR5[3].equals(""))
						anim_a = 74;
					else if (carteUSR5[4].equals(""))
						anim_a = 75;
				}
			} else {
				if (turno_usr) {
					if (carteUSR5[0].equals(""))
						anim_a = 71;
					else if (carteCPU5[0].equals(""))
						anim_a = 91;
					else if (carteUSR5[1].equals(""))
						anim_a = 72;
					else if (carteCPU5[1].equals(""))
						anim_a = 92;
					else if (carteUSR5[2].equals(""))
						anim_a = 73;
					else if (carteCPU5[2].equals(""))
						anim_a = 93;
					else if (carteUSR5[3].equals(""))
						anim_a = 74;
					else if (carteCPU5[3].equals(""))
						anim_a = 94;
					else if (carteUSR5[4].equals(""))
						anim_a = 75;
					else if (carteCPU5[4].equals(""))
						anim_a = 95;
				} else {
					if (carteCPU5[0].equals(""))
						anim_a = 91;
					else if (carteUSR5[0].equals(""))
						anim_a = 71;
					else if (carteCPU5[1].equals(""))
						anim_a = 92;
					else if (carteUSR5[1].equals(""))
						anim_a = 72;
					else if (carteCPU5[2].equals(""))
						anim_a = 93;
					else if (carteUSR5[2].equals(""))
						anim_a = 73;
					else if (carteCPU5[3].equals(""))
						anim_a = 94;
					else if (carteUSR5[3].equals(""))
						anim_a = 74;
					else if (carteCPU5[4].equals(""))
						anim_a = 95;
					else if (carteUSR5[4].equals(""))
						anim_a = 75;
				}
			}

			doanim = true;
			anim_frame = 0;
			// Dealt cards use a fixed 3-frame animation instead of opt_anim_frames.
			anim_frames = 3;


		}
	}

	private void PescaCarte() { //PESCA UNA CARTA

		if (doanim)
			return;

		int indice = GetMazzettoPieno();

		// A non-zero index means a pile is full. Its cards are gathered, shuffled and the first
		// one is sent to the card stack (5000) before any drawing into hands.
		if (indice != 0) { //SE C'E' UN MAZZETTO PIENO

			mazzetto = GetMazzetto(indice); //RIEMPIE IL MAZZETTO

			mazzetto = MischiaMazzo(mazzetto); //MISCHIA IL MAZZETTO

			anim_carta = mazzetto[0]; //prendo la prima
			anim_da = indice; //da mazzetto
			anim_a = 5000;
			anim_val = false;

			// The pile is emptied now, before the animation runs.
			PulisciMazzetto(indice); //CANCELLA MAZZETTO RIEMPITO

			doanim = true;
			// anim_frames is not set here, so the previous length is kept.
			anim_frame = 0;

		} else {

			// The current player stops drawing with a full hand. The game is saved and, on the
			// user's turn, touch areas are reset.
			if (turno_usr && CountCarteInMano(2) == 5 || turno_usr == false && CountCarteInMano(1) == 5) { //CEDE SE HA 5 CARTE IN MANO
				actioncodes = "";
				SaveGame();
				if (turno_usr)
					SetTouchCoordsVar();

			} else {

				anim_carta = carteCX[0]; //prendo la prima
				anim_da = 5000; //carta
				anim_val = false;
				carteCX = myutility.RemoveTop(carteCX);
				// The card goes to the first empty slot of the current player only.
				if (turno_usr) {
					if (carteUSR5[0].equals(""))
						anim_a = 71;
					else if (carteUSR5[1].equals(""))
						anim_a = 72;
					else if (carteUSR5[2].equals(""))
						anim_a = 73;
					else if (carteUSR5[3].equals(""))
						anim_a = 74;
					else if (carteUSR5[4].equals(""))
						anim_a = 75;
				} else {
					if (carteCPU5[0].equals(""))
						anim_a = 91;
					else if (carteCPU5[1].equals(""))
						anim_a = 92;
					else if (carteCPU5[2].equals(""))
						anim_a = 93;
					else if (carteCPU5[3].equals(""))
						anim_a = 94;
					else if (carteCPU5[4].equals(""))
						anim_a = 95;
				}


				doanim = true;
				anim_frame = 0;

			}
		}
	}

}
