// Stand-in for the Brightcove Player SDK, which no registry serves. It accepts the calls the app makes and
// keeps the state given: the emitter, the videos added, the current one, whether it was started, the
// controller; it shows nothing.
package com.brightcove.player.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;
import com.brightcove.player.playback.Playback;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoView extends FrameLayout {
    private EventEmitter eventEmitter;
    private final List<Video> playlist = new ArrayList<>();
    private boolean playing;
    private BrightcoveMediaController mediaController;
    private final Playback playback;

    public BaseVideoView(Context context) {
        super(context);
        playback = new Playback(context);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void setEventEmitter(EventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    public void add(Video video) {
        playlist.add(video);
    }

    public void clear() {
        playlist.clear();
        playing = false;
    }

    public Video getCurrentVideo() {
        return playlist.isEmpty() ? null : playlist.get(0);
    }

    public List<Video> getList() {
        return playlist;
    }

    public void start() {
        playing = !playlist.isEmpty();
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setMediaController(BrightcoveMediaController controller) {
        mediaController = controller;
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return mediaController;
    }

    private int videoWidth;
    private int videoHeight;

    /** The playing video's size (0 until set). */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public Playback getPlayback() {
        return playback;
    }
}
