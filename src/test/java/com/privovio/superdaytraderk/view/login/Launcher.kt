package com.privovio.superdaytraderk.view.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the app from its launcher as the system would under Robolectric: each activity the app
 * starts is built in its turn, and a result goes back to the activity that asked for it.
 */
internal object Launcher {

    val app get() = RuntimeEnvironment.getApplication() as DayTradeKApplication

    /** Polls [block] while the main looper runs, for up to a minute. */
    fun <T : Any> waitFor(what: String, block: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Runs [block] off the main thread while the main looper runs: what the app's coroutines post there
     * (a store's update made on the main dispatcher, which [block]'s own updates queue behind) goes on,
     * where a runBlocking on the main thread would hold it up for good.
     */
    fun <T> offMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("a call off the main thread") { result.takeIf { it.isCompleted } }
        return runBlocking { result.await() }
    }

    /** The launcher's intent, as the manifest names it. */
    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    /** Builds the next activity the app starts. */
    fun next(): ActivityController<Activity> =
        start(waitFor("an activity to start") { shadowOf(app).nextStartedActivity })

    /** Waits for [child] to finish and hands its result to [parent], which started it for a result. */
    fun returnResult(parent: Activity, child: Activity) {
        waitFor("${child.javaClass.simpleName} to finish") { child.isFinishing.takeIf { it } }
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    /** Types [account] and [password] into the sign-in library's form and taps its button. */
    fun fillForm(form: Activity, account: String, password: String) {
        val all = views(form.window.decorView)
        all.filterIsInstance<EditText>().let { it[0].setText(account); it[1].setText(password) }
        all.filterIsInstance<Button>().single().performClick()
    }

    /** From [welcome]'s intro: 登入, the form with [account] and [password], then MainActivity. */
    fun signIn(welcome: Activity, account: String, password: String): ActivityController<Activity> {
        waitFor("the intro") { welcome.findViewById<View>(R.id.login_materialBtn) }.performClick()
        val form = next().get()
        fillForm(form, account, password)
        returnResult(welcome, form)
        return next().also { assertMain(it.get()) }
    }

    /** The four tabs MainActivity shows. */
    fun tabs(main: Activity): List<String> = main.findViewById<TabLayout>(R.id.tabLayout)
        .let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    private fun assertMain(activity: Activity) =
        check(activity is MainActivity) { "expected MainActivity, got ${activity.javaClass.name}" }
}
