package com.dalnovel;
import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the card table with the fixed-function GL10 matrix stack. Each piece sits inside its own
 * glPushMatrix/glPopMatrix pair, so scale and translation never carry over to the next piece.
 * Dropping a pop would shift everything drawn after it.
 */
public class GameRenderer implements GLSurfaceView.Renderer {

	GameActivity activity;

	objCarta objcarta;
	objIcona objicona;

	// carte CPU
	String[] carteCPU;
	String[] carteCPUc1;
	String[] carteCPUc2;
	String[] carteCPUc3;
	String[] carteCPUc4;

	// carta giocoX
	String[] carteCX;

	// carte USR
	String[] carteUSR;
	String[] carteUSRc1;
	String[] carteUSRc2;
	String[] carteUSRc3;
	String[] carteUSRc4;

	// carte suggerite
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

	// carta/e selezionate
	int id_sel;

	// avviso all'utente (mostrato per 30 frame)
	boolean usr_alert;
	/**
	 * Counts the frames the alert has already been drawn. DrawDX stops at 30 and never resets it,
	 * so a new alert needs it set back to 0, which also replays the sound.
	 */
	int alert_frame;

	// boolean turno user
	boolean turno_usr;

	// BOTTONI - scarto e score
	float scale_btt;
	float s1;
	float s2;
	float s3;
	float s4;
	float rs;

	// bandiere e icone turni
	float scale_flags;
	float ct1ab;
	float ct2ab;
	float rcp;
	float rt1;
	float shift1;
	float shift2;
	float shift3;

	// carte dx
	float scale_dx;
	float cx0;
	float cx1;
	float cx2;
	float rx0;

	// carte sx
	float scale_sx;
	float c1;
	float c2;
	float c3;
	float c4;
	float r1;
	float r2;
	float r3;
	float r4;

	// carte dx su quattro colonne
	float c41;
	float c42;
	float c43;
	float c44;
	float r4c;
	float r4u;
	float t4c;
	float t4u;

