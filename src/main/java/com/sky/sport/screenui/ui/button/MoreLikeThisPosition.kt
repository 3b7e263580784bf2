package com.sky.sport.screenui.ui.button

/** Where the web article's "more like this" button stands; Finish is its resting state. */
enum class MoreLikeThisPosition {
    Finish,
}
