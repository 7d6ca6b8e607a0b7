/*
 * Implements the channel repository on top of MobileService, sending the current user's guid, auth
 * token and app id with every call. Channel lists come from one of two endpoints chosen by the
 * Request subtype, and each backend channel is converted into a repository Channel. Follow and
 * unfollow turn the backend's success flag into a Completable that either completes or fails.
 */
package com.privovio.superdaytraderk.repositoryusecase.channel.repository

import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService
import com.privovio.superdaytraderk.backendlib.mobileservice.model.GetChannelsResponse
import com.privovio.superdaytraderk.internal.RequestFailedException
import com.privovio.superdaytraderk.internal.User
import io.reactivex.Completable
import io.reactivex.Single

class ChannelRepositoryImpl(
    private val mobileService: MobileService,
    private val user: User,
) : ChannelRepository {
    override fun getChannel(request: Request): Single<List<Channel>> {
        // The credentials are read when getChannel is called, not when the Single is subscribed,
        // so resubscribing reuses these same values.
        val guid = user.guid
        val authToken = user.authToken
        val appId = user.appId

        // The when is exhaustive over the sealed Request, so a new subtype will not compile until
        // it is handled here.
        val single: Single<GetChannelsResponse> = when (request) {
            is Request.Following -> {
                mobileService.getFansChannel(
                    fromUserGuid = guid,
                    authToken = authToken,
                    appId = appId,
                    channelId = request.channelId,
                    start = request.fetchCount,
                    length = request.skipCount,
                    needInfo = NeedInfo.All.value
                )
            }
            is Request.Followed -> {
                mobileService.getAttentionChannel(
                    fromUserGuid = guid,
                    authToken = authToken,
                    appId = appId,
                    channelId = request.channelId,
                    start = request.fetchCount,
                    length = request.skipCount,
                    needInfo = NeedInfo.All.value
                )
            }
        }

        // Errors from the service Single pass through unchanged, and an empty channels list gives
        // an empty result list.
        return single
            .map { response -> response.channels.map { it.toRepositoryChannel() } }
    }

    override fun followChannel(channelId: Long): Completable {
        return mobileService.followChannel(
            fromUserGuid = user.guid,
            authToken = user.authToken,
            appId = user.appId,
            channelId = channelId
        ).flatMapCompletable {
            // Comparing with true treats a null isSuccess like false, so a response without the
            // flag fails with RequestFailedException.
            if (it.isSuccess == true) {
                Completable.complete()
            }else {
                Completable.error(RequestFailedException())
            }
        }
    }

    override fun unfollowChannel(channelId: Long): Completable {
        return mobileService.leaveChannel(
            fromUserGuid = user.guid,
            authToken = user.authToken,
            appId = user.appId,
            channelId = channelId,
        ).flatMapCompletable {
            // Uses the same success rule as followChannel, so a null flag is also reported as a
            // failure.
            if (it.isSuccess == true) {
                Completable.complete()
            }else {
                Completable.error(RequestFailedException())
            }
        }
    }

    /**
     * Fully qualified names are needed because the backend model and the repository type are both
     * called Channel. A null currentLevel becomes level 0.
     */
    private fun com.privovio.superdaytraderk.backendlib.mobileservice.model.Channel.toRepositoryChannel() = com.privovio.superdaytraderk.repositoryusecase.channel.repository.Channel(
        channelId = channelId,
        channelName = channelName,
        description = description,
        image = image,
        fansCount = fansCount,
        likeCount = likeCount,
        articleCount = articleCount,
        attentionCount = attentionCount,
        isFollowed = isFollowed,
        answersCount = answersCount,
        level = levelInfo.currentLevel ?: 0
    )
}
