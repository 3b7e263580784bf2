package com.sky.sport.screenui.ui.tile.epg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode

/** Runs [content] as a preview: image loaders show their placeholders instead of loading. */
@Composable
fun TimeAndImagePreviewWrapper(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalInspectionMode provides true, content = content)
}
