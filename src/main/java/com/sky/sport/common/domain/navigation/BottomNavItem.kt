/*
 * Extensions that tolerate a null bottom navigation item.
 */
package com.sky.sport.common.domain.navigation

/**
 * True when both sides are null, e.g. a null item with a null currentRoute.
 */
fun NavigationItem.BottomNavItem?.isRoot(currentRoute: String?): Boolean = this?.navigationSlug?.slug == currentRoute

/**
 * Null unless the item's content is a TopNav.
 */
fun NavigationItem.BottomNavItem?.topNav() = this?.content as? NavigationItem.TopNav
