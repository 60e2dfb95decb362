package com.dalnovel;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws one frame of the table from the fields below, which must be set before drawing: card
 * counters, the two five-card rows, the icon bar, end and question overlays, and the promo panels.
 * Each element sets up its own matrix with push/pop, so none leaks its scale or offset into the
 * next.
 */
public class GameRenderer implements GLSurfaceView.Renderer
{
	float cico1, cico2;
	float ct1a, ct1ab, ct1b, ct2a, ct2ab, ct2b;
	float rt2;
	float rico1a, rico1b, ricofb, ricofbb, rico0;
	float r5u, r5c, c51, c52, c53, c54, c55;
	String[] carteCPU5, carteUSR5, carteCPU, carteUSR;
	String carte_pescate;
	int id_sel;
	float scale_5, scale_flags, scale_icona, shift2;
	boolean game_over, audio, ordine, forza, show_cpu;
	int question;
	
	objCarta objcarta;
	objNumero objnumero;
	objIcona objicona;
	objSfondo objsfondo;
	objGameOver objgover;
	
	// Draws the remaining card counts of the CPU and of the user
	private void DrawCardRemaining(GL10 gl)
	{
		
		if (carteCPU.length>9)
		{
			String str = Integer.toString(carteCPU.length);
			gl.glPushMatrix();
			// Scale comes before translate, so the offset is also multiplied by scale_flags.
			// Swapping the two calls would move every digit.
			gl.glScalef(scale_flags, scale_flags, 0f);
			
			gl.glTranslatef(ct1a, rt2+shift2, 0f);
			
			// A count above 9 is drawn as two glyphs: the first digit at ct1a and the rest at
			// ct1b. For example, 23 draws 2, then 3.
			objnumero.draw(gl,Integer.parseInt(str.substring(0,1)));
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0f);
			gl.glTranslatef(ct1b, rt2+shift2, 0f);
			
			objnumero.draw(gl,Integer.parseInt(str.substring(1)));
			gl.glPopMatrix();
		}
		else
		{
			// The leading "0" is dropped again by substring(1), so a count of 7 becomes "07" and
			// draws 7. It goes to the centred column ct1ab, and zero is drawn as 0.
			String str = "0" + Integer.toString(carteCPU.length);
			
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0f);
			gl.glTranslatef(ct1ab, rt2+shift2, 0f);
			
