/*
 * Holds top-level helpers shared by the app's screens: Compose pieces for a session banner, a
 * full-screen video player, footer text with links and a title card, plus JSON parsers for
 * audience selectors, trigger counters and contact channels, and some small conversions. Footer
 * text goes through dialogContent, which picks the word-wrapped renderDialogBody or the linked
 * path, where showMessageDialog styles each link and parseMarkdownContent builds the annotated
 * text. Video goes from renderVideoPlayer to fullscreenVideoPlayer, which builds a playback
 * request and hands it to videoPlayerContent. enableZ is the only code here that uses the three
 * mutable top-level fields, as a cache of Canvas barrier methods looked up once by reflection.
 */
package app.ui.common

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.C
import app.analytics.AnalyticsStore
import app.navigation6.AnalyticsTracker
import app.navigation6.trackClick
import app.navigation4.ScreenLink
import app.navigation4.WebLink
import app.automation.ScheduleEntity
import app.automation.ScheduleRecord
import app.automation.SecondaryState
import app.automation.audience.AudienceMissBehavior
import app.automation.audience.CompoundAudienceSelector
import app.automation.audience.audienceSelectorFromJson
import app.automation.triggers.TriggerCounterState
import app.contacts.ChannelType
import app.contacts.ContactChannel
import app.contacts.EmailChannel
import app.contacts.EmailRegistrationOptions
import app.contacts.PendingEmailRegistration
import app.contacts.PendingSmsRegistration
import app.contacts.RegisteredEmailRegistration
import app.contacts.RegisteredSmsRegistration
import app.contacts.SmsChannel
import app.contacts.SmsRegistrationOptions
import app.contacts.registration.ChannelRegistration
import app.navigation4.Footer
import app.json.JsonException
import app.json.JsonValue
import app.json.optionalField
import app.json.optionalLong
import app.json.requireField
import app.markdown.MarkdownLink
import app.markdown.MarkdownLinks
import app.session.SessionScope
import app.session.banner.BannerAction
import app.session.banner.BannerContent
import app.session.banner.SessionBanner
import app.session.phase.FailureResult
import app.session.phase.FinishedPhase
import app.session.phase.IdlePhase
import app.session.phase.InProgressPhase
import app.session.phase.SessionPhase
import app.session.phase.SuccessResult
import app.ui.graphics.CanvasZHelper
import app.ui.style.parseColor
import app.ui.style.parseFontWeight
import app.ui.theme.LocalAppTheme
import app.ui.theme.appColors
import app.ui.theme.appTypography
import app.ui.theme.isDarkTheme
import app.ui.viewmodel.resolveViewModel
import app.util.SystemBackHandler
import app.util.checkArgument
import app.state3.BooleanStateGate
import app.video.FullScreenIconState
import app.playback4.PlaybackRequestBuilder
import app.video.VideoDestination
import player.PlaybackItem
import app.video.drm.DrmType
import app.video.player.CloseOnExitBinding
import app.video.player.VideoBinding
import app.video.player.VideoPlayer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.platformExceptionHandlers
import kotlinx.coroutines.internal.tryCopyException
import org.kodein.di.bindings.DIBinding
import org.kodein.di.bindings.NoScope
import org.kodein.type.erasedOf
import org.kodein.type.TypeToken
import org.koin.compose.koinInject

/**
 * Canvas barrier method that enableZ invokes to turn Z reordering on below API 29; stays null if
 * the lookup failed.
 */
@JvmField
var reorderBarrierMethod: Method? = null

/**
 * Canvas barrier method that enableZ invokes to turn Z reordering off below API 29; stays null if
 * the lookup failed.
 */
@JvmField
var inorderBarrierMethod: Method? = null

/**
 * Set after the first lookup attempt whether or not it found the methods, so a failed lookup is
 * never retried and later calls quietly do nothing.
 */
@JvmField
var orderMethodsFetched: Boolean = false

/**
 * Maps the session's phase to a banner action and shows it in a SessionBanner whose click performs
 * that action.
 */
