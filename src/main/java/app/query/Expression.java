/*
 * Base for named, typed query expressions whose identity is their name, type, alias and the
 * subclass's arguments(). Both evaluate overloads delegate to evaluateRow and evaluateValue,
 * kind() is always 5, and getName reads the identifier's name.
 */
package app.query;

import app.eval.RowContext;
import app.expr.Node;
import app.expr.Term;

import java.util.Arrays;

public abstract class Expression extends Term {
    public String alias;
    public final ColumnIdentifier identifier;
    public final Class type;

    public Expression(Class type, String name) {
        // The identifier is always non-distinct; subclasses choose only the name.
        this.identifier = new ColumnIdentifier(name, false);
        this.type = type;
    }

    public abstract Object[] arguments();

    @Override
    public final Node evaluate(RowContext ctx) {
        return evaluateRow(ctx);
    }

    @Override
    public final Node evaluate(Long id) {
        return evaluateValue(id);
    }

    @Override
    public final String alias() {
        return this.alias;
    }

    @Override
    public final Term alias(String str) {
        this.alias = str;
        return this;
    }

    @Override
    public final Class type() {
        return this.type;
    }

    @Override
    public final int kind() {
        return 5;
    }

    @Override
    public final String getName() {
        return this.identifier.name;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z;
        if (o == this) {
            return true;
        }
        if (!(o instanceof Expression)) {
            return false;
        }
        Expression u = (Expression) o;
        // Fields are compared pairwise through Zl.a_2.p, including the arguments arrays from both
        // sides.
        if (Zl.a_2.p(this.identifier.name, u.identifier.name) && Zl.a_2.p(this.type, u.type) && Zl.a_2.p(this.alias, u.alias) && Zl.a_2.p(arguments(), u.arguments())) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // deepHashCode hashes the arguments array by contents, so two expressions with equal
        // argument elements get the same hash.
        return Arrays.deepHashCode(new Object[]{this.identifier.name, this.type, this.alias, arguments()});
    }
}
