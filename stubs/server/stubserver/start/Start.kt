/*
 * The app's start here (it replaces nothing; it is not a test and asserts nothing). It starts the
 * stand-in servers (StubServer, and MarketDataServer replaying the trading day: the debug setting's
 * market WebSocket and remote config's WebSocketDomain), binds the Privobex media service as the
 * device would, runs the app under Robolectric through its Application and manifest from the
 * launcher (WelcomeActivity), and performs the steps of the system property start.steps, one after
 * another. After each step it lets the app settle, then prints the screen shown: the activity, its
 * fragments, its dialogs and popups, each visible view's id and text (Compose nodes by their
 * semantics), toasts, notifications and what left the app; where Robolectric's native graphics
 * run on the machine it also saves the screen as target/start/NN-step.png. An SMS the stand-in
 * sends (phone binding's code) is printed as the phone shows it. The README's "Start" section gives the command.
 *
 * Steps, separated by ';' (write '\;' for a ';' inside a step). X names a visible view or Compose
 * node: its id name (test tag), else its text, else its hint or description, else the one text
 * holding X (more than one fails, listing them); X#N takes the N-th of several (screen order).
 * A point @x,y is in dp of the screen (@x,ypx in its pixels, as in the PNG); clickable things with
 * no words are printed with their point. Touches are real: MotionEvents through the window.
 *   tap:X | tap:@x,y      a finger down and up at X's centre (a disabled, hidden, zero-size,
 *                         off-screen or covered X is refused, saying why)
 *   longpress:X | @x,y    the finger held past the long-press time, then lifted
 *   drag:A>B[>C...]       down at A, held for a long press, moved through B, C ... (names or
 *                         points), lifted: ItemTouchHelper rows, sliders, charts
 *   swipe:[X=]DIR         a quick finger across X (default the screen) towards up, down, left or
 *                         right: up shows what is below (a feed's older posts), down at a list's
 *                         top pulls to refresh
 *   scroll:X              drags the biggest list shown (a scrolling view or Compose list) by most
 *                         of its height until X is shown (no fling past it), passing over one
 *                         the drag does not move
 *   pattern:[ID=]1-2-5-9  draws through cells of the pattern view ID (default the pattern lock
 *                         shown), numbered 1-9 row by row
 *   picture:[PATH]        answers the app's last request for a picture (gallery or camera) with
 *                         this file (default stubs/server/data/images/picture.png)
 *   type:X=TEXT           types TEXT into the field X (found as for tap)
 *   back                  presses back
 *   link:URI              delivers a deep link (ACTION_VIEW) to the activity the manifest names for it
 *   push:{JSON}           hands a push message with this data to the app's FCM messaging service
 *   tapnotification[:N]   taps notification N as listed (default the newest)
 *   start:CLASS [k=v ...] opens an activity by its class (or simple name) with extras (true/false,
 *                         whole numbers, 123L for a long, "2330" for text that looks like a
 *                         number, else text); a class whose createIntent(context) needs nothing
 *                         more opens through it (e.g. BindCellPhoneActivity); as the first step,
 *                         in place of the launcher
 *   config:NAME=VALUE     sets a remote-config parameter of the stand-in server (before the app
 *                         starts, when it comes first)
 *   debug:off             turns the app's debug setting off (first, with the config steps): the
 *                         launcher then asks remote config (AppConfig: maintenance, force update,
 *                         announcement) and takes its servers from there (ServerDomain, WebSocketDomain)
 *   wait:SECONDS          lets the app run this long
 *   otherdevice:ACCOUNT=PASSWORD  signs the account in on a second device (the stand-in's sign-in,
 *                         as that device's app calls it): the tokens this app holds are refused
 *                         from then on, so its next call ends in 連線階段已過期
 * The device's time zone is Taiwan's (Asia/Taipei), where the app's users are.
 * In a step, {sms} is the code of the last SMS shown.
 * What leaves the app is printed under the screen: a share's text, a page opened outside, a
 * request for a picture; a WebView shows the address it loaded.
 */
package stubserver.start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.IBinder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.BaseColumns
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media.MediaBrowserServiceCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.di.closeDomainScope
import io.privobex.android.sdk.media.PrivobexMediaService
import okhttp3.FormBody
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ChatServer
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration
import java.util.TimeZone
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.functions

