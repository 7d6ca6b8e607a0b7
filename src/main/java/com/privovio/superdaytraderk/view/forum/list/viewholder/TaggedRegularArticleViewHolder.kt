/*
 * Renders one regular forum article row in a tagged list and turns taps on its parts into forum
 * list events. The secondary constructor inflates the row, init wires the tag container and every
 * listener once per holder, and bind refills the views for each Article the recycled row shows.
 * Filling is done by Article extension functions from the forum package, while tag handling and
 * event sending come from the TaggedForumListViewHolder base.
 */
package com.privovio.superdaytraderk.view.forum.list.viewholder

import android.view.ViewGroup
import com.privovio.superdaytraderk.databinding.ItemRegularArticleBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.view.forum.bindAuthorAvatar
import com.privovio.superdaytraderk.view.forum.bindAuthorName
import com.privovio.superdaytraderk.view.forum.bindContentImage
import com.privovio.superdaytraderk.view.forum.bindContentWithFixedLine
import com.privovio.superdaytraderk.view.forum.bindContentYoutubeVideoPreviewImage
import com.privovio.superdaytraderk.view.forum.bindFollowing
import com.privovio.superdaytraderk.view.forum.bindLikeCount
import com.privovio.superdaytraderk.view.forum.bindLikeImage
import com.privovio.superdaytraderk.view.forum.bindPostTime
import com.privovio.superdaytraderk.view.forum.bindReplyCount
import com.privovio.superdaytraderk.view.forum.bindReplyImage

class TaggedRegularArticleViewHolder(private val binding: ItemRegularArticleBinding) : TaggedForumListViewHolder(binding.root) {

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself; the
     * parent is passed only so the layout's params resolve against it.
     */
    constructor(viewGroup: ViewGroup) : this(ItemRegularArticleBinding.inflate(viewGroup.context.layoutInflater, viewGroup, false))

    /**
     * Listeners are set here rather than in bind so each is created once per holder, and none
     * captures an Article, so events carry only the action or the tapped view.
     */
    init {
        initTagRecyclerView(binding.tagContainerFrameLayout)

        // The background, reply area and content text all open full content, told apart only by
        // From: Background, Comment or Article.
        binding.root.setOnClickListener {
            sendForumListEvent(ForumListEvent.ViewFullContent.Article(ForumListEvent.ViewFullContent.From.Background))
        }

        binding.authorAvatarImageView.setOnClickListener {
            sendForumListEvent(ForumListEvent.ViewPersonalChannel)
        }

        binding.shareArticleImageView.setOnClickListener {
            sendForumListEvent(ForumListEvent.ShareArticle)
        }

        binding.replyConstraintLayout.setOnClickListener {
            sendForumListEvent(ForumListEvent.ViewFullContent.Article(ForumListEvent.ViewFullContent.From.Comment))
        }

        binding.articleContentTextView.setOnClickListener {
            sendForumListEvent(ForumListEvent.ViewFullContent.Article(ForumListEvent.ViewFullContent.From.Article))
        }

        binding.moreImageView.setOnClickListener { moreImageView ->
            sendForumListEvent(ForumListEvent.ShowActionMenu(moreImageView))
        }

        // The event carries likeImageView, not the tapped layout, so the receiver always gets the
        // image whatever part of the like area was hit.
        binding.likeConstraintLayout.setOnClickListener {
            val likeImageView = binding.likeImageView
            sendForumListEvent(ForumListEvent.LikeArticle(likeImageView))
        }

        binding.followAuthorImageView.setOnClickListener {
            sendForumListEvent(ForumListEvent.ToggleFollowing)
        }

        // Each preview captures its position in this list, so tapping the third preview sends
        // index 2.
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
        // with makes the article the receiver, so each bind call is an Article extension and this
        // passed to bindTag is the article itself.
        with(article) {
            bindAuthorAvatar(binding.authorAvatarImageView)
            bindAuthorName(binding.authorNameTextView)
            bindPostTime(binding.postTimeTextView)
            bindContentWithFixedLine(binding.articleContentTextView)
            binding.imagePreviewInclude.let {
                bindContentImage(it.imagePreview1ImageView, it.imagePreview2ImageView, it.imagePreview3ImageView, it.root)
            }
            bindContentYoutubeVideoPreviewImage(binding.videoPreviewInclude.root, binding.videoPreviewInclude.videoPreviewImageView)
            bindReplyImage(binding.replyImageView)
            bindReplyCount(binding.replyCountTextView)
            bindLikeImage(binding.likeImageView)
            bindLikeCount(binding.likeCountTextView)
            bindFollowing(binding.followAuthorImageView)
            bindTag(this)
        }
    }

}
