/*
 * Maps the string data of a push message to a NotificationType. create checks keys in priority
 * order. A commonTargetType other than empty or "0" goes to createCommonNotification. Otherwise a
 * deeplink with a recognised linkType wins. Otherwise targetType goes to
 * createRalnebexNotification. With none of these, or on any thrown error, the result is General,
 * and both helpers also fall back to General when their parameter is missing, empty or unmatched.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging

import android.net.Uri
import com.privovio.superdaytraderk.firebase.cloudmessaging.parameter.DeepLinkParameter
import com.privovio.superdaytraderk.firebase.cloudmessaging.parameter.ForumNotificationParameter
import com.privovio.superdaytraderk.stuff.JsonParser
import org.json.JSONObject
import org.koin.core.context.GlobalContext

object NotificationFactory {

    private const val RALNEBEX_TARGET_TYPE_KEY = "targetType"
    private const val RALNEBEX_PARAMETER_KEY = "parameter"

    private const val COMMON_TARGET_TYPE_KEY = "commonTargetType"
    private const val COMMON_PARAMETER_KEY = "commonParameter"
    private const val DEEPLINK_TYPE_KEY = "deeplink"

    /**
     * A value of "0" counts as no common target, the same as a missing or empty value.
     */
    private const val EMPTY_COMMON_TARGET_TYPE = "0"

    /**
     * Koin resolves this lazily on first use, so Koin must already be started before a
     * ForumNotification or DeepLink parameter is parsed.
     */
    private val jsonParser: JsonParser by GlobalContext.get().inject<JsonParser>()

    /**
     * 依推播資料判斷通知類型，解析失敗時回傳一般通知
     */
    fun create(data: Map<String,String>): NotificationType {
        return try {

            val commonTargetType = data[COMMON_TARGET_TYPE_KEY]
            if(!commonTargetType.isNullOrEmpty() && commonTargetType != EMPTY_COMMON_TARGET_TYPE) {
                val commonParameter = data[COMMON_PARAMETER_KEY]
                createCommonNotification(commonTargetType, commonParameter)
            } else {
                //優先做 Ralnebex 內容的資料確認
                data[DEEPLINK_TYPE_KEY]?.takeIf { it.isNotEmpty() }?.let {
                    Uri.parse(it)?.let { deepLink ->
                        DeepLinkUtils.getDeepLinkPage(deepLink)?.run {
                            // This return leaves create directly and skips the targetType check.
                            // An unknown linkType falls through to it instead.
                            return NotificationType.DeepLink(this, it)
                        }
                    }
                }

                val targetType = data[RALNEBEX_TARGET_TYPE_KEY]
                if(targetType != null) {
                    val ralnebexParameter = data[RALNEBEX_PARAMETER_KEY]
                    createRalnebexNotification(targetType, ralnebexParameter)
                } else {
                    NotificationType.General()
                }
            }

        } catch (t: Throwable) {
            // This also catches a JSONException from malformed commonParameter text and a failure
            // from jsonParser, so bad data yields General rather than a crash.
            NotificationType.General()
        }
    }

    private fun createCommonNotification(commonTargetType:String, commonParameter:String?): NotificationType {
        val parameter = if(commonParameter != null) JSONObject(commonParameter) else null

        // Non-numeric text gives null and lands in the else branch; for example, "abc" gives
        // General.
        val commonPushType = commonTargetType.toIntOrNull()?.let { CommonPushType.fromValue(it) }

        when(commonPushType) {

            CommonPushType.Web -> {
                // optString returns an empty string for a missing webUrl, which the takeIf turns
                // into General.
                val pushParameter = parameter?.optString("webUrl")
                    ?.takeIf { it.isNotEmpty() }
                    ?.run(NotificationType::Web) ?: NotificationType.General()
                return pushParameter
            }
            CommonPushType.Announcement -> {
                return NotificationType.General()
            }
            else -> return NotificationType.General()
        }
    }

    private fun createRalnebexNotification(targetType:String, ralnebexParameter:String?): NotificationType {

        // Every branch that produces null, such as an empty Web parameter or an unknown type, is
        // replaced by General through the trailing elvis.
        return when(PushType.fromValue(targetType.toIntOrNull())) {

            PushType.Web -> ralnebexParameter?.takeIf { it.isNotEmpty() }?.run(NotificationType::Web)
            // There is no emptiness check here; the whole parameter is parsed as JSON, and any
            // parse error is handled by create's catch.
            PushType.ForumNotification -> ralnebexParameter?.run {
                jsonParser.fromJson<ForumNotificationParameter>(this, ForumNotificationParameter::class.java)
                    .let(NotificationType::ForumNotification)
            }
            PushType.DeepLink -> {
                ralnebexParameter?.let { targetParameter ->
                    val deepLinkParameterData = DeepLinkParameter::class.java.let {
                        jsonParser.fromJson<DeepLinkParameter>(targetParameter, it)
                    }

                    // The JSON's deepLink field must be non-empty and carry a recognised linkType.
                    // The stored link is the raw string, not the parsed Uri.
                    deepLinkParameterData.deepLink
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            Uri.parse(it)?.let { deepLink ->
                                DeepLinkUtils.getDeepLinkPage(deepLink)?.let { page ->
                                    NotificationType.DeepLink(page, it)
                                }
                            }
                        }
                }
            }
            else -> null
        } ?: NotificationType.General()
    }
}
