/*
 * Finds the launcher activity through the package manager, runs it through Robolectric's lifecycle
 * and fake clock, then builds by hand the activity it asked to start. The grid adapter of that
 * screen is read tile by tile, and its decor view is measured, laid out and drawn into a bitmap
 * saved as a PNG.
 */
package com.braravia.tarotgratis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.braravia.tarotgratis.grid.GameGridViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: starts the app in its host, Robolectric, as a launcher would, lets
 * the splash run, prints the game list's tiles and saves a picture of that screen in target/.
 * Its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class comes from the manifest's launcher entry, so a renamed splash activity needs
		// no change here.
		Class<? extends Activity> splashClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
		// Advances the paused main looper by six seconds of fake time so the splash's delayed work
		// runs; a longer splash delay would leave next null below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));

		// Robolectric only records the start the splash asks for, so the next screen is built here
		// from that intent.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity list = Robolectric.buildActivity(nextClass, next).setup().get();
		System.out.println("Splash finished: " + splash.isFinishing() + "; now showing " + nextClass.getSimpleName() + ":");

		GridView grid = list.findViewById(R.id.gridView);
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each tile is made with no view to reuse, and its tag must be a GameGridViewHolder or
			// the cast fails.
			View tile = adapter.getView(i, null, grid);
			System.out.println("  " + (i + 1) + ". " + ((GameGridViewHolder) tile.getTag()).text.getText());
		}

		View screen = list.getWindow().getDecorView();
		// The window is never attached to a display, so it gets a fixed 1080 × 1920 pixel size
		// before drawing.
		screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 1080, 1920);
		Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// A relative path, so target/ is resolved against the working directory and must exist or
		// the stream throws.
		File file = new File("target/game-list.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: " + file.getAbsolutePath());
	}
}
