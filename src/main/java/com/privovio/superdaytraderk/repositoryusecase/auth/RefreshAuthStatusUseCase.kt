package com.privovio.superdaytraderk.repositoryusecase.auth

/**
 * Reports only success or failure; observe the status through GetAuthStatusUseCase.
 */
interface RefreshAuthStatusUseCase {
    /**
     * 手動更新會員狀態API
     * @param skipCache 是否跳過快取, 預設false為不跳過
     */
    suspend operator fun invoke(skipCache: Boolean = false): Result<Unit>
}
