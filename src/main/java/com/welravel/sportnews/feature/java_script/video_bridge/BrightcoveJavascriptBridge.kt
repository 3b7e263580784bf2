/*
 * Connects a web page's video widgets to native playback and entitlement checks. Load events
 * record each widget and start an entitlement check on a background coroutine. The result is
 * cached per asset ID and mapped to a State. Assigning `state` publishes it to the page through a
 * posted JavaScript call. Click events use the page-reported state and the cached status to either
 * play the video or open a login or entitlement dialog. attach must run before clicks arrive, and
 * destroy drops the web view so later state changes are ignored.
 */
package com.welravel.sportnews.feature.java_script.video_bridge

import android.webkit.WebView
import com.welravel.sportnews.feature.java_script.BridgeUtils
import com.welravel.sportnews.feature.java_script.EventType
import com.welravel.sportnews.feature.java_script.js_Interfaces.BridgeInterface
import com.welravel.sportnews.feature.java_script.js_Interfaces.VideoPlayback
import com.welravel.sportnews.feature.java_script.model.WebWidget.JSBridgeVideo
import com.welravel.sportnews.feature.java_script.model.Widget
import com.welravel.sportnews.feature.video.FirebaseUtils
import com.welravel.sportnews.network.model.video.Video
import com.welravel.sportnews.vodplayercore.PlayableVideo
import lib.video.entitlements.core.EntitlementStatus
import lib.video.entitlements.core.EntitlementStatus.*
import lib.video.entitlements.core.VideoEntitlementsChecker
import lib.video.entitlements.core.VideoFactory
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.s0
import org.json.JSONObject

/**
 * JS bridge which communicates with the web view in order to
 * render Brightcove video widgets
 */
