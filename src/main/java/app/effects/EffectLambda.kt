/*
 * Implements many unrelated one-argument callbacks in one class: kind picks the branch, and the
 * three captured values plus the invoke argument supply its inputs. Some branches are
 * DisposableEffect bodies that register a receiver, listener or observer and return the matching
 * DisposableAction. Others react to profile, authentication, picture-in-picture or player events,
 * fill a lazy list, or take a Continuation so they can act as a suspending body. The final branch
 * turns a token into a Brightcove catalog request. Captured values are untyped and cast per
 * branch, so a wrong pairing of kind and values fails only when invoke runs.
 */
package app.effects

import account.AccountViewModel
import analytics.AuthTracker
import analytics.EventTracker
import app.player.flow.PlayerComponents
import auth.AuthActions
import authresult.AuthResultViewModel
import authtype.AuthType
import callbacks.PlayerCallbacks
import callbacks.VideoChangeHandler
import catalog.VideoCatalogLoader
import keys.KeyLambdas
import lambdas.ContentTypeLambda
import list.ItemActionHandler
import list.ItemClickHandler
import list.ListState
import listui.ListItemContent
import app.navigation4.ModalContent
import monitor.PlayerStateChange
import monitor.PlayerStateMonitor
import orientation.OrientationObserver
import pip.PipAction
import pip.PipOptions
import playback.PlaybackSource
import playercontrol.PlayerCommands
import playercontrol.PlayerEvents
import playerstate.PlayerUiState
import profile.ProfileViewModel
import result.ValueHolder
import screen.ScreenLifecycleHandler
import seek.PositionUpdateTask
import session.SelectedUser
import storage.StorageCalls
import storage.StorageClient
import user.UserProfile
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import video.PlayerEvent
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

import androidx.compose.ui.platform.UriHandler

import androidx.compose.runtime.MutableState

import android.content.Context
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.network.HttpRequestConfig
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import util.ActivityFinder

import kotlin.coroutines.Continuation
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Single-argument callback whose behaviour is selected by kind.
class EffectLambda : Function1<Any?, Any?> {

    /**
     * Values 0 to 17 have their own branch. Every other value, including a negative one, reaches
     * the catalog request branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes kind 11, the single-key storage call, so the kind always matches these argument types.
     */
    constructor(client: StorageClient, key: String, action: Function1<*, *>) {
        this.kind = 11
        this.first = client
        this.second = key
        this.third = action
    }

    /**
     * Fixes kind 12, the list variant that passes every item and a two-argument action to
     * StorageCalls.storeAll.
     */
    constructor(client: StorageClient, items: List<*>, action: Function2<*, *, *>) {
        this.kind = 12
        this.first = client
        this.second = items
        this.third = action
    }

