package api

import outcome.Err
import outcome.Ok
import outcome.Outcome

/** A token call's result under the names the refresh flow uses. */
typealias ApiResponse<T, E> = Outcome<T, E>
typealias ApiSuccess<T> = Ok<T>
typealias ApiError<E> = Err<E>
