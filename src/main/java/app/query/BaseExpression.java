/*
 * Abstract expression base that passes null type and null name upward.
 */
package app.query;

public abstract class BaseExpression extends Expression {
    protected BaseExpression() {
        super(null, null);
    }
}
