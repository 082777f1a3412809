// Small stand-in for the CircularTimerView library (com.uzairiqbal; no registry serves it),
// written from the app's calls: what CircularTimerView calls while it counts down.
package com.uzairiqbal.circulartimerview;

public interface CircularTimerListener {
    // called on each tick; the returned text is shown inside the circle
    String updateDataOnTick(long remainingTimeInMs);

    void onTimerFinished();
}
