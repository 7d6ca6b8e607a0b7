/*
 * Takes each day candle's closing price, keeping input order and length, as the input for the
 * moving-average calculation.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.repositoryusecase.k.day.UseCaseDayK

/**
 * 取出日 K 的收盤資料
 */
internal class DayKCloseMapper {

  suspend operator fun invoke(dayKList: List<UseCaseDayK>): List<Double> =
    dayKList.map { it.close }
}
