// Stand-in for the Brightcove Player SDK, which no registry serves. It accepts the calls the app makes and
// keeps the state given.
package com.brightcove.player.model;

public class Video {
    private final String id;
    private final String referenceId;
    private String url;
    private DeliveryType deliveryType;

    /** A video played straight from [url], with no catalog id. */
    public static Video createVideo(String url) {
        Video video = new Video(null, null);
        video.url = url;
        return video;
    }

    /** A video played straight from [url], delivered as [deliveryType]. */
    public static Video createVideo(String url, DeliveryType deliveryType) {
        Video video = createVideo(url);
        video.deliveryType = deliveryType;
        return video;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public String getUrl() {
        return url;
    }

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
