/*
 * Thin adapter that sends each call to one of two repositories, with no extra logic of its own.
 */
package com.privovio.superdaytraderk.repositoryusecase.blocklist

import io.reactivex.Completable
import io.reactivex.Single

class BlocklistUseCaseImpl(
    private val blockByUserRepository: ChannelBlockByUserRepository,
    private val blockUserRepository: ChannelBlockUserRepository,
) : BlocklistUseCase {

    // 我封鎖別人
    override fun getChannelBlockByUser(): Single<List<Long>> {
        return blockByUserRepository.getBlocklist()
    }

    // 別人封鎖我
    override fun getChannelBlockUser(): Single<List<Long>> {
        return blockUserRepository.getBlocklist()
    }

    /**
     * Block and unblock only go through the by-user repository, because the other repository
     * exposes nothing but a read.
     */
    override fun blockChannel(channelId: Long): Completable {
        return blockByUserRepository.blockChannel(channelId)
    }

    /**
     * Any cache update after unblocking happens inside that repository, not here.
     */
    override fun unblockChannel(channelId: Long): Completable {
        return blockByUserRepository.unblockChannel(channelId)
    }
}
