/*
 * Shows the settings view from HoverMenuScreen above a scrolling column of log rows. onCreate
 * registers a listener with CMoneyLogger, and that listener posts each event to the main thread
 * before show touches any views. show drops events whose source is switched off. Every other event
 * becomes a colored row that is removed again after logExistTime milliseconds. onDestroy
 * unregisters the listener and clears all pending posts, including row removals.
 */
package com.privovio.hoverlog.hover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privovio.hoverlog.CMoneyLogger
import com.privovio.hoverlog.EventType
import com.privovio.hoverlog.LogData
import com.privovio.hoverlog.customhover.HoverMenuScreen
import com.privovio.hoverlog.customhover.HoverSharedPreferenceManager

/**
 * 懸浮 log 視窗：上方是 [HoverMenuScreen] 的設定，下方列出 [CMoneyLogger] 收到的事件，
 * 每筆以其來源的顏色顯示 logExistTime 毫秒；關閉的來源不顯示。以 [createIntent] 開啟。
 */
class HoverLogActivity : Activity() {
    companion object {
        fun createIntent(context: Context) = Intent(context, HoverLogActivity::class.java)
    }

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var logList: LinearLayout
    /**
     * The lambda is kept in a field so onDestroy removes the same instance that onCreate added. A
     * newly written lambda would not match the one in the set.
     */
    private val listener: (LogData) -> Unit = { data -> handler.post { show(data) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // HoverMenuScreen is built once here. Its settings are read back through
            // HoverSharedPreferenceManager each time an event is shown.
            addView(HoverMenuScreen(this@HoverLogActivity).getView())
            addView(ScrollView(this@HoverLogActivity).apply { addView(logList) })
        })
        CMoneyLogger.addListener(listener)
    }

    override fun onDestroy() {
        CMoneyLogger.removeListener(listener)
        // Drops both queued show calls and delayed row removals, so none of them runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun show(data: LogData) {
        val manager = HoverSharedPreferenceManager.getInstance(this)
        // The flag is read again for every event, so switching a source off takes effect from the
        // next event.
        val isLogged = when (data.eventType) {
            EventType.FIREBASE -> manager.isLogFirebase
            EventType.FLURRY -> manager.isLogFlurry
            EventType.USER_BEHAVIOR -> manager.isLogUserBehavior
            EventType.TRIAL_CHECK -> manager.isLogTrialCheck
            EventType.APPS_FLYER -> manager.isLogAppsFlyer
        }
        // Events from disabled sources are dropped here, as are any that reach this point after
        // the activity is destroyed.
        if (!isLogged || isDestroyed) return
        val row = TextView(this).apply {
            text = "${data.eventName} ${data.description}"
            setTextColor(ContextCompat.getColor(context, data.eventType.color))
        }
        logList.addView(row)
        // Each row gets its own timer. For example, with logExistTime 3000, a row added now is
        // removed about three seconds later, however many rows arrive in between.
        handler.postDelayed({ logList.removeView(row) }, manager.logExistTime)
    }
}
