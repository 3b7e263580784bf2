// Stand-in for the Brightcove Player SDK, which no registry serves: how a video's source is delivered.
package com.brightcove.player.model;

public enum DeliveryType {
    UNKNOWN,
    MP4,
    HLS,
    DASH
}
