/*
 * Gathers shared helpers for the chart screens: a flow sharing policy, an AnnotatedString styling
 * extension, a lifecycle-to-boolean bridge, MPAndroidChart data set builders and a scrollable
 * highlight label. HighlightView places a transparent single-line Text over its scrollable Text,
 * and that Text's draw hook reads the shared ScrollState to call drawScrollShadow with START, END
 * or both. ObserveRequestEnable reports true on resume and false on pause or disposal, always
 * through the latest callback. Both data set builders put their set on the right axis and turn
 * highlighting on only when the label is "chartData".
 */
package com.privovio.superdaytraderk.view.stock.k

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.privovio.superdaytraderk.ui.theme.colorBgSecondary
import com.privovio.superdaytraderk.ui.theme.colorTitle
import com.privovio.superdaytraderk.utils.getSignColorInt
import com.privovio.superdaytraderk.utils.getTextDp
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.flow.SharingStarted

/**
 * Upstream flows keep running for stopTimeoutMillis (5000 ms by default) after the last subscriber
 * leaves, and only then stop.
 */
fun sharingStartedWhileSubscribed(stopTimeoutMillis: Long = 5000): SharingStarted =
    SharingStarted.WhileSubscribed(stopTimeoutMillis)

/**
 * 顯示的AnnotatedString擴展
 */
fun AnnotatedString.Builder.withText(text: String, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified) {
    // pushStyle returns the index that pop needs. The finally block pops the style even if append
    // throws, so the style never spills onto text appended after this call.
    val pushStyleRange = pushStyle(SpanStyle(color = color, fontSize = fontSize))
    try {
        append(text)
    } finally {
        pop(pushStyleRange)
    }
}

@Composable
fun ObserveRequestEnable(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onResume: (enable: Boolean) -> Unit
) {
    // The observer is built once for each owner, and through this state it still calls the newest
    // onResume lambda without restarting the effect.
    val currentOnState by rememberUpdatedState(onResume)
    // 依生命週期事件回傳 resume(true) 或 pause(false) 的狀況給上層
    DisposableEffect(owner) {
        // Only ON_RESUME and ON_PAUSE are reported; create, start, stop and destroy events are
        // ignored.
        val observer = LifecycleEventObserver { _, evt ->
            if (evt == Lifecycle.Event.ON_RESUME) {
                currentOnState(true)
            } else if (evt == Lifecycle.Event.ON_PAUSE) {
                currentOnState(false)
            }
        }
        // An observer added to a lifecycle that is already resumed is driven up to that state, so
        // the callback gets true at once.
        owner.lifecycle.addObserver(observer)

        // When the effect leaves the Composition, report false and remove the observer
        onDispose {
            // Reporting false before removal acts like a pause, so the caller is not left enabled
            // once this composable leaves or the owner changes.
            currentOnState(false)
            owner.lifecycle.removeObserver(observer)
        }
    }
}

fun getLineDataSet(
    entries: List<Entry>,
    colorInt: Int,
    label: String = "",
    block: LineDataSet.() -> Unit = {}
): LineDataSet {
    // Defaults are set first, and block runs afterwards so a caller can override any of them.
    val set = LineDataSet(entries, label).apply {
        color = colorInt
        axisDependency = YAxis.AxisDependency.RIGHT
        // With the default empty label, touch highlighting stays off.
        isHighlightEnabled = label == "chartData"
        highLightColor = -1
        setDrawFilled(false)
        setDrawCircleHole(false)
        setDrawCircles(false)
        setDrawValues(false)
    }
    block(set)

    return set
}

fun getBarDataSet(
    entries: List<BarEntry>,
    colorInt: Int? = null,
    label: String = ""
): BarDataSet {
    val set = BarDataSet(entries, label).apply {
        if (colorInt == null) {
            // Each bar takes its color from the sign of its own y value, in the same order as
            // entries.
            colors = entries.map { entry -> getSignColorInt(entry.y) }
        } else {
            color = colorInt
        }
        axisDependency = YAxis.AxisDependency.RIGHT
        isHighlightEnabled = label == "chartData"
        highLightColor = -1
        setDrawValues(false)
    }
    return set
}


