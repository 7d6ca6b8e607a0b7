/*
 * A URL span whose tap opens its link in WebViewActivity, started from the clicked view's context,
 * instead of URLSpan's default handling.
 */
package com.privovio.superdaytraderk.repositoryusecase.link

import android.text.style.URLSpan
import android.view.View

import com.privovio.superdaytraderk.view.webview.WebViewActivity

class LinkSpan(url: String) : URLSpan(url) {
    override fun onClick(view: View) {
        val setUrl = url
        val context = view.context
        context.startActivity(WebViewActivity.createIntent(context, setUrl, false))
    }
}
