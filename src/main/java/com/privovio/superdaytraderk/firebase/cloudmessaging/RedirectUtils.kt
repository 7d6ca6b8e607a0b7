package com.privovio.superdaytraderk.firebase.cloudmessaging

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.facebook.bolts.AppLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The key name of the MetaData reserved by Facebook's App Links
 */
private const val APP_LINKS_KEY_NAME_TARGET = "target_url"

/**
 * Parcelable argument key
 */
const val ARG_REDIRECT_INTENT = "redirectIntent"

/**
 * 取得 redirect intent
 * 按照順序分別從下列途徑取得：
 * 1. Parcelable Argument
 * 2. Attempt to parse Intent data to deep link
 * 3. Firebase Cloud Messaging Notification
 * 4. Attempt to parse Facebook App Link
 * 5. Attempt to parse Firebase Dynamic Link
 *
 * @return [Result] redirect intent
 */
suspend fun Context.getRedirectIntent(intent: Intent): Result<Intent?> {
    return withContext(Dispatchers.IO) {
        // Any exception from a source becomes a failed Result instead of propagating.
        runCatching {
            // The first non-null source wins, so the dynamic link lookup runs only when every
            // earlier source returns null.
            this@getRedirectIntent.toOwnComponentIntent(
                intent.getParcelableExtra<Parcelable>(ARG_REDIRECT_INTENT) as? Intent
            )
                ?: DeepLinkUtils.getTargetIntentFromDeepLink(this@getRedirectIntent, intent.data)
                ?: getFcmNotification(intent)
                ?: getFacebookAppLink(intent)
                ?: DeepLinkUtils.getPendingDynamicLinkIntent(this@getRedirectIntent, intent).getOrThrow()
        }
    }
}

/**
 * Keeps the redirect intent only when it resolves to an activity of this application,
 * pins it to that component and drops any URI permission grants.
 */
private fun Context.toOwnComponentIntent(redirect: Intent?): Intent? {
    redirect ?: return null
    // Null when no activity matches, so an unresolvable intent is dropped.
    val component = redirect.resolveActivity(packageManager) ?: return null
    // An intent resolving to another package's activity is never returned.
    if (component.packageName != packageName) return null
    // Pinning the resolved component stops the launch from matching a different activity.
    redirect.component = component
    // Grant flags are stripped so launching this intent passes on no URI access.
    redirect.removeFlags(
        Intent.FLAG_GRANT_READ_URI_PERMISSION or
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
    )
    return redirect
}

private fun Context.getFcmNotification(intent: Intent): Intent? {
    val extras = intent.extras
    // Non-string extra values become empty strings, and missing extras give an empty map.
    val attr = extras?.keySet()?.associate { key ->
        key to (extras.get(key) as? String ?: "")
    } ?: emptyMap()

    return NotificationFactory.create(attr).getTargetIntent(this)
}

/**
 * 透過 Facebook App Link 的 target URL 取得對應的 intent
 */
private fun Context.getFacebookAppLink(intent: Intent): Intent? {
    val uri = getTargetUrlFromInboundIntent(intent)
    return DeepLinkUtils.getTargetIntentFromDeepLink(this, uri)
}

/**
 * Get the target URL from an Intent using Facebook App Links
 */
private fun getTargetUrlFromInboundIntent(intent: Intent): Uri? {
    val appLinkData: Bundle? = AppLinks.getAppLinkData(intent)
    return appLinkData?.getString(APP_LINKS_KEY_NAME_TARGET)?.let { Uri.parse(it) }
}
