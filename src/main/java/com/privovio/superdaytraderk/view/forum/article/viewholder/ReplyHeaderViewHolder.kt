/*
 * Shows the header above an article's replies, which holds only the reply count formatted through
 * the reply_count string resource; it registers no click listeners.
 */
package com.privovio.superdaytraderk.view.forum.article.viewholder

import android.view.ViewGroup
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ItemArticleReplyHeaderBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem
import com.privovio.superdaytraderk.view.forum.article.viewitem.ReplyHeader

class ReplyHeaderViewHolder(private val binding: ItemArticleReplyHeaderBinding) :
    ArticleViewHolder(binding.root) {

    constructor(viewGroup: ViewGroup) : this(
        ItemArticleReplyHeaderBinding.inflate(
            viewGroup.context.layoutInflater,
            viewGroup,
            false
        )
    )

    override fun bind(articleItem: ArticleListItem) {
        // Items other than ReplyHeader are skipped. The count is passed as the format argument, so
        // a replyCount of 3 fills the resource's placeholder with 3.
        val replyHeader = articleItem as? ReplyHeader ?: return
        binding.replyCountTextView.text =
            itemView.context.getString(R.string.reply_count, replyHeader.replyCount)
    }
}
