/*
 * Contract for loading a screen by url as a flow of success-or-error resources.
 */
package com.sky.sports.events.data

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import kotlinx.coroutines.flow.Flow

interface EventScreenRepo<T> {
    fun loadEventScreen(url: String): Flow<Resource<ErrorType, T>>
}
