package com.sky.sport.group.video

/**
 * The video a [VideoLauncher] is asked to play. No launcher in this slice reads anything from it
 * (the mock plays nothing), so it has no members yet.
 */
class VideoData
