package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK

/**
 * 是否使用 PC 的資料
 *
 * @param kDataList 目前 K 棒的資料
 * @param pcKDataList Pc K 棒的資料, 可能為 null
 * @return K 棒的資料
 */
internal suspend fun LineKViewModel.lineKMinuteKFilter(
    kDataList: List<UseCaseMinuteK>,
    pcKDataList: List<UseCaseMinuteK>?
): List<UseCaseMinuteK> {
    // The PC list counts only if it has at least one close that is not NaN.
    val hasContainData = !pcKDataList.isNullOrEmpty() && pcKDataList.any { it.close.isNaN().not() }

    // This null check lets pcKDataList be returned as non-null.
    return if (pcKDataList != null && hasContainData) {
        pcKDataList
    } else {
        kDataList
    }
}
