/*
 * Supplies the three ImageViews from an ItemTrendKArticleAllFirst layout binding. The secondary
 * constructor inflates that layout for a parent.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.all

import android.view.ViewGroup
import android.widget.ImageView

import com.privovio.superdaytraderk.databinding.ItemTrendKArticleAllFirstBinding
import com.privovio.superdaytraderk.ext.layoutInflater

/**
 * 妙股文章
 */
class DayTradeKArticleAllFirstViewHolder(
    private val binding: ItemTrendKArticleAllFirstBinding
) : BaseTrendKArticleAllViewHolder(binding.root) {

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    constructor(viewGroup: ViewGroup) :
            this(ItemTrendKArticleAllFirstBinding.inflate(viewGroup.context.layoutInflater, viewGroup, false))

    // region view holder

    override fun firstImg(): ImageView = binding.imageView1

    override fun secondImg(): ImageView = binding.imageView2

    override fun thirdImg(): ImageView = binding.imageView3

    // endregion

}