@Composable
fun showSessionPhase(scope: SessionScope, sessionPhase: SessionPhase) {
    // Null when the composition's context is not an Activity; the action receives it as is.
    val activity = LocalContext.current as? Activity
    val bannerAction: BannerAction = when (sessionPhase) {
        is InProgressPhase -> {
            // A completed in-progress phase shows the completed banner even if it has details;
            // details only matter while it is still running.
            if (sessionPhase.isCompleted) CompletedBanner
            else if (sessionPhase.details != null) ProgressBanner(sessionPhase)
            else WaitingBanner
        }
        is FinishedPhase -> when (val result = sessionPhase.result) {
            is SuccessResult -> SuccessBanner(SuccessResult(result.id, result.kind))
            is FailureResult -> FailureBanner(FailureResult())
        }
        // An idle phase shows the same banner as a completed one.
        IdlePhase -> CompletedBanner
    }
    // The banner's text comes from the action's content cast to BannerContent, so content of any
    // other type throws a ClassCastException here.
    SessionBanner(scope, (bannerAction.content as BannerContent).text, null, null) {
        bannerAction.perform(activity)
    }
}

/**
 * Shows a video full screen until closed, sets the gesture gate while shown, and routes system
 * back to the same close path.
 */
@Composable
fun fullscreenVideoPlayer(
    videoData: VideoDestination,
    onBack: () -> Unit,
    playbackRequestBuilder: PlaybackRequestBuilder = koinInject(),
    safeSystemGestures: BooleanStateGate = koinInject()
) {
    // Once close has run, later recompositions return at once and render nothing, even if the
    // caller still shows this composable.
    val closed = remember { mutableStateOf(false) }
    if (closed.value) return
    // Rebuilt only when onBack changes, so the player binding and the back handler share one close
    // action.
    val close = remember(onBack) {
        {
            closed.value = true
            onBack()
        }
    }
    val configuration = LocalConfiguration.current
    // Sets the gesture gate's flag again on each configuration change.
    LaunchedEffect(configuration) { safeSystemGestures.flag.value = true }
    // After close the early return drops this effect from the composition, so onDispose resets the
    // gate; a configuration change also resets it.
    DisposableEffect(configuration) {
        onDispose { safeSystemGestures.reset() }
    }
    // The display mode's ordinal chooses the builder: 1 builds a token request, 0 an HLS request,
    // and any other ordinal throws.
    val request = when (videoData.displayMode.ordinal) {
        1 -> playbackRequestBuilder.buildTokenRequest(FullScreenIconState.HIDDEN, videoData.destination, videoData.isLive, videoData.bypassChecks)
        0 -> playbackRequestBuilder.buildHlsRequest(FullScreenIconState.HIDDEN, videoData.destination, videoData.isLive, videoData.bypassChecks)
        else -> throw NoWhenBranchMatchedException()
    }
    // The binding receives close, so the player can end the screen through the same path as the
    // back button.
    val binding = CloseOnExitBinding(close)
    val onBackPressed = { close() }
    SystemBackHandler(false, onBackPressed)
    // The test tag includes the destination id, so tests can tell players apart.
    videoPlayerContent(
        request,
        binding,
        Modifier.fillMaxSize().testTag("FullscreenVideoPlayer-" + videoData.id)
    )
}

/**
 * Draws the player for an already built playback item with the caller's binding and modifier.
 */
@Composable
fun videoPlayerContent(videoParams: PlaybackItem, binding: VideoBinding, modifier: Modifier) {
    VideoPlayer(videoParams, modifier, binding)
}

/**
 * Builds annotated text in which each link pattern found in the markdown becomes a clickable URL
 * span, and makes the whole text clickable.
 */
