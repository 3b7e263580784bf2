package com.sky.sport.common.domain

/** A loaded value: [Loading], then [Success] with the data or [Error] with an error of type E. */
sealed class Resource<out E, out T> {
    object Loading : Resource<Nothing, Nothing>()

    data class Success<out T>(val data: T) : Resource<Nothing, T>()

    data class Error<out E>(val error: E) : Resource<E, Nothing>()
}
