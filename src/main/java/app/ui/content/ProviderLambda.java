/*
 * Runs one of four actions chosen by variant. Variant 0 asks a RouteResolver for a start route
 * from a BottomNav's items. Variant 1 drives an Un.s_2 reader against an Un.o_2 connection until
 * reading ends. Variant 2 and every other value unregister a SharedPreferences change listener of
 * one of two types.
 */
package app.ui.content;

import android.content.SharedPreferences;

import java.io.IOException;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import navigation.BottomNav;

import prefs.PreferenceListener;

import prefs.PreferenceListenerB;

import tabs2.RouteResolver;

public final class ProviderLambda implements Function0 {
    public final int variant;
    public final Object value;
    public final Object secondValue;

    public ProviderLambda(int variant, Object value, Object secondValue) {
        this.variant = variant;
        this.value = value;
        this.secondValue = secondValue;
    }

    /**
     * This constructor fixes variant 1. It stores the reader in value and the connection in
     * secondValue, the reverse of its parameter order.
     */
    public ProviderLambda(Un.o_2 connection, Un.s_2 reader) {
        this.variant = 1;
        this.secondValue = connection;
        this.value = reader;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                BottomNav bottomNav = (BottomNav) this.secondValue;
                return ((RouteResolver) this.value).getStartRoute(bottomNav.getItems());
            }
            case 1: {
                Un.o_2 connection = (Un.o_2) this.secondValue;
                Un.s_2 reader = (Un.s_2) this.value;
                try {
                    // The first read is called with true. If it returns false, the IOException
                    // thrown here is caught by the IOException handler below, so the connection
                    // gets (2, 2, e) and the method returns normally.
                    if (!reader.a(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    while (reader.a(false, this)) {
                    }
                } catch (IOException e) {
                    // Every exit path, whether normal, IOException or other Throwable, passes the
                    // reader to On.b_2.d after reporting to the connection. Only a non-IOException
                    // failure is rethrown.
                    connection.a(2, 2, e);
                    On.b_2.d(reader);
                    return Unit.INSTANCE;
                } catch (Throwable e) {
                    connection.a(3, 3, null);
                    On.b_2.d(reader);
                    throw e;
                }
                connection.a(1, 9, null);
                On.b_2.d(reader);
                return Unit.INSTANCE;
            }
            case 2:
                ((SharedPreferences) this.value).unregisterOnSharedPreferenceChangeListener((PreferenceListener) this.secondValue);
                return Unit.INSTANCE;
            default:
                ((SharedPreferences) this.value).unregisterOnSharedPreferenceChangeListener((PreferenceListenerB) this.secondValue);
                return Unit.INSTANCE;
        }
    }
}
