/*
 * Holds the state of the "other" screen: the user profile, the auth status and whether in-app
 * billing is available, each exposed as a read-only StateFlow. The init block starts all the work
 * when the model is created. Auth status comes from a stream plus a one-time refresh, and a failed
 * refresh replaces the status with an error. Profile updates are collected only while resume() has
 * set the fetch flag to true, and pause() stops them.
 */
package com.privovio.superdaytraderk.view.other

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.firebase.remoteconfig.RemoteConfigKey
import com.privovio.superdaytraderk.firebase.remoteconfig.getBoolean
import com.privovio.superdaytraderk.firebase.remoteconfig.getFirebaseRemoteConfig
import com.privovio.superdaytraderk.repositoryusecase.auth.AuthStatus
import com.privovio.superdaytraderk.repositoryusecase.auth.GetAuthStatusUseCase
import com.privovio.superdaytraderk.repositoryusecase.auth.RefreshAuthStatusUseCase
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfile
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCase
import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext

class OtherViewModel(
    private val getAuthStatusUseCase: GetAuthStatusUseCase,
    private val refreshAuthStatusUseCase: RefreshAuthStatusUseCase,
    private val userProfileUseCase: UserProfileUseCase,
    private val appEventUseCase: AppEventUseCase
) : ViewModel() {

    /**
     * Placeholder profile that the UI sees until the first real profile is emitted.
     */
    private val _userProfile = MutableStateFlow(UserProfile("-", "", "-", 0L, "", false, false, ""))
    val userProfile: StateFlow<UserProfile> = _userProfile.asStateFlow()

    private val _authStatus = MutableStateFlow<AuthStatus>(AuthStatus.Pending())
    val authStatus: StateFlow<AuthStatus> = _authStatus.asStateFlow()

    /**
     * Null means the remote config value has not been read yet, so observers can tell loading
     * apart from false.
     */
    private val _isIabAvailable = MutableStateFlow<Boolean?>(null)
    val isIabAvailable: StateFlow<Boolean?> = _isIabAvailable.asStateFlow()

    private val _isFetchInstantFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(value = false)
    }
    private val isFetchInstantFlow: StateFlow<Boolean> by lazy {
        _isFetchInstantFlow.asStateFlow()
    }

    init {
        getAuthFlow()
        getUserProfileFlow()
        getOtherItems()
        refreshAuth(false)
    }

    private fun getAuthFlow() {
        viewModelScope.launch {
            getAuthStatusUseCase()
                .flowOn(context = Dispatchers.IO)
                .catchLog("")
                .collectLatest { data ->
                    _authStatus.value = AuthStatus.Finish(data)
                }
        }
    }

    private fun getUserProfileFlow() {
        viewModelScope.launch {
            // When the flag changes, collectLatest cancels the running block, which ends the inner
            // profile collection. A later true starts a fresh subscription. StateFlow drops
            // repeated equal values, so calling resume() twice does not restart the subscription.
            isFetchInstantFlow.collectLatest { isInstant ->
                if (isInstant) {
                    // The profile source is a reactive publisher, so asFlow turns it into a Flow
                    // before collecting.
                    userProfileUseCase.getProfile()
                        .asFlow()
                        .flowOn(context = Dispatchers.IO)
                        .catchLog("")
                        .collectLatest { data ->
                            _userProfile.value = data
                        }
                }
            }
        }
    }

    private fun getOtherItems() {
        viewModelScope.launch {
            // Is Iab available
            _isIabAvailable.value = withContext(context = Dispatchers.IO) {
                getFirebaseRemoteConfig().getBoolean(key = RemoteConfigKey.IabAvailability)
            }
        }
    }

    private fun refreshAuth(skipCache: Boolean) {
        viewModelScope.launch {
            // Refresh auth status
            withContext(context = Dispatchers.IO) {
                // Only a failed Result changes state here. A success leaves the auth status to the
                // stream collected in getAuthFlow.
                refreshAuthStatusUseCase(skipCache = skipCache)
            }
                .onFailure { exception ->
                    _authStatus.value = AuthStatus.Error(throwable = exception)
                }
        }
    }

    /**
     * Sets the fetch flag, which starts profile collection.
     */
    fun resume() {
        viewModelScope.launch {
            _isFetchInstantFlow.emit(true)
        }
    }

    fun pause() {
        viewModelScope.launch {
            _isFetchInstantFlow.emit(false)
        }
    }

    /**
     * Passes the event to the use case unchanged.
     */
    fun onAppEvent(event: AppEvent) {
        appEventUseCase.onEvent(event)
    }
}
