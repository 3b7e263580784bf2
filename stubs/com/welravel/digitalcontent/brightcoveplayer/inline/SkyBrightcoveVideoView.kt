// Stand-in for the inline video view of the in-house Brightcove player library, which is not part of this
// project and no registry serves. It accepts the calls the app makes and keeps the state given: the item
// loaded, the last error, the clicks, the tracked items and the listener calls; it plays nothing itself.
// Its set-up and load run the view's own callbacks, which the app holds (playerview.VideoViewRunnable,
// EventEmitterLifecycleObserver, VideoViewCallback): the load asks the Brightcove catalog (its stand-in) for
// the item's video and hands the answer to VideoViewCallback.
package com.welravel.digitalcontent.brightcoveplayer.inline

import android.content.Context
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video
import com.brightcove.player.network.HttpRequestConfig
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.welravel.digitalcontent.brightcoveplayer.datamodels.EmptyVideoParams
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import app.error.ErrorType
import playerview.EventEmitterLifecycleObserver
import playerview.VideoViewCallback
import playerview.VideoViewRunnable

open class SkyBrightcoveVideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Binds the player's controls to a video view; keeps the view bound. */
    class PlayerController {
        var boundView: BaseVideoView? = null
            private set

        fun bind(videoView: BaseVideoView) {
            boundView = videoView
        }
    }

    /** Answers whether the device has a connected network. */
    class Connectivity(private val context: Context) {
        fun isConnected(): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            @Suppress("DEPRECATION")
            return manager?.activeNetworkInfo?.isConnected == true
        }
    }

    /** Maps a player error code and message to an [ErrorType]; the library's table is not rebuilt. */
    open class ErrorMapper {
        open fun map(code: String, message: String, cause: Throwable?): ErrorType? = null
    }

    fun interface ErrorListener {
        fun onError(code: Int, report: Any?)
    }

    /** Receives the player's state callbacks; keeps the items it was handed. */
    open class PlayerStateListener {
        val authErrors = mutableListOf<VideoParams>()
        val pipOverrides = mutableListOf<VideoParams>()
        val applied = mutableListOf<VideoParams>()

        open fun handleAuthError(item: VideoParams) {
            authErrors.add(item)
        }

        open fun onPipOverride(item: VideoParams) {
            pipOverrides.add(item)
        }

        open fun applyVideoParams(item: VideoParams) {
            applied.add(item)
        }
    }

    /** Records each tracked playback: (reloaded, completed, item). */
    class PlaybackTracker {
        val tracked = mutableListOf<Triple<Boolean, Boolean, VideoParams>>()

        fun track(reloaded: Boolean, completed: Boolean, item: VideoParams) {
            tracked.add(Triple(reloaded, completed, item))
        }
    }

    val playerContainer: FrameLayout = FrameLayout(context)
    val videoView: BrightcoveExoPlayerVideoView = BrightcoveExoPlayerVideoView(context)
    val playerController = PlayerController()
    var connectivity = Connectivity(context)
    var errorMapper = ErrorMapper()
    var errorListener: ErrorListener? = null
    var errorContext: String = ""
    var playerState = PlayerStateListener()
    val playbackTracker = PlaybackTracker()
    var videoAnalytics: Any? = null

    var currentItem: VideoParams = EmptyVideoParams().build()
    var lastError: ErrorType? = null
        private set
    val clicks = mutableListOf<VideoParams>()
    var refreshCount = 0
        private set

    init {
        playerContainer.addView(videoView)
        addView(playerContainer)
        videoView.eventEmitter = EventEmitterImpl()
    }

    fun loadItem(item: VideoParams) {
        currentItem = item
        lastError = null
    }

    /** The lifecycle and callbacks the view was set up with (scrambled c), for the item given. */
    var setupLifecycle: androidx.lifecycle.Lifecycle? = null
        private set
    var setupCallbacks: callbacks.PlayerCallbacks? = null
        private set

    /**
     * Sets the view up for item (scrambled name c): keeps the lifecycle and callbacks, gives the video view its
     * controller over the item's controls layout, binds it and focuses the player for accessibility once
     * attached, and emits the lifecycle's events on the video view's emitter.
     */
    fun c(item: VideoParams, lifecycle: androidx.lifecycle.Lifecycle, playerCallbacks: callbacks.PlayerCallbacks) {
        setupLifecycle = lifecycle
        setupCallbacks = playerCallbacks
        videoView.setMediaController(BrightcoveMediaController(videoView, item.layoutResId))
        post(VideoViewRunnable(this, 1))
        post(VideoViewRunnable(this, 0))
        lifecycle.addObserver(EventEmitterLifecycleObserver(videoView.eventEmitter))
    }

    /** Loads item (scrambled name f): the catalog's video for it goes to VideoViewCallback kind 0, an error to kind 1. */
    fun f(item: VideoParams) {
        loadItem(item)
        val catalog = Catalog.Builder(videoView.eventEmitter, item.accountId).setPolicy(item.policyKey).build()
        catalog.findVideoByReferenceID(item.metadata.videoId, HttpRequestConfig.Builder().build(), object : VideoListener() {
            override fun onVideo(video: Video) {
                VideoViewCallback(this@SkyBrightcoveVideoView, 0).invoke(video)
            }

            override fun onError(error: String) {
                VideoViewCallback(this@SkyBrightcoveVideoView, 1).invoke(RuntimeException(error))
            }
        })
    }

    fun refresh() {
        refreshCount++
        loadItem(currentItem)
    }

    fun handleError(type: ErrorType) {
        lastError = type
    }

    fun handleClick(item: VideoParams) {
        clicks.add(item)
    }
}
