package com.welravel.features.videoexperience

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welravel.features.videoexperience.model.Watchable
import com.welravel.ui.ImageLoader

/**
 * The cards of the video list. The floating player covers the highlighted card, so its preview cover
 * is hidden; every other card shows its cover. A tap hands the card view, its video and index to
 * [onCardClick].
 */
class VideoExperienceAdapter(
    private val videoList: List<Watchable>,
    private val imageLoader: ImageLoader,
    initialIndex: Int,
    private val onCardClick: (View, Watchable, Int) -> Unit,
) : RecyclerView.Adapter<VideoExperienceAdapter.CardHolder>() {

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val previewCover: ImageView = view.findViewById<ImageView>(R.id.previewCover)!!
    }

    var highlightedIndex: Int = initialIndex
        private set

    fun highlight(index: Int) {
        val previous = highlightedIndex
        highlightedIndex = index
        notifyItemChanged(previous)
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = videoList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_experience_item, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val watchable = videoList[position]
        imageLoader.load(watchable, holder.previewCover)
        holder.previewCover.visibility = if (position == highlightedIndex) View.INVISIBLE else View.VISIBLE
        holder.itemView.setOnClickListener { onCardClick(it, watchable, holder.bindingAdapterPosition) }
    }
}
