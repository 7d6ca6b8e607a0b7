/*
 * Sends an SMS verification code, then binds the phone with that code, through CellphoneWeb.
 * verify turns the call's Result into a VerifyEvent for the view model.
 */
package com.privovio.community_white_list.usecase

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.cellphone.service.CellphoneWeb

/**
 * 綁定手機：寄出簡訊驗證碼，再以收到的驗證碼綁定。號碼只送數字（"0912 345 678" 送 "0912345678"）。
 */
class BindCellphoneUseCase(private val cellphoneWeb: CellphoneWeb) {

    suspend fun sendVerifyCode(cellphone: String): Result<Unit> = cellphoneWeb.sendVerifyCode(cellphone.digits())

    /**
     * Failures that are not server errors are reported with code 0 and the error's message, or its
     * class name when it has none, e.g. "IOException".
     */
    suspend fun verify(cellphone: String, verifyCode: String): VerifyEvent =
        cellphoneWeb.bindCellphone(cellphone.digits(), verifyCode).fold(
            onSuccess = { VerifyEvent.Success },
            onFailure = { error ->
                when {
                    // The expiry code is checked before the general server case. So 40202 becomes
                    // VerifyTimeOut, and any other server code becomes a WrongVerifyCode carrying
                    // that code.
                    error is ServerException && error.code == VERIFY_CODE_EXPIRED -> VerifyEvent.VerifyTimeOut
                    error is ServerException -> VerifyEvent.WrongVerifyCode(VerifyError(error.code, error.message.orEmpty()))
                    else -> VerifyEvent.WrongVerifyCode(VerifyError(0, error.message ?: error.javaClass.simpleName))
                }
            }
        )

    private fun String.digits() = filter(Char::isDigit)

    private companion object {
        /** 驗證碼已過期 */
        const val VERIFY_CODE_EXPIRED = 40202
    }
}
