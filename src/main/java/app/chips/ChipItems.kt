package app.chips

/**
 * Holds the items whose size gives each chip label's total.
 */
internal class ChipItems(
  val items: gn.b_2<*>,
)
