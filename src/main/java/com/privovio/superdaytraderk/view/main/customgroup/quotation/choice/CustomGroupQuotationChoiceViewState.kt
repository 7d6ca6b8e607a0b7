/*
 * Pairs the active sort strategy with the quotation items listed under it for the choice view.
 */
package com.privovio.superdaytraderk.view.main.customgroup.quotation.choice

import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationItem
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationStrategy

data class CustomGroupQuotationChoiceViewState(
    val sortStrategy: CustomGroupQuotationStrategy,
    val items: List<CustomGroupQuotationItem>
)
