/*
 * Reads the list of blocked channel ids and adds or removes one id, each as an Rx stream.
 */
package com.privovio.superdaytraderk.repositoryusecase.blocklist

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Villa 黑名單，取得我封鎖別人名單
 */
interface ChannelBlockByUserRepository {

    fun getBlocklist(): Single<List<Long>>

    fun blockChannel(channelId: Long): Completable

    fun unblockChannel(channelId: Long): Completable
}
