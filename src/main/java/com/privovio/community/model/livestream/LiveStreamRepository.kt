package com.privovio.community.model.livestream

import com.privovio.community.variable.livestream.LiveStreamPost

/**
 * 直播列表
 */
interface LiveStreamRepository {
    /**
     * 從第 [offset] 則起取 [count] 則，結果為目前讀到的全部直播
     */
    suspend fun getLiveStreamList(
        offset: Int,
        count: Int,
        chargeType: Int,
        block: suspend (Result<List<LiveStreamPost>>) -> Unit
    )
}
