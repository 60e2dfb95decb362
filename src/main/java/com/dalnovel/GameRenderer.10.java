package com.dalnovel;
import android.opengl.GLSurfaceView;

public class GameRenderer implements GLSurfaceView.Renderer  {

    String[] carteCPUc1;
    String[] carteCPUc2;
    String[] carteCPUc3;
    String[] carteCPUc4;
    String[] carteCPU5;
    boolean anim_val;
    String anim_carta;
    int anim_da;
    int anim_a;
    int anim_frame;
    boolean doanim;

    boolean game_over;
    String max_consecutive;

    utility myutility;

    /**
     * Each step below returns at once when doanim or game_over is set, so only the first step that
     * starts an animation acts on a given call. The order of the calls is the CPU's priority
     * order.
     */
    private void PlayCPU() {
        if (doanim || game_over)
            return;

        // LIBERARE LA CPU DALLE CARTE CONSECUTIVE
        max_consecutive = "";
        int num = 0;
        int ii = 0;
        // Only a break keeps the value CountCarteConsecutive left in max_consecutive. Every other
        // iteration resets it to "". Example: if GetNumeroCarta(5001) is 10 and i is 7, the run
        // must count at least 2 to stop here.
        for(int i=GetNumeroCarta(5001)-2; i>=0; i--) {
            num = GetMazzettoWithLengh(i);
            if (num == 0) continue;
            ii = CountCarteConsecutive(1, true, (i+1));
            if (ii >= (GetNumeroCarta(5001)-i-1)) break;
            max_consecutive = "";
        }
        // The first three characters are read as a card code, so max_consecutive must be "" or at
        // least three characters long. A non-jolly start card is kept only if it lands on the same
        // pile num that the scan found.
        if (max_consecutive.equals("") == false) {
            anim_carta = max_consecutive.substring(0,3);
            if (!IsJolly(anim_carta))
                if (GetMazzettoWithLengh(GetNumeroCarta(anim_carta)-1)!=num)
                    max_consecutive = "";
        }

        if (max_consecutive.equals("") == false) {
            anim_carta = max_consecutive.substring(0,3);

            // The card is searched for in the hand slots (91-95) first, then in the last element
            // of each column array (81000-84000).
            if (carteCPU5[0].equals(anim_carta)) anim_da = 91;
            else if (carteCPU5[1].equals(anim_carta)) anim_da = 92;
            else if (carteCPU5[2].equals(anim_carta)) anim_da = 93;
            else if (carteCPU5[3].equals(anim_carta)) anim_da = 94;
            else if (carteCPU5[4].equals(anim_carta)) anim_da = 95;
            else if ((carteCPUc1.length > 0 ) && (carteCPUc1[(carteCPUc1.length-1)].equals(anim_carta))) anim_da = 81000;
            else if ((carteCPUc2.length > 0 ) && (carteCPUc2[(carteCPUc2.length-1)].equals(anim_carta))) anim_da = 82000;
            else if ((carteCPUc3.length > 0 ) && (carteCPUc3[(carteCPUc3.length-1)].equals(anim_carta))) anim_da = 83000;
            else if ((carteCPUc4.length > 0 ) && (carteCPUc4[(carteCPUc4.length-1)].equals(anim_carta))) anim_da = 84000;

            anim_a = num;
            anim_val = true;
            if ((anim_da >= 91) && (anim_da <= 95)) {
                // Hand slots are blanked to "" rather than removed, so carteCPU5 always keeps five
                // entries. The other loops skip "" entries.
                carteCPU5[(anim_da-91)]  = "";
            } else if (anim_da==81000) {
                carteCPUc1 = myutility.RemoveBottom(carteCPUc1);
            } else if (anim_da==82000) {
                carteCPUc2 = myutility.RemoveBottom(carteCPUc2);
            } else if (anim_da==83000) {
                carteCPUc3 = myutility.RemoveBottom(carteCPUc3);
            } else if (anim_da==84000) {
                carteCPUc4 = myutility.RemoveBottom(carteCPUc4);
            }
            doanim = true;
            anim_frame = 0;
            return;
        }

        // LIBERARE LA CPU DI CARTE ALTE
        LiberaCartaColonne_MaggioreDiUSR();
        LiberaCartaMano_MaggioreDiUSR();

        // BLOCCA GIOCATORE
        BloccoAvversario();

        // LIBERARE LA CPU DI CARTE BASSE
        LiberaCartaColonne_MinoreDiUSR();
        LiberaCartaMano_MinoreDiUSR();

        // LIBERARE LA CPU SE POSSIBILE
        CPUscarta();
    }

