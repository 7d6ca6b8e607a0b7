/*
 * Decides whether to show the remote-config marquee by combining the remembered day value, whether
 * the user is free, and the remembered marquee key. Each combined emission re-reads the remote
 * marquee and caches it in currentData, which remember() later persists. remember() therefore does
 * nothing until getData's flow has been collected at least once. Because remember() writes the
 * same key and day values that getData reads, the visibility checks then hide that marquee.
 */
package com.privovio.superdaytraderk.repositoryusecase.marquee

import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.firebase.remoteconfig.marquee.MarqueeRemoteConfig
import com.privovio.superdaytraderk.firebase.remoteconfig.marquee.RemoteConfigMarquee
import com.privovio.superdaytraderk.repositoryusecase.auth.AuthStatusRepository

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * After call [remember], same [RemoteConfigMarquee] will hide it self.
 * @see [remember]
 */

class MarqueeRepository(
    private val marqueeRemoteConfig: MarqueeRemoteConfig,
    private val authStatusRepository: AuthStatusRepository,
    private val dataStore: DayTradeKDataStore
) {

    companion object {
        /**
         * Day value that remember() stores for visibility "3", marking the marquee as read with no
         * date attached.
         */
        private const val daysForVisibility3 = 0L
        /**
         * Default when no day is stored: -1 matches neither today's count nor 0, so a marquee that
         * was never remembered passes both day checks.
         */
        private const val defaultLastShowMarqueeDays = -1L
    }

    private var currentData: RemoteConfigMarquee? = null

    /**
     * Counts whole days in getTaipeiTime's millisecond value; for example, 172,800,000 ms gives 2.
     */
    private val currentDays: Long
        get() = TimeUnit.MILLISECONDS.toDays(getTaipeiTime().timeInMillis)

    suspend fun getData(): Flow<MarqueeResultType> {
        val marqueeDaysFlow = dataStore.getMarqueeDays(defaultLastShowMarqueeDays)
        val authStatusFlow = authStatusRepository.getAuthFlow()
        return marqueeDaysFlow.distinctUntilChanged().combine(
            authStatusFlow.distinctUntilChanged()
        ) { marqueeDays, authStatus ->
            marqueeDays to authStatus.isFree
        }.combine(
            dataStore.getMarqueeContent()
                .distinctUntilChanged()
        ) { (marqueeDays, isFree), remoteConfigMarqueeId ->
            val remoteMarquee = marqueeRemoteConfig.getData()
                .also { data -> //把remote data記起來
                    currentData = data
                }
            // Visibility "1" hides a remembered marquee only on the remembered day, and "2" always
            // shows it. "3" hides it for good once it is remembered, and any other value hides it.
            // In "1" and "3", a new remote key shows the marquee again.
            val isVisibilityAllow = when (remoteMarquee.visibility) {
                "1" -> {
                    if (marqueeDays == currentDays && remoteConfigMarqueeId == remoteMarquee.key) { //當日且是用同一個則不顯示跑馬燈
                        false
                    } else {
                        true
                    }
                }
                "2" -> true
                "3" -> {
                    if (marqueeDays == daysForVisibility3 && remoteConfigMarqueeId == remoteMarquee.key) { //已記住且是用同一個則不顯示跑馬燈
                        false
                    } else {
                        true
                    }
                }
                else -> false
            }
            // Audience "1" means only users who are not free, "2" means only free users, and any
            // other value means everyone.
            val isUserForTargetAudienceValid = when (remoteMarquee.targetAudience) {
                "1" -> !isFree
                "2" -> isFree
                else -> true
            }
            if (isVisibilityAllow && isUserForTargetAudienceValid && remoteMarquee.content.isNotBlank()) {
                MarqueeResultType.Show(
                    remoteMarquee.content,
                    remoteMarquee.url
                )
            } else {
                MarqueeResultType.Empty
            }
        }
    }

    /**
     * 如果在強制閱讀這個遠端的狀態必須被記住，如果不記住，重開app、頁面，他就會一直出現。
     */
    suspend fun remember() {
        val marquee = currentData ?: return
        dataStore.setMarqueeContent(marquee.key)

        when (marquee.visibility) {
            "1" -> {
                dataStore.setMarqueeDays(currentDays)
            }
            "3" -> {
                dataStore.setMarqueeDays(daysForVisibility3)
            }
        }
    }
}
