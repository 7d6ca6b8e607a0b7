package com.privovio.community.page.forum

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.model.forum.IForumAnnouncementView
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.forum.IForumPromotionView
import com.privovio.community.page.forum.blocktitleholder.ForumAnnouncementBlockViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostImagesViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostTextViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.page.forum.promotion.PromotionContainerViewHolder
import com.privovio.community.style.forum.CommunityForumStyle
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.ForumPageSelect
import com.privovio.community.variable.forum.post.BlockTitle
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.ForumViewData
import com.privovio.community.variable.forum.post.message.PostMessage
import com.privovio.community.variable.forum.promotion.ForumPageHeader
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityLayoutForumBlockTitleBinding
import com.privovio.integration.databinding.CommunityLayoutForumPageHeaderContainerBinding
import java.lang.ref.WeakReference

/**
 * 社團列表：頁首、公告區塊（[ForumPageSelect.isShowPostAnnouncement] 時）與貼文
 */
internal class ForumPostListAdapter(
    diffItemCallback: DiffUtil.ItemCallback<ForumViewData>?,
    private val contentWidth: Int,
    private val postView: WeakReference<IForumPostView>,
    private val promotionView: WeakReference<IForumPromotionView>,
    private val style: CommunityForumStyle,
    private val requestManager: RequestManager,
    private val pageSelect: ForumPageSelect,
    private val announcementView: WeakReference<IForumAnnouncementView>
) : ListAdapter<ForumViewData, RecyclerView.ViewHolder>(diffItemCallback ?: DIFF) {

    /**
     * A single RecycledViewPool handed to every post holder, so views recycled by one holder can
     * be reused by another.
     */
    private val stockTagPool = RecyclerView.RecycledViewPool()
    /**
     * One TimeFormat instance shared by the header and post holders.
     */
    private val timeFormat = TimeFormat()

    /**
     * 顯示 [page]（頁首、公告區塊與貼文）
     */
    fun updatePage(page: List<ForumViewData>) {
        // With announcements turned off, block titles and announcement posts are removed before
        // submitting. For example, [header, title, A(announcement), P1] becomes [header, P1].
        submitList(if (pageSelect.isShowPostAnnouncement) page else page.filterNot { it is BlockTitle || (it is ForumPost && it.isAnnouncement) })
    }

    /**
     * 一般貼文之前的列數（頁首與公告）
     */
    fun getHeaderOffset(): Int = currentList.indexOfFirst { it is ForumPost && !it.isAnnouncement }
        .let { if (it == -1) currentList.size else it }

    /**
     * Made public so callers can read a row by position. It throws on a position outside
     * currentList, so check isIndexAvailable first.
     */
    public override fun getItem(position: Int): ForumViewData = super.getItem(position)

    /**
     * True only for 0 until currentList.size. For example, with 5 rows, both 5 and -1 are false.
     */
    fun isIndexAvailable(index: Int): Boolean = index in currentList.indices

    /**
     * Any row that is not a header, block title or post throws, so every submitted ForumViewData
     * must be one of these three kinds.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is ForumPageHeader -> TYPE_HEADER
        is BlockTitle -> TYPE_BLOCK_TITLE
        is ForumPost -> when (item.message.type) {
            PostMessage.Type.Images -> TYPE_IMAGES
            PostMessage.Type.Video -> TYPE_VIDEO
            PostMessage.Type.Text -> TYPE_TEXT
        }
        else -> throw IllegalArgumentException("Unknown row $item")
    }

    /**
     * viewType comes from getItemViewType. TYPE_TEXT, and any value not matched above, falls
     * through to the text holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val postStyle = style.postCardStyle
        return when (viewType) {
            TYPE_HEADER -> PromotionContainerViewHolder(
                CommunityLayoutForumPageHeaderContainerBinding.inflate(inflater, parent, false),
                style.promotionStyle, timeFormat, requestManager, promotionView, pageSelect
            )
            TYPE_BLOCK_TITLE -> ForumAnnouncementBlockViewHolder(
                CommunityLayoutForumBlockTitleBinding.inflate(inflater, parent, false), announcementView, style.blockTitleStyle
            )
            TYPE_IMAGES -> ForumPostImagesViewHolder(
                inflater.inflate(R.layout.community_layout_forum_post_images, parent, false),
                postStyle, style.showUserRanking, stockTagPool, requestManager, contentWidth, postView, timeFormat
            )
            TYPE_VIDEO -> ForumPostVideoViewHolder(
                inflater.inflate(R.layout.community_layout_forum_post_video, parent, false),
                postStyle, style.showUserRanking, stockTagPool, requestManager, contentWidth, postView, timeFormat
            )
            else -> ForumPostTextViewHolder(
                inflater.inflate(R.layout.community_layout_forum_post_text, parent, false),
                postStyle, style.showUserRanking, stockTagPool, requestManager, contentWidth, postView, timeFormat
            )
        }
    }

    /**
     * Each cast matches because the holder was created for this position's view type. The block
     * title holder takes the row uncast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PromotionContainerViewHolder -> holder.onBind(item as ForumPageHeader)
            is ForumAnnouncementBlockViewHolder -> holder.onBind(item)
            is ForumPostTextViewHolder -> holder.onBind(item as ForumPost)
            is ForumPostImagesViewHolder -> holder.onBind(item as ForumPost)
            is ForumPostVideoViewHolder -> holder.onBind(item as ForumPost)
        }
    }

    /**
     * View type ids; they only need to differ from each other within this adapter.
     */
    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_BLOCK_TITLE = 1
        const val TYPE_TEXT = 2
        const val TYPE_IMAGES = 3
        const val TYPE_VIDEO = 4

        /**
         * Default diff, used when the constructor receives null.
         */
        val DIFF = object : DiffUtil.ItemCallback<ForumViewData>() {
            // Two non-post rows of the same class count as the same item, so an old and a new
            // ForumPageHeader are updated in place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: ForumViewData, newItem: ForumViewData): Boolean = when {
                // Posts match on both id and announcement flag. A post with id 7 in the normal
                // list and id 7 as an announcement are therefore different items, and a move
                // between them animates as a removal plus an insertion.
                oldItem is ForumPost && newItem is ForumPost -> oldItem.id == newItem.id && oldItem.isAnnouncement == newItem.isAnnouncement
                else -> oldItem.javaClass == newItem.javaClass && oldItem !is ForumPost
            }

            // Uses each row's equals, so a matched row is rebound only when equals reports a
            // change.
            override fun areContentsTheSame(oldItem: ForumViewData, newItem: ForumViewData): Boolean = oldItem == newItem
        }
    }
}
