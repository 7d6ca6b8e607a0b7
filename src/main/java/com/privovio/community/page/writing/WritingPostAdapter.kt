/*
 * Lists writing posts in cards that share one style and one TimeFormat, and matches items by id
 * for DiffUtil. The click callback is kept in the adapter and handed to the holder on every bind,
 * so holders bound before setOnItemClick get it on their next bind.
 */
package com.privovio.community.page.writing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.community.style.writing.post.WritingPostCardStyle
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.writing.WritingPost
import com.privovio.integration.databinding.CommunityLayoutWritingPostBinding

/**
 * 文章頁的文章
 */
class WritingPostAdapter(
    private val cardStyle: WritingPostCardStyle
) : ListAdapter<WritingPost, WritingPostViewHolder>(object : DiffUtil.ItemCallback<WritingPost>() {
    override fun areItemsTheSame(oldItem: WritingPost, newItem: WritingPost) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: WritingPost, newItem: WritingPost) = oldItem == newItem
}) {
    private val timeFormat = TimeFormat()
    // Null until setOnItemClick is called; holders bound before then receive null.
    private var onItemClick: ((Int, WritingPost) -> Unit)? = null

    fun setOnItemClick(onItemClick: (Int, WritingPost) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WritingPostViewHolder(
        CommunityLayoutWritingPostBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        cardStyle,
        timeFormat
    )

    override fun onBindViewHolder(holder: WritingPostViewHolder, position: Int) = holder.onBind(getItem(position), onItemClick)
}
