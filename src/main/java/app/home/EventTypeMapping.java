/*
 * Builds, once at class load, a table that turns an EventType ordinal into a one-based case number
 * for switch statements elsewhere.
 */
package app.home;

import app.navigation4.EventType;
import app.navigation4.EventTypeCompanion;

public abstract class EventTypeMapping {
    // Maps each EventType ordinal to its switch case index.
    public static final int[] $SwitchMap$app$navigation4$EventType;

    static {
        // The table is sized by the constant count, but the writes below reach index 6. Fewer than
        // seven constants would throw ArrayIndexOutOfBoundsException, which is not caught.
        int[] mapping = new int[EventType.values().length];
        // Each slot gets its ordinal plus one (ordinal 3 gives 4), so 0 marks an unmapped
        // constant. A NoSuchFieldError is swallowed slot by slot, so the other slots still fill.
        try {
            EventTypeCompanion companion = EventType.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EventTypeCompanion companion = EventType.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EventTypeCompanion companion = EventType.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            EventTypeCompanion companion = EventType.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            EventTypeCompanion companion = EventType.Companion;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            EventTypeCompanion companion = EventType.Companion;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            EventTypeCompanion companion = EventType.Companion;
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$navigation4$EventType = mapping;
    }
}
