/*
 * Runs the app's start at a fixed screen configuration and records what appears. At mdpi one dp is
 * one pixel, so the 360 by 640 dp screen is captured as a picture of that size. The tour dialog is
 * printed separately because it draws in its own window. The output path can be overridden with
 * the system property start.png.
 */
package id.siap.ptk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way its host does (`mvn test -Dtest=StartApp`): the splash, its 2 s, then
 * MainActivity. Prints what the screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getActionBar().getTitle() + " ==");
		System.out.print(AppTestSupport.texts(root));
		// The tour1 dialog has its own window and decor view, so the root's texts miss it and it
		// is read on its own.
		if (activity.getSupportFragmentManager().findFragmentByTag("tour1") != null) {
			View tour = ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
					.findFragmentByTag("tour1")).getDialog().getWindow().getDecorView();
			System.out.println("== dialog ==");
			System.out.print(AppTestSupport.texts(tour));
		}
		// The bitmap is sized to the decor view and filled by drawing the view onto it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png", "target/start.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
