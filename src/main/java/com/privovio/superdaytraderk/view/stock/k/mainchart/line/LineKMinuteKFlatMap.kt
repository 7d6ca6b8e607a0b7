package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKType
import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * 啟用時取得 LINE 類型的微分 K 棒，未啟用則為 null。
 *
 * @param visibility true 時取得資料
 * @return List 微分 K 棒
 */
internal suspend fun LineKViewModel.lineKMinuteKFlatMap(visibility: Boolean): Flow<List<UseCaseMinuteK>?> {
    // When hidden, emits a single null without calling minuteKUseCase.
    return if (visibility) {
        // flowOn moves only the upstream use-case work onto IO.
        minuteKUseCase(stockId, MinuteKType.LINE).flowOn(Dispatchers.IO)
    } else {
        flowOf(null)
    }
}
