/*
 * Shades a revealed card face by sampling one sprite cell from a texture atlas. The vertex shader
 * transforms the card quad by view-projection times model matrix. The fragment shader maps the
 * quad's 0 to 1 texture coordinates into the cell picked by cardIndex (column, row) and sized by
 * cardSize, flipping v. Construct it once to compile and find the uniforms, then call use before
 * each draw.
 */
package com.braravia.tarotgratis.gameobject;

import android.opengl.GLES20;

import com.braravia.tarotgratis.graphics.Program;
import com.braravia.tarotgratis.graphics.Texture;

/**
 * The program class for shading card fronts when the cards are revealed.
 */

public class CardFrontProgram extends Program {
	public final int viewProjectionMatrixLocation;
	public final int modelMatrixLocation;
	public final int textureLocation;
	public final int cardSizeLocation;
	public final int cardIndexLocation;

	public CardFrontProgram() {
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

						// Precision
						"precision mediump float;\n" +

						// Data passed from vertex shader
						"varying lowp vec2 fTexCoord;\n" +

						// Data from main program
						"uniform sampler2D texture;\n" +
						"uniform vec2 cardSize;\n" +
						"uniform ivec2 cardIndex;\n" +

						// Main
						"void main(void) {\n" +
						"    vec2 uv = vec2((float(cardIndex.x) + fTexCoord.x) * cardSize.x, (float(cardIndex.y) + (1.0 - fTexCoord.y)) * cardSize.y);\n" +
						"    gl_FragColor = texture2D(texture, uv);\n" +
						"}");

		// Locations are looked up once after linking; GL returns -1 for a name absent from the
		// linked program, and uniform calls on -1 are silently ignored.
		viewProjectionMatrixLocation = GLES20.glGetUniformLocation(id, "viewProjectionMatrix");
		modelMatrixLocation = GLES20.glGetUniformLocation(id, "modelMatrix");
		textureLocation = GLES20.glGetUniformLocation(id, "texture");
		cardSizeLocation = GLES20.glGetUniformLocation(id, "cardSize");
		cardIndexLocation = GLES20.glGetUniformLocation(id, "cardIndex");
	}

	public void use(float[] viewProjectionMatrix, float[] modelMatrix, Texture texture,
					float[] card_size, int[] card_index) {
		// The program must be bound first, because glUniform calls write to whichever program is
		// current.
		GLES20.glUseProgram(id);

		GLES20.glUniformMatrix4fv(viewProjectionMatrixLocation, 1, false, viewProjectionMatrix,
				0);
		GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, modelMatrix, 0);
		// Example: cardSize (0.125, 0.25) with cardIndex (2, 1) makes the shader sample u from
		// 0.25 to 0.375 and v from 0.5 down to 0.25 as fTexCoord.y rises from 0 to 1.
		GLES20.glUniform2f(cardSizeLocation, card_size[0], card_size[1]);
		GLES20.glUniform2i(cardIndexLocation, card_index[0], card_index[1]);

		// Texture unit 0 is activated before binding so the sampler uniform, set to 0, reads this
		// texture.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		texture.bind();
		GLES20.glUniform1i(textureLocation, 0);
	}
}
