/*
 * Shows comments in the comment dialog layout; items match by commentId and are rebound when any
 * other field differs.
 */
package com.privovio.community.page.writingdetail.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.community.model.usecase.getcomment.Comment
import com.privovio.integration.R

/**
 * 文章的留言
 */
internal class CommentAdapter : ListAdapter<Comment, CommentViewHolder>(object : DiffUtil.ItemCallback<Comment>() {
    override fun areItemsTheSame(oldItem: Comment, newItem: Comment) = oldItem.commentId == newItem.commentId
    override fun areContentsTheSame(oldItem: Comment, newItem: Comment) = oldItem == newItem
}) {
    private var onCommentClickListener: OnCommentClickListener? = null

    fun setOnCommentClickListener(commentClickListener: OnCommentClickListener) {
        onCommentClickListener = commentClickListener
    }

    // The listener is passed when a holder is created, not when it is bound, so holders created
    // before setOnCommentClickListener keep the listener they got, which may be null.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.community_item_comment_dialog_fragment, parent, false),
        onCommentClickListener
    )

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) = holder.onBind(getItem(position))
}
