/*
 * Binds a row layout that holds three image views and hands them to the base holder through
 * firstImg, secondImg and thirdImg. The secondary constructor inflates that layout into the given
 * parent.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.all

import android.view.ViewGroup
import android.widget.ImageView
import com.privovio.superdaytraderk.databinding.ItemTrendKArticleAllBinding
import com.privovio.superdaytraderk.ext.layoutInflater

class DayTradeKArticleAllViewHolder(
    private val binding: ItemTrendKArticleAllBinding
) : BaseTrendKArticleAllViewHolder(binding.root) {

    /**
     * Passing false inflates the row with the parent's layout params but leaves attaching it to
     * the parent's owner.
     */
    constructor(viewGroup: ViewGroup) : this(
        ItemTrendKArticleAllBinding.inflate(
            viewGroup.context.layoutInflater,
            viewGroup,
            false
        )
    )

    override fun firstImg(): ImageView = binding.imageView1

    override fun secondImg(): ImageView = binding.imageView2

    override fun thirdImg(): ImageView = binding.imageView3

}
