package com.privovio.superdaytraderk.repositoryusecase.crm

/**
 * 取得 CRM url
 */
interface GetCrmUrlUseCase {
    /**
     * Invoke
     *
     * @return CRM url
     */
    suspend operator fun invoke(): Result<String>
}
