/*
 * Routes values from many different flows into one collector type. The kind number chosen at
 * construction selects a branch of emit, and owner is cast to whatever that branch needs:
 * advertising id storage, survey intercepts, preference lists, form, pager and banner layout
 * models, permission prompting, a display queue, a producer channel or a web view controller. Each
 * branch also casts value to its own expected type, so a collector built with a given kind must
 * receive a flow of the matching element type and an owner of the matching class, or emit throws
 * ClassCastException. Branch 15 suspends emit until its launched display job's finished flag turns
 * true, which holds back the upstream flow as well.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collectors

import adid.AdvertisingInfo
import android.app.Activity
import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import banner.BannerDisplay
import com.sky.sport.common.domain.screen.Component
import com.urbanairship.UALog
import com.urbanairship.android.layout.ui.ModalActivity
import com.urbanairship.android.layout.ui.ThomasBannerView
import com.urbanairship.permission.PermissionsActivity
import display.DisplayJob
import display.DisplayQueue
import environment.EnvironmentViewModel
import environmentstate.EnvironmentState
import indicator.IndicatorBinding
import indicatorview.PagerIndicatorView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import layoutmodel.ContainerModel
import layoutmodel.FormModel
import layoutmodel.InputModel
import layoutmodel.PageChange
import layoutmodel.PagerIndicatorModel
import layoutmodel.PagerModel
import layoutmodel.ScreenModel
import layoutmodel.StateUpdate
import layoutmodel.reportVisibility
import layoutstate.PagerSnapshot
import layoutstate.StateSnapshot
import matchers.PreferenceMatcher
import permissionprompts.PermissionPrompter
import app.preferences.ui.ClearLoadingCoroutine
import app.preferences.ui.CollectionEnabledCoroutine
import app.preferences.ui.PreferencesViewModel2 as EntityPreferencesViewModel
import preferenceselection.PreferenceSelection
import reporter.LayoutReporter
import reportingevents.FormDisplayEvent
import app.surveymodel.SurveyState
import app.survey.SurveyManager
import textinput.HandwritingSession
import textinput.StylusHandwriting
import visibility.isVisible
import web.WebViewController

/**
 * A flow collector whose behaviour is chosen by [kind]; [owner] is the object the collected values act on.
 */
