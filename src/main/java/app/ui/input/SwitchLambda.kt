/*
 * Packs many unrelated one-argument callbacks into a single class. The constructor stores a target
 * object and an integer kind, and invoke casts both the argument and the target to the types that
 * kind expects before acting. Kinds 0 to 28 each have a branch, and any other value falls to the
 * final branch. The secondary constructor fixes kind to 22 and ignores its second parameter. A
 * target or argument of the wrong type for the chosen kind fails with a ClassCastException at the
 * cast.
 */
package app.ui.input

import G0.W_2
import G0.d0_2
import G0.e0_2
import J0.G0_2
import J0.b0_2
import K.N0_2
import K.Z_2
import M3.X_2
import android.os.Bundle
import android.os.CancellationSignal
import callback.CallbackWaiter
import com.google.android.gms.internal.atv_ads_framework.n0_2
import draw.DrawBlock
import event.EventKind
import event.TimedEvent
import gesture.GestureState
import host.HostActivity
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import messaging.DataSource
import messaging.MessageSender
import mn.C_2 as CoroutineScope
import model.DataRecord
import request.RequestWaiter
import sampling.FloatSource
import session.SessionWaiter
import status.StatusTask
import status.TaskStatus
import task.TaskWaiter
import util.Hex

// One-argument callback; [kind] selects which behaviour is applied to [target].
class SwitchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    constructor(navigator: X_2?, options: M3.L_2?) : this(navigator, 22)

    /**
     * Most branches return Unit, but kinds 4, 6, 7, 10, 16, 18, 21, 22, 23 and 28 return a value
     * the caller consumes.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                    // Hands the throwable to k on the handler's stored continuation when one is
                    // set, then clears the field either way, so a later call finds null and does
                    // nothing.
                    val cancellationException = arg as Throwable?
                    val handler = target as AwaitingHandler
                    val coroutine = handler.continuation
                    if (coroutine != null) {
                        coroutine.k(cancellationException)
                    }
                    handler.continuation = null
                    return Unit
                }
            1 -> {
                    // Keeps only the low 8 bits of the number, so an Int of 255 arrives as the
                    // byte -1 before Hex.byteToHex formats it for the shared builder.
                    val value = (arg as Number).toByte()
                    val hex = Hex.byteToHex(value)
                    val builder = target as StringBuilder
                    builder.append(hex)
                    return Unit
                }
            2 -> {
                    // Calls b on the elements at positions 0 through c minus 1 of the vector's
                    // array a. The size check matters because the loop reads index 0 before
                    // testing the bound, so an empty vector touches nothing.
                    var index = 0
                    val item = arg as W_2?
                    val vector = target as Z.d_2
                    val size = vector.c
                    if (size > 0) {
                        val elementData = vector.a
                        while (true) {
                            val node = elementData[index] as G0.M_2
                            node.b()
                            if (++index >= size) {
                                break
                            }
                        }
                    }
                    return Unit
                }
            3 -> {
                    // If the activity has an ad controller, it is handed a StatusTask built with 2
                    // and itself first, and the activity finishes whether or not a controller
                    // exists.
                    val backCallback = arg as e.x_2
                    val activity = target as HostActivity
                    val adController = activity.adController
                    if (adController != null) {
                        adController.A(StatusTask(2, adController))
                    }
                    activity.finish()
                    return Unit
                }
            4 -> {
                    // Returns true when the index that state.Y.l gives for the key is negative or
                    // not below state.e. For example, with e equal to 3, an index of 3 or -1 gives
                    // true and an index of 2 gives false. A null value with an out-of-range key
                    // throws at the !!.
                    var removed = 0
                    val entry = arg as Map.Entry<*, *>
                    val key = entry.key
                    val value = entry.value as e0_2?
                    val state = target as G0.H_2
                    val index = state.Y.l(key)
                    // Entries whose key is outside the active range are disposed and dropped
                    if (index < 0 || index >= state.e) {
                        value!!.dispose()
                        removed = 1
                    }
                    return removed == 1
                }
            5 -> {
                    // Resumes the waiter's saved continuation with the status; when none is
                    // stored, the status is dropped.
                    val result = arg as TaskStatus
                    val waiter = target as SessionWaiter
                    val cagedContinuation = waiter.continuation
                    cagedContinuation?.resume(result)
                    return Unit
                }
            6 -> {
                // Writes a placeholder instead of the element's text when the element is the
                // collection itself, which avoids endless recursion.
                if (arg === target as Hm.a_2?) {
                    return "(this Collection)"
                } else {
                    return arg.toString()
                }
            }
            7 -> {
                // Either side of the entry that is the map itself prints as a placeholder, so a
                // self-containing map does not recurse. A null key or value prints as null,
                // because Kotlin's toString on a null reference gives that text.
                val entry = arg as Map.Entry<*, *>
                val map = target as Hm.f_2
                val builder = StringBuilder()
                val key = entry.key
                if (key === map) {
                    builder.append("(this Map)")
                } else {
                    builder.append(key.toString())
                }
                builder.append('=')
                val value = entry.value
                if (value === map) {
                    builder.append("(this Map)")
                } else {
                    builder.append(value.toString())
                }
                return builder.toString()
            }
            8 -> {
                    // Does nothing unless owner.r() is true. It calls p first when the b flag of
                    // owner.a() is set, then passes every entry of owner.a().i to the collector
                    // with node B(). It then climbs through Z from B().Z, handing each key of
                    // collector.c(node) and its collector.d value. Z must stay non-null until the
                    // collector's owner node is met, or the !! throws.
                    val owner = arg as I0.b_2
                    if (owner.r()) {
                        if (owner.a().b) {
                            owner.p()
                        }
                        val map = owner.a().i
                        val entryCursor = map.entries.iterator()
                        val collector = target as I0.a_2
                        while (entryCursor.hasNext()) {
                            val entry = entryCursor.next()
                            I0.a_2.a(collector, entry.key as G0.n_2, (entry.value as Number).toInt(), owner.B())
                        }
                        // Walk up the parent chain until the owner's own node is reached
                        var node = owner.B().Z!!
                        while (node != (collector.a as I0.b_2).B()) {
                            @Suppress("UNCHECKED_CAST")
                            val set = collector.c(node).keys as Set<G0.n_2>
                            val iterator2 = set.iterator()
                            while (iterator2.hasNext()) {
                                val line = iterator2.next()
                                I0.a_2.a(collector, line, collector.d(node, line), node)
                            }
                            node = node.Z!!
                        }
                    }
                    return Unit
                }
            // Same resume pattern as kind 5, here for a CallbackWaiter; kinds 13, 17 and 19 do the
            // same for their waiters.
            9 -> {
                    val status = arg as TaskStatus
                    val waiter = target as CallbackWaiter
                    @Suppress("UNCHECKED_CAST")
                    val continuation = waiter.continuation as mn.m<TaskStatus>?
                    continuation?.resume(status)
                    return Unit
                }
            10 -> {
                    // The scope may be null and is passed through unchanged.
                    val scope = arg as CoroutineScope?
                    val view = target as J0.B_2
                    return b0_2(view, view.textInputService, scope)
                }
            11 -> {
                    // Flushes any pending value of the reference through a and clears b. It then
                    // removes the first slot of manager.d that equals the reference, searching
                    // indices 0 to c minus 1. Finally it invokes manager.b when m() on the vector
                    // reports true.
                    var index = 0
                    val reference = arg as X0.q_2
                    val pending = reference.b
                    if (pending != null) {
                        reference.a(pending)
                        reference.b = null
                    }
                    val manager = target as G0_2
                    val references = manager.d
                    val size = references.c
                    var found = -1
                    if (size > 0) {
                        val content = references.a
                        do {
                            if (content[index] as WeakReference<*>? == reference) {
                                found = index
                                break
                            }
                        } while (++index < size)
                    }
                    val vector = manager.d
                    if (found >= 0) {
                        vector.p(found)
                    }
                    if (vector.m()) {
                        manager.b.invoke()
                    }
                    return Unit
                }
            12 -> {
                    val canvas = arg as q0.s_2?
                    (target as DrawBlock).invoke(canvas, null)
                    return Unit
                }
            13 -> {
                    val status = arg as TaskStatus
                    @Suppress("UNCHECKED_CAST")
                    val continuation = (target as RequestWaiter).continuation as mn.m<TaskStatus>?
                    continuation?.resume(status)
                    return Unit
                }
            14 -> {
                (arg as P0.j_2).e(O.J_2.c, O.I_2(Z_2.Cursor, (target as O.o_2).a(), 2, true))
                return Unit
            }
            15 -> {
                // The values are forwarded only while node.g() is true.
                val values = (arg as q0.F_2).a
                val node = target as G0.r_2
                if (node.g()) {
                    d0_2.g(node).d(node, values)
                }
                return Unit
            }
            16 -> {
                // Returns the part of delta actually applied. For example, with value 8, max 10
                // and delta 5, newValue is 13, so consumed is 10 - 8 = 2 and the value becomes 10.
                // With value 3 and delta -5, consumed is -3 and the value becomes 0.
                val delta = (arg as Number).toFloat()
                val state = target as N0_2
                val newValue = state.a.f() + delta
                val max = state.b.f()
                val current = state.a
                var consumed = delta
                // Clamp the change so the value stays within [0, max]
                if (newValue > max) {
                    consumed = state.b.f() - current.f()
                } else if (newValue < 0.0f) {
                    consumed = -current.f()
                }
                val holder = current
                val currentValue = holder.f()
                holder.g(currentValue + consumed)
                return consumed
            }
            17 -> {
                    val status = arg as TaskStatus
                    @Suppress("UNCHECKED_CAST")
                    val continuation = (target as TaskWaiter).continuation as mn.m<TaskStatus>?
                    continuation?.resume(status)
                    return Unit
                }
            18 -> {
                // Sends a TIMESTAMP event carrying the time through the waiter's sender, which
                // must be a MessageSender, and returns FINISHED once send returns.
                val time = (arg as Number).toLong()
                val waiter = target as RequestWaiter
                val message = n0_2(TimedEvent(EventKind.TIMESTAMP, time, null))
                (waiter.sender as MessageSender).send(message, null)
                return TaskStatus.FINISHED
            }
            19 -> {
                    val status = arg as TaskStatus
                    val waiter = target as CallbackWaiter
                    @Suppress("UNCHECKED_CAST")
                    val continuation = waiter.continuation as mn.m<TaskStatus>?
                    continuation?.resume(status)
                    return Unit
                }
            20 -> {
                val entry = arg as X0.j_2?
                (target as M.C_2).a(entry)
                return Unit
            }
            21 -> {
                // True only when the key is absent from store.c().
                val key = arg as String
                val store = target as M3.z_2
                return if (store.c().contains(key)) false else true
            }
            22 -> {
                // Returns null when the entry has no destination or navigator.c gives null.
                // Returns the same entry when c gives back its own destination. Otherwise it
                // builds a new entry through Z5.a_2.l from the navigated destination, the
                // arguments from its e applied to the entry's a(), and values from the controller
                // h of navigator.b().
                var result: M3.m? = null
                val backStackEntry = arg as M3.m
                var destination: M3.C_2? = backStackEntry.b
                if (destination == null) {
                    destination = null
                }
                if (destination != null) {
                    backStackEntry.a()
                    val navigator = target as X_2
                    val navigated = navigator.c(destination)
                    if (navigated != null) {
                        if (navigated == destination) {
                            result = backStackEntry
                        } else {
                            val state = navigator.b()
                            val arguments: Bundle? = navigated.e(backStackEntry.a())
                            val controller = state.h
                            result = Z5.a_2.l(controller.a, navigated, arguments, controller.k(), controller.p)
                        }
                    }
                }
                return result
            }
            23 -> {
                // Fills the record from the data source and returns that same record.
                val data = arg as DataRecord
                data.value = (target as DataSource).load()
                return data
            }
            24 -> {
                val offset = (arg as p0.c_2).a
                (target as GestureState).controller.listener
                return Unit
            }
            25 -> {
                val offset = (arg as p0.c_2).a
                (target as O.x_2).invoke()
                return Unit
            }
            26 -> {
                // A null cause leaves the signal untouched; any non-null cause cancels it.
                val cause = arg as Throwable?
                if (cause != null) {
                    (target as CancellationSignal).cancel()
                }
                return Unit
            }
            27 -> {
                P0.u_2.g(arg as P0.j_2, (target as P0.g_2).a)
                return Unit
            }
            28 -> {
                // Appends the current sample to the list and always reports true.
                @Suppress("UNCHECKED_CAST")
                val values = arg as MutableList<Any?>
                values.add((target as FloatSource).invoke() as Float?)
                return true
            }
            else -> {
                // Any kind outside 0 to 28 lands here; it requires an IOException argument and
                // sets the cache's t flag to true.
                val error = arg as IOException
                On.b_2.a
                val cache = target as Pn.g_2
                cache.t = true
                return Unit
            }
        }
    }
}
