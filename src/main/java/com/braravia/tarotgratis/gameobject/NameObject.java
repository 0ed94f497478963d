package com.braravia.tarotgratis.gameobject;

import android.opengl.Matrix;
import android.util.Log;

import com.braravia.tarotgratis.graphics.Vec;

public class NameObject extends BaseObject {
	public State state;
	public float opacity;
	public boolean textureNeedsUpdate;
	public int cardNumber;

	public enum State {
		HIDDEN, SHOWING, SHOWN, HIDDING
	}

	public NameObject() {
		state = State.HIDDEN;
		opacity = 0.0f;
		textureNeedsUpdate = false;
		cardNumber = -1;
		scale = new Vec(0.475f, 0.475f, 1.0f);
	}

	/**
	 * Only records the number and raises the flag; nothing in this class clears it.
	 */
	public void setText(int num) {
		textureNeedsUpdate = true;
		cardNumber = num;
	}

	public void update(float deltaTime) {
		// Opacity changes 2.5 per unit time, so a fade takes about 0.4. It snaps to 1 or 0 once
		// within 0.05.
		if (state == State.SHOWING) {
			// check the opacity to see if it reached value 1
			if (Math.abs(opacity - 1.0) < 0.05) {
				opacity = 1.0f;
				state = State.SHOWN;
				Log.v("opengl", "Name state: SHOWING -> SHOWN");
			} else {
				opacity = Math.min(opacity + deltaTime * 2.5f, 1.0f);
			}
		} else if (state == State.HIDDING) {
			// check the opacity to see if it is 0 then the hide state is done
			if (Math.abs(opacity) < 0.05) {
				opacity = 0.0f;
				state = State.HIDDEN;
				Log.v("opengl", "Name state: HIDDING -> HIDDEN");
			} else {
				opacity = Math.max(opacity - deltaTime * 2.5f, 0.0f);
			}
		}

		updateMatrix();
	}

	/**
	 * Translation and scale only; names never rotate.
	 */
	public void updateMatrix() {
		// Set model matrix (converted to internal representation)
		Matrix.setIdentityM(modelMatrix, 0);
		Matrix.translateM(modelMatrix, 0, position.x, position.y, position.z);
		Matrix.scaleM(modelMatrix, 0, scale.x, scale.y, scale.z);
	}
}
