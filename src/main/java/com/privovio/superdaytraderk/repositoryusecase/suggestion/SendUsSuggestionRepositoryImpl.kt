/*
 * Sends a user's suggestion through MobileService with the user's guid, token and appId plus
 * device model, OS version and app version from EnvironmentInfo, then turns the response into a
 * Completable that succeeds only when the backend returns an article id.
 */
package com.privovio.superdaytraderk.repositoryusecase.suggestion

import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService
import com.privovio.superdaytraderk.internal.RequestFailedException
import com.privovio.superdaytraderk.internal.User
import io.reactivex.Completable

/**
 * 送出使用者建議 Repository，實作 MobileService 相關的 API
 *
 * @param mobileService MobileService
 * @param user 使用者資料
 * @param environmentInfo 當前APP版本、使用者手機系統資料
 */
class SendUsSuggestionRepositoryImpl(
    private val mobileService: MobileService,
    private val user: User,
    private val environmentInfo: EnvironmentInfo
) : SendUsSuggestionRepository {

    override fun sendSuggestion(content: String): Completable {
        return mobileService.sendUsSuggestion(
            guid = user.guid,
            token = user.authToken,
            appId = user.appId,
            content = content,
            // 硬體資訊
            deviceName = environmentInfo.deviceModel,
            // 作業系統
            sysVersion = environmentInfo.androidVersion,
            // 程式資訊
            appVersion = environmentInfo.appVersion,
        ).flatMapCompletable { result ->
            when (result.newArticleId) {
                // A null newArticleId is treated as a failed request even when the call itself
                // succeeded; any non-null id completes normally, whatever its value.
                null -> Completable.error(RequestFailedException())
                else -> Completable.complete()
            }
        }
    }
}
