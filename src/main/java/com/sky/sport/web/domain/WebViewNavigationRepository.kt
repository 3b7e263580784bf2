/*
 * Declares the operations on the web screen's stack of visited articles, which
 * webViewNavigationStack hands out as a java.util.Stack of NavigationStackModel, and the app-back
 * flag, exposed as a collectable MutableStateFlow.
 */
package com.sky.sport.web.domain

import java.util.Stack
import kotlinx.coroutines.flow.MutableStateFlow

/** The web screen's own stack of visited articles and its app-back signal. */
interface WebViewNavigationRepository {
    val onAppBack: MutableStateFlow<Boolean>

    fun onRecommendedTileBackHandler(orientation: Int)
    fun onWebArticlesNavigation(data: NavigationStackModel?, isSeedArticle: Boolean)
    fun resetApplicationBack()
    fun setApplicationBack(isBack: Boolean)
    fun updateWebViewNavigationStack(data: NavigationStackModel?, isPush: Boolean)
    fun webViewNavStackHasManyChilds(): Boolean
    fun webViewNavigationStack(): Stack<NavigationStackModel>
}
