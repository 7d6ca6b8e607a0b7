package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

/**
 * A lambda used to reset the WebSocket connection for the additional information repository.
 *
 * Runs [ResetWebSocketUseCase] on the given repository; does nothing when it is null.
 *
 * @param repository The [AdditionalInformationRepository] instance whose WebSocket is reset.
 */
val ResetWebSocketAction92: (AdditionalInformationRepository?) -> Unit = { repository ->
    repository?.run {
        // A new use case is built on every call, bound to the receiver repository; nothing is kept
        // between resets.
        val useCase = ResetWebSocketUseCase(this)
        // Runs the reset only after the null check has passed.
        useCase()
    }
}
