// Stand-in for Airship's tag selector type (library internals; as decompiled app/util2/AppHelpers.kt builds selectors).
package app.channel

enum class SelectorType { TAG, OR, AND, NOT }
