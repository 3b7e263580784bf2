/*
 * Lifecycle observer that drives a DisplayTimer. onResume stamps the start of an interval, onPause
 * folds the running interval into the accumulated total and clears the start, and onDestroy
 * unregisters the observer. It holds the timer weakly, so once the timer is collected the
 * callbacks only log a warning.
 */
package app.push.data;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.urbanairship.UALog;

import java.lang.ref.WeakReference;

public final class DisplayTimerObserver implements DefaultLifecycleObserver {
    /**
     * Weak, so registering this observer does not keep the timer reachable.
     */
    public final WeakReference<DisplayTimer> timerRef;

    public DisplayTimerObserver(DisplayTimer displayTimer) {
        this.timerRef = new WeakReference<>(displayTimer);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    // Adds the interval since the last start to the accumulated time.
    @Override
    public final void onPause(LifecycleOwner owner) {
        DisplayTimer displayTimer = this.timerRef.get();
        if (displayTimer != null) {
            displayTimer.accumulatedTime = (System.currentTimeMillis() - displayTimer.startTime) + displayTimer.accumulatedTime;
            // Zeroing the start tells elapsedTime that no interval is running; for example start
            // 10000, pause at 12500 and accumulated 1000 give 3500.
            displayTimer.startTime = 0L;
        } else {
            UALog.w("DisplayTimer ref was null!");
        }
    }

    // Marks the start of a new timed interval.
    @Override
    public final void onResume(LifecycleOwner owner) {
        DisplayTimer displayTimer = this.timerRef.get();
        if (displayTimer != null) {
            displayTimer.startTime = System.currentTimeMillis();
        } else {
            UALog.w("DisplayTimer ref was null!");
        }
    }
}
