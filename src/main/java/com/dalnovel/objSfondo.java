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
 * Backgrounds, a 2 x 2 quad. 0 is the table, cell bgcolor (0..8) of atlas_table (256 x 256,
 * cells of 64, four per row). 1..18 are the promo panels, three per game, and 19 the frame over
 * a promo: cell i - 1 of atlas_promo_xx (1024 x 1024, cells of 204, five per row) in the
 * game's language.
 */
public class objSfondo {

	private static final int TABLE_SIZE = 256, TABLE_CELL = 64, TABLE_COLS = 4;
	private static final int PROMO_SIZE = 1024, PROMO_CELL = 204, PROMO_COLS = 5;

	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;
	// 0 the table, 1 the promo panels
	private int[] textures = new int[2];
	private int bgcolor;

	// world +x shows on the left of the screen, so u grows from x = +1 to x = -1
	private float vertices[] = {
		-1.0f, -1.0f, 0.0f,
		 1.0f, -1.0f, 0.0f,
		-1.0f,  1.0f, 0.0f,
		 1.0f,  1.0f, 0.0f
	};

	public objSfondo() {
		ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer = bb.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		bb = ByteBuffer.allocateDirect(8 * 4);
		bb.order(ByteOrder.nativeOrder());
		textureBuffer = bb.asFloatBuffer();
	}

	public void loadGLTexture(GL10 gl, Context context, String language, int bgcolor) {
		this.bgcolor = bgcolor;
		int promo = R.drawable.atlas_promo_en;
		if (language.equals("es")) promo = R.drawable.atlas_promo_es;
		else if (language.equals("fr")) promo = R.drawable.atlas_promo_fr;
		else if (language.equals("pt")) promo = R.drawable.atlas_promo_pt;
		else if (language.equals("it")) promo = R.drawable.atlas_promo_it;
		else if (language.equals("de")) promo = R.drawable.atlas_promo_de;

		gl.glGenTextures(2, textures, 0);
		loadTexture(gl, context, textures[0], R.drawable.atlas_table);
		loadTexture(gl, context, textures[1], promo);
	}

	private void loadTexture(GL10 gl, Context context, int texture, int id) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

	public void draw(GL10 gl, int i) {
		if (i == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			setCell(bgcolor, TABLE_SIZE, TABLE_CELL, TABLE_COLS);
		} else {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
			setCell(i - 1, PROMO_SIZE, PROMO_CELL, PROMO_COLS);
		}

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// seen from the camera (z = -5) the strip turns clockwise
		gl.glFrontFace(GL10.GL_CW);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	// cell c, half a texel inside so the neighbours do not bleed in; v = 0 is the bitmap's top
	private void setCell(int c, int size, int cell, int cols) {
		float u0 = (c % cols * cell + 0.5f) / size, u1 = ((c % cols + 1) * cell - 0.5f) / size;
		float v0 = (c / cols * cell + 0.5f) / size, v1 = ((c / cols + 1) * cell - 0.5f) / size;
		textureBuffer.put(0, u1).put(1, v1).put(2, u0).put(3, v1).put(4, u1).put(5, v0).put(6, u0).put(7, v0);
	}
}
