/*
 * Consumes trial uses on the trial service whenever an app event that costs trials arrives, and
 * records the resulting availability. onEvent drops TimedEndEvent, then launches on IO in the
 * injected scope. It stops early when the debug skip flag is set, the user is paid, no remote
 * trial config exists, or the event has no count. Otherwise it fires one useTrial request per
 * count, concurrently, and waits for all of them.
 */
package com.privovio.superdaytraderk.stuff.appevent.usecase

import com.privovio.superdaytraderk.repositoryusecase.auth.GetAuthStatusUseCase
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.repositoryusecase.trial.remoteconfig.RemoteConfigTrialUseCase
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.login.DebugSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * 試用權限相關事件用例
 *
 * 當事件中包含試用事件時，會觸發呼叫試用服務
 */
class TrialEventUseCase(
    private val appPreferences: AppPreferences,
    private val getAuthStatusUseCase: GetAuthStatusUseCase,
    private val remoteConfigTrialUseCase: RemoteConfigTrialUseCase,
    private val trialService: TrialService,
    private val debugSetting: DebugSetting,
    private val coroutineScope: CoroutineScope,
    private val trialAvailableUseCase: TrialAvailableUseCase
) : AppEventUseCase {

    override fun onEvent(event: AppEvent) {
        // A TimedEndEvent never consumes a trial, so no coroutine is launched for it.
        if (event is TimedEndEvent) {
            return
        }

        coroutineScope.launch(Dispatchers.IO) {
            // This local shadows the injected field and holds only the skip flag.
            val debugSetting = debugSetting.isSkipTrialCheck()

            // Only the first emitted auth status is read; a missing status counts as unpaid.
            val authStatus = getAuthStatusUseCase().firstOrNull()
            val isPaid = authStatus?.isPaid == true

            if (debugSetting || isPaid) {
                return@launch
            }

            val trial = remoteConfigTrialUseCase()
            if (trial == null) {
                return@launch
            }

            // The count is looked up per event name; null means this event costs no trial.
            val count = trial.getCount(event.eventName)

            if (count == null) {
                return@launch
            }

            // For example, a count of 3 sends three parallel requests with the same member token
            // and trial key, and a count of 0 sends none.
            val updatedDeferred = List(count) {
                async(Dispatchers.IO) {
                    // A failed request becomes null, so it leaves availability untouched instead
                    // of failing the others.
                    runCatching {
                        trialService.useTrial(
                            memberToken = appPreferences.memberGuid,
                            roleId = trial.key
                        ).hasTrialAuth
                    }.getOrNull()?.apply {
                        // This is called once per successful response, in completion order.
                        trialAvailableUseCase.setAvailable(this)
                    }
                }
            }

            // wait for all trial requests to finish
            updatedDeferred.awaitAll()
        }
    }
}
