/*
 * Runs FrequencyLimitQuery over an in-memory SQLite database opened through the framework open
 * helper, with hand-written constraints and occurrences tables. The DAO wraps the database
 * implementation built on that same helper, so rows inserted with execSQL are exactly what the
 * queries read. The integer given to the query decides what call() returns. With 1 it returns the
 * first matching row as a FrequencyLimit, or null when none match. With 0 it returns every row as
 * a list of LimitOccurrence.
 */
package automation

import androidx.room.z_2
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import automation.limits.FrequencyLimit
import automation.limits.FrequencyLimitQuery
import automation.limits.LimitOccurrence
import automation.limits.ViewModelProviderImpl
import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Frequency-limit reads: a constraint's first row (range in seconds) and every occurrence row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FrequencyLimitQueryTest {
    /**
     * name(null) opens an in-memory database, so each test instance starts empty and nothing is
     * written to disk.
     */
    private val helper: SupportSQLiteOpenHelper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // The columns follow the fields the test reads back: row id, constraint id,
                    // count and the stored range.
                    db.execSQL("CREATE TABLE constraints (id INTEGER PRIMARY KEY, constraintId TEXT, count INTEGER, range INTEGER)")
                    db.execSQL("CREATE TABLE occurrences (id INTEGER PRIMARY KEY, parentConstraintId TEXT, timeStamp INTEGER)")
                }
                // The version stays 1, so onUpgrade never runs.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build(),
    )
    private val dao = ViewModelProviderImpl(FrequencyLimitDatabase_Impl(helper))

    /**
     * Closing the helper discards the in-memory database.
     */
    @After fun close() = helper.close()

    @Test fun readsTheConstraintAndItsOccurrences() {
        // rawRange is whatever setRangeSeconds stores; the query must turn it back into 3600L
        // seconds, so the stored form has to round-trip.
        val stored = FrequencyLimit().apply { setRangeSeconds(3600) }
        helper.writableDatabase.execSQL(
            "INSERT INTO constraints (id, constraintId, count, range) VALUES (?, ?, ?, ?)",
            arrayOf<Any?>(7, "daily", 3, stored.rawRange),
        )
        // The second occurrence has a NULL parent, so a null column must come back as null.
        helper.writableDatabase.execSQL("INSERT INTO occurrences VALUES (1, 'daily', 1000), (2, NULL, 2000)")

        val statement = z_2("SELECT * FROM constraints WHERE constraintId = ?", "daily")
        // Mode 1 yields one FrequencyLimit, and the statement has to be released once the read is
        // done.
        val limit = FrequencyLimitQuery(dao, statement, 1).call() as FrequencyLimit
        assertEquals(listOf(7, "daily", 3, 3600L), listOf(limit.rowId, limit.constraintId, limit.count, limit.rangeSeconds))
        assertTrue(statement.released)

        @Suppress("UNCHECKED_CAST")
        val occurrences = FrequencyLimitQuery(dao, z_2("SELECT * FROM occurrences ORDER BY id"), 0).call() as List<LimitOccurrence>
        assertEquals(listOf("daily" to 1000L, null to 2000L), occurrences.map { it.parentConstraintId to it.timeStamp })

        // No row matches the bound argument, so mode 1 gives null rather than throwing.
        assertNull(FrequencyLimitQuery(dao, z_2("SELECT * FROM constraints WHERE constraintId = ?", "weekly"), 1).call())
    }
}
