package com.sky.sport.error

/** Why a Resource load failed. */
sealed class ErrorType {
    /** The load failed or threw; no more is known. */
    data object GenericError : ErrorType()
}
