/*
 * Base ViewHolder that gives forum rows shared helpers: visibility shortcuts and a text setter
 * that turns web URLs into tappable links in the hyperlink colour.
 */
package com.privovio.community.page.forum.postviewholder

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.integration.R

/**
 * 社團列表與貼文內頁各列的共同部分
 */
abstract class ForumBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected fun View.hide() {
        visibility = View.GONE
    }

    protected fun View.show() {
        visibility = View.VISIBLE
    }

    /**
     * 顯示內文，其中的網址可以點
     */
    protected fun setHyperlinkTextView(textView: TextView, text: String) {
        textView.text = text
        // Linkify runs after the text is set because it scans the current text. LinkMovementMethod
        // is needed for the link spans to respond to taps.
        Linkify.addLinks(textView, Linkify.WEB_URLS)
        textView.setLinkTextColor(ContextCompat.getColor(textView.context, R.color.community_forum_hyperlink_textColor))
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
