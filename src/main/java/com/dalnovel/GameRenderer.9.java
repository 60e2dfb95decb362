package com.dalnovel;
import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer {

    /**
     * Card sizes per area: car_w/car_h for the five hand slots, _car_w/_car_h for the table piles,
     * __car_w/__car_h for the side piles and for 5000-5002, and __car_t is the vertical step
     * between fanned cards in a player pile.
     */
    int car_w, car_h, _car_w, _car_h, __car_w, __car_h, __car_t;

    utility myutility;

    //bounds touched
    int[ ][ ] coord_touch;
    int coord_elements;

    String[ ] carteCX;                                // carte del mazzetto X
    String[ ] carte11, carte12, carte13, carte14;                               // carte del mazzetto 1 del tavolo
    String[ ] carte21, carte22, carte23, carte24;                               // carte del mazzetto 2 del tavolo
    String[ ] carte31, carte32, carte33, carte34;                               // carte del mazzetto 3 del tavolo
    String[ ] carte41, carte42, carte43, carte44;                               // carte del mazzetto 4 del tavolo

    String[ ] carteUSR, carteCPU;                          // carte del player/computing
    /**
     * Indexed by hand slot (id 71-75 or 91-95 minus the base), so each must hold at least five
     * entries; an empty slot is "" rather than a missing entry.
     */
    String[ ] carteUSR5, carteCPU5;
    String[ ] carteUSRc1, carteUSRc2, carteUSRc3, carteUSRc4;                              // carte dei mazzetti del player
    String[ ] carteCPUc1, carteCPUc2, carteCPUc3, carteCPUc4;                              // carte dei mazzetti del computing

    /**
     * Returns the top card of a pile id, or "" for an empty pile or an unknown id. Table piles and
     * 5000-5002 keep their top at index 0, player and computer piles at the last index.
     */
    private String GetCarta(int mazzetto) {
        switch (mazzetto) {
            case 11:
                return (carte11.length == 0 ? "" : carte11[ 0 ]);
            case 12:
                return (carte12.length == 0 ? "" : carte12[ 0 ]);
            case 13:
                return (carte13.length == 0 ? "" : carte13[ 0 ]);
            case 14:
                return (carte14.length == 0 ? "" : carte14[ 0 ]);
            case 21:
                return (carte21.length == 0 ? "" : carte21[ 0 ]);
            case 22:
                return (carte22.length == 0 ? "" : carte22[ 0 ]);
            case 23:
                return (carte23.length == 0 ? "" : carte23[ 0 ]);
            case 24:
                return (carte24.length == 0 ? "" : carte24[ 0 ]);
            case 31:
                return (carte31.length == 0 ? "" : carte31[ 0 ]);
            case 32:
                return (carte32.length == 0 ? "" : carte32[ 0 ]);
            case 33:
                return (carte33.length == 0 ? "" : carte33[ 0 ]);
            case 34:
                return (carte34.length == 0 ? "" : carte34[ 0 ]);
            case 41:
                return (carte41.length == 0 ? "" : carte41[ 0 ]);
            case 42:
                return (carte42.length == 0 ? "" : carte42[ 0 ]);
            case 43:
                return (carte43.length == 0 ? "" : carte43[ 0 ]);
            case 44:
                return (carte44.length == 0 ? "" : carte44[ 0 ]);

            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
                // No length check here: the slot string is returned as stored, "" for an empty
                // slot.
                return carteUSR5[ mazzetto - 71 ];
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
                return carteCPU5[ mazzetto - 91 ];

            case 5000:
                return (carteCX.length == 0 ? "" : carteCX[ 0 ]);
            case 5001:
                return (carteCPU.length == 0 ? "" : carteCPU[ 0 ]);
            case 5002:
                return (carteUSR.length == 0 ? "" : carteUSR[ 0 ]);

        }

        // 6x...: mazzetti del player, 8x...: mazzetti del computing; the top card is the last one
        String sMazzetto = Integer.toString(mazzetto);
        // Only the first two digits are read, so 61 and 61000 reach the same pile.
        if (sMazzetto.substring(0, 1).equals("6")) {
            if (sMazzetto.substring(1, 2).equals("1"))
                return (carteUSRc1.length == 0 ? "" : carteUSRc1[ carteUSRc1.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("2"))
                return (carteUSRc2.length == 0 ? "" : carteUSRc2[ carteUSRc2.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("3"))
                return (carteUSRc3.length == 0 ? "" : carteUSRc3[ carteUSRc3.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("4"))
                return (carteUSRc4.length == 0 ? "" : carteUSRc4[ carteUSRc4.length - 1 ]);
        } else if (sMazzetto.substring(0, 1).equals("8")) {
            if (sMazzetto.substring(1, 2).equals("1"))
                return (carteCPUc1.length == 0 ? "" : carteCPUc1[ carteCPUc1.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("2"))
                return (carteCPUc2.length == 0 ? "" : carteCPUc2[ carteCPUc2.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("3"))
                return (carteCPUc3.length == 0 ? "" : carteCPUc3[ carteCPUc3.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("4"))
                return (carteCPUc4.length == 0 ? "" : carteCPUc4[ carteCPUc4.length - 1 ]);
        }

        // Callers rely on "": GetNumeroCarta turns it into 0 and IsJolly into false.
        return "";
    }

    private int GetNumeroCarta(int mazzetto) {
        return GetNumeroCarta(GetCarta(mazzetto));
    }

    /**
     * Rank comes from the second character: "0" is 10, J/Q/K are 11-13, digits parse as
     * themselves. Jokers, "", null and any other character give 0.
     */
    private int GetNumeroCarta(String carta) {
        try {
            if (IsJolly(carta))
                return 0;
            else {
                if (carta.substring(1, 2).equals("0"))
                    return 10;
                else if (carta.substring(1, 2).equals("J"))
                    return 11;
                else if (carta.substring(1, 2).equals("Q"))
                    return 12;
                else if (carta.substring(1, 2).equals("K"))
                    return 13;
                else
                    return Integer.parseInt(carta.substring(1, 2));
            }
        } catch (Exception ignored) {
        }

        // Reached when parsing throws, e.g. substring on a string shorter than two characters.
        return 0;
    }

    private boolean IsJolly(int mazzetto) {
        return IsJolly(GetCarta(mazzetto));
    }

    private boolean IsJolly(String carta) {
        try {
            if (carta.equals("")) {
                return false;
            }
            // The joker marker is the tail from the third character, so a J rank in the second
            // character is not mistaken for it. A two-character card gives "" here, so it is never
            // a joker.
            return carta.substring(2).equals("J");
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Only table piles 11-44 resolve; any other id yields null.
     */
    private String[ ] GetMazzetto(int mazzetto) {
        switch (mazzetto) {
            default:
                return null;

            case 11:
                return carte11;
            case 12:
                return carte12;
            case 13:
                return carte13;
            case 14:
                return carte14;
            case 21:
                return carte21;
            case 22:
                return carte22;
            case 23:
                return carte23;
            case 24:
                return carte24;
            case 31:
                return carte31;
            case 32:
                return carte32;
            case 33:
                return carte33;
            case 34:
                return carte34;
            case 41:
                return carte41;
            case 42:
                return carte42;
            case 43:
                return carte43;
            case 44:
                return carte44;
        }
    }

    /**
     * Scans the table row by row (11..14, 21..24, ...) and returns the first empty pile, or 0 when
     * all sixteen hold cards.
     */
    private int GetMazzettoVuoto() {
        if (carte11.length == 0)
            return 11;
        else if (carte12.length == 0)
            return 12;
        else if (carte13.length == 0)
            return 13;
        else if (carte14.length == 0)
            return 14;
        else if (carte21.length == 0)
            return 21;
        else if (carte22.length == 0)
            return 22;
        else if (carte23.length == 0)
            return 23;
        else if (carte24.length == 0)
            return 24;
        else if (carte31.length == 0)
            return 31;
        else if (carte32.length == 0)
            return 32;
        else if (carte33.length == 0)
            return 33;
        else if (carte34.length == 0)
            return 34;
        else if (carte41.length == 0)
            return 41;
        else if (carte42.length == 0)
            return 42;
        else if (carte43.length == 0)
            return 43;
        else if (carte44.length == 0)
            return 44;

        return 0;
    }

    // a mazzetto is full when it holds 13 cards or its first card is a K
    private int GetMazzettoPieno() {
        // Index 0 is the top card of a table pile, so a K on top also counts as full. Scan order
        // is the same as GetMazzettoVuoto, and 0 means no pile is full.
        if ((carte11.length >= 13) || (carte11.length > 0 && GetNumeroCarta(carte11[ 0 ]) == 13))
            return 11;
        else if ((carte12.length >= 13) || (carte12.length > 0 && GetNumeroCarta(carte12[ 0 ]) == 13))
            return 12;
        else if ((carte13.length >= 13) || (carte13.length > 0 && GetNumeroCarta(carte13[ 0 ]) == 13))
            return 13;
        else if ((carte14.length >= 13) || (carte14.length > 0 && GetNumeroCarta(carte14[ 0 ]) == 13))
            return 14;
        else if ((carte21.length >= 13) || (carte21.length > 0 && GetNumeroCarta(carte21[ 0 ]) == 13))
            return 21;
        else if ((carte22.length >= 13) || (carte22.length > 0 && GetNumeroCarta(carte22[ 0 ]) == 13))
            return 22;
        else if ((carte23.length >= 13) || (carte23.length > 0 && GetNumeroCarta(carte23[ 0 ]) == 13))
            return 23;
        else if ((carte24.length >= 13) || (carte24.length > 0 && GetNumeroCarta(carte24[ 0 ]) == 13))
            return 24;
        else if ((carte31.length >= 13) || (carte31.length > 0 && GetNumeroCarta(carte31[ 0 ]) == 13))
            return 31;
        else if ((carte32.length >= 13) || (carte32.length > 0 && GetNumeroCarta(carte32[ 0 ]) == 13))
            return 32;
        else if ((carte33.length >= 13) || (carte33.length > 0 && GetNumeroCarta(carte33[ 0 ]) == 13))
            return 33;
        else if ((carte34.length >= 13) || (carte34.length > 0 && GetNumeroCarta(carte34[ 0 ]) == 13))
            return 34;
        else if ((carte41.length >= 13) || (carte41.length > 0 && GetNumeroCarta(carte41[ 0 ]) == 13))
            return 41;
        else if ((carte42.length >= 13) || (carte42.length > 0 && GetNumeroCarta(carte42[ 0 ]) == 13))
            return 42;
        else if ((carte43.length >= 13) || (carte43.length > 0 && GetNumeroCarta(carte43[ 0 ]) == 13))
            return 43;
        else if ((carte44.length >= 13) || (carte44.length > 0 && GetNumeroCarta(carte44[ 0 ]) == 13))
            return 44;

        return 0;
    }

    private int GetMazzettoLength(int mazzetto) {
        // Precondition: a table pile id 11-44; any other id gets null from GetMazzetto and throws
        // here.
        return GetMazzetto(mazzetto).length;
    }

    /**
     * Returns the first table pile, in row order, with exactly this many cards, or 0. With 0 it
     * finds the same pile as GetMazzettoVuoto.
     */
    private int GetMazzettoWithLengh(int lunghezza) {
        for (int a = 1; a < 5; a++) {
            for (int b = 1; b < 5; b++) {
                int id = (a * 10) + b;
                if (GetMazzettoLength(id) == lunghezza)
                    return id;
            }
        }
        return 0;
    }

    private void PulisciMazzetto(int mazzetto) {
        switch (mazzetto) {
            case 11:
                // An empty array rather than null, so the .length checks elsewhere keep working.
                carte11 = new String[ 0 ];
                break;
            case 12:
                carte12 = new String[ 0 ];
                break;
            case 13:
                carte13 = new String[ 0 ];
                break;
            case 14:
                carte14 = new String[ 0 ];
                break;

            case 21:
                carte21 = new String[ 0 ];
                break;
            case 22:
                carte22 = new String[ 0 ];
                break;
            case 23:
                carte23 = new String[ 0 ];
                break;
            case 24:
                carte24 = new String[ 0 ];
                break;

            case 31:
                carte31 = new String[ 0 ];
                break;
            case 32:
                carte32 = new String[ 0 ];
                break;
            case 33:
                carte33 = new String[ 0 ];
                break;
            case 34:
                carte34 = new String[ 0 ];
                break;

            case 41:
                carte41 = new String[ 0 ];
                break;
            case 42:
                carte42 = new String[ 0 ];
                break;
            case 43:
                carte43 = new String[ 0 ];
                break;
            case 44:
                carte44 = new String[ 0 ];
                break;
        }
    }

    /**
     * The field is reassigned with the array AddTop returns; ids outside 11-44 are ignored.
     */
    private void AddTopMazzetto(int mazzetto, String carta) {
        switch (mazzetto) {
            case 11:
                carte11 = myutility.AddTop(carte11, carta);
                break;
            case 12:
                carte12 = myutility.AddTop(carte12, carta);
                break;
            case 13:
                carte13 = myutility.AddTop(carte13, carta);
                break;
            case 14:
                carte14 = myutility.AddTop(carte14, carta);
                break;

            case 21:
                carte21 = myutility.AddTop(carte21, carta);
                break;
            case 22:
                carte22 = myutility.AddTop(carte22, carta);
                break;
            case 23:
                carte23 = myutility.AddTop(carte23, carta);
                break;
            case 24:
                carte24 = myutility.AddTop(carte24, carta);
                break;

            case 31:
                carte31 = myutility.AddTop(carte31, carta);
                break;
            case 32:
                carte32 = myutility.AddTop(carte32, carta);
                break;
            case 33:
                carte33 = myutility.AddTop(carte33, carta);
                break;
            case 34:
                carte34 = myutility.AddTop(carte34, carta);
                break;

            case 41:
                carte41 = myutility.AddTop(carte41, carta);
                break;
            case 42:
                carte42 = myutility.AddTop(carte42, carta);
                break;
            case 43:
                carte43 = myutility.AddTop(carte43, carta);
                break;
            case 44:
                carte44 = myutility.AddTop(carte44, carta);
                break;
        }
    }

    /**
     * First registered region with this id wins; 0 if the id is not registered.
     */
    private int GetCartaX(int mazzetto) {
        for (int a = 0; a < coord_elements; a++) {
            if (mazzetto == coord_touch[ 4 ][ a ])
                return coord_touch[ 0 ][ a ];
        }
        return 0;
    }

    /**
     * Horizontal centre, e.g. x 100 and width 60 give 130.
     */
    private int GetCartaXc(int mazzetto) {
        return GetCartaX(mazzetto) + (GetCartaW(mazzetto) / 2);
    }

    /**
     * For player piles 61000-64000 the y moves down one __car_t per card after the first, so it
     * points at the last drawn card. E.g. 3 cards with __car_t 20 give y + 40. Computer piles are
     * not shifted.
     */
    private int GetCartaY(int mazzetto) {
        for (int a = 0; a < coord_elements; a++) {
            if (mazzetto == coord_touch[ 4 ][ a ])
                if (mazzetto == 61000 && carteUSRc1.length > 0)
                    return coord_touch[ 1 ][ a ] + (__car_t * ((carteUSRc1.length - 1)));
                else if (mazzetto == 62000 && carteUSRc2.length > 0)
                    return coord_touch[ 1 ][ a ] + (__car_t * ((carteUSRc2.length - 1)));
                else if (mazzetto == 63000 && carteUSRc3.length > 0)
                    return coord_touch[ 1 ][ a ] + (__car_t * ((carteUSRc3.length - 1)));
                else if (mazzetto == 64000 && carteUSRc4.length > 0)
                    return coord_touch[ 1 ][ a ] + (__car_t * ((carteUSRc4.length - 1)));
                else
                    return coord_touch[ 1 ][ a ];
        }
        return 0;
    }

    private int GetCartaYc(int mazzetto) {
        return GetCartaY(mazzetto) + (GetCartaH(mazzetto) / 2);
    }

    /**
     * Returns 0 for ids outside the known ranges, so a centre then falls on the region's corner.
     */
    private int GetCartaW(int mazzetto) {
        if ((mazzetto >= 71 && mazzetto <= 75) || (mazzetto >= 91 && mazzetto <= 95))
            return car_w;
        else if (mazzetto >= 11 && mazzetto <= 44)
            return _car_w;
        else if ((mazzetto >= 61000 && mazzetto <= 64999) || (mazzetto >= 81000 && mazzetto <= 84999))
            return __car_w;
        else if (mazzetto >= 5000 && mazzetto <= 5002)
            return __car_w;
        else
            return 0;
    }

    private int GetCartaH(int mazzetto) {
        if ((mazzetto >= 71 && mazzetto <= 75) || (mazzetto >= 91 && mazzetto <= 95))
            return car_h;
        else if ((mazzetto >= 11 && mazzetto <= 55))
            return _car_h;
        else if ((mazzetto >= 61000 && mazzetto <= 64999) || (mazzetto >= 81000 && mazzetto <= 84999))
            return __car_h;
        else if (mazzetto >= 5000 && mazzetto <= 5002)
            return __car_h;
        else
            return 0;
    }

    /**
     * Hit test with inclusive edges, in registration order, so where regions overlap the earlier
     * one wins. An empty user hand slot does not return; the scan goes on to later regions, and 0
     * means nothing was hit.
     */
    public int GetCartaID(int X, int Y) {
        for (int a = 0; a < coord_elements; a++) {
            if (X >= coord_touch[ 0 ][ a ] && X <= coord_touch[ 0 ][ a ] + coord_touch[ 2 ][ a ] && Y >= coord_touch[ 1 ][ a ] && Y <= coord_touch[ 1 ][ a ] + coord_touch[ 3 ][ a ]) {
                if (coord_touch[ 4 ][ a ] == 71 || coord_touch[ 4 ][ a ] == 72 || coord_touch[ 4 ][ a ] == 73 || coord_touch[ 4 ][ a ] == 74 || coord_touch[ 4 ][ a ] == 75) { // condizione check carte mano user

                    if (!carteUSR5[ coord_touch[ 4 ][ a ] - 71 ].equals(""))
                        return coord_touch[ 4 ][ a ];
                } else
                    return coord_touch[ 4 ][ a ];
            }
        }
        return 0;
    }


}
