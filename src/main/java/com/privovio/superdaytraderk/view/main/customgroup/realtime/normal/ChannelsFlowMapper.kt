/*
 * Resolves each subscribed signal key to its channel name, giving the list of channels to
 * subscribe to.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

/**
 * 把已添加的訊號轉成頻道,但如果沒有添加訊號,就是預設全部
 *
 */
class ChannelsFlowMapper {
    /**
     * (subscribedSignals) 已添加的訊號
     *
     * @param subscribedSignals Set<String>?
     * @return List<String>
     */
    fun channels(subscribedSignals: Set<String>?): List<String> {
        // A null set falls back to allChannels, but an empty set gives an empty list; any key
        // findByKey cannot resolve is dropped.
        return subscribedSignals?.mapNotNull { signalKey ->
            UseCaseStockSignal.findByKey(signalKey)?.channel
        } ?: UseCaseStockSignal.allChannels
    }
}
