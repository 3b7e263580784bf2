/*
 * Holds the settings for an empty lineups state: a refresh interval, display content and optional
 * analytics, each with a default so any of them may be missing from stored data.
 * EmptyLineupsSerializer reads and writes it, building instances through the mask constructor.
 */
package app.preferences.data

import analytics.Analytics
import kotlinx.serialization.Serializable

@Serializable(with = EmptyLineupsSerializer::class)
data class EmptyLineups @JvmOverloads constructor(
    val autoRefreshIntervalMilliseconds: Long = 0L,
    val content: EmptyLineupsContent = EmptyLineupsContent(),
    val analytics: Analytics? = null,
) : PreferencesSerializer() {
  /** Used by [EmptyLineupsSerializer]; each bit of [mask] marks a field that was read. */
  internal constructor(
      mask: Int,
      autoRefreshIntervalMilliseconds: Long,
      content: EmptyLineupsContent?,
      analytics: Analytics?,
  ) : this(
      if ((mask and 1) == 0) 0L else autoRefreshIntervalMilliseconds,
      if ((mask and 2) == 0) EmptyLineupsContent() else content!!,
      if ((mask and 4) == 0) null else analytics,
  )
}
