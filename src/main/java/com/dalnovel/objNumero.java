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
 * Digits of the card counts: a 2 x 2 quad showing one cell of atlas_numbers (512 x 512, cells
 * of 128, four per row), cell = digit.
 */
public class objNumero {

	private static final int SIZE = 512, CELL = 128, COLS = 4;

	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;
	private int[] textures = new int[1];

	// world +x shows on the left of the screen, so u grows from x = +1 to x = -1
	private float vertices[] = {
		-1.0f, -1.0f, 0.0f,
		 1.0f, -1.0f, 0.0f,
		-1.0f,  1.0f, 0.0f,
		 1.0f,  1.0f, 0.0f
	};

	public objNumero() {
		ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer = bb.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		bb = ByteBuffer.allocateDirect(8 * 4);
		bb.order(ByteOrder.nativeOrder());
		textureBuffer = bb.asFloatBuffer();
	}

	public void loadGLTexture(GL10 gl, Context context) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.atlas_numbers);

		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

	public void draw(GL10 gl, int digit) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		// cell digit, half a texel inside so the neighbours do not bleed in; v = 0 is the bitmap's top
		float u0 = (digit % COLS * CELL + 0.5f) / SIZE, u1 = ((digit % COLS + 1) * CELL - 0.5f) / SIZE;
		float v0 = (digit / COLS * CELL + 0.5f) / SIZE, v1 = ((digit / COLS + 1) * CELL - 0.5f) / SIZE;
		textureBuffer.put(0, u1).put(1, v1).put(2, u0).put(3, v1).put(4, u1).put(5, v0).put(6, u0).put(7, v0);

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
}
