/*
 * Serves additional information through a standard web data source for every getter interface
 * except the all-getter, which goes to a private getter that narrows the full list to products in
 * three scopes. The secondary constructor builds both delegates from the same domain URL, config
 * helper and revisit web client. The private getAll first fetches every row for the key and only
 * then looks up product ids scope by scope. It then parses the rows and filters them by those ids.
 * A failed web call or a parser exception comes back as Result.failure, while a failed product
 * lookup only adds no ids.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.backend2.additioninformationrevisit.service.api.request.ProcessStep
import com.privovio.ralnebex.usecase.product.model.ProductScope
import com.privovio.ralnebex.usecase.product.usecase.getproduct.GetProductUseCase
import com.privovio.data_additionalinformation.datasource.AdditionalInformationAllGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMultipleGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationOtherQueryGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousAllGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousMultipleGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousOtherQueryGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousTargetGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationSignalGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetFinder
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.publicfeature.additionalinformation.usastockcommodity.UsaStockCommodity

/**
 * UsaStockCommodity 自訂 DataSource
 *
 * 代理 dataSource 的所有查詢方法，
 * 但 getAll() 改為：
 * 1. 呼叫 getAll API 取得所有商品
 * 2. 呼叫 getProductUseCase 取得美股科技 + 非科技 + 台灣 ADR 的商品 id（CommKey 清單）
 * 3. 只回傳 CommKey 在此清單中的商品（清單為空時回傳全部）
 */
class UsaStockCommodityWebDataSource(
    dataSource: AdditionalInformationDataSource,
    usaAllGetter: AdditionalInformationAllGetter,
) : AdditionalInformationDataSource,
    AdditionalInformationTargetGetter by dataSource,
    AdditionalInformationMultipleGetter by dataSource,
    AdditionalInformationOtherQueryGetter by dataSource,
    AdditionalInformationSignalGetter by dataSource,
    AdditionalInformationPreviousAllGetter by dataSource,
    AdditionalInformationPreviousTargetGetter by dataSource,
    AdditionalInformationPreviousMultipleGetter by dataSource,
    AdditionalInformationPreviousOtherQueryGetter by dataSource,
    AdditionalInformationTargetFinder by dataSource,
    AdditionalInformationAllGetter by usaAllGetter {

    /**
     * Both delegates receive the same domainUrl, config helper and web client, so filtered and
     * unfiltered queries reach the same service; only the all-getter needs getProductUseCase.
     */
    constructor(
        domainUrl: String,
        additionalInformationConfigHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        getProductUseCase: GetProductUseCase,
    ) : this(
        dataSource = AdditionalInformationWebDataSourceImpl(
            domainUrl = domainUrl,
            additionalInformationConfigHelper = additionalInformationConfigHelper,
            additionalInformationRevisitWeb = additionalInformationRevisitWeb,
        ),
        usaAllGetter = UsaStockAllGetter(
            domainUrl = domainUrl,
            additionalInformationConfigHelper = additionalInformationConfigHelper,
            additionalInformationRevisitWeb = additionalInformationRevisitWeb,
            getProductUseCase = getProductUseCase,
        ),
    )

    /**
     * Holds the dependencies of the filtered getAll; being private, it can only be reached through
     * the outer class's AdditionalInformationAllGetter delegation.
     */
    private class UsaStockAllGetter(
        private val domainUrl: String,
        private val additionalInformationConfigHelper: AdditionalInformationConfigHelper,
        private val additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        private val getProductUseCase: GetProductUseCase,
    ) : AdditionalInformationAllGetter {

        override suspend fun getAll(
            key: InformationKey,
            processingSteps: List<ProcessingStep>,
            strategy: CacheStrategy,
        ): Result<List<AdditionalInformation>> {
            // The config supplies the column names and table name for the request and also the
            // parser used on the returned rows, so it is looked up once and reused for both.
            val stockAdditionalInformationConfig =
                additionalInformationConfigHelper.getConfigByKey(key = key)
            // Each processing step maps one-to-one to a ProcessStep of its type and json; if this
            // request fails, its failure is returned as is and no product lookup is made.
            return additionalInformationRevisitWeb.getAll(
                domainUrl = domainUrl,
                servicePath = additionalInformationRevisitWeb.servicePath.all,
                columnNames = stockAdditionalInformationConfig.columnNames,
                tableName = stockAdditionalInformationConfig.typeName,
                requestSteps = processingSteps.map { ProcessStep(it.type, it.json) }
            ).fold(
                onSuccess = { list ->
                    runCatching {
                        // Filtering only tests membership, so the order of these scopes affects
                        // only the order of ids in commKeys, not the result.
                        val usaProductScope = buildList {
                            add(ProductScope.USATechnology)
                            add(ProductScope.USANonTechnology)
                            add(ProductScope.TaiwanADR)
                        }
                        // The scopes are queried one after another and their ids concatenated; a
                        // failed lookup adds nothing. For example, [A, B] from technology, a
                        // failure for non-technology and [C] from ADR give [A, B, C]; duplicate
                        // ids would stay but do not change membership.
                        val commKeys = usaProductScope.fold(emptyList<String>()) { commInfos, productScope ->
                            val productInfos = getProductUseCase(productScope = productScope).getOrNull().orEmpty()
                            commInfos + productInfos.map { it.id }
                        }
                        // A parser exception here is caught by the surrounding runCatching and
                        // turned into Result.failure, discarding the whole list.
                        val parser = stockAdditionalInformationConfig.parser
                        // A parsed item that is not a UsaStockCommodity yields a null commKey,
                        // which never matches the non-null ids and so is dropped whenever commKeys
                        // is non-empty.
                        list.map { parser.parse(it) }.filter { item ->
                            if (commKeys.isEmpty()) {
                                // With no ids at all, for example when every scope lookup fails,
                                // every parsed item is kept rather than none.
                                true
                            } else {
                                (item as? UsaStockCommodity)?.commKey in commKeys
                            }
                        }
                    }.fold(
                        onSuccess = { filtered -> Result.success(filtered) },
                        onFailure = { throwable -> Result.failure(throwable) }
                    )
                },
                onFailure = {
                    Result.failure(it)
                }
            )
        }

        // This getter keeps no state of its own, so there is nothing here for a clear request to
        // remove.
        override suspend fun onClearAll(key: InformationKey, payloads: List<Any>) {
            // no-op
        }
    }
}
