/*
 * Tracks one main state plus two independent conditions, paused and stopped, along with attribute,
 * cache and flag maps. Each state argument is classified by HashUtil.ordinal: ordinals 1, 2 and 5
 * replace the main state, while 3 and 4 set or clear paused and stopped, so the machine can be
 * paused and still hold a main state. isInState reads these values back using the same
 * classification.
 */
package app.state2;

import java.util.HashMap;
import java.util.Map;
import logging.ListUtilsKt;
import util.HashUtil;
import text.FrameSerializer;

public final class StateMachine {
    public EventListener eventSink;
    public StateHandler controller;
    public StateTimer timer;
    public EventSource listener;
    public final StateConfig config;
    public HashMap attributes = new HashMap<>();
    public int state;
    public boolean paused;
    public boolean stopped;
    public double elapsed;
    public HashMap cache = new HashMap<>();
    public Map overrides = new HashMap<>();
    public final HashMap flags = new HashMap<>();

    /**
     * The config is rebuilt field by field through StateConfig.create. The attribute table is
     * copied into a new HashMap, so later changes to the caller's map do not reach this machine; a
     * null table keeps the empty default.
     */
    public StateMachine(StateConfig config, Map attributeTable) {
        if (config != null) {
            this.config =
                    StateConfig.create(config.id, config.name, config.type, config.source,
                            config.target, config.payload, config.timeoutMillis,
                            config.repeating);
        } else {
            this.config = null;
        }
        if (attributeTable != null) {
            this.attributes = new HashMap<>(attributeTable);
        }
        this.state = 1;
        this.elapsed = 0;
    }

    public void enterState(int state) {
        ListUtilsKt.log("enterState - " + FrameSerializer.stateName(state));

        // Ordinal 0 falls through to the invalid-state log here, so it can be checked by isInState
        // but not entered.
        if (HashUtil.ordinal(state) == 1 ||
                HashUtil.ordinal(state) == 2 ||
                HashUtil.ordinal(state) == 5) {
            this.state = state;
            return;
        }

        if (HashUtil.ordinal(state) == 3) {
            this.paused = true;
        } else if (HashUtil.ordinal(state) == 4) {
            this.stopped = true;
        } else {
            ListUtilsKt.log("enterState - Invalid state passed to Enter State ",
                    FrameSerializer.stateName(state));
        }
    }

    public void exitState(int state) {
        ListUtilsKt.log("exitState - " + FrameSerializer.stateName(state));

        // Only paused and stopped can be exited; the main state changes only when another state is
        // entered.
        if (HashUtil.ordinal(state) == 3) {
            this.paused = false;
        } else if (HashUtil.ordinal(state) == 4) {
            this.stopped = false;
        } else {
            ListUtilsKt.log("exitState - Invalid state passed to Exit State",
                    FrameSerializer.stateName(state));
        }
    }

    public boolean hasController() {
        return this.controller != null;
    }

    public boolean isInState(int state) {

        if (HashUtil.ordinal(state) == 0 ||
                HashUtil.ordinal(state) == 1 ||
                HashUtil.ordinal(state) == 2 ||
                HashUtil.ordinal(state) == 5) {
            // Compares the raw value rather than its ordinal, so only the exact value last stored
            // matches.
            return this.state == state;
        }

        if (HashUtil.ordinal(state) == 3) {
            return this.paused;
        }

        if (HashUtil.ordinal(state) == 4) {
            return this.stopped;
        }

        return false;
    }

    /**
     * Checks if a specific state flag is set for this state machine.
     * <p>
     * The flag is looked up by the name held in the {@link FlagKey} provided.
     *
     * @param flag The {@link FlagKey} representing the flag to check.
     * @return {@code true} if the flag is present and set to {@code true}; {@code false}
     * otherwise.
     */
    public boolean isFlagSet(FlagKey flag) {
        return this.flags.containsKey(flag.name) &&
                (Boolean) this.flags.get(flag.name);
    }
}
