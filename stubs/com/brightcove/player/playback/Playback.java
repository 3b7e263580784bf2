// Stand-in for the Brightcove Player SDK, which no registry serves. It accepts the calls the app makes and
// keeps the state given: an ExoPlayer 2 instance (the served library) made on first use, and the
// notification settings.
package com.brightcove.player.playback;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

public class Playback {
    private final Context context;
    private final PlaybackNotification notification = new PlaybackNotification();
    private ExoPlayer player;

    public Playback(Context context) {
        this.context = context;
    }

    public Object getPlayer() {
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
        }
        return player;
    }

    public PlaybackNotification getNotification() {
        return notification;
    }
}
