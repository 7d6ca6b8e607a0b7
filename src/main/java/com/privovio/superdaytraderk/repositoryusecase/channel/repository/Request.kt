/*
 * Selects which list getChannel loads: Following uses the fans endpoint and Followed uses the
 * attention endpoint.
 */
package com.privovio.superdaytraderk.repositoryusecase.channel.repository

sealed class Request {
    data class Following(
        val channelId: Long,
        val fetchCount: Int,
        val skipCount: Int
    ): Request()
    data class Followed(
        val channelId: Long,
        val fetchCount: Int,
        val skipCount: Int
    ): Request()
}
