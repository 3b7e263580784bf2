/*
 * Tracks display time across pauses: a non-zero startTime marks a running interval, and
 * accumulatedTime holds the finished intervals.
 */
package app.push.data;

public final class DisplayTimer {

    public long startTime;

    public long accumulatedTime;

    public final long elapsedTime() {
        long accumulated = this.accumulatedTime;
        return this.startTime > 0L ? (System.currentTimeMillis() - this.startTime) + accumulated : accumulated;
    }
}