@Composable
fun parseMarkdownContent(
    markdown: String,
    style: TextStyle,
    links: List<MarkdownLink>,
    onLinkClick: () -> Unit,
    modifier: Modifier,
    linkTracker: AnalyticsTracker = koinInject(),
    analytics: AnalyticsStore = koinInject()
) {
    val linkStyles = links.map { it.style }
    // The span shows the link's own text, not the text matched in the markdown, so links must be
    // listed in the order they occur.
    val linkTargets = links.map { it.text to it.url }
    // Each markdown link match consumes the next link in order
    var linkIndex = 0
    // Each call reads the current linkIndex; if the markdown has more matches than links, the
    // lookup throws IndexOutOfBoundsException.
    val appendLink: AnnotatedString.Builder.(MatchResult) -> Unit = { _ ->
        val (text, url) = linkTargets[linkIndex]
        withLink(LinkAnnotation.Url(url, TextLinkStyles(linkStyles[linkIndex]))) { append(text) }
        linkIndex++
    }
    val builder = AnnotatedString.Builder()
    var lastEnd = 0
    // Copies the plain text between matches and then the link span. For example, with "a [x](u) b"
    // the builder gets "a ", the first link's span, then " b".
    for (match in MarkdownLinks.LINK_REGEX.findAll(markdown)) {
        builder.append(markdown.substring(lastEnd, match.range.first))
        builder.appendLink(match)
        // The range is inclusive, so the next plain segment starts one character after the match.
        lastEnd = match.range.last + 1
    }
    // Adds any text after the last match; markdown with no matches is copied whole.
    if (lastEnd < markdown.length) {
        builder.append(markdown.substring(lastEnd))
    }
    val annotated = builder.toAnnotatedString()
    val lifecycleOwner = LocalLifecycleOwner.current
    Column(modifier = modifier.fillMaxWidth()) {
        val coroutineScope = rememberCoroutineScope()
        // One tap anywhere on the text runs onLinkClick first, then reports the click for the
        // whole link list.
        val onTextClick = {
            onLinkClick()
            linkTracker.trackClick(links, lifecycleOwner, coroutineScope, analytics)
        }
        BasicText(
            text = annotated,
            modifier = Modifier.semantics(mergeDescendants = false) { role = Role.Button }.clickable(onClick = onTextClick),
            style = style,
            overflow = TextOverflow.Ellipsis,
            softWrap = true
        )
    }
}

/**
 * Uses the linked rendering when the footer has a link list, even an empty one, and plain
 * word-wrapped text only when the list is null.
 */
@Composable
fun dialogContent(footer: Footer, showCloseButton: Boolean, headlineStyle: TextStyle, onDismiss: () -> Unit, modifier: Modifier) {
    if (footer.links != null) {
        showMessageDialog(footer, showCloseButton, headlineStyle, onDismiss, modifier)
    } else {
        renderDialogBody(footer, showCloseButton, headlineStyle, modifier)
    }
}

/**
 * Renders footer text as a flow of single words, so lines break only between words.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderDialogBody(footer: Footer, showCloseButton: Boolean, headlineStyle: TextStyle, modifier: Modifier) {
    // Adds the footer's content description to the semantics only when it is set; otherwise the
    // caller's modifier is used unchanged.
    val describedModifier = footer.contentDescription?.let { description ->
        modifier.semantics(mergeDescendants = true) { contentDescription = description }
    }
    val baseModifier = describedModifier ?: modifier
    val textStyle = LocalAppTheme.current.fonts.applyFontFamily(
        footer.theme(showCloseButton).fontType,
        headlineStyle
    )
    // Words are spaced by the measured width of a single space
    val spaceWidthPx = rememberTextMeasurer().measure(" ", textStyle).size.width
    // Converts the measured pixel width to dp for use as the FlowRow gap.
    val spaceWidth = with(LocalDensity.current) { spaceWidthPx.toDp() }
    FlowRow(
        modifier = baseModifier.fillMaxWidth().semantics(mergeDescendants = true) { },
        horizontalArrangement = Arrangement.spacedBy(spaceWidth, Alignment.Start)
    ) {
        // Splitting on single spaces turns each extra space into an empty word, which still takes
        // one gap. For example, "Terms apply" gives two texts one space width apart.
        footer.text.split(" ").forEach { word ->
            BasicText(word, style = textStyle)
        }
    }
}

/**
 * Turns the footer's links into styled MarkdownLinks and shows the footer text through
 * parseMarkdownContent, with onDismiss as the click handler.
 */
