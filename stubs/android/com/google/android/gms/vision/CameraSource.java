/*
 * Stand-in for Google Play Services Vision's CameraSource (play-services-vision is not served
 * here, and there is no camera). The "camera" is an image file: the system property
 * stub.camera.image names a PNG or JPEG. On start that one frame is decoded with BitmapFactory and
 * handed to the detector on a worker thread; when the property is unset or the file is unreadable
 * there is no frame and nothing is detected. Repeated start, stop before start and a second
 * release are harmless.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraSource {

    private static final String IMAGE_PROPERTY = "stub.camera.image";

    private final Detector<?> detector;
    private boolean started;
    private boolean released;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * The surface holder is ignored and no preview is shown, unlike the library, which draws the
     * camera preview on it.
     */
    public synchronized CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (released)
            throw new IOException("CameraSource released");
        if (started)
            return this;
        started = true;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = readFrame(System.getProperty(IMAGE_PROPERTY));
                if (frame != null && isStarted())
                    detector.receiveFrame(frame);
            }
        }, "CameraSource");
        worker.setDaemon(true);
        worker.start();
        return this;
    }

    /** Through a stream: decodeFile closes its file in a way Robolectric on Java 17 refuses. */
    private static Bitmap readFrame(String path) {
        if (path == null)
            return null;
        try {
            InputStream in = new FileInputStream(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private synchronized boolean isStarted() {
        return started;
    }

    public synchronized void stop() {
        started = false;
    }

    public synchronized void release() {
        started = false;
        released = true;
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /** Accepted and ignored: the frame has the size of the image file. */
        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        /** Accepted and ignored: there is no lens to focus. */
        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
