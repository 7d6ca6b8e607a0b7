/*
 * Picks the row layout for a pick-stock list: Value1 inflates the one-value item layout and Value2
 * the two-value one. Each hands its formatting functions to the matching view holder. The adapter
 * calls createViewHolder for every row, so one page type means one row kind per list.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared

import android.view.ViewGroup
import android.widget.TextView
import com.privovio.superdaytraderk.databinding.ItemPickStockValue1Binding
import com.privovio.superdaytraderk.databinding.ItemPickStockValue2Binding
import com.privovio.superdaytraderk.ext.toViewBinding
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.PickStockValue1ViewHolder
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.PickStockValue2ViewHolder

/**
 * defined page type, creates the [PickStockViewHolder] for a parent [ViewGroup]
 */
sealed class PickStockPageType {

    /**
     * Implementations inflate into the parent without the row's data, and binding happens later in
     * the adapter.
     */
    abstract fun createViewHolder(viewGroup: ViewGroup): PickStockViewHolder

    /**
     * @param applyValue format value
     */
    data class Value1(
        private val applyValue: (element: TextView, value: Number) -> Unit
    ) : PickStockPageType() {
        override fun createViewHolder(viewGroup: ViewGroup): PickStockViewHolder {
            val binding = viewGroup.toViewBinding(ItemPickStockValue1Binding::inflate)
            return PickStockValue1ViewHolder(
                binding = binding,
                applyValue = applyValue
            )
        }
    }

    /**
     * @param applyValue1 format value
     * @param applyValue2 format value
     */
    data class Value2(
        private val applyValue1: (element: TextView, value: Number) -> Unit,
        private val applyValue2: (element: TextView, value: Number) -> Unit
    ) : PickStockPageType() {
        /**
         * Every holder this creates shares the same two function instances.
         */
        override fun createViewHolder(viewGroup: ViewGroup): PickStockViewHolder {
            val binding = viewGroup.toViewBinding(ItemPickStockValue2Binding::inflate)
            return PickStockValue2ViewHolder(
                binding = binding,
                applyValue1 = applyValue1,
                applyValue2 = applyValue2
            )
        }
    }
}
