// Stand-in for Airship SDK internals (Clock) under the scrambled name the contact code uses.
package app.util;

public interface Clock {
    long currentTimeMillis();

    Clock SYSTEM = System::currentTimeMillis;
}
