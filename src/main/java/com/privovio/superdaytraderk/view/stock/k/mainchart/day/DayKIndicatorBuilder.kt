/*
 * Turns the per-day Bollinger tuples into chart indicator lines and joins each day with the chip
 * record that has the same calendar date. It first fills seven parallel lists with one entry per
 * day. It then walks the selected indicators in order and wraps the matching lists as Indicator
 * lines. Bollinger becomes three lines and every other type becomes one.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.datastore.k.indicator.DataStoreKIndicator
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toyyyyMMdd
import com.privovio.superdaytraderk.repositoryusecase.k.indicator.RepositoryKCost
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.stock.k.data.indicator.Indicator
import com.privovio.superdaytraderk.view.stock.k.data.indicator.IndicatorLineType

/**
 * 計算日 K 的指標
 */
internal class DayKIndicatorBuilder(
  /**
   * 已經選擇的指標
   */
  private val selectedList: List<DataStoreKIndicator>,
  /**
   * 籌碼資料
   */
  private val costLines: List<RepositoryKCost>
) {

  /**
   * Input order sets the x positions, so every returned Indicator has exactly
   * bollingerDataList.size values. An empty input gives indicators with empty value lists.
   */
  suspend operator fun invoke(bollingerDataList: List<Quadruple<Long, Double, Double, Double>>): List<Indicator> {
    val topTraderList = mutableListOf<Double>()
    val foreignList = mutableListOf<Double>()
    val investmentList = mutableListOf<Double>()
    val marginList = mutableListOf<Double>()
    val bollingerTopList = mutableListOf<Double>()
    val bollingerMidList = mutableListOf<Double>()
    val bollingerBtmList = mutableListOf<Double>()

    bollingerDataList.forEach { data ->
      val yyyyMMdd = data.first.getTaipeiTime().toyyyyMMdd()
      // 籌碼資料依日期排序, 以二分搜尋找出同一天的資料
      val index = costLines.binarySearchBy(yyyyMMdd) { it.yyyyMMdd }
      // A negative index means no chip record has this date, and binarySearchBy gives undefined
      // results if costLines is not sorted by yyyyMMdd. For a missing record the four chip values
      // go through orNaN with a null receiver, so the day still gets an entry and all seven lists
      // stay aligned.
      val cost = if (index >= 0) costLines[index] else null
      topTraderList.add(cost?.topTrader.orNaN())
      foreignList.add(cost?.foreign.orNaN())
      investmentList.add(cost?.investment.orNaN())
      marginList.add(cost?.financing.orNaN())
      bollingerTopList.add(data.second)
      bollingerMidList.add(data.third)
      bollingerBtmList.add(data.fourth)
    }

    DayKViewModel.Mediator(
      topTraderList,
      foreignList,
      investmentList,
      marginList,
      bollingerTopList,
      bollingerMidList,
      bollingerBtmList
    )

    val indicators = mutableListOf<Indicator>()
    // The output follows selectedList order, and a type that is listed twice is added twice.
    selectedList.forEach { dataStoreKIndicator ->
      indicators += when (dataStoreKIndicator.type) {
        DataStoreKIndicator.Type.TopTrader -> {
          listOf(Indicator(type = IndicatorLineType.TopTrader, values = topTraderList))
        }
        DataStoreKIndicator.Type.Foreign -> {
          listOf(Indicator(type = IndicatorLineType.Foreign, values = foreignList))
        }
        DataStoreKIndicator.Type.Investment -> {
          listOf(Indicator(type = IndicatorLineType.Investment, values = investmentList))
        }
        DataStoreKIndicator.Type.Margin -> {
          listOf(Indicator(type = IndicatorLineType.Margin, values = marginList))
        }
        DataStoreKIndicator.Type.Bollinger -> {
          listOf(
            Indicator(type = IndicatorLineType.BollingerTop, values = bollingerTopList),
            Indicator(type = IndicatorLineType.BollingerMid, values = bollingerMidList),
            Indicator(type = IndicatorLineType.BollingerBtm, values = bollingerBtmList)
          )
        }
      }
    }
    return indicators
  }
}
