package com.privovio.backend2.tickdata.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.tickdata.service.api.getkchartdata.KChartData

interface TickDataWeb {
    /**
     * 取得分 K
     *
     * @param endTime 結束時間（毫秒，不含）
     * @param commKey 商品代號
     * @param minute 每根 K 棒的分鐘數
     * @param count 最多取幾根
     */
    suspend fun getKChartData(endTime: Long, commKey: String, minute: Int, count: Int): Result<List<KChartData>>
}

class TickDataWebImpl(setting: Setting, private val service: TickDataService) : BaseWeb(setting), TickDataWeb {
    override suspend fun getKChartData(endTime: Long, commKey: String, minute: Int, count: Int): Result<List<KChartData>> =
        request { service.getKChartData(it, endTime, commKey, minute, count) }
}
