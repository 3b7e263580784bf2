package app.navigation4

import analytics.Analytics
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A nav node that opens a system screen ("system"), such as the open-source licences. */
@Serializable
@SerialName("system")
data class SystemLink(
    val label: String,
    val action: SystemAction? = null,
    val navigationSlug: NavigationSlug = NavigationSlug(),
    override val analytics: Analytics? = null,
) : Content()
