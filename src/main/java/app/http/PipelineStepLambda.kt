/*
 * Bundles several unrelated one-argument callbacks into one class: the branch number given at
 * construction selects which body runs, and captured supplies the object that body works on. The
 * bodies cover running a configuration block, ending a request job when an engine job ends,
 * gathering font, animation and video lists, placing items at the origin, passing an event to an
 * owner and an optional listener, building replacement instructions for a stream, and drawing a
 * border in one of three outline cases. Each call casts value and captured to the types its branch
 * expects, so a mismatched pair throws ClassCastException.
 */
package app.http

import android.graphics.PorterDuffColorFilter
import android.os.Build
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

/**
 * Lambda(1) records an arity of one for the Kotlin runtime; branch never changes, so an instance
 * always runs the same body.
 */
class PipelineStepLambda(@JvmField val captured: Any?, @JvmField val branch: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Branches 0 to 3, 5 and 6 return Unit; branches 4 and 7 return a result built from gathered
     * lists, and the drawing branch returns whatever scope.a returns.
     */
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                val config = value as InstallScope
                val backendId = captured as Ce.a_2
                backendId.invoke(config)
                return Unit
            }
            1 -> {
                val cause = value as Throwable?
                val callJob = captured as mn.x0_2
                // A non-null cause is wrapped with the message "Engine failed" and passed to
                // callJob.b; null takes the n0 path, logged as the engine job completing.
                if (cause != null) {
                    EngineLogger.logger.trace("Cancelling request because engine Job failed with error: $cause")
                    callJob.b(mn.E_2.a("Engine failed", cause))
                } else {
                    EngineLogger.logger.trace("Cancelling request because engine Job completed")
                    callJob.n0()
                }
                return Unit
            }
            2 -> {
                val t = value as Throwable?
                val completable = (captured as yk.d_2).e as mn.x0_2
                // Null means success and calls n0; a throwable is wrapped together with false and
                // handed to U.
                if (t == null) {
                    completable.n0()
                } else {
                    completable.U(mn.v_2(t, false))
                }
                return Unit
            }
            // value is ignored; every call passes null to b on captured.
            3 -> {
                (captured as mn.w0_2).b(null)
                return Unit
            }
            4 -> {
                // Walks the items from f() in order and appends each item's font, animation and
                // video lists, skipping any list an item returns as null.
                var packageInfo = captured as B4.i_2
                var fonts = mutableListOf<Any?>()
                var animations = mutableListOf<Any?>()
                var video = mutableListOf<Any?>()
                val `iterator` = packageInfo.f().iterator()
                while (`iterator`.hasNext()) {
                    val p = `iterator`.next() as vj.p_2
                    val pFonts = p.e()
                    if (pFonts != null) fonts.addAll(pFonts)
                    val pAnim = p.b()
                    if (pAnim != null) animations.addAll(pAnim)
                    val pVideo = p.d()
                    if (pVideo != null) video.addAll(pVideo)
                }
                // takeIf turns an empty merged list into null, e.g. items with fonts [a] and
                // nothing else give fonts [a] while animations and video are null.
                val fonts1 = fonts.takeIf { it.isNotEmpty() }
                val animations1 = animations.takeIf { it.isNotEmpty() }
                val video1 = video.takeIf { it.isNotEmpty() }
                return hj.f_2(fonts1, animations1, video1)
            }
            5 -> {
                // Places every captured item at offset (0, 0) in list order, indexing by position
                // rather than using an iterator.
                val placementScope = value as G0.W_2
                val placeables = captured as ArrayList<*>
                var i = 0
                // size is read once, so the list must not change while items are being placed.
                val size = placeables.size
                while (i < size) {
                    G0.W_2.d(placementScope, placeables[i] as G0.X_2, 0, 0)
                    i++
                }
                return Unit
            }
            6 -> {
                // The owner handles the event through g first, then the optional listener in
                // owner.i receives the same event; a null listener is skipped.
                val event = value as w0.C_2
                val owner = captured as w0.c_2
                owner.g(event)

                // The cast is unchecked, so a listener with another parameter type fails only when
                // it is invoked.
                @Suppress("UNCHECKED_CAST")
                (owner.i as ((w0.C_2) -> Any?)?)?.invoke(event)
                return Unit
            }
            7 -> {
                // Without instructions from m(), or when the stream name in value differs from
                // their a field, the no-argument hj.g_2() result is returned and no entries are
                // read.
                val stream2 = value as String
                val owner = captured as xj.w0_2
                val replaceInstructions = owner.m()
                return if (replaceInstructions == null) hj.g_2() else {
                    // Field b of every entry from o() is collected up front, so the walk below
                    // iterates a plain list.
                    val pairs = (owner.o() as Iterable<*>).map { (it as xj.d0_2).b }
                    if (stream2 != replaceInstructions.a) hj.g_2()
                    else {
                        val fonts = mutableListOf<Any?>()
                        val animations = mutableListOf<Any?>()
                        val video = mutableListOf<Any?>()
                        val replaces = mutableListOf<Any?>()
                        // skip holds the b() value of the run of z0_2 entries being passed over;
                        // null means no run has started yet.
                        var skip: String? = null
                        val `iterator` = pairs.iterator()

                        // The walk ends at the first E0_2, at a z0_2 that is not permitted or
                        // breaks the run, or at the end of the list; unknown entry types are
                        // passed over.
                        while (`iterator`.hasNext()) {
                            val path = `iterator`.next()

                            when {
                                path is app.core3.E0_2 -> break

                                // Consecutive entries are skipped while they are permitted and share one value
                                path is xj.z0_2 -> {
                                    // When flag b is set every z0_2 is permitted, otherwise only
                                    // one whose b() equals c.
                                    val isOneOfPermittedPaths = replaceInstructions.b ||
                                            path.b() == replaceInstructions.c

                                    // Other entry types do not reset skip, so a later z0_2 must
                                    // still match the first run, e.g. entries x, x, y stop at y
                                    // whether b is set or c is x.
                                    val isExactPath = skip == null || skip == path.b()

                                    if (isOneOfPermittedPaths && isExactPath) {
                                        skip = path.b()
                                        continue
                                    } else break
                                }

                                path is app.core3.H0_2 -> {
                                    // Non-null lists of the entry are appended; unlike branch 4,
                                    // lists that stay empty are returned empty, not as null.
                                    path.d()?.let(fonts::addAll)
                                    path.b()?.let(animations::addAll)
                                    path.c()?.let(video::addAll)
                                    continue
                                }

                                path is app.core3.C0_2 -> {
                                    // C0_2 and A0_2 each become a J_2 wrapping their two values in
                                    // different nested types, while y0_2 and x0_2 become L_2 and
                                    // K_2 directly; replacements keep list order.
                                    replaces.add(app.core3.J_2(app.core3.H_2(app.core3.F_2(path.b(), path.c()))))
                                    continue
                                }

                                path is app.core3.A0_2 -> {
                                    replaces.add(app.core3.J_2(app.core3.E_2(app.core3.C_2(path.b(), path.c()))))
                                    continue
                                }

                                path is xj.y0_2 -> {
                                    replaces.add(app.core3.L_2(path.b()))
                                    continue
                                }

                                path is xj.x0_2 -> {
                                    replaces.add(app.core3.K_2(path.b(), path.c()))
                                    continue
                                }

                                else -> continue
                            }
                        }

                        // Reached only when instructions exist and the stream matches; the lists
                        // hold only what was gathered before the walk stopped.
                        hj.g_2(fonts, animations, video, replaces)
                    }
                }
            }
            else -> {
                // Builds the border drawing for the node, choosing among a cached bitmap, a direct
                // rounded stroke, a built path or a plain rectangle.
                val scope = value as n0.c_2
                val node = captured as y.v_2
                // Draws only when scope.c() times node.c0 is not negative and p0.f_2.c of the size
                // from scope.a.i() is positive; otherwise y.s_2.V is handed to scope.a.
                return if (scope.c() * node.c0 >= 0f && p0.f_2.c(scope.a.i()) > 0f) {
                    // When f1.e_2.a matches c0 against 0 the width is 1, otherwise the product is
                    // rounded up, e.g. 1.5 times 2.2 gives 3.3 and so 4.
                    val scaleWidth = if (f1.e_2.a(node.c0, 0f)) 1f else ceil(scope.c() * node.c0)
                    // The width is capped at half of p0.f_2.c of the size, rounded up, e.g. width
                    // 4 with a value of 6 gives min(4, 3) = 3.
                    val minEdge: Float = minOf(scaleWidth, ceil(p0.f_2.c(scope.a.i()) / 2f))
                    // The offset moves the shape in by half of minEdge and the size shrinks by the
                    // whole of minEdge, e.g. minEdge 3 gives offset (1.5, 1.5) and a size 3
                    // smaller each way.
                    val translate = minEdge / 2f
                    val offset = lf.a_2.g(translate, translate)
                    val size = lo.a_2.a(
                        p0.f_2.d(scope.a.i()) - minEdge,
                        p0.f_2.b(scope.a.i()) - minEdge
                    )
                    val strokeWidth = minEdge * 2f
                    // When twice minEdge exceeds p0.f_2.c of the size, each case below takes its
                    // alternative path: tag 1 for the outline, no inner cut-out for the path, and
                    // a full-size rectangle with style s0.g_2.a.
                    val animatedPaintNullable = strokeWidth > p0.f_2.c(scope.a.i())
                    // The result of node.e0 for the current size and layout direction picks one of
                    // three cases, G_2, I_2 or H_2; any other type throws
                    // NoWhenBranchMatchedException.
                    val materialColorFilters = node.e0.a(scope.a.i(), scope.a.getLayoutDirection(), scope)

                    when (materialColorFilters) {
                        is q0.G_2 -> {
                            val brush = node.d0
                            val animatedPainter = materialColorFilters

                            if (animatedPaintNullable) {
                                // The outline is handed on with tag 1 and the brush, skipping the
                                // cached bitmap entirely.
                                scope.a(app.core3.O_2(1, animatedPainter, brush))
                            } else {
                                val colorFilter: q0.m?
                                val imageConfig: Int

                                // A non-null brush gives a colour filter from its a value with 5
                                // and sets the bitmap config to 1; API 29 and newer build the
                                // platform filter through q0.o_2, older versions through
                                // PorterDuffColorFilter.
                                if (brush != null) {
                                    val color = brush.a
                                    colorFilter = q0.m(
                                        color, 5,
                                        if (Build.VERSION.SDK_INT >= 29) q0.o_2.a.a(color, 5)
                                        else PorterDuffColorFilter(q0.O_2.G(color), q0.O_2.K(5))
                                    )
                                    imageConfig = 1
                                } else {
                                    imageConfig = 0
                                    colorFilter = null
                                }

                                val outlinePath = animatedPainter.a
                                val bounds = outlinePath.c()

                                // The node creates its draw cache b0 on first use and reuses it on
                                // every later call.
                                if (node.b0 == null) node.b0 = y.r_2()

                                val recordImageBitmap = node.b0!!.g()
                                val borderPath = recordImageBitmap as q0.i_2
                                // The cached path is reset, given the outline's bounds, then
                                // combined with the outline through d with 0.
                                borderPath.e()
                                q0.K_2.b(recordImageBitmap, bounds)
                                borderPath.d(borderPath, outlinePath, 0)

                                val animatedPainterRef = Ref.ObjectRef<q0.g_2>()

                                // The size packs the rounded-up width into the high 32 bits and
                                // the height into the low 32, as the shifts below unpack it, e.g.
                                // bounds 10.2 by 4.0 give 11 and 4.
                                val recordSize = Ho.e_2.c(
                                    ceil(bounds.f()).toInt(),
                                    ceil(bounds.d()).toInt()
                                )

                                val drawParams = node.b0!!

                                var recordImageBitmap1 = y.r_2.c(drawParams)
                                var graphicsLayer1 = y.r_2.a(drawParams)
                                val blendMode1: q0.D_2?

                                if (recordImageBitmap1 != null) blendMode1 = q0.D_2(recordImageBitmap1.a())
                                else blendMode1 = null

                                val blendMode2: Int

                                // blendMode2 is 1 when q0.D_2.a matches the cached bitmap's config
                                // against 0 or that config equals imageConfig; no cached bitmap,
                                // or any other config, gives 0 and forces a new bitmap.
                                if (blendMode1 == null || !q0.D_2.a(blendMode1.a, 0)) {
                                    val blendMode3: q0.D_2?
                                    if (recordImageBitmap1 != null) blendMode3 = q0.D_2(recordImageBitmap1.a())
                                    else blendMode3 = null

                                    if (blendMode3 == null || imageConfig != blendMode3.a) blendMode2 = 0
                                    else blendMode2 = 1
                                } else blendMode2 = 1

                                // The cached bitmap is reused only when it is large enough and has a compatible config
                                if (recordImageBitmap1 == null || graphicsLayer1 == null ||
                                    (recordSize shr 32).toInt() > recordImageBitmap1.a.width ||
                                    (0xFFFFFFFFL and recordSize).toInt() > recordImageBitmap1.a.height ||
                                    blendMode2 == 0
                                ) {
                                    // A new bitmap of exactly recordSize and a canvas on it
                                    // replace the cached pair in drawParams, so later calls can
                                    // reuse them.
                                    val imageBitmap = q0.O_2.g(
                                        (recordSize shr 32).toInt(), (0xFFFFFFFFL and recordSize).toInt(), imageConfig
                                    )
                                    y.r_2.f(drawParams, imageBitmap)
                                    val canvas = q0.O_2.a(imageBitmap)
                                    y.r_2.d(drawParams, canvas)
                                    recordImageBitmap1 = imageBitmap
                                    graphicsLayer1 = canvas
                                }

                                // The draw scope is cached in drawParams too and is created only
                                // once.
                                var drawScope = y.r_2.b(drawParams)
                                if (drawScope == null) {
                                    drawScope = s0.b_2()
                                    y.r_2.e(drawParams, drawScope)
                                }

                                val drawSize = Ho.e_2.Y(recordSize)
                                val layoutDirection = scope.a.getLayoutDirection()
                                val params = drawScope.a
                                // The four current draw parameters are saved here and restored
                                // after drawing, so the cached draw scope returns to its earlier
                                // state for its next user.
                                val textSize = params.a
                                val paint = params.b
                                val highContrastFilter = params.c
                                val textDrawScope12 = params.d

                                params.a = scope
                                params.b = layoutDirection
                                params.c = graphicsLayer1
                                params.d = drawSize
                                graphicsLayer1.l()

                                s0.d_2.t(0f, 58, q0.v_2.b, drawSize, drawScope)

                                // Drawing is shifted by the negated bounds a and b; the outer
                                // finally shifts back by the same amount even when drawing throws.
                                val textDrawScope = -bounds.a
                                val contrast3 = -bounds.b
                                val drawContext = drawScope.b
                                (drawContext.b as Sj.a_2).t(textDrawScope, contrast3)
                                try {
                                    s0.d_2.d0(
                                        drawScope, animatedPainter.a, brush, 0f,
                                        s0.h_2(strokeWidth, 0f, 0, 0, null, 30), 52
                                    )
                                    // Scales are (width + 1) / width and (height + 1) / height
                                    // around the centre, e.g. width 10 gives 1.1, so the second
                                    // draw is one unit larger each way.
                                    val scaleX = (p0.f_2.d(drawScope.i()) + 1f) / p0.f_2.d(drawScope.i())
                                    val scaleY = (p0.f_2.b(drawScope.i()) + 1f) / p0.f_2.b(drawScope.i())
                                    val center = drawScope.q0()
                                    // The saved size and the l()/h() pair are restored in the
                                    // inner finally, so the scale never outlasts the second draw.
                                    val savedSize = drawContext.w()
                                    drawContext.l().l()
                                    try {
                                        (drawContext.b as Sj.a_2).r(scaleX, scaleY, center)
                                        s0.d_2.d0(drawScope, recordImageBitmap, brush, 0f, null, 28)
                                    } finally {
                                        drawContext.l().h()
                                        drawContext.L(savedSize)
                                    }
                                } finally {
                                    (drawContext.b as Sj.a_2).t(-textDrawScope, -contrast3)
                                }

                                graphicsLayer1.h()
                                params.a = textSize
                                params.b = paint
                                params.c = highContrastFilter
                                params.d = textDrawScope12
                                // Android Bitmap.prepareToDraw lets the platform ready the
                                // finished bitmap before it is handed out.
                                recordImageBitmap1.a.prepareToDraw()
                                animatedPainterRef.element = recordImageBitmap1
                                // The ref is filled only after drawing ends, and the result
                                // carries the bounds, that ref, the packed size and the colour
                                // filter.
                                return scope.a(R0.n_2(bounds, animatedPainterRef, recordSize, colorFilter))
                            }
                        }
                        is q0.I_2 -> {
                            val brush = node.d0
                            val roundRect = materialColorFilters.a
                            // When ln.c_2.j holds for the rounded rectangle, it is stroked
                            // directly at minEdge using the inset offset and size; otherwise the
                            // border is built as a path.
                            if (ln.c_2.j(roundRect)) {
                                val stroke = s0.h_2(minEdge, 0f, 0, 0, null, 30)
                                scope.a(
                                    y.u_2(
                                        animatedPaintNullable, brush, roundRect.e, translate,
                                        minEdge, offset, size, stroke
                                    )
                                )
                            } else {
                                if (node.b0 == null) node.b0 = y.r_2()
                                val borderPath = node.b0!!.g() as q0.i_2
                                borderPath.e()
                                q0.K_2.a(borderPath, roundRect)
                                // An inner rounded rectangle, inset by minEdge with each corner
                                // radius reduced through lf.a_2.o, is combined with the outer path
                                // through d with 0.
                                if (!animatedPaintNullable) {
                                    val innerPath = q0.O_2.i()
                                    val innerRight = roundRect.b() - minEdge
                                    val innerBottom = roundRect.a() - minEdge
                                    val topLeft = lf.a_2.o(minEdge, roundRect.e)
                                    val topRight = lf.a_2.o(minEdge, roundRect.f)
                                    val bottomLeft = lf.a_2.o(minEdge, roundRect.h_3)
                                    val bottomRight = lf.a_2.o(minEdge, roundRect.g)
                                    q0.K_2.a(
                                        innerPath,
                                        p0.e_2(
                                            minEdge, minEdge, innerRight, innerBottom,
                                            topLeft, topRight, bottomRight, bottomLeft
                                        )
                                    )
                                    borderPath.d(borderPath, innerPath, 0)
                                }
                                scope.a(app.core3.O_2(2, borderPath, brush))
                            }
                        }
                        is q0.H_2 -> {
                            val brush = node.d0
                            // A covering stroke gives a rectangle of the full size starting at 0
                            // with style s0.g_2.a; otherwise the inset offset and size are stroked
                            // at minEdge.
                            val topLeft = if (animatedPaintNullable) 0L else offset
                            val rectSize = if (animatedPaintNullable) scope.a.i() else size
                            val style: s0.e_2 =
                                if (animatedPaintNullable) s0.g_2.a else s0.h_2(minEdge, 0f, 0, 0, null, 30)
                            scope.a(y.t_2(brush, topLeft, rectSize, style))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    scope.a(y.s_2.V)
                }
            }
        }
    }
}
