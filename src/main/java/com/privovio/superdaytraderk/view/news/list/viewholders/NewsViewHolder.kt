/*
 * Renders one news article row: the view count is colored by how large it is, the title is colored
 * by whether the article was read, and the creation time and source are filled in. The read state
 * comes from AppPreferences, fetched from the Koin global context on each bind. Tapping the row
 * records the article id there and then passes the article to the ClickAction, so the next bind of
 * that row shows the read color.
 */
package com.privovio.superdaytraderk.view.news.list.viewholders

import android.view.ViewGroup
import com.privovio.superdaytraderk.databinding.LayoutOceanArticleItemBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.repositoryusecase.superdaytradek.ColorCollection
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.main.news.note.common.CommonMethod
import com.privovio.superdaytraderk.view.news.list.NewsListViewData
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext

class NewsViewHolder(private val binding: LayoutOceanArticleItemBinding) :
    BaseViewHolder(binding.root) {
    /**
     * Inflates the row layout without attaching it to the parent, because RecyclerView attaches
     * holders itself.
     */
    constructor(viewGroup: ViewGroup) : this(
        LayoutOceanArticleItemBinding.inflate(
            viewGroup.context.layoutInflater,
            viewGroup,
            false
        )
    )

    override fun bindData(data: NewsListViewData, clickAction: ClickAction, position: Int) {
        // Data of any other NewsListViewData kind leaves the views untouched.
        if (data is NewsListViewData.NewsArticleViewViewData) {
            binding.textViewOceanArticleViewCount.text = "${data.viewCount}"
            // The branches are tried in order, so each threshold is an exclusive upper bound: 49
            // gets the low color, 50 and 299 the mid color, 300 the mid-hot color, and 700 or more
            // the hot color. A negative count blanks the text and sets no color.
            when {
                data.viewCount < 0 -> {
                    binding.textViewOceanArticleViewCount.text = ""
                }
                data.viewCount < 50 -> {
                    binding.textViewOceanArticleViewCount.setTextColor(ColorCollection.OCEAN_ARTICLE_RANK_LOW_FEATURED)
                }
                data.viewCount < 300 -> {
                    binding.textViewOceanArticleViewCount.setTextColor(ColorCollection.OCEAN_ARTICLE_RANK_MID_FEATURED)
                }
                data.viewCount < 700 -> {
                    binding.textViewOceanArticleViewCount.setTextColor(ColorCollection.OCEAN_ARTICLE_RANK_MID_HOT_FEATURED)
                }
                else -> {
                    binding.textViewOceanArticleViewCount.setTextColor(ColorCollection.OCEAN_ARTICLE_RANK_HOT)
                }
            }
            binding.textViewOceanArticleTitle.text = data.title
            val createTime = CommonMethod.getTimeText(
                updateTimeMills = data.createTime.time.time,
                timeUnit = TimeUnit.MILLISECONDS
            )
            // A hyphen follows the time, ahead of the source name.
            binding.textViewOceanArticleCreateTime.text = "$createTime-"
            binding.textViewOceanArticleSource.text = data.sourceName

            val appPreferences = GlobalContext.get().get<AppPreferences>()
            val titleTextColor = if (appPreferences.readOceanArticleIdList.contains(data.articleId)) {
                ColorCollection.NEWS_ITEM_HAS_READ_TEXT_COLOR
            } else {
                ColorCollection.NEWS_ITEM_HAS_NOT_READ_TEXT_COLOR
            }
            binding.textViewOceanArticleTitle.setTextColor(titleTextColor)

            // The listener captures this bind's data, so rebinding a recycled holder points it at
            // the new article.
            binding.root.setOnClickListener {
                // The id is saved before navigating, so the row takes the read color when the list
                // is bound again.
                appPreferences.addReadOceanArticleId(data.articleId)
                clickAction.switchToNewsPage(data)
            }
        }
    }
}
