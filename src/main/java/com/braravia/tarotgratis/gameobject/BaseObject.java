/*
 * Transform and motion state shared by scene objects: current and target position and rotation,
 * scale, a 16-float model matrix, and the speeds subclasses use to step toward targets.
 */
package com.braravia.tarotgratis.gameobject;

import com.braravia.tarotgratis.graphics.Vec;

import java.io.Serializable;

public class BaseObject implements Serializable {
	public Vec position = new Vec(0.0f, 0.0f, 0.0f);
	public Vec rotation = new Vec(0.0f, 0.0f, 0.0f);
	public Vec scale = new Vec(0.6f, 0.6f, 6.0f);

	public Vec positionTarget = new Vec(0.0f, 0.0f, 0.0f);
	public Vec rotationTarget = new Vec(0.0f, 0.0f, 0.0f);

	public float[] modelMatrix = new float[16];

	public float movementSpeed = 3.5f;
	public float rotationSpeed = 75.f;

	public boolean moving = false;
}