    /**
     * What arg must be depends on kind. Most branches return Unit; kinds 0, 1 and 17 return a
     * DisposableAction, 11 and 12 return the storage call's result, 15 may return null, and the
     * final branch returns a ValueHolder.
     */
    override fun invoke(arg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val context = this.first as Context
                val receiver = ControlReceiver(this.second as PipAction, this.third as PipAction)
                // Registered as not exported, so broadcasts from other apps do not reach it. The
                // returned DisposableAction kind 1 unregisters it from the same context.
                ContextCompat.registerReceiver(context, receiver, IntentFilter("broadcast_control"), ContextCompat.RECEIVER_NOT_EXPORTED)
                return DisposableAction(1, context, receiver)
            }
            1 -> {
                val activity = this.first as ComponentActivity
                // The listener gets second as its callback and third as the state it compares
                // against CLOSED. DisposableAction kind 2 removes it from the same activity.
                val listener = PipModeListener(this.second as EffectLambda, this.third as MutableState<Any?>)
                activity.addOnPictureInPictureModeChangedListener(listener)
                return DisposableAction(2, activity, listener)
            }
            2 -> {
                val pipState = arg as PipState
                val options = this.first as PipOptions
                val uiState = this.second as PlayerUiState
                val lastPipState = this.third as MutableState<Any?>
                // Converts the player progress to a Duration in seconds and back to a Long count,
                // so onStateChange receives whole seconds.
                val seconds = uiState.progress.seconds()
                    .toDuration(DurationUnit.SECONDS)
                    .toLong(DurationUnit.SECONDS)
                options.onStateChange.invoke(pipState, seconds)
                // Stored only after onStateChange has run, so lastPipState ends up holding the
                // latest PipState, such as STARTED or RESTORED.
                lastPipState.value = pipState
                return Unit
            }
            3 -> {
                val user = arg as UserProfile?
                val viewModel = this.first as AccountViewModel
                val modal = viewModel.currentModal()
                // Dismissal is tracked only when a modal is current, a user is given and that
                // modal is still showing. The third callback runs in every case.
                if (modal != null && user != null && viewModel.isShowing(modal.modalId)) {
                    (this.second as EventTracker).track("dismiss", user)
                }
                (this.third as Function0<*>).invoke()
                return Unit
            }
            // Runs the first callback before logout and the third after it.
            4 -> {
                (this.first as Function0<*>).invoke()
                (this.second as AccountViewModel).onLogout()
                (this.third as Function0<*>).invoke()
                return Unit
            }
            5 -> {
                val user = arg as UserProfile
                (this.first as EventTracker).identify(user)
                (this.second as Function0<*>).invoke()
                // The uuid is the decimal string of the profile's hash code; for example, hash
                // code -12 gives "-12". Profiles with equal hash codes therefore get equal uuids.
                val uuid = user.hashCode().toString()
                val selected = this.third as SelectedUser
                selected.uuid = uuid
                selected.user = user
                return Unit
            }
            6 -> {
                val scope = arg as LazyListScope
                val listState = this.first as ListState
                // The item count comes from listState.items at the moment this runs. The key
                // factory and content type lambda are built over the same list, so all three index
                // the same items.
                val keys = KeyLambdas(13)
                val items = listState.items
                val size = items.size
                val keyFactory = S3.a_2(1, keys, items)
                val contentType = ContentTypeLambda(4, items)
                val content = ListItemContent(items, listState, this.second as ItemClickHandler, this.third as ItemActionHandler)
                // Each index is rendered by ListItemContent with the LazyItemScope as receiver,
                // using the click and action handlers taken from second and third.
                scope.items(size, keyFactory, contentType) { index -> content(this, index) }
                return Unit
            }
            // Shows the modal first, then sets the flag in second to true, then runs the third
            // callback.
            7 -> {
                val modal = arg as ModalContent
                (this.first as ProfileViewModel).showModal(modal)
                (this.second as MutableState<Any?>).value = true
                (this.third as Function0<*>).invoke()
                return Unit
            }
            8 -> {
                val view = arg as SkyBrightcoveVideoView
                val params = this.first as VideoParams
                view.c(params, this.second as Lifecycle, this.third as PlayerCallbacks)
                view.f(params)
                return Unit
            }
            9 -> {
                // Sign-in handling goes to AuthActions.onSignedIn with the profile and tracker,
                // and the third callback runs after it returns.
                AuthActions.onSignedIn(arg as UserProfile, this.first as ProfileViewModel, this.second as AuthTracker)
                (this.third as Function0<*>).invoke()
                return Unit
            }
            10 -> {
                (this.first as Function0<*>).invoke()
                val viewModel = this.second as ProfileViewModel
                // The session is cleared before onLogout, and both happen between the first and
                // third callbacks.
                viewModel.clearSession()
                viewModel.onLogout()
                (this.third as Function0<*>).invoke()
                return Unit
            }
            11 -> {
                // arg is the caller's Continuation, so this object can act as a suspending body.
                // Whatever StorageCalls.store returns is passed back unchanged.
                val continuation = arg as Continuation<Any?>
                val client = this.first as StorageClient
                val action = this.third as Function1<*, *>
                return StorageCalls.store(client, this.second as String, action, continuation)
            }
            12 -> {
                val continuation = arg as Continuation<Any?>
                // Same pattern as kind 11, but for a list of items with a two-argument action.
                return StorageCalls.storeAll(this.first as StorageClient, this.second as List<*>, this.third as Function2<*, *, *>, continuation)
            }
            13 -> {
                val position = arg as Long
                val task = PositionUpdateTask(this.second as PlayerCommands, this.third as PlayerEvents, position, null)
                (this.first as CoroutineScope).launch { task.run() }
                return Unit
            }
            14 -> {
                val uriHandler = this.third as UriHandler
                val library = arg as librarydata.Library
                // Only the first license is considered. A library with no licenses leaves license
                // null, so without onLibraryClick nothing happens.
                val license = library.licenses.firstOrNull()
                val onLibraryClick = this.first as Function1<Any?, Any?>?
                if (onLibraryClick != null) {
                    onLibraryClick.invoke(library)
                } else {
                    // Newlines become <br /> tags, so "a\nb" becomes "a<br />b". The converted
                    // text is only tested for blankness; when it is not blank, the library itself
                    // is stored in second.
                    val content = license?.content?.replace("\n", "<br />")
                    if (content != null && !content.isBlank()) {
                        (this.second as MutableState<Any?>).value = library
                    } else {
                        val url = license?.url
                        // The URL is opened only when the license has no usable text and the URL
                        // is not blank. A failure to open it is printed rather than thrown.
                        if (url != null && !url.isBlank() && license != null) {
                            val link = license.url
                            if (link != null) {
                                try {
                                    uriHandler.openUri(link)
                                } catch (error: Throwable) {
                                    val message = "Failed to open url: ".plus(link)
                                    println(message)
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            15 -> {
                val type = arg as AuthType
                // A null result means nothing is tracked and invoke returns null; otherwise it
                // returns Unit.
                val value = (this.first as AuthResultViewModel).result.getValue() as String?
                var outcome: Any? = null
                if (value != null) {
                    val ordinal = type.ordinal
                    val tracker = this.second as AuthTracker
                    val json = this.third as Json
                    // Ordinal 0 reports sign-in as "login" and ordinal 1 reports sign-up as
                    // "SignUp". Any other ordinal throws NoWhenBranchMatchedException.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        val companion = UserProfile.Companion
                        // The string is decoded twice: as a required UserProfile for send, and
                        // with the nullable serializer for trackAuth. A string that does not
                        // decode as a UserProfile throws from kotlinx.serialization.
                        val decoded = json.decodeFromString(companion.serializer(), value)
                        tracker.send(Pair("SignUpCompleted", decoded))
                        tracker.trackAuth("SignUp", json.decodeFromString(companion.serializer().nullable, value))
                    } else {
                        val companion = UserProfile.Companion
                        val decoded = json.decodeFromString(companion.serializer(), value)
                        tracker.send(Pair("SignInCompleted", decoded))
                        tracker.trackAuth("login", json.decodeFromString(companion.serializer().nullable, value))
                    }
                    outcome = Unit
                }
                return outcome
            }
            16 -> {
                val change = arg as PlayerStateChange
                val stateMonitor = this.first as PlayerStateMonitor
                val params = this.second as VideoParams
                val onVideoChanged = this.third as VideoChangeHandler
                val event = change.event
                val message = "Received player state change: " + event
                // Only a VIDEO_STARTED event whose videoId differs from the captured params counts
                // as a video change. Other events, and a restart of the same video, are ignored.
                if (event == PlayerEvent.VIDEO_STARTED) {
                    val videoId = change.videoParams.metadata.videoId
                    if (params.metadata.videoId != videoId) {
                        val context = stateMonitor.context
                        // In picture-in-picture mode the activity is finished before
                        // onVideoChanged receives the new params.
                        if (ActivityFinder.findActivity(context).isInPictureInPictureMode()) {
                            ActivityFinder.findActivity(context).finish()
                        }
                        onVideoChanged.invoke(change.videoParams)
                    }
                }
                return Unit
            }
            17 -> {
                val observer = Q1.n_2(1, this.second as ScreenLifecycleHandler, this.third as OrientationObserver)
                val lifecycleOwner = this.first as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                // DisposableAction kind 9 removes this same observer from the same lifecycle on
                // dispose.
                return DisposableAction(9, lifecycleOwner, observer)
            }
            else -> {
                val token = arg as String
                val loader = this.first as VideoCatalogLoader
                val params = this.second as VideoParams
                val emitter = this.third as EventEmitter
                // loader.components must be a PlayerComponents holding a PlaybackSource; otherwise
                // these casts throw before any request is built.
                val components = loader.components as PlayerComponents
                val source = components.playbackSource as PlaybackSource
                val builder = HttpRequestConfig.Builder()
                val withToken = PlaybackType.PLAYBACK_WITH_TOKEN
                val playbackType = params.playbackType
                // The token is attached only for PLAYBACK_WITH_TOKEN and is ignored for other
                // playback types.
                if (playbackType == withToken) {
                    builder.setBrightcoveAuthorizationToken(token)
                }
                val metadata = params.metadata
                // An empty referer adds no headers. A non-empty one is sent as both Referer and
                // Origin with the same value.
                if (metadata.referer.length > 0) {
                    val referer = metadata.referer
                    builder.addRequestHeader("Referer", referer)
                    builder.addRequestHeader("Origin", referer)
                }
                val config = builder.build()
                val catalogBuilder = Catalog.Builder(emitter, params.accountId)
                val catalog: Catalog
                // Token playback builds the catalog without a policy key, and every other playback
                // type sets params.policyKey.
                if (playbackType == withToken) {
                    catalog = catalogBuilder.build()
                } else {
                    catalog = (catalogBuilder.setPolicy(params.policyKey) as Catalog.Builder).build()
                }
                // The catalog, params, request config and playback source are combined into one
                // request, which is returned wrapped in a ValueHolder.
                val request = androidx.fragment.app.d_2(catalog, params, config, source)
                return ValueHolder(request, 1)
            }
        }
    }
}
