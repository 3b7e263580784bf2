/*
 * Runnable whose mode picks between two jobs. The four-argument constructor sets mode 0: it runs
 * each named action with the bundle and start id, blocks on a latch, then runs the completion
 * task. The no-argument constructor sets mode 1, whose fields must be set before run: it asks the
 * measurement service whether this start id should stop, and if so logs and processes the stored
 * intent.
 */
package app.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import latches.LatchCallback;

import app.core.AppMeasurement;
import app.core.EventHelper;
import app.core.MeasurementService;

import tasks.CompletionTask;

import com.urbanairship.UALog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import actions.Action;
import actions.ActionValue;

public final class ActionRunner implements Runnable {
    public final int mode;
    public Object actions;
    public Object bundle;
    public int startId;
    public Object payload;

    public ActionRunner() {
        this.mode = 1;
    }

    public ActionRunner(HashMap actions, Bundle bundle, int startId, CompletionTask completionHandler) {
        this.mode = 0;
        this.actions = actions;
        this.bundle = bundle;
        this.startId = startId;
        this.payload = completionHandler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                HashMap<String, ActionValue> actions = (HashMap<String, ActionValue>) this.actions;
                // The latch starts at the number of entries, and await returns only once it
                // reaches zero. With an empty map the count is zero, so the completion task runs
                // at once.
                CountDownLatch latch = new CountDownLatch(actions.size());
                for (Map.Entry<String, ActionValue> entry : actions.entrySet()) {
                    Action action = Action.forName(entry.getKey());
                    action.bundle = (Bundle) this.bundle;
                    action.startId = startId;
                    action.value = entry.getValue();
                    action.perform(new LatchCallback(latch));
                }

                try {
                    // This blocks the thread running this Runnable until each action's
                    // LatchCallback has counted down.
                    latch.await();
                } catch (InterruptedException e) {
                    UALog.e(e, "Failed to wait for actions");
                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // set again for code further up. The completion task still runs after an
                    // interrupt.
                    Thread.currentThread().interrupt();
                }

                ((CompletionTask) payload).run();
                break;
            default:
                EventHelper helper = (EventHelper) this.actions;
                // In mode 1, actions must hold an EventHelper whose value is a MeasurementService,
                // bundle must be an AppMeasurement and payload an Intent, or the casts throw.
                MeasurementService measurementService = (MeasurementService) (Service) helper.value;
                int id = startId;
                // When shouldStop returns false, nothing is logged or processed.
                if (measurementService.shouldStop(id)) {
                    ((AppMeasurement) bundle).logger.logStartId(id,
                            "Local AppMeasurementService processed last upload request. StartId");
                    helper.getLogger().logger.logInfo(
                            "Completed wakeful intent.");
                    measurementService.processIntent((Intent) payload);
                }
                break;
        }
    }
}
