package com.dalnovel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

/**
 * A card, a quad 2/1.4 wide and 2 high, showing one cell of atlas_cards (1024 x 1024, cells of
 * 92 x 128, eleven per row): faces 0..51 (suit * 13 + rank), jokers 52 RJ and 53 NJ, backs 54..57
 * (deck R, V, G, B), overlays 58 SUG, 59 SEL, 60 ALE and the pile sizes 1..13 at 60 + n.
 */
public class objCarta {

	private static final int SIZE = 1024, CELL_W = 92, CELL_H = 128, COLS = 11;
	private static final String RANKS = "1234567890JQK", SUITS = "CQFP", DECKS = "RVGB";

	private FloatBuffer vertexBuffer;
	private FloatBuffer badgeBuffer;
	private FloatBuffer textureBuffer;
	private int[] textures = new int[1];

	// world +x shows on the left of the screen, so u grows from x = +1 to x = -1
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
		textureBuffer = makeBuffer(new float[8]);
	}

	private FloatBuffer makeBuffer(float[] values) {
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}

	public void loadGLTexture(GL10 gl, Context context) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.atlas_cards);

		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

	public void draw(GL10 gl, String carta, boolean scoperta, int n) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		// the overlays come with scoperta false, so they are checked before the back
		int c;
		if (carta.equals("SUG")) c = 58;
		else if (carta.equals("SEL")) c = 59;
		else if (carta.equals("ALE")) c = 60;
		else if (!scoperta) c = 54 + DECKS.indexOf(carta.charAt(0));
		else if (carta.endsWith("RJ")) c = 52;
		else if (carta.endsWith("NJ")) c = 53;
		else c = SUITS.indexOf(carta.charAt(2)) * 13 + RANKS.indexOf(carta.charAt(1));

		setCell(c);
		drawQuad(gl, vertexBuffer);
		if (n > 0) {
			setCell(60 + n);
			drawQuad(gl, badgeBuffer);
		}
	}

	// cell c, half a texel inside so the neighbours do not bleed in; v = 0 is the bitmap's top
	private void setCell(int c) {
		float u0 = (c % COLS * CELL_W + 0.5f) / SIZE, u1 = ((c % COLS + 1) * CELL_W - 0.5f) / SIZE;
		float v0 = (c / COLS * CELL_H + 0.5f) / SIZE, v1 = ((c / COLS + 1) * CELL_H - 0.5f) / SIZE;
		textureBuffer.put(0, u1).put(1, v1).put(2, u0).put(3, v1).put(4, u1).put(5, v0).put(6, u0).put(7, v0);
	}

	private void drawQuad(GL10 gl, FloatBuffer quad) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// seen from the camera (z = -5) the strip turns clockwise
		gl.glFrontFace(GL10.GL_CW);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, quad);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
}
