/*
 * Shows one regular forum article as a list row and turns taps on its parts into forum list
 * events. Listeners are wired once in init, when the row is created, while bind fills the same
 * views from an Article each time the row gets new data. Because of that, the listeners carry no
 * article, only which part was tapped, plus a view or an index where needed. The secondary
 * constructor inflates the row layout from a parent, and bind hands each view to an Article
 * extension that fills it.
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

class RegularArticleViewHolder(
    private val binding: ItemRegularArticleBinding
) : ArticleViewHolder(binding.root) {

    init {
        with(binding) {
            // A tap on the row outside any child with its own listener counts as a Background tap.
            // The content text and the reply area send the same event kind with a different From
            // value, so the receiver can tell which part was tapped.
            root.setOnClickListener {
                sendForumListEvent(
                    ForumListEvent.ViewFullContent.Article(
                        ForumListEvent.ViewFullContent.From.Background
                    )
                )
            }

            authorAvatarImageView.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewPersonalChannel)
            }

            shareArticleImageView.setOnClickListener {
                sendForumListEvent(ForumListEvent.ShareArticle)
            }

            replyConstraintLayout.setOnClickListener {
                sendForumListEvent(
                    ForumListEvent.ViewFullContent.Article(
                        ForumListEvent.ViewFullContent.From.Comment
                    )
                )
            }

            articleContentTextView.setOnClickListener {
                sendForumListEvent(
                    ForumListEvent.ViewFullContent.Article(
                        ForumListEvent.ViewFullContent.From.Article
                    )
                )
            }

            moreImageView.setOnClickListener {
                sendForumListEvent(ForumListEvent.ShowActionMenu(it))
            }

            likeConstraintLayout.setOnClickListener {
                // The like image view goes with the event, not the tapped layout, even though the
                // whole layout takes the tap.
                sendForumListEvent(ForumListEvent.LikeArticle(likeImageView))
            }

            val imageViewList = with(imagePreviewInclude) {
                listOf(imagePreview1ImageView, imagePreview2ImageView, imagePreview3ImageView)
            }

            // The index follows the list order, so taps on the first, second and third preview
            // send 0, 1 and 2, each with the tapped view.
            imageViewList.forEachIndexed { index, imageView ->
                imageView.setOnClickListener {
                    sendForumListEvent(
                        ForumListEvent.ViewContentImage(
                            imageView,
                            index
                        )
                    )
                }
            }

            videoPreviewInclude.root.setOnClickListener {
                sendForumListEvent(ForumListEvent.PlayYoutubeVideo)
            }
        }
    }

    /**
     * The parent is used only for layout parameters; passing false leaves attaching the view to
     * whoever holds this holder.
     */
    constructor(viewGroup: ViewGroup) : this(
        binding = ItemRegularArticleBinding.inflate(
            viewGroup.context.layoutInflater,
            viewGroup,
            false
        )
    )

    /**
     * Runs each time the row shows an article, possibly several in turn on the same views. Every
     * view is handed to its Article extension again, and the listeners from init stay as they are.
     */
    override fun bind(article: Article) {
        with(binding) {
            article.bindAuthorAvatar(authorAvatarImageView)
            article.bindAuthorName(authorNameTextView)
            article.bindPostTime(postTimeTextView)
            article.bindContentWithFixedLine(articleContentTextView)
            // The three preview views go in together with their container, and the extension
            // decides how many of them to fill.
            article.bindContentImage(
                imagePreviewInclude.imagePreview1ImageView,
                imagePreviewInclude.imagePreview2ImageView,
                imagePreviewInclude.imagePreview3ImageView,
                imagePreviewInclude.root
            )
            article.bindContentYoutubeVideoPreviewImage(
                videoPreviewInclude.root,
                videoPreviewInclude.videoPreviewImageView
            )
            article.bindReplyImage(replyImageView)
            article.bindReplyCount(replyCountTextView)
            article.bindLikeImage(likeImageView)
            article.bindLikeCount(likeCountTextView)
            article.bindFollowing(followAuthorImageView)
        }
    }
}
