/*
 * Loads the icon atlas once. draw binds it, selects cell i and draws the inherited 2 x 2 quad.
 */
package com.dalnovel;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;

/**
 * Icons and buttons: a 2 x 2 quad showing one cell of atlas_icons (512 x 512, cells of 128, four
 * per row). 0 flag, 1 turn, 2 new game, 3/4 sound on/off, 5 menu, 6 OK, 7 reset view,
 * 8/9 sort on/off, 10/11 force on/off, 12 discard.
 */
public class objIcona extends objAtlas {

	private static final int SIZE = 512, CELL = 128, COLS = 4;

	private int texture;

	public void loadGLTexture(GL10 gl, Context context) {
		texture = loadTexture(gl, context, R.drawable.atlas_icons);
	}

	public void draw(GL10 gl, int i) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		// For example, i = 12 is column 0, row 3, the atlas's last row.
		setCell(i, SIZE, CELL, CELL, COLS);
		drawQuad(gl, vertexBuffer);
	}
}
