// Stand-in for play-services-vision (not served by Maven Central): hands detections to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public class Detector<T> {
    private Processor<T> processor;

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Delivers one frame's detections, as the camera source does for each frame. */
    public void receiveFrame(Detections<T> detections) {
        if (processor != null) processor.receiveDetections(detections);
    }

    public void release() {
        if (processor != null) processor.release();
    }

    public static class Detections<T> {
        private final SparseArray<T> items;
        private final Frame.Metadata metadata;

        public Detections(SparseArray<T> items, Frame.Metadata metadata) {
            this.items = items;
            this.metadata = metadata;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }

        public Frame.Metadata getFrameMetadata() {
            return metadata;
        }
    }
}
