// Stand-in for the pooled Room query statement (scrambled name) that the push SDK's
// frequency-limit DAO acquires: it keeps the SQL and its bound arguments; d() releases it.
package androidx.room

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class z_2(override val sql: String, private vararg val args: Any?) : SupportSQLiteQuery {
    var released = false
        private set

    override val argCount: Int get() = args.size

    override fun bindTo(statement: SupportSQLiteProgram) = SimpleSQLiteQuery.bind(statement, arrayOf(*args))

    fun d() {
        released = true
    }
}
