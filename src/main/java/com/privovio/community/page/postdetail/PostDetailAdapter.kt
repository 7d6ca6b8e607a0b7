/*
 * Drives a RecyclerView for a post detail page where the first row shows the forum post itself and
 * every later row shows one reply, with the reply list diffed through the HeaderListAdapter base.
 * getItemViewType turns the header's or the reply's message type into one of six
 * ReplyViewHolderType values. onCreateViewHolder maps that value back to a layout and holder
 * class, and onBindViewHolder feeds headerData or the reply at that position into it. The header
 * is swapped out only through updateHeader. The style, the Glide RequestManager, the TimeFormat,
 * the stock tag view pool and the weakly held click listeners are shared by every holder this
 * adapter creates.
 */
package com.privovio.community.page.postdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.model.HeaderListAdapter
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.postdetail.IReplyView
import com.privovio.community.page.forum.postviewholder.ForumBaseViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostImagesViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostTextViewHolder
import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyBaseViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyImagesViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyTextViewHolder
import com.privovio.community.page.postdetail.replyholder.ReplyVideoViewHolder
import com.privovio.community.style.forum.detail.ForumPostDetailStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.message.PostMessage
import com.privovio.community.variable.postdetail.Reply
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityLayoutReplyImagesBinding
import com.privovio.integration.databinding.CommunityLayoutReplyTextBinding
import com.privovio.integration.databinding.CommunityLayoutReplyVideoBinding
import java.lang.ref.WeakReference

/**
 * 文章詳細頁Adapter
 *
 * @property style 文章詳細頁要使用到樣式物件
 * @property showUserRanking 頭像物件(圖框與側邊Icon)
 * @property iForumPostView 點擊投票
 * @property iReplyView 點擊回覆選單 點擊回覆圖片
 */
