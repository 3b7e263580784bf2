package com.welravel.ui

import android.widget.ImageView

/** Loads the picture of [source] (an address, or an item that names its picture) into [target]. */
interface ImageLoader {
    fun load(source: Any, target: ImageView)
}
