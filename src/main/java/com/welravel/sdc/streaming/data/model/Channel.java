package com.welravel.sdc.streaming.data.model;

/**
 * Base of the streaming channels: each keeps its position in the channel list and names its type.
 */
public abstract class Channel {

    private final int indexOrder;

    protected Channel(int indexOrder) {
        this.indexOrder = indexOrder;
    }

    public int getIndexOrder() {
        return indexOrder;
    }

    public abstract ChannelType getChannelType();
}
