/*
 * Describes which pick-stock page is selected as a value that can be written to a Parcel, with one
 * subtype per category and trend. Realtime and price-volume picks pair a first-level page with a
 * bull or bear second-level page, while chip picks hold a single page. Because the class is
 * sealed, a `when` over a tag can cover all five subtypes without an else branch.
 */
package com.privovio.superdaytraderk.view.main.pickstock

import android.os.Parcelable
import com.privovio.superdaytraderk.view.main.pickstock.chip.PickStockChipPage
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.PickStockPriceVolumePage
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.PickStockPriceVolumeBearPage
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.PickStockPriceVolumeBullPage
import com.privovio.superdaytraderk.view.main.pickstock.realtime.PickStockRealtimePage
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.PickStockRealtimeBearPage
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.PickStockRealtimeBullPage
import kotlinx.parcelize.Parcelize

sealed class PickStockTag : Parcelable {

    /**
     * @param firstTag 即時選股
     * @param secondTag 多頭
     */
    @Parcelize
    data class RealtimeBull(
        val firstTag: PickStockRealtimePage,
        val secondTag: PickStockRealtimeBullPage
    ) : PickStockTag(), Parcelable

    /**
     * @param firstTag 即時選股
     * @param secondTag 空頭
     */
    @Parcelize
    data class RealtimeBear(
        val firstTag: PickStockRealtimePage,
        val secondTag: PickStockRealtimeBearPage
    ) : PickStockTag(), Parcelable

    /**
     * @param firstTag 價量選股
     * @param secondTag 多頭
     */
    @Parcelize
    data class PriceVolumeBull(
        val firstTag: PickStockPriceVolumePage,
        val secondTag: PickStockPriceVolumeBullPage
    ) : PickStockTag(), Parcelable

    /**
     * @param firstTag 價量選股
     * @param secondTag 空頭
     */
    @Parcelize
    data class PriceVolumeBear(
        val firstTag: PickStockPriceVolumePage,
        val secondTag: PickStockPriceVolumeBearPage
    ) : PickStockTag(), Parcelable

    /**
     * @param tag 籌碼
     */
    @Parcelize
    data class Chip(
        val tag: PickStockChipPage
    ) : PickStockTag(), Parcelable
}
