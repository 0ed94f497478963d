package com.braravia.tarotgratis.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * A 2D texture; the bitmap's top row is t = 0. Must be built and used on the GL thread.
 */
public class Texture {
	public final int id;

	public Texture(Bitmap bitmap) {
		int[] ids = new int[1];
		GLES20.glGenTextures(1, ids, 0);
		id = ids[0];

		bind();
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		// Clamping lets sizes that are not powers of two work under OpenGL ES 2.0.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		update(bitmap);
	}

	public Texture(Resources resources, int drawableId) {
		this(decode(resources, drawableId));
	}

	private static Bitmap decode(Resources resources, int drawableId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		return BitmapFactory.decodeResource(resources, drawableId, options);
	}

	/**
	 * Replaces the image; the bitmap may be recycled afterwards.
	 */
	public void update(Bitmap bitmap) {
		bind();
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
	}

	public void bind() {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
	}
}
