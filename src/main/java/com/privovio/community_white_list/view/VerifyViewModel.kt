/*
 * Drives the verification screen. bindPhone asks the server to text a code and, on success, starts
 * a resend countdown. updatePhoneInputEvent checks the typed code's format, and sendVerifyCode
 * submits the code and publishes the resulting VerifyEvent. All LiveData values are set from
 * viewModelScope, which runs on the main thread.
 */
package com.privovio.community_white_list.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community_white_list.usecase.BindCellphoneUseCase
import com.privovio.community_white_list.usecase.VerifyEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 簡訊驗證：寄出驗證碼後倒數可以重寄的秒數，檢查輸入的驗證碼（6 碼數字），送出驗證
 */
internal class VerifyViewModel(private val bindCellphoneUseCase: BindCellphoneUseCase) : ViewModel() {

    /**
     * Despite its name, this reports the format of the verification code.
     */
    private val _phoneInputEvent = MutableLiveData<MobilePhoneInputEvent>()
    /** 輸入的驗證碼格式是否正確 */
    val phoneInputEvent: LiveData<MobilePhoneInputEvent> = _phoneInputEvent

    private val _verifyResendRemainingSec = MutableLiveData<Int>()
    val verifyResendRemainingSec: LiveData<Int> = _verifyResendRemainingSec

    private val _verifyEvent = MutableLiveData<VerifyEvent>()
    val verifyEvent: LiveData<VerifyEvent> = _verifyEvent

    private var countdown: Job? = null

    /**
     * 請伺服器寄驗證碼到 [cellphone]；寄出後開始倒數，倒數完才能重寄
     */
    fun bindPhone(cellphone: String) {
        viewModelScope.launch {
            // On failure, the remaining seconds are set to 0 and no countdown runs.
            bindCellphoneUseCase.sendVerifyCode(cellphone)
                .onSuccess { startCountdown() }
                .onFailure { _verifyResendRemainingSec.value = 0 }
        }
    }

    fun updatePhoneInputEvent(verifyCode: String) {
        // Exactly six digits are required: "12345" and "1234567" are both Wrong.
        _phoneInputEvent.value =
            if (VERIFY_CODE.matches(verifyCode)) MobilePhoneInputEvent.Correct else MobilePhoneInputEvent.Wrong
    }

    fun sendVerifyCode(cellphone: String, verifyCode: String) {
        viewModelScope.launch {
            _verifyEvent.value = bindCellphoneUseCase.verify(cellphone, verifyCode)
        }
    }

    private fun startCountdown() {
        // Cancels any running countdown, so a resend restarts from 60 instead of two loops writing
        // in turn.
        countdown?.cancel()
        countdown = viewModelScope.launch {
            // Emits 60, 59 … 0: 61 values over 60 seconds, with no delay after 0.
            for (remaining in RESEND_SECONDS downTo 0) {
                _verifyResendRemainingSec.value = remaining
                if (remaining > 0) delay(1000)
            }
        }
    }

    private companion object {
        const val RESEND_SECONDS = 60
        val VERIFY_CODE = Regex("\\d{6}")
    }
}
