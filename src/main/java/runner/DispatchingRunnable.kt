/*
 * Each instance holds a tag and two untyped values, and run() casts those values to the types that
 * tag expects and does one small job. The jobs include completing or cancelling futures,
 * delivering results, handing providers to holders, storing an analytics event and scheduling its
 * upload, and building an extension by reflection and registering it. Any tag outside 0 through 17
 * falls to the last branch, which notifies a list of state listeners. If a tag is paired with
 * values of the wrong types, the cast fails with a ClassCastException. The runnable keeps no state
 * of its own, so each run touches only the objects it was given.
 */
package runner

import activity.ComponentActivity
import activity.OnBackPressedDispatcher
import analytics.FlagStore
import analytics.ItemSink
import callbacks.ErrorCallback
import com.adobe.marketing.mobile.k_2
import com.adobe.marketing.mobile.n_2
import components.LazySet
import components.OptionalProvider
import concurrent.PriorityThreadFactory
import constraints.StateListener
import delivery.Delivery
import delivery.DeliveryTarget
import eventdata.EventDao
import eventdata.EventEntity
import eventdata.EventRepository
import eventhub.EventHub
import eventhub.ExtensionContainer
import eventhub.ExtensionError
import eventhub.SharedStateStore
import eventhub.SharedStateType
import functions.Function1
import futures.Cancellation
import futures.ResultFuture
import inject.Provider
import json.JsonException
import maps.MapConversions
import model.Item
import perf.PreferencesCache
import prefs.PreferenceDataStore
import registrations.Registration
import registry.Registry
import scheduling.WorkScheduler
import tasks.CompletionSource
import text.StringUtils
import trackers.StateTracker
import tracking.Analytics
import tracking.Event
import tracking.EventContext
import tuples.TagOperation
import work.Logger
import work.StartStopToken
import work.WorkerWrapper

import android.content.Context
import android.os.StrictMode

import com.google.firebase.messaging.FirebaseMessaging
import com.urbanairship.UALog
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl

import java.util.concurrent.TimeUnit

/**
 * Runnable whose work is selected by [tag]; [first] and [second] are the captured values.
 */
class DispatchingRunnable(val tag: Int, val first: Any?, val second: Any?) : Runnable {

    // The third argument is accepted but not kept.
    constructor(analytics: Analytics, event: Event, context: EventContext) : this(7, analytics, event)

