/*
 * Shows a vertical list of video cards with one player view floating over the list, moved by
 * translationY to the top of the card being played. The video list, start index and play origin
 * come from the intent extras written by createIntent. onCreate injects dependencies, builds the
 * player interfaces and wires them into the player holder, then sets up the recycler; once the
 * recycler is laid out, it scrolls to the start index and plays that video. Card clicks,
 * completion callbacks with auto-advance, and orientation changes all go through currentIndex and
 * positionPlayer, so currentIndex must match the video loaded in the holder. An invalid-token
 * event from the player event bus ends the activity with a result describing where playback was.
 */
package com.welravel.features.videoexperience

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.core.ui.BaseActivity
import com.welravel.digitalcontent.brightcoveplayer.errors.PlayerErrorCode
import com.welravel.digitalcontent.brightcoveplayer.events.InvalidTokenEvent
import com.welravel.digitalcontent.brightcoveplayer.events.PlayerEventBus
import com.welravel.features.videoexperience.analytics.PlayerAnalytics
import com.welravel.features.videoexperience.brightcove.BrightcoveEventListener
import com.welravel.features.videoexperience.brightcove.BrightcovePlayerInterface
import com.welravel.features.videoexperience.databinding.VideoExperienceActivityBinding
import com.welravel.features.videoexperience.di.DaggerVideoExperienceComponent
import com.welravel.features.videoexperience.di.PlayerComponentProvider
import com.welravel.features.videoexperience.extensions.continuousPlay
import com.welravel.features.videoexperience.extensions.smoothScrollBy
import com.welravel.features.videoexperience.model.Watchable
import com.welravel.features.videoexperience.player.PlayerHolderInterface
import com.welravel.features.videoexperience.ui.PlayerHolder
import com.welravel.features.videoexperience.ui.SnapScrollListener
import com.welravel.features.videoexperience.ui.SpacingItemDecoration
import com.welravel.sportnews.vodplayercore.PlayOrigin
import com.welravel.sportnews.vodplayercore.VideoPlatformResolver
import com.welravel.ui.ImageLoader
import com.sdc.apps.di.CoreComponentProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The activity that presents player recycler, configures and sets up player functionalities for
 * [PlayerHolder] and video list given via activity intent.
 */
internal class VideoExperienceActivity : BaseActivity() {

    /**
     * Filled by injectDependencies, so it must not be read before that call in onCreate; onCreate
     * also hands it to the player holder.
     */
    @Inject
    lateinit var playerAnalytics: PlayerAnalytics

    /**
     * Injected the same way and passed to the adapter for the card images.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Assigned in onCreate from createPlayerViews; each entry gets the completion and playback
     * callbacks registered there.
     */
    lateinit var playerViews: List<PlayerInterface>

    private lateinit var binding: VideoExperienceActivityBinding

    /**
     * Index in videos of the video loaded into the player holder; clicks on the card with this
     * index are ignored, and auto-advance increments it.
     */
    private var currentIndex = 0
    /**
     * Last card view clicked; only reassigned when a different view is clicked.
     */
    private var selectedView: View? = null
    /**
     * Holds the event-bus subscription so that onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read lazily from the extras; a missing list throws on first access, which happens in
     * setupRecycler during onCreate.
     */
    private val videos: List<Watchable> by lazy {
        intent?.extras?.getParcelableArrayList(ExtraKey.VIDEOS.name)
            ?: throw IllegalStateException("Videos required. Please use factory method: getIntent")
    }

    /**
     * Defaults to 0 when absent; it is not range-checked, so it must be a valid index into videos.
     */
    private val initialIndex: Int by lazy {
        intent.getIntExtra(ExtraKey.INITIAL_INDEX.name, 0)
    }

