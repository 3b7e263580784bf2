package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.sky.sport.group.R

/** Controls layouts the player can lay over the video. */
enum class PlayerLayout(val controlsLayoutResId: Int) {
    SKY_VOD_V2(R.layout.brightcove_controls_vod),
}
