package com.sky.sport.interfaces.data.dto

import kotlinx.serialization.Serializable

/**
 * What a deep link leads to; its kinds are told apart by the type field, through the subclasses the
 * deep-link module registers under this base.
 */
@Serializable
abstract class DeepLinkTypeDto
