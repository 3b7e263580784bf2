/*
 * Runs a callback only on a Left value and returns the same Either, so calls can chain.
 */
package com.sky.sport.common.utils

import arrow.core.Either

inline fun <L, R> Either<L, R>.leftSideEffect(sideEffect: (L) -> Unit): Either<L, R> {
        when (this) {
            is Either.Right -> value
            is Either.Left -> {
                sideEffect(value)
            }
        }
        return this
    }
