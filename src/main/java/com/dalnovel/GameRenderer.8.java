package com.dalnovel;
import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer {
    /**
     * Ids of the sixteen hint areas. The tens and units digits pair each area with the sugg flag
     * of the same digits.
     */
    private static final int SUGG1 = 11;
    private static final int SUGG2 = 12;
    private static final int SUGG3 = 13;
    private static final int SUGG4 = 14;
    private static final int SUGG5 = 21;
    private static final int SUGG6 = 22;
    private static final int SUGG7 = 23;
    private static final int SUGG8 = 24;
    private static final int SUGG9 = 31;
    private static final int SUGG10 = 32;
    private static final int SUGG11 = 33;
    private static final int SUGG12 = 34;
    private static final int SUGG13 = 41;
    private static final int SUGG14 = 42;
    private static final int SUGG15 = 43;
    private static final int SUGG16 = 44;
    /**
     * Ids for buttons and areas, matched against the value GetCartaID returns for the tap
     * position.
     */
    private static final int SUGGERIMENTO = 5002;
    private static final int OK = 996;
    private static final int ORDINA = 994;
    private static final int FORZA = 993;
    private static final int RIGIOCA = 995;
    private static final int MENU = 997;
    private static final int AUDIO = 998;
    private static final int NUOVOGIOCO = 999;
    /**
     * When a flag is set, the hint area with the same digits reacts to taps.
     */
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
    boolean audio;
    boolean ordine;
    boolean forza;
    /**
     * A value from 71 to 75 means hand slot id_sel - 71 is selected. Column and hint selections
     * use their own ids.
     */
    int id_sel;
    int question;
    String[] carteUSR5;
    String[] carteUSRc1;
    String[] carteUSRc2;
    String[] carteUSRc3;
    String[] carteUSRc4;
    String[] carteUSR;
    boolean turno_usr;
    boolean game_over;
    String actioncodes;
    int touchX;
    int touchY;
    boolean doanim;
    float shift3;
    float shift2;
    float shift1;
    int height;
    int width;
    /**
     * Milliseconds allowed between two taps on the same item for them to count as a double click.
     * It is compared with the difference of System.currentTimeMillis values.
     */
    int time_doppioclick;
    long touch_end;
    long touch_start;
    /**
     * Id of the last tapped item, used to pair it with the next tap for double click detection.
     */
    int touch_id;
    GameActivity activity;

    /**
     * Handles one pending tap at (touchX, touchY). Every path that returns leaves both coordinates
     * at -1, so the same tap is never handled twice.
     */
    private void TouchManage() {
        if (!game_over) {
            // While a game is running, taps are dropped during an animation, while actions are
            // still queued, or on the opponent's turn. After game over this check is skipped, so
            // the buttons further down keep working.
            if (doanim || (!actioncodes.equals("")) || !turno_usr) {
                touchX = -1;
                touchY = -1;
                return;
            }
        }
        // While a question is shown, any tap closes it. Only a tap inside the confirm area acts on
        // it, and that tap is not also passed on to the items below.
        if (question != 0) {
            activity.gamesound.PlayClick1();
            if (question == 1) {
                // The confirm area is the band from half to three quarters of the height, in the
                // square of side height/4 just left of the centre. For example, with width 800 and
                // height 480 it is y in (240, 360) and x in (280, 400). The bounds are exclusive,
                // and height/4 is truncated before the multiply by 3.
                if (touchY > height / 2 && touchY < height / 4 * 3 && touchX > width / 2 - height / 4 && touchX < width / 2)
                    NewGame();
            }
            question = 0;
            touchX = -1;
            touchY = -1;
            return;
        }
        SetTouchCoordsVar();
        int iddd = GetCartaID(touchX, touchY);
        if (!game_over) {
            // a second tap on the same item within time_doppioclick counts as a double click
            switch (iddd) {
                case FORZA:
                    forza = !forza;
                    activity.gamesave.GameSetFORZA(forza);
                    activity.gamesound.PlayClick1();
                    break;
                case ORDINA:
                    ordine = !ordine;
                    activity.gamesave.GameSetORDINE(ordine);
                    // Only switching ordering on sorts the hand. Switching it off leaves the cards
                    // in their current order.
                    if (ordine) {
                        // A selected hand card (id_sel 71..75) is found again by name after
                        // sorting. This makes the selection follow the card instead of staying on
                        // its old slot. If no slot holds that name, id_sel stays as it was.
                        if (id_sel >= 71 && id_sel <= 75) {
                            String name = carteUSR5[id_sel - 71];
                            OrdinaCarte(2);
                            for (int i = 0; i < 5; i++)
                                if (carteUSR5[i].equals(name)) {
                                    id_sel = i + 71;
                                    break;
                                }
                        } else
                            OrdinaCarte(2);
                    }
                    activity.gamesound.PlayClick1();
                    break;
                case 71:
                    // An empty string marks an empty hand slot, and taps on it are ignored. Item
                    // 71+i always refers to carteUSR5[i].
                    if (!carteUSR5[0].equals("")) {
                        Seleziona(71);
                        // touch_start is reset on every tap, including one that fired a double
                        // click. touch_id is not cleared, so three quick taps fire the double
                        // click twice.
                        if (touch_id != 71) touch_id = 71;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClick5(0);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 72:
                    if (!carteUSR5[1].equals("")) {
                        Seleziona(72);
                        if (touch_id != 72) touch_id = 72;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClick5(1);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 73:
                    if (!carteUSR5[2].equals("")) {
                        Seleziona(73);
                        if (touch_id != 73) touch_id = 73;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClick5(2);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 74:
                    if (!carteUSR5[3].equals("")) {
                        Seleziona(74);
                        if (touch_id != 74) touch_id = 74;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClick5(3);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 75:
                    if (!carteUSR5[4].equals("")) {
                        Seleziona(75);
                        if (touch_id != 75) touch_id = 75;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClick5(4);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 601:
                    // With a hand card selected, tapping a column plays that card onto it.
                    // Otherwise the tap selects the column under the same id as 61000. Both ids
                    // therefore share touch_id, and a double click can span the two.
                    if (id_sel >= 71 && id_sel <= 75) {
                        ScartaSuColonnaUSR(1);
                        activity.gamesound.PlayClick1();
                    } else if (carteUSRc1.length > 0) {
                        Seleziona(61000);
                        if (touch_id != 61000) touch_id = 61000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(1);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 602:
                    if (id_sel >= 71 && id_sel <= 75) {
                        ScartaSuColonnaUSR(2);
                        activity.gamesound.PlayClick1();
                    } else if (carteUSRc2.length > 0) {
                        Seleziona(62000);
                        if (touch_id != 62000) touch_id = 62000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(2);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 603:
                    if (id_sel >= 71 && id_sel <= 75) {
                        ScartaSuColonnaUSR(3);
                        activity.gamesound.PlayClick1();
                    } else if (carteUSRc3.length > 0) {
                        Seleziona(63000);
                        if (touch_id != 63000) touch_id = 63000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(3);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 604:
                    if (id_sel >= 71 && id_sel <= 75) {
                        ScartaSuColonnaUSR(4);
                        activity.gamesound.PlayClick1();
                    } else if (carteUSRc4.length > 0) {
                        Seleziona(64000);
                        if (touch_id != 64000) touch_id = 64000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(4);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGGERIMENTO:
                    if (carteUSR.length > 0) {
                        Seleziona(SUGGERIMENTO);
                        if (touch_id != SUGGERIMENTO) touch_id = SUGGERIMENTO;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickM();
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 61000:
                    if (carteUSRc1.length > 0) {
                        Seleziona(61000);
                        if (touch_id != 61000) touch_id = 61000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(1);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 62000:
                    if (carteUSRc2.length > 0) {
                        Seleziona(62000);
                        if (touch_id != 62000) touch_id = 62000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(2);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 63000:
                    if (carteUSRc3.length > 0) {
                        Seleziona(63000);
                        if (touch_id != 63000) touch_id = 63000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(3);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 64000:
                    if (carteUSRc4.length > 0) {
                        Seleziona(64000);
                        if (touch_id != 64000) touch_id = 64000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(4);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case OK:
                    ContinueGame(false, false);
                    activity.gamesound.PlayClick1();
                    break;
                // Each hint area answers only while its flag is set. The tens and units digits of
                // the constant match the digits in the flag name, e.g. SUGG7 = 23 goes with
                // sugg23.
                case SUGG1:
                    if (sugg11) {
                        ClickSuggerimento(SUGG1);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG2:
                    if (sugg12) {
                        ClickSuggerimento(SUGG2);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG3:
                    if (sugg13) {
                        ClickSuggerimento(SUGG3);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG4:
                    if (sugg14) {
                        ClickSuggerimento(SUGG4);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG5:
                    if (sugg21) {
                        ClickSuggerimento(SUGG5);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG6:
                    if (sugg22) {
                        ClickSuggerimento(SUGG6);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG7:
                    if (sugg23) {
                        ClickSuggerimento(SUGG7);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG8:
                    if (sugg24) {
                        ClickSuggerimento(SUGG8);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG9:
                    if (sugg31) {
                        ClickSuggerimento(SUGG9);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG10:
                    if (sugg32) {
                        ClickSuggerimento(SUGG10);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG11:
                    if (sugg33) {
                        ClickSuggerimento(SUGG11);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG12:
                    if (sugg34) {
                        ClickSuggerimento(SUGG12);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG13:
                    if (sugg41) {
                        ClickSuggerimento(SUGG13);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG14:
                    if (sugg42) {
                        ClickSuggerimento(SUGG14);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG15:
                    if (sugg43) {
                        ClickSuggerimento(SUGG15);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG16:
                    if (sugg44) {
                        ClickSuggerimento(SUGG16);
                        activity.gamesound.PlayClick1();
                    }
                    break;
            }
        }
        // These buttons are checked whether or not the game is over. When it is over, the switch
        // above is skipped entirely.
        switch (iddd) {
            case AUDIO:
                audio = !audio;
                // The sound flag is set before the click is played, and it is also saved as an
                // option.
                activity.gamesound.play_sounds = audio;
                activity.gamesave.OptionSetAUDIO(audio);
                activity.gamesound.PlayClick1();
                break;
            case NUOVOGIOCO:
                // A running game is not replaced at once. Instead question 1 is raised, and the
                // next tap is handled by the question branch at the top. After game over, the new
                // game starts straight away.
                if (game_over) {
                    activity.gamesound.PlayClick1();
                    NewGame();
                } else {
                    activity.gamesound.PlayQuestion();
                    question = 1;
                }
                break;
            case MENU:
                activity.BackToMenu();
                activity.gamesound.PlayClick1();
                break;
            case RIGIOCA:
                // The three shift values go back to 0 before SetTouchCoordsVar runs again for this
                // tap.
                shift1 = 0;
                shift2 = 0;
                shift3 = 0;
                SetTouchCoordsVar();
                activity.gamesound.PlayClick1();
                break;
        }
        // Clearing the coordinates marks the tap as consumed, including taps that matched no item.
        touchX = -1;
        touchY = -1;
    }
}
