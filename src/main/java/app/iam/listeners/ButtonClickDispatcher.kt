/*
 * Routes clicks from many unrelated views through one listener class. The kind number chosen at
 * construction selects a branch, and every branch casts target to the type it expects. The
 * branches close in-app message activities after handing them a callback, clear or mask text
 * fields, change player track selection, open settings submenus or start panel animations. A wrong
 * pairing of kind and target is not caught at construction; it fails with a ClassCastException
 * when the view is clicked.
 */
package app.iam.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import callbacks.ResultCallback
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import com.google.android.material.datepicker.l
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.adapter.html.HtmlActivity
import com.urbanairship.iam.adapter.modal.ModalActivity
import controls.PanelAnimator
import controls.RowHolder
import controls.SettingsHolder
import controls.TrackSettingsDialog
import events.Companion
import playback.PlaybackItem
import textfield.ConfigRepository
import textfield.InputField
import textfield.TileRenderer
import video.VideoParamsHolder

/**
 * The listener holds target for as long as it is attached to a view. Kinds 0 to 13 each have their
 * own branch, and any other value falls through to the panel branch.
 */
class ButtonClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fullscreenActivity = target as FullscreenActivity
                // The callback is passed only when f is non-null, but the activity is finished
                // either way.
                fullscreenActivity.f?.let { it.A(ResultCallback(2, it)) }
                fullscreenActivity.finish()
            }
            1 -> {
                val htmlActivity = target as HtmlActivity
                // This is the same close sequence as kind 0, cast to the HTML activity instead.
                htmlActivity.f?.let { it.A(ResultCallback(2, it)) }
                htmlActivity.finish()
            }
            2 -> {
                val modalActivity = target as ModalActivity
                modalActivity.f?.let { it.A(ResultCallback(2, it)) }
                modalActivity.finish()
            }
            3 -> {
                val inputField = target as InputField
                val editText = inputField.editText
                // Without an edit text there is nothing to clear, so refreshState is skipped as
                // well.
                if (editText != null) {
                    editText.text?.clear()
                    inputField.refreshState()
                }
            }
            4 -> (target as ConfigRepository).onIconClicked()
            5 -> {
                val tileRenderer = target as TileRenderer
                val textView = tileRenderer.textView
                if (textView != null) {
                    // The cursor position is read before the display mode is toggled and restored
                    // afterwards. selectionEnd is -1 when there is no selection, which is why the
                    // restore is guarded.
                    val startPos = textView.selectionEnd
                    // A password transformation is removed, and anything else, including none, is
                    // replaced with password masking.
                    if (tileRenderer.textView?.transformationMethod is PasswordTransformationMethod) {
                        tileRenderer.textView?.transformationMethod = null
                    } else {
                        tileRenderer.textView?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (startPos >= 0) tileRenderer.textView?.setSelection(startPos)
                    tileRenderer.refreshState()
                }
            }
            6 -> {
                val modalActivity = target as com.urbanairship.android.layout.ui.ModalActivity
                com.urbanairship.android.layout.ui.ModalActivity.g(modalActivity)
                modalActivity.finish()
            }
            7 -> {
                val activity = target as l
                activity.G()
            }
            // Unit is offered as a bare signal, so only the fact of the click is passed on.
            8 -> (target as Companion).offer(Unit)
            9 -> {
                val listener = target as VideoParamsHolder
                // Both casts throw if the holder carries other types.
                val videoView = listener.videoView as SkyBrightcoveVideoView
                val videoParams = listener.videoParams as PlaybackItem
                videoView.playerState.applyVideoParams(videoParams)
            }
            10 -> TrackSettingsDialog.handleClick(target as TrackSettingsDialog)
            11 -> {
                val settings = target as SettingsHolder
                val trackSelectionParameters = settings.dialog.player
                // Nothing changes and the menu stays open unless a player exists and reports
                // command 29 as available.
                if (trackSelectionParameters != null && trackSelectionParameters.isCommandAvailable(29)) {
                    val parameters = settings.dialog.player!!.trackSelectionParameters
                    val trackSelectionParameters = settings.dialog.player!!
                    // Overrides of track type 1 are cleared and that type is enabled in one new
                    // parameters object built from the current ones, so all other settings carry
                    // over.
                    trackSelectionParameters.trackSelectionParameters = parameters.toBuilder().clearOverridesOfType(1).enableTrackType(1).build()
                    // Row 1 of the settings adapter then shows the subtitles title.
                    settings.dialog.settingsAdapter.subTexts[1] = settings.dialog.resources.getString(R.string.vsdk_menu_title_subtitles)
                    settings.dialog.settingsWindow.dismiss()
                }
            }
            12 -> {
                val rowHolder = target as RowHolder
                val willCheck = rowHolder.bindingAdapterPosition

                val argsCls = rowHolder.dialog.anchorView
                // Adapter positions 0 and 1 open the two submenus anchored at anchorView, which
                // must be non-null in that case. Any other position, including NO_POSITION (-1),
                // only dismisses the window.
                when (willCheck) {
                    0 -> rowHolder.dialog.showSubMenu(rowHolder.dialog.firstSubMenu, argsCls!!)
                    1 -> rowHolder.dialog.showSubMenu(rowHolder.dialog.secondSubMenu, argsCls!!)
                    else -> rowHolder.dialog.settingsWindow.dismiss()
                }
            }
            13 -> {
                val settings = target as SettingsHolder
                val trackSelectionParameters = settings.dialog.player
                if (trackSelectionParameters != null && trackSelectionParameters.isCommandAvailable(29)) {
                    val p = settings.dialog.player!!.trackSelectionParameters
                    // This uses the same guard as kind 11. Here overrides of type 3 are cleared
                    // and the text selection flags are reset, without enabling any track type.
                    settings.dialog.player!!.setTrackSelectionParameters(p.toBuilder().clearOverridesOfType(3).resetTextSelectionFlags().build())
                    settings.dialog.settingsWindow.dismiss()
                }
            }
            else -> {
                // Negative kinds and kinds above 13 all land here.
                val holder = target as PanelAnimator
                // Timers are reset on every click before the button id is checked, so a click from
                // any other view id still resets them but starts no animation.
                holder.resetTimers()
                when (view.id) {
                    R.id.backButton -> holder.backAnimator.start()
                    R.id.nextButton -> holder.nextAnimator.start()
                }
            }
        }
    }
}
