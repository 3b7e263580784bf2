/*
 * Mutable row object for a frequency limit, holding a constraint id, a count, the database row id
 * and a range duration. The fields are public, so query code fills them directly. setRangeSeconds
 * stores TimeSpan.of(seconds, SECONDS), and getRangeSeconds reads it back through
 * TextUnits.convert, so code that holds plain seconds must use that pair rather than setRawRange.
 */
package automation.limits;

import time.TimeSpan;
import kotlin.time.DurationUnit;

import units.TextUnits;

public final class FrequencyLimit {
    public String constraintId;
    public int count;
    public int rowId;
    // raw duration value; the seconds accessors convert to and from it
    public long range;

    public FrequencyLimit() {}

    public final long getRangeSeconds() {
        int defaultValue = TimeSpan.DEFAULT;
        return TextUnits.convert(this.range, DurationUnit.SECONDS);
    }

    public final String getConstraintId() {
        return this.constraintId;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getRowId() {
        return this.rowId;
    }

    public final long getRawRange() {
        return this.range;
    }

    public final void setConstraintId(String constraintId) {
        this.constraintId = constraintId;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public final void setRangeSeconds(long seconds) {
        int defaultValue = TimeSpan.DEFAULT;
        this.range = TimeSpan.of(seconds, DurationUnit.SECONDS);
    }

    public final void setRawRange(long range) {
        this.range = range;
    }

    /**
     * Takes an int that it ignores; FrequencyLimitQuery builds rows through this form and passes
     * 0.
     */
    public FrequencyLimit(int ignored) {}
}
