/*
 * Single-method callback for reacting when progress is cancelled.
 */
package com.telvinix.chronic.disease.http.subscriber;

public interface ProgressCancelListener {
    void onCancelProgress();
}
