/*
 * Holds the current user's member auth status in a state flow, backed by an expiring cache and a
 * billing service call. Construction blocks to seed the flow from the cache, falling back to Free
 * with no expiry time. getAuth calls the inherited getData with the user's guid and pushes only a
 * successful result into the flow. setAuth updates the flow and caches the status for one hour.
 * clearCache overwrites the entry with one that is already expired and leaves the flow as it was.
 */
package com.privovio.superdaytraderk.repositoryusecase.auth

import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ExpirableCacheWrapper
import com.privovio.publicfeature.cache.getExpirableWrapper
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.stuff.CacheKey
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class AuthStatusRepositoryImpl(
    private val billingWeb: BillingWeb,
    private val user: User,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<String, MemberAuthStatus>(),
    AuthStatusRepository {

    /**
     * runBlocking makes the constructor wait on the calling thread for the cache read; it takes
     * data rather than dataIfNotExpire, so expiry is not checked here.
     */
    private val _authFlow = runBlocking {
        //抓cache
        val cacheAuth: MemberAuthStatus? = getCacheDataWrapper(
            getCacheKey(user.guid)
        )?.data

        MutableStateFlow(
            //有cache的話，優先返回cache的資料
            value = cacheAuth
                ?: MemberAuthStatus(
                    authType = AuthType.Free,
                    authExpTime = null
                )
        )
    }

    private val authFlow: StateFlow<MemberAuthStatus> = _authFlow.asStateFlow()

    override fun getAuthFlow(): Flow<MemberAuthStatus> {
        return this.authFlow
    }


    /**
     * 取得會員狀態，成功時更新狀態流
     */
    override suspend fun getAuth(): Result<MemberAuthStatus> {
        val result = getData(user.guid)
        if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked first; on failure the
            // flow keeps its previous value and the failed Result is returned.
            _authFlow.value = result.getOrThrow()
        }
        return result
    }

    override suspend fun setAuth(status: MemberAuthStatus) {
        // Collectors see the new status at once; the cache copy then lives for one hour through
        // setCacheData.
        this._authFlow.value = status
        setCacheData(getCacheKey(user.guid), status)
    }

    override suspend fun clearCache() {
        removeCacheData(getCacheKey(user.guid))
    }

    override suspend fun getDataFromService(param: String): MemberAuthStatus {
        // withTimeout cancels the call after 60 s (60,000 ms) with a TimeoutCancellationException,
        // and getOrThrow rethrows a failed billing Result.
        val timeout = withTimeout(timeMillis = TimeUnit.SECONDS.toMillis(60L)) {
            billingWeb.getAuthStatus()
        }.getOrThrow()


        // The when is used as an expression, so each Authorization.State needs a matching branch
        // here.
        val authType = when (timeout.state) {
            Authorization.State.Free -> {
                AuthType.Free
            }
            Authorization.State.Pc -> {
                AuthType.Pc
            }
            Authorization.State.Phone -> {
                AuthType.Phone
            }
        }

        // Formats the expiry as, for example, 2024/05/31; a formatting error gives a null expiry
        // instead of failing the whole fetch.
        val expireTime: String? = timeout.expireTime?.let { expTime ->
            try {
                SimpleDateFormat(
                    "yyyy/MM/dd",
                    Locale.TAIWAN
                ).format(expTime)
            } catch (error: Throwable) {
                null
            }
        }
        val status = MemberAuthStatus(
            authType = authType,
            authExpTime = expireTime
        )
        return status
    }

    /**
     * Each user guid gets its own cache key.
     */
    override fun getCacheKey(param: String): String {
        return CacheKey.AuthStatus.getCacheKey(param)
    }

    override suspend fun getCachedData(cacheKey: String): MemberAuthStatus? {
        val wrapper = getCacheDataWrapper(cacheKey)
        // Returns null when the entry is missing or has expired.
        return wrapper?.dataIfNotExpire
    }

    override suspend fun setCacheData(cacheKey: String, data: MemberAuthStatus) {
        cacheSource.putExpirable(
            cacheKey,
            data,
            MemberAuthStatus::class.java,
            1,
            TimeUnit.HOURS
        )
    }

    private fun removeCacheData(cacheKey: String) {
        // A lifetime of -1 minutes stores the entry as already expired, so getCachedData then
        // returns null for this key.
        cacheSource.putExpirable(
            cacheKey,
            MemberAuthStatus(
                authType = AuthType.Free,
                authExpTime = "2077/01/01"
            ),
            MemberAuthStatus::class.java,
            -1,
            TimeUnit.MINUTES
        )
    }

    private fun getCacheDataWrapper(cacheKey: String): ExpirableCacheWrapper<MemberAuthStatus>? {
        return cacheSource.getExpirableWrapper(
            cacheKey,
            MemberAuthStatus::class.java
        )
    }
}
