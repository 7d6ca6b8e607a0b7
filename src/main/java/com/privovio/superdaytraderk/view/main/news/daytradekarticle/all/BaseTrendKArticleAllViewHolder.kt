/*
 * Shows up to three article images for one row item and reports which one was tapped. bind stores
 * the adapter's position callback, clears each image and loads any new path, then wires a click
 * listener per image. recycle drops the callback, so a tap on a recycled holder sends nothing.
 * Subclasses only supply the three ImageViews.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.all

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.privovio.superdaytraderk.stuff.glide.clear
import com.privovio.superdaytraderk.stuff.glide.displayImage

/**
 * 妙股文章
 */
abstract class BaseTrendKArticleAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // region event

    private var onPositionEventListener: ((Int, DayTradeKArticleAllViewEvent) -> Unit)? = null

    fun bind(
        item: DayTradeKArticleAllItem,
        onPositionEventListener: (Int, DayTradeKArticleAllViewEvent) -> Unit
    ) {
        // Kept in a field rather than captured in the click lambdas, so that recycle can cut it
        // off.
        this.onPositionEventListener = onPositionEventListener
        // Bind data
        firstImg().clear()
        item.data1?.let {
            it.imagePath?.let { imagePath ->
                firstImg().displayImage(imagePath)
            }
        }
        secondImg().clear()
        item.data2?.let {
            it.imagePath?.let { imagePath ->
                secondImg().displayImage(imagePath)
            }
        }
        thirdImg().clear()
        item.data3?.let {
            it.imagePath?.let { imagePath ->
                thirdImg().displayImage(imagePath)
            }
        }
        // Bind events
        firstImg().setOnClickListener {
            // Each listener goes through sendEvent, which reads the position at tap time, not at
            // bind time.
            sendEvent(DayTradeKArticleAllViewEvent.First)
        }
        secondImg().setOnClickListener {
            sendEvent(DayTradeKArticleAllViewEvent.Second)
        }
        thirdImg().setOnClickListener {
            sendEvent(DayTradeKArticleAllViewEvent.Third)
        }
    }

    fun recycle() {
        onPositionEventListener = null
    }

    fun sendEvent(e: DayTradeKArticleAllViewEvent) {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1); the adapter's range check
        // then drops the event.
        onPositionEventListener?.invoke(bindingAdapterPosition, e)
    }

    // endregion

    // region view holder

    abstract fun firstImg(): ImageView

    abstract fun secondImg(): ImageView

    abstract fun thirdImg(): ImageView

    // endregion

}
