/*
 * Contract for a search section that pairs text with a list of entity button preference
 * components.
 */
package com.sky.sport.common.domain.peldalio.search

import com.sky.sport.common.domain.screen.Component

interface SearchList {
    val text: String
    val data: List<Component.EntityButtonPreference>
}
