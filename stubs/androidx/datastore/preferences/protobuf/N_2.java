// Stand-in for a scrambled kotlin intrinsics class (N_2) that decompiled app/util2/AppHelpers.kt calls: j concatenates, i gives a fresh random id (the decompiled UUID.randomUUID().toString() with its null-check label).
package androidx.datastore.preferences.protobuf;

import java.util.UUID;

public final class N_2 {
    private N_2() {}

    public static String j(String prefix, Object value) {
        return prefix + value;
    }

    public static String i(String label) {
        return UUID.randomUUID().toString();
    }
}
