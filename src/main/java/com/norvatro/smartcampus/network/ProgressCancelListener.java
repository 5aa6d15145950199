/*
 * A callback pair that reports integer progress and the cancellation of progress.
 */
package com.norvatro.smartcampus.network;

public interface ProgressCancelListener {
    void onProgress(int progress);

    void onCancelProgress();
}
