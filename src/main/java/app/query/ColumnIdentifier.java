/*
 * Pairs a column name with a distinct flag; toString gives only the name, so the flag never
 * appears in the text.
 */
package app.query;

public final class ColumnIdentifier {
    public final boolean distinct;
    public final String name;

    public ColumnIdentifier(String name, boolean distinct) {
        this.name = name;
        this.distinct = distinct;
    }

    @Override
    public final String toString() {
        return name;
    }
}
