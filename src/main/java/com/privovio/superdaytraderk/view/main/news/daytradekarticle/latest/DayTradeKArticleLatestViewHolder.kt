/*
 * Displays one row of the latest article list: the author, a paged image carousel, like and reply
 * counts, stock tags, a two-line content preview and the post date. Click listeners and adapters
 * are attached once per holder in init. bind then fills the views for each item and stores the
 * caller's listener. Every click goes through sendEvent, which adds the holder's current adapter
 * position. Events are forwarded only between bind and recycle, because recycle clears the stored
 * listener.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.latest

import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ItemTrendKArticleBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.forum.displayAvatar
import com.privovio.superdaytraderk.view.forum.setAuthorName
import com.privovio.superdaytraderk.view.forum.setCountText
import com.privovio.superdaytraderk.view.forum.setTextContent
import com.privovio.superdaytraderk.view.forum.tag.StockTagItem
import com.privovio.superdaytraderk.view.forum.tag.StockTagViewType
import com.privovio.superdaytraderk.view.forum.tag.TagAdapter
import com.privovio.superdaytraderk.view.forum.tag.TagEvent
import com.privovio.superdaytraderk.view.forum.tag.setTagRecyclerView
import com.privovio.superdaytraderk.view.main.news.note.common.CommonMethod
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * The fragment manager and lifecycle are used only to build the image pager's fragment adapter.
 */
