/*
 * Tests the QR scan flow from the home button and from the drawer, plus the case where camera
 * permission is only granted in the dialog. picture writes a QR image of a text to a temp PNG and
 * puts its path in the system property stub.camera.image before the scanner starts. scan then
 * drives the GVBarcodeScannerActivity that MainActivity launched for a result over the stopped
 * app. It waits for the camera thread, restarts the app and hands over the scanner's result the
 * way the system would. NATIVE graphics mode makes Bitmap pixels and PNG compression real, which
 * both the encoder output and the scanner's read depend on.
 */
package id.siap.ptk;

import static id.siap.ptk.AppTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;

import id.siap.ptk.fragment.QrCodeFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {

	@Test
	public void homeQrButtonOpensTheScannedPtkAndAPictureWithoutACodeReturnsNothing() throws Exception {
		ActivityController<MainActivity> main = AppTestSupport.startApp();
		MainActivity activity = main.get();
		// A blank white picture, so the scanner finds no code and never finishes.
		picture(null);
		activity.findViewById(R.id.btQrcode).performClick();
		assertFalse("no code, no result", scan(main));

		picture("http://host/ptk/P1000001");
		activity.findViewById(R.id.btQrcode).performClick();
		assertTrue(scan(main));
		// The scanned URL ends in P1000001, and the detail pager must open with that PTK's name
		// and NUPTK.
		assertTrue(AppTestSupport.texts(activity.findViewById(R.id.infoDetilViewPager))
				.startsWith("Budi Santoso\nNuptk : 1234567890123456\n"));
	}

	@Test
	public void drawerScanItemOpensTheScannedPtk() throws Exception {
		ActivityController<MainActivity> main = AppTestSupport.loginAs("budi", "budi123");
		MainActivity activity = main.get();
		picture("http://host/ptk/P1000026");
		LoginTest.tapGroup(activity, "Scan QR Code");
		assertTrue(screen(activity) instanceof QrCodeFragment);
		assertTrue(scan(main));
		assertTrue(AppTestSupport.texts(activity.findViewById(R.id.infoDetilViewPager)).startsWith("Hendra Gunawan\n"));
		// Drains every remaining start-for-result. A second scanner launch here would mean coming
		// back to QrCodeFragment started the scan again.
		for (IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
			assertFalse("coming back from the scan starts no second one", String.valueOf(next.intent.getComponent())
					.contains(GVBarcodeScannerActivity.class.getName()));
		}
	}

	@Test
	public void scannerStartsTheCameraOnceTheUserAllowsIt() throws Exception {
		ActivityController<MainActivity> main = AppTestSupport.startApp();
		picture("http://host/ptk/P1000001");
		main.get().findViewById(R.id.btQrcode).performClick();
		assertTrue("the scanner reads the code after the permission dialog", scan(main, true));
		assertTrue(AppTestSupport.texts(main.get().findViewById(R.id.infoDetilViewPager)).startsWith("Budi Santoso\n"));
	}

	/** A QR code of the text (blank for null) as the camera's picture. */
	private static void picture(String text) throws Exception {
		// The bitmap is the same 300 by 300 as the encoded matrix, so each matrix cell maps to
		// exactly one pixel.
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		BitMatrix matrix = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		// Walks the pixels in row-major order, with i % 300 as x and i / 300 as y. For example, i
		// = 301 is (1, 1). With a null matrix the loop never runs and the image stays all white.
		for (int i = 0; matrix != null && i < 300 * 300; i++) {
			if (matrix.get(i % 300, i / 300)) {
				bitmap.setPixel(i % 300, i / 300, Color.BLACK);
			}
		}
		File file = File.createTempFile("camera", ".png");
		// The temp file is removed when the JVM exits.
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.setProperty("stub.camera.image", file.getPath());
	}

	/**
	 * Runs the scanner the app started, over the stopped app, until its one frame is read; then
	 * brings the app back, handing it the result if the scanner finished, as the system does.
	 * Returns whether it finished.
	 */
	private static boolean scan(ActivityController<MainActivity> main) throws Exception {
		return scan(main, false);
	}

	/** As above; with askFirst the camera is not yet allowed, and the user allows it in the dialog. */
	private static boolean scan(ActivityController<MainActivity> main, boolean askFirst) throws Exception {
		MainActivity activity = main.get();
		// Takes the launch MainActivity recorded and asserts it targets the scanner before running
		// it.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GVBarcodeScannerActivity.class.getName(), started.intent.getComponent().getClassName());
		// Pauses and stops the app, as happens when the scanner covers it.
		main.pause().stop();
		if (!askFirst) {
			// In the default case the camera is already allowed before the scanner is created.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		}
		ActivityController<GVBarcodeScannerActivity> controller = Robolectric.buildActivity(GVBarcodeScannerActivity.class, started.intent).setup();
		Activity scanner = controller.get();
		FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
		// Robolectric's fake holder never announces its surface, so every callback registered by
		// the scanner gets surfaceCreated by hand.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The grant reaches the scanner through onRequestPermissionsResult while it is paused. The
		// scanner is then resumed, as it is when the dialog closes.
		if (askFirst) { // the permission dialog pauses the scanner; its surface stays
			controller.pause();
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
			scanner.onRequestPermissionsResult(201, new String[] {Manifest.permission.CAMERA},
					new int[] {PackageManager.PERMISSION_GRANTED});
			controller.resume();
		}
		// Waits up to 10 seconds for each thread named CameraSource. If one outlives the timeout,
		// the method carries on, and the result falls back to whether the scanner has finished by
		// then.
		for (Thread camera : Thread.getAllStackTraces().keySet()) {
			if (camera.getName().equals("CameraSource")) {
				camera.join(10000);
			}
		}
		// The result is delivered between restart and resume, as the system calls onActivityResult
		// before onResume. It is only delivered when the scanner finished.
		main.restart();
		if (scanner.isFinishing()) {
			shadowOf(activity).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		}
		main.resume();
		AppTestSupport.settle();
		return scanner.isFinishing();
	}
}
