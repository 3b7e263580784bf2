package app.result

import outcome.Err
import outcome.Ok
import outcome.Outcome

/** A service call's result under the names the web service uses. */
typealias ApiResult<T, E> = Outcome<T, E>
typealias ApiSuccess<T> = Ok<T>
typealias ApiFailure<E> = Err<E>
