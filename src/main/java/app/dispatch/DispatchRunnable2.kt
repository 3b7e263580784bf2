/*
 * Runs one deferred action, chosen by kind, against a target that each branch casts to the type it
 * needs, so a target of the wrong type fails with ClassCastException only when the runnable runs.
 * The branches release DRM session references once, keep player controls enabled together, start a
 * constraint-tracked worker, send analytics events with CallbackAdapter actions, delete stored
 * analytics events in a transaction, collapse queued text-input commands and settle a side sheet,
 * and the rest make single calls. The worker branch registers further instances of this class and
 * of PairDispatchRunnable as future listeners, so its follow-up steps run later on the executors
 * it names. Some branches lock shared objects, and the countdown helper keeps its count and error
 * consistent under its own lock.
 */
package app.dispatch

import player.session.PlayerControlsParams
import analytics.AnalyticsCollector
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.U_2
import androidx.fragment.app.r_2
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.sky.sps.api.heartbeat.timer.SpsHeartbeatTimer
import com.urbanairship.UALog
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl
import com.urbanairship.iam.adapter.html.HtmlActivity
import com.urbanairship.permission.PermissionsActivity
import constraints.ConstraintsController
import consumers.Listener
import coroutines.Deferred
import coroutines.Dispatcher
import countdown.CountdownState
import drm.BufferTask
import drm.DrmSink
import endicons.Autocomplete
import endicons.PopupController
import eventdao.Holder
import eventstore.Guard
import eventtracking.Strings
import eventtracking.Tracker
import executors.Executor
import futures.Pending
import hosts.Host
import keyboard.KeyboardController
import launcher.WorkerLauncher
import lazyvalues.LazyValue
import permissions.Result
import player.ExoPlayerImpl
import player.PlaybackHost
import runtime.Dispatch
import session.SessionHolder
import sessions.SessionEntry
import sessions.SessionHandle
import sessions.SessionRegistry
import sheets.SheetTask
import source.MediaPeriodLoader
import source.Releaser
import taskexecutor.Executors
import textinput.Action
import textinput.InputSession
import viewmodels.ViewModelHolder
import work.ErrorResult
import work.Logger
import work.RetryResult
import workimpl.Manager
import worklog.AppConstants
import workspec.InsertAdapter
import java.util.concurrent.CopyOnWriteArrayList