			objnumero.draw(gl, Integer.parseInt(str.substring(1)));
			gl.glPopMatrix();
		}
		
		if (carteUSR.length>9)
		{
			String str2 = Integer.toString(carteUSR.length);
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0f);
			gl.glTranslatef(ct2a, rt2+shift2, 0f);
			
			objnumero.draw(gl,Integer.parseInt(str2.substring(0,1)));
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0f);
			gl.glTranslatef(ct2b, rt2+shift2, 0f);
			
			objnumero.draw(gl,Integer.parseInt(str2.substring(1)));
			gl.glPopMatrix();
		}
		else
		{
			String str2 = "0" + Integer.toString(carteUSR.length);
			
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0f);
			gl.glTranslatef(ct2ab, rt2+shift2, 0f);
			
			objnumero.draw(gl, Integer.parseInt(str2.substring(1)));
			gl.glPopMatrix();
		}
	}
	
	
	// Draws the cards located in the opponent's zone
	private void Draw5CPU(GL10 gl)
	{
		// Card 1
		if (!carteCPU5[0].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c51, r5c, 0f);
			// CPU cards stay face down (false) until the game ends or show_cpu reveals them.
			if ((!game_over) && (!show_cpu))
				objcarta.draw(gl,carteCPU5[0],false,0);
			else
				objcarta.draw(gl,carteCPU5[0],true,0);
			gl.glPopMatrix();
		}
		// Card 2
		if (!carteCPU5[1].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c52, r5c, 0f);
			if ((!game_over) && (!show_cpu))
				objcarta.draw(gl,carteCPU5[1],false,0);
			else
				objcarta.draw(gl,carteCPU5[1],true,0);
			gl.glPopMatrix();
		}
		// Card 3
		if (!carteCPU5[2].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c53, r5c, 0f);
			if ((!game_over) && (!show_cpu))
				objcarta.draw(gl,carteCPU5[2],false,0);
			else
				objcarta.draw(gl,carteCPU5[2],true,0);
			gl.glPopMatrix();
		}
		// Card 4
		if (!carteCPU5[3].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c54, r5c, 0f);
			if ((!game_over) && (!show_cpu))
				objcarta.draw(gl,carteCPU5[3],false,0);
			else
				objcarta.draw(gl,carteCPU5[3],true,0);
			gl.glPopMatrix();
		}
		// Card 5
		if (!carteCPU5[4].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c55, r5c, 0f);
			if ((!game_over) && (!show_cpu))
				objcarta.draw(gl,carteCPU5[4],false,0);
			else
				objcarta.draw(gl,carteCPU5[4],true,0);
			gl.glPopMatrix();
		}
	}
	
	
	// Draws the user's cards, with the selection or suggestion overlay
	private void Draw5USR(GL10 gl)
	{
		// Card 1
		if (!carteUSR5[0].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c51, r5u, 0f);
			
			objcarta.draw(gl,carteUSR5[0],true,0);
			gl.glPopMatrix();
			
			// The id_sel values 71 to 75 stand for slots 1 to 5. The overlay is drawn after the
			// card so it lands on top of it.
			if (id_sel==71)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c51, r5u, 0f);
				
				objcarta.draw(gl,"SEL",false,0);
				gl.glPopMatrix();
			}
			else if (carte_pescate.indexOf(carteUSR5[0])>=0)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c51, r5u, 0f);
				
				objcarta.draw(gl,"SUG",false,0);
				gl.glPopMatrix();
			}
		}
		// Card 2
		if (!carteUSR5[1].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c52, r5u, 0f);
			
			objcarta.draw(gl,carteUSR5[1],true,0);
			gl.glPopMatrix();
			
			if (id_sel==72)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c52, r5u, 0f);
				
				objcarta.draw(gl,"SEL",false,0);
				gl.glPopMatrix();
			}
			else if (carte_pescate.indexOf(carteUSR5[1])>=0)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c52, r5u, 0f);
				
				objcarta.draw(gl,"SUG",false,0);
				gl.glPopMatrix();
			}
		}
		// Card 3
		if (!carteUSR5[2].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c53, r5u, 0f);
			
			objcarta.draw(gl,carteUSR5[2],true,0);
			gl.glPopMatrix();
			
			if (id_sel==73)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c53, r5u, 0f);
				
				objcarta.draw(gl,"SEL",false,0);
				gl.glPopMatrix();
			}
			else if (carte_pescate.indexOf(carteUSR5[2])>=0)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c53, r5u, 0f);
				
				objcarta.draw(gl,"SUG",false,0);
				gl.glPopMatrix();
			}
		}
		// Card 4
		if (!carteUSR5[3].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c54, r5u, 0f);
			
			objcarta.draw(gl,carteUSR5[3],true,0);
			gl.glPopMatrix();
			
			if (id_sel==74)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c54, r5u, 0f);
				
				objcarta.draw(gl,"SEL",false,0);
				gl.glPopMatrix();
			}
			else if (carte_pescate.indexOf(carteUSR5[3])>=0)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c54, r5u, 0f);
				
				objcarta.draw(gl,"SUG",false,0);
				gl.glPopMatrix();
			}
		}
		// Card 5
		if (!carteUSR5[4].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c55, r5u, 0f);
			
			objcarta.draw(gl,carteUSR5[4],true,0);
			gl.glPopMatrix();
			
			if (id_sel==75)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c55, r5u, 0f);
				
				objcarta.draw(gl,"SEL",false,0);
				gl.glPopMatrix();
			}
			else if (carte_pescate.indexOf(carteUSR5[4])>=0)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c55, r5u, 0f);
				
				objcarta.draw(gl,"SUG",false,0);
				gl.glPopMatrix();
			}
		}
	}

	
	private void DrawIcone(GL10 gl)
	{
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico1, rico1a, 0f);
		
		objicona.draw(gl,2);
		gl.glPopMatrix();
				
		// Sound
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico1, rico0, 0f);
		// The sound icon switches between images 3 and 4 with the audio flag. Order (8/9) and
		// strength (10/11) work the same way below.
		if (audio)
			objicona.draw(gl,3);
		else
			objicona.draw(gl,4);
		gl.glPopMatrix();
				
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico1, rico1b, 0f);
		
		objicona.draw(gl,5);
		gl.glPopMatrix();
				
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico1, ricofb, 0f);
		
		objicona.draw(gl,6);
		gl.glPopMatrix();
			
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico2, rico0, 0f);
		
		objicona.draw(gl,7);
		gl.glPopMatrix();
		
		// Order
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico2, ricofbb, 0f);
		if (ordine)
			objicona.draw(gl,8);
		else
			objicona.draw(gl,9);
		gl.glPopMatrix();
		
		// Strength
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico2, ricofb, 0f);
		if (forza)
			objicona.draw(gl,10);
		else
			objicona.draw(gl,11);
		gl.glPopMatrix();
	}
	
	
	private void DrawGameOver(GL10 gl)
	{
		if (game_over)
		{
			gl.glPushMatrix();
			gl.glScalef(0.5f, 0.5f, 0f);
			// Image 0 is drawn only when the user holds fewer cards than the CPU. A tie draws
			// image 1.
			if (carteUSR.length < carteCPU.length)
				objgover.draw(gl,0);
			else
				objgover.draw(gl,1);
			gl.glPopMatrix();
		}
	}
	
	
	private void DrawQuestion(GL10 gl)
	{
		if (question!=0)
		{
			gl.glPushMatrix();
			gl.glScalef(0.5f, 0.5f, 0f);
			// Only question 1 has an image. Any other non-zero value pushes and pops the matrix
			// and draws nothing.
			if (question==1)
				objgover.draw(gl,2);
			gl.glPopMatrix();
		}
	}
	
	
	// Draws the first promoted game, starting from the current one, that is not installed
	private void DrawAds(GL10 gl)
	{
		if (_AdManager.show_ad==1)
		{
			if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
			else if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
			else if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
			else if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
			else if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
			else if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
		}
		else if (_AdManager.show_ad==2)
		{
			if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
			else if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
			else if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
			else if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
			else if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
			else if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
		}
		else if (_AdManager.show_ad==3)
		{
			if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
			else if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
			else if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
			else if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
			else if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
			else if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
		}
		else if (_AdManager.show_ad==4)
		{
			if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
			else if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
			else if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
			else if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
			else if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
			else if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
		}
		else if (_AdManager.show_ad==100)
		{
			if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
			else if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
			else if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
			else if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
			else if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
			else if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
		}
		else if (_AdManager.show_ad==101)
		{
			if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
			else if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
			else if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
			else if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
			else if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
			else if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
		}
		
		// This check sees the value written during this same call. Once DrawPencilPastel has run,
		// show_ad is 100 and the overlay image 19 is skipped. Every other case, including nothing
		// drawn, still gets the overlay.
		if (_AdManager.show_ad!=100)
		{
			gl.glPushMatrix();
			gl.glTranslatef(0f, 0f, 0f);
			objsfondo.draw(gl,19);
			gl.glPopMatrix();
		}
	}
	
	
	private void DrawMachiavelli(GL10 gl)
	{
		// This assignment is what keeps the rotation on this game in the following frames.
		_AdManager.show_ad=1;

		gl.glPushMatrix();
		// Each promo is three panels at x = 2, 0 and -2. The zero translate changes nothing and
		// only keeps the three blocks alike.
		gl.glTranslatef(2f, 0f, 0f);
		objsfondo.draw(gl,1);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0f, 0f, 0f);
		objsfondo.draw(gl,2);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(-2f, 0f, 0f);
		objsfondo.draw(gl,3);
		gl.glPopMatrix();
	}
	
	
	private void DrawScala40(GL10 gl)
	{
		_AdManager.show_ad=2;
		
		gl.glPushMatrix();
		gl.glTranslatef(2f, 0f, 0f);
		objsfondo.draw(gl,4);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0f, 0f, 0f);
		objsfondo.draw(gl,5);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(-2f, 0f, 0f);
		objsfondo.draw(gl,6);
		gl.glPopMatrix();
	}

	
	private void DrawGinRummy(GL10 gl)
	{
		_AdManager.show_ad=3;
		
		gl.glPushMatrix();
		gl.glTranslatef(2f, 0f, 0f);
		objsfondo.draw(gl,7);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0f, 0f, 0f);
		objsfondo.draw(gl,8);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(-2f, 0f, 0f);
		objsfondo.draw(gl,9);
		gl.glPopMatrix();
	}
	

	private void DrawGolfSolitaire(GL10 gl)
	{
		_AdManager.show_ad=4;
		gl.glPushMatrix();
		gl.glTranslatef(2f, 0f, 0f);
		objsfondo.draw(gl,16);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0f, 0f, 0f);
		objsfondo.draw(gl,17);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(-2f, 0f, 0f);
		objsfondo.draw(gl,18);
		gl.glPopMatrix();
	}

	
	private void DrawPencilPastel(GL10 gl)
	{
		_AdManager.show_ad=100;
		gl.glPushMatrix();
		gl.glTranslatef(2f, 0f, 0f);
		objsfondo.draw(gl,10);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0f, 0f, 0f);
		objsfondo.draw(gl,11);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(-2f, 0f, 0f);
		objsfondo.draw(gl,12);
		gl.glPopMatrix();
	}
}
