/*
 * Renders one reply in an article thread and turns taps on it into article events. Listeners are
 * attached once in init and pass only the tapped view or image index through sendArticleEvent.
 * bind then fills the author, post time, text, up to three content images and like state from an
 * Article. Unlike the main article row, it has no share, follow, video or stock tag handling.
 */
package com.privovio.superdaytraderk.view.forum.article.viewholder

import android.view.ViewGroup
import com.privovio.superdaytraderk.databinding.ItemReplyArticleBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.view.forum.displayAvatar
import com.privovio.superdaytraderk.view.forum.setAuthorName
import com.privovio.superdaytraderk.view.forum.setContentImage
import com.privovio.superdaytraderk.view.forum.setLikeCount
import com.privovio.superdaytraderk.view.forum.setLikeImage
import com.privovio.superdaytraderk.view.forum.setPostTime
import com.privovio.superdaytraderk.view.forum.setTextContent
import com.privovio.superdaytraderk.view.forum.article.viewitem.Article
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem
import java.util.concurrent.TimeUnit

/**
 * The ViewGroup constructor inflates the reply layout without attaching it to the parent, since
 * RecyclerView adds the view itself.
 */
class ReplyArticleViewHolder(private val binding: ItemReplyArticleBinding) :
    ArticleViewHolder(binding.root) {

    constructor(viewGroup: ViewGroup) : this(
        ItemReplyArticleBinding.inflate(
            viewGroup.context.layoutInflater,
            viewGroup,
            false
        )
    )

    init {
        binding.authorAvatarImageView.setOnClickListener {
            sendArticleEvent(ArticleEvent.ViewPersonalChannel)
        }

        binding.moreImageView.setOnClickListener {
            sendArticleEvent(ArticleEvent.ShowActionMenu(it))
        }

        binding.likeClickViewConstraintLayout.setOnClickListener {
            sendArticleEvent(ArticleEvent.LikeArticle(binding.likeImageView))
        }

        // The index follows list order, so the first content image reports 0 and the third reports
        // 2.
        listOf(
            binding.contentImage1ImageView,
            binding.contentImage2ImageView,
            binding.contentImage3ImageView
        ).forEachIndexed { index, view ->
            view.setOnClickListener {
                sendArticleEvent(ArticleEvent.ViewContentImage(view, index))
            }
        }
    }

    override fun bind(articleItem: ArticleListItem) {
        // Accepts any Article; other items return early and leave the previous content in place.
        val article = (articleItem as? Article) ?: return
        with(itemView) {
            binding.authorAvatarImageView.displayAvatar(article.authorImage)
            binding.authorNameTextView.setAuthorName(article.authorName)
            // As in the main row, createTime is taken in seconds.
            binding.postTimeTextView.setPostTime(article.createTime, TimeUnit.SECONDS)
            binding.articleContentTextView.setTextContent(article.content)
            setContentImage(
                binding.contentImage1ImageView,
                binding.contentImage2ImageView,
                binding.contentImage3ImageView,
                binding.containerContentImageConstraintLayout,
                article.contentImage
            )
            binding.likeImageView.setLikeImage(article.isLiked)
            binding.likeCountTextView.setLikeCount(article.likeCount, article.isLiked)
        }
    }
}
