/*
 * Supplies the main screen with two read-only state flows: the current ad and the text of an
 * in-app review prompt. Creating it starts three coroutines in the view model scope. One sets up
 * trial availability, one copies each ad value, and one turns the rating-needed flag into prompt
 * texts. User answers to the prompt are passed to the review repository, and app events go to the
 * event use case.
 */
package com.privovio.superdaytraderk.view.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.firebase.remoteconfig.RemoteConfigKey
import com.privovio.superdaytraderk.firebase.remoteconfig.getFirebaseRemoteConfig
import com.privovio.superdaytraderk.firebase.remoteconfig.getString
import com.privovio.superdaytraderk.repositoryusecase.ad.AdRepository
import com.privovio.superdaytraderk.repositoryusecase.ad.RepositoryAd
import com.privovio.superdaytraderk.repositoryusecase.inappreview.InAppReviewRepository
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class MainViewModel(
    private val adRepository: AdRepository,
    private val inAppReviewRepository: InAppReviewRepository,
    private val trialAvailableUseCase: TrialAvailableUseCase,
    private val appEventUseCase: AppEventUseCase
) : ViewModel() {

    /**
     * Prompt texts; the all-empty default is shown before the first rating check and whenever no
     * rating is needed.
     */
    data class IAR(
        val msg: String,
        val positive: String,
        val negative: String
    ) {
        companion object {
            val default = IAR("", "", "")
        }
    }

    private val _adFlow by lazy {
        // Stays null until the ad repository emits.
        MutableStateFlow<RepositoryAd?>(
            null
        )
    }

    val adFlow by lazy { _adFlow.asStateFlow() }

    private val _iarFlow by lazy {
        MutableStateFlow(IAR.default)
    }

    val iarFlow by lazy { _iarFlow.asStateFlow() }

    init {
        viewModelScope.launch {
            trialAvailableUseCase.initAvailableState()
        }

        viewModelScope.launch {
            // Each emitted ad replaces the previous value, so observers only see the latest one.
            adRepository.getData().collectLatest {
                _adFlow.value = it
            }
        }

        viewModelScope.launch {
            inAppReviewRepository.isNeedRating()
                // Review prompt texts come from remote config only when a rating is needed
                .mapLatest {
                    // With mapLatest, each new flag value restarts this block and the older result
                    // is dropped.
                    if (it) {
                        val firebase = getFirebaseRemoteConfig()
                        val msg = firebase.getString(RemoteConfigKey.IARMsg)
                        val positive = firebase.getString(RemoteConfigKey.IARPositive)
                        val negative = firebase.getString(RemoteConfigKey.IARNegative)
                        IAR(
                            msg = msg,
                            positive = positive,
                            negative = negative
                        )
                    }
                    else {
                        IAR.default
                    }
                }.collectLatest {
                    _iarFlow.value = it
                }
        }
    }

    /**
     * Runs in viewModelScope, so the call is cancelled if the view model is cleared.
     */
    fun likeApp() {
        viewModelScope.launch {
            inAppReviewRepository.likeApp()
        }
    }

    fun diss() {
        viewModelScope.launch {
            inAppReviewRepository.diss()
        }
    }

    fun onAppEvent(event: AppEvent) {
        // Called directly on the caller's thread, with no coroutine involved.
        appEventUseCase.onEvent(event)
    }
}
