/*
 * One function object whose behaviour is chosen by the mode fixed at construction, with its five
 * untyped fields cast to whatever that mode expects. Modes 0 to 2 are composable bodies taking a
 * Composer and a change mask: 0 places a title and a value between two guidelines, 1 builds an
 * onboarding page from its content lists, and 2 draws a live tag, tile details and an overlay. Any
 * other mode, such as the 3 set by the secondary constructor, resolves a dependency-injection
 * factory. The composable modes keep constraint blocks as remembered values, rebuilding them only
 * when an anchor they read changes.
 */
package app.bravolia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import app.branding.AppLogo
import app.buttons.OnboardingButton
import app.images.RemoteImage
import app.livetile.LiveTileDetails
import app.livetile.LiveTileModifiers
import app.livetile.LiveTileState
import app.onboarding.BackgroundImageConstraints
import app.onboarding.BackgroundItem
import app.onboarding.ButtonElement
import app.onboarding.FooterElement
import app.onboarding.HeaderElement
import app.onboarding.OnboardingConstraints
import app.onboarding.OnboardingPage
import app.onboarding.RefConstraints
import app.onboarding.TitleElement
import app.tags.ColorConversions
import app.tags.FontWeightConversions
import app.tags.GradientDirection
import app.tags.TagDecorator
import app.tags.TagGradient
import app.theme.AppTheme
import app.theme.ThemeHelpers
import app.theme.ThemeLocals
import app.theme2.WindowSizing
import com.sky.sport.common.domain.screen.Decorator
import com.sky.sport.common.domain.screen.TagStyle
import com.sky.sport.common.domain.screen.TagThemeName
import com.sky.sport.common.domain.screen.TagThemes
import com.sky.sport.common.domain.screen.TagType
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.type.TypeToken

/**
 * What each field holds depends on mode: in modes 0 and 1 visibleState is a MutableState, scope
 * the ConstraintLayoutScope and onRetry the callback for changed helpers, with content and extra
 * as the data; in mode 2 visibleState is a Measurer, scope a LiveTileState, onRetry a FontWeight
 * and extra a TextStyle; in the DI mode they hold the DIAware, two type tokens, the tag and the
 * argument supplier.
 */
