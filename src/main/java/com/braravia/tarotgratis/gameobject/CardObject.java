/*
 * Animates one tarot card through a per-frame state machine driven by update. The card slides in
 * from the left to a pick slot and waits until selected. It then moves to a spread slot chosen
 * from the spread size and endBackPosition, turns over about the Y axis, and can later slide away
 * and hide. Movement and rotation step at fixed speeds toward the inherited targets, and
 * updateMatrix rebuilds the model matrix after each step. setCardNumber maps a card number to its
 * sprite cell.
 */
package com.braravia.tarotgratis.gameobject;

import android.opengl.Matrix;
import android.util.Log;

import com.braravia.tarotgratis.graphics.Vec;

public class CardObject extends BaseObject {

	public int cardNumber = 0;
	public int startSelectPosition;
	/**
	 * 1-based slot in the final spread; -1 until assigned, which update logs as invalid when the
	 * card is selected in spreads of 2 to 5 cards.
	 */
	public int endBackPosition = -1;
	/**
	 * Column and row of the card's sprite in an 8-column sheet, set by setCardNumber.
	 */
	public int[] spriteIndex = {0, 0};
	public State state;
	public boolean selected;
	public boolean flipped;
	public boolean flipping;

	public enum State {
		CREATED, SELECTPOSITION, FLIPPING, BACKING, BACKED, HIDDING, HIDDEN
	}

	public CardObject(int startSelectPosition) {
		this.startSelectPosition = startSelectPosition;
		state = State.CREATED;
		selected = false;
		flipped = false;
		flipping = false;
		moving = false;

		// Start positions other than 1 to 3 leave the card at the origin and not moving, so the
		// first update moves it straight to SELECTPOSITION.
		switch (startSelectPosition) {
			case 1:
				position = new Vec(-4f, -1.4f, 0.0f);
				moveTo(new Vec(-0.7f, -1.4f, 0.0f));
				break;

			case 2:
				position = new Vec(-2.8f, -1.4f, 0.0f);
				moveTo(new Vec(0.0f, -1.4f, 0.0f));
				break;

			case 3:
				position = new Vec(-1.4f, -1.4f, 0.0f);
				moveTo(new Vec(0.7f, -1.4f, 0.0f));
				break;
		}
	}

	public final void startFlipping() {
		// Rotate around the Y axis to turn the card over
		rotationTarget = new Vec(0.0f, 180.0f, 0.0f);
		flipping = true;
	}

	/**
	 * Stores the given Vec itself as the target, so later changes to that object move the target
	 * too.
	 */
	public final void moveTo(Vec targetPosition) {
		positionTarget = targetPosition;
		moving = true;
	}

	public void hide() {
		moveTo(new Vec(-2.7f, -1.4f, 0.0f));
		state = State.HIDDING;
	}

	public void setCardNumber(int num) {
		float row;
		float column;

		final int COLUMNS = 8;

		cardNumber = num;

		// Integer division happens before the cast, so row is a whole number. Numbers are treated
		// as 1-based: 10 gives row 1, column 2 and sprite (1, 1); 8 gives row 1, column 0, which
		// wraps to the last column of the previous row, (7, 0).
		row = (float) (num / COLUMNS);
		column = (float) num - (COLUMNS * row);

		// --
		// Set the sprite column
		// --
		if ((num % COLUMNS) == 0) {
			spriteIndex[0] = COLUMNS - 1;
		} else spriteIndex[0] = Math.round(column - 1);

		// --
		// Set sprite row
		// --
		if ((num % COLUMNS) == 0) {
			spriteIndex[1] = Math.round(row - 1);
		} else spriteIndex[1] = Math.round(row);
	}

