// Stand-in for the Brightcove Player SDK, which no registry serves. It accepts the calls the app makes and
// keeps the state given.
package com.brightcove.player.playback;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class PlaybackNotification {
    private Config config;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public enum StreamType {
        VOD,
        LIVE
    }

    public static class Config {
        private final Context context;
        private List<StreamType> streamTypes = Arrays.asList();

        public Config(Context context) {
            this.context = context;
        }

        public Config setStreamTypes(StreamType... types) {
            streamTypes = Arrays.asList(types);
            return this;
        }

        public List<StreamType> getStreamTypes() {
            return streamTypes;
        }
    }
}
