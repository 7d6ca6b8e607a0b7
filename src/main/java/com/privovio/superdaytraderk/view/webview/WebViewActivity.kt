/*
 * Shows the URL from the intent in a full-screen WebView with JavaScript and DOM storage enabled.
 * createIntent packs the URL and the login flag. onCreate sets up back handling, then either
 * restores the saved WebView state or loads the page, fetching a login redirect URL first when the
 * flag asks for it. Page state is saved with the instance state, and the WebView is destroyed
 * together with the activity.
 */
package com.privovio.superdaytraderk.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.privovio.accessweb.model.WebAccessTokenRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * 以 WebView 顯示網頁。
 *
 * With needLogin the page is opened through the web login of the signed-in member (see
 * [WebAccessTokenRepository]); when that fails the page opens without it. Back goes back in the
 * page's history first.
 */
class WebViewActivity : AppCompatActivity() {

    companion object {
        private const val ARG_URL = "argUrl"
        private const val ARG_NEED_LOGIN = "argNeedLogin"

        /**
         * needLogin defaults to false, the same default onCreate uses when reading the flag back.
         */
        fun createIntent(context: Context, url: String, needLogin: Boolean = false): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra(ARG_URL, url)
                .putExtra(ARG_NEED_LOGIN, needLogin)
    }

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Links stay inside this page instead of opening a browser.
            webViewClient = WebViewClient()
        }
        setContentView(webView)

        // The callback is registered with this activity as its lifecycle owner and is enabled from
        // the start. Back therefore steps through the page history before it finishes the
        // activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })

        // After recreation, the restored state already holds the page and its history. Returning
        // here keeps the intent URL from loading over it.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
            return
        }
        val url = intent.getStringExtra(ARG_URL).orEmpty()
        if (intent.getBooleanExtra(ARG_NEED_LOGIN, false)) {
            // The redirect lookup runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed first. If the lookup fails, the plain url is loaded instead.
            lifecycleScope.launch {
                val loginUrl = get<WebAccessTokenRepository>().getRedirectUrl(url).getOrNull()
                webView.loadUrl(loginUrl ?: url)
            }
        } else {
            webView.loadUrl(url)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onDestroy() {
        // Releases the WebView created in onCreate.
        webView.destroy()
        super.onDestroy()
    }
}
