// Stand-in for play-services-vision (not served by Maven Central): passes the item that
// selectFocus picks to the tracker.
package com.google.android.gms.vision;

public abstract class FocusingProcessor<T> implements Detector.Processor<T> {
    private final Tracker<T> tracker;

    public FocusingProcessor(Detector<T> detector, Tracker<T> tracker) {
        this.tracker = tracker;
    }

    public abstract int selectFocus(Detector.Detections<T> detections);

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        int id = selectFocus(detections);
        if (id == -1) {
            tracker.onMissing(detections);
        } else {
            tracker.onNewItem(id, detections.getDetectedItems().get(id));
        }
    }

    @Override
    public void release() {
        tracker.onDone();
    }
}
