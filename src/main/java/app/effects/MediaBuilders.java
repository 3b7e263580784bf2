/*
 * Static helpers that pass single values to Android platform builders for playback metrics,
 * picture-in-picture parameters and track change events, and that read rounded corners from window
 * insets. Each method makes one platform call on the object it is given. The two with-methods
 * return the builder they received, so they can be chained after newPlaybackMetricsBuilder(). The
 * remaining setters return nothing and change the caller's builder in place.
 */
package app.effects;

import android.app.PictureInPictureParams;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class MediaBuilders {

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() { return new PlaybackMetrics.Builder(); }

    /**
     * Returns the builder it was given, so it can wrap newPlaybackMetricsBuilder() in a chain;
     * withPlayerVersion works the same way.
     */
    public static PlaybackMetrics.Builder withDefaultPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.1.0");
    }

    public static void applyDrmType(PlaybackMetrics.Builder builder, int value) {
        builder.setDrmType(value);
    }

    public static void enableSeamlessResize(PictureInPictureParams.Builder builder) {
        builder.setSeamlessResizeEnabled(true);
    }

    public static void enableAutoEnter(PictureInPictureParams.Builder builder) {
        builder.setAutoEnterEnabled(true);
    }

    /**
     * Counterpart of enableAutoEnter; whichever of the two runs last on a builder decides the
     * setting.
     */
    public static void disableAutoEnter(PictureInPictureParams.Builder builder) {
        builder.setAutoEnterEnabled(false);
    }

    /**
     * Index 0 is RoundedCorner.POSITION_TOP_LEFT and 1, below, is POSITION_TOP_RIGHT; the result
     * can be null where the display reports no corner at that position.
     */
    public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(0);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(1);
    }

    public static void applyTrackStateOn(TrackChangeEvent.Builder builder) {
        // 1 is TrackChangeEvent.TRACK_STATE_ON; no helper here sets the off state.
        builder.setTrackState(1);
    }

    public static void applyTrackChangeReason(TrackChangeEvent.Builder builder, int value) {
        builder.setTrackChangeReason(value);
    }

    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, String value) {
        builder.setContainerMimeType(value);
    }

    public static void applySampleMimeType(TrackChangeEvent.Builder builder, String value) {
        builder.setSampleMimeType(value);
    }

    public static void applyCodecName(TrackChangeEvent.Builder builder, String value) {
        builder.setCodecName(value);
    }

    public static void applyBitrate(TrackChangeEvent.Builder builder, int value) {
        builder.setBitrate(value);
    }

    public static void applyWidth(TrackChangeEvent.Builder builder, int value) {
        builder.setWidth(value);
    }

    public static void applyHeight(TrackChangeEvent.Builder builder, int value) {
        builder.setHeight(value);
    }

    public static void applyChannelCount(TrackChangeEvent.Builder builder, int value) {
        builder.setChannelCount(value);
    }
}
