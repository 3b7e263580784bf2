/*
 * Holds an article type id with an optional description, and sorts the id into one of three
 * article categories. The two fields are parcelled in a fixed order that CREATOR reads back the
 * same way.
 */
package com.welravel.features.live_event_tile.model.event

import android.os.Parcel
import android.os.Parcelable

data class LiveTallaLorType(val id: Int = 0, val description: String? = null) : Parcelable {

    enum class MyArticleType {
        ARTICLE_TYPE_SAP, ARTICLE_TYPE_LIVEFYRE, ARTICLE_TYPE_OTHER
    }

    /**
     * Recomputed from id on every access: for example id 11 (VIDEO) gives ARTICLE_TYPE_SAP, 43
     * (LIVEFYRE_BLOG) gives ARTICLE_TYPE_LIVEFYRE, and the default id 0 falls to
     * ARTICLE_TYPE_OTHER.
     */
    val articleType: MyArticleType
        get() = when (id) {
            NEWS_STORY,
            PREVIEW,
            REPORT,
            CRICKET_REPORT,
            CLOCK_WATCH,
            BLOG_ARTICLE,
            PROFILE,
            REACTION,
            VIDEO,
            FEATURE_STORY,
            GALLERY_STORY,
            AUDIO,
            NARRATE,
            SKY_Q_STORY,
            TIMELINE,
            LIVE_STREAM,
            ANALYSIS,
            DISCUSSION,
            SKY_BET_PROMO,
            ADOBE_TARGET_ARTICLE -> MyArticleType.ARTICLE_TYPE_SAP
            LIVEFYRE_BLOG -> MyArticleType.ARTICLE_TYPE_LIVEFYRE
            else -> MyArticleType.ARTICLE_TYPE_OTHER
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Id is written before description, matching the readInt then readString order in
        // createFromParcel; swapping either side would corrupt the unparcelled values.
        parcel.writeInt(id)
        parcel.writeString(description)
    }

    override fun describeContents() = 0

    /**
     * SOURCE retention keeps this annotation out of compiled output, so nothing can inspect it at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ArticleId

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveTallaLorType> {
            override fun createFromParcel(`in`: Parcel) = LiveTallaLorType(`in`.readInt(), `in`.readString())

            override fun newArray(size: Int) = arrayOfNulls<LiveTallaLorType>(size)
        }
        /* Article Types */
        const val NEWS_STORY = 1
        const val PREVIEW = 2
        const val REPORT = 5
        const val CRICKET_REPORT = 6
        const val CLOCK_WATCH = 8
        const val BLOG_ARTICLE = 18
        const val PROFILE = 20
        const val REACTION = 37
        const val VIDEO = 11
        const val FEATURE_STORY = 12
        const val GALLERY_STORY = 13
        const val AUDIO = 14
        const val NARRATE = 46
        const val SKY_Q_STORY = 47
        const val TIMELINE = 48
        const val LIVE_STREAM = 50

        const val ANALYSIS = 40
        const val DISCUSSION = 41
        const val SKY_BET_PROMO = 4444
        const val ADOBE_TARGET_ARTICLE = 4445
        const val LIVEFYRE_BLOG = 43
        /**
         * HERO_ARTICLE is absent from the articleType mapping, so id 666 yields
         * ARTICLE_TYPE_OTHER.
         */
        const val HERO_ARTICLE = 666
    }
}