class BrightcoveJavascriptBridge(
    private val javascriptVideoHandler: JavascriptVideoHandler,
    private val videoEntitlements: VideoEntitlementsChecker,
    private val videoCreator: VideoFactory,
    private val firebaseUtils: FirebaseUtils
) {

    /**
     * The keys carry their own double quotes so they can be concatenated straight into the object
     * literal; the script prefix opens the argument object that updateVideoState closes with
     * "});".
     */
    companion object {
        private const val STATE = "\"state\""
        private const val MESSAGE = "\"message\""
        private const val VIDEO_ID = "\"videoId\""
        private const val UPDATE_STATE_JS_SCRIPT = "window.webBridge.switchPlayerState({"
        val TAG: String? = BrightcoveJavascriptBridge::class.simpleName
    }

    /**
     * Set only by attach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bridgeInterface: BridgeInterface
    private lateinit var videoPlayback: VideoPlayback
    private var webView: WebView? = null
    /**
     * Holds every widget passed to onVideoWidgetLoaded, in load order, and is handed whole to the
     * login and entitlements dialogs; a widget loaded twice is added twice.
     */
    private val videoWidgetList = ArrayList<Widget>()

    /**
     * Handles exceptions escaping coroutines launched in coroutineScope, such as a failing
     * entitlement check, instead of letting them propagate.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        o.a.a.c("Caught $exception")
    }
    private val coroutineScope = CoroutineScope(s0.c() + handler)

    /**
     * Every assignment, even of an equal pair, calls updateVideoState with the new value; the
     * initial LOADING pair is never published unless assigned again.
     */
    var state: Pair<State, String> by Delegates.observable(
        Pair(
            State.LOADING,
            ""
        )
    ) { _, _, newValue -> updateVideoState(newValue) }

    /**
     * Maps asset ID to its latest entitlement status; it is written from background coroutines and
     * read on clicks, so each access synchronizes on the map.
     */
    private val statesHashmap = HashMap<String, EntitlementStatus>()

    /**
     * Logs only for a non-empty asset ID with no recorded status, for example a click before its
     * check has finished.
     */
    private fun checkIfEntitlementsExist(assetId: String?) {
        if (assetId.isNullOrEmpty().not() && synchronized(statesHashmap) { statesHashmap[assetId] } == null) {
            firebaseUtils.logMissingEntitlements()
        }
    }

    /**
     * If no playable item can be built, FAILED is published instead; with a null widget the
     * interpolated asset ID is the text "null".
     */
    private fun playVideo(jsBridgeVideo: JSBridgeVideo?) {

        val video: PlayableVideo? = javascriptVideoHandler.createVideoItem(jsBridgeVideo)

        video?.let {
            videoPlayback.playVideo(it)
        } ?: run {
            state = Pair(State.FAILED, "${jsBridgeVideo?.widget?.assetId}")
        }
    }

    private fun setVideoStateWithEntitlements(
        widget: Widget,
        video: Video
    ) {

        // The status is stored before the state is published, so a click made after the page shows
        // the new state finds it in the map.
        coroutineScope.launch(s0.b()) {

            val entitlementStatus: EntitlementStatus = videoEntitlements.checkEntitlements(video)

            // The key comes from a string template, so a null assetId is stored under "null".
            synchronized(statesHashmap) { getStatesHashmap()["${widget.assetId}"] = entitlementStatus }
            updateStateWithEntitlement(entitlementStatus, "${widget.assetId}")
        }
    }

    private fun updateStateWithEntitlement(
        entitlementStatus: EntitlementStatus,
        assetId: String
    ) {
        // The when has no else branch, so every status must be mapped; for example
        // UK_NON_SUBSCRIBER for asset "123" yields (RESTRICTED_LOGGED_IN, "123").
        state = when (entitlementStatus) {
            USER_ELIGIBLE -> Pair(State.READY, assetId)
            UK_NOT_LOGGED_IN_HIGHLIGHTS -> Pair(
                State.RESTRICTED_NOT_LOGGED_IN,
                assetId
            )
            UK_NOT_LOGGED_IN_IN_MATCH_CLIP -> Pair(
                State.RESTRICTED_NOT_LOGGED_IN,
                assetId
            )
            UK_EMBARGO_TIME,
            UK_NON_SUBSCRIBER,
            DE_LOGGED_IN_UNENTITLED_BUNDESLIGA,
            DE_LOGGED_IN_UNENTITLED_SPORT -> Pair(
                State.RESTRICTED_LOGGED_IN,
                assetId
            )
            UK_RELIABLE_TIME_UNAVAILABLE,
            UNKNOWN -> Pair(State.FAILED, assetId)
            UK_EMBARGO_TIME_NOT_LOGGED_ID,
            UK_EMBARGO_TIME_NOT_LOGGED_IN_TODAY_MATCH,
            DE_NOT_LOGGED_IN_UNENTITLED_BUNDESLIGA,
            DE_NOT_LOGGED_IN_UNENTITLED_SPORT -> Pair(
                State.RESTRICTED_NOT_LOGGED_IN,
                assetId
            )
        }.also { newState ->
            // The message has to be set before the new state is published to the web view
            if (entitlementStatus.messageId != -1) {
                // A messageId of -1 leaves the state's existing messageString untouched.
                newState.first.messageString = getEntitlementMessage(entitlementStatus.messageId)
            }
        }
    }

    /**
     * Returns without effect before attach or after destroy; builds a call shaped like
     * switchPlayerState({"videoId":"123","state":…,"message":"…"}); asset ID and message are
     * JSON-quoted, and the state text is inserted as is.
     */
    internal fun updateVideoState(state: Pair<State, String>) {
        val wVebView = webView ?: return

        val videoMessage =
            getVideoErrorMessage(state.first.message, state.first.messageString)

        val wvAssetId = state.second
        val wvState = state.first.state
        val script = UPDATE_STATE_JS_SCRIPT +
                "$VIDEO_ID:${JSONObject.quote(wvAssetId)}," +
                "$STATE:\"$wvState\"," +
                "$MESSAGE:${JSONObject.quote(videoMessage)}});"

        wVebView.apply {
            // Posting runs the script on the web view's thread, which matters because state can be
            // assigned from the entitlement coroutine.
            post {
                evaluateJavascript(script) { result ->
                    o.a.a.f(result.toString())
                }
            }
        }
    }

    /**
     * Attach the web view, the [VideoPlayback] used to play Brightcove videos and the interface of type
     * [BridgeInterface] that is used to dispatch actions from the bridge
     */
    fun attach(
        webView: WebView, videoPlayback: VideoPlayback,
        viewActionInterface: BridgeInterface
    ) {
        this.bridgeInterface = viewActionInterface
        this.webView = webView
        this.videoPlayback = videoPlayback
    }

    /**
     * Check if provided [JSBridgeVideo] is a valid Brightcove video
     *
     */
    fun checkIfVideoIsValid(jsBridgeVideo: JSBridgeVideo?, eventType: EventType) {
        // A validation failure is logged with the widget and event type and not rethrown, so the
        // calling handler carries on.
        try {
            BridgeUtils.checkIfValidVideo(
                jsBridgeVideo
            )
        } catch (e: Exception) {
            firebaseUtils.logWidgetEvent(jsBridgeVideo?.widget, eventType)
            firebaseUtils.logException(e, eventType)
        }
    }

    /**
     * When no longer needed call to clean up
     */
    fun destroy() {
        // Clears cached statuses and cancels pending checks before dropping the web view.
        synchronized(statesHashmap) { statesHashmap.clear() }
        coroutineScope.cancel()
        webView = null
    }

    /**
     * Get a [String] value for the provided [messageId]
     */
    fun getEntitlementMessage(messageId: Int) =
        webView?.resources?.getString(messageId) ?: ""

    fun getStatesHashmap() = statesHashmap

    /**
     * Prefers the resource text; falls back to messageString when message is 0, there is no web
     * view, or the resource is empty, so message 0 with "Sign in" returns "Sign in".
     */
    fun getVideoErrorMessage(message: Int, messageString: String): String {
        val wVebView = webView

        val videoMessage = when {
            message == 0 || wVebView == null -> ""
            else -> wVebView.resources?.getString(message)
        }.orEmpty()

        return if (videoMessage.isNotEmpty()) videoMessage else messageString
    }

    fun getVideoWidgetList() = videoWidgetList

    fun onVideoWidgetClicked(jsBridgeVideo: JSBridgeVideo) {
        firebaseUtils.logWidgetEvent(jsBridgeVideo.widget, EventType.ON_WIDGET_CLICKED)
        checkIfVideoIsValid(jsBridgeVideo, EventType.ON_WIDGET_CLICKED)

        // Only logs; the click is still handled below.
        checkIfEntitlementsExist(jsBridgeVideo.widget.assetId)

        val state: String? = jsBridgeVideo.widget.state

        // Compares the state string reported by the page, not the last published state.
        if (state == State.RESTRICTED_NOT_LOGGED_IN.state ||
            state == State.RESTRICTED_LOGGED_IN.state
        ) {

            // Does nothing when no status is cached for this asset.
            synchronized(statesHashmap) { statesHashmap[jsBridgeVideo.widget.assetId] }?.let { entitlement ->
                when (entitlement) {
                    DE_NOT_LOGGED_IN_UNENTITLED_BUNDESLIGA,
                    DE_NOT_LOGGED_IN_UNENTITLED_SPORT ->
                        bridgeInterface.showLoginScreen(videoWidgetList)
                    DE_LOGGED_IN_UNENTITLED_BUNDESLIGA,
                    DE_LOGGED_IN_UNENTITLED_SPORT ->
                        bridgeInterface.showDialog(entitlement.messageId)
                    else -> bridgeInterface.showEntitlementsDialog(
                        videoWidgetList,
                        entitlement
                    )
                }

            }
        } else if (state == State.READY.state) {
            // Any other reported state, such as loading or failed, is ignored.
            playVideo(jsBridgeVideo)
        }
    }

    fun onVideoWidgetLoaded(jsBridgeVideo: JSBridgeVideo?) {
        firebaseUtils.logWidgetEvent(jsBridgeVideo?.widget, EventType.ON_WIDGET_LOADED)
        checkIfVideoIsValid(jsBridgeVideo, EventType.ON_WIDGET_LOADED)

        val widget = jsBridgeVideo?.widget
        widget?.let {
            // The widget is added before its validity is checked, so invalid widgets are still
            // passed to dialogs.
            videoWidgetList.add(it)
            setVideoState(it)
        }
    }

    /**
     * Builds the video before checking validity, but uses it only on the valid path.
     */
    fun setVideoState(widget: Widget) {

        val video = videoCreator.createVideo(widget)

        // Only valid widgets get an entitlement check.
        if (javascriptVideoHandler.isValidVideoObject(widget.assetId, widget.originatorHandle)) {
            setVideoStateWithEntitlements(widget, video)
        } else {
            // Invalid widgets are marked FAILED right away.
            state = Pair(State.FAILED, "${widget.assetId}")
        }
    }
}
