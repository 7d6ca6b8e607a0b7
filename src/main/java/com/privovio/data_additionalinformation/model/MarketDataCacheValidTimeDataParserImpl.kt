/*
 * Converts between MarketDataCacheValidTime and its three-string row (expiry time, product type,
 * start time), and names the product type as a record's target.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.util.PrimitiveParser
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime

/**
 * Row of [MarketDataCacheValidTime]: 0 到期時間, 1 商品類型, 2 開始時間.
 */
class MarketDataCacheValidTimeDataParserImpl : DataParser {
    override fun parse(informationRaw: List<String>): AdditionalInformation {
        // The row needs at least three entries, or indexing throws. A null from parseLongOrNull
        // becomes Long.MIN_VALUE; for example, a row whose first entry yields null gets
        // expiredTime Long.MIN_VALUE.
        return MarketDataCacheValidTime(
            productType = informationRaw[1],
            startTime = PrimitiveParser.parseLongOrNull(informationRaw[2]) ?: Long.MIN_VALUE,
            expiredTime = PrimitiveParser.parseLongOrNull(informationRaw[0]) ?: Long.MIN_VALUE
        )
    }

    override fun toOrigin(information: AdditionalInformation): List<String> {
        // Any other record type throws ClassCastException here.
        val validTime = information as MarketDataCacheValidTime
        // Times are written as decimal strings in row order, so a Long.MIN_VALUE read in is
        // written back as its digits.
        return listOf(validTime.expiredTime.toString(), validTime.productType, validTime.startTime.toString())
    }
}

/**
 * The target of a [MarketDataCacheValidTime] is its product type.
 */
class MarketDataCacheValidTimeTargetFinderImpl : TargetFinder {
    /**
     * A record of any other type throws ClassCastException.
     */
    override fun getTarget(information: AdditionalInformation): String =
        (information as MarketDataCacheValidTime).productType
}