/** Runnable that performs one of several deferred actions on [target], chosen by [kind]. */
class DispatchRunnable2(
    val target: Any,
    val kind: Int
) : Runnable {

    /**
     * Ignores the three long values and fixes kind 6, which sends event 2001 through the holder's
     * player's analytics collector.
     */
    constructor(holder: SessionHolder, firstValue: Long, secondValue: Long, thirdValue: Long) : this(holder, 6)

    override fun run() {
        when (kind) {
            0 -> {
                val reference = target as SizeProvider
                // Releases the reference at most once: the released flag stops a second run. The
                // session, if any, is released with the reference's dispatcher, and the reference
                // is removed from its manager's list before being marked released.
                if (!reference.released) {
                    val session = reference.session
                    if (session != null) {
                        session.release(reference.eventDispatcher)
                    }
                    reference.manager.sessionReferences.remove(reference)
                    reference.released = true
                }
            }
            1 -> (target as ResultCallback).release(null)
            2 -> {
                // Applies the holder's single enabled flag to both controls, so the primary and
                // secondary controls end in the same state.
                val holder = target as ViewModelHolder
                val controlsState = holder.controlsState
                val enabled = holder.enabled
                controlsState.primary.setEnabled(enabled)
                controlsState.secondary.setEnabled(enabled)
            }
            3 -> {
                val worker = target as ConstraintTrackingWorker
                // Proceeds only while the future's value is a Pending instance; with any other
                // value the whole setup is skipped.
                if (worker.future.value !is Pending) {
                    val className = worker.inputData
                        .getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    Logger.get()
                    // A null or empty delegate class name fails the work with ErrorResult without
                    // creating anything.
                    if (className != null && className.length != 0) {
                        worker.delegate = worker.workerFactory
                            .createWorkerWithDefaultFallback(worker.applicationContext, className, worker.e)
                        // The factory is asked with the default fallback; if it still yields no
                        // delegate, the work also ends in ErrorResult.
                        if (worker.delegate == null) {
                            AppConstants.tagId
                            worker.future.set(ErrorResult())
                        } else {
                            val workManager = Manager.getInstance(worker.applicationContext)
                            val specDao = workManager.workDatabase.workSpecDao()
                            // The spec is looked up by the worker's id string; when none exists
                            // the work fails instead of running without constraint tracking.
                            val spec = specDao.getWorkSpec(worker.id.toString())
                            if (spec == null) {
                                AppConstants.tagId
                                worker.future.set(ErrorResult())
                            } else {
                                val controller = ConstraintsController(workManager.trackers)
                                val dispatcher: Dispatcher =
                                    (workManager.workTaskExecutor as Executors).taskCoroutineDispatcher
                                // Listens for the spec's constraints on the task coroutine
                                // dispatcher, with the worker as the callback; the returned job is
                                // what the kind 4 listener below cancels.
                                val job = WorkerLauncher.listen(controller, spec, dispatcher, worker)
                                // Cancels the constraint listener once the worker's result is set.
                                worker.future.addListener(DispatchRunnable2(job, 4), Executor(0))
                                // When all constraints hold now, the delegate starts and its
                                // future is watched by PairDispatchRunnable kind 3 on the
                                // background executor; when they do not, the result is
                                // RetryResult(0).
                                if (controller.areAllConstraintsMet(spec)) {
                                    AppConstants.tagId
                                    try {
                                        val delegate = worker.delegate!!
                                        val startFuture = delegate.startWork()
                                        startFuture.addListener(
                                            PairDispatchRunnable(3, worker, startFuture),
                                            worker.backgroundExecutor
                                        )
                                    } catch (e: Throwable) {
                                        AppConstants.tagId
                                        // If starting the delegate throws, the choice between
                                        // retry and error is made under the lock f by reading g,
                                        // so it is consistent with any other code that changes g
                                        // under the same lock.
                                        synchronized(worker.f) {
                                            if (worker.g) {
                                                worker.future.set(RetryResult(0))
                                            } else {
                                                worker.future.set(ErrorResult())
                                            }
                                        }
                                    }
                                } else {
                                    AppConstants.tagId
                                    worker.future.set(RetryResult(0))
                                }
                            }
                        }
                    } else {
                        AppConstants.tagId
                        worker.future.set(ErrorResult())
                    }
                }
            }
            // Cancels the constraint-listening job that kind 3 registered on the worker's future.
            4 -> (target as Deferred).cancel(null)
            5 -> {
                val host = target as PlaybackHost
                host.getCurrentPlaybackParameters().speed
                val collector = host.analyticsCollector as AnalyticsCollector
                // Sends event 2000 stamped with the reading event time, passing CallbackAdapter
                // kind 16 as the action, which in that class only casts each receiver to
                // AnalyticsListener.
                collector.sendEvent(collector.readingEventTime(), 2000, CallbackAdapter(16))
            }
            6 -> {
                val collector = ((target as SessionHolder).player as ExoPlayerImpl).analyticsCollector
                collector.sendEvent(collector.readingEventTime(), 2001, CallbackAdapter(21))
            }
            7 -> (target as PlayerControlsParams).action.invoke()
            8 -> {
                val collector = target as AnalyticsCollector
                // Event 1028 is sent at the current event time first, and only then is the
                // listener set released.
                collector.sendEvent(collector.currentEventTime(), 1028, CallbackAdapter(12))
                collector.listeners.release()
            }
            9 -> (target as CarouselLayoutManager).p0()
            10 -> SpsHeartbeatTimer.b(target as SpsHeartbeatTimer)
            11 -> {
                HtmlActivity.Y
                (target as HtmlActivity).h(0L)
            }
            12 -> {
                // Same at-most-once release as kind 0, applied to a BufferTask reference.
                val reference = target as BufferTask
                if (!reference.released) {
                    val session = reference.session
                    if (session != null) {
                        session.release(reference.eventDispatcher)
                    }
                    reference.manager.sessionReferences.remove(reference)
                    reference.released = true
                }
            }
            13 -> (target as DrmSink).release(null)
            14 -> (target as SessionHolder).refresh()
            // Kinds 15 and 16 both perform the same guarded countdown.
            15 -> (target as CountdownState).countDown()
            16 -> (target as CountdownState).countDown()
            17 -> {
                val tracker = target as Tracker
                UALog.i(null, Strings.deleteAllMessage)
                val guard: Guard = tracker.guard
                // Deletes all stored events under the guard's lock, so other code holding that
                // lock cannot interleave with the delete. The shared statement is always released
                // in the outer finally, and endTransaction runs whether or not the update
                // succeeded, so a failed update leaves the transaction unmarked and Room rolls it
                // back.
                synchronized(guard.lock) {
                    val holder = guard.dao as Holder
                    val database: RoomDatabase = holder.database as AnalyticsDatabase_Impl
                    // Room throws here if the call is made from inside a suspending transaction.
                    database.assertNotSuspendingTransaction()
                    val sharedStatement: SharedSQLiteStatement = holder.deleteStatement as InsertAdapter
                    val statement = sharedStatement.acquire()
                    try {
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        sharedStatement.release(statement)
                    }
                }
            }
            18 -> Dispatch.execute(target as Dispatch)
            19 -> {
                val loader = target as MediaPeriodLoader
                // The non-null assertion throws NullPointerException if no callback has been set
                // on the loader.
                loader.callback!!.onPrepared(loader)
            }
            20 -> (target as Releaser).release()
            21 -> (target as Host).invalidate()
            22 -> {
                val session = target as InputSession
                session.pendingFrame = null
                val queue = session.commandQueue
                val size = queue.size
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                // Reduces the queued commands to their net effect on input and keyboard state.
                for (index in 0 until size) {
                    val command = queue.content[index] as Action
                    // Ordinal 0 sets both flags to true and ordinal 1 sets both to false; ordinals
                    // 2 and 3 change only the keyboard flag, and only while input has not been
                    // stopped. Example: ordinal 0, then ordinal 1, then a keyboard command leaves
                    // startInput false and showKeyboard false, because the last command is ignored
                    // after the stop.
                    when (command.ordinal) {
                        0 -> {
                            startInput = true
                            showKeyboard = true
                        }
                        1 -> {
                            startInput = false
                            showKeyboard = false
                        }
                        2, 3 -> if (startInput != false) {
                            showKeyboard = command == Action.ShowKeyboard
                        }
                    }
                }
                // Empties the queue so the same commands are not applied again on the next run.
                queue.clear()
                val state = session.inputMethodManager
                // Input is restarted before the keyboard is shown when it starts, and after the
                // keyboard is hidden when it stops. A null startInput leaves input untouched.
                if (startInput == true) {
                    ((state.inputMethodManagerLazy as LazyValue<*>).value as InputMethodManager)
                        .restartInput(state.view as View)
                }
                // A null value means no queued command asked for a keyboard change, so the
                // keyboard is left as it is.
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((state.keyboardController as KeyboardController).impl as KeyboardController).show()
                    } else {
                        ((state.keyboardController as KeyboardController).impl as KeyboardController).hide()
                    }
                }
                if (startInput == false) {
                    ((state.inputMethodManagerLazy as LazyValue<*>).value as InputMethodManager)
                        .restartInput(state.view as View)
                }
            }
            23 -> {
                val task = target as SheetTask
                task.posted = false
                val behavior = task.behavior as SideSheetBehavior
                val dragHelper = behavior.i
                // While the drag helper is still settling, settling continues toward targetState;
                // otherwise targetState is applied through w only when h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    task.continueSettlingToState(task.targetState)
                } else if (behavior.h == 2) {
                    behavior.w(task.targetState)
                }
            }
            24 -> notifyBackgrounded()
            25 -> (target as PopupController).animateIcon(true)
            26 -> {
                val autocomplete = target as Autocomplete
                // Copies the popup's current visibility into both the end icon's checked state and
                // the cached flag, so both agree with the view.
                val popupShowing = autocomplete.autoCompleteTextView.isPopupShowing
                autocomplete.setEndIconChecked(popupShowing)
                autocomplete.popupShowing = popupShowing
            }
            27 -> (target as TextInputLayout).d.requestLayout()
            28 -> {
                val fragment = target as r_2
                val viewLifecycleOwner: U_2 = fragment.z0
                val savedState: Bundle? = fragment.d
                // Passes the saved state to the view lifecycle owner, then clears it so a later
                // run passes null instead of restoring it again.
                viewLifecycleOwner.f.b(savedState)
                fragment.d = null
            }
            else -> {
                PermissionsActivity.e
                // Builds a fresh result and passes it to the target listener.
                val result = Result.create()
                (target as Listener).accept(result)
            }
        }
    }

    /**
     * Reports the backgrounded event to every registered session, but only when the target entry
     * holds a session; the loop runs under the registry lock.
     */
    private fun notifyBackgrounded() {
        val session = (target as SessionEntry).session
        if (session != null) {
            synchronized(SessionRegistry.lock) {
                (SessionRegistry.sessions as CopyOnWriteArrayList<SessionHandle>).forEach { registeredSession ->
                    registeredSession.reportEvent("Conviva.Backgrounded", null)
                }
            }
        }
    }

    /**
     * Decrements under the lock and does nothing once cancelled. Reaching exactly zero completes;
     * dropping below zero records an IllegalStateException instead. Example: from 1 the count goes
     * to 0 and completes; a further call takes it to -1 and sets the error. The inner synchronized
     * block on the same lock is reentrant, so it does not block.
     */
    private fun CountdownState.countDown() {
        synchronized(lock) {
            if (cancelled) return@synchronized
            count--
            val finished = count <= 0L
            if (finished) {
                if (count < 0L) {
                    val error = IllegalStateException()
                    synchronized(lock) { this.error = error }
                } else {
                    complete()
                }
            }
        }
    }
}
