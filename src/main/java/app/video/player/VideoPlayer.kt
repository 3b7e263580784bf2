package app.video.player

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.controls.CustomControlsPresenter
import app.drm.PlayPauseClickListener
import app.drm.VideoClickListener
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
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import player.PlaybackItem
import video.analytics.AdobeIxreNo

/**
 * The player view for [item]: the item becomes the player's [VideoParams] (HLS or token builder)
 * and the view is set up with it and loads it (EffectLambda kind 8), with a close control over it
 * that tells [binding] the viewer left the player. The params' controls layout lies over the video:
 * its play/pause runs app.drm.PlayPauseClickListener (a pause goes to the player's Adobe media
 * tracker), a tap on the video app.drm.VideoClickListener.
 */
@Composable
fun VideoPlayer(item: PlaybackItem, modifier: Modifier, binding: VideoBinding) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val params = item.toVideoParams()
    val load = EffectLambda(params, lifecycle, object : PlayerCallbacks {}, 8)
    val presenter = remember { CustomControlsPresenter({}, {}, tracker = CustomControlsPresenter.Tracker(Media.createTracker())) }
    val setUp = { view: SkyBrightcoveVideoView ->
        load(view)
        view.videoView.setOnClickListener(VideoClickListener(view, params, 0))
        view.findViewById<View>(R.id.play_pause)?.setOnClickListener(PlayPauseClickListener(view.videoView, presenter, params))
    }
    Box(modifier = modifier) {
        AndroidView(
            factory = { context ->
                SkyBrightcoveVideoView(context, null).apply { tag = item; View.inflate(context, params.layoutResId, videoView); setUp(this) }
            },
            update = { view -> if (view.tag != item) { view.tag = item; setUp(view) } },
            modifier = Modifier.testTag("VideoPlayerView")
        )
        Text(
            text = "Close",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .semantics { contentDescription = "Close video" }
                .clickable { binding.onExit() }
        )
    }
}

/** The item as the player library's params; its analytics metadata is the Adobe part. */
fun PlaybackItem.toVideoParams(): VideoParams {
    val auth = videoAuthRequestParams
    val ads = AdsParams(adOption.adContentUrl, adOption.isAccessibilityEnabled)
    val ovp = OvpIxreNo(BrightcoveIxreNo(brightCoveId), FirebaseIxreNo(true))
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
    val adobe = AdobeIxreNo(
        meta.videoReferenceId, meta.contentTitle, meta.sendPageName, meta.consentState, meta.videoType,
        meta.mediaLength, meta.pageNameGroup, meta.pageName, skyVideoType, 0L,
        (auth.oAuthToken != null).toString(), "", "", ""
    )
    return params.copy(analytics = VideoAnalyticsParams(adobe))
}
