/*
 * Holds up to seven captured values and a flag word, and when called with a composer and an
 * integer forwards them to one of nine render calls chosen by kind. Typed constructors fix the
 * kind and place each argument in the slot its branch reads, while kinds 0, 2 and 3 have no typed
 * constructor and must use the generic one with the right slot layout. Every branch sets the
 * lowest bit of the stored flags and passes the result through Effects.updateChangedFlags. It then
 * calls its target with the composer just before that flag value and returns Unit.
 */
package app.ui.bindings;

import layout.SessionState;

import timeline.TimelineSource;

import text.TextStyle;

import com.sky.sport.config.Advertising;
import com.sky.sport.config.AppConfig;
import com.sky.sport.config.domain.ImageCropsConfig;

import java.util.List;

import app.tracking.events.AnalyticsViewModel;

import app.navigation4.ModalContent;
import app.navigation4.TopNavItem;
import app.navigation4.TopNavTheme;

import app.navigation6.AnalyticsTracker;

import viewstate.ScreenViewState;

import sources.StreamSource;

import app.navigation5.ItemSelector;
import app.ralnovo.SoldaVan;

import app.state.PlaybackViewModel;

import player.PlayerState;
import app.state.PlayerViewModel;

import paths.PathSequence;

import metrics.Analytics;

import handlers.StreamErrorHandler;

import imaging.ImageSource;

import fonts.FontWeightValue;

import buttons.ButtonStyle;

import repositories.LanguageRepository;
import repositories.SportsRepository;

import devices.DeviceInfo;

import deps.NavDeps;

import tokens.TokenState;

import app.ui.common.ScreenUtils;

import navbar.NavigationBar;

import screens.ScreenHost;

import modals.ModalScreens;

import chips.ChipScreens;

import streams.StreamScreens;

import carousels.CarouselScreens;

import tags.TagSetFactory;

import functions.Action;
import functions.Function1;
import functions.Function2;
import functions.ScreenContent;

import modifiers.Modifier;

import common.Unit;

import composition.Composer;
import composition.Effects;

public final class MultiTargetLambda implements Function2 {
    // selects which composable the captured arguments are passed to
    public final int kind;
    /**
     * The seven slots are shared by all kinds, so a slot's type depends on kind; the casts in
     * invoke are the only check, and a mismatch throws ClassCastException when invoke runs, not at
     * construction.
     */
    public final Object p0;
    public final Object p1;
    public final Object p2;
    public final Object p3;
    public final Object p4;
    public final Object p5;
    public final Object p6;
    /**
     * Flag word from the caller; invoke ORs in 1 before forwarding it, so 48 is passed on as
     * updateChangedFlags(49).
     */
    public final int flags;

    /**
     * Generic form, used for kinds 0, 2 and 3. Arguments go into p0 to p6 in order and the kind is
     * taken as given, so any value outside 0 to 7 falls into the carousel branch.
     */
    public MultiTargetLambda(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, int flags, int kind) {
        this.kind = kind;
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.flags = flags;
    }

    /**
     * Kind 5. Each typed constructor takes its arguments in the same order its render call
     * receives them, and slot numbers differ only because slots are shared; here the list goes in
     * p3 and the action in p2.
     */
    public MultiTargetLambda(String p0, TextStyle p1, List p3, Action p2, Modifier p4, AnalyticsTracker p5, Analytics p6, int flags) {
        this.kind = 5;
        this.p0 = p0;
        this.p1 = p1;
        this.p3 = p3;
        this.p2 = p2;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.flags = flags;
    }

    /**
     * Kind 6: the playback view model goes in p3 and the action in p2, matching where the stream
     * branch reads them.
     */
    public MultiTargetLambda(String p0, StreamSource p1, PlaybackViewModel p3, Function1 p5, PlayerViewModel p4, SoldaVan p6, Action p2, int flags) {
        this.kind = 6;
        this.p0 = p0;
        this.p1 = p1;
        this.p3 = p3;
        this.p5 = p5;
        this.p4 = p4;
        this.p6 = p6;
        this.p2 = p2;
        this.flags = flags;
    }

    /**
     * Kind 8 has no case of its own and reaches the default branch, which renders the carousel.
     */
    public MultiTargetLambda(List p0, ItemSelector p1, TimelineSource p2, Function1 p5, ImageCropsConfig p3, Modifier p4, PlayerState p6, int flags) {
        this.kind = 8;
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p5 = p5;
        this.p3 = p3;
        this.p4 = p4;
        this.p6 = p6;
        this.flags = flags;
    }

    /**
     * Kind 7, read back by the stream list branch.
     */
    public MultiTargetLambda(ScreenViewState p0, SoldaVan p1, PlaybackViewModel p3, Function1 p5, Action p2, Modifier p4, StreamErrorHandler p6, int flags) {
        this.kind = 7;
        this.p0 = p0;
        this.p1 = p1;
        this.p3 = p3;
        this.p5 = p5;
        this.p2 = p2;
        this.p4 = p4;
        this.p6 = p6;
        this.flags = flags;
    }

    /**
     * Kind 4: the first Function1 is stored in p5 and read back from p5 as the second argument of
     * showModal.
     */
    public MultiTargetLambda(ModalContent p0, Function1 p5, Function1 p1, Function1 p2, Function1 p3, Function1 p4, Function1 p6, int flags) {
        this.kind = 4;
        this.p0 = p0;
        this.p5 = p5;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p6 = p6;
        this.flags = flags;
    }

