/*
 * Forwards received broadcasts to captured callbacks, in one of two modes fixed by the constructor
 * used. The PipAction constructor stores two handlers and picks one by the control type of a
 * "broadcast_control" intent. The other constructor stores a Y2.c_2 and inspects the package named
 * in an intent's data. unregister reads stopAction as the Context to detach from, then clears it.
 */
package app.effects

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import ca.v_2

import pip.PipAction

// Kind 0 reacts to the PiP "broadcast_control" intents; kind 1 watches package data intents.
class ControlReceiver : BroadcastReceiver {

    val kind: Int
    /**
     * This is a var so unregister can null it. With the PipAction constructor, it holds the
     * handler run for control type 2.
     */
    var stopAction: Any?
    val callback: Any?

    constructor(callback: Y2.c_2) : super() {
        this.kind = 1
        this.stopAction = null
        this.callback = callback
    }

    constructor(stopAction: PipAction, callback: PipAction) : super() {
        this.kind = 0
        this.stopAction = stopAction
        this.callback = callback
    }

    /**
     * Synchronized on this receiver. Because stopAction is nulled afterwards, a second call finds
     * null and skips unregisterReceiver.
     */
    @Synchronized
    fun unregister() {
        val context = this.stopAction as Context?
        if (context != null) {
            context.unregisterReceiver(this)
        }
        this.stopAction = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (this.kind) {
            0 -> {
                if (intent != null && intent.action == "broadcast_control") {
                    // A missing extra reads as 0. Only 1 runs callback and only 2 runs stopAction;
                    // any other value is ignored.
                    val controlType = intent.getIntExtra("control_type", 0)
                    if (controlType != 1) {
                        if (controlType == 2) {
                            (this.stopAction as PipAction).invoke()
                        }
                    } else {
                        (this.callback as PipAction).invoke()
                    }
                }
            }
            else -> {
                // intent!! throws NullPointerException for a null intent. A data URI such as
                // package:com.google.android.gms has that package as its schemeSpecificPart, while
                // an intent without data yields null and never matches.
                val data: Uri? = intent!!.data
                if ("com.google.android.gms" == data?.schemeSpecificPart) {
                    (this.callback as Y2.c_2).c as v_2
                    throw NullPointerException()
                }
            }
        }
    }
}
