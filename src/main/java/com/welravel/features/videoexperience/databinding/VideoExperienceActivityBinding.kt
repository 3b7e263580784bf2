package com.welravel.features.videoexperience.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.welravel.features.videoexperience.R
import com.welravel.features.videoexperience.ui.PlayerHolder
import com.welravel.features.videoexperience.ui.VelRecycler

/**
 * The screen's views: the video list under the floating player, in a ConstraintLayout (the player's
 * portrait and full-screen layouts are ConstraintLayout params). Written out in the shape view binding
 * generates; the root is built in code because this build does not compile ConstraintLayout's
 * attributes, and each child is inflated from its own layout.
 */
class VideoExperienceActivityBinding private constructor(
    val root: ConstraintLayout,
    val videoExperienceRecycler: VelRecycler,
    val videoExperiencePlayerHolder: PlayerHolder,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): VideoExperienceActivityBinding {
            val root = ConstraintLayout(inflater.context)
            val recycler = inflater.inflate(R.layout.video_experience_list, null) as VelRecycler
            val holder = inflater.inflate(R.layout.video_experience_player, null) as PlayerHolder
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            root.addView(recycler, ConstraintLayout.LayoutParams(match, match))
            val cardHeight = inflater.context.resources.getDimensionPixelSize(R.dimen.video_experience_card_height)
            root.addView(holder, ConstraintLayout.LayoutParams(match, cardHeight))
            return VideoExperienceActivityBinding(root, recycler, holder)
        }
    }
}
