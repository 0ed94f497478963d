/*
 * Draws a card-name label as a textured quad whose alpha is scaled by an opacity uniform, which
 * lets the label fade in and out. Construct it once to compile and find the uniform locations,
 * then call use before each draw with the matrices, the label texture and the current opacity.
 */
package com.braravia.tarotgratis.gameobject;

import android.opengl.GLES20;

import com.braravia.tarotgratis.graphics.Program;
import com.braravia.tarotgratis.graphics.Texture;

/**
 * The program class for shading card names with a given opacity.
 */

public class NameProgram extends Program {
	public final int viewProjectionMatrixLocation;
	public final int modelMatrixLocation;
	public final int textureLocation;
	public final int opacityLocation;

	public NameProgram() {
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
						"precision mediump float;\n" +

						// Data from main program
						"uniform sampler2D texture;\n" +
						"uniform float opacity;\n" +

						// Data passed from vertex shader
						"varying lowp vec2 fTexCoord;\n" +

						// Main
						"void main(void) {\n" +
						"    vec4 color = texture2D(texture, 1.0 - fTexCoord);\n" +
						"    color.a *= opacity;\n" +
						"    gl_FragColor = color;\n" +
						"}");

		viewProjectionMatrixLocation = GLES20.glGetUniformLocation(id, "viewProjectionMatrix");
		modelMatrixLocation = GLES20.glGetUniformLocation(id, "modelMatrix");
		textureLocation = GLES20.glGetUniformLocation(id, "texture");
		opacityLocation = GLES20.glGetUniformLocation(id, "opacity");
	}

	/**
	 * The fragment shader samples at 1 minus the texture coordinate on both axes, turning the
	 * image by 180 degrees: fTexCoord (0.2, 0.9) reads (0.8, 0.1).
	 */
	public void use(float[] viewProjectionMatrix, float[] modelMatrix, Texture texture,
					float opacity) {
		GLES20.glUseProgram(id);

		GLES20.glUniformMatrix4fv(viewProjectionMatrixLocation, 1, false,
				viewProjectionMatrix, 0);
		GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, modelMatrix, 0);
		// Only alpha is scaled, so the fade shows only if blending is enabled where the quad is
		// drawn; NameObject keeps opacity between 0 and 1.
		GLES20.glUniform1f(opacityLocation, opacity);

		// Unit 0 is made active before binding so the sampler, set to 0, reads this texture.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		texture.bind();
		GLES20.glUniform1i(textureLocation, 0);
	}
}
