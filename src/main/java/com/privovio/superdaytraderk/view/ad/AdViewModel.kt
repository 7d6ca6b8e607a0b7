/*
 * Thin view model that passes ad requests to AdRepository and app events to AppEventUseCase. getAd
 * and rememberAd are suspend functions, so they run in the caller's coroutine. trial instead
 * launches in viewModelScope and is cancelled when the view model is cleared.
 */
package com.privovio.superdaytraderk.view.ad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.repositoryusecase.ad.AdRepository
import com.privovio.superdaytraderk.repositoryusecase.ad.RepositoryAd
import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AdViewModel(
    private val adRepository: AdRepository,
    private val appEventUseCase: AppEventUseCase
) : ViewModel() {

    /**
     * 取得廣告資訊
     */
    suspend fun getAd(): Flow<RepositoryAd> {
        return adRepository.getData()
    }

    /**
     * 試用
     */
    fun trial() {
        viewModelScope.launch {
            adRepository.trial()
        }
    }

    /**
     * 記憶廣告事件
     */
    suspend fun rememberAd() {
        adRepository.remember()
    }

    /**
     * app事件
     */
    fun onAppEvent(event: AppEvent) {
        // Forwards the event as is, without keeping any state here.
        appEventUseCase.onEvent(event = event)
    }
}
