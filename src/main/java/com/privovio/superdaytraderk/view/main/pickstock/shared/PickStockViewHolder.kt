/*
 * RecyclerView row holder for pick-stock lists: subclasses supply full binding of a PickStockItem
 * and a separate bindChanged refresh.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class PickStockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: PickStockItem)

    abstract fun bindChanged()
}
