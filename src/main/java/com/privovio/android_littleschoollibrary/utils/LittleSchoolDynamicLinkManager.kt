/*
 * Builds a short dynamic link on the Little School link domain for one unit and, once Firebase
 * returns it asynchronously, opens the system share chooser with the unit name and the link as
 * plain text.
 */
package com.privovio.android_littleschoollibrary.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase

/**
 * 分享單元：在小學堂的連結網域 (app 連結白名單所列的 littleschool.page.link) 上做出單元連結，交給系統分享。
 */
class LittleSchoolDynamicLinkManager private constructor() {
    companion object {
        const val DOMAIN_URI_PREFIX = "https://littleschool.page.link"
        /**
         * Lazily created singleton; it holds no state of its own.
         */
        private val INSTANCE by lazy { LittleSchoolDynamicLinkManager() }

        fun getInstance(): LittleSchoolDynamicLinkManager = INSTANCE
    }

    fun createShareUnitDynamicLink(context: Context, rootDomainName: String, courseId: Int, courseName: String) {
        Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
            domainUriPrefix = DOMAIN_URI_PREFIX
            // The long link points at the unit page on rootDomainName, with courseId as its query
            // parameter.
            link = Uri.parse("https://$rootDomainName/unit?courseId=$courseId")
        }.addOnSuccessListener { shortLink ->
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, "$courseName ${shortLink.shortLink}")
            }
            // Only a success listener is attached, so a failed request shares nothing.
            context.startActivity(Intent.createChooser(send, courseName))
        }
    }
}
