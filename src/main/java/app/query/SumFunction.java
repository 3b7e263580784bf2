/*
 * Sum expression with two modes picked by constructor: kind 1 wraps a Term under the name "sum",
 * kind 0 takes the type and name directly.
 */
package app.query;

import app.expr.Term;

public final class SumFunction extends Expression {
    public Object argument;
    public final int kind;

    public SumFunction(Term expr) {
        super(expr.type(), "sum");
        kind = 1;
        argument = expr;
    }

    /**
     * The string parameter becomes the identifier name, not the alias field.
     */
    public SumFunction(Class type, String alias) {
        super(type, alias);
        kind = 0;
    }

    @Override
    public final Object[] arguments() {
        switch (kind) {
            case 0: {
                Class type = (Class) argument;
                // Returns null while argument is unset, as the kind 0 constructor leaves it; a set
                // value is cast to Class.
                return type != null ? new Object[]{type} : null;
            }
            default: {
                Term expr = (Term) argument;
                return new Object[]{expr};
            }
        }
    }
}
