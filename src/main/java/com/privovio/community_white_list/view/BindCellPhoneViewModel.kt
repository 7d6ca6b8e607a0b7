/*
 * Validates a typed phone number and publishes Correct or Wrong through phoneInputEvent.
 */
package com.privovio.community_white_list.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 檢查輸入的台灣手機號碼：09 開頭共 10 碼（格式化加入的空白不算）
 */
class BindCellPhoneViewModel : ViewModel() {

    private val _phoneInputEvent = MutableLiveData<MobilePhoneInputEvent>()
    val phoneInputEvent: LiveData<MobilePhoneInputEvent> = _phoneInputEvent

    fun checkMobilePhoneState(input: CharSequence) {
        val digits = input.filter(Char::isDigit)
        // Every character other than whitespace and '-' must be a digit. "0912-345 678" passes.
        // "0912a45678" fails because it has nine digits against ten counted characters. The regex
        // must match the whole string, so eleven digits also fail.
        val isMobile = digits.length == input.count { !it.isWhitespace() && it != '-' } && TAIWAN_MOBILE.matches(digits)
        _phoneInputEvent.value = if (isMobile) MobilePhoneInputEvent.Correct else MobilePhoneInputEvent.Wrong
    }

    private companion object {
        val TAIWAN_MOBILE = Regex("09\\d{8}")
    }
}
