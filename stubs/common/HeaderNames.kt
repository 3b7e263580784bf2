// Stand-in: Ktor's list of header names under the scrambled name app/setup/LambdaDispatcher's header filter reads.
package common

import io.ktor.http.HttpHeaders

object HeaderNames {
    val known: List<String> = HttpHeaders.UnsafeHeadersList
}
