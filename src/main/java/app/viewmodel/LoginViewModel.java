/*
 * Builds a screen's config state from the app config and the login status. The config is read as a
 * StateFlow, mapped by MappedFlow kind 2, and combined through s2_2 with the distinct logged-in
 * values. transformLatest with EffectHandler kind 4 restarts on every new combined value, and the
 * result passes through FlowMap with FlowCombineContinuation kind 0. stateIn shares it while
 * subscribed. The URLs of dismissed floating buttons are kept in a separate set.
 */
package app.viewmodel;

import S.s2_2;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import app.auth.AuthSession;
import app.config.ConfigSource;
import app.screen2.ScreenRepository;
import app.state.EffectHandler;
import app.state.FlowMap;

import com.sky.sport.common.domain.screen.FloatingButton;

import flows.MappedFlow;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import sport.common.domain.ConfigState;

public final class LoginViewModel extends ViewModel {
    public final ScreenRepository repository;
    public final StateFlow scope;
    public final StateFlow state;
    /** The URLs of the floating buttons the user dismissed. */
    public final MutableStateFlow<java.util.Set<String>> dismissedButtons = StateFlowKt.MutableStateFlow(SetsKt.emptySet());

    public LoginViewModel(ConfigSource configSource, ScreenRepository screenRepository, AuthSession authSession) {
        this.repository = screenRepository;
        StateFlow stateFlow = FlowKt.asStateFlow(configSource.getConfig());
        this.scope = stateFlow;
        MappedFlow mappedFlow = new MappedFlow(stateFlow, 2);
        // distinctUntilChanged stops a repeated login value from re-running the combine and the
        // effect handler.
        Flow loggedInFlow = FlowKt.distinctUntilChanged(authSession.isLoggedIn());
        s2_2 combineTransform = new s2_2();
        Flow combined = FlowKt.transformLatest(FlowKt.combine(mappedFlow, loggedInFlow, (Function3) combineTransform), (Function3) new EffectHandler(4, null, this));
        FlowCombineContinuation flowCombineContinuation = new FlowCombineContinuation(3, 0, null);
        FlowMap flowMap = new FlowMap(combined, (Function3) flowCombineContinuation);
        // Collectors see ConfigState.Loading until the first combined value arrives.
        this.state = FlowKt.stateIn(flowMap, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), ConfigState.Loading.INSTANCE);
    }

    /** Dismissing a floating button remembers its URL. */
    public void dismiss(FloatingButton button) {
        // plus returns a new set; dismissing a URL already in the set gives an equal set, which
        // the state flow does not emit again.
        dismissedButtons.setValue(SetsKt.plus(dismissedButtons.getValue(), button.getUrl()));
    }
}
