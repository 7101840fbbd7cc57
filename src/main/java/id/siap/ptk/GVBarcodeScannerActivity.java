/*
 * Shows a camera preview that detects only QR codes and returns the first decoded text to the
 * caller as RESULT_OK, with the text under KEY. Each onResume builds a fresh detector and camera
 * source and re-registers the surface callback, which starts the camera once the surface exists
 * and permission is held; onPause releases the source.
 */
package id.siap.ptk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

public class GVBarcodeScannerActivity extends Activity {
    public static final int REQ_CODE = 1;
    public static final String KEY = "url";
    SurfaceView surfaceView;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume knows whether it must start
     * the camera itself.
     */
    private boolean surfaceReady;
    private static final String TAG = "GVBarcodeScanner";
    private static final int REQUEST_CAMERA_PERMISSION = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gvbarcode_scanner);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        // Requests camera permission only when it isn't held yet; the answer comes back in
        // onRequestPermissionsResult.
        getRuntimePermissions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Release frees the camera for other apps; the released source is never reused, because
        // onResume builds a new one.
        cameraSource.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initialiseDetectorsAndSources();
        // A pause that keeps the surface (a dialog, the permission request) brings no new
        // surfaceCreated, so the new camera source is started here.
        if (surfaceReady && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            surfaceCallback.surfaceCreated(surfaceView.getHolder());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "Permission granted!");
        // Rebuilds the detector and source whatever the request code or outcome; starting the
        // camera is left to surfaceCreated or onResume.
        initialiseDetectorsAndSources();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initialiseDetectorsAndSources() {

        Toast.makeText(getApplicationContext(), "Barcode scanner started", Toast.LENGTH_SHORT).show();


        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();

        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        // Removing the previous callback first keeps exactly one registered after repeated
        // initialisation; otherwise each earlier callback would also act on every surface event.
        surfaceView.getHolder().removeCallback(surfaceCallback);
        surfaceView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Set before the permission check so that, once permission is granted, onResume
                // can still start the camera on this surface.
                surfaceReady = true;
                try {
                    if (ActivityCompat.checkSelfPermission(GVBarcodeScannerActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        Log.i(TAG, "Request Permission");
                        ActivityCompat.requestPermissions(GVBarcodeScannerActivity.this,
                                new String[]{android.Manifest.permission.CAMERA},
                                REQUEST_CAMERA_PERMISSION);
                    }
                } catch (IOException e) {
                    // A failed start is only printed, which leaves the preview blank and returns
                    // no result.
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                // Stop rather than release, so the source can start again on a new surface;
                // release is left to onPause.
                cameraSource.stop();
            }
        });


        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> qrCodes = detections.getDetectedItems();

                if (qrCodes.size() != 0) {
                    // When one frame holds several codes, the one at index 0 of the SparseArray,
                    // which has the smallest key, is taken.
                    final String url = qrCodes.valueAt(0).displayValue;
                    Intent intent = new Intent();
                    intent.putExtra(KEY, url);
                    // receiveDetections runs on the detector's frame-processing thread, not the UI
                    // thread, so setResult and finish are called from there.
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    private void getRuntimePermissions() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "Request Permission");
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        }
    }
}
