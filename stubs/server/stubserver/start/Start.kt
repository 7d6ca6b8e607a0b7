/*
 * The app's start here (it replaces nothing; it is not a test and asserts nothing). It starts the
 * stand-in servers (StubServer, and MarketDataServer as remote config's WebSocketDomain, replaying
 * the trading day), runs the app under Robolectric through its Application and manifest from the
 * launcher (WelcomeActivity), and performs the steps of the system property start.steps, one after
 * another. After each step it lets the app settle, then prints the screen shown: the activity, its
 * fragments, its dialogs and popups, each visible view's id and text (Compose nodes by their
 * semantics), toasts and notifications; where Robolectric's native graphics run on the machine it
 * also saves the screen as target/start/NN-step.png. The README's "Start" section gives the command.
 *
 * Steps, separated by ';' (write '\;' for a ';' inside a step):
 *   tap:X                 taps the visible view or Compose node whose id name (test tag) is X, else
 *                         whose text, hint or description is X, else whose text contains X
 *   type:X=TEXT           types TEXT into the field X (found as for tap)
 *   back                  presses back
 *   link:URI              delivers a deep link (ACTION_VIEW) to the activity the manifest names for it
 *   push:{JSON}           hands a push message with this data to the app's FCM messaging service
 *   tapnotification[:N]   taps notification N as listed (default the newest)
 *   start:CLASS [k=v ...] opens an activity by its class (or simple name) with extras (true/false,
 *                         whole numbers, 123L for a long, else text); as the first step, in place
 *                         of the launcher
 *   config:NAME=VALUE     sets a remote-config parameter of the stand-in server (before the app
 *                         starts, when it comes first)
 *   wait:SECONDS          lets the app run this long
 */
package stubserver.start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.IBinder
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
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
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import java.io.File
import java.time.Duration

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
    private class Item(val view: View?, val node: SemanticsNode?, val id: String?, val text: String?, val hint: String?, val desc: String?)

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /** Any activity built so far: Robolectric lists the activities the app starts through its shadow. */
    private var lastActivity: Activity? = null
    private val shown = ArrayList<Shown>()
    private val pngDir = File(System.getProperty("start.png", "target/start"))
    private var toastsSeen = 0

    @Test
    fun run() {
        val steps = System.getProperty("start.steps").orEmpty()
            .split(Regex("(?<!\\\\);")).map { it.replace("\\;", ";").trim() }.filter { it.isNotEmpty() }
        pngDir.mkdirs()
        pngDir.listFiles { f -> f.name.endsWith(".png") }?.forEach { it.delete() }
        println("== start: stand-in server ${server.baseUrl}, market data ${market.webSocketUrl}")
        try {
            val configs = steps.takeWhile { it.startsWith("config:") }
            val rest = steps.drop(configs.size)
            configs.forEach { perform(it) }
            if (rest.firstOrNull()?.startsWith("start:") != true) {
                val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: throw Failed("the manifest names no launcher")
                launch(launcher, null, -1)
                settle()
                print(0, "launcher")
            }
            rest.forEachIndexed { i, step ->
                perform(step)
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
            "tap" -> tap(find(arg))
            "type" -> type(find(arg.substringBefore('='), editable = true), arg.substringAfter('=', ""))
            "back" -> back()
            "link" -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1)
            "push" -> push(arg)
            "tapnotification" -> tapNotification(arg.toIntOrNull())
            "start" -> start(arg)
            "config" -> server.remoteConfig[arg.substringBefore('=')] = arg.substringAfter('=', "")
            "wait" -> {
                val until = System.currentTimeMillis() + ((arg.toDoubleOrNull() ?: 1.0) * 1000).toLong()
                while (System.currentTimeMillis() < until) tick()
            }
            else -> throw Failed("no such step: $step")
        }
    }

    private fun tap(item: Item) {
        item.node?.let { node ->
            var n: SemanticsNode? = node
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            (n ?: throw Failed("nothing to tap at ${describe(node)}")).config[SemanticsActions.OnClick].action?.invoke()
            return
        }
        var view: View = item.view!!
        while (true) {
            val parent = view.parent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(view)
                parent.performItemClick(view, position, parent.getItemIdAtPosition(position))
                return
            }
            if (view.isClickable || view.hasOnClickListeners() || parent !is View) break
            view = parent
        }
        view.performClick()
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
        val intent = Intent().setClassName(app.packageName, activity.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        for (extra in words.drop(1)) {
            val key = extra.substringBefore('=')
            val value = extra.substringAfter('=', "")
            when {
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                value.matches(Regex("-?\\d+L")) -> intent.putExtra(key, value.dropLast(1).toLong())
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
        launch(intent, null, -1)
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
                println("== the app asked for ${started.intent}, which it does not hold (${e.message})")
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
        fun node(node: SemanticsNode, depth: Int) {
            val item = item(node)
            if (item != null && !node.boundsInWindow.isEmpty) items += depth to item
            node.children.forEach { node(it, if (item != null) depth + 1 else depth) }
        }
        fun view(view: View, depth: Int) {
            if (!view.isShown || !view.getGlobalVisibleRect(rect)) return
            val item = item(view)
            if (item != null) items += depth to item
            val next = if (item != null) depth + 1 else depth
            if (view is ViewRootForTest) node(view.semanticsOwner.rootSemanticsNode, next)
            if (view is ViewGroup) for (i in 0 until view.childCount) view(view.getChildAt(i), next)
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
        if (id == null && text == null && hint == null && desc == null) return null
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
        if (view is CompoundButton) append(if (view.isChecked) " [on]" else " [off]")
        if (view?.isSelected == true || item.node?.config?.getOrNull(SemanticsProperties.Selected) == true) append(" (selected)")
        if (view?.isEnabled == false || item.node?.config?.getOrNull(SemanticsProperties.Disabled) != null) append(" (disabled)")
    }

    /** The view or node a step names: in the topmost dialog, or else on the screen and its popups. */
    private fun find(target: String, editable: Boolean = false): Item {
        val top = shown.lastOrNull() ?: throw Failed("no screen")
        for (layer in layers(top.activity).asReversed()) {
            val items = items(layer.root).map { it.second }
                .filter { !editable || it.view is EditText || it.view is ViewGroup || it.node?.config?.getOrNull(SemanticsActions.SetText) != null }
            (items.firstOrNull { it.id == target || it.id == "android:$target" }
                ?: items.firstOrNull { it.text == target }
                ?: items.firstOrNull { it.hint == target || it.desc == target }
                ?: items.firstOrNull { it.text?.contains(target) == true })?.let { return it }
            if (layer.dialog != null) break
        }
        throw Failed("nothing shown is \"$target\"")
    }

    // ---- output ----

    private fun print(number: Int, step: String) {
        val out = StringBuilder("\n== step $number: $step\n").append(screen())
        if (ShadowToast.shownToastCount() > toastsSeen) {
            out.append("toast: ${ShadowToast.getTextOfLatestToast()}\n")
            toastsSeen = ShadowToast.shownToastCount()
        }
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
                val at = IntArray(2).also { layer.root.getLocationOnScreen(it) }
                if (at[0] == 0 && at[1] == 0 && params != null && params.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL) {
                    at[0] = (screen.width - layer.root.width) / 2
                    at[1] = (screen.height - layer.root.height) / 2
                }
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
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
