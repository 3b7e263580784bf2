/*
 * Presents a Class as a TypeInfo: javaClass returns it as given, kind is 5, the name is an empty
 * string and there is no parent.
 */
package app.query;

import app.expr.TypeInfo;

public final class ClassReference implements TypeInfo {
    public final Class type;

    public ClassReference(Class type) {
        this.type = type;
    }

    @Override
    public final Class javaClass() {
        return type;
    }

    @Override
    public final int kind() {
        return 5;
    }

    @Override
    public final String getName() {
        return "";
    }

    @Override
    public final TypeInfo parent() {
        return null;
    }
}