    /**
     * createIntent stores the enum name, and valueOf converts it back; an unknown name or a
     * missing extra throws.
     */
    private val playOrigin: PlayOrigin by lazy {
        val stringPlayOrigin =
            intent.getStringExtra(ExtraKey.VIDEO_PLAY_ORIGIN.name) ?: throw IllegalStateException(
                "playOrigin must be provided"
            )
        PlayOrigin.valueOf(stringPlayOrigin)
    }

    /**
     * Bound to the main looper, so the delayed orientation resets run on the UI thread.
     */
    private val handler: Handler by lazy {
        Handler(mainLooper)
    }

    /**
     * Used for landscape: the list is removed from layout and the holder goes full screen.
     */
    private fun hideRecycler() {
        binding.videoExperienceRecycler.visibility = View.GONE
        binding.videoExperiencePlayerHolder.enterFullScreen()
    }

    /**
     * Used for portrait, reversing hideRecycler.
     */
    private fun showRecycler() {
        binding.videoExperienceRecycler.visibility = View.VISIBLE
        binding.videoExperiencePlayerHolder.exitFullScreen()
    }

    /**
     * The holder is not a list item, so translationY shifts it over a card. For example, a card
     * top of 240 px puts the holder 240 px down, and 0f pins it to the top.
     */
    private fun positionPlayer(translationAmount: Float) {
        binding.videoExperiencePlayerHolder.translationY = translationAmount
        binding.videoExperiencePlayerHolder.visibility = View.VISIBLE
    }

