/*
 * LinearChannel models one linear channel: its own identity and flags, plus two parallel slots of
 * event data, one for the event now airing and one for the next event. Instances come only from
 * the nested Builder, because the constructor is private and only build() calls it; build() copies
 * each staged value straight into the private fields. Read methods that take a boolean pick the
 * now slot on true and the next slot on false. The object also round-trips through an Android
 * Parcel: writeToParcel writes fields in a fixed order and CREATOR reads them back in that same
 * order through the Builder. Adding a field therefore means touching the field list, Builder,
 * build(), fromLinearChannel, writeToParcel and createFromParcel together.
 */
package com.welravel.sdc.streaming.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LinearChannel extends Channel implements Parcelable {

    /**
     * Set by the constructor from the Builder, but still changeable later through setChannelId.
     */
    private String channelId;
    private String channelTitle;
    private boolean channelAvailable;
    private boolean velnoDexEnabled;
    private boolean hideFromLiveTv;
    private String loginText;

    /**
     * Now-event slot; most of these fields have a matching field in the next-event slot below.
     */
    private String nowEventId;
    private String nowEventTitle;
    private String nowEventTimeRemaining;
    /**
     * Stored as given; nothing in this class clamps it to a percentage range.
     */
    private int nowEventPercentComplete;
    private String nowEventUUID;
    private String nowEventSynopsis;
    private String nowEventMatchId;
    /**
     * build() always assigns this field, so this initial null never outlives construction through
     * the Builder.
     */
    private String nowEventSportId = null;
    private String nowEventCompetitionId = null;
    private boolean nowEventIsEnhanced;
    private boolean nowEventHasInGameClips;

    /**
     * Next-event slot: it has a start/end time string in place of the now slot's time remaining
     * and percent complete.
     */
    private String nextEventId;
    private String nextEventTitle;
    private String nextEventStartEndTime;
    private String nextEventUUID;
    private String nextEventSynopsis;
    private String nextEventMatchId;
    private String nextEventSportId = null;
    private String nextEventCompetitionId = null;
    private boolean nextEventIsEnhanced;
    private boolean nextEventHasInGameClips;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.LINEAR;
    }

    /**
     * Returns the raw field, so the result may be null when that slot was never set.
     */
    public String getEventId(boolean currentEvent) {
        return currentEvent ? nowEventId : nextEventId;
    }

    /**
     * Turns a missing synopsis into an empty string; for example, with no next synopsis staged,
     * getEventSynopsis(false) returns "". getNowEventSynopsis and getNextEventSynopsis return the
     * raw value instead.
     */
    public String getEventSynopsis(boolean currentEvent) {
        String eventSynopsis = currentEvent ? nowEventSynopsis : nextEventSynopsis;
        if (eventSynopsis == null) {
            return "";
        }
        return eventSynopsis;
    }

    /**
     * The local variable holds whichever slot's title was chosen, not always the next one. Only
     * null falls back to the channel title, so an empty title is returned as-is, and if
     * channelTitle is also null the result is null.
     */
    public String getEventTitleOrChannelTitle(boolean currentEvent) {
        String nextEventTitle = currentEvent ? this.nowEventTitle : this.nextEventTitle;
        if (nextEventTitle == null) {
            return channelTitle;
        } else {
            return nextEventTitle;
        }
    }

    public String getEventUUID(boolean currentEvent) {
        return currentEvent ? nowEventUUID : nextEventUUID;
    }

    /**
     * Only delegates to the superclass, which received the index through the constructor.
     */
    public int getIndexOrder() {
        return super.getIndexOrder();
    }

    public String getLoginText() {
        return loginText;
    }

    /**
     * true reads the now slot and false the next slot, as in the other selector methods.
     */
    public boolean hasInGameClips(boolean isNowEvent) {
        return isNowEvent ? nowEventHasInGameClips : nextEventHasInGameClips;
    }

    public boolean isChannelAvailable() {
        return channelAvailable;
    }

    public boolean isEnhanced(boolean isNowEvent) {
        return isNowEvent ? nowEventIsEnhanced : nextEventIsEnhanced;
    }

    public boolean isVelnoDexEnabled() {
        return velnoDexEnabled;
    }

    /**
     * Changes the instance after it was built; a later writeToParcel or fromLinearChannel sees the
     * new value.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Like setChannelId, this mutates a built instance and affects getEventTitleOrChannelTitle's
     * fallback.
     */
    public void setChannelTitle(String channelTitle){this.channelTitle= channelTitle;}

    public void setNowEventIsEnhanced(boolean nowEventIsEnhanced) {
        this.nowEventIsEnhanced = nowEventIsEnhanced;
    }

    /**
     * A null set here is still read back as "" through getNowEventMatchId.
     */
    public void setNowEventMatchId(String matchId) {
        this.nowEventMatchId = matchId;
    }

    public boolean shouldHideFromLiveTv() {
        return hideFromLiveTv;
    }

    /**
     * The sport and competition getters return the raw field and may return null, unlike the match
     * id getters.
     */
    public String getNowEventSportId() {
        return nowEventSportId;
    }

    public String getNowEventCompetitionId() {
        return nowEventCompetitionId;
    }

    public String getNextEventSportId() {
        return nextEventSportId;
    }

    public String getNextEventCompetitionId() {
        return nextEventCompetitionId;
    }

    public String getNextEventId() {
        return nextEventId;
    }

    public String getNowEventId() {
        return nowEventId;
    }

    public String getNowEventTitle() {
        return nowEventTitle;
    }

    /**
     * Null becomes "", so callers can show the text without a null check.
     */
    public String getNowEventTimeRemaining() {
        if (nowEventTimeRemaining == null) {
            return "";
        }
        return nowEventTimeRemaining;
    }

    public int getNowEventPercentComplete() {
        return nowEventPercentComplete;
    }

    public String getNowEventUUID() {
        return nowEventUUID;
    }

    /**
     * Unlike getEventSynopsis(true), this may return null.
     */
    public String getNowEventSynopsis() {
        return nowEventSynopsis;
    }

    /**
     * Null becomes ""; getNowEventSportId and getNowEventCompetitionId do not get this treatment.
     */
    public String getNowEventMatchId() {
        if (nowEventMatchId == null) {
            return "";
        }
        return nowEventMatchId;
    }

    public String getNextEventTitle() {
        return nextEventTitle;
    }

    /**
     * Null becomes "", matching getNowEventTimeRemaining.
     */
    public String getNextEventStartEndTime() {
        if (nextEventStartEndTime == null) {
            return "";
        }
        return nextEventStartEndTime;
    }

    public String getNextEventUUID() {
        return nextEventUUID;
    }

    public String getNextEventSynopsis() {
        return nextEventSynopsis;
    }

    public String getNextEventMatchId() {
        if (nextEventMatchId == null) {
            return "";
        }
        return nextEventMatchId;
    }

    public boolean isNowEventIsEnhanced() {
        return nowEventIsEnhanced;
    }

    public boolean hasNowEventInGameClips() {
        return nowEventHasInGameClips;
    }

    public boolean isNextEventIsEnhanced() {
        return nextEventIsEnhanced;
    }

    public boolean hasNextEventInGameClips() {
        return nextEventHasInGameClips;
    }

    /**
     * Private, so in this file only Builder.build() constructs instances; the index order goes to
     * the Channel constructor and is read back through getIndexOrder.
     */
    private LinearChannel(String channelId, int indexOrder) {
        super(indexOrder);
        this.channelId = channelId;
    }

    /**
     * Staging area for every field. Values never set keep Java defaults (null, false, 0), and
     * build() copies them as they are.
     */
    public static final class Builder {
        /**
         * Holds the value for the channel-level loginText, set through nowLoginText despite that
         * method's name.
         */
        private String showLoginTextValue;
        private String channelIdValue;
        private int indexOrderValue;
        private String channelTitleValue;
        private boolean channelAvailableValue;
        private boolean velnoDexEnabledValue;
        private boolean hideFromLiveTvValue;

        private String nowEventIdValue;
        private String nowEventTitleValue;
        private String nowEventTimeRemainingValue;
        private int nowEventPercentCompleteValue;
        private String nowEventUUIDValue;
        private String nowEventSynopsisValue;
        private String nowEventMatchIdValue;
        private String nowEventSportIdValue;
        private String nowEventCompetitionIdValue;
        private boolean nowEventIsEnhancedValue;
        private boolean nowEventHasInGameClipsValue;

        private String nextEventIdValue;
        private String nextEventTitleValue;
        private String nextEventStartEndTimeValue;
        private String nextEventUUIDValue;
        private String nextEventSynopsisValue;
        private String nextEventMatchIdValue;
        private String nextEventSportIdValue;
        private String nextEventCompetitionIdValue;
        private boolean nextEventIsEnhancedValue;
        private boolean nextEventHasInGameClipsValue;

        private Builder() {
        }

        /**
         * The only way to start a Builder, since its constructor is private. channelId and
         * indexOrder are the two values the LinearChannel constructor needs; neither is checked
         * here.
         */
        public static Builder channelIdAndIndex(String channelId, int indexOrder) {
            Builder newBuilder = new Builder();
            newBuilder.channelIdValue = channelId;
            newBuilder.indexOrderValue = indexOrder;
            return newBuilder;
        }

        /**
         * Copies every field of an existing instance, so a caller can change a few values and
         * build a new instance while leaving the original alone. The index comes through
         * getIndexOrder because it lives in the superclass.
         */
        public static Builder fromLinearChannel(LinearChannel linearChannel) {
            return channelIdAndIndex(linearChannel.channelId, linearChannel.getIndexOrder())
                    .channelTitle(linearChannel.channelTitle)
                    .channelAvailable(linearChannel.channelAvailable)
                    .velnoDexEnabled(linearChannel.velnoDexEnabled)
                    .hideFromLiveTv(linearChannel.hideFromLiveTv)
                    .nowLoginText(linearChannel.loginText)
                    .nowEventId(linearChannel.nowEventId)
                    .nowEventTitle(linearChannel.nowEventTitle)
                    .nowEventTimeRemaining(linearChannel.nowEventTimeRemaining)
                    .nowEventPercentComplete(linearChannel.nowEventPercentComplete)
                    .nowEventUUID(linearChannel.nowEventUUID)
                    .nowEventSynopsis(linearChannel.nowEventSynopsis)
                    .nowEventMatchId(linearChannel.nowEventMatchId)
                    .nowEventSportId(linearChannel.nowEventSportId)
                    .nowEventCompetitionId(linearChannel.nowEventCompetitionId)
                    .nowEventIsEnhanced(linearChannel.nowEventIsEnhanced)
                    .nowEventHasInGameClips(linearChannel.nowEventHasInGameClips)
                    .nextEventId(linearChannel.nextEventId)
                    .nextEventTitle(linearChannel.nextEventTitle)
                    .nextEventStartEndTime(linearChannel.nextEventStartEndTime)
                    .nextEventUUID(linearChannel.nextEventUUID)
                    .nextEventSynopsis(linearChannel.nextEventSynopsis)
                    .nextEventMatchId(linearChannel.nextEventMatchId)
                    .nextEventSportId(linearChannel.nextEventSportId)
                    .nextEventCompetitionId(linearChannel.nextEventCompetitionId)
                    .nextEventIsEnhanced(linearChannel.nextEventIsEnhanced)
                    .nextEventHasInGameClips(linearChannel.nextEventHasInGameClips);
        }

        /**
         * Each call makes a new instance from the current staged values, so one Builder can build
         * several channels, and later setter calls do not change channels already built. Direct
         * field writes work because Builder is nested in LinearChannel.
         */
        public LinearChannel build() {
            LinearChannel linearChannel = new LinearChannel(channelIdValue, indexOrderValue);
            linearChannel.channelTitle = channelTitleValue;
            linearChannel.channelAvailable = channelAvailableValue;
            linearChannel.velnoDexEnabled = velnoDexEnabledValue;
            linearChannel.hideFromLiveTv = hideFromLiveTvValue;
            // loginText is filled from the value staged by nowLoginText.
            linearChannel.loginText = showLoginTextValue;
            linearChannel.nowEventId = nowEventIdValue;
            linearChannel.nowEventTitle = nowEventTitleValue;
            linearChannel.nowEventTimeRemaining = nowEventTimeRemainingValue;
            linearChannel.nowEventPercentComplete = nowEventPercentCompleteValue;
            linearChannel.nowEventUUID = nowEventUUIDValue;
            linearChannel.nowEventSynopsis = nowEventSynopsisValue;
            linearChannel.nowEventMatchId = nowEventMatchIdValue;
            linearChannel.nowEventSportId = nowEventSportIdValue;
            linearChannel.nowEventCompetitionId = nowEventCompetitionIdValue;
            linearChannel.nowEventIsEnhanced = nowEventIsEnhancedValue;
            linearChannel.nowEventHasInGameClips = nowEventHasInGameClipsValue;
            linearChannel.nextEventId = nextEventIdValue;
            linearChannel.nextEventTitle = nextEventTitleValue;
            linearChannel.nextEventStartEndTime = nextEventStartEndTimeValue;
            linearChannel.nextEventUUID = nextEventUUIDValue;
            linearChannel.nextEventSynopsis = nextEventSynopsisValue;
            linearChannel.nextEventMatchId = nextEventMatchIdValue;
            linearChannel.nextEventSportId = nextEventSportIdValue;
            linearChannel.nextEventCompetitionId = nextEventCompetitionIdValue;
            linearChannel.nextEventIsEnhanced = nextEventIsEnhancedValue;
            linearChannel.nextEventHasInGameClips = nextEventHasInGameClipsValue;

            return linearChannel;
        }

        /**
         * Each setter stores its argument and returns this so calls can be chained; if the same
         * setter is called twice, the last value is the one build() uses.
         */
        public Builder channelTitle(String channelTitle) {
            this.channelTitleValue = channelTitle;
            return this;
        }

        public Builder channelAvailable(boolean channelAvailable) {
            this.channelAvailableValue = channelAvailable;
            return this;
        }

        /**
         * This sets the channel's loginText, not a now-event field; both fromLinearChannel and
         * createFromParcel route loginText through it.
         */
        public Builder nowLoginText(String nowLoginText) {
            this.showLoginTextValue = nowLoginText;
            return this;
        }

        public Builder velnoDexEnabled(boolean velnoDexEnabled) {
            this.velnoDexEnabledValue = velnoDexEnabled;
            return this;
        }

        public Builder hideFromLiveTv(boolean hideFromLiveTv) {
            this.hideFromLiveTvValue = hideFromLiveTv;
            return this;
        }

        public Builder nowEventId(String nowEventId) {
            this.nowEventIdValue = nowEventId;
            return this;
        }

        public Builder nowEventTitle(String nowEventTitle) {
            this.nowEventTitleValue = nowEventTitle;
            return this;
        }

        public Builder nowEventTimeRemaining(String nowEventTimeRemaining) {
            this.nowEventTimeRemainingValue = nowEventTimeRemaining;
            return this;
        }

        public Builder nowEventPercentComplete(int nowEventPercentComplete) {
            this.nowEventPercentCompleteValue = nowEventPercentComplete;
            return this;
        }

        public Builder nowEventUUID(String nowEventUUID) {
            this.nowEventUUIDValue = nowEventUUID;
            return this;
        }

        public Builder nowEventSynopsis(String nowEventSynopsis) {
            this.nowEventSynopsisValue = nowEventSynopsis;
            return this;
        }

        public Builder nowEventMatchId(String nowEventMatchId) {
            this.nowEventMatchIdValue = nowEventMatchId;
            return this;
        }

        public Builder nowEventSportId(String nowEventSportId) {
            this.nowEventSportIdValue = nowEventSportId;
            return this;
        }

        public Builder nowEventCompetitionId(String nowEventCompetitionId) {
            this.nowEventCompetitionIdValue = nowEventCompetitionId;
            return this;
        }

        public Builder nowEventIsEnhanced(boolean nowEventIsEnhanced) {
            this.nowEventIsEnhancedValue = nowEventIsEnhanced;
            return this;
        }

        public Builder nowEventHasInGameClips(boolean nowEventHasInGameClips) {
            this.nowEventHasInGameClipsValue = nowEventHasInGameClips;
            return this;
        }

        public Builder nextEventId(String nextEventId) {
            this.nextEventIdValue = nextEventId;
            return this;
        }

        public Builder nextEventTitle(String nextEventTitle) {
            this.nextEventTitleValue = nextEventTitle;
            return this;
        }

        public Builder nextEventStartEndTime(String nextEventStartEndTime) {
            this.nextEventStartEndTimeValue = nextEventStartEndTime;
            return this;
        }

        public Builder nextEventUUID(String nextEventUUID) {
            this.nextEventUUIDValue = nextEventUUID;
            return this;
        }

        public Builder nextEventSynopsis(String nextEventSynopsis) {
            this.nextEventSynopsisValue = nextEventSynopsis;
            return this;
        }

        public Builder nextEventMatchId(String nextEventMatchId) {
            this.nextEventMatchIdValue = nextEventMatchId;
            return this;
        }

        public Builder nextEventSportId(String nextEventSportId) {
            this.nextEventSportIdValue = nextEventSportId;
            return this;
        }

        public Builder nextEventCompetitionId(String nextEventCompetitionId) {
            this.nextEventCompetitionIdValue = nextEventCompetitionId;
            return this;
        }

        public Builder nextEventIsEnhanced(boolean nextEventIsEnhanced) {
            this.nextEventIsEnhancedValue = nextEventIsEnhanced;
            return this;
        }

        public Builder nextEventHasInGameClips(boolean nextEventHasInGameClips) {
            this.nextEventHasInGameClipsValue = nextEventHasInGameClips;
            return this;
        }
    }


    /**
     * 0 means the parcel holds no special objects, such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with createFromParcel: each value must be read back in the
     * same position with the matching type. Moving, adding or dropping a write here without the
     * same change there shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        // Written second because createFromParcel calls channelIdAndIndex(in.readString(),
        // in.readInt()), and Java evaluates arguments left to right, so the id is read first and
        // the index second.
        dest.writeInt(getIndexOrder());
        dest.writeString(channelTitle);
        // Booleans go out as one byte, 1 or 0; the reader treats only 1 as true.
        dest.writeByte((byte) (channelAvailable ? 1 : 0));
        dest.writeByte((byte) (velnoDexEnabled ? 1 : 0));
        dest.writeByte((byte) (hideFromLiveTv ? 1 : 0));
        dest.writeString(loginText);

        dest.writeString(nowEventId);
        dest.writeString(nowEventTitle);
        dest.writeString(nowEventTimeRemaining);
        // The only int in the now slot; it sits between the time remaining and UUID strings, and
        // the reader uses readInt at that position.
        dest.writeInt(nowEventPercentComplete);
        dest.writeString(nowEventUUID);
        dest.writeString(nowEventSynopsis);
        dest.writeString(nowEventMatchId);
        dest.writeString(nowEventSportId);
        dest.writeString(nowEventCompetitionId);
        dest.writeByte((byte) (nowEventIsEnhanced ? 1 : 0));
        dest.writeByte((byte) (nowEventHasInGameClips ? 1 : 0));

        // The next slot writes no percent, so from here on it is all strings and then two boolean
        // bytes.
        dest.writeString(nextEventId);
        dest.writeString(nextEventTitle);
        dest.writeString(nextEventStartEndTime);
        dest.writeString(nextEventUUID);
        dest.writeString(nextEventSynopsis);
        dest.writeString(nextEventMatchId);
        dest.writeString(nextEventSportId);
        dest.writeString(nextEventCompetitionId);
        dest.writeByte((byte) (nextEventIsEnhanced ? 1 : 0));
        dest.writeByte((byte) (nextEventHasInGameClips ? 1 : 0));
    }


    /**
     * Android looks up a public static field named CREATOR to unparcel this type; it rebuilds the
     * instance through the Builder rather than the private constructor.
     */
    public static final Parcelable.Creator<LinearChannel> CREATOR = new Parcelable.Creator<LinearChannel>() {
        public LinearChannel createFromParcel(Parcel in) {
            // Each read mirrors one write in writeToParcel, in the same order. loginText is read
            // right after hideFromLiveTv and passed to nowLoginText.
            return Builder.channelIdAndIndex(in.readString(), in.readInt())
                    .channelTitle(in.readString())
                    .channelAvailable(in.readByte() == 1)
                    .velnoDexEnabled(in.readByte() == 1)
                    .hideFromLiveTv(in.readByte() == 1)
                    .nowLoginText(in.readString())
                    .nowEventId(in.readString())
                    .nowEventTitle(in.readString())
                    .nowEventTimeRemaining(in.readString())
                    .nowEventPercentComplete(in.readInt())
                    .nowEventUUID(in.readString())
                    .nowEventSynopsis(in.readString())
                    .nowEventMatchId(in.readString())
                    .nowEventSportId(in.readString())
                    .nowEventCompetitionId(in.readString())
                    .nowEventIsEnhanced(in.readByte() == 1)
                    .nowEventHasInGameClips(in.readByte() == 1)
                    .nextEventId(in.readString())
                    .nextEventTitle(in.readString())
                    .nextEventStartEndTime(in.readString())
                    .nextEventUUID(in.readString())
                    .nextEventSynopsis(in.readString())
                    .nextEventMatchId(in.readString())
                    .nextEventSportId(in.readString())
                    .nextEventCompetitionId(in.readString())
                    .nextEventIsEnhanced(in.readByte() == 1)
                    .nextEventHasInGameClips(in.readByte() == 1)
                    .build();
        }

        // Returns an array of the requested size with every element null, for the framework to
        // fill.
        public LinearChannel[] newArray(int size) {
            return new LinearChannel[size];
        }
    };

}
