/*
 * Dispatches clicks for in-app message, consent and player views through one listener. kind picks
 * the branch, and target and payload are cast to whatever that branch needs. Kinds 0 to 3 forward
 * the clicked view, together with data from payload, to the target. Kind 4 ignores target and only
 * invokes payload.
 */
package app.iam.listeners

import android.view.View
import buttons.ButtonModel
import captions.CaptionsHolder
import captions.CaptionsToggleListener
import com.sourcepoint.cmplibrary.core.layout.model.ActionButton
import com.sourcepoint.cmplibrary.core.layout.model.a
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.adapter.modal.ModalActivity
import com.urbanairship.iam.view.InAppButtonLayout
import content.ButtonPayload
import content.LinkPayload
import playerview.VideoViewSupplier

class ViewClickDispatcher(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as FullscreenActivity
                val payload = payload as ButtonPayload
                activity.a(view, payload.info)
            }
            1 -> {
                // This cast checks only that target is a one-argument function. The ActionButton
                // parameter type is erased and is not verified here.
                val onClick = target as (ActionButton) -> Unit
                onClick.a(payload as ActionButton, view)
            }
            2 -> {
                val activity = target as ModalActivity
                val payload = payload as LinkPayload
                activity.a(view, payload.info)
            }
            3 -> {
                val buttonView = target as InAppButtonLayout
                val model = payload as ButtonModel
                // When f is null, the click is dropped without any effect.
                buttonView.f?.a(view, model)
            }
            4 -> (payload as VideoViewSupplier).invoke()
            else -> {
                val callback = target as CaptionsToggleListener
                // Reads the captions button's current checked state and passes it as the only
                // argument.
                callback.invoke((payload as CaptionsHolder).captionsButton.isChecked)
            }
        }
    }
}