@RunWith(Start.Runner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {

    /** Robolectric, with its native graphics where this machine has them (for the PNGs). */
    class Runner(start: Class<*>) : RobolectricTestRunner(start) {
        companion object {
            init {
                val os = System.getProperty("os.name").lowercase()
                val arch = System.getProperty("os.arch").let { if (it == "amd64") "x86_64" else it }
                val library = when {
                    os.startsWith("linux") -> "native/linux/$arch/librobolectric-nativeruntime.so"
                    os.startsWith("mac") -> "native/mac/$arch/librobolectric-nativeruntime.dylib"
                    os.startsWith("windows") -> "native/windows/$arch/robolectric-nativeruntime.dll"
                    else -> null
                }
                if (System.getProperty("robolectric.graphicsMode") == null &&
                    library != null && Runner::class.java.classLoader.getResource(library) != null
                ) System.setProperty("robolectric.graphicsMode", "NATIVE")
            }
        }
    }

    companion object {
        private lateinit var server: StubServer
        private lateinit var market: MarketDataServer

        /** Before the Application starts: the stand-in servers, as the app's settings find them. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The device's time zone, set before the app's classes keep it in their formatters.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"))
            server = StubServer().also { it.start() }
            market = MarketDataServer().start()
            server.forwardRevisitTo(market)
            server.remoteConfig["WebSocketDomain"] = market.webSocketUrl
            market.replay(periodMillis = 5_000)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            market.close()
            server.shutdown()
        }
    }

    private class Failed(message: String) : Exception(message)

    /** An activity shown, the one that asked for it and with which request (for its result). */
    private class Shown(val controller: ActivityController<out Activity>, val requester: Activity?, val request: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var resumed = true
    }

    /** A window over the activity: its own screen, a dialog or a popup. */
    private class Layer(val label: String, val root: View, val dialog: Dialog?)

    /** A visible view or Compose node, with what a step finds it by. */
    private class Item(val view: View?, val node: SemanticsNode?, val id: String?, val text: String?, val hint: String?, val desc: String?) {
        /** The Compose view that holds [node]. */
        var host: View? = null
        /** A clickable thing with no words: where it is on the screen, in dp. */
        var point: String? = null
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /** Any activity built so far: Robolectric lists the activities the app starts through its shadow. */
    private var lastActivity: Activity? = null
    private val shown = ArrayList<Shown>()
    private val pngDir = File(System.getProperty("start.png", "target/start"))
    private var toastsSeen = 0
    /** The SMS the stand-in sent, as the phone showed them. */
    private val smsShown = mutableListOf<ChatServer.SmsCode>()

    @Test
    fun run() {
        val steps = System.getProperty("start.steps").orEmpty()
            .split(Regex("(?<!\\\\);")).map { it.replace("\\;", ";").trim() }.filter { it.isNotEmpty() }
        pngDir.mkdirs()
        pngDir.listFiles { f -> f.name.endsWith(".png") }?.forEach { it.delete() }
        println("== start: stand-in server ${server.baseUrl}, market data ${market.webSocketUrl}")
        try {
            val configs = steps.takeWhile { it.startsWith("config:") || it.startsWith("debug:") }
            val rest = steps.drop(configs.size)
            // The app's debug setting names the stand-ins, the market WebSocket included.
            (app as DayTradeKApplication).useServer(server.baseUrl, market.webSocketUrl)
            // The device's side of binding to the player's service (the live stream's detail).
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, PrivobexMediaService::class.java),
                Robolectric.setupService(PrivobexMediaService::class.java).onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
            )
            configs.forEach { perform(it) }
            if (rest.firstOrNull()?.startsWith("start:") != true) {
                val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: throw Failed("the manifest names no launcher")
                launch(launcher, null, -1)
                settle()
                print(0, "launcher")
            }
            rest.forEachIndexed { i, step ->
                perform(step.replace("{sms}", smsShown.lastOrNull()?.code.orEmpty()))
                settle()
                print(i + 1, step)
            }
        } catch (e: Failed) {
            println("== stopped: ${e.message}")
        } catch (e: Throwable) {
            println("== stopped: the app crashed:")
            println(e.stackTraceToString().lines().filter { !it.trimStart().startsWith("at ") || it.contains("privovio") }.take(80).joinToString("\n"))
        }
        System.out.flush()
    }

    // ---- steps ----

    private fun perform(step: String) {
        val kind = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (kind) {
            "tap" -> if (arg.startsWith("@")) touch(listOf(at(arg)), 60) else tap(find(arg), 60)
            "longpress" -> if (arg.startsWith("@")) touch(listOf(at(arg)), longPress) else tap(find(arg), longPress)
            "drag" -> drag(arg.split('>'))
            "swipe" -> swipe(arg.substringBefore('=', ""), arg.substringAfter('='))
            "scroll" -> scroll(arg)
            "pattern" -> pattern(arg.substringBefore('=', ""), arg.substringAfter('='))
            "picture" -> picture(arg)
            "type" -> type(find(arg.substringBefore('='), editable = true), arg.substringAfter('=', ""))
            "back" -> back()
            "link" -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1)
            "push" -> push(arg)
            "tapnotification" -> tapNotification(arg.toIntOrNull())
            "start" -> start(arg)
            "config" -> server.remoteConfig[arg.substringBefore('=')] = arg.substringAfter('=', "")
            "debug" -> debug(arg != "off")
            "otherdevice" -> otherDevice(arg.substringBefore('='), arg.substringAfter('=', ""))
            "wait" -> {
                val until = System.currentTimeMillis() + ((arg.toDoubleOrNull() ?: 1.0) * 1000).toLong()
                while (System.currentTimeMillis() < until) tick()
            }
            else -> throw Failed("no such step: $step")
        }
    }

    private val density get() = app.resources.displayMetrics.density
    private val longPress get() = (ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 200).toLong()

    /** A point on a window: its root view and the point in the root's coordinates. */
    private class Spot(val root: View, val x: Float, val y: Float)

    /** A tap (or long press) at the item's centre, unless a user could not tap it there. */
    private fun tap(item: Item, hold: Long) {
        val node = item.node
        if (node != null) {
            var n: SemanticsNode? = node
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null && n.config.getOrNull(SemanticsActions.OnLongClick) == null) n = n.parent
            if ((n ?: node).config.getOrNull(SemanticsProperties.Disabled) != null) throw Failed("${describe(item)} is disabled: a tap does nothing")
        } else {
            var view: View? = item.view
            while (view != null) {
                if (!view.isEnabled) throw Failed("${describe(item)} is disabled: a tap does nothing")
                if (view.isClickable || view.isLongClickable) break
                view = view.parent as? View
            }
        }
        touch(listOf(centre(item)), hold)
    }

    /** The item's window (its root view) and the item's visible bounds there. */
    private fun area(item: Item): Pair<View, RectF> = item.node?.boundsInWindow?.let { item.host!!.rootView to RectF(it.left, it.top, it.right, it.bottom) }
        ?: (item.view!!.rootView to RectF(Rect().also { item.view.getGlobalVisibleRect(it) }))

    /** Where a finger touches the item: the centre of its visible part; refused when something covers it. */
    private fun centre(item: Item): Spot {
        if (item.node != null) return area(item).let { (root, rect) -> Spot(root, rect.centerX(), rect.centerY()) }
        val view = item.view!!
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) throw Failed("${describe(item)} is off the screen")
        val spot = Spot(view.rootView, rect.exactCenterX(), rect.exactCenterY())
        val over = hit(spot.root, spot.x, spot.y)
        if (over != null && !over.isSelfOrAncestor(view) && !view.isSelfOrAncestor(over)) {
            throw Failed("${describe(item)} is covered there by ${describe(over)}")
        }
        return spot
    }

    private fun View.isSelfOrAncestor(of: View): Boolean {
        var v: View? = of
        while (v != null) {
            if (v === this) return true
            v = v.parent as? View
        }
        return false
    }

    /** The topmost clickable view at (x, y) of a window, as a touch there would reach it first. */
    private fun hit(view: View, x: Float, y: Float): View? {
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }.asReversed()
            for (child in children) {
                if (child.visibility != View.VISIBLE) continue
                val cx = x + view.scrollX - child.left - child.translationX
                val cy = y + view.scrollY - child.top - child.translationY
                if (cx < 0 || cy < 0 || cx >= child.width || cy >= child.height) continue
                hit(child, cx, cy)?.let { return it }
            }
        }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    /** A point @x,y of the screen (dp, or px with "px") on the window shown there. */
    private fun at(arg: String): Spot {
        val px = arg.endsWith("px")
        val (x, y) = arg.removePrefix("@").removeSuffix("px").split(',').map {
            (it.trim().toFloatOrNull() ?: throw Failed("not a point: $arg")) * if (px) 1f else density
        }
        val top = shown.lastOrNull() ?: throw Failed("no screen")
        for (layer in layers(top.activity).asReversed()) {
            val (left, topY) = origin(layer.root, top.activity)
            val inside = x >= left && y >= topY && x < left + layer.root.width && y < topY + layer.root.height
            if (inside || layer.dialog != null || layer.root === top.activity.window.decorView) return Spot(layer.root, x - left, y - topY)
        }
        throw Failed("no window at $arg")
    }

    /**
     * A finger on a window: down at the first spot, held [hold] ms, moved through the others in
     * small steps, held [end] ms there, lifted. Each event goes to the window's root view.
     */
    private fun touch(spots: List<Spot>, hold: Long, end: Long = 0, moveMillis: Long = 16) {
        val root = spots.first().root
        val down = SystemClock.uptimeMillis()
        var x = spots[0].x
        var y = spots[0].y
        fun send(action: Int) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Frames come with the clock, as on a device: a drag held at a list's edge scrolls it
        // frame after frame, which Robolectric's own frames would repeat without end.
        ShadowChoreographer.setPaused(true)
        try {
            send(MotionEvent.ACTION_DOWN)
            idle(hold)
            for (spot in spots.drop(1)) {
                val steps = maxOf(1, (Math.hypot((spot.x - x).toDouble(), (spot.y - y).toDouble()) / (8 * density)).toInt())
                val fromX = x
                val fromY = y
                for (i in 1..steps) {
                    x = fromX + (spot.x - fromX) * i / steps
                    y = fromY + (spot.y - fromY) * i / steps
                    send(MotionEvent.ACTION_MOVE)
                    idle(moveMillis)
                }
            }
            repeat((end / 50).toInt()) {
                send(MotionEvent.ACTION_MOVE)
                idle(50)
            }
            send(MotionEvent.ACTION_UP)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /**
     * Down at the first place, held for a long press, moved through the others. A named last place
     * is passed nearly to its far edge (8dp at least), as a finger dropping a row onto another goes
     * past it.
     */
    private fun drag(places: List<String>) {
        val spots = places.map { if (it.startsWith("@")) at(it) else centre(find(it)) }.toMutableList()
        if (spots.size < 2) throw Failed("a drag goes from one place to another: drag:A>B")
        if (!places.last().startsWith("@")) {
            val rect = area(find(places.last())).second
            val (from, to) = spots[spots.size - 2] to spots.last()
            val length = Math.hypot((to.x - from.x).toDouble(), (to.y - from.y).toDouble()).toFloat().coerceAtLeast(1f)
            val ux = (to.x - from.x) / length
            val uy = (to.y - from.y) / length
            val past = maxOf(0.45f * (Math.abs(ux) * rect.width() + Math.abs(uy) * rect.height()), 8 * density)
            spots[spots.size - 1] = Spot(to.root, to.x + ux * past, to.y + uy * past)
        }
        touch(spots, longPress, end = 500)
    }

    /** A quick swipe across the visible part of X (or the top window) in a direction. */
    private fun swipe(target: String, direction: String) {
        val (root, rect) = if (target.isNotEmpty()) area(find(target)) else
            layers(shown.lastOrNull()?.activity ?: throw Failed("no screen")).last().root.let { it to RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()) }
        val (dx, dy) = when (direction) {
            "up" -> 0f to -1f
            "down" -> 0f to 1f
            "left" -> -1f to 0f
            "right" -> 1f to 0f
            else -> throw Failed("swipe up, down, left or right, not \"$direction\"")
        }
        flick(root, rect, dx, dy)
    }

    /** A quick finger across 70% of [rect] of a window, towards (dx, dy). */
    private fun flick(root: View, rect: RectF, dx: Float, dy: Float) {
        val (x, y, w, h) = listOf(rect.centerX(), rect.centerY(), rect.width() * 0.35f, rect.height() * 0.35f)
        touch(listOf(Spot(root, x - dx * w, y - dy * h), Spot(root, x + dx * w, y + dy * h)), 0, moveMillis = 1)
    }

    /** A list a drag can move (a scrolling view or Compose node), where it shows, and how far it is scrolled. */
    private class Scroller(val key: Any, val root: View, val rect: RectF, val position: () -> Any?)

    /**
     * The lists of a window that may scroll towards [direction] and show: scrolling views, and the
     * Compose nodes that scroll (a Compose view's own answer is for the place last touched), unless
     * a clickable node drawn over their middle takes the touch there (a sheet's scrim).
     */
    private fun scrollers(root: View, direction: Int): List<Scroller> {
        val out = mutableListOf<Scroller>()
        fun placed(node: SemanticsNode): Boolean = generateSequence(node.layoutInfo) { it.parentInfo }.all { it.isPlaced }
        fun walk(view: View) {
            if (!view.isShown) return
            val rect = Rect()
            if (view is ViewRootForTest) {
                val nodes = mutableListOf<SemanticsNode>()
                fun add(node: SemanticsNode) { nodes += node; node.children.forEach(::add) }
                add(view.semanticsOwner.rootSemanticsNode)
                nodes.forEachIndexed { i, node ->
                    val range = node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) ?: return@forEachIndexed
                    val bounds = node.boundsInWindow.intersect(androidx.compose.ui.geometry.Rect(0f, 0f, root.width.toFloat(), root.height.toFloat()))
                    if (bounds.isEmpty || !placed(node) || if (direction > 0) range.value() >= range.maxValue() else range.value() <= 0f) return@forEachIndexed
                    val over = nodes.drop(i + 1).firstOrNull { other ->
                        generateSequence(other.parent) { it.parent }.none { it.id == node.id } && placed(other) &&
                            other.config.getOrNull(SemanticsActions.OnClick) != null && other.boundsInWindow.contains(bounds.center)
                    }
                    if (over == null) out += Scroller(view to node.id, view.rootView, RectF(bounds.left, bounds.top, bounds.right, bounds.bottom)) {
                        nodes.clear()
                        add(view.semanticsOwner.rootSemanticsNode)
                        nodes.firstOrNull { it.id == node.id }?.config?.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.value?.invoke()
                    }
                }
            } else if (view.canScrollVertically(direction) && view.getGlobalVisibleRect(rect)) {
                out += Scroller(view, view.rootView, RectF(rect)) { (view as? RecyclerView)?.computeVerticalScrollOffset() ?: view.scrollY }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Drags the biggest list of the top window shown (a view or a Compose node) by most of its
     * height, 8dp in from its left edge (where no row's control, a slider, takes the press), onward
     * then back, until X is shown; the finger rests before it lifts, so the list does not fling past
     * X. A list the drag does not move is passed over.
     */
    private fun scroll(target: String) {
        val top = shown.lastOrNull() ?: throw Failed("no screen")
        fun shownNow() = runCatching { find(target) }.isSuccess
        for (direction in listOf(1, -1)) {
            val still = mutableSetOf<Any>()
            repeat(50) {
                if (shownNow()) return
                val scroller = scrollers(layers(top.activity).last().root, direction).filter { it.key !in still }
                    .maxByOrNull { it.rect.width() * it.rect.height() } ?: return@repeat
                val before = scroller.position()
                val (x, y, h) = Triple(scroller.rect.left + 8 * density, scroller.rect.centerY(), scroller.rect.height() * 0.35f)
                touch(listOf(Spot(scroller.root, x, y + direction * h), Spot(scroller.root, x, y - direction * h)), 0, end = 200, moveMillis = 1)
                repeat(10) { tick() }
                if (scroller.position() == before) still += scroller.key
            }
        }
        if (!shownNow()) throw Failed("scrolled both ways: nothing shown is \"$target\"")
    }

    /** Draws a pattern through the cells (1-9, row by row) of a 3x3 pattern view. */
    private fun pattern(target: String, cells: String) {
        val view = (if (target.isNotEmpty()) find(target).view else allViews(shown.lastOrNull()?.activity ?: throw Failed("no screen"))
            .firstOrNull { it.isShown && "Pattern" in it.javaClass.simpleName }) ?: throw Failed("no pattern view shown")
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val spots = cells.split('-').map { it.trim().toIntOrNull()?.takeIf { c -> c in 1..9 } ?: throw Failed("cells are 1-9, not \"$it\"") }.map { cell ->
            Spot(view.rootView, at[0] + ((cell - 1) % 3 + 0.5f) * view.width / 3, at[1] + ((cell - 1) / 3 + 0.5f) * view.height / 3)
        }
        touch(spots, 0)
    }

    private fun allViews(activity: Activity): List<View> {
        val all = mutableListOf<View>()
        fun add(view: View) {
            all += view
            if (view is ViewGroup) for (i in 0 until view.childCount) add(view.getChildAt(i))
        }
        layers(activity).forEach { add(it.root) }
        return all
    }

    // ---- what leaves the app ----

    /** A request the app sent outside (a gallery, a camera), waiting for its answer. */
    private class Request(val requester: Activity, val intent: Intent, val requestCode: Int)

    private val requests = ArrayList<Request>()
    private val outside = ArrayList<String>()

    private fun isPictureRequest(intent: Intent): Boolean = intent.action == MediaStore.ACTION_IMAGE_CAPTURE ||
        intent.action in listOf(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT) && intent.type?.startsWith("image/") == true

    /** An intent to outside the app, as a line of the printout. */
    private fun outsideLine(intent: Intent, requestCode: Int): String = when (intent.action) {
        Intent.ACTION_CHOOSER -> "a chooser \"${intent.getCharSequenceExtra(Intent.EXTRA_TITLE) ?: ""}\" for " +
            (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { outsideLine(it, requestCode) } ?: "nothing")
        Intent.ACTION_SEND -> "a share (${intent.type}) text \"${intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()?.replace("\n", "\\n")}\""
        Intent.ACTION_VIEW -> "a page opened outside the app: ${intent.dataString}"
        else -> if (isPictureRequest(intent)) "a request for a picture (${intent.action} ${intent.type}): picture:PATH answers it"
        else "$intent${intent.extras?.let { e -> e.keySet().joinToString(prefix = " ", transform = { "$it=${e.get(it)}" }) } ?: ""}" +
            if (requestCode >= 0) " (for a result)" else ""
    }

    /** Answers the last picture request with a file: through a stand-in gallery, or into the camera's file. */
    private fun picture(arg: String) {
        val file = File(arg.ifEmpty { "stubs/server/data/images/picture.png" }).absoluteFile
        if (!file.isFile) throw Failed("no picture file $arg")
        val request = requests.lastOrNull { isPictureRequest(it.intent) } ?: throw Failed("the app asks for no picture")
        requests.remove(request)
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        val data = if (output != null) {
            app.contentResolver.openOutputStream(output)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            null
        } else {
            if (Gallery.files.isEmpty()) Robolectric.setupContentProvider(Gallery::class.java, Gallery.AUTHORITY)
            Gallery.files.add(file)
            Intent().setData(Uri.parse("content://${Gallery.AUTHORITY}/images/${Gallery.files.size - 1}"))
        }
        shadowOf(request.requester).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    /** The device's gallery: the pictures a picture step gave, by number, with their file columns. */
    class Gallery : ContentProvider() {
        companion object {
            const val AUTHORITY = "gallery"
            val files = ArrayList<File>()
        }

        private fun file(uri: Uri) = uri.lastPathSegment?.toIntOrNull()?.let { files.getOrNull(it) } ?: throw FileNotFoundException("$uri")

        override fun onCreate() = true

        override fun getType(uri: Uri) = if (file(uri).name.endsWith(".png")) "image/png" else "image/jpeg"

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
            val file = file(uri)
            val values = mapOf(
                BaseColumns._ID to uri.lastPathSegment, OpenableColumns.DISPLAY_NAME to file.name, OpenableColumns.SIZE to file.length(),
                MediaStore.MediaColumns.DATA to file.path, MediaStore.MediaColumns.MIME_TYPE to getType(uri)
            )
            val columns = projection ?: values.keys.toTypedArray()
            return MatrixCursor(columns).apply { addRow(columns.map { values[it] }) }
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    private fun type(item: Item, text: String) {
        item.node?.let { node ->
            (node.config.getOrNull(SemanticsActions.SetText) ?: throw Failed("${describe(node)} takes no text"))
                .action?.invoke(AnnotatedString(text))
            return
        }
        val edit = item.view as? EditText ?: (item.view as? ViewGroup)?.let { firstEditText(it) }
            ?: throw Failed("${describe(item.view!!)} takes no text")
        edit.requestFocus()
        edit.setText(text)
        edit.setSelection(edit.length())
    }

    private fun firstEditText(group: ViewGroup): EditText? {
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is EditText -> return child
                is ViewGroup -> firstEditText(child)?.let { return it }
            }
        }
        return null
    }

    private fun back() {
        val top = shown.lastOrNull() ?: throw Failed("no screen")
        val layer = layers(top.activity).last()
        when {
            layer.dialog != null -> layer.dialog.onBackPressed()
            layer.root !== top.activity.window.decorView -> {
                layer.root.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
                layer.root.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
            }
            else -> top.activity.onBackPressed()
        }
    }

    private fun push(json: String) {
        val service = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        ).firstOrNull()?.serviceInfo ?: throw Failed("the manifest names no FCM messaging service")
        val data = JSONObject(json).let { o -> o.keys().asSequence().associateWith { o.get(it).toString() } }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildService(Class.forName(service.name) as Class<FirebaseMessagingService>).create()
        controller.get().onMessageReceived(RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com").setData(data).build())
        controller.destroy()
    }

    private fun tapNotification(number: Int?) {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val all = manager.activeNotifications
        val posted = (if (number == null) all.lastOrNull() else all.getOrNull(number - 1))
            ?: throw Failed("no notification ${number ?: ""}")
        val pending = posted.notification.contentIntent ?: throw Failed("the notification opens nothing")
        if (posted.notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(posted.tag, posted.id)
        shadowOf(pending).savedIntents.forEach { launch(Intent(it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1) }
    }

    private fun start(arg: String) {
        val words = arg.trim().split(Regex("\\s+"))
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
        val named = activities.filter { it.name == words[0] || it.name.endsWith("." + words[0]) }
        val activity = named.singleOrNull()
            ?: throw Failed(if (named.isEmpty()) "the manifest names no ${words[0]}" else "which one: ${named.joinToString { it.name }}")
        val intent = (ownIntent(activity.name) ?: Intent().setClassName(app.packageName, activity.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        for (extra in words.drop(1)) {
            val key = extra.substringBefore('=')
            val value = extra.substringAfter('=', "")
            when {
                value.length >= 2 && value.startsWith('"') && value.endsWith('"') -> intent.putExtra(key, value.substring(1, value.length - 1))
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                value.matches(Regex("-?\\d+L")) -> intent.putExtra(key, value.dropLast(1).toLong())
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
        launch(intent, null, -1)
    }

    /** The intent of the class's own createIntent(context), its other parameters left at their defaults. */
    private fun ownIntent(name: String): Intent? {
        val companion = Class.forName(name).kotlin.companionObject ?: return null
        val create = companion.functions.firstOrNull { f ->
            f.name == "createIntent" && f.parameters.getOrNull(1)?.type?.classifier == Context::class && f.parameters.drop(2).all { it.isOptional }
        } ?: return null
        return create.callBy(mapOf(create.parameters[0] to companion.objectInstance, create.parameters[1] to app)) as Intent
    }

    /** The debug setting on (the stand-ins) or off: then the app reads its servers from remote config. */
    private fun debug(on: Boolean) {
        if (on) return (app as DayTradeKApplication).useServer(server.baseUrl, market.webSocketUrl)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.debug_setting_enabled), false).commit()
        closeDomainScope()
    }

    /** The account signed in on a second device, through the stand-in's sign-in as that device's app calls it. */
    private fun otherDevice(account: String, password: String) {
        val form = FormBody.Builder().add("grant_type", "password").add("account", account).add("password", password).build()
        OkHttpClient().newCall(okhttp3.Request.Builder().url(server.baseUrl + "identity/api/token").post(form).build()).execute().use {
            if (!it.isSuccessful) throw Failed("the other device's sign-in was refused: ${it.code} ${it.body?.string()}")
        }
    }

    // ---- the activities shown, as the system would keep them ----

    private fun launch(request: Intent, requester: Activity?, requestCode: Int) {
        val component = request.component ?: request.resolveActivity(app.packageManager)
            ?: throw Failed("no activity of the manifest takes $request")
        val info = try {
            app.packageManager.getActivityInfo(component, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            throw Failed("the manifest names no ${component.className}")
        }
        val intent = Intent(request).setComponent(component)
        val flags = intent.flags
        val singleTop = flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) {
            shown.toList().asReversed().forEach { close(it) }
        } else if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || info.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK) {
            val index = shown.indexOfLast { it.activity.javaClass.name == component.className }
            if (index >= 0) {
                shown.drop(index + 1).asReversed().forEach { close(it) }
                if (!singleTop) close(shown[index])
            }
        }
        val top = shown.lastOrNull()
        if (top != null && singleTop && top.activity.javaClass.name == component.className) {
            if (!top.resumed) top.controller.restart()
            top.controller.newIntent(intent)
            if (!top.resumed) top.controller.resume().topActivityResumed(true)
            top.resumed = true
            return
        }
        if (top?.resumed == true) top.controller.pause()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, intent)
        shadowOf(controller.get()).setIsTaskRoot(shown.isEmpty())
        lastActivity = controller.get()
        shown += Shown(controller, requester, request, requestCode)
        controller.setup()
        if (top?.resumed == true) {
            top.controller.stop()
            top.resumed = false
        }
    }

    private fun close(entry: Shown) {
        shown.remove(entry)
        if (entry.resumed) entry.controller.pause()
        entry.controller.stop().destroy()
    }

    /** Shows the activities the app started, and takes away those that finished. */
    private fun follow() {
        while (true) {
            val any = lastActivity ?: break
            val started = shadowOf(any).nextStartedActivityForResult ?: break
            shadowOf(app).nextStartedActivity
            try {
                launch(started.intent, shown.lastOrNull()?.activity, started.requestCode)
            } catch (e: Failed) {
                outside += outsideLine(started.intent, started.requestCode)
                val requester = shown.lastOrNull()?.activity
                if (started.requestCode >= 0 && requester != null) requests += Request(requester, started.intent, started.requestCode)
            }
        }
        for (entry in shown.filter { it.activity.isFinishing }) {
            val wasTop = entry === shown.last()
            shown.remove(entry)
            if (entry.resumed) entry.controller.pause()
            val below = shown.lastOrNull()
            if (wasTop && below != null && !below.resumed) below.controller.restart()
            if (entry.requestCode >= 0 && entry.requester != null && shown.any { it.activity === entry.requester }) {
                val result = shadowOf(entry.activity)
                shadowOf(entry.requester).receiveResult(entry.request, result.resultCode, result.resultIntent)
            }
            if (wasTop && below != null && !below.resumed) {
                below.controller.resume().topActivityResumed(true)
                below.resumed = true
            }
            entry.controller.stop().destroy()
        }
    }

    private fun tick(millis: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        follow()
        Thread.sleep(millis)
    }

    /** Runs the app until its screen has stayed the same for 1.5 s (20 s at most). */
    private fun settle() {
        val started = System.currentTimeMillis()
        var last = ""
        var since = started
        while (true) {
            tick()
            val now = System.currentTimeMillis()
            val screen = screen()
            if (screen != last) {
                last = screen
                since = now
            }
            if (now - since >= 1_500 || now - started >= 20_000) return
        }
    }

    // ---- what is shown ----

    private fun layers(activity: Activity): List<Layer> {
        val decor = activity.window.decorView
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
        val roots = runCatching {
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
        }.getOrElse { dialogs.mapNotNull { it.window?.decorView } }
        val tokens = mutableSetOf<IBinder>()
        activity.window.attributes.token?.let { tokens += it }
        decor.windowToken?.let { tokens += it }
        val layers = mutableListOf(Layer("screen", decor, null))
        for (root in roots) {
            if (root === decor || !root.isAttachedToWindow || root.visibility != View.VISIBLE) continue
            val token = (root.layoutParams as? WindowManager.LayoutParams)?.token ?: continue
            if (token !in tokens) continue
            root.windowToken?.let { tokens += it }
            val dialog = dialogs.firstOrNull { it.window?.decorView === root }
            val owner = dialog?.let { d -> fragments(activity).firstOrNull { (it as? DialogFragment)?.dialog === d } }
            val label = when {
                owner != null -> "dialog ${owner.javaClass.simpleName}"
                dialog != null -> "dialog ${dialog.javaClass.simpleName}"
                else -> "popup"
            }
            layers += Layer(label, root, dialog)
        }
        return layers
    }

    private fun fragments(activity: Activity): List<Fragment> {
        val all = mutableListOf<Fragment>()
        fun add(manager: FragmentManager): Unit = manager.fragments.forEach { all += it; if (it.isAdded) add(it.childFragmentManager) }
        (activity as? FragmentActivity)?.let { add(it.supportFragmentManager) }
        return all
    }

    private fun screen(): String = buildString {
        val top = shown.lastOrNull() ?: return "no activity: the app has closed\n"
        appendLine("activity: ${top.activity.javaClass.name}")
        (top.activity as? FragmentActivity)?.let { fragmentTree(it.supportFragmentManager, 1) }
        for (layer in layers(top.activity)) {
            appendLine("${layer.label}:")
            items(layer.root).forEach { (depth, item) -> appendLine("  ".repeat(depth + 1) + describe(item)) }
        }
        val notifications = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications
        notifications.forEachIndexed { i, posted ->
            val extras = posted.notification.extras
            appendLine("notification ${i + 1}: ${extras.getCharSequence("android.title")} | ${extras.getCharSequence("android.text")}")
        }
    }

    private fun StringBuilder.fragmentTree(manager: FragmentManager, depth: Int) {
        for (fragment in manager.fragments) {
            if (fragment.javaClass.name.startsWith("com.bumptech.glide")) continue
            val state = when {
                fragment is DialogFragment && fragment.showsDialog -> " (dialog)"
                !fragment.isResumed || !fragment.isVisible -> " (not shown)"
                else -> ""
            }
            appendLine("${"  ".repeat(depth)}fragment ${fragment.javaClass.simpleName}${fragment.tag?.let { " [$it]" } ?: ""}$state")
            if (fragment.isAdded) fragmentTree(fragment.childFragmentManager, depth + 1)
        }
    }

    /** The visible views and Compose nodes under [root] that have an id or words, with their depth. */
    private fun items(root: View): List<Pair<Int, Item>> {
        val items = mutableListOf<Pair<Int, Item>>()
        val rect = Rect()
        val origin = shown.lastOrNull()?.let { origin(root, it.activity) } ?: (0f to 0f)
        fun point(x: Float, y: Float) = "@%.0f,%.0f".format((origin.first + x) / density, (origin.second + y) / density)
        fun node(host: View, node: SemanticsNode, depth: Int) {
            val bounds = node.boundsInWindow
            val item = item(node) ?: if (node.config.getOrNull(SemanticsActions.OnClick) == null) null else
                Item(null, node, null, null, null, null).also { it.point = point(bounds.center.x, bounds.center.y) }
            item?.host = host
            if (item != null && !bounds.isEmpty) items += depth to item
            node.children.forEach { node(host, it, if (item != null) depth + 1 else depth) }
        }
        fun view(view: View, depth: Int) {
            if (!view.isShown || !view.getGlobalVisibleRect(rect) && view !is WebView) return
            val item = item(view) ?: if (!view.hasOnClickListeners() || view is ViewGroup) null else
                Item(view, null, null, null, null, null).also { it.point = point(rect.exactCenterX(), rect.exactCenterY()) }
            if (item != null) items += depth to item
            val next = if (item != null) depth + 1 else depth
            if (view is ViewRootForTest) node(view, view.semanticsOwner.rootSemanticsNode, next)
            if (view is ViewGroup) {
                val children = (0 until view.childCount).map { view.getChildAt(it) }
                // A list's rows in the order they are shown (a moved row keeps its child index).
                (if (view is RecyclerView) children.sortedWith(compareBy({ it.top }, { it.left })) else children).forEach { view(it, next) }
            }
        }
        view(root, 0)
        return items
    }

    private fun item(view: View): Item? {
        // Ids the resources name (a generated view id has no package byte).
        val id = view.id.takeIf { it > 0xFFFFFF }?.let { id ->
            runCatching {
                val name = app.resources.getResourceEntryName(id)
                if (app.resources.getResourcePackageName(id) == "android") "android:$name" else name
            }.getOrNull()
        }
        val text = (view as? TextView)?.let { tv ->
            tv.text?.toString()?.let { if (tv.transformationMethod is PasswordTransformationMethod) "•".repeat(it.length) else it }
        }?.takeIf { it.isNotBlank() }
        val hint = (view as? EditText)?.hint?.toString()?.takeIf { it.isNotBlank() }
        val desc = view.contentDescription?.toString()?.takeIf { it.isNotBlank() }
        if (id == null && text == null && hint == null && desc == null && view !is WebView) return null
        return Item(view, null, id, text, hint, desc)
    }

    private fun item(node: SemanticsNode): Item? {
        val config = node.config
        val text = (config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text })?.takeIf { it.isNotBlank() }
        val tag = config.getOrNull(SemanticsProperties.TestTag)
        val desc = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.takeIf { it.isNotBlank() }
        if (text == null && tag == null && desc == null) return null
        return Item(null, node, tag, text, null, desc)
    }

    private fun describe(view: View): String = item(view)?.let { describe(it) } ?: view.javaClass.simpleName

    private fun describe(node: SemanticsNode): String = item(node)?.let { describe(it) } ?: "a Compose node"

    private fun describe(item: Item): String = buildString {
        val view = item.view
        append(view?.javaClass?.simpleName?.ifEmpty { view.javaClass.name } ?: "compose")
        item.id?.let { append(" #").append(it) }
        item.text?.let { append(" \"").append(it.replace("\n", "\\n")).append('"') }
        item.hint?.let { append(" hint \"$it\"") }
        item.desc?.let { append(" desc \"$it\"") }
        (view as? WebView)?.let { append(" loads ").append(it.url ?: shadowOf(it).lastLoadedUrl ?: "nothing") }
        if (view is WebView && !view.getGlobalVisibleRect(Rect())) append(" (of no size: ${view.width}x${view.height})")
        item.point?.let { append(" (clickable) ").append(it) }
        if (view is CompoundButton) append(if (view.isChecked) " [on]" else " [off]")
        if (view?.isSelected == true || item.node?.config?.getOrNull(SemanticsProperties.Selected) == true) append(" (selected)")
        if (view?.isEnabled == false || item.node?.config?.getOrNull(SemanticsProperties.Disabled) != null) append(" (disabled)")
    }

    /**
     * The view or node a step names, in the topmost dialog, or else on the screen and its popups:
     * an exact id or tag, else text, else hint or description, else the one text holding it.
     */
    private fun find(target: String, editable: Boolean = false): Item {
        val top = shown.lastOrNull() ?: throw Failed("no screen")
        val numbered = Regex("(.+)#(\\d+)").matchEntire(target)
        val name = numbered?.groupValues?.get(1) ?: target
        val number = numbered?.groupValues?.get(2)?.toInt()
        for (layer in layers(top.activity).asReversed()) {
            val items = items(layer.root).map { it.second }
                .filter { !editable || it.view is EditText || it.view is ViewGroup || it.node?.config?.getOrNull(SemanticsActions.SetText) != null }
            val exact = listOf<(Item) -> Boolean>({ it.id == name || it.id == "android:$name" }, { it.text == name }, { it.hint == name || it.desc == name })
                .map { match -> items.filter(match) }.firstOrNull { it.isNotEmpty() }
            val found = exact ?: items.filter { it.text?.contains(name) == true }
            if (number != null) {
                found.getOrNull(number - 1)?.let { return it }
                if (found.isNotEmpty()) throw Failed("only ${found.size} shown are \"$name\"")
            } else if (exact != null || found.size == 1) {
                if (found.size > 1) println("== ${found.size} shown are \"$name\": the first is taken ($name#2 … for another)")
                return found.first()
            } else if (found.size > 1) {
                throw Failed("more than one text holds \"$name\" (name one exactly, or $name#N):\n  " + found.joinToString("\n  ") { describe(it) })
            }
            if (layer.dialog != null) break
        }
        throw Failed(whyNotShown(top.activity, name) ?: "nothing shown is \"$target\"")
    }

    /** Why a view named so is not among those shown: hidden, of no size or off the screen. */
    private fun whyNotShown(activity: Activity, name: String): String? {
        val view = allViews(activity).firstOrNull { v ->
            item(v)?.let { it.id == name || it.id == "android:$name" || it.text == name || it.hint == name || it.desc == name } == true
        } ?: return null
        return "${describe(view)} " + when {
            !view.isShown -> "is hidden"
            view.width == 0 || view.height == 0 -> "has no size (${view.width}x${view.height})"
            else -> "is off the screen (swipe or scroll:$name to it)"
        }
    }

    /** Where a window's root sits on the screen (a centred dialog where Robolectric places none). */
    private fun origin(root: View, activity: Activity): Pair<Float, Float> {
        val screen = activity.window.decorView
        val at = IntArray(2).also { root.getLocationOnScreen(it) }
        val params = root.layoutParams as? WindowManager.LayoutParams
        if (root !== screen && at[0] == 0 && at[1] == 0 && params != null && params.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL) {
            at[0] = (screen.width - root.width) / 2
            at[1] = (screen.height - root.height) / 2
        }
        return at[0].toFloat() to at[1].toFloat()
    }

    // ---- output ----

    private fun print(number: Int, step: String) {
        val out = StringBuilder("\n== step $number: $step\n").append(screen())
        if (ShadowToast.shownToastCount() > toastsSeen) {
            out.append("toast: ${ShadowToast.getTextOfLatestToast()}\n")
            toastsSeen = ShadowToast.shownToastCount()
        }
        server.chat.smsCodes.forEach { (phone, sms) ->
            if (smsShown.none { it === sms }) {
                smsShown += sms
                out.append("sms to $phone: 驗證碼 ${sms.code}\n")
            }
        }
        outside.forEach { out.append("left the app: $it\n") }
        outside.clear()
        out.append(png("%02d-%s".format(number, step.substringBefore(':').substringBefore(' '))))
        println(out)
        System.out.flush()
    }

    private fun png(name: String): String {
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) {
            return "no PNG: Robolectric's native graphics do not run on this machine"
        }
        val top = shown.lastOrNull() ?: return "no PNG: nothing is shown"
        return try {
            val layers = layers(top.activity)
            val screen = layers.first().root
            val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            for (layer in layers) {
                val params = layer.root.layoutParams as? WindowManager.LayoutParams
                if (layer.root !== screen && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                val (x, y) = origin(layer.root, top.activity)
                canvas.save()
                canvas.translate(x, y)
                layer.root.draw(canvas)
                canvas.restore()
            }
            val file = File(pngDir, "$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            "png: ${file.path}"
        } catch (e: Throwable) {
            "no PNG: $e"
        }
    }
}
