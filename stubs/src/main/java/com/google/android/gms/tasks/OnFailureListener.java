// Stand-in for the play-services tasks library (not served by Maven Central): failure callback of a Task.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
