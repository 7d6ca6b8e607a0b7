package com.privovio.superdaytraderk.view.stock

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.view.LauncherStart.Companion.views
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer

/**
 * The stock screen's chart settings sheet (the gear beside the chart's tabs) on a 640dp screen, by
 * real touches: 其他指標's rows below the sheet's edge are reached by a flick across the list, and
 * 布林軌道 switched on there shows the band in 日線's legend. The window is drawn after each step,
 * as a device's frames do (Compose moves what it places, the sheet, when drawn).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BollingerSettingTest {

    private lateinit var server: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var screen: View

    @Before
    fun start() = runBlocking {
        server = StubServer()
        market = MarketDataServer(startMinute = 30).start()
        // One backend2 domain, as in production: the stand-in server hands the revisit API to the market stand-in.
        server.forwardRevisitTo(market)
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start(), market.webSocketUrl)
        File(DayTradeKConfig.FUND_ID_ZIP_FILE_PATH).apply { deleteRecursively(); mkdirs() }
        GlobalContext.get().get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        Unit
    }

    @After
    fun stop() {
        closeDomainScope()
        market.close()
        server.shutdown()
    }

    /** Runs the app, drawing its window each frame, until [value] gives an answer (30 s at most). */
    private fun <T> awaitValue(value: () -> T?): T {
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            screen.draw(frame)
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The Compose nodes shown on the window (in its coordinates), in drawing order. */
    private fun shown(): List<SemanticsNode> = views(screen).filterIsInstance<ViewRootForTest>().flatMap { root ->
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        all(root.semanticsOwner.unmergedRootSemanticsNode)
    }.filter { it.boundsInWindow.let { b -> !b.isEmpty && b.bottom > 0 && b.top < screen.height } }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** The last text shown that is [text] (the sheet is drawn over the screen). */
    private fun textShown(text: String) = shown().lastOrNull { text(it) == text }

    /** A finger down at [from], moved to [to], lifted. */
    private fun touch(from: Offset, to: Offset = from) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, at: Offset) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            screen.dispatchTouchEvent(event)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, from)
        if (to != from) for (i in 1..20) send(MotionEvent.ACTION_MOVE, from + (to - from) * (i / 20f))
        send(MotionEvent.ACTION_UP, to)
    }

    @Test
    fun bollingerSwitchedOnInTheSheetShowsTheBandOnTheDayChart() {
        screen = Robolectric.buildActivity(StockActivity::class.java, StockActivity.createIntent(RuntimeEnvironment.getApplication(), "2330"))
            .setup().get().window.decorView
        val dayTab = awaitValue { textShown("日線") }
        touch(dayTab.boundsInWindow.center)
        // The gear: the clickable with no words at the end of the chart's tab row.
        val row = dayTab.boundsInWindow
        touch(awaitValue {
            shown().filter { SemanticsActions.OnClick in it.config && text(it) == null && it.boundsInWindow.center.y in row.top..row.bottom }
                .maxByOrNull { it.boundsInWindow.left }
        }.boundsInWindow.center)
        awaitValue { textShown("線圖指標設定")?.takeIf { it.boundsInWindow.top < row.top } }
        touch(awaitValue { textShown("日線")?.takeIf { it.boundsInWindow.top > textShown("線圖指標設定")!!.boundsInWindow.top } }.boundsInWindow.center)

        // A flick up across the middle of 其他指標, from its last row shown, brings 布林軌道 into view.
        val middle = screen.width / 2f
        val last = awaitValue { textShown("融資成本") }.boundsInWindow.center.y
        touch(Offset(middle, last), Offset(middle, awaitValue { textShown("其他指標") }.boundsInWindow.center.y))
        val bollinger = awaitValue { textShown("布林軌道")?.takeIf { it.boundsInWindow.height >= it.size.height - 1 } }.boundsInWindow
        // Its checkbox, before the name on its row; then a tap on the scrim above the sheet closes it.
        touch(shown().filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.center.y in bollinger.top..bollinger.bottom }
            .last { it.boundsInWindow.right <= bollinger.left }.boundsInWindow.center)
        val content = IntArray(2).also { views(screen).first { it is ViewRootForTest }.getLocationInWindow(it) }
        touch(Offset(middle, content[1] + 4 * screen.resources.displayMetrics.density))

        val legend = awaitValue { shown().mapNotNull(::text).firstOrNull { "5MA" in it && "布林軌道頂" in it && textShown("線圖指標設定") == null } }
        assertTrue(legend, "布林軌道底" in legend)
    }
}
