package com.sky.sport.common.domain

/** A loaded value's state: [Loading], then [Success] with the data or [Error] with what went wrong. */
sealed interface Resource<out E, out T> {
    data object Loading : Resource<Nothing, Nothing>

    data class Success<out T>(val data: T) : Resource<Nothing, T>

    data class Error<out E>(val error: E) : Resource<E, Nothing>
}