    private void LiberaCartaColonne_MaggioreDiUSR() {
        if (doanim || game_over)
            return;
        int num = 0;
        for(int i=1; i<5; i++) {
            // A column is freed here only when its card number is strictly greater than
            // GetNumeroCarta(5002). Equal values go to the lower-card steps.
            if (GetNumeroCarta((80000+(i*1000)))<=GetNumeroCarta(5002)) continue;
            // The target pile is looked up at card number minus one. A result of 0 means there is
            // no pile to play on.
            num = GetMazzettoWithLengh(GetNumeroCarta((80000+(i*1000))) - 1);
            if (num==0) continue;
            anim_carta = GetCarta((80000+(i*1000)));
            anim_da = (80000+(i*1000));
            anim_a = num;
            anim_val = true;
            // remove carta da CPU
            if (i==1)
                carteCPUc1 = myutility.RemoveBottom(carteCPUc1);
            else if (i==2)
                carteCPUc2 = myutility.RemoveBottom(carteCPUc2);
            else if (i==3)
                carteCPUc3 = myutility.RemoveBottom(carteCPUc3);
            else
                carteCPUc4 = myutility.RemoveBottom(carteCPUc4);
            doanim = true;
            anim_frame = 0;
            return;
        }
    }

    private void LiberaCartaMano_MaggioreDiUSR() {
        if (doanim || game_over)
            return;
        int num = 0;
        for(int i=0; i<5; i++) {
            if (GetNumeroCarta((91+i))<=GetNumeroCarta(5002)) continue;
            num = GetMazzettoWithLengh(GetNumeroCarta((91+i)) - 1);
            if (num==0) continue;
            anim_carta = carteCPU5[i];
            anim_da = (91+i);
            anim_a = num;
            anim_val = true;
            // remove carta da mano CPU
            carteCPU5[i] = "";
            doanim = true;
            anim_frame = 0;
            return;
        }
    }

    private void BloccoAvversario() {
        if (doanim || game_over)
            return;

        max_consecutive = "";
        int num = 0;
        int ii = 0;
        // This is the same scan as in PlayCPU, but against 5002, starting one index higher and
        // with a threshold one larger. Example: with GetNumeroCarta(5002) at 10 and i at 7, the
        // run must count at least 3.
        for(int i=GetNumeroCarta(5002)-1; i>=0; i--) {
            num = GetMazzettoWithLengh(i);
            if (num == 0) continue;
            ii = CountCarteConsecutive(1, true, (i+1));
            if (ii >= (GetNumeroCarta(5002)-i)) break;
            max_consecutive = "";
        }
        if (max_consecutive.equals("") == false) {
            anim_carta = max_consecutive.substring(0,3);
            if (!IsJolly(anim_carta))
                if (GetMazzettoWithLengh(GetNumeroCarta(anim_carta)-1)!=num)
                    max_consecutive = "";
        }
        if (max_consecutive.equals("") == false) {
            anim_carta = max_consecutive.substring(0,3);
            if (carteCPU5[0].equals(anim_carta)) anim_da = 91;
            else if (carteCPU5[1].equals(anim_carta)) anim_da = 92;
            else if (carteCPU5[2].equals(anim_carta)) anim_da = 93;
            else if (carteCPU5[3].equals(anim_carta)) anim_da = 94;
            else if (carteCPU5[4].equals(anim_carta)) anim_da = 95;
            else if ((carteCPUc1.length > 0 ) && (carteCPUc1[(carteCPUc1.length-1)].equals(anim_carta))) anim_da = 81000;
            else if ((carteCPUc2.length > 0 ) && (carteCPUc2[(carteCPUc2.length-1)].equals(anim_carta))) anim_da = 82000;
            else if ((carteCPUc3.length > 0 ) && (carteCPUc3[(carteCPUc3.length-1)].equals(anim_carta))) anim_da = 83000;
            else if ((carteCPUc4.length > 0 ) && (carteCPUc4[(carteCPUc4.length-1)].equals(anim_carta))) anim_da = 84000;
            anim_a = num;
            anim_val = true;
            if ((anim_da >= 91) && (anim_da <= 95)) {
                carteCPU5[(anim_da-91)]  = "";
            } else if (anim_da==81000) {
                carteCPUc1 = myutility.RemoveBottom(carteCPUc1);
            } else if (anim_da==82000) {
                carteCPUc2 = myutility.RemoveBottom(carteCPUc2);
            } else if (anim_da==83000) {
                carteCPUc3 = myutility.RemoveBottom(carteCPUc3);
            } else if (anim_da==84000) {
                carteCPUc4 = myutility.RemoveBottom(carteCPUc4);
            }
            doanim = true;
            anim_frame = 0;
        }
    }

