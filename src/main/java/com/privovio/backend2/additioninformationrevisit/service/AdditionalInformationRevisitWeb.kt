/*
 * Each public query packs its arguments into a RevisitRequest and hands it to query. query builds
 * the full URL and calls the Retrofit service through BaseWeb.request, which adds the bearer
 * header and turns the response into a Result. AdditionalInformationRevisitServicePath only
 * supplies the standard path strings that callers pass as the servicePath argument.
 */
package com.privovio.backend2.additioninformationrevisit.service

import com.privovio.backend2.additioninformationrevisit.service.api.request.ProcessStep
import com.privovio.backend2.additioninformationrevisit.service.api.request.RevisitRequest
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb

/**
 * 各種回補查詢的服務路徑（previous* 為前一交易日的資料）。
 */
data class AdditionalInformationRevisitServicePath(
    val all: String = "AdditionalInformationRevisit/api/All",
    val target: String = "AdditionalInformationRevisit/api/Target",
    val multiple: String = "AdditionalInformationRevisit/api/Multiple",
    val otherQuery: String = "AdditionalInformationRevisit/api/OtherQuery",
    val signal: String = "AdditionalInformationRevisit/api/Signal",
    val previousAll: String = "AdditionalInformationRevisit/api/PreviousAll",
    val previousTarget: String = "AdditionalInformationRevisit/api/PreviousTarget",
    val previousMultiple: String = "AdditionalInformationRevisit/api/PreviousMultiple",
    val previousOtherQuery: String = "AdditionalInformationRevisit/api/PreviousOtherQuery"
)

/**
 * 即時資訊回補。[domainUrl] 空白時使用 [Setting.domainUrl]。
 */
interface AdditionalInformationRevisitWeb {
    /**
     * The methods take the path as an argument and do not read this property; callers pass values
     * such as servicePath.target.
     */
    val servicePath: AdditionalInformationRevisitServicePath

    /**
     * 取得資料表的全部資料
     */
    suspend fun getAll(
        domainUrl: String,
        servicePath: String,
        columnNames: List<String>,
        tableName: String,
        requestSteps: List<ProcessStep>
    ): Result<List<List<String>>>

    /**
     * 取得鍵值為 [value] 的資料
     */
    suspend fun getTarget(
        domainUrl: String,
        servicePath: String,
        columnNames: List<String>,
        tableName: String,
        keyNamePath: List<String>,
        value: String,
        requestSteps: List<ProcessStep>
    ): Result<List<List<String>>>

    /**
     * 取得鍵值在 [values] 中的資料
     */
    suspend fun getMultiple(
        domainUrl: String,
        servicePath: String,
        columnNames: List<String>,
        tableName: String,
        keyNamePath: List<String>,
        values: List<String>,
        requestSteps: List<ProcessStep>
    ): Result<List<List<String>>>

    /**
     * 其他查詢：以 [requestType] 的請求內容 [jsonBody] 取得 [responseType] 的資料
     */
    suspend fun getOtherQuery(
        domainUrl: String,
        servicePath: String,
        requestType: String,
        responseType: String,
        columnNames: List<String>,
        jsonBody: String,
        requestSteps: List<ProcessStep>
    ): Result<List<List<String>>>
}

/**
 * Setting supplies the fallback domain and, through BaseWeb, the access token for each call.
 */
class AdditionalInformationRevisitWebImpl(
    setting: Setting,
    private val additionalInformationRevisitService: AdditionalInformationRevisitService,
    override val servicePath: AdditionalInformationRevisitServicePath = AdditionalInformationRevisitServicePath()
) : BaseWeb(setting), AdditionalInformationRevisitWeb {

    /**
     * No key is sent, so keyNamePath and values stay null in the body.
     */
    override suspend fun getAll(
        domainUrl: String,
        servicePath: String,
        columnNames: List<String>,
        tableName: String,
        requestSteps: List<ProcessStep>
    ): Result<List<List<String>>> = query(
        domainUrl, servicePath, tableName,
        RevisitRequest(columns = columnNames, processSteps = requestSteps)
    )

    /**
     * The single value is wrapped in a one-element list, giving the same body shape as
     * getMultiple.
     */
    override suspend fun getTarget(
        domainUrl: String,
        servicePath: String,
        columnNames: List<String>,
        tableName: String,
        keyNamePath: List<String>,
        value: String,
        requestSteps: List<ProcessStep>
    ): Result<List<List<String>>> = query(
        domainUrl, servicePath, tableName,
        RevisitRequest(columns = columnNames, processSteps = requestSteps, keyNamePath = keyNamePath, values = listOf(value))
    )

    /**
     * values go out as given, so an empty list is sent as an empty list.
     */
    override suspend fun getMultiple(
        domainUrl: String,
        servicePath: String,
        columnNames: List<String>,
        tableName: String,
        keyNamePath: List<String>,
        values: List<String>,
        requestSteps: List<ProcessStep>
    ): Result<List<List<String>>> = query(
        domainUrl, servicePath, tableName,
        RevisitRequest(columns = columnNames, processSteps = requestSteps, keyNamePath = keyNamePath, values = values)
    )

    /**
     * responseType serves twice: in the body and as the last URL segment where the other queries
     * put the table name. requestType appears only in the body.
     */
    override suspend fun getOtherQuery(
        domainUrl: String,
        servicePath: String,
        requestType: String,
        responseType: String,
        columnNames: List<String>,
        jsonBody: String,
        requestSteps: List<ProcessStep>
    ): Result<List<List<String>>> = query(
        domainUrl, servicePath, responseType,
        RevisitRequest(
            columns = columnNames,
            processSteps = requestSteps,
            requestType = requestType,
            responseType = responseType,
            json = jsonBody
        )
    )

    /**
     * Shared by all four queries: it joins domain, path and table, then runs the call through
     * BaseWeb.request.
     */
    private suspend fun query(
        domainUrl: String,
        servicePath: String,
        tableName: String,
        body: RevisitRequest
    ): Result<List<List<String>>> {
        val domain = domainUrl.ifBlank { setting.domainUrl }.trimEnd('/')
        val url = "$domain/${servicePath.trim('/')}/$tableName"
        // The URL is absolute, so DomainInterceptor leaves it as is unless its host is the
        // placeholder. it is the bearer header that request reads from Setting.
        return request { additionalInformationRevisitService.query(url, it, body) }
    }
}
