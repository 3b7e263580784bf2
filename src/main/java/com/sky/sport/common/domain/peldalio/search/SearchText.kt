/*
 * Contract for anything that exposes a single search text string.
 */
package com.sky.sport.common.domain.peldalio.search

interface SearchText {
    val text: String
}
