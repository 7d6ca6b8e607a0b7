/*
 * Each channel action returns a Completable that completes or fails with the operation.
 */
package com.privovio.superdaytraderk.repositoryusecase.channel.usecase

import io.reactivex.Completable

/**
 * 對頻道 (作者) 的操作：追蹤、取消追蹤、封鎖
 */
interface ChannelOperationUseCase {
    fun followChannel(channelId: Long): Completable

    fun unfollowChannel(channelId: Long): Completable

    fun blockChannel(channelId: Long): Completable
}
