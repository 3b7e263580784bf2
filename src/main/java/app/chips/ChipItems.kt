/*
 * Wraps an immutable list of items whose element type is unchecked.
 */
package app.chips

internal class ChipItems(
  val items: kotlinx.collections.immutable.ImmutableList<*>,
)