    private void LiberaCartaColonne_MinoreDiUSR() {
        if (doanim || game_over)
            return;
        int num = 0;
        for(int i=1; i<5; i++) {
            num = GetMazzettoWithLengh(GetNumeroCarta((80000+(i*1000))) - 1);
            if (GetNumeroCarta((80000+(i*1000)))>=GetNumeroCarta(5002)) continue;
            if (num==0) continue;

            // verifico se è presente la giocata in mano
            if ((GetNumeroCarta(61000)==GetNumeroCarta((80000+(i*1000)))) ||
                    (GetNumeroCarta(62000)==GetNumeroCarta((80000+(i*1000)))) ||
                    (GetNumeroCarta(63000)==GetNumeroCarta((80000+(i*1000)))) ||
                    (GetNumeroCarta(64000)==GetNumeroCarta((80000+(i*1000))))) {
                anim_carta = GetCarta((80000+(i*1000)));
                anim_da = (80000+(i*1000));
                anim_a = num;
                anim_val = true;
                // remove carta da CPU
                if (i==1)
                    carteCPUc1 = myutility.RemoveBottom(carteCPUc1);
                else if (i==2)
                    carteCPUc2 = myutility.RemoveBottom(carteCPUc2);
                else if (i==3)
                    carteCPUc3 = myutility.RemoveBottom(carteCPUc3);
                else
                    carteCPUc4 = myutility.RemoveBottom(carteCPUc4);
                doanim = true;
                anim_frame = 0;
                return;
            }
            // This scans from GetNumeroCarta(5002)-1 down to 2. The first non-empty pile at or
            // above the card's number triggers the play. The card still goes to num, not to ii.
            for (int ii=GetNumeroCarta(5002)-1; ii>1; ii--) {
                if (GetMazzettoWithLengh(ii) == 0) continue;
                if (GetNumeroCarta((80000+(i*1000)))>ii) continue;
                anim_carta = GetCarta((80000+(i*1000)));
                anim_da = (80000+(i*1000));
                anim_a = num;
                anim_val = true;
                // remove carta da CPU
                if (i==1)
                    carteCPUc1 = myutility.RemoveBottom(carteCPUc1);
                else if (i==2)
                    carteCPUc2 = myutility.RemoveBottom(carteCPUc2);
                else if (i==3)
                    carteCPUc3 = myutility.RemoveBottom(carteCPUc3);
                else
                    carteCPUc4 = myutility.RemoveBottom(carteCPUc4);
                doanim = true;
                anim_frame = 0;
                return;
            }
        }
    }

    private void LiberaCartaMano_MinoreDiUSR() {
        if (doanim || game_over)
            return;
        int num = 0;
        for(int i=0; i<5; i++) {
            num = GetMazzettoWithLengh(GetNumeroCarta((91+i)) - 1);
            if (GetNumeroCarta((91+i))>=GetNumeroCarta(5002)) continue;
            if (num==0) continue;
            // verifico se è presente la giocata in mano
            if ((GetNumeroCarta(61000)==GetNumeroCarta((91+i))) ||
                    (GetNumeroCarta(62000)==GetNumeroCarta((91+i))) ||
                    (GetNumeroCarta(63000)==GetNumeroCarta((91+i))) ||
                    (GetNumeroCarta(64000)==GetNumeroCarta((91+i)))) {
                anim_carta = carteCPU5[i];
                anim_da = (91+i);
                anim_a = num;
                anim_val = true;
                // remove carta da mano CPU
                carteCPU5[i] = "";
                doanim = true;
                anim_frame = 0;
                return;
            }
            // The same pile scan as for the columns. The first hand slot that qualifies wins.
            for (int ii=GetNumeroCarta(5002)-1; ii>1; ii--) {
                if (GetMazzettoWithLengh(ii) == 0) continue;
                if (GetNumeroCarta((91+i))>ii) continue;
                anim_carta = carteCPU5[i];
                anim_da = (91+i);
                anim_a = num;
                anim_val = true;
                // remove carta da mano CPU
                carteCPU5[i] = "";
                doanim = true;
                anim_frame = 0;
                return;
            }
        }
    }

