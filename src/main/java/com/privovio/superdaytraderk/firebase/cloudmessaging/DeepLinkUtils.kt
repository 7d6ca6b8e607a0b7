/*
 * Turns a Firebase Dynamic Link carried by an incoming Intent into an Intent for the app page it
 * points to. The suspend function waits for the link lookup, then passes the link to
 * getTargetIntentFromDeepLink. That function reads linkType through getDeepLinkPage and lets the
 * matching DeepLinkPage build the Intent.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeepLinkUtils {

    suspend fun getPendingDynamicLinkIntent(context: Context, intent: Intent): Result<Intent?> = withContext(
        Dispatchers.IO) {

        // Any exception, including a failed lookup surfaced by Tasks.await, becomes a failed
        // Result. A message without a link yields a successful null.
        runCatching {
            FirebaseAnalytics.getInstance(context)
            val pendingDynamicLinkData = FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
            // Tasks.await blocks the calling thread, so this whole block runs on Dispatchers.IO.
            val data = Tasks.await(pendingDynamicLinkData)
            getTargetIntentFromDeepLink(context, data?.link)
        }

    }

    /**
     * 依 deep link 的 linkType 參數取得對應頁面
     */
    fun getDeepLinkPage(deepLink: Uri): DeepLinkPage? {
        return deepLink.getQueryParameter("linkType")?.run {
            DeepLinkPage.fromLinkType(this)
        }
    }

    fun getTargetIntentFromDeepLink(context: Context, deepLink: Uri?): Intent? {
        if (deepLink == null) {
            return null
        }

        // An absent or unrecognised linkType returns null, so no Intent is built.
        val deepLinkPage = getDeepLinkPage(deepLink)
            ?: return null

        return deepLinkPage.getTargetIntent(context, deepLink)
    }
}
