/*
 * Renders the main activity's window into a bitmap and writes it out as a PNG, so the screen can
 * be viewed without a device. Native graphics mode is what makes the drawing produce real pixels.
 * The fixed landscape qualifiers give every run the same picture size.
 */
package com.fenlalin.hosnowe;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fenlalin.hosnowe.ui.frame.HosnOweMainFrame;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric and writes a picture of its screen to the file that the
 * property screen names (target/screen.png by default): mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class Launch {

	@Test
	public void launch() throws IOException {
		HosnOweMainFrame frame = Robolectric.buildActivity(HosnOweMainFrame.class).setup().get();
		// Runs everything posted during start-up, so the view is laid out and has a size before it
		// is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = frame.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		String file = System.getProperty("screen", "target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect. The path is relative to the
			// working directory, and try-with-resources closes the stream even when compress
			// throws.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + file);
	}
}
