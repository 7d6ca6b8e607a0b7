/*
 * Shows the course URL stored in CommunitySharedPreferences in a WebView with JavaScript enabled.
 * The binding exists only between onCreateView and onDestroyView. A back press first steps back
 * through the WebView history and returns true only when no history is left.
 */
package com.privovio.community.page.course

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.integration.databinding.CommunityFragmentSchoolBinding
import org.koin.android.ext.android.inject

/**
 * 課程分頁：主程式給的課程網址
 */
internal class CourseFragment : LoggerFragment() {

    private var _binding: CommunityFragmentSchoolBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private val sharedPreferences: CommunitySharedPreferences by inject(COMMUNITY_SHARED_PREFERENCES_NAME)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CommunityFragmentSchoolBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        // With a WebViewClient set, links that are followed load inside this WebView instead of
        // being handed to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(sharedPreferences.course)
    }

    /**
     * Returns false after handling the press by going back one page, and true when the WebView has
     * no page to go back to.
     */
    override fun onBackPressed(): Boolean = if (binding.webView.canGoBack()) {
        binding.webView.goBack()
        false
    } else true

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    companion object {
        fun newInstance(): CourseFragment = CourseFragment()
    }
}
