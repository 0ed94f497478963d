/*
 * Rectangle for a card-name label, 2 units wide and 0.6 tall, given as four x, y, z, u, v vertices
 * drawn as two triangles.
 */
package com.braravia.tarotgratis.gameobject;

import com.braravia.tarotgratis.graphics.Geometry;

public class NameGeometry extends Geometry {
	public final static float[] vertices = {
			1.0f, -0.3f, 0.0f, 1.0f, 0.0f,
			1.0f, 0.3f, 0.0f, 1.0f, 1.0f,
			-1.0f, 0.3f, 0.0f, 0.0f, 1.0f,
			-1.0f, -0.3f, 0.0f, 0.0f, 0.0f};

	public final static short[] indices = {0, 1, 2, 2, 3, 0};

	public NameGeometry() {
		super(vertices, indices);
	}
}
