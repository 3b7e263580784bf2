// Stand-in for Room's query helper (scrambled name): runs a query on the database and returns
// its cursor.
package support

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteQuery
import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl

object Helpers {
    @JvmStatic
    fun query(database: FrequencyLimitDatabase_Impl, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        database.openHelper.readableDatabase.query(query)
}
