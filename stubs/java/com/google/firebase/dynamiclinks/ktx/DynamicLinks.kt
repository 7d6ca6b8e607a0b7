/*
 * Stand-in for the Dynamic Links ktx functions (com.google.firebase:firebase-dynamic-links-ktx, not
 * served here) beside the served firebase-dynamic-links 18.0.0: Firebase.dynamicLinks,
 * shortLinkAsync and the androidParameters / iosParameters / socialMetaTagParameters blocks.
 * The 18.0.0 builders have setters only, while the blocks assign properties (link = ...,
 * minimumVersion = ...), so the blocks run on the small builders below, which keep the parameters
 * and build the long link from them (domain?link=...&apn=...&ibi=...&st=...). Shortening asks the
 * stand-in server (system property stub.server.url, POST /firebase/dynamiclinks/shortLinks with
 * {"longDynamicLink": ...} -> {"shortLink": ...}); with no server the task fails, as the real
 * request fails offline.
 */
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import stubs.StandIns

/** The served instance; like the real ktx it needs the default FirebaseApp. */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/** The parameters of one dynamic link; [buildLongLink] turns them into the long link. */
class DynamicLinkBuilder internal constructor() {
    var link: Uri? = null
    var domainUriPrefix: String? = null
    internal var android: AndroidParametersBuilder? = null
    internal var ios: IosParametersBuilder? = null
    internal var social: SocialMetaTagParametersBuilder? = null

    fun buildLongLink(): Uri {
        val domain = requireNotNull(domainUriPrefix) { "Missing domain uri prefix." }
        val target = requireNotNull(link) { "Missing deep link." }
        val builder = Uri.parse(domain).buildUpon().path("/")
        builder.appendQueryParameter("link", target.toString())
        android?.let {
            builder.appendQueryParameter("apn", it.packageName)
            it.fallbackUrl?.let { url -> builder.appendQueryParameter("afl", url.toString()) }
            builder.appendQueryParameter("amv", it.minimumVersion.toString())
        }
        ios?.let {
            builder.appendQueryParameter("ibi", it.bundleId)
            it.appStoreId?.let { id -> builder.appendQueryParameter("isi", id) }
            it.minimumVersion?.let { v -> builder.appendQueryParameter("imv", v) }
            it.fallbackUrl?.let { url -> builder.appendQueryParameter("ifl", url.toString()) }
        }
        social?.let {
            it.title?.let { v -> builder.appendQueryParameter("st", v) }
            it.description?.let { v -> builder.appendQueryParameter("sd", v) }
            it.imageUrl?.let { v -> builder.appendQueryParameter("si", v.toString()) }
        }
        return builder.build()
    }
}

class AndroidParametersBuilder internal constructor(val packageName: String) {
    var minimumVersion: Int = 0
    var fallbackUrl: Uri? = null
}

class IosParametersBuilder internal constructor(val bundleId: String) {
    var appStoreId: String? = null
    var minimumVersion: String? = null
    var fallbackUrl: Uri? = null
}

class SocialMetaTagParametersBuilder internal constructor() {
    var title: String? = null
    var description: String? = null
    var imageUrl: Uri? = null
}

fun DynamicLinkBuilder.androidParameters(init: AndroidParametersBuilder.() -> Unit) {
    val packageName = StandIns.application()?.packageName ?: ""
    android = AndroidParametersBuilder(packageName).apply(init)
}

fun DynamicLinkBuilder.iosParameters(bundleId: String, init: IosParametersBuilder.() -> Unit) {
    ios = IosParametersBuilder(bundleId).apply(init)
}

fun DynamicLinkBuilder.socialMetaTagParameters(init: SocialMetaTagParametersBuilder.() -> Unit) {
    social = SocialMetaTagParametersBuilder().apply(init)
}

private val shortenExecutor = Executors.newCachedThreadPool { r ->
    Thread(r, "dynamic-links-shorten").apply { isDaemon = true }
}

private val httpClient by lazy { OkHttpClient() }

/** Builds the long link from [init] and asks the server to shorten it. */
fun FirebaseDynamicLinks.shortLinkAsync(
    suffix: Int,
    init: DynamicLinkBuilder.() -> Unit
): Task<ShortDynamicLink> {
    val source = TaskCompletionSource<ShortDynamicLink>()
    val longLink = try {
        DynamicLinkBuilder().apply(init).buildLongLink()
    } catch (e: Exception) {
        source.setException(e)
        return source.task
    }
    shortenExecutor.execute {
        try {
            val url = StandIns.serverUrl("firebase/dynamiclinks/shortLinks")
                ?: throw IOException("No connection to the dynamic links server")
            val option = if (suffix == ShortDynamicLink.Suffix.SHORT) "SHORT" else "UNGUESSABLE"
            val body = JSONObject()
                .put("longDynamicLink", longLink.toString())
                .put("suffix", JSONObject().put("option", option))
                .toString()
                .toRequestBody("application/json".toMediaType())
            httpClient.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Short link request failed: HTTP ${response.code}")
                val shortLink = Uri.parse(JSONObject(response.body!!.string()).getString("shortLink"))
                val previewLink = longLink.buildUpon().appendQueryParameter("d", "1").build()
                source.setResult(object : ShortDynamicLink {
                    override fun getShortLink(): Uri = shortLink
                    override fun getPreviewLink(): Uri = previewLink
                    override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
                })
            }
        } catch (e: Exception) {
            source.setException(e)
        }
    }
    return source.task
}
