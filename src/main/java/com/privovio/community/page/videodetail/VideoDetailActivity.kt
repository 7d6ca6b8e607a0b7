/*
 * Shows one video in a WebView, either by asking the view model for a playable URL or by building
 * a local HTML page with a YouTube embed. createIntent packs the title, preview URL, video detail
 * and style into extras. onCreate copies those into the view model and webStyle, sets up and
 * styles the views, registers the observer, and then loadVideo picks a path by video type. A
 * progress dialog is shown while the observer is registered and is dismissed by tag when a URL
 * arrives, the request fails, or no request is needed. The chrome client places full-screen player
 * views directly on the window.
 */
package com.privovio.community.page.videodetail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.webkit.WebViewClientCompat
import com.privovio.community.extension.toast
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import com.privovio.community.style.web.CommunityWebStyle
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityActivityVideoDetailBinding
import com.orhanobut.logger.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoDetailActivity : AppCompatActivity() {

    private lateinit var binding: CommunityActivityVideoDetailBinding

    private val viewModel: VideoDetailModel by viewModel()

    private lateinit var webStyle: CommunityWebStyle

    companion object {
        /**
         * These extra keys are shared by createIntent and initData, so renaming a key on one side
         * only would leave that value unread.
         */
        private const val TITLE = "title"
        private const val VIDEO_DETAIL = "video_detail"
        private const val PREVIEW_URL = "preview_url"
        private const val WEB_STYLE_KEY = "community_web_style_key"
        /**
         * The viewport meta and the zero body margin let the iframe's 100% width and height fill
         * the WebView without scaling or a border.
         */
        private const val YOUTUBE_IFRAME_META = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />"
        private const val YOUTUBE_IFRAME_STYLE = "<style type=\"text/css\">body{margin:0;}</style>"
        private const val YOUTUBE_IFRAME_MIME_TYPE = "text/html"
        private const val YOUTUBE_IFRAME_ENCODING = "UTF-8"

        fun createIntent(
            context: Context,
            title: String,
            previewUrl: String,
            videoDetail: VideoDetail,
            style: CommunityWebStyle
        ): Intent {
            // VideoDetail and CommunityWebStyle go in as Parcelable extras, which initData reads
            // back with getParcelableExtra.
            return Intent(context, VideoDetailActivity::class.java).apply {
                putExtra(TITLE, title)
                putExtra(PREVIEW_URL, previewUrl)
                putExtra(VIDEO_DETAIL, videoDetail)
                putExtra(WEB_STYLE_KEY, style)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommunityActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initData must run first because setStyle reads the lateinit webStyle and initToolbar
        // reads viewModel.title. observeViewModel shows the dialog before loadVideo, so the
        // hideProgress calls in loadVideo can find it.
        initData()
        initView()
        setStyle()
        observeViewModel()
        loadVideo()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the status bar for viewing, and portrait forces it visible again; any
        // other orientation value leaves the flags unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                @Suppress("DEPRECATION")
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                @Suppress("DEPRECATION")
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()

        binding.webView.onPause()
    }

    private fun setStyle() {
        binding.apply {
            videoDetailContainerConstraintLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this@VideoDetailActivity,
                    webStyle.backgroundColor
                )
            )
            backImageView.setImageResource(webStyle.backIcon)
            // setStyle runs after initToolbar, so webStyle.title replaces the title taken from
            // viewModel.title.
            toolbarTitleTextView.text = webStyle.title
            toolbarTitleTextView.setTextColor(
                ContextCompat.getColor(
                    this@VideoDetailActivity,
                    webStyle.titleTextColor
                )
            )
        }
    }

    private fun loadVideo() {
        // videoDetail is null when the intent carried no video extra; that case only removes the
        // dialog and loads nothing.
        when (val detail = viewModel.videoDetail) {
            is VideoDetail.CMoneyVideo -> {
                // The dialog stays up here; the outcome arrives later through getVideoEvent,
                // handled in observeViewModel.
                viewModel.getVideoUrl(detail.id)
            }
            is VideoDetail.YoutubeVideo -> {
                hideProgress()
                val iframe =
                    "<iframe width=100% height=100% src=\"https://www.youtube.com/embed/${detail.id}\" " +
                            "title=\"YouTube video player\" frameborder=\"0\" allow=\"accelerometer; " +
                            "autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>"
                val html = YOUTUBE_IFRAME_META +
                        YOUTUBE_IFRAME_STYLE +
                        iframe
                // With a null base URL the string is loaded as page data, and the iframe then
                // fetches the player itself.
                binding.webView.loadDataWithBaseURL(
                    null,
                    html,
                    YOUTUBE_IFRAME_MIME_TYPE,
                    YOUTUBE_IFRAME_ENCODING,
                    null
                )
            }
            null -> {
                hideProgress()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.getVideoEvent.observe(this) {
            when (it) {
                is VideoDetailModel.GetVideoEvent.Success -> {
                    hideProgress()
                    // A successful lookup hands its URL to the WebView; errors only show a toast
                    // and leave the page empty.
                    binding.webView.loadUrl(it.url)
                }
                is VideoDetailModel.GetVideoEvent.Error -> {
                    hideProgress()
                    toast(R.string.community_video_url_get_error)
                }
            }
        }
        // showNow commits at once, so hideProgress can find the dialog by tag even when loadVideo
        // dismisses it within the same onCreate.
        ProgressingDialogFragment.newInstance().showNow(supportFragmentManager, "Progressing")
    }

    private fun hideProgress() {
        // The tag must match the one in observeViewModel; if no dialog with that tag exists,
        // nothing is dismissed.
        val fragment = supportFragmentManager.findFragmentByTag("Progressing")
        (fragment as? DialogFragment)?.dismiss()
    }

    private fun initView() {
        initToolbar()

        // Forward touches on the overlay view to the web view
        binding.webViewTouchView.setOnTouchListener { _, event ->
            binding.webView.onTouchEvent(event)
        }

        // JavaScript is enabled for the embedded player page; the clients below handle navigation
        // and full-screen views.
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.allowFileAccess = true
            settings.setAppCacheEnabled(true)
            settings.javaScriptCanOpenWindowsAutomatically = true

            webViewClient = MyWebViewClient()
            webChromeClient = MyWbChromeClient()
        }
    }

    private fun initToolbar() {
        binding.toolbarTitleTextView.text = viewModel.title
        binding.backImageView.setOnClickListener { onBackPressed() }
    }

    private fun initData() {
        // Any missing extra leaves the view model's existing value in place.
        intent?.run {
            getStringExtra(TITLE)?.let {
                viewModel.title = it
            }
            getStringExtra(PREVIEW_URL)?.let {
                viewModel.previewImage = it
            }
            getParcelableExtra<VideoDetail>(VIDEO_DETAIL)?.let {
                viewModel.videoDetail = it
            }
        }

        // When no style extra is present, a default-constructed CommunityWebStyle is used, so
        // setStyle always has a value.
        webStyle = intent?.getParcelableExtra(WEB_STYLE_KEY) ?: CommunityWebStyle()
    }

    /**
     * When the page requests full screen, onShowCustomView adds the player's view to the window's
     * decor view at match-parent size (-1, -1); onHideCustomView removes it again. customView
     * keeps the reference needed to remove it.
     */
    private inner class MyWbChromeClient : WebChromeClient() {

        private var customView: View? = null

        override fun onHideCustomView() {
            (window.decorView as FrameLayout).removeView(customView)
            customView = null
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            customView = view
            (window.decorView as FrameLayout).addView(
                customView,
                FrameLayout.LayoutParams(
                    -1,
                    -1
                )
            )
        }
    }

    private class MyWebViewClient : WebViewClientCompat() {

        /**
         * Loading the URL here and returning true keeps every navigation inside this WebView
         * instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            view.loadUrl(url)
            return true
        }

        /**
         * Page start and finish are only logged; they do not change the progress dialog.
         */
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            Logger.d("onPageFinished:$url")
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.d("onPageStarted:$url")
        }
    }
}
