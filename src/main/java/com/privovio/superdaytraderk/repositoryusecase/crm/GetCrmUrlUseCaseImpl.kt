package com.privovio.superdaytraderk.repositoryusecase.crm

import com.privovio.application_crm.CRMManager
import com.privovio.superdaytraderk.repositoryusecase.auth.GetAuthStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Real implementation of the use case that gets crm url.
 *
 * @param getAuthStatusUseCase Get the authorization status.
 * @param crmManager Create url.
 */
internal class GetCrmUrlUseCaseImpl(
    private val getAuthStatusUseCase: GetAuthStatusUseCase,
    private val crmManager: CRMManager
) : GetCrmUrlUseCase {
    override suspend operator fun invoke(): Result<String> = withContext(Dispatchers.IO) {
        // Failures, including the one rethrown by getOrThrow, come back as a failed Result instead
        // of being thrown.
        runCatching {
            // Only the first emitted status counts; later changes do not alter this url.
            val authStatus = getAuthStatusUseCase.invoke().first()

            // Any status other than free counts as activated.
            val authorized = !authStatus.isFree

            crmManager.createLiveChatUrl(isActivate = authorized).getOrThrow()
        }
    }
}
