package app.preferences.data

import kotlinx.serialization.Serializable

/**
 * Missing fields take the defaults below, and the mask constructor uses the same values. For
 * example, mask 5 leaves iconUrl as Icon().
 */
@Serializable(with = EmptyLineupsContentSerializer::class)
data class EmptyLineupsContent(val text: String = "", val iconUrl: Icon = Icon(), val contentDescription: String = "") {
  /** Used by [EmptyLineupsContentSerializer]; each bit of [mask] marks a field that was read. */
  internal constructor(mask: Int, text: String?, iconUrl: Icon?, contentDescription: String?) : this(
      if ((mask and 1) == 0) "" else text!!,
      if ((mask and 2) == 0) Icon() else iconUrl!!,
      if ((mask and 4) == 0) "" else contentDescription!!,
  )
}
