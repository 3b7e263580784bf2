/*
 * Replays one of four skeleton composables for a captured ContentCarouselSkeleton. Variant 0 goes
 * to ConfigRepository.Skeleton, 1 to SkeletonPlaceholder.Content, 2 to FrameSerializer.Content,
 * and any other value to ImageRequestHelper.Content. Each branch forwards the stored changed word
 * with its lowest bit set through updateChangedFlags.
 */
package app.carousel;

import com.sky.sport.common.domain.screen.ContentCarouselSkeleton;

import frame.FrameSerializer;

import go.SkeletonPlaceholder;

import image.ImageRequestHelper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Backs four skeleton composable lambdas; the variant picks which one runs.
public final class SkeletonLambda implements Function2 {
    /**
     * Taken from the caller, so an unexpected value such as 5 falls through to the
     * ImageRequestHelper branch.
     */
    public final int variant;
    public final int changed;
    public final ContentCarouselSkeleton skeleton;

    /**
     * Argument order is skeleton, changed, variant, which differs from the field order.
     */
    public SkeletonLambda(ContentCarouselSkeleton contentCarouselSkeleton, int changed, int variant) {
        this.variant = variant;
        this.skeleton = contentCarouselSkeleton;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        switch (this.variant) {
            case 0:
                int updated0 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConfigRepository.Skeleton(this.skeleton, composer, updated0);
                break;
            case 1:
                int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SkeletonPlaceholder.Content(this.skeleton, composer, updated1);
                break;
            case 2:
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FrameSerializer.Content(this.skeleton, composer, updated2);
                break;
            default:
                int updated3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImageRequestHelper.Content(this.skeleton, composer, updated3);
                break;
        }
        return Unit.INSTANCE;
    }
}