class PostDetailAdapter(
    diffItemCallback: DiffUtil.ItemCallback<Reply> = object : DiffUtil.ItemCallback<Reply>() {
        /**
         * Replies count as the same row when their ids match, so DiffUtil can move or update a row
         * instead of removing and re-inserting it.
         */
        override fun areItemsTheSame(oldItem: Reply, newItem: Reply): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Relies on Reply's equals, so a content change is only detected if equality covers the
         * fields the holders display.
         */
        override fun areContentsTheSame(oldItem: Reply, newItem: Reply): Boolean {
            return oldItem == newItem
        }

        /**
         * Every changed reply gets the same non-null payload of 0. With RecyclerView's default
         * item animator, a non-empty payload lets the existing holder be rebound in place rather
         * than cross-faded with a new one.
         */
        override fun getChangePayload(oldItem: Reply, newItem: Reply): Any? {
            return 0
        }
    },
    headerData: ForumPost,
    private val style: ForumPostDetailStyle,
    private val showUserRanking: ShowUserRanking,
    private val requestManager: RequestManager,
    private val iForumPostView: WeakReference<IForumPostView>,
    private val iReplyView: WeakReference<IReplyView>,
    private val contentWidth: Int
) : HeaderListAdapter<Reply, ForumBaseViewHolder>(diffItemCallback, 1) {

    companion object {
        /**
         * Adapter position of the single header row; updateHeader refreshes this position.
         */
        private const val HEADER_INDEX = 0
        private const val HEADER_OFFSET = 1
    }

    /**
     * 股票標籤 RecyclerView 共用的回收池
     */
    private val stockTagRecycledViewPool by lazy {
        // One pool is handed to every header holder, so the nested stock tag lists in those
        // holders can recycle tag views between one another.
        RecyclerView.RecycledViewPool()
    }

    /**
     * 格式化時間
     */
    private val timeFormat by lazy {
        // Created once on first use and shared by all header and reply holders.
        TimeFormat()
    }

    // Set from the constructor argument and afterwards changed only by updateHeader, so the header
    // row always renders the latest post passed in.
    var headerData: ForumPost = headerData
        private set

    /**
     * 回覆與Header使用的ViewHolder類型
     *
     * @property value [ViewHolder] 的類型值
     */
    enum class ReplyViewHolderType {

        ////////////
        // Header //
        ////////////

        HEADER_TEXT {
            // Values 1 to 6 must stay unique across the enum, because getType returns the first
            // entry whose value matches.
            override val value: Int
                get() = 1
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_forum_post_text
        },
        HEADER_IMAGES {
            override val value: Int
                get() = 2
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_forum_post_images
        },
        HEADER_VIDEO {
            override val value: Int
                get() = 3
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_forum_post_video
        },

        ///////////////
        // Body Item //
        ///////////////

        REPLY_TEXT {
            override val value: Int
                get() = 4
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_reply_text
        },
        REPLY_IMAGES {
            override val value: Int
                get() = 5
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_reply_images
        },
        REPLY_VIDEO {
            override val value: Int
                get() = 6
            override val holderLayoutRes: Int
                get() = R.layout.community_layout_reply_video
        };

        /**
         * 取得這個 [ViewHolder] 要使用的 Layout resource id
         */
        abstract val holderLayoutRes: Int

        /**
         * 取得這個 [ViewHolder] 類型的值，
         * 用來比較 viewType。
         */
        abstract val value: Int

        companion object {

            /**
             * @param value 想要找到的類型值
             * @return 類型值對應的 [ReplyViewHolderType]
             */
            fun getType(value: Int): ReplyViewHolderType {
                // Any value not found falls back to REPLY_TEXT; for example, a viewType of 9
                // builds a text reply holder.
                return values().firstOrNull { type ->
                    type.value == value
                } ?: REPLY_TEXT
            }
        }
    }

    // Header positions choose from values 1 to 3 and reply positions from 4 to 6, so a header
    // holder is never recycled for a reply row. For example, a post of type Video gives 3 at
    // position 0, and an Images reply gives 5.
    override fun getItemViewType(position: Int): Int {
        return when {
            // Rows before the base class's header offset belong to the header. With the header
            // count of 1 given to the base, only position 0 is the header.
            position < getHeaderOffset() -> {
                // Message types other than Images and Video, including any future ones, fall
                // through to the text layout.
                when (headerData.message.type) {
                    PostMessage.Type.Images -> {
                        ReplyViewHolderType.HEADER_IMAGES.value
                    }
                    PostMessage.Type.Video -> {
                        ReplyViewHolderType.HEADER_VIDEO.value
                    }
                    else -> {
                        ReplyViewHolderType.HEADER_TEXT.value
                    }
                }
            }
            else -> {
                // The adapter position is passed straight to the base class's getItem, so the
                // mapping from position to reply is left to HeaderListAdapter.
                val reply = getItem(position)
                when (reply.message.type) {
                    PostMessage.Type.Images -> {
                        ReplyViewHolderType.REPLY_IMAGES.value
                    }
                    PostMessage.Type.Video -> {
                        ReplyViewHolderType.REPLY_VIDEO.value
                    }
                    else -> {
                        ReplyViewHolderType.REPLY_TEXT.value
                    }
                }
            }
        }
    }

    /**
     * 更新Header
     */
    fun updateHeader(data: ForumPost) {
        // The field must be replaced before the notify call, because the rebind triggered by that
        // call reads headerData.
        headerData = data
        // The payload 0 matches the one used for replies, so the header row is rebound in place
        // instead of being replaced.
        notifyItemChanged(HEADER_INDEX, 0)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ForumBaseViewHolder {
        // Turns the value from getItemViewType back into its enum entry so that layout and holder
        // class are chosen together.
        val type = ReplyViewHolderType.getType(viewType)
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(
            type.holderLayoutRes,
            parent,
            false
        )


        return when (type) {
            // The three header holders receive identical arguments, including the post card style,
            // the shared tag pool, the content width and the post click listener.
            ReplyViewHolderType.HEADER_TEXT -> ForumPostTextViewHolder(
                rootView,
                style.postCardStyle,
                showUserRanking,
                stockTagRecycledViewPool,
                requestManager,
                contentWidth,
                iForumPostView,
                timeFormat,
                true
            )
            ReplyViewHolderType.HEADER_IMAGES -> ForumPostImagesViewHolder(
                rootView,
                style.postCardStyle,
                showUserRanking,
                stockTagRecycledViewPool,
                requestManager,
                contentWidth,
                iForumPostView,
                timeFormat,
                true
            )
            ReplyViewHolderType.HEADER_VIDEO -> ForumPostVideoViewHolder(
                rootView,
                style.postCardStyle,
                showUserRanking,
                stockTagRecycledViewPool,
                requestManager,
                contentWidth,
                iForumPostView,
                timeFormat,
                true
            )
            // Reply holders are built from view bindings inflated here and use the reply card
            // style instead of the post card style.
            ReplyViewHolderType.REPLY_TEXT -> {
                val binding = CommunityLayoutReplyTextBinding.inflate(inflater, parent, false)
                ReplyTextViewHolder(
                    binding = binding,
                    style = style.replyCardStyle,
                    showUserRanking = showUserRanking,
                    requestManager = requestManager,
                    timeFormat = timeFormat,
                    iReplyView = iReplyView
                )
            }
            ReplyViewHolderType.REPLY_IMAGES -> {
                val binding = CommunityLayoutReplyImagesBinding.inflate(inflater, parent, false)
                // Of the three reply holders, only the image one also receives the post view
                // listener.
                ReplyImagesViewHolder(
                    binding = binding,
                    style = style.replyCardStyle,
                    showUserRanking = showUserRanking,
                    requestManager = requestManager,
                    timeFormat = timeFormat,
                    iReplyView = iReplyView,
                    postView = iForumPostView
                )
            }
            ReplyViewHolderType.REPLY_VIDEO -> {
                val binding = CommunityLayoutReplyVideoBinding.inflate(inflater, parent, false)
                ReplyVideoViewHolder(
                    binding = binding,
                    style = style.replyCardStyle,
                    showUserRanking = showUserRanking,
                    requestManager = requestManager,
                    timeFormat = timeFormat,
                    iReplyView = iReplyView
                )
            }
        }
    }

    // Reply holders are checked first. Each of the three header holder classes is then bound to
    // headerData whatever the position is.
    override fun onBindViewHolder(holder: ForumBaseViewHolder, position: Int) {
        if (holder is ReplyBaseViewHolder) {
            holder.onBind(getItem(position))
        } else if (holder is ForumPostTextViewHolder) {
            holder.onBind(headerData)
        } else if (holder is ForumPostImagesViewHolder) {
            holder.onBind(headerData)
        } else if (holder is ForumPostVideoViewHolder) {
            holder.onBind(headerData)
        }
    }


}
