package app.preferences.data

import kotlinx.serialization.Serializable

/**
 * Both fields default to "", which is also what the mask constructor uses for an unread field.
 */
@Serializable(with = IconSerializer::class)
data class Icon(val light: String = "", val dark: String = "") {
  /** Used by [IconSerializer]; each bit of [mask] marks a field that was read. */
  internal constructor(mask: Int, light: String?, dark: String?) : this(
      if ((mask and 1) == 0) "" else light!!,
      if ((mask and 2) == 0) "" else dark!!,
  )
}