@Composable
fun showMessageDialog(footer: Footer, showCloseButton: Boolean, headlineStyle: TextStyle, onDismiss: () -> Unit, modifier: Modifier) {
    val textStyle = LocalAppTheme.current.fonts.applyFontFamily(
        footer.theme(showCloseButton).fontType,
        headlineStyle
    )
    // Each link's theme is picked by showCloseButton and takes its color, weight and font family;
    // size and line height are both 12 sp.
    val links = footer.links?.map { link ->
        val baseStyle = LocalAppTheme.current.fonts.baseTextStyle()
        val themes = link.theme
        val linkStyle = baseStyle.copy(
            color = parseColor(themes(showCloseButton).textColor),
            fontSize = 12.sp,
            fontWeight = parseFontWeight(themes(showCloseButton).fontWeight),
            lineHeight = 12.sp
        )
        val styled = LocalAppTheme.current.fonts.applyFontFamily(themes(showCloseButton).fontType, linkStyle)
        // The link's URL is its action's: a web or screen link; other actions carry none.
        val url = when (val action = link.action) {
            is WebLink -> action.url
            is ScreenLink -> action.url
            else -> ""
        }
        // The link keeps its analytics data, so the click report in parseMarkdownContent can use
        // it.
        MarkdownLink(link.text, url, styled.toSpanStyle(), link.analytics)
    }
    parseMarkdownContent(footer.text, textStyle, links ?: emptyList(), onDismiss, modifier)
}

/**
 * Draws a rounded, shadowed card with a title of up to three bold lines, ellipsized past that.
 */
