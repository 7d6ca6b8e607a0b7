/*
 * Shows the customer service chat in a full-screen WebView whose address comes from CrmViewModel.
 * On a fresh start the view model loads the address; the observer then loads it, or shows a toast
 * and closes on failure. On recreation the saved WebView history is restored instead.
 */
package com.privovio.superdaytraderk.view.crm

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 客服 (CRM) 聊天頁
 */
class CrmActivity : AppCompatActivity() {

    companion object {
        /**
         * 客服頁是否開啟中; 開啟時不顯示客服推播
         */
        @Volatile
        var isActive: Boolean = false
            private set

        fun createIntent(context: Context): Intent = Intent(context, CrmActivity::class.java)
    }

    private val viewModel: CrmViewModel by viewModel()

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webViewClient = WebViewClient()
        }
        setContentView(webView)

        // Back walks the page history first and closes the activity only when no earlier page is
        // left.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })

        viewModel.crmUrl.observe(this) { result ->
            result.fold(
                onSuccess = { url -> webView.loadUrl(url) },
                onFailure = {
                    Toast.makeText(this, "客服暫時無法使用", Toast.LENGTH_SHORT).show()
                    finish()
                }
            )
        }
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
        } else {
            viewModel.loadCrmUrl()
        }
    }

    override fun onResume() {
        super.onResume()
        isActive = true
    }

    override fun onPause() {
        isActive = false
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources go with the activity.
        webView.destroy()
        super.onDestroy()
    }
}
