/*
 * Pass-through activity started by a notification tap or an incoming link. It logs the click,
 * resolves a target intent and hands it to WelcomeActivity, then finishes with no transition.
 * Extras are read lazily on first use inside onCreate. The ARG_REDIRECT_FROM marker decides which
 * path is taken.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.privovio.notify_library.worker.PushNotificationLogWorkerFactory
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.view.login.WelcomeActivity

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class RedirectActivity : AppCompatActivity() {

    companion object {
        private const val ARG_NOTIFICATION = "notification"
        private const val ARG_NOTIFICATION_TYPE = "argNotificationType"
        private const val ARG_REDIRECT_FROM = "argRedirectFrom"
        private const val ARG_LOG_PARAMETER = "argLogParameter"
        /**
         * Setting ARG_REDIRECT_FROM to ARG_NOTIFICATION makes isFromNotification true. Intents
         * built any other way take the link branch in onCreate.
         */
        fun createIntentFromNotification(
            context: Context,
            notificationType: NotificationType,
            redirectIntent: Intent?,
            logParameter: NotificationLogParameter,
        ) = Intent(context, RedirectActivity::class.java)
            .apply {
                putExtra(ARG_NOTIFICATION_TYPE, notificationType)
                // The literal key "redirectIntent" must match the one read at the redirectIntent
                // field.
                putExtra("redirectIntent", redirectIntent)
                putExtra(ARG_REDIRECT_FROM, ARG_NOTIFICATION)
                putExtra(ARG_LOG_PARAMETER, logParameter)
            }
    }

    private val logParameter by lazy {
        intent.getParcelableExtra<NotificationLogParameter>(ARG_LOG_PARAMETER)
    }
    private val redirectIntent by lazy {
        // Kept only when its component's package equals this app's package. An intent with no
        // explicit component has a null package and becomes null.
        intent.getParcelableExtra<Intent>("redirectIntent")
            ?.takeIf { it.component?.packageName == packageName }
    }
    private val notificationType by lazy {
        // A missing extra, or one that is not a NotificationType, becomes General.
        intent.getParcelableExtra<Parcelable>(ARG_NOTIFICATION_TYPE) as? NotificationType
            ?: NotificationType.General()
    }
    private val isFromNotification by lazy {
        intent.getStringExtra(ARG_REDIRECT_FROM) == ARG_NOTIFICATION
    }
    private val appEventUseCase: AppEventUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent

        // log click count and notification type's log
        if (isFromNotification) {
            // The click count and app event are recorded only when a log parameter was supplied.
            // logClickEvent still runs without one.
            logParameter?.let { logParamId ->
                PushNotificationLogWorkerFactory.enqueueClickedCount(
                    this,
                    logParamId.sn,
                    logParamId.analyticsId,
                    logParamId.title,
                    logParamId.message
                )
                appEventUseCase.onEvent(Event.NotificationEnterApp(logParamId.title))
            }
            notificationType.logClickEvent()
        }

        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            if (isFromNotification) {
                // 直接使用通知指定的內部頁面
                redirectIntent(redirectIntent)
            } else {
                DeepLinkUtils.getPendingDynamicLinkIntent(this@RedirectActivity, intent)
                // For link launches, the target comes from getRedirectIntent on the incoming
                // intent. A failed result becomes a null target.
                redirectIntent(this@RedirectActivity.getRedirectIntent(intent).getOrNull())
            }
        }
    }

    /**
     * Every path ends here, so WelcomeActivity is always started, with a null target when nothing
     * was resolved. Finishing removes this activity from the back stack.
     */
    private fun redirectIntent(targetIntent: Intent?) {
        startActivity(WelcomeActivity.createIntent(this, targetIntent))
        overridePendingTransition(0, 0) // no transition animation
        finish()
    }
}
