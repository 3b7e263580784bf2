/*
 * Substring expression typed like its source, starting at 1 with the caller's length; arguments()
 * for length 3 gives {source, 1, 3}, which equals and hashCode then compare.
 */
package app.query;

import app.expr.Term;

public final class SubstringFunction extends Expression {
    public final int length;
    public final Term source;
    public final int start;

    public SubstringFunction(Term expr, int i) {
        super(expr.type(), "substr");
        this.source = expr;
        this.start = 1;
        this.length = i;
    }

    @Override
    public final Object[] arguments() {
        return new Object[]{this.source, Integer.valueOf(this.start), Integer.valueOf(this.length)};
    }
}
