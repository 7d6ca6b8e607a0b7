/*
 * Stand-in for ConstraintLayout for Compose (androidx.constraintlayout:constraintlayout-compose;
 * the only served version needs Compose 1.7). A plain layout, not the constraint solver: each child
 * marked with constrainAs gets its width from its Dimension (value, percent of the parent, fill
 * between its start/end links, or its own), sits at its start link, ends at its end link, or is
 * centred between both (a link to another child waits until that child is placed), and likewise
 * vertically with top/bottom links. Unlinked children sit at the top start corner.
 */
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    content: @Composable ConstraintLayoutScope.() -> Unit
) {
    val scope = remember { ConstraintLayoutScope() }
    val measurePolicy = remember { ConstraintMeasurePolicy() }
    Layout(
        content = {
            scope.reset()
            scope.content()
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

/** A child (or the parent) that links can point at. */
class ConstrainedLayoutReference(val id: Any) {
    /**
     * Only start, end, top and bottom anchors; the library's reference also has absoluteLeft,
     * absoluteRight and baseline.
     */
    val start = VerticalAnchor(this, Side.Start)
    val end = VerticalAnchor(this, Side.End)
    val top = HorizontalAnchor(this, Side.Top)
    val bottom = HorizontalAnchor(this, Side.Bottom)

    override fun equals(other: Any?) = other is ConstrainedLayoutReference && other.id == id
    override fun hashCode() = id.hashCode()
}

enum class Side { Start, End, Top, Bottom }

class VerticalAnchor internal constructor(val reference: ConstrainedLayoutReference, val side: Side)

class HorizontalAnchor internal constructor(val reference: ConstrainedLayoutReference, val side: Side)

internal class Link(val reference: ConstrainedLayoutReference, val side: Side, val margin: Dp)

/** Start or end edge of the child being constrained. */
class VerticalAnchorable internal constructor(private val set: (Link) -> Unit) {
    /**
     * Takes only a margin; the library's linkTo also takes a goneMargin, which this stub has no
     * parameter for.
     */
    fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) = set(Link(anchor.reference, anchor.side, margin))
}

/** Top or bottom edge of the child being constrained. */
class HorizontalAnchorable internal constructor(private val set: (Link) -> Unit) {
    fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) = set(Link(anchor.reference, anchor.side, margin))
}

/** How a child's width or height is decided. */
interface Dimension {
    /**
     * Only five ways of sizing; the library's Dimension also offers preferredWrapContent,
     * preferredValue and ratio, which this stub lacks.
     */
    companion object {
        val wrapContent: Dimension = Kind(Kind.WRAP)
        val fillToConstraints: Dimension = Kind(Kind.FILL)
        val matchParent: Dimension = Kind(Kind.PARENT)
        fun value(dp: Dp): Dimension = Kind(Kind.VALUE, dp = dp)
        fun percent(percent: Float): Dimension = Kind(Kind.PERCENT, percent = percent)
    }

    /** The one implementation. */
    class Kind internal constructor(
        internal val kind: Int,
        internal val dp: Dp = 0.dp,
        internal val percent: Float = 0f
    ) : Dimension {
        internal companion object {
            const val WRAP = 0
            const val FILL = 1
            const val PARENT = 2
            const val VALUE = 3
            const val PERCENT = 4
        }
    }
}

/** The receiver of a constrainAs block. */
class ConstrainScope internal constructor(val id: Any) {
    /**
     * Holds only the four edge links and the two sizes; the library's ConstrainScope also has
     * baseline, absoluteLeft and absoluteRight, and helpers such as centerTo and linkTo that set
     * several links in one call, none of which exist here.
     */
    val parent = ConstrainedLayoutReference(PARENT_ID)
    internal var startLink: Link? = null
    internal var endLink: Link? = null
    internal var topLink: Link? = null
    internal var bottomLink: Link? = null
    val start = VerticalAnchorable { startLink = it }
    val end = VerticalAnchorable { endLink = it }
    val top = HorizontalAnchorable { topLink = it }
    val bottom = HorizontalAnchorable { bottomLink = it }
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
}

internal val PARENT_ID = Any()

/** Numbered references for components; createRefs() destructures into as many as needed. */
class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
    operator fun component1() = scope.createRef()
    operator fun component2() = scope.createRef()
    operator fun component3() = scope.createRef()
    operator fun component4() = scope.createRef()
    operator fun component5() = scope.createRef()
    operator fun component6() = scope.createRef()
    operator fun component7() = scope.createRef()
    operator fun component8() = scope.createRef()
    operator fun component9() = scope.createRef()
    operator fun component10() = scope.createRef()
}

class ConstraintLayoutScope internal constructor() {
    private var nextId = 0

    internal fun reset() {
        nextId = 0
    }

    fun createRef() = ConstrainedLayoutReference(nextId++)

    fun createRefs() = ConstrainedLayoutReferences(this)

    fun Modifier.constrainAs(
        ref: ConstrainedLayoutReference,
        constrainBlock: ConstrainScope.() -> Unit
    ): Modifier = this.then(ConstrainAsModifier(ref, constrainBlock))
}

private class ConstrainAsModifier(
    val ref: ConstrainedLayoutReference,
    val block: ConstrainScope.() -> Unit
) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@ConstrainAsModifier
}

