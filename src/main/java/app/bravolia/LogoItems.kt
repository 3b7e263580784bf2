package app.bravolia

import androidx.compose.runtime.Immutable
import com.sky.sport.common.domain.screen.Component

/** The logos a tile shows (a match's channels), held as one stable value for composition. */
@Immutable
class LogoItems(val logos: List<Component.TallaLor.Logo>)
