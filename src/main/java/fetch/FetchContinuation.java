/*
 * Carries what AuthSession.fetch keeps while suspended, such as the iterator, current key, entry,
 * channel item and item list. On resume it stores the result, flags label and calls fetch again,
 * passing itself and nulls for the other arguments.
 */
package fetch;

import Gm.p_2;

import app.channel.ChannelItem;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for AuthSession.fetch. */
public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public String currentKey;
    public Iterator iterator;
    public FetchEntry entry;
    public ChannelItem channelItem;
    public Object savedValue;
    public Object result;
    public List items;
    public final AuthSession owner;
    public AuthSession session;

    public FetchContinuation(AuthSession owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        Object fetched = AuthSession.fetch(this.owner, null, null, this);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends too; any other value
        // is a finished result and is wrapped in p_2.
        if (fetched == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetched;
        }
        return new p_2(fetched);
    }
}
