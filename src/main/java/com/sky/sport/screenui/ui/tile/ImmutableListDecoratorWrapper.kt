package com.sky.sport.screenui.ui.tile

import androidx.compose.runtime.Immutable
import com.sky.sport.common.domain.screen.Decorator
import kotlinx.collections.immutable.ImmutableList

/** A tile's decorators as a stable value, so tile composables skip recomposition while they stay the same. */
@Immutable
data class ImmutableListDecoratorWrapper(val items: ImmutableList<Decorator>)
