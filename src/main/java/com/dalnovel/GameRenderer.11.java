package com.dalnovel;
import android.opengl.GLSurfaceView;
import java.util.Arrays;

public class GameRenderer implements GLSurfaceView.Renderer {
    boolean doanim;
    int anim_frame;    
    int anim_da;
    int anim_a;
    String anim_carta;
    boolean anim_val;
    
    /**
     * Discards a non-jolly hand card whose value equals the top card of a CPU pile, trying the
     * hand in slot order and the piles from 1 to 4. The top is read without a length check, so
     * every CPU pile must hold at least one card here. Returns false if nothing matched.
     */
    private boolean CPUscartaSuPiene_04()
    {
        for (int i = 0;i < 5;i++)
        {
            if (!carteCPU5[i].equals(""))
            {
                // Jollies are left for CPUscartaSuPiene_05.
                if (IsJolly(carteCPU5[i])) continue;
                // scarta la carta dello stesso valore della cima di una pila
                
                if ((GetNumeroCarta(carteCPU5[i]) - GetNumeroCarta(carteCPUc1[carteCPUc1.length - 1])) == 0)
                {
                    anim_carta = carteCPU5[i];
                    // The source is 91 plus the hand slot, from 91 to 95. The target is 81000,
                    // 82000, 83000 or 84000 for CPU piles c1 to c4. Every move in this class sets
                    // the same six fields, with doanim true and anim_frame reset to 0.
                    anim_da = 91 + i;
                    anim_a = 81000;
                    anim_val = true;
                    // An empty string marks a free hand slot, and every hand loop skips such
                    // slots.
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
                
                if ((GetNumeroCarta(carteCPU5[i]) - GetNumeroCarta(carteCPUc2[carteCPUc2.length - 1])) == 0)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 82000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }

                if ((GetNumeroCarta(carteCPU5[i]) - GetNumeroCarta(carteCPUc3[carteCPUc3.length - 1])) == 0)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 83000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
                
                if ((GetNumeroCarta(carteCPU5[i]) - GetNumeroCarta(carteCPUc4[carteCPUc4.length - 1])) == 0)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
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
    
    /**
     * Discards the first jolly in the hand onto the CPU pile whose top card has the highest value.
     * Returns false if the hand holds no jolly. The pile tops are read without a length check.
     */
    private boolean CPUscartaSuPiene_05()
    {
    	// scarta jolly sulla pila con la carta in cima piu alta
        int v_cima = -1;
        int t_pila = -1;
        // The comparison is strict, so on equal tops the lower-numbered pile wins. Starting at -1
        // lets pile 1 win whenever its top value is 0 or more.
        if (GetNumeroCarta(carteCPUc1[carteCPUc1.length - 1]) > v_cima)
        {
            v_cima = GetNumeroCarta(carteCPUc1[carteCPUc1.length - 1]);
            t_pila = 1;
        }
        
        if (GetNumeroCarta(carteCPUc2[carteCPUc2.length - 1]) > v_cima)
        {
            v_cima = GetNumeroCarta(carteCPUc2[carteCPUc2.length - 1]);
            t_pila = 2;
        }
        
        if (GetNumeroCarta(carteCPUc3[carteCPUc3.length - 1]) > v_cima)
        {
            v_cima = GetNumeroCarta(carteCPUc3[carteCPUc3.length - 1]);
            t_pila = 3;
        }
        
        if (GetNumeroCarta(carteCPUc4[carteCPUc4.length - 1]) > v_cima)
        {
            v_cima = GetNumeroCarta(carteCPUc4[carteCPUc4.length - 1]);
            t_pila = 4;
        }        

        
        for (int i = 0;i < 5;i++)
        {
            if (!carteCPU5[i].equals(""))
            {
                if (IsJolly(carteCPU5[i]))
                {
                    if (t_pila == 1)
                    {
                        anim_carta = carteCPU5[i];
                        anim_da = 91 + i;
                        anim_a = 81000;
                        anim_val = true;
                        carteCPU5[i] = "";
                        doanim = true;
                        anim_frame = 0;                    
                        return true;
                    }
                    
                    if (t_pila == 2)
                    {
                        anim_carta = carteCPU5[i];
                        anim_da = 91 + i;
                        anim_a = 82000;
                        anim_val = true;
                        carteCPU5[i] = "";
                        doanim = true;
                        anim_frame = 0;                    
                        return true;
                    }
                    
                    if (t_pila == 3)
                    {
                        anim_carta = carteCPU5[i];
                        anim_da = 91 + i;
                        anim_a = 83000;
                        anim_val = true;
                        carteCPU5[i] = "";
                        doanim = true;
                        anim_frame = 0;                    
                        return true;
                    }
                    
                    if (t_pila == 4)
                    {
                        anim_carta = carteCPU5[i];
                        anim_da = 91 + i;
                        anim_a = 84000;
                        anim_val = true;
                        carteCPU5[i] = "";
                        doanim = true;
                        anim_frame = 0;                    
                        return true;
                    }                    
                    
                }
            }
        }
        
        return false;
    }    
    
    /**
     * Discards the first non-empty hand slot onto the CPU pile with the most cards. If every slot
     * is empty, nothing is queued.
     */
    private void CPUscartaSuPiene_Final()
    {
    	// scarta la prima carta della mano sulla pila piu piena
        int piena = -1;
        int t_piena = -1;
        // Array lengths are never below 0, so starting at -1 always selects pile 1 first. On equal
        // lengths the lower-numbered pile wins.
        if (carteCPUc1.length > piena)
        {
            piena = carteCPUc1.length;
            t_piena = 1;
        }
        
        if (carteCPUc2.length > piena)
        {
            piena = carteCPUc2.length;
            t_piena = 2;
        }
        
        if (carteCPUc3.length > piena)
        {
            piena = carteCPUc3.length;
            t_piena = 3;
        }
        
        if (carteCPUc4.length > piena)
        {
            piena = carteCPUc4.length;
            t_piena = 4;
        }        

        
        for (int i = 0;i < 5;i++)
        {
            if (!carteCPU5[i].equals(""))
            {
                if (t_piena == 1)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 81000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;                    
                    return;
                }
                
                if (t_piena == 2)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 82000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;                    
                    return;
                }
                
                if (t_piena == 3)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 83000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;                    
                    return;
                }
                
                if (t_piena == 4)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 84000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;                    
                    return;
                }                    
            }
        }
    }
    
    /**
     * Tries to play a card one below a pile top first, and falls back to the final discard only
     * when that fails.
     */
    private void CPUscartaSuVuotePiene()
    {
            // Cerca carte da buttare nelle mani della CPU
            // CPUscartaSuVuotePiene_01 cerca una carta di valore inferiore di uno alla cima di una propria pila
            if (CPUscartaSuVuotePiene_01())
                // eseguita azione con successo
                return;

            CPUscartaSuVuotePiene_Final();
    }    
    
    /**
     * Discards a hand card whose value is one less than the top of a CPU pile. Hand slots are
     * tried in order and, for each slot, piles 1 to 4. Returns false if nothing matched.
     */
    private boolean CPUscartaSuVuotePiene_01()
    {
    	for (int i = 0;i < 5;i++)
    	{
    		if (!carteCPU5[i].equals(""))
    		{
	    		// Empty piles are skipped here, unlike in the CPUscartaSuPiene helpers, which read
	    		// the top directly.
	    		if (carteCPUc1.length > 0)
	    		{
	    			if (GetNumeroCarta(carteCPUc1[carteCPUc1.length - 1]) == (GetNumeroCarta(carteCPU5[i]) + 1))
	    			{
	    				// scarta sulla mia pila una carta fuori ordine
	    				anim_carta = carteCPU5[i];
	                    anim_da = 91 + i;
	                    anim_a = 81000;
	                    anim_val = true;
	                    carteCPU5[i] = "";
	                    doanim = true;
	                    anim_frame = 0;                    
	                    return true;
	    			}
	    		}
	    		
	    		if (carteCPUc2.length > 0)
	    		{
	    			if (GetNumeroCarta(carteCPUc2[carteCPUc2.length - 1]) == (GetNumeroCarta(carteCPU5[i]) + 1))
	    			{
	    				// scarta sulla mia pila una carta fuori ordine
	    				anim_carta = carteCPU5[i];
	                    anim_da = 91 + i;
	                    anim_a = 82000;
	                    anim_val = true;
	                    carteCPU5[i] = "";
	                    doanim = true;
	                    anim_frame = 0;                    
	                    return true;
	    			}
	    		}

	    		
	    		if (carteCPUc3.length > 0)
	    		{
	    			if (GetNumeroCarta(carteCPUc3[carteCPUc3.length - 1]) == (GetNumeroCarta(carteCPU5[i]) + 1))
	    			{
	    				// scarta sulla mia pila una carta fuori ordine
	    				anim_carta = carteCPU5[i];
	                    anim_da = 91 + i;
	                    anim_a = 83000;
	                    anim_val = true;
	                    carteCPU5[i] = "";
	                    doanim = true;
	                    anim_frame = 0;                    
	                    return true;
	    			}
	    		}
	    		
	    		if (carteCPUc4.length > 0)
	    		{
	    			if (GetNumeroCarta(carteCPUc4[carteCPUc4.length - 1]) == (GetNumeroCarta(carteCPU5[i]) + 1))
	    			{
	    				// scarta sulla mia pila una carta fuori ordine
	    				anim_carta = carteCPU5[i];
	                    anim_da = 91 + i;
	                    anim_a = 84000;
	                    anim_val = true;
	                    carteCPU5[i] = "";
	                    doanim = true;
	                    anim_frame = 0;                    
	                    return true;
	    			}	    			
	    		}
    		}
    	}
    	
    	return false;
    }
    
    /**
     * Picks the highest-valued hand card and sends it to the first empty CPU pile, or to pile 4 if
     * none is empty.
     */
    private void CPUscartaSuVuotePiene_Final()
    {
        // scarta la carta di valore piu alto della mano sulla prima pila vuota
        int piu_alto = -1;
        int idx = -1;
        for (int i = 0;i < 5;i++)
        {
            // Strict comparison keeps the earliest slot among equal values.
            if (!carteCPU5[i].equals("") && GetNumeroCarta(carteCPU5[i]) > piu_alto)
            {
                piu_alto = GetNumeroCarta(carteCPU5[i]);
                idx = i;
            }
        }
        
        // Reached only when some hand card has a value above zero. Otherwise idx keeps the slot of
        // the best value found, and stays -1 if the hand is empty.
        if (piu_alto > 0)
        {
            anim_carta = carteCPU5[idx];
            anim_da = 91 + idx;
            // The piles are checked from 1 to 3 for emptiness, and pile 4 is taken whether or not
            // it is empty.
            if (carteCPUc1.length == 0) anim_a = 81000;
            else if (carteCPUc2.length == 0) anim_a = 82000;
            else if (carteCPUc3.length == 0) anim_a = 83000;
            else anim_a = 84000;
            anim_val = true;
            carteCPU5[idx] = "";
            doanim = true;
            anim_frame = 0;
        }
        else
        {
            // altrimenti scarta sulle pile con un jolly in cima
            if (carteCPUc1.length > 0 && IsJolly(carteCPUc1[carteCPUc1.length - 1]))
            {
                anim_carta = carteCPU5[idx];
                anim_da = 91 + idx;
                anim_a = 81000;
                anim_val = true;
                carteCPU5[idx] = "";
                doanim = true;
                anim_frame = 0;
            }
            else if (carteCPUc2.length > 0 && IsJolly(carteCPUc2[carteCPUc2.length - 1]))
            {
                anim_carta = carteCPU5[idx];
                anim_da = 91 + idx;
                anim_a = 82000;
                anim_val = true;
                carteCPU5[idx] = "";
                doanim = true;
                anim_frame = 0;
            }
            
            if (carteCPUc3.length > 0 && IsJolly(carteCPUc3[carteCPUc3.length - 1]))
            {
                anim_carta = carteCPU5[idx];
                anim_da = 91 + idx;
                anim_a = 83000;
                anim_val = true;
                carteCPU5[idx] = "";
                doanim = true;
                anim_frame = 0;
            }
            
            if (carteCPUc4.length > 0 && IsJolly(carteCPUc4[carteCPUc4.length - 1]))
            {
                anim_carta = carteCPU5[idx];
                anim_da = 91 + idx;
                anim_a = 84000;
                anim_val = true;
                carteCPU5[idx] = "";
                doanim = true;
                anim_frame = 0;
            }
            else
            {
                anim_carta = carteCPU5[idx];
                anim_da = 91 + idx;
                if (carteCPUc1.length == 0) anim_a = 81000;
                else if (carteCPUc2.length == 0) anim_a = 82000;
                else if (carteCPUc3.length == 0) anim_a = 83000;
                else anim_a = 84000;
                anim_val = true;
                carteCPU5[idx] = "";
                doanim = true;
                anim_frame = 0;
            }
        }
    }
    
    /**
     * Each pile is an array whose last element is its top card. An empty array is an empty pile.
     */
    String[] carteCPUc1;
    String[] carteCPUc2;
    String[] carteCPUc3;
    String[] carteCPUc4;
    String[] carteUSRc1;
    String[] carteUSRc2;
    String[] carteUSRc3;
    String[] carteUSRc4;
    /**
     * The CPU hand has five slots, indexed 0 to 4 throughout, with an empty string marking a free
     * slot.
     */
    String[] carteCPU5;
    
    String consecutive;
    String max_consecutive;
    // temporary arrays
    String[] col1;
    String[] col2;
    String[] col3;
    String[] col4;
    /**
     * Working copies filled by StartCarteConsecutive and only read by CarteConsecutive.
     */
    String[] cmano;
    
    /**
     * Returns how many cards form the longest consecutive run from value ab. arr picks the side: 1
     * means the CPU, anything else means the user.
     */
    private int CountCarteConsecutive(int arr, final boolean jly, final int ab)
    {
        StartCarteConsecutive(arr, jly, ab);
        // Each card adds three characters to the chain string. For example, a best chain of four
        // cards is 12 characters long, so the count is 12 / 3 = 4.
        return max_consecutive.length() / 3;
    }

    /**
     * Fills the working arrays for the chosen side, then starts the search with an empty chain.
     */
    private void StartCarteConsecutive(int arr, final boolean jly, final int ab)
    {
        // copia le pile (e per la CPU anche la mano) nei vettori temporanei
        if (arr == 1)
        {
            col1 = Arrays.copyOf(carteCPUc1, carteCPUc1.length);
            col2 = Arrays.copyOf(carteCPUc2, carteCPUc2.length);
            col3 = Arrays.copyOf(carteCPUc3, carteCPUc3.length);
            col4 = Arrays.copyOf(carteCPUc4, carteCPUc4.length);
            cmano = Arrays.copyOf(carteCPU5, carteCPU5.length);
        }
        else
        {
            col1 = Arrays.copyOf(carteUSRc1, carteUSRc1.length);
            col2 = Arrays.copyOf(carteUSRc2, carteUSRc2.length);
            col3 = Arrays.copyOf(carteUSRc3, carteUSRc3.length);
            col4 = Arrays.copyOf(carteUSRc4, carteUSRc4.length);            
            // The user side has no hand here, so five empty slots keep the hand loop's indexing
            // valid while matching nothing.
            cmano = new String[] { "", "", "", "", "" };
        }
        // Both strings must start empty on every search, because max_consecutive is only ever
        // replaced by a longer chain.
        consecutive = "";
        max_consecutive = "";
        CarteConsecutive(jly, ab);

    }
    
    /**
     * Searches recursively for the longest run of consecutive card values starting at ab, taking
     * cards from the tops of the four copied piles and, if none fits, from the copied hand. The
     * running chain lives in consecutive and the best chain found so far in max_consecutive.
     */
    private void CarteConsecutive(final boolean jly, final int ab)
    {
        // Values stop at 13, so the chain never grows past that value and the recursion depth
        // stays bounded.
        if (ab > 13) return;
        // cerca ricorsivamente la sequenza piu lunga di carte consecutive a partire dal valore ab
        boolean trovata = false;
        // Values 1 to 4 of bb test piles col1 to col4 by value. Values 5 to 8 test the same piles
        // for a jolly, only when jly is set. Value 9 tests the hand.
        for (int bb = 1;bb < 10;bb++)
        {
            if 	( 
            		bb == 1 || 
            		( bb == 5 && jly ) 
            	)
            {
                // col1
                int cunt = col1.length;
                
                if (cunt > 0)
                {
                    for (int iii = cunt - 1; iii >= 0;iii--)
                    {
                        // Membership in the chain is a substring test on concatenated card
                        // strings. This relies on every card string being three characters long
                        // and distinct.
                        if (!consecutive.contains(col1[iii]))
                        {
                            // A jolly is accepted in place of any value, and the search then goes
                            // on with the next value, ab+1.
                            if ((bb == 1 && GetNumeroCarta(col1[iii]) == ab) || (bb == 5 && IsJolly(col1[iii])))
                            {

                                // bene!! verificare la continuita'
                                consecutive += col1[iii];
                                // continua a controllare....
                                CarteConsecutive(jly, ab+1);

                                // A deeper call that recorded a new best clears consecutive, so
                                // this suffix test holds only when no deeper level recorded
                                // anything. In that case the chain ending with this card is the
                                // candidate for the new maximum.
                                if (consecutive.length() > 0)
                                {
                                    if (consecutive.substring(consecutive.length() - 3).equals(col1[iii]))
                                    {
                                        if (consecutive.length() > max_consecutive.length())
                                        {
                                            max_consecutive = consecutive;
                                            consecutive = "";
                                        }
                                    }
                                }
                                trovata = true;
                                break;
                            }
                        	// This break sits outside the match test, so only the topmost card of
                        	// the pile that is not already in the chain is ever tried. A card
                        	// buried under an unused one is never reached.
                        	break;
                        }
                    }
                }
            }
            
            if 	( 
            		bb == 2 ||
            		( bb == 6 && jly )
            	)
            {
                // col2
                int cunt = col2.length;
                
                if (cunt > 0)
                {
                    for (int iii = cunt - 1; iii >= 0;iii--)
                    {
                        if (!consecutive.contains(col2[iii]))
                        {
                            if ((bb == 2 && GetNumeroCarta(col2[iii]) == ab) || (bb == 6 && IsJolly(col2[iii])))
                            {

                                // bene!! verificare la continuita'
                                consecutive += col2[iii];
                                // continua a controllare....
                                CarteConsecutive(jly, ab+1);
                                if (consecutive.length() > 0)
                                {
                                    if (consecutive.substring(consecutive.length() - 3).equals(col2[iii]))
                                    {
                                        if (consecutive.length() > max_consecutive.length())
                                        {
                                            max_consecutive = consecutive;
                                            consecutive = "";
                                        }
                                    }
                                }
                                trovata = true;
                                break;
                            }
                        	break;
                        }
                    }
                }
            }
            
            if 	( 
            		bb == 3 ||
            		( bb == 7 && jly )
            	)
            {
                // col3
                int cunt = col3.length;
                
                if (cunt > 0)
                {
                    for (int iii = cunt - 1; iii >= 0;iii--)
                    {
                        if (!consecutive.contains(col3[iii]))
                        {
                            if ((bb == 3 && GetNumeroCarta(col3[iii]) == ab) || (bb == 7 && IsJolly(col3[iii])))
                            {

                                // bene!! verificare la continuita'
                                consecutive += col3[iii];
                                // continua a controllare....
                                CarteConsecutive(jly, ab+1);

                                if (consecutive.length() > 0)
                                {
                                    if (consecutive.substring(consecutive.length() - 3).equals(col3[iii]))
                                    {
                                        if (consecutive.length() > max_consecutive.length())
                                        {
                                            max_consecutive = consecutive;
                                            consecutive = "";
                                        }
                                    }
                                }
                                trovata = true;
                                break;
                            }
                        	break;
                        }
                    }
                }
            }
            
            if 	( 
            		bb == 4 ||
            		( bb == 8 && jly )
            	)
            {
                // col4
                int cunt = col4.length;
                
                if (cunt > 0)
                {
                    for (int iii = cunt - 1; iii >= 0; iii--)
                    {
                        if (!consecutive.contains(col4[iii]))
                        {
                            if ( 
                            		( bb == 4 && GetNumeroCarta(col4[iii]) == ab) ||
                            		( bb == 8 && IsJolly(col4[iii])) 
                            	)
                            {

                                // bene!! verificare la continuita'
                                consecutive += col4[iii];
                                // continua a controllare....
                                CarteConsecutive(jly, ab+1);
                                if (consecutive.length() > 0)
                                {
                                    if (consecutive.substring(consecutive.length() - 3).equals(col4[iii]))
                                    {
                                        if (consecutive.length() > max_consecutive.length())
                                        {
                                            max_consecutive = consecutive;
                                            consecutive = "";
                                        }
                                    }
                                }
                                trovata = true;
                                break;
                            }
                        	break;
                        }
                    }
                }
            }

            // The hand is searched only when no pile card matched at this value, because trovata
            // is set only in the four pile branches.
            if (bb == 9 && !trovata)
            {
                // MANO
                for (int iii = 0;iii < 10;iii++)
                {
                    // Slots 0 to 4 match hand cards by value. Slots 5 to 9 look at the same hand
                    // cards again, by index iii-5, and take a jolly only when jly is set. So a
                    // matching value is always preferred to a jolly.
                    if (iii < 5)
                    {
                        if (!cmano[iii].equals("") && !consecutive.contains(cmano[iii]))
                        {
                            if (GetNumeroCarta(cmano[iii]) == ab)
                            {
                                // bene!! verificare la continuita'
                                consecutive += cmano[iii];
                                // continua a controllare....
                                CarteConsecutive(jly, ab+1);

                                if (consecutive.length() > 0)
                                {
                                    if (consecutive.substring(consecutive.length() - 3).equals(cmano[iii]))
                                    {
                                        if (consecutive.length() > max_consecutive.length())
                                        {
                                            max_consecutive = consecutive;
                                            consecutive = "";
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    else if (jly == true && !cmano[iii - 5].equals("") && !consecutive.contains(cmano[iii - 5]))
                    {
                        if (IsJolly(cmano[iii-5]))
                        {

                            // bene!! verificare la continuita'
                            consecutive += cmano[iii-5];
                            // continua a controllare....
                            CarteConsecutive(jly, ab+1);

                            if (consecutive.length() > 0)
                            {
                                if (consecutive.substring(consecutive.length() - 3).equals(cmano[iii-5]))
                                {
                                    if (consecutive.length() > max_consecutive.length())
                                    {
                                        max_consecutive = consecutive;
                                        consecutive = "";
                                    }
                                }
                            }
                            
                            break;
                        }
                    }
                }                
            }

        }
        
    }
    
   
}
