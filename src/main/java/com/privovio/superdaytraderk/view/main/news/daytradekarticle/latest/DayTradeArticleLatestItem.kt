/*
 * Carries one latest-article entry for display: author avatar and name, images, like and reply
 * state, stock tags, text and time. At construction, each image path becomes a pager item, and
 * that item creates the image fragment for its path.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.latest

import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.MentionTag
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item

data class DayTradeArticleLatestItem(
    val articleId: Long,
    val avatar: String,
    val name: String,
    val images: List<String>,
    val isLiked: Boolean,
    val likeCount: Int,
    val replyCount: Int,
    val stockTags: List<MentionTag>,
    val content: String,
    val time: Long
) {

    /**
     * Declared in the body, so the data class's equals, hashCode and toString ignore this list;
     * copy rebuilds it from the copied images.
     */
    val imgViewPager2Items: List<ViewPager2Item> = images.mapIndexed { index, path ->
        object : ViewPager2Item {
            // Path plus position keeps ids distinct for repeated images
            override val id: Long
                get() = (path + index).hashCode().toLong()

            override fun createFragment(): DayTradeKArticleImgFragment {
                return DayTradeKArticleImgFragment.newInstance(path)
            }

            override val title: String = ""
        }
    }
}
