/*
 * Outcomes of submitting a verification code, plus the server's code and message for a rejected
 * one.
 */
package com.privovio.community_white_list.usecase

/**
 * 送出簡訊驗證碼的結果
 */
sealed class VerifyEvent {
    object Success : VerifyEvent()
    data class WrongVerifyCode(val verifyError: VerifyError) : VerifyEvent()
    object VerifyTimeOut : VerifyEvent()
}

/**
 * 伺服器說明驗證失敗的錯誤碼與訊息
 */
data class VerifyError(val code: Int, val message: String)
