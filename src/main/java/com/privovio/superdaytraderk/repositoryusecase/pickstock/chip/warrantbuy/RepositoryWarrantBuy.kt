/*
 * One warrant buy row with parsed numbers; buySellPrice is null when the text is not a whole
 * number.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.warrantbuy

data class RepositoryWarrantBuy(
    val stockId: String,
    val buySellPrice: Long?,
    val dealRate: Double
)
