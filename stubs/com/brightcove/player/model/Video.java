// Stand-in for the Brightcove Player SDK, which no registry serves. It accepts the calls the app makes and
// keeps the state given.
package com.brightcove.player.model;

public class Video {
    private final String id;
    private final String referenceId;

    public Video(String id, String referenceId) {
        this.id = id;
        this.referenceId = referenceId;
    }

    public String getId() {
        return id;
    }

    public String getReferenceId() {
        return referenceId;
    }
}