	/**
	 * Overlays "SUG" on the left 4x4 grid. In suggRC, R picks row r1..r4 and C picks column
	 * c1..c4, so sugg23 is drawn at (c3, r2). Cells are independent, so any number can be lit at
	 * once.
	 */
	private void DrawSXSugg(GL10 gl){
		// carte SUGGERITE
		if(sugg11){
			gl.glPushMatrix();
			// Scale is applied before translate, so c1 and r1 are in scaled units. With scale_sx
			// 0.5, a c1 of 2 lands at 1.
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c1, r1, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg12){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c2, r1, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg13){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c3, r1, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg14){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c4, r1, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}

		if(sugg21){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c1, r2, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg22){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c2, r2, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg23){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c3, r2, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg24){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c4, r2, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}

		if(sugg31){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c1, r3, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg32){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c2, r3, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg33){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c3, r3, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg34){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c4, r3, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}

		if(sugg41){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c1, r4, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg42){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c2, r4, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg43){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c3, r4, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg44){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c4, r4, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
	}

	/**
	 * Played cards on the right: CPU at cx1, the giocoX card at cx0 and the user at cx2, all on
	 * row rx0 plus shift1. Only index 0 of each array is drawn. An empty array draws nothing and a
	 * null one throws.
	 */
	private void DrawDX(GL10 gl){
		// CARTE GIOCATE dx
		// CPU
		if(carteCPU.length>0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(cx1, rx0+shift1, 0);
			objcarta.draw(gl, carteCPU[0], true, 0);
			gl.glPopMatrix();
		}
		// giocoX
		if(carteCX.length>0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(cx0, rx0+shift1, 0);
			objcarta.draw(gl, carteCX[0], false, 0);
			gl.glPopMatrix();
		}
		// USER
		if(carteUSR.length>0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(cx2, rx0+shift1, 0);
			objcarta.draw(gl, carteUSR[0], true, 0);
			gl.glPopMatrix();
			// While the alert runs it replaces the selection highlight, so "SEL" is not drawn for
			// those 30 frames even when id_sel is 5002. The sound fires only on the first frame,
			// because the counter is checked before it is incremented.
			if(usr_alert && alert_frame < 30){
				if(alert_frame==0){
					activity.gamesound.PlayAlert();
				}
				// Drawn after the user's card at the same spot, so it comes over it in draw order.
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(cx2, rx0+shift1, 0);
				objcarta.draw(gl, "ALE", false, 0);
				gl.glPopMatrix();
				alert_frame++;
			}else if(id_sel==5002){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(cx2, rx0+shift1, 0);
				objcarta.draw(gl, "SEL", false, 0);
				gl.glPopMatrix();
			}
		}
	}

	/**
	 * Each CPU column stacks its cards from r4c in steps of t4c. Card j sits at r4c + t4c*j +
	 * shift1; with r4c 1.0, t4c 0.25 and j 2 that gives 1.5 before shift1. Card 0 is drawn apart,
	 * but at the j=0 position of the same formula.
	 */
	private void Draw4CPU(GL10 gl){
		// carte CPU su quattro colonne
		// prima colonna
		if(carteCPUc1.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c41, r4c+shift1, 0);
			objcarta.draw(gl, carteCPUc1[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteCPUc1.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c41, r4c+(t4c*j)+shift1, 0);
				objcarta.draw(gl, carteCPUc1[j], true, 0);
				gl.glPopMatrix();
			}
		}
		// seconda colonna
		if(carteCPUc2.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c42, r4c+shift1, 0);
			objcarta.draw(gl, carteCPUc2[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteCPUc2.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c42, r4c+(t4c*j)+shift1, 0);
				objcarta.draw(gl, carteCPUc2[j], true, 0);
				gl.glPopMatrix();
			}
		}
		// terza colonna
		if(carteCPUc3.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c43, r4c+shift1, 0);
			objcarta.draw(gl, carteCPUc3[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteCPUc3.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c43, r4c+(t4c*j)+shift1, 0);
				objcarta.draw(gl, carteCPUc3[j], true, 0);
				gl.glPopMatrix();
			}
		}
		// quarta colonna
		if(carteCPUc4.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c44, r4c+shift1, 0);
			objcarta.draw(gl, carteCPUc4[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteCPUc4.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c44, r4c+(t4c*j)+shift1, 0);
				objcarta.draw(gl, carteCPUc4[j], true, 0);
				gl.glPopMatrix();
			}
		}
	}

	/**
	 * Uses the same stacking for the user's columns, with r4u and t4u. id_sel 61000..64000 marks
	 * columns 1..4. The "SEL" overlay goes on index length-1, the last card drawn in that column,
	 * so it follows the column as it grows.
	 */
	private void Draw4USR(GL10 gl){
		// carte USR su quattro colonne
		// prima colonna
		if(carteUSRc1.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c41, r4u+shift1, 0);
			objcarta.draw(gl, carteUSRc1[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteUSRc1.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c41, r4u+(t4u*j)+shift1, 0);
				objcarta.draw(gl, carteUSRc1[j], true, 0);
				gl.glPopMatrix();
			}
			if(id_sel==61000){
				// ultima carta della colonna selezionata
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c41, r4u+(t4u*(carteUSRc1.length-1))+shift1, 0);
				objcarta.draw(gl, "SEL", false, 0);
				gl.glPopMatrix();
			}
		}
		// seconda colonna
		if(carteUSRc2.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c42, r4u+shift1, 0);
			objcarta.draw(gl, carteUSRc2[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteUSRc2.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c42, r4u+(t4u*j)+shift1, 0);
				objcarta.draw(gl, carteUSRc2[j], true, 0);
				gl.glPopMatrix();
			}
			if(id_sel==62000){
				// ultima carta della colonna selezionata
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c42, r4u+(t4u*(carteUSRc2.length-1))+shift1, 0);
				objcarta.draw(gl, "SEL", false, 0);
				gl.glPopMatrix();
			}
		}
		// terza colonna
		if(carteUSRc3.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c43, r4u+shift1, 0);
			objcarta.draw(gl, carteUSRc3[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteUSRc3.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c43, r4u+(t4u*j)+shift1, 0);
				objcarta.draw(gl, carteUSRc3[j], true, 0);
				gl.glPopMatrix();
			}
			if(id_sel==63000){
				// ultima carta della colonna selezionata
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c43, r4u+(t4u*(carteUSRc3.length-1))+shift1, 0);
				objcarta.draw(gl, "SEL", false, 0);
				gl.glPopMatrix();
			}
		}
		// quarta colonna
		if(carteUSRc4.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c44, r4u+shift1, 0);
			objcarta.draw(gl, carteUSRc4[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteUSRc4.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c44, r4u+(t4u*j)+shift1, 0);
				objcarta.draw(gl, carteUSRc4[j], true, 0);
				gl.glPopMatrix();
			}
			if(id_sel==64000){
				// ultima carta della colonna selezionata
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c44, r4u+(t4u*(carteUSRc4.length-1))+shift1, 0);
				objcarta.draw(gl, "SEL", false, 0);
				gl.glPopMatrix();
			}
		}
	}

	/**
	 * The four discard buttons (icon 12) at s1..s4 appear only while id_sel is 71 to 75 inclusive.
	 * All four show together, whichever of those values it holds.
	 */
	private void DrawScartoBTTs(GL10 gl){
		// BOTTONI SCARTO
		if(id_sel>=71 && id_sel<=75){
			gl.glPushMatrix();
			gl.glScalef(scale_btt, scale_btt, 0);
			gl.glTranslatef(s1, rs+shift3, 0);
			objicona.draw(gl, 12);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_btt, scale_btt, 0);
			gl.glTranslatef(s2, rs+shift3, 0);
			objicona.draw(gl, 12);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_btt, scale_btt, 0);
			gl.glTranslatef(s3, rs+shift3, 0);
			objicona.draw(gl, 12);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_btt, scale_btt, 0);
			gl.glTranslatef(s4, rs+shift3, 0);
			objicona.draw(gl, 12);
			gl.glPopMatrix();
		}
	}

	/**
	 * The turn icon (1) sits at ct2ab on the user's turn and at ct1ab otherwise.
	 */
	private void DrawFlags(GL10 gl){
		// bandiere/icone avanzamento turno
		gl.glPushMatrix();
		gl.glScalef(scale_flags, scale_flags, 0);
		if(turno_usr){
			gl.glTranslatef(ct2ab, rt1+shift2, 0);
		}else{
			gl.glTranslatef(ct1ab, rt1+shift2, 0);
		}
		objicona.draw(gl, 1);
		gl.glPopMatrix();
		// Flag icon 0 follows the counts of carteCPU and carteUSR. It goes at ct1ab when CPU has
		// fewer cards, at ct2ab when CPU has more, and at both on a tie, including when both are
		// empty.
		if(carteCPU.length==carteUSR.length){
			// disegno due bandiere
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0);
			gl.glTranslatef(ct1ab, rcp+shift2, 0);
			objicona.draw(gl, 0);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0);
			gl.glTranslatef(ct2ab, rcp+shift2, 0);
			objicona.draw(gl, 0);
			gl.glPopMatrix();
		}else if(carteCPU.length<carteUSR.length){
			// disegna la bandiera in ct1ab
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0);
			gl.glTranslatef(ct1ab, rcp+shift2, 0);
			objicona.draw(gl, 0);
			gl.glPopMatrix();
		}else{
			// disegna la bandiera in ct2ab
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0);
			gl.glTranslatef(ct2ab, rcp+shift2, 0);
			objicona.draw(gl, 0);
			gl.glPopMatrix();
		}
	}
}
