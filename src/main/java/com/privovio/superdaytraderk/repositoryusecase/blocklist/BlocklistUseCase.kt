/*
 * Reactive contract for reading both block lists and for blocking or unblocking a channel.
 */
package com.privovio.superdaytraderk.repositoryusecase.blocklist

import io.reactivex.Completable
import io.reactivex.Single

interface BlocklistUseCase {

    fun getChannelBlockByUser(): Single<List<Long>>

    fun getChannelBlockUser(): Single<List<Long>>

    fun blockChannel(channelId: Long): Completable

    fun unblockChannel(channelId: Long): Completable
}