@Composable
fun HighlightView(modifier: Modifier, charSequence: AnnotatedString) {
    Box(
            modifier
                    .background(
                            colorBgSecondary,
                            RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 6.dp)
    ) {
        // The visible Text and the shadow-drawing Text share this state, so the overlay knows how
        // far the label has scrolled.
        val state = rememberScrollState()
        Text(
                text = charSequence,
                color = colorTitle,
                fontSize = getTextDp(12),
                modifier = Modifier.horizontalScroll(state = state)
        )

        // 用來計算最後能不能再滾動 利用不可見text的width來計算
        val null100 = buildAnnotatedString {
            // 100 repeats of five spaces make a 500-space line, and maxLines = 1 keeps it to a
            // single line.
            repeat(100) {
                append("     ")
            }
        }

        // The transparent color hides the spaces themselves, so only the gradients drawn in this
        // Text's bounds show.
        Text(
                text = null100,
                color = Color.Transparent,
                fontSize = getTextDp(12),
                maxLines = 1,
                modifier = Modifier.drawWithContent {
                    // Content is drawn first so the gradients land on top of it.
                    drawContent()
                    drawIntoCanvas {

                        fun drawStart() {
                            drawScrollShadow(ScrollShadowDirection.START)
                        }

                        fun drawEnd() {
                            drawScrollShadow(ScrollShadowDirection.END)
                        }

                        // value is the scroll offset in pixels, from 0 up to maxValue.
                        val scroll = state.value
                        when (scroll) {
                            // At 0 only the trailing fade is drawn. This branch is checked first,
                            // so when maxValue is also 0 it still draws END.
                            0 -> {
                                drawEnd()
                            }

                            state.maxValue -> {
                                drawStart()
                            }

                            else -> {
                                drawStart()
                                drawEnd()
                            }
                        }
                    }
                }
        )
    }
}

fun DrawScope.drawScrollShadow(scrollState: ScrollShadowDirection) {
    // gradient width
    val shadowSize = 6 * this.density
    val brushStartPoint: Float
    val brushEndPoint: Float
    when (scrollState) {
        ScrollShadowDirection.START -> {
            brushStartPoint = 0f
            brushEndPoint = brushStartPoint + shadowSize
        }

        ScrollShadowDirection.END -> {
            // The END gradient runs inward from the right edge; with width 300 px and density 2.0
            // it spans 300 to 288.
            brushStartPoint = this.size.width
            brushEndPoint = brushStartPoint - shadowSize
        }
    }
    // The gradient starts in the box's background color at the edge and fades to transparent
    // inward, so content looks cut off under it.
    val brush = Brush.horizontalGradient(
            colors = listOf(
                    colorBgSecondary,
                    Color.Transparent
            ),
            startX = brushStartPoint,
            endX = brushEndPoint
    )
    // A line along the vertical middle with a stroke as thick as the height fills a band of full
    // height and shadowSize width.
    drawLine(
            brush = brush,
            start = Offset(brushStartPoint, this.size.height / 2F),
            end = Offset(brushEndPoint, this.size.height / 2F),
            strokeWidth = this.size.height
    )
}

@Composable
fun SubChartLegendText(builder: AnnotatedString.Builder.() -> Unit) {
    val text = buildAnnotatedString {
        // builder runs on the new Builder, so callers can chain withText calls to add colored
        // runs.
        builder(this)
    }
    Text(
            text = text,
            modifier = Modifier
                    .padding(top = 4.dp, start = 6.dp, end = 6.dp),
            fontSize = getTextDp(12)
    )
}

@Composable
fun CustomImage(res: Int, modifier: Modifier = Modifier) {
    // contentDescription is null, so accessibility services treat the image as decorative.
    Image(
            painter = painterResource(id = res),
            contentDescription = null,
            modifier = modifier
    )
}
