package com.sky.sport.error

/** Why a load failed, as repositories report it in a Resource.Error. */
sealed class ErrorType {
    /** Any failure: an error response or an exception while loading. */
    object GenericError : ErrorType()
}
