package com.braravia.tarotgratis.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.activity.GameActivity;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gameobject.CardBackProgram;
import com.braravia.tarotgratis.gameobject.CardFrontProgram;
import com.braravia.tarotgratis.gameobject.CardGeometry;
import com.braravia.tarotgratis.gameobject.CardObject;
import com.braravia.tarotgratis.gameobject.CardPickingProgram;
import com.braravia.tarotgratis.gameobject.ClothProgram;
import com.braravia.tarotgratis.gameobject.NameGeometry;
import com.braravia.tarotgratis.gameobject.NameObject;
import com.braravia.tarotgratis.gameobject.NameProgram;

import java.nio.ByteBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Advances and draws a game each frame, and picks cards. Every method runs on the GL thread.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
	/**
	 * The longest step one frame advances, in seconds. A name fades 2.5 a second and stops only
	 * within 0.05 of its end, so a longer step could pass over that window and never stop.
	 */
	private static final float MAX_DELTA = 1.0f / 30.0f;

	/**
	 * The table that must be in view: the row (y -1.4) and the highest spread (y 2.05) with half a
	 * card (0.6) beyond each, and names (half width 0.475) under cards at x +-1.
	 */
	private static final float TABLE_CENTER_Y = 0.3f;
	private static final float TABLE_HALF_WIDTH = 1.5f;
	private static final float TABLE_HALF_HEIGHT = 2.45f;
	private static final float FIELD_OF_VIEW = 45.0f;

	/**
	 * The strips of the view that activity_game's overlays cover, kept clear of the table: the
	 * prompt (24dp margin and a 22sp line) at the top, the result button (24dp margin and 48dp)
	 * at the bottom.
	 */
	private static final float PROMPT_ROOM_DP = 64.0f;
	private static final float BUTTON_ROOM_DP = 80.0f;

	/**
	 * The same 10:3 shape as NameGeometry.
	 */
	private static final int NAME_WIDTH = 500;
	private static final int NAME_HEIGHT = 150;
	private static final float NAME_TEXT_SIZE = 80.0f;

	/**
	 * A quad covering the view in clip space, u and v running 0 to 1.
	 */
	private static final float[] CLOTH_VERTICES = {
			 1.0f, -1.0f, 0.0f,  1.0f, 0.0f,
			 1.0f,  1.0f, 0.0f,  1.0f, 1.0f,
			-1.0f,  1.0f, 0.0f,  0.0f, 1.0f,
			-1.0f, -1.0f, 0.0f,  0.0f, 0.0f};

	public final float[] viewProjectionMatrix = new float[16];

	private final GameActivity activity;
	private final BaseGame game;
	private final Random random = new Random(System.nanoTime());
	private final Typeface typeface;

	private ClothProgram clothProgram;
	private CardBackProgram cardBackProgram;
	private CardFrontProgram cardFrontProgram;
	private CardPickingProgram cardPickingProgram;
	private NameProgram nameProgram;

	private Geometry clothGeometry;
	private Geometry cardGeometry;
	private Geometry nameGeometry;

	private Texture cardBackTexture;
	private Texture deckTexture;
	private Texture[] nameTextures;

	private int height;
	private long lastFrameTime;
	private boolean resultButtonShown = false;

	public GameRenderer(GameActivity activity, BaseGame game) {
		this.activity = activity;
		this.game = game;
		typeface = Typeface.createFromAsset(activity.getAssets(), "Poppins-Regular.ttf");
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		clothProgram = new ClothProgram();
		cardBackProgram = new CardBackProgram();
		cardFrontProgram = new CardFrontProgram();
		cardPickingProgram = new CardPickingProgram();
		nameProgram = new NameProgram();

		clothGeometry = new Geometry(CLOTH_VERTICES, CardGeometry.indices);
		cardGeometry = new CardGeometry();
		nameGeometry = new NameGeometry();

		Resources resources = activity.getResources();
		cardBackTexture = new Texture(resources, R.drawable.card_back);
		deckTexture = new Texture(resources, getDeckDrawable());

		// A new context has lost the textures of the names already shown, so they are drawn again.
		nameTextures = new Texture[game.nameObjectList.size()];
		for (NameObject nameObject : game.nameObjectList) {
			if (nameObject.cardNumber > 0) {
				nameObject.textureNeedsUpdate = true;
			}
		}

		// Cards are drawn in list order at the same depth and are seen from both sides.
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glDisable(GLES20.GL_CULL_FACE);
		// Dithering could change the picking codes read back.
		GLES20.glDisable(GLES20.GL_DITHER);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

		lastFrameTime = 0;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.height = height;
		GLES20.glViewport(0, 0, width, height);

		// The table fills the band between the two strips; the view shows more around it.
		float density = activity.getResources().getDisplayMetrics().density;
		float tableHeight = height - (PROMPT_ROOM_DP + BUTTON_ROOM_DP) * density;
		float aspect = (float) width / height;
		float unitsPerPixel = Math.max(TABLE_HALF_HEIGHT * 2.0f / tableHeight,
				TABLE_HALF_WIDTH * 2.0f / width);
		float halfHeight = unitsPerPixel * height / 2.0f;
		float centerY = TABLE_CENTER_Y
				- (BUTTON_ROOM_DP - PROMPT_ROOM_DP) * density / 2.0f * unitsPerPixel;
		float distance = halfHeight / (float) Math.tan(Math.toRadians(FIELD_OF_VIEW / 2.0f));

		float[] projectionMatrix = new float[16];
		float[] viewMatrix = new float[16];
		Matrix.perspectiveM(projectionMatrix, 0, FIELD_OF_VIEW, aspect, distance / 4.0f,
				distance * 4.0f);
		// The eye looks from -z: a spread's first place (largest x) shows on the left, a card
		// shows its back until it turns, and the name and face shaders' flips read right.
		Matrix.setLookAtM(viewMatrix, 0, 0.0f, centerY, -distance, 0.0f, centerY,
				0.0f, 0.0f, 1.0f, 0.0f);
		Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		float delta = (lastFrameTime == 0) ? 0.0f : Math.min((now - lastFrameTime) / 1000.0f, MAX_DELTA);
		lastFrameTime = now;

		game.update(delta);

		// The birth card game starts at FINISH with no pick and its button already shown.
		if (!resultButtonShown && game.state == BaseGame.State.FINISH
				&& game.selectedCards.size() == game.cardsToSelect) {
			resultButtonShown = true;
			activity.showResultButton();
		}

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glDisable(GLES20.GL_BLEND);

		clothProgram.use();
		clothGeometry.draw();

		for (CardObject cardObject : game.cardObjectList) {
			if (cardObject.state == CardObject.State.HIDDEN) {
				continue;
			}
			if (cardObject.flipped) {
				cardFrontProgram.use(viewProjectionMatrix, cardObject.modelMatrix, deckTexture,
						game.cardUVSize, cardObject.spriteIndex);
			} else {
				cardBackProgram.use(viewProjectionMatrix, cardObject.modelMatrix, cardBackTexture);
			}
			cardGeometry.draw();
		}

		GLES20.glEnable(GLES20.GL_BLEND);
		for (int i = 0; i < game.nameObjectList.size(); i++) {
			NameObject nameObject = game.nameObjectList.get(i);
			if (nameObject.textureNeedsUpdate) {
				updateNameTexture(i);
			}
			if (nameObject.state == NameObject.State.HIDDEN || nameTextures[i] == null) {
				continue;
			}
			nameProgram.use(viewProjectionMatrix, nameObject.modelMatrix, nameTextures[i],
					nameObject.opacity);
			nameGeometry.draw();
		}
	}

	/**
	 * Draws each card that can be picked in its code, reads the pixel under (x, y) in view
	 * coordinates back and picks the card it names. The next frame clears this drawing.
	 */
	public void touch(int x, int y) {
		if (cardPickingProgram == null) {
			return;
		}

		GLES20.glDisable(GLES20.GL_BLEND);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		for (int i = 0; i < game.cardObjectList.size(); i++) {
			CardObject cardObject = game.cardObjectList.get(i);
			if (cardObject.state == CardObject.State.SELECTPOSITION && !cardObject.selected) {
				cardPickingProgram.use(viewProjectionMatrix, cardObject.modelMatrix, i + 1);
				cardGeometry.draw();
			}
		}

		ByteBuffer pixel = ByteBuffer.allocateDirect(4);
		GLES20.glReadPixels(x, height - 1 - y, 1, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
				pixel);
		pick(pixel.get(0) & 0xff);
	}

	/**
	 * Picks the card whose code (its index in cardObjectList + 1) was read back; 0 is the cloth.
	 * Ignored unless the game waits for a pick: in SELECTCARD, no card moving or turning, the
	 * previous pick already shown and fewer than cardsToSelect picked.
	 */
	public void pick(int code) {
		int picked = game.selectedCards.size();
		if (game.state != BaseGame.State.SELECTCARD || game.isAnimating()
				|| picked >= game.cardsToSelect
				|| (picked > 0 && game.cardObjectList.get(game.selectedCards.get(picked - 1)).state != CardObject.State.BACKED)) {
			return;
		}

		int index = code - 1;
		if (index < 0 || index >= game.cardObjectList.size()) {
			return;
		}
		CardObject cardObject = game.cardObjectList.get(index);
		if (cardObject.state != CardObject.State.SELECTPOSITION || cardObject.selected) {
			return;
		}

		int number;
		if (picked < game.preselectedCards.size()) {
			number = game.preselectedCards.get(picked);
		} else {
			do {
				number = random.nextInt(game.maxSelectedCards) + 1;
			} while (game.result.contains(number));
		}

		cardObject.selected = true;
		cardObject.endBackPosition = picked + 1;
		cardObject.setCardNumber(number);
		game.selectedCards.add(index);
		game.result.add(number);
	}

	private int getDeckDrawable() {
		switch (game.cardsType) {
			case EGIPCIO:
				return R.drawable.deck_egipcio;
			case GITANO:
				return R.drawable.deck_gitano;
			case ANGELES:
				return R.drawable.deck_angeles;
			case OSHOZEN:
				return R.drawable.deck_oshozen;
		}
		return R.drawable.deck_marsella;
	}

	/**
	 * Draws the name of the card that the name object holds into its texture and clears its flag.
	 */
	private void updateNameTexture(int i) {
		NameObject nameObject = game.nameObjectList.get(i);
		Resources resources = activity.getResources();
		String text = resources.getString(resources.getIdentifier(
				game.getCardNameStringResource(nameObject.cardNumber), "string",
				activity.getPackageName()));

		Bitmap bitmap = Bitmap.createBitmap(NAME_WIDTH, NAME_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
		paint.setTypeface(typeface);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(NAME_TEXT_SIZE);
		// Long names shrink to fit the width.
		float textWidth = paint.measureText(text);
		if (textWidth > NAME_WIDTH * 0.95f) {
			paint.setTextSize(NAME_TEXT_SIZE * NAME_WIDTH * 0.95f / textWidth);
		}
		canvas.drawText(text, NAME_WIDTH / 2.0f,
				NAME_HEIGHT / 2.0f - (paint.descent() + paint.ascent()) / 2.0f, paint);

		if (nameTextures[i] == null) {
			nameTextures[i] = new Texture(bitmap);
		} else {
			nameTextures[i].update(bitmap);
		}
		bitmap.recycle();
		nameObject.textureNeedsUpdate = false;
	}
}
