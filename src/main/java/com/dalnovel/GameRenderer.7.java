package com.dalnovel;

import android.opengl.GLSurfaceView;

/**
 * Card ids used throughout: 5001 is the CPU stack top, 5002 the user stack top, 71..75 the user
 * slots, 91..95 the CPU slots, 61000..64000 the user columns, and 11..44 the center piles matching
 * the sugg flags.
 */
public class GameRenderer implements GLSurfaceView.Renderer {

    boolean game_over;
    boolean turno_usr;

    boolean usr_alert;
    /**
     * 0 means nothing is selected.
     */
    int id_sel;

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

    String[] carteCPU5;
    String[] carteCPU;
    String[] carteUSR;
    String[] carteUSRc1;
    String[] carteUSRc2;
    String[] carteUSRc3;
    String[] carteUSRc4;
    String[] carteUSR5;

    utility myutility;

    //animazioni
    String anim_carta;
    boolean anim_val;
    boolean forza;
    boolean doanim;
    int anim_a;
    int anim_da;
    /**
     * anim_da is the origin id, anim_a the destination id. anim_frame is reset to 0 when a move
     * starts.
     */
    int anim_frame;

    private void ForzaAssi(){
        // Only one move can animate at a time, and nothing moves after game over.
        if(!doanim && !game_over){
            int insertr = 5001;
            if(turno_usr) insertr = 5002;
            // A card numbered 1 goes to an empty pile. The top stack is checked first, then the
            // five slots in order, and only the first match moves.
            if(GetNumeroCarta(insertr) == 1) {
                anim_carta = GetCarta(insertr);
                anim_da = insertr;
                anim_val = true;
                // The card leaves its source before the animation starts. From here until the
                // animation ends, anim_carta holds it.
                if(turno_usr) carteUSR = myutility.RemoveTop(carteUSR);
                else carteCPU = myutility.RemoveTop(carteCPU);
                anim_a = GetMazzettoVuoto();
                doanim = true;
                anim_frame = 0;
            } else{
                for (int i=0; i<5; i++){
                    if(turno_usr){
                        if (GetNumeroCarta(carteUSR5[i]) == 1) {
                            anim_carta = carteUSR5[i];
                            // The origin is encoded as 71..75 for user slots and 91..95 for CPU
                            // slots, so anim_da always names the exact slot.
                            anim_da = i + 71;
                            anim_val = true;
                            carteUSR5[i] = "";
                            anim_a = GetMazzettoVuoto();
                            doanim = true;
                            anim_frame = 0;
                            break;
                        }
                    } else {
                        if (GetNumeroCarta(carteCPU5[i]) == 1) {
                            anim_carta = carteCPU5[i];
                            anim_da = i + 91;
                            anim_val = true;
                            carteCPU5[i] = "";
                            anim_a = GetMazzettoVuoto();
                            doanim = true;
                            anim_frame = 0;
                            break;
                        }
                    }
                }
            }
        }
    }