class ActionCollector(val owner: Any, val kind: Int) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 keeps the id only when it is present and limit-ad-tracking is off; a null
                // info, a null id or limited tracking each store an empty string.
                val emittedValue: String =
                    (value as AdvertisingInfo?)?.let { if (it.id != null && !it.isLimitAdTrackingEnabled) it.id else null } ?: ""
                (owner as AdvertisingIdStore).advertisingId = emittedValue
                "Initialising advertising id with value: $emittedValue"
            }
            // Kind 1 writes each Boolean straight into a Compose state, so readers of that state
            // recompose on every emission.
            1 -> (owner as MutableState<Boolean>).value = value as Boolean
            2 -> {
                val it = value as SurveyState
                // The intercept shows only when the last pipeline stage found it may show now.
                if (it.interceptFlag) {
                    val launcher = (owner as SurveyManager).launcher
                    val interceptId = it.surveyInfo.interceptId
                    launcher.client.sdk.displayIntercept(launcher.context, interceptId)
                }
                "Survey: ${SurveyManager::class.simpleName} collect item $it"
            }
            3 -> {
                val session = owner as HandwritingSession
                // Handwriting is started only on API 34 and later; on older devices each emission
                // is ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    StylusHandwriting.start(session.inputMethodManager(), session.view as View)
                }
            }
            4 -> {
                // Kind 4 ignores a null selection; a selected preference fills a slot in the
                // component list and a deselected one is removed from it.
                val selection = value as PreferenceSelection?
                if (selection != null) {
                    val viewModel = owner as EntityPreferencesViewModel
                    val preference = selection.preference
                    val components = viewModel.componentsState
                    when (selection.isSelected) {
                        true -> {
                            val list = components.value.toMutableList()
                            // Fill the first placeholder slot, otherwise append.
                            if (list.any { it is Component.EntityPlaceholder }) {
                                // Example: for [A, placeholder, placeholder], selecting B gives
                                // [A, B, placeholder]; for [A] it gives [A, B].
                                list[list.indexOfFirst { it is Component.EntityPlaceholder }] = preference
                            } else {
                                list.add(preference)
                            }
                            components.value = list
                            viewModel.viewModelScope.launch { CollectionEnabledCoroutine(viewModel).run() }
                        }
                        false -> {
                            val list = components.value.toMutableList()
                            // Every entry that PreferenceMatcher accepts for this preference is
                            // removed; a placeholder is added back only when the list has dropped
                            // below the saved count, so with 3 saved and 3 shown, removing one
                            // leaves 2 entries plus 1 placeholder.
                            list.removeAll(PreferenceMatcher(preference, 23))
                            val initialComponents = viewModel.savedPreferences
                            if (initialComponents != null && list.size < initialComponents.size) {
                                list.add(Component.EntityPlaceholder())
                            }
                            components.value = list
                            viewModel.viewModelScope.launch { ClearLoadingCoroutine(viewModel).run() }
                        }
                    }
                }
            }
            5 -> {
                // Kind 5 passes each environment state to environmentEvents.post on the view
                // model.
                val state = value as EnvironmentState
                "RecieveEnvironment Called STATE: $state"
                (owner as EnvironmentViewModel).environmentEvents.post(state)
            }
            // Kind 6 reports the form display with a reporting context built for this form's
            // identifier, then applies any non-empty attributes with that same context, reports
            // visibility if the view is currently visible, and finally suspends in
            // awaitCompletion.
            6 -> {
                val model = owner as FormModel
                val layoutState = model.layoutState
                val identifier = model.identifier
                val reportingContext = layoutState.reportingContext(formIdentifier = identifier)
                val event = FormDisplayEvent(identifier, model.responseType)
                (model.environment.reporter as LayoutReporter).report(event, reportingContext)
                val attributes = model.attributes
                if (attributes != null && attributes.isNotEmpty()) {
                    model.applyAttributes(attributes, reportingContext)
                }
                if (isVisible(model.viewInfo)) {
                    reportVisibility(model)
                }
                model.awaitCompletion()
            }
            7 -> {
                // Kinds 7 and 9 wrap the snapshot in a StateUpdate, tagged 1 for input models and
                // 2 for container models.
                val state = value as StateSnapshot
                (owner as InputModel).stateUpdates.update(StateUpdate(state, 1))
            }
            8 -> {
                val snapshot = value as PagerSnapshot
                val owner = owner as PagerIndicatorModel
                val recyclerView = owner.indicator
                if (recyclerView != null) {
                    val size = snapshot.pages.size
                    val adapter = recyclerView.initialized
                    val attachable = recyclerView.view as PagerIndicatorView
                    // The dot count is set only on the first snapshot, guarded by the initialized
                    // flag; later snapshots only move the position.
                    if (!adapter) {
                        recyclerView.initialized = true
                        attachable.setCount(size)
                    }
                    attachable.setPosition(snapshot.pageIndex)
                }
            }
            9 -> {
                val state = value as StateSnapshot
                (owner as ContainerModel).stateUpdates.update(StateUpdate(state, 2))
            }
            10 -> {
                val change = value as PageChange
                val pageIndex = change.pageIndex
                // With no binding, page changes are dropped.
                val binding = (owner as PagerModel).binding as IndicatorBinding?
                if (binding != null) {
                    binding.update(pageIndex, change.pageId, change.count, change.pageIds)
                }
            }
            11 -> reportVisibility(owner as ScreenModel)
            // Kind 12 treats each value as an Activity and hands it to dispatchRequests.
            12 -> dispatchRequests(value as Activity)
            13 -> {
                // The banner view is held through a reference and may already be gone, in which
                // case nothing is called.
                val view = (owner as BannerDisplay).viewReference?.get() as ThomasBannerView?
                view?.l(false, false)
            }
            // Kind 14 finishes the modal on any emission; the value itself is not read.
            14 -> (owner as ModalActivity).finish()
            15 -> {
                // Kind 15 logs the emitted permission set but does not use it to pick the entry.
                val permissions = value as Set<*>
                UALog.d { permissions.toString() }
                val queue = owner as DisplayQueue
                val pending = queue.pending
                // Take the entry with the lowest priority value.
                val next = pending.value.minByOrNull { it.priority }
                if (next != null) {
                    UALog.d { next.toString() }
                    // The chosen entry is removed from pending before its job starts, so a later
                    // emission cannot pick it again.
                    pending.update { it.toMutableSet().apply { remove(next) } }
                    // finished starts false, and first { it } suspends until it becomes true, so
                    // the next emission is not handled before then.
                    val finished = MutableStateFlow(false)
                    queue.scope.launch(block = DisplayJob(finished, queue, next))
                    finished.first { it }
                }
            }
            // The channel takes non-null values, so a null emission is sent as the flow library's
            // internal NULL marker, and receivers see that marker instead of null.
            16 -> (owner as ProducerScope<Any>).channel.send(value ?: NULL)
            else -> (owner as WebViewController).updateState(2)
        }
    }

    /**
     * Nothing is dispatched when the activity is the permissions activity itself; otherwise each
     * pending request is issued in the order pendingRequests returns them.
     */
    suspend fun dispatchRequests(activity: Activity) {
        if (activity.javaClass == PermissionsActivity::class.java) return
        val prompter = owner as PermissionPrompter
        for (request in prompter.pendingRequests()) {
            prompter.request(request)
        }
    }
}
