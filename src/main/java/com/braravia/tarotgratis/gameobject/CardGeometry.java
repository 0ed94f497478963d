package com.braravia.tarotgratis.gameobject;

import com.braravia.tarotgratis.graphics.Geometry;

/**
 * The class used to capture the information on card geometry. vertices, edges, etc.
 */
public class CardGeometry extends Geometry {
	/**
	 * Five floats per vertex: x, y, z, then u, v. The quad is 1 wide and 2 tall, centred on the
	 * origin.
	 */
	public final static float[] vertices = {
			 0.5f, -1.0f, 0.0f,  1.0f, 0.0f,
			 0.5f,  1.0f, 0.0f,  1.0f, 1.0f,
			-0.5f,  1.0f, 0.0f,  0.0f, 1.0f,
			-0.5f, -1.0f, 0.0f,  0.0f, 0.0f};

	/**
	 * Two triangles sharing vertices 0 and 2.
	 */
	public final static short[] indices = {0, 1, 2, 2, 3, 0};

	public CardGeometry() {
		super(vertices, indices);
	}
}
