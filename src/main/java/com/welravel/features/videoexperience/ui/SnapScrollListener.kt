package com.welravel.features.videoexperience.ui

import androidx.recyclerview.widget.RecyclerView
import com.welravel.features.videoexperience.databinding.VideoExperienceActivityBinding

/** Keeps the floating player over its card while the list scrolls: it moves by what the list moves. */
class SnapScrollListener(private val binding: VideoExperienceActivityBinding) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        binding.videoExperiencePlayerHolder.translationY -= dy
    }
}
