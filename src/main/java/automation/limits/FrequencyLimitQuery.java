/*
 * Runs a prepared statement against the holder's database and maps the resulting rows. Kind 0
 * yields an ArrayList of LimitOccurrence built from id, parentConstraintId and timeStamp. Any
 * other kind yields the first row as a FrequencyLimit, or null. The holder, statement and kind are
 * fixed at construction. Each call opens a fresh cursor, and a finally block closes it and calls
 * statement.d(), so an exception while reading still closes the cursor.
 */
package automation.limits;

import android.database.Cursor;

import androidx.room.z_2;

import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl;

import cursors.CursorColumns;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import support.Helpers;

public final class FrequencyLimitQuery implements Callable {
    /**
     * Chooses the mapping in call(): 0 reads occurrence rows, and every other value reads a single
     * limit row.
     */
    public final int queryKind;
    public final ViewModelProviderImpl holder;
    public final z_2 statement;

    public FrequencyLimitQuery(ViewModelProviderImpl holder, z_2 statement, int queryKind) {
        this.queryKind = queryKind;
        this.holder = holder;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.queryKind) {
            case 0:
                {
                    // The cast throws ClassCastException if holder.database is not a
                    // FrequencyLimitDatabase_Impl.
                    FrequencyLimitDatabase_Impl database = (FrequencyLimitDatabase_Impl) this.holder.database;
                    z_2 statement = this.statement;
                    Cursor cursor = Helpers.query(database, statement, false);
                    ArrayList list;
                    try {
                        // Columns are found by name, so the mapping depends on the column names
                        // and not on their order in the select list.
                        int idIndex = CursorColumns.columnIndex(cursor, "id");
                        int parentConstraintIdIndex = CursorColumns.columnIndex(cursor, "parentConstraintId");
                        int timeStampIndex = CursorColumns.columnIndex(cursor, "timeStamp");
                        // Presized to the row count; an empty result returns an empty list, never
                        // null.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            LimitOccurrence occurrence = new LimitOccurrence();
                            occurrence.id = cursor.getInt(idIndex);
                            // A SQL NULL parentConstraintId stays null instead of going through
                            // getString.
                            occurrence.parentConstraintId = cursor.isNull(parentConstraintIdIndex) ? null : cursor.getString(parentConstraintIdIndex);
                            occurrence.timeStamp = cursor.getLong(timeStampIndex);
                            list.add(occurrence);
                        }
                    } finally {
                        // Runs on success and on exception alike, closing the cursor before
                        // statement.d() is called.
                        cursor.close();
                        statement.d();
                    }
                    return list;
                }
            default:
                {
                    FrequencyLimitDatabase_Impl database = (FrequencyLimitDatabase_Impl) this.holder.database;
                    z_2 statement = this.statement;
                    Cursor cursor = Helpers.query(database, statement, false);
                    Object result;
                    try {
                        int idIndex = CursorColumns.columnIndex(cursor, "id");
                        int constraintIdIndex = CursorColumns.columnIndex(cursor, "constraintId");
                        int countIndex = CursorColumns.columnIndex(cursor, "count");
                        int rangeIndex = CursorColumns.columnIndex(cursor, "range");
                        // Only the first row is read; with no rows, moveToFirst is false and
                        // call() returns null, so callers must handle a missing limit.
                        boolean moveToFirst = cursor.moveToFirst();
                        String constraintId = null;
                        result = null;
                        if (moveToFirst) {
                            FrequencyLimit limit = new FrequencyLimit(0);
                            limit.rowId = cursor.getInt(idIndex);
                            // A NULL constraintId column leaves the limit's constraintId null.
                            if (!cursor.isNull(constraintIdIndex)) {
                                constraintId = cursor.getString(constraintIdIndex);
                                result = constraintId;
                            }
                            limit.constraintId = constraintId;
                            limit.count = cursor.getInt(countIndex);
                            // The range is copied raw, matching setRawRange, and is not converted
                            // to seconds.
                            limit.range = cursor.getLong(rangeIndex);
                            result = limit;
                        }
                    } finally {
                        cursor.close();
                        statement.d();
                    }
                    return result;
                }
        }
    }
}
