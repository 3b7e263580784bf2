package app.viewmodel;

import S.s2_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.X_2;

import app.auth.AuthSession;
import app.config.ConfigSource;
import app.screen2.ScreenRepository;
import app.state.EffectHandler;
import app.state.FlowMap;

import flows.MappedFlow;

import fk.s_2;

import pn.c0_2;
import pn.k0_2;
import pn.k_2;
import pn.u0_2;
import pn.u_2;

import qn.o_2;

import sport.common.domain.LoadingResult;

public final class LoginViewModel extends ViewModel {
    public final ScreenRepository repository;
    public final u0_2 scope;
    public final c0_2 state;

    public LoginViewModel(ConfigSource configSource, ScreenRepository screenRepository, AuthSession authSession) {
        this.repository = screenRepository;
        u0_2 stateFlow = u_2.c(configSource);
        this.scope = stateFlow;
        MappedFlow mappedFlow = new MappedFlow(stateFlow, 2);
        k_2 loggedInFlow = u_2.k(authSession.isLoggedIn());
        s2_2 combineTransform = new s2_2();
        // The mapped config flow and the login flag are combined, and EffectHandler kind 4 runs
        // with this view model.
        o_2 combined = u_2.z(new s_2(mappedFlow, loggedInFlow, combineTransform, 1), new EffectHandler(4, null, this));
        // Kind 0 keeps a successful config over a second state that is loading or an error.
        FlowCombineContinuation flowCombineContinuation = new FlowCombineContinuation(0);
        FlowMap flowMap = new FlowMap(combined, flowCombineContinuation);
        // Collectors see LoadingResult.loading until the first combined value arrives.
        this.state = u_2.y(flowMap, X_2.h(this), k0_2.a(2, 5000L), LoadingResult.loading);
    }
}
