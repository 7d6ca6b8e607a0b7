/*
 * Reads the list of blocked channel ids as a Single; it has no write methods.
 */
package com.privovio.superdaytraderk.repositoryusecase.blocklist

import io.reactivex.Single

/**
 * Villa 黑名單，取得別人封鎖我名單
 */
interface ChannelBlockUserRepository {

    fun getBlocklist(): Single<List<Long>>
}