@Composable
fun titleCard(title: String, isSelected: Boolean, isHighlighted: Boolean, modifier: Modifier) {
    // The Int argument is a percentage, so the corners scale with the card's size.
    val shape = RoundedCornerShape(8)
    val backgroundColor = if (isDarkTheme()) {
        appColors().cardBackgroundDark
    } else {
        appColors().cardBackgroundLight
    }
    var cardModifier = modifier
    if (isSelected) {
        // The border is applied before shadow and background, so only a selected card gets the 1
        // dp outline.
        cardModifier = modifier.border(1.dp, LocalAppTheme.current.palette.selectedBorder, shape)
    }
    // Flat themes drop the shadow by using zero elevation; otherwise it is 4 dp.
    val elevation = if (LocalAppTheme.current.isFlat) 0.dp else 4.dp
    val shadowModifier = cardModifier.shadow(
        elevation = elevation,
        shape = shape,
        spotColor = LocalAppTheme.current.palette.spotShadow,
        ambientColor = LocalAppTheme.current.palette.ambientShadow
    )
    // The padding comes after the background, so the 16 dp inset sits inside the colored card.
    Box(modifier = shadowModifier.background(backgroundColor, shape).padding(16.dp).fillMaxWidth()) {
        // A highlighted title uses the highlighted text color; all others use the primary color.
        val textColor = if (!isHighlighted) appColors().textPrimary else appColors().textHighlighted
        Text(
            text = title,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = appTypography().titleSmall.copy(fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * Always throws: a copy of the cause made by the coroutines library if it can make one, otherwise
 * the cause itself; any error while copying is ignored.
 */
fun rethrowClosed(cause: Throwable) {
    val copy = try {
        tryCopyException(cause)
    } catch (e: Throwable) {
        null
    }
    throw copy ?: cause
}

/**
 * Converts a Long to a Char and checks that nothing was lost.
 */
fun checkedCast(value: Long): Char {
    // Truncates twice, to Int and then to a 16-bit Char.
    val result = value.toInt().toChar()
    // Passes only if the Char's code equals the input. For example, 65 gives 'A' and passes, while
    // 65536 gives code 0 and -1 gives code 65535, and both fail.
    checkArgument("Out of range: %s", value, result.code.toLong() == value)
    return result
}

/**
 * Turns Z reordering on or off for the canvas, using the platform helper from API 29 and
 * reflection on Canvas methods below that.
 */
fun enableZ(canvas: Canvas, enable: Boolean) {
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 29) {
        CanvasZHelper.enableZ(canvas, enable)
    } else {
        // The lookup runs once and is cached in the top-level fields; later calls reuse what it
        // found.
        if (!orderMethodsFetched) {
            try {
                if (sdkInt == 28) {
                    // On API 28 the barrier methods are looked up through Class.getDeclaredMethod itself
                    val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                        "getDeclaredMethod",
                        String::class.java,
                        arrayOf<Class<*>>().javaClass
                    )
                    // Each lookup goes through the reflected getDeclaredMethod with an empty
                    // parameter list, meaning a method with no parameters.
                    reorderBarrierMethod = getDeclaredMethod.invoke(Canvas::class.java, "insertReorderBarrier", arrayOf<Class<*>>()) as Method?
                    inorderBarrierMethod = getDeclaredMethod.invoke(Canvas::class.java, "insertInorderBarrier", arrayOf<Class<*>>()) as Method?
                } else {
                    reorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                    inorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                }
                // Makes the methods callable even though they are not public; a null method is
                // skipped.
                reorderBarrierMethod?.isAccessible = true
                inorderBarrierMethod?.isAccessible = true
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            } catch (e: NoSuchMethodException) {
            }
            // Set outside the try, so a lookup that threw still counts as done.
            orderMethodsFetched = true
        }
        // Turning on calls the reorder barrier and turning off calls the inorder barrier; a
        // missing method or a failed call does nothing.
        try {
            if (enable) {
                reorderBarrierMethod?.invoke(canvas)
            }
            if (!enable) {
                inorderBarrierMethod?.invoke(canvas)
            }
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }
    }
}

/**
 * Reads an audience selector and an optional miss behavior from the same JSON object.
 */
@Throws(JsonException::class)
fun compoundAudienceFromJson(json: JsonValue): CompoundAudienceSelector {
    val selector = audienceSelectorFromJson(json)
    // A missing "miss_behavior" key leaves the behavior null.
    val missBehaviorJson = json.optMap().get("miss_behavior")
    var missBehavior: AudienceMissBehavior? = null
    if (missBehaviorJson != null) {
        // Matched after lower-casing with Locale.ROOT, so "X" is compared as "x" on every device
        // locale; a value that matches no entry throws JsonException.
        val value = missBehaviorJson.requireString().lowercase(Locale.ROOT)
        missBehavior = AudienceMissBehavior.entries.firstOrNull { it.value == value }
            ?: throw JsonException("invalid miss behavior $value")
    }
    return CompoundAudienceSelector(selector, missBehavior)
}

/**
 * Reads a trigger counter and its nested child counters from JSON.
 */
@Throws(JsonException::class)
fun triggerStateFromJson(value: JsonValue): TriggerCounterState {
    val map = value.requireMap()
    // Each child is parsed by this same function, so children follow the same layout; the key must
    // exist even when it holds an empty map.
    val children = map.require("children").requireMap().getMap().mapValues { triggerStateFromJson(it.value) }
    val scheduleId = map.requireField<String>("scheduleID")
    val triggerId = map.requireField<String>("triggerID")
    // The count is read as a Double.
    val count = map.requireField<Double>("count")
    // Without "lastTriggerableState" the state is null; when present, each of its two fields may
    // be absent.
    val lastTriggerableState = map.get("lastTriggerableState")?.let { stateJson ->
        val stateMap = stateJson.requireMap()
        SecondaryState(
            stateMap.optionalField<String>("appSessionID"),
            stateMap.optionalField<String>("versionUpdated")
        )
    }
    return TriggerCounterState(scheduleId, triggerId, count, children, lastTriggerableState)
}

/**
 * Builds an email or SMS channel from its "type" and the "info" object; any other channel type
 * throws JsonException.
 */
@Throws(JsonException::class)
fun contactChannelFromJson(json: JsonValue): ContactChannel {
    val map = json.requireMap()
    val type = ChannelType.fromJson(map.require("type"))
    return when (type) {
        ChannelType.EMAIL -> {
            val info = map.require("info").requireMap()
            // The info "type" must be "pending" or "registered"; any other value throws
            // JsonException.
            val registration: ChannelRegistration = when (val infoType = info.requireField<String>("type")) {
                "pending" -> {
                    val address = info.requireField<String>("address")
                    val options = info.require("options").optMap()
                    // Opt-in values missing from a pending email's options default to -1, and
                    // double opt-in defaults to false.
                    val commercialOptedIn = options.opt("commercial_opted_in").getLong(-1L)
                    val transactionalOptedIn = options.opt("transactional_opted_in").getLong(-1L)
                    val properties = options.opt("properties").getMap()
                    val doubleOptIn = options.opt("double_opt_in").getBoolean(false)
                    // The options constructor takes the transactional value first, although it is
                    // read second.
                    PendingEmailRegistration(
                        address,
                        EmailRegistrationOptions(transactionalOptedIn, commercialOptedIn, properties, doubleOptIn)
                    )
                }
                "registered" -> {
                    val address = info.requireField<String>("address")
                    val channelId = info.requireField<String>("channel_id")
                    // On a registered email each opt-in and opt-out time is optional, while the
                    // address and channel id are required.
                    val commercialOptedIn = optionalLong(info, "commercial_opted_in")
                    val commercialOptedOut = optionalLong(info, "commercial_opted_out")
                    val transactionalOptedIn = optionalLong(info, "transactional_opted_in")
                    val transactionalOptedOut = optionalLong(info, "transactional_opted_out")
                    RegisteredEmailRegistration(
                        channelId,
                        address,
                        transactionalOptedIn,
                        transactionalOptedOut,
                        commercialOptedIn,
                        commercialOptedOut
                    )
                }
                else -> throw JsonException("Unexpected type $infoType")
            }
            EmailChannel(registration)
        }
        ChannelType.SMS -> {
            val info = map.require("info").requireMap()
            val registration: ChannelRegistration = when (val infoType = info.requireField<String>("type")) {
                "pending" -> {
                    val address = info.requireField<String>("address")
                    // A pending SMS needs a sender id; requireString throws if it is missing or
                    // not a string.
                    val senderId = info.require("options").optMap().opt("sender_id").requireString()
                    PendingSmsRegistration(address, SmsRegistrationOptions(senderId))
                }
                "registered" -> {
                    val address = info.requireField<String>("address")
                    // Every field of a registered SMS is required, including the opt-in flag.
                    val optIn = info.requireField<Boolean>("opt_in")
                    val channelId = info.requireField<String>("channel_id")
                    val sender = info.requireField<String>("sender")
                    RegisteredSmsRegistration(channelId, address, sender, optIn)
                }
                else -> throw JsonException("Unexpected type $infoType")
            }
            SmsChannel(registration)
        }
        else -> throw JsonException("unexpected type $type")
    }
}

/**
 * Flattens a schedule record into a storage entity, storing the schedule, prepared info and
 * trigger info as JSON.
 */
fun scheduleEntityOf(data: ScheduleRecord): ScheduleEntity {
    val schedule = data.schedule
    return ScheduleEntity(
        schedule.id,
        schedule.group,
        data.executionCount,
        data.preparedInfo?.toJsonValue(),
        data.schedule.toJsonValue(),
        data.status.value,
        data.timestamp,
        data.triggerInfo?.toJsonValue(),
        data.productId,
        data.metadata
    )
}

/**
 * Builds a readable description of a DI binding: an optional scope or context prefix, then the
 * factory name and the created type in braces.
 */
fun bindingDescription(binding: DIBinding<*, *, *>): String {
    // The argument part stays empty for bindings whose argument type is Unit.
    val argument = if (binding.argType != TypeToken.Unit) " -> " + binding.argType.simpleDispString() else ""
    // A binding in NoScope counts as unscoped.
    val scope = if (binding.scope is NoScope) null else binding.scope
    // A scope takes precedence over a context type, and the Any context adds no prefix. For
    // factory name f and created type Foo this gives "f { Foo }", "scoped(S).f { Foo }" or
    // "contexted<C>().f { Foo }".
    val prefix = scope?.let { "scoped(" + erasedOf(it).simpleDispString() + ")." }
        ?: if (binding.contextType != TypeToken.Any) "contexted<" + binding.contextType.simpleDispString() + ">()." else ""
    return "$prefix${binding.factoryName()} { $argument${binding.createdType.simpleDispString()} }"
}

/**
 * Finds a drawable in the app's own package by name, lower-casing the name with Locale.ROOT first;
 * getIdentifier returns 0 when no such drawable exists.
 */
fun getDrawableId(context: Context, name: String): Int {
    val resources = context.resources
    return resources.getIdentifier(name.lowercase(Locale.ROOT), "drawable", context.packageName)
}

/**
 * Maps each DRM type to the scheme UUID constant that Media3 uses for it.
 */
fun DrmType.toUuid(): UUID = when (this) {
    DrmType.WIDEVINE -> C.WIDEVINE_UUID
    DrmType.PLAYREADY -> C.PLAYREADY_UUID
}

/**
 * Passes an uncaught coroutine exception to every platform handler and finally to the current
 * thread's uncaught exception handler.
 */
fun handleUncaughtCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in platformExceptionHandlers) {
        // A handler that throws is reported to the thread's handler, and the loop goes on with the
        // next one.
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            // A handler that rethrows the same exception is reported as is; any other failure is
            // wrapped, with the original added as suppressed.
            val reported = if (exception === t) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                    addSuppressed(exception)
                }
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }
    }
    // Attaches the coroutine context for diagnostics; if adding it fails, delivery still happens.
    try {
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (e: Throwable) {
    }
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}

