/*
 * Value object for a pager's position: identifier, page index and id, page count and a completed
 * flag, compared and hashed by all five fields.
 */
package app.push.data;

import java.util.Objects;

public final class PagerData {
    public final String identifier;
    public final int pageIndex;
    public final String pageId;
    public final int count;
    public final boolean completed;

    /**
     * The argument order (pageIndex, count, identifier, pageId, completed) differs from the field
     * order, and swapping the two ints would still compile.
     */
    public PagerData(int pageIndex, int count, String identifier, String pageId, boolean completed) {
        this.identifier = identifier;
        this.pageIndex = pageIndex;
        this.pageId = pageId;
        this.count = count;
        this.completed = completed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PagerData.class != obj.getClass()) {
            return false;
        }
        PagerData pagerData = (PagerData) obj;
        // Primitives are compared first, and Objects.equals accepts a null identifier or pageId.
        return this.pageIndex == pagerData.pageIndex && this.count == pagerData.count && this.completed == pagerData.completed && Objects.equals(this.identifier, pagerData.identifier) && Objects.equals(this.pageId, pagerData.pageId);
    }

    public final int hashCode() {
        return Objects.hash(this.identifier, Integer.valueOf(this.pageIndex), this.pageId, Integer.valueOf(this.count), Boolean.valueOf(this.completed));
    }

    public final String toString() {
        return "PagerData{identifier='" + this.identifier + "', pageIndex=" + this.pageIndex + ", pageId=" + this.pageId + ", count=" + this.count + ", completed=" + this.completed + '}';
    }
}
