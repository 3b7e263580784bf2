/*
 * Holds a fixed set of render arguments and, when invoked with a Composer and an Integer, passes
 * them all to AdConfig.render with that composer. Every call reuses the same stored key, flag,
 * cache, holder, modifier, list and mode, so repeated calls render with identical inputs.
 */
package ads.banner;

import stdlib.Unit;

import adui.AdConfig;

import functions.Function2;

import compose.Composer;
import compose.Effects;

import cache.AdCache;

import adholder.AdHolder;

import ui.Modifier;

import java.util.List;

public final class FlowInvoker implements Function2 {

    public final AdConfig config;
    public final String key;
    public final boolean enabled;
    public final AdCache store;
    public final AdHolder handle;
    public final Modifier scope;
    public final List items;
    public final int mode;
    public final int flags;

    public FlowInvoker(
            AdConfig config,
            String key,
            boolean enabled,
            AdCache store,
            AdHolder handle,
            Modifier scope,
            List items,
            int mode,
            int flags) {
        this.config = config;
        this.key = key;
        this.enabled = enabled;
        this.store = store;
        this.handle = handle;
        this.scope = scope;
        this.items = items;
        this.mode = mode;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // The stored flags are ORed with 1 before updateChangedFlags sees them, so the lowest bit
        // is always set: flags 6 becomes 7 and flags 1 stays 1. The Integer argument is only cast
        // and unboxed, so a non-Integer throws ClassCastException.
        int upd = Effects.updateChangedFlags(this.flags | 1);
        config.render(
                this.key, this.enabled, this.store, this.handle, this.scope, this.items, this.mode, composer, upd
        );
        return Unit.INSTANCE;
    }
}
