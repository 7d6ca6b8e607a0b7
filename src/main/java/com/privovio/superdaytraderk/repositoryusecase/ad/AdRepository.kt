/*
 * Decides whether a remote-configured pop-up ad should be shown and turns it into a RepositoryAd
 * for the UI. getData combines the stored dismissal day, the user's free status and the stored ad
 * key, and on every emission re-reads the remote config and caches it in currentAd. trial and
 * remember then act on that cached ad, so they do nothing useful until the flow has been collected
 * at least once.
 */
package com.privovio.superdaytraderk.repositoryusecase.ad

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.common.service.api.invocationserial.InvocationSerialComplete
import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.firebase.remoteconfig.ad.AdRemoteConfig
import com.privovio.superdaytraderk.firebase.remoteconfig.ad.RemoteConfigAd
import com.privovio.superdaytraderk.internal.RequestFailedException
import com.privovio.superdaytraderk.repositoryusecase.auth.AuthStatusRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class AdRepository(
    private val commonWeb: CommonWeb,
    private val adRemoteConfig: AdRemoteConfig,
    private val authStatusRepository: AuthStatusRepository,
    private val dataStore: DayTradeKDataStore,
) {
    /**
     * Set by each getData emission; null means no ad has been evaluated yet.
     */
    private var currentAd: RemoteConfigAd? = null

    private fun getTodayDays(): Long {
        val calendar = getTaipeiTime()
        val millis = calendar.timeInMillis
        // Adds the zone offset before dividing, so days roll over at local midnight rather than
        // UTC midnight; 1.5 days of millis with a zero offset gives 1.
        return (millis + calendar.timeZone.getOffset(millis)) / 24L / 60L / 60L / 1000L
    }

    suspend fun getData(): Flow<RepositoryAd> {
        val zipFlow = dataStore
            .getAdDays(defaultDays)
            .distinctUntilChanged()
            .combine(
                authStatusRepository.getAuthFlow().distinctUntilChanged()
            ) { time, status ->
                time to status.isFree
            }
        return zipFlow.combine(
            dataStore.getAdContent().distinctUntilChanged()
        ) { pair, adContent ->
            val time = pair.first
            var isFree = pair.second
            val ad = adRemoteConfig.getData()
            currentAd = ad
            // 第一步：依時間，決定要不要顯示
            val isVisibilityValid = when (ad.visibility) {
                "1" -> time != getTodayDays() || adContent != ad.key
                "2" -> true
                "3" -> !(time == daysForVisibility3 && adContent == ad.key)
                else -> false
            }
            // 第二步：過濾分眾投放
            isFree = when (ad.targetAudience) {
                "1" -> !isFree
                "2" -> isFree
                else -> true
            }
            if (!isVisibilityValid || !isFree) {
                return@combine RepositoryAd.Empty
            }
            if (ad.imageUrl.isBlank()) {
                return@combine RepositoryAd.Empty
            }
            // 第三步：顯示
            val options = ad.option.split(",")
            val negative = options.firstOrNull().orEmpty()
            val positive = options.getOrNull(1).orEmpty()
            RepositoryAd.Show(
                style = ad.popUpStyle,
                imageUrl = ad.imageUrl,
                type = if (ad.trialEnabled != "1" || ad.trialNumber.isBlank()) {
                    RepositoryAd.Show.RedirectType.Url(ad.redirectUrl)
                } else {
                    RepositoryAd.Show.RedirectType.Trial
                },
                negative = negative,
                positive = positive,
            )
        }
    }

    suspend fun trial(): Result<InvocationSerialComplete> {
        // A null cached ad fails with RequestFailedException; the serial is sent uppercased.
        return currentAd?.trialNumber?.let { number ->
            commonWeb.invocationSerialNumber(
                number.uppercase()
            )
        } ?: Result.failure(RequestFailedException())
    }

    suspend fun remember() {
        val ad = currentAd ?: return
        dataStore.setAdContent(ad.key)
        if (ad.visibility == "1") {
            // Storing today's day together with the key makes the "1" check false until the day
            // changes.
            dataStore.setAdDays(getTodayDays())
        } else if (ad.visibility == "3") {
            // Stores 0, the day value the "3" check compares against; the -1 default never matches
            // it.
            dataStore.setAdDays(daysForVisibility3)
        }
    }

    companion object {
        private const val defaultDays = -1L
        private const val daysForVisibility3 = 0L
    }
}