    /**
     * Kind 1: the string is kept in p3 and the action in p2, the slots that case 1 reads them
     * from.
     */
    public MultiTargetLambda(TopNavTheme topNavTheme, PathSequence pathSequence, String str, ImageSource imageSource, Action action, ScreenContent screenContent, AnalyticsTracker analyticsTracker, int flags) {
        this.kind = 1;
        this.p0 = topNavTheme;
        this.p1 = pathSequence;
        this.p3 = str;
        this.p4 = imageSource;
        this.p2 = action;
        this.p5 = screenContent;
        this.p6 = analyticsTracker;
        this.flags = flags;
    }

    /**
     * The composer arrives as the first argument; the second is only cast to Integer and
     * null-checked, and no branch uses its value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Slots expected for kind 0: p0 TopNavItem, p1 Advertising, p2 Action, p3
            // LoginNavigatorHost, p4 AppConfig, p5 Function1, p6 SessionState.
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The same step appears in every branch: for flags 6 the value passed on is
                    // updateChangedFlags(7), and only this one flag word reaches the target.
                    int updatedFlags = Effects.updateChangedFlags(this.flags | 1);
                    LoginNavigatorHost host = (LoginNavigatorHost) this.p3;
                    Function1 function1 = (Function1) this.p5;
                    SessionState sessionState = (SessionState) this.p6;
                    TagSetFactory.renderAdvert((TopNavItem) this.p0, (Advertising) this.p1, (Action) this.p2, host, (AppConfig) this.p4, function1, sessionState, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = Effects.updateChangedFlags(this.flags | 1);
                    String str = (String) this.p3;
                    ScreenContent screenContent = (ScreenContent) this.p5;
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.p6;
                    // Arguments keep the order of the kind 1 constructor, so this call and that
                    // constructor must change together.
                    com.bumptech.glide.c_2.G((TopNavTheme) this.p0, (PathSequence) this.p1, str, (ImageSource) this.p4, (Action) this.p2, screenContent, analyticsTracker, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            // Slots expected for kind 2: p0 String, p1 ButtonStyle, p2 FontWeightValue, p3 String,
            // p4 TextStyle, p5 String, p6 SportsRepository.
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = Effects.updateChangedFlags(this.flags | 1);
                    TextStyle textStyle = (TextStyle) this.p4;
                    String str = (String) this.p5;
                    SportsRepository sportsRepository = (SportsRepository) this.p6;
                    ScreenHost.showButton((String) this.p0, (ButtonStyle) this.p1, (FontWeightValue) this.p2, (String) this.p3, textStyle, str, sportsRepository, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            // Slots expected for kind 3: p0 DeviceInfo, p1 AnalyticsViewModel, p2
            // AnalyticsTracker, p3 LanguageRepository, p4 NavDeps, p5 TokenState, p6 ScreenUtils.
            case 3:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = Effects.updateChangedFlags(this.flags | 1);
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.p2;
                    TokenState tokenState = (TokenState) this.p5;
                    ScreenUtils screenUtils = (ScreenUtils) this.p6;
                    NavigationBar.show((DeviceInfo) this.p0, (AnalyticsViewModel) this.p1, analyticsTracker, (LanguageRepository) this.p3, (NavDeps) this.p4, tokenState, screenUtils, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // In this branch the second argument is unboxed with intValue rather than
                    // getClass; both throw on null and discard the value.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updatedFlags = Effects.updateChangedFlags(this.flags | 1);
                    ModalScreens.showModal((ModalContent) this.p0, (Function1) this.p5, (Function1) this.p1, (Function1) this.p2, (Function1) this.p3, (Function1) this.p4, (Function1) this.p6, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = Effects.updateChangedFlags(this.flags | 1);
                    TextStyle textStyle = (TextStyle) this.p1;
                    // The list is held as Object and cast only at the call, so a null list reaches
                    // showChips unchanged.
                    Object items = this.p3;
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.p5;
                    Analytics analytics = (Analytics) this.p6;
                    ChipScreens.showChips((String) this.p0, textStyle, (List) items, (Action) this.p2, (Modifier) this.p4, analyticsTracker, analytics, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = Effects.updateChangedFlags(this.flags | 1);
                    String str = (String) this.p0;
                    StreamSource streamSource = (StreamSource) this.p1;
                    PlaybackViewModel playbackViewModel = (PlaybackViewModel) this.p3;
                    SoldaVan soldaVan = (SoldaVan) this.p6;
                    Action action = (Action) this.p2;
                    StreamScreens.showStream(str, streamSource, playbackViewModel, (Function1) this.p5, (PlayerViewModel) this.p4, soldaVan, action, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = Effects.updateChangedFlags(this.flags | 1);
                    SoldaVan soldaVan = (SoldaVan) this.p1;
                    PlaybackViewModel playbackViewModel = (PlaybackViewModel) this.p3;
                    Modifier modifier = (Modifier) this.p4;
                    StreamErrorHandler streamErrorHandler = (StreamErrorHandler) this.p6;
                    StreamScreens.showStreamList((ScreenViewState) this.p0, soldaVan, playbackViewModel, (Function1) this.p5, (Action) this.p2, modifier, streamErrorHandler, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            // Reached by kind 8 from its constructor and by any kind value not listed above.
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = Effects.updateChangedFlags(this.flags | 1);
                    ItemSelector itemSelector = (ItemSelector) this.p1;
                    Modifier modifier = (Modifier) this.p4;
                    PlayerState playerState = (PlayerState) this.p6;
                    CarouselScreens.showCarousel((List) this.p0, itemSelector, (TimelineSource) this.p2, (Function1) this.p5, (ImageCropsConfig) this.p3, modifier, playerState, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
