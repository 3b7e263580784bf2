/*
 * Contract for objects that expose a replaceable navigation slug holder.
 */
package com.sky.sport.common.domain.navigation

interface NavigationSlugDelegate {
    var navigationSlug: NavigationSlug
}
