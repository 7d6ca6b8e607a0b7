/*
 * Builds the forum-list row for a retweeted article and turns taps on its areas into
 * ForumListEvent values sent through sendForumListEvent. The binding is inflated once per holder,
 * and the click listeners are attached once in init. bind is then called for each item to refill
 * the views. It fills them through the shared bind* extensions on Article, and it acts only on
 * Article.Retweet instances. Because the listeners are set before any article is bound, the events
 * describe only which area was tapped, plus a view where one is needed, and carry no article data.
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

class RetweetViewHolder(private val binding: ItemRetweetBinding) :
    ArticleViewHolder(binding.root) {

    /**
     * Inflates with attachToRoot set to false, because the RecyclerView attaches the row itself;
     * attaching here would add it to the parent twice.
     */
    constructor(viewGroup: ViewGroup) : this(
        ItemRetweetBinding.inflate(viewGroup.context.layoutInflater, viewGroup, false)
    )

    /**
     * Listeners are attached once per holder rather than on every bind, so a recycled holder keeps
     * the same handlers for whatever article it shows next.
     */
    init {
        // The background, the reply area and the content text all send ViewFullContent.Article;
        // they differ only in From (Background, Comment, Article), so the receiver can tell which
        // area opened the full article.
        binding.root.setOnClickListener {
            sendForumListEvent(
                ForumListEvent.ViewFullContent.Article(
                    from = ForumListEvent.ViewFullContent.From.Background
                )
            )
        }
        binding.authorAvatarImageView.setOnClickListener {
            sendForumListEvent(ForumListEvent.ViewPersonalChannel)
        }
        binding.bookmarkConstraintLayout.setOnClickListener {
            sendForumListEvent(ForumListEvent.BookmarkArticle)
        }
        binding.replyConstraintLayout.setOnClickListener {
            sendForumListEvent(
                ForumListEvent.ViewFullContent.Article(
                    from = ForumListEvent.ViewFullContent.From.Comment
                )
            )
        }
        binding.articleContentTextView.setOnClickListener {
            sendForumListEvent(
                ForumListEvent.ViewFullContent.Article(
                    from = ForumListEvent.ViewFullContent.From.Article
                )
            )
        }
        binding.likeConstraintLayout.setOnClickListener {
            // The whole like area is the touch target, but the event carries the like image view
            // itself.
            sendForumListEvent(event = ForumListEvent.LikeArticle(binding.likeImageView))
        }
        binding.moreImageView.setOnClickListener {
            // it is the tapped more icon, passed as the anchor for the action menu.
            sendForumListEvent(event = ForumListEvent.ShowActionMenu(anchor = it))
        }
        binding.retweetContainerConstraintLayout.setOnClickListener {
            // A tap on the embedded retweet box asks for the source article instead of the full
            // retweet.
            sendForumListEvent(ForumListEvent.ViewRetweetSource)
        }
        // Each preview's index comes from its position in this list, so tapping the second preview
        // sends imageIndex = 1 and the third sends 2.
        listOf(
            binding.imagePreviewInclude.imagePreview1ImageView,
            binding.imagePreviewInclude.imagePreview2ImageView,
            binding.imagePreviewInclude.imagePreview3ImageView
        )
            .forEachIndexed { index, imageView ->
                imageView.setOnClickListener {
                    sendForumListEvent(
                        ForumListEvent.ViewContentImage(
                            imageView = imageView,
                            imageIndex = index
                        )
                    )
                }
            }
        binding.videoPreviewInclude.root.setOnClickListener {
            sendForumListEvent(ForumListEvent.PlayYoutubeVideo)
        }
    }

    /**
     * Any article that is not Article.Retweet is skipped entirely, so the views keep whatever the
     * previous item bound into them.
     */
    override fun bind(article: Article) {
        if (article is Article.Retweet) {
            article.bindAuthorAvatar(
                imageView = binding.authorAvatarImageView
            )
            article.bindAuthorName(
                textView = binding.authorNameTextView
            )
            article.bindLevel(
                textView = binding.levelTextView,
            )
            article.bindPostTime(
                textView = binding.postTimeTextView
            )
            article.bindContentWithFixedLine(
                textView = binding.articleContentTextView
            )
            // The three preview views and their container are passed together; these are the same
            // views that carry the ViewContentImage listeners set in init.
            article.bindContentImage(
                imageView1 = binding.imagePreviewInclude.imagePreview1ImageView,
                imageView2 = binding.imagePreviewInclude.imagePreview2ImageView,
                imageView3 = binding.imagePreviewInclude.imagePreview3ImageView,
                container = binding.imagePreviewInclude.root
            )
            // The video preview container is the one whose click sends PlayYoutubeVideo.
            article.bindContentYoutubeVideoPreviewImage(
                container = binding.videoPreviewInclude.root,
                videoImageView = binding.videoPreviewInclude.videoPreviewImageView
            )
            article.bindBookmarkImage(
                imageView = binding.bookmarkImageView
            )
            article.bindBookmarkCount(
                textView = binding.bookmarkCountTextView
            )
            article.bindReplyImage(
                imageView = binding.replyImageView
            )
            article.bindReplyCount(
                textView = binding.replyCountTextView
            )
            article.bindLikeImage(
                imageView = binding.likeImageView
            )
            article.bindLikeCount(
                textView = binding.likeCountTextView
            )
            // These last two calls fill the retweet's own source and content fields, which only
            // Article.Retweet provides here.
            article.bindRetweetSource(
                textView = binding.retweetSourceTextView
            )
            article.bindRetweetContent(
                textView = binding.retweetContentTextView
            )
        }
    }
}
