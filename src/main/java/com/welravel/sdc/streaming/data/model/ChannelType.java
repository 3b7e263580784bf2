package com.welravel.sdc.streaming.data.model;

/** Kinds of streaming channel. */
public enum ChannelType {
    LINEAR
}
