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
 * End of game and new game question: a 2 x 2 quad showing one cell of atlas_gameover_xx
 * (512 x 512, cells of 256, two per row) in the game's language. 0 won, 1 lost, 2 the question,
 * with Yes in the lower left quarter (the area TouchManage tests) and No in the lower right.
 */
public class objGameOver {

	private static final int SIZE = 512, CELL = 256, COLS = 2;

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

	public objGameOver() {
		ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer = bb.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		bb = ByteBuffer.allocateDirect(8 * 4);
		bb.order(ByteOrder.nativeOrder());
		textureBuffer = bb.asFloatBuffer();
	}

	public void loadGLTexture(GL10 gl, Context context, String language) {
		int id = R.drawable.atlas_gameover_en;
		if (language.equals("es")) id = R.drawable.atlas_gameover_es;
		else if (language.equals("fr")) id = R.drawable.atlas_gameover_fr;
		else if (language.equals("pt")) id = R.drawable.atlas_gameover_pt;
		else if (language.equals("it")) id = R.drawable.atlas_gameover_it;
		else if (language.equals("de")) id = R.drawable.atlas_gameover_de;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);

		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

	public void draw(GL10 gl, int i) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		// cell i, half a texel inside so the neighbours do not bleed in; v = 0 is the bitmap's top
		float u0 = (i % COLS * CELL + 0.5f) / SIZE, u1 = ((i % COLS + 1) * CELL - 0.5f) / SIZE;
		float v0 = (i / COLS * CELL + 0.5f) / SIZE, v1 = ((i / COLS + 1) * CELL - 0.5f) / SIZE;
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
