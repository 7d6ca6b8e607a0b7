package com.privovio.superdaytraderk.repositoryusecase.channel.usecase

import com.privovio.superdaytraderk.repositoryusecase.blocklist.BlocklistUseCase
import com.privovio.superdaytraderk.repositoryusecase.channel.repository.ChannelRepository
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import io.reactivex.Completable

/**
 * A follow change that the server accepted is kept in [userModifyRepository], so lists fetched
 * from the cache show it too; a block goes to the block list, which the lists filter by.
 */
class ChannelOperationUseCaseImpl(
    private val channelRepository: ChannelRepository,
    private val userModifyRepository: UserModifyRepository,
    private val blocklistUseCase: BlocklistUseCase
) : ChannelOperationUseCase {
    override fun followChannel(channelId: Long): Completable =
        channelRepository.followChannel(channelId)
            .doOnComplete { userModifyRepository.setChannelFollowState(channelId, true) }

    override fun unfollowChannel(channelId: Long): Completable =
        channelRepository.unfollowChannel(channelId)
            .doOnComplete { userModifyRepository.setChannelFollowState(channelId, false) }

    override fun blockChannel(channelId: Long): Completable =
        blocklistUseCase.blockChannel(channelId)
}
