/*
 * Loads the end-of-game atlas for the language once, then draws one of its cells as a full 2 x 2
 * quad. A language other than the five listed gets the English atlas.
 */
package com.dalnovel;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;

/**
 * End of game and new game question: a 2 x 2 quad showing one cell of atlas_gameover_xx
 * (512 x 512, cells of 256, two per row) in the game's language. 0 won, 1 lost, 2 the question,
 * with Yes in the lower left quarter (the area TouchManage tests) and No in the lower right.
 */
public class objGameOver extends objAtlas {

	private static final int SIZE = 512, CELL = 256, COLS = 2;

	private int texture;

	public void loadGLTexture(GL10 gl, Context context, String language) {
		int id = R.drawable.atlas_gameover_en;
		if (language.equals("es")) id = R.drawable.atlas_gameover_es;
		else if (language.equals("fr")) id = R.drawable.atlas_gameover_fr;
		else if (language.equals("pt")) id = R.drawable.atlas_gameover_pt;
		else if (language.equals("it")) id = R.drawable.atlas_gameover_it;
		else if (language.equals("de")) id = R.drawable.atlas_gameover_de;
		texture = loadTexture(gl, context, id);
	}

	public void draw(GL10 gl, int i) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		// With two cells per row, i = 2 is column 0, row 1: the lower left quarter of the texture.
		setCell(i, SIZE, CELL, CELL, COLS);
		drawQuad(gl, vertexBuffer);
	}
}
