package com.braravia.tarotgratis.gameobject;

import android.opengl.GLES20;

import com.braravia.tarotgratis.graphics.Program;

/**
 * The program class for drawing each card with its picking code as color.
 */

public class CardPickingProgram extends Program {
	public final int viewProjectionMatrixLocation;
	public final int modelMatrixLocation;
	public final int codeLocation;

	public CardPickingProgram() {
		// The code is written to the red channel as code / 255, so only codes 0 to 255 can be told
		// apart; code 3 gives red 3/255. vTexCoord is declared so this program uses the same
		// vertex layout as the other card programs.
		super(
				// Vertex shader
				"" +

						// Data from main program
						"uniform highp mat4 viewProjectionMatrix;\n" +
						"uniform highp mat4 modelMatrix;\n" +
						"uniform int code;\n" +

						// Vertex info
						"attribute vec3 vPosition;\n" +
						"attribute vec2 vTexCoord;\n" +

						// Data to pass to fragment shader
						"varying lowp vec4 fColor;\n" +

						// Main
						"void main(void) {\n" +
						"    vec2 ta = vTexCoord;\n" +
						"    fColor = vec4(float(code)/255.0, 0, 0, 0);\n" +
						"    gl_Position = viewProjectionMatrix * modelMatrix * vec4(vPosition, 1.0);\n" +
						"}",

				// Fragment shader
				"" +

						// Data passed from vertex shader
						"varying lowp vec4 fColor;\n" +

						// Main
						"void main(void) {\n" +
						"    gl_FragColor = fColor;\n" +
						"}");

		viewProjectionMatrixLocation = GLES20.glGetUniformLocation(id, "viewProjectionMatrix");
		modelMatrixLocation = GLES20.glGetUniformLocation(id, "modelMatrix");
		codeLocation = GLES20.glGetUniformLocation(id, "code");
	}

	/**
	 * No texture is bound; the output alpha is always 0.
	 */
	public void use(float[] viewProjectionMatrix, float[] modelMatrix, int code) {
		GLES20.glUseProgram(id);

		GLES20.glUniformMatrix4fv(viewProjectionMatrixLocation, 1, false,
				viewProjectionMatrix, 0);
		GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, modelMatrix, 0);

		GLES20.glUniform1i(codeLocation, code);
	}
}
