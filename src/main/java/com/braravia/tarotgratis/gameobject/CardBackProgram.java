package com.braravia.tarotgratis.gameobject;

import android.opengl.GLES20;

import com.braravia.tarotgratis.graphics.Program;
import com.braravia.tarotgratis.graphics.Texture;

/**
 * The program class for shading card backs before cards are revealed.
 */

public class CardBackProgram extends Program {
	public final int viewProjectionMatrixLocation;
	public final int modelMatrixLocation;
	public final int textureLocation;

	public CardBackProgram() {
		super(
				// Vertex shader
				"" +

						// Data from main program
						"uniform highp mat4 viewProjectionMatrix;\n" +
						"uniform highp mat4 modelMatrix;\n" +

						// Vertex info
						"attribute vec3 vPosition;\n" +
						"attribute vec2 vTexCoord;\n" +

						// Data to pass to fragment shader
						"varying lowp vec2 fTexCoord;\n" +

						// Main
						"void main(void) {\n" +
						"    fTexCoord = vTexCoord;\n" +
						"    gl_Position = viewProjectionMatrix * modelMatrix * vec4(vPosition, 1.0);\n" +
						"}",

				// Fragment shader
				"" +

						// Data from main program
						"uniform sampler2D texture;\n" +

						// Data passed from vertex shader
						"varying lowp vec2 fTexCoord;\n" +

						// Main
						"void main(void) {\n" +
						"    gl_FragColor = texture2D(texture, fTexCoord);\n" +
						"}");

		// Names must match the shader source exactly; a missing uniform yields -1, and GL ignores
		// uploads to -1.
		viewProjectionMatrixLocation = GLES20.glGetUniformLocation(id, "viewProjectionMatrix");
		modelMatrixLocation = GLES20.glGetUniformLocation(id, "modelMatrix");
		textureLocation = GLES20.glGetUniformLocation(id, "texture");
	}

	/**
	 * Leaves this program current and its uniforms set, so it must run before each draw call.
	 */
	public void use(float[] viewProjectionMatrix, float[] modelMatrix, Texture texture) {
		GLES20.glUseProgram(id);

		GLES20.glUniformMatrix4fv(viewProjectionMatrixLocation, 1, false,
				viewProjectionMatrix, 0);
		GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, modelMatrix, 0);

		// The texture goes to unit 0 to match the sampler value of 0 set below.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		texture.bind();
		GLES20.glUniform1i(textureLocation, 0);
	}
}
