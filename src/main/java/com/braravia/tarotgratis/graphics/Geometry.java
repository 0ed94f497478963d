/*
 * Wraps a vertex array and an index array in direct, native-order buffers and draws them as
 * indexed triangles with whichever Program is current. The arrays are copied in once, at
 * construction. Each draw points attribute 0 at x, y, z and attribute 1 at u, v of the same
 * interleaved buffer.
 */
package com.braravia.tarotgratis.graphics;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * An indexed triangle list. Each vertex is five floats: x, y, z, then u, v.
 */
public class Geometry {
	private static final int FLOATS_PER_VERTEX = 5;
	/**
	 * Twenty bytes from one vertex to the next: five four-byte floats.
	 */
	private static final int STRIDE = FLOATS_PER_VERTEX * 4;

	private final FloatBuffer vertexBuffer;
	private final ShortBuffer indexBuffer;
	private final int indexCount;

	public Geometry(float[] vertices, short[] indices) {
		vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(vertices).position(0);

		indexBuffer = ByteBuffer.allocateDirect(indices.length * 2)
				.order(ByteOrder.nativeOrder()).asShortBuffer();
		indexBuffer.put(indices).position(0);

		indexCount = indices.length;
	}

	/**
	 * Draws with the program that is current, feeding its vPosition and vTexCoord attributes.
	 */
	public void draw() {
		// The buffer's position was left at 3 by the previous draw, so it must be reset before
		// pointing at x.
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(Program.POSITION_LOCATION, 3, GLES20.GL_FLOAT, false, STRIDE,
				vertexBuffer);
		GLES20.glEnableVertexAttribArray(Program.POSITION_LOCATION);

		// Offset by three floats so texture coordinates start at the first vertex's u; the 20-byte
		// stride then steps to each next u.
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(Program.TEXCOORD_LOCATION, 2, GLES20.GL_FLOAT, false, STRIDE,
				vertexBuffer);
		GLES20.glEnableVertexAttribArray(Program.TEXCOORD_LOCATION);

		GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT,
				indexBuffer);
	}
}
