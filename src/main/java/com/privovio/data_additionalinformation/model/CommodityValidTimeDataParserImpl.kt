package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.util.PrimitiveParser
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.full.memberProperties

/**
 * Parser of a market's commodity valid-time records. Every market has the same row, 0 到期時間,
 * 1 收盤時間, 2 標的, 3 開始時間, 4 開盤時間, 5 預計清盤時間; a subclass maps the common
 * [CommodityValidTime] onto its own record type, which has the same six properties.
 */
abstract class CommodityValidTimeDataParserImpl : DataParser {

    abstract fun mapTo(additionalInformation: CommodityValidTime): AdditionalInformation

    override fun parse(informationRaw: List<String>): AdditionalInformation {
        fun time(index: Int) = PrimitiveParser.parseLongOrNull(informationRaw[index]) ?: Long.MIN_VALUE
        return mapTo(CommodityValidTime(informationRaw[2], time(0), time(3), time(4), time(1), time(5)))
    }

    override fun toOrigin(information: AdditionalInformation): List<String> {
        val validTime = commodityValidTimeOf(information)
        return listOf(
            validTime.expiredTime.toString(),
            validTime.closeTime.toString(),
            validTime.commKey,
            validTime.startTime.toString(),
            validTime.openTime.toString(),
            validTime.liquidateTime.toString()
        )
    }
}

/**
 * The target of a valid-time record is its commodity key.
 */
class CommodityValidTimeTargetFinderImpl : TargetFinder {
    override fun getTarget(information: AdditionalInformation): String = commodityValidTimeOf(information).commKey
}

/**
 * A market's valid-time record as the common [CommodityValidTime], read by property name.
 */
private fun commodityValidTimeOf(information: AdditionalInformation): CommodityValidTime {
    if (information is CommodityValidTime) return information
    val values = information::class.memberProperties.associate { it.name to it.getter.call(information) }
    return CommodityValidTime(
        commKey = values["commKey"] as String,
        expiredTime = values["expiredTime"] as Long,
        startTime = values["startTime"] as Long,
        openTime = values["openTime"] as Long,
        closeTime = values["closeTime"] as Long,
        liquidateTime = values["liquidateTime"] as Long
    )
}
