package com.braravia.tarotgratis.graphics;

import java.io.Serializable;

/**
 * A position, angle or scale in three axes; Serializable so that a saved game keeps its objects.
 */
public class Vec implements Serializable {
	public float x;
	public float y;
	public float z;

	public Vec(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
