/*
 * Holds the user screen's profile state and reports name-change outcomes to observers. On creation
 * it collects the profile stream from UserProfileUseCase into a state flow, mapping each profile
 * to UserData, while changeAvatar edits that state only in memory. changeName sends its request on
 * the IO dispatcher and emits one ChangeNameEvent per call through a shared flow. logout hands off
 * to LogoutUseCase.
 */
package com.privovio.superdaytraderk.view.other.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.repositoryusecase.logout.LogoutUseCase
import com.privovio.superdaytraderk.repositoryusecase.userprofile.ChangeNameResult
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class UserViewModel(
    private val userProfileUseCase: UserProfileUseCase,
    private val logoutUseCase: LogoutUseCase
) : ViewModel() {

    /**
     * Starts with placeholder values so observers have something to render before the first
     * profile arrives.
     */
    private val _userDataFlow: MutableStateFlow<UserData> by lazy {
        MutableStateFlow(UserData("", "-", "-"))
    }

    val userDataFlow: StateFlow<UserData> = _userDataFlow.asStateFlow()


    /**
     * Has no replay or buffer, so an event emitted while nobody collects is dropped, and emit
     * suspends until every current collector takes it.
     */
    private val _changeNameEventFlow: MutableSharedFlow<ChangeNameEvent> by lazy {
        MutableSharedFlow()
    }

    val changeNameEventFlow: SharedFlow<ChangeNameEvent> = _changeNameEventFlow.asSharedFlow()

    init {
        viewModelScope.launch {
            // The reactive stream is turned into a Flow, and collectLatest abandons work on an
            // older profile once a newer one arrives.
            userProfileUseCase.getProfile().asFlow().collectLatest {
                val newValue = UserData(
                    avatarImage = it.avatarImage,
                    name = it.name,
                    account = it.showAccount
                )
                _userDataFlow.emit(newValue)
            }
        }
    }

    fun changeAvatar(newImage: String) {
        // Only the local state changes, so the next profile from the init collector overwrites
        // this avatar.
        _userDataFlow.update {
            it.copy(avatarImage = newImage)
        }
    }

    fun changeName(newName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // If the call itself fails, getOrNull yields null and Fail is emitted.
            val changeNameResult = userProfileUseCase.changeName(newName).getOrNull()
            if (changeNameResult != null) {
                // Emission moves to the Main dispatcher in a child coroutine of the IO one.
                launch(Dispatchers.Main) {
                    // A Failure is sorted by exact match on its message: both listed messages give
                    // IllegalName, and any other text or a null message gives Fail.
                    when (changeNameResult) {
                        is ChangeNameResult.Failure -> {
                            // 用string去判斷錯誤原因
                            val msg = when (changeNameResult.throwable.message) {
                                "NickName含有敏感字詞" -> {
                                    ChangeNameEvent.IllegalName
                                }
                                "NickName不符合規則" -> {
                                    ChangeNameEvent.IllegalName
                                }
                                else -> {
                                    ChangeNameEvent.Fail
                                }
                            }
                            _changeNameEventFlow.emit(msg)
                        }
                        is ChangeNameResult.Success -> {
                            _changeNameEventFlow.emit(ChangeNameEvent.Success)
                        }
                    }
                }
            } else {
                launch(Dispatchers.Main) {
                    _changeNameEventFlow.emit(ChangeNameEvent.Fail)
                }
            }
        }
    }

    fun logout() {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch {
            logoutUseCase.logout()
        }
    }

    enum class ChangeNameEvent {
        Success,
        IllegalName,
        Fail,
    }
}
