/*
 * Binds a trend-K main article row: author avatar and name, a paged image carousel with tab
 * indicators, like and reply counts, stock tag chips, body text and post date. The init block
 * wires the click listeners, the image pager and the tag list once per holder. bind then refills
 * the views for each item. User actions leave only through sendArticleEvent, with events that
 * carry the tapped stock, the image position or the like view.
 */
package com.privovio.superdaytraderk.view.forum.article.viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ItemTrendKArticleBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.MentionTag
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem
import com.privovio.superdaytraderk.view.forum.article.viewitem.DayTradeKMainArticle
import com.privovio.superdaytraderk.view.forum.displayAvatar
import com.privovio.superdaytraderk.view.forum.setAuthorName
import com.privovio.superdaytraderk.view.forum.setCountText
import com.privovio.superdaytraderk.view.forum.setTextContent
import com.privovio.superdaytraderk.view.forum.tag.StockTagItem
import com.privovio.superdaytraderk.view.forum.tag.StockTagViewType
import com.privovio.superdaytraderk.view.forum.tag.TagAdapter
import com.privovio.superdaytraderk.view.forum.tag.TagEvent
import com.privovio.superdaytraderk.view.forum.tag.setTagRecyclerView
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.latest.DayTradeKArticleImgFragment
import com.privovio.superdaytraderk.view.main.news.note.common.CommonMethod
import com.privovio.tools_android.extension.gone
import java.util.concurrent.TimeUnit

/**
 * 當日沖銷K (一般主文)
 */
class DayTradeKMainArticleViewHolder(private val binding: ItemTrendKArticleBinding) : ArticleViewHolder(binding.root) {

    /**
     * Only ViewStock tag taps are forwarded, with the tag's stock id and name; every other
     * TagEvent is ignored.
     */
    private val tagAdapter = TagAdapter { tagEvent: TagEvent, mentionTag: StockTagItem ->
        when (tagEvent) {
            TagEvent.ViewStock -> sendArticleEvent(ArticleEvent.ViewStock(mentionTag.stockId, mentionTag.stockName))
            else -> {}
        }
    }

    /**
     * Created on first access in init; the root view's context must be a FragmentActivity, or the
     * cast throws ClassCastException.
     */
    private val imagesViewPager2Adapter by lazy {
        CommonFragmentStateAdapter(binding.root.context as FragmentActivity)
    }

    /**
     * Inflates without attaching to the parent, so the RecyclerView adds the row itself.
     */
    constructor(viewGroup: ViewGroup) : this(ItemTrendKArticleBinding.inflate(viewGroup.context.layoutInflater, viewGroup, false))

    init {
        with(binding) {
            authorAvatarImageView.setOnClickListener { sendArticleEvent(ArticleEvent.ViewPersonalChannel) }
            authorNameTextView.setOnClickListener { sendArticleEvent(ArticleEvent.ViewPersonalChannel) }

            imagesViewPager2.apply {
                adapter = imagesViewPager2Adapter
            }
            // Runs after the adapter is set, so the tabs follow the pager's pages.
            imageTabLayout.setupWithViewPager2(imagesViewPager2)
            imagesViewPager2.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    // Each newly selected page is reported by its zero-based position.
                    override fun onPageSelected(position: Int) {
                        sendArticleEvent(ArticleEvent.DayTradeK.LogImageEnd(position))
                    }
                }
            )

            likeConstraintLayout.setOnClickListener { sendArticleEvent(ArticleEvent.LikeArticle(binding.likeImageView)) }
            shareImageView.setOnClickListener { sendArticleEvent(ArticleEvent.DayTradeK.Share) }

            setTagRecyclerView(stockTagRecyclerView)
            stockTagRecyclerView.adapter = tagAdapter

            // The main article row never shows the see-all-replies link.
            seeAllReplyTextView.gone()
        }
    }

    override fun bind(articleItem: ArticleListItem) {
        // Any other item type returns without touching the views, which keep whatever was bound
        // before.
        val item: DayTradeKMainArticle = articleItem as? DayTradeKMainArticle ?: return

        binding.apply {
            authorAvatarImageView.displayAvatar(item.authorImage)
            authorNameTextView.setAuthorName(item.authorName)

            val images: List<String> = item.contentImage
            // Each image string becomes one pager page.
            val items: List<ViewPager2Item> = images.map { image ->
                object : ViewPager2Item {
                    // The page id is the string's hash widened to Long, so the same image string
                    // yields the same id on every bind.
                    override val id: Long
                        get() = image.hashCode().toLong()
                    override val title: String
                        get() = ""

                    override fun createFragment(): Fragment {
                        return DayTradeKArticleImgFragment.newInstance(image)
                    }
                }
            }
            imagesViewPager2Adapter.submitList(items)
            // The tab indicator is hidden only when there is exactly one image; with zero or
            // several images it stays visible.
            imageTabLayout.isVisible = images.size != 1

            likeImageView.setImageResource(
                if (item.isLiked) {
                    R.drawable.ic_love
                } else {
                    R.drawable.ic_love_unselect
                }
            )

            likeCountTextView.setCountText(item.likeCount)
            replyCountTextView.setCountText(item.replyCount)

            // An empty tag list hides the row; otherwise the row is shown even if the filter below
            // removes every tag.
            if (item.tags.isEmpty()) {
                stockTagRecyclerView.isVisible = false
            } else {
                val tags: List<MentionTag> = item.tags
                // Tags whose commKey equals "TWA00" are dropped; the rest use commKey as the stock
                // id and commName as the name, styled for this article type.
                val tagItems: List<StockTagItem> = tags
                    .filter { mentionTag: MentionTag ->
                        mentionTag.commKey != "TWA00"
                    }
                    .map { mentionTag: MentionTag ->
                        StockTagItem(
                            stockId = mentionTag.commKey,
                            stockName = mentionTag.commName,
                            viewType = StockTagViewType.TREND_K_ARTICLE
                        )
                    }
                tagAdapter.submitList(tagItems)
                stockTagRecyclerView.isVisible = true
            }

            articleContentTextView.setTextContent(item.content)
            // createTime is in seconds and is converted to milliseconds before formatting as month
            // and day, e.g. 1 s becomes 1000 ms.
            postTimeTextView.text = CommonMethod.getTimeText(TimeUnit.SECONDS.toMillis(item.createTime), "MM 月 dd 日")
        }
    }
}
