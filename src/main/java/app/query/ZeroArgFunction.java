/*
 * Abstract function base whose identifier name and type start as null.
 */
package app.query;

public abstract class ZeroArgFunction extends Expression {
    protected ZeroArgFunction() {
        super(null, null);
    }
}
