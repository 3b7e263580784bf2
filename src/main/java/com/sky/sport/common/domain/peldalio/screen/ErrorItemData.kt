/*
 * Holds a serializable error entry with required text, plus an optional modal subtype and action
 * that decode as null when absent.
 */
package com.sky.sport.common.domain.peldalio.screen

import com.sky.sport.common.domain.navigation.ModalContent

import kotlinx.serialization.Serializable

@Serializable
data class ErrorItemData(val type: ModalContent.SubType? = null, val text: String, val action: ModalContent.SubAction? = null)
