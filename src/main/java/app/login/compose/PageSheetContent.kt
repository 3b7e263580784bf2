/*
 * Builds the content of a ConstraintLayout scope by hand for an onboarding sheet: a top bar, a
 * header section, a body section and, on non-compact windows, a footer, stacked by constraints
 * under a top guideline. The expanded state links the footer and CallbackHandler: selecting a
 * footer item sets it true, which shows the handler, and the handler's sign-in callback sets it
 * back to false. Layout positions of the top bar and footer are reported to sheetHeader.
 * Constraints are rebuilt on each composition, and onRecomposeCallback is scheduled only when the
 * scope's helper hash differs from its value before the rebuild.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.login.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.preferences.ui.LoginScreenState
import app.preferences.ui.PreferencesViewModel2
import app.screen4.OnBoardingScreen
import app.session2.SessionListener
import app.theme.LocalWindowStyles
import app.tracking.events.AnalyticsContract
import app.bravolia.CallbackHandler
import app.ui.PageBodySection
import app.ui.PageFooterSection
import app.ui.PageHeaderSection
import app.ui.SheetTopBar
import app.window.isLandscape

class PageSheetContent(
    val scope: MutableState<Unit>,
    val refreshTrigger: ConstraintLayoutScope,
    val onRecomposeCallback: () -> Unit,
    val compact: Boolean,
    val presenter: PreferencesViewModel2,
    val eventHandler: AnalyticsContract,
    val selectionState: SessionListener,
    val onItemClick: Function1<Result<List<Any>?>, Unit>,
    val sheetHeader: LoginScreenState,
    val expanded: MutableState<Boolean>,
    val onDismiss: () -> Unit,
    val uiState: OnBoardingScreen,
    val showExtras: Boolean,
    val onRetry: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Touches the tracker so content changes invalidate the layout, then rebuilds the scope's constraints
        scope.value = Unit
        // The hash is read before reset so that the comparison after all constraints are declared
        // can tell whether guidelines or other helpers changed in this pass.
        val previousHelpersHashCode = refreshTrigger.helpersHashCode
        refreshTrigger.reset()

        with(refreshTrigger) {
            // Any nonzero bottom ime inset counts as the keyboard being shown, and this flag
            // decides the body's top constraint below.
            val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) != 0

            // The guideline sits at 2% of the parent's height when compact and at 5% otherwise.
            val topGuideline = if (compact) createGuidelineFromTop(0.02f) else createGuidelineFromTop(0.05f)
            val (headerRef, contentRef, bodyRef, footerRef) = createRefs()

            // CallbackHandler is composed only while expanded is true, so setting it false from
            // onSignIn removes it on the next composition.
            if (expanded.value) {
                CallbackHandler(
                    viewModel = presenter,
                    analytics = eventHandler,
                    telemetry = selectionState,
                    onSignIn = { expanded.value = false },
                    onAction = onItemClick,
                )
            }

            Box(
                modifier = Modifier
                    .constrainAs(headerRef) { top.linkTo(topGuideline) }
                    .onGloballyPositioned { sheetHeader.onTopBarPositioned(it) },
                contentAlignment = Alignment.Center,
            ) {
                SheetTopBar(presenter, eventHandler, onDismiss)
            }

            // Tablets get wider margins: 240dp on large screens in landscape, 120dp on large
            // screens in portrait and 60dp on other tablets, while phones get 16dp.
            val sidePadding = if (LocalWindowStyles.current.isTablet) {
                if (LocalWindowStyles.current.isLargeScreen && isLandscape()) {
                    240.dp
                } else if (LocalWindowStyles.current.isLargeScreen && !isLandscape()) {
                    120.dp
                } else {
                    60.dp
                }
            } else {
                16.dp
            }
            val paddedModifier = Modifier.padding(start = sidePadding, end = sidePadding)

            val page = uiState.content

            // The box is constrained under the top bar even when page.header is null, in which
            // case it stays empty.
            Box(
                modifier = paddedModifier.constrainAs(contentRef) { top.linkTo(headerRef.bottom) },
            ) {
                val header = page.header
                if (header != null) {
                    val screenHeight = LocalConfiguration.current.screenHeightDp
                    PageHeaderSection(
                        sheetHeader,
                        screenHeight,
                        header,
                        eventHandler,
                        selectionState,
                        presenter,
                        showExtras,
                        uiState.analytics,
                        onItemClick,
                    )
                }
            }

            Box(
                modifier = paddedModifier
                    .fillMaxWidth()
                    .constrainAs(bodyRef) {
                        // With the keyboard visible, the body attaches directly under the top bar
                        // instead of under the header section, moving it up while the header box
                        // stays laid out.
                        top.linkTo(if (isImeVisible) headerRef.bottom else contentRef.bottom)
                    },
                contentAlignment = Alignment.TopCenter,
            ) {
                val body = page.body
                if (body != null) {
                    PageBodySection(sheetHeader, body)
                }
            }

            // The footer is anchored to the parent's bottom rather than to the body, and it is
            // omitted entirely on compact windows.
            if (!LocalWindowStyles.current.isCompact) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (LocalWindowStyles.current.isTablet) 24.dp else 16.dp,
                            end = if (LocalWindowStyles.current.isTablet) 24.dp else 16.dp,
                            bottom = if (LocalWindowStyles.current.isLargeScreen) 40.dp else 20.dp,
                        )
                        .constrainAs(footerRef) { bottom.linkTo(parent.bottom) }
                        .onGloballyPositioned { sheetHeader.onFooterPositioned(it) },
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    PageFooterSection(
                        presenter,
                        page.footer,
                        { selectedItem ->
                            selectionState.onItemSelected(selectedItem)
                            // Expanding after notifying selectionState makes CallbackHandler
                            // appear on the next composition.
                            expanded.value = true
                        },
                        onRetry,
                    )
                }
            }
        }

        // SideEffect runs the callback after this composition is applied, and only when the helper
        // hash differs from the one saved before reset.
        if (refreshTrigger.helpersHashCode != previousHelpersHashCode) {
            SideEffect(onRecomposeCallback)
        }
    }
}
