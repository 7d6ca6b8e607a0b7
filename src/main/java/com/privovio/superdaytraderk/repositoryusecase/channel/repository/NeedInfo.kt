package com.privovio.superdaytraderk.repositoryusecase.channel.repository

/**
 * The needInfo value of the channel list calls: 1 asks for each channel's full details.
 */
enum class NeedInfo(val value: Int) {
    All(1)
}
