// Stand-in for the Brightcove Player SDK, which no registry serves. It accepts the calls the app makes and
// keeps the state given: it fetches nothing and keeps the last request made, for the app's listener to be
// answered by whoever holds the catalog.
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.network.HttpRequestConfig;

public class Catalog {
    private final EventEmitter eventEmitter;
    private final String accountId;
    private final String policy;
    private String requestedReferenceId;
    private HttpRequestConfig requestConfig;
    private VideoListener videoListener;

    private Catalog(EventEmitter eventEmitter, String accountId, String policy) {
        this.eventEmitter = eventEmitter;
        this.accountId = accountId;
        this.policy = policy;
    }

    public void findVideoByReferenceID(String referenceId, HttpRequestConfig config, VideoListener listener) {
        requestedReferenceId = referenceId;
        requestConfig = config;
        videoListener = listener;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getPolicy() {
        return policy;
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public String getRequestedReferenceId() {
        return requestedReferenceId;
    }

    public HttpRequestConfig getRequestConfig() {
        return requestConfig;
    }

    public VideoListener getVideoListener() {
        return videoListener;
    }

    public static class Builder {
        private final EventEmitter eventEmitter;
        private final String accountId;
        private String policy;

        public Builder(EventEmitter eventEmitter, String accountId) {
            this.eventEmitter = eventEmitter;
            this.accountId = accountId;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            Catalog catalog = new Catalog(eventEmitter, accountId, policy);
            lastBuilt = catalog;
            return catalog;
        }
    }

    private static Catalog lastBuilt;

    /** The catalog built last (the stand-in's record of what the app asked for). */
    public static Catalog getLastBuilt() {
        return lastBuilt;
    }
}