    private void CPUscarta() {
        if (doanim || game_over)
            return;
        // The discard strategy depends on the columns: all four empty, all four non-empty, or a
        // mix.
        if ((carteCPUc1.length==0) && (carteCPUc2.length==0) && (carteCPUc3.length==0) && (carteCPUc4.length==0)) {
            CPUscartaSuVuote();
        } else if ((carteCPUc1.length > 0) && (carteCPUc2.length > 0) && (carteCPUc3.length > 0) && (carteCPUc4.length > 0)) {
            CPUscartaSuPiene();
        } else {
            CPUscartaSuVuotePiene();
        }
    }

    /**
     * This needs at least one non-empty hand slot. Otherwise idx stays -1 and the index below
     * throws. With the strict > comparison, ties keep the lowest slot.
     */
    private void CPUscartaSuVuote() {
        int idx = -1;
        int max = -1;
        for(int i=0; i<5; i++) {
            if (carteCPU5[i].equals("")) continue;
            if (GetNumeroCarta(carteCPU5[i])>max) {
                max = GetNumeroCarta(carteCPU5[i]);
                idx = i;
            }
        }

        anim_carta = carteCPU5[idx];
        anim_da = (91+idx);
        // With every column empty, the discard always goes to the first column.
        anim_a = 81000;
        anim_val = true;
        carteCPU5[idx] = "";
        doanim = true;
        anim_frame = 0;
    }

    /**
     * The strategies are tried in priority order. Each one returns true only after it has started
     * an animation.
     */
    private void CPUscartaSuPiene() {
        if (CPUscartaSuPiene_01())
            return;
        if (CPUscartaSuPiene_02())
            return;
        if (CPUscartaSuPiene_03())
            return;

        if (CPUscartaSuPiene_04())
            return;
        if (CPUscartaSuPiene_05())
            return;

        CPUscartaSuPiene_Final();
    }

    /**
     * This relies on all four columns being non-empty, which CPUscarta guarantees before calling
     * here. It reads each column's last element without a length check.
     */
    private boolean CPUscartaSuPiene_01() {
        // cerco jolly
        for(int i=0; i<5; i++) {
            if (IsJolly(carteCPU5[i])) {
                // controllo se è possibile scartarlo su jolly
                if (IsJolly(carteCPUc1[(carteCPUc1.length-1)])) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 81000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
                if (IsJolly(carteCPUc2[(carteCPUc2.length-1)])) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 82000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
                if (IsJolly(carteCPUc3[(carteCPUc3.length-1)])) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 83000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
                if (IsJolly(carteCPUc4[(carteCPUc4.length-1)])) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 84000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean CPUscartaSuPiene_02() {
        // cerco carte che vanno perfettamente una sopra l'altra
        for(int ii=-1; ii>-12; ii--) {
            for(int i=0; i<5; i++) {
                if (carteCPU5[i].equals("")) continue;
                if (IsJolly(carteCPU5[i])) continue;
                // For each hand card, the columns are tried 1 to 4. The first exact gap match ends
                // the search.
                if ((GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc1[(carteCPUc1.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 81000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc2[(carteCPUc2.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 82000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc3[(carteCPUc3.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 83000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc4[(carteCPUc4.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 84000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean CPUscartaSuPiene_03() {
        // cerco carte di valore maggiore della carta in cima (differenza da 11 a 1)
        for(int ii=11; ii>0; ii--) {
            for(int i=0; i<5; i++) {
                if (carteCPU5[i].equals("")) continue;
                if (IsJolly(carteCPU5[i])) continue;

                // Columns that end in a jolly are skipped in this step. They are handled by
                // CPUscartaSuPiene_01.
                if ((IsJolly(carteCPUc1[(carteCPUc1.length-1)])==false) && (GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc1[(carteCPUc1.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 81000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((IsJolly(carteCPUc2[(carteCPUc2.length-1)])==false) && (GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc2[(carteCPUc2.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 82000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((IsJolly(carteCPUc3[(carteCPUc3.length-1)])==false) && (GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc3[(carteCPUc3.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 83000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((IsJolly(carteCPUc4[(carteCPUc4.length-1)])==false) && (GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc4[(carteCPUc4.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 84000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
            }
        }
        return false;
    }

}
