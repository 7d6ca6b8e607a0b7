/*
 * Gives the kit its groups from the app's CustomGroupUseCase. groups maps cached entries to
 * CustomGroupData, and fetch refreshes from the server and turns a failure into a coded exception.
 * update runs a use case call, then reads the first cache emission to judge whether the server
 * accepted it. setStockGroups builds that check: for "2330" with docNos ["A"], group A must hold
 * the stock and every other group must not.
 */
package com.privovio.cunstomgroup.model.group

import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.io.IOException

/**
 * 套件的自選股資料來源：會員在伺服器上的自選股群組，經由 App 的 [CustomGroupUseCase] (含本機快取)。
 * 每個呼叫失敗時回傳對應 [CustomGroupApi.API] 的 [CustomGroupApiErrorException]，成功時回傳 null。
 */
class CustomGroupProvider(private val useCase: CustomGroupUseCase) {

    /**
     * UnauthorizedException maps to AUTHTOKEN_IN_VALID, IOException to NETWORK, and anything else
     * to SERVER.
     */
    enum class ErrorCode { AUTHTOKEN_IN_VALID, NETWORK, SERVER }

    /** 本機快取中的群組，依使用者的排序。 */
    val groups: Flow<List<CustomGroupData>> =
        useCase().map { list -> list.map { CustomGroupData(it.id, it.name, it.stockIds) } }

    /** 從伺服器重新取得群組，存進快取。 */
    suspend fun fetch(api: CustomGroupApi.API): CustomGroupApiErrorException? =
        useCase.refreshViaService().exceptionOrNull()?.let { error ->
            val code = when (error) {
                is UnauthorizedException -> ErrorCode.AUTHTOKEN_IN_VALID
                is IOException -> ErrorCode.NETWORK
                else -> ErrorCode.SERVER
            }
            CustomGroupApiErrorException(api, code, error)
        }

    /**
     * 執行 [call]；use case 只在伺服器接受時改動快取，所以之後快取中的群組不符合 [isDone] 就是伺服器拒絕了。
     */
    suspend fun update(
        api: CustomGroupApi.API,
        isDone: (List<CustomGroupData>) -> Boolean,
        call: suspend CustomGroupUseCase.() -> Unit
    ): CustomGroupApiErrorException? {
        useCase.call()
        // An exception thrown by call propagates out of update. A rejected change is always
        // reported as SERVER, with no cause.
        return if (isDone(groups.first())) null else CustomGroupApiErrorException(api, ErrorCode.SERVER)
    }

    /** 讓股票 [key] 正好在群組 [docNos] 中：加入其中沒有它的群組，移出其他有它的群組。 */
    suspend fun setStockGroups(api: CustomGroupApi.API, key: String, docNos: List<String>): CustomGroupApiErrorException? =
        update(api, { groups -> groups.all { (key in it.stockList) == (it.docNo in docNos) } }) { addIn(key, docNos) }
}
