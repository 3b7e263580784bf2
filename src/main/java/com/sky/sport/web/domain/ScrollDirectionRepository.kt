/*
 * Exposes the direction both as a collectable MutableStateFlow and through a plain getter and
 * setter.
 */
package com.sky.sport.web.domain

import com.sky.sport.web.presentation.WebViewScrollDirection
import kotlinx.coroutines.flow.MutableStateFlow

/** The web article's last scroll direction. */
interface ScrollDirectionRepository {
    var scrollDirection: MutableStateFlow<WebViewScrollDirection>

    fun getScrollDirection(): WebViewScrollDirection
    fun setScrollDirection(direction: WebViewScrollDirection)
}
