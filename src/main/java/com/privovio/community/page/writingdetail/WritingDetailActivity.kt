/*
 * Shows a writing's page in a WebView with a reply bar below it. createIntent packs an id and URL
 * into a parcelable extra, and onCreate stores it in the view model before loading
 * viewModel.writingUrl and requesting the comment count. Non-http links opened from the page are
 * launched as external intents, and back steps through WebView history first. Sending goes through
 * the view model, whose createCommentEvent and commentCount LiveData drive toasts, clearing of the
 * draft and the capped count badge. The comment icon opens CommentDialogFragment seeded with the
 * current draft.
 */
package com.privovio.community.page.writingdetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.extension.toast
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import com.privovio.community.page.writingdetail.data.WritingDetailBundle
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityActivityWritingDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class WritingDetailActivity : AppCompatActivity() {

    companion object {
        private const val WRITING_DETAIL_BUNDLE = "writing_detail_bundle"

        /**
         * Counts above this show as "99+" in the badge, so 100 gives "99+" and 99 gives "99".
         */
        private const val COMMENT_COUNT_MAX = 99
        fun createIntent(context: Context, id: Long, url: String): Intent {
            return Intent(
                context,
                WritingDetailActivity::class.java
            ).apply {
                putExtra(
                    WRITING_DETAIL_BUNDLE,
                    WritingDetailBundle(
                        id = id,
                        url = url
                    )
                )
            }
        }
    }

    /**
     * Resolved lazily through Koin the first time it is accessed.
     */
    private val viewModel: WritingDetailViewModel by viewModel()
    private lateinit var binding: CommunityActivityWritingDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommunityActivityWritingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData runs first so the intent's bundle is already stored when writingUrl is read and
        // the count is requested below.
        initData()
        initView()
        initReply()
        initObserver()
        binding.contentWebView.requestFocus()
        binding.contentWebView.loadUrl(viewModel.writingUrl)
        viewModel.getCommentCountByNoteIds()
    }

    override fun onResume() {
        super.onResume()
        binding.contentWebView.onResume()
    }

    private fun initData() {
        // If the extra is absent, nothing is assigned and the view model keeps whatever bundle it
        // already had.
        intent.getParcelableExtra<WritingDetailBundle>(WRITING_DETAIL_BUNDLE)
            ?.let {
                viewModel.writingDetailBundle = it
            }
    }

    private fun initView() {
        binding.replyEditText.setOnClickListener {
            CommunityLogger.logEvent(CommunityEvent.WritingDetail.MessageType)
        }

        binding.backImageView.setOnClickListener {
            onBackPressed()
        }

        initWebView()
    }

    private fun initWebView() {
        binding.contentWebView.settings.apply {
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = true

            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true

            /*
             * USER CAN ZOOM
             */
            // 設定是否支援雙指縮放
            setSupportZoom(true)

            // 是否需要用戶手動縮放
            builtInZoomControls = true

            // 是否显示缩放按钮
            displayZoomControls = false
        }

        binding.contentWebView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // Any exception falls back to false, which lets the WebView load the link itself.
                return try {
                    shouldOverrideUrlLoading(view, request?.url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }

            // The WebView calls this String overload on platform versions older than the
            // request-based one. It parses the string and shares the same decision path.
            @Deprecated("Has already replace with up override.")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return try {
                    shouldOverrideUrlLoading(view, Uri.parse(url))
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }

            // Non-http(s) links are handed to other apps as intents
            private fun shouldOverrideUrlLoading(
                view: WebView?,
                url: Uri?,
            ): Boolean {
                return if (url != null && url.scheme?.startsWith("http") != true) {
                    handleUrlIntent(url)
                } else {
                    false
                }
            }

            private fun handleUrlIntent(url: Uri?): Boolean {
                return try {
                    // Flags 0 parse the string as an intent: URI if it has that form, and
                    // otherwise as a plain data URI with a VIEW action.
                    val intent = Intent.parseUri(
                        /* uri = */ url?.toString().orEmpty(),
                        /* flags = */ 0
                    )
                    // Adding BROWSABLE and clearing component and selector limits the launch to
                    // activities that accept browsable links, rather than a component named inside
                    // the URI.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                    true
                } catch (e: Exception) {
                    // Both a parse error and a missing handler activity show this toast. The
                    // method still returns true, so the WebView never tries to load the non-http
                    // link.
                    Toast.makeText(
                        this@WritingDetailActivity,
                        R.string.community_app_not_installed,
                        Toast.LENGTH_SHORT
                    ).show()
                    true
                }
            }
        }

        binding.contentWebView.webChromeClient = WebChromeClient()
    }

    /**
     * The back arrow in the layout also routes here, so it steps back through page history before
     * leaving the screen.
     */
    override fun onBackPressed() {
        if (binding.contentWebView.canGoBack()) {
            binding.contentWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun initReply() {
        binding.replyCommentImageButton.setOnClickListener {
            CommunityLogger.logEvent(CommunityEvent.WritingDetail.MessageIcon)
            // The focused draft is dropped and the keyboard hidden before the dialog takes over.
            if (binding.replyEditText.isFocused) {
                binding.replyEditText.clearFocus()
                hideKeyBoard()
            }

            // Only a dialog that is both showing and not being removed blocks a new one. This
            // keeps quick repeated taps from stacking dialogs.
            val fragmentFactory = supportFragmentManager.findFragmentByTag(CommentDialogFragment.TAG)
            // Skip when the comment dialog is already on screen
            if (fragmentFactory is CommentDialogFragment &&
                fragmentFactory.dialog?.isShowing == true && !fragmentFactory.isRemoving
            ) {
                return@setOnClickListener
            }
            // The dialog starts from the bar's draft and the last known count, or 0 if none has
            // arrived. On close, its draft is copied back into the bar, so text typed in either
            // place is kept.
            val fragment = CommentDialogFragment.newInstance(
                writingId = viewModel.writingId,
                comment = binding.replyEditText.text.toString(),
                commentCount = viewModel.commentCount.value ?: 0
            ).apply {
                onCloseClick = { comment, _ ->
                    binding.replyEditText.setText(comment)
                }
            }
            fragment.show(supportFragmentManager, CommentDialogFragment.TAG)
        }

        binding.replySendImageView.setOnClickListener {
            val comment = binding.replyEditText.text.toString()
            // Only an empty field is skipped, so a whitespace-only draft is still sent.
            if (comment.isNotEmpty()) {
                CommunityLogger.logEvent(CommunityEvent.WritingDetail.SendMessage)
                viewModel.createComment(comment)
            }
        }
    }

    private fun initObserver() {
        // Event types other than Success and Failure are ignored.
        viewModel.createCommentEvent.observe(this) { createCommentEvent ->
            when (createCommentEvent) {
                is CreateCommentEvent.Success -> {
                    // On success the comment icon is tinted with the accent color, the draft is
                    // cleared, and focus and the keyboard are dismissed.
                    binding.replyCommentImageButton.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.community_color_ffb13c
                        )
                    )
                    binding.replyEditText.setText("")
                    binding.replyEditText.clearFocus()
                    hideKeyBoard()
                    toast(R.string.community_comment_add_success_info)
                }
                is CreateCommentEvent.Failure -> {
                    toast(R.string.community_comment_add_failure_info)
                }
                else -> {}
            }
        }

        viewModel.commentCount.observe(this) { commentCount ->
            binding.replyCommentCountTextView.text = commentUpperLimit(commentCount)
        }
    }

    private fun commentUpperLimit(commentCount: Int): String {
        return if (commentCount > COMMENT_COUNT_MAX) "99+" else commentCount.toString()
    }
}