    override fun run() {
        // Only the extension branch (tag 17) writes this, so it stays null when a friendly-name
        // lookup fails.
        var friendlyName: String? = null
        when (this.tag) {
            0 -> {
                val target = this.first as ForegroundTask
                val future = this.second as ResultFuture
                // The worker is asked for foreground info only while the status future is not
                // cancelled; otherwise the cancellation is passed on to the caller's future.
                if (target.statusFuture.value !is Cancellation) {
                    future.setFuture(target.worker.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }
            1 -> {
                val target = this.first as DeliveryTarget
                val result = this.second as Delivery
                target.deliver(result.first, result.second)
            }
            2 -> {
                val target = this.first as OptionalProvider
                val provider = this.second as Provider
                // A second call finds the delegate already replaced and throws, so a holder
                // accepts a provider once.
                if (target.delegate !== OptionalProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                // The handler is swapped out and the delegate set under the holder's lock, but the
                // handler is called after the lock is released, so its code cannot block other
                // users of the holder.
                val handler = synchronized(target) {
                    val previous = target.handler
                    target.handler = null
                    target.delegate = provider
                    previous
                }

                handler.handle(provider)
            }
            3 -> {
                val target = this.first as LazySet
                val provider = this.second as Provider
                synchronized(target) {
                    // Before the real set exists, providers are queued unresolved; once it exists,
                    // each provider is resolved at once and its value is added.
                    if (target.actualSet == null) {
                        target.providers.add(provider)
                    } else {
                        target.actualSet.add(provider.get())
                    }
                }
            }
            4 -> {
                val target = this.first as PriorityThreadFactory
                // Priority and strict-mode policy are applied to the current thread before the
                // wrapped runnable runs, so that runnable executes under them.
                android.os.Process.setThreadPriority(target.priority)
                val policy: StrictMode.ThreadPolicy? = target.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }

                (this.second as Runnable).run()
            }
            5 -> {
                (this.first as FlagStore).put(false, this.second as String)
            }
            6 -> {
                (this.first as ItemSink).accept(this.second as Item)
            }
            7 -> {
                val target = this.first as Analytics
                val event = this.second as Event
                val store = target.eventManager
                // An event that cannot be converted is logged and dropped, and the early return
                // also skips the upload scheduling below.
                val entity: EventEntity? = try {
                    EventEntity.fromEvent(event)
                } catch (e: JsonException) {
                    UALog.e(e, "Analytics - Invalid event: %s", event)
                    return
                }

                // Insert and trim share one lock, so no other writer on the same lock can slip in
                // between storing a row and trimming to the size limit.
                synchronized(store.lock) {
                    val repository = store.eventStore as EventRepository
                    val db1 = repository.database as AnalyticsDatabase_Impl
                    db1.assertNotSuspendingTransaction()
                    db1.beginTransaction()
                    // If the insert throws, the transaction is never marked successful, and
                    // endTransaction in the finally block rolls it back.
                    try {
                        (repository.dao as EventDao).insert(entity)
                        db1.setTransactionSuccessful()
                    } finally {
                        db1.endTransaction()
                    }

                    val maxSize = (store.preferences as PreferenceDataStore).getInt("com.urbanairship.analytics.MAX_TOTAL_DB_SIZE", 5242880)
                    val trimRepository = store.eventStore as EventRepository
                    val db2 = trimRepository.database as AnalyticsDatabase_Impl
                    db2.beginTransaction()
                    try {
                        EventRepository.trimDatabase(trimRepository, maxSize)
                        db2.setTransactionSuccessful()
                    } finally {
                        db2.endTransaction()
                    }
                }

                val prefs = store.preferences as PreferenceDataStore
                // The delay is the time left until the last send plus the minimum interval, never
                // below 10000 ms. For example, a send 1000 ms ago with the 60000 ms default gives
                // 59000 ms. With LAST_SEND unset (0), the sum is far in the past, so it clamps to
                // 0 and then rises to 10000.
                store.scheduleUpload(Math.max(Math.max(prefs.getLong("com.urbanairship.analytics.LAST_SEND", 0L) + prefs.getInt("com.urbanairship.analytics.MIN_BATCH_INTERVAL", 60000) - System.currentTimeMillis(), 0L), 10000L), TimeUnit.MILLISECONDS)
            }
            8 -> {
                val command = this.first as Runnable
                val owner = this.second as SerialExecutor
                // scheduleNext runs in finally, so the serial queue moves on to its next command
                // even when this one throws.
                try {
                    command.run()
                } finally {
                    owner.scheduleNext()
                }
            }
            9 -> {
                val callback = this.second as CompletionSource
                val messaging = this.first as FirebaseMessaging
                // A failure is stored in the completion source instead of escaping from run(), so
                // whoever waits on that task sees it.
                try {
                    callback.setResult(messaging.a())
                } catch (e: Exception) {
                    callback.setException(e)
                }
            }
            10 -> ComponentActivity.addObserverForBackInvoker(this.first as ComponentActivity, this.second as OnBackPressedDispatcher)
            11 -> {
                val set = this.first as Registry
                val item = this.second as Registration
                item.activate()
                set.entries.add(item)
            }
            12 -> {
                val target = this.first as WorkerWrapper
                val future = this.second as ResultFuture
                // Only a cancelled result future is passed on; any other outcome leaves the
                // caller's future untouched.
                if (target.resultFuture.value is Cancellation) {
                    future.cancel(true)
                }
            }
            13 -> {
                val scheduler = this.first as WorkScheduler
                val token = this.second as StartStopToken
                scheduler.launcher.stopWork(token, 3)
            }
            14 -> {
                val holder = this.first as PreferencesCache
                val context = this.second as Context?
                if (holder.sharedPreferences == null && context != null) {
                    holder.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            15 -> {
                val target = this.first as EventHub
                val event = this.second as k_2
                target.dispatchEvent(event)
            }
            16 -> {
                val block = this.first as Function1<ExtensionError, Unit>
                block.invoke(this.second as ExtensionError)
            }
            17 -> {
                val target = this.first as ExtensionContainer
                val callback = this.second as ErrorCallback
                val args = arrayOf<Any?>(target)
                val cls = target.extensionClass
                // The extension is built through its constructor that takes the extension API.
                val ext = try {
                    // Any failure here, whether a missing constructor, an access error or an
                    // exception thrown inside the constructor, ends in null and the
                    // initialization-failure callback.
                    val ctor = cls.getDeclaredConstructor(com.adobe.marketing.mobile.o_2::class.java)
                    ctor.isAccessible = true
                    ctor.newInstance(*args) as n_2
                } catch (e: Exception) {
                    Logger.debug("Initializing Extension " + cls + " failed with " + e)
                    null
                }

                if (ext == null) {
                    callback.invoke(ExtensionError.ExtensionInitializationFailure)
                    return
                }

                var name: String? = null
                try {
                    // Exceptions from this call are ignored and leave the name null, which is
                    // reported below as an invalid name.
                    name = ext.c()
                } catch (e: Exception) {
                }

                // Fields on the container are set only once the name is non-null and not blank;
                // otherwise nothing on the container changes.
                if (name != null && !StringUtils.isBlank(name)) {
                    val extName = name
                    target.extension = ext
                    target.extensionName = extName
                    var version: String? = null
                    try {
                        // The version and friendly name stay null when these calls throw;
                        // registration goes ahead regardless.
                        version = ext.a()
                    } catch (e: Exception) {
                    }
                    target.extensionVersion = version

                    try {
                        friendlyName = ext.d()
                    } catch (e: Exception) {
                    }
                    target.extensionFriendlyName = friendlyName

                    // Two shared-state stores, one XDM and one STANDARD, are both keyed by the
                    // extension name.
                    val ms = arrayOf(TagOperation(SharedStateType.XDM, SharedStateStore(extName)), TagOperation(SharedStateType.STANDARD, SharedStateStore(extName)))
                    target.sharedStates = MapConversions.mapOf(ms)
                    target.onRegistered()
                    Logger.debug("Extension registered")
                    // The success callback fires before ext.e() runs, so anything thrown by that
                    // last call neither reaches the callback nor undoes the registration.
                    callback.invoke(ExtensionError.None)

                    try {
                        ext.e()
                    } catch (e: Exception) {
                    }
                } else {
                    callback.invoke(ExtensionError.InvalidExtensionName)
                }
            }
            else -> {
                // This branch covers every tag other than 0 through 17. The current state is read
                // again for each listener, so a state change during the loop can reach later
                // listeners.
                val targetForEach = this.first as List<StateListener>
                val statusRef = this.second as StateTracker
                for (listener in targetForEach) {
                    listener.onStateChanged(statusRef.currentState)
                }
            }
        }
    }
}
