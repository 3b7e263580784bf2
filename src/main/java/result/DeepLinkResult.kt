package result

import com.sky.sport.interfaces.data.dto.DeepLinkDto
import sport.common.domain.BffError

/** A deep-link fetch: the decoded content, or the BFF error the body held. */
sealed class DeepLinkResult {
    data class Success(val data: DeepLinkDto) : DeepLinkResult()

    data class Failure(val error: BffError) : DeepLinkResult()
}
