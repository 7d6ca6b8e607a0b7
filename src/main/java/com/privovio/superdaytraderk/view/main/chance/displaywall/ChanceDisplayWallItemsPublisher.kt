/*
 * Publishes a built item list by replacing the value of the view model's items flow.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

internal class ChanceDisplayWallItemsPublisher(private val model: ChanceDisplayWallViewModel) : Function1<List<ChanceDisplayWallItem>, Unit> {

    override fun invoke(block: List<ChanceDisplayWallItem>) {
        model._itemsFlow.value = block
    }
}
