/*
 * Builds the moving-average stream for the chart. With no setting selected it emits one empty
 * pair. Otherwise each dayKFlow emission becomes a close list and then MA lines plus triangles,
 * which go to the collector.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa
import com.privovio.superdaytraderk.repositoryusecase.k.day.UseCaseDayK
import com.privovio.superdaytraderk.view.stock.k.data.ma.Ma
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

/**
 * 均線的資料平整化
 */
internal class DayKMaFlatMapper(
  /**
   * Raw 的 日 K 資料
   */
  private val dayKFlow: SharedFlow<List<UseCaseDayK>>
) {

  suspend operator fun invoke(
    collector: FlowCollector<Pair<List<Ma>, List<MaTriangle>>>,
    dataStoreKMas: List<DataStoreKMa>
  ) {
    // 只取出選取的元素
    val selectedMas = dataStoreKMas.filter { it.isSelected }

    val flow = if (selectedMas.isEmpty()) {
      flowOf(emptyList<Ma>() to emptyList<MaTriangle>())
    } else {
      // The close list is deduplicated, so a new day list with identical closes skips the MA
      // rebuild. mapLatest cancels a rebuild that is still running when newer data arrives, and
      // emitAll keeps this branch collecting until it is cancelled.
      dayKFlow
        .mapLatest { dayKList ->
          DayKCloseMapper().invoke(dayKList)
        }
        .distinctUntilChanged()
        .mapLatest { closeList ->
          DayKMaBuilder(selectedMas).invoke(closeList)
        }
    }
    collector.emitAll(flow)
  }
}