	public void update(float deltaTime, int selectedcards, int cardId) {
		double distance;
		float deltaX;
		float deltaY;

		if (moving) {
			deltaX = positionTarget.x - position.x;
			deltaY = positionTarget.y - position.y;

			// Prevent divisions by zero
			distance = Math.hypot(deltaX, deltaY);
			// With both deltas zero the tiny distance keeps the division finite; the movement is
			// then zero and the equality check below ends the move.
			if (distance == 0.0) distance += 0.00001f;

			// The step is the unit direction times speed times elapsed seconds; at 3.5 units per
			// second and 0.016 s that is 0.056 units.
			float xMovement = (float) (deltaX / distance) * movementSpeed * deltaTime;
			float yMovement = (float) (deltaY / distance) * movementSpeed * deltaTime;

			// Snap to target
			if (Math.abs(deltaX) < Math.abs(xMovement))
				position.x = positionTarget.x;
			else
				position.x += xMovement;

			// Like x above, y snaps exactly to its target once the remaining gap is smaller than
			// this frame's step, which lets the exact equality test below end the move.
			if (Math.abs(deltaY) < Math.abs(yMovement))
				position.y = positionTarget.y;
			else
				position.y += yMovement;

			if (position.x == positionTarget.x && position.y == positionTarget.y)
				moving = false;
		}

		// Rotate around the Y axis until the target angle is reached
		if (flipping) {
			float deltaAngle = rotationTarget.y - rotation.y;
			// Rotation runs at five times rotationSpeed, 375 degrees per second by default, so a
			// 180-degree turn takes under half a second.
			float rotationMovement = (rotationSpeed * 5.0f) * deltaTime;

			// Snap to target
			if (Math.abs(deltaAngle) < Math.abs(rotationMovement)) {
				rotation.y = rotationTarget.y;
				flipping = false;
				flipped = true;
			} else {
				rotation.y += rotationMovement;

				// flipped turns true at the halfway angle of 90 degrees, before the rotation
				// finishes.
				if ((flipped == false) && (rotation.y >= 90))
					flipped = true;
			}
		}

		if (state == State.CREATED) {
			if (moving == false) {
				state = State.SELECTPOSITION;
				Log.v("opengl", "Card " + cardId + " state: CREATED -> SELECTPOSITION");
			}
		} else if (state == State.SELECTPOSITION) {
			// The spread slot is chosen once, because the state moves to BACKING in the same call
			// and later frames do not re-target. Spread sizes other than 1, 2, 3, 4, 5 and 10, or
			// an unmatched endBackPosition, set no new target, and the card then flips where it
			// stands.
			if (selected) {
				// Set the backing position based on the number of cards in the spread
				if (selectedcards == 1)
					moveTo(new Vec(0.0f, 1.0f, 0.0f));
				else if (selectedcards == 2) {
					switch (endBackPosition) {
						case 1:
							moveTo(new Vec(0.8f, 1.0f, 0.0f));
							break;

						case 2:
							moveTo(new Vec(-0.8f, 1.0f, 0.0f));
							break;

						default:
							Log.v("opengl", "ERROR: Card " + cardId + " endbackposition " + endBackPosition + " is not valid");
							break;
					}
				} else if (selectedcards == 3) {
					switch (endBackPosition) {
						case 1:
							moveTo(new Vec(1.0f, 1.0f, 0.0f));
							break;

						case 2:
							moveTo(new Vec(0.0f, 1.0f, 0.0f));
							break;

						case 3:
							moveTo(new Vec(-1.0f, 1.0f, 0.0f));
							break;

						default:
							Log.v("opengl", "ERROR: Card " + cardId + " endbackposition " + endBackPosition + " is not valid");
							break;
					}
				} else if (selectedcards == 4) {
					switch (endBackPosition) {
						case 1:
							moveTo(new Vec(1.0f, 1.6f, 0.0f));
							break;

						case 2:
							moveTo(new Vec(0.0f, 1.6f, 0.0f));
							break;

						case 3:
							moveTo(new Vec(-1.0f, 1.6f, 0.0f));
							break;

						case 4:
							moveTo(new Vec(0.0f, 0.0f, 0.0f));
							break;

						default:
							Log.v("opengl", "ERROR: Card " + cardId + " endbackposition " + endBackPosition + " is not valid");
							break;
					}
				} else if (selectedcards == 5) {
					switch (endBackPosition) {
						case 1:
							moveTo(new Vec(1.0f, 0.5f, 0.0f));
							break;

						case 2:
							moveTo(new Vec(-1.0f, 0.5f, 0.0f));
							break;

						case 3:
							moveTo(new Vec(0.0f, 2.05f, 0.0f));
							break;

						case 4:
							moveTo(new Vec(0.0f, 0.5f, 0.0f));
							break;

						case 5:
							moveTo(new Vec(0.0f, -1.1f, 0.0f));
							break;

						default:
							Log.v("opengl", "ERROR: Card " + cardId + " endbackposition " + endBackPosition + " is not valid");
							break;
					}
				} else if (selectedcards == 10) {
					switch (endBackPosition) {
						case 1:
							moveTo(new Vec(0.9f, 1.8f, 0.0f));
							break;

						case 2:
							moveTo(new Vec(0.45f, 1.8f, 0.0f));
							break;

						case 3:
							moveTo(new Vec(0.0f, 1.8f, 0.0f));
							break;

						case 4:
							moveTo(new Vec(-0.45f, 1.8f, 0.0f));
							break;

						case 5:
							moveTo(new Vec(-0.9f, 1.8f, 0.0f));
							break;

						case 6:
							moveTo(new Vec(0.9f, 0.3f, 0.0f));
							break;

						case 7:
							moveTo(new Vec(0.45f, 0.3f, 0.0f));
							break;

						case 8:
							moveTo(new Vec(0.0f, 0.3f, 0.0f));
							break;

						case 9:
							moveTo(new Vec(-0.45f, 0.3f, 0.0f));
							break;

						case 10:
							moveTo(new Vec(-0.9f, 0.3f, 0.0f));
							break;
					}
				}

				state = State.BACKING;
				Log.v("opengl", "Card " + cardId + " state: SELECTPOSITION -> BACKING");
			}
		} else if (state == State.BACKING) {
			// Flipping starts only after the move to the spread slot has finished.
			if (moving == false) {
				startFlipping();
				state = State.FLIPPING;
				Log.v("opengl", "Card " + cardId + " state: BACKING -> FLIPPING");
			}
		} else if (state == State.FLIPPING) {
			if (flipping == false) {
				state = State.BACKED;
				Log.v("opengl", "Card " + cardId + " state: FLIPPING -> BACKED - endbackposition : " + endBackPosition);
			}
		} else if (state == State.BACKED) {
			// Nothing to do in this state
		} else if (state == State.HIDDING) {
			if (moving == false) {
				state = State.HIDDEN;
				Log.v("opengl", "Card " + cardId + " state: HIDDING -> HIDDEN");
			}
		} else if (state == State.HIDDEN) {
			// Nothing to do in this state
		}

		updateMatrix();
	}

	public void updateMatrix() {
		// Set model matrix (converted to internal representation)
		Matrix.setIdentityM(modelMatrix, 0);
		Matrix.translateM(modelMatrix, 0, position.x, position.y, position.z);
		// android.opengl.Matrix post-multiplies, so vertices are scaled first, then rotated about
		// Y, then translated to position.
		Matrix.rotateM(modelMatrix, 0, rotation.y, 0, 1f, 0f);
		Matrix.scaleM(modelMatrix, 0, scale.x, scale.y, scale.z);
	}
}