private class ConstraintMeasurePolicy : MeasurePolicy {
    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): androidx.compose.ui.layout.MeasureResult {
        val scopes = measurables.map { m ->
            val data = m.parentData as? ConstrainAsModifier
            ConstrainScope(data?.ref?.id ?: Any()).also { s -> data?.block?.invoke(s) }
        }
        val n = measurables.size
        val parentWidth = if (constraints.hasBoundedWidth) constraints.maxWidth else
            measurables.maxOfOrNull { it.maxIntrinsicWidth(Constraints.Infinity) } ?: 0

        fun Dimension.px(parent: Int, wrap: () -> Int): Int? = when ((this as Dimension.Kind).kind) {
            Dimension.Kind.VALUE -> dp.roundToPx()
            Dimension.Kind.PERCENT -> (parent * percent).toInt()
            Dimension.Kind.PARENT -> parent
            Dimension.Kind.FILL -> null
            else -> wrap()
        }

        // Horizontal: edges of each placed child by id
        val xs = IntArray(n)
        val widths = IntArray(n)
        val starts = HashMap<Any, Int>()
        val ends = HashMap<Any, Int>()
        fun edgeX(link: Link?, placedStart: Map<Any, Int>, placedEnd: Map<Any, Int>, force: Boolean): Int? {
            link ?: return null
            val id = link.reference.id
            val base = when {
                id == PARENT_ID -> if (link.side == Side.Start) 0 else parentWidth
                link.side == Side.Start -> placedStart[id] ?: if (force) 0 else return null
                else -> placedEnd[id] ?: if (force) parentWidth else return null
            }
            return base
        }
        resolve(n) { i, force ->
            val s = scopes[i]
            val startX = if (s.startLink != null) edgeX(s.startLink, starts, ends, force) ?: return@resolve false else null
            val endX = if (s.endLink != null) edgeX(s.endLink, starts, ends, force) ?: return@resolve false else null
            val left = startX?.plus(s.startLink!!.margin.roundToPx())
            val right = endX?.minus(s.endLink!!.margin.roundToPx())
            val w = s.width.px(parentWidth) {
                measurables[i].maxIntrinsicWidth(Constraints.Infinity).coerceAtMost(parentWidth)
            } ?: if (left != null && right != null) (right - left).coerceAtLeast(0)
            else measurables[i].maxIntrinsicWidth(Constraints.Infinity).coerceAtMost(parentWidth)
            val x = when {
                left != null && right != null -> left + (right - left - w) / 2
                left != null -> left
                right != null -> right - w
                else -> 0
            }
            xs[i] = x; widths[i] = w
            starts[s.id] = x; ends[s.id] = x + w
            true
        }

        // Vertical: heights of the children not filling between links decide a wrapping parent
        val placeables = arrayOfNulls<Placeable>(n)
        val boundedHeight = if (constraints.hasBoundedHeight) constraints.maxHeight else Constraints.Infinity
        for (i in 0 until n) {
            val h = scopes[i].height
            if ((h as Dimension.Kind).kind == Dimension.Kind.FILL) continue
            val fixed = h.px(if (constraints.hasBoundedHeight) constraints.maxHeight else 0) { -1 }
            placeables[i] = measurables[i].measure(
                if (fixed != null && fixed >= 0) Constraints.fixed(widths[i], fixed)
                else Constraints(widths[i], widths[i], 0, boundedHeight)
            )
        }
        val parentHeight = if (constraints.hasFixedHeight) constraints.maxHeight else
            (placeables.maxOfOrNull { it?.height ?: 0 } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        val ys = IntArray(n)
        val tops = HashMap<Any, Int>()
        val bottoms = HashMap<Any, Int>()
        fun edgeY(link: Link?, force: Boolean): Int? {
            link ?: return null
            val id = link.reference.id
            return when {
                id == PARENT_ID -> if (link.side == Side.Top) 0 else parentHeight
                link.side == Side.Top -> tops[id] ?: if (force) 0 else null
                else -> bottoms[id] ?: if (force) parentHeight else null
            }
        }
        resolve(n) { i, force ->
            val s = scopes[i]
            val topY = if (s.topLink != null) edgeY(s.topLink, force) ?: return@resolve false else null
            val bottomY = if (s.bottomLink != null) edgeY(s.bottomLink, force) ?: return@resolve false else null
            val upper = topY?.plus(s.topLink!!.margin.roundToPx())
            val lower = bottomY?.minus(s.bottomLink!!.margin.roundToPx())
            val placeable = placeables[i] ?: run {
                val h = if (upper != null && lower != null) (lower - upper).coerceAtLeast(0) else parentHeight
                measurables[i].measure(Constraints.fixed(widths[i], h)).also { placeables[i] = it }
            }
            val h = placeable.height
            val y = when {
                upper != null && lower != null -> upper + (lower - upper - h) / 2
                upper != null -> upper
                lower != null -> lower - h
                else -> 0
            }
            ys[i] = y
            tops[s.id] = y; bottoms[s.id] = y + h
            true
        }

        val width = if (constraints.hasFixedWidth) constraints.maxWidth else
            (ends.values.maxOrNull() ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        return layout(width, parentHeight) {
            for (i in 0 until n) placeables[i]?.place(xs[i], ys[i])
        }
    }

    /** Places children in passes until each is placed; a link that never resolves counts as the parent's edge. */
    private inline fun resolve(n: Int, place: (Int, Boolean) -> Boolean) {
        val done = BooleanArray(n)
        var left = n
        while (left > 0) {
            var progressed = false
            for (i in 0 until n) if (!done[i] && place(i, false)) {
                done[i] = true; left--; progressed = true
            }
            if (!progressed) {
                val i = done.indexOfFirst { !it }
                place(i, true)
                done[i] = true; left--
            }
        }
    }
}