class DayTradeKArticleLatestViewHolder(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val binding: ItemTrendKArticleBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches row views itself.
     */
    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        viewGroup: ViewGroup
    ) : this(
        fragmentManager = fragmentManager,
        lifecycle = lifecycle,
        binding = ItemTrendKArticleBinding.inflate(viewGroup.context.layoutInflater, viewGroup, false)
    )

    /**
     * Null before the first bind and after recycle; clicks in those windows are dropped by
     * sendEvent.
     */
    private var onPositionEventListener: ((position: Int, event: DayTradeKArticleLatestEvent) -> Unit)? =
        null

    /**
     * Groups thousands and shows no decimals, so a reply count of 12345 is shown as "12,345".
     */
    private val decimalFormat: DecimalFormat by lazy {
        DecimalFormat("#,##0")
    }

    /**
     * Each holder keeps one image adapter for its whole life; bind only submits a new page list to
     * it.
     */
    private val imagesViewPager2Adapter: CommonFragmentStateAdapter by lazy {
        CommonFragmentStateAdapter(fragmentManager, lifecycle)
    }
    private val tagAdapter: TagAdapter by lazy {
        // Of the tag events, only ViewStock is forwarded, carrying the tapped tag's stockId and
        // stockName; all others are ignored.
        TagAdapter { event, tag ->
            when (event) {
                TagEvent.ViewStock -> {
                    sendEvent(DayTradeKArticleLatestEvent.ViewStock(tag.stockId, tag.stockName))
                }
                else -> {
                    //do nothing
                }
            }
        }
    }

    /**
     * The listeners are registered once, not on every bind, because sendEvent looks up the current
     * listener and position when the click happens.
     */
    init {
        binding.run {
            authorAvatarImageView.setOnClickListener {
                sendEvent(DayTradeKArticleLatestEvent.ViewPersonalChannel)
            }
            authorNameTextView.setOnClickListener {
                sendEvent(DayTradeKArticleLatestEvent.ViewPersonalChannel)
            }

            imagesViewPager2.adapter = imagesViewPager2Adapter
            imageTabLayout.setupWithViewPager2(imagesViewPager2)
            imagesViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Every selected page, including page 0, sends LogImageEnd with that page index.
                    sendEvent(DayTradeKArticleLatestEvent.LogImageEnd(position))
                }
            })
            likeConstraintLayout.setOnClickListener {
                sendEvent(DayTradeKArticleLatestEvent.LikeArticle)
            }
            replyConstraintLayout.setOnClickListener {
                sendEvent(DayTradeKArticleLatestEvent.ViewFullContent)
            }
            shareImageView.setOnClickListener {
                sendEvent(DayTradeKArticleLatestEvent.Share)
            }
            setTagRecyclerView(stockTagRecyclerView)
            stockTagRecyclerView.adapter = tagAdapter

            articleContentTextView.setOnClickListener {
                sendEvent(DayTradeKArticleLatestEvent.ViewFullContent)
            }
            seeAllReplyTextView.setOnClickListener {
                sendEvent(DayTradeKArticleLatestEvent.ViewFullContent)
            }
        }
    }

    fun bind(
        item: DayTradeArticleLatestItem,
        onPositionEventListener: ((position: Int, event: DayTradeKArticleLatestEvent) -> Unit)
    ) {
        this.onPositionEventListener = onPositionEventListener
        binding.run {
            authorAvatarImageView.displayAvatar(item.avatar)
            authorNameTextView.setAuthorName(item.name)

            imagesViewPager2Adapter.submitList(item.imgViewPager2Items)
            // The tab indicator is hidden only when item.images has exactly one entry, while the
            // pager pages come from imgViewPager2Items.
            imageTabLayout.isGone = item.images.size == 1

            val resourceId = if (item.isLiked) {
                R.drawable.ic_love
            } else {
                R.drawable.ic_love_unselect
            }
            likeImageView.setImageResource(resourceId)
            likeCountTextView.setCountText(item.likeCount)
            replyCountTextView.setCountText(item.replyCount)

            // With no tags the list is hidden. Otherwise any tag whose commKey is "TWA00" is
            // filtered out, and each remaining tag becomes a StockTagItem with the TREND_K_ARTICLE
            // view type.
            if (item.stockTags.isEmpty()) {
                stockTagRecyclerView.isVisible = false
            } else {
                stockTagRecyclerView.isVisible = true
                tagAdapter.submitList(item.stockTags.filter { it.commKey != "TWA00" }.map {
                    StockTagItem(
                        it.commKey,
                        it.commName,
                        viewType = StockTagViewType.TREND_K_ARTICLE
                    )
                })
            }

            /**
             * 文章內容
             */
            articleContentTextView.setTextContent(item.content)
            articleContentTextView.maxLines = 2
            // doOnLayout waits until the TextView has a layout, so lineCount, layout and width are
            // valid when the truncation below runs.
            articleContentTextView.doOnLayout {
                // More than two lines means the content overflows. The text is then rebuilt from
                // the first line, a second line that fits beside the tail, and the tail itself.
                if (articleContentTextView.lineCount > 2) {
                    val layout: Layout = articleContentTextView.layout
                    // The second line, with trailing whitespace trimmed, is the part that may be
                    // shortened to make room for the tail.
                    val ellipsis = SpannableStringBuilder.valueOf(
                        articleContentTextView.text.subSequence(
                            layout.getLineStart(1),
                            layout.getLineEnd(1)
                        ).trimEnd()
                    )
                    var end: Float =
                        layout.getLineWidth(1)
                    val stringBuilder =
                        SpannableStringBuilder()
                    for (line in 0 until 1) {
                        stringBuilder.append(
                            articleContentTextView.text.subSequence(
                                layout.getLineStart(
                                    line
                                ), layout.getLineEnd(line)
                            ).toString()
                        )
                    }
                    var finalSpanableStringBuilder: CharSequence
                    val tailString = "...更多"
                    var index = 1
                    // There are three cases. If the tail alone is at least the view width, the
                    // second line is dropped. If the second line plus the tail overflows,
                    // characters are trimmed from its end. Otherwise the second line is kept
                    // whole.
                    if (articleContentTextView.paint.measureText(tailString) >= articleContentTextView.width) {
                        finalSpanableStringBuilder = ""
                    } else if (end + articleContentTextView.paint.measureText(
                            tailString
                        ) >= articleContentTextView.width
                    ) {
                        var tempString: CharSequence =
                            ellipsis.dropLast(1)
                        // Each pass drops one more character from the end until the remainder plus
                        // the tail is narrower than the view. For example, with a width of 300, a
                        // tail of 40 and a second line of 280, the loop stops once the remainder
                        // measures under 260.
                        while (articleContentTextView.paint.measureText(
                                tempString.toString()
                            ) + articleContentTextView.paint.measureText(
                                tailString
                            ) >= articleContentTextView.width
                        ) {
                            index += 1
                            tempString =
                                ellipsis.dropLast(index)
                        }
                        finalSpanableStringBuilder = SpannableStringBuilder(
                            tempString
                        )
                    } else {
                        finalSpanableStringBuilder = ellipsis
                    }
                    stringBuilder.append(finalSpanableStringBuilder)
                    stringBuilder.append(
                        tailString, ForegroundColorSpan(Color.parseColor("#c9c9c9")),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The tail "...更多" is five characters, so length - 5 places this 0.875 size
                    // span exactly over the appended tail.
                    stringBuilder.setSpan(
                        RelativeSizeSpan(0.875f),
                        stringBuilder.length - 5,
                        stringBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The rebuilt text fits in two lines, and doOnLayout fires only once, so this
                    // assignment does not start another truncation pass.
                    articleContentTextView.text = stringBuilder
                }
            }
            // The reply count uses the grouped format, so 1234 becomes "查看全部 1,234 則留言".
            val text = "查看全部 " + decimalFormat.format(item.replyCount) + " 則留言"
            seeAllReplyTextView.text = text
            // item.time is in seconds and is converted to milliseconds before being formatted with
            // the "MM 月 dd 日" pattern.
            postTimeTextView.text = CommonMethod.getTimeText(
                TimeUnit.SECONDS.toMillis(item.time),
                "MM 月 dd 日"
            )
        }
    }

    /**
     * Clearing the listener stops a recycled holder from sending clicks to the caller that bound
     * it last.
     */
    fun recycle() {
        onPositionEventListener = null
    }

    private fun sendEvent(event: DayTradeKArticleLatestEvent) {
        // The position is read when the event is sent, not when the holder was bound. It is passed
        // through unchanged even when it is RecyclerView.NO_POSITION.
        onPositionEventListener?.invoke(bindingAdapterPosition, event)
    }
}
