package request

import network.KtorRequestClient
import network.KtorResponse

/** POSTs [body] as JSON to [path]; [tag] becomes request attributes (e.g. "no-auth"). */
suspend fun postRequest(
    apiService: KtorRequestClient,
    path: String,
    body: Any?,
    headers: Map<String, String>,
    tag: Map<String, Any>,
): KtorResponse = apiService.post(path, body, headers, tag)
