/*
 * Fetches records through the revisit web API. Each query looks up the key's config for its column
 * names and type name, converts the steps to ProcessStep, and calls the matching web method with
 * the matching service path. The returned string rows are parsed with the config's parser. Nothing
 * is kept between calls, so onClearAll has nothing to do.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.backend2.additioninformationrevisit.service.api.request.ProcessStep
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy

/**
 * The records a server keeps, fetched through the revisit REST API. The rows come back in the
 * order of the type's attribute names and are parsed with the type's parser.
 *
 * @param domainUrl the server; blank uses the web's own setting
 */
class AdditionalInformationWebDataSourceImpl(
    private val additionalInformationConfigHelper: AdditionalInformationConfigHelper,
    private val additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
    private val domainUrl: String = "",
) : AdditionalInformationDataSource {

    /**
     * Equivalent to the primary constructor with domainUrl left blank.
     */
    constructor(
        config: AdditionalInformationConfigHelper,
        web: AdditionalInformationRevisitWeb,
    ) : this(domainUrl = "", additionalInformationConfigHelper = config, additionalInformationRevisitWeb = web)

    override suspend fun getAll(
        key: InformationKey,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
    ): Result<List<AdditionalInformation>> {
        // getConfigByKey throws for an unregistered key before any request is made. The exception
        // leaves getAll as an exception, not as a failed Result.
        val config = additionalInformationConfigHelper.getConfigByKey(key)
        return additionalInformationRevisitWeb.getAll(
            domainUrl = domainUrl,
            servicePath = additionalInformationRevisitWeb.servicePath.all,
            columnNames = config.columnNames,
            tableName = config.typeName,
            requestSteps = processingSteps.toRequestSteps()
        ).parseWith(key)
    }

    override suspend fun onClearAll(key: InformationKey, payloads: List<Any>) {
        // Nothing is kept here.
    }

    override suspend fun getTarget(
        key: InformationKey,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
    ): Result<List<AdditionalInformation>> {
        val config = additionalInformationConfigHelper.getConfigByKey(key)
        // Same shape as getAll, with keyNamePath and value added to select one target's rows.
        return additionalInformationRevisitWeb.getTarget(
            domainUrl = domainUrl,
            servicePath = additionalInformationRevisitWeb.servicePath.target,
            columnNames = config.columnNames,
            tableName = config.typeName,
            keyNamePath = keyNamePath,
            value = value,
            requestSteps = processingSteps.toRequestSteps()
        ).parseWith(key)
    }

    override suspend fun getOtherQuery(
        key: InformationKey,
        typeName: String,
        returnType: String,
        data: String,
        processingSteps: List<ProcessingStep>,
    ): Result<List<AdditionalInformation>> {
        val config = additionalInformationConfigHelper.getConfigByKey(key)
        // The caller supplies the request and response types and the JSON body. The key only
        // supplies the column names and, later, the parser; no table name is sent.
        return additionalInformationRevisitWeb.getOtherQuery(
            domainUrl = domainUrl,
            servicePath = additionalInformationRevisitWeb.servicePath.otherQuery,
            requestType = typeName,
            responseType = returnType,
            columnNames = config.columnNames,
            jsonBody = data,
            requestSteps = processingSteps.toRequestSteps()
        ).parseWith(key)
    }

    /**
     * Each step's type and json are copied over unchanged.
     */
    private fun List<ProcessingStep>.toRequestSteps(): List<ProcessStep> = map { ProcessStep(it.type, it.json) }

    /**
     * A failed web Result passes through unchanged. Because mapCatching wraps the whole list, an
     * exception while parsing any one row turns the entire result into a failure.
     */
    private fun Result<List<List<String>>>.parseWith(key: InformationKey): Result<List<AdditionalInformation>> {
        val parser = additionalInformationConfigHelper.getConfigByKey(key).parser
        return mapCatching { rows -> rows.map { parser.parse(it) } }
    }
}
