/*
 * Routes one Animator's events to one of several owners. In each callback, kind picks a branch and
 * target is cast to that branch's type, so a mismatched pair throws ClassCastException. Most
 * branches reset owner state when the animation ends. Kind 2 disables a view pair while the
 * animation runs, kind 8 makes it loop, and kind 11 passes events on to callbacks. Kinds without a
 * branch fall through to AnimatorListenerAdapter, whose methods do nothing.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.tv.ads.controls.SideDrawerFragment
import com.urbanairship.iam.view.b_2
import drawable.AnimatedDrawable
import java.lang.ref.Reference
import motion.RepeatingAnimation
import progress.AnimationCallback
import progress.IndeterminateAnimatorDelegate
import slide.SlideOffsetHolder
import transition.TransitionController
import widget.PairedView

/**
 * Animator listener shared by several owners; [kind] tells which type [target] has and how it
 * reacts to the animation events.
 */
class AnimatorDispatchListener(val target: Any, val kind: Int) : AnimatorListenerAdapter() {

	/**
	 * Animator.cancel() normally reports onAnimationEnd afterwards, so on cancel kinds 2 and 12
	 * reset twice; the second reset repeats the same assignments.
	 */
	override fun onAnimationCancel(animator: Animator) {
		when (kind) {
			2 -> {
				val view = target as PairedView
				view.setEnabled(true)
				view.partner.setEnabled(true)
			}
			12 -> {
				val layout = target as ActionBarOverlayLayout
				layout.l0 = null
				layout.V = false
			}
			else -> super.onAnimationCancel(animator)
		}
	}

	override fun onAnimationEnd(animator: Animator) {
		when (kind) {
			0 -> (target as HideBottomViewOnScrollBehavior<*>).h = null
			1 -> {
				val behavior = target as BottomSheetBehavior<*>
				// 5 is the hidden state
				behavior.I(5)
				val reference: Reference<*>? = behavior.U
				// The referent can be cleared while the reference still exists, so both are
				// checked before the layout request.
				if (reference != null && reference.get() != null) {
					(behavior.U.get() as View).requestLayout()
				}
			}
			2 -> {
				val view = target as PairedView
				view.setEnabled(true)
				view.partner.setEnabled(true)
			}
			3 -> (target as View).visibility = View.GONE
			4 -> {
				val holder = target as SlideOffsetHolder
				holder.view.translationY = 0f
				holder.applyOffset(0f)
			}
			6 -> {
				val view = target as b_2
				val group = view.parent as? ViewGroup
				// If the view has no parent, or its parent is not a ViewGroup, nothing happens and
				// h keeps its value.
				if (group != null) {
					group.removeView(view)
					view.h = null
				}
			}
			7 -> {
				val behavior = target as SideSheetBehavior<*>
				// 5 is the hidden state
				behavior.w(5)
				val reference: Reference<*>? = behavior.p
				if (reference != null && reference.get() != null) {
					(behavior.p.get() as View).requestLayout()
				}
			}
			8 -> {
				val animation = target as RepeatingAnimation
				animation.prepareRestart()
				// Starting again from its own end callback repeats the animation on every end, and
				// prepareRestart runs before each new start.
				animation.animator.start()
			}
			9 -> (target as SideDrawerFragment).z().finish()
			10 -> {
				(target as TransitionController).end()
				// Detaching after end() keeps this listener from firing again if the animator is
				// reused.
				animator.removeListener(this)
			}
			11 -> {
				val drawable = target as AnimatedDrawable
				// The loop walks a copy, so callbacks that add or remove callbacks while being
				// notified do not disturb it.
				val list = ArrayList<Any?>(drawable.callbacks)
				val size = list.size
				for (i in 0 until size) {
					(list[i] as AnimationCallback).onAnimationEnd(drawable)
				}
			}
			12 -> {
				val layout = target as ActionBarOverlayLayout
				layout.l0 = null
				layout.V = false
			}
			else -> super.onAnimationEnd(animator)
		}
	}

	override fun onAnimationRepeat(animator: Animator) {
		when (kind) {
			5 -> {
				super.onAnimationRepeat(animator)
				val delegate = target as IndeterminateAnimatorDelegate
				// With 3 colours, index 2 wraps to (2 + 1) % 3 = 0. An empty colour list makes %
				// throw ArithmeticException.
				delegate.colorIndex = (delegate.colorIndex + 1) % delegate.spec.colors.size
				delegate.colorDirty = true
			}
			else -> super.onAnimationRepeat(animator)
		}
	}

	override fun onAnimationStart(animator: Animator) {
		when (kind) {
			2 -> {
				val view = target as PairedView
				view.setEnabled(false)
				view.partner.setEnabled(false)
			}
			11 -> {
				val drawable = target as AnimatedDrawable
				val list = ArrayList<Any?>(drawable.callbacks)
				val size = list.size
				for (i in 0 until size) {
					(list[i] as AnimationCallback).onAnimationStart(drawable)
				}
			}
			else -> super.onAnimationStart(animator)
		}
	}
}
