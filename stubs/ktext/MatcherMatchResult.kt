// Stand-in for the Kotlin standard library's private MatcherMatchResult under the name decompiled app/app/shared/SharedHelpers.kt gives it: a MatchResult over a java.util.regex.Matcher that has found a match.
package ktext

import java.util.regex.Matcher

class MatcherMatchResult(private val matcher: Matcher, private val input: CharSequence) : MatchResult {
    override val range: IntRange get() = matcher.start() until matcher.end()
    override val value: String get() = matcher.group()

    /**
     * Unlike the standard library's collection, this one is not a MatchNamedGroupCollection, so
     * looking a group up by name throws UnsupportedOperationException.
     */
    override val groups: MatchGroupCollection = object : MatchGroupCollection, AbstractCollection<MatchGroup?>() {
        override val size: Int get() = matcher.groupCount() + 1

        override fun iterator(): Iterator<MatchGroup?> = (0 until size).map { get(it) }.iterator()

        override fun get(index: Int): MatchGroup? {
            val start = matcher.start(index)
            return if (start < 0) null else MatchGroup(matcher.group(index), start until matcher.end(index))
        }
    }

    override val groupValues: List<String> get() = (0..matcher.groupCount()).map { matcher.group(it) ?: "" }

    override fun next(): MatchResult? {
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        if (nextIndex > input.length) return null
        val nextMatcher = matcher.pattern().matcher(input)
        return if (nextMatcher.find(nextIndex)) MatcherMatchResult(nextMatcher, input) else null
    }
}
