/*
 * Undoes one registration when a Compose DisposableEffect leaves composition; kind picks the
 * registration, and owner and payload describe it. Most kinds detach a listener, observer,
 * receiver or animation from its owner. Others cancel a pending press, reset the screen
 * orientation, or reload a Koin module and reset window and picture-in-picture settings. The
 * effect bodies that made a registration build the matching instance: EffectLambda kinds 0, 1 and
 * 17 return kinds 1, 2 and 9, holding the receiver, listener or observer they just added.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.effects

import app.player.flow.ModuleConfigurer

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.PressInteraction.Cancel

import K.S0_2

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.WindowManager

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

import androidx.activity.ComponentActivity

import host.VideoScreenHost

import orientation.OrientationLock
import orientation.OrientationLockImpl

import util.ActivityFinder

import org.koin.core.context.GlobalContext
import org.koin.core.module.Module

// Cleanup returned from a DisposableEffect; kind selects which registration is released.
class DisposableAction : DisposableEffectResult {

    /**
     * Values 0 to 9 have their own branch. The OrientationLock constructor sets 10, which the else
     * branch handles along with any other number.
     */
    val kind: Int
    val owner: Any?
    val payload: Any?

    constructor(kind: Int, owner: Any?, payload: Any?) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    /**
     * Puts the lock in payload and the activity in owner, the slots the else branch of dispose
     * reads back to clear the lock and reset orientation.
     */
    constructor(lock: OrientationLock, activity: ComponentActivity) {
        this.kind = 10
        this.payload = lock
        this.owner = activity
    }

    override fun dispose() {
        when (this.kind) {
            0 -> {
                val listener = this.payload as PictureInPictureObserver
                (this.owner as ComponentActivity).removeOnPictureInPictureModeChangedListener(listener)
            }
            1 -> {
                val receiver = this.payload as ControlReceiver
                (this.owner as Context).unregisterReceiver(receiver)
            }
            2 -> {
                val listener = this.payload as PipModeListener
                (this.owner as ComponentActivity).removeOnPictureInPictureModeChangedListener(listener)
            }
            3 -> {
                // Koin must already be started; otherwise dispose throws IllegalStateException
                // before any window or picture-in-picture change is made.
                val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
                val configurer = ModuleConfigurer(13)
                val module = Module(false)
                configurer.invoke(module)
                // Loads the newly configured module with overriding allowed and without creating
                // eager instances, so its definitions replace existing ones for the same types.
                koin.loadModules(listOf(module), true, false)
                ((this.owner as VideoScreenHost).activity as ComponentActivity).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                val context = this.payload as Context
                val builder = PictureInPictureParams.Builder()
                // The extra builder configuration is applied only on API 31 and later. Older
                // devices get params from an untouched builder.
                if (Build.VERSION.SDK_INT >= 31) {
                    PipParamsApi31.configure(builder)
                }
                ActivityFinder.findActivity(context).setPictureInPictureParams(builder.build())
            }
            4 -> {
                ActivityFinder.findActivity(this.owner as Context).removeOnUserLeaveHintListener(this.payload as Runnable)
            }
            5 -> {
                val state = this.owner as MutableState<PressInteraction.Press?>
                val value = state.value
                // Only a press still in progress is cancelled. Emitting Cancel for it ends that
                // press for collectors of the interaction source, and clearing the state makes a
                // second dispose do nothing.
                if (value != null) {
                    val cancel = Cancel(value)
                    val source = this.payload as MutableInteractionSource?
                    source?.tryEmit(cancel)
                    state.value = null
                }
            }
            6 -> {
                (this.owner as S0_2).d.remove(this.payload as Function1<*, *>)
            }
            7 -> {
                (this.owner as NavBackStackEntry).lifecycle.removeObserver(this.payload as LifecycleObserver)
            }
            8 -> {
                (this.owner as Transition<Any?>).removeAnimation(this.payload as Transition<Any?>.TransitionAnimationState<*, *>)
            }
            9 -> {
                (this.owner as LifecycleOwner).lifecycle.removeObserver(this.payload as LifecycleObserver)
            }
            else -> {
                (this.payload as OrientationLockImpl).locked = false
                (this.owner as ComponentActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            }
        }
    }
}
