/*
 * Reacts to the view model's quotation-expand flag by toggling the quotation switcher, the app bar
 * and the toggle arrow together, so all three always reflect the same state.
 */
package com.privovio.superdaytraderk.view.main.chance

import android.view.View
import com.privovio.superdaytraderk.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChanceFragment.collectQuotationExpand() {
    viewModel.isQuotationExpand.collectLatest { isExpand ->
        binding.quotationViewSwitcher.visibility = if (isExpand) View.GONE else View.VISIBLE
        binding.appBarLayout.setExpanded(isExpand)
        val imageRes = if (isExpand) R.drawable.ic_arrow_chance_collapse else R.drawable.ic_arrow_chance_expand
        binding.toggleImageView.setImageResource(imageRes)
    }
}
