package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.realtimeaftermarket.service.api.getcommlist.GetCommListResponse

interface RealTimeAfterMarketWeb {

    /**
     * 取得 DTNO 資料表
     *
     * @param dtno 資料表編號
     * @param queryParams 查詢參數，如 "AssignID=2330;DTMode=0;DTRange=20;DTOrder=1;"
     * @param columnFilter 只取這些欄位（逗號分隔，空字串為全部）
     * @param columnHide 不取這些欄位（逗號分隔）
     * @param objectNo 物件編號（保留，一般為 0）
     */
    suspend fun getDtno(
        dtno: Long,
        queryParams: String,
        columnFilter: String = "",
        columnHide: String = "",
        objectNo: Long = 0L
    ): Result<DtnoData>

    /**
     * 取得各區域的商品清單
     *
     * @param areaIds 區域編號
     */
    suspend fun getCommList(areaIds: List<String>): Result<GetCommListResponse>
}
