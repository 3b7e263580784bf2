/*
 * Turns a loaded management screen into the list state shown to the user and records its
 * analytics. When the first header action is a SystemAction, it supplies a label. Each Following
 * item in the body can seed the view model's currentState with its mapped data and push a
 * LoginListState to uiState. Analytics are tracked at the end in every run that does not throw,
 * including one with a missing body.
 */
package app.login.compose;

import app.preferences.ui.PreferencesStateViewModel;
import app.tracking.events.AnalyticsContract;
import app.screen4.ManageScreen;
import app.screen4.Content;
import app.preferences.Following;
import app.preferences.PreferenceItem;
import app.preferences.ui.LoginListState;
import app.screen4.Body;

import actions.Action;
import actions.SystemAction;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class ObserveContentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferencesStateViewModel state;
    public final ManageScreen response;
    public final AnalyticsContract sink;

    public ObserveContentCoroutine(PreferencesStateViewModel preferencesStateViewModel, ManageScreen manageScreen, AnalyticsContract analyticsContract, Continuation continuation) {
        super(2, continuation);
        this.state = preferencesStateViewModel;
        this.response = manageScreen;
        this.sink = analyticsContract;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveContentCoroutine(this.state, this.response, this.sink, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ObserveContentCoroutine observeContentCoroutine = (ObserveContentCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observeContentCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Action action;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PreferencesStateViewModel preferencesStateViewModel = this.state;
        ManageScreen manageScreen = this.response;
        Content content = manageScreen.getContent();
        // firstOrNull gives null for an empty action list, which leaves the label as an empty
        // string.
        action = (Action) CollectionsKt.firstOrNull(content.getHeader().getActions());
        Body body = content.getBody();
        if (body != null) {
            // Items of any other type are skipped.
            for (PreferenceItem item : (List<PreferenceItem>) body.getItems()) {
                if (item instanceof Following) {
                    Following following = (Following) item;
                    String text = "";
                    // The label depends only on the header action, so every Following item gets
                    // the same text.
                    if (action != null && (action instanceof SystemAction)) {
                        text = ((SystemAction) action).getText();
                    }
                    // The list is only filled the first time content arrives.
                    if (((List) preferencesStateViewModel.currentState).isEmpty()) {
                        // Once the first Following item fills currentState, later Following items
                        // find it non-empty and change nothing. With items [A, B], only A's data
                        // is mapped, unless A maps to an empty list.
                        List list = following.getData();
                        ArrayList map = preferencesStateViewModel.dataSource.map(list);
                        // currentState is replaced before uiState is set, so the next item's
                        // emptiness check sees the new list.
                        preferencesStateViewModel.currentState = map;
                        // The header label is the third constructor argument, after the item text
                        // and its button text; the closing false is the fifth.
                        LoginListState loginListState = new LoginListState(following.getText(), following.getButton().getText(), text, map, false);
                        preferencesStateViewModel.uiState.setValue(loginListState);
                    }
                }
            }
        }
        this.sink.track(manageScreen.getAnalytics());
        return Unit.INSTANCE;
    }
}
