/*
 * Suspend lambda that applies a stored Function1 to a stored Android Context. create ignores its
 * first argument and builds a new instance with the same block and context, and invoke runs that
 * instance. invokeSuspend rethrows a failed result and otherwise returns block(context) directly.
 */
package app.ui.scaffold;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuspendContextLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $block;
    public final Context $context;

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new SuspendContextLambda(this.$block, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SuspendContextLambda)this.create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // Returns whatever the block returns, with no suspension point of its own in between.
        return this.$block.invoke(this.$context);
    }

    public SuspendContextLambda(Function1 block, Context context, Continuation continuation) {
        super(2, continuation);
        this.$block = block;
        this.$context = context;
    }
}
