/*
 * Draws one of two vector icons as a composable body, chosen by kind. Kind 0 draws the vector
 * named Filled.Search with a colour taken from the theme the composer provides. Any other kind
 * draws the vector named Filled.Clear with a content description read from a string resource. Each
 * vector is built from path commands on its first draw and stored in a static field, so later
 * draws by either instance reuse it. ComposableSingletons wraps the two shared instances; invoke
 * takes the composer and the changed mask and returns Unit on both branches.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.sky.sport.group.ui.domain.SkyThemeGlobal;
import com.sky.sport.group.ui.ui.SkyGlobalKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {
    /**
     * Kind 0 selects the search branch; clearIcon's kind 1, like any value other than 0, reaches
     * the default branch.
     */
    public static final IconComposable searchIcon = new IconComposable(0);
    public static final IconComposable clearIcon = new IconComposable(1);
    public final int kind;
    // The built vectors, kept once built (Material's icons keep theirs in a field of their own).
    static ImageVector searchVector;
    static ImageVector clearVector;

    public IconComposable(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) obj;
                // The changed mask handed in by the caller; only its low two bits are tested.
                int changed = ((Number) obj2).intValue();
                // The icon is drawn unless the low two bits of the changed mask equal 2 and the composer
                // may skip; then skipToGroupEnd() runs and nothing is drawn.
                if ((changed & 3) != 2 || !composer2.getSkipping()) {
                    ImageVector imageVector2 = searchVector;
                    if (imageVector2 == null) {
                        // The name and the four 24 values go to IconForwarders.vectorBuilder, and
                        // the black brush is the fill handed to addPath once the path is complete.
                        ImageVector.Builder vectorBuilder = IconForwarders.vectorBuilder("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f);
                        SolidColor solidBrush = IconForwarders.blackBrush();
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.moveTo(15.5f, 14.0f);
                        // Relative and curve nodes are added straight to this node list between
                        // PathBuilder calls, so statement order is drawing order and moving any
                        // line changes the shape.
                        ArrayList arrayList = (ArrayList) pathBuilder.getNodes();
                        arrayList.add(new PathNode.RelativeHorizontalTo(-0.79f));
                        pathBuilder.lineToRelative(-0.28f, -0.27f);
                        arrayList.add(new PathNode.CurveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f));
                        arrayList.add(new PathNode.CurveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f));
                        pathBuilder.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f);
                        pathBuilder.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f);
                        pathBuilder.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
                        pathBuilder.lineToRelative(0.27f, 0.28f);
                        arrayList.add(new PathNode.RelativeVerticalTo(0.79f));
                        pathBuilder.lineToRelative(5.0f, 4.99f);
                        pathBuilder.lineTo(20.49f, 19.0f);
                        pathBuilder.lineToRelative(-4.99f, -5.0f);
                        // One Close instance ends both subpaths; the second subpath begins at
                        // (9.5, 14).
                        PathNode.Close close = PathNode.Close.INSTANCE;
                        arrayList.add(close);
                        pathBuilder.moveTo(9.5f, 14.0f);
                        arrayList.add(new PathNode.CurveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f));
                        pathBuilder.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f);
                        pathBuilder.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f);
                        pathBuilder.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f);
                        arrayList.add(close);
                        IconForwarders.addPath(vectorBuilder, arrayList, solidBrush);
                        // The vector is stored before drawing, so the next invoke skips all of the
                        // path code.
                        ImageVector builtVector = vectorBuilder.build();
                        searchVector = builtVector;
                        imageVector2 = builtVector;
                    }
                    // No content description is passed, and the fourth argument is the colour
                    // searchIconTint derives from the colours the composer supplies for the theme
                    // local.
                    IconForwarders.icon(imageVector2, null, null, IconForwarders.searchIconTint(((SkyThemeGlobal) composer2.consume(SkyGlobalKt.getLocalSkyTheme())).getColors()), composer2, 48, 4);
                } else {
                    // Skipping leaves the previously composed icon in place and does not touch
                    // searchVector.
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer3.getSkipping()) {
                    ImageVector imageVector3 = clearVector;
                    if (imageVector3 == null) {
                        // Built once in the same way as the search vector, but as a single outline
                        // of eleven straight lineTo steps that is closed back to (19, 6.41).
                        ImageVector.Builder vectorBuilder2 = IconForwarders.vectorBuilder("Filled.Clear", 24.0f, 24.0f, 24.0f, 24.0f);
                        SolidColor solidBrush2 = IconForwarders.blackBrush();
                        PathBuilder pathBuilder2 = new PathBuilder();
                        pathBuilder2.moveTo(19.0f, 6.41f);
                        pathBuilder2.lineTo(17.59f, 5.0f);
                        pathBuilder2.lineTo(12.0f, 10.59f);
                        pathBuilder2.lineTo(6.41f, 5.0f);
                        pathBuilder2.lineTo(5.0f, 6.41f);
                        pathBuilder2.lineTo(10.59f, 12.0f);
                        pathBuilder2.lineTo(5.0f, 17.59f);
                        pathBuilder2.lineTo(6.41f, 19.0f);
                        pathBuilder2.lineTo(12.0f, 13.41f);
                        pathBuilder2.lineTo(17.59f, 19.0f);
                        pathBuilder2.lineTo(19.0f, 17.59f);
                        pathBuilder2.lineTo(13.41f, 12.0f);
                        ArrayList arrayList2 = (ArrayList) pathBuilder2.getNodes();
                        arrayList2.add(PathNode.Close.INSTANCE);
                        IconForwarders.addPath(vectorBuilder2, arrayList2, solidBrush2);
                        ImageVector builtVector2 = vectorBuilder2.build();
                        clearVector = builtVector2;
                        imageVector3 = builtVector2;
                    }
                    // Unlike the search branch, this passes a content description looked up from a
                    // string resource and 0L as the fourth argument, with 0 and 12 as the last
                    // two.
                    IconForwarders.icon(imageVector3, StringResources_androidKt.stringResource(2131886319, composer3, 0), null, 0L, composer3, 0, 12);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
