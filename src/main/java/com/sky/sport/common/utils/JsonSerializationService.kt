/*
 * Decodes JSON response bodies into Arrow Either values, and flattens header and query lists into
 * maps. Each decoder first tries the success type and returns Right. If that throws
 * SerializationException, it tries the error type and returns Left. If both fail, the original
 * success-decoding exception is rethrown.
 */
package com.sky.sport.common.utils

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import sport.common.domain.BffError
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.Query
import com.sky.sport.interfaces.network.Response
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

suspend inline fun <reified Success : Any> Response.getBody(json: Json): Either<BffError, Success> =
    getRawBody().run {
        try {
            json.decodeFromString<Success>(this).right()
        } catch (throwable: SerializationException) {
            // runCatching is inline, so this return leaves getBody with the Left directly. A
            // second decode failure reaches onFailure, which rethrows the first exception rather
            // than the new one.
            runCatching { return json.decodeFromString<BffError>(this).left() }
                .onFailure { error ->
                    throw throwable
                }
                .getOrThrow()
        }
    }

/**
 * Same flow, but the fallback decodes the body as a JSON string literal.
 */
suspend inline fun <reified Success : Any> Response.getResponseBodyOrElseString(json: Json): Either<String, Success> =
    getRawBody().run {
        try {
            json.decodeFromString<Success>(this).right()
        } catch (throwable: SerializationException) {
            runCatching { return json.decodeFromString<String>(this).left() }
                .onFailure { error ->
                    throw throwable
                }
                .getOrThrow()
        }
    }

/**
 * Works on a supplied string, so it needs no suspension; any exception other than
 * SerializationException escapes unchanged.
 */
inline fun <reified Success : Any, reified Error : Any> parseJsonResponse(responseBody: String, json: Json): Either<Error, Success> =
    responseBody.run {
        try {
            json.decodeFromString<Success>(this).right()
        } catch (throwable: SerializationException) {
            runCatching { return json.decodeFromString<Error>(this).left() }
                .onFailure { error ->
                    throw throwable
                }
                .getOrThrow()
        }
    }

/**
 * A null value becomes an empty string; with duplicate keys, associate keeps the last one.
 */
fun List<Header>.toMap(): Map<String, String> =
    associate { it.key to (it.value ?: "") }

fun List<Query>.toMapQuery(): Map<String, String> =
    associate { it.key to (it.value ?: "") }
