/*
 * Renders a forum's main article row and turns taps on it into article events. The init block
 * wires every clickable view once, when the holder is created, to sendArticleEvent from
 * ArticleViewHolder, so no listener captures a particular article. bind only fills the views from
 * the MainArticle passed in, and can run many times on the same holder. Stock tags go through a
 * TagAdapter owned by this holder: its callback forwards only ViewStock taps, and setStockTag
 * gives it a capped, filtered list on each bind.
 */
package com.privovio.superdaytraderk.view.forum.article.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.databinding.ItemMainArticleBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.MentionTag
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem
import com.privovio.superdaytraderk.view.forum.article.viewitem.MainArticle
import com.privovio.superdaytraderk.view.forum.displayAvatar
import com.privovio.superdaytraderk.view.forum.setAuthorName
import com.privovio.superdaytraderk.view.forum.setContentImage
import com.privovio.superdaytraderk.view.forum.setContentYoutubeVideoPreviewImage
import com.privovio.superdaytraderk.view.forum.setFollowing
import com.privovio.superdaytraderk.view.forum.setLikeCount
import com.privovio.superdaytraderk.view.forum.setLikeImage
import com.privovio.superdaytraderk.view.forum.setPostTime
import com.privovio.superdaytraderk.view.forum.setTextContent
import com.privovio.superdaytraderk.view.forum.tag.StockTagItem
import com.privovio.superdaytraderk.view.forum.tag.TagAdapter
import com.privovio.superdaytraderk.view.forum.tag.TagEvent
import com.privovio.superdaytraderk.view.forum.tag.setTagRecyclerView
import java.util.concurrent.TimeUnit

/**
 * The primary constructor takes a ready binding; the ViewGroup constructor inflates it with the
 * parent's context and does not attach it, because RecyclerView adds item views itself.
 */
class MainArticleViewHolder(private val binding: ItemMainArticleBinding) :
    ArticleViewHolder(binding.root) {

    constructor(viewGroup: ViewGroup) : this(
        ItemMainArticleBinding.inflate(
            viewGroup.context.layoutInflater,
            viewGroup,
            false
        )
    )

    private val imageBinding = binding.imagePreviewInclude
    private val videoBinding = binding.videoPreviewInclude
    /**
     * Created once per holder and reused across binds. The tapped tag supplies the stock id and
     * name for the event, and every other TagEvent is ignored.
     */
    private val tagAdapter = TagAdapter { event, tag ->
        when (event) {
            TagEvent.ViewStock -> {
                sendArticleEvent(ArticleEvent.ViewStock(tag.stockId, tag.stockName))
            }
            else -> Unit
        }
    }

    init {
        binding.authorAvatarImageView.setOnClickListener {
            sendArticleEvent(ArticleEvent.ViewPersonalChannel)
        }

        binding.moreImageView.setOnClickListener {
            sendArticleEvent(ArticleEvent.ShowActionMenu(it))
        }

        binding.shareArticleImageView.setOnClickListener {
            sendArticleEvent(ArticleEvent.ShareArticle)
        }

        binding.likeConstraintLayout.setOnClickListener {
            // The event carries the like icon view rather than the current like state.
            sendArticleEvent(ArticleEvent.LikeArticle(binding.likeImageView))
        }

        // The index follows list order, so a tap on the first preview sends 0 and a tap on the
        // third sends 2.
        listOf(
            imageBinding.imagePreview1ImageView,
            imageBinding.imagePreview2ImageView,
            imageBinding.imagePreview3ImageView
        ).forEachIndexed { index, view ->
            view.setOnClickListener {
                sendArticleEvent(ArticleEvent.ViewContentImage(view, index))
            }
        }

        videoBinding.root.setOnClickListener {
            sendArticleEvent(ArticleEvent.PlayYoutubeVideo)
        }

        binding.followAuthorImageView.setOnClickListener {
            sendArticleEvent(ArticleEvent.ToggleFollowState)
        }

        // setTagRecyclerView prepares the list before the adapter is attached, and both happen
        // once per holder, not on each bind.
        with(binding.stockTagRecyclerView) {
            setTagRecyclerView(this)
            adapter = tagAdapter
        }
    }

    override fun bind(articleItem: ArticleListItem) {
        // Any item that is not a MainArticle returns here, and the views keep whatever they last
        // showed.
        val article = (articleItem as? MainArticle) ?: return
        with(itemView) {
            binding.authorAvatarImageView.displayAvatar(article.authorImage)
            binding.authorNameTextView.setAuthorName(article.authorName)
            // createTime is read as a count of seconds.
            binding.postTimeTextView.setPostTime(article.createTime, TimeUnit.SECONDS)
            binding.articleContentTextView.setTextContent(article.content)
            setContentImage(
                binding.imagePreviewInclude.imagePreview1ImageView,
                binding.imagePreviewInclude.imagePreview2ImageView,
                binding.imagePreviewInclude.imagePreview3ImageView,
                binding.imagePreviewInclude.root,
                article.contentImage
            )
            setContentYoutubeVideoPreviewImage(
                article.contentVideoUrl,
                videoBinding.root,
                videoBinding.videoPreviewImageView
            )
            binding.likeImageView.setLikeImage(article.isLiked)
            binding.likeCountTextView.setLikeCount(article.likeCount, article.isLiked)
            // Only the first five tags are taken, and filtering happens after that cap, so if
            // excluded keys are among those five, fewer than five tags appear.
            binding.stockTagRecyclerView.setStockTag(tagAdapter, article.tags.take(5))
            binding.followAuthorImageView.setFollowing(article.isFollowing, article.isFromUser, false)
        }
    }

    /**
     * With no tags the list is hidden. Otherwise it is shown and given a StockTagItem built from
     * each tag's key and name, skipping any tag whose commKey equals the one excluded key.
     */
    private fun RecyclerView.setStockTag(adapter: TagAdapter, tags: List<MentionTag>) {
        if (tags.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            adapter.submitList(tags.filter { it.commKey != "TWA00" }.map { StockTagItem(it.commKey, it.commName) })
        }
    }
}
