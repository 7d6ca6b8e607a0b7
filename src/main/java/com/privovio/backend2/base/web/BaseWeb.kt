/*
 * Each Web subclass wraps one Retrofit call in request or requestUnit. Both run the call on the IO
 * dispatcher with the current bearer header. Any thrown error, or a non-2xx response converted by
 * toException, ends as a failed Result.
 */
package com.privovio.backend2.base.web

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * 各 web 的共用部分：帶上授權標頭呼叫 service，並把回應轉成 [Result]。
 *
 * 401 成為 [UnauthorizedException]；其他非 2xx 回應成為 [ServerException]，錯誤碼與訊息取自回應的
 * {"Code": ..., "Message": ...}，沒有時用 HTTP 狀態碼；連線失敗等例外原樣放入失敗的 [Result]。
 */
abstract class BaseWeb(protected val setting: Setting) {

    /**
     * The token is read from Setting on every access, so a token saved after login applies to the
     * very next call.
     */
    protected val authorization: String
        get() = setting.accessToken.createAuthorizationBearer()

    protected suspend fun <T> request(call: suspend (authorization: String) -> Response<T>): Result<T> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = call(authorization)
                response.bodyOrThrow()
            }
        }

    /**
     * 只看成功與否、不需要內容的呼叫。
     */
    protected suspend fun requestUnit(call: suspend (authorization: String) -> Response<Unit>): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = call(authorization)
                if (!response.isSuccessful) throw response.toException()
            }
        }
}

internal fun <T> Response<T>.bodyOrThrow(): T {
    if (!isSuccessful) throw toException()
    // A 2xx response without a body, such as 204, fails with ServerException carrying the HTTP
    // code and "Empty body"; calls like that belong in requestUnit.
    return body() ?: throw ServerException(code(), "Empty body")
}

internal fun Response<*>.toException(): Exception {
    // The error body can be read only once; a missing or unreadable body becomes "".
    val text = runCatching { errorBody()?.string() }.getOrNull().orEmpty()
    val json = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
    // Example: a 400 with {"Code":1001,"Message":"bad"} gives ServerException(1001, "bad"), while
    // a 502 with an HTML body falls back to 502 and the HTTP reason phrase.
    val errorCode = json?.get("Code")?.takeIf { it.isJsonPrimitive }?.asInt ?: code()
    val errorMessage = json?.get("Message")?.takeIf { it.isJsonPrimitive }?.asString ?: message()
    // The exception type depends on the HTTP status, not on the body's Code.
    return if (code() == 401) {
        UnauthorizedException(errorCode, errorMessage)
    } else {
        ServerException(errorCode, errorMessage)
    }
}
