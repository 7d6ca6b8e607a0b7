package com.privovio.superdaytraderk.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.orhanobut.logger.Logger

/**
 * 開啟連結: app 的 deep link 交給處理它的頁面, 網址交給瀏覽器
 *
 * A blank url or one nothing can open is ignored (logged).
 */
fun String.startDeepLinkOrWebViewActivity(context: Context) {
    if (isBlank()) return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(trim()))
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Logger.e(e, "no activity for $this")
    }
}
