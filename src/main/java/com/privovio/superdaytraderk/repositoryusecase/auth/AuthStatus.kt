/*
 * Sealed states of an auth request: pending, loading, finished with a member status, or failed
 * with a throwable.
 */
package com.privovio.superdaytraderk.repositoryusecase.auth

sealed class AuthStatus {

    /**
     * 預設
     */
    class Pending : AuthStatus()

    /**
     * 載入中
     */
    class Loading : AuthStatus()

    /**
     * 成功完成
     */
    class Finish(val status: MemberAuthStatus) : AuthStatus()

    /**
     * 發生異常
     */
    class Error(val throwable: Throwable) : AuthStatus()
}
