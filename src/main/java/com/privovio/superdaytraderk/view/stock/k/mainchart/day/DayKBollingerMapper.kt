/*
 * Maps each day candle to a Quadruple of its timestamp and its upper, middle and lower Bollinger
 * values, keeping input order and one entry per candle.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.repositoryusecase.k.day.UseCaseDayK
import com.privovio.superdaytraderk.stuff.Quadruple

/**
 * 取出要計算布林的日 K 資料
 */
internal class DayKBollingerMapper {

  suspend operator fun invoke(dayKList: List<UseCaseDayK>): List<Quadruple<Long, Double, Double, Double>> =
    dayKList.map { data ->
      Quadruple(data.timeMillis, data.bollingerHigh, data.bollingerMid, data.bollingerLow)
    }
}
