package com.braravia.tarotgratis.graphics;

import android.annotation.SuppressLint;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.braravia.tarotgratis.activity.GameActivity;
import com.braravia.tarotgratis.game.base.BaseGame;

/**
 * The card table: an OpenGL ES 2.0 surface drawn by a GameRenderer. Touches are handed to the GL
 * thread, where the renderer picks the card under the finger.
 */
@SuppressLint("ViewConstructor")
public class GameGLSurfaceView extends GLSurfaceView {
	public final GameRenderer renderer;

	public GameGLSurfaceView(GameActivity activity, BaseGame game) {
		super(activity);
		setEGLContextClientVersion(2);
		renderer = new GameRenderer(activity, game);
		setRenderer(renderer);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			queueEvent(new Runnable() {
				@Override
				public void run() {
					renderer.touch(x, y);
				}
			});
		}
		return true;
	}
}
