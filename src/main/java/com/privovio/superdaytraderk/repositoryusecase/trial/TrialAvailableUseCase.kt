/*
 * Holds trial availability in a state flow that starts true and recomputes it in
 * initAvailableState. That method refreshes auth status, then on the IO dispatcher treats a debug
 * skip or a paid account as available. Otherwise it asks the trial service for remaining uses
 * under the remote-config key. Collectors observe trialAvailableFlow, and setAvailable can
 * overwrite the value at any time.
 */
package com.privovio.superdaytraderk.repositoryusecase.trial

import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.repositoryusecase.auth.GetAuthStatusUseCase
import com.privovio.superdaytraderk.repositoryusecase.auth.RefreshAuthStatusUseCase
import com.privovio.superdaytraderk.repositoryusecase.trial.remoteconfig.RemoteConfigTrialUseCase
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.login.DebugSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull

class TrialAvailableUseCase(
    internal val appPreferences: AppPreferences,
    internal val remoteConfigTrialUseCase: RemoteConfigTrialUseCase,
    internal val trialService: TrialService,
    internal val getAuthStatusUseCase: GetAuthStatusUseCase,
    internal val debugSetting: DebugSetting,
    private val refreshAuthStatusUseCase: RefreshAuthStatusUseCase,
    private val dataStore: DayTradeKDataStore,
) {

    /**
     * Starts true, so collectors see "available" until initAvailableState or setAvailable replaces
     * it.
     */
    private val trialAvailableState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val trialAvailableFlow: Flow<Boolean> = trialAvailableState

    fun setAvailable(isAvailable: Boolean) {
        trialAvailableState.value = isAvailable
    }

    suspend fun initAvailableState() {
        withContext(Dispatchers.IO) {
            // The refresh finishes before the auth status is read below.
            refreshAuthStatusUseCase(true)
        }
        val isAvailable = withContext(Dispatchers.IO) {
            if (debugSetting.isSkipTrialCheck()) return@withContext true
            val authInfo = getAuthStatusUseCase().firstOrNull()
            if (authInfo?.isPaid == true) return@withContext true
            // With no remote-config key the block yields null, and the elvis below returns without
            // touching the state or the dialog flag.
            val trialKey = remoteConfigTrialUseCase()?.key ?: return@withContext null

            // A failed lookup counts as no remaining trials
            runCatching {
                // For example, 1 remaining gives true, while 0 or a thrown exception becomes 0 and
                // gives false.
                trialService.getRemainingTimes(appPreferences.memberGuid, trialKey).remainingTimes
            }
                .getOrDefault(0) > 0
        } ?: return
        // Only an available result resets the trial-dialog-shown flag; an unavailable one leaves
        // it as it was.
        if (isAvailable) {
            dataStore.setIsHitTrialDialogShown(false)
        }
        setAvailable(isAvailable)
    }
}
