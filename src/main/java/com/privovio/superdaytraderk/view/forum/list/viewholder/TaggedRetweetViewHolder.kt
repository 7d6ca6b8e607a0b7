/*
 * Renders a retweet row in a tagged forum list and turns taps on its parts into forum list events,
 * following the same steps as the regular row: inflate in the secondary constructor, wire tags and
 * listeners once in init, fill views per Article in bind. Unlike that row it has a bookmark
 * action, an author level and an embedded retweeted-source block, and no share or follow buttons.
 * Its fields are bound only when the Article is a Retweet.
 */
package com.privovio.superdaytraderk.view.forum.list.viewholder

import android.view.ViewGroup
import com.privovio.superdaytraderk.databinding.ItemRetweetBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.view.forum.bindAuthorAvatar
import com.privovio.superdaytraderk.view.forum.bindAuthorName
import com.privovio.superdaytraderk.view.forum.bindBookmarkCount
import com.privovio.superdaytraderk.view.forum.bindBookmarkImage
import com.privovio.superdaytraderk.view.forum.bindContentImage
import com.privovio.superdaytraderk.view.forum.bindContentWithFixedLine
import com.privovio.superdaytraderk.view.forum.bindContentYoutubeVideoPreviewImage
import com.privovio.superdaytraderk.view.forum.bindLevel
import com.privovio.superdaytraderk.view.forum.bindLikeCount
import com.privovio.superdaytraderk.view.forum.bindLikeImage
import com.privovio.superdaytraderk.view.forum.bindPostTime
import com.privovio.superdaytraderk.view.forum.bindReplyCount
import com.privovio.superdaytraderk.view.forum.bindReplyImage
import com.privovio.superdaytraderk.view.forum.bindRetweetContent
import com.privovio.superdaytraderk.view.forum.bindRetweetSource

class TaggedRetweetViewHolder(private val binding: ItemRetweetBinding) : TaggedForumListViewHolder(binding.root) {

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself; the
     * parent only lets the layout params resolve.
     */
    constructor(viewGroup: ViewGroup) : this(ItemRetweetBinding.inflate(viewGroup.context.layoutInflater, viewGroup, false))

    init {
        initTagRecyclerView(binding.tagContainerFrameLayout)

        // Background, reply area and content text all open full content, differing only in From:
        // Background, Comment or Article.
        binding.root.setOnClickListener {
            sendForumListEvent(ForumListEvent.ViewFullContent.Article(ForumListEvent.ViewFullContent.From.Background))
        }

        binding.authorAvatarImageView.setOnClickListener {
            sendForumListEvent(ForumListEvent.ViewPersonalChannel)
        }

        binding.bookmarkConstraintLayout.setOnClickListener {
            sendForumListEvent(ForumListEvent.BookmarkArticle)
        }

        binding.replyConstraintLayout.setOnClickListener {
            sendForumListEvent(ForumListEvent.ViewFullContent.Article(ForumListEvent.ViewFullContent.From.Comment))
        }

        binding.articleContentTextView.setOnClickListener {
            sendForumListEvent(ForumListEvent.ViewFullContent.Article(ForumListEvent.ViewFullContent.From.Article))
        }

        // The event carries likeImageView rather than the tapped layout, so the receiver gets the
        // image wherever in the like area the tap landed.
        binding.likeConstraintLayout.setOnClickListener {
            val likeImageView = binding.likeImageView
            sendForumListEvent(ForumListEvent.LikeArticle(likeImageView))
        }

        // The lambda parameter is the clicked view, which here is moreImageView itself, and it
        // travels with the event.
        binding.moreImageView.setOnClickListener { moreImageView ->
            sendForumListEvent(ForumListEvent.ShowActionMenu(moreImageView))
        }

        // Taps on the embedded source block send ViewRetweetSource, separate from the background
        // tap that opens this retweet's own content.
        binding.retweetContainerConstraintLayout.setOnClickListener {
            sendForumListEvent(ForumListEvent.ViewRetweetSource)
        }

        // Each preview captures its position in this list, so tapping the second preview sends
        // index 1.
        listOf(binding.imagePreviewInclude.imagePreview1ImageView, binding.imagePreviewInclude.imagePreview2ImageView, binding.imagePreviewInclude.imagePreview3ImageView).forEachIndexed { index, imagePreviewImageView ->
            imagePreviewImageView.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewContentImage(imagePreviewImageView, index))
            }
        }

        binding.videoPreviewInclude.root.setOnClickListener {
            sendForumListEvent(ForumListEvent.PlayYoutubeVideo)
        }

    }

    override fun bind(article: Article) {
        (article as? Article.Retweet)?.let {
            it.bindAuthorAvatar(binding.authorAvatarImageView)
            it.bindAuthorName(binding.authorNameTextView)
            it.bindLevel(binding.levelTextView)
            it.bindPostTime(binding.postTimeTextView)
            it.bindContentWithFixedLine(binding.articleContentTextView)
            // The parameter is named so that it inside still refers to the retweet rather than the
            // include binding.
            binding.imagePreviewInclude.let { imagePreviewInclude ->
                it.bindContentImage(imagePreviewInclude.imagePreview1ImageView, imagePreviewInclude.imagePreview2ImageView, imagePreviewInclude.imagePreview3ImageView, imagePreviewInclude.root)
            }
            it.bindContentYoutubeVideoPreviewImage(binding.videoPreviewInclude.root, binding.videoPreviewInclude.videoPreviewImageView)
            it.bindBookmarkImage(binding.bookmarkImageView)
            it.bindBookmarkCount(binding.bookmarkCountTextView)
            it.bindReplyImage(binding.replyImageView)
            it.bindReplyCount(binding.replyCountTextView)
            it.bindLikeImage(binding.likeImageView)
            it.bindLikeCount(binding.likeCountTextView)
            it.bindRetweetSource(binding.retweetSourceTextView)
            it.bindRetweetContent(binding.retweetContentTextView)
        }
        // This sits outside the let so tags are bound for every Article, retweet or not.
        bindTag(article)
    }

}
