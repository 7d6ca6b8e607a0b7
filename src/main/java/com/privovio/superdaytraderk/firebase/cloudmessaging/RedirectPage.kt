/*
 * Maps an in-app destination to the intent of the activity that shows it. Web opens a web view for
 * a URL with a login flag, and Article opens a forum article by its numeric id.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging

import android.content.Context
import android.content.Intent

import com.privovio.superdaytraderk.view.forum.article.ArticleActivity
import com.privovio.superdaytraderk.view.webview.WebViewActivity

sealed class RedirectPage {

    abstract fun getIntent(context: Context): Intent?

    class Web(val url: String, val needLogin: Boolean) : RedirectPage() {
        override fun getIntent(context: Context): Intent? =
            WebViewActivity.createIntent(context, url, needLogin)
    }

    class Article(val articleId: Long) : RedirectPage() {
        override fun getIntent(context: Context): Intent? =
            ArticleActivity.createIntent(context, articleId)
    }
}
