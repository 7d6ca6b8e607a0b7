/*
 * Fills a lazy list with one row for each OtherItem, in list order, and the activity's
 * PerNavigationItem draws each row.
 */
package com.privovio.superdaytraderk.view.other

import androidx.compose.foundation.lazy.LazyListScope

internal class NavigationItemsContent(
    private val otherItems: List<OtherItem>,
    private val activity: OtherActivity
) : (LazyListScope) -> Unit
{
    override fun invoke(lazyColumn: LazyListScope)
    {
        lazyColumn.items(otherItems.size) { index ->
            val item = otherItems[index]
            // Uses the activity as receiver so that PerNavigationItem resolves against it.
            with(activity) {
                PerNavigationItem(item)
            }
        }
    }
}
