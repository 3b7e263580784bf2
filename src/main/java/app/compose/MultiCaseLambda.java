/*
 * Restart callback shared by twelve composables that each take four arguments plus a Composer and
 * change flags. Up to four arguments are stored as Object in first to fourth, and the id picks
 * both the composable and the casts applied to them. Three constructors bind a fixed id to typed
 * arguments. The general constructor takes the id and leaves the caller to pass objects whose
 * runtime types match that id's casts.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import app.carousel.CarouselComposables;
import app.clipactions.TimelineActions;
import app.timeline.Clip;
import app.common.CommonComposables;
import ui.entity.EntityButtons;
import app.screen4.Footer;
import app.liveevent.LiveEventSportsComposables;
import app.liveevent.LiveTallaLorComposables;
import app.login.LoginStateHolder;
import app.modal.ModalComposables;
import app.navigation4.ModalContent;
import app.onboarding.OnboardingComposables;
import app.playback.PlaybackComposables;
import app.state.PlaybackViewModel;
import app.state.PlayerViewModel;
import app.preferences.ui.PreferencesViewModel2;
import app.preferences.ui.PreferencesSection;
import app.tile.PromotionTileKt;
import sport.common.domain.ConfigState;
import app.player.TimelineKt;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton;
import com.sky.sport.config.domain.ImageCropsConfig;
import com.sky.sport.config.domain.Onboarding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiCaseLambda implements Function2 {
    public final int id;
    /**
     * The slot names only give storage positions; each case decides which slot fills which
     * parameter, and that mapping is not always positional.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;
    public final int changed;

    /**
     * Fixes id 5. The Function1 goes into fourth and the Function0 into third, and case 5 reads
     * them back in that swapped order.
     */
    public MultiCaseLambda(PreferencesViewModel2 first, Footer second, Function1 fourth, Function0 third, int changed) {
        this.id = 5;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes id 8. The sports data sits in second and the String in first, and case 8 passes second
     * before first.
     */
    public MultiCaseLambda(Component.LiveTallaLor.LiveTallaLorContent.LiveTallaLorSportsData second, String first,
            TextStyle third, Component.TallaLor.Logo fourth, int changed) {
        this.id = 8;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes id 7, storing the header component in second, the string in first and the text style
     * in fourth, which are the slots case 7 reads them from.
     */
    public MultiCaseLambda(Component.LiveTallaLor second, W0.y_2 third, String first, TextStyle fourth, int changed) {
        this.id = 7;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Arguments map in order to first through fourth; i is the change-flag word and i2 the id. For
     * example, new MultiCaseLambda(a, b, c, d, 0, 1) later calls CommonComposables.LinkText(a, b,
     * c, d, composer, updateChangedFlags(1)).
     */
    public MultiCaseLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.id = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
    }

    // Calls the composable selected by id with the stored arguments.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.first;
        Object obj4 = this.second;
        Object obj5 = this.third;
        Object obj6 = this.fourth;
        int iIntValue = ((Integer) obj2).intValue();
        // The flags are computed once for all branches: the lowest bit is set and the word is
        // adjusted by updateChangedFlags.
        int iChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.id;
        Composer composer = (Composer) obj;
        // A stored argument of the wrong type for the id fails here with ClassCastException, while
        // a null passes any cast. Ids 0 to 10 each have their own composable, and every other id
        // reaches TimelineKt.TimelineItem.
        switch (i) {
            case 0:
                PreferencesSection.Content((String) obj3, (zo.a_2) obj4, (Function0) obj5, (ComposableLambda) obj6, composer, iChangedFlags);
                return Unit.INSTANCE;
            case 1:
                CommonComposables.LinkText((String) obj3, (AnnotatedString) obj4, (Modifier) obj5, (Function1) obj6, composer, iChangedFlags);
                return Unit.INSTANCE;
            case 2:
                ModalComposables.ModalHost((ModalContent) obj3, (Function1) obj4, (Function0) obj5, (ComposableLambda) obj6, composer, iChangedFlags);
                return Unit.INSTANCE;
            case 3:
                OnboardingComposables.OnboardingPage((Onboarding) obj3, (LoginStateHolder) obj4, (Function0) obj5, (Modifier) obj6, composer, iChangedFlags);
                return Unit.INSTANCE;
            case 4:
                EntityButtons.ShowEntityContent((Component) obj3, (Modifier) obj4, (Function1) obj5, (ComposableLambda) obj6, composer, iChangedFlags);
                return Unit.INSTANCE;
            case 5:
                // Reads fourth before third to undo the swap made by the id 5 constructor.
                CommonComposables.FooterSection((PreferencesViewModel2) obj3, (Footer) obj4, (Function1) obj6, (Function0) obj5, composer, iChangedFlags);
                return Unit.INSTANCE;
            case 6:
                CarouselComposables.CarouselSkeleton((ConfigState) obj3, (ContentCarouselSkeleton) obj4, (Function1) obj5, (ComposableLambda) obj6, composer, iChangedFlags);
                return Unit.INSTANCE;
            case 7:
                // Parameter order here is second, third, first, fourth.
                LiveTallaLorComposables.LiveTallaLorHeader((Component.LiveTallaLor) obj4, (W0.y_2) obj5, (String) obj3, (TextStyle) obj6, composer, iChangedFlags);
                return Unit.INSTANCE;
            case 8:
                LiveEventSportsComposables.SportsData((Component.LiveTallaLor.LiveTallaLorContent.LiveTallaLorSportsData) obj4, (String) obj3, (TextStyle) obj5, (Component.TallaLor.Logo) obj6, composer, iChangedFlags);
                return Unit.INSTANCE;
            case 9:
                PromotionTileKt.PromotionTileContent((Component.PromotionTile) obj3, (ImageCropsConfig) obj4, (l1.w_2) obj5, (Modifier) obj6, composer, iChangedFlags);
                return Unit.INSTANCE;
            case 10:
                PlaybackComposables.ClipList((ArrayList) obj3, (PlaybackViewModel) obj4, (Modifier) obj5, (Function1) obj6, composer, iChangedFlags);
                return Unit.INSTANCE;
            default:
                TimelineKt.TimelineItem((Clip) obj3, (PlayerViewModel) obj4, (ImageCropsConfig) obj5, (TimelineActions) obj6, composer, iChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
