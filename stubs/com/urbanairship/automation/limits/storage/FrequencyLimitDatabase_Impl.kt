// Stand-in for the push SDK's generated frequency-limit Room database: it keeps the open helper
// of the database its queries run on.
package com.urbanairship.automation.limits.storage

import androidx.sqlite.db.SupportSQLiteOpenHelper

class FrequencyLimitDatabase_Impl(val openHelper: SupportSQLiteOpenHelper)
