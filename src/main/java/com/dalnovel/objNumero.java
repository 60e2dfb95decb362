/*
 * Loads the digit atlas once. draw binds it and shows the cell equal to the digit on the inherited
 * 2 x 2 quad.
 */
package com.dalnovel;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;

/**
 * Digits of the card counts: a 2 x 2 quad showing one cell of atlas_numbers (512 x 512, cells
 * of 128, four per row), cell = digit.
 */
public class objNumero extends objAtlas {

	private static final int SIZE = 512, CELL = 128, COLS = 4;

	private int texture;

	public void loadGLTexture(GL10 gl, Context context) {
		texture = loadTexture(gl, context, R.drawable.atlas_numbers);
	}

	public void draw(GL10 gl, int digit) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		// For example, digit 9 is column 1, row 2.
		setCell(digit, SIZE, CELL, CELL, COLS);
		drawQuad(gl, vertexBuffer);
	}
}
