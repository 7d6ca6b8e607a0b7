package com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder

/**
 * 報價明細
 * @param bidViewOrder 需要顯示買方價量
 * @param askViewOrder 需要顯示賣方價量
 * @param bidTotalVolume 買方總量
 * @param askTotalVolume 賣方總量
 */
data class BidAskOrder(
    val bidViewOrder: List<ViewOrder>,
    val askViewOrder: List<ViewOrder>,
    val bidTotalVolume: Long?,
    val askTotalVolume: Long?
) {

}
