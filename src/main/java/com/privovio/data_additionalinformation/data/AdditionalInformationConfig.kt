package com.privovio.data_additionalinformation.data

import com.privovio.data_additionalinformation.model.DataParser
import com.privovio.data_additionalinformation.model.TargetFinder
import kotlin.reflect.KClass

/**
 * Everything needed to subscribe, query and parse one record type.
 *
 * @property kClass the record class
 * @property typeName the type name the server knows the records by
 * @property version the schema version of the rows
 * @property commodityTypeName the commodity type the records belong to, if any
 * @property parser row <-> object
 * @property targetFinder the target of a record; null when records have none
 * @property validTimeParser parser of the type's valid-time records, if any
 * @property columnNames the attribute names, in row order
 * @property dependencies types whose records this one is computed from
 */
data class AdditionalInformationConfig(
    val kClass: KClass<*>,
    val typeName: String,
    val version: Int,
    val commodityTypeName: String?,
    val parser: DataParser,
    val targetFinder: TargetFinder?,
    val validTimeParser: DataParser?,
    val columnNames: List<String>,
    val dependencies: List<KClass<*>>,
)
