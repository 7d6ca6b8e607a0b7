/*
 * Contract for loading channel lists and following or unfollowing a channel, exposed as RxJava
 * streams.
 */
package com.privovio.superdaytraderk.repositoryusecase.channel.repository

import io.reactivex.Completable
import io.reactivex.Single

interface ChannelRepository {
    fun getChannel(request: Request): Single<List<Channel>>
    fun followChannel(channelId: Long): Completable
    fun unfollowChannel(channelId: Long): Completable
}
