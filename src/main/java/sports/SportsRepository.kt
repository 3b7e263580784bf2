package sports

import com.sky.sport.common.data.TimeProvider

/** The app's clock (com.sky.sport.common.data.TimeProvider), under the name the token code uses. */
typealias SportsRepository = TimeProvider
