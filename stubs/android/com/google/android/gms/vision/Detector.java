/*
 * Stand-in for Google Play Services Vision's Detector (play-services-vision is not served here).
 * A detector turns a camera frame into detected items and hands them to its processor; here the
 * frame is a Bitmap that the CameraSource stand-in delivers.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Finds the items in one frame; an empty array when there are none. */
    public abstract SparseArray<T> detect(Bitmap frame);

    /** Runs detect on a frame and passes the result to the processor, if one is set. */
    public void receiveFrame(Bitmap frame) {
        SparseArray<T> items = detect(frame);
        Processor<T> p = processor;
        if (p != null)
            p.receiveDetections(new Detections<T>(items));
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
