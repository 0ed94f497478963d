package com.braravia.tarotgratis.gameobject;

import android.opengl.GLES20;

import com.braravia.tarotgratis.graphics.Program;

public class ClothProgram extends Program {
	/**
	 * Vertex positions are passed straight through as clip space, with no uniforms. The fragment
	 * shader blends from colorA at the centre (0.5, 0.35) to colorB at distance 0.5; at distance
	 * 0.25 the red is 0.85 before noise. Noise is keyed on gl_FragCoord, so it is the same each
	 * frame.
	 */
	public ClothProgram() {
		super(
				// Vertex shader
				"" +

						// Vertex info
						"attribute vec3 vPosition;\n" +
						"attribute vec2 vTexCoord;\n" +

						// Data to be passed to fragment shader
						"varying lowp vec2 fTexCoord;\n" +

						// Main
						"void main(void) {\n" +
						"    fTexCoord = vTexCoord;\n" +
						"    gl_Position = vec4(vPosition, 1.0);\n" +
						"}",

				// Fragment shader
				"" +

						// Specify a general precision of float
						"precision highp float;\n" +

						// Data passed from vertex shader
						"varying lowp vec2 fTexCoord;\n" +

						// Pseudo-random function
						"float rand(vec2 n){\n" +
						"    return fract(sin(dot(n, vec2(12.9898, 4.1414))) * 43758.5453);\n" +
						"}\n" +

						// Main
						"void main(void) {\n" +
						"    vec3 colorA = vec3(1.0, 0.0, 0.0);\n" +
						"    vec3 colorB = vec3(0.7, 0.0, 0.0);\n" +
						"    vec2 centerPos = vec2(0.5, 0.35);\n" +
						"    float dist = length(centerPos - fTexCoord);\n" +
						"    float rnd = rand(gl_FragCoord.xy);\n" +
						"    colorA = mix(colorA, vec3(rnd), 0.175);\n" +
						"    colorB = mix(colorB, vec3(rnd), 0.175);\n" +
						"    gl_FragColor = mix(vec4(colorA, 1.0), vec4(colorB, 1.0), dist * 2.0);\n" +
						"}");
	}

	/**
	 * No uniforms to set.
	 */
	public void use() {
		GLES20.glUseProgram(id);
	}
}
