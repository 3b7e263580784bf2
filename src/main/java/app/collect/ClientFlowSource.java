package app.collect;

import flowmap.ResultFlow;

import app.auth.AuthSession;
import app.auth.LoginRepository;

import flow.Flow;
import flow.Flows;

public final class ClientFlowSource implements LoginRepository {

    public final AuthSession client;
    public final ComponentBundle bundle;

    public ClientFlowSource(AuthSession client, ComponentBundle bundle) {
        this.client = client;
        this.bundle = bundle;
    }

    /**
     * Each call builds a new chain over the client's token flow. Nothing is cached between calls,
     * and the lambda receives this source.
     */
    public final ResultFlow flow() {
        Flow tokens = Flows.toFlow(this.client.tokenFlow());
        ResultFlow transformed = Flows.transform(new TokenFetchLambda(this, null), tokens);
        return new ResultFlow(transformed, 2);
    }
}
