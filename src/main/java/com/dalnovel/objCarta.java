/*
 * Draws one card. draw maps the card string to an atlas cell, draws the card quad, and when n is
 * above 0 draws the pile size as a second, smaller quad on top. The card and the badge each have
 * their own vertex buffer, while both use the inherited texture coordinates, refilled before each
 * quad.
 */
package com.dalnovel;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;

/**
 * A card, a quad 2/1.4 wide and 2 high, showing one cell of atlas_cards (1024 x 1024, cells of
 * 92 x 128, eleven per row): faces 0..51 (suit * 13 + rank), jokers 52 RJ and 53 NJ, backs 54..57
 * (deck R, V, G, B), overlays 58 SUG, 59 SEL, 60 ALE and the pile sizes 1..13 at 60 + n.
 */
public class objCarta extends objAtlas {

	private static final int SIZE = 1024, CELL_W = 92, CELL_H = 128, COLS = 11;
	private static final String RANKS = "1234567890JQK", SUITS = "CQFP", DECKS = "RVGB";

	private FloatBuffer badgeBuffer;
	private int texture;

	// a card is 2/1.4 wide and 2 high
	private float vertices[] = {
		-1.0f / 1.4f, -1.0f, 0.0f,
		 1.0f / 1.4f, -1.0f, 0.0f,
		-1.0f / 1.4f,  1.0f, 0.0f,
		 1.0f / 1.4f,  1.0f, 0.0f
	};
	// the pile size, a small quad of the same shape in the card's lower right corner on screen
	private float badge[] = {
		-0.65f, -0.95f, 0.0f,
		-0.25f, -0.95f, 0.0f,
		-0.65f, -0.39f, 0.0f,
		-0.25f, -0.39f, 0.0f
	};

	public objCarta() {
		vertexBuffer = makeBuffer(vertices);
		badgeBuffer = makeBuffer(badge);
	}

	public void loadGLTexture(GL10 gl, Context context) {
		texture = loadTexture(gl, context, R.drawable.atlas_cards);
	}

	public void draw(GL10 gl, String carta, boolean scoperta, int n) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);

		// the overlays come with scoperta false, so they are checked before the back
		int c;
		if (carta.equals("SUG")) c = 58;
		else if (carta.equals("SEL")) c = 59;
		else if (carta.equals("ALE")) c = 60;
		else if (!scoperta) c = 54 + DECKS.indexOf(carta.charAt(0));
		else if (carta.endsWith("RJ")) c = 52;
		else if (carta.endsWith("NJ")) c = 53;
		else c = SUITS.indexOf(carta.charAt(2)) * 13 + RANKS.indexOf(carta.charAt(1));

		setCell(c, SIZE, CELL_W, CELL_H, COLS);
		drawQuad(gl, vertexBuffer);
		// n = 13 gives cell 73, the last pile size.
		if (n > 0) {
			setCell(60 + n, SIZE, CELL_W, CELL_H, COLS);
			drawQuad(gl, badgeBuffer);
		}
	}
}
