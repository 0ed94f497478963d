/*
 * Compiles a vertex shader and a fragment shader, links them into one program and fixes the
 * attribute slots, so every program shares the layout that Geometry.draw sets. Compile and link
 * failures are written to the log with the driver's message. Construction still goes on, and id is
 * set either way.
 */
package com.braravia.tarotgratis.graphics;

import android.opengl.GLES20;
import android.util.Log;

/**
 * A linked shader program. Every program reads vPosition at attribute 0 and vTexCoord at
 * attribute 1, the layout Geometry.draw feeds. Must be built on the GL thread.
 */
public class Program {
	public static final int POSITION_LOCATION = 0;
	public static final int TEXCOORD_LOCATION = 1;

	public final int id;

	public Program(String vertexSource, String fragmentSource) {
		int vertexShader = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
		int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);

		id = GLES20.glCreateProgram();
		GLES20.glAttachShader(id, vertexShader);
		GLES20.glAttachShader(id, fragmentShader);
		// Attribute bindings only take effect when the program links, so they must come before
		// glLinkProgram.
		GLES20.glBindAttribLocation(id, POSITION_LOCATION, "vPosition");
		GLES20.glBindAttribLocation(id, TEXCOORD_LOCATION, "vTexCoord");
		GLES20.glLinkProgram(id);

		int[] status = new int[1];
		GLES20.glGetProgramiv(id, GLES20.GL_LINK_STATUS, status, 0);
		if (status[0] == 0) {
			Log.e("opengl", "Program link failed: " + GLES20.glGetProgramInfoLog(id));
		}
	}

	private static int compile(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);

		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0) {
			Log.e("opengl", "Shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
		}
		// The shader handle is returned whether or not compiling succeeded.
		return shader;
	}
}
