/*
 * Renders a playback item in the player library's view and turns the item into that library's
 * params. AndroidView makes the native view once and tags it with its item, so a later composition
 * sets it up again only when the item differs. Once the view exists, its share, picture-in-picture
 * and full-screen buttons are detached from the inflated layout and placed in a Compose
 * ConstraintLayout. All of these buttons are wired to a presenter remembered per item.
 */
package app.video.player

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.controls.CustomControlsPresenter
import app.drm.ControlClickListener
import app.drm.PlayPauseClickListener
import app.drm.ShareAndPipClickListener
import app.drm.VideoClickListener
import app.settings.ControlsConstraintSet
import app.util.findActivity
import com.adobe.marketing.mobile.Media
import com.sky.sport.group.R
import app.effects.EffectLambda
import callbacks.PlayerCallbacks
import com.welravel.digitalcontent.brightcoveplayer.ads.AdsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.BrightcoveIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.FirebaseIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.VideoAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackWithManifestFullUrlBuilder
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackWithTokenFullUrlBuilder
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlayerLayout
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoMetadata
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import player.PlaybackItem
import video.analytics.AdobeIxreNo

/**
 * The player view for [item]: the item becomes the player's [VideoParams] (HLS or token builder)
 * and the view is set up with it and loads it (EffectLambda kind 8), with a close control over it
 * that tells [binding] the viewer left the player. The params' controls layout lies over the video:
 * its play/pause runs app.drm.PlayPauseClickListener (a pause goes to the player's Adobe media
 * tracker), a tap on the video app.drm.VideoClickListener; its share, picture-in-picture and full-screen buttons,
 * placed by app.settings.ControlsConstraintSet, run app.drm.ShareAndPipClickListener (modes 0 and 1) and
 * app.drm.ControlClickListener (the presenter's primary action: full screen, the activity turned to landscape and
 * back; its secondary action, the close control's, leaves the player).
 */
@Composable
fun VideoPlayer(item: PlaybackItem, modifier: Modifier, binding: VideoBinding) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The params are rebuilt on each composition; only the remembered presenter and view survive
    // it.
    val params = item.toVideoParams()
    // Invoked from setUp, so the load runs when the view is first made and again when the view
    // gets a different item.
    val load = EffectLambda(params, lifecycle, object : PlayerCallbacks {}, 8)
    val controls = params.customControlsParams
    // Keyed on the item: a new item builds a new presenter and a new Adobe media tracker. The
    // first action toggles orientation: from any value other than LANDSCAPE it requests LANDSCAPE,
    // and from LANDSCAPE it requests UNSPECIFIED. A null title or share URL becomes an empty
    // string.
    val presenter = remember(item) {
        CustomControlsPresenter(
            { video -> video.context.findActivity().run { requestedOrientation = if (requestedOrientation == LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else LANDSCAPE } },
            { binding.onExit() }, controls.videoTitle.orEmpty(), controls.shareUrl.orEmpty(),
            tracker = CustomControlsPresenter.Tracker(Media.createTracker())
        )
    }
    // Set inside the factory, so the composition that follows adds the control overlay and routes
    // the close control through the presenter.
    val player = remember { mutableStateOf<SkyBrightcoveVideoView?>(null) }
    // Loads first, then installs listeners. A layout without a play_pause view simply gets no
    // play/pause listener.
    val setUp = { view: SkyBrightcoveVideoView ->
        load(view)
        view.videoView.setOnClickListener(VideoClickListener(view, params, 0))
        view.findViewById<View>(R.id.play_pause)?.setOnClickListener(PlayPauseClickListener(view.videoView, presenter, params))
    }
    Box(modifier = modifier) {
        // The tag records the item the view was set up for. The update block compares it by
        // equality, so recompositions with an equal item neither reload nor re-add listeners.
        AndroidView(
            factory = { context ->
                SkyBrightcoveVideoView(context, null).apply { tag = item; View.inflate(context, params.layoutResId, videoView); setUp(this); player.value = this }
            },
            update = { view -> if (view.tag != item) { view.tag = item; setUp(view) } },
            modifier = Modifier.testTag("VideoPlayerView")
        )
        // Drawn only once the view exists. matchParentSize makes the overlay cover the whole
        // player box.
        player.value?.let { view ->
            ConstraintLayout(ConstraintSet(ControlsConstraintSet(0.dp, 0.dp, 8.dp, 0.dp, 0.dp, 0.dp, 0.dp)), Modifier.matchParentSize()) {
                // control() pulls each button out of its inflated parent, since a view can have
                // only one parent. The factory runs once per AndroidView, so each button is taken
                // once, and the update block sets its listener.
                AndroidView({ view.control(R.id.share) }, Modifier.layoutId("share")) { it.setOnClickListener(ShareAndPipClickListener(params, view.videoView, it, presenter, 0)) }
                AndroidView({ view.control(R.id.picture_in_picture) }, Modifier.layoutId("pictureInPicture")) { it.setOnClickListener(ShareAndPipClickListener(params, view, presenter, view.videoView)) }
                AndroidView({ view.control(R.id.full_screen) }, Modifier.layoutId("fullScreenButton")) { it.setOnClickListener(ControlClickListener(presenter, view.videoView, 0)) }
            }
        }
        // With a view, the close goes through the presenter's secondary action (kind 1), which
        // calls binding.onExit. Before the view exists, it calls binding.onExit directly.
        Text(
            text = "Close",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .semantics { contentDescription = "Close video" }
                .clickable { player.value?.let { ControlClickListener(presenter, it.videoView, 1).onClick(null) } ?: binding.onExit() }
        )
    }
}

