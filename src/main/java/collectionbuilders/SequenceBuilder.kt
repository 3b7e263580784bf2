package collectionbuilders

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** Immutable copies of the licence list's lists (app/setup/LambdaDispatcher(13)). */
object SequenceBuilder {
    fun <T> toPathSequence(items: List<T>): ImmutableList<T> = items.toImmutableList()

    fun <T> toPathList(items: List<T>): ImmutableList<T> = items.toImmutableList()
}