    private void ForzaCarte(){
        if(!doanim && !game_over) {
            // The user's top card is only moved automatically when forza is set.
            if (turno_usr && !forza) return;

            int insertr = 5001;
            if(turno_usr) insertr = 5002;

            boolean encas;
            // A result of 0 means no pile has the needed length. For a top card of 7, the target
            // is a pile holding 6 cards.
            int ahh = this.GetMazzettoWithLengh(GetNumeroCarta(insertr) - 1);
            if(ahh != 0){
                encas = true;
            } else{
                encas = false;
            }

            // The user's top card fits a pile and the CPU's top card is exactly one higher, so the
            // user is alerted instead of moved. While usr_alert stays set, every later call on the
            // user's turn returns at the next branch.
            if (encas && turno_usr && !usr_alert && GetNumeroCarta(5001) == GetNumeroCarta(5002) + 1){
                usr_alert = true;
                return;
            } else if (turno_usr && usr_alert){
                return;
            } else if (!turno_usr && encas && GetNumeroCarta(5002) == GetNumeroCarta(5001) + 1 && CountCarteConsecutive(1, true, GetNumeroCarta(5002)) == 0 && (carteCPU.length > carteUSR.length || carteUSR.length < 14)){
                return;
            }

            if (ahh != 0) {
                anim_carta = GetCarta(insertr);
                anim_da = insertr;
                anim_a = ahh;
                anim_val = true;
                if(turno_usr) carteUSR = myutility.RemoveTop(carteUSR);
                else carteCPU = myutility.RemoveTop(carteCPU);
                doanim = true;
                anim_frame = 0;
            } else if (turno_usr && usr_alert != true && IsJolly(5002)) { //caso usr ha il jolly
                usr_alert = true;
            } else if (!turno_usr && IsJolly(5001)) {
                // When the user's top card is also a jolly or is numbered 1, the CPU's jolly just
                // opens an empty pile.
                if (IsJolly(5002) || GetNumeroCarta(5002) == 1) {
                    anim_carta = GetCarta(5001);
                    anim_da = 5001;
                    anim_a = GetMazzettoVuoto();
                    anim_val = true;
                    carteCPU = myutility.RemoveTop(carteCPU);
                    doanim = true;
                    anim_frame = 0;
                } else {
                    boolean mossa = false;

                    // This is the pile whose length is one less than the user's top number, the
                    // same pile DoppioClickM would play the user's card onto. The jolly takes it
                    // first.
                    int o = GetMazzettoWithLengh(GetNumeroCarta(5002) - 1);
                    if (o != 0) {
                        anim_carta = GetCarta(5001);
                        anim_da = 5001;
                        anim_a = o;
                        anim_val = true;
                        carteCPU = myutility.RemoveTop(carteCPU);
                        doanim = true;
                        anim_frame = 0;
                        mossa = true;
                    }

                    // These are fallbacks, tried in order. Each one puts the jolly on an empty
                    // pile.
                    if (!mossa){
                        if (GetMazzettoWithLengh(1) != 0){
                            anim_carta = GetCarta(5001);
                            anim_da = 5001;
                            anim_a = GetMazzettoVuoto();
                            anim_val = true;
                            carteCPU = myutility.RemoveTop(carteCPU);
                            doanim = true;
                            anim_frame = 0;
                            mossa = true;
                        } else if (CountCarteConsecutive(1, true, 2) >= GetNumeroCarta(5002) - 1){
                            anim_carta = GetCarta(5001);
                            anim_da = 5001;
                            anim_a = GetMazzettoVuoto();
                            anim_val = true;
                            carteCPU = myutility.RemoveTop(carteCPU);
                            doanim = true;
                            anim_frame = 0;
                            mossa = true;
                        } else if (CountCarteConsecutive(2, true, 2) < GetNumeroCarta(5002) - 2){
                            anim_carta = GetCarta(5001);
                            anim_da = 5001;
                            anim_a = GetMazzettoVuoto();
                            anim_val = true;
                            carteCPU = myutility.RemoveTop(carteCPU);
                            doanim = true;
                            anim_frame = 0;
                            mossa = true;
                        }
                    }

                    if (!mossa){
                        // There is no break here, so every match overwrites the target. The pile
                        // with the highest length below 13 that is above the user's number wins.
                        for (int t = GetNumeroCarta(5002) + 1; t < 13; t++) {
                            int pp = GetMazzettoWithLengh(t);
                            if (pp != 0) {
                                anim_carta = GetCarta(5001);
                                anim_da = 5001;
                                anim_a = pp;
                                anim_val = true;
                                carteCPU = myutility.RemoveTop(carteCPU);
                                doanim = true;
                                anim_frame = 0;
                                mossa = true;
                            }
                        }
                    }

                    // This is the last resort, so in this branch the CPU's jolly is always played.
                    if (!mossa){
                        anim_carta = GetCarta(5001);
                        anim_da = 5001;
                        anim_a = GetMazzettoVuoto();
                        anim_val = true;
                        carteCPU = myutility.RemoveTop(carteCPU);
                        doanim = true;
                        anim_frame = 0;
                    }
                }
            }
        }
    }

    private void ScartaSuColonnaUSR(int c){
        if(doanim != true && !game_over) {
            // Precondition: id_sel is in 71..75. Any other value indexes outside carteUSR5.
            anim_carta = carteUSR5[id_sel-71];
            anim_da = id_sel;
            // Column targets are 60000+c*1000. For c=2 that is 62000.
            anim_a = 60000+c*1000;
            anim_val = true;
            carteUSR5[id_sel-71] = "";
            doanim = true;
            anim_frame = 0;
        }
    }

    private void ClickSuggerimento(int c){
        if(doanim != true && !game_over) {
            SetSuggSX(false);

            anim_carta = GetCarta(id_sel);
            anim_da = id_sel;
            anim_a = c;
            anim_val = true;

            if(id_sel == 5002) {
                carteUSR = myutility.RemoveTop(carteUSR);
            } else{
                if(id_sel >=71 && id_sel <= 75) {
                    carteUSR5[id_sel - 71] = "";
                } else if ((id_sel >=61000 && id_sel <= 64000)){
                    // Reads the column digit from the id. For 63000, the string "63000" gives "3",
                    // so carteUSRc3 loses its bottom card. Ids outside 61000..64000 never reach
                    // here.
                    int kk = Integer.parseInt(Integer.toString(id_sel).substring(1, 2));
                    if (kk==1) {
                        carteUSRc1 = myutility.RemoveBottom(carteUSRc1);
                    } else if (kk==2) {
                        carteUSRc2 = myutility.RemoveBottom(carteUSRc2);
                    } else if (kk==3) {
                        carteUSRc3 = myutility.RemoveBottom(carteUSRc3);
                    } else if (kk==4) {
                        carteUSRc4 = myutility.RemoveBottom(carteUSRc4);
                    }
                }
            }

            doanim = true;
            anim_frame = 0;
        }
    }