/** The item as the player library's params; its analytics metadata is the Adobe part. */
fun PlaybackItem.toVideoParams(): VideoParams {
    val auth = videoAuthRequestParams
    // The ad content URL and accessibility flag come from the item's ad option.
    val ads = AdsParams(adOption.adContentUrl, adOption.isAccessibilityEnabled)
    val ovp = OvpIxreNo(BrightcoveIxreNo(brightCoveId), FirebaseIxreNo(true))
    // PLAYBACK_WITH_TOKEN picks the token builder, and any other type picks the manifest builder
    // with videoAuthType passed as its playbackType. The two builders take brightCoveId and
    // customControlsParams in opposite positional order.
    val params = if (videoAuthType == PlaybackType.PLAYBACK_WITH_TOKEN) PlaybackWithTokenFullUrlBuilder(
        customControlsParams, PlayerLayout.SKY_VOD_V2, brightCoveId, auth.videoReferenceId, auth.videoAuthUrl,
        null, auth.oAuthToken, auth.proposition, auth.territory, auth.authorizationKey, auth.originatorHandle,
        cueSettings.orEmpty(), ads, authorizationDomain = auth.authorizationDomain, ovpAnalytics = ovp
    ).build() else PlaybackWithManifestFullUrlBuilder(
        brightCoveId, customControlsParams, PlayerLayout.SKY_VOD_V2, auth.videoAuthUrl, auth.videoReferenceId,
        null, auth.oAuthToken, auth.proposition, auth.territory, auth.authorizationKey, auth.originatorHandle,
        ads, playbackType = videoAuthType, ovpAnalytics = ovp
    ).build()
    val meta = videoIxreNo.videoIxreNo
    // The logged-in field is the string "true" when the item carries an OAuth token and "false"
    // otherwise.
    val adobe = AdobeIxreNo(
        meta.videoReferenceId, meta.contentTitle, meta.sendPageName, meta.consentState, meta.videoType,
        meta.mediaLength, meta.pageNameGroup, meta.pageName, skyVideoType, 0L,
        (auth.oAuthToken != null).toString(), "", "", ""
    )
    // Overwrites the builder's analytics with the Adobe part, and keys the metadata by the auth
    // request's videoReferenceId.
    return params.copy(analytics = VideoAnalyticsParams(adobe), metadata = VideoMetadata(auth.videoReferenceId))
}

/**
 * The orientation toggle compares against this exact value, so a fixed landscape or portrait
 * request switches to it rather than back.
 */
private const val LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

/** One of the controls layout's buttons, taken from it for ControlsConstraintSet to place. */
private fun View.control(id: Int): View = findViewById<View>(id)!!.also { (it.parent as ViewGroup).removeView(it) }
