package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.X_2;

import app.screen2.ScreenSource;
import app.state.EffectHandler;

import app.effects2.h_2;

import mn.E_2;

import on.k_2;

import pn.c0_2;
import pn.g_2;
import pn.k0_2;
import pn.u_2;
import pn.z_2;

import qn.o_2;

import sport.common.domain.LoadingResult;

public final class FeedViewModel extends ViewModel {
    public final String articleId;
    public final ScreenSource dataSource;
    public final k_2 events;
    public final c0_2 state;

    public FeedViewModel(String str, ScreenSource screenSource) {
        this.articleId = str;
        this.dataSource = screenSource;
        k_2 channel = h_2.a(-1, 6, null);
        this.events = channel;
        // Loading is launched as soon as the view model exists, whether or not anyone collects the
        // state.
        E_2.A(X_2.h(this), null, null, new FeedLoader(this, null), 3);
        g_2 eventFlow = u_2.w(channel);
        FeedEventTransform eventTransform = new FeedEventTransform(this, null);
        // Events from the channel pass through FeedEventTransform, and EffectHandler kind 5 runs
        // with this view model.
        o_2 transformed = u_2.z(new z_2(eventTransform, eventFlow), new EffectHandler(5, null, this));
        // The state starts as LoadingResult.loading until the first transformed value is produced.
        this.state = u_2.y(transformed, X_2.h(this), k0_2.a(2, 5000L), LoadingResult.loading);
    }
}
