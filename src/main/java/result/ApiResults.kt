package result

import outcome.Err
import outcome.Ok

/** A service call's result under the names the screen flows use: [ApiSuccess] with its value, [ApiFailure] with its error. */
typealias ApiSuccess<T> = Ok<T>
typealias ApiFailure<E> = Err<E>
