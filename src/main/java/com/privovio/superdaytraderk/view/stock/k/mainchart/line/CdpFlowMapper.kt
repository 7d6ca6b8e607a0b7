/*
 * Returns a suspend function of the CDP switch that fetches up to 5 days of CDP for the stock. The
 * date is taken from the last minute bar's time, read in Taipei time and formatted as yyyyMMdd,
 * and the function ends by passing the list and the switch to CdpListSelector.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.ext.toyyyyMMdd
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRequest
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK

/**
 * 依最後一根分 K 的日期取得近 5 日的 CDP；開關關閉、沒有分 K 或取得失敗時為空清單
 */
internal fun LineKViewModel.cdpFlowMapper(lastMinute: List<UseCaseMinuteK>): suspend (Boolean) -> List<RepositoryCDP> =
    { isCdpEnable ->
        val date = lastMinute.lastOrNull()?.timeMillis?.getTaipeiTime()?.toyyyyMMdd()
        val cdpList = if (isCdpEnable && date != null) {
            // A failed result becomes null through getOrNull, and orEmpty turns that into an empty
            // list, so a failure looks the same as no data.
            cdpRepository.getData(CDPRequest(stockId = stockId, date = date, dataCount = 5)).getOrNull().orEmpty()
        } else {
            // This branch is taken when the switch is off or no date can be derived, such as when
            // lastMinute is empty.
            emptyList()
        }
        CdpListSelector(cdpList).invoke(isCdpEnable)
    }
