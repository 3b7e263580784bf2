/*
 * invokeSuspend saves the resumed value, sets label's sign bit and calls the static
 * Companion.resolveContact with the owner and this object, returning whatever that call returns.
 */
package app.core3;

// Continuation state for Companion.resolveContact.
public final class ContactContinuation extends Nm.c_2 {
    public int label;
    public Object result;
    public final Companion owner;

    public ContactContinuation(Companion owner, Nm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return Companion.resolveContact(owner, this);
    }
}
