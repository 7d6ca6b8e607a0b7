package com.privovio.publicfeature.leaderboard.repository

import com.google.gson.Gson
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource

/**
 * [Dtno47075535Repository] over the after-market DTNO service, cached in [cacheSource].
 */
class Dtno47075535RepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : Dtno47075535Repository
