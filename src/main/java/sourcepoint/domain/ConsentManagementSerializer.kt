package sourcepoint.domain

import kotlinx.serialization.KSerializer

/** The serializer AppConfigSerializer names for the consent-management part. */
internal object ConsentManagementSerializer {
    val localInstance: KSerializer<ConsentManagement> = ConsentManagement.serializer()
}
