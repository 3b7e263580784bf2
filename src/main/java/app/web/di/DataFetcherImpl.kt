package app.web.di

import app.remote.DataFetcher
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.FetchResult
import sport.common.errors.BffRequestError

/**
 * Fetches a URL's body over plain HTTP on the IO dispatcher: a 2xx body is a Success, any other
 * status a Failure with the status and its message; transport errors are thrown.
 */
class DataFetcherImpl : DataFetcher {
    override suspend fun fetchData(url: String): FetchResult<String, BffRequestError> = withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            val code = connection.responseCode
            if (code in 200..299) {
                FetchResult.Success(connection.inputStream.bufferedReader().use { it.readText() })
            } else {
                FetchResult.Failure(BffRequestError(message = "HTTP $code for $url", userMessage = connection.responseMessage.orEmpty()))
            }
        } finally {
            connection.disconnect()
        }
    }
}