    /**
     * After a completed video, this locks the screen to portrait so the list shows, then after
     * 3000 ms hands orientation back to the sensor.
     */
    private fun setTemporaryOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        handler.postDelayed(
            {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            },
            3000
        )
    }

    /**
     * Clears existing scroll listeners first so that repeated calls don't stack SnapScrollListener
     * instances; LinearSnapHelper snaps a card into place after a fling.
     */
    private fun setupSnapping() {
        binding.videoExperienceRecycler.clearOnScrollListeners()
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.videoExperienceRecycler)
        binding.videoExperienceRecycler.addOnScrollListener(SnapScrollListener(binding))
    }

    /**
     * Builds the adapter with a click handler, then delays the initial scroll until the list has a
     * valid layout.
     */
    private fun setupRecycler() {
        binding.videoExperienceRecycler.layoutManager = LinearLayoutManager(this)
        binding.videoExperienceRecycler.adapter =
            VideoExperienceAdapter(
                videoList = videos,
                imageLoader = imageLoader,
                initialIndex = initialIndex,
                onCardClick = { view, watchable, index ->
                    if (selectedView != view) {
                        selectedView = view
                    }
                    if (index != currentIndex) {
                        // For a different index, this shows the preview cover on the clicked card,
                        // plays the clicked watchable and moves the holder to that card's top. It
                        // then gives focus to the holder and sends a focus accessibility event so
                        // screen readers move to it.
                        selectedView?.findViewById<ImageView>(R.id.previewCover)?.visibility =
                            View.VISIBLE
                        binding.videoExperiencePlayerHolder.playVideo(
                            watchable = watchable,
                            playOrigin = playOrigin,
                        )
                        positionPlayer(view.top.toFloat())
                        binding.videoExperiencePlayerHolder.apply {
                            requestFocus()
                            sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
                        }
                        // Updated last, so a repeated click on the same card leaves playback
                        // untouched.
                        currentIndex = index
                    }
                }
            )
        addItemSpacing()
        // Scrolls and snaps now if layout has finished; otherwise waits for one layout change. The
        // let block returns Unit, which is non-null, so the elvis branch runs only when takeIf
        // yields null.
        binding.videoExperienceRecycler.takeIf { it.isLaidOut && !it.isLayoutRequested }?.let {
            scrollToPosition(initialIndex)
            setupSnapping()
        } ?: binding.videoExperienceRecycler.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so that this one-shot setup does not repeat on later layouts.
                binding.videoExperienceRecycler.removeOnLayoutChangeListener(this)
                scrollToPosition(initialIndex)
                setupSnapping()
            }
        })
    }

    /**
     * Returns the full-screen button handler. It flips between sensor landscape and sensor
     * portrait, then after 3000 ms returns to SENSOR. For example, in portrait a tap requests
     * landscape; a second tap within 3 s requests portrait again.
     */
    private fun createOrientationToggle(): () -> Unit {
        return {
            requestedOrientation = if (requestedOrientation == SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else {
                SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }

            handler.postDelayed(
                {
                    requestedOrientation = SCREEN_ORIENTATION_SENSOR
                },
                3000
            )
        }
    }

    /**
     * Order matters: the binding must exist before views are touched, injection must run before
     * playerAnalytics and imageLoader are read, and playerViews must be built before
     * addPlayerViews and the callback loop.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoExperienceActivityBinding.inflate(layoutInflater)
        // Keeps the screen content out of screenshots and screen recordings.
        window.addFlags(FLAG_SECURE)
        PlayerHolderLifecycleObserver.register(lifecycle)
        injectDependencies()
        setContentView(binding.root)
        playerViews = createPlayerViews()
        binding.videoExperiencePlayerHolder.addPlayerViews(
            playerViews,
            fullScreenClickListener = createOrientationToggle()
        )
        binding.videoExperienceRecycler.layoutManager = LinearLayoutManager(applicationContext)
        binding.videoExperiencePlayerHolder.playerAnalytics = playerAnalytics
        setContentView(binding.root)
        setupRecycler()
        // Each player interface gets its own callbacks object, so a completion destroys only the
        // player that reported it.
        playerViews.forEach { playerView ->
            playerView.addCallbacks(object : PlayerCallbacks {
                override fun onVideoCompleted(completed: Boolean) {
                    playerAnalytics.trackCompleted()
                    // A true flag also destroys that player and briefly forces portrait to bring
                    // the list back.
                    if (completed) {
                        playerView.destroy()
                        setTemporaryOrientation()
                    }
                    // Auto-advance moves to the next index and scrolls it to offset 0. In the
                    // smoothScrollBy callback, it highlights that card, moves the holder over it
                    // if the view exists, and plays the next watchable.
                    if (canAutoAdvance()) {
                        currentIndex++
                        binding.videoExperienceRecycler.smoothScrollBy { result ->
                            val adapter =
                                binding.videoExperienceRecycler.adapter as VideoExperienceAdapter
                            adapter.highlight(currentIndex)
                            (binding.videoExperienceRecycler.layoutManager as LinearLayoutManager)
                                .findViewByPosition(currentIndex)?.let {
                                    positionPlayer(it.top.toFloat())
                                }
                            binding.videoExperiencePlayerHolder.playVideo(
                                watchable = videos[currentIndex],
                                playOrigin = playOrigin,
                            )
                        }
                        (binding.videoExperienceRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            currentIndex,
                            0
                        )
                    }
                }

                override fun onPlaybackStarted() {
                    // trackStarted reads videos[currentIndex], so currentIndex must already point
                    // at the started video.
                    binding.videoExperiencePlayerHolder.stopCurrent()
                    playerAnalytics.trackStarted(videos[currentIndex], playOrigin)
                }

                override fun onPlaybackStopped() {
                    playerAnalytics.trackStopped()
                }
            })
        }
        // Only InvalidTokenEvent is handled; other events are ignored.
        disposables.add(
            PlayerEventBus.events().subscribe {
                when (it) {
                    is InvalidTokenEvent -> {
                        finishWithResult()
                    }
                }
            }
        )
    }

    /**
     * Sets RESULT_OK with the invalid-token code as the enum ordinal, plus the origin, the current
     * index and a copy of the full list, then closes the activity.
     */
    private fun finishWithResult() {
        val data = Intent().apply {
            putExtra("bundle_error_code", PlayerErrorCode.INVALID_TOKEN.ordinal)
            putExtra("video_source", playOrigin)
            putExtra("videoIndex", currentIndex)
            putParcelableArrayListExtra("videoList", ArrayList(videos))
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Registers a one-shot layout listener before scrolling. After the scroll's layout pass, the
     * target card sits at offset 0, so the holder is pinned to the top and that video starts.
     */
    private fun scrollToPosition(position: Int) {
        binding.videoExperienceRecycler.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                binding.videoExperienceRecycler.removeOnLayoutChangeListener(this)
                positionPlayer(0f)
                binding.videoExperiencePlayerHolder.playVideo(
                    watchable = videos[position],
                    playOrigin = playOrigin
                )
                // Set after playVideo; the click handler and the completion callbacks compare
                // against it.
                currentIndex = position
            }
        })
        (binding.videoExperienceRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position,
            0
        )
    }

    /**
     * Converts 8 dp to pixels for the screen density; for example, density 2.0 gives 16 px,
     * truncated by toInt.
     */
    private fun addItemSpacing() {
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            resources.displayMetrics
        ).toInt()
        binding.videoExperienceRecycler.addItemDecoration(SpacingItemDecoration(margin))
    }

    /**
     * Orientations other than portrait and landscape leave the layout unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                showRecycler()
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                hideRecycler()
            }
        }
    }

    /**
     * False on the last video, or when the holder's continuousPlay returns false; for example,
     * with 5 videos, index 4 stops auto-advance.
     */
    private fun canAutoAdvance() =
        currentIndex != videos.size - 1 && binding.videoExperiencePlayerHolder.continuousPlay()

    /**
     * Disposing stops the event-bus subscription from calling finishWithResult after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time focus returns, because transient bars shown by a swipe do not stay
        // hidden on their own.
        if (hasFocus) {
            hideSystemUi()
        }
    }

    /**
     * API 30 and above uses WindowInsetsController; older versions use the deprecated visibility
     * flags. In both cases, bars shown by a swipe appear only transiently.
     */
    private fun hideSystemUi() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let { controller ->
                controller.hide(
                    android.view.WindowInsets.Type.statusBars() or
                        android.view.WindowInsets.Type.navigationBars()
                )
                controller.systemBarsBehavior =
                    android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                    or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        }
    }

    /**
     * The list order is the order passed to addPlayerViews; each interface gets its own
     * VideoPlatformResolver built from the same config map.
     */
    private fun createPlayerViews(): List<PlayerInterface> =
        listOf(
            BrightcovePlayerInterface(
                eventListener = BrightcoveEventListener(this),
                schedulerProvider = schedulerProvider.scheduler(),
                videoAttributesPlatformResolver = VideoPlatformResolver(config.videoPlatformsMap)
            ),
            PlayerHolderInterface(
                holderView = binding.videoExperiencePlayerHolder,
                videoUrlProvider = videoUrlProvider,
                activity = this,
                videoAttributesPlatformResolver = VideoPlatformResolver(config.videoPlatformsMap)
            )
        )

    private fun injectDependencies() {
        DaggerVideoExperienceComponent
            .builder()
            .coreComponent(CoreComponentProvider.get(applicationContext))
            .playerComponent(PlayerComponentProvider.get(applicationContext))
            .build()
            .inject(this)
    }

    companion object {

        /**
         * Writes the extras under the ExtraKey names that the lazy properties read back; the
         * origin is stored as its name, and the list is copied into an ArrayList for
         * putParcelableArrayListExtra.
         */
        fun createIntent(
            context: Context,
            videos: List<Watchable>,
            initialIndex: Int,
            videoPlayOrigin: PlayOrigin
        ) =
            Intent(context, VideoExperienceActivity::class.java).apply {
                putParcelableArrayListExtra(ExtraKey.VIDEOS.name, ArrayList(videos))
                putExtra(
                    ExtraKey.INITIAL_INDEX.name,
                    initialIndex
                )
                putExtra(
                    ExtraKey.VIDEO_PLAY_ORIGIN.name,
                    videoPlayOrigin.name
                )
            }
    }
}
