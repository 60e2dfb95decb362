/*
 * The base for the sprite classes. Each subclass loads its atlas texture, picks a cell with
 * setCell, which rewrites the shared texture coordinates, and then draws a quad with drawQuad.
 * setCell must come right before drawQuad for each quad, since textureBuffer holds only the last
 * cell. Every call takes a GL10 and so runs where a GL context is current.
 */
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
 * What the sprites share: a quad drawn with one cell of an atlas texture. World +x shows on the
 * left of the screen, so u grows from x = +1 to x = -1 and nothing shows mirrored.
 */
class objAtlas {

	// a 2 x 2 quad
	static final float QUAD[] = {
		-1.0f, -1.0f, 0.0f,
		 1.0f, -1.0f, 0.0f,
		-1.0f,  1.0f, 0.0f,
		 1.0f,  1.0f, 0.0f
	};

	/**
	 * These are direct buffers in native byte order, as OpenGL ES needs for client-side arrays.
	 * Subclasses may replace vertexBuffer.
	 */
	protected FloatBuffer vertexBuffer = makeBuffer(QUAD);
	protected FloatBuffer textureBuffer = makeBuffer(new float[8]);

	static FloatBuffer makeBuffer(float[] values) {
		// Each float takes 4 bytes, so the 12 values of QUAD take 48 bytes.
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(values);
		// position(0) rewinds the buffer after the put, so GL reads from the first value.
		fb.position(0);
		return fb;
	}

	/** Makes a texture of the drawable and returns its name. */
	int loadTexture(GL10 gl, Context context, int id) {
		int[] textures = new int[1];
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// The bitmap is recycled right after the upload, because GL keeps its own copy of the
		// pixels.
		bitmap.recycle();
		return textures[0];
	}

	// cell c, half a texel inside so the neighbours do not bleed in; v = 0 is the bitmap's top
	void setCell(int c, int size, int cell_w, int cell_h, int cols) {
		// For example, objIcona uses size 512, cell 128 and cols 4. There, c = 5 is column 1, row
		// 1, so u0 = 128.5/512 and u1 = 255.5/512.
		float u0 = (c % cols * cell_w + 0.5f) / size, u1 = ((c % cols + 1) * cell_w - 0.5f) / size;
		float v0 = (c / cols * cell_h + 0.5f) / size, v1 = ((c / cols + 1) * cell_h - 0.5f) / size;
		// Vertex 0 is at x = -1, which shows on the right, so it gets u1. The bottom vertices take
		// v1, the bitmap's lower edge.
		textureBuffer.put(0, u1).put(1, v1).put(2, u0).put(3, v1).put(4, u1).put(5, v0).put(6, u0).put(7, v0);
	}

	void drawQuad(GL10 gl, FloatBuffer quad) {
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