/**
 * Gets a ViewModel of the given class from the owner's store, passing the factory and extras to
 * resolveViewModel and null as its third argument.
 */
@Composable
fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM = resolveViewModel(viewModelStoreOwner, modelClass.kotlin, null, factory, extras)

/**
 * The full-screen player of a video tile's destination: the video, its player account and auth
 * service handed to [fullscreenVideoPlayer] as a default (manifest-authenticated), non-live request.
 * A null [playbackRequestBuilder] or [safeSystemGestures] comes from Koin.
 */
@Composable
fun renderVideoPlayer(
    video: app.routes.VideoDestination,
    onBack: () -> Unit,
    playbackRequestBuilder: PlaybackRequestBuilder?,
    safeSystemGestures: BooleanStateGate?,
) {
    // Built once per video, so recompositions pass fullscreenVideoPlayer the same destination
    // until the video changes.
    val destination = remember(video) {
        VideoDestination(
            video.videoId,
            app.video.VideoDisplayMode.DEFAULT,
            false,
            false,
            destination.VideoDestination(
                accountId = video.accountId,
                videoReferenceId = video.videoId,
                baseUrl = video.authBaseUrl,
                authorization = video.authHeader,
                authorizationDomain = video.playerDomain,
                proposition = video.authEndpoint,
                originatorHandle = video.originator,
                adUrl = video.advertisingTag,
                shareUrl = video.shareUrl,
                contentTitle = video.adobeVideoPageName,
                duration = video.videoLength,
                pageName = video.adobeVideoPageName,
                pageNameGroup = video.adobeVideoContentType,
                channelName = video.originator,
            )
        )
    }
    fullscreenVideoPlayer(destination, onBack, playbackRequestBuilder ?: koinInject(), safeSystemGestures ?: koinInject())
}
