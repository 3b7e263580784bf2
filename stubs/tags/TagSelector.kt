// Stand-in for Airship's TagSelector (library internals; as decompiled app/util2/AppHelpers.kt parses it): a tag, or OR/AND/NOT over selectors.
package tags

import app.channel.SelectorType

class TagSelector(val type: SelectorType, val tag: String?, val selectors: List<TagSelector>?, @Suppress("UNUSED_PARAMETER") defaults: Int = 0) {
    /** Whether [tags] satisfy this selector. */
    fun apply(tags: Collection<String>): Boolean = when (type) {
        SelectorType.TAG -> tag in tags
        SelectorType.OR -> selectors.orEmpty().any { it.apply(tags) }
        SelectorType.AND -> selectors.orEmpty().all { it.apply(tags) }
        SelectorType.NOT -> !selectors.orEmpty().first().apply(tags)
    }
}
