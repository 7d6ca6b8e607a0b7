/*
 * Implements RealTimeAfterMarketWeb by forwarding each call to RealTimeAfterMarketService inside
 * BaseWeb's request block. The block's argument becomes the Authorization value.
 */
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.realtimeaftermarket.service.api.getcommlist.GetCommListResponse

class RealTimeAfterMarketWebImpl(
    setting: Setting,
    private val service: RealTimeAfterMarketService
) : BaseWeb(setting), RealTimeAfterMarketWeb {

    override suspend fun getDtno(
        dtno: Long,
        queryParams: String,
        columnFilter: String,
        columnHide: String,
        objectNo: Long
    ): Result<DtnoData> = request {
        service.getDtno(it, dtno, queryParams, columnFilter, columnHide, objectNo)
    }

    override suspend fun getCommList(areaIds: List<String>): Result<GetCommListResponse> = request {
        // Joins area ids with commas, so listOf("1", "3") becomes "1,3". An empty list sends an
        // empty areaIds.
        service.getCommList(it, areaIds.joinToString(","))
    }
}