class OnboardingScreenLambda(
    private val visibleState: Any?,
    private val scope: Any?,
    private val onRetry: Any?,
    private val content: Any?,
    private val extra: Any?,
    private val mode: Int
) : (Any?, Any?) -> Any? {

    /**
     * Passes the lookup inputs into the five fields in order and fixes mode 3, which matches none
     * of the composable branches and so reaches the factory lookup.
     */
    constructor(
        diAware: DIAware,
        argType: TypeToken<*>,
        type: TypeToken<*>,
        tag: String,
        argument: () -> Any?
    ) : this(diAware, argType, type, tag, argument, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = first as Composer
                // Only the low two bits of the mask are tested; when they equal 2 and the composer
                // reports skipping, the whole body is skipped, and any other combination runs it.
                val changedFlags = (second as Int) and 3
                if (changedFlags == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (visibleState as MutableState<Unit>).value = Unit
                    val layoutScope = scope as ConstraintLayoutScope
                    // Saved before reset so that, once the refs and guidelines are rebuilt, a
                    // difference in the helpers can be detected at the end and reported through
                    // onRetry.
                    val previousHelpersHashCode = layoutScope.helpersHashCode
                    // Clears what the previous run created, so the refs and guidelines below are
                    // made again from scratch each time.
                    layoutScope.reset()
                    // Every group opened here must be closed in the same order on every run; the
                    // matching close comes after the value text.
                    composer.startReplaceGroup(-1322414588)
                    val (titleRef, valueRef) = layoutScope.createRefs()
                    // The title links to the guideline 24 dp from the start and the value to the
                    // one 28 dp from the end.
                    val startGuideline = layoutScope.createGuidelineFromStart(24.dp)
                    val endGuideline = layoutScope.createGuidelineFromEnd(28.dp)
                    composer.startReplaceGroup(-1982313760)
                    val startChanged = composer.changed(startGuideline)
                    var titleConstraints = composer.rememberedValue()
                    // The block is rebuilt only when the start guideline differs from the
                    // remembered one or nothing is stored yet, so an unchanged layout reuses the
                    // same object across recompositions.
                    if (startChanged || titleConstraints == Composer.Empty) {
                        // ConstraintSwitch mode 0 links the title's start edge to the guideline
                        // with no margin.
                        titleConstraints = ConstraintSwitch(startGuideline, 0)
                        composer.updateRememberedValue(titleConstraints)
                    }
                    composer.endReplaceGroup()
                    val titleModifier = with(layoutScope) {
                        Modifier.constrainAs(titleRef, titleConstraints as (ConstrainScope) -> Unit)
                    }
                    val themeLocal = ThemeLocals.LocalAppTheme
                    // The theme is read from the composition local where it is used, so a theme
                    // change recomposes this body.
                    val titleColor = (composer.consume(themeLocal) as AppTheme).colors.textPrimary()
                    val baseStyle = (composer.consume(themeLocal) as AppTheme).typography.body()
                    val fontWeight = FontWeight.SemiBold
                    // The title takes the theme's body style with its weight raised to SemiBold;
                    // the value below reuses the same weight.
                    val titleStyle = baseStyle.copy(fontWeight = fontWeight)
                    Text(
                        content as String, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 65528
                    )
                    // Keeps the value at least 20 dp wide, even when its string is short.
                    val valueBaseModifier = Modifier.widthIn(min = 20.dp)
                    composer.startReplaceGroup(-1982300809)
                    val endChanged = composer.changed(endGuideline)
                    var valueConstraints = composer.rememberedValue()
                    if (endChanged || valueConstraints == Composer.Empty) {
                        // ConstraintSwitch mode 1 adds an 8 dp margin, so the value starts 8 dp
                        // past the end guideline.
                        valueConstraints = ConstraintSwitch(endGuideline, 1)
                        composer.updateRememberedValue(valueConstraints)
                    }
                    composer.endReplaceGroup()
                    val valueModifier = with(layoutScope) {
                        valueBaseModifier.constrainAs(valueRef, valueConstraints as (ConstrainScope) -> Unit)
                    }
                    val valueColor = (composer.consume(themeLocal) as AppTheme).colors.textPrimary()
                    val valueStyle = (composer.consume(themeLocal) as AppTheme).typography.body()
                        .copy(fontWeight = fontWeight)
                    // Unlike the title, the value text is centred within its box.
                    Text(
                        extra as String, valueModifier, valueColor, 0L, null, null, null, 0L, null, TextAlign.Center,
                        0L, 0, false, 0, 0, null, valueStyle, composer, 0, 0, 65016
                    )
                    composer.endReplaceGroup()
                    // When the helper set differs from the previous run, onRetry is scheduled as a
                    // side effect, so it runs after this composition is applied rather than during
                    // it.
                    if (layoutScope.helpersHashCode != previousHelpersHashCode) {
                        SideEffect(onRetry as () -> Unit, composer)
                    }
                }
                return Unit
            }
            1 -> {
                val composer = first as Composer
                val changedFlags = (second as Int) and 3
                // The skip test from mode 0 turned around: the body runs unless the bits equal 2
                // and the composer is skipping, and that case falls through to skipToGroupEnd at
                // the end.
                if (changedFlags != 2 || !composer.skipping) {
                    (visibleState as MutableState<Unit>).value = Unit
                    val layoutScope = scope as ConstraintLayoutScope
                    val previousHelpersHashCode = layoutScope.helpersHashCode
                    layoutScope.reset()
                    composer.startReplaceGroup(-1686515539)
                    // Four refs are made for the logo, title, background image and buttons, and
                    // all four are created on every run whether or not the page content uses them.
                    val (logoRef, titleRef, backgroundRef, buttonsRef) = layoutScope.createRefs()
                    // Guidelines at 10 %, 7 % and 0 % of the height from the top; only the
                    // background constraints below receive them.
                    val guidelineTenPercent = layoutScope.createGuidelineFromTop(0.1F)
                    val guidelineSevenPercent = layoutScope.createGuidelineFromTop(0.07F)
                    val guidelineTop = layoutScope.createGuidelineFromTop(0.0F)
                    val pageContent = (content as OnboardingPage).content
                    // A missing background or header list becomes empty, so its loop draws
                    // nothing, while the footer list further down is read directly.
                    val backgrounds = pageContent.background?.items ?: emptyList()
                    val headers = pageContent.header?.items ?: emptyList()
                    composer.startReplaceGroup(1192534113)
                    // Each item gets its own replace group, and an item with a null type emits
                    // only that empty group.
                    for (item in backgrounds as List<BackgroundItem>) {
                        val type = item.type
                        composer.startReplaceGroup(1192535498)
                        if (type != null) {
                            val ordinal = type.ordinal
                            // Ordinal 4 draws the logo when the item is visible, ordinal 7 draws a
                            // background image, and any other ordinal emits an empty group.
                            if (ordinal != 4) {
                                if (ordinal != 7) {
                                    composer.startReplaceGroup(-500189152)
                                    composer.endReplaceGroup()
                                } else {
                                    composer.startReplaceGroup(-501896880)
                                    val images = item.images
                                    // Without images nothing is drawn, but the group opened above
                                    // is still closed after this block.
                                    if (images != null) {
                                        val darkTheme = ThemeHelpers.isDarkTheme(composer)
                                        // Expanded height picks the expanded image set over the
                                        // compact one, and the dark-theme check then picks that
                                        // set's dark or light URL; for example, a dark theme in an
                                        // expanded-height window uses images.expanded.dark.
                                        val expandedHeight =
                                            (composer.consume(ThemeLocals.LocalWindowSizing) as WindowSizing).isExpandedHeight
                                        // Stays null when the chosen set or its URL is missing,
                                        // and the call below then passes its ?: fallback.
                                        val imageUrl: String?
                                        if (expandedHeight) {
                                            composer.startReplaceGroup(339078708)
                                            val dark = ThemeHelpers.isDarkTheme(composer)
                                            val expandedImage = images.expanded
                                            imageUrl = if (dark) expandedImage?.dark else expandedImage?.light
                                            composer.endReplaceGroup()
                                        } else {
                                            composer.startReplaceGroup(339326646)
                                            val dark = ThemeHelpers.isDarkTheme(composer)
                                            val compactImage = images.compact
                                            imageUrl = if (dark) compactImage?.dark else compactImage?.light
                                            composer.endReplaceGroup()
                                        }
                                        val fillModifier = Modifier.fillMaxSize()
                                        composer.startReplaceGroup(-820323185)
                                        // Using or rather than || runs every changed call on every
                                        // pass, so each input's stored value is updated even after
                                        // an earlier one has been found changed; a change in any
                                        // of the five rebuilds the constraints.
                                        val changed = composer.changed(expandedHeight) or composer.changed(darkTheme) or
                                            composer.changed(guidelineTenPercent) or
                                            composer.changed(guidelineSevenPercent) or composer.changed(guidelineTop)
                                        var backgroundConstraints = composer.rememberedValue()
                                        if (changed || backgroundConstraints == Composer.Empty) {
                                            backgroundConstraints = BackgroundImageConstraints(
                                                expandedHeight, darkTheme, guidelineTenPercent,
                                                guidelineSevenPercent, guidelineTop
                                            )
                                            composer.updateRememberedValue(backgroundConstraints)
                                        }
                                        composer.endReplaceGroup()
                                        // The test tag lets UI tests find the background image
                                        // node.
                                        val backgroundModifier = with(layoutScope) {
                                            fillModifier.constrainAs(
                                                backgroundRef,
                                                backgroundConstraints as (ConstrainScope) -> Unit
                                            )
                                        }.testTag("OnboardingBackgroundImage")
                                        RemoteImage(imageUrl ?: "", backgroundModifier, composer, 0)
                                    }
                                    composer.endReplaceGroup()
                                }
                            } else {
                                composer.startReplaceGroup(-502565891)
                                // A null isVisible counts as hidden, so the logo is drawn only
                                // when the item says true.
                                if (item.isVisible ?: false) {
                                    composer.startReplaceGroup(-16203480)
                                    var logoConstraints = composer.rememberedValue()
                                    // The logo constraints take no inputs, so they are stored on
                                    // the first run and reused after that.
                                    if (logoConstraints == Composer.Empty) {
                                        logoConstraints = OnboardingConstraints.logo
                                        composer.updateRememberedValue(logoConstraints)
                                    }
                                    composer.endReplaceGroup()
                                    AppLogo(
                                        with(layoutScope) {
                                            Modifier.constrainAs(logoRef, logoConstraints as (ConstrainScope) -> Unit)
                                        },
                                        composer, 0, 0
                                    )
                                }
                                composer.endReplaceGroup()
                            }
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1192616111)
                    // Only TitleElement headers produce output; every other header type emits an
                    // empty group.
                    for (element in headers as List<HeaderElement>) {
                        composer.startReplaceGroup(1192617031)
                        if (element is TitleElement) {
                            val windowLocal = ThemeLocals.LocalWindowSizing
                            // Width and top padding follow the window size; for example, an
                            // expanded-width window with compact height gives a 458 dp wide title
                            // with 48 dp top padding, while a compact window gives 281 dp and 48
                            // dp.
                            val titleBaseModifier = Modifier
                                .width(if ((composer.consume(windowLocal) as WindowSizing).isExpandedWidth) 458.dp else 281.dp)
                                .padding(top = if ((composer.consume(windowLocal) as WindowSizing).isExpandedHeight) 84.dp else 48.dp)
                            composer.startReplaceGroup(-1679502865)
                            // The title constraints are built from the logo ref, so they are
                            // rebuilt only when that ref changes.
                            val logoChanged = composer.changed(logoRef)
                            var titleConstraints = composer.rememberedValue()
                            if (logoChanged || titleConstraints == Composer.Empty) {
                                titleConstraints = RefConstraints(logoRef, 0)
                                composer.updateRememberedValue(titleConstraints)
                            }
                            composer.endReplaceGroup()
                            val titleModifier = with(layoutScope) {
                                titleBaseModifier.constrainAs(titleRef, titleConstraints as (ConstrainScope) -> Unit)
                            }.testTag("OnboardingTitle")
                            val titleText = element.text
                            val themeLocal = ThemeLocals.LocalAppTheme
                            val titleColor = (composer.consume(themeLocal) as AppTheme).colors.titleText()
                            val titleStyle: TextStyle
                            // Expanded-width windows use the large headline; otherwise the
                            // headline style is read from a State, and reading its value here
                            // makes this body recompose when it changes.
                            if ((composer.consume(windowLocal) as WindowSizing).isExpandedWidth) {
                                composer.startReplaceGroup(-1679490998)
                                titleStyle = (composer.consume(themeLocal) as AppTheme).typography.headlineLarge()
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1679489882)
                                titleStyle =
                                    ((composer.consume(themeLocal) as AppTheme).typography.headline as State<TextStyle>).value
                                composer.endReplaceGroup()
                            }
                            Text(
                                titleText, titleModifier, titleColor, 0L, null, null, null, 0L, null, TextAlign.Center,
                                0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65016
                            )
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    // Only ButtonElement footer items are drawn; other footer types emit an empty
                    // group.
                    val footerItems = pageContent.footer.items
                    composer.startReplaceGroup(1192652090)
                    for (footerItem in footerItems as List<FooterElement>) {
                        composer.startReplaceGroup(1192653072)
                        if (footerItem is ButtonElement) {
                            val windowLocal = ThemeLocals.LocalWindowSizing
                            // Horizontal padding is 24 dp on expanded-width windows and 16 dp
                            // otherwise, the top is always 32 dp, and the bottom is 40 dp on
                            // expanded-height windows and 20 dp otherwise.
                            val buttonsBaseModifier = Modifier.padding(
                                if ((composer.consume(windowLocal) as WindowSizing).isExpandedWidth) 24.dp else 16.dp,
                                32.dp,
                                if ((composer.consume(windowLocal) as WindowSizing).isExpandedWidth) 24.dp else 16.dp,
                                if ((composer.consume(windowLocal) as WindowSizing).isExpandedHeight) 40.dp else 20.dp
                            )
                            composer.startReplaceGroup(-1679461745)
                            var buttonsConstraints = composer.rememberedValue()
                            if (buttonsConstraints == Composer.Empty) {
                                buttonsConstraints = OnboardingConstraints.buttons
                                composer.updateRememberedValue(buttonsConstraints)
                            }
                            composer.endReplaceGroup()
                            val buttonsModifier = with(layoutScope) {
                                buttonsBaseModifier.constrainAs(buttonsRef, buttonsConstraints as (ConstrainScope) -> Unit)
                            }
                            // Here the extra field is the button's click handler, and every
                            // ButtonElement is constrained through the same buttons ref.
                            OnboardingButton(footerItem.button, extra as () -> Unit, true, buttonsModifier, composer, 384)
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    // Closes the outer group opened before the refs; by this point the three loop
                    // groups have each been closed.
                    composer.endReplaceGroup()
                    // The same helper-change check as in mode 0, after which the body returns
                    // without reaching the skip call below.
                    if (layoutScope.helpersHashCode != previousHelpersHashCode) {
                        SideEffect(onRetry as () -> Unit, composer)
                    }
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }
            2 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (visibleState as Measurer).createDesignElements(0, composer)
                    composer.startReplaceGroup(-1675840642)
                    // The layoutId names this tag "liveTag" so the surrounding layout can position
                    // it by id.
                    val tagBaseModifier = Modifier.layoutId("liveTag")
                    composer.startReplaceGroup(638680417)
                    var tagDrawing = composer.rememberedValue()
                    // The drawing and layer lambdas come from shared objects with no inputs, so
                    // each is stored once and the same instance is reused on later runs.
                    if (tagDrawing == Composer.Empty) {
                        tagDrawing = LiveTileModifiers.tagDrawing
                        composer.updateRememberedValue(tagDrawing)
                    }
                    composer.endReplaceGroup()
                    val tagModifier = tagBaseModifier.drawBehind(tagDrawing as DrawScope.() -> Unit)
                    val themeLocal = ThemeLocals.LocalAppTheme
                    // The built style is not used.
                    TagStyle(
                        ColorConversions.toTagColor(Color.White),
                        TagGradient(
                            GradientDirection.DIAGONAL,
                            (composer.consume(themeLocal) as AppTheme).colors.liveGradient()[0],
                            (composer.consume(themeLocal) as AppTheme).colors.liveGradient()[1]
                        ),
                        fontWeight = FontWeightConversions.toTagWeight(FontWeight.Bold)
                    )
                    val themes = TagThemes(TagThemeName.SignificanceLivePlay)
                    val type = TagType.Significance
                    // The LIVE tag is drawn from its theme name and significance type, with
                    // tagDrawing painted behind it.
                    TagDecorator(Decorator.Tag("LIVE", themes, type), tagModifier, composer, 0, 0)
                    val liveTile = scope as LiveTileState
                    val style = extra as TextStyle
                    val fontWeight = onRetry as FontWeight
                    val text = content as String
                    // The details are drawn after the tag, using the font weight, text and style
                    // carried in the fields.
                    LiveTileDetails(liveTile.details, fontWeight, text, style, composer, 0)
                    val fillModifier = Modifier.fillMaxSize()
                    composer.startReplaceGroup(638715403)
                    var overlayLayer = composer.rememberedValue()
                    if (overlayLayer == Composer.Empty) {
                        overlayLayer = LiveTileModifiers.overlayLayer
                        composer.updateRememberedValue(overlayLayer)
                    }
                    composer.endReplaceGroup()
                    // The graphics layer spans the full size, while the padding shrinks the drawn
                    // overlay to everything except the bottom 15 dp; emitted after the details, it
                    // draws over them.
                    val overlayModifier = fillModifier
                        .graphicsLayer(overlayLayer as GraphicsLayerScope.() -> Unit)
                        .padding(bottom = 15.dp)
                    composer.startReplaceGroup(638723553)
                    var overlayDrawing = composer.rememberedValue()
                    if (overlayDrawing == Composer.Empty) {
                        overlayDrawing = LiveTileModifiers.overlayDrawing
                        composer.updateRememberedValue(overlayDrawing)
                    }
                    composer.endReplaceGroup()
                    // Spacer has no content of its own and is here only to carry the overlay layer
                    // and drawing.
                    Spacer(overlayModifier.drawBehind(overlayDrawing as DrawScope.() -> Unit), composer, 0)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            else -> {
                // Resolves the factory bound for the context's key and applies it to the argument.
                val context = first as DIContext<Any>
                // The key is built from the context type, the two type tokens held in scope and
                // onRetry, and the tag in content; extra's supplier is called only after the
                // factory has been found, and the factory's output is returned.
                return (visibleState as DIAware).di.container.factory(
                    DI.Key(
                        context.type,
                        scope as TypeToken<in Any?>,
                        onRetry as TypeToken<out Any>,
                        content as String
                    ),
                    context.value
                ).invoke((extra as () -> Any?).invoke())
            }
        }
    }
}
