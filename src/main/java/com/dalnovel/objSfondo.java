/*
 * Holds two textures, the table atlas and the promo atlas for the language, which are loaded
 * together while the table colour is saved. draw picks the texture and the cell from i and draws
 * the inherited quad.
 */
package com.dalnovel;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;

/**
 * Backgrounds, a 2 x 2 quad. 0 is the table, cell bgcolor (0..8) of atlas_table (256 x 256,
 * cells of 64, four per row). 1..18 are the promo panels, three per game, and 19 the frame over
 * a promo: cell i - 1 of atlas_promo_xx (1024 x 1024, cells of 204, five per row) in the
 * game's language.
 */
public class objSfondo extends objAtlas {

	private static final int TABLE_SIZE = 256, TABLE_CELL = 64, TABLE_COLS = 4;
	private static final int PROMO_SIZE = 1024, PROMO_CELL = 204, PROMO_COLS = 5;

	private int table, promo;
	private int bgcolor;

	public void loadGLTexture(GL10 gl, Context context, String language, int bgcolor) {
		this.bgcolor = bgcolor;
		int id = R.drawable.atlas_promo_en;
		if (language.equals("es")) id = R.drawable.atlas_promo_es;
		else if (language.equals("fr")) id = R.drawable.atlas_promo_fr;
		else if (language.equals("pt")) id = R.drawable.atlas_promo_pt;
		else if (language.equals("it")) id = R.drawable.atlas_promo_it;
		else if (language.equals("de")) id = R.drawable.atlas_promo_de;

		table = loadTexture(gl, context, R.drawable.atlas_table);
		promo = loadTexture(gl, context, id);
	}

	public void draw(GL10 gl, int i) {
		// i = 0 uses the saved colour as the cell, so bgcolor 5 is column 1, row 1 of the table
		// atlas.
		if (i == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, table);
			setCell(bgcolor, TABLE_SIZE, TABLE_CELL, TABLE_CELL, TABLE_COLS);
		} else {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, promo);
			// Promo cells start at i = 1, so i = 19 is cell 18, which is column 3, row 3.
			setCell(i - 1, PROMO_SIZE, PROMO_CELL, PROMO_CELL, PROMO_COLS);
		}
		drawQuad(gl, vertexBuffer);
	}
}
