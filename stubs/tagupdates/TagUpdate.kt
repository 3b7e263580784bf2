// Stand-in for Airship's TagGroupsMutation (library internals; as decompiled app/util2/AppHelpers.kt merges them): tags added, removed and set per group.
package tagupdates

class TagUpdate(
    val addTags: Map<String, Set<String>> = emptyMap(),
    val removeTags: Map<String, Set<String>> = emptyMap(),
    val setTags: Map<String, Set<String>> = emptyMap(),
)
