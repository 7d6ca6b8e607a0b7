/*
 * Caches the records from getAll in a CacheDatabase row keyed by type name plus the JSON of the
 * steps. A kept row is used only while its version equals the config's version and the current
 * time is before its expiry. Otherwise the records come from otherSource, are turned back into
 * string rows by the parser's toOrigin, and are stored as JSON with an expiry given by the
 * strategy. onClearAll deletes every row of the type before passing the clear on.
 */
package com.privovio.data_additionalinformation.datasource

import android.content.Context
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.CachedRows
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps every record of a type on the device ([CacheDatabase]) for as long as the query's
 * [CacheStrategy] allows, so a restarted app need not ask again; the other queries go to
 * [otherSource]. The rows are stored as the server sends them.
 */
class AdditionalInformationPersistentDataSourceImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val database: CacheDatabase,
    private val timeEventProvider: TimeEventProvider,
    private val otherSource: AdditionalInformationDataSource,
) : AdditionalInformationDataSource by otherSource {

    /**
     * Same as the primary constructor; it takes the database from
     * CacheDatabase.getInstance(context).
     */
    constructor(
        configHelper: AdditionalInformationConfigHelper,
        context: Context,
        timeEventProvider: TimeEventProvider,
        otherSource: AdditionalInformationDataSource,
    ) : this(configHelper, CacheDatabase.getInstance(context), timeEventProvider, otherSource)

    private val gson = Gson()

    /**
     * Generic types are erased at runtime, so Gson needs this token to read the nested
     * List<List<String>>.
     */
    private val rowsType = object : TypeToken<List<List<String>>>() {}.type

    override suspend fun getAll(
        key: InformationKey,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
    ): Result<List<AdditionalInformation>> {
        val config = configHelper.getConfigByKey(key)
        // Example: type name "T" with no steps gives "T[]", because Gson writes an empty list as
        // "[]".
        val cacheKey = config.typeName + gson.toJson(processingSteps)
        val now = timeEventProvider.currentTimeMillis()
        val dao = database.cachedRowsDao()
        // A version mismatch, or a time at or after expiredAt, falls through to a fetch. If a kept
        // row fails to parse, a failed Result is returned and no fetch is made.
        dao.get(cacheKey)?.takeIf { it.version == config.version && now < it.expiredAt }?.let { kept ->
            return runCatching { gson.fromJson<List<List<String>>>(kept.rows, rowsType).map { config.parser.parse(it) } }
        }
        // The expiry is computed from the time read before the fetch, and only a successful fetch
        // is stored.
        return otherSource.getAll(key, processingSteps, strategy).onSuccess { records ->
            val expiredAt = strategy.expiredAt(now)
            val rows = records.map { config.parser.toOrigin(it) }
            dao.put(CachedRows(cacheKey, config.typeName, config.version, gson.toJson(rows), expiredAt))
        }
    }

    override suspend fun onClearAll(key: InformationKey, payloads: List<Any>) {
        // Deletes by type name, so every step variant of the type goes at once.
        database.cachedRowsDao().deleteType(configHelper.getConfigByKey(key).typeName)
        otherSource.onClearAll(key, payloads)
    }
}