    private void DoppioClickM(){
        if(doanim != true && !game_over) {
            int c = GetMazzettoWithLengh(GetNumeroCarta(5002)-1);
            if(c != 0) {
                anim_carta = carteUSR[0];
                anim_da = 5002;
                anim_a = c;
                anim_val = true;
                carteUSR = myutility.RemoveTop(carteUSR);
                doanim = true;
                anim_frame = 0;
            }
        }
    }

    private void DoppioClickC(int i){
        if(doanim != true && !game_over) {
            int c = GetMazzettoWithLengh(GetNumeroCarta(60000+i*1000)-1);
            if(c != 0) {
                anim_carta = GetCarta(60000+i*1000);
                anim_da = 60000+i*1000;
                anim_a = c;
                anim_val = true;
                if(i==1) {
                    carteUSRc1 = myutility.RemoveBottom(carteUSRc1);
                } else if (i==2){
                    carteUSRc2 = myutility.RemoveBottom(carteUSRc2);
                } else if (i==3){
                    carteUSRc3 = myutility.RemoveBottom(carteUSRc3);
                } else{
                    carteUSRc4 = myutility.RemoveBottom(carteUSRc4);
                }

                doanim = true;
                anim_frame = 0;
            }
        }
    }

    private void DoppioClick5(int i){
        if(doanim != true && !game_over) {
            int c = GetMazzettoWithLengh(GetNumeroCarta(71+i)-1);
            if(c != 0) {
                anim_carta = carteUSR5[i];
                anim_da = 71+i;
                anim_a = c;
                anim_val = true;
                carteUSR5[i] = "";
                doanim = true;
                anim_frame = 0;
            }
        }
    }

    private void Seleziona(int c){
        // An empty string means no card, so it cannot be selected. Selecting the same id again
        // toggles the selection off.
        if(!GetCarta(c).equals("")){
            if(id_sel != c){
                id_sel = c;
                ShowSuggerimentiMazzetti();
            } else{
                Deseleziona();
            }
        }
    }

    private void Deseleziona(){
        id_sel = 0;
        SetSuggSX(false);
    }

    private void ShowSuggerimentiMazzetti(){
        // All flags are cleared first, so suggestions from an earlier selection never persist.
        SetSuggSX(false);
        if(id_sel != 0){
            String q = GetCarta(id_sel);
            // A jolly may go on any pile except a full one of 13 cards.
            if (IsJolly(q)){
                SetSuggSX(true);
                if (GetMazzettoLength(11) == 13) sugg11 = false;
                if (GetMazzettoLength(12) == 13) sugg12 = false;
                if (GetMazzettoLength(13) == 13) sugg13 = false;
                if (GetMazzettoLength(14) == 13) sugg14 = false;

                if (GetMazzettoLength(21) == 13) sugg21 = false;
                if (GetMazzettoLength(22) == 13) sugg22 = false;
                if (GetMazzettoLength(23) == 13) sugg23 = false;
                if (GetMazzettoLength(24) == 13) sugg24 = false;

                if (GetMazzettoLength(31) == 13) sugg31 = false;
                if (GetMazzettoLength(32) == 13) sugg32 = false;
                if (GetMazzettoLength(33) == 13) sugg33 = false;
                if (GetMazzettoLength(34) == 13) sugg34 = false;

                if (GetMazzettoLength(41) == 13) sugg41 = false;
                if (GetMazzettoLength(42) == 13) sugg42 = false;
                if (GetMazzettoLength(43) == 13) sugg43 = false;
                if (GetMazzettoLength(44) == 13) sugg44 = false;
            } else{
                // A card fits a pile holding one fewer card. A 5 is suggested on piles of length
                // 4.
                int lq = GetNumeroCarta(q);
                if (GetMazzettoLength(11) == lq-1) sugg11 = true;
                if (GetMazzettoLength(12) == lq-1) sugg12 = true;
                if (GetMazzettoLength(13) == lq-1) sugg13 = true;
                if (GetMazzettoLength(14) == lq-1) sugg14 = true;

                if (GetMazzettoLength(21) == lq-1) sugg21 = true;
                if (GetMazzettoLength(22) == lq-1) sugg22 = true;
                if (GetMazzettoLength(23) == lq-1) sugg23 = true;
                if (GetMazzettoLength(24) == lq-1) sugg24 = true;

                if (GetMazzettoLength(31) == lq-1) sugg31 = true;
                if (GetMazzettoLength(32) == lq-1) sugg32 = true;
                if (GetMazzettoLength(33) == lq-1) sugg33 = true;
                if (GetMazzettoLength(34) == lq-1) sugg34 = true;

                if (GetMazzettoLength(41) == lq-1) sugg41 = true;
                if (GetMazzettoLength(42) == lq-1) sugg42 = true;
                if (GetMazzettoLength(43) == lq-1) sugg43 = true;
                if (GetMazzettoLength(44) == lq-1) sugg44 = true;
            }
        }
    }

}
